/*
 * Robolectric tests for the BMI and waist chart screen. Each test starts it from an Intent that
 * carries a person's name, age, gender, unit format, waist in both units, and a BMI string with
 * its category code. Helpers read a TextView's text or colour and find the single visible table
 * row. assertShows checks the BMI text, the category name, the colour both texts share and the
 * row, all at once. The main looper is idled after every start and after every seek bar, button or
 * touch action, so UI work posted by the screen lands before the asserts.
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
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BmiWaistChartTest {

	/** Starts the chart with extras as BmiInfo's saveState writes them. */
	private static BmiWaistChart start(String bmi, int status, int format) {
		// FORMATFLG picks which waist extra is shown: 0 shows WAISTCM as "90 cm" and 1 shows
		// WAISTIN as "35 ins", as the first test checks.
		Intent intent = new Intent()
				.putExtra("NAME", "Ann").putExtra("AGE", 40).putExtra("GENDERFLG", 1)
				.putExtra("FORMATFLG", format).putExtra("WAISTCM", 90).putExtra("WAISTIN", 35)
				.putExtra("BMIAMT", bmi).putExtra("BMISTAT", status).putExtra("NEWUSER", false);
		BmiWaistChart chart = Robolectric.buildActivity(BmiWaistChart.class, intent).setup().get();
		// setup() runs the activity through resume, but work it posts to the main looper only runs
		// on this idle.
		shadowOf(Looper.getMainLooper()).idle();
		return chart;
	}

	private static String text(BmiWaistChart chart, int id) {
		return ((TextView) chart.findViewById(id)).getText().toString();
	}

	private static int color(BmiWaistChart chart, int id) {
		return ((TextView) chart.findViewById(id)).getCurrentTextColor();
	}

	/** Index 0 to 5 of the one table row left showing, or -1 unless exactly one shows. */
	private static int shownPanel(BmiWaistChart chart) {
		View[] panels = {chart.panelOne, chart.panelTwo, chart.panelThree,
				chart.panelFour, chart.panelFive, chart.panelSix};
		// A result of -1 also covers no row showing. A second visible row returns -1 at once, so a
		// row left visible from an earlier category fails the panel check.
		int shown = -1;
		for (int i = 0; i < panels.length; i++) {
			if (panels[i].getVisibility() == View.VISIBLE) {
				if (shown != -1) return -1;
				shown = i;
			}
		}
		return shown;
	}

	private static void assertShows(BmiWaistChart chart, String bmi, String status, int colorId, int panel) {
		assertEquals(bmi, text(chart, R.id.bmiresult));
		assertEquals(status, text(chart, R.id.bmistatus));
		// The status and BMI texts must both take the category colour. Resources.getColor turns
		// the colour id into the same ARGB int that getCurrentTextColor returns.
		assertEquals(chart.getResources().getColor(colorId), color(chart, R.id.bmistatus));
		assertEquals(chart.getResources().getColor(colorId), color(chart, R.id.bmiresult));
		assertEquals(panel, shownPanel(chart));
	}

	@Test
	public void opensOnThePersonsBmiCategoryWaistAndRow() {
		BmiWaistChart chart = start("27.4", 2, 0);
		assertShows(chart, "27.4", "Overweight", R.color.orange, 2);
		assertEquals("90 cm", text(chart, R.id.waistamt));
		// A BMI of 27.4 places the thumb at 166, the position the reset test expects to get back.
		assertEquals(166, chart.bmiSeekBar.getProgress());

		// Format 1 switches the waist to the WAISTIN value with the "ins" unit.
		assertEquals("35 ins", text(start("27.4", 2, 1), R.id.waistamt));
	}

	@Test
	public void theSeekBarStepsThroughEveryCategoryOnBothSidesOfEachBoundary() {
		BmiWaistChart chart = start("22.0", 1, 0);
		// Each pair of steps straddles one category boundary. For example, progress 45 reads 18
		// Underweight in row 0 while 46 reads 19 Normal in row 1, so an off-by-one at any boundary
		// fails a pair. While sliding, the BMI shows as a whole number, unlike the one-decimal
		// extra shown at start.
		Object[][] steps = {
				{45, "18", "Underweight", R.color.skyblue, 0}, {46, "19", "Normal", R.color.greenTwo, 1},
				{137, "24", "Normal", R.color.greenTwo, 1}, {138, "25", "Overweight", R.color.orange, 2},
				{203, "29", "Overweight", R.color.orange, 2}, {204, "30", "Obese Class I", R.color.orangered, 3},
				{274, "34", "Obese Class I", R.color.orangered, 3}, {275, "35", "Obese Class II", R.color.orangered, 4},
				{347, "39", "Obese Class II", R.color.orangered, 4}, {348, "40", "Extreme Obesity", R.color.orangered, 5}};
		for (Object[] step : steps) {
			chart.bmiSeekBar.setProgress((Integer) step[0]);
			// Idle after each step so changes posted by the progress change are applied before the
			// texts, colours and row are read.
			shadowOf(Looper.getMainLooper()).idle();
			assertShows(chart, (String) step[1], (String) step[2], (Integer) step[3], (Integer) step[4]);
		}
	}

	@Test
	public void holdingWeightUpOrDownStepsTheBarByTwo() {
		BmiWaistChart chart = start("24.0", 1, 0);
		// A single ACTION_MOVE, with no down event first, counts as one step. One up move gives
		// 124, and two down moves then give 120, two each.
		touch(chart.weightUpButton, MotionEvent.ACTION_MOVE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(124, chart.bmiSeekBar.getProgress());
		touch(chart.weightDownButton, MotionEvent.ACTION_MOVE);
		touch(chart.weightDownButton, MotionEvent.ACTION_MOVE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(120, chart.bmiSeekBar.getProgress());
		assertEquals("24", text(chart, R.id.bmiresult));
	}

	private static void touch(View button, int action) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, at point (1, 1) with no meta state; only the
		// action varies between callers.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
	}

	@Test
	public void resetReturnsToThePersonsOwnBmi() {
		BmiWaistChart chart = start("27.4", 2, 0);
		// Progress 350 is past the 348 that starts Extreme Obesity, so reset has a different
		// category to undo.
		chart.bmiSeekBar.setProgress(350);
		shadowOf(Looper.getMainLooper()).idle();
		chart.findViewById(R.id.viewResetBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(chart, "27.4", "Overweight", R.color.orange, 2);
		assertEquals(166, chart.bmiSeekBar.getProgress());
	}

	@Test
	public void speechOnSpeaksTheChartTextsAndSpeechOffStopsThem() {
		BmiWaistChart chart = start("27.4", 2, 0);
		// speech_off_short is the button shown while speech is off. Clicking it turns speech on
		// and speaks the two chart texts, the info text first and then the instructions.
		chart.findViewById(R.id.speech_off_short).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowTextToSpeech tts = shadowOf(chart.tts);
		assertEquals(Arrays.asList(BmiWaistChart.waistInfoText, BmiWaistChart.waistInstText),
				tts.getSpokenTextList());
		chart.findViewById(R.id.speech_on_short).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The on button turns speech back off, which stops the engine.
		assertTrue(tts.isStopped());
	}

	@Test
	public void backClosesTheChart() {
		BmiWaistChart chart = start("27.4", 2, 0);
		chart.findViewById(R.id.mainbackbtn).performClick();
		assertTrue(chart.isFinishing());
		// A second activity is needed because the first is already finishing. This one checks the
		// back key path through onKeyDown instead of the on-screen button.
		BmiWaistChart other = start("27.4", 2, 0);
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
	}

	@Test
	public void obeseClassTwoShowsItsOwnRowAtStartAndAfterReset() {
		// Category code 4 must open on row 4, and reset must bring back that same row.
		BmiWaistChart chart = start("37.0", 4, 0);
		assertShows(chart, "37.0", "Obese Class II", R.color.orangered, 4);
		chart.findViewById(R.id.viewResetBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, shownPanel(chart));
	}

	@Test
	public void extremeObesityShowsItsCategory() {
		BmiWaistChart chart = start("42.0", 5, 0);
		assertShows(chart, "42.0", "Extreme Obesity", R.color.red, 5);
	}

	@Test
	public void withoutExtrasItAsksForPersonalDetails() {
		// With no Intent extras at all, the screen toasts a request for name, age and gender; only
		// the start of the message is checked.
		Robolectric.buildActivity(BmiWaistChart.class).setup();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Enter user Name, Age and Gender"));
	}
}
