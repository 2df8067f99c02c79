/*
 * Posted by the US button: rotates the unit button, then clears usActive, which
 * MeasurementClickListener set just before posting.
 */
package com.elvitia.selfhealth.full.trial;

final class ResetUsFlagTask implements Runnable {
    final MeasurementClickListener listener;

    ResetUsFlagTask(MeasurementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Measurement.rotateUnitButton(listener.measurement);
        listener.measurement.usActive = false;
    }
}
