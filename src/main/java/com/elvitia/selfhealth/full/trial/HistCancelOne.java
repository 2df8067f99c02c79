package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

//Close button for modal dialog
final class HistCancelOne implements DialogInterface.OnClickListener {
	
	HistActivity activity;
	
	HistCancelOne(HistActivity activity) {
		this.activity = activity;
	}
	
    /**
     * Cancelling both closes the dialog and runs any cancel listener registered on it.
     */
    public final void onClick(DialogInterface dialog, int id) {
    			dialog.cancel();
		}
    }
