/*
 * Posted speech task: turns the speech button forward by 90 degrees and toggles speechOn, then
 * speaks the measurement guide with the new value already set.
 */
package com.elvitia.selfhealth.full.trial;

final class SpeechOffFlipForwardTask implements Runnable {
    final MeasurementClickListener listener;

    SpeechOffFlipForwardTask(MeasurementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Measurement.rotateSpeechButton(listener.measurement, 90.0F);
        listener.measurement.speechOn = !listener.measurement.speechOn;
        Measurement.speakMeasurementGuide(listener.measurement);
    }
}
