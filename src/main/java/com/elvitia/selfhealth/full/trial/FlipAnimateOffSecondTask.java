/*
 * Turns the female table 90 degrees in mode 1 and clears femaleStandardFlag and showKiloWeight
 * after passing their old values on. It then shows only the female kilo table.
 */
package com.elvitia.selfhealth.full.trial;

final class FlipAnimateOffSecondTask implements Runnable {
    final RbwInfo info;

    FlipAnimateOffSecondTask(RbwInfo info) {
        this.info = info;
    }

    @Override
    public final void run() {
        float angle = 90.0F;
        RbwInfo.rotateFemaleTable(this.info, angle, 1, this.info.femaleStandardFlag);
        this.info.femaleStandardFlag = false;
        this.info.postFrameChange(this.info.showKiloWeight, 1);
        this.info.showKiloWeight = false;
        this.info.showFemaleKiloOnly();
    }
}
