/*
 * Splash-screen view that draws a logo bitmap at the canvas centre with a text string laid along a
 * surrounding circle. It spins itself with an endless rotation started on its first draw. The logo
 * and text are loaded once in the constructor, and the text size is chosen on each draw from
 * SpinSplash.screenWidth.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

final class SpinningSplashView extends View {
    private Animation animation = null;
    private String splashText = null;
    private int halfHeight;
    private int halfWidth;
    private Bitmap logo;

    public SpinningSplashView(Context context) {
        super(context);
        this.logo = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.fruit_vegetables);
        this.splashText = this.getResources().getString(R.string.splashstring);
        // Half sizes are kept so onDraw can centre the logo by subtracting them from the canvas
        // centre.
        this.halfWidth = this.logo.getWidth() / 2;
        this.halfHeight = this.logo.getHeight() / 2;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rotation is built on the first draw, where the canvas size is known. The null check
        // stops later redraws from restarting it.
        if (this.animation == null) {
            this.animation = new RotateAnimation(0.0F, 360.0F, (float) (canvas
                    .getWidth() / 2), (float) (canvas.getHeight() / 2));
            this.animation.setRepeatMode(Animation.REVERSE);
            // -1 is Animation.INFINITE; with REVERSE the view turns 0 to 360 degrees over 20 s,
            // then back, and repeats.
            this.animation.setRepeatCount(-1);
            this.animation.setDuration(20000L);
            this.animation.setInterpolator(new AccelerateDecelerateInterpolator());
            this.startAnimation(this.animation);
        }

        // The splash text runs along a circle centred on the canvas
        Path path = new Path();
        int centerX = canvas.getWidth() / 2;
        int centerY = canvas.getHeight() / 2;
        // The radius is the smaller half-dimension, so the circle fits the canvas; for example,
        // 480x800 gives centre (240, 400) and radius 240.
        path.addCircle((float) centerX, (float) centerY,
                (float) Math.min(centerX, centerY), Path.Direction.CW);
        Paint paint = new Paint();
        paint.setColor(this.getResources().getColor(R.color.cyan));
        // Text size tiers are: below 480 gives 28, 480 to 599 gives 30, 600 to 1019 gives 35, and
        // 1020 and up gives 40. For example, a width of 720 gives 35.
        if (SpinSplash.screenWidth < 480) {
            paint.setTextSize(28.0F);
        } else if (SpinSplash.screenWidth >= 480
                && SpinSplash.screenWidth < 600) {
            paint.setTextSize(30.0F);
        } else if (SpinSplash.screenWidth >= 600
                && SpinSplash.screenWidth < 850) {
            paint.setTextSize(35.0F);
        } else if (SpinSplash.screenWidth >= 850
                && SpinSplash.screenWidth < 1020) {
            paint.setTextSize(35.0F);
        } else if (SpinSplash.screenWidth >= 1020) {
            paint.setTextSize(40.0F);
        }

        paint.setAntiAlias(true);
        // The text is drawn before the logo, so the bitmap is painted over any overlap.
        canvas.drawTextOnPath(this.splashText, path, 0.0F, 30.0F, paint);
        canvas.drawBitmap(this.logo, (float) (centerX - this.halfWidth),
                (float) (centerY - this.halfHeight), (Paint) null);
    }
}
