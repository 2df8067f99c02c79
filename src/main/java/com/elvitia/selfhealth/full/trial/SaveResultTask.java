package com.elvitia.selfhealth.full.trial;

final class SaveResultTask implements Runnable {
   final DelayedSaveTask owner;

   SaveResultTask(DelayedSaveTask owner) {
      this.owner = owner;
   }

   /**
    * Runs the save steps, then hides the save button so results are saved once.
    */
   public final void run() {
      // The nine steps below run only for new users, before the shared steps.
      if (this.owner.owner.result.newUser) {
         CalcResult.access$3000(this.owner.owner.result);
         CalcResult.access$3200(this.owner.owner.result);
         CalcResult.access$3400(this.owner.owner.result);
         CalcResult.access$3500(this.owner.owner.result);
         CalcResult.access$3600(this.owner.owner.result);
         CalcResult.access$3700(this.owner.owner.result);
         CalcResult.access$3800(this.owner.owner.result);
         CalcResult.access$3900(this.owner.owner.result);
         CalcResult.access$4000(this.owner.owner.result);
      }

      // Static field, so its value is shared by every CalcResult instance.
      CalcResult.duplicateNameShown = this.owner.owner.result.loadFormatForName(this.owner.owner.result.userName);
      CalcResult.access$4200(this.owner.owner.result);
      CalcResult.access$4300(this.owner.owner.result);
      // 8 is View.GONE, which also frees the button's layout space.
      this.owner.owner.result.saveButton.setVisibility(8);
      this.owner.owner.result.analyticsTracker.trackEvent("Calculation Results", "Save User results: ", "saved", 30);
   }
}
