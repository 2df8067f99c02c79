/*
 * Posted by the touch listener on a press of the info view. It makes that view focusable and then
 * requests focus for it from touch mode.
 */
package com.elvitia.selfhealth.full.trial;

final class BmiInfoFocusTask implements Runnable {
     final BmiTouchListener touchListener;

    BmiInfoFocusTask(BmiTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public final void run() {
        touchListener.info.bmiInfoView.setFocusable(true);
        touchListener.info.bmiInfoView.requestFocusFromTouch();
    }
}
