/*
 * Posted when unitFlagD is false. It rotates the gender button by -90 using the old unitFlagD,
 * sets the flag and reposts the weight table, so the next click posts the off runnable.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoGenderOnRunnable implements Runnable
{
  final RbwInfoButtonClickListener parent;
	
  RbwInfoGenderOnRunnable(RbwInfoButtonClickListener parent){
    this.parent = parent;
  }

  public final void run()                                                                							    
  {               
    RbwInfo.rotateGenderButton(parent.activity, -90, parent.activity.unitFlagD);
    parent.activity.unitFlagD = true;
    parent.activity.postWeightTable();                                   
  }
}
