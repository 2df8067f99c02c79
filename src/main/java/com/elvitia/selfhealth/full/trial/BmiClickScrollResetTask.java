/*
 * Runnable posted by the reset button. It smooth-scrolls the seek-bar scroller and the graph
 * scroller back to the positions stored on the BMI info screen.
 */
package com.elvitia.selfhealth.full.trial;

final class BmiClickScrollResetTask implements Runnable {
    final BmiClickListener clickListener;

    BmiClickScrollResetTask(BmiClickListener listener) {
        clickListener = listener;
    }

    @Override
    public final void run() {
        clickListener.info.seekScroll.smoothScrollTo(clickListener.info.seekScrollX, clickListener.info.seekScrollY);
        clickListener.info.graphScroll.smoothScrollTo(clickListener.info.scrollOffset, clickListener.info.graphScrollY);
    }
}
