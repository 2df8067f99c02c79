/*
 * Posted speech task: turns the speech button back by 90 degrees, toggles speechOn and stops any
 * speech in progress on tts.
 */
package com.elvitia.selfhealth.full.trial;

final class SpeechOffFlipBackTask implements Runnable {
    final MeasurementClickListener listener;

    SpeechOffFlipBackTask(MeasurementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Measurement.rotateSpeechButton(listener.measurement, -90F);
        listener.measurement.speechOn = !listener.measurement.speechOn;
        listener.measurement.tts.stop();
    }
}
