/*
 * Shows panelTwo alone among the chart's six panels, then scrolls resultScroll back to its left
 * edge.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class ShowPanelSecondTask implements Runnable {
	final BmiWaistChart chart;
	ShowPanelSecondTask(BmiWaistChart waistChart)
	{
		chart = waistChart;
	}
	public final void run() {
		chart.panelThree.setVisibility(View.GONE);
		chart.panelFour.setVisibility(View.GONE);
		chart.panelFive.setVisibility(View.GONE);
		chart.panelSix.setVisibility(View.GONE);
		chart.panelOne.setVisibility(View.GONE);
		
		
		chart.panelTwo.setVisibility(View.VISIBLE);
		// smoothScrollTo animates the move to x 0 instead of jumping there.
		chart.resultScroll.smoothScrollTo(0, 0);
	}

}
