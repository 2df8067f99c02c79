/*
 * Keeps HealthOnline's web navigation inside the given WebView. It dismisses the online progress
 * dialog once a page finishes and reports load errors through the supplied AlertDialog.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OnlineWebViewClient extends WebViewClient {
	final HealthOnline online;
	final AlertDialog dialog;

	OnlineWebViewClient(HealthOnline p_caller, AlertDialog p_dialog) {
		online = p_caller;
		dialog = p_dialog;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps links in this view instead of handing them
		// to another app.
		view.loadUrl(url);
		return true;
	}

    
    @Override
	public final void onPageFinished(WebView view, String url) {
    
         if ( online.progressDialog.isShowing() ) {
         online.progressDialog.dismiss();
         }
    
    }
	
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
		
		dialog.setTitle("Error");
		dialog.setMessage(description);
		dialog.setButton("OK", new ErrorDialogOkListener(this));
		dialog.show();
	}
}
