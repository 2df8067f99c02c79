/*
 * Dialog button listener that cancels its dialog on any click and ignores the index argument. It
 * holds the ActivityCalculator passed to the constructor.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class CalculatorDialogCloseListener implements android.content.DialogInterface.OnClickListener {
    final ActivityCalculator calculator;

    CalculatorDialogCloseListener(ActivityCalculator activitycalculator) {
        calculator = activitycalculator;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
