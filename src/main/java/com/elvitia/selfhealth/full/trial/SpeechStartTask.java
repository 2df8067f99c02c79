/*
 * Speaks two static texts of BmiWaistChart in turn.
 */
package com.elvitia.selfhealth.full.trial;

import android.speech.tts.TextToSpeech;

final class SpeechStartTask implements Runnable {
	final BmiWaistChart chart;
	SpeechStartTask(BmiWaistChart waistChart)
	{
		chart = waistChart;
	}
	public final void run() {
		// QUEUE_FLUSH drops any speech still queued or playing; QUEUE_ADD then queues the second
		// text to follow the first.
		chart.tts.speak(BmiWaistChart.waistInfoText, TextToSpeech.QUEUE_FLUSH, null);
		chart.tts.speak(BmiWaistChart.waistInstText, TextToSpeech.QUEUE_ADD, null);
	}

}
