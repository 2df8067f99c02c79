/*
 * Maps the chosen item of the sexual activity list to a value in calculator.weightKgValue, which
 * the calculate button multiplies by weight and time. It then saves the position in the static
 * ActivityCalculator.subActivitySpinnerPos and in private preferences under "SUBSPINNERPOS".
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class SexActivitySpinnerListener implements AdapterView.OnItemSelectedListener {

	final ActivityCalculator calculator;

	SexActivitySpinnerListener(ActivityCalculator calculator) {
		this.calculator = calculator;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View v, int position,
			long id) {

		// Set the MET value of the selected activity.
		switch (position) {

		// Each value is halved, for example 3.0 × 0.5 gives 1.5; any position past 2 leaves the
		// previous value in place.
		case 0:
			calculator.weightKgValue = 3.0 * 0.5;
			break;

		case 1:
			calculator.weightKgValue = 2.6 * 0.5;
			break;

		case 2:
			calculator.weightKgValue = 2.0 * 0.5;
			break;
		}

		ActivityCalculator.subActivitySpinnerPos = position;
        // commit writes synchronously, so the position is stored before the analytics event is
        // sent.
        SharedPreferences.Editor subSpinnerPosEditor = calculator.getPreferences(Activity.MODE_PRIVATE).edit();
        subSpinnerPosEditor.putInt("SUBSPINNERPOS", ActivityCalculator.subActivitySpinnerPos);
        subSpinnerPosEditor.commit();

		calculator.analyticsTracker.trackEvent("Sexual Activity ", "Activity Type", "selected", 10);
	}


	@Override
	public final void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}
