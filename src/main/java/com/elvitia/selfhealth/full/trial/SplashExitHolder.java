package com.elvitia.selfhealth.full.trial;

final class SplashExitHolder implements Runnable {
    final ElviTiaSplash splash;

    SplashExitHolder(ElviTiaSplash splash) {
        this.splash = splash;
    }

    /**
     * Holds the splash for a second on the first launch, then posts the task that stores the
     * trial date and starts SpinSplash.
     */
    @Override
    public final void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.splash.handler.post(new SplashResetLaunchTask(this));
    }
}
