package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class CalculatorNextPageListener implements View.OnClickListener {

    final ActivityCalculator calculator;

    CalculatorNextPageListener(ActivityCalculator activitycalculator) {
        super();
        calculator = activitycalculator;
    }

    /**
     * Both animations are set before showNext so this transition uses them. access$1300 supplies
     * the in animation and access$1500 the out.
     */
    @Override
    public final void onClick(View view) {
        calculator.flipper.setInAnimation(ActivityCalculator.access$1300());
        calculator.flipper.setOutAnimation(ActivityCalculator.access$1500());
        calculator.flipper.showNext();
    }
}
