/*
 * Main menu dialog button handler that cancels the pressed dialog, closing it and firing any
 * cancel listener.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class MainMenuCancelFive implements
		DialogInterface.OnClickListener {
	
	MainMenu menu;
	
	MainMenuCancelFive(MainMenu menu) {
		this.menu = menu;
	}

	public final void onClick(DialogInterface onlinedialog, int id) {
		onlinedialog.cancel();
	}
}
