/*
 * Robolectric tests for the online resources: SelfDiagnosis starts HealthOnline with the index of
 * the checked resource, and HealthOnline loads that entry of the onlineurls array in its WebView.
 * The tests drive the WebView's client callbacks by hand to check that the progress dialog closes
 * when a page finishes and that a load error shows a dialog with the error text. Back on
 * SelfDiagnosis empties the cache directory and finishes.
 */
package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnlineHealthTest {

	@Test
	public void checkingAResourceStartsHealthOnlineWithItsIndex() {
		SelfDiagnosis diagnosis = Robolectric.buildActivity(SelfDiagnosis.class).setup().get();
		((RadioGroup) diagnosis.findViewById(R.id.resultRadioGrp)).check(R.id.radio3);
		Intent next = shadowOf(diagnosis).getNextStartedActivity();
		assertEquals(HealthOnline.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("URL", -1));
	}

	@Test
	public void healthOnlineLoadsTheChosenAddressAndClosesItsProgressWhenDone() {
		Intent intent = new Intent().putExtra("URL", 4);
		HealthOnline online = Robolectric.buildActivity(HealthOnline.class, intent).setup().get();
		// The expected address is read from the same resource array with the index sent in URL, so
		// the test does not depend on the array's contents.
		String expected = online.getResources().getStringArray(R.array.onlineurls)[4];
		assertEquals(expected, shadowOf(online.webView).getLastLoadedUrl());
		assertTrue(online.progressDialog.isShowing());
		// Robolectric does not load pages, so the client's onPageFinished is called directly to
		// simulate the end of the load.
		shadowOf(online.webView).getWebViewClient().onPageFinished(online.webView, expected);
		assertFalse(online.progressDialog.isShowing());
	}

	@Test
	public void aLoadErrorShowsTheErrorDialog() {
		HealthOnline online = Robolectric.buildActivity(HealthOnline.class, new Intent().putExtra("URL", 0))
				.setup().get();
		shadowOf(online.webView).getWebViewClient()
				.onReceivedError(online.webView, -2, "host not found", "https://www.nhs.uk/");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's message is the description passed to onReceivedError, as given.
		assertEquals("host not found", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void backEmptiesTheCacheAndCloses() throws Exception {
		SelfDiagnosis diagnosis = Robolectric.buildActivity(SelfDiagnosis.class).setup().get();
		// A file is created in the cache directory first, so its removal shows that back cleared
		// the cache.
		File cached = new File(diagnosis.getCacheDir(), "page.html");
		assertTrue(cached.createNewFile());
		diagnosis.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(cached.exists());
		assertTrue(diagnosis.isFinishing());
	}
}
