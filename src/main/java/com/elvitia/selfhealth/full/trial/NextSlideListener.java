package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class NextSlideListener implements View.OnClickListener {
	
	final DcrInfo activity;

	NextSlideListener(DcrInfo activity) {
		this.activity = activity;
	}

	/** when clicked, display the next slide 
	 * with the next-slide animations */
	@Override
	public void onClick(View v) {
		// The animations are set on every click, because the previous-slide listener replaces them
		// on the same flipper.
		activity.viewFlipper.setInAnimation(DcrInfo.inFromRightAnimation());
		activity.viewFlipper.setOutAnimation(DcrInfo.outToLeftAnimation());
		activity.viewFlipper.showNext();
	}
}
