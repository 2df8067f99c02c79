package com.elvitia.selfhealth.full.trial;

final class BmiSpeechOffButtonDisableTask implements Runnable {
     final BmiClickListener clickListener;

    BmiSpeechOffButtonDisableTask(BmiClickListener listener) {
        clickListener = listener;
    }

    /**
     * Calls rotateSpeechButton with -90 and flips speechToggle. Speech is stopped only if speakOnInit was
     * set, and clearing the flag keeps a repeat from stopping it again.
     */
    @Override
    public final void run() {
        BmiInfo.rotateSpeechButton(clickListener.info, -90.0F);
        clickListener.info.speechToggle = !clickListener.info.speechToggle;
        if (clickListener.info.speakOnInit) {
            clickListener.info.tts.stop();
            clickListener.info.speakOnInit = false;
        }
    }
}
