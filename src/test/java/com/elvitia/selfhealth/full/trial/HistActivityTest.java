/*
 * Robolectric tests for the history screen, which compares a person's newest stored record with an
 * earlier date's record and lets the user pick the person and the date. Each test first writes
 * rows straight through BodyHealthDao with storePerson or storeAnn. It then opens the screen the
 * way the menu or the results screen does, drains the main looper with idle so posted work runs,
 * and reads the shown text views. The tests cover metric, UK and US units, each person's own
 * status messages, deleting a date only when three or more are stored, page turning, and where
 * back leads.
 */
package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The history screen, opened from the menu and from the results screen. */
@RunWith(RobolectricTestRunner.class)
public class HistActivityTest {

	/** Stores a metric person, one record per {days ago, grams, waist cm}, oldest first. */
	private static void storePerson(String name, int[][] records, String[] bmis, String[] bfps, int status) {
		// The person's name row is written before the records, dated today, with every flag zero
		// (metric, as the doc comment says).
		BodyHealthDao dao = StartTest.openDao();
		dao.insertPersonName(StartTest.dayNumber(0), name, 0, 0, 0);
		for (int i = 0; i < records.length; i++) {
			// The days-ago count is negated before it is passed to dayNumber. The status argument
			// fills both status columns, and the tests read it back as the message choice: 1 gives
			// the within messages and 2 the above messages.
			dao.insertPersonalEu(StartTest.dayNumber(-records[i][0]), name, 30, 0, 0, 180, records[i][1],
					records[i][2], 17, 38, 0, 2, "1800", bmis[i], bfps[i], "2500", status, status);
		}
		dao.close();
	}

	private static void storeAnn(int count) {
		// Ann's full history, oldest first. Taking the last count rows keeps today's record in
		// every case: storeAnn(2) gives from = 1, so only the 7-day and 0-day rows are stored.
		int[][] all = { { 14, 84000, 95 }, { 7, 82000, 90 }, { 0, 80500, 85 } };
		String[] bmis = { "25.9", "25.3", "24.8" };
		String[] bfps = { "21.0", "20.1", "18.5" };
		// count must be 1 to 3; anything else gives a negative or too large start index for
		// copyOfRange.
		int from = 3 - count;
		storePerson("Ann", Arrays.copyOfRange(all, from, 3), Arrays.copyOfRange(bmis, from, 3),
				Arrays.copyOfRange(bfps, from, 3), 1);
	}

