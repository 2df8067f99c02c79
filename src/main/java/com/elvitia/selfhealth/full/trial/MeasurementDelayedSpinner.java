/*
 * Waits half a second on its own thread, then posts MeasurementSpinnerRestore to the measurement
 * screen's handler.
 */
package com.elvitia.selfhealth.full.trial;

final class MeasurementDelayedSpinner implements Runnable {

	Measurement measurement;
	
	MeasurementDelayedSpinner(Measurement measurement) {
		this.measurement = measurement;
	}
	
	public final void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			// An interrupt only prints a trace; the restore is still posted.
			e.printStackTrace();
		}
		measurement.handler.post(new MeasurementSpinnerRestore(this));
	}
}
