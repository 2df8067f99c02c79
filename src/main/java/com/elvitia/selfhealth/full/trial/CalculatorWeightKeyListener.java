/*
 * On each key event in either weight field of ActivityCalculator, this stores the field's text on
 * the activity and in its private preferences. It enables or disables the activity spinner to
 * match, then logs an analytics event.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

final class CalculatorWeightKeyListener implements View.OnKeyListener {
	
	ActivityCalculator calculator;
	
	CalculatorWeightKeyListener(ActivityCalculator calculator) {
		this.calculator = calculator;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int id = v.getId();
		switch(id){
    	case R.id.Weight:
        	// A non-empty field enables the activity spinner and saves the text under WEIGHTTEXT;
        	// clearing the field disables the spinner again.
        	if( calculator.weightEdit.getText().length() > 0) {
				calculator.activitySpinner.setEnabled(true);
				calculator.weightText = calculator.weightEdit.getText().toString();
				//Lock into data persistence
				SharedPreferences.Editor managePref = calculator.getPreferences(Context.MODE_PRIVATE).edit();
				managePref.putString("WEIGHTTEXT", calculator.weightText);
				//Commit input data to preferences
				managePref.commit();		
   			}
   			else {
				calculator.activitySpinner.setEnabled(false);
   			}	
    	break;
    	case R.id.WeightLbs:
		// Either field being non-empty enables the spinner, so clearing the lbs field keeps it
		// enabled while the other weight field has text, though only this field's text is saved,
		// under WEIGHTLBS.
		if( calculator.weightLbsEdit.getText().length() > 0 || calculator.weightEdit.getText().length() > 0 )  {
			calculator.activitySpinner.setEnabled(true);
			calculator.weightLbsText = calculator.weightLbsEdit.getText().toString();
			//Lock into data persistence
			SharedPreferences.Editor managePref = calculator.getPreferences(Context.MODE_PRIVATE).edit();
			managePref.putString("WEIGHTLBS", calculator.weightLbsText);
			//Commit input data to preferences
			managePref.commit();		
		}
		else {
			calculator.activitySpinner.setEnabled(false);
		}
    	break;
		}
		//Track change to initial Weight EditText
		calculator.analyticsTracker.trackEvent("Activity Weight", "Change Weight", "entered", 1);
        // Returning false leaves the event unconsumed, so the field itself still handles the key.
        return false;
	}
}
