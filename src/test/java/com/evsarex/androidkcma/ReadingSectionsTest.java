/*
 * Walks the four reading sections the dashboard offers: a category tree, its item list, an item's
 * detail, the detail's document download and its link. Most tests sign in and tap a tile; others
 * build a screen directly with an id or a push-style intent whose typeId jumps straight to an
 * item. Failure cases first run a load that succeeds, then repeat under Kcma.offline and check the
 * member sees the server-error alert and no leftover data. Lifecycle cases hold loads in a
 * PausedExecutorService and then rotate or destroy the screen.
 */
package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.webservice.StatisticsWebservice;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** News, study material, statistics and laws: tree, item list, detail, its document and link. */
@RunWith(KcmaTestRunner.class)
public class ReadingSectionsTest {

	@Test
	public void newsDetailDownloadsAndOpensItsPdfAndItsLinkOpensInWebView() throws Exception {
		Activity news = tile("News", NewsActivity.class);
		// loaded waits for the list's adapter, which is set once the background load ends.
		ListView list = loaded(news, R.id.listView1);
		assertEquals("Budget for farm credit", text(row(list, 0), R.id.title));
		assertEquals("01/12/2026", text(row(list, 0), R.id.date));
		assertEquals("Credit limit raised", text(row(list, 0), R.id.reporter));
		assertEquals("Monsoon review", text(row(list, 1), R.id.title));
		// tap returns the screen so Kcma.next can take the detail it started.
		NewsDetailsActivity detail = Kcma.next(tap(news, list, 0), NewsDetailsActivity.class);
		assertPdfOpens(detail, "Budget for farm credit", R.id.txt_titletxtdetails);
		TextView link = detail.findViewById(R.id.txt_linkdetails);
		assertEquals("http://news-portal.example/Link/news/1", link.getText().toString());
		// The link opens inside the app's own web view screen, not in an outside browser.
		link.performClick();
		WebViewActivity web = Kcma.next(detail, WebViewActivity.class);
		assertEquals("http://news-portal.example/Link/news/1",
				shadowOf((WebView) web.findViewById(R.id.webview_page)).getLastLoadedUrl());
	}

