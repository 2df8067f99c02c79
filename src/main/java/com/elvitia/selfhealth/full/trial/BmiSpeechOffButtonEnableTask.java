package com.elvitia.selfhealth.full.trial;

final class BmiSpeechOffButtonEnableTask implements Runnable {
     final BmiClickListener clickListener;

    BmiSpeechOffButtonEnableTask(BmiClickListener listener) {
        clickListener = listener;
    }

    /**
     * Calls rotateSpeechButton with 90, flips speechToggle, calls postSpeech and marks speakOnInit so a
     * later disable stops the speech.
     */
    @Override
    public final void run() {
        BmiInfo.rotateSpeechButton(clickListener.info, 90.0F);
        clickListener.info.speechToggle = !clickListener.info.speechToggle;
        BmiInfo.postSpeech(clickListener.info);
        clickListener.info.speakOnInit = true;
    }
}
