/*
 * Handles the three buttons on the DcrInfo screen. Back and the activity-calculator button both
 * restore format from savedFormat and pack state into extras before starting the next screen, and
 * back also finishes this one. Reset rebuilds state from the saved copies, refreshes the displays
 * and writes the restored values back to res and the stored result.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.view.View;

final class MainClickListener implements View.OnClickListener {
	final DcrInfo activity;

	MainClickListener(DcrInfo p_activity) {
		activity = p_activity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.mainbackbtn:
			// format is restored before storeToExtras runs, so that call sees savedFormat.
			activity.format = activity.savedFormat;
			activity.storeToExtras();
			Intent mainIntent = new Intent(activity, CalcResult.class);
			mainIntent.putExtras(activity.extras);
			activity.startActivityIfNeeded(mainIntent, 0);
			activity.finish();

			break;

		case R.id.ActivityCalcBtn:
			// Unlike back, this button starts the activity calculator without finishing this
			// activity, so this screen stays on the back stack.
			activity.format = activity.savedFormat;
			activity.storeToExtras();
			Intent activityIntent = new Intent(activity,
					ActivityCalculator.class);
			activityIntent.putExtras(activity.extras);
			activity.startActivityIfNeeded(activityIntent, 0);
			break;
		
		// Reset clears both static states, returns to lastFormat, restores the saved fields and
		// scrolls to the top.
		case R.id.viewResetBtn:
			
			DcrInfo.resetMetricState();
			DcrInfo.resetImperialState();

			activity.format = activity.lastFormat;
			switch (activity.format) {
			case 0:
				activity.metScroll.smoothScrollTo(0, 0);
				activity.metWeightDiffKgRounded = activity.savedMetKgDiff;
				activity.metDailyWeight = activity.savedMetDailyWeight;
				activity.metCalStr = activity.savedMetCalStr;
				activity.metKgResult = activity.savedKgResult;
				activity.currCaloriesKgDiff = activity.extraSavedAmountFirst;
				// The > 0 || < 0 test means nonzero. A saved daily weight of 0 leaves
				// metDailyTotal at 0, and any other value is copied through.
				if (activity.metDailyWeight > 0 || activity.metDailyWeight < 0)
					activity.metDailyTotal = activity.metDailyWeight;
				else
					activity.metDailyTotal = 0;
				break;

			case 1:
			case 2:
				activity.impScroll.smoothScrollTo(0, 0);
				activity.impWeightDiff = activity.savedImpWeightDiff;
				activity.impDailyPounds = activity.savedImpDailyWeight;
				activity.impDailyWeight = activity.savedImpDailyInt;
				activity.impPoundsResult = activity.savedImpPounds;
				activity.impOuncesResult = activity.savedOuncesResult;
				// This is the same nonzero test, applied to the integer daily weight. When it is 0
				// the pounds are forced to 0; for example, savedImpDailyInt 0 gives impDailyPounds
				// 0 whatever value was saved.
				if (activity.impDailyWeight > 0 || activity.impDailyWeight < 0) {
					activity.impDailyPounds = activity.savedImpDailyWeight;
				} else
					activity.impDailyPounds = 0;
				DcrInfo.refreshImperialDisplay(activity);
				break;
			}
			activity.dailyCalDiff = activity.savedDailyCal;
			activity.recCalories = activity.savedCalTarget;
			activity.newCalorieTotal = activity.savedCurrCal;
			activity.selectedCount = 0;
			DcrInfo.refreshWeightDisplay(activity);
			DcrInfo.refreshCalorieDisplay(activity);
			DcrInfo.refreshStepDisplay(activity);
			// Only zero saved totals give an index of 0.
			if (activity.savedCurrCal > 0 || activity.savedCurrCal < 0)
				activity.stepIndex = activity.newCalorieTotal;
			else
				activity.stepIndex = 0;
			
			if (activity.savedDailyCal > 0 || activity.savedDailyCal < 0)
				activity.dayOffset = activity.dailyCalDiff;
			else
				activity.dayOffset = 0;
			// Writing dayOffset and stepIndex back to res means the next calorie button press
			// reads these restored values.
			activity.res.setCalorieDiff(activity.dayOffset);
			activity.res.setCurrentCalories(activity.stepIndex);
			activity.calorieText.setText(Integer.toString(activity.selectedCount));
			
			switch (activity.format) {
			case 0:
				activity.saveMetricResult(activity.newCalorieTotal, activity.dailyCalDiff, activity.metDailyWeight);
				break;
			case 1:
			case 2:
				activity.saveImperialResult(activity.newCalorieTotal, activity.dailyCalDiff,
						activity.impDailyPounds);
				break;
			}
			
			
			break;
		}
	}
}
