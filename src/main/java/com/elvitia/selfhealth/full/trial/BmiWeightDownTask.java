/*
 * Sets the BMI seek bar three below info.seekProgress when one of the device480, device800 or
 * device854 flags is set. Otherwise it does nothing; for example, 40 becomes 37.
 */
package com.elvitia.selfhealth.full.trial;

final class BmiWeightDownTask implements Runnable {
    final BmiInfo info;

    BmiWeightDownTask(BmiInfo bmiinfo) {
        info = bmiinfo;
    }

    @Override
    public final void run() {
        if (info.device480)
            info.bmiSeekBar.setProgress(info.seekProgress - 3);
        else
        if (info.device800)
            info.bmiSeekBar.setProgress(info.seekProgress - 3);
        else
        if (info.device854)
            info.bmiSeekBar.setProgress(info.seekProgress - 3);
    }
}
