/*
 * Robolectric tests of the Buy/Sell/Discuss screens, plus the helpers BlogRulesTest imports.
 * blogTab starts BlogTab with a user and the blog list address. list waits for a screen's first
 * page; rows, row and text read the list's adapter; scrollToEnd and scrollToEndOfComments drive
 * paging. Tests that write go through WRITER: addPost and deletePost call BlogWebservice directly,
 * and try/finally removes each created post even when an assertion fails. click taps an open
 * dialog's button and returns its title.
 */
package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evsarex.applicationdata.KcmaData;
import com.evsarex.webservice.BlogWebservice;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy/Sell/Discuss: all blogs, one blog, my blogs, adding a post, blog settings. */
@RunWith(KcmaTestRunner.class)
@Config(shadows = {RealTabs.TabActivity.class, RealTabs.TabHost.class, RealTabs.TabSpec.class,
		RealTabs.LocalActivities.class})
public class BlogTest {
	/** The member reserved for writes. */
	static final String WRITER = "103";
	// The blog list address every screen built here receives as its "blogurl" extra.
	static final String BLOGURL = "https://portal.example/api/webservice/Blog/BlogList/";

	/** BlogTab as the dashboard's tile starts it. */
	static BlogTab blogTab(String userId) {
		// The intent names BlogTab by package and class name, as the launcher does, and carries
		// the user and blog list address the screen reads.
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.evsarex.androidkcma", BlogTab.class.getName());
		return Robolectric.buildActivity(BlogTab.class, intent.putExtra("user_id", userId).putExtra("blogurl", BLOGURL)).setup().get();
	}

	/** The list of a blog screen, once its first page is in. */
	static ListView list(Activity screen) {
		// Blog detail screens keep their comments in a different list view from the post lists, so
		// the id is chosen by screen type.
		final ListView list = screen.findViewById(screen instanceof BlogShowActivityNew
				? R.id.infinite_listviewcomment_infinitescrolllistview : R.id.infinite_listview_infinitescrolllistview);
		// Waits for at least one row; a screen whose first page is empty never meets this
		// condition.
		Kcma.waitFor(() -> rows(list) > 0);
		return list;
	}

