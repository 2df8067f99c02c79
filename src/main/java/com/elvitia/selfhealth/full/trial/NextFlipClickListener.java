/*
 * Advances CalcResult's view flipper to its next child, with the new view sliding in from the
 * right and the old one leaving to the left.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class NextFlipClickListener implements View.OnClickListener {
   final CalcResult result;

   NextFlipClickListener(CalcResult result) {
      this.result = result;
   }

   public final void onClick(View view) {
      this.result.flipper.setInAnimation(CalcResult.inFromRightAnimation());
      this.result.flipper.setOutAnimation(CalcResult.outToLeftAnimation());
      this.result.flipper.showNext();
   }
}
