/*
 * Moves RbwInfo's flipper back one view, with the new view entering from the left and the old one
 * leaving to the right.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class RbwInfoPreviousSlideClickListener implements View.OnClickListener {
                
  final RbwInfo activity;
                
  RbwInfoPreviousSlideClickListener (RbwInfo parent){
    activity = parent;
  }
                
  public final void onClick(View v)
  {
    activity.flipper.setInAnimation(RbwInfo.inFromLeftAnimation());
    activity.flipper.setOutAnimation(RbwInfo.outToRightAnimation()); 
    activity.flipper.showPrevious();
  }
}
