/*
 * Reads and writes the bodyhealth SQLite database: the trial_period dates, the persons_name list,
 * and one record table per measurement format (personal_UK, personal_US and personal_EU). A
 * BodyHealthDbHelper built in the constructor owns the database file. open() stores its writable
 * handle in the database field, which every insert, update, delete and query method uses, so
 * open() must run before any of them and close() after the last. Inserts return the new row id or
 * -1, updates and deletes turn the affected-row count into a boolean, and queries return cursors
 * that the caller closes. Records are keyed by a person's name, often together with an integer
 * date.
 */
package com.elvitia.selfhealth.full.trial;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Data Access Object for the bodyhealth database
 */
public final class BodyHealthDao {
	
    /**
     * Created once per DAO. Its getWritableDatabase() runs the helper's onCreate when the database
     * does not yet exist, and closing it shuts the handle that open() fetched.
     */
    private BodyHealthDbHelper helper;
    /**
     * Null until open() runs. Every data method dereferences it, so calling one first throws a
     * NullPointerException; close() does not reset it.
     */
    private SQLiteDatabase database;
    /**
     * Only read in the constructor, to build the helper.
     */
    private final Context context; 
	
    // define constructor
    public BodyHealthDao(Context ctx) {
        this.context = ctx; 
        // Building the helper neither opens nor creates the database file; that waits until open()
        // calls getWritableDatabase().
        helper = new BodyHealthDbHelper(context);     
    }
    
    // open method 
    public BodyHealthDao open() {
        // Returning this lets a caller chain calls, e.g. new
        // BodyHealthDao(ctx).open().insertTrialDate(d). The first call may create the tables
        // through the helper.
        database = helper.getWritableDatabase();
        return this;
    }
    
    // close method  
    public void close() {
        // Closing the helper also closes the handle opened above, so any later data call needs
        // another open() first.
        helper.close();
    }
   

