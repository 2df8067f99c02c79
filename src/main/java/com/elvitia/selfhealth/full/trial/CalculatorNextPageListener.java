package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class CalculatorNextPageListener implements View.OnClickListener {

    final ActivityCalculator calculator;

    CalculatorNextPageListener(ActivityCalculator activitycalculator) {
        super();
        calculator = activitycalculator;
    }

    /**
     * Both animations are set before showNext so this transition uses them. inFromRightAnimation
     * supplies the in animation and outToLeftAnimation the out.
     */
    @Override
    public final void onClick(View view) {
        calculator.flipper.setInAnimation(ActivityCalculator.inFromRightAnimation());
        calculator.flipper.setOutAnimation(ActivityCalculator.outToLeftAnimation());
        calculator.flipper.showNext();
    }
}
