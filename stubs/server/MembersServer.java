// Stand-in for the association's members web API and its document hosts (portal.example,
// members.example, blogportal.example, api-host.example, blog-images.example, stats.example,
// news-portal.example) and for finance.yahoo.com's /d/quotes.csv. Not part of the app: a JDK
// HTTP server on port 80 and HTTPS server on port 443 that computes every answer from its data
// file (data.json beside it). Reads never change the store; only the write calls do.
// Run: java MembersServer.java DATA.json KEYSTORE.p12   (run.sh does this; -Dhttp.port, -Dhttps.port)
import com.sun.net.httpserver.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.*;
import java.util.stream.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

@SuppressWarnings("unchecked")
public class MembersServer {
	static Map<String, Object> db;
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	static final String[] SECTIONS = {"news", "studyMaterial", "statistics", "laws"};

	record Reply(int code, String type, byte[] body) {}

	public static void main(String[] args) throws Exception {
		db = (Map<String, Object>) new Parser(Files.readString(Path.of(args.length > 0 ? args[0] : "stubs/server/data.json"))).value();
		InetAddress lo = InetAddress.getByName(System.getProperty("bind", "127.0.0.1"));
		HttpServer http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("http.port", 80)), 0);
		http.createContext("/", MembersServer::handle);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.start();
		int httpsPort = Integer.getInteger("https.port", 443);
		char[] pass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(args.length > 1 ? args[1] : "target/server/keystore.p12")) { ks.load(in, pass); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", MembersServer::handle);
		https.setExecutor(Executors.newFixedThreadPool(4));
		https.start();
		System.out.println("MembersServer ready: http " + http.getAddress() + ", https " + https.getAddress());
	}

	static void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			byte[] raw = ex.getRequestBody().readAllBytes();
			Map<String, Object> in = Map.of();
			try { if (raw.length > 0) in = (Map<String, Object>) new Parser(new String(raw, StandardCharsets.UTF_8)).value(); } catch (RuntimeException e) { }
			String target = ex.getRequestURI().getRawSchemeSpecificPart(); // keeps a path like //api/... whole
			int q = target.indexOf('?');
			synchronized (db) { r = route(target.substring(0, q < 0 ? target.length() : q).replaceAll("/+", "/"), query(q < 0 ? null : target.substring(q + 1)), in); }
		} catch (Exception e) {
			e.printStackTrace();
			r = text(500, "text/plain", "error: " + e);
		}
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " -> " + r.code());
		ex.getResponseHeaders().set("Content-Type", r.type());
		ex.sendResponseHeaders(r.code(), r.body().length);
		try (OutputStream out = ex.getResponseBody()) { out.write(r.body()); }
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) for (String p : raw.split("&")) {
			int i = p.indexOf('=');
			q.put(dec(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : dec(p.substring(i + 1)));
		}
		return q;
	}

	static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

	static Reply route(String path, Map<String, String> q, Map<String, Object> in) throws IOException {
		String[] p = path.substring(1).split("/");
		String lower = path.toLowerCase();
		if (lower.startsWith("/api/webservice/") && p.length >= 4)
			return api(p[2].toLowerCase() + "/" + p[3].toLowerCase(), p.length > 4 ? dec(p[4]) : "", q, in);
		if (lower.equals("/d/quotes.csv")) return quotes(q);
		if (lower.equals("/admin/cropimage")) return image(q.getOrDefault("path", ""), num(q.get("width")), num(q.get("height")));
		if (lower.startsWith("/document/")) {
			Reply img = image(dec(path), 0, 0);
			return img.code() == 200 ? img : document(dec(path));
		}
		if (lower.startsWith("/link/") && p.length == 3) return linkPage(p[1], p[2]);
		return no("no such path");
	}

	// ---- the web API ----
	static Reply api(String call, String arg, Map<String, String> q, Map<String, Object> in) {
		switch (call) {
		case "userlogin/login": {
			Map<String, Object> m = find(list(db, "members"), "phone", s(in, "Phone").trim());
			if (m == null || !s(m, "password").equals(s(in, "password"))) return no("Username or Password is incorrect.");
			Map<String, Object> sections = (Map<String, Object>) db.get("sections");
			List<Object> menu = new ArrayList<>();
			for (Object name : list(m, "menu"))
				menu.add(obj("Id", sections.get(name), "Name", name, "Unread", "" + (name.equals("Market Info") ? unreadBlogs(m) : 0)));
			return ok(obj("Id", m.get("id"), "FirstName", m.get("firstName"), "BlogName", m.get("blogName"), "Menu", menu));
		}
		case "userlogin/registerdevice":
		case "userlogin/logout": {
			Map<String, Object> m = member(s(in, "Id"));
			if (m == null) return no("no such member");
			List<Object> devices = list(m, "devices");
			devices.removeIf(d -> s((Map<String, Object>) d, "DeviceUniqueId").equals(s(in, "DeviceUniqueId")));
			if (call.endsWith("registerdevice"))
				devices.add(obj("AppDeviceId", s(in, "AppDeviceId"), "AppDeviceType", s(in, "AppDeviceType"), "DeviceUniqueId", s(in, "DeviceUniqueId")));
			return done();
		}
		case "userlogin/changepassword": {
			Map<String, Object> m = member(s(in, "UserId"));
			String nw = s(in, "Newpassword");
			if (m == null || !s(m, "password").equals(s(in, "Oldpassword")) || nw.isEmpty() || !nw.equals(s(in, "Confirmpassword")))
				return no("Username or Password is incorrect.");
			m.put("password", nw);
			return done();
		}
		case "userlogin/changeblogname": {
			Map<String, Object> m = member(s(in, "Id"));
			if (m == null || s(in, "BlogName").isBlank()) return no("no such member or empty name");
			m.put("blogName", s(in, "BlogName").trim());
			return done();
		}
		case "userlogin/getnotification": {
			Map<String, Object> m = member(arg);
			if (m == null) return no("no such member");
			Map<String, Object> r = obj("UserId", m.get("id"));
			r.putAll((Map<String, Object>) m.get("notify"));
			return ok(r);
		}
		case "userlogin/setnotification": {
			Map<String, Object> m = member(s(in, "Id"));
			if (m == null) return no("no such member");
			Map<String, Object> flags = (Map<String, Object>) m.get("notify");
			for (String k : List.copyOf(flags.keySet())) if (in.containsKey(k)) flags.put(k, "" + "true".equalsIgnoreCase(s(in, k)));
			return done();
		}
		case "blog/bloglist":
		case "blog/mybloglist": {
			Map<String, Object> m = member(arg);
			if (m == null) return no("no such member");
			String search = q.getOrDefault("search", "").trim().toLowerCase();
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> b : byNewest((List<Object>) (List<?>) blogs()))
				if ((call.equals("blog/bloglist") || s(b, "author").equals(arg)) && (s(b, "title") + "\n" + s(b, "description") + "\n"
						+ s(member(s(b, "author")), "blogName")).toLowerCase().contains(search))
					rows.add(blogRow(b, m));
			return ok(page(rows, num(q.get("page")), "pageSize", "BlogList", obj()));
		}
		case "blog/blogdetail": {
			Map<String, Object> m = member(s(in, "UserId")), b = find(blogs(), "id", s(in, "BlogId").trim());
			if (m == null || b == null) return no("no such blog or member");
			List<Object> comments = new ArrayList<>();
			for (Map<String, Object> c : byNewest(list(b, "comments")))
				comments.add(obj("Id", c.get("id"), "UserName", s(member(s(c, "author")), "blogName"), "Comment", c.get("text"), "CreatedOn", c.get("createdOn")));
			Map<String, Object> author = member(s(b, "author"));
			return ok(page(comments, num(q.get("page")), "commentPageSize", "CommentList", obj("Id", b.get("id"),
					"Description", b.get("description"), "BlogName", s(author, "blogName"), "Phone", s(author, "phone"),
					"Email", s(author, "email"), "Image", doc("blogs", s(b, "image")), "UnreadComments", unreadComments(b, m))));
		}
		case "blog/blogaddarticle": {
			Map<String, Object> m = member(s(in, "UserId"));
			if (m == null || s(in, "Title").isBlank() || s(in, "Description").isBlank()) return no("no such member or empty post");
			String id = nextId(blogs().stream());
			String date = s(in, "DisplayDate").isBlank() ? LocalDate.now().format(DAY) : s(in, "DisplayDate").trim();
			blogs().add(obj("id", id, "author", m.get("id"), "title", s(in, "Title").trim(), "description", s(in, "Description").trim(),
					"createdOn", date, "image", "", "comments", new ArrayList<>()));
			return ok(obj("BlogId", id));
		}
		case "blog/blogaddcomment": {
			Map<String, Object> m = member(s(in, "UserId")), b = find(blogs(), "id", s(in, "BlogArticleId").trim());
			if (m == null || b == null || s(in, "Description").isBlank()) return no("no such blog or member, or empty comment");
			String id = nextId(blogs().stream().flatMap(x -> list(x, "comments").stream().map(c -> (Map<String, Object>) c)));
			list(b, "comments").add(obj("id", id, "author", m.get("id"), "text", s(in, "Description").trim(), "createdOn", LocalDate.now().format(DAY)));
			markRead(m, b); // whoever replies has read the post and its comments
			return done();
		}
		case "blog/myblogdelete": {
			String id = arg.isEmpty() ? s(in, "BlogArticleId").trim() : arg;
			return blogs().removeIf(b -> s(b, "id").equals(id)) ? done() : no("no such blog");
		}
		case "blog/blogmakeallread": {
			Map<String, Object> m = member(arg);
			if (m == null) return no("no such member");
			for (Map<String, Object> b : blogs()) markRead(m, b);
			return done();
		}
		case "directory/directorylist": return ok(obj("DirectoryList", tree("directory", "0")));
		case "directory/directoryitemlist": {
			Set<String> nodes = subtree("directory", arg);
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> o : dirList("organisations"))
				if (nodes.contains(s(o, "node"))) rows.add(obj("Id", o.get("id"), "Title", o.get("name"), "Place", o.get("place")));
			return ok(obj("ItemList", rows));
		}
		case "directory/individualcontactsbygroup": {
			Set<String> nodes = subtree("directory", arg);
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> c : dirList("contacts"))
				if (nodes.contains(s(c, "node"))) rows.add(obj("Id", c.get("id"), "Name", c.get("name")));
			return ok(obj("contactList", rows));
		}
		case "directory/directoryitemdetail": {
			Map<String, Object> o = find(dirList("organisations"), "id", arg);
			if (o == null) return contactDetail(arg); // connectIndivualDirectoryOrgdetail asks this path for a contact
			Map<String, Object> r = orgFields(o);
			List<Object> contacts = new ArrayList<>();
			for (Map<String, Object> c : dirList("contacts")) if (s(c, "org").equals(arg)) contacts.add(contactFields(c));
			r.put("ContactList", contacts);
			return ok(r);
		}
		case "individualcontact/contactdetail": return contactDetail(arg);
		case "news/newslist": {
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> n : items("news"))
				rows.add(obj("Id", n.get("id"), "Date", n.get("date"), "Title", n.get("title"), "Description", n.get("description"), "UpdateText", s(n, "update"), "Link", s(n, "link")));
			return ok(obj("NewsList", rows));
		}
		case "news/newsdetail": return itemDetail("news", arg);
		case "event/eventlist": {
			TreeSet<LocalDate> days = new TreeSet<>();
			for (Map<String, Object> e : maps(db, "events"))
				for (LocalDate d = day(s(e, "from")); !d.isAfter(day(s(e, "to"))); d = d.plusDays(1)) days.add(d);
			return ok(obj("EventList", days.stream().map(d -> obj("date", d.format(DAY))).collect(Collectors.toList())));
		}
		case "event/eventdetail": {
			LocalDate d;
			try { d = LocalDate.parse(s(in, "date").trim(), DateTimeFormatter.ofPattern("MM/dd/yyyy")); } catch (RuntimeException e) { return no("date must be MM/dd/yyyy"); }
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> e : maps(db, "events"))
				if (!d.isBefore(day(s(e, "from"))) && !d.isAfter(day(s(e, "to"))))
					rows.add(obj("Id", e.get("id"), "Name", e.get("name"), "venue", e.get("venue"), "Description", e.get("description"), "FromDate", e.get("from"), "Todate", e.get("to")));
			return ok(obj("EventList", rows));
		}
		case "studymaterial/studymateriallist": return ok(obj("StudyMaterialList", tree("studyMaterial", "0")));
		case "studymaterial/studymaterialitemlist": return itemList("studyMaterial", arg);
		case "studymaterial/studymaterialitemdetail": return itemDetail("studyMaterial", arg);
		case "statistics/statisticslist": return ok(obj("StatisticList", tree("statistics", "0")));
		case "statistics/statisticsitemlist": return itemList("statistics", arg);
		case "statistics/statisticitemdetail": return itemDetail("statistics", arg);
		case "legalarea/legalarealist": return ok(obj("LegalAreaList", tree("laws", arg.isEmpty() ? "0" : arg)));
		case "legalarea/legalareaitemlist": return itemList("laws", arg);
		case "legalarea/legalareaitemdetail": return itemDetail("laws", arg);
		default: return no("no such call: " + call);
		}
	}

	// ---- members and blogs ----
	static Map<String, Object> member(String id) { return find(list(db, "members"), "id", id.trim()); }

	static List<Map<String, Object>> blogs() { return maps(db.get("blogs"), "items"); }

	static List<Map<String, Object>> byNewest(List<Object> rows) {
		return rows.stream().map(r -> (Map<String, Object>) r).sorted(Comparator.comparingLong(r -> -Long.parseLong(s(r, "id")))).collect(Collectors.toList());
	}

	static boolean readBy(Map<String, Object> b, Map<String, Object> m) { return s(b, "author").equals(s(m, "id")) || list(m, "read").contains(s(b, "id")); }

	static int unreadBlogs(Map<String, Object> m) { return (int) blogs().stream().filter(b -> !readBy(b, m)).count(); }

	/** The newest comments after the last one the member wrote or read (the app bolds that many from the top). */
	static int unreadComments(Map<String, Object> b, Map<String, Object> m) {
		int n = 0;
		for (Map<String, Object> c : byNewest(list(b, "comments"))) {
			if (s(c, "author").equals(s(m, "id")) || list(m, "readComments").contains(s(c, "id"))) break;
			n++;
		}
		return n;
	}

	static void markRead(Map<String, Object> m, Map<String, Object> b) {
		if (!readBy(b, m)) list(m, "read").add(s(b, "id"));
		for (Object c : list(b, "comments")) if (!list(m, "readComments").contains(s((Map<String, Object>) c, "id"))) list(m, "readComments").add(s((Map<String, Object>) c, "id"));
	}

	static Map<String, Object> blogRow(Map<String, Object> b, Map<String, Object> m) {
		return obj("Id", b.get("id"), "Title", b.get("title"), "Description", b.get("description"), "BlogName", s(member(s(b, "author")), "blogName"),
				"createdOn", b.get("createdOn"), "Image", doc("blogs", s(b, "image")), "UnreadComments", "" + unreadComments(b, m),
				"TotalComments", "" + list(b, "comments").size(), "Blogread", "" + readBy(b, m));
	}

	/** One page (1-based) of rows under key, with IsLastPage, added to head. */
	static Map<String, Object> page(List<Object> rows, int page, String sizeKey, String key, Map<String, Object> head) {
		int size = num("" + db.get(sizeKey)), from = Math.min(rows.size(), (Math.max(page, 1) - 1) * size), to = Math.min(rows.size(), from + size);
		head.put(key, new ArrayList<>(rows.subList(from, to)));
		head.put("IsLastPage", "" + (to >= rows.size()));
		return head;
	}

	static String nextId(Stream<Map<String, Object>> rows) { return "" + (rows.mapToLong(r -> Long.parseLong(s(r, "id"))).max().orElse(0) + 1); }

	// ---- directory, trees and sections ----
	static List<Map<String, Object>> dirList(String key) { return maps(db.get("directory"), key); }

	static List<Map<String, Object>> nodes(String section) { return maps(db.get(section), "nodes"); }

	static List<Map<String, Object>> items(String section) { return maps(db.get(section), "items"); }

	/** The nodes under parent in display order, each with its level and whether it has children. */
	static List<Object> tree(String section, String parent) {
		List<Object> out = new ArrayList<>();
		addTree(section, parent, 1, out);
		return out;
	}

	static void addTree(String section, String parent, int level, List<Object> out) {
		for (Map<String, Object> n : nodes(section)) if (s(n, "parent").equals(parent)) {
			boolean children = nodes(section).stream().anyMatch(c -> s(c, "parent").equals(s(n, "id")));
			out.add(obj("level", "" + level, "Name", n.get("name"), "NodeId", n.get("id"), "ChildExist", "" + children));
			addTree(section, s(n, "id"), level + 1, out);
		}
	}

	static Set<String> subtree(String section, String id) {
		Set<String> ids = new HashSet<>(List.of(id));
		for (Object n : tree(section, id)) ids.add(s((Map<String, Object>) n, "NodeId"));
		return ids;
	}

	static Reply itemList(String section, String node) {
		Set<String> ids = subtree(section, node);
		return ok(obj("ItemList", items(section).stream().filter(i -> ids.contains(s(i, "node")))
				.map(i -> obj("Id", i.get("id"), "Title", i.get("title"))).collect(Collectors.toList())));
	}

	static Reply itemDetail(String section, String id) {
		Map<String, Object> i = find(items(section), "id", id);
		if (i == null) return no("no such item");
		Map<String, Object> r = obj("Id", i.get("id"), "Title", i.get("title"), "Description", i.get("description"), "PDF", doc(section, s(i, "file")),
				"FileName", s(i, "file"), "Link", s(i, "link"), "UpdateText", s(i, "update"));
		if (i.containsKey("date")) r.put("Date", i.get("date"));
		return ok(r);
	}

	/** A document's URL; the bare folder when there is none (the screens then hide the row). */
	static String doc(String section, String file) { return s((Map<String, Object>) db.get(section), "docBase") + file; }

	static Map<String, Object> orgFields(Map<String, Object> o) {
		return obj("OrganizationName", s(o, "name"), "Telephone", s(o, "telephone"), "Address", s(o, "address"), "City", s(o, "city"), "State", s(o, "state"), "Postcode", s(o, "postcode"));
	}

	static Map<String, Object> contactFields(Map<String, Object> c) {
		return obj("Id", c.get("id"), "ContactName", c.get("name"), "Designation", s(c, "designation"), "MobileNo", s(c, "mobile"), "EmailAddress", s(c, "email"),
				"FacebookLink", s(c, "facebook"), "TwitterId", s(c, "twitter"), "SkypeId", s(c, "skype"));
	}

	static Reply contactDetail(String id) {
		Map<String, Object> c = find(dirList("contacts"), "id", id);
		if (c == null) return no("no such contact");
		Map<String, Object> r = contactFields(c), o = find(dirList("organisations"), "id", s(c, "org"));
		r.putAll(orgFields(o == null ? obj() : o));
		return ok(r);
	}

	static LocalDate day(String dateTime) { return LocalDate.parse(dateTime.trim().split(" ")[0], DAY); }

	// ---- quotes, images, documents, link pages ----
	static Reply quotes(Map<String, String> q) {
		Map<String, Object> all = (Map<String, Object>) db.get("quotes");
		StringBuilder csv = new StringBuilder();
		// Cells come from each symbol's fixed entry in the data, never from live market prices,
		// unlike Yahoo's endpoint; a missing field gives N/A, while s always echoes the symbol.
		for (String sym : q.getOrDefault("s", "").split("[+,\\s]+")) {
			if (sym.isEmpty()) continue;
			Map<String, Object> quote = (Map<String, Object>) all.getOrDefault(sym, Map.of());
			Matcher f = Pattern.compile("[a-z][0-9]?").matcher(q.getOrDefault("f", "sl1"));
			List<String> cells = new ArrayList<>();
			while (f.find()) {
				String v = f.group().equals("s") ? sym : s(quote, f.group());
				cells.add(v.isEmpty() ? "N/A" : v.matches("-?[0-9.]+") ? v : "\"" + v + "\"");
			}
			csv.append(String.join(",", cells)).append("\n");
		}
		return text(200, "text/csv", csv.toString());
	}

	static Reply image(String path, int w, int h) throws IOException {
		List<Object> spec = (List<Object>) ((Map<String, Object>) db.get("images")).get(path);
		if (spec == null) return no("no such image");
		int sw = num("" + spec.get(0)), sh = num("" + spec.get(1));
		// The picture is drawn rather than served from a stored file as on a real image host: a
		// fill of the data's colour with a brighter centred circle, at the data's width and
		// height.
		BufferedImage src = new BufferedImage(sw, sh, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = src.createGraphics();
		Color c = Color.decode((String) spec.get(2));
		g.setColor(c);
		g.fillRect(0, 0, sw, sh);
		g.setColor(c.brighter().brighter());
		int d = Math.min(sw, sh) * 3 / 5;
		g.fillOval((sw - d) / 2, (sh - d) / 2, d, d);
		g.dispose();
		BufferedImage out = src;
		if (w > 0 && h > 0 && w <= 4000 && h <= 4000) { // scale to cover w x h, then crop the middle
			out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			double k = Math.max((double) w / sw, (double) h / sh);
			int dw = (int) Math.ceil(sw * k), dh = (int) Math.ceil(sh * k);
			g = out.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(src, (w - dw) / 2, (h - dh) / 2, dw, dh, null);
			g.dispose();
		}
		String fmt = path.toLowerCase().endsWith(".png") ? "png" : "jpeg";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(out, fmt, bytes);
		return new Reply(200, "image/" + fmt, bytes.toByteArray());
	}

	static Reply document(String path) {
		// A matching file name yields a generated one-page PDF of the item's title and
		// description, where the real hosts serve the stored document.
		for (String section : SECTIONS) for (Map<String, Object> i : items(section))
			if (!s(i, "file").isEmpty() && doc(section, s(i, "file")).replaceFirst("^https?://[^/]+", "").equalsIgnoreCase(path))
				return new Reply(200, "application/pdf", pdf(s(i, "title"), s(i, "description")));
		return no("no such document");
	}

	/** A one-page PDF showing a title and a line of text. */
	static byte[] pdf(String title, String line) {
		String text = "BT /F1 16 Tf 50 780 Td (" + pdfText(title) + ") Tj /F1 11 Tf 0 -24 Td (" + pdfText(line) + ") Tj ET";
		String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
		StringBuilder b = new StringBuilder("%PDF-1.4\n");
		List<Integer> at = new ArrayList<>();
		for (int i = 0; i < objs.length; i++) {
			at.add(b.length());
			b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
		}
		int xref = b.length();
		b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
		for (int o : at) b.append(String.format("%010d 00000 n \n", o));
		b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return b.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	static String pdfText(String s) { return s.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([\\\\()])", "\\\\$1"); }

	static Reply linkPage(String section, String id) {
		for (String k : SECTIONS) if (k.equalsIgnoreCase(section)) {
			Map<String, Object> i = find(items(k), "id", id);
			if (i != null) return text(200, "text/html; charset=utf-8", "<html><body><h1>" + html(s(i, "title")) + "</h1><p>" + html(s(i, "description")) + "</p></body></html>");
		}
		return no("no such page");
	}

	static String html(String s) { return s.replace("&", "&amp;").replace("<", "&lt;"); }

	// ---- small helpers ----
	static Map<String, Object> find(List<?> rows, String key, String value) {
		for (Object r : rows) if (s((Map<String, Object>) r, key).equals(value)) return (Map<String, Object>) r;
		return null;
	}

	static List<Object> list(Map<String, Object> m, String key) { return m == null ? new ArrayList<>() : (List<Object>) m.computeIfAbsent(key, k -> new ArrayList<>()); }

	static List<Map<String, Object>> maps(Object m, String key) { return (List<Map<String, Object>>) (List<?>) list((Map<String, Object>) m, key); }

	static String s(Map<String, Object> m, String key) { Object v = m == null ? null : m.get(key); return v == null ? "" : v.toString(); }

	static int num(String s) { try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; } }

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Reply ok(Object json) { return text(200, "application/json; charset=utf-8", write(json)); }

	static Reply done() { return ok(obj("Message", "Success")); }

	static Reply no(String why) { return text(404, "application/json; charset=utf-8", write(obj("Message", why))); }

	static Reply text(int code, String type, String body) { return new Reply(code, type, body.getBytes(StandardCharsets.UTF_8)); }

	/** JSON text with everything outside ASCII escaped, so any reader charset gets it right. */
	static String write(Object v) {
		if (v instanceof Map) return ((Map<String, Object>) v).entrySet().stream().map(e -> write(e.getKey()) + ":" + write(e.getValue())).collect(Collectors.joining(",", "{", "}"));
		if (v instanceof List) return ((List<Object>) v).stream().map(MembersServer::write).collect(Collectors.joining(",", "[", "]"));
		if (v == null || v instanceof Number || v instanceof Boolean) return String.valueOf(v);
		StringBuilder b = new StringBuilder("\"");
		for (char c : v.toString().toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 || c > 0x7e ? String.format("\\u%04x", (int) c) : "" + c);
		return b.append('"').toString();
	}

	/** A small JSON reader: objects become LinkedHashMaps, arrays ArrayLists, numbers Long or Double. */
	static class Parser {
		final String t;
		int i;

		Parser(String text) { t = text; }

		Object value() {
			ws();
			char c = t.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				if (peek('}')) return m;
				do { ws(); String k = (String) value(); ws(); expect(':'); m.put(k, value()); ws(); } while (t.charAt(i++) == ',');
				if (t.charAt(i - 1) != '}') throw new IllegalArgumentException("expected } at " + i);
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				if (peek(']')) return l;
				do { l.add(value()); ws(); } while (t.charAt(i++) == ',');
				if (t.charAt(i - 1) != ']') throw new IllegalArgumentException("expected ] at " + i);
				return l;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; (c = t.charAt(i++)) != '"';) {
					if (c != '\\') { b.append(c); continue; }
					c = t.charAt(i++);
					b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f'
							: c == 'u' ? (char) Integer.parseInt(t.substring(i, i += 4), 16) : c);
				}
				return b.toString();
			}
			for (String w : new String[] {"true", "false", "null"})
				if (t.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
			int start = i;
			while (i < t.length() && "+-0123456789.eE".indexOf(t.charAt(i)) >= 0) i++;
			String n = t.substring(start, i);
			if (n.isEmpty()) throw new IllegalArgumentException("unexpected " + c + " at " + start);
			return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
		}

		void ws() { while (i < t.length() && Character.isWhitespace(t.charAt(i))) i++; }

		boolean peek(char c) { ws(); if (t.charAt(i) != c) return false; i++; return true; }

		void expect(char c) { if (t.charAt(i++) != c) throw new IllegalArgumentException("expected " + c + " at " + (i - 1)); }
	}
}
