/*
 * Posted by the speech-on button when mainSpeechOn is false. It rotates the buttons by -90, flips
 * mainSpeechOn and stops speech only if ttsReady, clearing it.
 */
package com.elvitia.selfhealth.full.trial;

final class PersonalDetailsSpeechOnStopRunnable implements Runnable
{
  final PersonalDetailsButtonClickListener father;
	
  PersonalDetailsSpeechOnStopRunnable(PersonalDetailsButtonClickListener parent){
    father = parent;
  }

  public final void run()
  {
    PersonalDetails.rotateSpeechButtons(father.activity, -90);
    father.activity.mainSpeechOn = !father.activity.mainSpeechOn;
    if (father.activity.ttsReady){father.activity.tts.stop();father.activity.ttsReady = false;} 
  } 
}
