/*
 * Swaps which of two image views is visible and plays a 250 ms decelerating 3D flip onto the newly
 * shown one, pivoting on the first view's centre.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class FlipSwapTask implements Runnable {
    ImageView firstView;
    ImageView secondView;
    private boolean showSecond;

    public FlipSwapTask(boolean showSecond, ImageView firstView, ImageView secondView) {
        this.showSecond = showSecond;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void run() {
        // The pivot comes from firstView's size even when secondView is shown; for example, a
        // 200x100 view pivots at (100, 50). Before layout the size is 0, so the pivot is (0, 0).
        float centerX = (float) this.firstView.getWidth() / 2.0F;
        float centerY = (float) this.firstView.getHeight() / 2.0F;
        Rotate3DAnimation animation;
        if (this.showSecond) {
            this.firstView.setVisibility(View.GONE);
            this.secondView.setVisibility(View.VISIBLE);
            this.secondView.requestFocus();
            // The second view swings in from -90 degrees and the first from +90, so the two
            // directions mirror each other. Both end at 0.
            animation = new Rotate3DAnimation(-90.0F, 0.0F, centerX, centerY);
        } else {
            this.secondView.setVisibility(View.GONE);
            this.firstView.setVisibility(View.VISIBLE);
            this.firstView.requestFocus();
            animation = new Rotate3DAnimation(90.0F, 0.0F, centerX, centerY);
        }

        animation.setDuration(250L);
        // setFillAfter keeps the final rotation applied once the animation ends.
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        if (this.showSecond) {
            this.secondView.startAnimation(animation);
        } else {
            this.firstView.startAnimation(animation);
        }

    }
}
