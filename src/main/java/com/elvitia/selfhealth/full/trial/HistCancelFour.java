/*
 * Dialog button handler that cancels the dialog it is attached to, which closes it and fires any
 * cancel listener.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class HistCancelFour implements DialogInterface.OnClickListener {
	
	HistActivity activity;
	
	HistCancelFour(HistActivity activity) {
		this.activity = activity;
	}
	
    public final void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
    	}		
	}