    // insert the trial_date into the trial_period table  
    public long insertTrialDate(int tDate) {
        
        ContentValues values = new ContentValues();
        // Stored as given in trial_period's only column, which the schema marks NOT NULL.
        values.put("trial_date", tDate);
        
        // insert returns the new rowid, or -1 when the insert fails.
        return database.insert("trial_period", null, values); 	
    }
    
    
    // query trial_dates_table
    public Cursor queryTrialDates() {
        // Unfiltered, unordered read of every trial_date. An empty table gives a cursor with no
        // rows, not null.
        Cursor cursor = database.query(false, "trial_period", 
                new String[] { "trial_date" },
                null,         // No Where clause, so get all rows
                null,         // don't need selection arguments since no where clause
                null,        // don't group the rows
                null,         // don't filter by row groups, no having
                null,
                null);
        return cursor;
    }
 
                
    // insert personal details for UK  
    public long insertPersonalUk(int date, String name, int age, int gender, int format,
            int height, int height_ins, int weight, int weight_lbs,
            int waist, int wrist, int neck, int hips, int activity, 
            String bmr, String bmi, String bodyFat, String calories, 
            int bmiUkStatus, int bodyFatStatus) {
        
        // Each key below must match a personal_UK column name. Only UK rows carry height_ins and
        // weight_lbs alongside height and weight.
        ContentValues values = new ContentValues();
        
        values.put("date", date);
        values.put("name", name);
        values.put("age", age);
        values.put("gender", gender);
        values.put("format", format);
        values.put("height", height);
        values.put("height_ins", height_ins);
        values.put("weight", weight);
        values.put("weight_lbs", weight_lbs);
        values.put("waist", waist);
        values.put("wrist", wrist);
        values.put("neck", neck);
        values.put("hips", hips);
        values.put("activity", activity);
        values.put("bmr", bmr);
        values.put("bmi", bmi);
        // Three parameter names differ from their columns: bodyFat goes to body_fat_perc,
        // bmiUkStatus to bmistatus and bodyFatStatus to body_fat_status.
        values.put("body_fat_perc", bodyFat);
        values.put("calories", calories);
        values.put("bmistatus", bmiUkStatus);
        values.put("body_fat_status", bodyFatStatus);
                
        // A null name, bmr, bmi, bodyFat or calories breaks a NOT NULL column, so insert returns
        // -1 instead of throwing.
        long result = database.insert("personal_UK", null, values);
        return result;
    }
    
                            
    // update personal details for UK  
    public boolean updatePersonalUk(int date, String name, int age, int gender, int format,
            int height, int height_ins, int weight, int weight_lbs,
            int waist, int wrist, int neck, int hips, int activity, 
            String bmr, String bmi, String bodyFat, String calories,
            int bmiUkStatus, int bodyFatStatus) {
  
        ContentValues values = new ContentValues();       
        
        values.put("date", date);
        values.put("name", name);
        values.put("age", age);
        values.put("gender", gender);
        values.put("format", format);
        values.put("height", height);
        values.put("height_ins", height_ins);
        values.put("weight", weight);
        values.put("weight_lbs", weight_lbs);
        values.put("waist", waist);
        values.put("wrist", wrist);
        values.put("neck", neck);
        values.put("hips", hips);
        values.put("activity", activity);
        values.put("bmr", bmr);
        values.put("bmi", bmi);
        values.put("body_fat_perc", bodyFat);
        values.put("calories", calories);
        values.put("bmistatus", bmiUkStatus);
        values.put("body_fat_status", bodyFatStatus);
                        
        
        // The row is found by date and name, and those same two values are written back, so the
        // match key never changes. For date 3 the clause becomes date=3 AND name = ?, with name
        // bound separately. Every row sharing that name and date is overwritten, and true means at
        // least one row changed.
        return database.update("personal_UK", values,
                "date=" + date + " AND " + 
                "name = ?", new String[] { String.valueOf(name) }) > 0; 
    }   
          
        	
    // insert personal details for US  
    public long insertPersonalUs(int date, String name, int age, int gender, int format,
            int height, int weight, int waist, int wrist, int neck, int hips, int activity, 
            String bmr, String bmi, String bodyFat, String calories, 
            int bmiUsStatus, int bodyFatStatus) {
        
        // US rows have no height_ins or weight_lbs column, so this takes two fewer ints than
        // insertPersonalUk.
        ContentValues values = new ContentValues();
        
        values.put("date", date);
        values.put("name", name);
        values.put("age", age);
        values.put("gender", gender);
        values.put("format", format);
        values.put("height", height);
        values.put("weight", weight);
        values.put("waist", waist);
        values.put("wrist", wrist);
        values.put("neck", neck);
        values.put("hips", hips);
        values.put("activity", activity);
        values.put("bmr", bmr);
        values.put("bmi", bmi);
        values.put("body_fat_perc", bodyFat);
        values.put("calories", calories);
        values.put("bmistatus", bmiUsStatus);
        values.put("body_fat_status", bodyFatStatus);
                
        // Returns the new _id, or -1 on failure, as the UK insert does.
        long result = database.insert("personal_US", null, values);
        return result;
    }
    
    
    // update personal details for US  
    public boolean updatePersonalUs(int date, String name, int age, int gender, int format,
            int height, int weight, int waist, int wrist, int neck, int hips, 
            int activity,  String bmr, String bmi, String bodyFat, String calories, 
            int bmiUsStatus, int bodyFatStatus) {
  
        ContentValues values = new ContentValues();       
        
        values.put("date", date);
        values.put("name", name);
        values.put("age", age);
        values.put("gender", gender);
        values.put("format", format);
        values.put("height", height);
        values.put("weight", weight);
        values.put("waist", waist);
        values.put("wrist", wrist);
        values.put("neck", neck);
        values.put("hips", hips);
        values.put("activity", activity);
        values.put("bmr", bmr);
        values.put("bmi", bmi);
        values.put("body_fat_perc", bodyFat);
        values.put("calories", calories);
        values.put("bmistatus", bmiUsStatus);
        values.put("body_fat_status", bodyFatStatus);
                         
        // Same name-and-date match as updatePersonalUk, run against personal_US.
        return database.update("personal_US", values,
                "date=" + date + " AND " + 
                "name = ?", new String[] { String.valueOf(name) }) > 0; 
    }   
          
        	
    // insert personal details for EU  
    public long insertPersonalEu(int date, String name, int age, int gender, int format,
            int height, int weight, int waist, int wrist, int neck, int hips, 
            int activity, String bmr, String bmi, String bodyFat, String calories, 
            int bmiEuStatus, int bodyFatStatus) {
        
        ContentValues values = new ContentValues();
        
        values.put("date", date);
        values.put("name", name);
        values.put("age", age);
        values.put("gender", gender);
        values.put("format", format);
        values.put("height", height);
        values.put("weight", weight);
        values.put("waist", waist);
        values.put("wrist", wrist);
        values.put("neck", neck);
        values.put("hips", hips);
        values.put("activity", activity);
        values.put("bmr", bmr);
        values.put("bmi", bmi);
        values.put("body_fat_perc", bodyFat);
        values.put("calories", calories);
        values.put("bmistatus", bmiEuStatus);
        values.put("body_fat_status", bodyFatStatus);
                
        // Returns the new _id or -1; EU rows have the same columns as US rows.
        long result = database.insert("personal_EU", null, values);
        return result;
    }
    
     
    // update personal details for EU  
    public boolean updatePersonalEu(int date, String name, int age, int gender, int format,
            int height, int weight, int waist, int wrist, int neck, int hips, 
            int activity,  String bmr, String bmi, String bodyFat, String calories,
            int bmiEuStatus, int bodyFatStatus) {
  
        ContentValues values = new ContentValues();       
        
        values.put("date", date);
        values.put("name", name);
        values.put("age", age);
        values.put("gender", gender);
        values.put("format", format);
        values.put("height", height);
        values.put("weight", weight);
        values.put("waist", waist);
        values.put("wrist", wrist);
        values.put("neck", neck);
        values.put("hips", hips);
        values.put("activity", activity);
        values.put("bmr", bmr);
        values.put("bmi", bmi);
        values.put("body_fat_perc", bodyFat);
        values.put("calories", calories);
        values.put("bmistatus", bmiEuStatus);
        values.put("body_fat_status", bodyFatStatus);
                         
        // Rewrites every EU row with this date and name; false when none matched.
        return database.update("personal_EU", values,
                "date=" + date + " AND " + 
                "name = ?", new String[] { String.valueOf(name) }) > 0; 
    } 
  
          
    // insert person's unique name 
    public long insertPersonName(int date, String name, int gender, int format, int spinpos) { 
        // persons_name has no uniqueness rule on name, so calling this twice with one name stores
        // two rows, and the name lookups below return both.
        ContentValues values = new ContentValues();

        values.put("date", date);        
        values.put("name", name);
        values.put("gender", gender);
        values.put("format", format);
        // spinpos is stored as given and read back by findPersonIds and listPersonNames.
        values.put("spinpos", spinpos);
        
        return database.insert("persons_name", null, values); 
    }
                     
	 
    // count person names
    public Cursor countPersons() {
        // The cursor holds a single row whose only column is the row count, 0 for an empty table,
        // read with moveToFirst() and getInt(0).
        Cursor cursor = database.query("persons_name", 
                new String[] { "COUNT(*)" }, null, null, null, null, null, null);
        return cursor;
    }
	
	 
    // delete person name 
    public boolean deletePersonByName(String name) {
		    
        // Removes every persons_name row with this name, not just one; the person's UK, EU and US
        // records stay in place.
        return database.delete("persons_name", 
                "name = ?", new String[] { String.valueOf(name) }) > 0;
    }
	
	
    // delete a uk details record  
    public boolean deleteUkRecord(String name, int date) {
	       
        // Deletes all UK rows for that name and date. The int date is written into the clause and
        // name is bound to the placeholder. False means nothing matched.
        return database.delete("personal_UK", 
                "name = ?" + " AND " + "date = " +
                date, new String[] { String.valueOf(name) }) > 0;
    }  
    
    
    // delete an eu details record  
    public boolean deleteEuRecord(String name, int date) {
           
        // Same rule as deleteUkRecord, against personal_EU.
        return database.delete("personal_EU", 
                "name = ?" + " AND " + "date = " +
                date, new String[] { String.valueOf(name) }) > 0;
    }
    
