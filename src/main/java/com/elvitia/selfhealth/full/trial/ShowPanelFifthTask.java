/*
 * Makes panelFive the only visible one of the chart's six panels by setting the other five to GONE
 * before showing it.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class ShowPanelFifthTask implements Runnable {
	final BmiWaistChart chart;
	ShowPanelFifthTask(BmiWaistChart waistChart)
	{
		chart = waistChart;
	}
	public final void run() {
		// GONE, unlike INVISIBLE, also frees each hidden panel's layout space.
		chart.panelOne.setVisibility(View.GONE);
		chart.panelTwo.setVisibility(View.GONE);
		chart.panelThree.setVisibility(View.GONE);
		chart.panelFour.setVisibility(View.GONE);
		chart.panelSix.setVisibility(View.GONE);
		
		
		chart.panelFive.setVisibility(View.VISIBLE);
	}

}
