/*
 * Shared steps for the app's Robolectric tests: known member sign-ins, signing in through the
 * launcher, opening a dashboard tile, taking the next started activity and reading list rows.
 * Tests wait for background work with waitFor, which pumps the main looper until a condition
 * holds, and cut the network with offline, which rewrites the JVM's hosts file around a step.
 */
package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsarex.webservice.LoginWebservice;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Shared steps of the tests: the stand-in's members, waiting for background work, moving on. */
final class Kcma {
	/** A member with every section. */
	static final String PHONE = "9876500001", PASSWORD = "alpha123";
	/** A member with Buy/Sell/Discuss, News and Events only. */
	static final String PHONE_FEW = "9876500002", PASSWORD_FEW = "beta456";

	private Kcma() {
	}

	/** Runs the main looper until done says so (background tasks post back to it). */
	static void waitFor(BooleanSupplier done) {
		// A 20-second limit; the condition is checked before the limit, so one met on the last
		// pass still counts.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				// Gives background threads time to finish before the next pass over the looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Runs step with the stand-in's host names pointed at a loopback address where nothing listens,
	 * as when the network is down (the test JVM looks names up afresh: sun.net.inetaddr.ttl=0).
	 */
	static void offline(Runnable step) {
		Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
		try {
			String saved = new String(Files.readAllBytes(hosts), "UTF-8");
			// Replaces the first field of each line with the loopback address unless the next
			// field is localhost; only a single space is matched as the separator.
			Files.write(hosts, saved.replaceAll("(?m)^\\S+ (?!localhost)", "127.0.0.254 ").getBytes("UTF-8"));
			try {
				step.run();
			} finally {
				// The finally puts the file back even when step fails an assertion, so later steps
				// resolve names as before.
				Files.write(hosts, saved.getBytes("UTF-8"));
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the activity that from started last, as Android would, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the intent off the queue, so a second call sees the activity started after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start and resume, as when Android launches it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the dashboard's tile named name and starts the section it opens. */
	static <T extends Activity> T openTile(Dashboard dashboard, String name, Class<T> type) {
		GridView grid = dashboard.findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Tiles are matched by their item's toString.
			if (name.equals(grid.getItemAtPosition(i).toString())) {
				grid.performItemClick(null, i, i);
				return next(dashboard, type);
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** The text of view id in a list's row. */
	static String text(ListView list, int row, int id) {
		// Builds a fresh row view, with no view to recycle, rather than reading one on screen.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** Fills in the launcher's form and taps sign in; returns the launcher. */
	static LoginWebservice typeSignIn(String phone, String password) {
		LoginWebservice login = Robolectric.buildActivity(LoginWebservice.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		// Does not wait for the sign-in to finish.
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	/** Signs in from the launcher and returns the dashboard that opens. */
	static Dashboard signIn(String phone, String password) {
		final LoginWebservice login = typeSignIn(phone, password);
		// Polls until the launcher is finishing, then takes the activity it started, which must be
		// the dashboard.
		waitFor(() -> login.isFinishing());
		return next(login, Dashboard.class);
	}
}