    // delete an us details record  
    public boolean deleteUsRecord(String name, int date) {
           
        // Same rule as deleteUkRecord, against personal_US.
        return database.delete("personal_US", 
                "name = ?" + " AND " + "date = " +
                date, new String[] { String.valueOf(name) }) > 0;
    }
	
    // delete all data in the UK table 
    public void clearUkTable() {
        // Removes every row from personal_UK but keeps the table; nothing is returned to show how
        // many rows went.
        database.execSQL("DELETE FROM personal_UK; COMMIT");	
    } 
						
    // delete all data in the EU table 
    public void clearEuTable() {
        database.execSQL("DELETE FROM personal_EU; COMMIT");	
    } 
	
    // delete all data in the US table 
    public void clearUsTable() {
        database.execSQL("DELETE FROM personal_US; COMMIT");	
    } 
    
    // delete all data in the PERSONS table 
    public void clearPersonNames() {
        // Empties the names list only; the measurement tables are left alone.
        database.execSQL("Delete From persons_name; COMMIT");	
    } 
		 
	
    /** The following methods are used to query specific UK EU US records **/  
 	
    // list all person names
    public Cursor listPersonNames() {
        // Newest name first, because _id is AUTOINCREMENT and a higher _id means a later insert.
        // Columns come back in the order _id, name, format, spinpos.
        return database.rawQuery("SELECT _id, name, format, spinpos FROM persons_name ORDER BY _id desc", null);
    }
	
     
    // list person's uk record dates
    public Cursor listUkDates(String name) {
			        
        // One date per stored record, latest insert first, so a date repeats as often as it was
        // recorded for this name. An unknown name gives no rows.
        return database.query("personal_UK", 
                new String[] { "date" },
                "name=?", 
                new String[] { String.valueOf(name) }, null, null, "_id desc ", null);
    }
    
     
    // list person's us record dates
    public Cursor listUsDates(String name) {
			        
        // Same as listUkDates for personal_US.
        return database.query("personal_US", 
                new String[] { "date" },
                "name=?", 
                new String[] { String.valueOf(name) }, null, null, "_id desc", null);        
    }   
    
    
    // list person's eu record dates
    public Cursor listEuDates(String name) {
        // Same as listUkDates for personal_EU.
        return database.query("personal_EU", 
                new String[] { "date" },
                "name = ?", 
                new String[] { String.valueOf(name) }, null, null, "_id desc", null);             
    }         
     
  
    // find person's Uk details
    public Cursor findUkDetails(String name, int date) {
			        
        // Callers reading by index depend on this column order: here hips comes before waist,
        // while findLatestUkDetails lists waist first. Every row matching both name and date is
        // returned.
        return database.query("personal_UK", 
                new String[] { "_id", "gender",
                "weight", "weight_lbs",
                "hips", "waist", "bmi",   
                "bmr", "body_fat_perc", "bmistatus", 
                "calories", "body_fat_status" 
                },
                "name = ?" + " AND " 
                + "date = " + date, new String[] { String.valueOf(name) },
                null, null, null, null);
    }
    
     
    // find person's US details
    public Cursor findUsDetails(String name, int date) {
			        
        // Same as the UK lookup without weight_lbs, with waist before hips.
        return database.query("personal_US", 
                new String[] { "_id", "gender",
                "weight", "waist", "hips", 
                "bmi", "bmr", "body_fat_perc", 
                "bmistatus", "calories", "body_fat_status" 
                },
                "name = ?" + " AND " 
                + "date = " + date, new String[] { String.valueOf(name) },
                null, null, null, null);
    }
    
      
    // find person's eu details
    public Cursor findEuDetails(String name, int date) {
			        
        return database.query("personal_EU", 
                new String[] { "_id", "gender",
                "weight", "waist", "hips", 
                "bmi", "bmr", "body_fat_perc", 
                "bmistatus", "calories", "body_fat_status"   
                },
                "name = ?" + " AND " 
                + "date = " + date, new String[] { String.valueOf(name) },
                null, null, null, null);   
    }
    
            
    // find the latest uk trial run of a specific person
    public Cursor findLatestUkRecord(String name, int date) {
                        
        // The subquery picks the highest _id for this name and date, so at most one row comes
        // back. Name fills both placeholders, hence the two-element array. Example: if rows 4 and
        // 9 share the name and date, only row 9 matches and its date is returned. With no match,
        // MAX yields NULL and the cursor is empty.
        return database.query(true, "personal_UK",
                new String[] { "date" }, 
                "name = ? AND date = " 
                + date + " AND _id =  (SELECT MAX(_id) FROM personal_UK WHERE name = ? AND date =  + " + 
                date + ")", new String[] { String.valueOf(name), String.valueOf(name) }, null, null, null, null);
    }
   
    
    // find the latest us trial run of a specific person
    public Cursor findLatestUsRecord(String name, int date) {
			        
        return database.query(true, "personal_US",
                new String[] { "date" }, 
                "name = ? AND date = " 
                + date + " AND _id =  (SELECT MAX(_id) FROM personal_US WHERE name = ? AND date =  + " + 
                date + ")", new String[] { String.valueOf(name), String.valueOf(name) }, null, null, null, null);    
    }

    
    // find the latest eu trial run of a specific person
    public Cursor findLatestEuRecord(String name, int date) {
			        
        // Unlike the UK and US versions this query is not DISTINCT. That changes nothing, because
        // the _id match already limits the result to one row.
        return database.query("personal_EU",
                new String[] { "date" }, 
                "name = ? AND date = " 
                + date + " AND _id =  (SELECT MAX(_id) FROM personal_EU WHERE name = ? AND date =  + " + 
                date + ")", new String[] { String.valueOf(name), String.valueOf(name) }, null, null, null, null);                 
    }
                      
    
    // find the person's uk weight and calories
    public Cursor findUkWeightCalories(String name) {
			        
        // Picks the person's rows with the greatest date value, not the greatest _id, so every row
        // on that date comes back. Example: dates 5, 8 and 8 give two rows, both dated 8.
        return database.query("personal_UK",
                new String[] { "date", "weight", 
                "weight_lbs", "calories" },
                "name = ? AND date =  (SELECT MAX(date) FROM personal_UK WHERE name = ?)",
                new String[] { String.valueOf(name), String.valueOf(name) }, null, null, null, null); 
    }
    
          
    // find the person's us weight and calories
    public Cursor findUsWeightCalories(String name) {
			        
        // US rows have no weight_lbs, so only three columns come back.
        return database.query("personal_US",
                new String[] { "date", "weight", 
                "calories" },
                "name = ? AND date =  (SELECT MAX(date) FROM personal_US WHERE name = ?)",
                new String[] { String.valueOf(name), String.valueOf(name) }, null, null, null, null); 
    }
    
     
    // find the person's eu weight and calories
    public Cursor findEuWeightCalories(String name) {
			        
        // Same greatest-date rule as the UK version, without weight_lbs.
        return database.query("personal_EU",
                new String[] { "date", "weight", 
                "calories" },
                "name = ? AND date =  (SELECT MAX(date) FROM personal_EU WHERE name = ?)",
                new String[] { String.valueOf(name), String.valueOf(name) }, null, null, null, null);
    }
    
           
    // find the last person's uk details for that specified name
    public Cursor findLatestUkDetails(String name) {
			        
        // The person's last-inserted UK record regardless of date, found by highest _id; at most
        // one row.
        return database.query("personal_UK",
                new String[] { "_id", "gender",
                "weight", "weight_lbs",
                "waist", "hips", "bmi",   
                "bmr", "body_fat_perc", "bmistatus", 
                "calories", "body_fat_status" 
                },
                "name = ?" + " AND _id = (SELECT MAX(_id) FROM personal_UK WHERE name = ?)",
                new String[] { String.valueOf(name), String.valueOf(name) }, null, null, null, null);    
    }
   
    
    // find the last person's us details for that specified name
    public Cursor findLatestUsDetails(String name) {
			        
        // Same highest-_id rule for personal_US, with waist before hips.
        return database.query( "personal_US",
                new String[] { "_id", "gender",
                "weight", "waist",
                "hips", "bmi", "bmr", 
                "body_fat_perc", "bmistatus", "calories", 
                "body_fat_status" },
                "name = ?" + " AND _id = (SELECT MAX(_id) FROM personal_US WHERE name = ?)",
                new String[] { String.valueOf(name), String.valueOf(name) }, null, null, null, null);
    }
    
     
    // find the last person's details for that specified name
    public Cursor findLatestEuDetails(String name) {
			        
        return database.query( "personal_EU",
                new String[] { "_id", "gender",
                "weight", "waist",
                "hips", "bmi", "bmr", 
                "body_fat_perc", "bmistatus", "calories",
                "body_fat_status" }, 
                "name = ?" + " AND _id = (SELECT MAX(_id) FROM personal_EU WHERE name = ?)",
                new String[] { String.valueOf(name), String.valueOf(name) }, null, null, null, null);
    }
  
    
    // find last row in the uk table
    public Cursor findLastUkRow() {
	
        // Highest _id across the whole table, so the row may belong to anyone. An empty table
        // gives an empty cursor, because MAX returns NULL and no _id equals it.
        return database.rawQuery("SELECT * FROM personal_UK WHERE _id =  (SELECT max(_id) FROM personal_UK)", null);
    } 
    
