/*
 * Robolectric tests for the body fat information screen. It is opened with the extras a results
 * screen passes: name, age, gender, the body fat string, and a status band computed here with
 * CodeRangeLookup. open waits for the screen's delayed chart set-up by polling until seekBar is
 * set, and every later interaction idles the main looper before asserting. The tests check the
 * rounded percentage, the category text and chart cell colours. They then drive the age spinner,
 * weight buttons, seek bar, reset, page buttons and back button, and finally open the screen with
 * no body fat extra.
 */
package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Body fat information, opened as CalcResult opens it (its fillExtras keys and types). */
@RunWith(RobolectricTestRunner.class)
public class BodyFatInfoTest {

	/** The extras CalcResult fills, with the status its own classifier gives. */
	static Intent fromCalcResult(int gender, int age, String bodyFat) {
		CodeRangeLookup classifier = new CodeRangeLookup();
		// The band is looked up on the whole percentage: "22.6" rounds to 23 and is passed as
		// "23".
		String whole = Long.toString(Math.round(Double.parseDouble(bodyFat)));
		Bundle extras = new Bundle();
		extras.putString("NAME", "Sam");
		extras.putInt("AGE", age);
		extras.putInt("GENDERFLG", gender);
		extras.putString("BODYFAT", bodyFat);
		// Gender 0 uses bandForAge and any other value uses bandForAgeVariant, so the status extra
		// matches the table chosen for that gender and age.
		extras.putInt("BFPSTATUS", gender == 0 ? classifier.bandForAge(whole, age)
				: classifier.bandForAgeVariant(whole, age));
		return new Intent(RuntimeEnvironment.getApplication(), BodyFatInfo.class).putExtras(extras);
	}

