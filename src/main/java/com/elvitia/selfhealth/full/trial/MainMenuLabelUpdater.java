/*
 * Resets the six main menu info labels to their resource texts and moves focus to the personal
 * label. It runs on the menu's handler, posted by MainMenuDelayedStart, so the views are touched
 * on the handler's thread.
 */
package com.elvitia.selfhealth.full.trial;

final class MainMenuLabelUpdater implements Runnable {
	
	MainMenuDelayedStart delayed;
	
	MainMenuLabelUpdater(MainMenuDelayedStart delayed) {
		this.delayed = delayed;
	}
	
	public final void run() {
		delayed.menu.personalInfoView.setText(delayed.menu.getText(R.string.mainmenupersonal));
		delayed.menu.measureInfoView.setText(delayed.menu.getText(R.string.mainmenudetails));
		delayed.menu.resultInfoView.setText(delayed.menu.getText(R.string.mainmenuresult));
		delayed.menu.historyInfoView.setText(delayed.menu.getText(R.string.mainmenuhistory));
		delayed.menu.calorieInfoView.setText(delayed.menu.getText(R.string.mainmenucalories));
		delayed.menu.websiteInfoView.setText(delayed.menu.getText(R.string.mainmenuonline));
		// The label has to be focusable before requestFocus, which otherwise has no effect.
		delayed.menu.personalInfoView.setFocusable(true);
		delayed.menu.personalInfoView.requestFocus();
	}
}
