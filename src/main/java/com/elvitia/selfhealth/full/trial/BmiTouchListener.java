/*
 * Handles touches on the weight-down, weight-up and BMI info views. Press and move events on the
 * weight buttons set the seek bar to info.seekProgress plus or minus a fixed step. A release gives
 * the button focus, and touches on the info view move focus to it. Every touch is reported as
 * handled.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.MotionEvent;
import android.view.View;

final class BmiTouchListener implements View.OnTouchListener {
     final BmiInfo info;

    BmiTouchListener(BmiInfo bmiinfo) {
        info = bmiinfo;
    }

   @Override
	public final boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.weightdown:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The step applies only when one of device480, device800 or device854 is
                        // set, and all three branches use the same step. If none is set the bar
                        // stays where it is. For example, a seekProgress of 50 becomes 48 on a
                        // press.
                        if (info.device480)
                            info.bmiSeekBar.setProgress(info.seekProgress - 2);
                        else
                        if (info.device800)
                            info.bmiSeekBar.setProgress(info.seekProgress - 2);
                        else
                        if (info.device854)
                            info.bmiSeekBar.setProgress(info.seekProgress - 2);
                        break;
                    // Moving goes down by 3, a larger step than a press. Each move event applies
                    // another step from info.seekProgress, so 50 becomes 47.
                    case MotionEvent.ACTION_MOVE:
                        if (info.device480)
                            info.bmiSeekBar.setProgress(info.seekProgress - 3);
                        else
                        if (info.device800)
                            info.bmiSeekBar.setProgress(info.seekProgress - 3);
                        else
                        if (info.device854)
                            info.bmiSeekBar.setProgress(info.seekProgress - 3);
                        break;
                    // On release, focus goes to the button that was touched.
                    case MotionEvent.ACTION_UP:
                        info.weightDownButton.requestFocus();
                        break;
                }
                break;
            case R.id.weightup:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The up button uses +2 for both press and move, so it climbs at the same
                        // rate either way. For example, 50 becomes 52.
                        if (info.device480)
                            info.bmiSeekBar.setProgress(info.seekProgress + 2);
                        else
                        if (info.device800)
                            info.bmiSeekBar.setProgress(info.seekProgress + 2);
                        else
                        if (info.device854)
                            info.bmiSeekBar.setProgress(info.seekProgress + 2);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (info.device480)
                            info.bmiSeekBar.setProgress(info.seekProgress + 2);
                        else
                        if (info.device800)
                            info.bmiSeekBar.setProgress(info.seekProgress + 2);
                        else
                        if (info.device854)
                            info.bmiSeekBar.setProgress(info.seekProgress + 2);
                        break;
                    case MotionEvent.ACTION_UP:
                        info.weightUpButton.requestFocus();
                        break;
                }
                break;
            case R.id.bmiInfo:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On press, focusing is posted, so setFocusable and requestFocusFromTouch
                        // run after this event is handled. Move and release request focus
                        // directly.
                        info.handler.post(new BmiInfoFocusTask(this));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        info.bmiInfoView.requestFocus();
                        break;
                    case MotionEvent.ACTION_UP:
                        info.bmiInfoView.requestFocus();
                        break;
                }
                break;
        }
        // Returning true for every view and action consumes the event, so the view's own touch
        // handling, including any click listener, does not run.
        return true;
   }

}
