/*
 * Pressing the button only cancels the dialog; the CalcResult reference stored at construction is
 * not read by onClick.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
   final CalcResult result;

   CancelDialogListener(CalcResult result) {
      this.result = result;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
