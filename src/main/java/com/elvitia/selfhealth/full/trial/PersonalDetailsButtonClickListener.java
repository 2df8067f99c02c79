/*
 * Handles clicks from the PersonalDetails screen by reading and writing that activity's fields
 * directly. Delete opens a confirm dialog. Reset clears the form, hides the action buttons and
 * resets the row id. Enter checks the name and age, saves state into outBundle, starts Measurement
 * with it and reports device settings to the tracker. The two speech buttons post runnables to the
 * activity's handler that rotate the buttons and flip mainSpeechOn, and most branches log a click
 * event.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

final class PersonalDetailsButtonClickListener implements View.OnClickListener
{
  final PersonalDetails activity;
                                                
  PersonalDetailsButtonClickListener(PersonalDetails parent){
    activity = parent;
  }
    	
  public final void onClick(View v) 
  {
    // Dispatches on the view id; any id not listed falls to default and does nothing.
    switch (v.getId()) 
	{
	case R.id.deleteBtn:    
      activity.confirmDialog.show();
	  activity.tracker.trackEvent("clicks", "Person Details Delete Button", "clicked", 30);
      break; 
    case R.id.resetBtn:
      // Setting null text empties the name field, and every spinner goes back to its first
      // position.
      activity.nameField.setText(null);
      activity.ageSpinner.setSelection(0);
      activity.genderSpinner.setSelection(0);
      activity.formatSpinner.setSelection(0);
      
      activity.nameField.requestFocus();    
      // All three action buttons stay hidden until the name key listener sees a valid name and
      // shows them again.
      activity.enterBtn.setVisibility(View.GONE); 
      activity.resetBtn.setVisibility(View.GONE);
      activity.deleteBtn.setVisibility(View.GONE); 
	  
	  PersonalDetails.resetRowId(activity);
	  activity.showEntriesReset();
	  activity.tracker.trackEvent("clicks", "Personal Details Reset Button", "clicked", 30);
	  break;
    case R.id.enterBtn:    
	  // In single-user mode the name comes from a string resource and the text field is ignored.
	  if(activity.singleUser)
      {	  
	    activity.userName = activity.res.getString(R.string.oneuser);
       }
       else
	   {
		 activity.userName = activity.nameField.getText().toString();
	  }                         	                
                	 
	  // A name that already has a record shows the duplicate dialog and breaks out, so nothing is
	  // saved, Measurement is not started and no tracker report is sent.
	  if (activity.recordExists(activity.userName) == true)
	  {
	    activity.duplicateDialog.show();
	    break;
	  }
	  else
	  {                         
		// Position 0 of the age spinner counts as no age chosen; any higher position is accepted.
		if(activity.ageSpinner.getSelectedItemPosition() > 0)
        {
          /************************************************************************************
          # Get user gender and format selections and set associated variables
          ************************************************************************************
          */
          activity.userGender = activity.genderSpinner.getSelectedItem().toString();                   
          // The flags hold spinner positions, while userGender and userFormat hold the displayed
          // item text.
          activity.genderFlag = activity.genderSpinner.getSelectedItemPosition();
          activity.userFormat = activity.formatSpinner.getSelectedItem().toString();                             
          activity.formatFlag = activity.formatSpinner.getSelectedItemPosition();
              
          PersonalDetails.setDataBundleToTwo(activity);
          PersonalDetails.markNewUser(activity);
              
          // Clears the nameEntered flag that the name key listener sets, together with ageEntered,
          // once the entry has been taken.
          activity.nameEntered = false;
          activity.ageEntered = false;
            
          // A positive rowId selects saveFullState. Otherwise outBundle is replaced by a new
          // Bundle before saveSessionState, so no keys from an earlier bundle reach Measurement.
          if (activity.rowId > 0){
    	    activity.saveFullState();
          }
          else 
          {
    	    activity.outBundle = null;
   	    	activity.outBundle = new Bundle();
   	    	activity.saveSessionState();
	      }
          
          // outBundle must be filled by one of the save calls above before it is copied into the
          // intent extras here.
          Intent intent = new Intent(activity,Measurement.class);
          intent.putExtras(activity.outBundle);         
          activity.startActivityIfNeeded(intent, 0);                                        
        }
        else
        {
          // Making the spinner focusable in touch mode lets requestFocus move focus to it. The
          // break then skips saving and the tracker report.
          activity.ageSpinner.setFocusableInTouchMode(true);
          activity.ageSpinner.requestFocus();
          break;

        }
	  }
	  
	  // These reads and the report below run only after a new user was entered; a duplicate or a
	  // missing age leaves the switch early.
	  PersonalDetails.androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
      // Settings.Secure.getString returns null for a setting that is not present, and string
      // concatenation in the report below then shows "null".
      PersonalDetails.ttsCountry = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.TTS_DEFAULT_COUNTRY);
      PersonalDetails.ttsLanguage = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.TTS_DEFAULT_LANG);
      PersonalDetails.deviceName = Settings.Secure.getString(activity.getContentResolver(), "name");

      /*************************************************
        Report device and user details to the tracker
      **************************************************
      */
      activity.tracker.trackEvent("New User: " + PersonalDetails.deviceName + " Country: " + PersonalDetails.ttsCountry + " Language: " + PersonalDetails.ttsLanguage, 
		"Personal Details Entered, Device Id "+ PersonalDetails.androidId,
        "Gender: " + activity.userGender + 
        " Age: " + activity.userAge,
        2);
      
      break;
    case R.id.speech_on_short:
      // mainSpeechOn picks the runnable, and the runnable itself flips mainSpeechOn, so the next
      // press takes the other branch.
      if (activity.mainSpeechOn){
        activity.handler.post(new PersonalDetailsSpeechOnStartRunnable(this));                                     	
      }                                     
      else {
		activity.handler.post(new PersonalDetailsSpeechOnStopRunnable(this));               	
      }             		
      activity.tracker.trackEvent("clicks", "Personal Details Speech On Button", "clicked", 22);                 	             	
      break;	
    case R.id.speech_off_short:
      // Uses the same alternation as the speech-on button, with the off-button pair of runnables.
      if (activity.mainSpeechOn){
        activity.handler.post(new PersonalDetailsSpeechOffStartRunnable(this));                                     	
      }                                    
	  else {
		activity.handler.post(new PersonalDetailsSpeechOffStopRunnable(this));               	
      }              		             		
      activity.tracker.trackEvent("clicks", "Personal Details Speech Off Button", "clicked", 22);                 	             	
      break;
    default:
	  break;
    } 
  }
}
