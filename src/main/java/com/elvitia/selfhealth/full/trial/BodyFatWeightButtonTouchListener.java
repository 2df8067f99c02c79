/*
 * Touch handler for the weight up and weight down buttons that nudges the shared seek bar from the
 * progress value last recorded in BodyFatInfo. Each down or move event on weightup adds 3 and each
 * on weightdown subtracts 4, so holding and sliding a finger repeats the step. progressValue is
 * only read here, so each step builds on whatever value another handler last stored.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.MotionEvent;
import android.view.View;

final class BodyFatWeightButtonTouchListener implements View.OnTouchListener {

  BodyFatWeightButtonTouchListener(BodyFatInfo bodyFatInfo) {
    this.bodyFatInfo = bodyFatInfo;
  }

  /*
   * The plus and minus buttons can be held down to permit repeat action
   * (non-Javadoc)
   * see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
   */
  @Override
  public final boolean onTouch(View v, MotionEvent touchEvent) {
    
	// Touches on views with any other id change nothing.
	switch (v.getId()) {
      case R.id.weightup:
    	switch (touchEvent.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // From a progressValue of 100 a press sets progress to 103; setProgress clamps values
            // outside the bar's range.
            bodyFatInfo.seekBar.setProgress(bodyFatInfo.progressValue 
            + 3);
            break;
          case MotionEvent.ACTION_UP:
        	  bodyFatInfo.weightUpButton.setFocusable(true);
	      break;
          case MotionEvent.ACTION_MOVE:
        	  bodyFatInfo.seekBar.setProgress(bodyFatInfo.progressValue 
            + 3);
            break;
          }
          break;
      case R.id.weightdown:
        switch (touchEvent.getAction()) {
          case MotionEvent.ACTION_DOWN:
        	  // From a progressValue of 100 a press sets progress to 96, clamped at the bar's
        	  // minimum.
        	  bodyFatInfo.seekBar.setProgress(bodyFatInfo.progressValue 
            - 4);
            break;
          case MotionEvent.ACTION_UP:
        	  bodyFatInfo.weightDownButton.setFocusable(true);
	      break;
          case MotionEvent.ACTION_MOVE:
            bodyFatInfo.seekBar.setProgress(bodyFatInfo.progressValue
            - 4);
            break;
        }
        break;
    }
	// the touch event is always consumed
	return true;
  }
  final BodyFatInfo bodyFatInfo;


}
