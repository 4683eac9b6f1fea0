/*
 * Robolectric tests of the directory, entered through the Directory tile after signing in. A
 * tapped tree node opens DirectoryActivity.dialog, whose TabHost holds an organisations tab and an
 * individuals tab. Their rows open DirectoryDetailActivity or IndividualDirectoryDetailActivity,
 * and detail rows open IndividualDirectroyOrgActivity. Each helper waits for an adapter or text
 * before returning, since every list loads asynchronously. The screen a row starts is found
 * through the activity that owns the list.
 */
package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The directory tree, its organisation and individual tabs, their filters and details. */
@RunWith(KcmaTestRunner.class)
@Config(shadows = {RealTabs.TabHost.class, RealTabs.TabSpec.class, RealTabs.LocalActivities.class})
public class DirectoryTest {

	@Test
	public void organisationOpensItsAddressContactsAndContact() {
		DirectoryActivity directory = openDirectory();
		ListView tree = directory.findViewById(R.id.listview_directory_area);
		// The tree holds four nodes, read from the adapter without scrolling.
		assertEquals(4, tree.getAdapter().getCount());
		assertEquals("Manufacturers", Kcma.text(tree, 0, R.id.text));
		assertEquals("Traders", Kcma.text(tree, 3, R.id.text));
		// Node 0's dialog opens on its organisations tab, which holds two rows.
		ListView organisations = list(open(directory, 0), 0);
		assertEquals(2, organisations.getAdapter().getCount());
		assertEquals("Green Valley Seeds", Kcma.text(organisations, 1, R.id.tv_org_item));
		assertEquals("Nashik", Kcma.text(organisations, 1, R.id.tv_place));

		organisations.performItemClick(null, 0, 0);
		// The detail screen is started by the tab's own activity, reached through the list's
		// context, not by DirectoryActivity.
		DirectoryDetailActivity detail = Kcma.next((Activity) organisations.getContext(), DirectoryDetailActivity.class);
		ListView rows = detail.findViewById(R.id.dir_listdetaail);
		Kcma.waitFor(() -> rows.getAdapter() != null);
		// Row 0 holds the organisation's address; rows 1 and 2 are its contacts.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Kaveri Farm Tools Ltd", Kcma.text(rows, 0, R.id.txt_organisationnamedetailstext));
		assertEquals("12 Mill Road", Kcma.text(rows, 0, R.id.txt_AddressdetailsText));
		assertEquals("411001", Kcma.text(rows, 0, R.id.txt_PostCodedetailsText));
		assertEquals("Meera Joshi", Kcma.text(rows, 1, R.id.txt_ContactNamedetailstextOrg));
		// A contact without a Facebook entry has that row hidden.
		assertEquals(View.GONE, rows.getAdapter().getView(2, null, rows).findViewById(R.id.rl_FacebookOrg).getVisibility());

		rows.getAdapter().getView(0, null, rows).findViewById(R.id.txt_Telephonedetailstext).performClick();
		// Calling asks for confirmation; idling the main looper lets the positive button's click
		// start the call.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(detail).getNextStartedActivity();
		// Here the phone is called directly with ACTION_CALL, unlike the dial intent on the blog
		// screen.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-5550101", call.getDataString());
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.txt_EmailTextOrg).performClick();
		// E-mail goes through a chooser, so the address is read from its EXTRA_INTENT.
		Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("meera@kaveri.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Tapping a contact row opens that contact on its own screen.
		rows.performItemClick(null, 2, 2);
		IndividualDirectroyOrgActivity contact = Kcma.next(detail, IndividualDirectroyOrgActivity.class);
		assertEquals("Anil Patil", text(contact, R.id.txt_ContactNamedetailstext));
		assertEquals("Service Engineer", text(contact, R.id.txt_DesignationText));
		assertEquals("9811100002", text(contact, R.id.txt_MobileNumbertext));
		assertEquals("anil.kaveri", text(contact, R.id.txt_SkypeIdText));
	}

	@Test
	public void individualOpensTheContactWithItsOrganisation() {
		// Tab 1 of the node 0 dialog lists individuals.
		ListView individuals = list(open(openDirectory(), 0), 1);
		assertEquals(3, individuals.getAdapter().getCount());
		assertEquals("Sunita Pawar", Kcma.text(individuals, 2, R.id.tv_directory_item));

		individuals.performItemClick(null, 2, 2);
		IndividualDirectoryDetailActivity contact = Kcma.next((Activity) individuals.getContext(),
				IndividualDirectoryDetailActivity.class);
		// The contact's fields load asynchronously; a non-empty name marks the load as done.
		Kcma.waitFor(() -> text(contact, R.id.txt_ind_contactname).length() > 0);
		assertEquals("Sunita Pawar", text(contact, R.id.txt_ind_contactname));
		assertEquals("Director", text(contact, R.id.txt_ind_designation));
		assertEquals("sunita@greenvalley.example", text(contact, R.id.txt_ind_email));
		assertEquals("Green Valley Seeds", text(contact, R.id.txt_ind_organisation));
		assertEquals("422001", text(contact, R.id.txt_ind_postcode));
	}

