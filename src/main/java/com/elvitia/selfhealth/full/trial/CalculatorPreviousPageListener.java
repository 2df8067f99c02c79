package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class CalculatorPreviousPageListener implements View.OnClickListener {
    final ActivityCalculator calculator;

    CalculatorPreviousPageListener(ActivityCalculator activitycalculator) {
        calculator = activitycalculator;
    }

    /**
     * Both animations are set before showPrevious so this transition uses them. access$1800
     * supplies the in animation and access$1900 the out.
     */
    @Override
    public final void onClick(View view) {
        calculator.flipper.setInAnimation(ActivityCalculator.access$1800());
        calculator.flipper.setOutAnimation(ActivityCalculator.access$1900());
        calculator.flipper.showPrevious();
    }
}
