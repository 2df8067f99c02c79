package com.elvitia.selfhealth.full.trial;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the weight up and down buttons. Dragging on a button steps the seek bar by 2;
 * lifting applies the active mode.
 */
final class WeightButtonTouchListener implements View.OnTouchListener {
	final BmiWaistChart chart;
	WeightButtonTouchListener(BmiWaistChart waistChart)
	{
		chart = waistChart;
	}
	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId())
		{
			case R.id.weightup:
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						// Pressing a button returns the outer scroll view to the top.
						chart.scrollView.scrollTo(0, 0);
						break;
					case MotionEvent.ACTION_MOVE:
						if (chart.isModeOne)
						{
							// setProgress fires the seek bar listener, which updates seekValue.
							// SeekBar clamps the value to its range.
							chart.seekBar.setProgress(chart.seekValue + 2);
						}
						else if (chart.isModeTwo)
						{
							chart.seekBar.setProgress(chart.seekValue + 2);
						}
						else if (chart.isModeThree)
						{
							chart.seekBar.setProgress(chart.seekValue + 2);
						}
						
						break;
					case MotionEvent.ACTION_UP:
						if (chart.isModeOne)
						{
							chart.applyModeOne();
						}
						else if (chart.isModeTwo)
						{
							chart.applyModeTwo();
						}
						else if (chart.isModeThree)
						{
							chart.applyModeThree();
						}
						// If no mode flag is set, lifting only makes the button focusable again.
						chart.weightUpButton.setFocusable(true);
						break;
				}
				break;
			case R.id.weightdown:
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						chart.scrollView.scrollTo(0, 0);
						break;
					case MotionEvent.ACTION_MOVE:
						if (chart.isModeOne)
						{
							chart.seekBar.setProgress(chart.seekValue - 2);
						}
						else if (chart.isModeTwo)
						{
							chart.seekBar.setProgress(chart.seekValue - 2);
						}
						else if (chart.isModeThree)
						{
							chart.seekBar.setProgress(chart.seekValue - 2);
						}
						
						break;
					case MotionEvent.ACTION_UP:
						if (chart.isModeOne)
						{
							chart.applyModeOne();
						}
						else if (chart.isModeTwo)
						{
							chart.applyModeTwo();
						}
						else if (chart.isModeThree)
						{
							chart.applyModeThree();
						}
						chart.weightDownButton.setFocusable(true);
						break;
				}
		}				
		// Returning true consumes every event, so the framework does no click handling for these
		// buttons.
		return true;
	}

}
