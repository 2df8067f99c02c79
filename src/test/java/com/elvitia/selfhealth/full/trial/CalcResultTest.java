/*
 * Robolectric tests for the results screen, reached as the app reaches it: through Measurement's
 * Calculate for a new or stored person, or through the main menu's results button. idle sleeps and
 * then drains the main looper in 50 ms rounds, open polls until saveButton is bound, and save
 * clicks Save and waits for the store. The tests check the shown values, unit switching, and what
 * a save writes through BodyHealthDao, including the duplicate name dialog. They also check the
 * screen and DATABUNDLE each mode button and touch field opens, page turning, speech, and back
 * navigation.
 */
package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The results screen, opened with the extras Measurement's Calculate and the menu build. */
@RunWith(RobolectricTestRunner.class)
public class CalcResultTest {

	/**
	 * Each round waits 50 ms of real time and then runs whatever the main looper has ready, so
	 * results posted during the wait are picked up.
	 */
	static void idle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The Calculate click starts CalcResult; StartTest.awaitStart hands back the Intent it was
	 * started with.
	 */
	static Intent calculate(Measurement m) throws InterruptedException {
		m.findViewById(R.id.calculateBtn).performClick();
		return StartTest.awaitStart(m);
	}

	/**
	 * A new man of 30 ("User", metric) as PersonalDetails' Enter hands him to Measurement; there the
	 * measurements are picked and Calculate is pressed.
	 */
	static Intent newPersonResult(String weightKg, String waistCm) throws InterruptedException {
		Intent entered = MeasurementTest.newPersonIntent(0, "Male");
		Measurement m = MeasurementTest.open(entered);
		MeasurementTest.pick(m, R.id.weightSpinnerSt, weightKg);
		// In metric, the second weight spinner adds half a kilogram. "80" with "5" gives the 80.5
		// kg current weight and the 80500 stored weight checked later.
		MeasurementTest.pick(m, R.id.weightSpinnerLbsGms, "5");
		// Spinners named for stones, feet and inches take kilograms and centimetres here: a 180 cm
		// height, and the waist spinner takes the waistCm argument.
		MeasurementTest.pick(m, R.id.heightSpinnerFt, "180");
		MeasurementTest.pick(m, R.id.waistSpinnerIn, waistCm);
		MeasurementTest.pick(m, R.id.neckSpinnerIns, "38");
		MeasurementTest.pick(m, R.id.wristSpinnerIns, "17");
		MeasurementTest.pick(m, R.id.hipSpinnerIns, "100");
		return calculate(m);
	}

	/** Opens the screen and waits for its delayed bindViews. */
	static CalcResult open(Intent intent) throws InterruptedException {
		CalcResult result = Robolectric.buildActivity(CalcResult.class, intent).setup().get();
		// Polls at most 40 rounds (about two seconds); saveButton stays null until bindViews has
		// run.
		for (int i = 0; i < 40 && result.saveButton == null; i++) {
			idle(1);
		}
		return result;
	}

	static void save(CalcResult result) throws InterruptedException {
		result.findViewById(R.id.saveButton).performClick();
		// Waits ten rounds, about half a second, for the store and its toast.
		idle(10);
	}

	static String text(CalcResult r, int id) {
		return ((TextView) r.findViewById(id)).getText().toString();
	}

	@Test
	public void itShowsTheResultsComputedFromTheMeasurements() throws Exception {
		// 80 kg plus the half kilogram is 80.5 kg, and the lean 62.9 plus the fat 17.6 add up to
		// that current weight.
		CalcResult r = open(newPersonResult("80", "85"));
		assertEquals("BMI: 24.8", text(r, R.id.bmiResult));
		assertEquals("Status: Normal", text(r, R.id.bmiStatus));
		assertEquals("Body fat: 15.1%", text(r, R.id.bfpResult));
		assertEquals("Status: Healthy", text(r, R.id.bfpstatus));
		assertEquals("Fat weight: 17.6 kg", text(r, R.id.bfpweight));
		assertEquals("Lean weight: 62.9 kg", text(r, R.id.leanbw));
		assertEquals("Current weight: 80.5 kg", text(r, R.id.currbw));
		assertEquals("Basal metabolic rate: 1865 calories a day", text(r, R.id.bmrResult));
		assertEquals("2238 calories a day", text(r, R.id.dcrResult));
		// A new person can be saved, so Save is visible.
		assertEquals(View.VISIBLE, r.saveButton.getVisibility());
	}

