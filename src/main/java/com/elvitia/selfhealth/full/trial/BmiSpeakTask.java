/*
 * Speaks graphText and then infoText. QUEUE_FLUSH drops anything already queued, and QUEUE_ADD
 * appends the second text so the two play in order.
 */
package com.elvitia.selfhealth.full.trial;

import android.speech.tts.TextToSpeech;


final class BmiSpeakTask implements Runnable {
    final BmiInfo info;

    BmiSpeakTask(BmiInfo bmiinfo) {
        info = bmiinfo;
    }

    @Override
    public final void run() {
        info.tts.speak(BmiInfo.graphText, TextToSpeech.QUEUE_FLUSH, null);
        info.tts.speak(BmiInfo.infoText, TextToSpeech.QUEUE_ADD, null);
    }
}
