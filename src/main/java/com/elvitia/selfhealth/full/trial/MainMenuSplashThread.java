/*
 * Background thread that keeps the menu's loading dialog showing for 2.5 seconds, then dismisses
 * it.
 */
package com.elvitia.selfhealth.full.trial;

final class MainMenuSplashThread extends Thread {
	
	MainMenu menu;
	
	MainMenuSplashThread(MainMenu menu) {
		this.menu = menu;
	}
	
	public final void run() {
		try { 
            // Any exception from the sleep is swallowed, so the dialog is dismissed early rather
            // than left open.
            sleep(2500);  // timer   
        } catch (Exception e) {
        } 
        menu.loadingDialog.dismiss();	
	}
}
