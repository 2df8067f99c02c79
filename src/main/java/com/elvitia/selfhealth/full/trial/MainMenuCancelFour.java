/*
 * Main menu dialog button handler that cancels the dialog it belongs to, closing it and firing any
 * cancel listener.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class MainMenuCancelFour implements DialogInterface.OnClickListener {
	
	MainMenu menu;
	
	MainMenuCancelFour(MainMenu menu) {
		this.menu = menu;
	}

	public final void onClick(DialogInterface caloriedialog, int id) {
		caloriedialog.cancel();
	}
}
