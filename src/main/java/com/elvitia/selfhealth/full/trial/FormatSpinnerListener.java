/*
 * Records the format choice on PersonalDetails: the selected item's text goes to userFormat and
 * its index to formatFlag. Only formatFlag is saved, under FORMAT in private preferences.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class FormatSpinnerListener implements AdapterView.OnItemSelectedListener {

	FormatSpinnerListener(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	@Override
	public final void onItemSelected(AdapterView<?> av, View view, int pos, long id) {
		personalDetails.tracker.trackEvent("clicks", "Format Spinner Selected", "pressed", 20);
		personalDetails.userFormat = personalDetails.formatSpinner.getSelectedItem().toString();
		personalDetails.formatFlag = personalDetails.formatSpinner.getSelectedItemPosition();
		SharedPreferences prefs = personalDetails.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("FORMAT", personalDetails.formatFlag);

		editor.commit();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> av) {
		// With no selection, null is handed to stateHelper.setValue; formatFlag and the saved
		// FORMAT value stay as they were.
		personalDetails.stateHelper.setValue(null);
	}

	final PersonalDetails personalDetails;
}
