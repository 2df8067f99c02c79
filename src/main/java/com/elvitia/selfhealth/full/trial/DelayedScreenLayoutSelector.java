/*
 * Sleeps 500 ms, then posts ScreenLayoutSelector to the activity's handler; an interrupt only
 * shortens the wait, and the post still happens.
 */
package com.elvitia.selfhealth.full.trial;

final class DelayedScreenLayoutSelector implements Runnable {

	DelayedScreenLayoutSelector(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		personalDetails.handler.post(new ScreenLayoutSelector(this));
	}

	final PersonalDetails personalDetails;
}
