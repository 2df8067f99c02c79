/*
 * Applies a choice on weightLbsSpinner to a Measurement. Format 0 parses it as grams and
 * recomputes weightDouble; format 1 parses it as pounds. Each writes the record at spinItemPos
 * unless initializing, then the position is saved and Measurement.afterWeightGramsChanged is
 * called.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.widget.AdapterView;

final class WeightGrammesListener implements AdapterView.OnItemSelectedListener {

	WeightGrammesListener(Measurement measurement) {
		this.measurement = measurement;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		int count = measurement.spinItemPos;
		try {
			// There is no position-0 guard here, so position 0 is parsed too. Any format other
			// than 0 or 1 updates no field but still saves the position.
			switch (measurement.format) {
				case 0:
					measurement.weightGrams = Integer.parseInt(measurement.weightLbsSpinner.getSelectedItem().toString());
					if (!measurement.initializing) {
						// weightDouble is recomputed only outside initialization.
						measurement.weightDouble = measurement.computeWeight(measurement.weightGrams);

						measurement.records[count].setWeightGrams(measurement.weightGrams);

						measurement.analyticsTracker.trackEvent("Measurements", " Weight grammes: " + Integer.toString(measurement.weightGrams), "selected", 5);
					}
					break;
				case 1:
					measurement.weightPounds = Integer.parseInt(measurement.weightLbsSpinner.getSelectedItem().toString());
					if (!measurement.initializing) {
						measurement.records[count].setPounds(measurement.weightPounds);

						measurement.analyticsTracker.trackEvent("Measurements", " Weight lbs: " + Integer.toString(measurement.weightPounds), "selected", 5);
					}
					break;
			}

			measurement.lbsGmsSpinPos = measurement.weightLbsSpinner.getSelectedItemPosition();
			Measurement.afterWeightGramsChanged(measurement);
		} catch (IndexOutOfBoundsException e) {
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		measurement.weightLbsSpinner.setSelection(0);
	}

	final Measurement measurement;
}
