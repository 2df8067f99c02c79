/*
 * Drives ActivityCalculator under Robolectric with the extras the menu sends, then reads the
 * calories text, the warning dialogs, the flipper page, the speech buttons and whether the screen
 * finishes. Every test calls start, which builds the activity and polls until its delayed adapter
 * setup has landed; choose sets activity, sub-activity, hours and minutes with looper idles
 * between, calculateWith fills the weight fields before a fixed choice and a calculate click, and
 * latestShowing reports which warning dialog is up.
 */
package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ActivityCalculatorTest {

	/** The extras MainMenu.saveToBundle hands the calculator (CalculatorStarter). */
	private static Intent menuIntent(int format) {
		// FORMATFLG picks which weight extras the screen shows: 0 shows DOUBLEWEIGHT 70.5 in kg, 1
		// shows WEIGHTST and WEIGHTLB as 11 and 1, and 2 shows USAWEIGHTLB 155; the other extras
		// are the same for every format.
		return new Intent().putExtra("NAME", "Ann").putExtra("AGE", 40).putExtra("GENDER", "Female")
				.putExtra("GENDERFLG", 1).putExtra("FORMATFLG", format).putExtra("WEIGHTKG", 70)
				.putExtra("WEIGHTST", 11).putExtra("WEIGHTLB", 1).putExtra("USAWEIGHTLB", 155)
				.putExtra("GRAMMES", 5).putExtra("DOUBLEWEIGHT", 70.5).putExtra("WEIGHTGMS", 500);
	}

	private static void idle() {
		// Advances the main looper's clock by 300 ms and runs the tasks due in that span, so short
		// delayed posts from a selection or click also complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Starts the screen and waits for the delayed task that builds its views and spinners. */
	private static ActivityCalculator start(Intent intent) throws InterruptedException {
		ActivityCalculator calculator = Robolectric.buildActivity(ActivityCalculator.class, intent).setup().get();
		// Sleeps in real time between idles because the adapters come from a task that sleeps
		// before posting its refresh; the loop stops once minutesAdapter is set or after 100
		// tries, about five seconds, and returns either way without failing.
		for (int i = 0; i < 100 && calculator.minutesAdapter == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		idle();
		return calculator;
	}

	private static void choose(ActivityCalculator calculator, int activity, int sub, int hours, int minutes) {
		calculator.activitySpinner.setSelection(activity);
		// Idling here lets the activity choice's listener run before the sub-activity spinner is
		// set, since subactspinner is hidden while no activity is chosen.
		idle();
		((Spinner) calculator.findViewById(R.id.subactspinner)).setSelection(sub);
		// Hours position 1 and minutes position 6 make the 1 hour 30 minutes, 90 minutes, that the
		// calories test multiplies by.
		calculator.hoursSpinner.setSelection(hours);
		calculator.minutesSpinner.setSelection(minutes);
		idle();
	}

	private static AlertDialog calculateWith(ActivityCalculator calculator, String weight, String pounds) {
		calculator.weightEdit.setText(weight);
		calculator.weightLbsEdit.setText(pounds);
		// Reuses the calories test's valid choice, so a warning here comes from the weight fields.
		choose(calculator, 7, 4, 1, 6);
		calculator.calculateButton.performClick();
		return latestShowing(calculator);
	}

	private static AlertDialog latestShowing(ActivityCalculator c) {
		// Checks the seven dialogs in this fixed order and returns the first one showing; null
		// means no warning is up.
		for (AlertDialog d : Arrays.asList(c.kilosDialog, c.stoneDialog, c.ukPoundsDialog, c.usPoundsDialog,
				c.enterWeightDialog, c.enterTimeDialog, c.noActivityDialog)) {
			if (d.isShowing()) {
				return d;
			}
		}
		return null;
	}

	private static String result(ActivityCalculator calculator) {
		return calculator.caloriesUsedView.getText().toString();
	}

	@Test
	public void showsTheMenusWeightInThePersonsFormat() throws Exception {
		ActivityCalculator metric = start(menuIntent(0));
		assertEquals("70.5", metric.weightEdit.getText().toString());
		assertEquals("kg", ((TextView) metric.findViewById(R.id.weightStKg)).getText().toString());
		// A metric weight fits one field, so the pounds field is hidden; the stones format shows
		// it for the 1 lb part.
		assertEquals(View.INVISIBLE, metric.weightLbsEdit.getVisibility());
		assertTrue(metric.activitySpinner.isEnabled());

		ActivityCalculator stones = start(menuIntent(1));
		assertEquals("11", stones.weightEdit.getText().toString());
		assertEquals("1", stones.weightLbsEdit.getText().toString());
		assertEquals(View.VISIBLE, stones.weightLbsEdit.getVisibility());

		ActivityCalculator pounds = start(menuIntent(2));
		assertEquals("155", pounds.weightEdit.getText().toString());
		assertEquals("lbs", ((TextView) pounds.findViewById(R.id.weightStKg)).getText().toString());
	}

	@Test
	public void calculateShowsTheCaloriesBurned() throws Exception {
		ActivityCalculator calculator = start(menuIntent(0));
		// Sports, boxing in the ring (MET 12), 1 hour 30 minutes, 70.5 kg: 12 * 3.5 * 70.5 / 200 * 90.
		choose(calculator, 7, 4, 1, 6);
		assertEquals(View.VISIBLE, calculator.calculateButton.getVisibility());
		calculator.calculateButton.performClick();
		// 12 times 3.5 times 70.5 over 200 is 14.805 kcal a minute; times 90 that is 1332.45,
		// shown as 1332.
		assertEquals("1332", result(calculator));
		assertNull(latestShowing(calculator));
	}

	@Test
	public void stonesAndPoundsAreTurnedIntoKilograms() throws Exception {
		ActivityCalculator calculator = start(menuIntent(1));
		// Walking, 3 mph (MET 3.5), 1 hour, 11 st 1 lb = 155 lb = 70.37 kg.
		choose(calculator, 8, 1, 1, 0);
		calculator.calculateButton.performClick();
		// 3.5 times 3.5 times about 70.37 over 200, times 60 minutes, is about 258.6, shown as
		// 259.
		assertEquals("259", result(calculator));
	}

	@Test
	public void usPoundsAreTurnedIntoKilograms() throws Exception {
		ActivityCalculator calculator = start(menuIntent(2));
		choose(calculator, 8, 1, 1, 0);
		calculator.calculateButton.performClick();
		// USAWEIGHTLB 155 is the same 155 lb as 11 st 1 lb, so the same choice gives the same 259.
		assertEquals("259", result(calculator));
	}

	@Test
	public void zeroTimeWarnsAndShowsNoResult() throws Exception {
		ActivityCalculator calculator = start(menuIntent(0));
		choose(calculator, 7, 4, 1, 0);
		// Moving hours back to 0 after choosing 1 hour 0 minutes leaves no time, and the warning
		// keeps the calories text empty.
		calculator.hoursSpinner.setSelection(0);
		idle();
		calculator.calculateButton.performClick();
		assertEquals(calculator.enterTimeDialog, latestShowing(calculator));
		assertEquals("", result(calculator));
	}

	@Test
	public void anEmptyWeightAsksForTheWeight() throws Exception {
		ActivityCalculator calculator = start(menuIntent(0));
		assertEquals(calculator.enterWeightDialog, calculateWith(calculator, "", ""));
	}

	@Test
	public void weightsPastTheFormatsLimitWarn() throws Exception {
		// 131 kg is past the 130 kg limit that the kilos dialog's message names.
		assertEquals("That weight is over 130 kg. Please check it.",
				shadowOf(calculateWith(start(menuIntent(0)), "131", "")).getMessage().toString());
		ActivityCalculator stones = start(menuIntent(1));
		// In the stones format 21 st raises stoneDialog, while 10 st 14 lb raises ukPoundsDialog
		// through the pounds field.
		assertEquals(stones.stoneDialog, calculateWith(stones, "21", "0"));
		ActivityCalculator pounds = start(menuIntent(1));
		assertEquals(pounds.ukPoundsDialog, calculateWith(pounds, "10", "14"));
		ActivityCalculator us = start(menuIntent(2));
		// Format 2 takes the whole weight in pounds, and 288 lb raises usPoundsDialog.
		assertEquals(us.usPoundsDialog, calculateWith(us, "288", ""));
	}

	@Test
	public void timeBeforeAnActivityWarnsAndGoesBackToZero() throws Exception {
		ActivityCalculator calculator = start(menuIntent(0));
		// No activity is chosen yet, so picking a time brings up noActivityDialog and puts the
		// hours spinner back to 0.
		calculator.hoursSpinner.setSelection(2);
		idle();
		assertTrue(calculator.noActivityDialog.isShowing());
		assertEquals(0, calculator.hoursSpinner.getSelectedItemPosition());
		calculator.noActivityDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(calculator.noActivityDialog.isShowing());
		// The minutes spinner has the same guard, and with no time set the calculate button stays
		// hidden.
		calculator.minutesSpinner.setSelection(3);
		idle();
		assertTrue(calculator.noActivityDialog.isShowing());
		assertEquals(0, calculator.minutesSpinner.getSelectedItemPosition());
		assertEquals(View.INVISIBLE, calculator.calculateButton.getVisibility());
	}

	@Test
	public void resetClearsTheResultAndTheChoices() throws Exception {
		ActivityCalculator calculator = start(menuIntent(0));
		choose(calculator, 7, 4, 1, 6);
		calculator.calculateButton.performClick();
		// Reset after a calculation clears the text, returns all three spinners to 0 and hides
		// subactspinner.
		calculator.findViewById(R.id.resetBtn).performClick();
		idle();
		assertEquals("", result(calculator));
		assertEquals(0, calculator.activitySpinner.getSelectedItemPosition());
		assertEquals(0, calculator.hoursSpinner.getSelectedItemPosition());
		assertEquals(0, calculator.minutesSpinner.getSelectedItemPosition());
		assertEquals(View.GONE, calculator.findViewById(R.id.subactspinner).getVisibility());
	}

	@Test
	public void nextAndPreviousPageTheFlipper() throws Exception {
		ActivityCalculator calculator = start(menuIntent(0));
		// Button01 moves the flipper to page 1 and Button02 back to page 0.
		calculator.findViewById(R.id.Button01).performClick();
		assertEquals(1, calculator.flipper.getDisplayedChild());
		calculator.findViewById(R.id.Button02).performClick();
		assertEquals(0, calculator.flipper.getDisplayedChild());
	}

	@Test
	public void speechOnSpeaksTheGuideAndSpeechOffStopsIt() throws Exception {
		ActivityCalculator calculator = start(menuIntent(0));
		// The speech-off button is the one that starts speaking: it speaks the three prompts in
		// order and swaps itself for the speech-on button, which stops the speech and swaps back.
		calculator.speechOffButton.performClick();
		idle();
		ShadowTextToSpeech tts = shadowOf(calculator.tts);
		assertEquals(Arrays.asList(calculator.speechPrompt1, calculator.speechPrompt2, calculator.speechPrompt3),
				tts.getSpokenTextList());
		assertEquals(View.VISIBLE, calculator.speechOnButton.getVisibility());
		assertEquals(View.GONE, calculator.speechOffButton.getVisibility());

		calculator.speechOnButton.performClick();
		idle();
		assertTrue(tts.isStopped());
		assertEquals(View.VISIBLE, calculator.speechOffButton.getVisibility());
		assertEquals(View.GONE, calculator.speechOnButton.getVisibility());
	}

	@Test
	public void backClosesTheScreen() throws Exception {
		ActivityCalculator calculator = start(menuIntent(0));
		calculator.findViewById(R.id.mainbackbtn).performClick();
		assertTrue(calculator.isFinishing());
	}
}
