/*
 * Makes MenuLauncher post a SelfDiagnosisStarter to the menu handler after its wait.
 */
package com.elvitia.selfhealth.full.trial;

final class SelfDiagnosisLauncher extends MenuLauncher {

	SelfDiagnosisLauncher(MainMenuClickListener listener) {
		super(listener);
	}

	Runnable starter() {
		return new SelfDiagnosisStarter(this);
	}
}
