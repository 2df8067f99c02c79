/*
 * Performs the same restore as LayoutRestorer, run from DelayedStateRestorer: initViews() first,
 * then one of three paths. A named user with a stored record is loaded with loadRecord; a named
 * user without one gets a rebuilt multi-user form; when only an age was entered, the single-user
 * selections are restored.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class StateRestorer implements Runnable {

	StateRestorer(DelayedStateRestorer task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.personalDetails.initViews();
		if (task.personalDetails.userName != null) {
			if (task.personalDetails.recordExists(task.personalDetails.userName)) {
				task.personalDetails.loadRecord(task.personalDetails.userName, task.personalDetails.formatFlag);
			} else if (task.personalDetails.nameEntered) {
				task.personalDetails.detailsTable.setVisibility(View.VISIBLE);
				task.personalDetails.nameField.setText(task.personalDetails.userName);
				// userAge is lowered by 17 and stored back before selecting the spinner; for
				// example, 30 becomes position 13. The single-user branch below uses userAge
				// unchanged.
				task.personalDetails.userAge -= 17;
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

	final DelayedStateRestorer task;
}
