/*
 * Shows a person's current body measurements beside one stored historical record and builds a text
 * and a dialog describing each change in BMI, body fat, weight and waist. onCreate picks a layout
 * from screen size and density, wires the views and reads the current values from the intent
 * bundle; loadInitialState then queries the name and date lists through BodyHealthDao and loads
 * the record for the chosen date. Record reads fill one shared set of fields, restoreDisplayState
 * copies them to the historical side, and updateDiffTexts compares them with the current side kept
 * in the last* fields. The format ID stored with each name (0 metric units, 1 stones and pounds
 * with inches, 2 pounds with inches) chooses the queries, the columns and the message builder. The
 * Back key writes the values back into the bundle before leaving, and spinner state survives
 * rotation through the activity's preferences.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * This class displays historical BMI, body fat, weight and waist data
 * for a named user. The name and the historical date are chosen with spinner
 * controls and the current values are compared against the selected historical entry.
 * A delete button allows the user to remove historical entries.
 */
public class HistActivity extends Activity  {
	
	protected static boolean historyChanged = false;
	protected static boolean recordLoaded = false;
	/**
	 * The four message fields are static, so every instance of the activity shares them and they
	 * keep the last message built. When a status ID matches no branch in a show* method, the
	 * previous text stays in place and is shown again.
	 */
	protected static String bmiMessage = null;
	protected static String bfpMessage = null; 
	protected static String weightMessage = null;
	protected static String waistMessage = null;
	
	/**
	 * Keys of the intent bundle, read by index in initViews and written by index in
	 * saveStateToBundle. A key's position in this array is what ties a value to it, so reordering
	 * or inserting entries changes which value is stored under which key on both sides.
	 */
	protected static final String[] bundleKeys = {"NAME","AGE","GENDER","GENDERFLG","FORMAT","FORMATFLG",
		"WEIGHTKG","HEIGHTCM","WEIGHTST","WEIGHTLB","HEIGHTFT","HEIGHTIN","WAISTCM","WAISTIN","WRISTCM","WRISTIN","NECKCM","NECKIN","HIPCM","HIPIN","STATUS","USAWEIGHTLB","USAHEIGHTIN",
		"BMRAMT","METLBW","DAILY","ACTIVITY","ACTLEVEL","ACTDESC","BMIAMT","IDEALBMI","BMISTAT","BODYFAT","BFPSTATUS","DBDATE","ROWID",
		"SPINITEM","DATABUNDLE","BUNDLEFOUR","NEWUSER","GRAMMES","DOUBLEWEIGHT","WEIGHTGMS"};
	
	/**
	 * Set by configureLayout on every layout pass. Both are static, so all instances see the
	 * latest configuration and metrics. initViews reads displayMetrics.densityDpi and the screen
	 * flags, so configureLayout has to run before it.
	 */
	public static Configuration config = null;
	public static DisplayMetrics displayMetrics = null;
	
	/**
	 * Three separate DAO instances: nameDb for the name, format and id queries, historyDb for the
	 * dated records, deleteDb for deletions. The methods here open a DAO around a single query and
	 * close it again in a finally block.
	 */
	BodyHealthDao nameDb;
	BodyHealthDao historyDb;
	DecimalFormat decimalFormat;
	/**
	 * Both adapters wrap the lists nameList and dateList, so adding to or clearing those lists
	 * changes what the spinners offer once the adapter is notified.
	 */
	ArrayAdapter dateAdapter;
	ArrayAdapter nameAdapter;
	AlertDialog.Builder builder;
	AlertDialog dialog;
	ViewFlipper viewFlipper;
	com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;
	private Handler handler;
	protected AlertDialog.Builder bmiDialogBuilder;
	protected AlertDialog.Builder weightDialogBuilder;
	protected AlertDialog.Builder bfpDialogBuilder;
	protected AlertDialog bmiDialog;
	protected AlertDialog weightDialog;
	protected AlertDialog bfpDialog;
	protected AlertDialog waistDialog;
	/**
	 * Read from the bundle key BUNDLEFOUR. With databundle 8 and several dates, true loads the
	 * first date and false the second.
	 */
	boolean bundleChanged = false;
	private String formattedWeight = null;
	/**
	 * Text of the selected date in dd/mm/yyyy form. It is saved to preferences in onPause,
	 * restored on rotation and removed from the date adapter by deleteRecord.
	 */
	String histDate = null;
	/**
	 * Name and spinner positions restored from preferences in onConfigurationChanged; a name
	 * position above 0 makes the rotation path reload that name instead of running
	 * loadInitialState.
	 */
	String changedName = null;
	int changedNamePos = 0;
	int changedDatePos = 0;
	/**
	 * Current-side values compared by updateDiffTexts. restoreSavedFields sets them from the
	 * bundle and restoreSelectedRecord from the latest record. For format 2 the pound total is
	 * kept in lastStones, which is what updateDiffTexts passes for that format.
	 */
	private double lastWeightKg = 0.00;
	private int lastStones = 0;
	private int lastPounds = 0;
	private int lastWaist = 0;
	private String lastBmi = null;
	private String lastBfp = null;
	int savedSelection = 0;
	private int savedMax = 0;
	private double oldWeightDiff = 0.00;
	private int oldStonesDiff = 0;
	private int oldPoundsDiff = 0;
	private String entryName = null;
	/**
	 * Holds the _id of the last row read. checkExistingRecord also writes the name row's id here,
	 * so the value reflects whichever query ran last.
	 */
	private long rowId = 0L;
	/**
	 * Record fields filled by readMetricRecord, readUsaRecord or readBmiRecord. Both the
	 * latest-record load and the date load write here, so callers copy them out (to last* or
	 * new*Diff) before the next load. If a query finds no row, they keep their previous values.
	 */
	private double weightKg = 0.00;
	private int stones = 0;
	private int pounds = 0;
	private int waistCm = 0;
	private int bmiStatusId = 0;
	private int bfpStatusId = 0;
	/**
	 * Historical-side values. restoreDisplayState copies the record fields here, and
	 * restoreSavedFields and restoreSelectedRecord reset them to zero, which makes each show*
	 * method print its no-history text.
	 */
	private double newWeightDiff = 0.00;
	private int newStonesDiff = 0;
	private int newPoundsDiff = 0;
	private int newWaistDiff = 0;
	/**
	 * Number of dated records for the current name: above 1 takes the several-dates path, exactly
	 * 1 the single-date path, anything else shows current values alone.
	 */
	int datesRetrieved = 0;
	/**
	 * Copied from spinNamePos by saveCurrentEntry and saveHistoryEntry; saveStateToBundle writes
	 * it under the SPINITEM key.
	 */
	int savedPos = 0;
	private String previousBmi = null;
	private String previousBfp = null;
	/**
	 * Strings read from the bmi and body_fat_perc columns. They are displayed as stored and later
	 * parsed into numbers by showBmiChange and showBfpDiff.
	 */
	private String bmiFactor = null;
	private String bfpBodyFat = null;
	/**
	 * Historical BMI and body fat strings. Null stands for no history, which parses as 0 and gives
	 * the no-BMI and no-body-fat messages.
	 */
	private String histBmi = null;
	private String histBfp = null;
	/**
	 * Name whose records are shown; taken from the bundle's user name. histFormat is the format ID
	 * looked up for that name.
	 */
	String histName = null;
	int histFormat = 0;
	/**
	 * Column indexes cached by cacheBmiColumns, cacheUsaColumns or cacheMetricColumns for the
	 * cursor in hand. They must be refreshed before each read* call, since only the
	 * stones-and-pounds query has a weight_lbs column.
	 */
	private int rowIdColumn = 0;
	private int personNameColumn = 0;
	private int personDateColumn = 0;
	private int formatIndColumn = 0;
	private int weightKgColumn = 0;
	private int weightPoundsColumn = 0;
	private int waistCmColumn = 0;
	private int personBmiColumn = 0;
	private int personBfpColumn = 0;
	private int bmiMessageColumn = 0;
	private int bfpMessageColumn = 0;
	
	/**
	 * Caps for nameList and dateList: loadNameList and loadDateList add entries only while the
	 * list is smaller, so countNames and getDateCountForName must run before the lists are filled.
	 */
	protected int numNames = 0;
	protected int numDates = 0;
	
	boolean firstRun = true;
	/**
	 * Set by checkExistingRecord when the name has a positive id; loadInitialState and
	 * onConfigurationChanged choose the full history path from it.
	 */
	private boolean foundFlag = false;
	boolean newUser = false;
	/**
	 * True after onConfigurationChanged; loadDateList then restores spinDatePos instead of
	 * selecting position 1.
	 */
	private boolean orientationChanged = false;
	
	// Spinners
	Spinner nameSpinner = null;
	Spinner dateSpinner = null;
	
	// BMI EditText fields
	private EditText currentBmiEdit = null;
	private EditText historyBmiEdit = null;
	TextView bmiDiffText = null;
	
	// Weight EditText fields
	private EditText currentWeightEdit = null;
	private EditText historyWeightEdit = null;
	TextView weightDiffText = null;
	
	// Body fat EditText fields
	private EditText currentBfpEdit = null;
	private EditText historyBfpEdit = null;
	TextView bfpDiffText = null;
	
	// Guide text fields
	private TextView historyGuideText = null;
	private TextView calorieInfoText = null;
	
	// Waist EditText fields
	private EditText currentWaistEdit = null;
	private EditText historyWaistEdit = null;
	TextView waistDiffText = null;
	
	// Delete and back buttons
	private ImageButton deleteBtn = null;
	private ImageButton backBtn = null;
	
	// Values passed in the bundle
	private String userName = null;
	private int genderFlg = 0;
	private String formatName = null;
	private String activityDesc = null;
	private String bmrSummary = null;
	private String calorieSummary = null;
	private int formatFlg = 0;
	private int weightKgInput = 0;
	private int heightCmInput = 0;
	private int waistCmInput = 0;
	private int wristCmInput = 0;	
	private int neckCmInput = 0;	
	private int hipCmInput = 0;
	private int age = 0;
	private int activity = 0;
	private int weightStones = 0;
	private int weightPounds = 0;
	private int lbsPounds = 0;
	private int heightFeet = 0;
	private int heightIns = 0;
	private int lbsHeightIns = 0;
	private int wristIns = 0;
	private int waistIns = 0;
	private int neckIns = 0;
	private int hipIns = 0;
	private int statusFlag = 0;
	private String activityText = "";
	private Double activityLevel = 0.00;
	private String dbBmiFactorMetric = null;
	private String dbBmiFactorString = null;
	private String calorieFactorMetric = null;
	private String dbBfpBodyFat = null;
	private int bundleBfpStatus = 0;
	private int dbBfpBodyFatStatus = 0;
	private int bundleBmiStatus = 0;
	private int dbBmiFactorStatus = 0;
	/**
	 * Passed through unchanged from the incoming bundle to the outgoing bundle and the saved
	 * instance state.
	 */
	private int dbDate = 0;
	private long dbRowId = 0L;
	/**
	 * Name and date spinner positions; spinNamePos comes from the bundle and is restored from
	 * items[0] by loadEntryFields, spinDatePos is used by onNameSelected and after a rotation.
	 */
	int spinNamePos = 0;
	int spinDatePos = 0;
	/**
	 * Mode from the bundle key DATABUNDLE. Value 1 makes Back only finish and, with several dates,
	 * compares with the second date; 8 chooses the date by bundleChanged; other values load no
	 * dated record at start.
	 */
	int databundle = 0;
	/**
	 * Current weight read from the bundle; format 0 displays and compares it, and saveCurrentEntry
	 * stores it in slot 0.
	 */
	private double doubleWeight = 0.00;
	private int bundleFlag = 0;
	private int bundleCount = 0;
		
	private int displayHeight = 0;
	private int displayWidth = 0;
	
	// Screen size flags set by configureLayout()
	protected boolean smallScreen = false;
	protected boolean largePortrait = false;
	protected boolean xlargePortrait = false;
	protected boolean smallLandscape = false;
	protected boolean largeLandscape = false;
	protected boolean xlargeLandscape = false;
	
	/**
	 * One-decimal pattern with optional integer digits: 12.34 formats as "12.3" and 0.5 as ".5".
	 * Used by showWeightDiff.
	 */
	private DecimalFormat fmt = new DecimalFormat("##.0");
	
	private String bmiMetricUnit = null;
	private String lengthMetricUnit = null;
	private String weightImpLbs = null;
	private String weightImpStones = null;
	private String heightImpInches = null;
	private String histBmiIncreased = null;
	private String histBmiDecreased = null;
	private String histAboveText = null;
	private String histWithinText = null;
	private String histBelowText = null;
	private String histBfpIncreased = null;
	private String histBfpDecreased = null;
	private String histWeightIncreased = null;
	private String histWeightDecreased = null;
	private String histWaistIncreased = null;
	private String histWaistDecreased = null;
	private String abovePerc = null;
	private String wellAboveText = null;
	private String percAndIs = null;
	private String percButIs = null;
	private String bfpWithin = null;
	private String bfpBelow = null;
	private String bfpMessageForgiven = null;
	private String bfpMessageForgivenBf = null;
	private String waistMeasurement = null;
	private String deleteConfirmMessage = null;
	private String histBmiOk = null;
	private String histBmiNo = null;
	private String histBfpOk = null;
	private String histBfpNo = null;
	private String histWeightOk = null;
	private String histWeightNo = null;
	private String histWaistOk = null;
	private String histWaistNo = null;
	
	protected AlertDialog.Builder waistDialogBuilder = null;	
	WindowManager wm = null;
	Display display = null;
	Cursor duplicateCursor = null;
	
	BodyHealthDao deleteDb = null;
	
	/**
	 * Replaced by the intent extras in initViews and written back by saveStateToBundle before
	 * leaving with Back.
	 */
	Bundle bmiDataBundle = new Bundle();
	ArrayList nameList = new ArrayList();
	ArrayList dateList = new ArrayList();
	/**
	 * Slot 0 holds the current values and slot 1 the loaded historical ones. The array has length
	 * 2 when the name has dated records and 1 otherwise, and stays null until a load path creates
	 * it; code that reads items[0] or writes items[1] relies on the matching length.
	 */
	MeasurementData[] items = null;
	
	FitnessCalculator calculator = new FitnessCalculator();
    Resources resources = null;
    
	/**
	 * The listener objects are created at field initialisation with a reference to this activity,
	 * before onCreate runs; initViews attaches them to the views.
	 */
	private AdapterView.OnItemSelectedListener nameSelectedListener = new ChangedNameSelectionListener(this);
	private AdapterView.OnItemSelectedListener dateSelectedListener = new DateSelectionListener(this);
	private View.OnFocusChangeListener focusListener = new DiffFocusChangeListener(this);
	private View.OnClickListener clickListener = new HistClickListener(this);
	private View.OnTouchListener touchListener = new DiffFieldTouchListener(this);
	
	/**
	 * Applies the styles to the text between the first two occurrences of the token
	 * and removes both tokens from the text.
	 */
	private static CharSequence turnBold(CharSequence text, String token, CharacterStyle... styles) {
		
		int tokenLen = token.length();
		// start is the index just past the first token. For "a %%b%% c" with "%%": start = 2 + 2 =
		// 4 and end = 5, so "b" gets the styles. The later token (5..7) is then deleted before the
		// earlier one (2..4), so start stays valid for the second delete and the result reads "a b
		// c".
		int start = text.toString().indexOf(token) + tokenLen;
		int end = text.toString().indexOf(token, start);
		
		// A missing token makes indexOf return -1, so start becomes tokenLen - 1, which is not
		// negative; the end test is what catches it, because end is also -1 then. With a single
		// token end is -1 as well, and the text is returned unchanged.
		if (start >= 0 && end >= 0) {
			SpannableStringBuilder spanned = new SpannableStringBuilder(text);
			for (CharacterStyle style : styles) {
				// Each style covers the same range; SpannableStringBuilder shifts the spans as the
				// tokens around them are deleted.
				spanned.setSpan(style, start, end, 0);
			}
			spanned.delete(end, end + tokenLen);
			spanned.delete(start - tokenLen, start);
			text = spanned;
		}
		return text;
	}
	
