package com.elvitia.selfhealth.full.trial;

final class SplashStarter implements Runnable {
    final ElviTiaSplash activity;

    SplashStarter(ElviTiaSplash activity) {
        this.activity = activity;
    }

    /**
     * Holds the splash for a second, then posts the launch of SpinSplash to the splash's handler.
     */
    @Override
    public final void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.activity.handler.post(new SplashLaunchTask(this));
    }
}
