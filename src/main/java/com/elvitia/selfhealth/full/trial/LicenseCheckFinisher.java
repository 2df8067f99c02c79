/*
 * Posted by DelayedLicenseTask: initialises the views, then calculates results when
 * DcrInfo.isInitial is true and restores earlier results otherwise.
 */
package com.elvitia.selfhealth.full.trial;

final class LicenseCheckFinisher implements Runnable {
	  final DelayedLicenseTask task;

	  LicenseCheckFinisher(DelayedLicenseTask task) {
	    this.task = task;
	  }

	  @Override
	  public void run() {
		  task.activity.initViews();

		  if(DcrInfo.isInitial) {
			  task.activity.calculateResults();
		  } else {
			  task.activity.restoreResults();
		  }
	  }
  }
