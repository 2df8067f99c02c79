/*
 * Click handler that moves the shared flipper of BodyFatInfo one page back, sliding the new page
 * in from the left and the old one out to the right.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class BodyFatPreviousFlipListener implements View.OnClickListener {

  BodyFatPreviousFlipListener(BodyFatInfo bodyFatInfo) {
    this.bodyFatInfo = bodyFatInfo;
  }

  /*
   * Clicking moves the flipper to the previous page.
   * (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View v) {
	// Both animations are set before showPrevious because the flipper applies them during that
	// call.
	bodyFatInfo.flipper.setInAnimation(BodyFatInfo.inFromLeftAnimation());
	bodyFatInfo.flipper.setOutAnimation(BodyFatInfo.outToRightAnimation());
	bodyFatInfo.flipper.showPrevious();   
  }
  final BodyFatInfo bodyFatInfo;

}
