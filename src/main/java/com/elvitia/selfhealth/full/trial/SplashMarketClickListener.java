/*
 * Dialog button handler that reads the market_url string resource, parses it as a Uri, and opens
 * it with an ACTION_VIEW intent. The system chooses which app shows it, and the button index is
 * ignored.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class SplashMarketClickListener implements DialogInterface.OnClickListener {
    final ElviTiaSplash splash;

    SplashMarketClickListener(ElviTiaSplash splash) {
        this.splash = splash;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String marketUrl = this.splash.getResources().getString(R.string.market_url);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
        this.splash.startActivity(intent);
    }
}
