/*
 * When the animation ends, posts a FlipSwapTask holding the flag and both image views to the first
 * view's message queue, so it runs after the current callback returns. Start and repeat events are
 * ignored.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class TwoImageAnimationListener implements Animation.AnimationListener {

	private boolean flag;
	ImageView firstView;
	ImageView secondView;

	public TwoImageAnimationListener(boolean p_flag, ImageView p_firstView,
			ImageView p_secondView) {
		flag = p_flag;
		firstView = p_firstView;
		secondView = p_secondView;
	}

	public final void onAnimationEnd(Animation animation) {

		// post a runnable to the image view
		firstView.post(new FlipSwapTask(flag, firstView, secondView));
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
