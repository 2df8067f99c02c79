/*
 * Maps each of the 33 positions (0 to 32) of the sport list to a value in calculator.weightKgValue
 * for the calorie formula in ButtonClickListener. It then records the position in
 * ActivityCalculator.subActivitySpinnerPos, saves it to private preferences under "SUBSPINNERPOS"
 * and sends an analytics event. These values are used as they stand, unlike the halved values in
 * the sex and walking lists.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class SportActivitySpinnerListener implements AdapterView.OnItemSelectedListener {

	final ActivityCalculator calculator;

	SportActivitySpinnerListener(ActivityCalculator calculator) {
		this.calculator = calculator;
	}


	@Override
	public final void onItemSelected(AdapterView parent, View v, int position,
			long id) {

		// Set the MET value of the selected activity.
		switch (position) {

		// Values are keyed only by position, so the order of the list items must match this
		// switch; several positions share a value, such as 8.0 at 2, 14, 15, 16, 20, 30 and 31.
		case 0:
			calculator.weightKgValue = 7.0;
			break;

		case 1:
			calculator.weightKgValue = 4.5;
			break;

		case 2:
			calculator.weightKgValue = 8.0;
			break;

		case 3:
			calculator.weightKgValue = 6.0;
			break;

		// Example: position 4 sets 12.0, so 60 minutes at 70 kg gives 60 × (12.0 × 3.5 × 70 / 200)
		// = 882.
		case 4:
			calculator.weightKgValue = 12.0;
			break;

		case 5:
			calculator.weightKgValue = 6.0;
			break;

		case 6:
			calculator.weightKgValue = 9.0;
			break;

		case 7:
			calculator.weightKgValue = 4.0;
			break;

		case 8:
			calculator.weightKgValue = 5.0;
			break;

		case 9:
			calculator.weightKgValue = 4.0;
			break;

		case 10:
			calculator.weightKgValue = 2.5;
			break;

		case 11:
			calculator.weightKgValue = 9.0;
			break;

		case 12:
			calculator.weightKgValue = 4.5;
			break;

		case 13:
			calculator.weightKgValue = 4.0;
			break;

		case 14:
			calculator.weightKgValue = 8.0;
			break;

		case 15:
			calculator.weightKgValue = 8.0;
			break;

		case 16:
			calculator.weightKgValue = 8.0;
			break;

		case 17:
			calculator.weightKgValue = 4.0;
			break;

		case 18:
			calculator.weightKgValue = 6.0;
			break;

		case 19:
			calculator.weightKgValue = 10.0;
			break;

		case 20:
			calculator.weightKgValue = 8.0;
			break;

		case 21:
			calculator.weightKgValue = 11.0;
			break;

		case 22:
			calculator.weightKgValue = 10.0;
			break;

		case 23:
			calculator.weightKgValue = 5.0;
			break;

		case 24:
			calculator.weightKgValue = 10.0;
			break;

		case 25:
			calculator.weightKgValue = 7.0;
			break;

		case 26:
			calculator.weightKgValue = 12.0;
			break;

		case 27:
			calculator.weightKgValue = 4.0;
			break;

		case 28:
			calculator.weightKgValue = 4.0;
			break;

		case 29:
			calculator.weightKgValue = 7.0;
			break;

		case 30:
			calculator.weightKgValue = 8.0;
			break;

		case 31:
			calculator.weightKgValue = 8.0;
			break;

		case 32:
			calculator.weightKgValue = 6.0;
			break;

		}

		// A position above 32 matches no case and keeps the value from the previous selection, but
		// it is still saved.
		ActivityCalculator.subActivitySpinnerPos = position;
        // Every activity listener writes this static field and this preference key, so both hold
        // the position from whichever list fired last.
        SharedPreferences.Editor subSpinnerPosEditor = calculator.getPreferences(Activity.MODE_PRIVATE).edit();
        subSpinnerPosEditor.putInt("SUBSPINNERPOS", ActivityCalculator.subActivitySpinnerPos);
        subSpinnerPosEditor.commit();

		// The last argument differs for each listener: 10 sex, 11 sport, 12 walking, 13 water, 14
		// winter.
		calculator.analyticsTracker.trackEvent("Sport Activity ", "Activity Type", "selected", 11);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}
