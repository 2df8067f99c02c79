/*
 * On the handler's thread, scrolls the chart to a fixed position chosen by its device flag:
 * scrollTo160, scrollTo250 or scrollTo270 for device480, device800 and device854. With no flag set
 * it does nothing.
 */
package com.elvitia.selfhealth.full.trial;

final class SnapToSectionTask implements Runnable {
	final DelayedSnapTask delayedTask;
	SnapToSectionTask(DelayedSnapTask task)
	{
		delayedTask = task;
	}
	public final void run()
	{
		if (delayedTask.seekListener.chart.device480)
		{
			delayedTask.seekListener.chart.scrollTo160();
		}
		else if (delayedTask.seekListener.chart.device800)
		{
			delayedTask.seekListener.chart.scrollTo250();
		}
		else if (delayedTask.seekListener.chart.device854)
		{
			delayedTask.seekListener.chart.scrollTo270();
		}
	}
}
