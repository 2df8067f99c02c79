package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.view.View;

final class HistClickListener implements View.OnClickListener {
	final HistActivity activity;

	HistClickListener(HistActivity p_activity) {
		activity = p_activity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.mainbackbtn:
			// State is saved first, so the extras sent below are current.
			activity.saveStateToBundle();
			// dataBundle 1 only closes this screen; any other value opens CalcResult first.
			if (activity.databundle ==  1) {
				activity.finish();
			} else {
				Intent mainIntent = new Intent(activity, CalcResult.class);
				mainIntent.putExtras(activity.bmiDataBundle);
				activity.startActivityIfNeeded(mainIntent, 0);
				// Call the activity's finish() method to end this activity.
				activity.finish();
								
			}
			
			break;
		case R.id.deleteBtn:
			
			// With three or more dates, the delete dialog and the ready toast both show; with
			// fewer, only the less-than-three toast shows.
			if (activity.datesRetrieved > 2)
				activity.dialog.show();
			if (activity.datesRetrieved < 3) {
				 activity.showLessThanThreeToast();
			} else {
					activity.showReadyToDeleteToast();
			}
			break;
	
		}
	}
}
