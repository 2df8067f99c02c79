package com.elvitia.selfhealth.full.trial;

final class ModeZeroSwitchTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    ModeZeroSwitchTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Clears every unit flag first, then sets format 0 and redraws the unit view with it.
        RbwInfo.clearUnitFlags(this.listener.info);
        this.listener.info.showMetricUnit = false;
        this.listener.info.format = 0;
        this.listener.info.updateUnitView(this.listener.info.format);
    }
}
