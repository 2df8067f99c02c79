package com.elvitia.selfhealth.full.trial;

final class WaistChartScrollResetTask implements Runnable {
	final WaistSeekBarListener seekListener;
	WaistChartScrollResetTask(WaistSeekBarListener listener)
	{
		seekListener = listener;
	}
	public final void run()
	{
		// Returns the outer scroll view to the top when a drag begins.
		seekListener.chart.waistChartScroll.scrollTo(0, 0);
	}
}
