/*
 * Collapses the multi-user section: slides the layout by -90 and flips sectionSpeechOn, so the
 * next button click posts the show task. It then hides the details table and switches to
 * single-user mode, showing Enter and hiding Reset and Delete once an age is chosen.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class MultiUserHideTask implements Runnable {

	MultiUserHideTask(UserTypeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		PersonalDetails.slideLayout(clickListener.personalDetails,
				-90);
		clickListener.personalDetails.sectionSpeechOn =
				!clickListener.personalDetails.sectionSpeechOn;
		clickListener.personalDetails.detailsTable.setVisibility(View.GONE);
		clickListener.personalDetails.singleUser = true;
		if (clickListener.personalDetails.singleUser &&
				clickListener.personalDetails.ageSpinner.getSelectedItemPosition() > 0) {
			clickListener.personalDetails.enterBtn.setVisibility(View.VISIBLE);
			clickListener.personalDetails.resetBtn.setVisibility(View.GONE);
			clickListener.personalDetails.deleteBtn.setVisibility(View.GONE);
		}
	}

	final UserTypeClickListener clickListener;
}
