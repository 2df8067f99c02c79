/*
 * Creates ActivityCalculator's list and spinner adapters in the set that suits the screen, chosen
 * from its static layout flags and the displayMetrics density, then sleeps half a second and posts
 * CalculatorRefreshTask to the calculator's handler. The adapter calls come before the post in
 * every path, so the refresh runs after whatever adapters this run built.
 */
package com.elvitia.selfhealth.full.trial;

import android.util.DisplayMetrics;


final class CalculatorAdapterTask implements Runnable {
    final ActivityCalculator calculator;

    CalculatorAdapterTask(ActivityCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void run() {
        // Choose adapters by screen layout and density
        if (!ActivityCalculator.xlargePortraitLayout
                && !ActivityCalculator.landscapeWideLayout) {
            // Reached when neither the xlarge-portrait nor the wide-landscape flag is set; a
            // screen that is neither large nor xlarge-landscape takes the default set whatever its
            // density.
            if (!ActivityCalculator.largeScreenLayout
                    && !ActivityCalculator.xlargeLandscapeLayout) {
                this.calculator.createAdaptersDefault();
                this.calculator.createActivityAdapters();
            } else if (ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                // A large or xlarge-landscape screen at medium density takes the Sw600 pair, while
                // high and xhigh use the default set; any other density creates no adapters in
                // this branch.
                this.calculator.createCyclingAdaptersSw600();
                this.calculator.createSpinnerAdaptersSw600();
            } else if (ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
                this.calculator.createAdaptersDefault();
                this.calculator.createActivityAdapters();
            } else if (ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                this.calculator.createAdaptersDefault();
                this.calculator.createActivityAdapters();
            }
        } else if (ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            // An xlarge-portrait or wide-landscape screen at medium density takes the Xlarge pair,
            // and at high or xhigh the Sw600 pair; other densities create none here.
            this.calculator.createAdaptersXlarge();
            this.calculator.createSpinnerAdaptersXlarge();
        } else if (ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                || ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            this.calculator.createCyclingAdaptersSw600();
            this.calculator.createSpinnerAdaptersSw600();
        }

        try {
            // Waits half a second before the refresh is posted.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            // An interrupted sleep is only printed; the refresh is still posted.
            e.printStackTrace();
        }

        // The refresh is posted through the handler, so it runs on the handler's thread after the
        // adapters above are created.
        this.calculator.handler.post(new CalculatorRefreshTask(this));
    }
}
