/*
 * Handles spinner selections on ActivityCalculator. Each choice selects the matching sub-activity,
 * stores the position in a static field and saves it to the activity's private preferences under
 * "ACTSPINNERPOS".
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class ActivityCalculatorSpinnerListener implements AdapterView.OnItemSelectedListener
{
  final ActivityCalculator activity;
                                                
  ActivityCalculatorSpinnerListener(ActivityCalculator parent){
    activity = parent;
  }
                                        
  public final void onItemSelected(AdapterView parent, View view, int value, long id) {
    activity.selectSubActivity(value);
	// The static field is set before the write, so the saved value and the field both hold the
	// position just selected.
	ActivityCalculator.activitySpinnerPos = value;		       
	SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();
	editor.putInt("ACTSPINNERPOS", ActivityCalculator.activitySpinnerPos);                    
	// commit writes synchronously, so the position is stored before this callback returns.
	editor.commit();       
  }

  public final void onNothingSelected(AdapterView parent) {
  }
}
