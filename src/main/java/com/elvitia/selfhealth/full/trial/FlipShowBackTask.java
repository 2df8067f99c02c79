/*
 * Rotates the speech button by -90 degrees, toggles showSpeechOff, and stops output on the
 * activity's text-to-speech instance.
 */
package com.elvitia.selfhealth.full.trial;

final class FlipShowBackTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    FlipShowBackTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        RbwInfo.rotateSpeechButton(this.listener.activity, -90.0F);
        this.listener.activity.showSpeechOff = !this.listener.activity.showSpeechOff;
        this.listener.activity.tts.stop();
    }
}
