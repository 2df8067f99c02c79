/*
 * Click handler for the two main BodyFatInfo buttons: reset redraws the display from the saved
 * progress and status and logs an event, while back packs the current state into a bundle and
 * passes it to CalcResult before finishing.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.view.View;

final class MainButtonListener implements View.OnClickListener {

  MainButtonListener(BodyFatInfo bodyFatInfo) {
    this.bodyFatInfo = bodyFatInfo;
  }

  /*
   * (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View view) {
    
	  Intent intent;
	  switch (view.getId()) { 
	  	case R.id.resetBtn:
	  		bodyFatInfo.refreshBfpDisplay(bodyFatInfo.savedProgress, bodyFatInfo.savedStatus);
			
	  		bodyFatInfo.tracker.trackEvent("Body Fat", // Category
		            "Reset Button ", // Action
		            "clicked", // Label
		            22 // Value
		    		);
			 
	  		break;
	  	case R.id.mainbackbtn:
	  	// store the current state before leaving
	  	bodyFatInfo.saveStateToBundle();
	  	intent = new Intent(bodyFatInfo, CalcResult.class);
	  	intent.putExtras(bodyFatInfo.stateBundle);
	  	// startActivityIfNeeded returns false when this activity is already the best match, yet
	  	// finish runs either way.
	  	bodyFatInfo.startActivityIfNeeded(intent, 0);
	  	bodyFatInfo.finish();
	  	break;
	  }  	
  }
  final private BodyFatInfo bodyFatInfo;
}
