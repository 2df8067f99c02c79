/*
 * When an animation ends, posts a FlipTransitionTask carrying all three image views and flags. It
 * goes to the first view whose flag is set, checking first, second, then third. If no flag is set
 * nothing is posted, and start and repeat events are ignored.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class ThreeImageAnimationListener implements Animation.AnimationListener {

	protected boolean showFirst = false;
	protected boolean showSecond = false;
	protected boolean showThird = false;
	ImageView firstView;
	ImageView secondView;
	ImageView thirdView;

	public ThreeImageAnimationListener(ImageView p_firstView,
			ImageView p_secondView, ImageView p_thirdView, boolean pFirst, boolean pSecond, boolean pThird) {
		showFirst = pFirst;
		showSecond = pSecond;
		showThird = pThird;
		firstView = p_firstView;
		secondView = p_secondView;
		thirdView = p_thirdView;
	}

	public final void onAnimationEnd(Animation animation) {
		// Only one task is posted even when several flags are true. For example, with showSecond
		// and showThird both true, it posts only through secondView.
		if (showFirst) {
		// post a runnable to the image view
		firstView.post(new FlipTransitionTask(
				firstView, secondView, thirdView, showFirst, showSecond, showThird));
		}
		else if (showSecond) {
			// post a runnable to the image view
			secondView.post(new FlipTransitionTask(
					firstView, secondView, thirdView, showFirst, showSecond, showThird));
		}
		else if (showThird) {
			// post a runnable to the image view
			thirdView.post(new FlipTransitionTask(
					firstView, secondView, thirdView, showFirst, showSecond, showThird));
		}
			
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
