/*
 * Maps the six positions of the winter list to values in calculator.weightKgValue used as they
 * stand, then saves the position and sends an analytics event like the other activity listeners.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class WinterActivitySpinnerListener implements AdapterView.OnItemSelectedListener {

	final ActivityCalculator calculator;

	WinterActivitySpinnerListener(ActivityCalculator calculator) {
		this.calculator = calculator;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View v, int position,
			long id) {

		// Set the MET value of the selected activity.
		switch (position) {

		// Positions 0, 1 and 5 share 7.0; as an example, position 2 sets 15.0, so 20 minutes at 60
		// kg gives 20 × (15.0 × 3.5 × 60 / 200) = 315.
		case 0:
			calculator.weightKgValue = 7.0;
			break;

		case 1:
			calculator.weightKgValue = 7.0;
			break;

		case 2:
			calculator.weightKgValue = 15.0;
			break;

		case 3:
			calculator.weightKgValue = 8.0;
			break;

		case 4:
			calculator.weightKgValue = 6.0;
			break;

		case 5:
			calculator.weightKgValue = 7.0;
			break;

		}

		// Positions above 5 keep the previous value but still overwrite the shared saved position.
		ActivityCalculator.subActivitySpinnerPos = position;
        SharedPreferences.Editor subSpinnerPosEditor = calculator.getPreferences(Activity.MODE_PRIVATE).edit();
        subSpinnerPosEditor.putInt("SUBSPINNERPOS", ActivityCalculator.subActivitySpinnerPos);
        subSpinnerPosEditor.commit();
		
		calculator.analyticsTracker.trackEvent("Winter Activity ", "Activity Type", "selected", 14);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}
