package com.elvitia.selfhealth.full.trial;

final class ModeTwoSwitchTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    ModeTwoSwitchTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Flips the pressed unit button, clears its flag, sets format 2 and redraws the unit view.
        RbwInfo.rotateUnitButtons(this.listener.activity);
        this.listener.activity.showUsImp = false;
        this.listener.activity.format = 2;
        this.listener.activity.updateUnitView(this.listener.activity.format);
    }
}
