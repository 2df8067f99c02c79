package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PersonalDetailsNameKeyListener implements View.OnKeyListener
{
  final PersonalDetails activity;
                                                
  PersonalDetailsNameKeyListener(PersonalDetails parent){
    activity = parent;
  }
                                        
  /**
   * Runs on every key event on the name field, both down and up. It always returns false, so the
   * key still reaches the field's own handling.
   */
  public final boolean onKey(View v, int keyCode, KeyEvent event) 
  {
    switch (v.getId()) {
    case R.id.name:
      /*************************************************************
	  # Check User Name Field
	  tests if the name is null or not
	  not null:  check if name exists
		 name exists: load its entry and set fields
		 name does not exist: treat as new entry
	  *************************************************************  
	  */                   		
      String pattern = "^\\w+[^0-9]$";
	  // Needs at least two characters, and the last must not be a digit: "Ann" and "Ann!" match,
	  // but "A" and "Ann1" do not.
	  Pattern p1 = Pattern.compile(pattern);
	  Matcher m1 = p1.matcher(activity.nameField.getText().toString());
	  boolean b1 = m1.matches();           
	   
	  if((activity.nameField.getText().length() > 0) && b1) 
      {
        /****************************************************************************
	    # Set nameEntered flag to "true" 
	    only if an entry is made to the text form and the input matches the pattern
        # Retrieve the input string from the form, cast to string, and set it to the 
        "userName" variable          
	    ****************************************************************************
	    */
	    activity.nameEntered = true;                    
	    activity.userName = activity.nameField.getText().toString();                              
	  
	    /*************************************************************************
	    # userName variable null test
		The record lookup is skipped if the string is null  
		**************************************************************************
		*/
	    if(activity.userName != null)
	    {
	      /***************************************************************************
		  # Check to see if the entered name already has a stored entry 
		  # If it does set its values to the UI
		  # If it doesn't, show the enter button for a new entry
	      ***************************************************************************
		  */      
		  if(activity.recordExists(activity.userName) == true)
		  {
		    activity.loadRecord(activity.userName,activity.formatFlag);
		    // From here userAge holds the spinner position, not the age, because positions are
		    // offset by 17: an age of 30 selects position 13.
		    activity.userAge = activity.userAge - 17;
			activity.ageSpinner.setSelection(activity.userAge);
	        activity.genderSpinner.setSelection(activity.genderFlag);
	        activity.formatSpinner.setSelection(activity.formatFlag);
		    activity.resetBtn.setVisibility(View.VISIBLE);
		    activity.deleteBtn.setVisibility(View.VISIBLE);
		    activity.enterBtn.setVisibility(View.GONE);
		  }  
          else
		  { 
		    // A valid name with no stored record shows only the enter button.
		    activity.enterBtn.setVisibility(View.VISIBLE);	
		    activity.resetBtn.setVisibility(View.GONE);	
		    activity.deleteBtn.setVisibility(View.GONE);		
          }   
		}
		 
	     // The accepted name is saved under USERNAME on every key event, whether or not a record
	     // exists.
	     SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = settings.edit();
         activity.userName = activity.nameField.getText().toString();                    
         editor.putString("USERNAME", activity.userName); 
	     editor.commit(); 
	     activity.tracker.trackEvent("Keyboard", "Multi User Button Name: " + activity.userName, "entered", 22);
	  }
	  else 
      {
      /*********************************************************************************
      # Invalid or empty name: hide all buttons
      **********************************************************************************
      */                        
        activity.enterBtn.setVisibility(View.GONE);
        activity.resetBtn.setVisibility(View.GONE);	
        activity.deleteBtn.setVisibility(View.GONE);
      }
    break;
    }
                
    // Returning false leaves the key unconsumed.
    return false;
  }                
}
