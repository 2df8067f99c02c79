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
      // Static field, so its value is shared by every CalcResult instance. saveOrUpdateRecord
      // reads it: a new user's name found here is a duplicate, a stored user's is updated.
      CalcResult.duplicateNameShown = this.owner.owner.result.loadFormatForName(this.owner.owner.result.userName);
      this.owner.owner.result.saveOrUpdateRecord();
      // 8 is View.GONE, which also frees the button's layout space.
      this.owner.owner.result.saveButton.setVisibility(8);
      this.owner.owner.result.analyticsTracker.trackEvent("Calculation Results", "Save User results: ", "saved", 30);
   }
}
