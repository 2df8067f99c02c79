/*
 * Sleeps one second on the thread that runs it, then posts RbwInfoUpdateViewsRunnable to the
 * activity's handler; an interrupt is only logged and the update is still posted.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoDelayedUpdateRunnable implements Runnable{
	
  final RbwInfo activity;
  
  RbwInfoDelayedUpdateRunnable(RbwInfo parent){
    activity = parent;
  }
  
  public final void run(){
	try {
	  Thread.sleep(1000);
    } 
    catch (InterruptedException e) {
	  e.printStackTrace();
	}
	activity.handler.post(new RbwInfoUpdateViewsRunnable(this));																		
  }
      
}
