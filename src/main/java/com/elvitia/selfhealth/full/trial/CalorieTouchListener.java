/*
 * Handles touches on a DcrInfo screen. A press on the activities field makes it focusable and
 * focused. On the calorieup and caloriedown buttons, a press snapshots values from res, a release
 * sets DcrInfo's static direction flags, and each drag event nudges selectedCount and
 * metScrollOffset by one and posts a step task to the activity's handler. Format 0 selects the
 * metric-named task and 1 or 2 the imperial-named one. Returning true consumes every touch,
 * including those on views not matched by the switch.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.MotionEvent;
import android.view.View;

final class CalorieTouchListener implements View.OnTouchListener {
	final DcrInfo activity;

	CalorieTouchListener(DcrInfo p_activity) {
		activity = p_activity;
	}

	public final boolean onTouch(View v, MotionEvent me) {
		switch (v.getId()) {

		case R.id.activities:
			switch (me.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.activitiesText.setFocusableInTouchMode(true);
				activity.activitiesText.requestFocus();
				break;
			}
			break;

		case R.id.calorieup:
			switch (me.getAction()) {

			case MotionEvent.ACTION_DOWN:

				// The press copies the calorie difference, unit, current calories and target from
				// res, so the move steps that follow start from these values.
				activity.dayOffset = activity.res.getCalorieDiff();
				activity.formatCode = activity.res.getUnit();
				activity.stepIndex = activity.res.getCurrentCalories();
				activity.prevCalTarget = activity.res.getCalories();
				activity.calorieDownBtn.requestFocus();
				switch (activity.format) {
				case 0:
					activity.extraCount = activity.res.getDailyMetWeight();
					break;
				case 1:
				case 2:
					activity.extraAmount = activity.res.getDailyImpWeight();
					break;
				}

				break;

			case MotionEvent.ACTION_UP:

				// Release records the last direction as up by clearing both down flags and setting
				// both up flags; the caloriedown release does the reverse.
				DcrInfo.downFlagC = false;
				DcrInfo.downFlagE = false;
				DcrInfo.upFlagD = true;
				DcrInfo.upFlagF = true;
				switch (activity.format) {

				case 0:
					break;

				case 1: // blank block for case 1 and case 2 statements
				case 2:

				}

				
				break;

			case MotionEvent.ACTION_MOVE:

				// Each move event steps by exactly one, so a drag that delivers five events raises
				// selectedCount by five and posts five separate tasks.
				activity.selectedCount += 1;
				activity.metScrollOffset += 1;

				switch (activity.format) {
				case 0:
					activity.handler.post(new IncrementPrimaryTask(this));
					break;

				case 1:
				case 2:
					activity.handler.post(new IncrementSecondaryTask(this));
					break;
				}
				break;

			}
			break;

		case R.id.caloriedown:
			switch (me.getAction()) {

			case MotionEvent.ACTION_DOWN:

				activity.dayOffset = activity.res.getCalorieDiff();
				activity.stepIndex = activity.res.getCurrentCalories();
				activity.formatCode = activity.res.getUnit();
				activity.prevCalTarget = activity.res.getCalories();
				switch (activity.format) {
				case 0:
					activity.extraCount = activity.res.getDailyMetWeight();
					break;
				case 1:
				case 2:
					activity.extraAmount = activity.res.getDailyImpWeight();
					break;
				}
				break;

			case MotionEvent.ACTION_UP:

				DcrInfo.upFlagD = false;
				DcrInfo.upFlagF = false;
				DcrInfo.downFlagC = true;
				DcrInfo.downFlagE = true;
				switch (activity.format) {
				case 0:
					break;

				case 1:
				case 2:

				}
				break;

			case MotionEvent.ACTION_MOVE:

				activity.selectedCount -= 1;
				activity.metScrollOffset -= 1;

				// Here the task is chosen by formatCode, the unit read from res on press, while
				// the up branch chooses by format.
				switch (activity.formatCode) {
				case 0:
					activity.handler.post(new DecrementPrimaryTask(this));
					break;

				case 1:
				case 2:
					activity.handler.post(new DecrementSecondaryTask(this));
					break;

				}
				break;
			}

			break;

		}
		return true;
	}
}
