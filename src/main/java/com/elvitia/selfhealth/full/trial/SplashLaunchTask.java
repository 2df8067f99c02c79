/*
 * Runnable that starts the SpinSplash activity from the activity held by the given SplashStarter.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;

final class SplashLaunchTask implements Runnable {
    final SplashStarter starter;

    SplashLaunchTask(SplashStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        this.starter.activity.startActivity(new Intent(this.starter.activity,
                SpinSplash.class));
    }
}
