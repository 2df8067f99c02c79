package com.elvitia.selfhealth.full.trial;

/**
 * Holds the value the spinner listeners leave when nothing is selected.
 */
final class StateHelper {

	String value = null;

	final void setValue(String value) {
		this.value = value;
	}
}