	/**
	 * This method sets up the weight difference message and dialog for the metric format.
	 * 
	 * @param currentWeight - The current weight in kilograms
	 * @param histWeight - The historical weight in kilograms
	 * @param statId - The current BMI status ID
	 */
	private void showWeightDiff(double currentWeight, double histWeight, int statId) {
		
		fmt.format(0.00);
				
		// Both weight fields lose focusability so focus can move to weightDiffText, which requests
		// it below.
		currentWeightEdit.setFocusable(false);
		historyWeightEdit.setFocusable(false);		
	
		// Worked example: 70.0 current and 72.5 historical give -2.5, which fmt formats as "-2.5",
		// and the decreased branch is used.
		double weightDiff = currentWeight - histWeight;
		
		String weightDiffTextString = fmt.format(weightDiff);
					
		// A historical weight of zero or less means no record was loaded (restoreSavedFields
		// resets it to 0.00), so the no-weight text is shown whatever the current value is.
		if (histWeight > 0.00) {
			// Status IDs 0 to 3 pick the ending phrase; any other status matches no branch, and
			// the static weightMessage keeps its previous text.
			if (weightDiff > 0.00) {
				if (statId == 0) {
					weightMessage = histWeightIncreased + "  " + weightDiffTextString + bmiMetricUnit + "  " + percButIs + " " + bfpBelow + " " + bfpMessageForgiven;
				} else if (statId == 1) {
					weightMessage = histWeightIncreased + "  " + weightDiffTextString + bmiMetricUnit + "  " + percAndIs + " " + bfpWithin + " " + bfpMessageForgiven;
				} else if (statId == 2) {
					weightMessage = histWeightIncreased + "  " + weightDiffTextString + bmiMetricUnit + "  " + percAndIs + " " + abovePerc + " " + bfpMessageForgiven;
				} else if (statId == 3) {
					weightMessage = histWeightIncreased + "  " + weightDiffTextString + bmiMetricUnit + "  " + percAndIs + " " + wellAboveText + " " + bfpMessageForgiven;
				}
			} else if (weightDiff < 0.00) {
				if (statId == 0) {
					weightMessage = histWeightDecreased + "  " + weightDiffTextString + bmiMetricUnit + "  " + percAndIs + " " + bfpBelow + " " + bfpMessageForgiven;
				} else if (statId == 1) {
					weightMessage = histWeightDecreased + "  " + weightDiffTextString + bmiMetricUnit + "  " + percButIs + " " + bfpWithin + " " + bfpMessageForgiven;
				} else if (statId == 2) {
					weightMessage = histWeightDecreased + "  " + weightDiffTextString + bmiMetricUnit + "  " + percButIs + " " + abovePerc + " " + bfpMessageForgiven;
				} else if (statId == 3) {
					weightMessage = histWeightDecreased + "  " + weightDiffTextString + bmiMetricUnit + "  " + percButIs + " " + wellAboveText + " " + bfpMessageForgiven;
				}
			} else {
				
				// Reached only when the two weights are exactly equal.
				weightMessage = histWeightOk;
			}
		} else {
			
			weightMessage = histWeightNo;
		}
		weightDiffText.setText(weightMessage);
		weightDiffText.requestFocusFromTouch();

		// The shared builder is reconfigured on every call. setPositiveButton replaces the earlier
		// OK handler, and create() makes a new dialog that this method does not show.
		weightDialogBuilder.setInverseBackgroundForced(true);
		weightDialogBuilder.setMessage(weightMessage);
		weightDialogBuilder.setCancelable(false);
		weightDialogBuilder.setPositiveButton("OK", new HistCancelTwo(this));	
	
		weightDialog = weightDialogBuilder.create();
	}
	
	/**
	 * This method sets up the waist difference message and dialog for the metric format.
	 * 
	 * @param currentWaist - The current waist measurement
	 * @param histWaist - The historical waist measurement
	 * @param waistStat - The current body fat status ID
	 */
	private void showWaistDiff(int currentWaist, int histWaist, int waistStat) {
		
		currentWaistEdit.setFocusable(false);
		historyWaistEdit.setFocusable(false);		
		
		// Integer difference: 85 current and 90 historical give -5, shown as "-5" followed by
		// lengthMetricUnit, and the decreased branch is used.
		int waistDiffInt = currentWaist - histWaist;
		String waistDiffString = Integer.toString(waistDiffInt);	
		
		// A zero historical waist stands for no loaded record and gives histWaistNo.
		if (histWaist > 0) {
			if (waistDiffInt > 0) {
				if (waistStat == 0) {
					waistMessage = histWaistIncreased + "  " + waistDiffString + lengthMetricUnit + "  " + percButIs + " " + bfpBelow + " " + waistMeasurement;
				} else if (waistStat == 1) {
					waistMessage = histWaistIncreased + "  " + waistDiffString + lengthMetricUnit + "  " + percButIs + " " + bfpWithin + " " + waistMeasurement;
				} else if (waistStat == 2) {
					waistMessage = histWaistIncreased + "  " + waistDiffString + lengthMetricUnit + "  " + percAndIs + " " + abovePerc + " " + waistMeasurement;
				} else if (waistStat == 3) {
					waistMessage = histWaistIncreased + "  " + waistDiffString + lengthMetricUnit + "  " + percAndIs + " " + wellAboveText + " " + waistMeasurement;
				}
			} else if (waistDiffInt < 0) {
				if (waistStat == 0) {
					waistMessage = histWaistDecreased + "  " + waistDiffString + lengthMetricUnit + "  " + percButIs + " " + bfpBelow + " " + waistMeasurement;
				} else if (waistStat == 1) {
					waistMessage = histWaistDecreased + "  " + waistDiffString + lengthMetricUnit + "  " + percButIs + " " + bfpWithin + " " + waistMeasurement;
				} else if (waistStat == 2) {
					waistMessage = histWaistDecreased + "  " + waistDiffString + lengthMetricUnit + "  " + percAndIs + " " + abovePerc + " " + waistMeasurement;
				} else if (waistStat == 3) {
					waistMessage = histWaistDecreased + "  " + waistDiffString + lengthMetricUnit + "  " + percAndIs + " " + wellAboveText + " " + waistMeasurement;
				}
			} else {
				waistMessage = histWaistOk;
			}
		} else {
			waistMessage = histWaistNo;
		}
		waistDiffText.setText(waistMessage);
		
		waistDialogBuilder.setInverseBackgroundForced(true);
		waistDialogBuilder.setMessage(waistMessage);
		waistDialogBuilder.setCancelable(false);
		waistDialogBuilder.setPositiveButton("OK", new HistCancelThree(this));	

		waistDialog = waistDialogBuilder.create();
	}
	
	/**
	 * This method sets up the weight difference message and dialog for the stones and pounds format.
	 * Differences of more than 13 pounds are shown in stones and pounds.
	 * 
	 * @param currentStones - The current stones
	 * @param currentPounds - The current pounds
	 * @param histStones - The historical stones
	 * @param histPounds - The historical pounds
	 * @param newRefStat - The current BMI status ID
	 */
	private void showBmiDiff(int currentStones, int currentPounds, int histStones, int histPounds, int newRefStat) {
		
		currentWeightEdit.setFocusable(false);
		historyWeightEdit.setFocusable(false);
		
		// The historical total starts from stones alone; pounds are added only when positive, so a
		// zero or negative pound value adds nothing.
		int histTotalPounds = calculator.stonesToPounds(histStones);
		
		// A historical entry with zero stones is treated as no record, whatever its pounds value;
		// the current total is only computed inside this branch.
		if (histStones > 0) {
			
			if (histPounds > 0) {
				histTotalPounds = histTotalPounds + histPounds;
			}
			
			int currentTotalPounds = calculator.stonesToPounds(currentStones);
			
			if (currentPounds > 0) {
				currentTotalPounds = currentTotalPounds + currentPounds;
			}
			
			// Differences within ±13 pounds are shown in pounds alone. For example, totals 160 and
			// 156 give 4, shown in pounds, while 172 and 156 give 16, which goes to the
			// stones-and-pounds branch.
			int poundsDiff = currentTotalPounds - histTotalPounds;
			String poundsDiffString = Integer.toString(poundsDiff);
			
			if (poundsDiff <= 13 && poundsDiff >= -13) {
				
				if (poundsDiff > 0) {
					if (newRefStat == 0) {
						weightMessage = histWeightIncreased + "  " + poundsDiffString + weightImpLbs + "  " + percButIs + " " + bfpBelow + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 1) {
						weightMessage = histWeightIncreased + "  " + poundsDiffString + weightImpLbs + "  " + percButIs + " " + bfpWithin + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 2) {
						weightMessage = histWeightIncreased + "  " + poundsDiffString + weightImpLbs + "  " + percAndIs + " " + abovePerc + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 3) {
						weightMessage = histWeightIncreased + "  " + poundsDiffString + weightImpLbs + "  " + percAndIs + " " + wellAboveText + " " + bfpMessageForgivenBf;
					}
				} else if (poundsDiff < 0) {
					if (newRefStat == 0) {
						weightMessage = histWeightDecreased + "  " + poundsDiffString + weightImpLbs + "  " + percButIs + " " + bfpBelow + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 1) {
						weightMessage = histWeightDecreased + "  " + poundsDiffString + weightImpLbs + "  " + percButIs + " " + bfpWithin + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 2) {
						weightMessage = histWeightDecreased + "  " + poundsDiffString + weightImpLbs + "  " + percAndIs + " " + abovePerc + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 3) {
						weightMessage = histWeightDecreased + "  " + poundsDiffString + weightImpLbs + "  " + percAndIs + " " + wellAboveText + " " + bfpMessageForgivenBf;
					}
				} else {
					
					weightMessage = histWeightOk;
				}
			} else {
				
				// difference shown in stones and pounds
				int diffStones = calculator.stonesFromPounds(poundsDiff);
				// Both parts come from the signed pound difference through the calculator; the
				// sign test below chooses the increased or decreased wording.
				int diffPounds = calculator.remainderPoundsOfStone(poundsDiff);
				
				String diffStonesString = Integer.toString(diffStones);
				String diffPoundsString = Integer.toString(diffPounds);
				
				if (poundsDiff > 0) {
					if (newRefStat == 0) {
						weightMessage = histWeightIncreased + "  " + diffStonesString + weightImpStones + " " + diffPoundsString + weightImpLbs + "  " + percButIs + " " + bfpBelow + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 1) {
						weightMessage = histWeightIncreased + "  " + diffStonesString + weightImpStones + " " + diffPoundsString + weightImpLbs + "  " + percButIs + " " + bfpWithin + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 2) {
						weightMessage = histWeightIncreased + "  " + diffStonesString + weightImpStones + " " + diffPoundsString + weightImpLbs + "  " + percButIs + " " + abovePerc + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 3) {
						weightMessage = histWeightIncreased + "  " + diffStonesString + weightImpStones + " " + diffPoundsString + weightImpLbs + "  " + percButIs + " " + wellAboveText + " " + bfpMessageForgivenBf;
					}
				} else {
					if (newRefStat == 0) {
						weightMessage = histWeightDecreased + "  " + diffStonesString + weightImpStones + " " + diffPoundsString + weightImpLbs + "  " + percButIs + " " + bfpBelow + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 1) {
						weightMessage = histWeightDecreased + "  " + diffStonesString + weightImpStones + " " + diffPoundsString + weightImpLbs + "  " + percButIs + " " + bfpWithin + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 2) {
						weightMessage = histWeightDecreased + "  " + diffStonesString + weightImpStones + " " + diffPoundsString + weightImpLbs + "  " + percButIs + " " + abovePerc + " " + bfpMessageForgivenBf;
					} else if (newRefStat == 3) {
						weightMessage = histWeightDecreased + "  " + diffStonesString + weightImpStones + " " + diffPoundsString + weightImpLbs + "  " + percButIs + " " + wellAboveText + " " + bfpMessageForgivenBf;
					}
				}
			}
		} else {
			
			weightMessage = histWeightNo;
		}
		
		weightDiffText.setText(weightMessage);
		weightDiffText.requestFocusFromTouch();
		
		weightDiffText.setText(weightMessage);
		weightDiffText.requestFocusFromTouch();
		
		weightDialogBuilder.setInverseBackgroundForced(true);
		weightDialogBuilder.setMessage(weightMessage);
		weightDialogBuilder.setCancelable(false);
		// Same builder pattern as showWeightDiff, with HistCancelFour as the OK handler of the new
		// dialog.
		weightDialogBuilder.setPositiveButton("OK", new HistCancelFour(this));	

		weightDialog = weightDialogBuilder.create();
	}
	
	/**
	 * This method sets up the waist difference message and dialog in inches.
	 * 
	 * @param waistDiffInt - The waist difference
	 * @param iWaistStat - The current body fat status ID
	 * @param waistDiffString - The waist difference as text
	 */
	private void showWaistDiffText(int waistDiffInt, int iWaistStat, String waistDiffString) {
		
		// Callers test the historical waist first; this method only branches on the sign of the
		// given difference, so zero gives histWaistOk. It creates waistDialog with a
		// WaistDiffDialogListener button.
		if (waistDiffInt > 0) {
			if (iWaistStat == 0) {
				waistMessage = histWaistIncreased + "  " + waistDiffString + heightImpInches + "  " + percButIs + " " + bfpBelow + " " + waistMeasurement;
			} else if (iWaistStat == 1) {
				waistMessage = histWaistIncreased + "  " + waistDiffString + heightImpInches + "  " + percButIs + " " + bfpWithin + " " + waistMeasurement;
			} else if (iWaistStat == 2) {
				waistMessage = histWaistIncreased + "  " + waistDiffString + heightImpInches + "  " + percAndIs + " " + abovePerc + " " + waistMeasurement;
			} else if (iWaistStat == 3) {
				waistMessage = histWaistIncreased + "  " + waistDiffString + heightImpInches + "  " + percAndIs + " " + wellAboveText + " " + waistMeasurement;
			}		
		} else if (waistDiffInt < 0) {
			if (iWaistStat == 0) {
				waistMessage = histWaistDecreased + "  " + waistDiffString + heightImpInches + "  " + percButIs + " " + bfpBelow + " " + waistMeasurement;
			} else if (iWaistStat == 1) {
				waistMessage = histWaistDecreased + "  " + waistDiffString + heightImpInches + "  " + percButIs + " " + bfpWithin + " " + waistMeasurement;
			} else if (iWaistStat == 2) {
				waistMessage = histWaistDecreased + "  " + waistDiffString + heightImpInches + "  " + percAndIs + " " + abovePerc + " " + waistMeasurement;
			} else if (iWaistStat == 3) {
				waistMessage = histWaistDecreased + "  " + waistDiffString + heightImpInches + "  " + percAndIs + " " + wellAboveText + " " + waistMeasurement;
			}		
		} else {
			
			waistMessage = histWaistOk;
		}
		waistDiffText.setText(waistMessage);
		
		waistDialogBuilder.setInverseBackgroundForced(true);
		waistDialogBuilder.setMessage(waistMessage);
		waistDialogBuilder.setCancelable(false);
		waistDialogBuilder.setPositiveButton("OK", new WaistDiffDialogListener(this));	

		waistDialog = waistDialogBuilder.create();
	}
	
