/*
 * Runnable posted on caloriedown drags for unit codes 1 and 2. It passes the activity's
 * selectedCount, stepIndex and dayOffset to stepImpWeight.
 */
package com.elvitia.selfhealth.full.trial;

final class DecrementSecondaryTask implements Runnable {
	final CalorieTouchListener listener;

	DecrementSecondaryTask(CalorieTouchListener p_listener) {
		listener = p_listener;
	}

	public final void run() {
		listener.activity.stepImpWeight(listener.activity.selectedCount,listener.activity.stepIndex,
				listener.activity.dayOffset);
	}
}
