/*
 * Dialog button handler for CalcResult that cancels the clicked dialog, whichever button id is
 * passed.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class CalcResultExitListener implements DialogInterface.OnClickListener {

  CalcResultExitListener(CalcResult calcResult) {
    super();
    this.calcResult = calcResult;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
	  dialog.cancel();
  }
  final CalcResult calcResult;
}
