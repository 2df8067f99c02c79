/*
 * Maps the three walking positions to halved values in calculator.weightKgValue, then saves the
 * position to the shared static field and to preferences, as the other activity listeners do.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class WalkingActivitySpinnerListener implements AdapterView.OnItemSelectedListener {

	final ActivityCalculator calculator;

	WalkingActivitySpinnerListener(ActivityCalculator calculator) {
		this.calculator = calculator;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View v, int position,
			long id) {

		// Set the MET value of the selected activity.
		switch (position) {
	
		// Example: the values are 5.0 × 0.5 = 2.5, 3.5 and 4.5; position 0 for 30 minutes at 70 kg
		// gives 30 × (2.5 × 3.5 × 70 / 200) = 91.875, shown as "92".
		case 0:
			calculator.weightKgValue = 5.0 * 0.5;
			break;

		case 1:
			calculator.weightKgValue = 7.0 * 0.5;
			break;
	
		case 2:
			calculator.weightKgValue = 9.0 * 0.5;
			break;
		
		}

		// Positions above 2 leave weightKgValue unchanged, but the position is still saved.
		ActivityCalculator.subActivitySpinnerPos = position;
        SharedPreferences.Editor subSpinnerPosEditor = calculator.getPreferences(Activity.MODE_PRIVATE).edit();
        subSpinnerPosEditor.putInt("SUBSPINNERPOS", ActivityCalculator.subActivitySpinnerPos);
        subSpinnerPosEditor.commit();
		
		calculator.analyticsTracker.trackEvent("Walking Activity ", "Activity Type", "selected", 12);
	}


	@Override
	public final void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}
