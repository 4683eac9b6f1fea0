/*
 * Has no assertions and only prints, after a three-second wait so that loading started by the
 * dashboard can finish. Each grid tile is built fresh from the adapter, and texts() gathers its
 * visible text.
 */
package com.evsarex.androidkcma;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The README's example: starts the launcher the way Android does (under Robolectric), signs in with
 * -Dphone and -Dpassword and prints what the dashboard shows. Run it by name: see README.md.
 */
@RunWith(KcmaTestRunner.class)
public class StartExample {

	@Test
	public void signInAndPrintDashboard() {
		Dashboard dashboard = Kcma.signIn(System.getProperty("phone", Kcma.PHONE),
				System.getProperty("password", Kcma.PASSWORD));
		// The condition turns true only after three seconds of wall-clock time, whatever the
		// screen's state.
		final long settle = System.currentTimeMillis() + 3000;
		Kcma.waitFor(() -> System.currentTimeMillis() > settle);
		System.out.println("Dashboard: " + dashboard.getActionBar().getSubtitle());
		GridView grid = dashboard.findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			StringBuilder tile = new StringBuilder();
			texts(grid.getAdapter().getView(i, null, grid), tile);
			System.out.println("  tile:" + tile);
		}
	}

	/**
	 * Walks the tree depth-first: a visible TextView, buttons included, appends a space and its
	 * text. A hidden TextView adds nothing, yet the children of a hidden ViewGroup are still
	 * visited, so their visible text still appears.
	 */
	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			out.append(' ').append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
