/*
 * Posted when unitFlagD is true. It rotates the gender button by 90 using the old unitFlagD,
 * clears the flag and reposts the weight table, so the next click posts the on runnable.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoGenderOffRunnable implements Runnable
{
  final RbwInfoButtonClickListener parent;
	
  RbwInfoGenderOffRunnable(RbwInfoButtonClickListener parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    RbwInfo.rotateGenderButton(parent.activity, 90, parent.activity.unitFlagD);
    parent.activity.unitFlagD = false;
    parent.activity.postWeightTable();                                   
  }
}
