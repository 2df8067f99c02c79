/*
 * Follows the weight seek bar and scrolls two BodyFatInfo views to match it. Each change stores
 * the new progress, queues a label refresh, compares against pendingState to tell direction,
 * shifts resultScroll by 6 pixels according to currentBand and bodyFatScroll according to whether
 * progress is above or below 140, then saves progress as pendingState for the next call.
 */
package com.elvitia.selfhealth.full.trial;

import android.widget.SeekBar;

final class WeightSeekBarListener implements SeekBar.OnSeekBarChangeListener {

  WeightSeekBarListener(BodyFatInfo bodyFatInfo) {
    super();
    this.bodyFatInfo = bodyFatInfo;
  }

  /*
   * (non-Javadoc)
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
   */
  @Override
  public final void onProgressChanged(SeekBar seekBar, 
    int progressValue, boolean isFromUser) {
    /*
     * resultScroll follows the slider with smoothScrollBy depending on the
     * current band; bodyFatScroll moves with plain scrollBy above 140 and
     * with smoothScrollBy below 140.
     */
    bodyFatInfo.progressValue = bodyFatInfo.seekBar.getProgress();
    // The label refresh is queued on uiHandler instead of running inside this callback.
    bodyFatInfo.uiHandler.post(new ScrollRefreshTask( this));
    // Equal progress counts as moving down, so a repeated value takes the else branch.
    if (bodyFatInfo.pendingState < bodyFatInfo.progressValue) {
       switch (bodyFatInfo.currentBand) {
          case 1:
        	 bodyFatInfo.resultScroll.smoothScrollBy(6, 0);
        	 break;         
       }	
    } else {
       // Moving down above 140 in band 1 scrolls resultScroll by -6 here and by -6 again below, 12
       // pixels in all.
       switch (bodyFatInfo.currentBand) {
          case 1:
        	  bodyFatInfo.resultScroll.smoothScrollBy(-6, 0);
        	  break;
       }
    }
	// At exactly 140 neither branch runs and bodyFatScroll stays put; 141 after 139 scrolls it
	// right by 6.
	if (bodyFatInfo.progressValue > 140) {
		if (bodyFatInfo.pendingState < bodyFatInfo.progressValue) {
			bodyFatInfo.bodyFatScroll.scrollBy(6, 0);
			switch (bodyFatInfo.currentBand) {
			case 2:
				bodyFatInfo.resultScroll.smoothScrollBy(6, 0); 
				break;
			case 3:
				bodyFatInfo.resultScroll.smoothScrollBy(6, 0); 
				break;
			}
		} else {
			bodyFatInfo.bodyFatScroll.scrollBy(-6, 0);
			switch (bodyFatInfo.currentBand) {
			case 0:
				bodyFatInfo.resultScroll.smoothScrollBy(-6, 0);
				break;
			case 1:
				 bodyFatInfo.resultScroll.smoothScrollBy(-6, 0);		
				break;
			case 2:
				 bodyFatInfo.resultScroll.smoothScrollBy(-6, 0);		
				break;
			case 3:
				 bodyFatInfo.resultScroll.smoothScrollBy(-6, 0);
				break;
			}
			} 
    } else if(bodyFatInfo.progressValue < 140) {
		 bodyFatInfo.bodyFatScroll.smoothScrollBy(-6, 0);
	}
    
   // remember this progress to detect the slide direction next time
   bodyFatInfo.pendingState = bodyFatInfo.progressValue;
  }
  /*(non-Javadoc)
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
   */
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
	// Focus moves to the seek bar as soon as a drag begins.
	bodyFatInfo.seekBar.requestFocusFromTouch();
  }

  /*
   * (non-Javadoc)
   * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
   */
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
	// does nothing
  }
  final BodyFatInfo bodyFatInfo;

}
