package com.elvitia.selfhealth.full.trial;

final class SelfDiagnosisLauncher implements Runnable {
	MainMenuClickListener listener;

	SelfDiagnosisLauncher(MainMenuClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs on its own thread while the progress dialog shows: waits one second, then posts
	 * SelfDiagnosisStarter to menu.handler.
	 */
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.menu.handler.post(new SelfDiagnosisStarter(this));
	}
}
