/*
 * Opens SelfDiagnosis from the main menu.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;

final class SelfDiagnosisStarter implements Runnable {
	SelfDiagnosisLauncher launcher;
	
	SelfDiagnosisStarter(SelfDiagnosisLauncher launcher) {
		this.launcher = launcher;
	}
	public final void run() {
		MainMenu.prepareLaunch(launcher.listener.menu);
		// Unlike the other starters, this skips saveToBundle and adds no extras, so the screen
		// receives no menu state.
		Intent intent = new Intent(launcher.listener.menu, SelfDiagnosis.class);
		launcher.listener.menu.startActivityIfNeeded(intent, 0);
	}
}
