/*
 * Posted when mainSpeechOn is true. It rotates the speech buttons by 90, flips mainSpeechOn,
 * queues speech through postSpeech and sets ttsReady so a later stop runnable will call tts.stop.
 */
package com.elvitia.selfhealth.full.trial;

final class PersonalDetailsSpeechOffStartRunnable implements Runnable
{
  final PersonalDetailsButtonClickListener parent;
	
  PersonalDetailsSpeechOffStartRunnable(PersonalDetailsButtonClickListener parent){
    this.parent = parent;
  }

  public final void run()
  {
    PersonalDetails.rotateSpeechButtons(parent.activity, 90);
    parent.activity.mainSpeechOn = !parent.activity.mainSpeechOn; 
    PersonalDetails.postSpeech(parent.activity);
    parent.activity.ttsReady = true;                                     
  } 
}