	@Test
	public void theUnitButtonCyclesTheWeightsThroughUsUkAndMetric() throws Exception {
		// Bob is stored through StartTest and reached from the main menu rather than through
		// Measurement.
		StartTest.storeMetricPerson("Bob");
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.resultBtn).performClick();
		CalcResult r = open(StartTest.awaitStart(menu));
		assertEquals("2891 calories a day", text(r, R.id.dcrResult));
		// The unit buttons cycle metric, US, UK, then metric again. Only the button for the next
		// unit is shown, so each click is followed by a check that the following button appeared.
		assertTrue(r.imperialUsButton.isShown());

		r.imperialUsButton.performClick();
		idle(20);
		// US weights are whole pounds: lean 139 plus fat 39 gives the 178 current weight.
		assertEquals("Current weight: 178 lbs", text(r, R.id.currbw));
		assertEquals("Lean weight: 139 lbs", text(r, R.id.leanbw));
		assertEquals("Fat weight: 39 lbs", text(r, R.id.bfpweight));
		assertTrue(r.imperialUkButton.isShown());

		r.imperialUkButton.performClick();
		idle(20);
		// UK weights are split into stones and pounds.
		assertEquals("Current weight: 12 st 9 lbs", text(r, R.id.currbw));
		assertEquals("Fat weight: 2 st 10 lbs", text(r, R.id.bfpweight));
		assertTrue(r.metricButton.isShown());