	/** A news detail that fails to load is told, not filled from the last one; rotating the list while it loads leaks no dialog. */
	@Test
	public void newsTellsAFailedDetailAndRotationLeaksNoDialog() {
		Activity news = tile("News", NewsActivity.class);
		NewsDetailsActivity shown = Kcma.next(tap(news, loaded(news, R.id.listView1), 0), NewsDetailsActivity.class);
		// A detail that has loaded once, so there is an earlier title a failed load could show
		// instead.
		Kcma.waitFor(() -> text(shown.getWindow().getDecorView(), R.id.txt_titletxtdetails).equals("Budget for farm credit"));
		Kcma.offline(() -> {
			NewsDetailsActivity failed = Robolectric.buildActivity(NewsDetailsActivity.class, new Intent().putExtra("id", "2")).setup().get();
			Kcma.waitFor(() -> !failed.pd.isShowing());
			assertEquals("Internal server error.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
			// The title stays empty, not the first detail's.
			assertEquals("", text(failed.getWindow().getDecorView(), R.id.txt_titletxtdetails));
		});
		// Loads now wait in a paused executor that is never run, so the list is still loading when
		// it is recreated.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		ActivityController<NewsActivity> rotated = Robolectric.buildActivity(NewsActivity.class).setup();
		NewsActivity before = rotated.get();
		rotated.recreate();
		// The old screen's progress dialog must be dismissed as it goes.
		assertFalse(before.pd.isShowing());
	}

	@Test
	public void studyMaterialTreeOpensItemsWhoseDocumentOpens() throws Exception {
		Activity tree = tile("StudyMaterial", StudyMaterialActivity.class);
		ListView list = loaded(tree, R.id.listview_study);
		View pests = row(list, 1);
		assertEquals("Pests", text(pests, R.id.textstudy));
		// A left padding of 80 marks Pests as a child row in the tree.
		assertEquals(80, pests.findViewById(R.id.rl_mainstudy).getPaddingLeft());
		// row(list, 0) is passed as the view to recycle; row 1's getView must reset whatever style
		// the top row left, so its text is not bold.
		assertFalse(bold(list.getAdapter().getView(1, row(list, 0), list), R.id.textstudy)); // a top row's view recycled
		StudyMaterialItemListActivity items = Kcma.next(tap(tree, list, 1), StudyMaterialItemListActivity.class);
		ListView itemList = loaded(items, R.id.listview_statistics_item);
		assertEquals(1, itemList.getAdapter().getCount());
		assertEquals("Pest control guide", text(row(itemList, 0), R.id.tv_directory_item));
		StudyMaterialDetailActivity detail = Kcma.next(tap(items, itemList, 0), StudyMaterialDetailActivity.class);
		assertPdfOpens(detail, "Pest control guide", R.id.txt_titledetailstext);
		// This item has no link, so its link row is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.rl_link).getVisibility());
	}

	@Test
	public void statisticsTreeOpensItemsWhosePdfOpens() throws Exception {
		Activity tree = tile("Statistics", StatisticsActivity.class);
		ListView list = loaded(tree, R.id.listview_statisitcs);
		assertEquals("Production", text(row(list, 0), R.id.text));
		assertFalse(bold(list.getAdapter().getView(1, row(list, 0), list), R.id.text)); // a top row's view recycled
		StatisticsItemListActivity items = Kcma.next(tap(tree, list, 0), StatisticsItemListActivity.class);
		ListView itemList = loaded(items, R.id.listview_statistics_item);
		assertEquals("Maize production 2026", text(row(itemList, 0), R.id.tv_directory_item));
		StatisticsDetailActivity detail = Kcma.next(tap(items, itemList, 0), StatisticsDetailActivity.class);
		assertPdfOpens(detail, "Maize production 2026", R.id.txt_titledetailstext);
		assertEquals("Updated December 2026", text(detail.findViewById(R.id.rl_updatedtext), R.id.txt_updatedtextdetailsText));
	}

	/** A tree that fails to load is told and not built; a tree destroyed while loading lets go. */
	@Test
	public void studyMaterialTellsAFailedLoadAndLetsGoWhenDestroyed() {
		// The tree loads once first, so the failed load has an earlier result to avoid.
		loaded(tile("StudyMaterial", StudyMaterialActivity.class), R.id.listview_study);
		Kcma.offline(() -> {
			StudyMaterialActivity tree = Robolectric.buildActivity(StudyMaterialActivity.class).setup().get();
			Kcma.waitFor(() -> !tree.pd.isShowing());
			assertEquals("Internal server error.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// No adapter means the tree was not built from any earlier data.
			assertNull(((ListView) tree.findViewById(R.id.listview_study)).getAdapter());
		});
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Destroyed while its load is held in the paused executor.
		ActivityController<StudyMaterialActivity> destroyed = Robolectric.buildActivity(StudyMaterialActivity.class).setup().destroy();
		assertFalse(destroyed.get().pd.isShowing());
		// Running the held load after destroy must leave the list untouched and must not crash.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) destroyed.get().findViewById(R.id.listview_study)).getAdapter());
	}

	/**
	 * A detail that fails to load is told, not filled from the last one; the other detail parser
	 * reads the same strings; an item list opened by a push reloads its own id after the detail.
	 */
	@Test
	public void statisticsTellsAFailedDetailAndReloadsItsOwnList() throws Exception {
		StatisticsDetailActivity shown = Robolectric.buildActivity(StatisticsDetailActivity.class,
				new Intent().putExtra("id", "601")).setup().get();
		// Waits for the 601 detail to load, so its title is the earlier one a failed load must not
		// show.
		Kcma.waitFor(() -> text(shown.getWindow().getDecorView(), R.id.txt_titledetailstext).equals("Maize production 2026"));
		Kcma.offline(() -> {
			StatisticsDetailActivity failed = Robolectric.buildActivity(StatisticsDetailActivity.class,
					new Intent().putExtra("id", "602")).setup().get();
			Kcma.waitFor(() -> !failed.pd.isShowing());
			assertEquals("Internal server error.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertFalse(text(failed.getWindow().getDecorView(), R.id.txt_titledetailstext).equals("Maize production 2026"));
		});
		// The same 602 request succeeds once the network is back.
		assertEquals(200, new StatisticsWebservice().statisticdetail("602", shown));
		assertEquals("Onion wholesale prices", ((KcmaData) shown.getApplication()).gettitle());
		// A typeId opens the item at once, so the list starts its detail before the test goes on.
		StatisticsItemListActivity items = Robolectric.buildActivity(StatisticsItemListActivity.class,
				new Intent().putExtra("id", "23").putExtra("typeId", "602")).setup().get();
		ListView list = loaded(items, R.id.listview_statistics_item);
		// Hands the started detail's intent back with result code 1, as when the member returns;
		// the list must then reload its own id, 23.
		shadowOf(items).receiveResult(shadowOf(items).getNextStartedActivity(), 1, new Intent());
		// The reload shows the progress dialog; its closing means the new list is in.
		Kcma.waitFor(() -> !items.pd.isShowing());
		assertEquals("Onion wholesale prices", text(row(list, 0), R.id.tv_directory_item));
	}

	@Test
	public void lawsTreeOpensItemsWhosePdfAndLinkOpen() throws Exception {
		Activity tree = tile("Laws,Acts and Rules", LegalAreaActivity.class);
		ListView list = loaded(tree, R.id.listview_legal_area);
		assertEquals("Acts", text(row(list, 0), R.id.text));
		LegalAreaItemListActivity items = Kcma.next(tap(tree, list, 0), LegalAreaItemListActivity.class);
		ListView itemList = loaded(items, R.id.listview_legal_item);
		assertEquals("Seeds Act", text(row(itemList, 0), R.id.tv_directory_item));
		LegalAreaDetailsActivity detail = Kcma.next(tap(items, itemList, 0), LegalAreaDetailsActivity.class);
		assertPdfOpens(detail, "Seeds Act", R.id.txt_titledetailstext);
		// Unlike news, the laws link goes out as an ACTION_VIEW intent to whatever app handles it.
		detail.findViewById(R.id.txt_LinkdetailsText).performClick();
		Intent browser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://portal.example/Link/laws/701", browser.getDataString());
	}

	/** A pushed item's spreadsheet opens; back from it, the item list reloads its own area. */
	@Test
	public void lawsSpreadsheetOpensAndItsListReloadsItsOwnArea() throws Exception {
		// Opened as from a push: item 703 in area 33.
		LegalAreaItemListActivity items = Robolectric.buildActivity(LegalAreaItemListActivity.class,
				push("703").putExtra("id", "33")).setup().get();
		ListView list = loaded(items, R.id.listview_legal_item);
		// peek leaves the detail's intent queued for Kcma.next and keeps it to hand back as the
		// returning result later.
		Intent opened = shadowOf(items).peekNextStartedActivity();
		LegalAreaDetailsActivity detail = Kcma.next(items, LegalAreaDetailsActivity.class);
		Kcma.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.txt_titledetailstext).equals("Licence fee schedule"));
		// Confirms the download prompt shown by the detail.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Kcma.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		// A spreadsheet document opens with the Excel MIME type rather than as a PDF.
		assertEquals("application/vnd.ms-excel", shadowOf(detail).getNextStartedActivity().getType());
		// Kept to detect the reload, which gives the list a new adapter object.
		ListAdapter first = list.getAdapter();
		shadowOf(items).receiveResult(opened, 1, new Intent());
		// Identity, not content, is compared, so only a fresh adapter ends the wait.
		Kcma.waitFor(() -> list.getAdapter() != first);
		// Row 0 comes from area 33, not from the item shown last.
		assertEquals("Market committee rules", text(row(list, 0), R.id.tv_directory_item));
	}

	/** Laws screens that fail to load tell the member and show nothing from the last load. */
	@Test
	public void lawsTellAFailedLoadAndShowNothingFromTheLast() {
		// A detail that loads, leaving data a failed load could reuse.
		LegalAreaDetailsActivity shown = Robolectric.buildActivity(LegalAreaDetailsActivity.class,
				new Intent().putExtra("id", "702")).setup().get();
		Kcma.waitFor(() -> !shown.pd.isShowing());
		Kcma.offline(() -> {
			LegalAreaActivity tree = Robolectric.buildActivity(LegalAreaActivity.class).setup().get();
			Kcma.waitFor(() -> !tree.pd.isShowing());
			assertEquals("Internal server error.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertNull(((ListView) tree.findViewById(R.id.listview_legal_area)).getAdapter());
			LegalAreaDetailsActivity failed = Robolectric.buildActivity(LegalAreaDetailsActivity.class,
					new Intent().putExtra("id", "701")).setup().get();
			Kcma.waitFor(() -> !failed.pd.isShowing());
			assertEquals("Internal server error.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// The failed detail's title is empty, not 702's.
			assertEquals("", text(failed.getWindow().getDecorView(), R.id.txt_titledetailstext));
		});
	}

	/** A push message's typeId opens that item; an item without a document shows no PDF row. */
	@Test
	public void typeIdOpensItemAndNoDocumentHidesPdfRow() {
		// News goes straight to the detail; the other three pass through their item list first, so
		// two activities are taken in turn.
		Activity news = Robolectric.buildActivity(NewsActivity.class, push("2")).setup().get();
		assertNoDocument(Kcma.next(news, NewsDetailsActivity.class), "Monsoon review", R.id.txt_titletxtdetails);
		Activity study = Robolectric.buildActivity(StudyMaterialActivity.class, push("503")).setup().get();
		assertNoDocument(Kcma.next(Kcma.next(study, StudyMaterialItemListActivity.class), StudyMaterialDetailActivity.class),
				"Bookkeeping for members", R.id.txt_titledetailstext);
		Activity stats = Robolectric.buildActivity(StatisticsActivity.class, push("602")).setup().get();
		assertNoDocument(Kcma.next(Kcma.next(stats, StatisticsItemListActivity.class), StatisticsDetailActivity.class),
				"Onion wholesale prices", R.id.txt_titledetailstext);
		Activity laws = Robolectric.buildActivity(LegalAreaActivity.class, push("702")).setup().get();
		assertNoDocument(Kcma.next(Kcma.next(laws, LegalAreaItemListActivity.class), LegalAreaDetailsActivity.class),
				"Market committee rules", R.id.txt_titledetailstext);
	}

	/** Signs in member 101 and taps the dashboard tile named name. */
	private static <T extends Activity> T tile(String name, Class<T> type) {
		return Kcma.openTile(Kcma.signIn(Kcma.PHONE, Kcma.PASSWORD), name, type);
	}

	/**
	 * The intent a push notification sends: type push and the item's typeId.
	 */
	private static Intent push(String typeId) {
		return new Intent().putExtra("type", "push").putExtra("typeId", typeId);
	}

	private static ListView loaded(Activity screen, int id) {
		Kcma.waitFor(() -> ((ListView) screen.findViewById(id)).getAdapter() != null);
		return screen.findViewById(id);
	}

	/**
	 * A new row view each time, with null as the view to recycle, so nothing depends on what is on
	 * screen.
	 */
	private static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static Activity tap(Activity screen, ListView list, int position) {
		// The row view, position and id are all passed; the id is just the position.
		list.performItemClick(row(list, position), position, position);
		return screen;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static boolean bold(View parent, int id) {
		Typeface face = ((TextView) parent.findViewById(id)).getTypeface();
		// A TextView with no typeface set counts as not bold.
		return face != null && (face.getStyle() & Typeface.BOLD) != 0;
	}

	/** The detail loads and asks to download its document; Download opens the file in a viewer. */
	private static void assertPdfOpens(Activity detail, String title, int titleId) throws Exception {
		Kcma.waitFor(() -> text(detail.getWindow().getDecorView(), titleId).equals(title));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_pdf).getVisibility());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// The title is compared exactly as the app spells it.
		assertEquals("Do you to want to download?", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The download runs in the background; the viewer intent is peeked for until it is queued,
		// then taken.
		Kcma.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent view = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The intent's data is a file URI; the file must exist and start with the PDF signature.
		byte[] file = Files.readAllBytes(new File(view.getData().getPath()).toPath());
		// ISO-8859-1 maps each byte to one character, so the first four bytes compare as text.
		assertEquals("%PDF", new String(file, 0, 4, "ISO-8859-1"));
	}

	private static void assertNoDocument(Activity detail, String title, int titleId) {
		Kcma.waitFor(() -> text(detail.getWindow().getDecorView(), titleId).equals(title));
		assertEquals(View.GONE, detail.findViewById(R.id.rl_pdf).getVisibility());
		// The latest alert may be null or an unrelated one; only a download prompt fails the
		// check.
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(latest == null || !"Do you to want to download?".equals(String.valueOf(shadowOf(latest).getTitle())));
		// Nothing is started: no viewer or other screen opens on its own.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
