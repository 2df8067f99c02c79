package com.elvitia.selfhealth.full.trial;

final class ModeTwoSwitchTask implements Runnable {
    final RbwInfoSpeechClickListener listener;

    ModeTwoSwitchTask(RbwInfoSpeechClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Clears every unit flag first, then sets format 2 and redraws the unit view with it.
        RbwInfo.clearUnitFlags(this.listener.info);
        this.listener.info.showUsImp = false;
        this.listener.info.format = 2;
        this.listener.info.updateUnitView(this.listener.info.format);
    }
}
