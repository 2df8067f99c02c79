/*
 * Opens BmiInfo the way a user reaches it: stores a person row for a chosen format, starts the
 * main menu, opens the results screen it leads to and clicks the BMI choice, then builds BmiInfo
 * from the intent that click starts. The tests move the weight bar, press the step buttons and
 * keys, and check the shown weight, BMI, category, colour and guide text, the chart and back
 * intents, speech and rotation. open keeps its controller in a static field so a test can rotate
 * the screen it opened.
 */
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
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The BMI information screen, opened from the results screen as its BMI choice does. */
@RunWith(RobolectricTestRunner.class)
public class BmiInfoTest {

	/**
	 * Reassigned by every open, so only the screen opened last can be rotated through it.
	 */
	private static ActivityController<BmiInfo> controller;

	/**
	 * Stores Bob (30, male, about 80.5 kg and 180 cm, in stones or pounds for formats 1 and 2) in the given format,
	 * loads him through the menu into the results screen and opens BmiInfo with its BMI choice.
	 */
	private static BmiInfo open(int format) throws Exception {
		// Each call opens the database, adds a fresh row for today and closes it before the menu
		// is built.
		BodyHealthDao dao = StartTest.openDao();
		int today = StartTest.dayNumber(0);
		dao.insertPersonName(today, "Bob", 0, format, 1);
		if (format == 0) {
			// The metric row's 180 and 80500 are the height and the 80.5 kg weight that back later
			// returns as DOUBLEWEIGHT; 85 is the waist the chart receives as WAISTCM.
			dao.insertPersonalEu(today, "Bob", 30, 0, 0, 180, 80500, 85, 17, 38, 0, 2, "1800", "24.8", "18", "2500", 1, 2);
		} else if (format == 1) {
			// The UK row's 12 and 9 come back as the shown weight "12 st 9 ", and the US row's 178
			// as "178".
			dao.insertPersonalUk(today, "Bob", 30, 0, 1, 5, 11, 12, 9, 33, 7, 15, 0, 2, "1800", "24.8", "18", "2500", 1, 2);
		} else {
			dao.insertPersonalUs(today, "Bob", 30, 0, 2, 71, 178, 33, 7, 15, 0, 2, "1800", "24.8", "18", "2500", 1, 2);
		}
		dao.close();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.resultBtn).performClick();
		// The results screen is built from the intent StartTest.awaitStart returns after the
		// menu's result button click.
		CalcResult result = Robolectric.buildActivity(CalcResult.class, StartTest.awaitStart(menu)).setup().get();
		// radio1 is clicked again on each pass until a start intent appears; after 100 tries,
		// about five seconds of sleeps, open fails with an AssertionError.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// The choice answers once the results screen has bound its views.
			result.findViewById(R.id.radio1).performClick();
			Intent toBmi = shadowOf(result).getNextStartedActivity();
			if (toBmi != null) {
				assertEquals(BmiInfo.class.getName(), toBmi.getComponent().getClassName());
				// The controller is kept for the rotation test, and the idle lets the screen's
				// setup posts run.
				controller = Robolectric.buildActivity(BmiInfo.class, toBmi).setup();
				shadowOf(Looper.getMainLooper()).idle();
				return controller.get();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the results screen opened nothing");
	}

	private static String text(BmiInfo info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	/**
	 * All four texts must carry the colour of colorId, so one category colour covers status, BMI,
	 * weight and percentage.
	 */
	private static void assertShows(BmiInfo info, String weight, String bmi, String status, int colorId) {
		assertEquals(weight, text(info, R.id.ldealbmiresult));
		assertEquals(bmi, text(info, R.id.bmiresult));
		assertEquals(status, text(info, R.id.bmistatus));
		int colour = info.getResources().getColor(colorId);
		for (int id : new int[] {R.id.bmistatus, R.id.bmiresult, R.id.ldealbmiresult, R.id.bmipercresult}) {
			assertEquals(colour, ((TextView) info.findViewById(id)).getCurrentTextColor());
		}
	}

	/**
	 * Dispatching raw events reaches the buttons' touch listeners, which performClick would not
	 * call.
	 */
	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
	}

