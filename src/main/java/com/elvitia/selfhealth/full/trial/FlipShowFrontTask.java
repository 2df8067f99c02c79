package com.elvitia.selfhealth.full.trial;

final class FlipShowFrontTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    FlipShowFrontTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Rotates the frame 90 degrees, then flips the flag; speakWeightTableInfo runs after the
        // flip, so it sees the new value.
        RbwInfo.rotateSpeechButton(this.listener.activity, 90.0F);
        this.listener.activity.showSpeechOff = !this.listener.activity.showSpeechOff;
        RbwInfo.speakWeightTableInfo(this.listener.activity);
    }
}
