/*
 * Runs on the activity's handler and refills the PersonalDetails form from saved fields. A named
 * user with a stored record is loaded through loadRecord. A named user without a record gets the
 * multi-user form rebuilt from userName, userAge, genderFlag and formatFlag. With no name, a user
 * who entered an age gets the single-user selections back.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class LayoutRestorer implements Runnable {

	LayoutRestorer(DelayedLayoutRestorer task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// initViews() runs first, before any view field below is used.
		task.personalDetails.initViews();
		if (task.personalDetails.userName != null) {
			if (task.personalDetails.recordExists(task.personalDetails.userName)) {
				task.personalDetails.loadRecord(task.personalDetails.userName, task.personalDetails.formatFlag);
			} else if (task.personalDetails.nameEntered) {
				task.personalDetails.detailsTable.setVisibility(View.VISIBLE);
				task.personalDetails.nameField.setText(task.personalDetails.userName);
				// userAge is used directly as the spinner position.
				task.personalDetails.ageSpinner.setSelection(task.personalDetails.userAge);
				task.personalDetails.genderSpinner.setSelection(task.personalDetails.genderFlag);
				task.personalDetails.formatSpinner.setSelection(task.personalDetails.formatFlag);
				task.personalDetails.enterBtn.setVisibility(View.VISIBLE);
				task.personalDetails.singleUserBtn.setVisibility(View.GONE);
				task.personalDetails.multiUserBtn.setVisibility(View.VISIBLE);
			}
		} else if (task.personalDetails.ageEntered) {
			task.personalDetails.ageSpinner.setSelection(task.personalDetails.userAge);
			task.personalDetails.genderSpinner.setSelection(task.personalDetails.genderFlag);
			task.personalDetails.formatSpinner.setSelection(task.personalDetails.formatFlag);
			task.personalDetails.enterBtn.setVisibility(View.VISIBLE);
			task.personalDetails.singleUserBtn.setVisibility(View.VISIBLE);
			task.personalDetails.multiUserBtn.setVisibility(View.GONE);
		}
	}

	final DelayedLayoutRestorer task;
}
