package com.elvitia.selfhealth.full.trial;

/**
 * Off the UI thread: waits 700 ms, so that the layout selector (500 ms) has set the view first,
 * then posts LayoutRestorer to the handler. An interrupt shortens the wait but the post still
 * happens.
 */
final class DelayedLayoutRestorer implements Runnable {

	DelayedLayoutRestorer(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(700);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		personalDetails.handler.post(new LayoutRestorer(this));
	}

	final PersonalDetails personalDetails;
}