	/** Rows in the list, without its loading row. */
	static int rows(ListView list) {
		// The list wraps its data adapter in a HeaderViewListAdapter because of its loading row;
		// counting the wrapped adapter leaves that row out.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a new view on every call. Positions go to the
		// wrapping adapter, so they match rows only while no header sits before the data.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Scrolls the list to its end until the screen says there is nothing more. */
	static void scrollToEnd(Activity screen, final ListView list) {
		// Each round repopulates the shadow list so the screen sees its end again and can ask for
		// another page; the loop stops once the no-data view is visible.
		final View noData = screen.findViewById(R.id.txtView_noData);
		Kcma.waitFor(() -> {
			shadowOf(list).populateItems();
			return noData.getVisibility() == View.VISIBLE;
		});
	}

	/** Scrolls the comments until the next page is in. */
	static void scrollToEndOfComments(final ListView list) {
		// Stops at the first growth, so exactly one more page loads; for example, head plus three
		// comments becomes head plus five.
		final int before = rows(list);
		Kcma.waitFor(() -> {
			shadowOf(list).populateItems();
			return rows(list) > before;
		});
	}

	/** Posts a blog for the writer as AddBlogActivity does; returns its id. */
	static String addPost(Activity screen, String title) throws Exception {
		// Posts for WRITER with fixed text and date and asserts an HTTP 200; the new id is then
		// read from the application's KcmaData, so nothing else may post in between.
		assertEquals(200, new BlogWebservice().connectaddblog(title, WRITER, "Test post text", "15/12/2026", screen));
		return ((KcmaData) screen.getApplication()).getAddBlogid();
	}

	/** Taps a button of the dialog showing; returns its title. */
	static CharSequence click(int button) {
		// Idling the main looper after the click runs the work the click posted, such as
		// dismissing the dialog or starting an activity, before the title is read.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(dialog).getTitle();
	}

	// The webservice result is not checked, so a failed delete goes unnoticed here.
	static void deletePost(Activity screen, String id) throws Exception {
		new BlogWebservice().connectdeleteblog(id, screen);
	}

	@Test
	public void allBlogsTabListsPostsAndOpensOne() {
		// Signing in as the member with every section and opening the tile shows the screen as a
		// user reaches it.
		Dashboard dashboard = Kcma.signIn(Kcma.PHONE, Kcma.PASSWORD);
		BlogTab tab = Kcma.openTile(dashboard, "Buy/Sell/Discuss", BlogTab.class);
		Activity all = tab.getLocalActivityManager().getActivity("First");
		ListView list = list(all);
		assertEquals(4, rows(list));
		View newest = row(list, 0);
		assertEquals("Harvester on hire", text(newest, R.id.tv_blog_title));
		assertEquals("AshaAgro", text(newest, R.id.tv_blog_name));
		assertEquals("14/12/2026", text(newest, R.id.tv_blog_time));
		// Counters join number and label with no space.
		assertEquals("0Comments", text(newest, R.id.btn_noofcomments));
		assertEquals("0Unread", text(newest, R.id.btn_noofunreadcomments));
		// Tapping the newest row opens that post with its id and title, and passes on the
		// signed-in user 101.
		list.performItemClick(newest, 0, 0);
		Intent open = shadowOf(all).getNextStartedActivity();
		assertEquals(BlogShowActivityNew.class.getName(), open.getComponent().getClassName());
		assertEquals("8", open.getStringExtra("id"));
		assertEquals("Harvester on hire", open.getStringExtra("title"));
		assertEquals("101", open.getStringExtra("user_id"));
	}

	@Test
	public void oneBlogShowsPostCommentsAndContactsTheAuthor() {
		Intent intent = new Intent().putExtra("id", "1").putExtra("title", "Tractor for sale").putExtra("date", "02/12/2026")
				.putExtra("user_id", "102").putExtra("blogurl", BLOGURL);
		// Title and date come from the intent extras, while description, author and image come
		// from the loaded post.
		BlogShowActivityNew blog = Robolectric.buildActivity(BlogShowActivityNew.class, intent).setup().get();
		ListView list = list(blog);
		View head = row(list, 0);
		assertEquals("Tractor for sale", text(head, R.id.txt_title));
		assertEquals("02/12/2026", text(head, R.id.txt_dateblog));
		assertEquals("Two year old 45 HP tractor, well kept, Pune.", text(head, R.id.txt_descriptiondetailblog));
		assertEquals("AshaAgro", text(head, R.id.txt_updaternameblog));
		assertNotEquals(View.GONE, head.findViewById(R.id.img_imagedescriptiondetailblog).getVisibility());
		// One head row plus the first page of three comments.
		assertEquals(1 + 3, rows(list));
		assertEquals("Done, see you then.", text(row(list, 1), R.id.tv_blog_comment));
		assertEquals("RaviSeeds", text(row(list, 1), R.id.tv_blog_username));
		scrollToEndOfComments(list);
		// One more page adds two older comments at the end.
		assertEquals(1 + 5, rows(list));
		assertEquals("Five lakh, negotiable.", text(row(list, 4), R.id.tv_blog_comment));
		assertEquals("What is the asking price?", text(row(list, 5), R.id.tv_blog_comment));

		blog.findViewById(R.id.call).performClick();
		// Calling asks for confirmation first; only the dialog's positive button starts the dial
		// intent.
		assertEquals("Dial", click(DialogInterface.BUTTON_POSITIVE));
		Intent call = shadowOf(blog).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:9876500001", call.getDataString());
		blog.findViewById(R.id.sendsms).performClick();
		assertEquals("9876500001", shadowOf(blog).getNextStartedActivity().getStringExtra("address"));
		blog.findViewById(R.id.sendemail).performClick();
		// The e-mail intent is wrapped in a chooser, so the address is read from its EXTRA_INTENT.
		Intent mail = shadowOf(blog).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("asha@members.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		blog.findViewById(R.id.sendwhatsapp).performClick();
		// The WhatsApp button reports through a toast instead of starting an activity.
		assertEquals("WhatsApp doesn't support.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myBlogsTabDeletesAPostAfterConfirming() throws Exception {
		BlogTab tab = blogTab(WRITER);
		// The post is made through the webservice before the own-posts tab loads, so it is the
		// newest row there.
		String id = addPost(tab, "Test post to delete");
		try {
			tab.getTabHost().setCurrentTab(1);
			Activity mine = tab.getLocalActivityManager().getActivity("Second");
			ListView list = list(mine);
			assertEquals("Test post to delete", text(row(list, 0), R.id.tv_blog_title));
			row(list, 0).findViewById(R.id.iv_del).performClick();
			// The negative button closes the confirmation without deleting.
			assertEquals("Do you want to delete the current blog?", click(DialogInterface.BUTTON_NEGATIVE));
			assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
			row(list, 0).findViewById(R.id.iv_del).performClick();
			click(DialogInterface.BUTTON_POSITIVE);
			// A confirmed delete makes the own-posts screen start another activity, a reloaded
			// BlogTab.
			Kcma.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
			BlogTab reloaded = Kcma.next(mine, BlogTab.class);
			Activity all = reloaded.getLocalActivityManager().getActivity("First");
			// The first tab is scrolled to its end before switching, so its loads do not overlap
			// the check below.
			scrollToEnd(all, list(all));
			reloaded.getTabHost().setCurrentTab(1);
			Activity after = reloaded.getLocalActivityManager().getActivity("Second");
			scrollToEnd(after, after.findViewById(R.id.infinite_listview_infinitescrolllistview));
			// WRITER has no other posts, so zero rows shows the delete reached the server.
			assertEquals(0, rows(after.findViewById(R.id.infinite_listview_infinitescrolllistview)));
			// Clearing the id stops the finally block from deleting the post a second time.
			id = null;
		} finally {
			if (id != null) {
				deletePost(tab, id);
			}
		}
	}

	@Test
	public void addBlogPostIsListed() throws Exception {
		BlogTab tab = blogTab(WRITER);
		tab.findViewById(R.id.btn_addblog).performClick();
		AddBlogActivity add = Kcma.next(tab, AddBlogActivity.class);
		// The date box is filled with today's date in dd/MM/yyyy form.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), ((EditText) add.findViewById(R.id.txt_blogdate)).getText().toString());
		((EditText) add.findViewById(R.id.txt_blogtitle)).setText("Test tiller for sale");
		((EditText) add.findViewById(R.id.txt_blogdescription)).setText("Power tiller, 8 HP.");
		add.findViewById(R.id.btn_save).performClick();
		// A saved post closes the add screen; its id is then read from the application's KcmaData.
		Kcma.waitFor(() -> add.isFinishing());
		String id = ((KcmaData) add.getApplication()).getAddBlogid();
		try {
			assertEquals("Blog successfully added", ShadowToast.getTextOfLatestToast());
			BlogTab reloaded = Kcma.next(tab, BlogTab.class);
			View newest = row(list(reloaded.getLocalActivityManager().getActivity("First")), 0);
			assertEquals("Test tiller for sale", text(newest, R.id.tv_blog_title));
			assertEquals("Power tiller, 8 HP.", text(newest, R.id.tv_blog_description));
			assertEquals("MeeraFarms", text(newest, R.id.tv_blog_name));
		} finally {
			// The id may be null if saving failed, and then there is nothing to delete.
			if (id != null) {
				deletePost(tab, id);
			}
		}
	}

	@Test
	public void blogSettingsMarksEveryBlogRead() {
		BlogTab tab = blogTab(WRITER);
		tab.findViewById(R.id.btn_settingblog).performClick();
		BlogSettings settings = Kcma.next(tab, BlogSettings.class);
		// Marking all as read closes the settings screen and starts a reloaded BlogTab.
		settings.findViewById(R.id.btn_markread).performClick();
		Kcma.waitFor(() -> settings.isFinishing());
		assertEquals("All blogs marked as read", ShadowToast.getTextOfLatestToast());
		BlogTab reloaded = Kcma.next(tab, BlogTab.class);
		ListView list = list(reloaded.getLocalActivityManager().getActivity("First"));
		// Only the first page is checked, since list waits for that page alone; #ff4c4c is the
		// color read posts get.
		for (int i = 0; i < rows(list); i++) {
			assertEquals(Color.parseColor("#ff4c4c"), ((TextView) row(list, i).findViewById(R.id.tv_blog_title)).getCurrentTextColor());
		}
	}
}
