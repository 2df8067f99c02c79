/*
 * Posted on calorieup drags in formats 1 and 2. When it runs, it hands selectedCount, stepIndex
 * and dayOffset to stepImpWeightUp.
 */
package com.elvitia.selfhealth.full.trial;

final class IncrementSecondaryTask implements Runnable {
	final CalorieTouchListener listener;

	IncrementSecondaryTask(CalorieTouchListener p_listener) {
		listener = p_listener;
	}

	public final void run() {
		listener.activity.stepImpWeightUp(listener.activity.selectedCount,listener.activity.stepIndex,
				listener.activity.dayOffset);
	}
}
