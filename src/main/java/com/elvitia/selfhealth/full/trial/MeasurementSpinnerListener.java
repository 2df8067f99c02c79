/*
 * Handles selections in the Measurement screen's inches height spinner. It parses the chosen item
 * into heightIns, saves it into the current record unless the screen is initializing, then
 * notifies the screen.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.widget.AdapterView;

final class MeasurementSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

	Measurement measurement;

	MeasurementSpinnerListener(Measurement measurement) {
		this.measurement = measurement;
	}

	public final void onItemSelected(AdapterView parent, View v, int position, long id) {
		// Position 0 is ignored, so choosing the first entry leaves heightIns and the saved
		// position unchanged.
		if (position > 0) {
			try {
				if (measurement.heightInSpinner.getSelectedItem().toString().length() > 0) {
					int itemPos = measurement.spinItemPos;
					// For example, an item reading "7" sets heightIns to 7.
					measurement.heightIns = Integer.parseInt(measurement.heightInSpinner.getSelectedItem().toString());
					if(!measurement.initializing) {
						// An itemPos outside records throws an IndexOutOfBoundsException, which
						// the catch swallows, so the position save and onChange are skipped.
						measurement.records[itemPos].setHeightIns(measurement.heightIns);
						//Analytics tracking
						measurement.analyticsTracker.trackEvent("Measurements", "UK Height Ins: " + Integer.toString(measurement.heightIns), "selected", 5);
					}	
				}
				// An empty item text skips the parse but still records the position and calls
				// onChange.
				measurement.heightInsSpinPos = measurement.heightInSpinner.getSelectedItemPosition();
				measurement.onChange();
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}
	public final void onNothingSelected(AdapterView parent) {
		// With nothing selected, the spinner goes back to its first entry.
		measurement.heightInSpinner.setSelection(0);
	}
}
