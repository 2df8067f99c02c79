/*
 * Started on a new thread when a waist seek bar drag ends; it sleeps one second, then posts
 * SnapToSectionTask to the chart's handler even if the sleep was interrupted.
 */
package com.elvitia.selfhealth.full.trial;

final class DelayedSnapTask implements Runnable {
	final WaistSeekBarListener seekListener;
	DelayedSnapTask(WaistSeekBarListener my)
	{
		seekListener = my;
	}
	public final void run()
	{
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		seekListener.chart.handler.post(new SnapToSectionTask(this));
	}
}
