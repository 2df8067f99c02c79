/*
 * Sleeps one second on the thread that runs it, then posts RbwInfoRefreshViewsRunnable to the
 * activity's handler; an interrupt is only logged and the refresh is still posted.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoDelayedRefreshRunnable implements Runnable
{
  final RbwInfo activity;
  
  RbwInfoDelayedRefreshRunnable(RbwInfo parent){
    activity = parent;
  }
  
  public final void run(){
	try {
	  Thread.sleep(1000);
    } 
    catch (InterruptedException e) {
	  e.printStackTrace();
	}
	activity.handler.post(new RbwInfoRefreshViewsRunnable(this));																		
  }
}
