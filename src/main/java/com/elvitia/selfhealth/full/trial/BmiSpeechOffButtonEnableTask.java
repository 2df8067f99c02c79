package com.elvitia.selfhealth.full.trial;

final class BmiSpeechOffButtonEnableTask implements Runnable {
     final BmiClickListener clickListener;

    BmiSpeechOffButtonEnableTask(BmiClickListener listener) {
        clickListener = listener;
    }

    /**
     * Calls access$1200 with 90, flips speechToggle, calls access$4500 and marks speakOnInit so a
     * later disable stops the speech.
     */
    @Override
    public final void run() {
        BmiInfo.access$1200(clickListener.info, 90.0F);
        clickListener.info.speechToggle = !clickListener.info.speechToggle;
        BmiInfo.access$4500(clickListener.info);
        clickListener.info.speakOnInit = true;
    }
}
