/*
 * Keeps a position and a direction flag and, when run, rotates RbwInfo's weight headings by 90
 * with them; RbwInfoRotateBackRunnable uses -90.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoRotateRunnable implements Runnable
{
  final RbwInfo parent;
  final int position;
  final boolean forward;
	
  RbwInfoRotateRunnable(RbwInfo parent, int position, boolean forward){
    this.parent = parent;
    this.position = position;
    this.forward = forward;
  }

  public final void run()                                                                							    
  {
    RbwInfo.rotateWeightHeadings(parent,90,position,forward);                                  
  }
}
