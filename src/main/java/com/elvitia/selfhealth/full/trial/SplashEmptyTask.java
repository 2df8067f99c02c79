/*
 * Runnable whose run does nothing; SplashTimerTask posts it to the splash handler once its own
 * work is done.
 */
package com.elvitia.selfhealth.full.trial;

final class SplashEmptyTask implements Runnable {
    final SplashTimerTask timerTask;

    SplashEmptyTask(SplashTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
    }
}
