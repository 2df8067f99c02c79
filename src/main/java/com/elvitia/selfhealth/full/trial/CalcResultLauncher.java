/*
 * Makes MenuLauncher post a CalcResultStarter to the menu handler after its wait.
 */
package com.elvitia.selfhealth.full.trial;

final class CalcResultLauncher extends MenuLauncher {

	CalcResultLauncher(MainMenuClickListener listener) {
		super(listener);
	}

	Runnable starter() {
		return new CalcResultStarter(this);
	}
}
