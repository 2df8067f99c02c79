package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipRightStopRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipRightStopRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    // Rotation receives gender and the old showImpTable. Only after that are shownGender 0 and
    // format 1 set.
    RbwInfo.rotateStandardTables(parent, -90, parent.gender, parent.showImpTable);
    parent.showImpTable = false;
    parent.showMalePoundsOnly ();
    parent.shownGender = 0;
    parent.format = 1;                                     
  }
}
