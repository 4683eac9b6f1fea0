/*
 * Checks the events calendar end to end: a member signs in or the screen is built directly, the
 * test waits until the Caldroid calendar fragment appears, then reads its marked dates or turns it
 * to a month and clicks a day's cell. Loads run on real background threads polled with
 * Kcma.waitFor, or in one test on a PausedExecutorService so the test decides when they run. One
 * test replaces the JVM-wide default time zone, so the zone in force before it is put back after
 * every test.
 */
package com.evsarex.androidkcma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.DateGridFragment;

import hirondelle.date4j.DateTime;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The events calendar marks event dates; a marked date opens that day's events. */
@RunWith(KcmaTestRunner.class)
public class EventsTest {
	/**
	 * JUnit builds a new instance for every test, so this holds the default zone as it was before
	 * that test changed it.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		// setDefault is global to the JVM, so without this the altered zone would carry into later
		// tests.
		TimeZone.setDefault(zone);
	}

	@Test
	public void markedDateOpensThatDaysEvents() {
		Dashboard dashboard = Kcma.signIn(Kcma.PHONE_FEW, Kcma.PASSWORD_FEW);
		EventsActivity events = Kcma.openTile(dashboard, "Events", EventsActivity.class);
		tap(calendar(events), new DateTime(2026, 12, 22, 0, 0, 0, 0));

		EventDetailActivity detail = Kcma.next(events, EventDetailActivity.class);
		ListView list = detail.findViewById(R.id.event_listdetaail);
		// The detail loads in the background, so its adapter stays null until the load posts back.
		Kcma.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Seed quality workshop", Kcma.text(list, 0, R.id.tv_namedetail));
		assertEquals("Krishi Bhavan, Nashik", Kcma.text(list, 0, R.id.tv_venuedetail));
		assertEquals("22/12/2026 09:30", Kcma.text(list, 0, R.id.tv_fromdatedetail));
		assertEquals("23/12/2026 17:00", Kcma.text(list, 0, R.id.tv_todatedetail));
		assertEquals("Traders meet", Kcma.text(list, 1, R.id.tv_namedetail));
	}

	/** Marked on their own days even where the clocks go forward an hour between today and them. */
	@Test
	public void eventDatesAreMarkedAndAnUnmarkedDateOpensNothing() {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		// A zone with no base offset whose daylight time (one hour, the SimpleTimeZone default)
		// starts at midnight tomorrow and ends on the first of the month before tomorrow's.
		// Example: if tomorrow is 15 June, clocks go forward on 15 June at 00:00 and back on 1 May
		// of the next year; for January the + 11 and % 12 wrap the end month to December.
		TimeZone.setDefault(new SimpleTimeZone(0, "Forward tomorrow", tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE), 0, 0,
				(tomorrow.get(Calendar.MONTH) + 11) % 12, 1, 0, 0));
		EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
		CaldroidFragment calendar = calendar(events);
		DateTime lastDay = new DateTime(2027, 1, 8, 0, 0, 0, 0);
		assertEquals(new HashSet<>(Arrays.asList(new DateTime(2026, 12, 18, 0, 0, 0, 0), new DateTime(2026, 12, 22, 0, 0, 0, 0),
				new DateTime(2026, 12, 23, 0, 0, 0, 0), lastDay)), calendar.getBackgroundForDateTimeMap().keySet());
		assertEquals(calendar.getTextColorForDateTimeMap().keySet(), calendar.getBackgroundForDateTimeMap().keySet());
		assertEquals(R.color.white, (int) calendar.getTextColorForDateTimeMap().get(lastDay));

		// 19 December has no event, so tapping it must start nothing.
		tap(calendar, new DateTime(2026, 12, 19, 0, 0, 0, 0));
		assertNull(shadowOf(events).getNextStartedActivity());
	}

	/** A failed load is told, not taken for the last good one; rotating while loading neither leaks the dialog nor crashes. */
	@Test
	public void failedLoadIsToldAndRotationWhileLoadingIsSafe() {
		PausedExecutorService background = new PausedExecutorService();
		// From here on AsyncTask work waits in background until runAll, which runs it on the test
		// thread.
		ShadowPausedAsyncTask.overrideExecutor(background);
		EventsActivity loaded = Robolectric.buildActivity(EventsActivity.class).setup().get();
		// The first load succeeds, so the failed loads below have an earlier good result they
		// could show instead.
		background.runAll();
		calendar(loaded);
		Kcma.offline(() -> {
			EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
			assertToldOfFailure(background);
			assertNull(events.getSupportFragmentManager().findFragmentById(R.id.calendar1));
			EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, new Intent().putExtra("date", "12/22/2026"))
					.setup().get();
			assertToldOfFailure(background);
			assertNull(((ListView) detail.findViewById(R.id.event_listdetaail)).getAdapter());
		});
		ActivityController<EventsActivity> rotated = Robolectric.buildActivity(EventsActivity.class).setup();
		// The rotated screen's load is still queued, so this is its loading dialog, still showing.
		Dialog loading = ShadowDialog.getLatestDialog();
		rotated.recreate();
		assertFalse(loading.isShowing());
		// Runs both the old screen's load and the new one's; the recreated screen must still get
		// its calendar.
		background.runAll();
		calendar(rotated.get());
	}

	/** Runs the screen's load; its dialog closes and the member is told. */
	private static void assertToldOfFailure(PausedExecutorService background) {
		// Taken before runAll, while the load is queued, so this is the screen's loading dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		background.runAll();
		// runAll only runs the background part; idling delivers the result on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		assertEquals("Internal server error.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}

	/** The calendar, once the event dates are loaded and it is shown. */
	private static CaldroidFragment calendar(EventsActivity events) {
		Kcma.waitFor(() -> events.getSupportFragmentManager().findFragmentById(R.id.calendar1) != null);
		return (CaldroidFragment) events.getSupportFragmentManager().findFragmentById(R.id.calendar1);
	}

	/** Turns to the day's month and taps its cell. */
	private static void tap(CaldroidFragment calendar, DateTime day) {
		calendar.moveToDate(new Date(day.getMilliseconds(TimeZone.getDefault())));
		shadowOf(Looper.getMainLooper()).idle();
		// The pager's current position modulo NUMBER_OF_PAGES picks which of the reused month
		// fragments is on screen.
		DateGridFragment month = calendar.getFragments()
				.get(calendar.getDateViewPager().getCurrentItem() % CaldroidFragment.NUMBER_OF_PAGES);
		// DateTime compares by value, so this finds the day's cell; the day must be in the shown
		// month's grid.
		int cell = month.getGridAdapter().getDatetimeList().indexOf(day);
		month.getGridView().performItemClick(month.getGridView().getChildAt(cell), cell, cell);
	}
}
