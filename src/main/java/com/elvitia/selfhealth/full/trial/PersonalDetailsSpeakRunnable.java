/*
 * Reads the PersonalDetails screen aloud through the activity's TextToSpeech in a fixed order: the
 * current text, the main and section prompts, each field prompt, and last the button prompt.
 */
package com.elvitia.selfhealth.full.trial;

import android.speech.tts.TextToSpeech;

final class PersonalDetailsSpeakRunnable implements Runnable
{
  final PersonalDetails activity;
	
  PersonalDetailsSpeakRunnable(PersonalDetails parent){
    activity = parent;
  }
	
  public final void run() 
  {
	// QUEUE_FLUSH drops anything still queued or speaking. Every later call uses QUEUE_ADD, so the
	// strings play one after another in call order, and reordering these lines changes the spoken
	// order.
	activity.tts.speak(activity.speechCurrent, TextToSpeech.QUEUE_FLUSH, null);
	activity.tts.speak(activity.mainSpeech, TextToSpeech.QUEUE_ADD, null);
	activity.tts.speak(activity.sectionSpeech, TextToSpeech.QUEUE_ADD, null);
	activity.tts.speak(activity.speechName, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechAge, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechHeight, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechWeight, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechWaist, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechWrist, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechNeck, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechHip, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechGender, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechActivity, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechFormat, TextToSpeech.QUEUE_ADD, null);
    activity.tts.speak(activity.speechButton, TextToSpeech.QUEUE_ADD, null);	
  }
}
