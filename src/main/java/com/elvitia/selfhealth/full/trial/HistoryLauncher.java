/*
 * Makes MenuLauncher post a HistoryStarter to the menu handler after waiting.
 */
package com.elvitia.selfhealth.full.trial;

final class HistoryLauncher extends MenuLauncher {

	HistoryLauncher(MainMenuClickListener listener) {
		super(listener);
	}

	Runnable starter() {
		return new HistoryStarter(this);
	}
}
