/*
 * Handles a choice in the conditioning-activity spinner of ActivityCalculator. It sets
 * weightKgValue from a fixed table indexed by position and records the position in the static
 * subActivitySpinnerPos. It saves that position under SUBSPINNERPOS in the activity's private
 * preferences and sends an analytics event with value 6.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class ConditioningSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityCalculator calculator;

    ConditioningSpinnerListener(ActivityCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos,
                                     long id) {
        // Positions 0 to 9 are mapped; for example, 3 sets 5.5 and 5 sets 3.5, while 0 and 2 both
        // set 8.0. Any other position keeps the previous weightKgValue but is still saved below.
        switch (pos) {
            case 0:
                this.calculator.weightKgValue = 8.0D;
                break;
            case 1:
                this.calculator.weightKgValue = 7.0D;
                break;
            case 2:
                this.calculator.weightKgValue = 8.0D;
                break;
            case 3:
                this.calculator.weightKgValue = 5.5D;
                break;
            case 4:
                this.calculator.weightKgValue = 6.0D;
                break;
            case 5:
                this.calculator.weightKgValue = 3.5D;
                break;
            case 6:
                this.calculator.weightKgValue = 7.0D;
                break;
            case 7:
                this.calculator.weightKgValue = 8.5D;
                break;
            case 8:
                this.calculator.weightKgValue = 4.0D;
                break;
            case 9:
                this.calculator.weightKgValue = 6.0D;
        }

        // subActivitySpinnerPos is static, so every ActivityCalculator instance shares it, and
        // whichever sub-activity listener fires last owns the value.
        ActivityCalculator.subActivitySpinnerPos = pos;
        SharedPreferences.Editor editor = this.calculator.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("SUBSPINNERPOS",
                ActivityCalculator.subActivitySpinnerPos);
        // commit writes synchronously, so the preference is stored before the analytics call runs.
        editor.commit();
        this.calculator.analyticsTracker.trackEvent("Conditioning Activity ",
                "Activity Type", "selected", 6);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
