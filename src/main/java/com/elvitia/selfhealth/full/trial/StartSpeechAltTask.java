/*
 * For the speech-on button: moves the speech control by 90 through moveSpeechPosition, flips
 * speechEnabled, calls startSpeaking and sets isSpeaking to true.
 */
package com.elvitia.selfhealth.full.trial;

final class StartSpeechAltTask implements Runnable {
	final WaistChartClickListener clickListener;
	StartSpeechAltTask(WaistChartClickListener listener)
	{
		clickListener = listener;
	}
	public final void run() {
		BmiWaistChart.moveSpeechPosition(clickListener.chart, 90.0f);
		// Posted only while speechEnabled is true, so this flip normally leaves it false.
		clickListener.chart.speechEnabled             = !clickListener.chart.speechEnabled;
		BmiWaistChart.startSpeaking(clickListener.chart);
		clickListener.chart.isSpeaking                = true;

	}

}
