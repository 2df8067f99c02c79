/*
 * Maps the ten positions of the water list to values in calculator.weightKgValue used as they
 * stand, then saves the position and sends an analytics event like the other activity listeners.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class WaterActivitySpinnerListener implements AdapterView.OnItemSelectedListener {

	final ActivityCalculator calculator;

	WaterActivitySpinnerListener(ActivityCalculator calculator) {
		this.calculator = calculator;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View v, int position,
			long id) {

		// Set the MET value of the selected activity.
		switch (position) {

		// Example: position 2 sets the highest value, 16.0, so 15 minutes at 80 kg gives 15 ×
		// (16.0 × 3.5 × 80 / 200) = 336; positions above 9 keep the previous value.
		case 0:
			calculator.weightKgValue = 9.0;
			break;

		case 1:
			calculator.weightKgValue = 6.0;
			break;

		case 2:
			calculator.weightKgValue = 16.0;
			break;

		case 3:
			calculator.weightKgValue = 12.5;
			break;

		case 4:
			calculator.weightKgValue = 7.0;
			break;

		case 5:
			calculator.weightKgValue = 10.0;
			break;

		case 6:
			calculator.weightKgValue = 6.0;
			break;

		case 7:
			calculator.weightKgValue = 10.0;
			break;

		case 8:
			calculator.weightKgValue = 4.0;
			break;

		case 9:
			calculator.weightKgValue = 10.0;
			break;
	
		}

		// The saved position overwrites whatever any other activity list stored under the same
		// key.
		ActivityCalculator.subActivitySpinnerPos = position;
        SharedPreferences.Editor subSpinnerPosEditor = calculator
                .getPreferences(Activity.MODE_PRIVATE).edit();
        subSpinnerPosEditor.putInt("SUBSPINNERPOS", ActivityCalculator.subActivitySpinnerPos);
        subSpinnerPosEditor.commit();

		calculator.analyticsTracker.trackEvent("Water Activity ", "Activity Type", "selected", 13);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}

}
