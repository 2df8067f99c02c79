/*
 * Sets the BMI seek bar two above info.seekProgress when one of the three device flags is set.
 * Otherwise it leaves the bar alone; for example, 40 becomes 42.
 */
package com.elvitia.selfhealth.full.trial;

final class BmiWeightUpTask implements Runnable {
    final BmiInfo info;

    BmiWeightUpTask(BmiInfo bmiinfo) {
        info = bmiinfo;
    }

    @Override
    public final void run() {
        if (info.device480)
            info.bmiSeekBar.setProgress(info.seekProgress + 2);
        else
        if (info.device800)
            info.bmiSeekBar.setProgress(info.seekProgress + 2);
        else
        if (info.device854)
            info.bmiSeekBar.setProgress(info.seekProgress + 2);
    }
}
