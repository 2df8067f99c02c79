/*
 * Moves HistActivity's view flipper back one child. It first installs the in-from-left and
 * out-to-right animations, so the motion mirrors that of the next button.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class HistPreviousFlipClickListener implements View.OnClickListener {
	final HistActivity activity;

	HistPreviousFlipClickListener(HistActivity p_activity) {
		activity = p_activity;
	}

	public final  void onClick(View v) {
		
		
		activity.viewFlipper.setInAnimation(HistActivity.inFromLeftAnimation());
		activity.viewFlipper.setOutAnimation(HistActivity.outToRightAnimation());
		activity.viewFlipper.showPrevious();
	}
}
