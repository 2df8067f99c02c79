/*
 * Moves RbwInfo's flipper to its next view, with the new view entering from the right and the old
 * one leaving to the left.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class RbwInfoNextSlideClickListener implements View.OnClickListener {
                                        
  final RbwInfo activity;
                                        
  RbwInfoNextSlideClickListener (RbwInfo parent){
    activity = parent;
  }
                                        
  public final void onClick(View v)
  {
    // The animations are set before showNext, because the flipper animates with whichever
    // animations are set when it switches.
    activity.flipper.setInAnimation(RbwInfo.inFromRightAnimation());                                        
    activity.flipper.setOutAnimation(RbwInfo.outToLeftAnimation());                                        
    activity.flipper.showNext();                                        
  }
}
