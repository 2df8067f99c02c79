package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipRightStopRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipRightStopRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    // Rotation receives the old activity and showImpTable. Only after that are activity 0 and
    // format 1 set.
    parent.applyImperialRotation(-90, parent.activity, parent.showImpTable);
    parent.showImpTable = false;
    parent.showMalePoundsOnly ();
    parent.activity = 0;
    parent.format = 1;                                     
  }
}