	/**
	 * This method selects the historical date at the given spinner position, loads the
	 * record for that date and displays it in the historical fields.
	 * 
	 * @param position - The date spinner position
	 * @param selectedName - The selected name
	 * @param format - The measurement format ID
	 */
	private void selectDateAt(int position, String selectedName, int format) {
	
		// dateKey stays 0 when no date could be read from the spinner; the record query below
		// still runs with that key.
		int dateKey = 0;
		
		try {
			// An out-of-range position makes the adapter's list throw. histDate is then cleared,
			// so the toast below shows.
			histDate = dateSpinner.getItemAtPosition(position).toString();
		} catch (IndexOutOfBoundsException e) {
			histDate = null;
		}
		
		if (histDate != null) {
			// Converts the dd/mm/yyyy spinner text back to the yyyymmdd integer used by the date
			// queries.
			dateKey = dateToKey(histDate);
		} else {
			Toast.makeText(this, resources.getString(R.string.nohistthree), Toast.LENGTH_LONG).show();
		}
		
		// Format 0 shows kilograms with the metric length unit, format 1 stones and pounds with
		// inches, format 2 pounds with inches; waistCm holds the record's waist in whatever unit
		// that format stores. Any other format loads and shows nothing.
		switch (format) {
		
		case 0:
			loadRecordsForDateMode(selectedName, format, dateKey);
			// The record fields used here were just filled by loadRecordsForDateMode, or keep
			// their earlier values when no row matched. Double.toString gives "72.5" for 72.5.
			String weightString = Double.toString(weightKg);
			String waistString = Integer.toString(waistCm);
			historyWaistEdit.setText(waistString + " " + lengthMetricUnit);
			historyBfpEdit.setText(bfpBodyFat);
			historyWeightEdit.setText(weightString + " " + bmiMetricUnit);
			historyBmiEdit.setText(bmiFactor);
			break;
			
		case 1:
			loadRecordsForDateMode(selectedName, format, dateKey);
			String stonesString = Integer.toString(stones);
			String poundsString = Integer.toString(pounds);
			String waistInsString = Integer.toString(waistCm);
			historyWaistEdit.setText(waistInsString + " " + heightImpInches);
			historyBfpEdit.setText(bfpBodyFat);
			historyWeightEdit.setText(stonesString + weightImpStones + " " + poundsString + weightImpLbs);
			historyBmiEdit.setText(bmiFactor);
			break;
			
		case 2:
			loadRecordsForDateMode(selectedName, format, dateKey);
			String lbsString = Integer.toString(pounds);
			String lbsWaistString = Integer.toString(waistCm);
			historyWaistEdit.setText(lbsWaistString + " " + heightImpInches);
			historyBfpEdit.setText(bfpBodyFat);
			historyWeightEdit.setText(lbsString + " " + weightImpLbs);
			historyBmiEdit.setText(bmiFactor);
			break;
		}
	}
	
	/**
	 * This method gets the column indexes of a metric record cursor.
	 * 
	 * @param cursor - The database cursor
	 */
	private void cacheBmiColumns(Cursor cursor) {

		// getColumnIndex returns -1 for a column the cursor lacks. The indexes go into fields so
		// readMetricRecord can use them without looking them up again.
		rowIdColumn = cursor.getColumnIndex("_id");
		weightKgColumn = cursor.getColumnIndex("weight");
		waistCmColumn = cursor.getColumnIndex("waist");
		personBmiColumn = cursor.getColumnIndex("bmi");
		personBfpColumn = cursor.getColumnIndex("body_fat_perc");
		bmiMessageColumn = cursor.getColumnIndex("bmistatus");
		bfpMessageColumn = cursor.getColumnIndex("body_fat_status");
	}
	
	/**
	 * Stores a format-0 entry in items[viewDetails]: weight in the ratio slot, waist, the BMI
	 * string in name, the body fat string in notes, the spinner position in neck and the two
	 * status IDs in calories and steps. loadEntryFields reads slot 0 back through getRatio,
	 * getWaist, getName, getNotes, getPosition, getCalories and getSteps, so the two must change
	 * together.
	 */
	private void saveEntry(String historyName, double theDbWeightKg, int theWaistCmVal, String theBmiFactor, 
    		String theBodyFat, int theBmiStatusId, int theBfpStatusId, int viewDetails, int itemPos) {
		
		items[viewDetails].setTitle(historyName);
		items[viewDetails].setRatio(theDbWeightKg);
		items[viewDetails].setWaist(theWaistCmVal);
		items[viewDetails].setName(theBmiFactor);
		items[viewDetails].setNotes(theBodyFat);
		items[viewDetails].setNeck(itemPos);
		items[viewDetails].setCalories(theBmiStatusId);
		items[viewDetails].setSteps(theBfpStatusId);
	}
	
	/**
	 * This method loads the record of the given name and date for the given format.
	 * 
	 * @param currName - The selected name
	 * @param currFormat - The measurement format ID
	 * @param selDate - The date as integer key
	 */
	private void loadRecordsForDateMode(String currName, int currFormat, int selDate) {
		
		Cursor cursor = null;
		
		// Opened before the try, so a failure while opening is outside the IllegalStateException
		// handler; the finally block closes the cursor and the DAO after each case.
		historyDb.open();
		
		// The format picks the query: 0 findEuDetails with the kilogram columns, 1 findUkDetails
		// with the extra weight_lbs column, 2 findUsDetails. Each case pairs a cache*Columns call
		// with the read* method that uses those indexes.
		switch (currFormat) {
		
		case 0:
			try {
				cursor = historyDb.findEuDetails(currName, selDate);		
				
				if (cursor != null) {						
					cacheBmiColumns(cursor);
					
					if (cursor.moveToFirst()) {			
						readMetricRecord(cursor);
					}
				} 
			} catch (IllegalStateException e) {
			} finally {
				if (historyDb != null) {
					cursor.close();
					historyDb.close();
				}
			}		
			break;
		
		case 1:
			try {
				cursor = historyDb.findUkDetails(currName, selDate);		
				
				if (cursor != null) {						
					cacheUsaColumns(cursor);
						
					if (cursor.moveToFirst()) {			
						readUsaRecord(cursor);
					}
				} 
			} catch (IllegalStateException e) {
			} finally {
				if (historyDb != null) {
					cursor.close();
					historyDb.close();
				}
			}		
			break;
			
		case 2:
			try {
				cursor = historyDb.findUsDetails(currName, selDate);		
				
				if (cursor != null) {						
					cacheMetricColumns(cursor);
						
					if (cursor.moveToFirst()) {		
						readBmiRecord(cursor);
					}
				} 
			} catch (IllegalStateException e) {
			} finally {
				if (historyDb != null) {
					cursor.close();
					historyDb.close();
				}
			}		
			break;
		}
	}
	
	/**
	 * Format-1 counterpart of saveEntry: stones go in the hip slot, pounds in chest and the waist
	 * in thigh; loadEntryFields reads them back from the same slots.
	 */
	private void saveEntryWithDate(String historyName, int theStones, int thePounds, int theWaistVal, String theBmiFactor,
    		String theBodyFat, int theBmiStatusId, int theBfpStatusId, int viewDetails, int itemPos) {
		
		items[viewDetails].setTitle(historyName);
		items[viewDetails].setHip(theStones);
		items[viewDetails].setChest(thePounds);
		items[viewDetails].setThigh(theWaistVal);
		items[viewDetails].setName(theBmiFactor);
		items[viewDetails].setNotes(theBodyFat);
		items[viewDetails].setNeck(itemPos);
		items[viewDetails].setCalories(theBmiStatusId);
		items[viewDetails].setSteps(theBfpStatusId);
	}
	
	/**
	 * Format-2 counterpart of saveEntry: the pound total goes in the arm slot and the waist in
	 * thigh.
	 */
	private void saveEntryWithAge(String historyName, int theDbWeightLbs, int theWaistVal, String theBmiFactor,
    		String theBodyFat, int theBmiStatusId, int theBfpStatusId, int viewDetails, int itemPos) {
		
		items[viewDetails].setTitle(historyName);
		items[viewDetails].setArm(theDbWeightLbs);
		items[viewDetails].setThigh(theWaistVal);
		items[viewDetails].setName(theBmiFactor);
		items[viewDetails].setNotes(theBodyFat);
		items[viewDetails].setNeck(itemPos);
		items[viewDetails].setCalories(theBmiStatusId);
		items[viewDetails].setSteps(theBfpStatusId);
	}
	
	/**
	 * This method sets up the BMI difference message and dialog based 
	 * on the current and historical BMI values.
	 * 
	 * @param currentBmi - The current BMI, with an extra digit to identify status
	 * @param historyBmi - The historical BMI, with an extra digit to identify status
	 * @param bmiStat - The current BMI status ID
	 */
	private void showBmiChange(String currentBmi, String historyBmi, int bmiStat) {
		
		currentBmiEdit.setFocusable(false);
		historyBmiEdit.setFocusable(false);
		
		double histBmiDbVal;
		
		// The stored string is rebuilt around the character at index 1 (strings under 4
		// characters) or index 2 (longer ones), which is replaced by a dot: "24.7" gives 24.7 and
		// "9.5" gives 9.5, and a comma in that position parses the same way. Null counts as 0.
		if (historyBmi != null) {
			if (historyBmi.length() < 4) {
				histBmiDbVal = Double.parseDouble(historyBmi.substring(0, 1) + "."
						+ historyBmi.substring(2));
			} else {
				histBmiDbVal = Double.parseDouble(historyBmi.substring(0, 2) + "."
						+ historyBmi.substring(3));
			}
		} else {
			histBmiDbVal = 0.00;
		}
		
		double currentBmiDbVal;
		
		if (currentBmi != null) {
			if (currentBmi.length() < 4) {
				currentBmiDbVal = Double.parseDouble(currentBmi.substring(0, 1) + "."
						+ currentBmi.substring(2));
			} else {
				currentBmiDbVal = Double.parseDouble(currentBmi.substring(0, 2) + "."
						+ currentBmi.substring(3));
			}
		} else {
			currentBmiDbVal = 0.00;
		}
		
		// Current minus historical: 26.1 and 24.6 give about 1.5, which decimalFormat formats as
		// "1.5", and the increased branch is used.
		double newBmiDiff = currentBmiDbVal - histBmiDbVal;
		String bmiDiffTextString = decimalFormat.format(newBmiDiff);
		
		// The factor string from the calculator is the source of roundedBmi, the figure shown with
		// a % sign for statuses 2 and 3.
		formattedWeight = calculator.computeBmiFactor(Double.valueOf(currentBmiDbVal));
		
		String factorText;
		if (formattedWeight.length() < 4) {
			factorText = "." + formattedWeight.substring(1, 2);
		} else {
			factorText = formattedWeight.substring(0, 1) + "." + formattedWeight.substring(2, 2);
		}
		
		String roundedBmi;
		// roundedBmi is the factor string from index 2 on when the leading part parsed into
		// factorText is above zero; otherwise it is null.
		if (Double.parseDouble(factorText.toString()) > 0.00) {
			roundedBmi = formattedWeight.substring(2);
		} else {
			roundedBmi = null;
		}
		
		// With no historical BMI the no-BMI text is used. Status 1 and statuses at or below 0 get
		// the within and below texts without a percentage; statuses above 3 match no branch and
		// the previous static message stays.
		if (histBmiDbVal > 0.00) {
			if (newBmiDiff > 0.00) {
				if (bmiStat == 2) {
					bmiMessage = histBmiIncreased + "  " + bmiDiffTextString + "  " + percAndIs + "  " + roundedBmi + "%  " + histAboveText;
				} else if (bmiStat == 3) {
					bmiMessage = histBmiIncreased + "  " + bmiDiffTextString + "  " + percAndIs + "  " + roundedBmi + "%  " + wellAboveText;
				} else if (bmiStat == 1) {
					bmiMessage = histBmiIncreased + "  " + bmiDiffTextString + "  " + histWithinText;
				} else if (bmiStat <= 0) {
					bmiMessage = histBmiIncreased + "  " + bmiDiffTextString + "  " + histBelowText;	
				} 
			} else if (newBmiDiff < 0.00) {	
				if (bmiStat == 2) {
					bmiMessage = histBmiDecreased + "  " + bmiDiffTextString + " but " + roundedBmi + "%  " + histAboveText;							
				} else if (bmiStat == 3) {
					bmiMessage = histBmiDecreased + "  " + bmiDiffTextString + " but " + roundedBmi + "%  " + wellAboveText;
				} else if (bmiStat == 1) {
					bmiMessage = histBmiDecreased + "  " + bmiDiffTextString + "  " + histWithinText;
				} else if (bmiStat <= 0) {
					bmiMessage = histBmiDecreased + "  " + bmiDiffTextString + "  " + histBelowText;				
				}
			} else {
				
				bmiMessage = histBmiOk;
			}
		} else {
			bmiMessage = histBmiNo;
		}
		
		// bmiDiffText is made focusable and focused so it shows as the active field; the dialog is
		// only built here.
		bmiDiffText.setText(bmiMessage);
		bmiDiffText.setFocusable(true);
		bmiDiffText.requestFocusFromTouch();
		
		bmiDialogBuilder.setInverseBackgroundForced(true);
		bmiDialogBuilder.setMessage(bmiMessage);
		bmiDialogBuilder.setCancelable(false);
		bmiDialogBuilder.setPositiveButton("OK", new HistCancelOne(this));	
	
		bmiDialog = bmiDialogBuilder.create();
	}
	
	/**
	 * This method converts a dd/mm/yyyy date string to an integer for storage.
	 * 
     * @param checkedDate - The date in dd/mm/yyyy format
     * @return integerDate - The date as yyyymmdd integer
     */
	public static int dateToKey(String checkedDate) {
		
		// Fixed positions: characters 6 to 9 are the year, 3 to 4 the month and 0 to 1 the day, so
		// dd/mm/yyyy becomes the digits yyyymmdd and a later date gives a larger key. A string
		// shorter than 10 characters throws StringIndexOutOfBoundsException, and non-digits throw
		// NumberFormatException.
		String yyyy = checkedDate.substring(6, 10);
		String mm = checkedDate.substring(3, 5);
		String dd = checkedDate.substring(0, 2);
		
		String theDate = yyyy + mm + dd;
		int integerDate = Integer.parseInt(theDate);
        
        return integerDate;
	}
	
	/**
	 * This method sets up the waist difference message and dialog in inches.
	 * 
	 * @param iWaistDiff - The current waist measurement
	 * @param iWaistDiff2 - The historical waist measurement
	 * @param iWaistStat - The current body fat status ID
	 */
	private void showWaistDiffDialog(int iWaistDiff, int iWaistDiff2, int iWaistStat) {
		
		currentWaistEdit.setFocusable(false);
		historyWaistEdit.setFocusable(false);	
		
		int waistDiffInt = iWaistDiff - iWaistDiff2;
		String waistDiffString = Integer.toString(waistDiffInt);	
		
		// With a historical waist, showWaistDiffText builds the message and a dialog; that dialog
		// is then replaced by the one created below, so the dialog kept has the
		// HistCancelDialogListener button.
		if (iWaistDiff2 > 0) {
			showWaistDiffText(waistDiffInt, iWaistStat, waistDiffString);
		} else {
			waistMessage = histWaistNo;
			waistDiffText.setText(waistMessage);
		}	
		
		waistDialogBuilder.setInverseBackgroundForced(true);
		waistDialogBuilder.setMessage(waistMessage);
		waistDialogBuilder.setCancelable(false);
		waistDialogBuilder.setPositiveButton("OK", new HistCancelDialogListener(this));	

		waistDialog = waistDialogBuilder.create();
	}
	
