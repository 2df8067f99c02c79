/*
 * Turns the male table -90 degrees in mode 0 and sets maleStandardFlag and showKiloWeight after
 * passing their old values on. It then shows only the male kilo table.
 */
package com.elvitia.selfhealth.full.trial;

final class FlipAnimateOnTask implements Runnable {
    final RbwInfo info;

    FlipAnimateOnTask(RbwInfo info) {
        this.info = info;
    }

    @Override
    public final void run() {
        float angle = -90.0F;
        RbwInfo.rotateMaleTable(this.info, angle, 0, this.info.maleStandardFlag);
        this.info.maleStandardFlag = true;
        this.info.postFrameChange(this.info.showKiloWeight, 0);
        this.info.showKiloWeight = true;
        this.info.showMaleKiloOnly();
    }
}
