/*
 * Advances HistActivity's view flipper to the next child. It sets the slide-in-from-right and
 * slide-out-to-left animations first, so this transition uses them.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class HistNextFlipClickListener implements View.OnClickListener {
	final HistActivity activity;

	HistNextFlipClickListener(HistActivity p_activity) {
		activity = p_activity;
	}

	public final void onClick(View v) {

		activity.viewFlipper.setInAnimation(HistActivity.inFromRightAnimation());
		activity.viewFlipper.setOutAnimation(HistActivity.outToLeftAnimation());
		activity.viewFlipper.showNext();
	}
}
