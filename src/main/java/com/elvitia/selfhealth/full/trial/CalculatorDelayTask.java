package com.elvitia.selfhealth.full.trial;

final class CalculatorDelayTask implements Runnable {
    final ActivityCalculator calculator;

    CalculatorDelayTask(ActivityCalculator activitycalculator) {
        calculator = activitycalculator;
    }

    /**
     * Waits half a second off the UI thread, then posts CalculatorDelayedAction to the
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
        calculator.handler.post(new CalculatorDelayedAction(this));
    }
}
