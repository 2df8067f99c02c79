/*
 * Moves the screen's view flipper to the next page, sliding the new page in from the right and the
 * old one out to the left.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class MeasurementNextFlipClickListener implements View.OnClickListener {
    final Measurement measurement;

    MeasurementNextFlipClickListener(Measurement measurement) {
        this.measurement = measurement;
    }

	/**
     * Flip right animation
     */
    @Override
    public final void onClick(View view) {
        // Both animations are set before showNext, since the flipper uses them when it switches.
        measurement.flipper.setInAnimation(Measurement.inFromRightAnimation());
        measurement.flipper.setOutAnimation(Measurement.outToLeftAnimation());
        measurement.flipper.showNext();
    }
}
