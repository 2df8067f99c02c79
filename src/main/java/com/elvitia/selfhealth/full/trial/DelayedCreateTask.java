/*
 * Sleeps one second on whatever thread runs it, then posts a StartTaskFinisher to the DcrInfo's
 * handler; an interrupt still posts.
 */
package com.elvitia.selfhealth.full.trial;

final class DelayedCreateTask implements Runnable {
  final DcrInfo activity;

  DelayedCreateTask(DcrInfo activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(1000L); // background task
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    // Refresh main activity in UI thread
    activity.handler.post(new StartTaskFinisher(this));
  }
}
