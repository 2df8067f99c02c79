/*
 * Runnable posted on calorieup drags in format 0. It calls stepMetCaloriesUp with the activity's
 * selectedCount, stepIndex and dayOffset as they stand when it runs.
 */
package com.elvitia.selfhealth.full.trial;

final class IncrementPrimaryTask implements Runnable {
	final CalorieTouchListener listener;

	IncrementPrimaryTask(CalorieTouchListener p_listener) {
		listener = p_listener;
	}

	public final void run() {
		listener.activity.stepMetCaloriesUp(listener.activity.selectedCount,
				listener.activity.stepIndex, listener.activity.dayOffset);

	}
}
