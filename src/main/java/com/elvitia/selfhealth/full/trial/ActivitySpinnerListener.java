/*
 * Turns a choice in the activity spinner into state on the shared Measurement. Positions 0 to 4
 * each do three things: set activityLevel to one of five factor constants, copy the item's text
 * into activityDescription, and keep the position in activity. Any other position changes none of
 * these. Outside the first launch the spinner takes touch focus, unless suppressActivityFocus is
 * set; then that flag is only cleared, so one suppressed selection skips one focus request. Every
 * path ends in onActivitySelected, so Measurement reacts only after the fields are written.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.widget.AdapterView;

final class ActivitySpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Screen whose fields this listener writes. CategorySpinnerListener sets suppressActivityFocus
     * on the same object when it switches records, and this listener uses up that flag.
     */
    final Measurement measurement;

    ActivitySpinnerListener(Measurement measurement) {
        this.measurement = measurement;
    }

    /**
	* On selecting a spinner item
	*/
    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int pos, long id) {
        // Only positions 0 to 4 are handled; any other position falls to default and leaves every
        // field as it was.
        switch (pos) {
            default:
                break;

            case 0:
                // activity keeps the raw index so the spinner can be put back on it, as
                // CategorySpinnerListener does with setSelection(measurement.activity).
                measurement.activityLevel = Measurement.sedentaryFactor;
                measurement.activityDescription = measurement.activitySpinner.getSelectedItem().
                        toString();
                measurement.activity = pos;
                // During the first launch neither branch runs, so the focus request is skipped and
                // a set suppress flag stays set for a later selection.
                if (!measurement.firstLaunch) {
                    if (!measurement.suppressActivityFocus) {
                        // Focusable in touch mode must be set first, since a touch-mode focus
                        // request on a view that is not focusable in touch mode is refused.
                        measurement.activitySpinner.setFocusableInTouchMode(true);
                        measurement.activitySpinner.requestFocusFromTouch();
                    } else
                        measurement.suppressActivityFocus = false;

                    // For position 0 the analytics event is sent only outside the first launch.
                    measurement.analyticsTracker.trackEvent("Activities", "Sedentary Active Selected",
                            "selected", 6);
                }
                break;

            case 1:
                measurement.activityLevel = Measurement.lightFactor;
                measurement.activityDescription = measurement.activitySpinner.getSelectedItem().
                        toString();
                measurement.activity = pos;

                if (!measurement.firstLaunch) {
                    if (!measurement.suppressActivityFocus) {
                        measurement.activitySpinner.setFocusableInTouchMode(true);
                        measurement.activitySpinner.requestFocusFromTouch();
                    } else
                        measurement.suppressActivityFocus = false;
                }
                // Positions 1 to 4 send their event whether or not this is the first launch.
                measurement.analyticsTracker.trackEvent("Activities", "Lightly Active Selected",
                        "selected", 6);
                break;

            case 2:
                measurement.activityLevel = Measurement.moderateFactor;
                measurement.activityDescription = measurement.activitySpinner.getSelectedItem().
                        toString();
                measurement.activity = pos;
                if (!measurement.firstLaunch) {
                    if (!measurement.suppressActivityFocus) {
                        measurement.activitySpinner.setFocusableInTouchMode(true);
                        measurement.activitySpinner.requestFocusFromTouch();
                    } else
                        measurement.suppressActivityFocus = false;
                }
                measurement.analyticsTracker.trackEvent("Activities", "Moderately Active Selected",
                        "selected", 6);
                break;

            case 3:
                measurement.activityLevel = Measurement.activeFactor;
                measurement.activityDescription = measurement.activitySpinner.getSelectedItem().
                        toString();
                measurement.activity = pos;

                // Here the suppress flag is read, then cleared.
                if (!measurement.firstLaunch && !measurement.suppressActivityFocus) {
                    measurement.activitySpinner.setFocusableInTouchMode(true);
                    measurement.activitySpinner.requestFocusFromTouch();
                } else if (!measurement.firstLaunch)
                    measurement.suppressActivityFocus = false;
                measurement.analyticsTracker.trackEvent("Activities", "Very Active Selected",
                        "selected", 6);
                break;

            case 4:
                // Position 4 is the last case, so it reaches the call below without a break.
                measurement.activityLevel = Measurement.veryActiveFactor;
                measurement.activityDescription = measurement.activitySpinner.getSelectedItem().
                        toString();
                measurement.activity = pos;
                if (!measurement.firstLaunch) {
                    if (!measurement.suppressActivityFocus) {
                        measurement.activitySpinner.setFocusableInTouchMode(true);
                        measurement.activitySpinner.requestFocusFromTouch();
                    } else
                        measurement.suppressActivityFocus = false;
                }
                measurement.analyticsTracker.trackEvent("Activities", "Extra Active Selected",
                        "selected", 6);
        }
        // Called for every position, including those the switch ignores.
        measurement.onActivitySelected();
    }

    /**
	* Called when no item is selected.
	*/
    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
