/*
 * Rotates the female table by -90 with position 0 using the old femaleStandardFlag, then sets it
 * and showKiloWeight true after postFrameChange, showing only female kilos.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipForwardStartRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipForwardStartRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run() {
    RbwInfo.rotateFemaleTable(parent, -90, 0, parent.femaleStandardFlag);
    parent.femaleStandardFlag = true;
    parent.postFrameChange(parent.showKiloWeight, 0);
    parent.showKiloWeight = true;
    parent.showFemaleKiloOnly ();
  }
}
