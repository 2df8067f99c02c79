/*
 * Hides the CalcResult save button and disables it, then cancels the dialog; visibility 8 is
 * View.GONE, so the button also gives up its layout space.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class DisableSaveDialogListener implements DialogInterface.OnClickListener {
   final CalcResult result;

   DisableSaveDialogListener(CalcResult result) {
      this.result = result;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.result.saveButton.setEnabled(false);
      this.result.saveButton.setVisibility(8);
      dialog.cancel();
   }
}
