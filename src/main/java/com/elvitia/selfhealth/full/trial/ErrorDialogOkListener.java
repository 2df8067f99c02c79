/*
 * OK-button handler for the web view error dialog. A click returns without any action, leaving
 * only the dialog's default dismissal.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
	final OnlineWebViewClient client;
	
	ErrorDialogOkListener(OnlineWebViewClient caller){
		client = caller;
	}

	public final void onClick(DialogInterface dialog, int which) {
		
		return;
	}
}
