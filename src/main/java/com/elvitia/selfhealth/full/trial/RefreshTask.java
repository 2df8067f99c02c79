/*
 * Posted by DelayedRefreshTask; rebinds CalcResult's views on the handler's thread.
 */
package com.elvitia.selfhealth.full.trial;

final class RefreshTask implements Runnable {
   final DelayedRefreshTask owner;

   RefreshTask(DelayedRefreshTask owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.result.bindViews();
   }
}
