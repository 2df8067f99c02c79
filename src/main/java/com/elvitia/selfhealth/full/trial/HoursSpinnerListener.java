/*
 * Keeps the hours spinner of an ActivityCalculator tied to its activity spinner: hours can be
 * chosen only after an activity, otherwise a dialog is shown and hours go back to 0. The position
 * is kept in the static hoursSpinnerPos and saved to the activity's private preferences on each
 * selection.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class HoursSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityCalculator calculator;

    HoursSpinnerListener(ActivityCalculator calculator) {
        this.calculator = calculator;
    }

    /**
	* On selecting a spinner item
	*/
    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int pos, long id) {
        // Position 0 leaves hoursSpinnerPos unchanged, so the last stored value is written again
        // below.
        if (pos > 0) {
            if (ActivityCalculator.activitySpinnerPos > 0) {
                if (!(calculator.calculateButton.isShown())) calculator.calculateButton.setVisibility(View.VISIBLE);
            } else {
                calculator.noActivityDialog.show();
                calculator.hoursSpinner.setSelection(0);
            }
            // Read back from the spinner, so after the reset above, 0 is stored instead of the
            // rejected position.
            ActivityCalculator.hoursSpinnerPos = calculator.hoursSpinner.getSelectedItemPosition();
        }
        SharedPreferences.Editor editor = calculator.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("HOURSPINNERPOS", ActivityCalculator.hoursSpinnerPos);
        // commit writes the preference synchronously before the event is logged.
        editor.commit();
        calculator.analyticsTracker.trackEvent("Activity Hours", "Change Hours", "selected", 4);
    }

    /**
	* Default selection
	*/
    @Override
    public final void onNothingSelected(AdapterView adapterview) {
        // Restores the stored position only when one above 0 exists.
        if (ActivityCalculator.hoursSpinnerPos > 0)
            calculator.hoursSpinner.setSelection(ActivityCalculator.hoursSpinnerPos);
    }
}
