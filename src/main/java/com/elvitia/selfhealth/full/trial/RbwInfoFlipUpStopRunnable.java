package com.elvitia.selfhealth.full.trial;

final class RbwInfoFlipUpStopRunnable implements Runnable
{
  final RbwInfo parent;
	
  RbwInfoFlipUpStopRunnable(RbwInfo parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {
    // Rotation receives the old activity and showMetricTable. Only after that are activity 0 and
    // format 0 set.
    parent.applyMetricTableRotation(-90, parent.activity, parent.showMetricTable);
    parent.showMetricTable = true;
    parent.showMaleKiloOnly ();
    parent.activity = 0;
    parent.format = 0; 
  }
}
