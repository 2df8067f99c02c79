/*
 * Handles touches on the six main menu info labels. Pressing a label shows its matching menu
 * dialog and moves focus to that label, and later move and release events keep focus there. Every
 * touch is consumed, including touches on views with no case and actions such as cancel.
 */
package com.elvitia.selfhealth.full.trial;

import android.view.MotionEvent;
import android.view.View;

final class MainMenuTouchListener implements View.OnTouchListener {
	
	MainMenu menu;
	
	MainMenuTouchListener(MainMenu menu) {
		this.menu = menu;
	}

	public final boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()){
    	case R.id.resultInfo:
    	switch (event.getAction()) {
    	// A press delivers one down event followed by moves and one up, so the dialog opens once
    	// per press.
    	case MotionEvent.ACTION_DOWN: 
    		menu.resultDialog.show();
    		menu.resultInfoView.setFocusable(true);
    		// requestFocusFromTouch leaves touch mode if needed, so the label can take focus even
    		// though the screen was touched.
    		menu.resultInfoView.requestFocusFromTouch();
    		break;
    	case MotionEvent.ACTION_MOVE:
    		// Move and up only request focus again, so dragging across the label never reopens the
    		// dialog.
    		menu.resultInfoView.requestFocus();
    		break;
    	case MotionEvent.ACTION_UP: 
    		menu.resultInfoView.requestFocus();
    		break;
    	}
		break;
    	case R.id.personalInfo:
    	switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: 
			menu.personalDialog.show();
			menu.personalInfoView.setFocusable(true);
			menu.personalInfoView.requestFocusFromTouch();
			break;
		case MotionEvent.ACTION_MOVE:
			menu.personalInfoView.requestFocus();
			break;
		case MotionEvent.ACTION_UP: 
			menu.personalInfoView.requestFocus();
			break;
		}
		break;
    	// This label's id is measuredetails, and it drives detailsDialog and measureInfoView.
    	case R.id.measuredetails:
    	switch (event.getAction()) {
    	case MotionEvent.ACTION_DOWN: 
    		menu.detailsDialog.show();
    		menu.measureInfoView.setFocusable(true);
    		menu.measureInfoView.requestFocusFromTouch();
    		break;
    	case MotionEvent.ACTION_MOVE:
    		menu.measureInfoView.requestFocus();
    		break;
    	case MotionEvent.ACTION_UP: 
    		menu.measureInfoView.requestFocus();
    		break;
    	}
    	break;
    	case R.id.historyInfo:
    	switch (event.getAction()) {
    	case MotionEvent.ACTION_DOWN: 
    		menu.historyDialog.show();
    		menu.historyInfoView.setFocusable(true);
    		menu.historyInfoView.requestFocusFromTouch();
    		break;
    	case MotionEvent.ACTION_MOVE:
    		menu.historyInfoView.requestFocus();
    		break;
    	case MotionEvent.ACTION_UP: 
    		menu.historyInfoView.requestFocus();
    		break;
    	}
    	break;
    	case R.id.calorieInfo:
    	switch (event.getAction()) {
    	case MotionEvent.ACTION_DOWN: 
    		menu.calorieDialog.show();
    		menu.calorieInfoView.setFocusable(true);
    		menu.calorieInfoView.requestFocusFromTouch();
    		break;
    	case MotionEvent.ACTION_MOVE:
    		menu.calorieInfoView.requestFocus();
    		break;
    	case MotionEvent.ACTION_UP: 
    		menu.calorieInfoView.requestFocus();
    		break;
    	}
    	break;
    	case R.id.websiteinfo:
    	switch (event.getAction()) {
    	case MotionEvent.ACTION_DOWN: 
    		menu.onlineDialog.show();
    		menu.websiteInfoView.setFocusable(true);
    		menu.websiteInfoView.requestFocusFromTouch();
    		break;
    	case MotionEvent.ACTION_MOVE:
    		menu.websiteInfoView.requestFocus();
    		break;
    	case MotionEvent.ACTION_UP: 
    		menu.websiteInfoView.requestFocus();
    		break;
    	}
    	break;
        }
        // Returning true consumes the event, so the label's own click or long-press handling never
        // receives it.
        return true;
    }
}
