/*
 * Posted by the UK unit branch of ResultClickListener; rotates the unit button, then clears
 * impUkSelected, which that branch set.
 */
package com.elvitia.selfhealth.full.trial;

final class UkFormatResetTask implements Runnable {
   final ResultClickListener owner;

   UkFormatResetTask(ResultClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      CalcResult.rotateUnitButton(this.owner.result);
      this.owner.result.impUkSelected = false;
   }
}
