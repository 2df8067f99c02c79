/*
 * Posted when showSpeechOff is true. It rotates the speech button by 90, flips showSpeechOff and
 * speaks the weight table information, so the next press posts the stop runnable.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoSpeechOffStartRunnable implements Runnable
{
  final RbwInfoSpeechClickListener parent;
	
  RbwInfoSpeechOffStartRunnable(RbwInfoSpeechClickListener parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    RbwInfo.rotateSpeechButton(parent.activity, 90);
    parent.activity.showSpeechOff = !parent.activity.showSpeechOff;
    RbwInfo.speakWeightTableInfo(parent.activity);                                    
  }
}
