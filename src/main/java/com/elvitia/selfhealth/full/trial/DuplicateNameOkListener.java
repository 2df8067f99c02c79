/*
 * A button press here only cancels the dialog; the CalcResult kept by the constructor is not read
 * in onClick.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class DuplicateNameOkListener implements DialogInterface.OnClickListener {
   final CalcResult result;

   DuplicateNameOkListener(CalcResult result) {
      this.result = result;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