	/** Opens the screen and waits for its delayed chart set-up. */
	static BodyFatInfo open(int gender, int age, String bodyFat) throws InterruptedException {
		BodyFatInfo info = Robolectric.buildActivity(BodyFatInfo.class, fromCalcResult(gender, age, bodyFat))
				.setup().get();
		// Polls at most 100 times, 50 ms apart (about five seconds), because seekBar stays null
		// until the delayed set-up has run. The extra idle after the loop flushes work posted by
		// the set-up itself.
		for (int i = 0; i < 100 && info.seekBar == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return info;
	}

	static String text(BodyFatInfo info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	static int colour(BodyFatInfo info, int id) {
		return ((TextView) info.findViewById(id)).getCurrentTextColor();
	}

	static void touch(BodyFatInfo info, int id) {
		// One ACTION_DOWN with zero times and coordinates is enough for a weight button to step
		// the shown percentage by one.
		info.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheManAndTheWomanTheirPercentCategoryAndChartCell() throws Exception {
		// A body fat of 22.6 shows as 23, and both the matching chart cell and the age range label
		// for a 30-year-old man turn orange.
		BodyFatInfo man = open(0, 30, "22.6");
		assertEquals("23", text(man, R.id.bfpresult));
		assertEquals("Overweight", text(man, R.id.bfpstatus));
		assertEquals(man.getColor(R.color.orange), colour(man, R.id.nineteenToTwentyFive));
		assertEquals(man.getColor(R.color.orange), colour(man, R.id.youngRange));

		// A 45-year-old woman at 30.4, shown as 30, is Healthy, and her cells take greenTwo.
		BodyFatInfo woman = open(1, 45, "30.4");
		assertEquals("30", text(woman, R.id.bfpresult));
		assertEquals("Healthy", text(woman, R.id.bfpstatus));
		assertEquals(woman.getColor(R.color.greenTwo), colour(woman, R.id.twentyThreeToThirtyFive));
		assertEquals(woman.getColor(R.color.greenTwo), colour(woman, R.id.middleRange));
	}

	@Test
	public void ageSpinnerSeekBarAndButtonsExploreOtherValues() throws Exception {
		BodyFatInfo info = open(0, 30, "21.8");
		assertEquals("Overweight", text(info, R.id.bfpstatus));
		((Spinner) info.findViewById(R.id.agespinner)).setSelection(50 - 17);
		shadowOf(Looper.getMainLooper()).idle();
		// After the spinner moves to position 50 - 17 = 33, the same 21.8 reads Healthy and the
		// green highlight moves to the elevenToTwentyTwo cell.
		assertEquals("Healthy", text(info, R.id.bfpstatus));
		assertEquals(info.getColor(R.color.greenTwo), colour(info, R.id.elevenToTwentyTwo));

		// Each touch moves the shown percentage by one: 22 down to 21, then back up to 22.
		touch(info, R.id.weightdown);
		assertEquals("21", text(info, R.id.bfpresult));
		touch(info, R.id.weightup);
		assertEquals("22", text(info, R.id.bfpresult));
		// Setting progress directly also updates the texts: 290 reads 33 percent, Obese Class II
		// for the age now selected.
		info.seekBar.setProgress(290);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("33", text(info, R.id.bfpresult));
		assertEquals("Obese Class II", text(info, R.id.bfpstatus));
	}

	@Test
	public void anOlderWomanSlidToTwentyFourPercentIsHealthy() throws Exception {
		// The screen opens at 23.0 for a 65-year-old woman; sliding to 95 shows 24, still classed
		// Healthy.
		BodyFatInfo woman = open(1, 65, "23.0");
		woman.seekBar.setProgress(95);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("24", text(woman, R.id.bfpresult));
		assertEquals("Healthy", text(woman, R.id.bfpstatus));
	}

	@Test
	public void resetPagesAndBackToCalcResult() throws Exception {
		BodyFatInfo info = open(0, 30, "21.8");
		// The opening position is recorded so reset can be checked against it, whatever it is.
		int own = info.seekBar.getProgress();
		info.seekBar.setProgress(290);
		shadowOf(Looper.getMainLooper()).idle();
		info.findViewById(R.id.resetBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(own, info.seekBar.getProgress());
		// After reset, 21.8 shows as 22 again with its opening category.
		assertEquals("22", text(info, R.id.bfpresult));
		assertEquals("Overweight", text(info, R.id.bfpstatus));

		ViewFlipper flipper = info.findViewById(R.id.flipper);
		// Button01 moves the flipper forward to page 1 and Button02 moves it back to page 0.
		info.findViewById(R.id.Button01).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		info.findViewById(R.id.Button02).performClick();
		assertEquals(0, flipper.getDisplayedChild());

		info.findViewById(R.id.mainbackbtn).performClick();
		// Back opens the results screen again, carrying the unrounded "21.8" and the age, and
		// finishes this screen.
		Intent back = shadowOf(info).getNextStartedActivity();
		assertEquals(CalcResult.class.getName(), back.getComponent().getClassName());
		assertEquals("21.8", back.getStringExtra("BODYFAT"));
		assertEquals(30, back.getIntExtra("AGE", 0));
		assertTrue(info.isFinishing());
	}

	@Test
	public void missingBodyFatGoesToPersonalDetailsWithoutACrashLater() throws Exception {
		Intent intent = fromCalcResult(0, 30, "22.6");
		// Without BODYFAT, the screen sends the user to PersonalDetails and finishes at once.
		intent.removeExtra("BODYFAT");
		BodyFatInfo info = Robolectric.buildActivity(BodyFatInfo.class, intent).setup().get();
		assertEquals(PersonalDetails.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertTrue(info.isFinishing());
		// The wait runs past the delayed chart set-up. seekBar still being null shows that the
		// set-up never ran on the finished screen.
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(info.seekBar);
	}

	@Test
	public void highPercentagesShowAsThemselvesWithTheirObeseClass() throws Exception {
		// A body fat of 40.2 shows as 40 in Obese Class II and colours the top cell redOne, rather
		// than being capped at the chart's last range.
		BodyFatInfo man = open(0, 30, "40.2");
		assertEquals("40", text(man, R.id.bfpresult));
		assertEquals("Obese Class II", text(man, R.id.bfpstatus));
		assertEquals(man.getColor(R.color.redOne), colour(man, R.id.overTwentyFivePerc));

		BodyFatInfo woman = open(1, 30, "45.3");
		assertEquals("45", text(woman, R.id.bfpresult));
		assertEquals("Obese Class I", text(woman, R.id.bfpstatus));
	}
}
