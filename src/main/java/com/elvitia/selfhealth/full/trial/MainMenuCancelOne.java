/*
 * Main menu dialog button handler that cancels the pressed dialog, closing it and firing any
 * cancel listener.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class MainMenuCancelOne implements DialogInterface.OnClickListener {
	
	MainMenu menu;
	
	MainMenuCancelOne(MainMenu menu) {
		this.menu = menu;
	}

	public final void onClick(DialogInterface detailsdialog, int id) {
		detailsdialog.cancel();
	}
}
