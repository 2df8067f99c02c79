/*
 * Confirms deletion of the shown history record. It reads the spinner's name and that name's
 * format, turns histDate into a key, deletes that record, reloads the name's history and copies
 * numDates into datesRetrieved.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class ReloadDialogConfirmListener implements
		DialogInterface.OnClickListener {

	final HistActivity activity;
	
	ReloadDialogConfirmListener(HistActivity p_activity) {
		activity = p_activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		
		activity.histName = activity.nameSpinner.getSelectedItem()
				.toString();
				activity.histFormat = activity.getFormatForName(activity.histName);
		activity.savedSelection = HistActivity.dateToKey(activity.histDate);
		activity.deleteRecord(activity.histName, activity.savedSelection);
		activity.reloadForName(activity.histName, activity.histFormat);
		activity.datesRetrieved = activity.numDates;
		
	}
}
