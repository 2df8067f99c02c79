/*
 * Handles a choice in the home-activity spinner of ActivityCalculator. It sets weightKgValue from
 * a seven-entry table and stores the position in the static subActivitySpinnerPos. It saves that
 * position under SUBSPINNERPOS in private preferences and sends an analytics event with value 8.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class HomeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityCalculator calculator;

    HomeSpinnerListener(ActivityCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos,
                                     long id) {
        // Positions 0 to 6 are mapped; for example, 5 sets 0.9, and 2 and 3 both set 1.0.
        // Positions past 6 leave weightKgValue unchanged but are still saved.
        switch (pos) {
            case 0:
                this.calculator.weightKgValue = 3.3D;
                break;
            case 1:
                this.calculator.weightKgValue = 3.0D;
                break;
            case 2:
                this.calculator.weightKgValue = 1.0D;
                break;
            case 3:
                this.calculator.weightKgValue = 1.0D;
                break;
            case 4:
                this.calculator.weightKgValue = 4.0D;
                break;
            case 5:
                this.calculator.weightKgValue = 0.9D;
                break;
            case 6:
                this.calculator.weightKgValue = 5.0D;
        }

        // The static field is shared by all ActivityCalculator instances and is overwritten by
        // whichever sub-activity listener fired last.
        ActivityCalculator.subActivitySpinnerPos = pos;
        SharedPreferences.Editor editor = this.calculator.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("SUBSPINNERPOS",
                ActivityCalculator.subActivitySpinnerPos);
        editor.commit();
        this.calculator.analyticsTracker.trackEvent("Home Activity ",
                "Activity Type", "selected", 8);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
