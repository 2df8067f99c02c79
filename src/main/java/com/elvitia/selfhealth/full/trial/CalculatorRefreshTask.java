/*
 * Restores the ActivityCalculator's spinner selections and, when a calorie result exists and a
 * nonzero duration is chosen, shows that result highlighted and focused in caloriesUsedView.
 */
package com.elvitia.selfhealth.full.trial;

final class CalculatorRefreshTask implements Runnable {
    final CalculatorAdapterTask task;

    CalculatorRefreshTask(CalculatorAdapterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.calculator.restoreSpinnerSelections();
        // The result is shown only if calorieText is set and the hours or minutes spinner is past
        // position 0. With both at 0 the view is left as it was.
        if (this.task.calculator.calorieText != null
                && (this.task.calculator.hoursSpinner.getSelectedItemPosition() > 0
                || this.task.calculator.minutesSpinner.getSelectedItemPosition() > 0)) {
            int color = this.task.calculator.getResources().getColor(
                    R.color.cyan);
            this.task.calculator.caloriesUsedView.setBackgroundColor(color);
            this.task.calculator.caloriesUsedView
                    .setText(this.task.calculator.calorieText);
            this.task.calculator.caloriesUsedView.setFocusable(true);
            this.task.calculator.caloriesUsedView.requestFocus();
        }

    }
}
