/*
 * Sleeps one second on whatever thread runs it, then posts InitializeAfterDelayTask to the
 * activity's handler so the resets run there.
 */
package com.elvitia.selfhealth.full.trial;

final class DelayedResumeTask implements Runnable {
	final DcrInfo activity;

	DelayedResumeTask(DcrInfo p_activity) {
		activity = p_activity;
	}

	public final void run() {

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		activity.handler.post(new InitializeAfterDelayTask(this));
	}
}
