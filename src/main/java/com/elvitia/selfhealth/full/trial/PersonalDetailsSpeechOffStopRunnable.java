/*
 * Posted when mainSpeechOn is false. It rotates the speech buttons back by -90 and flips
 * mainSpeechOn; tts.stop runs only while ttsReady is set, which it then clears.
 */
package com.elvitia.selfhealth.full.trial;

final class PersonalDetailsSpeechOffStopRunnable implements Runnable
{
  final PersonalDetailsButtonClickListener parent;
	
  PersonalDetailsSpeechOffStopRunnable(PersonalDetailsButtonClickListener parent){
    this.parent = parent;
  }

  public final void run()
  {
    PersonalDetails.rotateSpeechButtons(parent.activity, -90);
    parent.activity.mainSpeechOn = !parent.activity.mainSpeechOn; 
    if (parent.activity.ttsReady){parent.activity.tts.stop();parent.activity.ttsReady = false;} 
  } 
}
