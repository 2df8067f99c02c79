package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipSideStopRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipSideStopRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    // Rotation receives the old activity and showMetricTable. Only after that are activity 1 and
    // format 0 set.
    parent.applyMetricTableRotation(90, parent.activity, parent.showMetricTable);
    parent.showMetricTable = false;
    parent.showFemaleKiloOnly ();
    parent.activity = 1;
    parent.format = 0;                                     
  }
}
