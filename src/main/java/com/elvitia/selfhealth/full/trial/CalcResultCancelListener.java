/*
 * Dialog button handler for CalcResult that cancels the clicked dialog, whatever button id it
 * receives.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class CalcResultCancelListener implements DialogInterface.OnClickListener {

  CalcResultCancelListener(CalcResult calcResult) {
    super();
    this.calcResult = calcResult;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
	  dialog.cancel();
  }
  final CalcResult calcResult;
}
