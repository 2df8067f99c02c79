/*
 * Reacts to a new entry in HistActivity's name spinner. It records the chosen name and position,
 * looks up the name's format and date count, and picks a refresh path based on how many dates
 * exist. In every case the spinner regains focus, and the changed name and position are committed
 * to the activity's private preferences.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class ChangedNameSelectionListener implements AdapterView.OnItemSelectedListener {

	final HistActivity activity;
	
	ChangedNameSelectionListener(HistActivity p_activity) {
		activity = p_activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int nn, long id) {
		try {
			// A selection equal to the current position, or one arriving while firstRun is set,
			// skips all reloading but still reaches the preference write below.
			if (activity.spinNamePos != nn && !activity.firstRun) {
				activity.spinNamePos = nn;
				activity.histName = activity.nameSpinner.getSelectedItem().toString();
				activity.changedName = activity.histName;
				activity.changedNamePos = nn;
				activity.histFormat = activity.getFormatForName(activity.histName);
    		
				if (activity.savedPos == activity.spinNamePos) {
					if (!activity.newUser) {
						activity.datesRetrieved = activity.getDateCountForName(activity.histName,activity.histFormat);
						// More than one date refreshes the full history and exactly one loads that
						// single record. Zero hides the date spinner and fills the fields from
						// saved values.
						if (activity.datesRetrieved > 1) {
							activity.refreshHistory();
						} else if(activity.datesRetrieved == 1){
							activity.refreshHistoryFromName();
						}
						else {
							activity.dateSpinner.setVisibility(View.INVISIBLE);
							activity.loadEntryFields(activity.histFormat);
							activity.restoreSavedFields(activity.histFormat);
							activity.updateDiffTextsStep(activity.histFormat);
						}
					} else {
						activity.dateSpinner.setVisibility(View.INVISIBLE);
						activity.loadEntryFields(activity.histFormat);
						activity.restoreSavedFields(activity.histFormat);
						activity.updateDiffTextsStep(activity.histFormat);
						}
					} else {
					
					// When the selection differs from savedPos, the same date counts choose the
					// newest, latest or restored-record path instead.
					activity.spinNamePos = nn;
					activity.histName = activity.nameSpinner.getSelectedItem().toString();
					activity.changedName = activity.histName;
					activity.changedNamePos = nn;
					int nameCount = activity.getDateCountForName(activity.histName, activity.histFormat);
					activity.datesRetrieved = nameCount;
					if (nameCount > 1) {
						activity.refreshHistoryNewest();
					} else if(nameCount == 1){
						activity.refreshHistoryLatest();
					} else {
						activity.dateSpinner.setVisibility(View.INVISIBLE);
						activity.restoreSelectedRecord();
						activity.updateDiffTexts(activity.histFormat);
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// Ignore this error.
		}
		activity.nameSpinner.setFocusable(true);
		activity.nameSpinner.requestFocus();
		// These prefs are written even when the selection was skipped or an index error was
		// swallowed, so they keep the last accepted name and position.
		SharedPreferences savePrefs = activity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor changedNameEditor = savePrefs.edit();
		changedNameEditor.putString("CHANGEDNAME", activity.changedName);
		changedNameEditor.putInt("CHANGEDNAMEPOS", activity.changedNamePos);
		changedNameEditor.commit();
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
