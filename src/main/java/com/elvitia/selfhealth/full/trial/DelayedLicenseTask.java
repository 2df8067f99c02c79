/*
 * Sleeps one second, then posts a LicenseCheckFinisher to the DcrInfo's handler. An interrupt only
 * prints a stack trace and still posts.
 */
package com.elvitia.selfhealth.full.trial;

final class DelayedLicenseTask implements Runnable {
  final DcrInfo activity;

  DelayedLicenseTask(DcrInfo activity) {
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
    activity.handler.post(new LicenseCheckFinisher(this));
  }
}
