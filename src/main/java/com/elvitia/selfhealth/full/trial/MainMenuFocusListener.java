/*
 * When a main menu button gains focus, this makes the matching info label focusable, so focus can
 * later move onto it.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.View;

final class MainMenuFocusListener implements View.OnFocusChangeListener {
	
	MainMenu menu;
	
	MainMenuFocusListener(MainMenu menu) {
		this.menu = menu;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        switch(id) {
        case R.id.personalBtn:
        	// Losing focus changes nothing, so a label stays focusable once set, and the website
        	// button has no case here.
        	if(hasFocus) menu.personalInfoView.setFocusable(true);
        	break;
        case R.id.measureBtn:
        	if(hasFocus) menu.measureInfoView.setFocusable(true);
    		break;
        case R.id.resultBtn:
        	if(hasFocus) menu.resultInfoView.setFocusable(true);
    		break;
        case R.id.historyBtn:
        	if(hasFocus) menu.historyInfoView.setFocusable(true);
    		break;
        case R.id.calorieBtn:
        	if(hasFocus) menu.calorieInfoView.setFocusable(true);
    		break;
        }
	}
}
