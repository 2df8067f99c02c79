package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Test helper: the screens open one another with startActivityIfNeeded, which Robolectric does
 * not record; this hands such a start to startActivity, so getNextStartedActivity() sees it.
 */
@Implements(Activity.class)
public class StartRecordingShadowActivity extends ShadowActivity {

	@RealObject
	private Activity activity;

	@Implementation
	protected boolean startActivityIfNeeded(Intent intent, int requestCode) {
		activity.startActivity(intent);
		return true;
	}
}
