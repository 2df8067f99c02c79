/*
 * Click handler that moves the shared flipper of BodyFatInfo one page forward, sliding the new
 * page in from the right and the old one out to the left.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class BodyFatNextFlipListener implements View.OnClickListener {

  BodyFatNextFlipListener(BodyFatInfo bodyFatInfo) {
    this.bodyFatInfo = bodyFatInfo;
  }

  /*
   * Clicking moves the flipper to the next page.
   * (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View v) {
    // Both animations are set before showNext because the flipper applies them during that call.
    bodyFatInfo.flipper.setInAnimation(BodyFatInfo.inFromRightAnimation());
    bodyFatInfo.flipper.setOutAnimation(BodyFatInfo.outToLeftAnimation());
    bodyFatInfo.flipper.showNext();   
  }
  final BodyFatInfo bodyFatInfo;

}
