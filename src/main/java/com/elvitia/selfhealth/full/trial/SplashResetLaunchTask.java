/*
 * Runnable that passes the splash's extendedExpiry to saveTrialDate and then starts SpinSplash.
 * The save call always comes before the launch.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;

final class SplashResetLaunchTask implements Runnable {
    final SplashExitHolder holder;

    SplashResetLaunchTask(SplashExitHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.splash.saveTrialDate(this.holder.splash.extendedExpiry);
        this.holder.splash.startActivity(new Intent(this.holder.splash,
                SpinSplash.class));
    }
}
