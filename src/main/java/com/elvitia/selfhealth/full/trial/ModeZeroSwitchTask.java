package com.elvitia.selfhealth.full.trial;

final class ModeZeroSwitchTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    ModeZeroSwitchTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Flips the pressed unit button, clears its flag, sets format 0 and redraws the unit view.
        RbwInfo.rotateUnitButtons(this.listener.activity);
        this.listener.activity.showMetricUnit = false;
        this.listener.activity.format = 0;
        this.listener.activity.updateUnitView(this.listener.activity.format);
    }
}
