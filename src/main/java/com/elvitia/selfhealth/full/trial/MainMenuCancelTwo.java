/*
 * Main menu dialog button handler that cancels the dialog it belongs to, closing it and firing any
 * cancel listener.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class MainMenuCancelTwo implements DialogInterface.OnClickListener {
	
	MainMenu menu;
	
	MainMenuCancelTwo(MainMenu menu) {
		this.menu = menu;
	}

	public final void onClick(DialogInterface resultdialog, int id) {
		resultdialog.cancel();
	}
}
