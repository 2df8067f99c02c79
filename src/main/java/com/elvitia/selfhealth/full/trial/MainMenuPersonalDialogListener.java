/*
 * Dialog button handler that cancels the dialog and then opens PersonalDetails with a plain
 * startActivity call, passing no state bundle and requesting no result.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;
import android.content.Intent;

final class MainMenuPersonalDialogListener implements DialogInterface.OnClickListener {
	
	MainMenu menu;
	
	MainMenuPersonalDialogListener(MainMenu menu) {
		this.menu = menu;
	}

	public final void onClick(DialogInterface personaldialog, int id) {
		personaldialog.cancel();
		Intent intent = new Intent(menu, PersonalDetails.class);
		menu.startActivity(intent);
	}
}
