/*
 * Splash screen that gates the trial. It builds today's date and the date 14 days later as
 * yyyyMMdd integers, reads the first stored trial date, and then takes one of three paths. With no
 * stored date it starts a SplashExitHolder thread. If today has reached the stored date, it clears
 * the stored tables and shows an expired dialog whose buttons lead to buying. Otherwise it starts
 * a SplashStarter thread. Each database use opens the DAO and closes it in a finally block.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import java.util.Calendar;

public class ElviTiaSplash extends Activity {
	
	Handler 			handler 		= new Handler();
	protected 			boolean 			active 			= true;
    private int expiryDate = 0;		
	private String yearText = null;
	private int currentYear = 0;
	private int currentDay = 0;
	private String monthText = null;
	private String dayText = null;
	private int currentMonth = 0;
	/**
	 * Package-visible, unlike the other date fields. It holds today plus 14 days as a yyyyMMdd
	 * integer once onCreate has run.
	 */
	int extendedExpiry = 0;
	private int storedTrialDate = 0;
	private String extendedText = null;
	private String todayText = null;
    private long trialMillis = 0;
	Calendar 			today;

	BodyHealthDao database = null;
    FitnessCalculator dateHelper = new FitnessCalculator();
	
    protected AlertDialog.Builder dialogBuilder; 
 	protected AlertDialog dialog;
 	
 	Calendar extendedCalendar = null;
 	
    /**
     * Returns trial_date from the first row of queryTrialDates. It returns 0 when the cursor is
     * null, has no rows, or an SQLiteException is thrown, and onCreate reads 0 as no trial stored.
     */
    private int readStoredTrialDate() {
		
		int storedDate = 0;

        Cursor dateCursor = null;

		try {
			database.open();

            dateCursor = database.queryTrialDates();
			if (dateCursor != null) {
				// set up the column index
				int dateColumnIndex = dateCursor.getColumnIndex("trial_date");

				// read the first record
				if (dateCursor.moveToFirst()) {
					storedDate = dateCursor.getInt(dateColumnIndex);
				}
			}
            }
        catch (SQLiteException sqle) {
                // do nothing
        }
		finally {
            // The cursor is closed before the database on every path, including after an
            // exception.
            if (dateCursor != null) {
				dateCursor.deactivate();
                dateCursor.close();
            }
			database.close();
		}
		return storedDate;
    }

    public final void openPurchasePage() {
        String appKey = getResources().getString(R.string.application_key);
        String purchaseUrl = getResources().getString(R.string.purchase_url);
        // Builds a VIEW intent for purchase_url with the application key added as the
        // application_key query parameter, and leaves it to the system to find an app that can
        // open it.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(purchaseUrl + "?application_key=" + appKey)));
    }
	

	public final void saveTrialDate(int trialDate) {
		try {
			database.open();
			long recordId = database.insertTrialDate(trialDate);
			// A recordId of -1 is treated as a failed insert. It is only reported with a long
			// toast, and the database is closed either way.
			if (recordId == -1) {
			    Toast.makeText(this, getResources().getString(R.string.save_error), Toast.LENGTH_LONG).show();
			}
		}
		finally {
			if (database != null) {
				database.close();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vitafitsplash);
        database = new BodyHealthDao(this);
        today = Calendar.getInstance();

        // set up the dialog shown if the app has expired
        dialogBuilder = new AlertDialog.Builder(this);
         dialogBuilder.setTitle(getResources().getString(R.string.expired));
         dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
         dialogBuilder.setMessage(getResources().getString(R.string.app_expired));
         dialogBuilder.setNegativeButton(getResources().getString(R.string.buy_through_developer), new SplashRetryClickListener(this));
         dialogBuilder.setPositiveButton(getResources().getString(R.string.buy_through_market), new SplashMarketClickListener(this));
         // The dialog is built up front but shown only on the expired path.
         dialog = dialogBuilder.create();

        currentYear = today.get(Calendar.YEAR);
		yearText = Integer.toString(currentYear);
		// Calendar months start at 0, hence the +1. A single digit gets a leading zero so the text
		// always has two digits; for example, month 3 becomes "03".
		currentMonth = today.get(Calendar.MONTH) + 1;
		if (currentMonth < 10) {
			monthText = "0" + Integer.toString(currentMonth);
		}
		else {
			monthText = Integer.toString(currentMonth);
		}
		currentDay = today.get(Calendar.DAY_OF_MONTH);
		if (currentDay < 10) {
			dayText = "0" + Integer.toString(currentDay);
		}
		else {
			dayText = Integer.toString(currentDay);
		}
        // Year, month and day joined in that order parse to an int that grows with the date.
        // Despite its name, expiryDate holds today.
        todayText = yearText + monthText + dayText;
        expiryDate = Integer.parseInt(todayText);
        yearText = null;
		monthText = null;
		dayText = null;
        extendedCalendar = (Calendar)today.clone();
        // add on DAY_OF_MONTH carries over month and year ends, so 14 days near the end of a month
        // lands in the next month.
        extendedCalendar.add(Calendar.DAY_OF_MONTH, 14);
        yearText = Integer.toString(extendedCalendar.get(Calendar.YEAR));
		currentMonth = extendedCalendar.get(Calendar.MONTH) + 1;
		if (currentMonth < 10) {
			monthText = "0" + Integer.toString(currentMonth);
		}
		else {
			monthText = Integer.toString(currentMonth);
		}
		currentDay = extendedCalendar.get(Calendar.DAY_OF_MONTH);
		if (currentDay < 10) {
			dayText = "0" + Integer.toString(currentDay);
		}
		else {
			dayText = Integer.toString(currentDay);
		}
		extendedText = yearText + monthText + dayText;
        extendedExpiry = Integer.parseInt(extendedText);
		
        // Returns 0 both when no row exists and on a read error, so both cases take the no-trial
        // branch below.
        storedTrialDate = readStoredTrialDate();
        if (storedTrialDate > 0) {
            // Computed only when a trial date exists.
            trialMillis = FitnessCalculator.daysBetween(storedTrialDate, expiryDate);
        }


		if (storedTrialDate > 0) {
            // The trial counts as expired from the stored date onward, because equal values also
            // take this branch.
            if (expiryDate >= storedTrialDate) { 
				// trial has expired: clear the stored data
                try {
                    // Clears person names and the EU, UK and US tables before the dialog appears.
                    // The database is closed even if one of the clears throws.
                    database.open();

                    database.clearPersonNames();
                    database.clearEuTable();
                    database.clearUkTable();
                    database.clearUsTable();
                }
                finally {
                    if (database != null) {
                        database.close();
                    }
                }

				dialog.show();
			}
			else {
		// start the thread that launches the start screen
		Thread splashStarter = new Thread (new SplashStarter(this));
		splashStarter.start();
			}
		}
		else {
			// Reached when the stored date is 0.
			Thread splashExitHolder = new Thread (new SplashExitHolder(this));
			splashExitHolder.start();
		}
	}
}
