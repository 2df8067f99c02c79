/*
 * Dispatches clicks on the waist chart screen by view id. The back button finishes the activity,
 * and the reset button redraws the chart from saved copies and reselects the result panel. The two
 * speech buttons post a start or stop task, depending on speechEnabled, and log a tracker event.
 * Speech work is posted to chart.handler, so it runs after this click returns.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class WaistChartClickListener implements View.OnClickListener {
	final BmiWaistChart chart;
	WaistChartClickListener(BmiWaistChart waistChart)
	{
		chart = waistChart;
	}
    public final void onClick(View v) {
    	switch (v.getId())
    	{
    		case R.id.mainbackbtn:
    			chart.finish();
    			break;
    			
    		case R.id.viewResetBtn:
    			// Redraws from the *Copy fields, then bmiStatusCopy 0 to 5 picks one of six
    			// panels. Statuses 0 to 2 scroll resultScroll to x 0 and 3 to 5 to x 250. Any
    			// other value shows no panel and leaves resultScroll where it is.
    			chart.updateChart(chart.progressCopy, chart.bmiStatusTextCopy, chart.bmiStatusCopy, chart.bmiAmountCopy, chart.colorCopy);
    			switch (chart.bmiStatusCopy)
    			{
    				case 0:
    					chart.postShowPanelFirst();
    					chart.resultScroll.smoothScrollTo(0, 0);
    					break;
    				case 1:
    					chart.postShowPanelSecond();
    					chart.resultScroll.smoothScrollTo(0, 0);
    					break;
    				case 2:
    					chart.postShowPanelThird();
    					chart.resultScroll.smoothScrollTo(0, 0);
    					break;
    				case 3:
    					chart.postShowPanelFourth();
    					chart.resultScroll.smoothScrollTo(250, 0);
    					break;
    				case 4:
    					chart.postShowPanelFifth();
    					chart.resultScroll.smoothScrollTo(250, 0);
    					break;
    				case 5:
    					chart.postShowPanelSixth();
    					chart.resultScroll.smoothScrollTo(250, 0);
    					break;
    			}    			
    			// Runs for every status value, including ones outside 0 to 5.
    			chart.waistChartScroll.scrollTo(0, 0);
    			break;
    		case R.id.speech_off_short:
    			// Both speech buttons choose the same way, Start while speechEnabled is true and
    			// Stop otherwise; each task flips speechEnabled itself.
    			if (chart.speechEnabled)
    			{
    				chart.handler.post(new StartSpeechTask(this));
    			}
    			else
    			{
    				chart.handler.post(new StopSpeechTask(this));                               	
    			}
    			chart.tracker.trackEvent("BMI Waist", "Click speech Off Button", "clicked", 5);
    			break;
    		case R.id.speech_on_short:
    			chart.tracker.trackEvent("BMI Waist", "Click speech On Button", "clicked", 6);
    			if (chart.speechEnabled)
    			{
    				chart.handler.post(new StartSpeechAltTask(this));
    			}
    			else
    			{
    				chart.handler.post(new StopSpeechAltTask(this));                               	
    			}
    			break;
    	}
    }
}
