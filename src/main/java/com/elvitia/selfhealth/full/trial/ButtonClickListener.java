/*
 * Handles taps on the calculator screen's back, calculate, reset and two speech buttons, all
 * routed through one onClick by view id. The calculate path reads the weight in the unit chosen by
 * calculator.formatFlag and turns it into kilograms in calculator.weightLbValue. It then adds the
 * hours and minutes from the two spinners and multiplies them by the value the activity spinner
 * listeners put in calculator.weightKgValue. The result is shown, kept in calculator.calorieText
 * and saved to the activity's private preferences. The speech buttons post one of four Runnable
 * tasks to calculator.handler, and those tasks flip calculator.speechOff after the click returns.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import java.text.DecimalFormat;

final class ButtonClickListener implements View.OnClickListener {

	/**
	 * The activity whose views, dialogs and fields every branch reads and writes; the speech tasks
	 * reach it through this field.
	 */
	final ActivityCalculator calculator;

	ButtonClickListener(ActivityCalculator calculator) {
		this.calculator = calculator;
	}


	@Override
	public final void onClick(View v) {

		Resources resources = calculator.getResources();

		// Each case matches one button id; an id that matches none does nothing.
		switch (v.getId()) {

		// Close this screen.
		case R.id.mainbackbtn:
			calculator.finish();
			break;

		case R.id.calculateBtn:

			String burnCalsText;
			double kcalsBurned;
			int minuteVal;
			int hourVal;

			// Set outline to cyan.
            int mOutline = resources.getColor(R.color.cyan);
			calculator.caloriesUsedView.setBackgroundColor(mOutline);
			calculator.caloriesUsedView.setFocusable(true);
			calculator.caloriesUsedView.requestFocus();

			// Holds the weight in kilograms once a unit branch finishes; it stays 0.0 when the
			// field is empty or zero, so the stored weight is left as it was.
			double weightLbsChecked = 0.0;

            // "####" prints the total as a whole number with no grouping, for example 257.25
            // becomes "257".
            DecimalFormat calorieFormat = new DecimalFormat("####");

            // Check to see whether UK, US or metric units are used.
            switch (calculator.formatFlag) {
                // Metric kilos.
                case 0:
                    // Metric input is parsed as a decimal and is already in kilograms, so no
                    // conversion follows.
                    if (calculator.weightEdit.getText().toString().length() > 0) {
                        weightLbsChecked = Double.parseDouble(calculator.weightEdit
                                .getText().toString());
                        // Warn for any weight above 130kg.
                        if (weightLbsChecked > 130) {
                            // The dialog only warns; the entered weight is still used in the
                            // calculation below.
                            calculator.kilosDialog.show();
                        }
                    } else if (calculator.weightEdit.getText().toString()
                            .length() == 0) {
                        // With no weight entered, the calculation still runs below with the weight
                        // stored by an earlier tap.
                        calculator.enterWeightDialog.show();
                        calculator.weightEdit.requestFocus();
                    }
                    break;

                // England Stones/Pounds
                case 1:
                    if (calculator.weightEdit.getText().toString().length() > 0) {

                        // Stones and pounds are parsed as whole numbers; an empty pounds field
                        // counts as 0.
                        int weightInStones = Integer.parseInt(calculator.weightEdit
                                .getText().toString());

                        int weightInLbs;

                        if (calculator.weightLbsEdit.getText().toString()
                                .length() > 0) {
                            weightInLbs = Integer
                                    .parseInt(calculator.weightLbsEdit.getText()
                                            .toString());
                        } else {
                            weightInLbs = 0;
                        }
                        // Warn for any weight above 20 stones, or else for
                        // more than 13 pounds.
                        if (weightInStones > 20) {
                            calculator.stoneDialog.show();
                        } else if (weightInLbs > 13) {
                            calculator.ukPoundsDialog.show();
                        }

                        // Convert stones and pounds to a weight in
                        // pounds.
                        if (weightInStones > 0) {

                            // There are 14 pounds in a stone.
                            int stoneToPoundsConversion = weightInStones * 14;

                            if (weightInLbs > 0) {
                                // Example: 10 stones 7 pounds gives 140 + 7 = 147 pounds before
                                // the kilogram conversion.
                                weightLbsChecked = stoneToPoundsConversion + weightInLbs;
                            } else {
                                weightLbsChecked = stoneToPoundsConversion;
                            }

                        } else if (weightInLbs > 0) {
                            weightLbsChecked = weightInLbs;
                        }

                        // Convert pounds to kilograms.
                        weightLbsChecked = weightLbsChecked * (ActivityCalculator.kgPerLb);

                    } else if (calculator.weightEdit.getText().toString()
                            .length() == 0) {
                        calculator.enterWeightDialog.show();
                        calculator.weightEdit.requestFocus();
                    }
                    break;

                // US pounds
                case 2:
                    if (calculator.weightEdit.getText().toString().length() > 0) {

                        // US weight is parsed as a whole number of pounds.
                        int weightLbsVal = Integer.parseInt(calculator.weightEdit
                                .getText().toString());

                        // Warn for any weight above 287 pounds.
                        if (weightLbsVal > 287) {
                            calculator.usPoundsDialog.show();
                        }

                        // A zero weight is left at 0.0 so the check below ignores it.
                        if (weightLbsVal > 0) {

                            // Convert pounds to kilograms.
                            weightLbsChecked = weightLbsVal * ActivityCalculator.kgPerLb;
                        }
                    } else if (calculator.weightEdit.getText().toString()
                            .length() == 0) {
                        calculator.enterWeightDialog.show();
                        calculator.weightEdit.requestFocus();
                    }
                    break;
            }


            // Keep the new weight only if it is valid and has changed.

            if (weightLbsChecked != calculator.weightLbValue && weightLbsChecked > 0) {
                // weightLbValue therefore keeps the kilograms from the last valid entry, which the
                // formula below depends on.
                calculator.weightLbValue = weightLbsChecked;
            }


            // Check to see if hours or minutes has been selected.

            minuteVal = Integer.parseInt(calculator.minutesSpinner
                    .getSelectedItem().toString());

            // Both spinners hold numeric text that is parsed directly; for example 1 hour and 30
            // minutes gives 30 + 60 = 90 minutes.
            hourVal = Integer.parseInt(calculator.hoursSpinner.getSelectedItem()
                    .toString());

            if (hourVal > 0) {
                // Add the hours as minutes.
                minuteVal = minuteVal + (hourVal * 60);
            }
            // Zero total minutes skips the calculation and leaves the previous result on screen.
            if (minuteVal > 0) {
                /*
				 * Calculations for the calories burned during activities:
				 * 
				 * Calories burned / mins = ((MET value x 3.5) x body weight in
				 * kilos) / 200
				 */

                // Calculate the total calories that have been burned.

                kcalsBurned = minuteVal * (calculator.weightKgValue * 3.5
                        * calculator.weightLbValue / 200);

                // Example: a value of 7.0 from a spinner, 70 kg and 30 minutes give 30 × (7.0 ×
                // 3.5 × 70 / 200) = 257.25, shown as "257".
                burnCalsText = calorieFormat.format(kcalsBurned).toString();

                calculator.caloriesUsedView.setText(burnCalsText);

                // Store the result in the preferences.
                calculator.calorieText = burnCalsText;
                // commit writes to storage on this thread before returning, so the saved text
                // matches the shown total.
                SharedPreferences.Editor calorieTextEditor = calculator
                        .getPreferences(Activity.MODE_PRIVATE).edit();
                calorieTextEditor.putString("CALORIETEXT", calculator.calorieText);
                calorieTextEditor.commit();

            } else {
                calculator.enterTimeDialog.show();
                calculator.hoursSpinner.requestFocus();
            }

            // Focus returns to the result after any dialog's focus request above, so the result
            // view ends with focus on both the success and the missing-time path.
            calculator.caloriesUsedView.setFocusable(true);
            calculator.caloriesUsedView.requestFocus();

            // Sent on every calculate tap, including taps that only showed a dialog.
            calculator.analyticsTracker.trackEvent("Calculate", "Calculate Expenditure", "clicked", 15);
            break;



		case R.id.resetBtn:
			// Reset clears only the shown total; calculator.calorieText and the saved preference
			// keep the last value.
			calculator.caloriesUsedView.setText(null);
			calculator.hoursSpinner.setSelection(0);
			calculator.minutesSpinner.setSelection(0);
			calculator.activitySpinner.setSelection(0);
			//Reset the outline to gray.
            int mLabelColor = resources.getColor(R.color.graySeventeen);
			calculator.caloriesUsedView.setBackgroundColor(mLabelColor);

			// Hide the sub activity spinner.
			calculator.hideSubActivitySpinner();
			calculator.analyticsTracker.trackEvent("Reset Button", "reset expenditure", "clicked", 16);
			break;


		case R.id.speech_on_short:
			// speechOff is read here but flipped only when the posted task runs, so the task is
			// chosen from the state at tap time.
			if (calculator.speechOff) {
				calculator.handler.post(new SpeechOnStartTask(this));
			} else {
				calculator.handler.post(new SpeechOnStopTask(this));
			}
			
			calculator.analyticsTracker.trackEvent("Speech Button", "set speech on", "clicked", 18);
			break;
		
			
		case R.id.speech_off_short:
			// This button chooses tasks the same way as the one above: start speech when it is
			// off, stop it when it is on.
			if (calculator.speechOff) {
				calculator.handler.post(new SpeechOffStartTask(this));
			} else {
				calculator.handler.post(new SpeechOffStopTask(this));
			}
			
			calculator.analyticsTracker.trackEvent("Speech Button", "set speech off", "clicked", 17);
			break;	
		}
	}


}
