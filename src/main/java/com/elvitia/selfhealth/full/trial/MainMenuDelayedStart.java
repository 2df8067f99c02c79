/*
 * Waits one second on its own thread, then posts MainMenuLabelUpdater to the menu's handler to
 * restore the info labels.
 */
package com.elvitia.selfhealth.full.trial;

final class MainMenuDelayedStart implements Runnable {
	
	MainMenu menu;
	
	MainMenuDelayedStart(MainMenu menu) {
		this.menu = menu;
	}

	public final void run() {
    	try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// An interrupt only prints a trace; the update is still posted.
			e.printStackTrace();
		}
		menu.handler.post(new MainMenuLabelUpdater(this));
    	}
	}
