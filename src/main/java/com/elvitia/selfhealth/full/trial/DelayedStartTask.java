package com.elvitia.selfhealth.full.trial;

final class DelayedStartTask implements Runnable {

  DelayedStartTask(CalcResult calcResult) {
    this.calcResult = calcResult;
  }

  @Override
  public final void run() {
	  // short pause before posting the follow-up task to the handler
	  try {
		  // Blocks the calling thread for half a second; the binding itself then runs through
		  // calcResult.handler.
		  Thread.sleep(500);
	} catch (InterruptedException e1) {
		e1.printStackTrace();
	}
    // The follow-up is posted even when the sleep was interrupted.
    calcResult.handler.post(new PostStartTask( this));
  }
  final CalcResult calcResult;

}
