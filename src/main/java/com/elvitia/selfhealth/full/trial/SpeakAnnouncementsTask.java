/*
 * Speaks the calculator's three prompts in order. The first one flushes anything already queued,
 * and the next two are queued after it.
 */
package com.elvitia.selfhealth.full.trial;

import android.speech.tts.TextToSpeech;

final class SpeakAnnouncementsTask implements Runnable {
	final ActivityCalculator calculator;

	SpeakAnnouncementsTask(ActivityCalculator p_calculator) {
		calculator = p_calculator;
	}

	public final void run() {
		calculator.tts.speak(calculator.speechPrompt1,TextToSpeech.QUEUE_FLUSH,null);
		calculator.tts.speak(calculator.speechPrompt2,TextToSpeech.QUEUE_ADD,null);
		calculator.tts.speak(calculator.speechPrompt3,TextToSpeech.QUEUE_ADD,null);
	}
}
