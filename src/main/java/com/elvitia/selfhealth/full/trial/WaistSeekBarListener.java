/*
 * Keeps the waist chart in step with its seek bar. Each change refreshes the device-specific
 * display and nudges resultScroll. Touch start resets waistChartScroll, and touch end starts a
 * thread that snaps the chart after one second. currentProgress and lastSeekValue on BmiWaistChart
 * carry state between calls.
 */
package com.elvitia.selfhealth.full.trial;

import android.widget.SeekBar;

final class WaistSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BmiWaistChart chart;
	WaistSeekBarListener(BmiWaistChart my)
	{
		chart = my;
	}
	public final void onProgressChanged(SeekBar sb, int bar, boolean fromUser) {
		
		// The value comes from chart.bmiSeekBar rather than the bar argument, and fromUser is
		// ignored.
		chart.currentProgress = chart.bmiSeekBar.getProgress();
		if (chart.device480)
		{
			// The display follows the bar only once onCreate has cleared initPending.
			if (!chart.initPending) {
				chart.updateDisplayA();
			}
			// lastSeekValue gives the direction. Above 200, a rise scrolls right by 3 and a fall
			// or repeat scrolls left by 2; below 200 it always scrolls left by 2; at exactly 200
			// nothing moves. Example: last 210, now 212 gives +3, while now 205 gives -2.
			if (chart.currentProgress > 200)
			{    				
				if (chart.lastSeekValue < chart.currentProgress)
				{
					chart.resultScroll.scrollBy(3, 0);                                   	
    			}
    			else
    			{
    				chart.resultScroll.scrollBy(-2, 0);
    			}
    		}
    		else if (chart.currentProgress < 200)
    		{
    			chart.resultScroll.scrollBy(-2, 0);
    		}
    	}
    	else if (chart.device800)
    	{
    		if (!chart.initPending)
    		{
    			chart.updateDisplayB();
    		}
    		// device800 and device854 use threshold 220, with a step of 3 both ways.
    		if (chart.currentProgress > 220)
    		{    				
    			if (chart.lastSeekValue < chart.currentProgress)
    			{
    				chart.resultScroll.scrollBy(3, 0);                                   	
    			}
    			else
    			{
    				chart.resultScroll.scrollBy(-3, 0);
    			}
    		}
    		else if (chart.currentProgress < 220)
    		{
    			chart.resultScroll.scrollBy(-3, 0);
    		}
    	}
    	else if (chart.device854)
    	{
    		if (!chart.initPending)
    		{
    			chart.updateDisplayC();
    		}
    		if (chart.currentProgress > 220)
    		{    				
    			if (chart.lastSeekValue < chart.currentProgress)
    			{
    				chart.resultScroll.scrollBy(3, 0);                                   	
    			}
    			else
    			{
    				chart.resultScroll.scrollBy(-3, 0);
    			}
    		}
    		else if (chart.currentProgress < 220)
    		{
    			chart.resultScroll.scrollBy(-3, 0);
    		}
    	}
    	// Stored for the next call's direction check, even when no device flag is set.
    	chart.lastSeekValue = chart.currentProgress;

	}

	/**
	 * Posted rather than run here, so the reset happens after this callback returns.
	 */
	public final void onStartTrackingTouch(SeekBar seekBar) {
		chart.handler.post(new WaistChartScrollResetTask(this));
	}

	/**
	 * A fresh thread is started each time a drag ends, so DelayedSnapTask's one-second sleep
	 * blocks that thread rather than the UI.
	 */
	public final void onStopTrackingTouch(SeekBar seekBar) {
		new Thread(new DelayedSnapTask(this)).start();
	}

}
