/*
 * Slides the layout by 90, flips sectionSpeechOn, shows the details table and sets singleUser to
 * false. userName is fixed to the literal "User" instead of the typed name.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class SingleUserShowTask implements Runnable {

	SingleUserShowTask(UserTypeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		PersonalDetails.slideLayout(clickListener.personalDetails,
				90);
		clickListener.personalDetails.sectionSpeechOn =
				!clickListener.personalDetails.sectionSpeechOn;
		clickListener.personalDetails.userName = "User";
		clickListener.personalDetails.detailsTable.setVisibility(View.VISIBLE);
		// Unlike MultiUserShowTask, a missing name or age hides only Enter; Reset and Delete keep
		// their visibility.
		if (clickListener.personalDetails.nameField.getText().length() > 0 &&
				clickListener.personalDetails.ageSpinner.getSelectedItemPosition() > 0) {
			clickListener.personalDetails.enterBtn.setVisibility(View.VISIBLE);
		} else {
			clickListener.personalDetails.enterBtn.setVisibility(View.GONE);
		}
		clickListener.personalDetails.singleUser = false;
	}

	final UserTypeClickListener clickListener;
}