		r.metricButton.performClick();
		idle(20);
		// Back in metric, the original one-decimal kilogram figures return.
		assertEquals("Current weight: 80.5 kg", text(r, R.id.currbw));
		assertEquals("Lean weight: 62.9 kg", text(r, R.id.leanbw));
		assertTrue(r.imperialUsButton.isShown());
	}

	@Test
	public void aNewPersonIsStoredWithTheNameAndTodaysRow() throws Exception {
		CalcResult r = open(newPersonResult("80", "85"));
		save(r);
		// The success toast is the string resource followed by a space and the saved name.
		assertEquals(r.getString(R.string.toastperssuccess) + " User", ShadowToast.getTextOfLatestToast());
		// Save hides itself after success, so it cannot be pressed a second time.
		assertEquals(View.GONE, r.saveButton.getVisibility());
		BodyHealthDao dao = StartTest.openDao();
		Cursor names = dao.listPersonNames();
		assertTrue(names.moveToFirst());
		// Column 1 holds the name, and exactly one name row exists after a single save.
		assertEquals("User", names.getString(1));
		assertEquals(0, names.getInt(2));
		assertEquals(1, names.getCount());
		names.close();
		Cursor row = dao.findLastEuRow();
		assertTrue(row.moveToFirst());
		assertEquals("User", row.getString(row.getColumnIndex("name")));
		// The row is dated today as given by StartTest.dayNumber(0). Weight is stored as an
		// integer, so 80.5 kg becomes 80500, while bmi, body fat and calories are stored as the
		// shown text.
		assertEquals(StartTest.dayNumber(0), row.getInt(row.getColumnIndex("date")));
		assertEquals(80500, row.getInt(row.getColumnIndex("weight")));
		assertEquals(100, row.getInt(row.getColumnIndex("hips")));
		assertEquals("24.8", row.getString(row.getColumnIndex("bmi")));
		assertEquals("15.1", row.getString(row.getColumnIndex("body_fat_perc")));
		assertEquals("2238", row.getString(row.getColumnIndex("calories")));
		row.close();
		dao.close();
	}

	@Test
	public void aStoredPersonGetsTodaysRowAddedThenUpdatedInTheStoredUnits() throws Exception {
		BodyHealthDao dao = StartTest.openDao();
		// Bob already has yesterday's metric row, so today's save adds a second row for him rather
		// than a new person.
		dao.insertPersonName(StartTest.dayNumber(-1), "Bob", 0, 0, 0);
		dao.insertPersonalEu(StartTest.dayNumber(-1), "Bob", 30, 0, 0, 180, 80500, 85, 17, 38, 0, 2,
				"1800", "24.8", "18", "2500", 2, 2);
		dao.close();
		Measurement m = MeasurementTest.fromMenu();
		// Only the kilogram spinner changes, and today's row ends up holding 82500.
		MeasurementTest.pick(m, R.id.weightSpinnerSt, "82");
		CalcResult r = open(calculate(m));
		assertEquals(View.VISIBLE, r.saveButton.getVisibility());
		// Viewing other units does not change the units the person is stored in.
		r.imperialUsButton.performClick();
		idle(10);
		save(r);
		// Saving while US units are displayed raises no format warning, and the row goes to the
		// metric table; no US row exists afterwards.
		assertFalse(r.formatWarningDialog.isShowing());
		dao = StartTest.openDao();
		Cursor rows = dao.listEuDates("Bob");
		// The two rows are yesterday's and today's.
		assertEquals(2, rows.getCount());
		rows.close();
		Cursor today = dao.findEuDetails("Bob", StartTest.dayNumber(0));
		assertTrue(today.moveToFirst());
		assertEquals(82500, today.getInt(today.getColumnIndex("weight")));
		today.close();
		Cursor us = dao.findLastUsRow();
		assertFalse(us.moveToFirst());
		us.close();
		Cursor names = dao.listPersonNames();
		assertEquals(1, names.getCount());
		names.close();
		dao.close();

		// A second calculation on the same day updates today's row: the toast says updated, the
		// row count stays 2, and the weight becomes 83500.
		MeasurementTest.pick(m, R.id.weightSpinnerSt, "83");
		save(open(calculate(m)));
		assertEquals(m.getString(R.string.toastupdatesuccess) + " Bob", ShadowToast.getTextOfLatestToast());
		dao = StartTest.openDao();
		rows = dao.listEuDates("Bob");
		assertEquals(2, rows.getCount());
		rows.close();
		today = dao.findEuDetails("Bob", StartTest.dayNumber(0));
		today.moveToFirst();
		assertEquals(83500, today.getInt(today.getColumnIndex("weight")));
		today.close();
		dao.close();
	}

	@Test
	public void aNameTakenByAnotherNewPersonShowsTheDuplicateDialog() throws Exception {
		// Both screens open from the same new-person Intent before either saves, so both start out
		// new with the name User.
		Intent newPerson = newPersonResult("80", "85");
		CalcResult first = open(newPerson);
		CalcResult second = open(newPerson);
		save(first);
		// The second save finds the name already stored and shows the duplicate dialog instead of
		// writing, leaving one name and one row.
		save(second);
		assertTrue(second.duplicateNameDialog.isShowing());
		BodyHealthDao dao = StartTest.openDao();
		Cursor names = dao.listPersonNames();
		assertEquals(1, names.getCount());
		names.close();
		Cursor rows = dao.listEuDates("User");
		assertEquals(1, rows.getCount());
		rows.close();
		dao.close();
	}

	@Test
	public void theModeButtonsAndTouchFieldsOpenTheDetailScreensWithTheResults() throws Exception {
		StartTest.storeMetricPerson("Bob");
		CalcResult r = open(calculate(MeasurementTest.fromMenu()));
		// The arrays are parallel: radio i and touch field i both open screens[i] with DATABUNDLE
		// 4 + i, running from 4 for BmiInfo to 8 for HistActivity.
		int[] radios = { R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5 };
		int[] fields = { R.id.bmi_touch_field, R.id.bfp_touch_field, R.id.weight_touch_field,
				R.id.calories_touch_field, R.id.history_touch_field };
		Class<?>[] screens = { BmiInfo.class, BodyFatInfo.class, RbwInfo.class, DcrInfo.class, HistActivity.class };
		for (int i = 0; i < screens.length; i++) {
			r.findViewById(radios[i]).performClick();
			// getNextStartedActivity takes started Intents off a queue in order, so each read
			// returns the one just started.
			Intent started = shadowOf(r).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(4 + i, started.getIntExtra("DATABUNDLE", 0));
			assertEquals("Bob", started.getStringExtra("NAME"));
			assertEquals("24.8", started.getStringExtra("BMIAMT"));
			// Each mode button passes the name, the BMI text and the 80.5 kg weight as a double.
			assertEquals(80.5, started.getDoubleExtra("DOUBLEWEIGHT", 0), 0.001);

			View field = r.findViewById(fields[i]);
			long now = SystemClock.uptimeMillis();
			// A DOWN and then an UP at the same point act as a touch on the field; only the class
			// and DATABUNDLE are checked for this route.
			field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
			field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
			started = shadowOf(r).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(4 + i, started.getIntExtra("DATABUNDLE", 0));
		}
		// After all these starts, the results screen is finishing.
		assertTrue(r.isFinishing());
	}

	@Test
	public void nextAndPreviousTurnThePage() throws Exception {
		StartTest.storeMetricPerson("Bob");
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.resultBtn).performClick();
		CalcResult r = open(StartTest.awaitStart(menu));
		// Button01 turns to page 1 and Button02 turns back to page 0.
		r.findViewById(R.id.Button01).performClick();
		assertEquals(1, r.flipper.getDisplayedChild());
		r.findViewById(R.id.Button02).performClick();
		assertEquals(0, r.flipper.getDisplayedChild());
	}

	@Test
	public void speechOnReadsTheResultsAndSpeechOffStopsIt() throws Exception {
		CalcResult r = open(newPersonResult("80", "85"));
		// The off button is shown while speech is off. Pressing it speaks the expectedres string
		// and swaps in the on button; pressing that stops speech and swaps back.
		r.speechOffButton.performClick();
		idle(20);
		assertEquals(r.getString(R.string.expectedres), shadowOf(r.tts).getLastSpokenText());
		assertTrue(r.speechOnButton.isShown());
		r.speechOnButton.performClick();
		idle(20);
		assertTrue(shadowOf(r.tts).isStopped());
		assertTrue(r.speechOffButton.isShown());
	}

	@Test
	public void backReturnsANewPersonToMeasurementAndOnlyClosesForAStoredOne() throws Exception {
		CalcResult r = open(newPersonResult("80", "85"));
		// A new person goes back to Measurement with DATABUNDLE 2, NEWUSER set and the 80.5 kg
		// weight, and the results screen finishes.
		r.findViewById(R.id.mainbackbtn).performClick();
		Intent back = shadowOf(r).getNextStartedActivity();
		assertEquals(Measurement.class.getName(), back.getComponent().getClassName());
		assertEquals(2, back.getIntExtra("DATABUNDLE", 0));
		assertTrue(back.getBooleanExtra("NEWUSER", false));
		assertEquals(80.5, back.getDoubleExtra("DOUBLEWEIGHT", 0), 0.001);
		assertTrue(r.isFinishing());

		StartTest.storeMetricPerson("Bob");
		CalcResult stored = open(calculate(MeasurementTest.fromMenu()));
		// For a stored person, the back key only finishes the screen; no activity is started.
		stored.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(stored.isFinishing());
		assertNull(shadowOf(stored).getNextStartedActivity());
	}

	/** No caller passes DATABUNDLE 3, so this opens the screen with it set by hand. */
	@Test
	public void withDataBundle3TheAdviceForBmiAndBodyFatShows() throws Exception {
		// 87 kg plus the half kilogram is 87.5 kg, shown as BMI 27.0, together with a 95 cm waist.
		Intent intent = newPersonResult("87", "95");
		intent.putExtra("DATABUNDLE", 3);
		CalcResult r = open(intent);
		assertEquals("BMI: 27.0", text(r, R.id.bmiResult));
		assertEquals("Status: Overweight", text(r, R.id.bfpstatus));
		// With DATABUNDLE 3, the BMI advice dialog is open and the percent line begins with "08%
		// " followed by the bmipercent2 string.
		assertTrue(r.bmiAlert4Dialog.isShowing());
		assertEquals("08%  " + r.getString(R.string.bmipercent2), text(r, R.id.bmiPercent));
	}
}
