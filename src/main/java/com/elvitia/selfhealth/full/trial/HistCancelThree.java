/*
 * Dialog button handler that cancels the pressed dialog, closing it and running any registered
 * cancel listener.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class HistCancelThree implements DialogInterface.OnClickListener {
	
	HistActivity activity;
	
	HistCancelThree(HistActivity activity) {
		this.activity = activity;
	}
	
    public final void onClick(DialogInterface dialog, int id) {
    			dialog.cancel();
    	}		
	}
