/*
 * Builds the calculator's views, then uses ActivityCalculator's static layout flags and screen
 * density to choose which adapter-creating methods to call, and finally restores spinner
 * selections.
 */
package com.elvitia.selfhealth.full.trial;

import android.util.DisplayMetrics;


final class CalculatorLayoutTask implements Runnable {
	final CalculatorDelayTask host;
	
	CalculatorLayoutTask(CalculatorDelayTask my)
	{
		host = my;
	}
	public final void run()
	{
		host.activity.initViews();
		// Wide layouts use the xlarge adapters at medium density and the sw600 ones at high or
		// extra-high density. Large layouts shift one step down, and every other layout uses the
		// default set.
		if (ActivityCalculator.xlargePortraitLayout || ActivityCalculator.landscapeWideLayout)
		{
			// A density other than medium, high or extra-high creates no adapters in either
			// branch, for example a 480 dpi screen with xlargePortraitLayout, yet
			// restoreSpinnerSelections still runs.
			if (ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
			{
				host.activity.createAdaptersXlarge();
				host.activity.createSpinnerAdaptersXlarge();
			}
			else if (ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH || ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
			{
				host.activity.createCyclingAdaptersSw600();
				host.activity.createSpinnerAdaptersSw600();
			}
		}
		else if (ActivityCalculator.largeScreenLayout || ActivityCalculator.xlargeLandscapeLayout)
		{
			if (ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
			{
				host.activity.createCyclingAdaptersSw600();
				host.activity.createSpinnerAdaptersSw600();
			}
			else if (ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH || ActivityCalculator.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
			{
				host.activity.createAdaptersDefault();
				host.activity.createActivityAdapters();
			}
		}
		else
		{
			host.activity.createAdaptersDefault();
			host.activity.createActivityAdapters();
		}
		// Runs after adapter creation, whichever branch was taken.
		host.activity.restoreSpinnerSelections();
	}

}
