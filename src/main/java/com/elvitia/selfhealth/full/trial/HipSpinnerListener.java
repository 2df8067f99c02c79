/*
 * Applies a hip spinner choice to Measurement. The item text is parsed as a whole number into
 * hipCm for format 0 or hipIns for formats 1 and 2. Once initializing is over, the value is also
 * written into the current record and logged. When genderFlag is 1, the calculate button is
 * enabled only if the height, weight, wrist, waist, neck and hip spinners all sit above position
 * 0. Any selection above 0 then stores the position and calls onHipSelected; position 0 does
 * nothing.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.widget.AdapterView;

final class HipSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Measurement measurement;

    HipSpinnerListener(Measurement measurement) {
        this.measurement = measurement;
    }

    /**
	* On selecting a spinner item
	*/
    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int pos, long id) {

        // An index past the end of records ends the handler here, so the position update and
        // onHipSelected are skipped.
        try {
            if (pos > 0) {
                if (measurement.hipSpinner.getSelectedItem().toString().length() > 0) {
                    // The record written below is the one at spinItemPos, the entry chosen in the
                    // name spinner.
                    int itemIndex = measurement.spinItemPos;
                    switch (measurement.format) {
                        case 0:
                            measurement.hipCm = Integer.parseInt(
                                    measurement.hipSpinner.getSelectedItem().toString());
                            if (!measurement.initializing) {
                                measurement.records[itemIndex].setHipCm(measurement.hipCm);
                                measurement.analyticsTracker.trackEvent("Measurements",
                                        "Hip Cm: " + Integer.toString(measurement.hipCm), "selected", 5);
                            }
                            break;
                        // Imperial and US share the inch field and the record's inch setter.
                        case 1:
                        case 2:
                            measurement.hipIns = Integer.parseInt(
                                    measurement.hipSpinner.getSelectedItem().toString());
                            if (!measurement.initializing) {
                                measurement.records[itemIndex].setHipIns(measurement.hipIns);
                                measurement.analyticsTracker.trackEvent("Measurements",
                                        "Hip Ins: " + Integer.toString(measurement.hipIns), "selected", 5);
                            }
                            break;
                    }
                    // For any other genderFlag this listener leaves the button as it is.
                    if (measurement.genderFlag == 1) {
                        measurement.calculateButton.setEnabled(
                                measurement.heightFtSpinner.getSelectedItemPosition() > 0 &&
                                        measurement.weightStSpinner.getSelectedItemPosition() > 0 &&
                                        measurement.wristSpinner.getSelectedItemPosition() > 0 &&
                                        measurement.waistSpinner.getSelectedItemPosition() > 0 &&
                                        measurement.neckSpinner.getSelectedItemPosition() > 0 &&
                                        measurement.hipSpinner.getSelectedItemPosition() > 0 &&
                                        pos > 0
                        );
                    }
                }
                // Stored for every selection above 0, even when the item text is empty and no
                // value was parsed.
                measurement.hipSpinPos = measurement.hipSpinner.getSelectedItemPosition();
                measurement.onHipSelected();
            }
        } catch (IndexOutOfBoundsException ignored) {}
    }

    /**
	* Default selection, zero index item
	*/
    @Override
    public final void onNothingSelected(AdapterView adapterview) {
        // Puts the spinner back on position 0, which onItemSelected ignores.
        measurement.hipSpinner.setSelection(0);
    }
}
