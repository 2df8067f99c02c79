/*
 * Posted by the speech-on button when speechOffShown is false; rotates the speech button -90
 * degrees, toggles speechOffShown and stops text-to-speech output.
 */
package com.elvitia.selfhealth.full.trial;

final class SpeechOffFlipRetryTask implements Runnable {
   final ResultClickListener owner;

   SpeechOffFlipRetryTask(ResultClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      CalcResult.rotateSpeechButton(this.owner.result, -90.0F);
      this.owner.result.speechOffShown = !this.owner.result.speechOffShown;
      this.owner.result.tts.stop();
   }
}
