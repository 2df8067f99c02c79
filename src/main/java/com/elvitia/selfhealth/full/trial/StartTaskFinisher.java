/*
 * Posted by DelayedCreateTask: initialises the DcrInfo's views, then always calculates results and
 * never restores them.
 */
package com.elvitia.selfhealth.full.trial;

final class StartTaskFinisher implements Runnable {
	  final DelayedCreateTask task;

	  StartTaskFinisher(DelayedCreateTask task) {
	    this.task = task;
	  }

	  @Override
	  public void run() {
		  task.activity.initViews();
		  task.activity.calculateResults();

	  }
  }
