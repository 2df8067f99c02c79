package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class ReloadDialogConfirmListener implements
		DialogInterface.OnClickListener {

	final HistActivity activity;
	
	ReloadDialogConfirmListener(HistActivity p_activity) {
		activity = p_activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		
		// Name and format are read again from the spinner at confirm time, so the delete targets
		// the current selection.
		activity.selectedName = activity.nameSpinner.getSelectedItem()
				.toString();
				activity.formatType = activity.getFormatForName(activity.selectedName);
		activity.savedSelection = HistActivity.dateToKey(activity.selectedDate);
		activity.deleteRecord(activity.selectedName, activity.savedSelection);
		// Reloads after the delete so the removed date no longer appears.
		activity.reloadForName(activity.selectedName, activity.formatType);
		
	}
}
