/*
 * Second half of the delayed resume. On the handler's thread it clears both static DcrInfo states,
 * restores format from savedFormat and refetches the resources into res2.
 */
package com.elvitia.selfhealth.full.trial;

final class InitializeAfterDelayTask implements Runnable {
	final DelayedResumeTask task;

	InitializeAfterDelayTask(DelayedResumeTask p_task) {
		task = p_task;
	}

	public final void run() {

		DcrInfo.resetMetricState();
		DcrInfo.resetImperialState();
		task.activity.format = task.activity.savedFormat;
		// Get the application's resources object.
		task.activity.res2 = task.activity.getResources();
	}
}
