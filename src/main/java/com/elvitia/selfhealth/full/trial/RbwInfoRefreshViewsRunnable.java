/*
 * Redraws RbwInfo's displays from its current format and shownGender. It rebinds views, then
 * updates height, frame size, current weight, the status radio, the unit, gender and weight
 * images. Last it disables the four radio buttons so they show status but cannot be changed by
 * touch.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoRefreshViewsRunnable implements Runnable
{                                                                    
  final RbwInfoDelayedRefreshRunnable parent;
  
  RbwInfoRefreshViewsRunnable(RbwInfoDelayedRefreshRunnable parent){
    this.parent = parent;
  }
  
  public final void run() {                                          
	parent.activity.bindViews();                                             
    parent.activity.updateHeightDisplay(parent.activity.format);                          
    
    // Format 0 takes the wrist size in centimetres and formats 1 and 2 take it in inches; any
    // other value skips this step and leaves frameStatusText unchanged.
    switch(parent.activity.format) {
    case 0:
      parent.activity.updateFrameSize(parent.activity.format, parent.activity.shownGender, parent.activity.wristCm);
	  parent.activity.frameStatusText.setText(parent.activity.frameSize);
	  break;
    case 1:
    case 2:
      parent.activity.updateFrameSize(parent.activity.format, parent.activity.shownGender, parent.activity.wristIn);
	  parent.activity.frameStatusText.setText(parent.activity.frameSize);
	  break;
	}
                 
    parent.activity.updateCurrentWeightDisplay(parent.activity.format);
                 
    // spareCounter is loaded from bmiStatus first, because setRadioSelection is given that copy.
    parent.activity.spareCounter = parent.activity.bmiStatus;
    parent.activity.setRadioSelection(parent.activity.spareCounter);
    parent.activity.selectUnitImage(parent.activity.format);
    parent.activity.toggleGenderButtons(parent.activity.shownGender);
    parent.activity.selectWeightImage(parent.activity.shownGender,parent.activity.format);

    parent.activity.underRadio.setEnabled(false);
    parent.activity.normalRadio.setEnabled(false);
    parent.activity.overRadio.setEnabled(false);
	parent.activity.obeseRadio.setEnabled(false);
  }
}
