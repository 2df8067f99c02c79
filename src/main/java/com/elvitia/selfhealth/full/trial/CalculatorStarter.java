/*
 * Opens ActivityCalculator from the main menu, copying the menu's state bundle into the intent
 * extras.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;

final class CalculatorStarter implements Runnable {
	CalculatorLauncher launcher;
	
	CalculatorStarter(CalculatorLauncher launcher) {
		this.launcher = launcher;
	}
	public final void run() {
		MainMenu.prepareLaunch(launcher.listener.menu);
		launcher.listener.menu.saveToBundle();
		Intent intent = new Intent(launcher.listener.menu, ActivityCalculator.class);
		intent.putExtras(launcher.listener.menu.stateBundle);
		// Request code 0 asks for a result back to the menu; the call starts nothing if the menu
		// itself would handle the intent.
		launcher.listener.menu.startActivityIfNeeded(intent, 0);
	}
}
