/*
 * Rotates the female table by -90 with position 1 using the old femaleStandardFlag, then sets it
 * and showKiloWeight true after postFrameChange, showing only female pounds.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipSideStartRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipSideStartRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run() {
    RbwInfo.rotateFemaleTable(parent, -90, 1, parent.femaleStandardFlag);
    parent.femaleStandardFlag = true;
    parent.postFrameChange(parent.showKiloWeight, 1);
    parent.showKiloWeight = true;
    parent.showFemalePoundsOnly ();
  }
}
