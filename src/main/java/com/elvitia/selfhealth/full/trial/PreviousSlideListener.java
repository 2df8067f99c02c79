/*
 * Click handler that moves the DcrInfo's viewFlipper back one child. It first sets the animations
 * from inFromLeftAnimation and outtoRightAnimation so they apply to this same transition.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class PreviousSlideListener implements View.OnClickListener {
	
	final DcrInfo activity;

	PreviousSlideListener(DcrInfo activity) {
		this.activity = activity;
	}

	/** when clicked, display the previous
	 * slide with the previous-slide animations */
	@Override
	public void onClick(View v) {
		activity.viewFlipper.setInAnimation(DcrInfo.inFromLeftAnimation());
		activity.viewFlipper.setOutAnimation(DcrInfo.outtoRightAnimation());
		activity.viewFlipper.showPrevious();
	}
}
