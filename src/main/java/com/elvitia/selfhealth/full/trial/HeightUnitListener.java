/*
 * Applies a height spinner choice to a Measurement. The selected text is parsed as an integer into
 * the field matching the current format, then copied into the record at spinItemPos unless the
 * screen is still initializing. Next, the calculate button is enabled or disabled based on the
 * other spinners. Finally the chosen position is saved and Measurement.afterHeightChanged is
 * called.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.widget.AdapterView;

final class HeightUnitListener implements AdapterView.OnItemSelectedListener {

	HeightUnitListener(Measurement measurement) {
		this.measurement = measurement;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The record index is read once, so every write in this call goes to the same record.
		int count = measurement.spinItemPos;

		try {
			// Position 0 is treated as no choice: nothing is parsed, saved or recalculated.
			if (pos > 0) {
				if (measurement.heightFtSpinner.getSelectedItem().toString().length() > 0) {
					switch (measurement.format) {
						case 0:
							measurement.heightCm = Integer.parseInt(measurement.heightFtSpinner.getSelectedItem().toString());
							// While initializing is true, only the field is set; there is no
							// record write and no analytics event.
							if (!measurement.initializing) {
								measurement.records[count].setHeightCm(measurement.heightCm);
								measurement.analyticsTracker.trackEvent("Measurements", "Height Cm: " + Integer.toString(measurement.heightCm), "selected", 5);
							}
							break;
						case 1:
							measurement.heightFeet = Integer.parseInt(measurement.heightFtSpinner.getSelectedItem().toString());
							if (!measurement.initializing) {
								measurement.records[count].setFeet(measurement.heightFeet);
								measurement.analyticsTracker.trackEvent("Measurements", "Height Ft: " + Integer.toString(measurement.heightFeet), "selected", 5);
							}
							break;
						case 2:
							measurement.usaHeightIns = Integer.parseInt(measurement.heightFtSpinner.getSelectedItem().toString());
							if (!measurement.initializing) {
								measurement.records[count].setUsaHeightIns(measurement.usaHeightIns);
								measurement.analyticsTracker.trackEvent("Measurements", "Height USA Ins: " + Integer.toString(measurement.usaHeightIns), "selected", 5);
							}
							break;
					}

					// The calculate button is enabled only once every required spinner has a selection.
					switch (measurement.genderFlag) {
						// Gender 0 needs weight, waist, neck and wrist; gender 1 also needs hip,
						// so with hip still at position 0 the button stays disabled. Any other
						// genderFlag, or any format other than 0 to 2, still reaches this check or
						// leaves the button as it was.
						case 0:
							if (measurement.weightStSpinner.getSelectedItemPosition() > 0 &&
									measurement.waistSpinner.getSelectedItemPosition() > 0 &&
									measurement.neckSpinner.getSelectedItemPosition() > 0 &&
									measurement.wristSpinner.getSelectedItemPosition() > 0 &&
									measurement.heightFtSpinner.getSelectedItemPosition() > 0 &&
									pos > 0) {
								measurement.calculateButton.setEnabled(true);
							} else {
								measurement.calculateButton.setEnabled(false);
							}
							break;
						case 1:
							if (measurement.weightStSpinner.getSelectedItemPosition() > 0 &&
									measurement.waistSpinner.getSelectedItemPosition() > 0 &&
									measurement.neckSpinner.getSelectedItemPosition() > 0 &&
									measurement.hipSpinner.getSelectedItemPosition() > 0 &&
									measurement.wristSpinner.getSelectedItemPosition() > 0 &&
									measurement.heightFtSpinner.getSelectedItemPosition() > 0 &&
									pos > 0) {
								measurement.calculateButton.setEnabled(true);
							} else {
								measurement.calculateButton.setEnabled(false);
							}
							break;
					}
				}
				// Also reached when the item text is empty, so the position is saved even if no
				// field was parsed.
				measurement.heightFtCmsSpinPos = measurement.heightFtSpinner.getSelectedItemPosition();
				Measurement.afterHeightChanged(measurement);
			}
		} catch (IndexOutOfBoundsException iobe) {
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		// Falls back to position 0, which onItemSelected then ignores.
		measurement.heightFtSpinner.setSelection(0);
	}

	final Measurement measurement;
}
