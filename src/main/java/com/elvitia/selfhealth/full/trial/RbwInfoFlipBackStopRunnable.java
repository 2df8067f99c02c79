/*
 * Rotates the male table by 90 with position 0 using the old maleStandardFlag, then clears it.
 * postFrameChange gets the old showKiloWeight before that flag is cleared, and then only male
 * pounds are shown.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipBackStopRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipBackStopRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    RbwInfo.rotateMaleTable(parent, 90, 0, parent.maleStandardFlag);
    parent.maleStandardFlag = false;
    parent.postFrameChange(parent.showKiloWeight, 0);
    parent.showKiloWeight = false;                                   
    parent.showMalePoundsOnly ();
  }
}
