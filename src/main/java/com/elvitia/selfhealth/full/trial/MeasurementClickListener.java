/*
 * Routes every button click on the Measurement screen by view id. Back closes the screen, and
 * calculate checks for changes and opens CalcResult. The two speech buttons flip the speech state
 * through posted tasks, and the three unit buttons cycle the format. For calculate, bundleChanged
 * records whether anything changed, and it is set before the state is bundled. A new entry is
 * compared against the saved values; a record being edited is compared against the pending copies
 * taken by CategorySpinnerListener. Speech and unit work runs later on measurement.handler, and
 * each posted task receives this listener to reach the screen.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.view.View;

final class MeasurementClickListener implements View.OnClickListener {
    final Measurement measurement;

    MeasurementClickListener(Measurement measurement) {
        this.measurement = measurement;
    }

    /**
	* Onclick handlers
	*/
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainbackbtn:
                measurement.finish();
                break;
            case R.id.calculateBtn:
                // Calculation needs a weight above zero in at least one unit; otherwise only a
                // warning is shown and nothing is saved or opened.
                if (measurement.weightKg > 0 || measurement.weightStone > 0 || measurement.usaWeightLbs > 0) {
                    switch (measurement.format) {
                        case 0:
                            // With no existing record being edited, changes are judged against the
                            // saved values; editing a record compares against the pending copies
                            // instead.
                            if (!measurement.editingRecord) {
                                /*
                                 * Check for changes in Metric format
                                 * by comparing previous saved values to newly input values.
                                 */
                                if (measurement.savedKgWeight != measurement.weightKg ||
                                        measurement.savedWaistCm != measurement.waistCm ||
                                        measurement.savedGrams != measurement.weightGrams ||
                                        measurement.savedHeightCm != measurement.heightCm ||
                                        measurement.savedNeckCm != measurement.neckCm ||
                                        measurement.savedHipCm != measurement.hipCm)
                                    measurement.bundleChanged = true;
                                else
                                    measurement.bundleChanged = false;
                            } else {
                                if (measurement.editingRecord) {
                                    // The pending values were copied by CategorySpinnerListener
                                    // when this record was loaded, so only edits made since then
                                    // set bundleChanged.
                                    if (measurement.pendingRatio != measurement.weightKg ||
                                            measurement.pendingWeightGrams != measurement.weightGrams ||
                                            measurement.pendingWaistCm != measurement.waistCm ||
                                            measurement.pendingHeightCm != measurement.heightCm ||
                                            measurement.pendingNeckCm != measurement.neckCm ||
                                            measurement.pendingHipCm != measurement.hipCm)
                                        measurement.bundleChanged = true;
                                    else
                                        measurement.bundleChanged = false;
                                }
                            }
                            // The metric path runs both conversion steps after bundleChanged has
                            // been decided.
                            measurement.pushConversions();
                            measurement.pushUsConversions();
                            break;

                        case 1:
                            // Same choice as the metric case, using the stone, pound, feet and
                            // inch fields.
                            if (!measurement.editingRecord) {
                        /*
                         * Check for changes in Imperial format
                         * by comparing previous saved values to newly input values.
                         */
                                if (measurement.savedStone != measurement.weightStone ||
                                        measurement.savedPounds != measurement.weightPounds ||
                                        measurement.savedFeet != measurement.heightFeet ||
                                        measurement.savedHeightIns != measurement.heightIns ||
                                        measurement.savedWaistIns != measurement.waistIns ||
                                        measurement.savedNeckIns != measurement.neckIns ||
                                        measurement.savedHipIns != measurement.hipIns)
                                    measurement.bundleChanged = true;
                                else
                                    measurement.bundleChanged = false;
                            } else {
                                if (measurement.editingRecord) {
                                    if (measurement.pendingStone != measurement.weightStone ||
                                            measurement.pendingPounds != measurement.weightPounds ||
                                            measurement.pendingFeet != measurement.heightFeet ||
                                            measurement.pendingHeightIns != measurement.heightIns ||
                                            measurement.pendingWaistIns != measurement.waistIns ||
                                            measurement.pendingNeckIns != measurement.neckIns ||
                                            measurement.pendingHipIns != measurement.hipIns)
                                        measurement.bundleChanged = true;
                                    else
                                        measurement.bundleChanged = false;
                                }
                            }
                            // Imperial input goes through recalculateValues instead of the
                            // conversion pushes.
                            measurement.recalculateValues();
                            break;

                        case 2:
                            // The US check covers weight, height, waist, neck and hip, five fields
                            // against seven for imperial.
                            if (!measurement.editingRecord) {
                        /*
                         * Check for changes in US Measurement format
                         * by comparing previous saved values to newly input values.
                         */
                                if (measurement.savedUsaWeight != measurement.usaWeightLbs ||
                                        measurement.savedUsaHeight != measurement.usaHeightIns ||
                                        measurement.savedWaistIns != measurement.waistIns ||
                                        measurement.savedNeckIns != measurement.neckIns ||
                                        measurement.savedHipIns != measurement.hipIns)
                                    measurement.bundleChanged = true;
                                else
                                    measurement.bundleChanged = false;
                            } else {
                                if (measurement.editingRecord) {
                                    if (measurement.pendingUsaWeight != measurement.usaWeightLbs ||
                                            measurement.pendingUsaHeightIns != measurement.usaHeightIns ||
                                            measurement.pendingWaistIns != measurement.waistIns ||
                                            measurement.pendingNeckIns != measurement.neckIns ||
                                            measurement.pendingHipIns != measurement.hipIns)
                                        measurement.bundleChanged = true;
                                    else
                                        measurement.bundleChanged = false;
                                }
                            }
                            // US input goes through refreshUsConversions.
                            measurement.refreshUsConversions();
                            break;
                    }
                    // Both positions are read again from the spinners so switchCalc and the save
                    // below use what the screen shows now.
                    measurement.spinItemPos = measurement.nameSpinner.getSelectedItemPosition();
                    measurement.activity = measurement.activitySpinner.getSelectedItemPosition();

                    measurement.switchCalc();

                    if (measurement.saveOnCalculate) {
                        // Position 0 is never written by detailsToSql, even with saveOnCalculate
                        // set.
                        if (measurement.spinItemPos > 0) {
                            measurement.detailsToSql();
                            // After a save the position is moved down by one: with the name
                            // spinner on item 3, spinItemPos is 2 when saveToBundle runs.
                            measurement.spinItemPos = (measurement.spinItemPos - 1);
                        }
                    }
                    // Add an analytics entry for this Button
                    measurement.analyticsTracker.trackEvent("clicks", "Measurement Details Calculate Button",
                            "clicked", 30);
                    // The bundle is built only after bundleChanged and spinItemPos are settled,
                    // then passed to CalcResult as the intent's extras.
                    measurement.saveToBundle();
                    Intent intent = new Intent(measurement, CalcResult.class);
                    intent.putExtras(measurement.savedState);
                    // A request code of 0, not a negative one, asks for a result back from
                    // CalcResult.
                    measurement.startActivityIfNeeded(intent, 0);
                    // Ends the click here; the break after the else serves only the warning path.
                    break;
                } else {
                    measurement.showZeroWarning();
                }
                break;

            case R.id.speech_on_short:
                // The flip runs later on the handler so this click returns first. Which task is
                // posted depends on speechOn now, and every speech task then toggles speechOn
                // itself.
                if (measurement.speechOn)
                    measurement.handler.post(new SpeechOnFlipForwardTask(this));
                else
                    measurement.handler.post(new SpeechOnFlipBackTask(this));

                measurement.analyticsTracker.trackEvent("clicks", "Measurement Details Speech On Button",
                        "clicked", 22);
                break;

            case R.id.speech_off_short:
                // Same pattern as the speech-on button, using the speech-off tasks.
                if (measurement.speechOn)
                    measurement.handler.post(new SpeechOffFlipForwardTask(this));
                else
                    measurement.handler.post(new SpeechOffFlipBackTask(this));

                measurement.analyticsTracker.trackEvent("clicks", "Measurement Details Speech Off Button",
                        "clicked", 22);
                break;

            case R.id.imp_uk:
                // The format is cycled first; the active flag then stays true until the posted
                // task rotates the button and clears it.
                measurement.cycleFormat();
                measurement.ukActive = true;
                measurement.handler.post(new ResetUkFlagTask(this));

                measurement.analyticsTracker.trackEvent("clicks", "UK Mesurement Button", "clicked", 30);
                break;

            case R.id.imp_us:
                measurement.cycleFormat();
                measurement.usActive = true;
                measurement.handler.post(new ResetUsFlagTask(this));
                measurement.analyticsTracker.trackEvent("clicks", "US Mesurement Button", "clicked", 30);
                break;

            case R.id.metric:
                measurement.cycleFormat();
                measurement.metricActive = true;
                measurement.handler.post(new ResetMetricFlagTask(this));
                // Last case, so no break follows.
                measurement.analyticsTracker.trackEvent("clicks", "Metric Mesurement Button",
                        "clicked", 30);
        }
    }
}
