/*
 * Sleeps 500 ms on whatever thread runs it, then posts a RefreshTask to CalcResult's handler, so
 * bindViews runs on that handler's thread.
 */
package com.elvitia.selfhealth.full.trial;

final class DelayedRefreshTask implements Runnable {
   final CalcResult result;

   DelayedRefreshTask(CalcResult result) {
      this.result = result;
   }

   public final void run() {
      try {
         Thread.sleep(500L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.result.handler.post(new RefreshTask(this));
   }
}
