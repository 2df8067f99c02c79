/*
 * Posted by the speech-off button when speechOffShown is false; rotates the speech button -90
 * degrees, toggles speechOffShown and stops text-to-speech.
 */
package com.elvitia.selfhealth.full.trial;

final class SpeechOffFlipTask implements Runnable {
   final ResultClickListener owner;

   SpeechOffFlipTask(ResultClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      CalcResult.rotateSpeechButton(this.owner.result, -90.0F);
      this.owner.result.speechOffShown = !this.owner.result.speechOffShown;
      this.owner.result.tts.stop();
   }
}
