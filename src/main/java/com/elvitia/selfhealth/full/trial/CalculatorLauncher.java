/*
 * Makes MenuLauncher post a CalculatorStarter to the menu handler after its wait.
 */
package com.elvitia.selfhealth.full.trial;

final class CalculatorLauncher extends MenuLauncher {

	CalculatorLauncher(MainMenuClickListener listener) {
		super(listener);
	}

	Runnable starter() {
		return new CalculatorStarter(this);
	}
}
