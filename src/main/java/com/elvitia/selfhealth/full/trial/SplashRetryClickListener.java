/*
 * Dialog button handler that calls openPurchasePage on the ElviTiaSplash it holds, whichever
 * button index it receives.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class SplashRetryClickListener implements DialogInterface.OnClickListener {
    final ElviTiaSplash splash;

    SplashRetryClickListener(ElviTiaSplash splash) {
        this.splash = splash;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.splash.openPurchasePage();
    }
}
