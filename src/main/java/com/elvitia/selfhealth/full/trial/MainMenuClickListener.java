/*
 * Dispatches taps on the main menu buttons. Each navigation button shows a titled, indeterminate
 * progress dialog, stored in its own menu field from A to F. It then starts a background thread
 * running a launcher that receives this listener. The measurement, result, history and calorie
 * buttons are gated on the menu's hasFlagUnused or hasRows flags and show noHistoryDialog when
 * both are false. The back button finishes the menu.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.ProgressDialog;
import android.view.View;

final class MainMenuClickListener implements View.OnClickListener {
	
	MainMenu menu;
	
	MainMenuClickListener(MainMenu menu) {	
		this.menu = menu;
	}
		
	public final void onClick(View v) {
		
		// All twelve heading and detail strings are loaded on every click, even for the back
		// button, which uses none of them.
		String mainmenupersonalhead = menu.resources.getString(R.string.personheading);
		String mainmenupersonaldet = menu.resources.getString(R.string.personaldet);
		String mainmenudetailshead = menu.resources.getString(R.string.measureheading);
		String mainmenudetailsdet = menu.resources.getString(R.string.measuredet);
		String mainmenuresulthead = menu.resources.getString(R.string.resultheading);
		String mainmenuresultdet = menu.resources.getString(R.string.resultdet);
		String mainmenuhistoryhead = menu.resources.getString(R.string.historyheading);
		String mainmenuhistorydet = menu.resources.getString(R.string.historydet);
		String mainmenucalorieshead = menu.resources.getString(R.string.calusedheading);
		String mainmenucaloriesdet = menu.resources.getString(R.string.caluseddet);
		String mainmenuonlinehead = menu.resources.getString(R.string.onlinehealthhead);
		String mainmenuonlinedet = menu.resources.getString(R.string.onlinedet);
		
		switch(v.getId()){
    	case R.id.personalBtn:
    	// The final true makes the dialog indeterminate, so it shows a spinner rather than a
    	// progress bar.
    	menu.progressDialogA = ProgressDialog.show(menu, mainmenupersonalhead, mainmenupersonaldet,
    	   		  true);
    	   		  // The launch work runs on a new thread, so this click handler returns at once
    	   		  // while the progress dialog stays visible.
    	   		  new Thread(new PersonalDetailsLauncher(this)).start();
    	break;	
    	case R.id.measureBtn:
    	// Entered when either flag is set; the else-if below is reached only when both are false,
    	// so its !hasRows test always holds there.
    	if (menu.hasFlagUnused || menu.hasRows) {
    		menu.progressDialogB = ProgressDialog.show(menu, mainmenudetailshead, mainmenudetailsdet,
    				true);
    			  Thread thread = new Thread(new MeasurementLauncher(this));
    			  thread.start();
    	}
    	else if (!menu.hasRows) {
			// With no rows and the flag clear, the dialog is shown and no thread or progress
			// dialog is started.
			menu.noHistoryDialog.show();
		} break;
    	case R.id.resultBtn:
    	if (menu.hasFlagUnused || menu.hasRows) {
    		menu.progressDialogC = ProgressDialog.show(menu, mainmenuresulthead, mainmenuresultdet,
    				true);
    		Thread thread = new Thread(new CalcResultLauncher(this));
    		thread.start();
    	}
    	else if (!menu.hasRows) {
			menu.noHistoryDialog.show();
		} 
		break;
    	case R.id.historyBtn:
    	// Same gating as the measurement button: either flag lets the launch through.
    	if (menu.hasFlagUnused || menu.hasRows) {
    		menu.progressDialogD = ProgressDialog.show(menu, mainmenuhistoryhead, mainmenuhistorydet,
        				true);
    			  Thread thread = new Thread(new HistoryLauncher(this));
    			  thread.start();
    	}
    	else if (!menu.hasRows) {
			menu.noHistoryDialog.show();
		}
    	break;
    	case R.id.calorieBtn:
    	if (menu.hasFlagUnused || menu.hasRows) {
    		menu.progressDialogE = ProgressDialog.show(menu, mainmenucalorieshead, mainmenucaloriesdet,
    				true);
    			  Thread thread = new Thread(new CalculatorLauncher(this));
    			  thread.start();
    	}
    	else if (!menu.hasRows) {
			menu.noHistoryDialog.show();
		}
    	break;
    	case R.id.websiteBtn:
        // The online button is not gated by the row flags, like the personal details button.
        menu.progressDialogF = ProgressDialog.show(menu, mainmenuonlinehead, mainmenuonlinedet,
        		true);
    	new Thread(new SelfDiagnosisLauncher(this)).start();
    	break;
    	case R.id.mainbackbtn:
    	// Finishing the menu ends this activity without starting another.
    	menu.finish();
    	break;
		}
	}
}
