/*
 * Posted by the speech-on button when speechOffShown is true; rotates the speech button +90
 * degrees, toggles the flag, shows the status alert and speaks speechText.
 */
package com.elvitia.selfhealth.full.trial;

final class SpeechOnFlipRetryTask implements Runnable {
   final ResultClickListener owner;

   SpeechOnFlipRetryTask(ResultClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      CalcResult.rotateSpeechButton(this.owner.result, 90.0F);
      this.owner.result.speechOffShown = !this.owner.result.speechOffShown;
      this.owner.result.showStatusAlert();
      // When speechText is null, speaking is skipped, but the rotation, toggle and alert above
      // have already happened.
      if (this.owner.result.speechText != null) {
         this.owner.result.speak(this.owner.result.speechText);
      }

   }
}
