/*
 * Leaves panelOne as the only visible one of the chart's six panels by hiding the other five
 * before showing it.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class ShowPanelFirstTask implements Runnable {
	final BmiWaistChart chart;
	ShowPanelFirstTask(BmiWaistChart waistChart)
	{
		chart = waistChart;
	}
	public final void run() {
		// GONE removes the hidden panels from layout, so panelOne takes their space.
		chart.panelThree.setVisibility(View.GONE);
		chart.panelFour.setVisibility(View.GONE);
		chart.panelFive.setVisibility(View.GONE);
		chart.panelSix.setVisibility(View.GONE);
		chart.panelTwo.setVisibility(View.GONE);
		
		
		chart.panelOne.setVisibility(View.VISIBLE);
		
	}

}
