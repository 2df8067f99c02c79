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
			// Format is restored before storeToExtras, so the extras carry savedFormat.
			activity.format = activity.savedFormat;
			activity.storeToExtras();
			Intent mainIntent = new Intent(activity, CalcResult.class);
			mainIntent.putExtras(activity.extras);
			activity.startActivityIfNeeded(mainIntent, 0);
			// Back closes this screen, while the calculator button leaves it on the stack.
			activity.finish();

			break;

		case R.id.ActivityCalcBtn:
			activity.format = activity.savedFormat;
			activity.storeToExtras();
			Intent activityIntent = new Intent(activity,
					ActivityCalculator.class);
			activityIntent.putExtras(activity.extras);
			activity.startActivityIfNeeded(activityIntent, 0);
			break;
		
		// Reset clears both static states, returns to defaultFormat, restores the saved fields and
		// scrolls to the top.
		case R.id.viewResetBtn:
			
			DcrInfo.resetMetricState();
			DcrInfo.resetImperialState();

			activity.format = activity.defaultFormat;
			switch (activity.format) {
			case 0:
				activity.metScroll.smoothScrollTo(0, 0);
				activity.metWeightDiff = activity.savedMetWeightDiff;
				activity.metDailyWeight = activity.savedMetDailyWeight;
				activity.metCalStr = activity.savedMetCalStr;
				activity.metResult = activity.savedMetResult;
				activity.metKg = activity.savedMetKg;
				// Any nonzero daily weight is shown; zero shows 0.
				if (activity.metDailyWeight > 0 || activity.metDailyWeight < 0)
					activity.shownMetDailyWeight = activity.metDailyWeight;
				else
					activity.shownMetDailyWeight = 0;
				break;

			case 1:
			case 2:
				activity.impScroll.smoothScrollTo(0, 0);
				activity.impWeightDiff = activity.savedImpWeightDiff;
				activity.impPounds = activity.savedImpPounds;
				activity.impDailyWeight = activity.savedImpDailyWeight;
				activity.impPoundsResult = activity.savedImpPoundsResult;
				activity.impOunces = activity.savedImpOunces;
				if (activity.impDailyWeight > 0 || activity.impDailyWeight < 0) {
					activity.impPounds = activity.savedImpPounds;
				} else
					activity.impPounds = 0;
				DcrInfo.refreshImperialDisplay(activity);
				break;
			}
			activity.calDiff = activity.savedCalDiff;
			activity.recCalories = activity.savedRecCalories;
			activity.newCalorieTotal = activity.savedNewCalorieTotal;
			// The count is zeroed before the refreshes, so every display and calorieText show 0.
			activity.selectedCount = 0;
			DcrInfo.refreshWeightDisplay(activity);
			DcrInfo.refreshCalorieDisplay(activity);
			DcrInfo.refreshStepDisplay(activity);
			// Non-positive saved totals give an index of 0; for example, a savedCalDiff of -200
			// gives calorieIndex 0.
			if (activity.savedNewCalorieTotal > 0)
				activity.weightIndex = activity.newCalorieTotal;
			else
				activity.weightIndex = 0;
			
			if (activity.savedCalDiff > 0)
				activity.calorieIndex = activity.calDiff;
			else
				activity.calorieIndex = 0;
			// Written back so the next calorie button press reloads these reset indices.
			activity.resultStore.setCalorieIndex(activity.calorieIndex);
			activity.resultStore.setWeightIndex(activity.weightIndex);
			activity.calorieText.setText(Integer.toString(activity.selectedCount));
			
			// Saves with the format chosen by the reset, not the one in use before it.
			switch (activity.format) {
			case 0:
				activity.saveMetricResult(activity.newCalorieTotal, activity.calDiff, activity.metDailyWeight);
				break;
			case 1:
			case 2:
				activity.saveImperialResult(activity.newCalorieTotal, activity.calDiff,
						activity.impPounds);
				break;
			}
			
			
			break;
		}
	}
}
