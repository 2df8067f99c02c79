/*
 * Handles RbwInfo's gender and back buttons. Either gender button posts a runnable that rotates
 * the button and toggles unitFlagD. Back saves state into extras, starts CalcResult with them and
 * finishes RbwInfo.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.view.View;

final class RbwInfoButtonClickListener implements View.OnClickListener
{
  final RbwInfo activity;
                                                
  RbwInfoButtonClickListener(RbwInfo parent){
    activity = parent;
  }
  
  public final void onClick(View v) {
    switch (v.getId())
    {
	// Both gender ids share one branch; the current unitFlagD alone decides which way the toggle
	// goes.
	case R.id.gender01_button:
	case R.id.gender02_button:	
	  if (activity.unitFlagD){                               	
	    activity.handler.post(new RbwInfoGenderOffRunnable(this));               	
      }              
	  else{ 
	    activity.handler.post(new RbwInfoGenderOnRunnable(this));               	
      }                    		             		
	  break;
	case R.id.mainbackbtn:
      // State must be stored into extras before they are copied into the intent, or CalcResult
      // would receive stale values.
      activity.storeStateInExtras();
	  Intent intent = new Intent(activity,CalcResult.class);
	  intent.putExtras(activity.extras);
	  activity.startActivityIfNeeded(intent, 0);	  
	  activity.finish();        
	  break;	  
	default:
      break;
	}
  }

}
