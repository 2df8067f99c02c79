/*
 * Routes clicks by view id. The back button logs an event and finishes the activity. The
 * single-user and multi-user buttons post a show or hide task to the handler, chosen by
 * sectionSpeechOn; each task flips that flag, so successive clicks alternate. Other ids do
 * nothing.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class UserTypeClickListener implements View.OnClickListener {

	UserTypeClickListener(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.mainbackbtn:
				personalDetails.tracker.trackEvent("clicks", "Personal Details Back Button", "clicked", 30);
				personalDetails.finish();
				break;
			case R.id.single_user:
				if (personalDetails.sectionSpeechOn) {
					personalDetails.handler.post(new SingleUserShowTask(this));
				} else {
					personalDetails.handler.post(new SingleUserHideTask(this));
				}

				// The analytics event is sent right after posting, before the posted task has run.
				personalDetails.tracker.trackEvent("clicks", "Single User Button", "clicked", 22);
				break;
			case R.id.multi_user:
				if (personalDetails.sectionSpeechOn) {
					personalDetails.handler.post(new MultiUserShowTask(this));
				} else {
					personalDetails.handler.post(new MultiUserHideTask(this));
				}

				personalDetails.tracker.trackEvent("clicks", "Multi User Button", "clicked", 22);
				break;
		}
	}

	final PersonalDetails personalDetails;
}
