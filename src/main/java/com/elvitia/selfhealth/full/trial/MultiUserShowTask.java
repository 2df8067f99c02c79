/*
 * Opens the multi-user section: slides the layout by 90 and flips sectionSpeechOn, so the next
 * click posts the hide task. It then shows the details table, copies the typed name into userName
 * and leaves single-user mode.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class MultiUserShowTask implements Runnable {

	MultiUserShowTask(UserTypeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		PersonalDetails.slideLayout(clickListener.personalDetails,
				90);
		clickListener.personalDetails.sectionSpeechOn =
				!clickListener.personalDetails.sectionSpeechOn;
		clickListener.personalDetails.detailsTable.setVisibility(View.VISIBLE);
		clickListener.personalDetails.userName =
				clickListener.personalDetails.nameField.getText().toString();
		// Enter appears only when both a name and an age are present; otherwise Enter, Reset and
		// Delete are hidden together.
		if (clickListener.personalDetails.nameField.getText().length() > 0 &&
				clickListener.personalDetails.ageSpinner.getSelectedItemPosition() > 0) {
			clickListener.personalDetails.enterBtn.setVisibility(View.VISIBLE);
		} else {
			clickListener.personalDetails.enterBtn.setVisibility(View.GONE);
			clickListener.personalDetails.resetBtn.setVisibility(View.GONE);
			clickListener.personalDetails.deleteBtn.setVisibility(View.GONE);
		}
		clickListener.personalDetails.singleUser = false;
	}

	final UserTypeClickListener clickListener;
}
