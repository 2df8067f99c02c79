/*
 * Posted by the metric branch of ResultClickListener; rotates the unit button, then clears
 * metricSelected, which that branch set.
 */
package com.elvitia.selfhealth.full.trial;

final class MetricFormatResetTask implements Runnable {
   final ResultClickListener owner;

   MetricFormatResetTask(ResultClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      CalcResult.rotateUnitButton(this.owner.result);
      this.owner.result.metricSelected = false;
   }
}
