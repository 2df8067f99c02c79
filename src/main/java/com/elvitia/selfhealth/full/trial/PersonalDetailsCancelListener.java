/*
 * Dialog button handler that cancels the dialog it belongs to and changes nothing else.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.DialogInterface;

final class PersonalDetailsCancelListener implements DialogInterface.OnClickListener
{
  final PersonalDetails activity;
	
  PersonalDetailsCancelListener(PersonalDetails parent){
    activity = parent;
  }
					
  public final void onClick(DialogInterface dialog, int id) {
	dialog.cancel();		
  }
}
