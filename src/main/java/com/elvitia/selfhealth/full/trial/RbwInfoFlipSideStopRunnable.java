package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipSideStopRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipSideStopRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    // Rotation receives gender and the old showMetricTable. Only after that are shownGender 1 and
    // format 0 set.
    RbwInfo.rotateMetricTables(parent, 90, parent.gender, parent.showMetricTable);
    parent.showMetricTable = false;
    parent.showFemaleKiloOnly ();
    parent.shownGender = 1;
    parent.format = 0;                                     
  }
}
