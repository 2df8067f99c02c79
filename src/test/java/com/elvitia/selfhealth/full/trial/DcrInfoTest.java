package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily calories screen, opened from the results screen's calories button. */
@RunWith(RobolectricTestRunner.class)
public class DcrInfoTest {

	/**
	 * A man of 30, 80 kg, 180 cm, moderately active, measured in the given format: the results
	 * screen works out his BMR (1858), lean weight (62.7 kg) and daily calories (2880) and opens
	 * this screen through its calories button.
	 */
	private static DcrInfo openFromResult(String name, int format) throws InterruptedException {
		Intent measured = new Intent(RuntimeEnvironment.getApplication(), CalcResult.class)
				.putExtra("NAME", name).putExtra("AGE", 30).putExtra("GENDERFLG", 0)
				.putExtra("FORMATFLG", format).putExtra("WEIGHTKG", 80).putExtra("HEIGHTCM", 180)
				.putExtra("WEIGHTST", 12).putExtra("WEIGHTLB", 8).putExtra("USAWEIGHTLB", 176)
				.putExtra("DOUBLEWEIGHT", 80.0).putExtra("ACTIVITY", 2);
		CalcResult result = Robolectric.buildActivity(CalcResult.class, measured).setup().get();
		View calories = result.findViewById(R.id.radio4);
		for (int i = 0; i < 100 && !calories.hasOnClickListeners(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		calories.performClick();
		DcrInfo dcr = Robolectric.buildActivity(DcrInfo.class, StartTest.awaitStart(result)).setup().get();
		for (int i = 0; i < 100 && text(dcr, R.id.reccalresult).isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return dcr;
	}

	private static void storeMetric(String name, int daysAgo, int grams) {
		BodyHealthDao dao = StartTest.openDao();
		dao.insertPersonName(StartTest.dayNumber(-daysAgo), name, 0, 0, 1);
		dao.insertPersonalEu(StartTest.dayNumber(-daysAgo), name, 30, 0, 0, 180, grams, 85, 17, 38, 0, 2,
				"1880", "25.3", "18", "2900", 2, 2);
		dao.close();
	}

	private static String text(DcrInfo dcr, int id) {
		return ((TextView) dcr.findViewById(id)).getText().toString();
	}

	/** Holds a calorie button and slides over it: one step per move, each run as it comes. */
	private static void slide(DcrInfo dcr, int button, int moves) {
		View view = dcr.findViewById(button);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		for (int i = 0; i < moves; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, 1, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Total change, daily change, calories, daily calorie difference, steps taken. */
	private static String history(DcrInfo dcr) {
		return text(dcr, R.id.wglresult) + " | " + text(dcr, R.id.dailyweightresult) + " | "
				+ text(dcr, R.id.calorieresult) + " | " + text(dcr, R.id.diffcalresult) + " | "
				+ text(dcr, R.id.calorietext);
	}

	@Test
	public void showsTheBmrLeanWeightInThePersonsFormatActivityAndDailyCalories() throws Exception {
		DcrInfo dcr = openFromResult("Dan", 1);
		assertEquals(" 2880", text(dcr, R.id.reccalresult));
		assertEquals("1858 calories a day", text(dcr, R.id.bmrresult));
		// 62.7 kg is 138 lb: 9 st 12 lb
		assertEquals("9 st", text(dcr, R.id.lbwresult));
		assertEquals("12 lbs", text(dcr, R.id.lbwpounds));
		assertEquals(dcr.getString(R.string.moderate), text(dcr, R.id.activities));
		assertEquals(View.GONE, dcr.findViewById(R.id.calhisttable).getVisibility());
	}

	@Test
	public void aWeightRecordOfAWeekAgoShowsTheChangeSinceThen() throws Exception {
		storeMetric("Eve", 7, 82000);
		DcrInfo dcr = openFromResult("Eve", 0);
		assertEquals("Weight gained or lost in the last 7 days", text(dcr, R.id.recordeddays));
		// 2 kg lost in 7 days: 7700 * -2.0 / 7 = -2200 calories a day, -2002 g / 7 = -286 g a day
		assertEquals("-2.0 kg | -286 g | 680 | -2200 | 0", history(dcr));
		assertEquals(View.GONE, dcr.findViewById(R.id.BaselTable).getVisibility());
	}

	@Test
	public void calorieStepsChangeTheIntakeAndTheChangesAndResetRestoresThem() throws Exception {
		storeMetric("Fay", 7, 82000);
		DcrInfo dcr = openFromResult("Fay", 0);
		// every 38 calories move the day by 5 g; 232 calories a day for 7 days add 210 g
		slide(dcr, R.id.calorieup, 233);
		assertEquals("-1.8 kg | -256 g | +913 | -1967 | 233", history(dcr));
		dcr.findViewById(R.id.viewResetBtn).performClick();
		assertEquals("-2.0 kg | -286 g | +680 | -2200 | 0", history(dcr));
		slide(dcr, R.id.caloriedown, 40);
		assertEquals("-2.0 kg | -291 g | +640 | -2240 | -40", history(dcr));
	}

	@Test
	public void imperialStepsMoveTheDailyOuncesAndTheTotalPounds() throws Exception {
		BodyHealthDao dao = StartTest.openDao();
		dao.insertPersonName(StartTest.dayNumber(-10), "Gus", 0, 2, 1);
		dao.insertPersonalUs(StartTest.dayNumber(-10), "Gus", 30, 0, 2, 71, 179, 34, 7, 15, 0, 2,
				"1880", "25.3", "18", "2900", 2, 2);
		dao.close();
		DcrInfo dcr = openFromResult("Gus", 2);
		// 3 lb lost in 10 days: -1050 calories a day, -1050 / 216 = -4 oz a day
		assertEquals("-3 lbs | -4.0 oz | 1830 | -1050 | 0", history(dcr));
		// every 108 or 109 calories move the day by half an ounce; 328 a day for 10 days add 1 lb
		slide(dcr, R.id.calorieup, 328);
		assertEquals("-2.0 lbs | -2.5 oz | +2158 | -722 | 328", history(dcr));
	}

	/** The day count behind the window: a week over the change to summer time is still 7 days. */
	@Test
	public void theDayCountHoldsOverAClockChange() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		try {
			assertEquals(7, FitnessCalculator.daysBetween(20240402, 20240326));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void recordsOutsideTheLastTwoWeeksLeaveThePlainResults() throws Exception {
		storeMetric("Hal", 15, 82000);
		storeMetric("Ida", 0, 82000);
		for (String name : new String[] { "Hal", "Ida" }) {
			DcrInfo dcr = openFromResult(name, 0);
			assertEquals(name, "1858 calories a day", text(dcr, R.id.bmrresult));
			assertEquals(name, "62.7 kg", text(dcr, R.id.lbwresult));
			assertEquals(name, View.GONE, dcr.findViewById(R.id.calhisttable).getVisibility());
		}
	}

	@Test
	public void buttonsOpenTheActivityCalculatorTurnThePagesAndGoBack() throws Exception {
		DcrInfo dcr = openFromResult("Jo", 2);
		dcr.findViewById(R.id.ActivityCalcBtn).performClick();
		Intent calculator = shadowOf(dcr).getNextStartedActivity();
		assertEquals(ActivityCalculator.class.getName(), calculator.getComponent().getClassName());
		assertEquals(2, calculator.getIntExtra("FORMATFLG", -1));
		assertEquals(176, calculator.getIntExtra("USAWEIGHTLB", 0));

		ViewFlipper flipper = (ViewFlipper) dcr.findViewById(R.id.flipper);
		dcr.findViewById(R.id.Button01).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		dcr.findViewById(R.id.Button02).performClick();
		assertEquals(0, flipper.getDisplayedChild());

		dcr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dcr.findViewById(R.id.mainbackbtn).performClick();
		for (int i = 0; i < 2; i++) {
			Intent back = shadowOf(dcr).getNextStartedActivity();
			assertEquals(CalcResult.class.getName(), back.getComponent().getClassName());
			assertEquals("2880", back.getStringExtra("DAILY"));
			assertEquals(2, back.getIntExtra("FORMATFLG", -1));
		}
		assertTrue(dcr.isFinishing());
	}
}
