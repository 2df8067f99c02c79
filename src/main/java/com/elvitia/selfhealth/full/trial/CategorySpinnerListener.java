/*
 * Handles a choice in the name spinner, which selects an entry in measurement.records. The chosen
 * name is copied into name; then the record is loaded with the loader that matches its own stored
 * format, and setUnits is applied. A position above 0 marks an existing record as being edited.
 * When that position really changes, the loaded values are copied into the pending fields that
 * MeasurementClickListener compares against to decide bundleChanged. Position 0 clears
 * editingRecord and is reloaded on every selection. No record is loaded while initializing, and
 * each path ends by putting the activity spinner back on the stored activity and moving focus to
 * the weight spinner.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.widget.AdapterView;

final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final Measurement measurement;

    CategorySpinnerListener(Measurement measurement) {
        this.measurement = measurement;
    }

    /**
	* On clicking a spinner item
	*/
    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int pos, long id) {

        // An out-of-range index, for example a spinItemPos beyond the end of records, ends the
        // handler quietly, and any fields already set stay as they are.
        try {
            //if the spinner item is not the first one
            if (pos > 0) {
                //get the selected item name
                if (measurement.nameSpinner.getSelectedItem().toString().length() > 0)
                    measurement.name = measurement.nameSpinner.getSelectedItem().toString();

                if (measurement.spinItemPos != pos) { //and if item has changed
                    measurement.spinItemPos = pos; //update position
                    // editingRecord makes a later calculation compare against the pending values
                    // instead of the saved ones.
                    measurement.editingRecord = true;
                    // Makes the next activity selection clear this flag instead of pulling focus
                    // to the activity spinner.
                    measurement.suppressActivityFocus = true;
                    // The record's stored format, not the screen's, picks the loader below; a
                    // value outside 0 to 2 matches no case and loads nothing.
                    measurement.lastFormat = measurement.records[measurement.spinItemPos].getFormat();

                    // While initializing, only the position and flags change and no record is
                    // read.
                    if (!measurement.initializing) {
                        switch (measurement.lastFormat) {
                            case 0: //load the record for this item
                                measurement.loadRecord(measurement.spinItemPos);
                                measurement.setUnits(measurement.format);//set the units

                        /*
                         * Store the current values for comparison if exiting
                         * without updating the current item
                         */
                                measurement.pendingRatio = measurement.weightKg;
                                measurement.pendingWeightGrams = measurement.weightGrams;
                                measurement.pendingHeightCm = measurement.heightCm;
                                measurement.pendingWaistCm = measurement.waistCm;
                                measurement.pendingNeckCm = measurement.neckCm;
                                measurement.pendingHipCm = measurement.hipCm;
                                break;

                            case 1:
                                measurement.loadImperialRecord(measurement.spinItemPos);
                                measurement.setUnits(measurement.format);

                                // Imperial values have their own pending fields, except waist,
                                // neck and hip inches, which the US case shares.
                                measurement.pendingStone = measurement.weightStone;
                                measurement.pendingPounds = measurement.weightPounds;
                                measurement.pendingFeet = measurement.heightFeet;
                                measurement.pendingHeightIns = measurement.heightIns;
                                measurement.pendingWaistIns = measurement.waistIns;
                                measurement.pendingNeckIns = measurement.neckIns;
                                measurement.pendingHipIns = measurement.hipIns;
                                break;

                            case 2:
                                measurement.loadUsRecord(measurement.spinItemPos);
                                measurement.setUnits(measurement.format);

                                measurement.pendingUsaWeight = measurement.usaWeightLbs;
                                measurement.pendingUsaHeightIns = measurement.usaHeightIns;
                                measurement.pendingWaistIns = measurement.waistIns;
                                measurement.pendingNeckIns = measurement.neckIns;
                                measurement.pendingHipIns = measurement.hipIns;
                                break;
                        }
                    }
                }
                // Runs even when the same record was chosen again, so the activity spinner is set
                // to measurement.activity after every choice.
                measurement.activitySpinner.setSelection(measurement.activity);
                // Focus moves to the weight spinner after each record choice above 0.
                measurement.weightStSpinner.requestFocus();
            } else { //pos==0
                //get the selected item name
                if (measurement.nameSpinner.getSelectedItem().toString().length() > 0)
                    measurement.name = measurement.nameSpinner.getSelectedItem().toString();

                // Position 0 is stored and, outside initializing, reloaded on every selection,
                // with no check that it changed.
                measurement.spinItemPos = pos;
                // Cleared so a later calculation compares against the saved values rather than the
                // pending ones.
                measurement.editingRecord = false;
                measurement.lastFormat = measurement.records[measurement.spinItemPos].getFormat();

                if (!measurement.initializing) {
                    switch (measurement.lastFormat) {
                        case 0://load metric record
                            measurement.loadRecord(measurement.spinItemPos);
                            measurement.setUnits(measurement.format);
                            break;

                        case 1://load imperial record
                            measurement.loadImperialRecord(measurement.spinItemPos);
                            measurement.setUnits(measurement.format);
                            break;

                        case 2://load American record
                            measurement.loadUsRecord(measurement.spinItemPos);
                            measurement.setUnits(measurement.format);
                            break;
                    }
                }

                // Cleared rather than set here, so the activity selection after choosing position
                // 0 is free to take focus.
                measurement.suppressActivityFocus = false;
                measurement.activitySpinner.setSelection(measurement.activity);
                measurement.weightStSpinner.requestFocus();
            }
        } catch (IndexOutOfBoundsException ignored) {}
    }

    /**
	* Called when no item is selected.
	*/
    @Override
    public final void onNothingSelected(AdapterView adapterview) {}
}
