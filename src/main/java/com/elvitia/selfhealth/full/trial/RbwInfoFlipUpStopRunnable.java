package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipUpStopRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipUpStopRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {
    // Rotation receives gender and the old showMetricTable. Only after that are shownGender 0 and
    // format 0 set.
    RbwInfo.rotateMetricTables(parent, -90, parent.gender, parent.showMetricTable);
    parent.showMetricTable = true;
    parent.showMaleKiloOnly ();
    parent.shownGender = 0;
    parent.format = 0; 
  }
}
