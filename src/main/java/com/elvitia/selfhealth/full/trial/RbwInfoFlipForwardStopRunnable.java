/*
 * Rotates the female table by 90 with position 0 using the old femaleStandardFlag, then clears it
 * and showKiloWeight after postFrameChange, showing only female pounds.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipForwardStopRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipForwardStopRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run() {
    RbwInfo.rotateFemaleTable(parent, 90, 0, parent.femaleStandardFlag);
    parent.femaleStandardFlag = false;
    parent.postFrameChange(parent.showKiloWeight, 0);
    parent.showKiloWeight = false;
    parent.showFemalePoundsOnly ();
  }
}
