package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

/**
 * Confirming reads the format for the typed name, then deletes that name's record at
 * the stored format.
 */
final class NameDialogConfirmListener implements DialogInterface.OnClickListener {

	NameDialogConfirmListener(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// The name is read from the field at confirm time, not from any earlier value.
		personalDetails.currentName = personalDetails.nameField.getText().toString();
		String s1 = personalDetails.currentName;
		String s = personalDetails.currentName;
		personalDetails.readFormat(s);
		personalDetails.deleteRecord(s, personalDetails.storedFormat);
	}

	final PersonalDetails personalDetails;
}
