/*
 * Shows one of three image views, hides the other two, and flips the shown one in with a 250 ms
 * decelerating 3D rotation from 90 degrees to 0 about the first view's centre. Flags are checked
 * in the order second, third, first, and the first true flag wins. For example, with showSecond
 * and showFirst both true, only the second view is shown.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class FlipTransitionTask implements Runnable {
    ImageView firstView;
    ImageView secondView;
    ImageView thirdView;
    protected boolean showSecond = false;
    protected boolean showThird = false;
    protected boolean showFirst = false;

    public FlipTransitionTask(ImageView firstView, ImageView secondView, ImageView thirdView, boolean showSecond, boolean showThird, boolean showFirst) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.showSecond = showSecond;
        this.showThird = showThird;
        this.showFirst = showFirst;
    }

    @Override
    public final void run() {
        // The pivot always uses firstView's width and height, whichever view ends up visible, so
        // all three views turn about the same point.
        float centerX = (float) this.firstView.getWidth() / 2.0F;
        float centerY = (float) this.firstView.getHeight() / 2.0F;
        // At least one flag must be true, because animation is assigned only inside the branches
        // below.
        Rotate3DAnimation animation = null;
        if (this.showSecond) {
            this.firstView.setVisibility(View.GONE);
            this.thirdView.setVisibility(View.GONE);
            this.secondView.setVisibility(View.VISIBLE);
            this.secondView.requestFocus();
            animation = new Rotate3DAnimation(90.0F, 0.0F, centerX, centerY);
        } else if (this.showThird) {
            this.firstView.setVisibility(View.GONE);
            this.secondView.setVisibility(View.GONE);
            this.thirdView.setVisibility(View.VISIBLE);
            this.thirdView.requestFocus();
            animation = new Rotate3DAnimation(90.0F, 0.0F, centerX, centerY);
        } else if (this.showFirst) {
            this.secondView.setVisibility(View.GONE);
            this.thirdView.setVisibility(View.GONE);
            this.firstView.setVisibility(View.VISIBLE);
            this.firstView.requestFocus();
            animation = new Rotate3DAnimation(90.0F, 0.0F, centerX, centerY);
        }

        animation.setDuration(250L);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        // The same flag order as above makes the animation run on the view that was just made
        // visible.
        if (this.showSecond) {
            this.secondView.startAnimation(animation);
        } else if (this.showThird) {
            this.thirdView.startAnimation(animation);
        } else if (this.showFirst) {
            this.firstView.startAnimation(animation);
        }

    }
}