	/**
	 * This method loads the data into the historical fields after retrieval from the cursor.
	 * 
	 * @param cursor - The database cursor
	 */
	private void readMetricRecord(Cursor cursor) {		

		// Moves to the first row again, so the method reads the first row even if the caller's
		// cursor has moved on.
		if (cursor.moveToFirst()) {	
			
			rowId = cursor.getLong(rowIdColumn);
			int weightKgStatusval = cursor.getInt(weightKgColumn);
			String weightKgLength = Integer.toString(weightKgStatusval);				
			
			// The weight column is an integer scaled by 1000; a value of one or two digits is
			// taken as whole kilograms and scaled up first. Stored 72500 gives 72.5, while stored
			// 72 becomes 72000 and then 72.0.
			if (weightKgLength.length() < 3) {
				
				weightKgStatusval = weightKgStatusval * 1000;	
			}
			weightKg = weightKgStatusval / 1000.0;
			waistCm = cursor.getInt(waistCmColumn);
			bmiFactor = cursor.getString(personBmiColumn);
			bfpBodyFat = cursor.getString(personBfpColumn);
			bmiStatusId = cursor.getInt(bmiMessageColumn);
			bfpStatusId = cursor.getInt(bfpMessageColumn);
		}		
	}
	
	/**
	 * This method sets up the body fat percentage difference message and dialog.
	 * 
	 * @param bfpNew  - The current body fat percentage
	 * @param bfpLast - The historical body fat percentage
	 * @param bfpStat - The current body fat status ID
	 */
	private void showBfpDiff(String bfpNew, String bfpLast, int bfpStat) {
			
		currentBfpEdit.setFocusable(false);	
	
		double newBfpDbVal = 0.00;
		double lastBfpDbVal = 0.00;
				
		// Same rebuilding as in showBmiChange: "18.4" gives 18.4, and a null string counts as 0,
		// which leads to the no-body-fat text.
		if (bfpLast != null) {
			if (bfpLast.length() < 4) {
				lastBfpDbVal = Double.parseDouble(bfpLast.substring(0, 1) + "."
						+ bfpLast.substring(2));
			} else {
				lastBfpDbVal = Double.parseDouble(bfpLast.substring(0, 2) + "."
						+ bfpLast.substring(3));
			}
		} else {
			lastBfpDbVal = 0.00;	
		}
		
		historyBfpEdit.setFocusable(false);
		
		if (bfpNew != null) {
			if (bfpNew.length() < 4) {
				newBfpDbVal = Double.parseDouble(bfpNew.substring(0, 1) + "."
						+ bfpNew.substring(2));
			} else {	
				newBfpDbVal = Double.parseDouble(bfpNew.substring(0, 2) + "."
						+ bfpNew.substring(3));
			}
		} else {
		    newBfpDbVal = 0.00;
		}
		
		// Current minus historical: 18.4 and 20.1 give about -1.7, formatted as "-1.7", so the
		// decreased wording is used.
		double newBfpDiff = newBfpDbVal - lastBfpDbVal;		
		String bfpDiffTextString = decimalFormat.format(newBfpDiff);
		
		// No historical body fat gives histBfpNo. Statuses 0 to 3 choose the ending; other
		// statuses keep the previous static text.
		if (lastBfpDbVal > 0.00) {
			if (newBfpDiff > 0.00) {
				if (bfpStat == 0) {
					bfpMessage = histBfpIncreased + "  " + bfpDiffTextString + "%   " + percButIs + "  " + bfpBelow + " " + bfpMessageForgiven;
				} else if (bfpStat == 1) {
					bfpMessage = histBfpIncreased + "  " + bfpDiffTextString + "%   " + percButIs + " " + bfpWithin + " " + bfpMessageForgiven;
				} else if (bfpStat == 2) {
					bfpMessage = histBfpIncreased + "  " + bfpDiffTextString + "%   " + percAndIs + " " + abovePerc + " " + bfpMessageForgiven;
				} else if (bfpStat == 3) {
					bfpMessage = histBfpIncreased + "  " + bfpDiffTextString + "%   " + percAndIs + " " + wellAboveText + " " + bfpMessageForgiven;
				}		
			} else if (newBfpDiff < 0.00) {
				if (bfpStat == 0) {
					bfpMessage = histBfpDecreased + "  " + bfpDiffTextString + "%   " + percButIs + " " + bfpBelow + " " + bfpMessageForgiven;
				} else if (bfpStat == 1) {
					bfpMessage = histBfpDecreased + "  " + bfpDiffTextString + "%   " + percButIs + " " + bfpWithin + " " + bfpMessageForgiven;
				} else if (bfpStat == 2) {
					bfpMessage = histBfpDecreased + "  " + bfpDiffTextString + "%   " + percAndIs + " " + abovePerc + " " + bfpMessageForgiven;
				} else if (bfpStat == 3) {
					bfpMessage = histBfpDecreased + "  " + bfpDiffTextString + "%   " + percAndIs + " " + wellAboveText + " " + bfpMessageForgiven;
				}		
			} else {
				
				bfpMessage = histBfpOk;
			}
		} else {
			
			bfpMessage = histBfpNo;
		}
		bfpDiffText.setText(bfpMessage);
		bfpDiffText.requestFocusFromTouch();
		
		bfpDialogBuilder.setInverseBackgroundForced(true);
		bfpDialogBuilder.setMessage(bfpMessage);
		bfpDialogBuilder.setCancelable(false);
		bfpDialogBuilder.setPositiveButton("OK", new BfpDiffDialogListener(this));	

		bfpDialog = bfpDialogBuilder.create();
	}
	
	/**
	 * This method sets up the weight difference message and dialog in pounds.
	 * 
	 * @param newWeightVal - The current weight in pounds
	 * @param lastWeightVal - The historical weight in pounds
	 * @param statusDbVar - The current BMI status ID
	 */
	private void showWeightDiffInt(int newWeightVal, int lastWeightVal, int statusDbVar) {
				
		currentWeightEdit.setFocusable(false);
		historyWeightEdit.setFocusable(false);
			
		// Whole pounds: 180 current and 176 historical give 4, shown as "4" with weightImpLbs.
		int newWeightDiffVal = newWeightVal - lastWeightVal;
		String weightDiffTextString = Integer.toString(newWeightDiffVal);	
					
		// Zero or negative historical pounds mean no record was loaded.
		if (lastWeightVal > 0) {
			
			if (newWeightDiffVal > 0) {
				
				if (statusDbVar == 0) {
					weightMessage = histWeightIncreased + "  " + weightDiffTextString + weightImpLbs + "  " + percButIs + " " + bfpBelow + " " + bfpMessageForgivenBf;
				} else if (statusDbVar == 1) {
					weightMessage = histWeightIncreased + "  " + weightDiffTextString + weightImpLbs + "  " + percButIs + " " + bfpWithin + " " + bfpMessageForgivenBf;
				} else if (statusDbVar == 2) {
					weightMessage = histWeightIncreased + "  " + weightDiffTextString + weightImpLbs + "  " + percAndIs + " " + abovePerc + " " + bfpMessageForgivenBf;					
				} else if (statusDbVar == 3) {
					weightMessage = histWeightIncreased + "  " + weightDiffTextString + weightImpLbs + "  " + percAndIs + " " + wellAboveText + " " + bfpMessageForgivenBf;
				}
								
			} else if (newWeightDiffVal < 0) {
				
				if (statusDbVar == 0) {
					weightMessage = histWeightDecreased + "  " + weightDiffTextString + weightImpLbs + "  " + percButIs + " " + bfpBelow + " " + bfpMessageForgivenBf;
				} else if (statusDbVar == 1) {
					weightMessage = histWeightDecreased + "  " + weightDiffTextString + weightImpLbs + "  " + percButIs + " " + bfpWithin + " " + bfpMessageForgivenBf;
				} else if (statusDbVar == 2) {
					weightMessage = histWeightDecreased + "  " + weightDiffTextString + weightImpLbs + "  " + percAndIs + " " + abovePerc + " " + bfpMessageForgivenBf;					
				} else if (statusDbVar == 3) {
					weightMessage = histWeightDecreased + "  " + weightDiffTextString + weightImpLbs + "  " + percAndIs + " " + wellAboveText + " " + bfpMessageForgivenBf;
				}
				
			} else {
				
				weightMessage = histWeightOk;		
			}
		} else {
			
			weightMessage = histWeightNo;
		}
		
		weightDiffText.setText(weightMessage);
		weightDiffText.setText(weightMessage);
		weightDiffText.requestFocusFromTouch();
	
		weightDialogBuilder.setInverseBackgroundForced(true);
		weightDialogBuilder.setMessage(weightMessage);
		weightDialogBuilder.setCancelable(false);
		weightDialogBuilder.setPositiveButton("OK", new WeightDiffDialogListener(this));	

		weightDialog = weightDialogBuilder.create();		
	}
	
	/**
	 * This method gets the column indexes of a stones and pounds record cursor.
	 * 
	 * @param cursor - The database cursor
	 */
	private void cacheUsaColumns(Cursor cursor) {
			
		rowIdColumn = cursor.getColumnIndex("_id");
		weightKgColumn = cursor.getColumnIndex("weight");
		// Only this variant looks up weight_lbs; readUsaRecord reads stones from the weight column
		// and the remaining pounds from weight_lbs.
		weightPoundsColumn = cursor.getColumnIndex("weight_lbs");
		waistCmColumn = cursor.getColumnIndex("waist");
		personBmiColumn = cursor.getColumnIndex("bmi");
		personBfpColumn = cursor.getColumnIndex("body_fat_perc");
		bmiMessageColumn = cursor.getColumnIndex("bmistatus");
		bfpMessageColumn = cursor.getColumnIndex("body_fat_status");
	}
	
	/**
	 * This method checks if there is an existing record for the particular named user.
	 * 	 
	 * @param checkedName - The selected name to check for an existing record
	 */
	private void checkExistingRecord(String checkedName) {
			
		Cursor cursor = null;			
		
		try {
			// Opened inside the try. Even when the IllegalStateException path returns early, the
			// finally block still closes the cursor and the DAO.
			nameDb.open();
			
			cursor = nameDb.findPersonIds(checkedName);				
			
			if (cursor != null) {				
				
				int rowIdX = cursor.getColumnIndex("_id");				

				if (cursor.moveToFirst()) {
					
					// rowId is shared with the record reads, so this overwrites any record id read
					// earlier. foundFlag is set only when the first id is positive; this method
					// only ever sets it to true.
					rowId = cursor.getLong(rowIdX);
					
					if (rowId > 0) {
						foundFlag = true;
					}					
				}
			}						
		} catch (IllegalStateException e) {
			return;
		} finally {
			if (nameDb != null) {
				cursor.close();
				nameDb.close();
			}
		}
	}
	
	/**
	 * This method sets up the waist difference message in inches without creating a dialog.
	 * 
	 * @param iWaistDiff - The current waist measurement
	 * @param iWaistDiff2 - The historical waist measurement
	 * @param iWaistStat - The current body fat status ID
	 */
	private void updateWaistDiff(int iWaistDiff, int iWaistDiff2, int iWaistStat) {
		
		currentWaistEdit.setFocusable(false);
		historyWaistEdit.setFocusable(false);	
		
		int waistDiffInt = iWaistDiff - iWaistDiff2;
		String waistDiffString = Integer.toString(waistDiffInt);	
		
		// Same as showWaistDiffDialog without the second dialog build. With a historical waist,
		// waistDialog comes from showWaistDiffText; without one only the text changes, and
		// waistDialog keeps its earlier content.
		if (iWaistDiff2 > 0) {
			showWaistDiffText(waistDiffInt, iWaistStat, waistDiffString);
		} else {
			waistMessage = histWaistNo;
			waistDiffText.setText(waistMessage);
		}
	}
	
	/**
	 * This method loads a stones and pounds record from the cursor.
	 * 
	 * @param cursor - The database cursor
	 */
	private void readUsaRecord(Cursor cursor) {		

		if (cursor.moveToFirst()) {	
			
			rowId = cursor.getLong(rowIdColumn);
			// For this format the weight column holds stones and weight_lbs the remaining pounds.
			stones = cursor.getInt(weightKgColumn);
			pounds = cursor.getInt(weightPoundsColumn);	
			waistCm = cursor.getInt(waistCmColumn);
			bmiFactor = cursor.getString(personBmiColumn);
			bfpBodyFat = cursor.getString(personBfpColumn);
			bmiStatusId = cursor.getInt(bmiMessageColumn);
			bfpStatusId = cursor.getInt(bfpMessageColumn);
		}
	}
	
	/**
	 * This method cycles through the data cursor, adding the dates of the name to the date list.
	 * 
	 * @param currName - The current name from the spinner
	 * @param currFormat - The measurement format ID
	 */
	private void loadDateList(String currName, int currFormat) {
		
		Cursor cursor = null;
		
		try {
			historyDb.open();			
		
			// Each format has its own date query. The result must have a date column, or
			// getColumnIndexOrThrow throws IllegalArgumentException.
			switch (currFormat) {
				case 0:
					cursor = historyDb.listEuDates(currName);
					break;				
				case 1:
					cursor = historyDb.listUkDates(currName);
					break;
				case 2:
					cursor = historyDb.listUsDates(currName);
					break;
			}	
			
			if (cursor != null) {		
				
				personDateColumn = cursor.getColumnIndexOrThrow("date");
	
				if (cursor.moveToFirst()) {				
					do {
						try {						
							// stored as yyyymmdd, shown as dd/mm/yyyy
							String histDateVal = Integer.toString(cursor.getInt(personDateColumn));
							// The integer key must have eight digits for these fixed positions.
							// The year, month and day pieces are reordered into dd/mm/yyyy, the
							// reverse of dateToKey.
							String dbYear = histDateVal.substring(0,4);
							String dbMonth = histDateVal.substring(4,6);
										
							String histDateText = histDateVal.substring(6,8) + "/" + dbMonth + "/" + dbYear;
							
							// The list grows only while it is smaller than numDates, so
							// getDateCountForName must run first to set it; with numDates 0
							// nothing is added. The list is not cleared here, so the cap also
							// keeps a repeated call from adding past numDates; callers that reload
							// clear it first.
							if (dateList.size() < numDates) {
								
								dateList.add(histDateText);
							}
						} catch (IllegalStateException e) {
						}
					} while (cursor.moveToNext());
				}
			}
		} finally {
			if (historyDb != null) {
				cursor.close();
			}	
			historyDb.close();
		}	
		
		// The adapter wraps dateList, so setting it here shows the dates just added.
		dateSpinner.setAdapter(dateAdapter);
		
		// After a rotation the saved date position from preferences is restored; otherwise
		// position 1, the second date, is selected.
		if (orientationChanged) {
			dateSpinner.setSelection(spinDatePos);			
		} else {			
			dateSpinner.setSelection(1);
		}
		
		// The listener is attached only after the selection has been set.
		dateSpinner.setOnItemSelectedListener(dateSelectedListener);
		dateAdapter.notifyDataSetChanged();
	}
	
	/**
	 * This method loads the dates and the historical entry for a name with more than one record.
	 * 
	 * @param currFormat - The current selected measurement format ID
	 */
	private void loadHistoryForRow(int currFormat) {	
		
		// Order matters: loadDateList fills the date spinner that selectDateAt reads, slot 0 must
		// hold the current values before restoreSavedFields resets the historical side, and the
		// date load must come before saveHistoryEntry and restoreDisplayState, which copy the
		// freshly read record fields.
		loadDateList(histName, currFormat);
		
		dateSpinner.setVisibility(View.VISIBLE);

		try {
			// Two slots: 0 for the current entry and 1 for the historical one.
			items = new MeasurementData[2];		
			for (int i = 0; i < 2; i++) {
				items[i] = new MeasurementData();
			}
		} catch (IndexOutOfBoundsException e) {
		}
		
		saveCurrentEntry(currFormat);
		restoreSavedFields(currFormat);
		
		// databundle 1 compares with the second date; 8 uses the first date when bundleChanged is
		// set and the second otherwise; any other value loads no date, so the record fields keep
		// their earlier values.
		switch (databundle) {
		case 1:
			selectDateAt(1, histName, currFormat);				
			break;			
		case 8:
			if (bundleChanged) {
				selectDateAt(0, histName, currFormat);	
				// The spinner is moved to match the date just loaded from position 0.
				dateSpinner.setSelection(0);
			} else {
				selectDateAt(1, histName, currFormat);			
			}
			break;
		default:
			break;
		}
		
		saveHistoryEntry(currFormat);
		restoreDisplayState(currFormat);
		updateDiffTexts(currFormat);
	}
	
