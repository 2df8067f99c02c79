/*
 * Main menu dialog button handler that cancels the pressed dialog, closing it and running any
 * cancel listener.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class MainMenuCancelThree implements
		DialogInterface.OnClickListener {
	
	MainMenu menu;
	
	MainMenuCancelThree(MainMenu menu) {
		this.menu = menu;
	}

	public final void onClick(DialogInterface historydialog, int id) {
		historydialog.cancel();
	}
}
