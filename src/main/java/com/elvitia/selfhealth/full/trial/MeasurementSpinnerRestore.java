/*
 * Runs on the measurement screen's handler after MeasurementDelayedSpinner's pause. It rebuilds
 * the views, then, for a new user with a name, puts back the saved selections of eight spinners. A
 * spinner is restored only if its changed flag is set and its saved position is above 0. Other
 * spinners keep whatever initViews gave them.
 */
package com.elvitia.selfhealth.full.trial;

final class MeasurementSpinnerRestore implements Runnable {
	
	MeasurementDelayedSpinner starter;
	
	MeasurementSpinnerRestore(MeasurementDelayedSpinner starter) {
		this.starter = starter;
	}

	public final void run() {
        // initViews runs first, so the selections below are applied after it and are not replaced
        // by it.
        starter.measurement.initViews();
            // Both conditions must hold; a null name skips every restore, even for a new user.
            if (starter.measurement.newUser && starter.measurement.name != null) {
            	if (starter.measurement.kgStSpinnerChanged) {
            		// A saved position of 0 is skipped; for example, a stkgSpinPos of 3 selects
            		// the fourth entry.
            		if (starter.measurement.stkgSpinPos > 0) {
            			starter.measurement.weightStSpinner.setSelection(starter.measurement.stkgSpinPos);
            		}
            	}
            	if (starter.measurement.lbGmsSpinnerChanged) {
            		if (starter.measurement.lbsGmsSpinPos > 0) {
            			starter.measurement.weightLbsSpinner.setSelection(starter.measurement.lbsGmsSpinPos);
            		}
            	}
            	if (starter.measurement.heightFtSpinnerChanged) {
            		if (starter.measurement.heightFtCmsSpinPos > 0) {
            			starter.measurement.heightFtSpinner.setSelection(starter.measurement.heightFtCmsSpinPos);
            		}
            	}
            	if (starter.measurement.heightInSpinnerChanged) {
            		if (starter.measurement.heightInsSpinPos > 0) {
            			// setSelection goes through the spinner's normal selection handling, so
            			// any item-selected listener on it may run again.
            			starter.measurement.heightInSpinner.setSelection(starter.measurement.heightInsSpinPos);
            		}
            	}
            	if (starter.measurement.waistSpinnerChanged) {
            		if (starter.measurement.waistSpinPos > 0)  {
            			starter.measurement.waistSpinner.setSelection(starter.measurement.waistSpinPos);
            		}
            	}
            	if (starter.measurement.neckSpinnerChanged) {
            		if (starter.measurement.neckSpinPos > 0) {
            			starter.measurement.neckSpinner.setSelection(starter.measurement.neckSpinPos);
            		}
            	}
            	if (starter.measurement.wristSpinnerChanged) {
            		if (starter.measurement.wristSpinPos > 0) {
            			starter.measurement.wristSpinner.setSelection(starter.measurement.wristSpinPos);
            		}
            	}
            	if (starter.measurement.hipSpinnerChanged) {
            		if (starter.measurement.hipSpinPos > 0) {
            			starter.measurement.hipSpinner.setSelection(starter.measurement.hipSpinPos);
            		}
            	}
            }
		}
	}
