/*
 * Waits one second on its own thread, then posts MainMenuLabelUpdaterTwo to the menu's handler to
 * restore the info labels.
 */
package com.elvitia.selfhealth.full.trial;

final class MainMenuDelayedStartTwo implements Runnable {
	
	MainMenu menu;
	
	MainMenuDelayedStartTwo(MainMenu menu) {
		this.menu = menu;
	}

	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// An interrupt only prints a trace; the update is still posted.
			e.printStackTrace();
		}
		menu.handler.post(new MainMenuLabelUpdaterTwo(this));
	}
}
