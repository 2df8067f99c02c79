/*
 * Runnable posted on caloriedown drags. When it runs, it calls stepMetCalories with the activity's
 * selectedCount, stepIndex and dayOffset as they stand at that moment.
 */
package com.elvitia.selfhealth.full.trial;

final class DecrementPrimaryTask implements Runnable {
	final CalorieTouchListener listener;

	DecrementPrimaryTask(CalorieTouchListener p_listener) {
		listener = p_listener;
	}

	public final void run() {
		listener.activity.stepMetCalories(listener.activity.selectedCount,listener.activity.stepIndex,
				listener.activity.dayOffset);
	}
}
