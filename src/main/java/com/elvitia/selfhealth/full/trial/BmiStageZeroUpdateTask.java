/*
 * Recomputes the format 0 BMI readout. The looked-up weightIndex is shown as it is and passed
 * straight to updateBmiDisplay with heightCm, without the pound-to-kilogram conversion the other
 * two stage tasks apply.
 */
package com.elvitia.selfhealth.full.trial;

final class BmiStageZeroUpdateTask implements Runnable {
	final BmiSeekBarListener listener;
	BmiStageZeroUpdateTask(BmiSeekBarListener seekBarListener)
	{
		listener = seekBarListener;
	}
	public final void run() {
		// No device flag set leaves weightIndex unchanged.
		if (listener.info.device480) {
			listener.info.weightIndex = listener.info.progressCalc.lookupCode(listener.info.seekProgress, listener.info.formatFlag);
		} else if (listener.info.device800) {
			listener.info.weightIndex = listener.info.progressCalc.lookupCodeVariant(listener.info.seekProgress, listener.info.formatFlag);
		} else if (listener.info.device854) {
			listener.info.weightIndex = listener.info.progressCalc.lookupCodeSecond(listener.info.seekProgress, listener.info.formatFlag);
		}
		String weightText = Integer.toString(listener.info.weightIndex);
		listener.info.idealBmiView.setText(weightText);
		listener.info.latestKg = weightText;
		// Called before bmiValue, bmiDecimal and statusColor are read below.
		listener.info.updateBmiDisplay(listener.info.weightIndex, listener.info.heightCm);
		String bmiCategory = listener.info.classifyBmi(Double.valueOf(listener.info.bmiValue));
		listener.info.statusView.setText(bmiCategory);
		listener.info.updateBodyFat(listener.info.bmiDecimal);
		listener.info.latestBmi = listener.info.bmiDecimal;
		listener.info.setTextColors(listener.info.statusColor);
		listener.info.latestColour = listener.info.statusColor;
	}

}
