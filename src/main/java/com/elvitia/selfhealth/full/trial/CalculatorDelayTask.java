package com.elvitia.selfhealth.full.trial;

final class CalculatorDelayTask implements Runnable {
    final ActivityCalculator activity;

    CalculatorDelayTask(ActivityCalculator activitycalculator) {
        activity = activitycalculator;
    }

    /**
     * Waits half a second off the UI thread, then posts CalculatorLayoutTask to the
     * calculator's handler. An interrupt only shortens the wait.
     */
    @Override
    public final void run() {
        try {
            Thread.sleep(500L);
        }
        catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        activity.handler.post(new CalculatorLayoutTask(this));
    }
}
