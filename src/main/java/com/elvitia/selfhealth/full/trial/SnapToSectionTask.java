package com.elvitia.selfhealth.full.trial;

final class SnapToSectionTask implements Runnable {
	final DelayedSnapTask delayedTask;
	SnapToSectionTask(DelayedSnapTask task)
	{
		delayedTask = task;
	}
	/**
	 * Runs on the handler after the delay and applies whichever mode is active. Does nothing if no
	 * mode flag is set.
	 */
	public final void run()
	{
		if (delayedTask.seekListener.chart.isModeOne)
		{
			delayedTask.seekListener.chart.applyModeOne();
		}
		else if (delayedTask.seekListener.chart.isModeTwo)
		{
			delayedTask.seekListener.chart.applyModeTwo();
		}
		else if (delayedTask.seekListener.chart.isModeThree)
		{
			delayedTask.seekListener.chart.applyModeThree();
		}
	}
}
