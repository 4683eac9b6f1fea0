/*
 * Robolectric tests of the rules the blog screens share, driven through BlogTab's two tabs,
 * BlogShowActivityNew, BlogDisplayActivityNew, MyBlog and AddBlogActivity. The tests reuse
 * BlogTest's helpers: list waits for a screen's first page, and rows, row and text read the
 * adapter. The small helpers here pick a tab, open one blog, tap Reply, read boldness and run a
 * search. Network failure is staged with Kcma.offline, and each asynchronous result is awaited
 * with Kcma.waitFor before it is checked. Screens must be loaded with list before they are
 * searched, scrolled or replied to.
 */
package com.evsarex.androidkcma;

import static com.evsarex.androidkcma.BlogTest.list;
import static com.evsarex.androidkcma.BlogTest.row;
import static com.evsarex.androidkcma.BlogTest.rows;
import static com.evsarex.androidkcma.BlogTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the blog screens rest on: paging, search, read styling, the image row, empty input. */
@RunWith(KcmaTestRunner.class)
@Config(shadows = {RealTabs.TabActivity.class, RealTabs.TabHost.class, RealTabs.TabSpec.class,
		RealTabs.LocalActivities.class})
public class BlogRulesTest {

	// Selects the tab before fetching its activity, then looks it up by tag: tab 0 maps to "First"
	// and any other number to "Second".
	static Activity tab(BlogTab blogTab, int tab) {
		blogTab.getTabHost().setCurrentTab(tab);
		return blogTab.getLocalActivityManager().getActivity(tab == 0 ? "First" : "Second");
	}

	// The title and date extras are empty, so only the id and viewing user decide what the screen
	// loads; setup runs it through create, start and resume.
	static BlogShowActivityNew blog(String id, String userId) {
		Intent intent = new Intent().putExtra("id", id).putExtra("title", "").putExtra("date", "").putExtra("user_id", userId);
		return Robolectric.buildActivity(BlogShowActivityNew.class, intent).setup().get();
	}

	/** Taps the Reply button beside the reply box. */
	static void reply(Activity blog) {
		((ViewGroup) blog.findViewById(R.id.et_postreply).getParent()).getChildAt(1).performClick();
	}

	// Compares by identity with Typeface.DEFAULT_BOLD, so text made bold through any other
	// Typeface instance reads as not bold.
	static boolean bold(View row, int id) {
		TextView text = row.findViewById(id);
		return text.getTypeface() == Typeface.DEFAULT_BOLD;
	}

	/** Types the search and presses the keyboard's action; returns the rows once the end is reached. */
	static ListView search(Activity screen, String words, int action) {
		// The action code is passed in so a test can press either the search key or the done key;
		// the list is scrolled to its end so every page of matches is counted.
		EditText box = screen.findViewById(R.id.et_search);
		box.setText(words);
		box.onEditorAction(action);
		ListView list = screen.findViewById(R.id.infinite_listview_infinitescrolllistview);
		BlogTest.scrollToEnd(screen, list);
		return list;
	}

	// With user 101 both tabs start with a four-row first page; the last row after paging is the
	// same post in each, and its counter reads number and label run together, as "5Comments".
	@Test
	public void pagingStopsAtTheLastPage() {
		BlogTab blogTab = BlogTest.blogTab("101");
		for (int tab = 0; tab < 2; tab++) {
			Activity screen = tab(blogTab, tab);
			ListView list = list(screen);
			assertEquals(4, rows(list));
			BlogTest.scrollToEnd(screen, list);
			int all = rows(list);
			assertTrue(all > 4);
			assertEquals("Tractor for sale", text(row(list, all - 1), R.id.tv_blog_title));
			assertEquals("5Comments", text(row(list, all - 1), R.id.btn_noofcomments));
		}
	}

