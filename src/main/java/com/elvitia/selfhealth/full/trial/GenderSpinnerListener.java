/*
 * Records the gender choice on PersonalDetails: the item text goes to userGender and its index to
 * genderFlag. Only the index is saved, under GENDER in private preferences, before the analytics
 * event is sent.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class GenderSpinnerListener implements AdapterView.OnItemSelectedListener {

	GenderSpinnerListener(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	@Override
	public final void onItemSelected(AdapterView<?> av, View view, int pos, long id) {
		personalDetails.userGender = personalDetails.genderSpinner.getSelectedItem().toString();
		// genderFlag is the value the restorers later pass back to genderSpinner.setSelection.
		personalDetails.genderFlag = personalDetails.genderSpinner.getSelectedItemPosition();

		SharedPreferences prefs = personalDetails.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("GENDER", personalDetails.genderFlag);

		editor.commit();

		personalDetails.tracker.trackEvent("clicks", "Gender Spinner Selected", "pressed", 20);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> av) {
		// The only action here is a stateHelper.setValue call; genderFlag and the saved GENDER
		// value are left unchanged.
		personalDetails.stateHelper.setValue("");
	}

	final PersonalDetails personalDetails;
}
