/*
 * Cancels its dialog when the button is pressed; the ActivityCalculator it holds is not read by
 * onClick, so the click affects only the dialog.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class CalculatorDialogListener implements DialogInterface.OnClickListener {
    final ActivityCalculator calculator;

    CalculatorDialogListener(ActivityCalculator calculator) {
        this.calculator = calculator;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