	private static void idle() {
		// Runs everything posted to the main looper so far without moving the clock, so the
		// screen's queued view updates are done before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screen as the menu's history button does. */
	private static HistActivity fromMenu() throws Exception {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.historyBtn).performClick();
		// awaitStart hands back the intent the menu's click started, so the screen gets exactly
		// the menu's extras.
		HistActivity hist = Robolectric.buildActivity(HistActivity.class, StartTest.awaitStart(menu)).setup().get();
		idle();
		return hist;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the first column of every row listEuDates returns for the name. The cursor and the DAO
	 * are closed before returning, and the order of the list is the query's own order.
	 */
	private static List<Integer> storedDates(String name) {
		BodyHealthDao dao = StartTest.openDao();
		Cursor cursor = dao.listEuDates(name);
		List<Integer> dates = new ArrayList<>();
		while (cursor.moveToNext()) {
			dates.add(cursor.getInt(0));
		}
		cursor.close();
		dao.close();
		return dates;
	}

	@Test
	public void fromTheMenuTheLatestRecordIsComparedWithThePreviousDate() throws Exception {
		storeAnn(2);
		HistActivity hist = fromMenu();
		// Worked numbers for storeAnn(2): weight 80.5 - 82.0 = -1.5 kg, BMI 24.8 - 25.3 = -0.5
		// (shown as "-.5"), body fat 18.5 - 20.1 = -1.6 %, waist 85 - 90 = -5 cm.
		assertEquals("80.5 kg", text(hist, R.id.currentweight));
		assertEquals("82.0 kg", text(hist, R.id.historyweight));
		assertEquals("25.3", text(hist, R.id.historybmi));
		assertTrue(text(hist, R.id.bmidifftext).startsWith(hist.getString(R.string.bmidecreased) + "  -.5"));
		assertTrue(text(hist, R.id.weightdifftext).startsWith(hist.getString(R.string.bwtdecreased) + "  -1.5kg"));
		assertTrue(text(hist, R.id.bfpdifftext).startsWith(hist.getString(R.string.bfpdecreased) + "  -1.6%"));
		assertTrue(text(hist, R.id.waistdifftext).startsWith(hist.getString(R.string.waistdecreased) + "  -5cm"));
	}

	@Test
	public void fromTheResultsTheCurrentValuesAreComparedAndBackReturnsThere() throws Exception {
		storeAnn(2);
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.resultBtn).performClick();
		CalcResult result = Robolectric.buildActivity(CalcResult.class, StartTest.awaitStart(menu)).setup().get();
		// Waits for CalcResult to set historyTouchField, polling every 50 ms for at most 100
		// rounds and draining the looper each time. The radio click below needs that field in
		// place.
		for (int i = 0; i < 100 && result.historyTouchField == null; i++) {
			Thread.sleep(50);
			idle();
		}
		result.findViewById(R.id.radio5).performClick();
		Intent opened = StartTest.awaitStart(result);
		// 8 in DATABUNDLE marks an opening from the results screen. The back key must later send
		// the same value and BMISTAT back to CalcResult.
		assertEquals(8, opened.getIntExtra("DATABUNDLE", 0));
		HistActivity hist = Robolectric.buildActivity(HistActivity.class, opened).setup().get();
		idle();
		assertEquals("80.5 kg", text(hist, R.id.currentweight));
		assertEquals("82.0 kg", text(hist, R.id.historyweight));
		assertTrue(text(hist, R.id.waistdifftext).startsWith(hist.getString(R.string.waistdecreased) + "  -5cm"));

		// Back is given as a raw key event because the screen handles the back key in onKeyDown.
		hist.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(hist).getNextStartedActivity();
		assertEquals(CalcResult.class.getName(), back.getComponent().getClassName());
		assertEquals("Ann", back.getStringExtra("NAME"));
		assertEquals(8, back.getIntExtra("DATABUNDLE", 0));
		// Different defaults (-1 and -2) make the assert fail if either intent lacks BMISTAT.
		assertEquals(opened.getIntExtra("BMISTAT", -1), back.getIntExtra("BMISTAT", -2));
		assertTrue(hist.isFinishing());
	}

	@Test
	public void pickingAnotherNameShowsThatPersonsRecords() throws Exception {
		storeAnn(2);
		storePerson("Bob", new int[][] { { 5, 95000, 98 }, { 0, 93000, 98 } }, new String[] { "29.3", "28.7" },
				new String[] { "25.0", "24.2" }, 2);
		// Bob was stored last and is the one shown on opening, so position 0 of the name spinner
		// is Bob and position 1 is Ann.
		HistActivity hist = fromMenu();
		assertEquals("93.0 kg", text(hist, R.id.currentweight));
		assertEquals("95.0 kg", text(hist, R.id.historyweight));
		// Bob's waist is 98 cm on both dates. With no change, only the plain waist text shows,
		// with no difference appended.
		assertEquals(hist.getString(R.string.waistmain), text(hist, R.id.waistdifftext));

		// Changing the name must reload both the records and the status-based messages for that
		// person.
		hist.nameSpinner.setSelection(1);
		idle();
		assertEquals("Ann", hist.nameSpinner.getSelectedItem());
		assertEquals("80.5 kg", text(hist, R.id.currentweight));
		assertEquals("82.0 kg", text(hist, R.id.historyweight));
		assertTrue(text(hist, R.id.weightdifftext).startsWith(hist.getString(R.string.bwtdecreased) + "  -1.5kg"));
		// Ann's own status (within), not Bob's (above), picks the messages.
		assertTrue(text(hist, R.id.bmidifftext).endsWith(hist.getString(R.string.butwithin)));

		// Back on Bob, his own status (above) picks the messages again.
		hist.nameSpinner.setSelection(0);
		idle();
		assertTrue(text(hist, R.id.bmidifftext).endsWith(hist.getString(R.string.bmiabove)));
	}

