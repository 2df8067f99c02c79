/*
 * Drives the recommended-body-weight screen under Robolectric, with each test opening a fresh
 * screen so no state carries between tests. open builds the extras, starts the activity and waits
 * for the frame-size label to fill. The tests then read labels, visibility and radio state through
 * text, shown and table, and click through press, which runs the posted work a click leaves
 * behind. Only the gender flag, format flag and BMI status change per test; every other
 * measurement is fixed.
 */
package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Recommended body weight, opened as CalcResult opens it (its fillExtras keys and types). */
@RunWith(RobolectricTestRunner.class)
public class RbwInfoTest {

	/**
	 * The four weight tables, gender by unit system; table() expects exactly one of them visible
	 * at a time.
	 */
	private static final int[] TABLES = { R.id.male_metric_table, R.id.female_metric_table,
			R.id.male_standard_table, R.id.female_standard_table };

	/** Opens the screen and waits for its delayed first update (the frame size). */
	static RbwInfo open(int gender, int format, int bmiStatus) throws InterruptedException {
		// Both metric and imperial values are supplied, so any format flag finds its inputs: 180
		// cm matches 5 ft 11 in, which the US view prints as 5 × 12 + 11 = "71 ins".
		Bundle extras = new Bundle();
		extras.putString("NAME", "Sam");
		extras.putInt("AGE", 30);
		extras.putInt("GENDERFLG", gender);
		extras.putInt("FORMATFLG", format);
		extras.putInt("HEIGHTCM", 180);
		extras.putInt("HEIGHTFT", 5);
		extras.putInt("HEIGHTIN", 11);
		extras.putInt("WEIGHTST", 12);
		extras.putInt("WEIGHTLB", 9);
		// The metric view prints this value as "80.5 kg", and the back button must return it
		// unchanged.
		extras.putDouble("DOUBLEWEIGHT", 80.5);
		extras.putInt("WRISTCM", 17);
		extras.putInt("WRISTIN", 7);
		// BMISTAT picks the checked radio: 1 checks normalradio and 4 checks obeseradio in the
		// tests below.
		extras.putInt("BMISTAT", bmiStatus);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RbwInfo.class).putExtras(extras);
		// setup() runs create, start and resume, so the views exist once get() returns.
		RbwInfo info = Robolectric.buildActivity(RbwInfo.class, intent).setup().get();
		// Polls up to 100 times at 50 ms, about 5 s of real time; the label is filled from posted
		// work, so each round sleeps and then idles the main looper. If it never fills, open still
		// returns and the caller's assertions fail.
		for (int i = 0; i < 100 && text(info, R.id.frameStatus).isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return info;
	}

