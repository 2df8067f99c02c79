/*
 * Applies a choice on weightStSpinner to a Measurement, following the same steps as the height
 * listener. It parses the text into the field for the current format and writes the record at
 * spinItemPos unless initializing. It then re-evaluates the calculate button, saves the position
 * and calls Measurement.afterWeightChanged.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.widget.AdapterView;

final class WeightUnitListener implements AdapterView.OnItemSelectedListener {

	WeightUnitListener(Measurement measurement) {
		this.measurement = measurement;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		int count = measurement.spinItemPos;

		try {
			// Position 0 counts as no choice, and the call does nothing.
			if (pos > 0) {
				if (measurement.weightStSpinner.getSelectedItem().toString().length() > 0) {
					switch (measurement.format) {
						case 0:
							// Format 0 also re-reads the grams spinner, so weightDouble is
							// recomputed from the current grams; only the kilogram value is
							// written to the record.
							measurement.weightKg = Integer.parseInt(measurement.weightStSpinner.getSelectedItem().toString());
							measurement.weightGrams = Integer.parseInt(measurement.weightLbsSpinner.getSelectedItem().toString());

							// During initialization, fields are set, but the record, weightDouble
							// and analytics are not updated.
							if (!measurement.initializing) {
								measurement.weightDouble = measurement.computeWeight(measurement.weightGrams);

								measurement.records[count]
										.setWeightKg(measurement.weightKg);

								measurement.analyticsTracker.trackEvent(
										"Measurements",
										"Weight Kilos: "
												+ Integer.toString(measurement.weightKg),
										"selected", 5);
							}
							break;
						case 1:
							measurement.weightStone = Integer.parseInt(measurement.weightStSpinner.getSelectedItem().toString());
							if (!measurement.initializing) {
								measurement.records[count]
										.setStone(measurement.weightStone);
								measurement.analyticsTracker.trackEvent("Measurements", "Weight stones: " + Integer.toString(measurement.weightStone), "selected", 5);
							}
							break;
						case 2:
							measurement.usaWeightLbs = Integer.parseInt(measurement.weightStSpinner.getSelectedItem().toString());
							if (!measurement.initializing) {
								measurement.records[count]
										.setUsaWeightLbs(measurement.usaWeightLbs);
								measurement.analyticsTracker.trackEvent("Measurements", "Weight USA Lbs: " + Integer.toString(measurement.usaWeightLbs), "selected", 5);
							}
							break;
					}

					// The calculate button is enabled only once every required spinner has a selection.
					switch (measurement.genderFlag) {
						// Gender 0 needs height, waist, neck and wrist; gender 1 adds hip. For
						// example, gender 1 with every spinner chosen but hip still at 0 disables
						// the button.
						case 0:
							if (measurement.heightFtSpinner.getSelectedItemPosition() > 0 &&
									measurement.waistSpinner.getSelectedItemPosition() > 0 &&
									measurement.neckSpinner.getSelectedItemPosition() > 0 &&
									measurement.wristSpinner.getSelectedItemPosition() > 0 &&
									measurement.weightStSpinner.getSelectedItemPosition() > 0 &&
									pos > 0) {
								measurement.calculateButton.setEnabled(true);
							} else {
								measurement.calculateButton.setEnabled(false);
							}
							break;
						case 1:
							if (measurement.heightFtSpinner.getSelectedItemPosition() > 0 &&
									measurement.waistSpinner.getSelectedItemPosition() > 0 &&
									measurement.neckSpinner.getSelectedItemPosition() > 0 &&
									measurement.hipSpinner.getSelectedItemPosition() > 0 &&
									measurement.wristSpinner.getSelectedItemPosition() > 0 &&
									measurement.weightStSpinner.getSelectedItemPosition() > 0 &&
									pos > 0) {
								measurement.calculateButton.setEnabled(true);
							} else {
								measurement.calculateButton.setEnabled(false);
							}
							break;
					}
				}

				// Runs even when the item text is empty, so stkgSpinPos is kept whenever the
				// position is above 0.
				measurement.stkgSpinPos = measurement.weightStSpinner.getSelectedItemPosition();
				Measurement.afterWeightChanged(measurement);
			}
		} catch (IndexOutOfBoundsException e) {
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		// Resets to position 0, which onItemSelected ignores.
		measurement.weightStSpinner.setSelection(0);
	}

	final Measurement measurement;
}
