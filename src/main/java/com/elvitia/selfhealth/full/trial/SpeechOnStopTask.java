/*
 * Performs the same steps as SpeechOffStopTask: it turns the icon by -90 degrees, flips speechOff
 * from false to true and calls calculator.tts.stop() on calculator.handler.
 */
package com.elvitia.selfhealth.full.trial;

final class SpeechOnStopTask implements Runnable {

    final ButtonClickListener buttonListener;

    SpeechOnStopTask(ButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }


    @Override
    public final void run() {

        ActivityCalculator.rotateSpeechIcon(buttonListener.calculator, -90.0F);

        buttonListener.calculator.speechOff = !buttonListener.calculator.speechOff;
        buttonListener.calculator.tts.stop();
    }
}
