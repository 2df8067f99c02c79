/*
 * Opens the Measurement screen from the main menu, copying the menu's state bundle into the intent
 * extras.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;

final class MeasurementStarter implements Runnable {
	MeasurementLauncher launcher;
	
	MeasurementStarter(MeasurementLauncher launcher) {
		this.launcher = launcher;
	}
	
	public final void run() {
		MainMenu.prepareLaunch(launcher.listener.menu);
		// The bundle is saved before it is copied, so the screen receives the current menu state.
		launcher.listener.menu.saveToBundle();
		Intent intent = new Intent(launcher.listener.menu, Measurement.class);
		intent.putExtras(launcher.listener.menu.stateBundle);
		launcher.listener.menu.startActivityIfNeeded(intent, 0);
	}
}
