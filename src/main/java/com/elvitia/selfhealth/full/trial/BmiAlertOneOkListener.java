/*
 * Cancels the dialog it is attached to when its button is pressed; the stored CalcResult reference
 * is not read by onClick.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class BmiAlertOneOkListener implements DialogInterface.OnClickListener {
   final CalcResult result;

   BmiAlertOneOkListener(CalcResult result) {
      this.result = result;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
