/*
 * Reacts to a new age spinner choice by re-reading the age, picking a body fat band from the
 * current result text and that age, then redrawing the highlight and scrolling the result. It
 * reads and writes fields of the shared BodyFatInfo directly, so its spinner, result text, seek
 * bar, scale and tracker must exist before any selection fires.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;
import android.widget.AdapterView;

final class AgeSelectListener implements AdapterView.OnItemSelectedListener {

  AgeSelectListener(BodyFatInfo bodyFatInfo) {
    super();
    this.bodyFatInfo = bodyFatInfo;
  }

  /**
   * Re-evaluates the body fat band for the newly selected age.
   * (non-Javadoc)
   * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
   */
  @Override
  public final void onItemSelected(AdapterView<?> parent, View view,
    int position, long id) {
	// Spinner items must be integer strings; any other item makes parseInt throw
	// NumberFormatException.
	bodyFatInfo.bfpIntValue = Integer.parseInt(
    		bodyFatInfo.ageSpinner.getSelectedItem().toString());   
    
      String result_string = bodyFatInfo.resultText.getText().toString();
      int result_position = bodyFatInfo.seekBar.getProgress();
      int band_status = 0;
      // Only genderCode 0 uses bandForAge; every other code goes to bandForAgeVariant.
      if (bodyFatInfo.genderCode == 0) /*male*/ {
        band_status = bodyFatInfo.bfpScale.bandForAge(result_string, bodyFatInfo.bfpIntValue);
   	  } else {
        band_status = bodyFatInfo.bfpScale.bandForAgeVariant(result_string, bodyFatInfo.bfpIntValue);
   	  }  
      
   	bodyFatInfo.highlightRange(result_position, band_status);
    bodyFatInfo.scrollResultForBand(band_status);
    
	bodyFatInfo.tracker.trackEvent("Body Fat", // Category
         "Select Age: ", // Action
         "Age", // Label
         8 // Value
 		);
  }

  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {

  }
  final BodyFatInfo bodyFatInfo;


}
