/*
 * Redraws RbwInfo's displays from its current format and shownGender once the delayed update
 * fires. It rebinds views, updates height, frame size, current weight, the status radio and the
 * unit, gender and weight images. It then disables the four radio buttons so they only display the
 * status.
 */
package com.elvitia.selfhealth.full.trial;

final class RbwInfoUpdateViewsRunnable implements Runnable
{                                                                    
  final RbwInfoDelayedUpdateRunnable parent;
  
  RbwInfoUpdateViewsRunnable(RbwInfoDelayedUpdateRunnable parent){
    this.parent = parent;
  }
  
  public final void run() {                                          
	parent.activity.bindViews();                                             
    parent.activity.updateHeightDisplay(parent.activity.format);                          
    
    // Format 0 takes the wrist size in centimetres and formats 1 and 2 take it in inches; any
    // other format leaves the frame size and its text untouched.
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
                 
    // bmiStatus is copied into spareCounter first, because the radio selection is driven from that
    // copy.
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
