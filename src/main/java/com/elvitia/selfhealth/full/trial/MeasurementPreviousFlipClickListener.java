/*
 * Moves the view flipper back to the previous page, sliding the new page in from the left and the
 * old one out to the right.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class MeasurementPreviousFlipClickListener implements View.OnClickListener {
    final Measurement measurement;

    MeasurementPreviousFlipClickListener(Measurement measurement) {
        this.measurement = measurement;
    }

	/**
     * Flip left animation
     */
    @Override
    public final void onClick(View view) {
        // Set before showPrevious so this switch uses the leftward animations rather than any left
        // over from a forward flip.
        measurement.flipper.setInAnimation(Measurement.inFromLeftAnimation());
        measurement.flipper.setOutAnimation(Measurement.outToRightAnimation());
        measurement.flipper.showPrevious();
    }
}
