/*
 * Handles selections on the minutes spinner of ActivityCalculator. A minutes choice is accepted
 * only after an activity has been picked; otherwise noActivityDialog is shown and the minutes
 * spinner is put back to position 0. On every call, minutesSpinnerPos is saved to private
 * preferences under MINSPINNERPOS and an analytics event is sent.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class ActivityMinutesListener implements AdapterView.OnItemSelectedListener {

	ActivityMinutesListener(ActivityCalculator activityCalculator) {
		this.activityCalculator = activityCalculator;
	}

	@Override
	public final void onItemSelected(AdapterView<?> av, View view, int pos, long id) {
		// Position 0 skips the check and leaves minutesSpinnerPos at its previous value, which is
		// what gets saved below.
		if (pos > 0) {
			if (activityCalculator.activitySpinnerPos > 0) {
				if (!activityCalculator.calculateButton.isShown())
					activityCalculator.calculateButton.setVisibility(View.VISIBLE);
			} else {
				activityCalculator.noActivityDialog.show();
				activityCalculator.minutesSpinner.setSelection(0);
			}
			activityCalculator.minutesSpinnerPos = activityCalculator.minutesSpinner.getSelectedItemPosition();
		}
		SharedPreferences prefs = activityCalculator.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("MINSPINNERPOS", activityCalculator.minutesSpinnerPos);

		editor.commit();

		activityCalculator.analyticsTracker.trackEvent("Activity Minutes", "Change minutes", "selected", 5);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> av) {
		if (activityCalculator.minutesSpinnerPos > 0)
			activityCalculator.minutesSpinner.setSelection(activityCalculator.minutesSpinnerPos);
	}

	final ActivityCalculator activityCalculator;
}
