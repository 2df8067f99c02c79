/*
 * Calls initViews on the BodyFatInfo held by the delay task, running on the thread of the handler
 * it was posted to.
 */
package com.elvitia.selfhealth.full.trial;

final class BodyFatRefreshTask implements Runnable {
final BodyFatDelayTask delayTask;
	
	BodyFatRefreshTask(BodyFatDelayTask my)
	{
		delayTask = my;
	}
	public final void run()
	{
		delayTask.info.initViews();
	}

}
