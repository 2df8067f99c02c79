package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipLeftStopRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipLeftStopRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    // Rotation receives gender and the old showImpTable. Only after that are shownGender 1 and
    // format 1 set.
    RbwInfo.rotateStandardTables(parent, 90, parent.gender, parent.showImpTable);
    parent.showImpTable = false;
    parent.showFemalePoundsOnly ();
    parent.shownGender = 1;
    parent.format = 1;                                     
  }
}
