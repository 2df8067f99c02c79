/*
 * When one of the five result rows (result01 to result05) gains focus, shows that row's toast
 * through CalcResult and marks the matching row view focusable. Losing focus and other view ids do
 * nothing.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class ResultFocusListener implements View.OnFocusChangeListener {
   final CalcResult result;

   ResultFocusListener(CalcResult result) {
      this.result = result;
   }

   public final void onFocusChange(View view, boolean hasFocus) {
      switch (view.getId()) {
         case R.id.result01:
            // Only a gain acts; when focus moves from one row to another, the row that receives
            // focus runs its own branch.
            if (hasFocus) {
               this.result.showBmiActivityToast();
               this.result.result1Row.setFocusable(true);
            }

            return;
         case R.id.result02:
            if (hasFocus) {
               this.result.showBfpActivityToast();
               this.result.result2Row.setFocusable(true);
            }

            return;
         case R.id.result03:
            if (hasFocus) {
               this.result.showBodyWeightActivityToast();
               this.result.result3Row.setFocusable(true);
            }

            return;
         case R.id.result04:
            if (hasFocus) {
               this.result.showCalorieActivityToast();
               this.result.result4Row.setFocusable(true);
            }

            return;
         case R.id.result05:
            if (hasFocus) {
               this.result.showHistoryActivityToast();
               this.result.result5Row.setFocusable(true);
            }

            return;
         default:
      }
   }
}
