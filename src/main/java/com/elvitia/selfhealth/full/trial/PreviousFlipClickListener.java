/*
 * Moves CalcResult's view flipper back to its previous child, with the new view entering from the
 * left and the old one leaving to the right.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class PreviousFlipClickListener implements View.OnClickListener {
   final CalcResult result;

   PreviousFlipClickListener(CalcResult result) {
      this.result = result;
   }

   public final void onClick(View view) {
      this.result.flipper.setInAnimation(CalcResult.inFromLeftAnimation());
      this.result.flipper.setOutAnimation(CalcResult.outToRightAnimation());
      this.result.flipper.showPrevious();
   }
}
