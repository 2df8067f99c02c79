/*
 * Posted when showSpeechOff is false. It rotates the speech button back by -90, flips
 * showSpeechOff and calls tts.stop with no ready check, so it stops on each run.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoSpeechOffStopRunnable implements Runnable
{
  final RbwInfoSpeechClickListener parent;
	
  RbwInfoSpeechOffStopRunnable(RbwInfoSpeechClickListener parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    RbwInfo.rotateSpeechButton(parent.activity, -90);
    parent.activity.showSpeechOff = !parent.activity.showSpeechOff;
    parent.activity.tts.stop();                                    
  }

}
