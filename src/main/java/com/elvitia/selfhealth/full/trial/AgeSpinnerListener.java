/*
 * Keeps the age choice of PersonalDetails in step with its buttons. The selected spinner index
 * becomes userAge, and Enter is shown or hidden depending on single-user or multi-user mode. On
 * every selection, including position 0, userAge is written to private preferences under USERAGE.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class AgeSpinnerListener implements AdapterView.OnItemSelectedListener {

	AgeSpinnerListener(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	@Override
	public final void onItemSelected(AdapterView<?> av, View view, int pos, long id) {
		// userAge holds the spinner index, not a parsed age.
		personalDetails.userAge = personalDetails.ageSpinner.getSelectedItemPosition();
		if (personalDetails.singleUser) {
			if (pos > 0) {
				personalDetails.enterBtn.setVisibility(View.VISIBLE);
				personalDetails.tracker.trackEvent("clicks", "Age Spinner Selected", "pressed", 20);
				personalDetails.ageEntered = true;
			} else {
				personalDetails.enterBtn.setVisibility(View.GONE);
			}
		} else {
			// Multi-user mode also needs a non-empty name; without one, Enter, Reset and Delete
			// are all hidden.
			if (pos > 0 && personalDetails.nameField.getText().length() > 0) {
				personalDetails.enterBtn.setVisibility(View.VISIBLE);
			} else {
				personalDetails.enterBtn.setVisibility(View.GONE);
				personalDetails.resetBtn.setVisibility(View.GONE);
				personalDetails.deleteBtn.setVisibility(View.GONE);
			}
		}
		SharedPreferences prefs = personalDetails.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("USERAGE", personalDetails.userAge);

		editor.commit();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> av) {
	}

	final PersonalDetails personalDetails;
}
