/*
 * Dialog button handler that cancels whichever dialog was clicked, whatever the button id, and
 * keeps a reference to its calculator.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class ActivityCancelListener implements DialogInterface.OnClickListener {

  ActivityCancelListener(ActivityCalculator calculator) {
    super();
    this.calculator = calculator;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
	  dialog.cancel();
  }
  final ActivityCalculator calculator;
}