    // find last row in the us table
    public Cursor findLastUsRow() {
	
        return database.rawQuery("SELECT * FROM personal_US WHERE _id =  (SELECT max(_id) FROM personal_US)", null);
    } 
	
       
    // find last row in the eu table 
    public Cursor findLastEuRow() {
	
        return database.rawQuery("SELECT * FROM personal_EU WHERE _id =  (SELECT max(_id) FROM personal_EU)", null);

    } 
	
      
    // find the last row in the uk table for a specific person
    public Cursor findLatestUkRow(String name) {
	
        // Like findLatestUkDetails but with every column in table order, including name and date.
        return database.rawQuery("SELECT *  FROM personal_UK WHERE name = ?" 
                + " AND _id =  (SELECT max(_id)  FROM personal_UK WHERE name = ?)",
                new String[] { String.valueOf(name), String.valueOf(name) });

    }	
     
    // find the last row in the us table for a specific person
    public Cursor findLatestUsRow(String name) {
	
        return database.rawQuery("SELECT *  FROM personal_US WHERE name = ?" 
                + " AND _id =  (SELECT max(_id)  FROM personal_US WHERE name = ?)",
                new String[] { String.valueOf(name), String.valueOf(name) });
    }	
	
                     
    // find the last row in the eu table for a specific person
    public Cursor findLatestEuRow(String name) {
	
        return database.rawQuery("SELECT *  FROM personal_EU WHERE name = ?" 
                + " AND _id =  (SELECT max(_id)  FROM personal_EU WHERE name = ?)",
                new String[] { String.valueOf(name), String.valueOf(name) });
    }
	 
    		
    // find the person's id, name and spinner position  	
    public Cursor findPersonIds(String name) {
		        
        // DISTINCT cannot merge rows here because _id is unique, so every persons_name row with
        // this name comes back.
        return database.query(true, "persons_name", 
                new String[] { "_id", "name", 
                "spinpos" },
                "name=?", 
                new String[] { String.valueOf(name) }, null, null, null, null);
    }
    
    
    // find person's id, measurement format and name 
    public Cursor findPersonIdFormat(String name) {

        // Same match as findPersonIds, returning format in place of spinpos.
        return database.query(true, "persons_name", 
                new String[] { "_id", "format", 
                "name" },
                "name=?", 
                new String[] { String.valueOf(name) }, null, null, null, null);
    }
    
    
    // find the format to ensure consistency
    public Cursor findFormatByName(String name) {
			
        // One row per persons_name entry with this name, so a name stored twice gives two formats,
        // which need not agree.
        return database.query("persons_name",  
                new String[] { "format" },
                "name=?", 
                new String[] { String.valueOf(name) }, null, null, null, null);    	
    }
    
   	
    // count the records per name found in the uk table    	
    public Cursor countUkByName(String name) {
			
        // A single row holding how many UK records carry this name, 0 when none do.
        return database.rawQuery("SELECT COUNT(name) FROM personal_UK WHERE name = ?",
                new String[] { String.valueOf(name) });	
    }
		
   	
    // delete records by name in the uk table    	
    public boolean deleteUkByName(String name) {
			 
        // Removes all of the person's UK records across every date.
        return database.delete("personal_UK", 
                "name = ?", new String[] { String.valueOf(name) }) > 0;	
    }
     
   	
    // count the records per name found   
    public Cursor countEuByName(String name) {
			
        return database.rawQuery("SELECT COUNT(name) FROM personal_EU WHERE name = ?",
                new String[] { String.valueOf(name) });	
    }
		
   
    // delete records by name in the eu table   	
    public boolean deleteEuByName(String name) {
			 
        // Removes all of the person's EU records across every date.
        return database.delete("personal_EU", 
                "name = ?", new String[] { String.valueOf(name) }) > 0;	
    }
  
    	
    // count the records per name in the us table    	
    public Cursor countUsByName(String name) {
			
        return database.rawQuery("SELECT COUNT(name) FROM personal_US WHERE name = ?",
                new String[] { String.valueOf(name) });	
    }
   	
    // delete records by name in the us table    	
    public boolean deleteUsByName(String name) {
			 
        // Removes all of the person's US records across every date.
        return database.delete("personal_US", 
                "name = ?", new String[] { String.valueOf(name) }) > 0;	
    }
    
          	  	      
    // find the last inserted persons format
    public Cursor findLastPersonFormat() {
        
        // Returns the format of the most recently inserted persons_name row, or an empty cursor
        // when the table is empty.
        return database.rawQuery("SELECT format FROM persons_name WHERE _id = (SELECT MAX(_id)  FROM persons_name)", null);
    } 
      
}
