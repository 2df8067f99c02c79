/*
 * Posted by the speech-on button when mainSpeechOn is true. It rotates the buttons by 90, flips
 * mainSpeechOn, posts speech and sets ttsReady.
 */
package com.elvitia.selfhealth.full.trial;

final class PersonalDetailsSpeechOnStartRunnable implements Runnable
{
  final PersonalDetailsButtonClickListener father;
	
  PersonalDetailsSpeechOnStartRunnable(PersonalDetailsButtonClickListener parent){
    father = parent;
  }

  public final void run()
  {
    PersonalDetails.rotateSpeechButtons(father.activity, 90);
    father.activity.mainSpeechOn = !father.activity.mainSpeechOn;
    PersonalDetails.postSpeech(father.activity);
    father.activity.ttsReady = true;                                   
  } 
}
