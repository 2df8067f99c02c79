/*
 * Posted by the US unit branch of ResultClickListener; rotates the unit button, then clears
 * impUsSelected, which that branch set.
 */
package com.elvitia.selfhealth.full.trial;

final class UsaFormatResetTask implements Runnable {
   final ResultClickListener owner;

   UsaFormatResetTask(ResultClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      CalcResult.rotateUnitButton(this.owner.result);
      this.owner.result.impUsSelected = false;
   }
}
