#!/bin/sh
# Starts the members' server stand-in (MembersServer.java, standing in for the association's web
# API, its document hosts and finance.yahoo.com's quotes.csv) after writing the settings that point
# the app's host names at this machine:
#   DIR/hosts         read by the test JVM through -Djdk.net.hosts.file
#   DIR/keystore.p12  (PKCS12, password changeit) served on 443 and trusted by the test JVM through
#                     -Djavax.net.ssl.trustStore
# Usage, from the project root: stubs/server/run.sh [DIR]   (DIR defaults to target/server;
# SERVER_IP, another loopback address than the default 127.0.0.1, lets two stand-ins run at once)
# The script execs java, so killing its pid stops the server. Ports: -Dhttp.port/-Dhttps.port in
# JAVA_OPTS (default 80 and 443).
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
DIR=${1:-target/server}
IP=${SERVER_IP:-127.0.0.1}
HOSTS="portal.example members.example blogportal.example api-host.example blog-images.example stats.example news-portal.example finance.yahoo.com"
mkdir -p "$DIR"
{ echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "$IP $h"; done; } > "$DIR/hosts"
if [ ! -f "$DIR/keystore.p12" ]; then
	SAN=$(for h in $HOSTS; do case $h in *.example) printf 'dns:%s,' "$h";; esac; done)
	keytool -genkeypair -noprompt -alias members -keyalg RSA -keysize 2048 -validity 3650 \
		-storetype PKCS12 -keystore "$DIR/keystore.p12" -storepass changeit -keypass changeit \
		-dname "CN=portal.example" -ext "SAN=${SAN%,}" >/dev/null 2>&1
fi
exec java -Djava.awt.headless=true -Dbind=$IP $JAVA_OPTS "$HERE/MembersServer.java" "$HERE/data.json" "$DIR/keystore.p12"
