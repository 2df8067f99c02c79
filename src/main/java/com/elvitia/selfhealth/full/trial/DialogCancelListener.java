/*
 * Dialog button listener whose click simply cancels the dialog it came from, leaving
 * PersonalDetails state unchanged.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	DialogCancelListener(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	final PersonalDetails personalDetails;
}
