/*
 * Runs on calculator.handler after a speech button tap while speech is off: it turns the icon by
 * 90 degrees, flips speechOff to false, then calls ActivityCalculator.startSpeech.
 */
package com.elvitia.selfhealth.full.trial;

final class SpeechOffStartTask implements Runnable {

    final ButtonClickListener buttonListener;

    SpeechOffStartTask(ButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public final void run() {

        ActivityCalculator.rotateSpeechIcon(buttonListener.calculator, 90.0F);

        buttonListener.calculator.speechOff = !buttonListener.calculator.speechOff;
        ActivityCalculator.startSpeech(buttonListener.calculator);

    }
}
