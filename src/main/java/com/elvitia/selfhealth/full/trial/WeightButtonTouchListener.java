/*
 * Lets the weight up and down buttons drive the waist seek bar by touch. Pressing resets
 * waistChartScroll, and each move event steps the bar's progress by 2 from chart.currentProgress.
 * Release snaps the chart to the device's fixed position and makes the button focusable.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.MotionEvent;
import android.view.View;

final class WeightButtonTouchListener implements View.OnTouchListener {
	final BmiWaistChart chart;
	WeightButtonTouchListener(BmiWaistChart waistChart)
	{
		chart = waistChart;
	}
	/**
	 * Returns true for every event and view, so this listener consumes them and the view's own
	 * touch handling, click detection included, does not run.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId())
		{
			case R.id.weightup:
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						chart.waistChartScroll.scrollTo(0, 0);
						break;
					// The step happens once per move event, so its rate depends on how often move
					// events arrive. Example: from 100, successive move events set 102, then 104.
					// With no device flag set, nothing changes.
					case MotionEvent.ACTION_MOVE:
						if (chart.device480)
						{
							// setProgress fires the seek bar listener, which updates currentProgress.
							// SeekBar clamps the value to its range.
							chart.bmiSeekBar.setProgress(chart.currentProgress + 2);
						}
						else if (chart.device800)
						{
							chart.bmiSeekBar.setProgress(chart.currentProgress + 2);
						}
						else if (chart.device854)
						{
							chart.bmiSeekBar.setProgress(chart.currentProgress + 2);
						}
						
						break;
					// Same snap as SnapToSectionTask, but run at once instead of after a
					// one-second delay.
					case MotionEvent.ACTION_UP:
						if (chart.device480)
						{
							chart.scrollTo160();
						}
						else if (chart.device800)
						{
							chart.scrollTo250();
						}
						else if (chart.device854)
						{
							chart.scrollTo270();
						}
						chart.weightUpButton.setFocusable(true);
						break;
				}
				break;
			case R.id.weightdown:
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						chart.waistChartScroll.scrollTo(0, 0);
						break;
					case MotionEvent.ACTION_MOVE:
						if (chart.device480)
						{
							// Steps down by 2, mirroring the up button.
							chart.bmiSeekBar.setProgress(chart.currentProgress - 2);
						}
						else if (chart.device800)
						{
							chart.bmiSeekBar.setProgress(chart.currentProgress - 2);
						}
						else if (chart.device854)
						{
							chart.bmiSeekBar.setProgress(chart.currentProgress - 2);
						}
						
						break;
					case MotionEvent.ACTION_UP:
						if (chart.device480)
						{
							chart.scrollTo160();
						}
						else if (chart.device800)
						{
							chart.scrollTo250();
						}
						else if (chart.device854)
						{
							chart.scrollTo270();
						}
						chart.weightDownButton.setFocusable(true);
						break;
				}
		}				
		return true;
	}

}
