package com.elvitia.selfhealth.full.trial;

/**
 * Reaches the activity through the listener's bodyFatInfo field rather than holding BodyFatInfo
 * itself.
 */
final class ScrollRefreshTask implements Runnable {

  ScrollRefreshTask(WeightSeekBarListener seekBarListener) {
    this.seekBarListener = seekBarListener;
  }

  /*
   * Refreshes the progress label; posted by WeightSeekBarListener
   * whenever the slider moves.
   * (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public final void run() {
	seekBarListener.bodyFatInfo.updateProgressLabel();  
  }

  final WeightSeekBarListener seekBarListener;
}
