/*
 * Shows a stored body fat percentage on an age-by-status reference chart and lets the user slide a
 * SeekBar to see other percentages with their status. onCreate reads the measurements from the
 * launching intent's extras, loads the status labels, classifies the portrait screen and sets a
 * layout by gender and density, then starts a BodyFatDelayTask thread. initViews wires the
 * widgets, turns the stored text into a rounded whole percent, maps that to a slider position for
 * the current gender and calls highlightRange. highlightRange, updateProgressLabel and
 * statuscharsetSpanner share the status, colour and label fields, and highlightRange reads the age
 * from the spinner, so the spinner must already hold a selection. Back packs every field into
 * stateBundle for CalcResult, while onSaveInstanceState and onRestoreInstanceState use a separate
 * key set.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.text.DecimalFormat;

public class BodyFatInfo extends Activity {

	/*
	 * Colours the text found between the first two occurrences of the token
	 * and removes the token markers.
	 */
	private static CharSequence applyStyle(CharSequence text, String token,
			CharacterStyle style) {

		// Worked case: text "ab%%cd%%ef" with token "%%" gives offset 2, start 4 (just past the
		// first marker) and end 6 (where the second marker begins), so the span covers "cd".
		int start, end, offset;

		offset = token.length();
		// When the token is absent, indexOf returns -1 and start becomes offset - 1, which is zero
		// or more for any non-empty token; the search for the end then fails too and the text is
		// returned unchanged.
		start = text.toString().indexOf(token) + offset;
		end = text.toString().indexOf(token, start);

		// Both markers are needed, since a single marker leaves end at -1. Only the first pair is
		// styled; any later pairs keep their markers in the text.
		if (start >= 0 && end >= 0) {
			// The builder copies the text and keeps any spans it already carries, and the new span
			// is attached to that copy.
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			ssb.setSpan(style, start, end, 0);
			// remove markers from text
			ssb.delete(end, end + offset);
			// Runs after the closing marker has been deleted, so start - offset still points at
			// the opening marker; removing it shifts the span left by offset, and "ab%%cd%%ef"
			// ends as "abcdef" with "cd" coloured at 2 to 4.
			ssb.delete(start - offset, start);
			return ssb;
		}

		// Text without a full marker pair, including empty text, comes back as the same object
		// with no span.
		return text;
	}

	/**
	 * Shows a status label and moves the chart highlight. highlightRange sets statusText again
	 * from statusLabel, the same label for each status. It also paints both views with
	 * its own highlightColor. The two colour calls come after it so that color is what remains on
	 * screen.
	 */
	private void statuscharsetSpanner(String value, int status, int progress,
			int color) {

		statusText.setText(value);
		// The only caller in this class passes seekBar.getProgress() as progress, so the
		// setProgress inside highlightRange leaves the bar where it is.
		highlightRange(progress, status);
		// Example of the override: for male statuses 4 and 5 updateProgressLabel passes
		// alertColor, which replaces the redOne colour highlightRange has just applied.
		resultText.setTextColor(color);
		statusText.setTextColor(color);

	}

	/**
	 * Static, so every instance shares them. onCreate loads them from string resources before it
	 * checks the extras, and highlightRange, updateProgressLabel and statuscharsetSpanner only
	 * read them; before that they are null.
	 */
	private static String underweightText = null, healthyText = null,
			overweightText = null, obeseOneText = null, obeseTwoText = null,
			obeseThreeText = null;

	/**
	 * Scrolls both horizontal charts to a page chosen from the whole-number percent and
	 * genderCode. Above the top threshold bodyFatScroll goes to x 600, above the middle one to
	 * 300, otherwise to 0; resultScroll goes to 300 on both upper pages, 0 below the lowest
	 * threshold and 250 in between. Example: a male at 23 gets 300 and 300, a female at 25 gets 0
	 * and 250. Any genderCode other than 0 or 1 scrolls nothing.
	 */
	private void scrollchartTabs(int attrBfpValue) {

		switch (genderCode) {

		// Male

		case 0:
			// Tests run from the highest threshold down, so 34 and above takes this branch and
			// exactly 33 falls to the next one, 21 to 33.
			if (attrBfpValue > 33) {
				// 3rd panel
				bodyFatScroll.smoothScrollTo(600, 0);
				resultScroll.smoothScrollTo(300, 0);

			} else if (attrBfpValue > 20) {
				// 2nd panel
				bodyFatScroll.smoothScrollTo(300, 0);
				resultScroll.smoothScrollTo(300, 0);

			} else if (attrBfpValue < 8) {
				// Male values 0 to 7; 8 to 20 reach the else below, which scrolls the result strip
				// to 250.
				bodyFatScroll.smoothScrollTo(0, 0);
				resultScroll.smoothScrollTo(0, 0);

			} else {
				bodyFatScroll.smoothScrollTo(0, 0);
				resultScroll.smoothScrollTo(250, 0);
			}

			break;

		// Female Menu
		case 1:

			// Same positions as the male case with higher female thresholds: 44 and up, 31 to 43,
			// below 20, and 20 to 30 in the else.
			if (attrBfpValue > 43) {
				// 3rd panel
				bodyFatScroll.smoothScrollTo(600, 0);
				resultScroll.smoothScrollTo(300, 0);

			} else if (attrBfpValue > 30) {
				// 2nd panel
				bodyFatScroll.smoothScrollTo(300, 0);
				resultScroll.smoothScrollTo(300, 0);

			} else if (attrBfpValue < 20) {
				bodyFatScroll.smoothScrollTo(0, 0);
				resultScroll.smoothScrollTo(0, 0);

			} else {
				bodyFatScroll.smoothScrollTo(0, 0);
				resultScroll.smoothScrollTo(250, 0);
			}

			break;
		}

	}

	// flipper slide animations

	static Animation inFromRightAnimation() {
		// Enters from one parent width to the right (x fraction 1.0 to 0.0 of the parent) with no
		// vertical move. Each call returns a new Animation, so two views can be animated at once
		// without sharing one.
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		// Half a second; AccelerateInterpolator starts slowly and speeds up, so the view reaches
		// its place at full speed. The other three factories use the same timing.
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	/**
	 * Moves the current view out to the left, from x 0 to minus one parent width, the exit that
	 * matches inFromRightAnimation's entry.
	 */
	static Animation outToLeftAnimation() {
		Animation outToLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outToLeft.setDuration(500);
		outToLeft.setInterpolator(new AccelerateInterpolator());
		return outToLeft;
	}

	/**
	 * Mirror of inFromRightAnimation: enters from one parent width on the left and ends at x 0.
	 */
	static Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	/**
	 * Mirror of outToLeftAnimation: leaves toward the right, ending one parent width away,
	 * matching inFromLeftAnimation's entry.
	 */
	static Animation outToRightAnimation() {
		Animation outToRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outToRight.setDuration(500);
		outToRight.setInterpolator(new AccelerateInterpolator());
		return outToRight;
	}

	// set up reset
	private void setupResetbtn() {
		// Both gender branches of initViews call this after finding their chart views; the reset
		// button shares buttonListener with the back button, so that listener must tell the two
		// views apart.
		resetButton = (ImageButton) findViewById(R.id.resetBtn);
		resetButton.setOnClickListener(buttonListener);
	}

	/**
	 * Resets the fifteen views initViews finds for genderCode 0 (three age labels and twelve chart
	 * cells) to textColor, 18 sp and the default typeface, so highlightRange can enlarge and
	 * embolden one label and one cell. textColor must already hold the gray highlightRange loads
	 * first; at 0 it would draw transparent. With genderCode 1 nine of these cells are still null.
	 */
	private void maleStyleRangeA() {

		youngRangeText.setTextColor(textColor);
		youngRangeText.setTextSize(18.0f);
		youngRangeText.setTypeface(Typeface.DEFAULT);
		middleRangeText.setTextColor(textColor);
		middleRangeText.setTextSize(18.0f);
		middleRangeText.setTypeface(Typeface.DEFAULT);
		matureRangeText.setTextColor(textColor);
		matureRangeText.setTextSize(18.0f);
		matureRangeText.setTypeface(Typeface.DEFAULT);
		belowEightText.setTextColor(textColor);
		belowEightText.setTextSize(18.0f);
		belowEightText.setTypeface(Typeface.DEFAULT);
		belowElevenText.setTextColor(textColor);
		belowElevenText.setTextSize(18.0f);
		belowElevenText.setTypeface(Typeface.DEFAULT);
		belowThirteenText.setTextColor(textColor);
		belowThirteenText.setTextSize(18.0f);
		belowThirteenText.setTypeface(Typeface.DEFAULT);
		eightToNineteenText.setTextColor(textColor);
		eightToNineteenText.setTextSize(18.0f);
		eightToNineteenText.setTypeface(Typeface.DEFAULT);
		elevenToTwentyTwoText.setTextColor(textColor);
		elevenToTwentyTwoText.setTextSize(18.0f);
		elevenToTwentyTwoText.setTypeface(Typeface.DEFAULT);
		thirteenToTwentyFiveText.setTextColor(textColor);
		thirteenToTwentyFiveText.setTextSize(18.0f);
		thirteenToTwentyFiveText.setTypeface(Typeface.DEFAULT);
		nineteenToTwentyFiveText.setTextColor(textColor);
		nineteenToTwentyFiveText.setTextSize(18.0f);
		nineteenToTwentyFiveText.setTypeface(Typeface.DEFAULT);
		twentyThreeToTwentySevenText.setTextColor(textColor);
		twentyThreeToTwentySevenText.setTextSize(18.0f);
		twentyThreeToTwentySevenText.setTypeface(Typeface.DEFAULT);
		twentySixToThirtyText.setTextColor(textColor);
		twentySixToThirtyText.setTextSize(18.0f);
		twentySixToThirtyText.setTypeface(Typeface.DEFAULT);
		overTwentyFiveText.setTextColor(textColor);
		overTwentyFiveText.setTextSize(18.0f);
		overTwentyFiveText.setTypeface(Typeface.DEFAULT);
		overTwentySevenText.setTextColor(textColor);
		overTwentySevenText.setTextSize(18.0f);
		overTwentySevenText.setTypeface(Typeface.DEFAULT);
		overThirtyText.setTextColor(textColor);
		overThirtyText.setTextSize(18.0f);
		overThirtyText.setTypeface(Typeface.DEFAULT);

	}

	/**
	 * Resets the fifteen views initViews finds for genderCode 1 in the same way; highlightRange's
	 * female branch calls it. With genderCode 0 the twelve female cells are still null.
	 */
	private void maleStyleRangeB() {

		youngRangeText.setTextColor(textColor);
		youngRangeText.setTextSize(18.0f);
		youngRangeText.setTypeface(Typeface.DEFAULT);
		middleRangeText.setTextColor(textColor);
		middleRangeText.setTextSize(18.0f);
		middleRangeText.setTypeface(Typeface.DEFAULT);
		matureRangeText.setTextColor(textColor);
		matureRangeText.setTextSize(18.0f);
		matureRangeText.setTypeface(Typeface.DEFAULT);
		belowTwentyOneText.setTextColor(textColor);
		belowTwentyOneText.setTextSize(18.0f);
		belowTwentyOneText.setTypeface(Typeface.DEFAULT);
		belowTwentyThreeText.setTextColor(textColor);
		belowTwentyThreeText.setTextSize(18.0f);
		belowTwentyThreeText.setTypeface(Typeface.DEFAULT);
		belowTwentyFourText.setTextColor(textColor);
		belowTwentyFourText.setTextSize(18.0f);
		belowTwentyFourText.setTypeface(Typeface.DEFAULT);
		twentyOneToThirtyThreeText.setTextColor(textColor);
		twentyOneToThirtyThreeText.setTextSize(18.0f);
		twentyOneToThirtyThreeText.setTypeface(Typeface.DEFAULT);
		twentyThreeToThirtyFiveText.setTextColor(textColor);
		twentyThreeToThirtyFiveText.setTextSize(18.0f);
		twentyThreeToThirtyFiveText.setTypeface(Typeface.DEFAULT);
		twentyFiveToThirtySixText.setTextColor(textColor);
		twentyFiveToThirtySixText.setTextSize(18.0f);
		twentyFiveToThirtySixText.setTypeface(Typeface.DEFAULT);
		thirtyFourToThirtyNineText.setTextColor(textColor);
		thirtyFourToThirtyNineText.setTextSize(18.0f);
		thirtyFourToThirtyNineText.setTypeface(Typeface.DEFAULT);
		thirtySixToFortyText.setTextColor(textColor);
		thirtySixToFortyText.setTextSize(18.0f);
		thirtySixToFortyText.setTypeface(Typeface.DEFAULT);
		thirtySevenToFortyTwoText.setTextColor(textColor);
		thirtySevenToFortyTwoText.setTextSize(18.0f);
		thirtySevenToFortyTwoText.setTypeface(Typeface.DEFAULT);
		overThirtyNineText.setTextColor(textColor);
		overThirtyNineText.setTextSize(18.0f);
		overThirtyNineText.setTypeface(Typeface.DEFAULT);
		overFortyText.setTextColor(textColor);
		overFortyText.setTextSize(18.0f);
		overFortyText.setTypeface(Typeface.DEFAULT);
		overFortyTwoText.setTextColor(textColor);
		overFortyTwoText.setTextSize(18.0f);
		overFortyTwoText.setTypeface(Typeface.DEFAULT);
	}

	/**
	 * Sets the nine male cells outside the status 0 column (belowEightText, belowElevenText,
	 * belowThirteenText) to textColor. Each of the four male and four female colour methods skips
	 * one column, the one highlightRange has just painted, so calling it after the highlight
	 * cannot undo the chosen cell: A skips status 0, B status 1, C status 2 and D the obese
	 * column.
	 */
	private void maleColourCodeA() {

		elevenToTwentyTwoText.setTextColor(textColor);
		eightToNineteenText.setTextColor(textColor);
		thirteenToTwentyFiveText.setTextColor(textColor);
		nineteenToTwentyFiveText.setTextColor(textColor);
		twentyThreeToTwentySevenText.setTextColor(textColor);
		twentySixToThirtyText.setTextColor(textColor);
		overTwentyFiveText.setTextColor(textColor);
		overTwentySevenText.setTextColor(textColor);
		overThirtyText.setTextColor(textColor);

	}

	/**
	 * Skips the status 1 column: eightToNineteenText, elevenToTwentyTwoText and
	 * thirteenToTwentyFiveText.
	 */
	private void maleColourCodeB() {

		belowEightText.setTextColor(textColor);
		belowElevenText.setTextColor(textColor);
		belowThirteenText.setTextColor(textColor);
		nineteenToTwentyFiveText.setTextColor(textColor);
		twentyThreeToTwentySevenText.setTextColor(textColor);
		twentySixToThirtyText.setTextColor(textColor);
		overTwentyFiveText.setTextColor(textColor);
		overTwentySevenText.setTextColor(textColor);
		overThirtyText.setTextColor(textColor);

	}

	/**
	 * Skips the status 2 column: nineteenToTwentyFiveText, twentyThreeToTwentySevenText and
	 * twentySixToThirtyText.
	 */
	private void maleColourCodeC() {

		belowEightText.setTextColor(textColor);
		belowElevenText.setTextColor(textColor);
		belowThirteenText.setTextColor(textColor);
		eightToNineteenText.setTextColor(textColor);
		elevenToTwentyTwoText.setTextColor(textColor);
		thirteenToTwentyFiveText.setTextColor(textColor);
		overTwentyFiveText.setTextColor(textColor);
		overTwentySevenText.setTextColor(textColor);
		overThirtyText.setTextColor(textColor);

	}

	/**
	 * Skips the obese column, overTwentyFiveText, overTwentySevenText and overThirtyText, which
	 * highlightRange uses for every status of 3 or more.
	 */
	private void maleColourCodeD() {

		belowEightText.setTextColor(textColor);
		belowElevenText.setTextColor(textColor);
		belowThirteenText.setTextColor(textColor);
		eightToNineteenText.setTextColor(textColor);
		elevenToTwentyTwoText.setTextColor(textColor);
		thirteenToTwentyFiveText.setTextColor(textColor);
		nineteenToTwentyFiveText.setTextColor(textColor);
		twentyThreeToTwentySevenText.setTextColor(textColor);
		twentySixToThirtyText.setTextColor(textColor);

	}

	/**
	 * Female form of maleColourCodeA: leaves the three below... cells of status 0 alone and resets
	 * the other nine.
	 */
	private void femaleColourCodeA() {

		thirtyFourToThirtyNineText.setTextColor(textColor);
		thirtySixToFortyText.setTextColor(textColor);
		thirtySevenToFortyTwoText.setTextColor(textColor);
		overThirtyNineText.setTextColor(textColor);
		overFortyText.setTextColor(textColor);
		overFortyTwoText.setTextColor(textColor);
		twentyFiveToThirtySixText.setTextColor(textColor);
		twentyOneToThirtyThreeText.setTextColor(textColor);
		twentyThreeToThirtyFiveText.setTextColor(textColor);
	}

	/**
	 * Leaves the status 1 column (twentyOneToThirtyThreeText, twentyThreeToThirtyFiveText,
	 * twentyFiveToThirtySixText) alone.
	 */
	private void femaleColourCodeB() {

		belowTwentyOneText.setTextColor(textColor);
		belowTwentyThreeText.setTextColor(textColor);
		belowTwentyFourText.setTextColor(textColor);
		thirtyFourToThirtyNineText.setTextColor(textColor);
		thirtySixToFortyText.setTextColor(textColor);
		thirtySevenToFortyTwoText.setTextColor(textColor);
		overThirtyNineText.setTextColor(textColor);
		overFortyText.setTextColor(textColor);
		overFortyTwoText.setTextColor(textColor);
	}

	/**
	 * Leaves the status 2 column (thirtyFourToThirtyNineText, thirtySixToFortyText,
	 * thirtySevenToFortyTwoText) alone.
	 */
	private void femaleColourCodeC() {

		belowTwentyOneText.setTextColor(textColor);
		belowTwentyThreeText.setTextColor(textColor);
		belowTwentyFourText.setTextColor(textColor);
		twentyOneToThirtyThreeText.setTextColor(textColor);
		twentyThreeToThirtyFiveText.setTextColor(textColor);
		twentyFiveToThirtySixText.setTextColor(textColor);
		overThirtyNineText.setTextColor(textColor);
		overFortyText.setTextColor(textColor);
		overFortyTwoText.setTextColor(textColor);
	}

	/**
	 * Leaves the obese column (overThirtyNineText, overFortyText, overFortyTwoText) alone; the
	 * calls touch different views, so their order does not matter.
	 */
	private void femaleColourCodeD() {

		twentyFiveToThirtySixText.setTextColor(textColor);
		twentyOneToThirtyThreeText.setTextColor(textColor);
		twentyThreeToThirtyFiveText.setTextColor(textColor);
		belowTwentyFourText.setTextColor(textColor);
		belowTwentyOneText.setTextColor(textColor);
		belowTwentyThreeText.setTextColor(textColor);
		thirtyFourToThirtyNineText.setTextColor(textColor);
		thirtySixToFortyText.setTextColor(textColor);
		thirtySevenToFortyTwoText.setTextColor(textColor);
	}

	/**
	 * Called from onCreate on both paths where no usable body fat data arrived; on one of them
	 * PersonalDetails is started right after, and LENGTH_LONG keeps the notice up while it opens.
	 */
	private void mobileToastPrompt() {

		Toast infoToast = Toast.makeText(this,
				"Enter user Name, Age and Gender in Personal Menu"
						+ "to ensure accurate results.\nDirecting to Personal Details menu .. ",
				Toast.LENGTH_LONG);
		infoToast.show();

	}

	/**
	 * Found in initViews; the flip listeners are given this activity, not the flipper.
	 */
	ViewFlipper flipper;
	ImageButton weightUpButton = null;
	ImageButton weightDownButton = null;
	private ImageButton resetButton = null;
	private ImageButton backButton = null;
	Spinner ageSpinner = null;
	/**
	 * Moved only to absolute x offsets (0, 250, 300 or 600) by scrollchartTabs,
	 * scrollResultForBand and the status 0 male branch of highlightRange.
	 */
	HorizontalScrollView bodyFatScroll = null, resultScroll = null;
	SeekBar seekBar = null;
	TextView resultText = null;
	/**
	 * statusText and guideText are found for both genders. initViews assigns the belowEight to
	 * overThirty cells only when genderCode is 0 and the belowTwentyOne to overFortyTwo cells only
	 * when it is 1; the other set stays null, so any code that touches a cell must follow
	 * genderCode.
	 */
	private TextView statusText = null, guideText = null,
			belowEightText = null, belowElevenText = null,
			belowThirteenText = null, eightToNineteenText = null,
			elevenToTwentyTwoText = null, thirteenToTwentyFiveText = null,
			nineteenToTwentyFiveText = null, twentyThreeToTwentySevenText = null,
			twentySixToThirtyText = null, overTwentyFiveText = null,
			overTwentySevenText = null, overThirtyText = null,
			belowTwentyOneText = null, belowTwentyThreeText = null,
			belowTwentyFourText = null, twentyOneToThirtyThreeText = null,
			twentyThreeToThirtyFiveText = null,
			twentyFiveToThirtySixText = null,
			thirtyFourToThirtyNineText = null, thirtySixToFortyText = null,
			thirtySevenToFortyTwoText = null, overThirtyNineText = null,
			overFortyText = null, overFortyTwoText = null;

	/**
	 * Read from the extras and written back out; no chart code reads them.
	 */
	private String userName = null, genderText = null;
	/**
	 * 0 selects the male views and tables, 1 the female; any other value makes initViews,
	 * highlightRange, updateProgressLabel and scrollchartTabs skip their gender switches.
	 */
	int genderCode = 0;
	/**
	 * Text results carried from the incoming extras back out through saveStateToBundle; the screen
	 * itself does not show them.
	 */
	private String formatText = null, metLbwText = null, bmrText = null,
			dailyText = null;
	/**
	 * Of these only age (for the spinner position) and bfpStatus (for the first highlight) feed
	 * the chart; the rest pass from the extras to saveStateToBundle and the instance state.
	 */
	private int formatCode = 0, weightKg = 0, heightCm = 0, waistCm = 0,
			wristCm = 0, neckCm = 0, hipCm = 0, age = 0, activityCode = 0,
			stone = 0, pounds = 0, usaWeightLb = 0, feet = 0, heightIn = 0,
			usaHeightIn = 0, wristIn = 0, waistIn = 0, neckIn = 0, hipIn = 0,
			statusCode = 0, bfpStatus = 0, dateCode = 0;

	/**
	 * Record identity, copied in and out of the bundles unchanged.
	 */
	private long rowId = 0;
	private int spinnerPos = 0, dataBundleFlag = 0;
	private boolean bundleChanged = false;
	private String activityDesc = "";
	/**
	 * Boxed Double that saveStateToBundle unboxes for putDouble, so it must not be set to null.
	 */
	private Double bmiValue = 0.0d;
	private String bmiText = null;
	private int bmiStatus = 0;
	/**
	 * bfpText is the stored body fat text; initViews expects one or two integer digits, one
	 * separator character and the decimals, as in "23.4".
	 */
	private String idealBmiText = null, bfpText = null;
	private TextView youngRangeText = null, middleRangeText = null,
			matureRangeText = null;
	/**
	 * Pixel size of the default display, read in onCreate; the width drives the portrait
	 * classification and a height below 480 picks the _small layouts.
	 */
	private int screenHeight = 0, screenWidth = 0;
	/**
	 * Set by initViews to the slider position it derived and the incoming bfpStatus, the pair
	 * refreshBfpDisplay takes as parameters.
	 */
	int savedProgress = 0, savedStatus = 0;

	/**
	 * Reloaded from colour resources on every updateProgressLabel call; alertColor is used only by
	 * the male obese class II and III ranges.
	 */
	private int skyColor = 0, greenColor = 0, orangeColor = 0, redColor = 0,
			alertColor = 0;
	/**
	 * bfpValueText holds the parsed percent with its decimals, such as "23.4", bfpRounded the
	 * whole number, such as "23"; statusLabel is the label highlightRange last wrote to
	 * statusText.
	 */
	private String bfpValueText = null, statusLabel = null, bfpRounded = null;

	// age spinner position derived from the stored age
	private int ageSpinnerPosition;
	/**
	 * currentBand holds the status updateProgressLabel last applied (0 to 5); progressValue is the
	 * slider position initViews derived and the base the d-pad keys and trackball step from.
	 */
	int currentBand = 0, progressValue = 0;
	/**
	 * Both are written by highlightRange on each call; the style and colour methods read
	 * textColor, so they give the right gray only after highlightRange has loaded it.
	 */
	private int highlightColor = 0, textColor = 0;
	/**
	 * updateProgressLabel compares it with splits such as 19 to 40, 41 to 60 and 61 to 80; this
	 * class reads it but does not assign it.
	 */
	int bfpIntValue = 0;

	/**
	 * Raw ArrayAdapter over the ageSpin array, set in initViews only for the screen and density
	 * combinations listed there.
	 */
	ArrayAdapter ageAdapter;

	/**
	 * Index i holds the percentage i + 5, from "5" at 0 to "52" at 47. updateProgressLabel picks
	 * one entry per slider range: the male ranges use indices 0 to 45 and the female ones 12 to
	 * 47.
	 */
	private final String[] progCategoryResults = {

	"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
			"18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28",
			"29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39",
			"40", "41", "42", "43", "44", "45", "46", "47", "48", "49", "50",
			"51", "52"

	};

	/**
	 * onCreate replaces it twice, first with the retained instance and then with the intent
	 * extras, so it may be null afterwards; onKeyDown creates one before saveStateToBundle writes
	 * into it.
	 */
	Bundle stateBundle = new Bundle();
	/**
	 * Created in onCreate; nothing in this class posts to it.
	 */
	Handler uiHandler;
	/**
	 * Captured in onCreate for the analytics id and the status labels.
	 */
	Resources res = null;

	/**
	 * Thirty-nine keys; saveStateToBundle writes and onCreate reads every field through them by
	 * index, so each key's position must match the constant below that names it.
	 */
	private static final String[] BUNDLE_KEYS = { "NAME", "AGE", "GENDER",
			"GENDERFLG", "FORMAT", "FORMATFLG", "WEIGHTKG", "HEIGHTCM",
			"WEIGHTST", "WEIGHTLB", "HEIGHTFT", "HEIGHTIN", "WAISTCM",
			"WAISTIN", "WRISTCM", "WRISTIN", "NECKCM", "NECKIN", "HIPCM",
			"HIPIN", "STATUS", "USAWEIGHTLB", "USAHEIGHTIN", "BMRAMT",
			"METLBW", "DAILY", "ACTIVITY", "ACTLEVEL", "ACTDESC", "BMIAMT",
			"IDEALBMI", "BMISTAT", "BODYFAT", "BFPSTATUS", "DBDATE", "ROWID",
			"SPINITEM", "DATABUNDLE", "BUNDLEFOUR" };

	// segment identifiers

	private static final int NAME = 0;
	/**
	 * Indexes into BUNDLE_KEYS from 0 to 38; for example AGE is 1 and selects "AGE", BFPCALC is 32
	 * and selects "BODYFAT".
	 */
	private static final int AGE = 1;
	private static final int GENDER = 2;
	private static final int GENDERFLAG = 3;
	private static final int FORMAT = 4;
	private static final int FORMATFLAG = 5;
	private static final int WEIGHTKG = 6;
	private static final int HEIGHTCM = 7;
	private static final int WEIGHTSTONE = 8;
	private static final int WEIGHTPOUNDS = 9;
	private static final int HEIGHTFEET = 10;
	private static final int HEIGHTINCHES = 11;
	private static final int WAISTCM = 12;
	private static final int WAISTINCHES = 13;
	private static final int WRISTCM = 14;
	private static final int WRISTINCHES = 15;
	private static final int NECKCM = 16;
	private static final int NECKINCHES = 17;
	private static final int HIPCM = 18;
	private static final int HIPINCHES = 19;
	private static final int STATUSCODE = 20;
	private static final int USAWEIGHTLB = 21;
	private static final int USAHEIGHTIN = 22;
	private static final int BMRAMOUNT = 23;
	private static final int MLBAMOUNT = 24;
	private static final int DAILYNEED = 25;
	private static final int ACTCODE = 26;
	private static final int ACTLEVEL = 27;
	private static final int ACTDESC = 28;
	private static final int BMIRESULT = 29;
	private static final int IDEALBMI = 30;
	private static final int BMISTATUS = 31;
	private static final int BFPCALC = 32;
	private static final int BFPSTATUS = 33;
	private static final int DBDATE = 34;
	private static final int ROW_ID = 35;
	private static final int SPINNERITEM = 36;
	private static final int DATABUNDLES = 37;
	private static final int BUNDLECHANGED = 38;

	/**
	 * Static, so the latest onCreate of any instance overwrites them; initViews reads
	 * metrics.densityDpi, which onCreate fills before a layout is chosen.
	 */
	public static Configuration config = null;
	public static DisplayMetrics metrics = null;
	/**
	 * Started in onCreate with the webpropid string and stopped in onDestroy; onResume records a
	 * page view on it.
	 */
	com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;

	protected int pendingState = 0;
	/**
	 * xlargeScreen is set only by onCreate's portrait classification and selects the xlarge text
	 * sizes, spinner layouts and chart layouts.
	 */
	protected boolean xlargeScreen = false, xlargeLayout = false;

	/**
	 * Wires the chart screen once a layout is set: listeners, guide text, age spinner and SeekBar.
	 * It then turns bfpText into bfpValueText and bfpRounded, maps the rounded value to a slider
	 * position for the current gender, calls highlightRange and finally scrolls the charts with
	 * scrollchartTabs. It reads fields onCreate fills (genderCode, age, bfpText, bfpStatus,
	 * metrics and the screen flags), so it has to run after onCreate has loaded them.
	 */
	public final void initViews() {

		// add the ViewFlipper

		flipper = (ViewFlipper) findViewById(R.id.flipper);

		ImageButton next = (ImageButton) findViewById(R.id.Button01);
		ImageButton previous = (ImageButton) findViewById(R.id.Button02);

		// The flip listeners and the other listener fields are built in field initialisers at
		// construction, so they exist before this runs.
		next.setOnClickListener(new BodyFatNextFlipListener(this));
		previous.setOnClickListener(new BodyFatPreviousFlipListener(this));

		// weight more buttons

		weightUpButton = (ImageButton) findViewById(R.id.weightup);
		// One touch listener serves both weight buttons; it receives the touched view with each
		// event.
		weightUpButton.setOnTouchListener(touchListener);

		weightDownButton = (ImageButton) findViewById(R.id.weightdown);
		weightDownButton.setOnTouchListener(touchListener);

		backButton = (ImageButton) findViewById(R.id.mainbackbtn);
		// The back button shares buttonListener with the reset button that setupResetbtn wires
		// later.
		backButton.setOnClickListener(buttonListener);

		// Horizontal scrollview widgets
		bodyFatScroll = (HorizontalScrollView) findViewById(R.id.bodyfatscrollView);
		resultScroll = (HorizontalScrollView) findViewById(R.id.bfpresultscrollview);

		// intro guidance text
		guideText = (TextView) findViewById(R.id.fatguidetext);

		ageSpinner = (Spinner) findViewById(R.id.agespinner);

		// manage special styling in intro text

		CharSequence guideInfoText = guideText.getText();

		// Colours the text between the first pair of %% markers in the layout's guide text with
		// this fixed colour and strips the markers; text without both markers is shown as it is.
		ForegroundColorSpan fcs = new ForegroundColorSpan(0xFF4444FF);
		guideInfoText = applyStyle(guideInfoText, "%%", fcs);

		// A NullPointerException inside this block, such as from a null metrics, is swallowed: the
		// guide text then keeps its layout size and the styled text may not be set, while the rest
		// of initViews carries on.
		try {

			// Sizes in sp by screen class: small 19, normal 21, xlarge 25 at medium density and 20
			// at high or extra-high; largeScreen, unclassified screens and other xlarge densities
			// keep the layout's size.
			if (smallScreen) {
				guideText.setTextSize(19);
			} else if (normalScreen) {
				guideText.setTextSize(21);
			} else if (xlargeScreen) {
				if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					guideText.setTextSize(25);
				} else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
						|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					guideText.setTextSize(20);
				}
			}

			guideText.setText(guideInfoText);

			guideText.setVisibility(View.VISIBLE);

		} catch (NullPointerException npe) {
		}

		resultText = (TextView) findViewById(R.id.bfpresult);
		statusText = (TextView) findViewById(R.id.bfpstatus);

		// Declare an instance of ArrayAdapter for the Spinner

		try {

			// Picks the spinner's item and drop-down layouts by screen class and density. Large
			// and xlarge share the same three pairs, normal uses the sw600 pair only at medium
			// density, and all other cases use the platform's simple spinner layouts; large and
			// xlarge screens at other densities get no adapter here.
			if (xlargeScreen) {
				if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					ageAdapter = ArrayAdapter.createFromResource(
							this, R.array.ageSpin, R.layout.spinner_text);
					ageAdapter
							.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
					ageSpinner.setAdapter(ageAdapter);

				} else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					ageAdapter = ArrayAdapter
							.createFromResource(this, R.array.ageSpin,
									R.layout.spinner_text_sw600);
					ageAdapter
							.setDropDownViewResource(R.layout.spinner_list_text_sw600);
					ageSpinner.setAdapter(ageAdapter);
				} else if (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					ageAdapter = ArrayAdapter
							.createFromResource(this, R.array.ageSpin,
									R.layout.spinner_text_h640);
					ageAdapter
							.setDropDownViewResource(R.layout.spinner_list_text_h640);
					ageSpinner.setAdapter(ageAdapter);
				}
			} else if (largeScreen) {
				if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					ageAdapter = ArrayAdapter
							.createFromResource(this, R.array.ageSpin,
									R.layout.spinner_text);
					ageAdapter
							.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
					ageSpinner.setAdapter(ageAdapter);
				} else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					ageAdapter = ArrayAdapter
							.createFromResource(this, R.array.ageSpin,
									R.layout.spinner_text_sw600);
					ageAdapter
							.setDropDownViewResource(R.layout.spinner_list_text_sw600);
					ageSpinner.setAdapter(ageAdapter);
				} else if (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					ageAdapter = ArrayAdapter
							.createFromResource(this, R.array.ageSpin,
									R.layout.spinner_text_h640);
					ageAdapter
							.setDropDownViewResource(R.layout.spinner_list_text_h640);
					ageSpinner.setAdapter(ageAdapter);
				}
			} else if (normalScreen) {
				if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						ageAdapter = ArrayAdapter
								.createFromResource(this, R.array.ageSpin,
										R.layout.spinner_text_sw600);
						ageAdapter
								.setDropDownViewResource(R.layout.spinner_list_text_sw600);
						ageSpinner.setAdapter(ageAdapter);
					} else {
						ageAdapter = ArrayAdapter
								.createFromResource(this, R.array.ageSpin,
										android.R.layout.simple_spinner_item);
						ageAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						ageSpinner.setAdapter(ageAdapter);

					}
			} else {
				ageAdapter = ArrayAdapter
						.createFromResource(this, R.array.ageSpin,
								android.R.layout.simple_spinner_item);
				ageAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ageSpinner.setAdapter(ageAdapter);
			}

		} catch (NullPointerException npe) {
		}

		// initialise seekbar

		seekBar = (SeekBar) findViewById(R.id.bfpseekbar);
		// Attached before highlightRange sets the first progress below, so that call can reach the
		// listener.
		seekBar.setOnSeekBarChangeListener(seekListener);

		// retrieve bodyfat %age value recorded
		if (bfpText.length() > 0) {

			String bfpString = null;

			// Rebuilds the number with a dot in place of the character after the integer part.
			// Below four characters the integer part is taken as one digit, so "9.5" keeps "9" and
			// "5"; otherwise as two digits, so "23.4" becomes "23" + "." + "4". The text needs at
			// least two characters for the substring to work.
			if (bfpText.length() < 4) {

				StringBuffer bfpBuffer = new StringBuffer();

				String xValue = bfpText.substring(0, 1);
				String yValue = bfpText.substring(2);

				bfpBuffer.append(xValue).append(".").append(yValue);

				bfpString = bfpBuffer.toString();

			} else {

				StringBuffer bfpBuffer = new StringBuffer();

				String xiValue = bfpText.substring(0, 2);
				String yiValue = bfpText.substring(3);

				bfpBuffer.append(xiValue).append(".").append(yiValue);

				bfpString = bfpBuffer.toString();
			}

			// Utilise DecimalFormat for rounding
			DecimalFormat df2 = new DecimalFormat("##");
			df2.format(0);
			// "##" has no fraction digits, so format rounds half-even to a whole number: 23.4
			// gives "23", 23.5 gives "24" and 22.5 gives "22".
			Double resultValue = Double.parseDouble(bfpString);
			double val2 = Math.abs(resultValue);
			// Double.toString normalises the text, so "23.40" becomes "23.4"; refreshBfpDisplay
			// and the scroll at the end of this method parse it again. With an empty bfpText this
			// block is skipped, both fields stay null and the parsing below throws.
			bfpValueText = Double.toString(Double.parseDouble(bfpString));
			bfpRounded = df2.format(val2);

		}

		// set up chart layer

		switch (genderCode) {

		case 0: {

			// initial layout configuration
			ageSpinnerPosition = age - 17;
			// Position is age minus 17, so age 30 selects item 13; highlightRange then reads the
			// age back from that item's text.
			ageSpinner.setSelection(ageSpinnerPosition);
			ageSpinner.setOnItemSelectedListener(itemListener);
			// Shows the rounded whole percent, such as "23".
			resultText.setText(bfpRounded);

			// The three age labels use the same ids for both genders; only the twelve cells
			// differ.
			youngRangeText = (TextView) findViewById(R.id.youngRange);
			belowEightText = (TextView) findViewById(R.id.belowEightPercent);
			eightToNineteenText = (TextView) findViewById(R.id.eightToNineteen);
			nineteenToTwentyFiveText = (TextView) findViewById(R.id.nineteenToTwentyFive);
			overTwentyFiveText = (TextView) findViewById(R.id.overTwentyFivePerc);

			middleRangeText = (TextView) findViewById(R.id.middleRange);
			belowElevenText = (TextView) findViewById(R.id.belowEleven);
			elevenToTwentyTwoText = (TextView) findViewById(R.id.elevenToTwentyTwo);
			twentyThreeToTwentySevenText = (TextView) findViewById(R.id.twentyThreeToTwentySeven);
			overTwentySevenText = (TextView) findViewById(R.id.overTwentySevenPerc);

			matureRangeText = (TextView) findViewById(R.id.matureRange);
			belowThirteenText = (TextView) findViewById(R.id.belowThirteenPercent);
			thirteenToTwentyFiveText = (TextView) findViewById(R.id.thirteenToTwentyFive);
			twentySixToThirtyText = (TextView) findViewById(R.id.twentySixToThirty);
			overThirtyText = (TextView) findViewById(R.id.overThirtyPerc);

			setupResetbtn();

			/*
			 * Provide setting of default fixed range position for chart band
			 * zone
			 */

			// read into lookup object

			CodeRangeLookup lookup = bfpScale;
			// bfpScale is one shared object, so progress keeps its value from the last lookup. A
			// rounded value outside 5 to 50 matches no case and reuses that old progress.
			lookup.numericText = bfpRounded;

			// 5 to 50: filter

			switch (Integer.parseInt(lookup.numericText.toString())) {

			// Male table: each whole percent from 5 to 50 gets a slider position that
			// updateProgressLabel's male ranges map back to the same percent. 23 gives 176, which
			// falls in 175 to 186 and shows progCategoryResults[18], "23"; 50 gives 472, shown as
			// "50". Entries are 5 to 12 units apart, so changing one means moving the matching
			// range there as well.
			case 5:
				lookup.progress = 3;
				break;
			case 6:
				lookup.progress = 8;
				break;
			case 7:
				lookup.progress = 14;
				break;
			case 8:
				lookup.progress = 21;
				break;
			case 9:
				lookup.progress = 27;
				break;
			case 10:
				lookup.progress = 36;
				break;
			case 11:
				lookup.progress = 46;
				break;
			case 12:
				lookup.progress = 58;
				break;
			case 13:
				lookup.progress = 68;
				break;
			case 14:
				lookup.progress = 80;
				break;
			case 15:
				lookup.progress = 91;
				break;
			case 16:
				lookup.progress = 101;
				break;
			case 17:
				lookup.progress = 111;
				break;
			case 18:
				lookup.progress = 123;
				break;
			case 19:
				lookup.progress = 134;
				break;
			case 20:
				lookup.progress = 144;
				break;
			case 21:
				lookup.progress = 154;
				break;
			case 22:
				lookup.progress = 165;
				break;
			case 23:
				lookup.progress = 176;
				break;
			case 24:
				lookup.progress = 188;
				break;
			case 25:
				lookup.progress = 199;
				break;
			case 26:
				lookup.progress = 210;
				break;
			case 27:
				lookup.progress = 220;
				break;
			case 28:
				lookup.progress = 229;
				break;
			case 29:
				lookup.progress = 241;
				break;
			case 30:
				lookup.progress = 253;
				break;
			case 31:
				lookup.progress = 263;
				break;
			case 32:
				lookup.progress = 274;
				break;
			case 33:
				lookup.progress = 286;
				break;
			case 34:
				lookup.progress = 298;
				break;
			case 35:
				lookup.progress = 307;
				break;
			case 36:
				lookup.progress = 319;
				break;
			case 37:
				lookup.progress = 331;
				break;
			case 38:
				lookup.progress = 340;
				break;
			case 39:
				lookup.progress = 352;
				break;
			case 40:
				lookup.progress = 364;
				break;
			case 41:
				lookup.progress = 373;
				break;
			case 42:
				lookup.progress = 385;
				break;
			case 43:
				lookup.progress = 397;
				break;
			case 44:
				lookup.progress = 406;
				break;
			case 45:
				lookup.progress = 418;
				break;
			case 46:
				lookup.progress = 430;
				break;
			case 47:
				lookup.progress = 439;
				break;
			case 48:
				lookup.progress = 451;
				break;
			case 49:
				lookup.progress = 463;
				break;
			case 50:
				lookup.progress = 472;
				break;

			}

			// Kept as the pair refreshBfpDisplay takes, so the first view can be restored later.
			progressValue = lookup.progress;
			savedProgress = progressValue;
			savedStatus = bfpStatus;

			// Uses bfpStatus from the extras, not a status derived from the percent, so the
			// highlighted cell follows the stored status even where the table would place the
			// percent elsewhere.
			highlightRange(progressValue, bfpStatus);

			/* focus the seekbar */

			seekBar.requestFocus();

			break;

		}
		case 1: {

			// Same steps as the male branch, with the female cells and the female table.
			ageSpinnerPosition = age - 17;
			ageSpinner.setSelection(ageSpinnerPosition);
			ageSpinner.setOnItemSelectedListener(itemListener);
			resultText.setText(bfpRounded);

			youngRangeText = (TextView) findViewById(R.id.youngRange);
			belowTwentyOneText = (TextView) findViewById(R.id.belowTwentyOnePerc);
			twentyOneToThirtyThreeText = (TextView) findViewById(R.id.twentyOneToThirtyThree);
			thirtyFourToThirtyNineText = (TextView) findViewById(R.id.thirtyFourToThirtyNine);
			overThirtyNineText = (TextView) findViewById(R.id.overThirtyNinePerc);

			middleRangeText = (TextView) findViewById(R.id.middleRange);
			belowTwentyThreeText = (TextView) findViewById(R.id.below23perc);
			twentyThreeToThirtyFiveText = (TextView) findViewById(R.id.twentyThreeToThirtyFive);
			thirtySixToFortyText = (TextView) findViewById(R.id.thirtySixToFourty);
			overFortyText = (TextView) findViewById(R.id.overFourtyPerc);

			matureRangeText = (TextView) findViewById(R.id.matureRange);
			belowTwentyFourText = (TextView) findViewById(R.id.belowTwentyFour);
			twentyFiveToThirtySixText = (TextView) findViewById(R.id.twentyFiveToThirtySix);
			thirtySevenToFortyTwoText = (TextView) findViewById(R.id.thirtySevenToFourtyTwo);
			overFortyTwoText = (TextView) findViewById(R.id.overFourtyTwoPerc);

			setupResetbtn();

			/*
			 * Provide setting of default fixed range position for chart band
			 * zone
			 */

			// read into lookup structure

			CodeRangeLookup lookup = bfpScale;
			// Female values are looked up from 17 to 52; any other value keeps the progress from
			// the previous lookup.
			lookup.numericText = bfpRounded;

			// 17 to 52: range coverage;

			switch (Integer.parseInt(lookup.numericText.toString())) {

			// Female table: 17 maps to 5 and later entries are 11 to 15 units apart, up to 52 at
			// 468. 30 gives 176, which the female range 171 to 185 shows as index 25, "30".
			case 17:
				lookup.progress = 5;
				break;
			case 18:
				lookup.progress = 18;
				break;
			case 19:
				lookup.progress = 31;
				break;
			case 20:
				lookup.progress = 44;
				break;
			case 21:
				lookup.progress = 57;
				break;
			case 22:
				lookup.progress = 70;
				break;
			case 23:
				lookup.progress = 84;
				break;
			case 24:
				lookup.progress = 97;
				break;
			case 25:
				lookup.progress = 110;
				break;
			case 26:
				lookup.progress = 123;
				break;
			case 27:
				lookup.progress = 137;
				break;
			case 28:
				lookup.progress = 150;
				break;
			case 29:
				lookup.progress = 163;
				break;
			case 30:
				lookup.progress = 176;
				break;
			case 31:
				lookup.progress = 188;
				break;
			case 32:
				lookup.progress = 203;
				break;
			case 33:
				lookup.progress = 217;
				break;
			case 34:
				lookup.progress = 229;
				break;
			case 35:
				lookup.progress = 242;
				break;
			case 36:
				lookup.progress = 256;
				break;
			case 37:
				lookup.progress = 268;
				break;
			case 38:
				lookup.progress = 282;
				break;
			case 39:
				lookup.progress = 295;
				break;
			case 40:
				lookup.progress = 309;
				break;
			case 41:
				lookup.progress = 321;
				break;
			case 42:
				lookup.progress = 336;
				break;
			case 43:
				lookup.progress = 349;
				break;
			case 44:
				lookup.progress = 363;
				break;
			case 45:
				lookup.progress = 375;
				break;
			case 46:
				lookup.progress = 390;
				break;
			case 47:
				lookup.progress = 405;
				break;
			case 48:
				lookup.progress = 417;
				break;
			case 49:
				lookup.progress = 428;
				break;
			case 50:
				lookup.progress = 441;
				break;
			case 51:
				lookup.progress = 454;
				break;
			case 52:
				lookup.progress = 468;
				break;

			}

			progressValue = lookup.progress;

			savedProgress = progressValue;
			savedStatus = bfpStatus;

			// As in the male branch, highlightRange receives the stored status.
			highlightRange(progressValue, bfpStatus);
			/* focus the seekbar */

			seekBar.requestFocus();

			break;

		}

		}

		// Auto-scroll reference chart to relevant page
		DecimalFormat df5 = new DecimalFormat("##");
		df5.format(0);
		// Repeats the rounding on bfpValueText rather than reusing bfpRounded; both come from the
		// same number, so they agree, e.g. 23.4 gives 23.
		Double resultValue2 = Double.parseDouble(bfpValueText);

		double val4 = Math.abs(resultValue2);
		String bfpNumericText = null;

		bfpNumericText = df5.format(val4);
		int bfpIntegerValue = Integer.parseInt(bfpNumericText);

		// Runs after highlightRange, whose status 0 male branch scrolls resultScroll to 0; the
		// later smoothScrollTo here decides where the strip ends.
		scrollchartTabs(bfpIntegerValue);

	}

	/**
	 * Scrolls only resultScroll to a fixed x for a band number: 1 goes to 250, 2 to 5 go to 300,
	 * and any other value leaves the strip where it is.
	 */
	public final void scrollResultForBand(int attrKcalStampPanel) {

		// panels selector

		switch (attrKcalStampPanel) {

		case 1:
			resultScroll.smoothScrollTo(250, 0);
			break;
		case 2:
			resultScroll.smoothScrollTo(300, 0);
			break;
		case 3:
			resultScroll.smoothScrollTo(300, 0);
			break;
		case 4:
			resultScroll.smoothScrollTo(300, 0);
			break;
		case 5:
			resultScroll.smoothScrollTo(300, 0);
			break;
		}

	}

	/**
	 * Highlights the chart row of the selected age range for the given body
	 * fat status and moves the slider to the given progress.
	 */
	public final void highlightRange(int progress, int bfpstatus) {

		Resources resources = null;
		resources = getResources();
		// Loads the gray used for every unselected label and cell before any style or colour
		// method reads textColor.
		textColor = resources.getColor(R.color.sgiGrayNinetyTwo);
		// Parses the spinner's selected item text, so the spinner needs an adapter and a selection
		// whose text is a plain integer such as "30".
		Integer ageEntry = Integer
				.parseInt(ageSpinner.getSelectedItem().toString());

		// determine current gender

		switch (genderCode) {

		// Each status branch sets statusLabel and highlightColor; then, for a spinner age of 18 to
		// 40, 41 to 60 or 61 to 80, it resets the male chart, sets that row's age label and the
		// status cell to 22 sp bold, and resets the other columns. Ages outside 18 to 80 change no
		// chart view but still get the label and colours set after the switch. A negative status
		// matches no branch and keeps the previous label and colour.
		case 0: {

			// Underweight selector
			if (bfpstatus == 0) {
				// Statuses 4 and 5 (obese classes II and III) use the obese column below.
				statusLabel = underweightText;
				// Example: status 0 at age 45 lights middleRangeText and belowElevenText; at 18 to
				// 40 and 61 to 80 this branch also sends resultScroll to 0.
				highlightColor = resources.getColor(R.color.skyblue);
				/*
				 * 18 - 40
				 * 
				 * Set value/size styling
				 */

				if (ageEntry > 17 && ageEntry < 41) {
					maleStyleRangeA();
					youngRangeText.setTextColor(highlightColor);
					youngRangeText.setTextSize(22);
					youngRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					belowEightText.setTextColor(highlightColor);
					belowEightText.setTextSize(22);
					belowEightText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeA();
					resultScroll.smoothScrollTo(0, 0);

				} else if (ageEntry > 40 && ageEntry < 61) {
					// 41-60 range

					maleStyleRangeA();
					middleRangeText.setTextColor(highlightColor);
					middleRangeText.setTextSize(22);
					middleRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					belowElevenText.setTextColor(highlightColor);
					belowElevenText.setTextSize(22);
					belowElevenText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeA();

				} else if (ageEntry > 60 && ageEntry < 81) {

					maleStyleRangeA();
					matureRangeText.setTextColor(highlightColor);
					matureRangeText.setTextSize(22);
					matureRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					belowThirteenText.setTextColor(highlightColor);
					belowThirteenText.setTextSize(22);
					belowThirteenText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeA();
					resultScroll.smoothScrollTo(0, 0);

				}

			}

			// Healthy

			else if (bfpstatus == 1) {

				// Status 1 lights the second column by age: eightToNineteenText,
				// elevenToTwentyTwoText or thirteenToTwentyFiveText.
				statusLabel = healthyText;
				highlightColor = resources.getColor(R.color.greenTwo);

				if (ageEntry > 17 && ageEntry < 41) {
					maleStyleRangeA();
					youngRangeText.setTextColor(highlightColor);
					youngRangeText.setTextSize(22);
					youngRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					eightToNineteenText.setTextColor(highlightColor);
					eightToNineteenText.setTextSize(22);
					eightToNineteenText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeB();

				} else if (ageEntry > 40 && ageEntry < 61) {

					maleStyleRangeA();
					middleRangeText.setTextColor(highlightColor);
					middleRangeText.setTextSize(22);
					middleRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					elevenToTwentyTwoText.setTextColor(highlightColor);
					elevenToTwentyTwoText.setTextSize(22);
					elevenToTwentyTwoText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeB();

				} else if (ageEntry > 60 && ageEntry < 81) {

					maleStyleRangeA();
					matureRangeText.setTextColor(highlightColor);
					matureRangeText.setTextSize(22);
					matureRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					thirteenToTwentyFiveText.setTextColor(highlightColor);
					thirteenToTwentyFiveText.setTextSize(22);
					thirteenToTwentyFiveText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeB();

				}

			}

			// Overweight

			else if (bfpstatus == 2) {

				// Status 2 lights the third column by age: nineteenToTwentyFiveText,
				// twentyThreeToTwentySevenText or twentySixToThirtyText.
				statusLabel = overweightText;
				highlightColor = resources.getColor(R.color.orange);

				if (ageEntry > 17 && ageEntry < 41) {
					maleStyleRangeA();
					youngRangeText.setTextColor(highlightColor);
					youngRangeText.setTextSize(22);
					youngRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					nineteenToTwentyFiveText.setTextColor(highlightColor);
					nineteenToTwentyFiveText.setTextSize(22);
					nineteenToTwentyFiveText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeC();

				} else if (ageEntry > 40 && ageEntry < 61) {

					maleStyleRangeA();
					middleRangeText.setTextColor(highlightColor);
					middleRangeText.setTextSize(22);
					middleRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					twentyThreeToTwentySevenText.setTextColor(highlightColor);
					twentyThreeToTwentySevenText.setTextSize(22);
					twentyThreeToTwentySevenText
							.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeC();

				} else if (ageEntry > 60 && ageEntry < 81) {

					maleStyleRangeA();
					matureRangeText.setTextColor(highlightColor);
					matureRangeText.setTextSize(22);
					matureRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					twentySixToThirtyText.setTextColor(highlightColor);
					twentySixToThirtyText.setTextSize(22);
					twentySixToThirtyText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeC();
				}

			}

			// Obese

			else if (bfpstatus >= 3) {

				statusLabel = obeseOneText;
				// The colour stays redOne for classes II and III too; after the switch only the
				// label is swapped for them.
				highlightColor = resources.getColor(R.color.redOne);

				if (ageEntry > 17 && ageEntry < 41) {
					maleStyleRangeA();
					youngRangeText.setTextColor(highlightColor);
					youngRangeText.setTextSize(22);
					youngRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					overTwentyFiveText.setTextColor(highlightColor);
					overTwentyFiveText.setTextSize(22);
					overTwentyFiveText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeD();

				} else if (ageEntry > 40 && ageEntry < 61) {

					maleStyleRangeA();
					middleRangeText.setTextColor(highlightColor);
					middleRangeText.setTextSize(22);
					middleRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					overTwentySevenText.setTextColor(highlightColor);
					overTwentySevenText.setTextSize(22);
					overTwentySevenText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeD();

				} else if (ageEntry > 60 && ageEntry < 81) {

					maleStyleRangeA();
					matureRangeText.setTextColor(highlightColor);
					matureRangeText.setTextSize(22);
					matureRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					overThirtyText.setTextColor(highlightColor);
					overThirtyText.setTextSize(22);
					overThirtyText.setTypeface(Typeface.DEFAULT_BOLD);

					maleColourCodeD();

				}

			}

		}

		break;

		// Female Selector
		case 1: {

			// Underweight

			if (bfpstatus == 0) {

				// Mirrors the male branch with maleStyleRangeB and the femaleColourCode methods;
				// here status 0 does not scroll resultScroll.
				statusLabel = underweightText;
				highlightColor = resources.getColor(R.color.skyblue);

				if (ageEntry > 17 && ageEntry < 41) {
					maleStyleRangeB();
					youngRangeText.setTextColor(highlightColor);
					youngRangeText.setTextSize(22);
					youngRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					belowTwentyOneText.setTextColor(highlightColor);
					belowTwentyOneText.setTextSize(22);
					belowTwentyOneText.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeA();

				} else if (ageEntry > 40 && ageEntry < 61) {

					maleStyleRangeB();

					middleRangeText.setTextColor(highlightColor);
					middleRangeText.setTextSize(22);
					middleRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					belowTwentyThreeText.setTextColor(highlightColor);
					belowTwentyThreeText.setTextSize(22);
					belowTwentyThreeText.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeA();

				} else if (ageEntry > 60 && ageEntry < 81) {

					maleStyleRangeB();

					matureRangeText.setTextColor(highlightColor);
					matureRangeText.setTextSize(22);
					matureRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					belowTwentyFourText.setTextColor(highlightColor);
					belowTwentyFourText.setTextSize(22);
					belowTwentyFourText.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeA();

				}

			}

			// Healthy

			else if (bfpstatus == 1) {

				// Status 1 cells by age: twentyOneToThirtyThreeText, twentyThreeToThirtyFiveText
				// or twentyFiveToThirtySixText.
				statusLabel = healthyText;
				highlightColor = resources.getColor(R.color.greenTwo);

				if (ageEntry > 17 && ageEntry < 41) {
					maleStyleRangeB();

					youngRangeText.setTextColor(highlightColor);
					youngRangeText.setTextSize(22);
					youngRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					twentyOneToThirtyThreeText.setTextColor(highlightColor);
					twentyOneToThirtyThreeText.setTextSize(22);
					twentyOneToThirtyThreeText
							.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeB();
				} else if (ageEntry > 40 && ageEntry < 61) {

					maleStyleRangeB();

					middleRangeText.setTextColor(highlightColor);
					middleRangeText.setTextSize(22);
					middleRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					twentyThreeToThirtyFiveText.setTextColor(highlightColor);
					twentyThreeToThirtyFiveText.setTextSize(22);
					twentyThreeToThirtyFiveText
							.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeB();

				} else if (ageEntry > 60 && ageEntry < 81) {

					maleStyleRangeB();

					matureRangeText.setTextColor(highlightColor);
					matureRangeText.setTextSize(22);
					matureRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					twentyFiveToThirtySixText.setTextColor(highlightColor);
					twentyFiveToThirtySixText.setTextSize(22);
					twentyFiveToThirtySixText.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeB();

				}

			}

			// Overweight
			else if (bfpstatus == 2) {

				// Status 2 cells by age: thirtyFourToThirtyNineText, thirtySixToFortyText or
				// thirtySevenToFortyTwoText.
				statusLabel = overweightText;
				highlightColor = resources.getColor(R.color.orange);

				if (ageEntry > 17 && ageEntry < 41) {
					maleStyleRangeB();

					youngRangeText.setTextColor(highlightColor);
					youngRangeText.setTextSize(22);
					youngRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					thirtyFourToThirtyNineText.setTextColor(highlightColor);
					thirtyFourToThirtyNineText.setTextSize(22);
					thirtyFourToThirtyNineText
							.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeC();

				} else if (ageEntry > 40 && ageEntry < 61) {

					maleStyleRangeB();

					middleRangeText.setTextColor(highlightColor);
					middleRangeText.setTextSize(22);
					middleRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					thirtySixToFortyText.setTextColor(highlightColor);
					thirtySixToFortyText.setTextSize(22);
					thirtySixToFortyText.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeC();
				} else if (ageEntry > 60 && ageEntry < 81) {

					maleStyleRangeB();

					matureRangeText.setTextColor(highlightColor);
					matureRangeText.setTextSize(22);
					matureRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					thirtySevenToFortyTwoText.setTextColor(highlightColor);
					thirtySevenToFortyTwoText.setTextSize(22);
					thirtySevenToFortyTwoText.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeC();

				}
			}

			// Obese
			else if (bfpstatus >= 3) {

				// Statuses of 3 and above use the last column by age: overThirtyNineText,
				// overFortyText or overFortyTwoText.
				statusLabel = obeseOneText;
				highlightColor = resources.getColor(R.color.redOne);

				if (ageEntry > 17 && ageEntry < 41) {
					maleStyleRangeB();

					youngRangeText.setTextColor(highlightColor);
					youngRangeText.setTextSize(22);
					youngRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					overThirtyNineText.setTextColor(highlightColor);
					overThirtyNineText.setTextSize(22);
					overThirtyNineText.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeD();

				} else if (ageEntry > 40 && ageEntry < 61) {

					maleStyleRangeB();

					middleRangeText.setTextColor(highlightColor);
					middleRangeText.setTextSize(22);
					middleRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					overFortyText.setTextColor(highlightColor);
					overFortyText.setTextSize(22);
					overFortyText.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeD();
				} else if (ageEntry > 60 && ageEntry < 81) {

					maleStyleRangeB();

					matureRangeText.setTextColor(highlightColor);
					matureRangeText.setTextSize(22);
					matureRangeText.setTypeface(Typeface.DEFAULT_BOLD);

					overFortyTwoText.setTextColor(highlightColor);
					overFortyTwoText.setTextSize(22);
					overFortyTwoText.setTypeface(Typeface.DEFAULT_BOLD);

					femaleColourCodeD();

				}
			}
		}

		}// end male and female range selectors

		// Obese classes II and III share the obese column but keep their own label.
		if (bfpstatus == 4) {
			statusLabel = obeseTwoText;
		} else if (bfpstatus == 5) {
			statusLabel = obeseThreeText;
		}
		// With a genderCode other than 0 or 1, statusLabel still holds the previous call's label,
		// or null on the first call.
		statusText.setText(statusLabel);

		// ProgressBar notifies seekListener through onProgressChanged only when the new value
		// differs from the current one, and clamps values outside the bar's range.
		seekBar.setProgress(progress);
		// Both views end in highlightColor here; statuscharsetSpanner then repaints them with the
		// colour it was given.
		statusText.setTextColor(highlightColor);
		resultText.setTextColor(highlightColor);

		// focus the seekbar

		seekBar.requestFocus();

	}

	/**
	 * Click listener for the reset and back buttons.
	 */
	private View.OnClickListener buttonListener = new MainButtonListener(this);

	/**
	 * Listener for the slider movements.
	 */
	private SeekBar.OnSeekBarChangeListener seekListener = new WeightSeekBarListener(
			this);

	/**
	 * Touch listener for the weight up and down buttons.
	 */
	private View.OnTouchListener touchListener = new BodyFatWeightButtonTouchListener(
			this);

	/**
	 * Selection listener for the age spinner.
	 */
	private AdapterView.OnItemSelectedListener itemListener = new AgeSelectListener(this);

	/**
	 * Updates the result value and status label for the current slider
	 * position.
	 */

	public final void updateProgressLabel() {

		// Maps the slider position through fixed ranges to a shown percent. The ranges are built
		// around initViews' lookup positions, so the male position 176 lies in 175 to 186 and
		// shows "23".
		int count = seekBar.getProgress();
		Resources res = null;
		res = getResources();

		// Loaded fresh on each call from the same colour ids highlightRange uses, plus R.color.red
		// for alertColor.
		skyColor = res.getColor(R.color.skyblue);
		greenColor = res.getColor(R.color.greenTwo);
		orangeColor = res.getColor(R.color.orange);
		redColor = res.getColor(R.color.redOne);
		alertColor = res.getColor(R.color.red);

		switch (genderCode) {
		// Male ranges. Where a range calls statuscharsetSpanner, the label, colour and chart
		// highlight change and currentBand records the status; ranges without that call change
		// only the number and keep the last status. Positions 1, 2 and anything above 480 match no
		// case and change nothing.
		case 0: {

			switch (count) {

			// Positions 0 and 3 to 5 show "5" as underweight; 6 to 11 show "6" and keep whatever
			// status was last set.
			case 0:
			case 3:
			case 4:
			case 5:
				resultText.setText(progCategoryResults[0]);
				statuscharsetSpanner(underweightText, 0, count, skyColor);
				currentBand = 0;
				break;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				resultText.setText(progCategoryResults[1]);
				break;
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				resultText.setText(progCategoryResults[2]);
				statuscharsetSpanner(underweightText, 0, count, skyColor);
				currentBand = 0;
				break;
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
				resultText.setText(progCategoryResults[3]);
				// Status depends on bfpIntValue: 19 to 40 gives healthy, 41 to 80 underweight, and
				// any other value, including 0, leaves the status as it was.
				if (bfpIntValue > 18 && bfpIntValue < 41) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;

				} else if (bfpIntValue > 40 && bfpIntValue < 61 || bfpIntValue > 60
						&& bfpIntValue < 81) {
					statuscharsetSpanner(underweightText, 0, count, skyColor);
					currentBand = 0;
				}

				break;
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
				resultText.setText(progCategoryResults[4]);
				break;
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
				resultText.setText(progCategoryResults[5]);
				if (bfpIntValue > 18 && bfpIntValue < 41) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;

				} else if (bfpIntValue > 40 && bfpIntValue < 61 || bfpIntValue > 60
						&& bfpIntValue < 81) {

					statuscharsetSpanner(underweightText, 0, count, skyColor);
					currentBand = 0;
				}
				break;
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
				resultText.setText(progCategoryResults[6]);

				// At 43 to 51 the split moves: 19 to 60 counts as healthy and only 61 to 80 as
				// underweight.
				if (bfpIntValue > 18 && bfpIntValue < 41 || bfpIntValue > 40
						&& bfpIntValue < 61) {
					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;

				} else if (bfpIntValue > 60 && bfpIntValue < 81) {

					statuscharsetSpanner(underweightText, 0, count, skyColor);
					currentBand = 0;
				}
				break;

			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
				resultText.setText(progCategoryResults[7]);
				break;
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
				resultText.setText(progCategoryResults[8]);

				// At 64 to 75 healthy applies whatever bfpIntValue holds.
				statuscharsetSpanner(healthyText, 1, count, greenColor);
				currentBand = 1;
				break;

			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
				resultText.setText(progCategoryResults[9]);
				break;

			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
				resultText.setText(progCategoryResults[10]);
				break;

			case 97:
			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
				resultText.setText(progCategoryResults[11]);
				break;

			case 109:
			case 110:
			case 111:
			case 112:
			case 113:
			case 114:
			case 115:
			case 116:
			case 117:
			case 118:
			case 119:
			case 120:
				resultText.setText(progCategoryResults[12]);
				break;
			case 121:
			case 122:
			case 123:
			case 124:
			case 125:
			case 126:
			case 127:
			case 128:
			case 129:
				resultText.setText(progCategoryResults[13]);
				break;

			case 130:
			case 131:
			case 132:
			case 133:
			case 134:
			case 135:
			case 136:
			case 137:
			case 138:
			case 139:
			case 140:
			case 141:
				resultText.setText(progCategoryResults[14]);

				statuscharsetSpanner(healthyText, 1, count, greenColor);
				currentBand = 1;
				break;

			case 142:
			case 143:
			case 144:
			case 145:
			case 146:
			case 147:
			case 148:
			case 149:
			case 150:
				resultText.setText(progCategoryResults[15]);

				// At 142 to 150 the 19 to 40 split turns overweight while 41 to 80 stays healthy.
				if (bfpIntValue > 18 && bfpIntValue < 41) {
					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;

				} else if (bfpIntValue > 40 && bfpIntValue < 61 || bfpIntValue > 60
						&& bfpIntValue < 81) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;
				}

				break;

			case 151:
			case 152:
			case 153:
			case 154:
			case 155:
			case 156:
			case 157:
			case 158:
			case 159:
			case 160:
			case 161:
			case 162:
				resultText.setText(progCategoryResults[16]);
				break;

			case 163:
			case 164:
			case 165:
			case 166:
			case 167:
			case 168:
			case 169:
			case 170:
			case 171:
			case 172:
			case 173:
			case 174:
				resultText.setText(progCategoryResults[17]);

				if (bfpIntValue > 18 && bfpIntValue < 41) {
					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;

				} else if (bfpIntValue > 40 && bfpIntValue < 61 || bfpIntValue > 60
						&& bfpIntValue < 81) {
					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;
				}
				break;

			case 175:
			case 176:
			case 177:
			case 178:
			case 179:
			case 180:
			case 181:
			case 182:
			case 183:
			case 184:
			case 185:
			case 186:
				resultText.setText(progCategoryResults[18]);

				// The first two branches give the same result, so here 19 to 60 is overweight and
				// only 61 to 80 stays healthy.
				if (bfpIntValue > 18 && bfpIntValue < 41) {

					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;
				} else if (bfpIntValue > 40 && bfpIntValue < 61) {
					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;

				} else if (bfpIntValue > 60 && bfpIntValue < 81) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;
				}
				break;

			case 187:
			case 188:
			case 189:
			case 190:
			case 191:
			case 192:
			case 193:
			case 194:
			case 195:
				resultText.setText(progCategoryResults[19]);
				break;

			case 196:
			case 197:
			case 198:
			case 199:
			case 200:
			case 201:
			case 202:
			case 203:
			case 204:
			case 205:
			case 206:
			case 207:
				resultText.setText(progCategoryResults[20]);

				// Only the 19 to 40 split sets a status at 196 to 207; the others keep theirs.
				if (bfpIntValue > 18 && bfpIntValue < 41) {
					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;

				}
				break;
			case 208:
			case 209:
			case 210:
			case 211:
			case 212:
			case 213:
			case 214:
			case 215:
			case 216:
			case 217:
			case 218:
			case 219:
				resultText.setText(progCategoryResults[21]);
				// Two separate ifs on disjoint splits, so at most one of them runs: 19 to 40
				// becomes obese I, 41 to 60 overweight and 61 to 80 healthy.
				if (bfpIntValue > 18 && bfpIntValue < 41) {
					statuscharsetSpanner(obeseOneText, 3, count, redColor);
					currentBand = 3;
				}

				if (bfpIntValue > 40 && bfpIntValue < 61) {

					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;

				} else if (bfpIntValue > 60 && bfpIntValue < 81) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;
				}
				break;

			case 220:
			case 221:
			case 222:
			case 223:
			case 224:
			case 225:
			case 226:
			case 227:
			case 228:
				resultText.setText(progCategoryResults[22]);

				// At 220 to 228 both older splits become overweight; 19 to 40 is not touched.
				if (bfpIntValue > 40 && bfpIntValue < 61) {

					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;

				} else if (bfpIntValue > 60 && bfpIntValue < 81) {

					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;
				}
				break;

			case 229:
			case 230:
			case 231:
			case 232:
			case 233:
			case 234:
			case 235:
			case 236:
			case 237:
			case 238:
			case 239:
			case 240:
				resultText.setText(progCategoryResults[23]);

				// At 229 to 240 only 41 to 60 turns obese I; 61 to 80 follows at 262 to 273.
				if (bfpIntValue > 40 && bfpIntValue < 61) {

					statuscharsetSpanner(obeseOneText, 3, count, redColor);
					currentBand = 3;

				}
				break;

			case 241:
			case 242:
			case 243:
			case 244:
			case 245:
			case 246:
			case 247:
			case 248:
			case 249:
			case 250:
			case 251:
			case 252:
				resultText.setText(progCategoryResults[24]);
				break;
			case 253:
			case 254:
			case 255:
			case 256:
			case 257:
			case 258:
			case 259:
			case 260:
			case 261:
				resultText.setText(progCategoryResults[25]);
				break;

			case 262:
			case 263:
			case 264:
			case 265:
			case 266:
			case 267:
			case 268:
			case 269:
			case 270:
			case 271:
			case 272:
			case 273:
				resultText.setText(progCategoryResults[26]);

				if (bfpIntValue > 60 && bfpIntValue < 81) {

					statuscharsetSpanner(obeseOneText, 3, count, redColor);
					currentBand = 3;

				}
				break;

			case 274:
			case 275:
			case 276:
			case 277:
			case 278:
			case 279:
			case 280:
			case 281:
			case 282:
			case 283:
			case 284:
			case 285:
				resultText.setText(progCategoryResults[27]);
				break;

			case 286:
			case 287:
			case 288:
			case 289:
			case 290:
			case 291:
			case 292:
			case 293:
			case 294:
			case 295:
			case 296:
			case 297:
				resultText.setText(progCategoryResults[28]);

				// From 286 the status no longer depends on bfpIntValue: obese II in alertColor
				// here, obese III from 340.
				statuscharsetSpanner(obeseTwoText, 4, count, alertColor);
				currentBand = 4;
				break;

			case 298:
			case 299:
			case 300:
			case 301:
			case 302:
			case 303:
			case 304:
			case 305:
			case 306:
				resultText.setText(progCategoryResults[29]);
				break;

			case 307:
			case 308:
			case 309:
			case 310:
			case 311:
			case 312:
			case 313:
			case 314:
			case 315:
			case 316:
			case 317:
			case 318:
				resultText.setText(progCategoryResults[30]);
				break;

			case 319:
			case 320:
			case 321:
			case 322:
			case 323:
			case 324:
			case 325:
			case 326:
			case 327:
			case 328:
			case 329:
			case 330:
				resultText.setText(progCategoryResults[31]);
				break;

			case 331:
			case 332:
			case 333:
			case 334:
			case 335:
			case 336:
			case 337:
			case 338:
			case 339:
				resultText.setText(progCategoryResults[32]);
				break;
			case 340:
			case 341:
			case 342:
			case 343:
			case 344:
			case 345:
			case 346:
			case 347:
			case 348:
			case 349:
			case 350:
			case 351:
				resultText.setText(progCategoryResults[33]);

				statuscharsetSpanner(obeseThreeText, 5, count, alertColor);
				currentBand = 5;
				break;

			case 352:
			case 353:
			case 354:
			case 355:
			case 356:
			case 357:
			case 358:
			case 359:
			case 360:
			case 361:
			case 362:
			case 363:
				resultText.setText(progCategoryResults[34]);
				break;

			case 364:
			case 365:
			case 366:
			case 367:
			case 368:
			case 369:
			case 370:
			case 371:
			case 372:
				resultText.setText(progCategoryResults[35]);
				break;

			case 373:
			case 374:
			case 375:
			case 376:
			case 377:
			case 378:
			case 379:
			case 380:
			case 381:
			case 382:
			case 383:
			case 384:
				resultText.setText(progCategoryResults[36]);
				break;

			case 385:
			case 386:
			case 387:
			case 388:
			case 389:
			case 390:
			case 391:
			case 392:
			case 393:
			case 394:
			case 395:
			case 396:
				resultText.setText(progCategoryResults[37]);
				break;

			case 397:
			case 398:
			case 399:
			case 400:
			case 401:
			case 402:
			case 403:
			case 404:
			case 405:
				resultText.setText(progCategoryResults[38]);

				// Sets obese III again but leaves currentBand as it was; the ranges from 406 up
				// change only the number.
				statuscharsetSpanner(obeseThreeText, 5, count, alertColor);
				break;
			case 406:
			case 407:
			case 408:
			case 409:
			case 410:
			case 411:
			case 412:
			case 413:
			case 414:
			case 415:
			case 416:
			case 417:
				resultText.setText(progCategoryResults[39]);

				break;
			case 418:
			case 419:
			case 420:
			case 421:
			case 422:
			case 423:
			case 424:
			case 425:
			case 426:
			case 427:
			case 428:
			case 429:
				resultText.setText(progCategoryResults[40]);

				break;
			case 430:
			case 431:
			case 432:
			case 433:
			case 434:
			case 435:
			case 436:
			case 437:
			case 438:
				resultText.setText(progCategoryResults[41]);

				break;
			case 439:
			case 440:
			case 441:
			case 442:
			case 443:
			case 444:
			case 445:
			case 446:
			case 447:
			case 448:
			case 449:
			case 450:
				resultText.setText(progCategoryResults[42]);

				break;

			case 451:
			case 452:
			case 453:
			case 454:
			case 455:
			case 456:
			case 457:
			case 458:
			case 459:
			case 460:
			case 461:
			case 462:
				resultText.setText(progCategoryResults[43]);

				break;
			case 463:
			case 464:
			case 465:
			case 466:
			case 467:
			case 468:
			case 469:
			case 470:
			case 471:
				resultText.setText(progCategoryResults[44]);

				break;

			case 472:
			case 473:
			case 474:
			case 475:
			case 476:
			case 477:
			case 478:
			case 479:
			case 480:
				resultText.setText(progCategoryResults[45]);

				break;

			}

		}

			break;

		// Female ranges use entries 12 to 47, showing 17 to 52; positions 0 to 6 and above 480
		// match no case. Some splits on bfpIntValue start at 18 (greater than 17) rather than 19.
		case 1: {

			// Female

			switch (count)

			{

			// Positions 7 to 14 show "17" as underweight whatever bfpIntValue holds; 15 to 35
			// change only the number.
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				resultText.setText(progCategoryResults[12]);

				statuscharsetSpanner(underweightText, 0, count, skyColor);
				currentBand = 0;
				break;

			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
				resultText.setText(progCategoryResults[13]);

				break;
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
				resultText.setText(progCategoryResults[14]);

				break;
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:

				resultText.setText(progCategoryResults[15]);

				// 36 to 50 show "20" and set underweight again for every split.
				statuscharsetSpanner(underweightText, 0, count, skyColor);
				currentBand = 0;
				break;
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:

				resultText.setText(progCategoryResults[16]);

				// 19 to 40 becomes healthy, 41 to 80 stays underweight.
				if (bfpIntValue > 18 && bfpIntValue < 41) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;

				} else if (bfpIntValue > 40 && bfpIntValue < 61 || bfpIntValue > 60
						&& bfpIntValue < 81) {
					statuscharsetSpanner(underweightText, 0, count, skyColor);
					currentBand = 0;
				}
				break;

			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
				resultText.setText(progCategoryResults[17]);
				break;

			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
				resultText.setText(progCategoryResults[18]);

				// This test starts at 18: 18 to 60 is healthy and 61 to 80 stays underweight.
				if (bfpIntValue > 17 && bfpIntValue < 41 || bfpIntValue > 40
						&& bfpIntValue < 61) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;

				} else if (bfpIntValue > 60 && bfpIntValue < 81) {

					statuscharsetSpanner(underweightText, 0, count, skyColor);
					currentBand = 0;
				}
				break;
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
				resultText.setText(progCategoryResults[19]);

				// At 90 to 104 only the 61 to 80 split moves to healthy.
				if (bfpIntValue > 60 && bfpIntValue < 81) {
					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;
				}
				break;
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
			case 110:
			case 111:
			case 112:
			case 113:
			case 114:
			case 115:
			case 116:
			case 117:
			case 118:
			case 119:

				resultText.setText(progCategoryResults[20]);

				break;
			case 120:
			case 121:
			case 122:
			case 123:
			case 124:
			case 125:
			case 126:
			case 127:
			case 128:
			case 129:
			case 130:
			case 131:
				resultText.setText(progCategoryResults[21]);

				break;
			case 132:
			case 133:
			case 134:
			case 135:
			case 136:
			case 137:
			case 138:
			case 139:
			case 140:
			case 141:
			case 142:
			case 143:
				resultText.setText(progCategoryResults[22]);

				break;
			case 144:
			case 145:
			case 146:
			case 147:
			case 148:
			case 149:
			case 150:
			case 151:
			case 152:
			case 153:
			case 154:
			case 155:
			case 156:
			case 157:
			case 158:
				resultText.setText(progCategoryResults[23]);

				break;
			case 159:
			case 160:
			case 161:
			case 162:
			case 163:
			case 164:
			case 165:
			case 166:
			case 167:
			case 168:
			case 169:
			case 170:
				resultText.setText(progCategoryResults[24]);

				break;
			case 171:
			case 172:
			case 173:
			case 174:
			case 175:
			case 176:
			case 177:
			case 178:
			case 179:
			case 180:
			case 181:
			case 182:
			case 183:
			case 184:
			case 185:
				resultText.setText(progCategoryResults[25]);
				break;
			case 186:
			case 187:
			case 188:
			case 189:
			case 190:
			case 191:
			case 192:
			case 193:
			case 194:
			case 195:
			case 196:
			case 197:
			case 198:
			case 199:
			case 200:
				resultText.setText(progCategoryResults[26]);

				// At 186 to 200 the 41 to 80 splits are set healthy; 19 to 40 is not touched.
				if (bfpIntValue > 40 && bfpIntValue < 61 || bfpIntValue > 60
						&& bfpIntValue < 81) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;

				}
				break;

			case 201:
			case 202:
			case 203:
			case 204:
			case 205:
			case 206:
			case 207:
			case 208:
			case 209:
			case 210:
			case 211:
			case 212:
				resultText.setText(progCategoryResults[27]);

				break;
			case 213:
			case 214:
			case 215:
			case 216:
			case 217:
			case 218:
			case 219:
			case 220:
			case 221:
			case 222:
			case 223:
			case 224:
			case 225:
			case 226:
			case 227:
				resultText.setText(progCategoryResults[28]);

				// 18 to 40 is healthy at 213 to 227 and turns overweight at 228 to 239.
				if (bfpIntValue > 17 && bfpIntValue < 41) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;
				}
				break;
			case 228:
			case 229:
			case 230:
			case 231:
			case 232:
			case 233:
			case 234:
			case 235:
			case 236:
			case 237:
			case 238:
			case 239:
				resultText.setText(progCategoryResults[29]);

				if (bfpIntValue > 17 && bfpIntValue < 41) {

					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;

				}
				break;
			case 240:
			case 241:
			case 242:
			case 243:
			case 244:
			case 245:
			case 246:
			case 247:
			case 248:
			case 249:
			case 250:
			case 251:
			case 252:
			case 253:
			case 254:

				resultText.setText(progCategoryResults[30]);

				// 41 to 60 is healthy at 240 to 254 and turns overweight at 255 to 266, where 61
				// to 80 is set healthy.
				if (bfpIntValue > 40 && bfpIntValue < 61) {

					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;

				}
				break;
			case 255:
			case 256:
			case 257:
			case 258:
			case 259:
			case 260:
			case 261:
			case 262:
			case 263:
			case 264:
			case 265:
			case 266:
				resultText.setText(progCategoryResults[31]);

				if (bfpIntValue > 40 && bfpIntValue < 61) {

					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;
				}
				if (bfpIntValue > 60 && bfpIntValue < 81) {
					statuscharsetSpanner(healthyText, 1, count, greenColor);
					currentBand = 1;

				}

				break;
			case 267:
			case 268:
			case 269:
			case 270:
			case 271:
			case 272:
			case 273:
			case 274:
			case 275:
			case 276:
			case 277:
			case 278:
			case 279:
			case 280:
			case 281:
				// The status is set before the number here; the order does not matter because
				// statuscharsetSpanner changes resultText's colour, not its text.
				if (bfpIntValue > 60 && bfpIntValue < 81) {
					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;
				}
				resultText.setText(progCategoryResults[32]);
				break;
			case 282:
			case 283:
			case 284:
			case 285:
			case 286:
			case 287:
			case 288:
			case 289:
			case 290:
			case 291:
			case 292:
			case 293:
				resultText.setText(progCategoryResults[33]);

				// At 282 to 293 every split is overweight, whatever bfpIntValue holds.
				statuscharsetSpanner(overweightText, 2, count, orangeColor);
				currentBand = 2;
				break;

			case 294:
			case 295:
			case 296:
			case 297:
			case 298:
			case 299:
			case 300:
			case 301:
			case 302:
			case 303:
			case 304:
			case 305:
			case 306:
			case 307:
			case 308:
				resultText.setText(progCategoryResults[34]);

				if (bfpIntValue > 17 && bfpIntValue < 41) {

					statuscharsetSpanner(overweightText, 2, count, orangeColor);
					currentBand = 2;
				}
				break;
			case 309:
			case 310:
			case 311:
			case 312:
			case 313:
			case 314:
			case 315:
			case 316:
			case 317:
			case 318:
			case 319:
			case 320:
				resultText.setText(progCategoryResults[35]);

				if (bfpIntValue > 18 && bfpIntValue < 41) {

					statuscharsetSpanner(obeseOneText, 3, count, redColor);
					currentBand = 3;

				}
				break;
			case 321:
			case 322:
			case 323:
			case 324:
			case 325:
			case 326:
			case 327:
			case 328:
			case 329:
			case 330:
			case 331:
			case 332:
			case 333:
			case 334:
			case 335:
				resultText.setText(progCategoryResults[36]);

				if (bfpIntValue > 40 && bfpIntValue < 61) {

					statuscharsetSpanner(obeseOneText, 3, count, redColor);
					currentBand = 3;
				}
				break;

			case 336:
			case 337:
			case 338:
			case 339:
			case 340:
			case 341:
			case 342:
			case 343:
			case 344:
			case 345:
			case 346:
			case 347:
				resultText.setText(progCategoryResults[37]);
				if (bfpIntValue > 60 && bfpIntValue < 81) {
					statuscharsetSpanner(obeseOneText, 3, count, redColor);
					currentBand = 3;
				}
				break;

			case 348:
			case 349:
			case 350:
			case 351:
			case 352:
			case 353:
			case 354:
			case 355:
			case 356:
			case 357:
			case 358:
			case 359:
			case 360:
			case 361:
			case 362:
				resultText.setText(progCategoryResults[38]);

				break;

			case 363:
			case 364:
			case 365:
			case 366:
			case 367:
			case 368:
			case 369:
			case 370:
			case 371:
			case 372:
			case 373:
			case 374:
				resultText.setText(progCategoryResults[39]);

				// The female classes II and III use redColor, where the male ranges use
				// alertColor.
				statuscharsetSpanner(obeseTwoText, 4, count, redColor);
				currentBand = 4;

				break;

			case 375:
			case 376:
			case 377:
			case 378:
			case 379:
			case 380:
			case 381:
			case 382:
			case 383:
			case 384:
			case 385:
			case 386:
			case 387:
			case 388:
			case 389:
				resultText.setText(progCategoryResults[40]);

				statuscharsetSpanner(obeseThreeText, 5, count, redColor);
				currentBand = 5;
				break;
			case 390:
			case 391:
			case 392:
			case 393:
			case 394:
			case 395:
			case 396:
			case 397:
			case 398:
			case 399:
			case 400:
			case 401:
			case 402:
			case 403:
			case 404:
				resultText.setText(progCategoryResults[41]);

				statuscharsetSpanner(obeseThreeText, 5, count, redColor);
				currentBand = 5;

				break;
			case 405:
			case 406:
			case 407:
			case 408:
			case 409:
			case 410:
			case 411:
			case 412:
			case 413:
			case 414:
			case 415:
			case 416:
				resultText.setText(progCategoryResults[42]);

				statuscharsetSpanner(obeseThreeText, 5, count, redColor);
				currentBand = 5;

				break;
			case 417:
			case 418:
			case 419:
			case 420:
			case 421:
			case 422:
			case 423:
			case 424:
			case 425:
			case 426:
				resultText.setText(progCategoryResults[43]);

				// From 417 the label is set without touching currentBand, which keeps its last
				// value.
				statuscharsetSpanner(obeseThreeText, 5, count, redColor);

				break;
			case 427:
			case 428:
			case 429:
			case 430:
			case 431:
			case 432:
			case 433:
			case 434:
			case 435:
			case 436:
			case 437:
			case 438:
			case 439:
				resultText.setText(progCategoryResults[44]);

				statuscharsetSpanner(obeseThreeText, 5, count, redColor);

				break;
			case 440:
			case 441:
			case 442:
			case 443:
			case 444:
			case 445:
			case 446:
			case 447:
			case 448:
			case 449:
			case 450:
			case 451:
			case 452:
				resultText.setText(progCategoryResults[45]);

				statuscharsetSpanner(obeseThreeText, 5, count, redColor);

				break;

			case 453:
			case 454:
			case 455:
			case 456:
			case 457:
			case 458:
			case 459:
			case 460:
			case 461:
			case 462:
			case 463:
			case 464:
			case 465:
			case 466:
				resultText.setText(progCategoryResults[46]);

				statuscharsetSpanner(obeseThreeText, 5, count, redColor);

				break;

			case 467:
			case 468:
			case 469:
			case 470:
			case 471:
			case 472:
			case 473:
			case 474:
			case 475:
			case 476:
			case 477:
			case 478:
			case 479:
			case 480:
				resultText.setText(progCategoryResults[47]);

				statuscharsetSpanner(obeseThreeText, 5, count, redColor);

				break;

			}

		}

			break;
		}
	}

	/**
	 * Puts the display back to a saved slider position and status; the parameters hide the fields
	 * of the same names. The spinner is reset before highlightRange because that method reads the
	 * age band from the spinner. The result shows the rounded value, as initViews does; the age
	 * spinner's listener parses it as a whole number.
	 */
	public final void refreshBfpDisplay(int savedProgress, int savedStatus) {

		/*
		 * Current bfpValue represents the percentage from personal details
		 */
		DecimalFormat df3 = new DecimalFormat("##");
		df3.format(0);
		// bfpValueText has to have been filled by initViews; Double.parseDouble throws on null.
		Double resultValue = Double.parseDouble(bfpValueText);

		double val3 = Math.abs(resultValue);
		String bfpNumericText = null;

		bfpNumericText = df3.format(val3);
		// Rounded half-even like bfpRounded, e.g. 23.4 gives 23, for the page choice in
		// scrollchartTabs.
		int bfpIntegerValue = Integer.parseInt(bfpNumericText);

		resultText.setText(bfpRounded);
		ageSpinner.setSelection(ageSpinnerPosition);

		highlightRange(savedProgress, savedStatus);
		seekBar.requestFocus();

		// Runs last, so its resultScroll target replaces the one highlightRange starts for
		// underweight males.
		scrollchartTabs(bfpIntegerValue);

	}

	// //////////////////////////////////////////////
	// SAVE STATE IN BUNDLE
	// ////////////////////////////////////////////

	public final void saveStateToBundle() {

		// Writes all 39 fields in BUNDLE_KEYS order into stateBundle, which must not be null. Each
		// put pairs with the matching get in onCreate, including the ACTLEVEL slot that carries
		// bmiValue as a double, so a change of key or type has to be made on both sides.
		stateBundle.putString(BUNDLE_KEYS[NAME], userName);
		stateBundle.putInt(BUNDLE_KEYS[AGE], age);
		stateBundle.putString(BUNDLE_KEYS[GENDER], genderText);
		stateBundle.putInt(BUNDLE_KEYS[GENDERFLAG], genderCode);
		stateBundle.putString(BUNDLE_KEYS[FORMAT], formatText);
		stateBundle.putInt(BUNDLE_KEYS[FORMATFLAG], formatCode);
		stateBundle.putInt(BUNDLE_KEYS[WEIGHTKG], weightKg);
		stateBundle.putInt(BUNDLE_KEYS[HEIGHTCM], heightCm);
		stateBundle.putInt(BUNDLE_KEYS[WEIGHTSTONE], stone);
		stateBundle.putInt(BUNDLE_KEYS[WEIGHTPOUNDS], pounds);
		stateBundle.putInt(BUNDLE_KEYS[HEIGHTFEET], feet);
		stateBundle.putInt(BUNDLE_KEYS[HEIGHTINCHES], heightIn);
		stateBundle.putInt(BUNDLE_KEYS[WAISTCM], waistCm);
		stateBundle.putInt(BUNDLE_KEYS[WAISTINCHES], waistIn);
		stateBundle.putInt(BUNDLE_KEYS[WRISTCM], wristCm);
		stateBundle.putInt(BUNDLE_KEYS[WRISTINCHES], wristIn);
		stateBundle.putInt(BUNDLE_KEYS[NECKCM], neckCm);
		stateBundle.putInt(BUNDLE_KEYS[NECKINCHES], neckIn);
		stateBundle.putInt(BUNDLE_KEYS[HIPCM], hipCm);
		stateBundle.putInt(BUNDLE_KEYS[HIPINCHES], hipIn);
		stateBundle.putInt(BUNDLE_KEYS[STATUSCODE], statusCode);
		stateBundle.putInt(BUNDLE_KEYS[USAWEIGHTLB], usaWeightLb);
		stateBundle.putInt(BUNDLE_KEYS[USAHEIGHTIN], usaHeightIn);
		stateBundle.putString(BUNDLE_KEYS[BMRAMOUNT], bmrText);
		stateBundle.putString(BUNDLE_KEYS[MLBAMOUNT], metLbwText);
		stateBundle.putString(BUNDLE_KEYS[DAILYNEED], dailyText);
		stateBundle.putInt(BUNDLE_KEYS[ACTCODE], activityCode);
		stateBundle.putDouble(BUNDLE_KEYS[ACTLEVEL], bmiValue);
		stateBundle.putString(BUNDLE_KEYS[ACTDESC], activityDesc);
		stateBundle.putString(BUNDLE_KEYS[BMIRESULT], bmiText);
		stateBundle.putString(BUNDLE_KEYS[IDEALBMI], idealBmiText);
		stateBundle.putInt(BUNDLE_KEYS[BMISTATUS], bmiStatus);
		stateBundle.putString(BUNDLE_KEYS[BFPCALC], bfpText);
		stateBundle.putInt(BUNDLE_KEYS[BFPSTATUS], bfpStatus);
		stateBundle.putInt(BUNDLE_KEYS[DBDATE], dateCode);
		stateBundle.putLong(BUNDLE_KEYS[ROW_ID], rowId);
		stateBundle.putInt(BUNDLE_KEYS[SPINNERITEM], spinnerPos);
		stateBundle.putInt(BUNDLE_KEYS[DATABUNDLES], dataBundleFlag);
		stateBundle.putBoolean(BUNDLE_KEYS[BUNDLECHANGED], bundleChanged);

	}

	/**
	 * Loads everything the screen needs and picks its layout: analytics, display metrics and a
	 * portrait-only screen class, then the status labels and the measurement extras. With
	 * non-empty body fat text and a positive age it sets a layout by gender, class and density and
	 * starts a BodyFatDelayTask thread; with extras lacking that data it prompts, opens
	 * PersonalDetails and finishes, and with no extras at all it only shows the prompt and sets no
	 * layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		res = this.getResources();

		// ANALYTICS
		String appid = res.getString(R.string.webpropid);
		tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
		// The id comes from the webpropid string resource; onDestroy stops this tracker.
		tracker.start(appid, this);

		// Replaced by the intent extras further down before any field is read from it, so after a
		// configuration change the fields come from the extras, not from this retained value.
		stateBundle = (Bundle) getLastNonConfigurationInstance();

		uiHandler = new Handler();

		// Stored in the static fields, so initViews and any other instance read the latest values.
		config = getResources().getConfiguration();

		// enable screen sizes

		metrics = new DisplayMetrics();
		windowManager = getWindowManager();
		display = windowManager.getDefaultDisplay();
		// Fills metrics for the current rotation; the height and width read from it are in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// The outer catch takes any Throwable and shows it in a toast; the inner one drops an
		// OutOfMemoryError without notice.
		try {

			/*
			 * classify the portrait screen by layout size and width
			 */
			try {

				// Only portrait is classified; in landscape the four screen flags stay false, so
				// neither gender branch below sets a layout.
				if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {

					// First match wins, size buckets before widths: a portrait NORMAL phone 720
					// pixels wide counts as smallScreen, a LARGE one as normalScreen at any width,
					// and an XLARGE one as largeScreen even at 800 or more. xlargeScreen therefore
					// needs a size bucket outside the four named ones and a width of at least 800.
					if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
							|| (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL
							|| (screenWidth < 480)) {

						smallScreen = true;

					} else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
							|| (screenWidth >= 480 && screenWidth < 600)) {

						normalScreen = true;

					} else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
							|| (screenWidth >= 600 && screenWidth < 800)) {

						largeScreen = true;

					} else if (screenWidth >= 800) {
						xlargeScreen = true;
					}

				}

			} catch (java.lang.OutOfMemoryError outMeta) {
			}

		} catch (Throwable oome) {
			Toast toastError = Toast.makeText(
					this,
					"Out Of Memory Exception: "
							+ oome.toString(), 2000);
			toastError.show();
		}

		// Source of every field read below; getExtras returns null when the launching intent
		// carried none.
		stateBundle = getIntent().getExtras();

		// Loaded before the extras check, so the static labels are ready on every path, including
		// the prompt paths.
		underweightText = res.getString(R.string.toolittle);
		healthyText = res.getString(R.string.healthy);
		overweightText = res.getString(R.string.overweight);
		obeseOneText = res.getString(R.string.obeseI);
		obeseTwoText = res.getString(R.string.obeseII);
		obeseThreeText = res.getString(R.string.obeseIII);

		if (stateBundle != null) {

			// Each read pairs with a put in saveStateToBundle under the same key; missing keys
			// give 0, false or null.
			userName = stateBundle.getString(BUNDLE_KEYS[NAME]);
			age = stateBundle.getInt(BUNDLE_KEYS[AGE]);
			genderText = stateBundle.getString(BUNDLE_KEYS[GENDER]);
			genderCode = stateBundle.getInt(BUNDLE_KEYS[GENDERFLAG]);
			formatText = stateBundle.getString(BUNDLE_KEYS[FORMAT]);
			formatCode = stateBundle.getInt(BUNDLE_KEYS[FORMATFLAG]);
			weightKg = stateBundle.getInt(BUNDLE_KEYS[WEIGHTKG]);
			heightCm = stateBundle.getInt(BUNDLE_KEYS[HEIGHTCM]);
			stone = stateBundle.getInt(BUNDLE_KEYS[WEIGHTSTONE]);
			pounds = stateBundle.getInt(BUNDLE_KEYS[WEIGHTPOUNDS]);
			feet = stateBundle.getInt(BUNDLE_KEYS[HEIGHTFEET]);
			heightIn = stateBundle.getInt(BUNDLE_KEYS[HEIGHTINCHES]);
			waistCm = stateBundle.getInt(BUNDLE_KEYS[WAISTCM]);
			waistIn = stateBundle.getInt(BUNDLE_KEYS[WAISTINCHES]);
			wristCm = stateBundle.getInt(BUNDLE_KEYS[WRISTCM]);
			wristIn = stateBundle.getInt(BUNDLE_KEYS[WRISTINCHES]);
			neckCm = stateBundle.getInt(BUNDLE_KEYS[NECKCM]);
			neckIn = stateBundle.getInt(BUNDLE_KEYS[NECKINCHES]);
			hipCm = stateBundle.getInt(BUNDLE_KEYS[HIPCM]);
			hipIn = stateBundle.getInt(BUNDLE_KEYS[HIPINCHES]);
			statusCode = stateBundle.getInt(BUNDLE_KEYS[STATUSCODE]);
			usaWeightLb = stateBundle.getInt(BUNDLE_KEYS[USAWEIGHTLB]);
			usaHeightIn = stateBundle.getInt(BUNDLE_KEYS[USAHEIGHTIN]);
			bmrText = stateBundle.getString(BUNDLE_KEYS[BMRAMOUNT]);
			metLbwText = stateBundle.getString(BUNDLE_KEYS[MLBAMOUNT]);
			dailyText = stateBundle.getString(BUNDLE_KEYS[DAILYNEED]);
			activityCode = stateBundle.getInt(BUNDLE_KEYS[ACTCODE]);
			bmiValue = stateBundle.getDouble(BUNDLE_KEYS[ACTLEVEL]);
			activityDesc = stateBundle.getString(BUNDLE_KEYS[ACTDESC]);
			bmiText = stateBundle.getString(BUNDLE_KEYS[BMIRESULT]);
			idealBmiText = stateBundle.getString(BUNDLE_KEYS[IDEALBMI]);
			bmiStatus = stateBundle.getInt(BUNDLE_KEYS[BMISTATUS]);
			bfpText = stateBundle.getString(BUNDLE_KEYS[BFPCALC]);
			bfpStatus = stateBundle.getInt(BUNDLE_KEYS[BFPSTATUS]);
			dateCode = stateBundle.getInt(BUNDLE_KEYS[DBDATE]);
			rowId = stateBundle.getLong(BUNDLE_KEYS[ROW_ID]);
			spinnerPos = stateBundle.getInt(BUNDLE_KEYS[SPINNERITEM]);
			dataBundleFlag = stateBundle.getInt(BUNDLE_KEYS[DATABUNDLES]);
			bundleChanged = stateBundle.getBoolean(BUNDLE_KEYS[BUNDLECHANGED]);

			/*
			 * the body fat value and age must have been entered in the
			 * Personal Details menu
			 */
			if (bfpText != null && bfpText.length() > 0 && age > 0) {

				// Layout by gender, then screen class, then density: a male normalScreen at high
				// density gets malebodyfatflipper, at extra-high malebodyfatflipper_wvga800_xhigh.
				// A density not listed for a class sets no layout.
				switch (genderCode) {

				// Male
				case 0:

					// smallScreen uses the _small layout when the height is under 480 pixels,
					// whatever the density.
					if (smallScreen) {

						if (screenHeight < 480) {

							setContentView(R.layout.malebodyfatflipper_small);

						} else {
						setContentView(R.layout.malebodyfatflipper);
						}

					} else if (normalScreen) {

						if ( metrics.densityDpi == DisplayMetrics.DENSITY_LOW) {

							setContentView(R.layout.malebodyfatflipper_low_large);

						} else if ( metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

							setContentView(R.layout.malebodyfatflipper_large);

						}

						else if ( metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {

							/* hdpi calibrated layout: displayDpi = 240 */

							setContentView(R.layout.malebodyfatflipper);

						} else if ( metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {

							/* xhdpi calibrated layout: displayDpi = 320 */

							setContentView(R.layout.malebodyfatflipper_wvga800_xhigh);
						}

					} else if (largeScreen) {

						if ( metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

							/* mdpi calibrated layout: displayDpi = 160 */

							setContentView(R.layout.malebodyfatflipper_sw600_wsvga);

						} else if ( metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {

							/* hdpi calibrated layout: displayDpi = 240 */

							setContentView(R.layout.malebodyfatflipper_sw600);

						}

						else if ( metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {

							/* xhdpi calibrated layout: displayDpi = 320 */

							setContentView(R.layout.malebodyfatflipper_h640);
						}

					} else if (xlargeScreen) {

						if ( metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

							/* mdpi calibrated layout: displayDpi = 160 */
							setContentView(R.layout.malebodyfatflipper_xlarge);

						}

						else if ( metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {

							/* hdpi calibrated layout: displayDpi = 240 */

							setContentView(R.layout.malebodyfatflipper_sw600);

						}

						else if ( metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {

							/* xhdpi calibrated layout: displayDpi = 320 */

							setContentView(R.layout.malebodyfatflipper_h640);

						}

					}

					break;
				// Female
				case 1:

					// The female branch also accepts smallLayout, normalLayout and xlargeLayout,
					// which the male branch does not test.
					if (smallScreen || smallLayout) {

						if (screenHeight < 480) {

							setContentView(R.layout.fembodyfatflipper_small);

						} else {

							setContentView(R.layout.fembodyfatflipper);

						}

					} else if (normalScreen || normalLayout) {

						if ( metrics.densityDpi == DisplayMetrics.DENSITY_LOW) {

							setContentView(R.layout.fembodyfatflipper_low_large);

						} else if ( metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

							setContentView(R.layout.fembodyfatflipper_large);

						}

						else if ( metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {

							/* hdpi calibrated layout: displayDpi = 240 */

							setContentView(R.layout.fembodyfatflipper);

						} else if ( metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {

							/* xhdpi calibrated layout: displayDpi = 320 */

							setContentView(R.layout.fembodyfatflipper_wvga800_xhigh);
						}

					} else if (largeScreen) {

						if ( metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

							/* mdpi calibrated layout: displayDpi = 160 */

							setContentView(R.layout.fembodyfatflipper_sw600_wsvga);

						} else if ( metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {

							/* hdpi calibrated layout: displayDpi = 240 */

							setContentView(R.layout.fembodyfatflipper_sw600);

						} else if ( metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {

							/* xhdpi calibrated layout: displayDpi = 320 */

							setContentView(R.layout.fembodyfatflipper_h640);

						}

					} else if (xlargeScreen || xlargeLayout) {

						if ( metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

							/* mdpi calibrated layout: displayDpi = 160 */

							setContentView(R.layout.fembodyfatflipper_xlarge);
						}

						else if ( metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {

							/* hdpi calibrated layout: displayDpi = 240 */

							setContentView(R.layout.fembodyfatflipper_sw600);

						}

						else if ( metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {

							/* xhdpi calibrated layout: displayDpi = 320 */

							setContentView(R.layout.fembodyfatflipper_h640);
						}

					}

					break;

				}

				// The chart is filled in a second later, only on this path that shows the screen.
				Thread delayThread = new Thread(new BodyFatDelayTask(this));
				// Started after setContentView, so the chosen layout is in place before the thread
				// begins.
				delayThread.start();

			} else {
				/*
				 * directly tell user to enter info prior to getting to body
				 * fat page
				 */

				mobileToastPrompt();
				// Reached when extras arrived but the body fat text is null or empty or age is not
				// positive: PersonalDetails is opened and this screen is finished.
				Intent personalIntent = new Intent(BodyFatInfo.this,
						PersonalDetails.class);
				startActivity(personalIntent);
				finish();

			}

		} else {
			/* prompt for personal details if bundle null */

			mobileToastPrompt();
		}

	}

	/**
	 * Stops the tracker started in onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		tracker.stop();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent ev) {

		// Back and the left and right keys are handled here; other keys, volume among them, get the
		// default handling.
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			// getIntent().getExtras() may have left stateBundle null, so a fresh one is created
			// before saveStateToBundle writes every field into it.
			if (stateBundle == null) {
				stateBundle = new Bundle();
			}
			saveStateToBundle();
			Intent result = new Intent(BodyFatInfo.this, CalcResult.class);

			result.putExtras(stateBundle);
			// finish runs whether or not startActivityIfNeeded started a new CalcResult.
			startActivityIfNeeded(result, 0);
			finish();

			break;

		// Steps from progressValue, the position initViews derived, rather than from the bar's
		// current position: left goes 4 back and right 3 forward, and ProgressBar clamps, so from
		// 3 a left press lands on 0.
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Move seekbar leftward
			seekBar.setProgress(progressValue - 4);

			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:

			// Move seekbar rightward
			seekBar.setProgress(progressValue + 3);

			break;

		default:
			return super.onKeyDown(keyCode, ev);
		}

		return true;
	}

	/**
	 * Reads the keys onSaveInstanceState writes, a set separate from BUNDLE_KEYS ("USERNAME" and
	 * "HIPSCM" here against "NAME" and "HIPCM" there). It runs after onCreate has already chosen
	 * the layout from the extras, so these values only replace the fields.
	 */
	@Override
	public void onRestoreInstanceState(Bundle state) {

		super.onRestoreInstanceState(state);

		if (state != null) {
			rowId = state.getLong("ROWID");
			dateCode = state.getInt("DBDATE");
			userName = state.getString("USERNAME");
			age = state.getInt("AGE");
			genderCode = state.getInt("GENDER");
			formatCode = state.getInt("FORMAT");
			heightCm = state.getInt("HEIGHTCM");
			weightKg = state.getInt("WEIGHTKG");
			waistCm = state.getInt("WAISTCM");
			wristCm = state.getInt("WRISTCM");
			neckCm = state.getInt("NECKCM");
			hipCm = state.getInt("HIPSCM");
			stone = state.getInt("STONES");
			pounds = state.getInt("POUNDS");
			feet = state.getInt("HFEET");
			heightIn = state.getInt("HEIGHTINS");
			usaWeightLb = state.getInt("USAWLBS");
			usaHeightIn = state.getInt("USAHINS");
			waistIn = state.getInt("WAISTINS");
			wristIn = state.getInt("WRISTINS");
			neckIn = state.getInt("NECKINS");
			hipIn = state.getInt("HIPINS");
			activityCode = state.getInt("ACTIVITY");
			bmrText = state.getString("BMR");
			bmiText = state.getString("BMI");
			bfpText = state.getString("BFP");
			dailyText = state.getString("CALORIES");
			bmiStatus = state.getInt("BMISTATUS");
			bfpStatus = state.getInt("BFPSTATUS");
			dateCode = state.getInt("DBDATE");
			spinnerPos = state.getInt("SPINITEMPOS");
			dataBundleFlag = state.getInt("DATABUNDLE");
			bundleChanged = state.getBoolean("BUNDLECHANGED");

		}
	}

	/**
	 * Records a page view each time the screen comes to the front.
	 */
	@Override
	public void onResume() {
		super.onResume();
		tracker.trackPageView("/Body Fat Info Screen");

	}

	/**
	 * Hands stateBundle across a configuration change; onCreate reads it back and then replaces it
	 * with the intent extras.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return stateBundle;
	}

	/**
	 * Writes the keys onRestoreInstanceState reads; genderText, formatText, metLbwText,
	 * activityDesc, idealBmiText, statusCode and bmiValue are not in this set.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putLong("ROWID", rowId);
		savedInstanceState.putString("USERNAME", userName);
		savedInstanceState.putInt("AGE", age);
		savedInstanceState.putInt("GENDER", genderCode);
		savedInstanceState.putInt("FORMAT", formatCode);
		savedInstanceState.putInt("HEIGHTCM", heightCm);
		savedInstanceState.putInt("WEIGHTKG", weightKg);
		savedInstanceState.putInt("WAISTCM", waistCm);
		savedInstanceState.putInt("WRISTCM", wristCm);
		savedInstanceState.putInt("NECKCM", neckCm);
		savedInstanceState.putInt("HIPSCM", hipCm);
		savedInstanceState.putInt("STONES", stone);
		savedInstanceState.putInt("POUNDS", pounds);
		savedInstanceState.putInt("HFEET", feet);
		savedInstanceState.putInt("HEIGHTINS", heightIn);
		savedInstanceState.putInt("USAWLBS", usaWeightLb);
		savedInstanceState.putInt("USAHINS", usaHeightIn);
		savedInstanceState.putInt("WAISTINS", waistIn);
		savedInstanceState.putInt("WRISTINS", wristIn);
		savedInstanceState.putInt("NECKINS", neckIn);
		savedInstanceState.putInt("HIPINS", hipIn);
		savedInstanceState.putString("BMR", bmrText);
		savedInstanceState.putString("BMI", bmiText);
		savedInstanceState.putString("BFP", bfpText);
		savedInstanceState.putInt("ACTIVITY", activityCode);
		savedInstanceState.putString("CALORIES", dailyText);
		savedInstanceState.putInt("BMISTATUS", bmiStatus);
		savedInstanceState.putInt("BFPSTATUS", bfpStatus);
		savedInstanceState.putInt("DBDATE", dateCode);
		savedInstanceState.putInt("SPINITEMPOS", spinnerPos);
		savedInstanceState.putInt("DATABUNDLE", dataBundleFlag);
		savedInstanceState.putBoolean("BUNDLECHANGED",
				bundleChanged);

	}

	/**
	 * Treats the trackball as a two-way step: ACTION_DOWN makes the bar focusable, and on
	 * ACTION_MOVE a motion with neither x nor y positive steps 4 back from progressValue while any
	 * other steps 3 forward. For example x -0.5 with y 0 goes back, and x 0 with y 0.3 goes
	 * forward. Every event is reported as consumed.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		boolean consumed = false;

		float xValue = 0f;
		float yValue = 0f;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			xValue = event.getX();
			yValue = event.getY();

			seekBar.setFocusable(true);

			break;

		case MotionEvent.ACTION_MOVE:

			xValue = event.getX();
			yValue = event.getY();

			// neither axis moved forward: step back
			if (!(xValue > 0) && !(yValue > 0)) {
				seekBar.setProgress(progressValue - 4);

			} else {

				seekBar.setProgress(progressValue + 3);

			}

			break;
		}

		consumed = true;

		return consumed;

	}

	/** Used to report a device's physical attributes */
	WindowManager windowManager;
	Display display;

	/**
	 * One instance is reused by every initViews call, so its progress carries over between lookups.
	 */
	CodeRangeLookup bfpScale = new CodeRangeLookup();
	/**
	 * At most one of these and xlargeScreen is set, by onCreate's portrait classification; in
	 * landscape none is.
	 */
	protected boolean smallScreen = false, normalScreen = false,
			largeScreen = false;
	protected boolean smallLayout = false, normalLayout = false,
			largeLayout = false;

}
