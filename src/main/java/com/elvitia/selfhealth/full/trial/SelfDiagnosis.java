/*
 * Screen with a radio group whose changes go to an ActivityTypeChangeListener. saveSelection
 * writes selectedIndex into outState under the single URL key. Pressing back tries to delete the
 * app's cache directory and its contents before the screen finishes.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import java.io.File;

public class SelfDiagnosis extends Activity {

	private static final String[] urlKeys = {
		"URL"};
	
	int selectedIndex = 0;
	
	int pendingIndex = -1;
	
	RadioGroup resultRadioGroup = null;
	
	Bundle savedState = new Bundle();
	
	Bundle outState = new Bundle();
	
	Resources resources = null;

	/**
	 * Deletes depth-first, so each directory is already empty when its own delete runs. The first
	 * child that cannot be deleted stops the walk and makes the method return false.
	 */
	private static boolean deleteRecursive(File dir) {
		boolean result = false;
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursive(new File(dir, children[i]));
				if (!success) {
					result = false;
					return result;
				}
			}
		}
		// Plain files and emptied directories both end here, so the result says whether this entry
		// itself was removed.
		result = dir.delete();
		return result;
	}
	
	private RadioGroup.OnCheckedChangeListener checkListener = new ActivityTypeChangeListener(this); 
	
	public final void saveSelection() {
		outState.putInt(urlKeys[0], selectedIndex);
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web_choice);
		
		// getLastNonConfigurationInstance returns what the previous instance handed over across a
		// configuration change, or null on a fresh start. That means savedState can be null here,
		// replacing the new Bundle.
		savedState = (Bundle)getLastNonConfigurationInstance();

		resources = getResources();

		resultRadioGroup = (RadioGroup) findViewById(R.id.resultRadioGrp);
		resultRadioGroup.setOnCheckedChangeListener(checkListener);
		resultRadioGroup.clearFocus();
		

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back empties the cache directory before finishing, and any failure there is ignored.
		// Back returns true; every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// clear the cache directory before leaving
			try {
				File cacheDirectory = getCacheDir();
				if (cacheDirectory != null) {
					if (cacheDirectory.isDirectory()) {
						// The cache directory itself is removed too, after its contents, and the
						// boolean result is ignored.
						deleteRecursive(cacheDirectory);
					}
				}
			} catch (Exception e) {
				// do nothing
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
