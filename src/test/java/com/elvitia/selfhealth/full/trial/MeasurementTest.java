/*
 * Robolectric tests for the measurements screen, where a person's weight, height, waist, neck,
 * wrist, hip and activity are chosen from spinners before Calculate opens the results. The screen
 * is opened with the intents the menu, PersonalDetails and CalcResult send. The open helper then
 * waits for the screen's delayed setup before the tests read or pick spinner values by their shown
 * text. The same spinners hold kilograms or stones or pounds, centimetres or feet, and so on,
 * depending on the unit, so the tests check values after loading stored people and after switching
 * units. Calculate is checked through the extras of the intent it starts.
 */
package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The measurements screen, opened as the menu, PersonalDetails and CalcResult open it. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

	/** Starts the screen and waits for its delayed initViews. */
	static Measurement open(Intent intent) throws InterruptedException {
		// setup() alone does not finish the screen: records is filled later. The loop polls every
		// 50 ms for at most 40 rounds, draining the main looper, and one last idle runs whatever
		// that setup posted.
		Measurement m = Robolectric.buildActivity(Measurement.class, intent).setup().get();
		for (int i = 0; i < 40 && m.records == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return m;
	}

	static Measurement fromMenu() throws InterruptedException {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.measureBtn).performClick();
		// The menu's own started intent is reused so the extras match a real visit.
		return open(StartTest.awaitStart(menu));
	}

	/** The extras PersonalDetails' Enter button sends for a new person (saveSessionState). */
	static Intent newPersonIntent(int gender, String genderName) {
		// Gender arrives both as a display name and as a flag. The tests pass 1 with "Female" and
		// 0 with "Male", and FORMATFLG 0 goes with "Metric".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Measurement.class);
		intent.putExtra("NAME", "User");
		intent.putExtra("AGE", 30);
		intent.putExtra("GENDER", genderName);
		intent.putExtra("GENDERFLG", gender);
		intent.putExtra("FORMAT", "Metric");
		intent.putExtra("FORMATFLG", 0);
		// NEWUSER true means no stored values are loaded, so every spinner has to be picked before
		// Calculate is enabled.
		intent.putExtra("DATABUNDLE", 2);
		intent.putExtra("NEWUSER", true);
		intent.putExtra("SINGLEUSER", true);
		return intent;
	}

	static String shown(Measurement m, int spinnerId) {
		return ((Spinner) m.findViewById(spinnerId)).getSelectedItem().toString();
	}

	/**
	 * Matches by the item's text rather than its position, because the lists change with unit and
	 * gender. It idles after selecting so the selection listener's work finishes, and an unknown
	 * value fails the test with an AssertionError.
	 */
	static void pick(Measurement m, int spinnerId, String value) {
		Spinner spinner = (Spinner) m.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equals(value)) {
				spinner.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError(value + " is not listed");
	}

	static void click(Measurement m, int id) {
		m.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void storeUkWoman(String name) {
		BodyHealthDao dao = StartTest.openDao();
		// Name-row flags 1, 1: female and UK. The record holds 5 ft 4 in, 10 st 3 lbs, a 30 in
		// waist and a 40 in hip, as the tests read them back.
		dao.insertPersonName(StartTest.dayNumber(0), name, 1, 1, 0);
		dao.insertPersonalUk(StartTest.dayNumber(0), name, 40, 1, 1, 5, 4, 10, 3, 30, 6, 13, 40, 1,
				"1400", "23.9", "28", "1900", 2, 2);
		dao.close();
	}

	static void storeUsMan(String name) {
		BodyHealthDao dao = StartTest.openDao();
		// Name-row flags 0, 2: male and US. The record holds 70 in, 200 lbs, a 40 in waist, a 16
		// in neck and a 7 in wrist.
		dao.insertPersonName(StartTest.dayNumber(0), name, 0, 2, 0);
		dao.insertPersonalUs(StartTest.dayNumber(0), name, 50, 0, 2, 70, 200, 40, 7, 16, 0, 3,
				"1900", "28.7", "25", "2900", 3, 3);
		dao.close();
	}

	static Bundle calculate(Measurement m) {
		// The extras of the started intent are returned so tests can read what Calculate sent,
		// such as NAME and BUNDLEFOUR.
		click(m, R.id.calculateBtn);
		return shadowOf(m).getNextStartedActivity().getExtras();
	}

	@Test
	public void fromTheMenuItShowsTheStoredPersonAndAnotherNameLoadsTheirs() throws Exception {
		storeUsMan("Cy");
		storeUkWoman("Ann");
		StartTest.storeMetricPerson("Bob");
		Measurement m = fromMenu();
		// Bob, stored last, is selected first. In metric units the weight spinners show kilograms
		// and the grams digit (80 and 5), and the height spinner shows centimetres.
		assertEquals("Bob", shown(m, R.id.nameSpinner));
		assertEquals("80", shown(m, R.id.weightSpinnerSt));
		assertEquals("5", shown(m, R.id.weightSpinnerLbsGms));
		assertEquals("180", shown(m, R.id.heightSpinnerFt));
		assertEquals("85", shown(m, R.id.waistSpinnerIn));
		assertEquals("38", shown(m, R.id.neckSpinnerIns));
		assertEquals("17", shown(m, R.id.wristSpinnerIns));
		// The hip spinner is hidden for Bob and Cy and shown for Ann, so it is present only for
		// the female records.
		assertEquals(View.GONE, m.findViewById(R.id.hipSpinnerIns).getVisibility());
		assertTrue(m.calculateButton.isEnabled());

		pick(m, R.id.nameSpinner, "Ann");
		assertEquals("10", shown(m, R.id.weightSpinnerSt));
		assertEquals("3", shown(m, R.id.weightSpinnerLbsGms));
		assertEquals("5", shown(m, R.id.heightSpinnerFt));
		assertEquals("4", shown(m, R.id.heightSpinnerIn));
		assertEquals("30", shown(m, R.id.waistSpinnerIn));
		assertEquals("40", shown(m, R.id.hipSpinnerIns));
		assertEquals(View.VISIBLE, m.findViewById(R.id.hipSpinnerIns).getVisibility());
		// For UK the weight label switches to the stones label, because the same spinner now holds
		// stones.
		assertEquals(m.getString(R.string.metImpSt), ((TextView) m.findViewById(R.id.WeightFieldSt)).getText());

		pick(m, R.id.nameSpinner, "Cy");
		assertEquals("200", shown(m, R.id.weightSpinnerSt));
		assertEquals("70", shown(m, R.id.heightSpinnerFt));
		assertEquals("40", shown(m, R.id.waistSpinnerIn));
		assertEquals("16", shown(m, R.id.neckSpinnerIns));
		assertEquals("7", shown(m, R.id.wristSpinnerIns));
		assertEquals(View.GONE, m.findViewById(R.id.hipSpinnerIns).getVisibility());
		assertEquals("Cy", calculate(m).getString("NAME"));
	}

	/** Bob, the newest, is listed first; back on the screen after Ann's results he is still there. */
	@Test
	public void theFirstNameLoadsAfterAnotherPersonsResults() throws Exception {
		storeUkWoman("Ann");
		StartTest.storeMetricPerson("Bob");
		Measurement m = fromMenu();
		pick(m, R.id.nameSpinner, "Ann");
		// Calculate's extras are fed back as a new Measurement intent, which is how the screen is
		// reopened from the results.
		Measurement again = open(new Intent(m, Measurement.class).putExtras(calculate(m)));
		assertEquals("Ann", shown(again, R.id.nameSpinner));
		pick(again, R.id.nameSpinner, "Bob");
		assertEquals("80", shown(again, R.id.weightSpinnerSt));
		assertEquals("180", shown(again, R.id.heightSpinnerFt));
	}

	@Test
	public void calculateMarksTheValuesChangedOnlyWhenAnEntryDiffersFromTheLoadedOne() throws Exception {
		storeUkWoman("Ann");
		StartTest.storeMetricPerson("Bob");
		Measurement m = fromMenu();
		// BUNDLEFOUR stays false while every value equals the loaded record and turns true once
		// one entry, here the waist, differs. Loading another person resets it.
		assertFalse(calculate(m).getBoolean("BUNDLEFOUR"));
		pick(m, R.id.waistSpinnerIn, "90");
		assertTrue(calculate(m).getBoolean("BUNDLEFOUR"));

		pick(m, R.id.nameSpinner, "Ann");
		assertFalse(calculate(m).getBoolean("BUNDLEFOUR"));
		pick(m, R.id.hipSpinnerIns, "42");
		assertTrue(calculate(m).getBoolean("BUNDLEFOUR"));
	}

	@Test
	public void aNewPersonGivesEveryValueAndCalculateOpensTheResultsConverted() throws Exception {
		Measurement m = open(newPersonIntent(1, "Female"));
		assertEquals("User", shown(m, R.id.nameSpinner));
		// For a new person Calculate stays disabled until every needed value is picked. For this
		// woman that includes the hip, so it is enabled only after the hip is chosen.
		assertFalse(m.calculateButton.isEnabled());
		pick(m, R.id.weightSpinnerSt, "70");
		pick(m, R.id.weightSpinnerLbsGms, "5");
		pick(m, R.id.heightSpinnerFt, "165");
		pick(m, R.id.waistSpinnerIn, "80");
		pick(m, R.id.neckSpinnerIns, "35");
		pick(m, R.id.wristSpinnerIns, "16");
		pick(m, R.id.activitySpinner, "Moderately active");
		assertFalse(m.calculateButton.isEnabled());
		pick(m, R.id.hipSpinnerIns, "100");
		assertTrue(m.calculateButton.isEnabled());

		click(m, R.id.calculateBtn);
		Intent result = shadowOf(m).getNextStartedActivity();
		assertEquals(CalcResult.class.getName(), result.getComponent().getClassName());
		Bundle extras = result.getExtras();
		assertEquals("User", extras.getString("NAME"));
		// Weight 70 kg plus grams digit 5 gives 70.5. That converts to 11 st 1 lbs, and 11 × 14 +
		// 1 = 155 lbs for the US weight.
		assertEquals(70, extras.getInt("WEIGHTKG"));
		assertEquals(5, extras.getInt("GRAMMES"));
		assertEquals(70.5, extras.getDouble("DOUBLEWEIGHT"), 0.001);
		assertEquals(11, extras.getInt("WEIGHTST"));
		assertEquals(1, extras.getInt("WEIGHTLB"));
		assertEquals(155, extras.getInt("USAWEIGHTLB"));
		// 165 cm gives 65 in, so 5 ft 5 in. The other lengths are sent in inches rounded from
		// centimetres: 80 cm gives 32 in and 100 cm gives 39 in, while the hip also keeps its 100
		// cm.
		assertEquals(165, extras.getInt("HEIGHTCM"));
		assertEquals(5, extras.getInt("HEIGHTFT"));
		assertEquals(5, extras.getInt("HEIGHTIN"));
		assertEquals(65, extras.getInt("USAHEIGHTIN"));
		assertEquals(32, extras.getInt("WAISTIN"));
		assertEquals(14, extras.getInt("NECKIN"));
		assertEquals(6, extras.getInt("WRISTIN"));
		assertEquals(39, extras.getInt("HIPIN"));
		assertEquals(100, extras.getInt("HIPCM"));
		// The activity choice travels three ways: as its index, its multiplier and its label.
		assertEquals(2, extras.getInt("ACTIVITY"));
		assertEquals(1.55, extras.getDouble("ACTLEVEL"), 0.0001);
		assertEquals("Moderately active", extras.getString("ACTDESC"));
		assertTrue(extras.getBoolean("NEWUSER"));
		assertEquals(2, extras.getInt("DATABUNDLE"));
	}

	@Test
	public void theUnitButtonCyclesMetricUsUkAndConvertsTheShownValues() throws Exception {
		StartTest.storeMetricPerson("Bob");
		Measurement m = fromMenu();
		// Metric to US: Bob's values are converted into the same spinners, for example 180 cm to
		// 71 in and 85 cm to 33 in.
		click(m, R.id.imp_us);
		assertEquals("178", shown(m, R.id.weightSpinnerSt));
		assertEquals("71", shown(m, R.id.heightSpinnerFt));
		assertEquals("33", shown(m, R.id.waistSpinnerIn));
		assertEquals("15", shown(m, R.id.neckSpinnerIns));
		assertEquals("7", shown(m, R.id.wristSpinnerIns));
		// The button swap is checked only after the clock has moved a second, since delayed posts
		// must run before the visibility changes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, m.impUsButton.getVisibility());
		assertEquals(View.VISIBLE, m.impUkButton.getVisibility());

		click(m, R.id.imp_uk);
		// US to UK: 178 lbs becomes 12 st 10 (12 × 14 + 10 = 178) and 71 in becomes 5 ft 11 in,
		// while the waist stays 33 in.
		assertEquals("12", shown(m, R.id.weightSpinnerSt));
		assertEquals("10", shown(m, R.id.weightSpinnerLbsGms));
		assertEquals("5", shown(m, R.id.heightSpinnerFt));
		assertEquals("11", shown(m, R.id.heightSpinnerIn));
		assertEquals("33", shown(m, R.id.waistSpinnerIn));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, m.metricButton.getVisibility());

		// The grams digit is not read here: Robolectric's Spinner.setSelection calls the weight
		// listener at once, before the grams spinner gets its position back.
		click(m, R.id.metric);
		assertEquals("80", shown(m, R.id.weightSpinnerSt));
		assertEquals("180", shown(m, R.id.heightSpinnerFt));
		assertEquals("85", shown(m, R.id.waistSpinnerIn));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, m.impUsButton.getVisibility());
		assertEquals(View.GONE, m.metricButton.getVisibility());
	}

	@Test
	public void nextAndPreviousTurnThePageSpeechFlipsAndSpeaksTheGuideAndBackCloses() throws Exception {
		StartTest.storeMetricPerson("Bob");
		Measurement m = fromMenu();
		click(m, R.id.Button01);
		assertEquals(1, m.flipper.getDisplayedChild());
		click(m, R.id.Button02);
		assertEquals(0, m.flipper.getDisplayedChild());

		click(m, R.id.speech_off_short);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The first spoken line greets the selected name, and the last is the activity guide, so
		// the whole guide is spoken in order.
		assertEquals(m.getString(R.string.speechmeasure) + " Bob", shadowOf(m.tts).getSpokenTextList().get(0));
		assertEquals(m.getString(R.string.activitymes), shadowOf(m.tts).getLastSpokenText());
		assertEquals(View.VISIBLE, m.speechOnButton.getVisibility());
		assertEquals(View.GONE, m.speechOffButton.getVisibility());
		click(m, R.id.speech_on_short);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Pressing the on button stops the speech and swaps the buttons back.
		assertTrue(shadowOf(m.tts).isStopped());
		assertEquals(View.VISIBLE, m.speechOffButton.getVisibility());
		assertEquals(View.GONE, m.speechOnButton.getVisibility());

		click(m, R.id.mainbackbtn);
		assertTrue(m.isFinishing());
	}

	@Test
	public void backFromTheResultsOfANewPersonShowsTheEnteredValuesAgain() throws Exception {
		Measurement m = open(newPersonIntent(0, "Male"));
		pick(m, R.id.weightSpinnerSt, "90");
		pick(m, R.id.heightSpinnerFt, "175");
		pick(m, R.id.waistSpinnerIn, "95");
		pick(m, R.id.neckSpinnerIns, "40");
		pick(m, R.id.wristSpinnerIns, "18");
		assertTrue(m.calculateButton.isEnabled());
		click(m, R.id.calculateBtn);
		CalcResult result = Robolectric.buildActivity(CalcResult.class, shadowOf(m).getNextStartedActivity())
				.setup().get();
		// Waits up to 40 × 50 ms for CalcResult to set newUser from the extras, because the back
		// key checks it when choosing where to go.
		for (int i = 0; i < 40 && !result.newUser; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(result).getNextStartedActivity();
		assertEquals(Measurement.class.getName(), back.getComponent().getClassName());

		// The back intent must carry the entered values, since nothing was stored for the new
		// person; the screen shows them again and Calculate is enabled.
		Measurement again = open(back);
		assertEquals("User", shown(again, R.id.nameSpinner));
		assertEquals("90", shown(again, R.id.weightSpinnerSt));
		assertEquals("175", shown(again, R.id.heightSpinnerFt));
		assertEquals("95", shown(again, R.id.waistSpinnerIn));
		assertEquals("40", shown(again, R.id.neckSpinnerIns));
		assertEquals("18", shown(again, R.id.wristSpinnerIns));
		assertTrue(again.calculateButton.isEnabled());
	}
}
