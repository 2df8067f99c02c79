/*
 * Runs the app's main menu screen. It picks a layout for the current orientation, size class,
 * pixel width and density, builds seven alert dialogs, and hooks one shared touch, click and focus
 * listener to the menu's text views and image buttons. On each resume it reads the newest saved
 * person from BodyHealthDao, choosing a metric, stones-and-feet or US query by that person's
 * stored format, and converts the row into metric fields. Those fields survive recreation through
 * the instance-state bundle, and saveToBundle can copy them into stateBundle under the positional
 * keys of bundleKeys. setupLayout must run before anything reads resources, databaseHelper or the
 * dialogs, and it runs again on each configuration change.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class MainMenu extends Activity {
	
	/**
	 * setupLayout assigns a new builder and a new dialog to each of these fields on every call.
	 */
	protected AlertDialog.Builder noHistoryDialogBuilder;
	protected AlertDialog.Builder personalDialogBuilder;
	protected AlertDialog.Builder detailsDialogBuilder;
	protected AlertDialog.Builder resultDialogBuilder;
	protected AlertDialog.Builder historyDialogBuilder;
	protected AlertDialog.Builder calorieDialogBuilder;
	protected AlertDialog.Builder onlineDialogBuilder = null;
	
	/**
	 * Created in setupLayout from the builders above. Each is non-cancelable and closes only
	 * through its OK button, whose listener is given this activity.
	 */
	protected AlertDialog noHistoryDialog;
	protected AlertDialog personalDialog;
	protected AlertDialog detailsDialog;
	protected AlertDialog resultDialog;
	protected AlertDialog historyDialog;
	protected AlertDialog calorieDialog;
	protected AlertDialog onlineDialog;
	
	/**
	 * stateBundle is one bundle reused across calls, and saveToBundle overwrites it key by key;
	 * extras is replaced in setupLayout by the launching intent's extras.
	 */
	protected Bundle extras = new Bundle();
	protected Bundle stateBundle = new Bundle();
	/**
	 * One field serves every query in onResume. Each phase reassigns it and closes it before
	 * closing the helper.
	 */
	protected Cursor cursor = null;
	protected BodyHealthDao databaseHelper = null;
	protected FitnessCalculator calculator = new FitnessCalculator();
	/**
	 * loadingDialog is opened by setupLayout. progressDialogA to F are closed together by
	 * prepareLaunch, which skips any that are still null.
	 */
	protected ProgressDialog loadingDialog = null;
	protected ProgressDialog progressDialogA = null;
	protected ProgressDialog progressDialogB = null;
	protected ProgressDialog progressDialogC = null;
	protected ProgressDialog progressDialogD = null;
	protected ProgressDialog progressDialogE = null;
	protected ProgressDialog progressDialogF = null;
	protected Resources resources = null;
	protected Resources resourcesAlt = null;
	
	/**
	 * Created along with the activity, so it is bound to the looper of the thread that constructs
	 * the activity.
	 */
	Handler handler = new Handler();
	/**
	 * Started in onCreate with the property id from resources and stopped in onDestroy. onResume
	 * records a page view on it, which relies on onCreate having run first.
	 */
	com.google.android.apps.analytics.GoogleAnalyticsTracker analyticsTracker;
	
	protected WindowManager windowManager = null;
	protected Display defaultDisplay = null;
	
	private ImageButton personalButton;
	private ImageButton measureButton;
	private ImageButton resultButton;
	private ImageButton historyButton;
	private ImageButton calorieButton;
	private ImageButton websiteButton;
	private ImageButton backButton;
	
	TextView personalInfoView;
	TextView measureInfoView;
	TextView resultInfoView;
	TextView historyInfoView;
	TextView calorieInfoView;
	TextView websiteInfoView;
	
	/**
	 * Pixel size of the default display, refreshed on every setupLayout call and used there to
	 * choose the layout.
	 */
	private int screenHeight;
	private int screenWidth;
	
	private String userName;
	private String genderName;
	private int gender;
	private String formatName;
	private String dailyValue;
	private String bmrText;
	private String caloriesText;
	
	
	/**
	 * onResume fills the metric fields (weightKg, heightCm and the Cm girths) for every format.
	 * The stones, feet and inch fields below are set only from rows of the matching format, or by
	 * a restore.
	 */
	private int format;
	private int weightKg;
	/**
	 * weightDouble is the weight in kilograms with its fraction, and weightKg is its whole part.
	 * For metric rows weightGramsRest is the remainder in grams and weightGrams is its first
	 * decimal digit, so a stored 72450 gives 72.45, 72, 450 and 4.
	 */
	private double weightDouble;
	private int weightGrams;
	private int weightGramsRest;
	private int heightCm;
	private int waistCm;
	private int wristCm;
	private int neckCm;
	private int hipCm;
	private int age;
	private int activity;
	private int stones;
	private int pounds;
	
	private int usaWeightLb;
	
	private int heightFeet;
	private int heightInches;
	private int usaHeightIn;
	private int wristIn;
	private int waistIn;
	private int neckIn;
	private int hipIn;
	
	private int bodyFatStatusValue;
	private int bodyFatStatus;
	private String activityDescription = "";
	private Double bmrAmount = 0.0;
	private String bmiText;
	private int bmiStatus;
	private String idealBmi;
	private String bodyFatText;
	
	private int dbDate;
	private long rowId;
	private int spinItem;
	
	/**
	 * Static, so every MainMenu instance shares these values, and each setupLayout call overwrites
	 * them.
	 */
	public static Configuration configuration;
	public static DisplayMetrics displayMetrics;
	
	/**
	 * Column indexes of the last-row cursor, looked up by name in onResume before the row is read.
	 * heightInsColumn and weightLbsColumn are looked up only for format 1 rows.
	 */
	private int ageColumn;
	private int genderColumn;
	private int dateColumn;
	private int formatColumn;
	private int weightColumn;
	private int heightColumn;
	private int heightInsColumn;
	private int nameColumn;
	
	private int weightLbsColumn;
	private int waistColumn;
	private int wristColumn;
	private int neckColumn;
	private int hipsColumn;
	private int bmrColumn;
	private int bodyFatColumn;
	private int activityColumn;
	private int bmiColumn;
	private int bodyFatStatusColumn;
	private int caloriesColumn;
	private int bmiStatusColumn;
	
	/**
	 * Keys for stateBundle, addressed by position. saveToBundle writes the field for each index
	 * under that index's string, so inserting or reordering entries changes the key of every later
	 * field. onRestoreInstanceState also reuses entries 34 and 35.
	 */
	private static final String[] bundleKeys = {
		"NAME",	// 0
		"AGE",	// 1
		"GENDER",// 2
		"GENDERFLG",// 3
		"FORMAT",// 4
		"FORMATFLG",// 5
		"WEIGHTKG",	// 6
		"HEIGHTCM", // 7
		"WEIGHTST",//8
		"WEIGHTLB",//9
		"HEIGHTFT", // 10
	    "HEIGHTIN",// 11
	    "WAISTCM",// 12
	    "WAISTIN",// 13
	    "WRISTCM",// 14
	    "WRISTIN",// 15
	    "NECKCM",// 16
	   	"NECKIN",// 17
	    "HIPCM",// 18
	    "HIPIN",// 19
	    "STATUS",// 20
	    "USAWEIGHTLB",//21
	    "USAHEIGHTIN",// 22
	    "BMRAMT", //23
	    "METLBW",// 24
	    "DAILY",//25
	    "ACTIVITY",//26
	    "ACTLEVEL",//27
	    "ACTDESC",//28
	    "BMIAMT",//29
	    "IDEALBMI",//30
	    "BMISTAT",//31
	    "BODYFAT",//32
	    "BFPSTATUS",//33
	    "DBDATE",// 34
	    "ROWID",// 35
	    "SPINITEM",// 36
	    "DATABUNDLE",// 37
	    "BUNDLEFOUR", // 38
	    "GRAMMES",// 39
	    "DOUBLEWEIGHT", // 40
	    "WEIGHTGMS" // 41
	    
	};
	
	
	/**
	 * One instance of each listener is shared by every view wired in setupLayout, and each is
	 * constructed with this activity.
	 */
	private View.OnTouchListener touchListener = new MainMenuTouchListener(this); 
	private View.OnClickListener clickListener = new MainMenuClickListener(this);
	private View.OnFocusChangeListener focusListener = new MainMenuFocusListener(this);
	
	
	/**
	 * onResume sets dataBundleFlag to 1 and hasRows to true once at least one person row exists.
	 * Otherwise they keep their last values, and nothing in this class resets them. dataBundleFlag
	 * and bundleChanged travel through both instance state and stateBundle.
	 */
	int dataBundleFlag = 0;
	private boolean bundleChanged = false;
	boolean hasFlagUnused = false;
	boolean hasRows = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // setupLayout must come first: it assigns resources, which is read next for the analytics
        // property id, and it creates databaseHelper, which onResume opens after onCreate returns.
        // The delayed-start task runs on its own thread, so onCreate does not wait for it.
        super.onCreate(savedInstanceState);
		
		setupLayout();
		
		
		String mWebPropId = resources.getString(R.string.webpropid);
		analyticsTracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
        analyticsTracker.start(mWebPropId, this);
		
		Thread delayStart = new Thread(new MainMenuDelayedStart(this)); 
		delayStart.start();
		
    }
	
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reruns all of setupLayout for the new configuration. That sets a fresh content view,
		// builds new dialogs and a new databaseHelper, shows the loading dialog again and starts
		// another splash thread. A second delayed-start task then follows on its own thread.
		setupLayout();
		Thread delayStart = new Thread(new MainMenuDelayedStartTwo(this)); 
		delayStart.start();
	} 
	
	@Override
	public void onResume() {
		// onResume runs on the first start and on each return to this screen, so whenever a row is
		// found it overwrites values restored from instance state. It has three phases, and each
		// one opens and closes the helper: count persons, read the last person's format, then
		// fetch the last row for that format.
		int savedFormat = 0;
		super.onResume();
		int counter = 0;
		int formatCol = 0;
		analyticsTracker.trackPageView("/Main Menu Screen");
		
		databaseHelper.open();
		cursor =  databaseHelper.countPersons();
		if( cursor != null) {
			if (cursor.moveToFirst()) {
				counter = cursor.getInt(0);
			    // The count cursor and the helper are released here because each later phase opens
			    // the helper again.
			    cursor.deactivate();
				cursor.close();
				databaseHelper.close();
				
			    // A count of zero leaves hasRows and dataBundleFlag unchanged and shows nothing.
			    if (counter > 0) {
					hasRows = true;
					// 1 tells the screens opened from the menu that a saved person is loaded.
					dataBundleFlag = 1;
					
					try {
						databaseHelper.open();
						// savedFormat stays 0, which selects the metric query, when this cursor is
						// null or empty or the query throws IllegalStateException.
						cursor = databaseHelper.findLastPersonFormat();
						if (cursor != null) {
							formatCol = cursor.getColumnIndex("format");
							if (cursor.moveToFirst()) {
								savedFormat = cursor.getInt(formatCol);
							}
						}
					} catch (IllegalStateException e) { 
						// do nothing!
					} finally {
						if (cursor != null) {
							cursor.deactivate();
							cursor.close();
						}
						databaseHelper.close();
					}
					
					// Fetches the newest row in the person's format. Its weight, height and girth
					// columns are in that format's units and are converted to metric below. A
					// savedFormat other than 0, 1 or 2 matches no case and runs no query.
					try {
						databaseHelper.open();
						
						// 0 = metric, 1 = stones and feet, 2 = US pounds and inches
						switch (savedFormat) {
						case 1:
							cursor = databaseHelper.findLastUkRow();
							break;
						case 2:
							cursor = databaseHelper.findLastUsRow();
							break;
						case 0: 
							cursor = databaseHelper.findLastEuRow();
						
							break;
						}
						
						if (cursor != null) {
							
							try {
								// getColumnIndex returns -1 for a name the query did not select.
								dateColumn = cursor.getColumnIndex("date");
								nameColumn = cursor.getColumnIndex("name");
								ageColumn = cursor.getColumnIndex("age");
								genderColumn = cursor.getColumnIndex("gender");
								formatColumn = cursor.getColumnIndex("format");
								heightColumn = cursor.getColumnIndex("height");
								weightColumn = cursor.getColumnIndex("weight");
								waistColumn = cursor.getColumnIndex("waist");
								wristColumn = cursor.getColumnIndex("wrist");
								neckColumn = cursor.getColumnIndex("neck");
								hipsColumn = cursor.getColumnIndex("hips");
								activityColumn = cursor.getColumnIndex("activity");
								bmrColumn = cursor.getColumnIndex("bmr");
								bmiColumn = cursor.getColumnIndex("bmi");
								bodyFatColumn = cursor.getColumnIndex("body_fat_perc");
								bodyFatStatusColumn = cursor.getColumnIndex("body_fat_status");
								caloriesColumn = cursor.getColumnIndex("calories");
								bmiStatusColumn = cursor.getColumnIndex("bmistatus");
							 
							} 
									 
							catch (IllegalStateException e) {
								e.printStackTrace(); }
							 
							// An empty result leaves every field as the previous load or restore
							// left it.
							if (cursor.moveToFirst()) {
								
								dbDate = cursor.getInt(dateColumn);
								userName = cursor.getString(nameColumn);
								age = cursor.getInt(ageColumn);
								gender = cursor.getInt(genderColumn);
								format = cursor.getInt(formatColumn);
								activity = cursor.getInt(activityColumn);
								// The four result values are read as strings exactly as stored,
								// while bmiStatus and bodyFatStatus are integer codes.
								bodyFatText = cursor.getString(bodyFatColumn);
								bmiText = cursor.getString(bmiColumn);
								bmrText = cursor.getString(bmrColumn);
								caloriesText = cursor.getString(caloriesColumn);
								bmiStatus = cursor.getInt(bmiStatusColumn);
								bodyFatStatus = cursor.getInt(bodyFatStatusColumn);
								
								int temp = 0;
							
								
									// Switches on the format stored in this row, not on
									// savedFormat.
									switch (format) {
									case 0:
										temp = cursor.getInt(weightColumn);
										
										// values with fewer than three digits are whole kilograms
										if (Integer.toString(temp).length() < 3) {
											// Example: a stored 72 has two digits and becomes
											// 72000. A stored 72450 is already in grams and is
											// kept as it is.
											temp = temp * 1000;
										}
										
										// The gram remainder under one kilogram: 72450 gives 450
										// and 72000 gives 0.
										weightGramsRest = temp % 1000;
										
										// Integer division cuts a non-zero remainder to its
										// hundreds digit, so 450 / 100 = 4. A remainder under 100,
										// such as 45, also gives 0.
										if (weightGramsRest > 0) {
											weightGrams = weightGramsRest / 100;
										}
										else {
											weightGrams = weightGramsRest;
										}
										
										// Integer division drops the grams for weightKg (72450
										// gives 72), while the double division keeps them (72.45).
										weightKg = temp / 1000;
										weightDouble = temp / 1000d;
										 
										heightCm = cursor.getInt(heightColumn);
										waistCm = cursor.getInt(waistColumn);
										wristCm = cursor.getInt(wristColumn);
										neckCm = cursor.getInt(neckColumn);
										hipCm = cursor.getInt(hipsColumn); 
										
										break;
									case 1:
										try {
											// These two columns are read only for format 1 rows.
											heightInsColumn = cursor.getColumnIndex("height_ins");
											weightLbsColumn = cursor.getColumnIndex("weight_lbs");
										}
										catch (IllegalStateException e) { e.printStackTrace(); }	
									
										// Format 1 stores stones in the weight column and feet in
										// the height column, with the leftover pounds and inches
										// in their own columns.
										stones = cursor.getInt(weightColumn);
										pounds = cursor.getInt(weightLbsColumn);
										heightFeet = cursor.getInt(heightColumn);
										heightInches = cursor.getInt(heightInsColumn);
										waistIn = cursor.getInt(waistColumn); 
										wristIn = cursor.getInt(wristColumn); 
										neckIn = cursor.getInt(neckColumn); 
										hipIn = cursor.getInt(hipsColumn); 
										
								
										try {	
											// Every metric field comes from the stored imperial
											// values through FitnessCalculator. The three getters
											// are called right after the weight conversion, in the
											// same block, and fill the gram fields that the metric
											// case computes for itself. A NumberFormatException
											// stops the conversions where it occurred.
											weightKg = calculator.convertStonesPoundsToKg(stones, pounds);
											weightGrams = calculator.getDecimalDigit();
											weightGramsRest = calculator.getRemainderThousandths();
											weightDouble = calculator.getKilogramsExact();
											heightCm = calculator.convertFeetInchesToCm(heightFeet,heightInches);
											waistCm = calculator.convertInchesToCmWhole(waistIn);
											wristCm = calculator.convertInchesToCmRounded(wristIn);
											neckCm = calculator.convertInchesToCmTruncated(neckIn);
											hipCm = calculator.convertInchesToCmNearest(hipIn);
										}
										catch (NumberFormatException e) { e.printStackTrace(); }
										
										break;
									case 2:
										// US rows store total pounds in the weight column and
										// total inches in the height column, unlike format 1's
										// split columns.
										usaWeightLb = cursor.getInt(weightColumn);			
										usaHeightIn = cursor.getInt(heightColumn);
										waistIn = cursor.getInt(waistColumn);
										wristIn = cursor.getInt(wristColumn);
										neckIn = cursor.getInt(neckColumn);
										hipIn = cursor.getInt(hipsColumn);
										
										
										try {
											// Uses the same calculator getters and girth
											// conversions as format 1, with weight and height
											// taken from single totals.
											weightKg = calculator.convertPoundsToKg(usaWeightLb);
											weightGrams = calculator.getDecimalDigit();
											weightGramsRest = calculator.getRemainderThousandths();
											weightDouble = calculator.getKilogramsExact();
											heightCm = calculator.convertInchesToCm(usaHeightIn);
											
											wristCm = calculator.convertInchesToCmRounded(wristIn);
											waistCm = calculator.convertInchesToCmWhole(waistIn);
											
											neckCm = calculator.convertInchesToCmTruncated(neckIn);
											hipCm = calculator.convertInchesToCmNearest(hipIn);
										}
										catch (NumberFormatException e) { e.printStackTrace(); }
										
										break;
									}
								}
							
							}
						
						
					}
					catch (IllegalStateException e) { // do nothing!
					}
					finally {
						// The last cursor is closed and the helper released whether the fetch
						// succeeded, found nothing or threw. An IllegalStateException is swallowed
						// and ends the load at the point where it was thrown.
						if (cursor != null) {
							cursor.close();
						}
						databaseHelper.close();
					} }
				
					
				} else {

					// Reached only when the count query returns a cursor that has no first row.
					Toast.makeText(this, "No rows found", Toast.LENGTH_LONG).show();
				
			}
		}
		
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads back the keys that onSaveInstanceState writes, so a key or type changed on one
		// side needs the same change on the other. A missing key yields 0, null or false. Android
		// calls this after onCreate and before onResume, so onResume's database load replaces
		// these values whenever a person row is found.
		super.onRestoreInstanceState(savedInstanceState);
		
		if (savedInstanceState != null) {
			// bundleKeys[35] and [34] are the strings ROWID and DBDATE, which match the literal
			// keys used when saving.
			rowId = savedInstanceState.getLong(bundleKeys[35]);
			dbDate = savedInstanceState.getInt(bundleKeys[34]);
			
	    	userName = savedInstanceState.getString("USERNAME");
	        age = savedInstanceState.getInt("AGE");
	        gender = savedInstanceState.getInt("GENDER");
	        format = savedInstanceState.getInt("FORMAT");
			
			heightCm = savedInstanceState.getInt("HEIGHTCM");
			weightKg = savedInstanceState.getInt("WEIGHTKG");
			waistCm  = savedInstanceState.getInt("WAISTCM");
			wristCm  = savedInstanceState.getInt("WRISTCM");
			neckCm   = savedInstanceState.getInt("NECKCM");
			hipCm    = savedInstanceState.getInt("HIPSCM");
			
			stones = savedInstanceState.getInt("STONES");
			pounds = savedInstanceState.getInt("POUNDS");
			heightFeet = savedInstanceState.getInt("HFEET");
			heightInches = savedInstanceState.getInt("HEIGHTINS");
			
			usaWeightLb = savedInstanceState.getInt("USAWLBS");
			usaHeightIn = savedInstanceState.getInt("USAHINS");
			waistIn = savedInstanceState.getInt("WAISTINS");
			wristIn = savedInstanceState.getInt("WRISTINS");
			neckIn = savedInstanceState.getInt("NECKINS");
			hipIn = savedInstanceState.getInt("HIPINS");
			
			activity = savedInstanceState.getInt("ACTIVITY");
			bmrText = savedInstanceState.getString("BMR");
				 
			bmiText = savedInstanceState.getString("BMI");
			bodyFatText = savedInstanceState.getString("BFP");
			caloriesText = savedInstanceState.getString("CALORIES");
			bmiStatus = savedInstanceState.getInt("BMISTATUS");
			bodyFatStatus = savedInstanceState.getInt("BFPSTATUS");
			dbDate = savedInstanceState.getInt("DBDATE");
			dataBundleFlag = savedInstanceState.getInt("DATABUNDLE");
			bundleChanged = savedInstanceState.getBoolean("BUNDLECHANGED");
			weightGrams = savedInstanceState.getInt("WEIGHTGMS");
			weightDouble = savedInstanceState.getDouble("DOUBLEWEIGHT");
			
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the tracker that onCreate started.
		analyticsTracker.stop();
	}
	
	/**
	 * Called by each starter just before its screen opens: closes whichever of the progress
	 * dialogs A to F the menu's click opened.
	 */
	static void prepareLaunch(MainMenu menu) {
		// The array is built on each call, so it holds whichever dialog objects the fields refer
		// to at that moment. A null entry is one that was never assigned.
		ProgressDialog[] dialogs = { menu.progressDialogA, menu.progressDialogB, menu.progressDialogC,
				menu.progressDialogD, menu.progressDialogE, menu.progressDialogF };
		for (ProgressDialog progress : dialogs) {
			// isShowing keeps a dialog that is already closed from being dismissed again.
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
			}
		}
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saves the metric, stones-and-feet and US fields together whatever the format, so a
		// restore brings back every unit set that was held.
		super.onSaveInstanceState(savedInstanceState);
	
		savedInstanceState.putLong("ROWID", rowId);
		
    	savedInstanceState.putString("USERNAME", userName);
        savedInstanceState.putInt("AGE", age);
        savedInstanceState.putInt("GENDER", gender);
        savedInstanceState.putInt("FORMAT", format);
        
		savedInstanceState.putInt("HEIGHTCM", heightCm);
		savedInstanceState.putInt("WEIGHTKG", weightKg);
		savedInstanceState.putInt("WAISTCM", waistCm);
		savedInstanceState.putInt("WRISTCM", wristCm);
		savedInstanceState.putInt("NECKCM", neckCm);
		savedInstanceState.putInt("HIPSCM", hipCm);
		
		
		savedInstanceState.putInt("STONES", stones);
		savedInstanceState.putInt("POUNDS", pounds);
		savedInstanceState.putInt("HFEET", heightFeet);
		savedInstanceState.putInt("HEIGHTINS", heightInches);

		
		savedInstanceState.putInt("USAWLBS", usaWeightLb);
		savedInstanceState.putInt("USAHINS", usaHeightIn);
		
		savedInstanceState.putInt("WAISTINS", waistIn);
		savedInstanceState.putInt("WRISTINS", wristIn);
		
		savedInstanceState.putInt("NECKINS", neckIn);
		savedInstanceState.putInt("HIPINS", hipIn);
		
		
		savedInstanceState.putString("BMR", bmrText);
		
		savedInstanceState.putString("BMI", bmiText);
		savedInstanceState.putString("BFP", bodyFatText);
	
		savedInstanceState.putInt("ACTIVITY", activity);
		savedInstanceState.putString("CALORIES", caloriesText);
		savedInstanceState.putInt("BMISTATUS", bmiStatus);
		savedInstanceState.putInt("BFPSTATUS", bodyFatStatus);
		
		savedInstanceState.putInt("DBDATE", dbDate);
		savedInstanceState.putInt("DATABUNDLE", dataBundleFlag);
		savedInstanceState.putBoolean("BUNDLECHANGED", bundleChanged);
		
		savedInstanceState.putInt("WEIGHTGMS", weightGrams);
		savedInstanceState.putDouble("DOUBLEWEIGHT", weightDouble);
		
		
	}
	
	public final void saveToBundle() {
		
		// Copies the current fields into stateBundle, one per bundleKeys index from 0 to 41,
		// replacing anything an earlier call stored. Consumers have to use the same index and
		// type; for example, index 27 holds bmrAmount as a double and index 24 holds dailyValue as
		// a string.
		stateBundle.putString(bundleKeys[0], userName);
		stateBundle.putInt(bundleKeys[1], age);
		stateBundle.putString(bundleKeys[2], genderName);
		stateBundle.putInt(bundleKeys[3], gender);
		stateBundle.putString(bundleKeys[4], formatName);
		stateBundle.putInt(bundleKeys[5], format);
		stateBundle.putInt(bundleKeys[6], weightKg);
		stateBundle.putInt(bundleKeys[7], heightCm);
		stateBundle.putInt(bundleKeys[8], stones);
		stateBundle.putInt(bundleKeys[9], pounds);
		stateBundle.putInt(bundleKeys[10], heightFeet);
		stateBundle.putInt(bundleKeys[11], heightInches);
		stateBundle.putInt(bundleKeys[12], waistCm);
		stateBundle.putInt(bundleKeys[13], waistIn);
		stateBundle.putInt(bundleKeys[14], wristCm);
		stateBundle.putInt(bundleKeys[15], wristIn);
		stateBundle.putInt(bundleKeys[16], neckCm);
		stateBundle.putInt(bundleKeys[17], neckIn);
		stateBundle.putInt(bundleKeys[18], hipCm);
		stateBundle.putInt(bundleKeys[19], hipIn);
		// Index 20 carries bodyFatStatusValue and index 33 carries bodyFatStatus. They are
		// separate fields.
		stateBundle.putInt(bundleKeys[20], bodyFatStatusValue);
		stateBundle.putInt(bundleKeys[21], usaWeightLb);
		stateBundle.putInt(bundleKeys[22], usaHeightIn);
		stateBundle.putString(bundleKeys[23], bmrText);
		stateBundle.putString(bundleKeys[24], dailyValue);
		stateBundle.putString(bundleKeys[25], caloriesText);
		stateBundle.putInt(bundleKeys[26], activity);
		stateBundle.putDouble(bundleKeys[27], bmrAmount);
		stateBundle.putString(bundleKeys[28], activityDescription);
		stateBundle.putString(bundleKeys[29], bmiText);
		stateBundle.putString(bundleKeys[30], idealBmi);
		stateBundle.putInt(bundleKeys[31], bmiStatus);
		stateBundle.putString(bundleKeys[32], bodyFatText);
		stateBundle.putInt(bundleKeys[33], bodyFatStatus);
		stateBundle.putInt(bundleKeys[34], dbDate);
		stateBundle.putLong(bundleKeys[35], rowId);
		stateBundle.putInt(bundleKeys[36], spinItem);
		stateBundle.putInt(bundleKeys[37], dataBundleFlag);
		
		// Index 38 is the only boolean entry and index 35 the only long.
		stateBundle.putBoolean(bundleKeys[38], bundleChanged);
		
		stateBundle.putInt(bundleKeys[39], weightGrams);
		stateBundle.putDouble(bundleKeys[40], weightDouble);
		stateBundle.putInt(bundleKeys[41], weightGramsRest);
		
	}
	
	/**
	 * Static, so all instances share whatever text the latest setupLayout call loaded. The six
	 * info dialogs use them as their messages.
	 */
	public static String personalLabel = null;
	public static String detailsLabel = null;
	public static String resultLabel = null;
	public static String historyLabel = null;
	public static String calorieLabel = null;
	public static String onlineLabel = null;
	
	
	private void setupLayout() {
		
		// Get orientation and screen size
		configuration = getResources().getConfiguration();
		displayMetrics = new DisplayMetrics();
		
		windowManager = getWindowManager();
		defaultDisplay = windowManager.getDefaultDisplay();
		// Fills displayMetrics in place. The width and density read from it drive every branch
		// below.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		
		
		// get the application resources for later use
		resources = getResources();
		// Both fields hold the same Resources; the labels are read through resourcesAlt and the
		// other strings through resources.
		resourcesAlt = getResources();
		
		
		
		// An orientation other than portrait or landscape sets no content view. screenLayout is
		// masked to its size bits before each comparison, so other layout bits do not matter.
		if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			
			// Portrait
			
			if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL ||
				(configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL ||
				screenWidth < 480 ) {
				
				// In portrait, the small or normal size class, or a width under 480 pixels, takes
				// the normal layout whatever the density.
				setContentView(R.layout.main_normal);
			}
			else {
				
				
				// Reached only by a class other than small or normal at 480 pixels or wider.
				// Example: a large-class screen 540 pixels wide at density 160 takes
				// main_large_port.
				if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ||
					screenWidth < 600) {
					
					// Any other density shares the extra-high density layout.
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
						setContentView(R.layout.main_xlarge_port);
					}
					else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.main_large_port);
					}
					else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.main_normal);
					}
					else {
						setContentView(R.layout.main_wxvga800_xhigh);
					}
				
				}
				else { 
					// Reached when the class is not large and the width is at least 600. Example:
					// an extra-large class 720 pixels wide at density 240 takes main_sw600_port. A
					// density other than 160, 240 or 320 here sets no layout.
					if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
						(screenWidth >= 600 && screenWidth < 800)) {
						
						if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
							setContentView(R.layout.main_sw600_wsvga_port);
						}
						else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
							setContentView(R.layout.main_sw600_port);
						}
						else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
							setContentView(R.layout.main_h640_port);
						}
					}
					else {
						// Reached only by a size class outside small to extra-large at 800 pixels
						// or wider.
						if (screenWidth >= 800) {
							setContentView(R.layout.main_xlarge_port);
						}
					}
				}
				
			}
			
		
		}
		else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape
			
			if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL ||
				(configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL ||
				screenWidth < 600) {
				
				// Landscape uses 600 pixels instead of 480 as the narrow cutoff. A normal-class
				// screen 800 pixels wide still takes main_normal_land, because the size class
				// alone decides it.
				setContentView(R.layout.main_normal_land);
			}
			else {
				
				
				// Large class, or any class from 600 to 899 pixels wide. Densities 240 and 320
				// share one layout, and a density outside the four listed sets none.
				if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ||
					(screenWidth >= 600 && screenWidth < 900)) {
					
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
						setContentView(R.layout.main_xlarge_land);
					}
					else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.main_large_land);
					}
					else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.main_wvga800_xhigh_land);
					}
					else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
						setContentView(R.layout.main_wvga800_xhigh_land);
					}
				
				}
				else { 
					// Reached only at 900 pixels or wider with a class other than large.
					if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
						screenWidth >= 900) {
						
						// Landscape widths split at 600, 900 and 1200 pixels. At 1200 and above
						// density 160 picks its own layout and every other density shares one.
						if (screenWidth < 1200) {
							// Example: 1024 pixels wide at density 160 takes main_wsvga_land. A
							// density other than 160, 240 or 320 below 1200 pixels sets no layout.
							if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
								setContentView(R.layout.main_wsvga_land);
							}
							else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
								setContentView(R.layout.main_sw600_land);
							}
							else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
								setContentView(R.layout.main_h640_land);
							}
						}
						else {
							if (screenWidth >= 1200) {
								
								// Example: 1280 pixels wide at density 240 falls to the else
								// branch and takes main_h640_land.
								if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
									setContentView(R.layout.main_xlarge_land);
								}
								else {
									setContentView(R.layout.main_h640_land);
								}
							}
						}
					}
					
				}
				
			}
		
		}
		

		
		// Recreated on every call, after the content view is set. onResume opens and closes it
		// once per query.
		databaseHelper = new BodyHealthDao(this);
		
		// Loaded after the layout is set, so the dialogs built below get the text for the current
		// configuration.
		personalLabel = resourcesAlt.getString(R.string.mainmenupersonal);
		detailsLabel = resourcesAlt.getString(R.string.mainmenudetails);
		resultLabel = resourcesAlt.getString(R.string.mainmenuresult);
		historyLabel = resourcesAlt.getString(R.string.mainmenuhistory);
		calorieLabel = resourcesAlt.getString(R.string.mainmenucalories);
		onlineLabel = resourcesAlt.getString(R.string.mainmenuonline);
		
		
		String mainHeading = resources.getString(R.string.mainheading);
        String noHistoryMessage = resources.getString(R.string.nohistfull);
        String loadingDb = resources.getString(R.string.loaddb);
        
		// Unlike the six info dialogs, this one shows the no-history message, and its OK button
		// uses MainMenuPersonalDialogListener.
		noHistoryDialogBuilder = new AlertDialog.Builder(MainMenu.this);
        noHistoryDialogBuilder.setInverseBackgroundForced(true);
        noHistoryDialogBuilder.setMessage(noHistoryMessage);
        noHistoryDialogBuilder.setCancelable(false);
        noHistoryDialogBuilder.setPositiveButton("OK", new MainMenuPersonalDialogListener(this));
        noHistoryDialog = noHistoryDialogBuilder.create();
        
        // Each info dialog uses the matching static label as its message, and each has its own
        // cancel listener, numbered One to Six.
        personalDialogBuilder = new AlertDialog.Builder(MainMenu.this);
        personalDialogBuilder.setInverseBackgroundForced(true);
        personalDialogBuilder.setMessage(personalLabel);
        personalDialogBuilder.setCancelable(false);
        personalDialogBuilder.setPositiveButton("OK", new MainMenuCancelOne(this));
        personalDialog = personalDialogBuilder.create();
        
        detailsDialogBuilder = new AlertDialog.Builder(MainMenu.this);
        detailsDialogBuilder.setInverseBackgroundForced(true);
        detailsDialogBuilder.setMessage(detailsLabel);
        detailsDialogBuilder.setCancelable(false);
        detailsDialogBuilder.setPositiveButton("OK", new MainMenuCancelTwo(this));
        detailsDialog = detailsDialogBuilder.create();
        
        resultDialogBuilder = new AlertDialog.Builder(MainMenu.this);
        resultDialogBuilder.setInverseBackgroundForced(true);
        resultDialogBuilder.setMessage(resultLabel);
        resultDialogBuilder.setCancelable(false);
        resultDialogBuilder.setPositiveButton("OK", new MainMenuCancelThree(this));
        resultDialog = resultDialogBuilder.create();
        
        historyDialogBuilder = new AlertDialog.Builder(MainMenu.this);
        historyDialogBuilder.setInverseBackgroundForced(true);
        historyDialogBuilder.setMessage(historyLabel);
        historyDialogBuilder.setCancelable(false);
        historyDialogBuilder.setPositiveButton("OK", new MainMenuCancelFour(this));
        historyDialog = historyDialogBuilder.create();
        
        calorieDialogBuilder = new AlertDialog.Builder(MainMenu.this);
        calorieDialogBuilder.setInverseBackgroundForced(true);
        calorieDialogBuilder.setMessage(calorieLabel);
        calorieDialogBuilder.setCancelable(false);
        calorieDialogBuilder.setPositiveButton("OK", new MainMenuCancelFive(this));
        calorieDialog = calorieDialogBuilder.create();
        
       
        onlineDialogBuilder = new AlertDialog.Builder(MainMenu.this);
        onlineDialogBuilder.setInverseBackgroundForced(true);
        onlineDialogBuilder.setMessage(onlineLabel);
        onlineDialogBuilder.setCancelable(false);
        onlineDialogBuilder.setPositiveButton("OK", new MainMenuCancelSix(this));
        onlineDialog = onlineDialogBuilder.create();
        
	        
			try {
				// Shown as indeterminate, with the main heading as its title. If show throws
				// IllegalArgumentException, the exception is swallowed and loadingDialog keeps its
				// previous value, which is null on the first run.
				loadingDialog = ProgressDialog.show(MainMenu.this, mainHeading, loadingDb, true);
			} catch (IllegalArgumentException e) { /* do nothing */ }
			// getExtras returns null when the intent carries no extras, so extras can be null from
			// here on.
			extras = getIntent().getExtras();
			
			try {
				// Each view is wired right after its lookup. If a lookup returns null, because the
				// layout set above lacks that id or no layout was set, the NullPointerException
				// catch stops the wiring there and every later view stays without listeners.
				personalInfoView = (TextView) findViewById(R.id.personalInfo);
				
				personalInfoView.setOnTouchListener(touchListener); 
				
				measureInfoView = (TextView) findViewById(R.id.measuredetails);
				measureInfoView.setOnTouchListener(touchListener);
				
				resultInfoView = (TextView) findViewById(R.id.resultInfo);
				resultInfoView.setOnTouchListener(touchListener);
				
				historyInfoView = (TextView) findViewById(R.id.historyInfo);
				historyInfoView.setOnTouchListener(touchListener);
				
				calorieInfoView  = (TextView) findViewById(R.id.calorieInfo);
				calorieInfoView.setOnTouchListener(touchListener);

				websiteInfoView = (TextView) findViewById(R.id.websiteinfo);
				websiteInfoView.setOnTouchListener(touchListener);
				
				personalButton = (ImageButton) findViewById(R.id.personalBtn);
				personalButton.setOnClickListener(clickListener);
				personalButton.setOnFocusChangeListener(focusListener);
				
				measureButton = (ImageButton) findViewById(R.id.measureBtn);
				measureButton.setOnClickListener(clickListener);
				measureButton.setOnFocusChangeListener(focusListener);
				
				resultButton = (ImageButton) findViewById(R.id.resultBtn);
				resultButton.setOnClickListener(clickListener);
				resultButton.setOnFocusChangeListener(focusListener);
				
				// The back button gets the click listener but no focus listener, unlike the other
				// image buttons.
				backButton = (ImageButton) findViewById(R.id.mainbackbtn);
				backButton.setOnClickListener(clickListener);
				
				
				historyButton = (ImageButton) findViewById(R.id.historyBtn);
				historyButton.setOnClickListener(clickListener);
				historyButton.setOnFocusChangeListener(focusListener);
				
				calorieButton = (ImageButton) findViewById(R.id.calorieBtn); 
				calorieButton.setOnClickListener(clickListener);
				calorieButton.setOnFocusChangeListener(focusListener);
			
				
				websiteButton = (ImageButton) findViewById(R.id.websiteBtn); 
				websiteButton.setOnClickListener(clickListener);
				websiteButton.setOnFocusChangeListener(focusListener);
				
			}
			catch (NullPointerException e) { /* do nothing */ }
			
		
			// Started on every setupLayout call, so onCreate and each configuration change each
			// start one alongside their own delayed-start thread.
			Thread splashThread = new MainMenuSplashThread(this);
			splashThread.start();
	}
	
	
}
