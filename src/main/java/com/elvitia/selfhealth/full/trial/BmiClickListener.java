/*
 * Routes clicks on the BMI info screen's buttons by view id. The chart and back buttons call
 * saveState and then start another activity with the screen's extras. The reset button restores
 * the values kept in the *Copy fields and then the scroll positions. The two speech buttons post a
 * task that turns speech on or off, chosen by speechToggle. Scrolling and speech changes are
 * posted to info.handler instead of running inside onClick.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.view.View;

final class BmiClickListener implements android.view.View.OnClickListener {
     final BmiInfo info;

    BmiClickListener(BmiInfo bmiinfo) {
        info = bmiinfo;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.viewChartBtn:
                // saveState runs first, before the extras are copied into the intent.
                info.saveState();
                intent = new Intent(info, BmiWaistChart.class);
                intent.putExtras(info.extras);
                info.startActivityIfNeeded(intent, 0);
                info.tracker.trackEvent("BMI Info", "Click BMI Chart Button", "clicked", 3);
                break;
            case R.id.viewResetBtn:
                info.tracker.trackEvent("BMI Info", "Click BMI Reset Button", "clicked", 4);
                // Reset puts back the percent, status and color copies first, then the seek bar
                // progress and the BMI text.
                info.showWeightStatus(info.percentCopy, info.statusCopy, info.colorCopy);
                BmiInfo.resetFirstLoad(info);
                info.bmiSeekBar.setProgress(info.barPosCopy);
                info.bmiResultView.setText(info.bmiCopy);
                // lastFormat picks how the ideal weight is shown. 0 and 2 show savedWeight as it
                // is. 1 joins stones and pounds, so savedStones 11 and savedPounds 4 give "11 st 4
                // ". Any other value leaves idealBmiView unchanged.
                switch (info.lastFormat) {
                    case 0:                             
                        info.idealBmiView.setText(info.savedWeight);
                        break;
                    case 1:                             
                        info.idealBmiView.setText((new StringBuilder()).append(info.savedStones).append(" st ").append(info.savedPounds).append(" ").toString());
                        break;
                    case 2:                             
                        info.idealBmiView.setText(info.savedWeight);
                        break;
                }
                // Posted rather than run inline, so the scrollers move after the view updates
                // above have been queued.
                info.handler.post(new BmiClickScrollResetTask(this));
                break;
            case R.id.mainbackbtn:
                info.saveState();
                intent = new Intent(info, CalcResult.class);
                intent.putExtras(info.extras);
                info.startActivityIfNeeded(intent, 0);
                // finish() closes this screen after CalcResult is started, so going back from
                // there does not return here.
                info.finish();
                break;
            case R.id.speech_on_short:
                info.tracker.trackEvent("BMI Info", "Click speech On Button", "clicked", 6);
                // When speechToggle is true an enable task is posted, otherwise a disable task.
                // Each task flips speechToggle itself, so the listener never changes it.
                if (info.speechToggle)
                    info.handler.post(new BmiSpeechOnButtonEnableTask(this));
                else
                    info.handler.post(new BmiSpeechOnButtonDisableTask(this));
                break;
            case R.id.speech_off_short:
                info.tracker.trackEvent("BMI Info", "Click speech On Button", "clicked", 6);
                if (info.speechToggle)
                    info.handler.post(new BmiSpeechOffButtonEnableTask(this));
                else
                    info.handler.post(new BmiSpeechOffButtonDisableTask(this));
                // This is the last case, so control leaves the switch here without a break.
                info.tracker.trackEvent("BMI Info", "Click speech Off Button", "clicked", 5);
        }
    }
}