	@Test
	public void pickingAnotherDateComparesWithThatDatesRecord() throws Exception {
		storeAnn(3);
		HistActivity hist = fromMenu();
		// One spinner entry per stored date. Position 0 is today and position 2 is the oldest, 14
		// days ago.
		assertEquals(3, hist.dateSpinner.getCount());

		hist.dateSpinner.setSelection(2);
		idle();
		assertEquals("84.0 kg", text(hist, R.id.historyweight));
		// Against the oldest record: 80.5 - 84.0 = -3.5 kg.
		assertTrue(text(hist, R.id.weightdifftext).startsWith(hist.getString(R.string.bwtdecreased) + "  -3.5kg"));

		hist.dateSpinner.setSelection(1);
		idle();
		assertEquals("82.0 kg", text(hist, R.id.historyweight));
		assertTrue(text(hist, R.id.weightdifftext).startsWith(hist.getString(R.string.bwtdecreased) + "  -1.5kg"));
		// A toast confirms that a past record is displayed. Choosing today's date gives a
		// different toast, because that record holds the current values.
		assertEquals(hist.getString(R.string.hisdisplayed), ShadowToast.getTextOfLatestToast());

		// The newest date holds the current values themselves.
		hist.dateSpinner.setSelection(0);
		idle();
		assertEquals(hist.getString(R.string.curdisplayed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteWithThreeDatesRemovesTheChosenDateAndThenRefuses() throws Exception {
		storeAnn(3);
		HistActivity hist = fromMenu();
		// With three dates the button opens a confirmation dialog and a toast; nothing is deleted
		// until the positive button is pressed.
		hist.findViewById(R.id.deleteBtn).performClick();
		assertTrue(hist.dialog.isShowing());
		assertEquals(hist.getString(R.string.readytodelete), ShadowToast.getTextOfLatestToast());

		hist.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The date compared on opening (7 days ago) is the one removed. Today and the 14-day
		// record remain, and the view switches to the 84.0 kg record.
		assertEquals(List.of(StartTest.dayNumber(0), StartTest.dayNumber(-14)), storedDates("Ann"));
		assertEquals(2, hist.dateSpinner.getCount());
		assertEquals("84.0 kg", text(hist, R.id.historyweight));

		// Two dates are left now, too few to delete one.
		hist.findViewById(R.id.deleteBtn).performClick();
		// The same dialog field is checked; with only two dates left it is not shown again and the
		// refusal toast appears instead.
		assertFalse(hist.dialog.isShowing());
		assertEquals(hist.getString(R.string.lessthanthree), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteWithFewerThanThreeDatesOnlySaysWhyNot() throws Exception {
		// Ann has one record while Bob has three. Ann is still refused after she is picked, so the
		// three-date rule counts only the selected person's dates.
		storeAnn(1);
		storePerson("Bob", new int[][] { { 9, 96000, 101 }, { 5, 95000, 100 }, { 0, 93000, 98 } },
				new String[] { "29.6", "29.3", "28.7" }, new String[] { "25.3", "25.0", "24.2" }, 1);
		HistActivity hist = fromMenu();
		hist.nameSpinner.setSelection(1);
		idle();
		hist.findViewById(R.id.deleteBtn).performClick();
		assertFalse(hist.dialog.isShowing());
		assertEquals(hist.getString(R.string.lessthanthree), ShadowToast.getTextOfLatestToast());
		// The refused delete leaves Ann's single record in storage.
		assertEquals(1, storedDates("Ann").size());
	}

	@Test
	public void imperialRecordsAreComparedInTheirOwnUnits() throws Exception {
		BodyHealthDao dao = StartTest.openDao();
		// The third argument to insertPersonName is 1 for this UK person and 2 for the US person
		// below.
		dao.insertPersonName(StartTest.dayNumber(0), "Cal", 0, 1, 0);
		dao.insertPersonalUk(StartTest.dayNumber(-7), "Cal", 40, 0, 1, 5, 11, 13, 2, 36, 7, 15, 40, 2, "1900", "25.7",
				"22.0", "2600", 2, 2);
		dao.insertPersonalUk(StartTest.dayNumber(0), "Cal", 40, 0, 1, 5, 11, 12, 9, 34, 7, 15, 40, 2, "1880", "24.7",
				"21.0", "2550", 1, 1);
		dao.close();
		HistActivity hist = fromMenu();
		// UK weights are shown in stones and pounds. The difference is worked in pounds: 13 st 2 =
		// 184 lbs and 12 st 9 = 177 lbs, so -7 lbs.
		assertEquals("12st 9lbs", text(hist, R.id.currentweight));
		assertEquals("13st 2lbs", text(hist, R.id.historyweight));
		assertTrue(text(hist, R.id.weightdifftext).startsWith(hist.getString(R.string.bwtdecreased) + "  -7lbs"));
		assertTrue(text(hist, R.id.waistdifftext).startsWith(hist.getString(R.string.waistdecreased) + "  -2ins"));

		dao = StartTest.openDao();
		// Dee is stored after Cal, so the second fromMenu opens on Dee.
		dao.insertPersonName(StartTest.dayNumber(0), "Dee", 1, 2, 0);
		dao.insertPersonalUs(StartTest.dayNumber(-7), "Dee", 35, 1, 2, 65, 160, 33, 6, 13, 40, 2, "1500", "26.6",
				"30.0", "2000", 2, 2);
		dao.insertPersonalUs(StartTest.dayNumber(0), "Dee", 35, 1, 2, 65, 150, 31, 6, 13, 40, 2, "1480", "24.9",
				"28.5", "1950", 1, 1);
		dao.close();
		hist = fromMenu();
		assertEquals("150 lbs", text(hist, R.id.currentweight));
		assertEquals("160 lbs", text(hist, R.id.historyweight));
		// US values: 150 - 160 = -10 lbs, waist 31 - 33 = -2 in, body fat 28.5 - 30.0 = -1.5 %.
		assertTrue(text(hist, R.id.weightdifftext).startsWith(hist.getString(R.string.bwtdecreased) + "  -10lbs"));
		assertTrue(text(hist, R.id.waistdifftext).startsWith(hist.getString(R.string.waistdecreased) + "  -2ins"));
		assertTrue(text(hist, R.id.bfpdifftext).startsWith(hist.getString(R.string.bfpdecreased) + "  -1.5%"));
	}

	@Test
	public void nextAndPreviousTurnThePagesAndBackFromTheMenuOnlyCloses() throws Exception {
		storeAnn(2);
		HistActivity hist = fromMenu();
		// Button01 moves the flipper forward one page and Button02 moves it back.
		hist.findViewById(R.id.Button01).performClick();
		assertEquals(1, hist.viewFlipper.getDisplayedChild());
		hist.findViewById(R.id.Button02).performClick();
		assertEquals(0, hist.viewFlipper.getDisplayedChild());

		hist.findViewById(R.id.mainbackbtn).performClick();
		assertTrue(hist.isFinishing());
		// Opened from the menu, back only finishes the screen and starts nothing; opened from the
		// results, it starts CalcResult again.
		assertNull(shadowOf(hist).getNextStartedActivity());
	}
}
