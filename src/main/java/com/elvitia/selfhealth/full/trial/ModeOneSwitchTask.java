package com.elvitia.selfhealth.full.trial;

final class ModeOneSwitchTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    ModeOneSwitchTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Flips the pressed unit button, clears its flag, sets format 1 and redraws the unit view.
        RbwInfo.rotateUnitButtons(this.listener.activity);
        this.listener.activity.showUkImp = false;
        this.listener.activity.format = 1;
        this.listener.activity.updateUnitView(this.listener.activity.format);
    }
}
