/*
 * Runnable that blocks its running thread for delayMillis, then opens MainMenu, finishes
 * SpinSplash, and posts a no-op task to the splash handler.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;

final class SplashTimerTask implements Runnable {
    final SpinSplash splash;

    SplashTimerTask(SpinSplash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(this.splash.delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            this.splash.startActivity(new Intent(this.splash,
                    MainMenu.class));
            this.splash.finish();
        }

        this.splash.handler.post(new SplashEmptyTask(this));
    }
}