	/**
	 * This method gets the column indexes of a pounds record cursor.
	 * 
	 * @param cursor - The database cursor
	 */
	private void cacheMetricColumns(Cursor cursor) {

		// Same lookups as cacheBmiColumns; readBmiRecord reads the weight column as a pound total.
		rowIdColumn = cursor.getColumnIndex("_id");
		weightKgColumn = cursor.getColumnIndex("weight");
		waistCmColumn = cursor.getColumnIndex("waist");
		personBmiColumn = cursor.getColumnIndex("bmi");
		personBfpColumn = cursor.getColumnIndex("body_fat_perc");
		bmiMessageColumn = cursor.getColumnIndex("bmistatus");
		bfpMessageColumn = cursor.getColumnIndex("body_fat_status");
	}
	
	/**
	 * This method loads the most recent record of the name for the given format.
	 * 
	 * @param currName - The selected name
	 * @param currFormat - The measurement format ID
	 */
	private void loadHistoryRecords(String currName, int currFormat) {
		
		Cursor cursor = null;
		
		// Same format switch and column-and-reader pairing as loadRecordsForDateMode, but each
		// query returns the latest record of the name instead of the one for a date key, and the
		// DAO is opened inside each try.
		switch (currFormat) {
		
		case 0:
			try {
				historyDb.open();
				cursor = historyDb.findLatestEuDetails(currName);			
				
				if (cursor != null) {						
					cacheBmiColumns(cursor);
					
					if (cursor.moveToFirst()) {			
						readMetricRecord(cursor);
					}
				} 
			} catch (IllegalStateException e) {
			} finally {
				if (historyDb != null) {
					cursor.close();
					historyDb.close();
				}
			}		
			break;
		
		case 1:
			try {
				historyDb.open();
				cursor = historyDb.findLatestUkDetails(currName);		
				
				if (cursor != null) {						
					cacheUsaColumns(cursor);
					
					if (cursor.moveToFirst()) {			
						readUsaRecord(cursor);
					}
				} 
			} catch (IllegalStateException e) {
			} finally {
				if (historyDb != null) {
					cursor.close();
					historyDb.close();
				}
			}		
			break;
			
		case 2:
			try {
				historyDb.open();
				cursor = historyDb.findLatestUsDetails(currName);		
				
				if (cursor != null) {						
					cacheMetricColumns(cursor);
					
					if (cursor.moveToFirst()) {		
						readBmiRecord(cursor);
					}
				} 
			} catch (IllegalStateException e) {
			} finally {
				if (historyDb != null) {
					cursor.close();
					historyDb.close();
				}
			}		
			break;
		}
	}
	
	/**
	 * This method loads the dates and the historical entry for a name with a single record.
	 * 
	 * @param currFormat - The current selected measurement format ID
	 */
	private void loadHistoryForRowBmi(int currFormat) {
		
		// Same sequence as loadHistoryForRow. With a single dated record the only valid spinner
		// position is 0, so both databundle cases load position 0.
		loadDateList(histName, currFormat);
		
		dateSpinner.setVisibility(View.VISIBLE);

		try {
			items = new MeasurementData[2];		
			for (int i = 0; i < 2; i++) {
				items[i] = new MeasurementData();
			}
		} catch (IndexOutOfBoundsException e) {
		}
		
		saveCurrentEntry(currFormat);
		restoreSavedFields(currFormat);
		
		switch (databundle) {
			case 1:
				selectDateAt(0, histName, currFormat);
				break;
			case 8:
				if (bundleChanged) {
					selectDateAt(0, histName, currFormat);	
				} else {					
					selectDateAt(0, histName, currFormat);
				}
				break;
			default:
				break;
		}
		
		saveHistoryEntry(currFormat);
		restoreDisplayState(currFormat);
		updateDiffTexts(currFormat);
	}
	
	/**
	 * This method loads a pounds record from the cursor.
	 * 
	 * @param cursor - The database cursor
	 */
	private void readBmiRecord(Cursor cursor) {	
		
		if (cursor.moveToFirst()) {			
			
			rowId = cursor.getLong(rowIdColumn);
			// For format 2 the weight column is read as whole pounds into pounds; stones is left
			// untouched.
			pounds = cursor.getInt(weightKgColumn);			
			waistCm = cursor.getInt(waistCmColumn);
			bmiFactor = cursor.getString(personBmiColumn);
			bfpBodyFat = cursor.getString(personBfpColumn);
			bmiStatusId = cursor.getInt(bmiMessageColumn);
			bfpStatusId = cursor.getInt(bfpMessageColumn);
		}
	}
	
	/**
	 * This method stores the current values from the bundle in the first entry.
	 * 
	 * @param histFormat - The measurement format ID
	 */
	private void saveCurrentEntry(int histFormat) {
		
		// savedPos is what saveStateToBundle writes back under the spinner key.
		savedPos = spinNamePos;
		
		// Current values come from the bundle fields: doubleWeight and waistCmInput for format 0,
		// weightStones, weightPounds and waistIns for 1, lbsPounds and waistIns for 2. BMI, body
		// fat and the statuses come from the db* fields in every case. Writes slot 0, so items
		// must already exist.
		switch (histFormat) {
		
		case 0:				
			saveEntry(histName, doubleWeight, waistCmInput,
					dbBmiFactorMetric, dbBfpBodyFat, dbBmiFactorStatus, dbBfpBodyFatStatus, 0, spinNamePos);
			break;
			
		case 1:
			saveEntryWithDate(histName, weightStones, weightPounds,
					waistIns, dbBmiFactorMetric, dbBfpBodyFat, dbBmiFactorStatus, dbBfpBodyFatStatus, 0, spinNamePos);
			break;
			
		case 2:
			saveEntryWithAge(histName, lbsPounds,
					waistIns, dbBmiFactorMetric, dbBfpBodyFat, dbBmiFactorStatus, dbBfpBodyFatStatus, 0, spinNamePos);
			break;		
		}
	}
	
	/**
	 * This method stores the loaded historical values in the second entry.
	 * 
	 * @param histFormat - The measurement format ID
	 */
	private void saveHistoryEntry(int histFormat) {
		
		savedPos = spinNamePos;
		
		// Copies the record fields from the last load into slot 1, so items needs two slots; only
		// the two loadHistoryForRow paths create that length.
		switch (histFormat) {
		
		case 0:				
			saveEntry(entryName, weightKg, waistCm,
					bmiFactor, bfpBodyFat, bmiStatusId, bfpStatusId, 1, spinNamePos);
			break;
			
		case 1:
			saveEntryWithDate(entryName, stones, pounds,
					waistCm, bmiFactor, bfpBodyFat, bmiStatusId, bfpStatusId, 1, spinNamePos);
			break;
			
		case 2:
			saveEntryWithAge(entryName, pounds,
					waistCm, bmiFactor, bfpBodyFat, bmiStatusId, bfpStatusId, 1, spinNamePos);
			break;		
		}
	}
	
	/**
	 * This method copies the loaded historical values to the values used for comparison.
	 * 
	 * @param histFormat - The measurement format ID
	 */
	private void restoreDisplayState(int histFormat) {
		
		// Moves the loaded record into the historical side that updateDiffTexts reads. Format 0
		// sets weight and waist, format 2 sets pounds and waist, and format 1 also sets stones
		// through the fall-through below.
		switch (histFormat) {
		
		case 0:
			newWeightDiff = weightKg;
			newWaistDiff = waistCm;
			break;
		
		case 1:			
			newStonesDiff = stones;
			// falls through to copy pounds and waist as well
		case 2:
			newPoundsDiff = pounds;
			newWaistDiff = waistCm;
			break;
		}
		
		// The BMI and body fat strings are copied for every format, including IDs outside 0 to 2.
		histBmi = bmiFactor;
		histBfp = bfpBodyFat;
	}
	
	// Flipper slide animations
	
