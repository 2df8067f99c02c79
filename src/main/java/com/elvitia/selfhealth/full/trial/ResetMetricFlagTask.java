/*
 * Posted by the metric button: rotates the unit button, then clears metricActive, which
 * MeasurementClickListener set just before posting.
 */
package com.elvitia.selfhealth.full.trial;

final class ResetMetricFlagTask implements Runnable {
    final MeasurementClickListener listener;

    ResetMetricFlagTask(MeasurementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Measurement.rotateUnitButton(listener.measurement);
        listener.measurement.metricActive = false;
    }
}
