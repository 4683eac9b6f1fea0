/*
 * Robolectric tests of the dashboard a member reaches after signing in through Kcma.signIn. They
 * check which tiles a member gets and read the unread-post count and currency quote from tile
 * views. They also check the loaded banner and the activities a tile tap starts. tiles and tile
 * read the grid's adapter with fresh views, and results that load asynchronously are awaited with
 * Kcma.waitFor. The offline part drains the dashboard's AsyncTasks and the main looper before
 * asserting.
 */
package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KcmaTestRunner.class)
public class DashboardTest {

	@Test
	public void dashboardShowsTilesUnreadCountAndBannerAndTapOpensSection() {
		Dashboard dashboard = Kcma.signIn(Kcma.PHONE, Kcma.PASSWORD);
		GridView grid = dashboard.findViewById(R.id.gridView1);
		assertEquals(Arrays.asList("Currency", "Buy/Sell/Discuss", "Directory", "StudyMaterial", "Statistics",
				"Laws,Acts and Rules", "News", "Events"), tiles(grid));
		// Asha has read none of Ravi's three posts
		Kcma.waitFor(() -> tile(grid, 1, R.id.textViewCount).getVisibility() == View.VISIBLE);
		// The unread count shows on the Buy/Sell/Discuss tile, at position 1, only once loaded;
		// until then the view is not visible.
		assertEquals("3", tile(grid, 1, R.id.textViewCount).getText().toString());
		ImageView banner = dashboard.findViewById(R.id.imageViewAdd);
		// The banner is awaited until it holds a decoded bitmap; the width check then confirms
		// which image arrived.
		Kcma.waitFor(() -> banner.getDrawable() instanceof BitmapDrawable);
		assertEquals(924, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());

		// performItemClick goes by position alone, so no view is needed.
		grid.performItemClick(null, 1, 0);
		Intent blogs = Shadows.shadowOf(dashboard).getNextStartedActivity();
		assertEquals(BlogTab.class.getName(), blogs.getComponent().getClassName());
		assertEquals("101", blogs.getStringExtra("user_id"));
		grid.performItemClick(null, 6, 0);
		assertEquals(NewsActivity.class.getName(),
				Shadows.shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

		// without the network the dashboard's own sign-in fails: no count from the last one is shown
		GridView[] offline = new GridView[1];
		Kcma.offline(() -> {
			// The dashboard is built while offline, so its own sign-in fails.
			offline[0] = Robolectric.buildActivity(Dashboard.class).setup().get().findViewById(R.id.gridView1);
			FutureTask<Void> after = new FutureTask<>(() -> null);
			// SERIAL_EXECUTOR runs tasks one at a time in submission order, so this empty task
			// finishes only after the dashboard's earlier tasks.
			AsyncTask.SERIAL_EXECUTOR.execute(after); // runs after the dashboard's own tasks
			Kcma.waitFor(after::isDone);
		});
		// Runs the work those tasks posted to the main thread before the tile is read.
		ShadowLooper.idleMainLooper();
		// The count stays GONE instead of showing a count from the earlier dashboard.
		assertEquals(View.GONE, tile(offline[0], 1, R.id.textViewCount).getVisibility());

		// held sideways the grid scrolls the currency tile out and back in, reusing the tiles' views
		RuntimeEnvironment.setQualifiers("+land");
		GridView turned = Robolectric.buildActivity(Dashboard.class).setup().get().findViewById(R.id.gridView1);
		// Scrolling by a full height and back makes the grid rebuild tiles from recycled views;
		// the check is that this throws nothing.
		turned.scrollListBy(turned.getHeight());
		turned.scrollListBy(-turned.getHeight());
	}

	@Test
	public void currencyTileAndScreenShowTheQuote() {
		Dashboard dashboard = Kcma.signIn(Kcma.PHONE_FEW, Kcma.PASSWORD_FEW);
		GridView grid = dashboard.findViewById(R.id.gridView1);
		// The quote arrives asynchronously and its views carry a label before the value, so only
		// the ending is matched.
		Kcma.waitFor(() -> tile(grid, 0, R.id.txtViewHigh).getText().toString().endsWith("83.4100"));
		assertTrue(tile(grid, 0, R.id.txtViewCurrency).getText().toString().endsWith(": 83.1450"));
		grid.performItemClick(null, 0, 0);
		CurrencyActivity currency = Kcma.next(dashboard, CurrencyActivity.class);
		assertEquals("83.1450", ((TextView) currency.findViewById(R.id.tv_dollarvalue)).getText().toString());
		assertEquals("82.9800", ((TextView) currency.findViewById(R.id.tv_lowvalue)).getText().toString());
		assertEquals("83.4100", ((TextView) currency.findViewById(R.id.tv_highvaluel)).getText().toString());
	}

	@Test
	public void memberWithoutSomeSectionsGetsOnlyTheirTiles() {
		// This member's sign-in allows fewer sections, and only those tiles are built.
		Dashboard dashboard = Kcma.signIn(Kcma.PHONE_FEW, Kcma.PASSWORD_FEW);
		assertEquals(Arrays.asList("Currency", "Buy/Sell/Discuss", "News", "Events"),
				tiles(dashboard.findViewById(R.id.gridView1)));
	}

	private static List<String> tiles(GridView grid) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// The currency tile shows a quote instead of a textView1 label, so its name is
			// supplied instead of read.
			names.add(i == 0 ? "Currency" : tile(grid, i, R.id.textView1).getText().toString());
		}
		return names;
	}

	private static TextView tile(GridView grid, int position, int id) {
		// A null convertView builds a fresh tile view, so the values come from the adapter's
		// current data.
		return grid.getAdapter().getView(position, null, grid).findViewById(id);
	}
}
