/*
 * Recomputes the format 2 BMI readout. The looked-up weightIndex is shown as a plain pound figure
 * and height comes from usaHeightIns alone. Both are converted to metric before the BMI, category,
 * body fat and colour fields of the shared BmiInfo are refreshed.
 */
package com.elvitia.selfhealth.full.trial;

final class BmiStageTwoUpdateTask implements Runnable {
	final BmiSeekBarListener listener;
	BmiStageTwoUpdateTask(BmiSeekBarListener seekBarListener) {
		listener = seekBarListener;
	}
	public final void run() {
		// With no device flag set, weightIndex is left as it was.
		if (listener.info.device480) {
			listener.info.weightIndex = listener.info.progressCalc.lookupCode(listener.info.seekProgress,
					listener.info.formatFlag);
		} else if (listener.info.device800) {
			listener.info.weightIndex = listener.info.progressCalc.lookupCodeVariant(
					listener.info.seekProgress, listener.info.formatFlag);
		} else if (listener.info.device854) {
			listener.info.weightIndex = listener.info.progressCalc.lookupCodeSecond(listener.info.seekProgress,
					listener.info.formatFlag);
		}
		// The same text is displayed and stored as latestUsaLbs.
		listener.info.secondaryLabel = Integer.toString(listener.info.weightIndex);
		listener.info.idealBmiView.setText(listener.info.secondaryLabel);
		listener.info.latestUsaLbs = listener.info.secondaryLabel;
		int cmHeight2 = listener.info.weightCalc.convertInchesToCm(listener.info.usaHeightIns);
		int kgWeight2 = listener.info.weightCalc.convertPoundsToKg(listener.info.weightIndex);
		// Must come before the reads of bmiValue, bmiDecimal and statusColor below.
		listener.info.updateBmiDisplay(kgWeight2, cmHeight2);
		String bmiCategory = listener.info.classifyBmi(Double.valueOf(listener.info.bmiValue));
		listener.info.statusView.setText(bmiCategory);
		listener.info.updateBodyFat(listener.info.bmiDecimal);
		listener.info.latestBmi = listener.info.bmiDecimal;
		listener.info.setTextColors(listener.info.statusColor);
		listener.info.latestColour = listener.info.statusColor;
	}

}