	@Test
	public void searchFiltersTheLists() {
		// Each tab's first page is awaited with list before searching, so the search result is not
		// mixed with the initial load.
		BlogTab blogTab = BlogTest.blogTab("101");
		Activity all = tab(blogTab, 0);
		list(all);
		ListView found = search(all, "cold storage", EditorInfo.IME_ACTION_SEARCH);
		assertEquals(1, rows(found));
		assertEquals("Looking for cold storage", text(row(found, 0), R.id.tv_blog_title));
		// A search that matches nothing leaves zero rows, not the earlier result.
		assertEquals(0, rows(search(all, "no such words", EditorInfo.IME_ACTION_SEARCH)));
		Activity mine = tab(blogTab, 1);
		list(mine);
		// On the own-posts tab the done key triggers the search just as the search key does on the
		// other tab.
		ListView own = search(mine, "onion", EditorInfo.IME_ACTION_DONE);
		assertEquals(2, rows(own));
		assertEquals("Onion prices this week", text(row(own, 0), R.id.tv_blog_title));
		// This second match has no "onion" in its title, so the search also looks at text of the
		// post other than its title.
		assertEquals("Looking for cold storage", text(row(own, 1), R.id.tv_blog_title));
	}

	// Row 0 is a post of the viewing user and row 2 a post by someone else; the unread post is red
	// #ff0000 and bold, the own one the lighter #ff4c4c and plain.
	@Test
	public void unreadPostsAndCommentsAreStyledApart() {
		ListView posts = list(tab(BlogTest.blogTab("101"), 0));
		View own = row(posts, 0), others = row(posts, 2);
		assertEquals("Sprayer wanted", text(others, R.id.tv_blog_title));
		assertEquals(Color.parseColor("#ff0000"), ((TextView) others.findViewById(R.id.tv_blog_title)).getCurrentTextColor());
		assertTrue(bold(others, R.id.tv_blog_title));
		assertEquals(Color.parseColor("#ff4c4c"), ((TextView) own.findViewById(R.id.tv_blog_title)).getCurrentTextColor());
		assertFalse(bold(own, R.id.tv_blog_title));

		// Comment lists put the post itself at row 0, so the first comment is row 1; which
		// comments are bold depends on the viewing user as well as the post.
		ListView comments = list(blog("2", "102"));
		assertTrue(bold(row(comments, 1), R.id.tv_blog_comment));
		comments = list(blog("1", "101"));
		assertEquals("Done, see you then.", text(row(comments, 1), R.id.tv_blog_comment));
		assertTrue(bold(row(comments, 1), R.id.tv_blog_comment));
		assertEquals("Yes, after ten.", text(row(comments, 2), R.id.tv_blog_comment));
		assertFalse(bold(row(comments, 2), R.id.tv_blog_comment));
	}

	@Test
	public void theNoImageFolderHidesTheImage() {
		// Row 0 is the post's head; blog 3's image view is GONE rather than left empty.
		View head = row(list(blog("3", "101")), 0);
		assertEquals("Need cold storage space for onions near Nashik.", text(head, R.id.txt_descriptiondetailblog));
		assertEquals(View.GONE, head.findViewById(R.id.img_imagedescriptiondetailblog).getVisibility());
	}

