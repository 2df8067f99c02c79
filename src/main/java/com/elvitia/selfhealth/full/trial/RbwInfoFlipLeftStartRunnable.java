package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipLeftStartRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipLeftStartRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    // Rotation receives the old activity and showImpTable. Only after that are activity 0 and
    // format 1 set.
    parent.applyImperialRotation(-90, parent.activity, parent.showImpTable);
    parent.showImpTable = true;
    parent.showMalePoundsOnly ();
    parent.activity = 0;
    parent.format = 1;       
  }
}
