package com.elvitia.selfhealth.full.trial;

/**
 * The menu's launchers: each runs on its own thread while the progress dialog shows, waits one
 * second, then posts its screen's starter to menu.handler.
 */
abstract class MenuLauncher implements Runnable {
	MainMenuClickListener listener;

	MenuLauncher(MainMenuClickListener listener) {
		this.listener = listener;
	}

	abstract Runnable starter();

	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.menu.handler.post(starter());
	}
}
