/*
 * Handles a choice in the dancing-activity spinner of ActivityCalculator. It sets weightKgValue
 * from a five-entry table and stores the position in the static subActivitySpinnerPos. It saves
 * that position under SUBSPINNERPOS in private preferences and sends an analytics event with value
 * 7.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class DancingSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityCalculator calculator;

    DancingSpinnerListener(ActivityCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos,
                                     long id) {
        // Positions 0 to 4 are mapped; for example, 0 sets 4.8 and 2 sets 10.0. Other positions
        // leave weightKgValue as it was but are still saved.
        switch (pos) {
            case 0:
                this.calculator.weightKgValue = 4.8D;
                break;
            case 1:
                this.calculator.weightKgValue = 6.5D;
                break;
            case 2:
                this.calculator.weightKgValue = 10.0D;
                break;
            case 3:
                this.calculator.weightKgValue = 5.0D;
                break;
            case 4:
                this.calculator.weightKgValue = 7.0D;
        }

        ActivityCalculator.subActivitySpinnerPos = pos;
        SharedPreferences.Editor editor = this.calculator.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("SUBSPINNERPOS",
                ActivityCalculator.subActivitySpinnerPos);
        editor.commit();
        this.calculator.analyticsTracker.trackEvent("Dancing Activity ",
                "Activity Type", "selected", 7);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
