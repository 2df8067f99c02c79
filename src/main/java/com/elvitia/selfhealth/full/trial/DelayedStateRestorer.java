package com.elvitia.selfhealth.full.trial;

/**
 * Runs off the UI thread. It waits 700 ms, so that the layout selector (500 ms) has set the view
 * first, then posts StateRestorer to the activity's handler. An interrupt only cuts the wait
 * short; the restore is still posted.
 */
final class DelayedStateRestorer implements Runnable {

	DelayedStateRestorer(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(700);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		personalDetails.handler.post(new StateRestorer(this));
	}

	final PersonalDetails personalDetails;
}
