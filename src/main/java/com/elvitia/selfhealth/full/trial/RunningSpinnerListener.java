/*
 * Handles a choice in the running-activity spinner of ActivityCalculator. It sets weightKgValue
 * from a seven-entry table and stores the position in the static subActivitySpinnerPos. It saves
 * that position under SUBSPINNERPOS in private preferences and sends an analytics event with value
 * 9.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class RunningSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityCalculator calculator;

    RunningSpinnerListener(ActivityCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos,
                                     long id) {
        // Positions 0 to 6 are mapped; for example, 3 sets 9.0 and 6 sets 16.0, while 2 and 5 both
        // set 8.0. Other positions keep the previous weightKgValue.
        switch (pos) {
            case 0:
                this.calculator.weightKgValue = 6.0D;
                break;
            case 1:
                this.calculator.weightKgValue = 7.0D;
                break;
            case 2:
                this.calculator.weightKgValue = 8.0D;
                break;
            case 3:
                this.calculator.weightKgValue = 9.0D;
                break;
            case 4:
                this.calculator.weightKgValue = 10.0D;
                break;
            case 5:
                this.calculator.weightKgValue = 8.0D;
                break;
            case 6:
                this.calculator.weightKgValue = 16.0D;
        }

        ActivityCalculator.subActivitySpinnerPos = pos;
        SharedPreferences.Editor editor = this.calculator.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("SUBSPINNERPOS",
                ActivityCalculator.subActivitySpinnerPos);
        // commit is synchronous, so the saved position is written before tracking.
        editor.commit();
        this.calculator.analyticsTracker.trackEvent("Running Activity ",
                "Activity Type", "selected", 9);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