	@Test
	public void filtersNarrowOrganisationsAndIndividualsByName() {
		TabHost tabs = open(openDirectory(), 0);
		ListView organisations = list(tabs, 0);
		// Upper-case "VALLEY" still matches, so the organisation filter ignores case; type waits
		// until exactly one row remains.
		type(organisations, R.id.et_search, "VALLEY", 1);
		assertEquals("Green Valley Seeds", Kcma.text(organisations, 0, R.id.tv_org_item));
		assertEquals("Nashik", Kcma.text(organisations, 0, R.id.tv_place));
		// Clearing the box brings back both organisations.
		type(organisations, R.id.et_search, "", 2);

		ListView individuals = list(tabs, 1);
		// "pa" leaves two individuals, which shows the filter matches within names and not only at
		// their start.
		type(individuals, R.id.et_searchind, "pa", 2);
		assertEquals("Anil Patil", Kcma.text(individuals, 0, R.id.tv_directory_item));
		// Position 1 is counted in the filtered list, so the id is that of the second match.
		individuals.performItemClick(null, 1, 1);
		Intent open = shadowOf((Activity) individuals.getContext()).getNextStartedActivity();
		assertEquals("303", open.getStringExtra("id"));
	}

	@Test
	public void aSecondLoadShowsItsOwnPlacesAndDesignations() {
		DirectoryActivity directory = openDirectory();
		// Node 0 is opened first so that node 3's list is a second load in the same directory.
		open(directory, 0);
		// Node 3's organisation shows its own place, not one from node 0's list.
		ListView traders = list(open(directory, 3), 0);
		assertEquals(1, traders.getAdapter().getCount());
		assertEquals("Deccan Traders", Kcma.text(traders, 0, R.id.tv_org_item));
		assertEquals("Hubli", Kcma.text(traders, 0, R.id.tv_place));

		detail("201");
		// Detail 202 is loaded after 201, so its designation shows it was built from its own data.
		ListView rows = detail("202");
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("Director", Kcma.text(rows, 1, R.id.txt_DesignationTextOrg));
	}

	/** A list that fails to load is told, and not built from the one loaded before it. */
	@Test
	public void aFailedLoadIsToldAndShowsNoEarlierList() {
		IndividualDirectroyActivity shown = Robolectric.buildActivity(IndividualDirectroyActivity.class,
				new Intent().putExtra("id", "1")).setup().get();
		// The first list is loaded online and its progress dialog closed before going offline.
		Kcma.waitFor(() -> !shown.pd.isShowing());
		Kcma.offline(() -> {
			IndividualDirectroyActivity failed = Robolectric.buildActivity(IndividualDirectroyActivity.class,
					new Intent().putExtra("id", "4")).setup().get();
			Kcma.waitFor(() -> !failed.pd.isShowing());
			assertEquals("Internal server error.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// The failed screen has no adapter, not the list loaded for id 1.
			assertNull(((ListView) failed.findViewById(R.id.order_list)).getAdapter());
		});
	}

	/** Signs in as a member with every section and taps the Directory tile. */
	private static DirectoryActivity openDirectory() {
		// This member has every section, so the Directory tile is present.
		Dashboard dashboard = Kcma.signIn(Kcma.PHONE, Kcma.PASSWORD);
		DirectoryActivity directory = Kcma.openTile(dashboard, "Directory", DirectoryActivity.class);
		ListView tree = directory.findViewById(R.id.listview_directory_area);
		// The tree loads asynchronously; an adapter marks it ready.
		Kcma.waitFor(() -> tree.getAdapter() != null);
		return directory;
	}

	/** Taps a node of the tree and waits for its organisation tab, the one the dialog opens on. */
	private static TabHost open(DirectoryActivity directory, int node) {
		ListView tree = directory.findViewById(R.id.listview_directory_area);
		tree.performItemClick(null, node, node);
		// DirectoryActivity.dialog is a static field, so it holds the dialog of the last node
		// tapped.
		TabHost tabs = DirectoryActivity.dialog.findViewById(android.R.id.tabhost);
		// Waits for the organisations tab, the one the dialog opens on, before returning.
		list(tabs, 0);
		return tabs;
	}

	/** Shows a tab (0 organisations, 1 individuals) and returns its list once loaded. */
	private static ListView list(TabHost tabs, int tab) {
		// The tab is selected first because getCurrentView returns the shown tab's view.
		tabs.setCurrentTab(tab);
		// Each tab keeps its list under its own id.
		ListView list = tabs.getCurrentView().findViewById(tab == 0 ? R.id.order_list_organisation : R.id.order_list);
		Kcma.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private static ListView detail(String id) {
		Intent intent = new Intent().putExtra("id", id);
		// Builds the detail screen for an id directly, without passing through the tree.
		ListView rows = Robolectric.buildActivity(DirectoryDetailActivity.class, intent).setup().get()
				.findViewById(R.id.dir_listdetaail);
		Kcma.waitFor(() -> rows.getAdapter() != null);
		return rows;
	}

	private static void type(ListView list, int box, String text, int rows) {
		((EditText) ((Activity) list.getContext()).findViewById(box)).setText(text);
		// The expected count is itself the check: a filter yielding another number never ends the
		// wait.
		Kcma.waitFor(() -> list.getAdapter().getCount() == rows);
	}


	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