	static String text(RbwInfo info, int id) {
		// The cast means every id passed here must name a TextView.
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	static boolean shown(RbwInfo info, int id) {
		// Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
		return info.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The one weight table on show (fails when none or two are). */
	static int table(RbwInfo info) {
		// Stays 0 when no table is shown, so a caller comparing against a table id fails.
		int found = 0;
		for (int id : TABLES) {
			if (shown(info, id)) {
				// A second visible table reaches this with found already set and fails.
				assertEquals("two tables shown", 0, found);
				found = id;
			}
		}
		return found;
	}

	/** Clicks and lets the posted flips and their animations run. */
	static void press(RbwInfo info, int id) {
		info.findViewById(id).performClick();
		// idleFor advances the looper clock by 2 s, running delayed posts such as flip animations
		// due within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void showsTheWomansUkHeightFrameWeightBmiAndTable() throws Exception {
		// Gender 1 and format 1 give the woman's stones-and-pounds view with normal BMI.
		RbwInfo info = open(1, 1, 1);
		assertEquals("5 ft", text(info, R.id.yourheightres));
		assertEquals("11 ins", text(info, R.id.yourheightIns));
		assertEquals("Large", text(info, R.id.frameStatus));
		assertEquals("12 st", text(info, R.id.currBodyWeightRes));
		assertEquals("9 lbs", text(info, R.id.currBodyWeightLbs));
		assertTrue(((RadioButton) info.findViewById(R.id.normalradio)).isChecked());
		assertEquals(R.id.female_standard_table, table(info));
		assertTrue(shown(info, R.id.female_weight_pounds));
		assertTrue(shown(info, R.id.impweight_heading));
	}

	@Test
	public void genderAndUnitPressesWorkInTurn() throws Exception {
		// Gender 0, format 0 and status 2: the man's metric view.
		RbwInfo info = open(0, 0, 2);
		assertEquals("180 cm", text(info, R.id.yourheightres));
		assertEquals("Medium", text(info, R.id.frameStatus));
		assertEquals("80.5 kg", text(info, R.id.currBodyWeightRes));
		assertEquals(R.id.male_metric_table, table(info));

		// Each gender press hides the pressed button and shows the other, and unit presses change
		// the table while keeping the gender.
		press(info, R.id.gender02_button);
		assertEquals(R.id.female_metric_table, table(info));
		assertTrue(shown(info, R.id.gender01_button));
		press(info, R.id.imp_us);
		assertEquals(R.id.female_standard_table, table(info));
		assertTrue(shown(info, R.id.female_weight_pounds));
		assertEquals("71 ins", text(info, R.id.yourheightres));
		press(info, R.id.gender01_button);
		assertEquals(R.id.male_standard_table, table(info));
		assertTrue(shown(info, R.id.gender02_button));
		// UK keeps the standard table; only the current weight switches to stones.
		press(info, R.id.imp_uk);
		assertEquals(R.id.male_standard_table, table(info));
		assertTrue(shown(info, R.id.male_weight_pounds));
		assertEquals("12 st", text(info, R.id.currBodyWeightRes));
		press(info, R.id.metric);
		assertEquals(R.id.male_metric_table, table(info));
		assertTrue(shown(info, R.id.metweight_heading));
		assertTrue(shown(info, R.id.imp_us));
		press(info, R.id.gender02_button);
		assertEquals(R.id.female_metric_table, table(info));
		assertTrue(shown(info, R.id.female_weight_kilo));
	}

	@Test
	public void speechSpeaksTheTableTextThenStops() throws Exception {
		RbwInfo info = open(0, 0, 2);
		// Pressing the off icon starts speech and swaps in the on icon, which stops it when
		// pressed.
		press(info, R.id.speech_off_short);
		// tts is read straight from the activity, reachable because the test shares its package.
		ShadowTextToSpeech speech = shadowOf(info.tts);
		assertEquals(info.getString(R.string.weighttableinfo), speech.getLastSpokenText());
		assertTrue(shown(info, R.id.speech_on_short));
		press(info, R.id.speech_on_short);
		assertTrue(speech.isStopped());
		assertTrue(shown(info, R.id.speech_off_short));
	}

	@Test
	public void pagesTurnAndBackTakesTheReceivedValuesToCalcResult() throws Exception {
		RbwInfo info = open(0, 0, 2);
		ViewFlipper flipper = info.findViewById(R.id.flipper);
		// Button01 turns forward to page 1 and Button02 back to page 0.
		press(info, R.id.Button01);
		assertEquals(1, flipper.getDisplayedChild());
		press(info, R.id.Button02);
		assertEquals(0, flipper.getDisplayedChild());

		// These changes are not sent back: the intent still carries the gender 0 and format 0 that
		// the screen received.
		press(info, R.id.gender02_button);
		press(info, R.id.imp_us);
		press(info, R.id.mainbackbtn);
		Intent back = shadowOf(info).getNextStartedActivity();
		assertEquals(CalcResult.class.getName(), back.getComponent().getClassName());
		assertEquals(0, back.getIntExtra("GENDERFLG", -1));
		assertEquals(0, back.getIntExtra("FORMATFLG", -1));
		assertEquals(80.5, back.getDoubleExtra("DOUBLEWEIGHT", 0), 0);
		assertTrue(info.isFinishing());
	}

	@Test
	public void obeseClassesTwoAndThreeCheckTheObeseRadio() throws Exception {
		// Status 4 checks obeseradio.
		RbwInfo info = open(0, 0, 4);
		assertTrue(((RadioButton) info.findViewById(R.id.obeseradio)).isChecked());
	}
}
