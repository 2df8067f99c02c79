package com.elvitia.selfhealth.full.trial;

final class FlipShowBackTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    FlipShowBackTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        RbwInfo.rotateFrame(this.listener.info, -90.0F);
        this.listener.info.showSpeechOff = !this.listener.info.showSpeechOff;
        // The reverse turn of -90 degrees flips the flag again and stops any speech in progress.
        this.listener.info.tts.stop();
    }
}
