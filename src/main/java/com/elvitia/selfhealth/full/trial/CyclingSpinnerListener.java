/*
 * Handles a choice in the cycling-activity spinner of ActivityCalculator. It sets weightKgValue
 * from a six-entry table and stores the position in the static subActivitySpinnerPos. It saves
 * that position under SUBSPINNERPOS in the activity's private preferences and sends an analytics
 * event with value 5.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class CyclingSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityCalculator calculator;

    CyclingSpinnerListener(ActivityCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos,
                                     long id) {
        // Positions 0 to 5 are mapped; for example, 4 sets 10.0 and 2 sets 6.0. Any other position
        // keeps the previous weightKgValue but is still saved below.
        switch (pos) {
            case 0:
                this.calculator.weightKgValue = 8.5D;
                break;
            case 1:
                this.calculator.weightKgValue = 8.0D;
                break;
            case 2:
                this.calculator.weightKgValue = 6.0D;
                break;
            case 3:
                this.calculator.weightKgValue = 8.0D;
                break;
            case 4:
                this.calculator.weightKgValue = 10.0D;
                break;
            case 5:
                this.calculator.weightKgValue = 8.0D;
        }

        ActivityCalculator.subActivitySpinnerPos = pos;
        SharedPreferences.Editor editor = this.calculator.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("SUBSPINNERPOS",
                ActivityCalculator.subActivitySpinnerPos);
        // commit is synchronous, so the write completes before tracking.
        editor.commit();
        this.calculator.analyticsTracker.trackEvent(
                "Cycling Activity ", "Activity Type", "selected", 5);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
