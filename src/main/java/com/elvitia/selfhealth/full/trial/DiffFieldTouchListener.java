/*
 * Each of the four diff texts in HistActivity is paired with its own dialog. A press shows that
 * dialog and takes focus through touch, and a release requests focus again. Touches on any other
 * view pass through the switch with no effect.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.MotionEvent;
import android.view.View;

// Shows the matching dialog and focuses the touched diff field in the
// history display
final class DiffFieldTouchListener implements View.OnTouchListener {

	final HistActivity activity;

	DiffFieldTouchListener(HistActivity p_activity) {
		activity = p_activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.bmidifftext:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				    // setFocusable(true) must come before requestFocusFromTouch, because a view
				    // that is not focusable cannot take focus.
				    activity.bmiDialog.show();
					activity.bmiDiffText.setFocusable(true);
					activity.bmiDiffText.requestFocusFromTouch();
				
				break;
			case MotionEvent.ACTION_UP:
				activity.bmiDiffText.requestFocus();
				break;

			}
			break;
		case R.id.weightdifftext:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:			
				
					activity.weightDialog.show();
					activity.weightDiffText.setFocusable(true);
					activity.weightDiffText.requestFocusFromTouch();
			
					break;
			case MotionEvent.ACTION_UP:
				activity.weightDiffText.requestFocus();
				break;
			
			}
			break;
		case R.id.bfpdifftext:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
    			activity.bfpDialog.show();
					activity.bfpDiffText.setFocusable(true);
					activity.bfpDiffText.requestFocusFromTouch();
				break;
			case MotionEvent.ACTION_UP:
				activity.bfpDiffText.requestFocus();
				break;
			}
			break;
		case R.id.waistdifftext:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
    			activity.waistDialog.show();
					activity.waistDiffText.setFocusable(true);
					activity.waistDiffText.requestFocusFromTouch();
				break;
			case MotionEvent.ACTION_UP:
				activity.waistDiffText.requestFocus();
				break;
			}
			break;
		}
		// Returning true consumes the event, so the views' own click handling never sees these
		// touches.
		return true;
	}
}
