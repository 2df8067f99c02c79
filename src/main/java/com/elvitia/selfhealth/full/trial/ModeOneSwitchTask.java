package com.elvitia.selfhealth.full.trial;

final class ModeOneSwitchTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    ModeOneSwitchTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Clears every unit flag first, then sets format 1 and redraws the unit view with it.
        RbwInfo.clearUnitFlags(this.listener.info);
        this.listener.info.showUkImp = false;
        this.listener.info.format = 1;
        this.listener.info.updateUnitView(this.listener.info.format);
    }
}
