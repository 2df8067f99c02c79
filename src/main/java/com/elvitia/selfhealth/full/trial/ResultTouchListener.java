/*
 * Handles touches on the five result touch fields, each opening a detail screen. On ACTION_DOWN
 * the field is made focusable and asks for focus from touch; on ACTION_UP it sets dataState from 4
 * to 8, saves state, fills extras, launches BmiInfo, BodyFatInfo, RbwInfo, DcrInfo or HistActivity
 * with request code 0, and finishes this screen.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

final class ResultTouchListener implements View.OnTouchListener {
   final CalcResult result;

   ResultTouchListener(CalcResult result) {
      this.result = result;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      Intent intent;
      switch (view.getId()) {
         case R.id.bmi_touch_field:
            // Actions are compared with 0 (ACTION_DOWN) and 1 (ACTION_UP); others such as 2
            // (ACTION_MOVE) reach default and do nothing.
            switch (event.getAction()) {
               // This case has no break and falls into default, which only breaks, so nothing else
               // runs on ACTION_DOWN.
               case 0:
                  this.result.bmiTouchField.setFocusable(true);
                  this.result.bmiTouchField.requestFocusFromTouch();
               default:
                  break;
               case 1:
                  // The first three fields launch on ACTION_UP only if the field holds focus at
                  // that moment.
                  if (this.result.bmiTouchField.isFocused()) {
                     this.result.dataState = 4;
                     this.result.saveState();
                     this.result.fillExtras();
                     intent = new Intent(this.result, BmiInfo.class);
                     intent.putExtras(this.result.extras);
                     this.result.startActivityIfNeeded(intent, 0);
                     this.result.finish();
                  }
               }
            break;
         case R.id.bfp_touch_field:
            switch (event.getAction()) {
               case 0:
                  this.result.bfpTouchField.requestFocusFromTouch();
                  this.result.bfpTouchField.setFocusable(true);
               default:
                  break;
               case 1:
                  if (this.result.bfpTouchField.isFocused()) {
                     this.result.dataState = 5;
                     this.result.saveState();
                     this.result.fillExtras();
                     intent = new Intent(this.result, BodyFatInfo.class);
                     intent.putExtras(this.result.extras);
                     this.result.startActivityIfNeeded(intent, 0);
                     this.result.finish();
                  }
               }
            break;
         case R.id.weight_touch_field:
            switch (event.getAction()) {
               case 0:
                  this.result.weightTouchField.requestFocusFromTouch();
                  this.result.weightTouchField.setFocusable(true);
               default:
                  break;
               case 1:
                  if (this.result.weightTouchField.isFocused()) {
                     this.result.dataState = 6;
                     this.result.saveState();
                     this.result.fillExtras();
                     intent = new Intent(this.result, RbwInfo.class);
                     intent.putExtras(this.result.extras);
                     this.result.startActivityIfNeeded(intent, 0);
                     this.result.finish();
                  }
               }
            break;
         case R.id.calories_touch_field:
            switch (event.getAction()) {
               case 0:
                  this.result.caloriesTouchField.requestFocusFromTouch();
                  this.result.caloriesTouchField.setFocusable(true);
                  break;
               // Unlike the first three fields, calories and history launch on any ACTION_UP
               // without checking focus.
               case 1:
                  this.result.dataState = 7;
                  this.result.saveState();
                  this.result.fillExtras();
                  intent = new Intent(this.result, DcrInfo.class);
                  intent.putExtras(this.result.extras);
                  this.result.startActivityIfNeeded(intent, 0);
                  this.result.finish();
               }
            break;
         case R.id.history_touch_field:
            switch (event.getAction()) {
               case 0:
                  this.result.historyTouchField.requestFocusFromTouch();
                  this.result.historyTouchField.setFocusable(true);
                  break;
               case 1:
                  this.result.dataState = 8;
                  this.result.saveState();
                  this.result.fillExtras();
                  intent = new Intent(this.result, HistActivity.class);
                  intent.putExtras(this.result.extras);
                  this.result.startActivityIfNeeded(intent, 0);
                  this.result.finish();
               }
         }

      // Returning true consumes every event passed here, including moves, cancels and touches on
      // other views, so the views' own touch handling, such as click listeners, never sees them.
      return true;
   }
}
