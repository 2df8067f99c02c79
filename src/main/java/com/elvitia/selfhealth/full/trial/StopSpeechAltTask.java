/*
 * For the speech-on button: moves the speech control by -90 and flips speechEnabled. If isSpeaking
 * is set, it also stops the text-to-speech engine and clears that flag.
 */
package com.elvitia.selfhealth.full.trial;

final class StopSpeechAltTask implements Runnable {
	final WaistChartClickListener clickListener;

	StopSpeechAltTask(WaistChartClickListener listener)
	{
		clickListener = listener;
	}
	public final void run() {
		BmiWaistChart.moveSpeechPosition(clickListener.chart, -90.0f);
		// Posted only while speechEnabled is false, so this flip normally makes it true.
		clickListener.chart.speechEnabled = !clickListener.chart.speechEnabled;
		if (clickListener.chart.isSpeaking)
		{
			clickListener.chart.tts.stop();
			clickListener.chart.isSpeaking = false;
		}
	}

}
