/*
 * Handles picks in HistActivity's date spinner. For a new position it stores the selected date
 * text, then either reloads through onNameSelected or shows a toast, and afterwards focuses
 * bmiDiffText. The position and date text are then saved to private preferences, and clearing the
 * selection puts the spinner back on spinDatePos.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class DateSelectionListener implements AdapterView.OnItemSelectedListener {

	final HistActivity activity;

	DateSelectionListener(HistActivity p_activity) {
		activity = p_activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int mm, long id) {
		try {
			// spinDatePos prevents reacting twice to the same position, and firstRun suppresses
			// reloading during setup.
			if (activity.spinDatePos != mm && !activity.firstRun) {
				activity.spinDatePos = mm;
				activity.histDate = activity.dateSpinner.getSelectedItem().toString();
				// Position 0 shows the current-data toast, position 1 reloads and shows the history
				// toast, and higher positions reload through onNameSelected; dataBundle 8 with
				// bundleChanged always reloads.
				if (mm > 0) {
					if (mm == 1) {
						if  (activity.databundle == 8 && activity.bundleChanged){
							activity.onNameSelected();
							activity.spinDatePos = mm;
						}
						else {
							activity.onNameSelected();
							activity.showHistDisplayedToast();
						}
						// In this branch spinDatePos was just set to 1, so this test only passes
						// if onNameSelected changed it.
						if(activity.spinDatePos > 1 && activity.dateList == null) {
	   						activity.onNameSelected();
	   						activity.spinDatePos = mm;
	   					} 
						}
					else {
						activity.onNameSelected();
					}
					activity.spinDatePos = mm;
				} else {
					if (activity.databundle == 8 && activity.bundleChanged) {
						activity.onNameSelected();
						activity.spinDatePos = mm;
						activity.showHistDisplayedToast();
					} else {
						activity.showCurDisplayedToast();
						activity.spinDatePos = mm;
					}
				}
			}
			activity.bmiDiffText.setFocusable(true);
			activity.bmiDiffText.requestFocus();
		} catch (IndexOutOfBoundsException e) {
		
		// Ignore index out of bounds exception.
		}
		// changedDatePos is written on every callback, including repeats and skipped ones, so the
		// saved position follows the spinner.
		activity.changedDatePos = mm;
		SharedPreferences postAddPrefs = activity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor historyEditor = postAddPrefs.edit();
		historyEditor.putString("HISTDATE", activity.histDate);
		historyEditor.putInt("CHANGEDDATEPOS", activity.changedDatePos);
		historyEditor.commit();
	}

	public void onNothingSelected(AdapterView<?> parent) {
		activity.dateSpinner.setSelection(activity.spinDatePos);
	}
}
