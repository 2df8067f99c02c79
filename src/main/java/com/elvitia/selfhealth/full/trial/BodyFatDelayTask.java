/*
 * Waits one second on whatever thread runs it, then posts BodyFatRefreshTask to info.uiHandler; an
 * interrupt only cuts the wait short and the post still happens.
 */
package com.elvitia.selfhealth.full.trial;

final class BodyFatDelayTask implements Runnable {

	final BodyFatInfo info;
	BodyFatDelayTask(BodyFatInfo my)
	{
		info = my;
	}
	public final void run()
	{
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		info.uiHandler.post(new BodyFatRefreshTask(this));
		
	}
	
}
