package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the online health resource chosen on SelfDiagnosis; the extra "URL" is its index in
 * the onlineurls array.
 */
public class HealthOnline extends Activity {

	ProgressDialog progressDialog = null;

	WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		webView = new WebView(this);
		setContentView(webView);

		String[] urls = getResources().getStringArray(R.array.onlineurls);
		int index = getIntent().getIntExtra("URL", 0);

		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
		webView.setWebViewClient(new OnlineWebViewClient(this, new AlertDialog.Builder(this).create()));
		webView.loadUrl(urls[index]);
	}
}