	// Reads the message of the latest alert dialog; a test must have caused a dialog first, or
	// getLatestAlertDialog returns null and this fails.
	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** A page or reply that the network drops is not taken as done; the page is asked for again on return. */
	@Test
	public void aPageOrReplyThatFailsIsNotTakenAsDone() {
		// All three screens are loaded online first, so only the next page or the reply meets the
		// offline network.
		Intent intent = new Intent().putExtra("user_id", "101").putExtra("blogurl", BlogTest.BLOGURL);
		ActivityController<BlogDisplayActivityNew> all = Robolectric.buildActivity(BlogDisplayActivityNew.class, intent).setup();
		ActivityController<MyBlog> mine = Robolectric.buildActivity(MyBlog.class, intent).setup();
		ActivityController<BlogShowActivityNew> blog = Robolectric.buildActivity(BlogShowActivityNew.class,
				new Intent().putExtra("id", "1").putExtra("title", "").putExtra("date", "").putExtra("user_id", "102")).setup();
		ListView posts = list(all.get()), own = list(mine.get()), comments = list(blog.get());
		// Offline, the two post lists scroll until the no-data view shows, and the comment list is
		// scrolled until an error dialog appears.
		Kcma.offline(() -> {
			BlogTest.scrollToEnd(all.get(), posts);
			BlogTest.scrollToEnd(mine.get(), own);
			Kcma.waitFor(() -> {
				shadowOf(comments).populateItems();
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			});
		});
		// The failed page adds nothing: posts keep their first four rows, and comments keep the
		// head plus three.
		assertEquals(4, rows(posts));
		assertEquals(1 + 3, rows(comments));
		assertEquals("Internal server error.", message());
		// Pausing and resuming each screen makes it request the failed page again, now online.
		all.pause().resume();
		mine.pause().resume();
		blog.pause().resume();
		// Rows past the first page prove the failed page was asked for again rather than marked as
		// loaded.
		Kcma.waitFor(() -> rows(posts) > 4 && rows(own) > 0 && rows(comments) > 1 + 3);
		assertEquals("Drip irrigation kit", text(row(posts, 4), R.id.tv_blog_title));
		assertEquals("Harvester on hire", text(row(own, 0), R.id.tv_blog_title));
		assertEquals("Five lakh, negotiable.", text(row(comments, 4), R.id.tv_blog_comment));

		// The dialog from the page failure is kept so the reply's error can be told apart by
		// identity.
		AlertDialog pageFailed = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) blog.get().findViewById(R.id.et_postreply)).setText("Still there?");
		Kcma.offline(() -> {
			reply(blog.get());
			// Either a new dialog or the screen closing ends the wait; the screen staying open
			// shows the failed reply was not treated as posted.
			Kcma.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != pageFailed || blog.get().isFinishing());
		});
		assertFalse(blog.get().isFinishing());
		assertEquals("Internal server error.", message());
	}

	@Test
	public void emptyTitleAndEmptyReplyAreRefusedAndAReplyIsPosted() throws Exception {
		// WRITER is the member whose posts these tests create and delete.
		Intent intent = new Intent().putExtra("user_id", BlogTest.WRITER);
		AddBlogActivity add = Robolectric.buildActivity(AddBlogActivity.class, intent).setup().get();
		((EditText) add.findViewById(R.id.txt_blogdescription)).setText("No title");
		// A description without a title is refused with a dialog and the screen stays open.
		add.findViewById(R.id.btn_save).performClick();
		assertEquals("Please enter the title", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(add.isFinishing());

		// The post to reply to is created through the webservice, and the finally block deletes it
		// even if an assertion fails.
		String id = BlogTest.addPost(add, "Test post to reply to");
		try {
			BlogShowActivityNew blog = blog(id, BlogTest.WRITER);
			list(blog);
			reply(blog);
			// An empty reply box is refused before anything is sent.
			assertEquals("please enter the reply.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			((EditText) blog.findViewById(R.id.et_postreply)).setText("Still available?");
			reply(blog);
			// A posted reply closes this screen and starts a fresh BlogShowActivityNew, read
			// through Kcma.next.
			Kcma.waitFor(() -> blog.isFinishing());
			ListView comments = list(Kcma.next(blog, BlogShowActivityNew.class));
			// Comments are listed newest first, so the new reply is row 1, right after the post's
			// head.
			assertEquals("Still available?", text(row(comments, 1), R.id.tv_blog_comment));
			assertEquals("MeeraFarms", text(row(comments, 1), R.id.tv_blog_username));
		} finally {
			BlogTest.deletePost(add, id);
		}
	}
}
