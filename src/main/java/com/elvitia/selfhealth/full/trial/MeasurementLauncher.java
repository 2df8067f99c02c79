/*
 * Makes MenuLauncher post a MeasurementStarter to the menu handler after its wait.
 */
package com.elvitia.selfhealth.full.trial;

final class MeasurementLauncher extends MenuLauncher {

	MeasurementLauncher(MainMenuClickListener listener) {
		super(listener);
	}

	Runnable starter() {
		return new MeasurementStarter(this);
	}
}
