package com.elvitia.selfhealth.full.trial;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper for the bodyhealth database, which creates the persons_name,
 * personal_EU, personal_UK, personal_US, license and trial_period tables
 */
final class BodyHealthDbHelper extends SQLiteOpenHelper {
       
    /**
     * Passing a null cursor factory uses the default cursors.
     */
    BodyHealthDbHelper(Context context) {
        
        // Version 1 of the "bodyhealth" file. Raising this number makes onUpgrade run on existing
        // installs, and onUpgrade deletes all stored data.
        super(context, "bodyhealth", null, 1);
    }


    /**
     *  Here, we define our SQL Statement to create all the Tables which will be needed.
     */ 
    @Override
    public void onCreate(SQLiteDatabase db) {
        
        /** Create a Persons Name */
        db.execSQL(" CREATE TABLE IF NOT EXISTS persons_name(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, date INTEGER NOT NULL, gender INTEGER NOT NULL, format INTEGER NOT NULL,spinpos INTEGER NOT NULL)");
        
        /** Create EU Measurment System */
        db.execSQL(" CREATE TABLE IF NOT EXISTS personal_EU(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, date INTEGER NOT NULL,age INTEGER NOT NULL, gender INTEGER NOT NULL, format INTEGER NOT NULL, height INTEGER NOT NULL, weight INTEGER NOT NULL,waist INTEGER NOT NULL, wrist  INTEGER NOT NULL, neck INTEGER NOT NULL,  hips INTEGER, activity INTEGER NOT NULL, bmr TEXT NOT NULL,bmi TEXT NOT NULL, body_fat_perc TEXT NOT NULL, calories TEXT NOT NULL, bmistatus INTEGER NOT NULL, body_fat_status INTEGER NOT NULL)");

        /** Create UK Measurment System */
        db.execSQL(" CREATE TABLE IF NOT EXISTS personal_UK(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, date INTEGER NOT NULL,age INTEGER NOT NULL, gender INTEGER NOT NULL, format INTEGER NOT NULL, height INTEGER NOT NULL, height_ins INTEGER NOT NULL, weight INTEGER NOT NULL, weight_lbs INTEGER NOT NULL, waist INTEGER NOT NULL, wrist INTEGER NOT NULL, neck INTEGER NOT NULL, hips INTEGER, activity INTEGER NOT NULL, bmr TEXT NOT NULL,bmi TEXT NOT NULL,body_fat_perc TEXT NOT NULL, calories TEXT NOT NULL,bmistatus INTEGER NOT NULL, body_fat_status INTEGER NOT NULL)");

        /** Create US Measurment System */
        db.execSQL(" CREATE TABLE IF NOT EXISTS personal_US( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, date INTEGER NOT NULL,age INTEGER NOT NULL, gender INTEGER NOT NULL, format INTEGER NOT NULL, height INTEGER NOT NULL, weight INTEGER NOT NULL, waist INTEGER NOT NULL, wrist  INTEGER NOT NULL, neck INTEGER NOT NULL,  hips INTEGER, activity INTEGER NOT NULL, bmr TEXT NOT NULL,bmi TEXT NOT NULL, body_fat_perc TEXT NOT NULL, calories TEXT NOT NULL,bmistatus INTEGER NOT NULL, body_fat_status INTEGER NOT NULL)");
         
        /** Create License Table */
        db.execSQL(" CREATE TABLE IF NOT EXISTS license(license_checked Integer NOT NULL)");

        /** Create Trial_Dates Table */
        db.execSQL(" CREATE TABLE IF NOT EXISTS trial_period(trial_date INTEGER NOT NULL)");
		                        
    }
    
  
    /** In the case of a database upgrade, onUpgrade() will be called. 
     * Each table is dropped and the tables are created again. */
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 
        // Each drop is followed by onCreate. Because every CREATE uses IF NOT EXISTS, only the
        // table just dropped is rebuilt and the others are left as they are.
        db.execSQL("DROP TABLE IF EXISTS personal_EU");
            onCreate(db);
	
        db.execSQL("DROP TABLE IF EXISTS personal_UK");
            onCreate(db);
	    
        db.execSQL("DROP TABLE IF EXISTS personal_US");
            onCreate(db);
	    
        db.execSQL("DROP TABLE IF EXISTS persons_name");
            onCreate(db);
	    
        db.execSQL("DROP TABLE IF EXISTS license");
            onCreate(db);
                  	    	    
        // After the last drop and rebuild, all six tables exist again and are empty. Nothing from
        // the old version is kept.
        db.execSQL("DROP TABLE IF EXISTS trial_period");
            onCreate(db);
     }  
}
