package com.elvitia.selfhealth.full.trial;

final class CalculatorLauncher implements Runnable {
	MainMenuClickListener listener;

	CalculatorLauncher(MainMenuClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs on its own thread while the progress dialog shows: waits one second, then posts
	 * CalculatorStarter to menu.handler.
	 */
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.menu.handler.post(new CalculatorStarter(this));
	}
}
