/*
 * Started on a new Thread by the save branch of ResultClickListener, it sleeps 200 ms and then
 * posts a SaveResultTask to the result's handler, which does the save.
 */
package com.elvitia.selfhealth.full.trial;

final class DelayedSaveTask implements Runnable {
   final ResultClickListener owner;

   DelayedSaveTask(ResultClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         Thread.sleep(200L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.owner.result.handler.post(new SaveResultTask(this));
   }
}
