/*
 * Chains focusability across HistActivity's diff texts. When the bmi, weight, bfp or waist text
 * gains focus, the next field becomes focusable: weight, then bfp, then waist, then bfp again.
 * Losing focus changes nothing.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class DiffFocusChangeListener implements View.OnFocusChangeListener {
	
	final HistActivity activity;
	
	DiffFocusChangeListener(HistActivity p_activity) {
		activity = p_activity;
	}
		
	public final void onFocusChange(View v, boolean hasFocus) {
		switch(v.getId()) {
		case R.id.bmidifftext:
			if (hasFocus) {
				
				activity.weightDiffText.setFocusable(true);
			}
			
			break; 
		case R.id.weightdifftext:
			if (hasFocus) {
				activity.bfpDiffText.setFocusable(true);
			}
			
			break;
		case R.id.bfpdifftext:
			if (hasFocus) {
				activity.waistDiffText.setFocusable(true);
			}
			
			break;
		case R.id.waistdifftext:
			if (hasFocus) {
				activity.bfpDiffText.setFocusable(true);
			}
			
			break;
		}
	
}
}
