/*
 * Rotates the male table by -90 with position 2 using the old maleStandardFlag, then sets it true.
 * postFrameChange likewise gets the old showKiloWeight before that flag becomes true, and then
 * only male pounds are shown.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipBackStartRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipBackStartRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    RbwInfo.rotateMaleTable(parent, -90, 2, parent.maleStandardFlag);
    parent.maleStandardFlag = true;
    parent.postFrameChange(parent.showKiloWeight, 2);
    parent.showKiloWeight = true;                                   
    parent.showMalePoundsOnly ();
  }
}