	@Test
	public void opensOnThePersonsBmiCategoryWeightAndPercentage() throws Exception {
		BmiInfo info = open(0);
		// The bar sits at the person's weight, whose whole kilograms it shows.
		assertShows(info, "80", "24.8", "Normal", R.color.greenTwo);
		// Bar position 173 stands for 80.5 kg; 80.5 over 1.8 squared is 24.85, shown as "24.8".
		assertEquals(173, info.bmiSeekBar.getProgress());
		assertEquals("Weight in kilograms", text(info, R.id.weightnumbers1));
		assertEquals(" kg", text(info, R.id.metImp));
		assertEquals("0.99%", text(info, R.id.bmipercresult));
		assertEquals(" Normal", text(info, R.id.bmipercstatus));
		assertEquals(info.getString(R.string.normalbmitxt), text(info, R.id.bmiInfo));
	}

	@Test
	public void imperialPeopleSeeTheirWeightInStonesOrPounds() throws Exception {
		BmiInfo uk = open(1);
		assertShows(uk, "12 st 9 ", "24.8", "Normal", R.color.greenTwo);
		assertEquals(" lbs", text(uk, R.id.metImp));
		uk.bmiSeekBar.setProgress(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(uk, "16 st 4 ", "32", "Obese Class I", R.color.redOne);
	}

	@Test
	public void usPoundsFollowTheBarToo() throws Exception {
		BmiInfo us = open(2);
		assertShows(us, "178", "24.9", "Normal", R.color.greenTwo);
		us.bmiSeekBar.setProgress(160);
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(us, "202", "28", "Overweight", R.color.orange);
	}

	@Test
	public void theWeightBarRecomputesBmiCategoryAndColourAcrossTheCategories() throws Exception {
		BmiInfo info = open(0);
		// Each row is bar position, shown weight, whole-number BMI, category, colour and guide
		// text, climbing through the six categories; at 104 kg, 104 over 3.24 is 32.1, shown as
		// 32.
		Object[][] steps = {
				{10, "47", "14", "Underweight", R.color.skyblue, R.string.underbmitxt},
				{100, "65", "20", "Normal", R.color.greenTwo, R.string.normalbmitxt},
				{210, "88", "27", "Overweight", R.color.orange, R.string.overbmitxt},
				{300, "104", "32", "Obese Class I", R.color.redOne, R.string.obesebmitxt},
				{410, "120", "37", "Obese Class II", R.color.redOne, R.string.obesebmitxt},
				{480, "130", "40", "Obese Class III", R.color.redOne, R.string.obesebmitxt}};
		for (Object[] step : steps) {
			info.bmiSeekBar.setProgress((Integer) step[0]);
			shadowOf(Looper.getMainLooper()).idle();
			assertShows(info, (String) step[1], (String) step[2], (String) step[3], (Integer) step[4]);
			assertEquals(info.getString((Integer) step[5]), text(info, R.id.bmiInfo));
		}
		// After the last step, at 130 kg, the percentage reads 60%.
		assertEquals("60%", text(info, R.id.bmipercresult));
		assertEquals(" " + info.getString(R.string.bmipercent2), text(info, R.id.bmipercstatus));
	}

	@Test
	public void weightUpAndDownStepTheBarAndTheShownWeight() throws Exception {
		BmiInfo info = open(0);
		// Down and move events each apply a step: the two up events take the bar from 173 to 177,
		// 81 kg, where 81 over 3.24 is 25.0 and the category turns Overweight.
		touch(info.weightUpButton, MotionEvent.ACTION_DOWN);
		touch(info.weightUpButton, MotionEvent.ACTION_MOVE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(177, info.bmiSeekBar.getProgress());
		assertShows(info, "81", "25", "Overweight", R.color.orange);
		// Two down events bring it to 172, 80 kg; 80 over 3.24 is 24.69, shown rounded to 25 while
		// the category stays Normal.
		touch(info.weightDownButton, MotionEvent.ACTION_DOWN);
		touch(info.weightDownButton, MotionEvent.ACTION_MOVE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(172, info.bmiSeekBar.getProgress());
		assertShows(info, "80", "25", "Normal", R.color.greenTwo);
		// onKeyDown is called directly, and a right key moves the bar from 172 to 174.
		info.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(174, info.bmiSeekBar.getProgress());
	}

	@Test
	public void theChartButtonOpensTheWaistChartWithThePersonsExtras() throws Exception {
		BmiInfo info = open(0);
		// The chart intent carries the stored values: the Normal category travels as BMISTAT 1 and
		// the metric format as 0.
		info.findViewById(R.id.viewChartBtn).performClick();
		Intent chart = shadowOf(info).getNextStartedActivity();
		assertEquals(BmiWaistChart.class.getName(), chart.getComponent().getClassName());
		assertEquals("Bob", chart.getStringExtra("NAME"));
		assertEquals("24.8", chart.getStringExtra("BMIAMT"));
		assertEquals(1, chart.getIntExtra("BMISTAT", -1));
		assertEquals(85, chart.getIntExtra("WAISTCM", 0));
		assertEquals(0, chart.getIntExtra("FORMATFLG", -1));
	}

	@Test
	public void resetRestoresThePersonsOwnValues() throws Exception {
		BmiInfo info = open(0);
		info.bmiSeekBar.setProgress(300);
		shadowOf(Looper.getMainLooper()).idle();
		// Reset after moving the bar to 300 restores the person's own position, weight, BMI and
		// category.
		info.findViewById(R.id.viewResetBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(173, info.bmiSeekBar.getProgress());
		assertShows(info, "80", "24.8", "Normal", R.color.greenTwo);
	}

	@Test
	public void speechOnSpeaksTheScreensTextsAndSpeechOffStopsThem() throws Exception {
		BmiInfo info = open(0);
		info.findViewById(R.id.speech_off_short).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowTextToSpeech tts = shadowOf(info.tts);
		assertEquals(Arrays.asList(info.getString(R.string.bmigraphtext), info.getString(R.string.bmiinfotext)),
				tts.getSpokenTextList());
		// The buttons swap only after time passes, so the looper is advanced 600 ms before their
		// visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.GONE, info.speechOffButton.getVisibility());
		assertEquals(View.VISIBLE, info.speechOnButton.getVisibility());
		info.findViewById(R.id.speech_on_short).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tts.isStopped());
	}

	@Test
	public void turningTheScreenKeepsTheWeightTheBarLastShowed() throws Exception {
		BmiInfo info = open(0);
		info.bmiSeekBar.setProgress(300);
		shadowOf(Looper.getMainLooper()).idle();
		// After a landscape configuration is applied, the bar keeps 300 and the BMI shows one
		// decimal, 32.1, where the bar listener showed 32; the progress bar reads 240.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(info.getResources().getConfiguration());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(300, info.bmiSeekBar.getProgress());
		assertEquals("104", text(info, R.id.ldealbmiresult));
		assertEquals("32.1", text(info, R.id.bmiresult));
		assertEquals(240, ((ProgressBar) info.findViewById(R.id.progressbar)).getProgress());
	}

	@Test
	public void backReturnsToTheResultsWithThePersonsExtras() throws Exception {
		BmiInfo info = open(0);
		// Back starts the results screen with the person's extras and finishes this one.
		info.findViewById(R.id.mainbackbtn).performClick();
		Intent back = shadowOf(info).getNextStartedActivity();
		assertEquals(CalcResult.class.getName(), back.getComponent().getClassName());
		assertEquals("24.8", back.getStringExtra("BMIAMT"));
		assertEquals(80.5, back.getDoubleExtra("DOUBLEWEIGHT", 0), 0.0);
		assertTrue(info.isFinishing());

		// A second screen checks that the hardware back key takes the same route; this open stores
		// another row for the same person.
		BmiInfo other = open(0);
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(CalcResult.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
	}
}
