package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipRightStartRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipRightStartRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    // Rotation receives the old activity and showImpTable. Only after that are activity 1 and
    // format 1 set.
    parent.applyImperialRotation(-90, parent.activity, parent.showImpTable);
    parent.showImpTable = true;
    parent.showFemalePoundsOnly ();
    parent.activity = 1;
    parent.format = 1;                                     
  }
}
