/*
 * Picks the PersonalDetails layout for the current screen, running on the activity's handler. It
 * stores the window manager, display, configuration and display metrics (the last two in static
 * fields) and puts the width in pixels into spareCount. It then chooses by orientation, size
 * class, width and density, calling setContentView and setting one of several flags. In portrait,
 * no layout is set when no branch matches; in landscape, the generic landscape layout is set first
 * and may be replaced; any other orientation sets nothing.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

final class ScreenLayoutSelector implements Runnable {

	ScreenLayoutSelector(DelayedScreenLayoutSelector task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.personalDetails.windowManager = task.personalDetails.getWindowManager();
		task.personalDetails.display = task.personalDetails.windowManager.getDefaultDisplay();
		PersonalDetails.configuration = task.personalDetails.getResources().getConfiguration();
		PersonalDetails.displayMetrics = new DisplayMetrics();
		task.personalDetails.getWindowManager().getDefaultDisplay().getMetrics(PersonalDetails.displayMetrics);
		// spareCount holds the raw pixel width, not density-independent units; every width test
		// below uses it.
		task.personalDetails.spareCount = PersonalDetails.displayMetrics.widthPixels;

		// Picks the layout from the screen size class, the width in pixels and the density.
		if (PersonalDetails.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Small or normal screens, or any width under 480 px, land here. For example, a normal
			// phone 400 px wide fails the under-360 test and gets personaldetails_h640.
			if ((PersonalDetails.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_SMALL
					|| (PersonalDetails.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_NORMAL
					|| task.personalDetails.spareCount < 480) {

				if (task.personalDetails.spareCount < 360) {
					task.personalDetails.setContentView(R.layout.personaldetails);
				} else {
					task.personalDetails.setContentView(R.layout.personaldetails_h640);
				}
				task.personalDetails.formatEntered = true;
			} else if (
					(PersonalDetails.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
							== Configuration.SCREENLAYOUT_SIZE_LARGE
							|| task.personalDetails.spareCount >= 480
							&& task.personalDetails.spareCount < 600) {

				// Because && binds tighter than ||, this branch means LARGE, or a width of 480 to
				// 599 px. For example, a large 720 px screen at medium density gets
				// personaldetails_large. A density outside low to extra-high sets no layout, yet
				// ageSpinnerSet still becomes true.
				if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
					task.personalDetails.setContentView(R.layout.personaldetails_xlarge);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					task.personalDetails.setContentView(R.layout.personaldetails_large);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_h800);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_h800);
				}
				task.personalDetails.ageSpinnerSet = true;
			} else if ((PersonalDetails.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_XLARGE
					|| task.personalDetails.spareCount >= 600
					&& task.personalDetails.spareCount < 800) {

				// Reached for XLARGE or widths of 600 to 799 px; for example, an xlarge 1600 px
				// screen at high density gets personaldetails_sw600 and sets xlargeLayout. Low
				// density sets nothing here.
				if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					task.personalDetails.setContentView(R.layout.personaldetails_xlarge);
					task.personalDetails.xlargeLayout = true;
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_sw600);
					task.personalDetails.xlargeLayout = true;
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_h640);
					task.personalDetails.xlargeLayout = true;
				}
			} else if (task.personalDetails.spareCount >= 800) {
				if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					task.personalDetails.setContentView(R.layout.personaldetails_xlarge);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_h640);
				}
				task.personalDetails.xlargeLayout = true;
			}
		} else if (PersonalDetails.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// This generic landscape layout stays in place whenever no inner branch below replaces
			// it. For example, a normal 800 px landscape screen matches the first test but none of
			// its width ranges, so it keeps this layout and sets fromSingleUser.
			task.personalDetails.setContentView(R.layout.personaldetails_layout_land);

			if ((PersonalDetails.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
					Configuration.SCREENLAYOUT_SIZE_SMALL
					|| (PersonalDetails.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
					Configuration.SCREENLAYOUT_SIZE_NORMAL
					|| task.personalDetails.spareCount < 700) {
				// Small or normal screens 700 px or wider match none of these ranges and keep the
				// generic layout.
				if (task.personalDetails.spareCount < 480) {
					task.personalDetails.setContentView(R.layout.personaldetails);
					task.personalDetails.formatEntered = true;
				} else if (task.personalDetails.spareCount >= 480 && task.personalDetails.spareCount < 600) {
					task.personalDetails.setContentView(R.layout.personaldetails_normal_land);
				} else if (task.personalDetails.spareCount >= 600 && task.personalDetails.spareCount < 700) {
					task.personalDetails.setContentView(R.layout.personaldetails_h640_land);
				}
				task.personalDetails.fromSingleUser = true;
			} else if (
					(PersonalDetails.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
							== Configuration.SCREENLAYOUT_SIZE_LARGE
							|| task.personalDetails.spareCount >= 700
							&& task.personalDetails.spareCount < 900) {

				// LARGE, or a width of 700 to 899 px: low density gets the xlarge landscape
				// layout, medium gets the large one, and high and extra-high get the h800 one;
				// then spinnerSetupFlag is set.
				if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
					task.personalDetails.setContentView(R.layout.personaldetails_xlarge_land);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					task.personalDetails.setContentView(R.layout.personaldetails_large_land);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_h800_land);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_h800_land);
				}
				task.personalDetails.spinnerSetupFlag = true;
			} else if (task.personalDetails.spareCount < 1200) {
				// Widths here run from 900 to 1199 px, since smaller ones were taken above; low
				// density keeps the generic landscape layout.
				if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_sw600_land);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					task.personalDetails.setContentView(R.layout.personaldetails_wsvga_land);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_h640_land);
				}
				task.personalDetails.singleUserFlag = true;
			} else if (task.personalDetails.spareCount >= 1200) {
				// From 1200 px up; for example, an xlarge 1280 px screen at extra-high density
				// gets personaldetails_h640_land, while high density keeps the generic one.
				// singleUserFlag is set either way.
				if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					task.personalDetails.setContentView(R.layout.personaldetails_xlarge_land);
				} else if (PersonalDetails.displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					task.personalDetails.setContentView(R.layout.personaldetails_h640_land);
				}
				task.personalDetails.singleUserFlag = true;
			}
		}
	}

	final DelayedScreenLayoutSelector task;
}
