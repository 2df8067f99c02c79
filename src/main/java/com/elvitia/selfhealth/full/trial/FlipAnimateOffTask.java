/*
 * Turns the male table 90 degrees in mode 1 and clears maleStandardFlag and showKiloWeight after
 * passing their old values on. It then shows only the male kilo table.
 */
package com.elvitia.selfhealth.full.trial;

final class FlipAnimateOffTask implements Runnable {
    final RbwInfo info;

    FlipAnimateOffTask(RbwInfo info) {
        this.info = info;
    }

    @Override
    public final void run() {
        float angle = 90.0F;
        RbwInfo.rotateMaleTable(this.info, angle, 1, this.info.maleStandardFlag);
        this.info.maleStandardFlag = false;
        this.info.postFrameChange(this.info.showKiloWeight, 1);
        this.info.showKiloWeight = false;
        this.info.showMaleKiloOnly();
    }
}