	static Animation inFromRightAnimation() {
		// Slides in from one parent width to the right (x 1.0) to the rest position over 600 ms,
		// accelerating; the other three helpers differ only in the start and end x.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(600);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	static Animation outToLeftAnimation() {
		// Leaves toward the left: x moves from 0 to -1 parent width.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(600);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	static Animation inFromLeftAnimation() {
		// Enters from the left: x moves from -1 parent width to 0.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(600);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	static Animation outToRightAnimation() {
		// Leaves toward the right: x moves from 0 to one parent width.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(600);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	/**
	 * This method sets up the views, the spinner adapters and the dialogs and 
	 * retrieves the user's details from the intent bundle.
	 */
	private void initViews(){
		
		// Rebuilt on every call: onConfigurationChanged calls this again after a new content view,
		// so each view reference and listener is looked up anew.
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		
		// Set clicklistener for the buttons to go to next flipper
		ImageButton buttonA = (ImageButton) findViewById(R.id.Button01);
		ImageButton buttonB = (ImageButton) findViewById(R.id.Button02);
		
		// The two image buttons flip the ViewFlipper forward and back through their own listener
		// classes.
		buttonA.setOnClickListener(new HistNextFlipClickListener(this));
		buttonB.setOnClickListener(new HistPreviousFlipClickListener(this));
		
		// Unit and message strings are read here and concatenated by the show* methods, so these
		// fields must be set before any comparison runs.
		bmiMetricUnit = resources.getString(R.string.metricWeight);
		lengthMetricUnit = resources.getString(R.string.metricLength);	
		weightImpLbs = resources.getString(R.string.metImpLbs);
		weightImpStones = resources.getString(R.string.metImpSt);
		heightImpInches = resources.getString(R.string.metImpIns);
		
		histBmiIncreased = resources.getString(R.string.bmiincreased);		
		histBmiDecreased = resources.getString(R.string.bmidecreased);		
		histAboveText = resources.getString(R.string.bmiabove);		
		histWithinText = resources.getString(R.string.butwithin);
		histBelowText = resources.getString(R.string.bmibelow);		
		histBfpIncreased = resources.getString(R.string.bfpincreased);
		histBfpDecreased = resources.getString(R.string.bfpdecreased);
		histWeightIncreased = resources.getString(R.string.bwtincreased);
		histWeightDecreased = resources.getString(R.string.bwtdecreased);
		histWaistIncreased = resources.getString(R.string.waistincreased);
		histWaistDecreased = resources.getString(R.string.waistdecreased);		
		abovePerc = resources.getString(R.string.above);	
		wellAboveText = resources.getString(R.string.wellabove);
		percAndIs = resources.getString(R.string.andis);
		percButIs = resources.getString(R.string.butis);
		bfpWithin = resources.getString(R.string.within);
		bfpBelow = resources.getString(R.string.below);
		bfpMessageForgiven = resources.getString(R.string.forgiven);
		bfpMessageForgivenBf = resources.getString(R.string.forgivenbf);
		waistMeasurement = resources.getString(R.string.waistind);
		deleteConfirmMessage = resources.getString(R.string.confirmdelete);
		histBmiOk = resources.getString(R.string.bmimain);
		histBmiNo = resources.getString(R.string.nobmi);
		histBfpOk = resources.getString(R.string.bfpmain);
		histBfpNo = resources.getString(R.string.nobfp);
		histWeightOk = resources.getString(R.string.weightmain);
		histWeightNo = resources.getString(R.string.noweight);
		histWaistOk = resources.getString(R.string.waistmain);
		histWaistNo = resources.getString(R.string.nowaist);
		
		// Spinners
		dateSpinner = (Spinner) findViewById(R.id.datespinner);
		nameSpinner = (Spinner) findViewById(R.id.namespinner);
		nameSpinner.setOnItemSelectedListener(nameSelectedListener);
		
		// Spinner item layouts follow the screen flags set by configureLayout and the display
		// density; the xlarge flags are tested before the large ones, and other screens use the
		// platform spinner layouts.
		if (xlargePortrait || xlargeLandscape) {
			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
				nameAdapter = new ArrayAdapter(this, R.layout.spinner_text_h640, nameList);
		    	nameAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
				nameAdapter = new ArrayAdapter(this, R.layout.spinner_text_sw600, nameList);
		    	nameAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);				
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				nameAdapter = new ArrayAdapter(this, R.layout.spinner_text_h640, nameList);
		    	nameAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
			}
		} else {		
			if (largePortrait || largeLandscape) {
				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					nameAdapter = new ArrayAdapter(this, R.layout.spinner_text_sw600, nameList);
			    	nameAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					nameAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, nameList);
					nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					nameAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, nameList);
					nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}
			} else {
				nameAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, nameList);
				nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
	    }
		
		// Same choice for the date adapter, except that extra-high density on xlarge screens uses
		// the platform layouts.
		if (xlargePortrait || xlargeLandscape) {
			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
				dateAdapter = new ArrayAdapter(this, R.layout.spinner_text_h640, dateList);
		    	dateAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
				dateAdapter = new ArrayAdapter(this, R.layout.spinner_text_sw600, dateList);
		    	dateAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);				
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				dateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, dateList);
		    	dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		} else {			
			if (largePortrait || largeLandscape) {
				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					dateAdapter = new ArrayAdapter(this, R.layout.spinner_text_sw600, dateList);
			        dateAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					dateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, dateList);
			        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					dateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, dateList);
			        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}
			} else {
				dateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, dateList);
			    dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		}
		
	    // BMI EditText fields
		currentBmiEdit = (EditText) findViewById(R.id.currentbmi);
		historyBmiEdit = (EditText) findViewById(R.id.historybmi);
		bmiDiffText = (TextView) findViewById(R.id.bmidifftext);	
		// Each difference text gets the same shared focus and touch listeners.
		bmiDiffText.setOnFocusChangeListener(focusListener);
		bmiDiffText.setOnTouchListener(touchListener);
			
		calorieInfoText = (TextView) findViewById(R.id.calorieinfo);
		// The text between the %% markers in the layout's guide text is coloured and the markers
		// are removed; the result is set after the text size below.
		CharSequence calorieGuide = turnBold(
			    calorieInfoText.getText(), 
			    "%%",
			    new CharacterStyle[] { new ForegroundColorSpan(-12303105) });
		
		historyGuideText = (TextView) findViewById(R.id.historyguidetext);
		CharSequence histGuide = turnBold(
			    historyGuideText.getText(), 
			    "%%",
			    new CharacterStyle[] { new ForegroundColorSpan(-12303105) });
		
		// Weight EditText fields
		currentWeightEdit = (EditText) findViewById(R.id.currentweight);
		historyWeightEdit = (EditText) findViewById(R.id.historyweight);
		weightDiffText = (TextView) findViewById(R.id.weightdifftext);	
		weightDiffText.setOnFocusChangeListener(focusListener);
		weightDiffText.setOnTouchListener(touchListener);
		
		// Body fat EditText fields
		currentBfpEdit = (EditText) findViewById(R.id.currentbodyfat);
		historyBfpEdit = (EditText) findViewById(R.id.historybodyfat);
		bfpDiffText = (TextView) findViewById(R.id.bfpdifftext);	
		bfpDiffText.setOnFocusChangeListener(focusListener);
		bfpDiffText.setOnTouchListener(touchListener);
		
		// Waist EditText fields
		currentWaistEdit = (EditText) findViewById(R.id.currentwaist);
		historyWaistEdit = (EditText) findViewById(R.id.historywaist);
		waistDiffText = (TextView) findViewById(R.id.waistdifftext);	
		waistDiffText.setOnFocusChangeListener(focusListener);
		waistDiffText.setOnTouchListener(touchListener);				
		
		// Delete and back share one click listener.
		deleteBtn = (ImageButton) findViewById(R.id.deleteBtn);
		deleteBtn.setOnClickListener(clickListener);
		backBtn = (ImageButton) findViewById(R.id.mainbackbtn);
		backBtn.setOnClickListener(clickListener);
			
		// Text sizes by screen class and density; setTextSize takes scaled pixels. A screen with
		// none of these flags set keeps the size from its layout.
		if (smallScreen || smallLandscape) {
			calorieInfoText.setTextSize(20);
		} else if (largePortrait || largeLandscape) {
			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {				
				calorieInfoText.setTextSize(25);
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {				
				calorieInfoText.setTextSize(20);
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {				
				calorieInfoText.setTextSize(16);
			}
		} else if (xlargePortrait || xlargeLandscape) {
			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {				
				calorieInfoText.setTextSize(25);
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH || displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {				
				calorieInfoText.setTextSize(20);
			}
		}
		
		calorieInfoText.setText(calorieGuide);
		
		if (smallScreen || smallLandscape) {
			historyGuideText.setTextSize(19);
		} else if (largePortrait || largeLandscape) {
			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {				
				historyGuideText.setTextSize(25);
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {				
				historyGuideText.setTextSize(20);
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {				
				historyGuideText.setTextSize(16);
			}
		} else if (xlargePortrait || xlargeLandscape) {
			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {				
				historyGuideText.setTextSize(25);
			} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH || displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {				
				historyGuideText.setTextSize(20);
			}
		}
		
		historyGuideText.setText(histGuide);				
		
		historyGuideText.setVisibility(View.VISIBLE);
		
		// getExtras returns null when the intent carries no extras; that case is handled below.
		bmiDataBundle = getIntent().getExtras();		
		
		// Alert dialog builder set up
		builder = new AlertDialog.Builder(this);
		// The delete confirmation dialog, with separate listener classes for Yes and No.
		builder.setMessage(deleteConfirmMessage);
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new ReloadDialogConfirmListener(this));
		builder.setNegativeButton("No", new ReloadCancelListener(this));
		dialog = builder.create();
		
		// One builder per comparison. The show* methods reconfigure these, so they must exist
		// before loadInitialState runs.
		bmiDialogBuilder = new AlertDialog.Builder(this);
        weightDialogBuilder = new AlertDialog.Builder(this);
        bfpDialogBuilder = new AlertDialog.Builder(this);
        waistDialogBuilder = new AlertDialog.Builder(this);
		
	    // Directs to PersonalDetails activity screen if there isn't any data retrieved	
    	if (bmiDataBundle == null) {
			Toast.makeText(this, resources.getString(R.string.nohistone), Toast.LENGTH_LONG).show();
			startActivity(new Intent(this, PersonalDetails.class));
			finish();			
		} else {    				
			// Each value is read by its index into bundleKeys; a missing int key reads as 0 and a
			// missing string as null.
			userName = bmiDataBundle.getString(bundleKeys[0]);
			age = bmiDataBundle.getInt(bundleKeys[1]);
			genderFlg = bmiDataBundle.getInt(bundleKeys[3]);
			formatName = bmiDataBundle.getString(bundleKeys[4]);
			formatFlg = bmiDataBundle.getInt(bundleKeys[5]);		
			weightKgInput = bmiDataBundle.getInt(bundleKeys[6]);		
			heightCmInput = bmiDataBundle.getInt(bundleKeys[7]);
			weightStones = bmiDataBundle.getInt(bundleKeys[8]);
			weightPounds = bmiDataBundle.getInt(bundleKeys[9]);
			heightFeet = bmiDataBundle.getInt(bundleKeys[10]);
			heightIns = bmiDataBundle.getInt(bundleKeys[11]);
			waistCmInput = bmiDataBundle.getInt(bundleKeys[12]);
			waistIns = bmiDataBundle.getInt(bundleKeys[13]);
			wristCmInput = bmiDataBundle.getInt(bundleKeys[14]);
			wristIns = bmiDataBundle.getInt(bundleKeys[15]);
			neckCmInput = bmiDataBundle.getInt(bundleKeys[16]);
			neckIns = bmiDataBundle.getInt(bundleKeys[17]);		
			hipCmInput = bmiDataBundle.getInt(bundleKeys[18]);
			hipIns = bmiDataBundle.getInt(bundleKeys[19]);
			
			statusFlag = bmiDataBundle.getInt(bundleKeys[20]);
			lbsPounds = bmiDataBundle.getInt(bundleKeys[21]);
			lbsHeightIns = bmiDataBundle.getInt(bundleKeys[22]);
			
			bmrSummary = bmiDataBundle.getString(bundleKeys[23]);
			activityDesc = bmiDataBundle.getString(bundleKeys[24]);
			calorieSummary = bmiDataBundle.getString(bundleKeys[25]);
			activity = bmiDataBundle.getInt(bundleKeys[26]);
			activityLevel = bmiDataBundle.getDouble(bundleKeys[27]);
			activityText = bmiDataBundle.getString(bundleKeys[28]);
			
			dbBmiFactorMetric = bmiDataBundle.getString(bundleKeys[29]);
			calorieFactorMetric = bmiDataBundle.getString(bundleKeys[30]);
			bundleBmiStatus = bmiDataBundle.getInt(bundleKeys[31]);
			// The db* status copies are what the show* methods receive; the bundle* values are
			// what saveStateToBundle writes back.
			dbBmiFactorStatus = bundleBmiStatus;
			dbBfpBodyFat = bmiDataBundle.getString(bundleKeys[32]);
			bundleBfpStatus = bmiDataBundle.getInt(bundleKeys[33]);
			dbBfpBodyFatStatus = bundleBfpStatus;	
			dbDate = bmiDataBundle.getInt(bundleKeys[34]);
			dbRowId = bmiDataBundle.getLong(bundleKeys[35]);
			spinNamePos = bmiDataBundle.getInt(bundleKeys[36]);
			databundle = bmiDataBundle.getInt(bundleKeys[37]);
			bundleChanged = bmiDataBundle.getBoolean(bundleKeys[38]);
			newUser = bmiDataBundle.getBoolean(bundleKeys[39]);		
			bundleFlag = bmiDataBundle.getInt(bundleKeys[40]);
			doubleWeight = bmiDataBundle.getDouble(bundleKeys[41]);
			bundleCount = bmiDataBundle.getInt(bundleKeys[42]);
		}				
	}
	
	/**
	 * This method loads the names and the history of the current user into the initial layout.
	 */
	private void loadInitialState() {

		// histName keeps its earlier value when the bundle had no name.
		if (userName != null) {
			histName = userName;
		}
			
		// countNames also sets numNames, the cap loadNameList uses, so it must run first.
		if (countNames() > 0) {
			
			checkExistingRecord(histName);
			
			if (foundFlag) {	
				
				loadNameList();
				nameSpinner.setAdapter(nameAdapter);
				
				nameAdapter.notifyDataSetChanged();
				
				// histFormat comes from the name's row (0 when there is none) and datesRetrieved
				// from the matching dated table; both must be known before the path below is
				// chosen.
				try {
					histFormat = getFormatForName(histName);		
					datesRetrieved = getDateCountForName(histName, histFormat);
				} catch (IndexOutOfBoundsException e) { }	
				
				// Several dates compare with the second, one date compares with that date, and no
				// dates leaves a one-slot items array showing only the current values.
				if (datesRetrieved > 1) {
					loadHistoryForRow(histFormat);				
				} else if (datesRetrieved == 1) {
					loadHistoryForRowBmi(histFormat);
				} else {					
					dateSpinner.setVisibility(View.INVISIBLE);
					items = new MeasurementData[1];
					items[0] = new MeasurementData();
					saveCurrentEntry(histFormat);
					restoreSavedFields(histFormat);
					updateDiffTexts(histFormat);
					showNoHistoryToast();
				}
				// The name spinner is moved to the position passed in the bundle.
				nameSpinner.setSelection(spinNamePos);
				
				bmiDiffText.setFocusable(true);
				bmiDiffText.requestFocus();
				
				firstRun = false;
				
			} else {
				
				dateSpinner.setVisibility(View.INVISIBLE);
				// Name without a row: it is listed once and only the current values are shown.
				if (!nameList.contains(histName)) {
					nameList.add(histName);
				}
				nameSpinner.setAdapter(nameAdapter);
				nameSpinner.setSelection(spinNamePos);		
				nameSpinner.setOnItemSelectedListener(nameSelectedListener);	
				
				nameAdapter.notifyDataSetChanged();
				
				items = new MeasurementData[1];		
				items[0] = new MeasurementData();
				saveCurrentEntry(histFormat);
				restoreSavedFields(histFormat);
				updateDiffTexts(histFormat);
			
				bmiDiffText.setFocusable(true);
				bmiDiffText.requestFocus();
				
				firstRun = false;
			}
			bmiDiffText.setFocusable(true);
			bmiDiffText.requestFocus();
			
			firstRun = false;
		} else if (histName != null) {
				
			dateSpinner.setVisibility(View.INVISIBLE);
			nameList.add(histName);
			nameSpinner.setAdapter(nameAdapter);
			nameSpinner.setSelection(spinNamePos);		
			nameSpinner.setOnItemSelectedListener(nameSelectedListener);	
			
			nameAdapter.notifyDataSetChanged();
			restoreSavedFields(histFormat);
			updateDiffTexts(histFormat);				
		
			bmiDiffText.setFocusable(true);
			bmiDiffText.requestFocus();
			
			firstRun = false;
		}
	}
	
	/**
	 * This method selects the layout based on the orientation, screen size and density.
	 */
	private void configureLayout() {
		
		// Configuration and real display metrics are read first; the size and density tests below
		// use both, and initViews later reads the flags set here.
		config = getResources().getConfiguration();
	    displayMetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    displayHeight = displayMetrics.heightPixels;
	    displayWidth = displayMetrics.widthPixels;
	    
	    if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {	    	
 	    	  
	    	// Portrait: the size bucket or the pixel width decides. The tests are ORed and checked
	    	// in order, so a small or normal bucket wins regardless of width; a normal-bucket
	    	// screen 720 pixels wide still takes this branch.
	    	if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL || (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL || displayWidth < 480) {
	    		
	    		if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
	    			setContentView(R.layout.calchistory_flipper_h640);	
	    		} else {    			
	    			setContentView(R.layout.calchistory_flipper);
	    		}
	    		smallScreen = true;
		    		
	        } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE || (displayWidth >= 480 && displayWidth < 600)) {
	        	
	        	if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
	        		setContentView(R.layout.calchistory_flipper_large);
	        	} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
	        		setContentView(R.layout.calchistory_flipper);
	        	} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {	        		
	        		setContentView(R.layout.calchistory_flipper);
	        	}
	        	largePortrait = true;
	     
	        } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || (displayWidth >= 600 && displayWidth < 800)) {
			    		
	        	if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
	        		setContentView(R.layout.calchistory_flipper_wsvga);		    		
	        	} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
	        		setContentView(R.layout.calchistory_flipper_sw600);			    			
		    	} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
		    		setContentView(R.layout.calchistory_flipper_h640);	  		
		    	}	    		
	        	xlargePortrait = true;			
			
			} else if (displayWidth >= 800) {
			    
				setContentView(R.layout.calchistory_flipper_xlarge);	    		
				xlargePortrait = true;
	        }
	    } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {    	

	    	// Landscape cut-offs are wider: under 600 pixels counts as small, and under 400 uses
	    	// the portrait layout.
	    	if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL || (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL || displayWidth < 600) {
		    	
	    		if (displayWidth < 400) {
	    			setContentView(R.layout.calchistory_flipper);
	        	} else {
	        		setContentView(R.layout.calchistory_flipper_land);
	        	}
	    		smallScreen = true;
		    		
	        } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE || (displayWidth >= 600 && displayWidth < 900)) {
	        	
	        	// Large bucket or a width of 600 to 899 pixels; at extra-high density the layout
	        	// splits again at 800 pixels.
	        	largeLandscape = true;
	        	if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
	        		setContentView(R.layout.calchistory_flipper_large_land);
	        	} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
	        		setContentView(R.layout.calchistory_flipper_land);	
	        	} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
	        		if (displayWidth < 800) {
	        			setContentView(R.layout.calchistory_flipper_h640_land);
	        		} else {
	        			setContentView(R.layout.calchistory_flipper_wvga800_xhigh_land);
	        		}
	        	}
			   		
	        } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || displayWidth >= 900) {
			   		
	        	// Xlarge bucket or 900 pixels and wider; the layouts split again at 1200 pixels.
	        	if (displayWidth < 1200) {
	        		if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
	        			setContentView(R.layout.calchistory_flipper_wsvga_land);
	        		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
	        			setContentView(R.layout.calchistory_flipper_sw600_land);
	        		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
	        			setContentView(R.layout.calchistory_flipper_sw600_land);
	        		}
	        	} else if (displayWidth >= 1200) {
	        		if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
	        			setContentView(R.layout.calchistory_flipper_xlarge_land);
	        		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
	        			setContentView(R.layout.calchistory_flipper_sw600_land);
	        		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
	        			setContentView(R.layout.calchistory_flipper_sw600_land);
	        		}
	        	}
	        	xlargeLandscape = true;
	        }
	    }    
	}	
	
	/**
	 * This method counts the number of stored names.
	 * 
	 * @return the total number of names
	 */
	private int countNames() {
		
		Cursor cursor = null;
		int count;
		
		try {
			nameDb.open();
			cursor = nameDb.countPersons();
			
			// The count comes from column 0 of the first row. numNames changes only when a row
			// exists, so with no row the method returns 0 while numNames keeps its previous value.
			if (cursor != null && cursor.moveToFirst()) {
				count = cursor.getInt(0);
				numNames = count;
			} else {
				count = 0;
			}
		} finally {
			if (nameDb != null) {
				cursor.close();	
			}
			nameDb.close();	
			
			// Runs in finally, so numNames is saved to preferences even if the query threw;
			// onConfigurationChanged reads it back.
			SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
			editor.putInt("NAMESRETRIEVED", numNames);
			editor.commit();
		}
		return count;
	}
	
	/**
	 * This method loads the stored names into the name list.
	 */
	private void loadNameList() {
		
		Cursor cursor = null;
		
		try {
			nameDb.open();	
			
			cursor = nameDb.listPersonNames();
			
			if (cursor != null) {		
		
				// getColumnIndexOrThrow throws IllegalArgumentException if the query lacks the
				// name or format column.
				personNameColumn = cursor.getColumnIndexOrThrow("name");
				formatIndColumn = cursor.getColumnIndexOrThrow("format");
				
				if (cursor.moveToFirst()) {				
					do {
						try {
							String newName = cursor.getString(personNameColumn);						
							
							// Capped at numNames from countNames, which also keeps a second call
							// from appending past that count.
							if (nameList.size() < numNames) {
								nameList.add(newName);
							}						
						} catch (IllegalStateException e) {
						}
					} while (cursor.moveToNext());
				}
			}
		} finally {
			if (nameDb != null) {
				cursor.close();
				nameDb.close();
			}
		}
	}
	
	/**
	 * This method confirms that the specific date record selected has been deleted.
	 */
	private void showDeletedToast() {
		Toast.makeText(this, resources.getString(R.string.shistdelete), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * This method informs the user that the record could not be deleted.
	 */
	private void showFullDeletedToast() {
		Toast.makeText(this, resources.getString(R.string.fhistdelete), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * This method informs the user that there isn't any historical data
	 * for the selected name.
	 */
	private void showNoHistoryToast() {
		Toast.makeText(this, resources.getString(R.string.nohisttwo), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * This method retrieves the measurement format of the given name.
	 * 
	 * @param checkedName - The selected name
	 * @return recFormat - The format ID associated with the selected name
	 */
	public final int getFormatForName(String checkedName) {
	
		Cursor cursor = null;
		// Defaults to 0 when the name has no row, so an unknown name is handled as format 0.
		int recFormat = 0;
		
		try {
			nameDb.open();
			
			cursor = nameDb.findFormatByName(checkedName);
			
			if (cursor != null) {
				formatIndColumn = cursor.getColumnIndexOrThrow("format");
				
				if (cursor.moveToFirst()) {
					recFormat = cursor.getInt(formatIndColumn);
				}
			}
		} finally {
			if (nameDb != null) {
				cursor.close();
				nameDb.close();
			}
		}
		return recFormat;
	}
	
	/**
	 * This method counts the dated records of the given name and format.
	 * 
	 * @param checkedName - The selected name
	 * @param format - The format ID associated with the selected name
	 * @return recCount - The number of records
	 */
	public final int getDateCountForName(String checkedName, int format) {
	
		Cursor cursor = null;
		// Starts at 1, so a count query with no row reports one date and leaves numDates
		// unchanged; only a real count of 0 sends loadInitialState to the no-history path.
		int recCount = 1;
		
		try {
			historyDb.open();
			
			switch (format) {
				case 0:
					cursor = historyDb.countEuByName(checkedName);
					break;				
				case 1:
					cursor = historyDb.countUkByName(checkedName);
					break;
				case 2:
					cursor = historyDb.countUsByName(checkedName);
					break;			
			}			
			
			if (cursor != null && cursor.moveToFirst()) {
				recCount = cursor.getInt(0);
				numDates = recCount;
			}
		} finally {
			if (historyDb != null) {
				cursor.close();
			}
			historyDb.close();	
			
			// Saved in finally; onConfigurationChanged restores numDates from here before the
			// dates are reloaded.
			SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
			editor.putInt("DATESRETRIEVED", numDates);
			editor.commit();
		}		
		return recCount;
	}
	
	/**
	 * This method loads the most recent record of the name into the current fields.
	 */
	public final void restoreSelectedRecord() {
		
		// The format is looked up again so the query and unit strings match the name's own table.
		histFormat = getFormatForName(histName);
		
		// The record goes into the current fields. The last* values and the statuses are set from
		// it, so updateDiffTexts compares the historical entry against this record.
		switch (histFormat) {
			case 0:
				loadHistoryRecords(histName, histFormat);
				String weightString = Double.toString(weightKg);
				lastWeightKg = weightKg;
				String waistString = Integer.toString(waistCm);
				lastWaist = waistCm;
				currentWaistEdit.setText(waistString + " " + lengthMetricUnit);
				currentBfpEdit.setText(bfpBodyFat);
				currentWeightEdit.setText(weightString + " " + bmiMetricUnit);
				currentBmiEdit.setText(bmiFactor);
				currentBmiEdit.requestFocus();
				break;				
				
			case 1:
				loadHistoryRecords(histName, histFormat);				
				String stonesString = Integer.toString(stones);
				lastStones = stones;				
				String poundsString = Integer.toString(pounds);
				lastPounds = pounds;
				String waistInsString = Integer.toString(waistCm);
				lastWaist = waistCm;
				currentWaistEdit.setText(waistInsString + " " + heightImpInches);
				currentBfpEdit.setText(bfpBodyFat);
				currentWeightEdit.setText(stonesString + weightImpStones + " " + poundsString + weightImpLbs);
				currentBmiEdit.setText(bmiFactor);
				currentBmiEdit.requestFocus();
				break;
				
			case 2:
				loadHistoryRecords(histName, histFormat);			
				String lbsString = Integer.toString(pounds);
				// Format 2 keeps its pound total in lastStones, which updateDiffTexts passes to
				// showWeightDiffInt.
				lastStones = pounds;		
				String lbsWaistString = Integer.toString(waistCm);
				lastWaist = waistCm;
				currentWaistEdit.setText(lbsWaistString + " " + heightImpInches);
				currentBfpEdit.setText(bfpBodyFat);
				currentWeightEdit.setText(lbsString + " " + weightImpLbs);
				currentBmiEdit.setText(bmiFactor);
				currentBmiEdit.requestFocus();
				break;
		}	
	
		newWeightDiff = 0.00;
		newStonesDiff = 0;
		newPoundsDiff = 0;
		newWaistDiff = 0;
		histBmi = null;
		histBfp = null;
		
		// The current BMI and body fat strings and this record's statuses become the current side
		// for the message endings.
		lastBfp = bfpBodyFat;
		lastBmi = bmiFactor;
		dbBmiFactorStatus = bmiStatusId;
		dbBfpBodyFatStatus = bfpStatusId;
		
		// The historical fields stay empty until a date is loaded.
		historyWaistEdit.setText("");
		historyBfpEdit.setText("");		
		historyWeightEdit.setText("");
		historyBmiEdit.setText("");
	}
	
	/**
	 * This method restores the current values stored in the first entry
	 * based on the format ID setting.
	 * 
	 * @param entryNum - The measurement format ID
	 */
	public final void loadEntryFields(int entryNum) {
		
		// Reads slot 0 back into the bundle fields for the given format, so items[0] must exist.
		switch (entryNum) {
			case 0:
				weightKg = items[0].getRatio();
				waistCmInput = items[0].getWaist();
				dbBmiFactorMetric = items[0].getName();
				dbBfpBodyFat = items[0].getNotes();
				// spinNamePos is restored too, so a later saveCurrentEntry writes the same
				// position back.
				spinNamePos = items[0].getPosition();
				bundleBmiStatus = items[0].getCalories();		
				bundleBfpStatus = items[0].getSteps();
				break;
			case 1:				
				weightStones = items[0].getHip();
				weightPounds = items[0].getChest();
				waistIns = items[0].getThigh();
				dbBmiFactorMetric = items[0].getName();
				dbBfpBodyFat = items[0].getNotes();
				spinNamePos = items[0].getPosition();
				bundleBmiStatus = items[0].getCalories();					
				bundleBfpStatus = items[0].getSteps();
				break;
			case 2:
				lbsPounds = items[0].getArm();
				waistIns = items[0].getThigh();
				dbBmiFactorMetric = items[0].getName();
				dbBfpBodyFat = items[0].getNotes();
				spinNamePos = items[0].getPosition();
				bundleBmiStatus = items[0].getCalories();
				bundleBfpStatus = items[0].getSteps();
				break;			
		}
	}
	
	/**
	 * This method reloads the dates of the name and selects the second date.
	 */
	public final void refreshHistory() {
		
		// Cleared because loadDateList caps the list rather than replacing it; this makes the
		// reload rebuild it from the database.
		if (dateList != null) {
			dateList.clear();
		}
		
		histFormat = getFormatForName(histName);		
		loadDateList(histName, histFormat);
		dateSpinner.setVisibility(View.VISIBLE);
	
		// Slot 0 is reused only when it holds a BMI string; otherwise the current fields keep what
		// they show. items must not be null here.
		if (items[0].getName() != null) {
			loadEntryFields(histFormat);
			restoreSavedFields(histFormat);
		}
		// Position 1 is the second date in the list.
		selectDateAt(1, histName, histFormat);
		restoreDisplayState(histFormat);
		updateDiffTexts(histFormat);
	}

	/**
	 * This method displays the current values from the bundle in the current fields.
	 * 
	 * @param selFormat - The ID of the format selected by the user
	 */
	public final void restoreSavedFields(int selFormat) {
		
		switch (selFormat) {
		
		case 0:
			// Format 0 shows doubleWeight through Double.toString, so 72.5 appears as "72.5", and
			// the same value goes into lastWeightKg for the comparison.
			String weightString = Double.toString(doubleWeight);
			lastWeightKg = doubleWeight;
			String waistString = Integer.toString(waistCmInput);
			lastWaist = waistCmInput;
			currentWaistEdit.setText(waistString + " " + lengthMetricUnit);
			currentBfpEdit.setText(dbBfpBodyFat);
			currentWeightEdit.setText(weightString + " " + bmiMetricUnit);
			currentBmiEdit.setText(dbBmiFactorMetric);
			currentBmiEdit.requestFocus();
			break;
			
		case 1:			
			currentBfpEdit.setText(dbBfpBodyFat);
			String stonesString = Integer.toString(weightStones);
			lastStones = weightStones;
			String poundsString = Integer.toString(weightPounds);
			lastPounds = weightPounds;
			String waistInsString = Integer.toString(waistIns);
			lastWaist = waistIns;
			currentWaistEdit.setText(waistInsString + " " + heightImpInches);
			currentWeightEdit.setText(stonesString + weightImpStones + " " + poundsString + weightImpLbs);
			currentBmiEdit.setText(dbBmiFactorMetric);
			currentBmiEdit.requestFocus();
			break;
			
		case 2:			
			String lbsString = Integer.toString(lbsPounds);			
			// Format 2 puts the pound total into lastStones, which is what updateDiffTexts passes
			// for that format.
			lastStones = lbsPounds;
			String lbsWaistString = Integer.toString(waistIns);		
			lastWaist = waistIns;
			currentWaistEdit.setText(lbsWaistString + " " + heightImpInches);			
			currentBfpEdit.setText(dbBfpBodyFat);
			currentWeightEdit.setText(lbsString + " " + weightImpLbs);			
			currentBmiEdit.setText(dbBmiFactorMetric);
			currentBmiEdit.requestFocus();
			break;
		}
	
		// The historical comparison values and fields are cleared here too. The messages show the
		// no-history texts until restoreDisplayState copies a loaded record. The statuses of the
		// redisplayed values come back from entry 0 with them.
		newWeightDiff = 0.00;
		newStonesDiff = 0;
		newPoundsDiff = 0;
		newWaistDiff = 0;
		histBmi = null;
		histBfp = null;
		
		lastBfp = dbBfpBodyFat;
		lastBmi = dbBmiFactorMetric;
		dbBmiFactorStatus = bundleBmiStatus;
		dbBfpBodyFatStatus = bundleBfpStatus;
		
		historyWaistEdit.setText("");
		historyBfpEdit.setText("");		
		historyWeightEdit.setText("");
		historyBmiEdit.setText("");
	}
	
	/**
	 * This method reloads the dates of the given name and selects the second date,
	 * if the name has more than one record.
	 * 
	 * @param currentName - The selected name
	 * @param currFormat - The measurement format ID
	 */
	public final void reloadForName(String currentName, int currFormat) {
		
		// getDateCountForName also updates numDates, the cap loadDateList uses, so this check must
		// come before the reload; with one date or none nothing changes.
		if (getDateCountForName(currentName, currFormat) > 1) {
			
			if (dateList != null) {
				dateList.clear();
			}
			
			loadDateList(currentName, currFormat);
			selectDateAt(1, currentName, currFormat);
			restoreDisplayState(currFormat);
			updateDiffTexts(currFormat);
		}
	}
	
	/**
	 * This method reloads the dates of the name and selects the first date.
	 */
	public final void refreshHistoryFromName() {
		
		if (dateList != null) {
			dateList.clear();
		}
		
		histFormat = getFormatForName(histName);		
		loadDateList(histName, histFormat);
		dateSpinner.setVisibility(View.VISIBLE);
	
		if (items[0].getName() != null) {
			loadEntryFields(histFormat);
			restoreSavedFields(histFormat);
		}
		// Same as refreshHistory, but the comparison uses the first date (position 0).
		selectDateAt(0, histName, histFormat);
		restoreDisplayState(histFormat);
		updateDiffTexts(histFormat);
	}	
	
	/**
	 * This method updates the displayed difference messages between the current
	 * and the historical values.
	 * 
	 * @param selMeasFormat - The selected format ID
	 */
	public final void updateDiffTexts(int selMeasFormat) {
		
		// The current side comes from the last* and db* fields, the historical side from histBmi,
		// histBfp and the new*Diff fields; run restoreDisplayState or a reset first so both sides
		// belong to the same name. BMI and body fat do not depend on the format and run first.
		showBmiChange(lastBmi, histBmi, dbBmiFactorStatus);
		showBfpDiff(lastBfp, histBfp, dbBfpBodyFatStatus);		
		
		// Weight and waist use format-specific builders; format 2 passes the pound total kept in
		// lastStones.
		switch (selMeasFormat) {		
		case 0:
			showWeightDiff(lastWeightKg, newWeightDiff, dbBmiFactorStatus);				
			showWaistDiff(lastWaist, newWaistDiff, dbBfpBodyFatStatus);
			break;
		case 1:			
			showBmiDiff(lastStones, lastPounds, newStonesDiff, newPoundsDiff, dbBmiFactorStatus);
			showWaistDiffDialog(lastWaist, newWaistDiff, dbBfpBodyFatStatus);
			break;
		case 2:			
			showWeightDiffInt(lastStones, newPoundsDiff, dbBmiFactorStatus);		
			updateWaistDiff(lastWaist, newWaistDiff, dbBfpBodyFatStatus);
			break;	
		}
	}
	
	/**
	 * This method deletes the record of the given name and date.
	 * 
	 * @param checkedName - The selected name
	 * @param numRows - The date of the record to delete
	 */
	public final void deleteRecord(String checkedName, int numRows) {
			
		// The format is looked up for histName; checkedName is used only in the delete call.
		histFormat = getFormatForName(histName);		
		
		switch (histFormat) {
		
			case 0:
				try {
					deleteDb.open();
					// The boolean result picks the toast; an IllegalStateException shows neither
					// toast.
					if (deleteDb.deleteEuRecord(checkedName, numRows)) {
						showDeletedToast();
					} else {
						showFullDeletedToast();
					}
				} catch (IllegalStateException e) {
				} finally {
					if (deleteDb != null) {
						deleteDb.close();
					}
				}
				break;				
				
			case 1:
				try {
					deleteDb.open();
					if (deleteDb.deleteUkRecord(checkedName, numRows)) {
						showDeletedToast();
					} else {
						showFullDeletedToast();
					}
				} catch (IllegalStateException e) {
				} finally {
					if (deleteDb != null) {
						deleteDb.close();
					}
				}
				break;
				
			case 2:
				try {
					deleteDb.open();
					if (deleteDb.deleteUsRecord(checkedName, numRows)) {
						showDeletedToast();
					} else {
						showFullDeletedToast();
					}
				} catch (IllegalStateException e) {
				} finally {
					if (deleteDb != null) {
						deleteDb.close();
					}
				}
				break;
		}
		dateAdapter.getPosition(histDate);
		// Removes histDate from the adapter so the spinner no longer offers it; this runs after
		// the switch whatever the delete returned.
		dateAdapter.remove(histDate);
	}
	
	/**
	 * This method reloads the dates of the name, loads the most recent record
	 * into the current fields and selects the second date.
	 */
	public final void refreshHistoryNewest() {
		
		if (dateList != null) {
			dateList.clear();
		}
		
		histFormat = getFormatForName(histName);		
		loadDateList(histName, histFormat);
		dateSpinner.setVisibility(View.VISIBLE);
	
		// restoreSelectedRecord must come before selectDateAt: both read into the same record
		// fields, so the latest record is copied into the last* fields first and the date load
		// then overwrites the shared fields for the historical side.
		restoreSelectedRecord();
		selectDateAt(1, histName, histFormat);
		restoreDisplayState(histFormat);
		updateDiffTexts(histFormat);
	}	
	
	/**
	 * This method updates the displayed difference messages using the values
	 * from the bundle as current values.
	 * 
	 * @param selMeasFormat - The selected format ID
	 */
	public final void updateDiffTextsStep(int selMeasFormat) {
		
		// Like updateDiffTexts, but the current side comes straight from the bundle fields such as
		// dbBmiFactorMetric, doubleWeight and weightStones instead of the last* copies; format 2
		// still reads lastStones.
		showBmiChange(dbBmiFactorMetric, histBmi, dbBmiFactorStatus);
		showBfpDiff(dbBfpBodyFat, histBfp, dbBfpBodyFatStatus);		
		
		switch (selMeasFormat) {
		case 0:
			showWeightDiff(doubleWeight, newWeightDiff, dbBmiFactorStatus);				
			showWaistDiff(waistCmInput, newWaistDiff, dbBfpBodyFatStatus);
			break;
		case 1:			
			showBmiDiff(weightStones, weightPounds, newStonesDiff, newPoundsDiff, dbBmiFactorStatus);
			showWaistDiffDialog(waistIns, newWaistDiff, dbBfpBodyFatStatus);
			break;
		case 2:			
			showWeightDiffInt(lastStones, newPoundsDiff, dbBmiFactorStatus);		
			updateWaistDiff(waistIns, newWaistDiff, dbBfpBodyFatStatus);
			break;
		}
	}	
	
	/**
	 * This method reloads the dates of the name, loads the most recent record
	 * into the current fields and selects the first date.
	 */
	public final void refreshHistoryLatest() {
		
		if (dateList != null) {
			dateList.clear();
		}
		
		histFormat = getFormatForName(histName);		
		loadDateList(histName, histFormat);
		dateSpinner.setVisibility(View.VISIBLE);
	
		// Same sequence as refreshHistoryNewest, comparing with the first date instead of the
		// second.
		restoreSelectedRecord();
		selectDateAt(0, histName, histFormat);
		restoreDisplayState(histFormat);
		updateDiffTexts(histFormat);
	}	
		  
	/**
	 * This method loads the record of the selected name at the saved date position.
	 */
	public final void onNameSelected() {
		
		// Uses the spinner's selected name, not histName, for both the format lookup and the
		// record; the date position is the saved spinDatePos.
		String selectedName = nameSpinner.getSelectedItem().toString();
		histFormat = getFormatForName(selectedName);		
		selectDateAt(spinDatePos, selectedName, histFormat);
		restoreDisplayState(histFormat);
		updateDiffTexts(histFormat);
	}	
	
	/**
	 * This method stores the user's data in the bundle passed to the next screen.
	 */
	public final void saveStateToBundle() {
		
		// Writes by the same indexes initViews reads, so the next screen sees the same keys; the
		// spinner key gets savedPos rather than spinNamePos.
		bmiDataBundle.putString(bundleKeys[0], userName);
		bmiDataBundle.putInt(bundleKeys[1], age);
		bmiDataBundle.putInt(bundleKeys[3], genderFlg);
		bmiDataBundle.putString(bundleKeys[4], formatName);
		bmiDataBundle.putInt(bundleKeys[5], formatFlg);		
		bmiDataBundle.putInt(bundleKeys[6], weightKgInput);		
		bmiDataBundle.putInt(bundleKeys[7], heightCmInput);
		bmiDataBundle.putInt(bundleKeys[8], weightStones);
		bmiDataBundle.putInt(bundleKeys[9], weightPounds);
		bmiDataBundle.putInt(bundleKeys[10], heightFeet);
		bmiDataBundle.putInt(bundleKeys[11], heightIns);
		bmiDataBundle.putInt(bundleKeys[12], waistCmInput);
		bmiDataBundle.putInt(bundleKeys[13], waistIns);
		bmiDataBundle.putInt(bundleKeys[14], wristCmInput);
		bmiDataBundle.putInt(bundleKeys[15], wristIns);
		bmiDataBundle.putInt(bundleKeys[16], neckCmInput);
		bmiDataBundle.putInt(bundleKeys[17], neckIns);		
		bmiDataBundle.putInt(bundleKeys[18], hipCmInput);
		bmiDataBundle.putInt(bundleKeys[19], hipIns);
		
		bmiDataBundle.putInt(bundleKeys[20], statusFlag);
		bmiDataBundle.putInt(bundleKeys[21], lbsPounds);
		bmiDataBundle.putInt(bundleKeys[22], lbsHeightIns);
		
		bmiDataBundle.putString(bundleKeys[23], bmrSummary);
		bmiDataBundle.putString(bundleKeys[24], activityDesc);
		bmiDataBundle.putString(bundleKeys[25], calorieSummary);
		bmiDataBundle.putInt(bundleKeys[26], activity);
		bmiDataBundle.putDouble(bundleKeys[27], activityLevel);
		bmiDataBundle.putString(bundleKeys[28], activityText);
		
		bmiDataBundle.putString(bundleKeys[29], dbBmiFactorMetric);
		bmiDataBundle.putString(bundleKeys[30], calorieFactorMetric);
		bmiDataBundle.putInt(bundleKeys[31], bundleBmiStatus);
		bmiDataBundle.putString(bundleKeys[32], dbBfpBodyFat);	
		bmiDataBundle.putInt(bundleKeys[33], bundleBfpStatus);
		bmiDataBundle.putInt(bundleKeys[34], dbDate);
		bmiDataBundle.putLong(bundleKeys[35], dbRowId);
		
		bmiDataBundle.putInt(bundleKeys[36], savedPos);
		bmiDataBundle.putInt(bundleKeys[37], databundle);
		bmiDataBundle.putBoolean(bundleKeys[38], bundleChanged);
		bmiDataBundle.putBoolean(bundleKeys[39], newUser);	
		
		bmiDataBundle.putInt(bundleKeys[40], bundleFlag);
		bmiDataBundle.putDouble(bundleKeys[41], doubleWeight);
		bmiDataBundle.putInt(bundleKeys[42], bundleCount);
	}
	
	/**
	 * This method displays a toast to inform the user when they are ready to delete name records.
	 */
	public final void showReadyToDeleteToast() {
		
		Toast.makeText(this, resources.getString(R.string.readytodelete), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * This method displays a toast to inform the user when they do not have enough records.
	 */
	public final void showLessThanThreeToast() {
		
		Toast.makeText(this, resources.getString(R.string.lessthanthree), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * This method displays a toast to inform the user that the history is displayed.
	 */
	public final void showHistDisplayedToast() {
		
		Toast.makeText(this, resources.getString(R.string.hisdisplayed), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * This method displays a toast to inform the user that the current values are displayed.
	 */
	public final void showCurDisplayedToast() {
		
		Toast.makeText(this, resources.getString(R.string.curdisplayed), Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
 	   
		// configureLayout sets a new content view, so initViews must follow to find the new views;
		// initViews also reads the intent bundle again.
		configureLayout();
		initViews();	   
 	   
		// Makes loadDateList restore spinDatePos instead of jumping to position 1.
		orientationChanged = true;
 	   
		// Restore values for name and date spinners saved in the preferences
		SharedPreferences setPoint = getPreferences(Context.MODE_PRIVATE);
		// Each value falls back to the field's current value when its key is absent.
		numDates = setPoint.getInt("DATESRETRIEVED", numDates);	
		numNames = setPoint.getInt("NAMESRETRIEVED", numNames);
		changedName = setPoint.getString("CHANGEDNAME", changedName);
		changedNamePos = setPoint.getInt("CHANGEDNAMEPOS", changedNamePos);
		changedDatePos = setPoint.getInt("CHANGEDDATEPOS", changedDatePos);		
		histDate = setPoint.getString("HISTDATE", histDate);
		spinDatePos = setPoint.getInt("SPINDATEPOS", spinDatePos);
		
		// A saved name position above 0 rebuilds the screen for that name, but only when more than
		// one name is stored; with one name or none nothing is reloaded. Position 0 reruns
		// loadInitialState.
		if (changedNamePos > 0) {
			
			String name = changedName;
			
			if (countNames() > 1) {
				
				checkExistingRecord(name);

				if (foundFlag) {					
					
					loadNameList();
					nameSpinner.setAdapter(nameAdapter);
					
					nameAdapter.notifyDataSetChanged();
					
					try {
						histFormat = getFormatForName(name);		
						datesRetrieved = getDateCountForName(name, histFormat);
					} catch (IndexOutOfBoundsException e) { }	
					
					if (datesRetrieved > 1) {
						loadHistoryForRow(histFormat);				
					} else if (datesRetrieved == 1) {
						loadHistoryForRowBmi(histFormat);
					} else {					
						// No dated records: restoreSelectedRecord shows the latest record as the
						// current values, and the no-history toast follows.
						dateSpinner.setVisibility(View.INVISIBLE);
						items = new MeasurementData[1];		
						items[0] = new MeasurementData();
						saveCurrentEntry(histFormat);
						restoreSelectedRecord();
						updateDiffTexts(histFormat);
						showNoHistoryToast();
					}
					nameSpinner.setSelection(changedNamePos);
					
					bmiDiffText.setFocusable(true);
					bmiDiffText.requestFocus();
					
					firstRun = false;
				}
			}
		} else {
			loadInitialState();			
		}
 	}
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);		
		
		// resources is needed by initViews and by every toast, so it is set before anything else.
		resources = getResources();
		
		// Layout first: initViews looks up views in the content view set here and reads the screen
		// flags.
		configureLayout();	
		
		String utmVal = resources.getString(R.string.webpropid);
		
		// The analytics tracker is started with the property ID string resource and stopped in
		// onDestroy.
		tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
		tracker.start(utmVal, this);
		
		handler = new Handler();
		
		// Initialise the overall record and spinner variables to default values
		numDates = 0;
		numNames = 0;
		changedName = null;
		changedNamePos = 0;
		changedDatePos = 0;
		histName = null;
		spinNamePos = 0;
		histDate = null;
		spinDatePos = 0;
		
		// decimalFormat must exist before loadInitialState, whose comparison builders format the
		// BMI and body fat differences with one decimal.
		decimalFormat = new DecimalFormat("##.0");
		decimalFormat.format(0.00);

		// The DAOs are created before initViews and loadInitialState, which query through them.
		nameDb = new BodyHealthDao(this);
		historyDb = new BodyHealthDao(this);	
		deleteDb = new BodyHealthDao(this);
		
		initViews();
		
		loadInitialState();
	}
	
	@Override
	public void onDestroy() {      
		super.onDestroy();    
 	   
		// Pairs with tracker.start in onCreate.
		tracker.stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		
			// The bundle is rewritten first so the next screen gets the current values and spinner
			// position.
			saveStateToBundle();
			
			// databundle 1 only finishes; any other value starts CalcResult with the bundle and
			// then finishes.
			if (databundle == 1) {
				finish();
			} else {
				Intent i = new Intent(HistActivity.this, CalcResult.class);
				i.putExtras(bmiDataBundle);
				startActivityIfNeeded(i, 0);
				finish();
			}
			// Returning true consumes the Back key so the default handling does not also run.
			return true;
		}
		// Keys other than Back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Spinner and count state go to the activity's own preferences, which
		// onConfigurationChanged reads back; any exception is ignored so pausing carries on.
		try {
			SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
			
			editor.putInt("NAMESRETRIEVED", numNames);
			editor.putInt("DATESRETRIEVED", numDates);
			editor.putString("CHANGEDNAME", changedName);
			editor.putInt("CHANGEDNAMEPOS", changedNamePos);
			editor.putString("HISTDATE", histDate);
			editor.putString("HISTNAME", histName);
			editor.putInt("CHANGEDDATEPOS", changedDatePos);
			editor.putInt("SPINNAMEPOS", spinNamePos);			
			
			editor.commit();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle state) {
		
		super.onRestoreInstanceState(state);
		if (state != null) {
			
			// Keys mirror onSaveInstanceState, not bundleKeys; missing keys read as 0, false or
			// null.
			dbRowId = state.getLong("ROWID");
			dbDate = state.getInt("DBDATE");
			
			userName = state.getString("USERNAME");
			age = state.getInt("AGE");
			genderFlg = state.getInt("GENDER");
			formatFlg = state.getInt("FORMAT");		
			heightCmInput = state.getInt("HEIGHTCM");		
			weightKgInput = state.getInt("WEIGHTKG");
			waistCmInput = state.getInt("WAISTCM");
			wristCmInput = state.getInt("WRISTCM");
			neckCmInput = state.getInt("NECKCM");
			hipCmInput = state.getInt("HIPSCM");
			weightStones = state.getInt("STONES");
			weightPounds = state.getInt("POUNDS");
			heightFeet = state.getInt("HFEET");
			heightIns = state.getInt("HEIGHTINS");
			lbsPounds = state.getInt("USAWLBS");
		    lbsHeightIns = state.getInt("USAHINS");					
			waistIns = state.getInt("WAISTINS");
			wristIns = state.getInt("WRISTINS");
			neckIns = state.getInt("NECKINS");
			hipIns = state.getInt("HIPINS");
			activity = state.getInt("ACTIVITY");
			bmrSummary = state.getString("BMR");
			dbBmiFactorMetric = state.getString("BMI");
			dbBfpBodyFat = state.getString("BFP");
			calorieSummary = state.getString("CALORIES");
			bundleBmiStatus = state.getInt("BMISTATUS");
			bundleBfpStatus = state.getInt("BFPSTATUS");
			dbDate = state.getInt("DBDATE");
			databundle = state.getInt("DATABUNDLE");
			bundleChanged = state.getBoolean("BUNDLECHANGED");		
			newUser = state.getBoolean("NEWUSER");			
		}		
	}
	
	@Override
	public void onResume() {		 
		super.onResume();
		
		// Focus goes to the BMI difference text each time the screen resumes, and the page view is
		// reported to the tracker.
		bmiDiffText.setFocusableInTouchMode(true);
		bmiDiffText.requestFocus();
		tracker.trackPageView("/History Activity Screen");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		// Saves the bundle-derived values under their own key names, which onRestoreInstanceState
		// reads back.
		outState.putLong("ROWID", dbRowId);
		outState.putString("USERNAME", userName);
		outState.putInt("AGE", age);
		outState.putInt("GENDER", genderFlg);
		outState.putInt("FORMAT", formatFlg);		
		outState.putInt("HEIGHTCM", heightCmInput);
		outState.putInt("WEIGHTKG", weightKgInput);
		outState.putInt("WAISTCM", waistCmInput);
		outState.putInt("WRISTCM", wristCmInput);
		outState.putInt("NECKCM", neckCmInput);
		outState.putInt("HIPSCM", hipCmInput);
		outState.putInt("STONES", weightStones);
		outState.putInt("POUNDS", weightPounds);
		outState.putInt("HFEET", heightFeet);
		outState.putInt("HEIGHTINS", heightIns);
		outState.putInt("USAWLBS", lbsPounds);
		outState.putInt("USAHINS", lbsHeightIns);	
		outState.putInt("WAISTINS", waistIns);
		outState.putInt("WRISTINS", wristIns);
		outState.putInt("NECKINS", neckIns);
		outState.putInt("HIPINS", hipIns);
		outState.putString("BMR", bmrSummary);
		outState.putString("BMI", dbBmiFactorMetric);
		outState.putString("BFP", dbBfpBodyFat);
		outState.putInt("ACTIVITY", activity);
		outState.putString("CALORIES", calorieSummary);
		outState.putInt("BMISTATUS", bundleBmiStatus);
		outState.putInt("BFPSTATUS", bundleBfpStatus);
		outState.putInt("DBDATE", dbDate);
		outState.putInt("DATABUNDLE", databundle);		
		outState.putBoolean("BUNDLECHANGED", bundleChanged);
		outState.putBoolean("NEWUSER", newUser);
	}
}
