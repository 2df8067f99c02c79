/*
 * Turns a radio-button choice on the SelfDiagnosis screen into a zero-based index, stores it with
 * saveSelection, and opens HealthOnline with the diagnosis's outState bundle as extras. All state
 * lives in fields of the SelfDiagnosis instance it holds.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.Intent;
import android.widget.RadioGroup;

final class ActivityTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SelfDiagnosis diagnosis;

    ActivityTypeChangeListener(SelfDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.diagnosis.pendingIndex = checkedId;
        // A checkedId of -1 means no button is checked in the group that fired, so the id is read
        // from resultRadioGroup instead.
        if (this.diagnosis.pendingIndex == -1) {
            this.diagnosis.pendingIndex = this.diagnosis.resultRadioGroup
                    .getCheckedRadioButtonId();
        }

        // Maps radio1 to radio6 onto 0 to 5; for example, radio3 gives 2. Any other id leaves
        // selectedIndex at its previous value.
        if (this.diagnosis.pendingIndex == R.id.radio1) {
            this.diagnosis.selectedIndex = 0;
        } else if (this.diagnosis.pendingIndex == R.id.radio2) {
            this.diagnosis.selectedIndex = 1;
        } else if (this.diagnosis.pendingIndex == R.id.radio3) {
            this.diagnosis.selectedIndex = 2;
        } else if (this.diagnosis.pendingIndex == R.id.radio4) {
            this.diagnosis.selectedIndex = 3;
        } else if (this.diagnosis.pendingIndex == R.id.radio5) {
            this.diagnosis.selectedIndex = 4;
        } else if (this.diagnosis.pendingIndex == R.id.radio6) {
            this.diagnosis.selectedIndex = 5;
        }

        // saveSelection is called before outState is copied into the intent.
        this.diagnosis.saveSelection();
        Intent intent = new Intent(diagnosis, HealthOnline.class);
        intent.putExtras(this.diagnosis.outState);
        diagnosis.startActivity(intent);
    }
}
