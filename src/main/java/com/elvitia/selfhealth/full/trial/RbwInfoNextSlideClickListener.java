package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class RbwInfoNextSlideClickListener implements View.OnClickListener {
                                        
  final RbwInfo activity;
                                        
  RbwInfoNextSlideClickListener (RbwInfo parent){
    activity = parent;
  }
                                        
  /**
   * Both animations must be set before showNext, since the flipper uses whatever animations are
   * set when the view changes.
   */
  public final void onClick(View v)
  {
    activity.flipper.setInAnimation(RbwInfo.createInAnimationR());                                        
    activity.flipper.setOutAnimation(RbwInfo.createOutAnimationL());                                        
    activity.flipper.showNext();                                        
  }
}
