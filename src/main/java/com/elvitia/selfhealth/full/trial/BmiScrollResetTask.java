/*
 * Smooth-scrolls both scrollers back to the positions stored on BmiInfo. It does the same work as
 * the reset button's task but holds the activity directly.
 */
package com.elvitia.selfhealth.full.trial;

final class BmiScrollResetTask implements Runnable {
     final BmiInfo info;

    BmiScrollResetTask(BmiInfo bmiinfo) {
        info = bmiinfo;
    }

    @Override
    public final void run() {
        info.seekScroll.smoothScrollTo(info.seekScrollX, info.seekScrollY);
        info.graphScroll.smoothScrollTo(info.scrollOffset, info.graphScrollY);
    }
}
