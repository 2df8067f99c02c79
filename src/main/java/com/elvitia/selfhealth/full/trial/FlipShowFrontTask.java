package com.elvitia.selfhealth.full.trial;

final class FlipShowFrontTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    FlipShowFrontTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Rotates the frame 90 degrees, then flips the flag; updateSpeechState runs after the
        // flip, so it sees the new value.
        RbwInfo.rotateFrame(this.listener.info, 90.0F);
        this.listener.info.showSpeechOff = !this.listener.info.showSpeechOff;
        RbwInfo.updateSpeechState(this.listener.info);
    }
}
