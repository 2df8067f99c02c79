/*
 * Cancels the waist diff dialog on any button click, whichever button index is reported,
 * triggering its cancel handling.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class WaistDiffDialogListener implements
		DialogInterface.OnClickListener {

	final HistActivity activity;
	
	WaistDiffDialogListener(HistActivity p_activity) {
		activity = p_activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
	}
}
