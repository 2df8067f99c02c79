/*
 * Posted by the UK button: rotates the unit button, then clears ukActive, which
 * MeasurementClickListener set just before posting.
 */
package com.elvitia.selfhealth.full.trial;

final class ResetUkFlagTask implements Runnable {
    final MeasurementClickListener listener;

    ResetUkFlagTask(MeasurementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Measurement.rotateUnitButton(listener.measurement);
        listener.measurement.ukActive = false;
    }
}
