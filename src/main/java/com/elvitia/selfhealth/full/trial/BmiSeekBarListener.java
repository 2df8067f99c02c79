/*
 * Each progress change of the BMI seek bar posts one of three update tasks, chosen by
 * info.formatFlag, and nudges two horizontal scroll views so they follow the thumb. All state
 * lives in the shared BmiInfo. The listener writes seekProgress, latestWeightBarPos, heightDp and
 * unusedCount. The posted task reads seekProgress and formatFlag back when it runs on the
 * handler's thread, not when it is posted. Step sizes and thresholds depend on the device480,
 * device800 and device854 flags: only the first flag that is set applies, and with none set
 * nothing scrolls.
 */
package com.elvitia.selfhealth.full.trial;

import android.widget.SeekBar;

final class BmiSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Shared screen state; the posted update tasks reach it through this listener's info field.
	 */
	final BmiInfo info;
	BmiSeekBarListener(BmiInfo bmiInfo)
	{
		info = bmiInfo;
	}
	/**
	 * Progress is read from info.bmiSeekBar rather than from the barHeight argument, and fromUser
	 * is ignored, so a programmatic setProgress is handled exactly like a drag.
	 */
	public final void onProgressChanged(SeekBar sb, int barHeight, boolean fromUser) {
		info.seekProgress = info.bmiSeekBar.getProgress();
		info.latestWeightBarPos = info.seekProgress;
		// formatFlag 1, 2 and 0 post the stage one, two and zero tasks; any other value posts
		// nothing, scrolls nothing and leaves unusedCount unchanged.
		switch (info.formatFlag)
		{
			case 1:
				// Posted before scrolling; the task reads info.seekProgress when it runs, so after
				// rapid changes it may see a later value than this call did.
				info.handler.post(new BmiStageOneUpdateTask(this));
				// unusedCount holds the progress from the previous call, so comparing it with
				// seekProgress gives the direction. Above the threshold a rise scrolls right, and
				// a fall or repeat scrolls left. Below it, both views always scroll left, and at
				// exactly the threshold nothing scrolls. Example on device480: previous 60, now 62
				// scrolls seekScroll by 7, plus graphScroll by 5 if seekBarValue exceeds 230;
				// previous 60, now 58 scrolls them by -10 and -3.
				if (info.device480)
				{
					if (info.seekProgress > 55)
					{
						if (info.unusedCount < info.seekProgress)
						{
							info.seekScroll.scrollBy(7, 0);
							// graphScroll follows rightward moves only once seekBarValue passes
							// 230, but leftward moves always pull it back by 3.
							if (info.seekBarValue > 230) {
								info.graphScroll.scrollBy(5, 0);
							}
						}
						else
						{
							info.seekScroll.scrollBy(-10, 0);
							info.graphScroll.scrollBy(-3, 0);
						}
					}
					else if (info.seekProgress < 55)
					{
						info.seekScroll.scrollBy(-10, 0);
						info.graphScroll.scrollBy(-3, 0);
					}
				}
				else if (info.device800)
				{
					if (info.seekProgress > 100)
					{
						if (info.unusedCount < info.seekProgress)
						{
							info.seekScroll.scrollBy(6, 0);
							if (info.seekBarValue > 320) {
								info.graphScroll.scrollBy(4, 0);
							}
						}
						else
						{
							info.seekScroll.scrollBy(-7, 0);
							info.graphScroll.scrollBy(-3, 0);
						}
					}
					else if (info.seekProgress < 100)
					{
						info.seekScroll.scrollBy(-7, 0);
						info.graphScroll.scrollBy(-3, 0);
					}
				}
				else if (info.device854)
				{
					if (info.seekProgress > 100)
					{
						if (info.unusedCount < info.seekProgress)
						{
							info.seekScroll.scrollBy(6, 0);
							if (info.seekBarValue > 320) {
								info.graphScroll.scrollBy(4, 0);
							}
						}
						else
						{
							info.seekScroll.scrollBy(-7, 0);
							info.graphScroll.scrollBy(-3, 0);
						}
					}
					else if (info.seekProgress < 100)
					{
						info.seekScroll.scrollBy(-7, 0);
						info.graphScroll.scrollBy(-3, 0);
					}
				}
				// Saved after scrolling so the next call compares against this progress.
				info.heightDp = info.seekBarValue;
				info.unusedCount = info.seekProgress;
			break;
			case 2:
				info.handler.post(new BmiStageTwoUpdateTask(this));
				// Same scheme as format 1, except that device480 steps back by 11 instead of 10.
				if (info.device480)
				{
					if (info.seekProgress > 55)
					{
						if (info.unusedCount < info.seekProgress)
						{
							info.seekScroll.scrollBy(7, 0);
							if (info.seekBarValue > 230) {
								info.graphScroll.scrollBy(5, 0);
							}
						}
						else
						{
							info.seekScroll.scrollBy(-11, 0);
							info.graphScroll.scrollBy(-3, 0);
						}
					}
					else if (info.seekProgress < 55)
					{
						info.seekScroll.scrollBy(-11, 0);
						info.graphScroll.scrollBy(-3, 0);
					}
				}
				else if (info.device800)
				{
					if (info.seekProgress > 100)
					{
						if (info.unusedCount < info.seekProgress)
						{
							info.seekScroll.scrollBy(6, 0);
							if (info.seekBarValue > 320) {
								info.graphScroll.scrollBy(4, 0);
							}
						}
						else
						{
							info.seekScroll.scrollBy(-7, 0);
							info.graphScroll.scrollBy(-3, 0);
						}
					}
					else if (info.seekProgress < 100)
					{
						info.seekScroll.scrollBy(-7, 0);
						info.graphScroll.scrollBy(-3, 0);
					}
				}
				else if (info.device854)
				{
					if (info.seekProgress > 100)
					{
						if (info.unusedCount < info.seekProgress)
						{
							info.seekScroll.scrollBy(6, 0);
							if (info.seekBarValue > 320) {
								info.graphScroll.scrollBy(4, 0);
							}
						}
						else
						{
							info.seekScroll.scrollBy(-7, 0);
							info.graphScroll.scrollBy(-3, 0);
						}
					}
					else if (info.seekProgress < 100)
					{
						info.seekScroll.scrollBy(-7, 0);
						info.graphScroll.scrollBy(-3, 0);
					}
				}
				info.heightDp = info.seekBarValue;
				info.unusedCount = info.seekProgress;
			break;
			case 0:
				info.handler.post(new BmiStageZeroUpdateTask(this));
				// Format 0 uses threshold 50 with larger device480 steps (8 forward, 12 and 4
				// back), and device854 uses threshold 120.
				if (info.device480)
				{
					if (info.seekProgress > 50)
					{
						if (info.unusedCount < info.seekProgress)
						{
							info.seekScroll.scrollBy(8, 0);
							if (info.seekBarValue > 230) {
								info.graphScroll.scrollBy(5, 0);
							}
						}
						else
						{
							info.seekScroll.scrollBy(-12, 0);
							info.graphScroll.scrollBy(-4, 0);
						}
					}
					else if (info.seekProgress < 50)
					{
						info.seekScroll.scrollBy(-12, 0);
						info.graphScroll.scrollBy(-4, 0);
					}
				}
				else if (info.device800)
				{
					// Here device800 moves seekScroll by only 4 forward and 5 back.
					if (info.seekProgress > 100)
					{
						if (info.unusedCount < info.seekProgress)
						{
							info.seekScroll.scrollBy(4, 0);
							if (info.seekBarValue > 320) {
								info.graphScroll.scrollBy(4, 0);
							}
						}
						else
						{
							info.seekScroll.scrollBy(-5, 0);
							info.graphScroll.scrollBy(-4, 0);
						}
					}
					else if (info.seekProgress < 100)
					{
						info.seekScroll.scrollBy(-5, 0);
						info.graphScroll.scrollBy(-4, 0);
					}
				}
				else if (info.device854)
				{
					if (info.seekProgress > 120)
					{
						if (info.unusedCount < info.seekProgress)
						{
							info.seekScroll.scrollBy(4, 0);
							if (info.seekBarValue > 320) {
								info.graphScroll.scrollBy(4, 0);
							}
						}
						else
						{
							info.seekScroll.scrollBy(-7, 0);
							info.graphScroll.scrollBy(-4, 0);
						}
					}
					else if (info.seekProgress < 120)
					{
						info.seekScroll.scrollBy(-7, 0);
						info.graphScroll.scrollBy(-4, 0);
					}
				}
				info.heightDp = info.seekBarValue;
				info.unusedCount = info.seekProgress;
			break;
		}
	}

	/**
	 * Touch start and stop need no work; everything happens in onProgressChanged.
	 */
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
