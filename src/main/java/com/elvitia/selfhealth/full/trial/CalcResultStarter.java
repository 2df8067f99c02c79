/*
 * Opens the CalcResult screen from the main menu, copying the menu's state bundle into the intent
 * extras.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;

final class CalcResultStarter implements Runnable {
	CalcResultLauncher launcher;
	
	CalcResultStarter(CalcResultLauncher launcher) {
		this.launcher = launcher;
	}
	public final void run() {
		MainMenu.prepareLaunch(launcher.listener.menu);
		// saveToBundle runs before putExtras, so the extras hold whatever the bundle contains
		// after that call.
		launcher.listener.menu.saveToBundle();
		Intent intent = new Intent(launcher.listener.menu, CalcResult.class);
		intent.putExtras(launcher.listener.menu.stateBundle);
		launcher.listener.menu.startActivityIfNeeded(intent, 0);
	}
}
