/*
 * Makes MenuLauncher post a PersonalDetailsStarter to the menu handler once its wait ends.
 */
package com.elvitia.selfhealth.full.trial;

final class PersonalDetailsLauncher extends MenuLauncher {

	PersonalDetailsLauncher(MainMenuClickListener listener) {
		super(listener);
	}

	Runnable starter() {
		return new PersonalDetailsStarter(this);
	}
}
