package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class CalculatorPreviousPageListener implements View.OnClickListener {
    final ActivityCalculator calculator;

    CalculatorPreviousPageListener(ActivityCalculator activitycalculator) {
        calculator = activitycalculator;
    }

    /**
     * Both animations are set before showPrevious so this transition uses them. inFromLeftAnimation
     * supplies the in animation and outToRightAnimation the out.
     */
    @Override
    public final void onClick(View view) {
        calculator.flipper.setInAnimation(ActivityCalculator.inFromLeftAnimation());
        calculator.flipper.setOutAnimation(ActivityCalculator.outToRightAnimation());
        calculator.flipper.showPrevious();
    }
}
