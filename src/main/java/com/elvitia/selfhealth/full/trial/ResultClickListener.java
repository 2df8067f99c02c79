/*
 * Dispatches clicks on the CalcResult screen by view id. The three unit buttons step unitSystem
 * through a conversion cycle, set a selection flag and post a task that rotates the unit button
 * and clears that flag. Save prepares state and hands off to a delayed save thread, the two speech
 * buttons post flip tasks chosen by speechOffShown, and back sends a new user to Measurement. Most
 * branches also log an analytics event with value 22.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.view.View;

final class ResultClickListener implements View.OnClickListener {
   final CalcResult result;

   ResultClickListener(CalcResult result) {
      this.result = result;
   }

   public final void onClick(View view) {
      Intent intent;
      // Ids matching no case fall out of the switch and the click is ignored.
      switch (view.getId()) {
         case R.id.imp_us:
            // Each unit button applies the same cycle: 0 converts to 2, 1 to 0 and 2 to 1, so
            // three presses return to the starting system (0, 2, 1, 0); a value outside 0 to 2
            // skips conversion, but the flag and posted task below still run.
            switch (this.result.unitSystem) {
               case 0:
                  this.result.convertUnitsZeroToTwo();
                  this.result.unitSystem = 2;
                  break;
               case 1:
                  this.result.convertUnitsOneToZero();
                  this.result.unitSystem = 0;
                  break;
               case 2:
                  this.result.convertUnitsTwoToOne();
                  this.result.unitSystem = 1;
               }

            // True only until UsaFormatResetTask runs from the handler queue and clears it.
            this.result.impUsSelected = true;
            this.result.handler.post(new UsaFormatResetTask(this));
            this.result.analyticsTracker.trackEvent("clicks", "Calc results USA Format Button", "clicked", 22);
            break;
         case R.id.imp_uk:
            switch (this.result.unitSystem) {
               case 0:
                  this.result.convertUnitsZeroToTwo();
                  this.result.unitSystem = 2;
                  break;
               case 1:
                  this.result.convertUnitsOneToZero();
                  this.result.unitSystem = 0;
                  break;
               case 2:
                  this.result.convertUnitsTwoToOne();
                  this.result.unitSystem = 1;
               }

            this.result.impUkSelected = true;
            this.result.handler.post(new UkFormatResetTask(this));
            this.result.analyticsTracker.trackEvent("clicks", "Calc results UK Format Button", "clicked", 22);
            break;
         case R.id.saveButton:
            this.result.saveState();
            // saveState and fillExtras finish on the click thread before the save thread is
            // created; that thread waits 200 ms, then posts the actual save back to the handler.
            this.result.fillExtras();
            (new Thread(new DelayedSaveTask(this))).start();
            this.result.analyticsTracker.trackEvent("clicks", "Calc results Save Button", "clicked", 22);
            break;
         case R.id.metric:
            switch (this.result.unitSystem) {
               case 0:
                  this.result.convertUnitsZeroToTwo();
                  this.result.unitSystem = 2;
                  break;
               case 1:
                  this.result.convertUnitsOneToZero();
                  this.result.unitSystem = 0;
                  break;
               case 2:
                  this.result.convertUnitsTwoToOne();
                  this.result.unitSystem = 1;
               }

            this.result.metricSelected = true;
            this.result.handler.post(new MetricFormatResetTask(this));
            this.result.analyticsTracker.trackEvent("clicks", "Calc results Metric Format Button", "clicked", 22);
            break;
         // Both speech buttons choose by speechOffShown: when true, the On task rotates the button
         // +90 degrees and speaks; otherwise the Off task rotates it -90 degrees and stops speech.
         // Each task flips speechOffShown, so successive taps alternate.
         case R.id.speech_off_short:
            if (this.result.speechOffShown) {
               this.result.handler.post(new SpeechOnFlipTask(this));
            } else {
               this.result.handler.post(new SpeechOffFlipTask(this));
            }
            break;
         case R.id.speech_on_short:
            if (this.result.speechOffShown) {
               // The Retry tasks do the same work as the tasks posted above; of the two speech
               // buttons, only this one logs an analytics event.
               this.result.handler.post(new SpeechOnFlipRetryTask(this));
            } else {
               this.result.handler.post(new SpeechOffFlipRetryTask(this));
            }

            this.result.analyticsTracker.trackEvent("clicks", "Calc results Speech Off Button", "clicked", 22);
            break;
         case R.id.mainbackbtn:
            // Only a new user is sent to Measurement, with dataState 4 when the name was saved and
            // 2 when it was not.
            if (this.result.newUser) {
               if (this.result.nameSaved) {
                  this.result.dataState = 4;
               } else {
                  this.result.dataState = 2;
               }

               this.result.saveState();
               this.result.fillExtras();
               intent = new Intent(this.result, Measurement.class);
               intent.putExtras(this.result.extras);
               this.result.startActivityIfNeeded(intent, 0);
            }

            // Runs for every user, so a returning user just closes this screen without a new
            // launch.
            this.result.finish();
         }

   }
}
