/*
 * Handles taps on five radio buttons of the result screen, each opening BmiInfo, BodyFatInfo,
 * RbwInfo, DcrInfo or HistActivity and closing this screen. Every branch follows the same order:
 * set dataState to a code from 4 to 8, call saveState, call fillExtras, build an intent carrying
 * CalcResult's extras, start it with startActivityIfNeeded and request code 0, then finish.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.view.View;

final class ModeRadioClickListener implements View.OnClickListener {
   final CalcResult result;

   ModeRadioClickListener(CalcResult result) {
      this.result = result;
   }

   public final void onClick(View view) {
      Intent intent;
      // Ids other than radio1 to radio5 match no case, so such clicks are ignored.
      switch (view.getId()) {
         case R.id.radio1:
            // Set first, so that saveState and fillExtras, which run after it, see the new code;
            // for example radio3 stores 6 before the RbwInfo intent is built.
            this.result.dataState = 4;
            this.result.saveState();
            this.result.fillExtras();
            intent = new Intent(this.result, BmiInfo.class);
            intent.putExtras(this.result.extras);
            this.result.startActivityIfNeeded(intent, 0);
            // Finishing after the launch removes this screen from the back stack, so leaving the
            // detail screen does not come back here.
            this.result.finish();
            break;
         case R.id.radio2:
            this.result.dataState = 5;
            this.result.saveState();
            this.result.fillExtras();
            intent = new Intent(this.result, BodyFatInfo.class);
            intent.putExtras(this.result.extras);
            this.result.startActivityIfNeeded(intent, 0);
            this.result.finish();
            break;
         case R.id.radio3:
            this.result.dataState = 6;
            this.result.saveState();
            this.result.fillExtras();
            intent = new Intent(this.result, RbwInfo.class);
            intent.putExtras(this.result.extras);
            this.result.startActivityIfNeeded(intent, 0);
            this.result.finish();
            break;
         case R.id.radio4:
            this.result.dataState = 7;
            this.result.saveState();
            this.result.fillExtras();
            intent = new Intent(this.result, DcrInfo.class);
            intent.putExtras(this.result.extras);
            this.result.startActivityIfNeeded(intent, 0);
            this.result.finish();
            break;
         case R.id.radio5:
            this.result.dataState = 8;
            this.result.saveState();
            this.result.fillExtras();
            intent = new Intent(this.result, HistActivity.class);
            intent.putExtras(this.result.extras);
            this.result.startActivityIfNeeded(intent, 0);
            // As the last case it needs no break; a matching click ends here after the same save,
            // extras, launch and finish sequence.
            this.result.finish();
      }

   }
}
