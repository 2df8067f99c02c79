/*
 * Handles RbwInfo's speech and unit buttons by posting work to the activity's handler instead of
 * doing it inline. The speech-off button alternates between a start and a stop runnable chosen by
 * showSpeechOff, which those runnables flip. The speech-on button posts one of two flip tasks
 * chosen by the same flag. Each unit button sets its own show flag and posts the ModeZero, ModeOne
 * or ModeTwo switch task.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class RbwInfoSpeechClickListener implements View.OnClickListener {
                                                
  final RbwInfo activity;
                                                
  RbwInfoSpeechClickListener(RbwInfo parent){
    activity = parent;
  }
  
  public final void onClick(View v) {
    switch (v.getId())
    {
/******************************* Main Options *******************************/
	case R.id.speech_off_short:
      // showSpeechOff true posts the start runnable, which flips it to false, so the next press
      // posts the stop runnable.
      if (activity.showSpeechOff){                               	
        activity.handler.post(new RbwInfoSpeechOffStartRunnable(this));                                     	
      }                                    
	  else {
		activity.handler.post(new RbwInfoSpeechOffStopRunnable(this));               	
      }              		             		
	  break;	
    case R.id.speech_on_short:
      // This button only reads showSpeechOff to choose between the front and back flip tasks.
      if (activity.showSpeechOff){                               	
        activity.handler.post(new FlipShowFrontTask(this));          	
      }                                    
	  else {
	    activity.handler.post(new FlipShowBackTask(this));			               	
      }              		             		
	  break;	
    case R.id.metric:
	  // Each flag is set before its task is posted, so the task sees it set when the handler runs
	  // it.
	  activity.showMetricUnit = true;				
      activity.handler.post(new ModeZeroSwitchTask(this));                    
	  break;
    case R.id.imp_uk:
      activity.showUkImp = true;	                   		
      activity.handler.post(new ModeOneSwitchTask(this));                    
	  break;
    case R.id.imp_us:
      activity.showUsImp = true;	                   		
      activity.handler.post(new ModeTwoSwitchTask(this));                    
	  break;
    
/********************************* Others ***********************************/
    default:
      break;
	}
  }
}
