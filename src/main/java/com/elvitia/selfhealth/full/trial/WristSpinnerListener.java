/*
 * Applies a wrist spinner choice to Measurement. The item text is parsed into wristCm for format 0
 * or wristIns for formats 1 and 2. Once initializing is over, the value is also written into the
 * current record and logged. The calculate button is enabled only when height, weight, waist, neck
 * and wrist are all above position 0, and for genderFlag 1 the hip spinner must be too. Any
 * selection above 0 finishes by storing the position and calling onWristSelected; position 0 does
 * nothing.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.widget.AdapterView;

final class WristSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Measurement measurement;

    WristSpinnerListener(Measurement measurement) {
        this.measurement = measurement;
    }

    /**
	* On selecting a spinner item
	*/
    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int pos, long id) {

        // An index past the end of records stops the handler here, so wristSpinPos is not updated
        // and onWristSelected is not called.
        try {
            if (pos > 0) {
                // An empty item text skips the parse and the button check, while the position is
                // still stored and the callback still runs.
                if (measurement.wristSpinner.getSelectedItem().toString().length() > 0) {
                    // spinItemPos picks the record from the name spinner that receives the wrist
                    // value below.
                    int itemIndex = measurement.spinItemPos;
                    switch (measurement.format) {
                        case 0:
                            measurement.wristCm = Integer.parseInt(
                                    measurement.wristSpinner.getSelectedItem().toString());
                            // While initializing only the screen field is set; no record write or
                            // analytics event happens.
                            if (!measurement.initializing) {
                                measurement.records[itemIndex].setWristCm(measurement.wristCm);
                                measurement.analyticsTracker.trackEvent("Measurements",
                                        "Wrist Cm: " + Integer.toString(measurement.wristCm), "selected", 5);
                            }
                            break;
                        // Imperial and US share the inch field and the record's inch setter.
                        case 1:
                        case 2:
                            measurement.wristIns = Integer.parseInt(
                                    measurement.wristSpinner.getSelectedItem().toString());
                            if (!measurement.initializing) {
                                measurement.records[itemIndex].setWristIns(measurement.wristIns);
                                measurement.analyticsTracker.trackEvent("Measurements",
                                        "Wrist Ins: " + Integer.toString(measurement.wristIns), "selected", 5);
                            }
                            break;
                    }
                    // A genderFlag outside 0 and 1 leaves the button as it was.
                    switch (measurement.genderFlag) {
                        case 0:
                            measurement.calculateButton.setEnabled(
                                    measurement.heightFtSpinner.getSelectedItemPosition() > 0 &&
                                            measurement.weightStSpinner.getSelectedItemPosition() > 0 &&
                                            measurement.waistSpinner.getSelectedItemPosition() > 0 &&
                                            measurement.neckSpinner.getSelectedItemPosition() > 0 &&
                                            measurement.wristSpinner.getSelectedItemPosition() > 0 &&
                                            pos > 0
                            );
                            break;
                        // The same check with the hip spinner added.
                        case 1:
                            measurement.calculateButton.setEnabled(
                                    measurement.heightFtSpinner.getSelectedItemPosition() > 0 &&
                                            measurement.weightStSpinner.getSelectedItemPosition() > 0 &&
                                            measurement.waistSpinner.getSelectedItemPosition() > 0 &&
                                            measurement.neckSpinner.getSelectedItemPosition() > 0 &&
                                            measurement.hipSpinner.getSelectedItemPosition() > 0 &&
                                            measurement.wristSpinner.getSelectedItemPosition() > 0 &&
                                            pos > 0
                            );
                            break;
                    }
                }
                // Taken from the spinner after the update, equal to pos on this path.
                measurement.wristSpinPos = measurement.wristSpinner.getSelectedItemPosition();
                measurement.onWristSelected();
            }
        } catch (IndexOutOfBoundsException ignored) {}
    }

    /**
	* Default selection, zero index item
	*/
    @Override
    public final void onNothingSelected(AdapterView adapterview) {
        // Falls back to position 0, which onItemSelected ignores.
        measurement.wristSpinner.setSelection(0);
    }
}
