/*
 * Posted by the speech-off button when speechOffShown is true; rotates the speech button +90
 * degrees, toggles the flag, shows the status alert and speaks speechText.
 */
package com.elvitia.selfhealth.full.trial;

final class SpeechOnFlipTask implements Runnable {
   final ResultClickListener owner;

   SpeechOnFlipTask(ResultClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      CalcResult.rotateSpeechButton(this.owner.result, 90.0F);
      this.owner.result.speechOffShown = !this.owner.result.speechOffShown;
      this.owner.result.showStatusAlert();
      // A null speechText skips speaking only; the toggle and alert have already run.
      if (this.owner.result.speechText != null) {
         this.owner.result.speak(this.owner.result.speechText);
      }

   }
}
