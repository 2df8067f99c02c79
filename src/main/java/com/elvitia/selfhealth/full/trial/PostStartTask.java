/*
 * Runnable, posted to CalcResult's handler by DelayedStartTask after its pause, that binds the
 * CalcResult views.
 */
package com.elvitia.selfhealth.full.trial;

final class PostStartTask implements Runnable {

  PostStartTask(DelayedStartTask delayedStartTask) {
    this.delayedStartTask = delayedStartTask;
  }

  @Override
  public final void run() {
	  delayedStartTask.calcResult.bindViews();
  }

  final DelayedStartTask delayedStartTask;
}
