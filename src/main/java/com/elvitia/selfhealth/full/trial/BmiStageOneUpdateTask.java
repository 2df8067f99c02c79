/*
 * Recomputes the format 1 BMI readout on the handler's thread. It maps the current seek progress
 * to a pound value and shows it as stones and pounds. It converts height in feet and inches, and
 * the weight, to metric, then refreshes BMI, category, body fat and colour. Every input and output
 * is a field of the shared BmiInfo reached through the listener.
 */
package com.elvitia.selfhealth.full.trial;

final class BmiStageOneUpdateTask implements Runnable {
	final BmiSeekBarListener listener;
	BmiStageOneUpdateTask(BmiSeekBarListener seekBarListener) {
		listener = seekBarListener;
	}
	public final void run() {
		// The lookup comes from the first device flag that is set; with none set, weightIndex
		// keeps its previous value.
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
		listener.info.secondaryLabel = Integer.toString(listener.info.weightIndex);
		listener.info.stonesText = Integer.toString(
				listener.info.weightCalc.stonesFromPounds(listener.info.weightIndex));
		listener.info.poundsText = Integer.toString(
				listener.info.weightCalc.remainderPoundsOfStone(listener.info.weightIndex));
		listener.info.idealBmiView.setText(
				listener.info.stonesText + " st " + listener.info.poundsText + " ");
		// The latest* fields keep copies of what was just shown.
		listener.info.latestSt = listener.info.stonesText;
		listener.info.latestLbs = listener.info.poundsText;
		int cmHeight = listener.info.weightCalc.convertFeetInchesToCm(listener.info.heightFeet,
				listener.info.heightIns);
		int kgWeight = listener.info.weightCalc.convertPoundsToKg(listener.info.weightIndex);
		// updateBmiDisplay runs before bmiValue, bmiDecimal and statusColor are read below, so
		// keep that order.
		listener.info.updateBmiDisplay(kgWeight, cmHeight);
		String bmiCategory = listener.info.classifyBmi(Double.valueOf(listener.info.bmiValue));
		listener.info.statusView.setText(bmiCategory);
		listener.info.updateBodyFat(listener.info.bmiDecimal);
		listener.info.latestBmi = listener.info.bmiDecimal;
		listener.info.setTextColors(listener.info.statusColor);
		listener.info.latestColour = listener.info.statusColor;
	}
}
