/*
 * Displays body mass index, body fat, lean and fat weight, basal metabolic rate and daily calories
 * for one person's measurements, which arrive as intent extras, and saves or updates that person's
 * record in the local database. onCreate picks a layout from the orientation, the screen size
 * class, the width and the density, then starts a DelayedStartTask on a new thread. bindViews
 * reads the extras into fields by BUNDLE_KEYS index, looks the name up, builds the dialogs and
 * computes each result through one shared FitnessCalculator. The three convertUnits methods redraw
 * the weights in metric, UK stones and pounds, or US pounds from the kilogram values already held.
 * saveOrUpdateRecord stores the results, while saveState and fillExtras pack the state back into
 * the bundle for onPause and the Back key.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

// Shows the calculated results for the entered measurements
public class CalcResult extends Activity implements TextToSpeech.OnInitListener {

	/**
	 * Created in onCreate with this activity as its init listener. onInit sets its language,
	 * onPause stops it, and onDestroy shuts it down and nulls it. speak dereferences it directly,
	 * so speech must only be requested while it is non-null.
	 */
	TextToSpeech tts = null;
	/**
	 * onInit sets this only for a new user whose message has not been spoken yet, and onPause
	 * clears it when it stops the engine.
	 */
	boolean speakPending = false;

	/**
	 * Captured when the activity object is constructed, so the date key built from it in bindViews
	 * is that day and not the day of a later save.
	 */
	Calendar calendar = Calendar.getInstance();

	// Locales supported for speech output
	public static final Locale GERMAN_SWITZERLAND = new Locale("de", "CH");
	/**
	 * onInit compares these country variants with Locale.equals, which matches language, country
	 * and variant together; a plain de default therefore matches Locale.GERMAN, not any of these.
	 */
	public static final Locale GERMAN_LIECHTENSTEIN = new Locale("de", "LI");
	public static final Locale GERMAN_AUSTRIA = new Locale("de", "AT");
	public static final Locale FRENCH_SWITZERLAND = new Locale("fr", "CH");	
	public static final Locale SPANISH_SPAIN = new Locale("es", "ES");
	public static final Locale SPANISH_US = new Locale("es", "US");
	public static final Locale FRENCH_MONACO = new Locale("fr", "MC");
	public static final Locale FRENCH_LUXEMBOURG = new Locale("fr", "LU");
	public static final Locale GERMAN_LUXEMBOURG = new Locale("de", "LU");
	public static final Locale GERMAN_BELGIUM = new Locale("de", "BE");
	public static final Locale FRENCH_BELGIUM = new Locale("fr", "BE");	
	/**
	 * dateKey is the eight-digit year, month and day text that bindViews builds, and dateNumber is
	 * its integer form. Both hold today's date only after bindViews has run.
	 */
	private String dateKey = null;
	private int dateNumber = 0;
	/**
	 * Date of the latest stored record for this name and unit system, or 0 when there is none.
	 * Comparing it with dateNumber decides between updating today's record and inserting a new
	 * one.
	 */
	private int savedDate = 0;
	/**
	 * Format stored with the name row, loaded in bindViews. saveOrUpdateRecord shows the format
	 * warning instead of saving when this differs from unitSystem.
	 */
	private int storedFormat = 0;
	
	private String yearText = null;
	private String  monthText = null;
	private String dayText = null;
	private int monthNumber = 0;
	private int dayNumber = 0;	
	/**
	 * Row id returned by the most recent database insert. A value of -1 marks a failed insert, and
	 * saveByFormat and saveOrUpdateRecord both test for it.
	 */
	private long lastRowId = 0;
	/**
	 * Read from the extras. When true, the save button is shown even for a name that is already
	 * stored.
	 */
	boolean bundleChanged = false;
	/**
	 * Static and package-visible, so its value is shared by every instance of this activity.
	 * saveOrUpdateRecord branches on it, and onPause clears it.
	 */
	static boolean duplicateNameShown = false;
	/**
	 * True while the person's name is not yet stored. saveOrUpdateRecord clears it after its
	 * insert attempt, and the Back key returns to Measurement only while it is true.
	 */
	boolean newUser = false;
	/**
	 * Becomes true only where dateNumber equals savedDate, and onPause clears it. It selects the
	 * update path in saveOrUpdateRecord.
	 */
	private boolean sameDateSaved = false;
	private boolean updateSucceeded = false;
	/**
	 * ttsInitialized turns true once onInit reports success. speak copies it into messageShown, so
	 * messageShown records whether something was spoken while the engine was ready.
	 */
	private boolean ttsInitialized = false;
	private boolean messageShown = false; 
	boolean nameSaved = false;
	/**
	 * Tells which speech button is showing: rotateSpeechButton animates speechOffButton while this
	 * is true and speechOnButton otherwise.
	 */
	boolean speechOffShown = true; 
	/**
	 * Selection flags read by rotateUnitButton. Metric starts selected, and the first true flag in
	 * the order US, UK, metric decides which button turns.
	 */
	boolean impUsSelected = false; 
	boolean impUkSelected = false; 
	boolean metricSelected = true; 
	
	protected boolean initialized = false;
	
	ImageButton imperialUsButton;
	ImageButton imperialUkButton;
	ImageButton metricButton;
	ImageButton saveButton;
	ImageButton speechOnButton = null;
	ImageButton speechOffButton = null;
	ViewFlipper flipper;
	private ImageButton previousButton= null;
	private ImageButton nextButton= null;
	private ImageButton radio1Button= null;
	private ImageButton radio2Button= null;
	private ImageButton radio3Button= null;
	private ImageButton radio4Button= null;
	private ImageButton radio5Button= null;
	/**
	 * All five result rows share one focus listener. The touch fields below are invisible overlays
	 * that all send their touches to the single touch listener.
	 */
	LinearLayout result1Row = null;
	LinearLayout result2Row = null;
	LinearLayout result3Row = null;
	LinearLayout result4Row = null;
	LinearLayout result5Row = null;
	private ImageButton mainBackButton = null;
	private TextView bmiResultView = null;
	private TextView bmiStatusView = null;
	private TextView bfpResultView = null;
	private TextView bfpWeightView = null;
	private TextView bfpStatusView = null;
	private TextView leanWeightView = null;
	private TextView currentWeightView = null;
	private TextView bmrView = null;
	private TextView dailyCaloriesView = null;
	private TextView bmiPercentView = null;
	private TextView guideTextView = null;
	RelativeLayout bmiTouchField = null;
	RelativeLayout bfpTouchField = null;
	RelativeLayout weightTouchField = null;
	RelativeLayout caloriesTouchField = null;
	RelativeLayout historyTouchField = null;
	/**
	 * Display width in pixels. onCreate and onConfigurationChanged refresh it before
	 * selectLayoutForOrientation compares it with the 480, 600, 800, 900 and 1200 px thresholds.
	 */
	private int screenWidthPx = 0; 
	
	// Dialogs
	AlertDialog.Builder formatWarningBuilder; 
	AlertDialog.Builder duplicateNameBuilder; 
	AlertDialog.Builder bmiAlert1Builder; 
	AlertDialog.Builder bmiAlert2Builder; 
	AlertDialog.Builder bmiAlert3Builder;
	AlertDialog.Builder bmiAlert4Builder; 
	AlertDialog.Builder bmiAlert5Builder;
	AlertDialog.Builder bmiAlert6Builder;
	AlertDialog.Builder bmiAlert7Builder;
	
	/**
	 * bindViews builds each of these dialogs once. None can be cancelled, and each has only an OK
	 * button whose listener receives this activity.
	 */
	AlertDialog formatWarningDialog; 
	AlertDialog duplicateNameDialog; 
	AlertDialog bmiAlert1Dialog; 
	AlertDialog bmiAlert2Dialog; 
	AlertDialog bmiAlert3Dialog; 
	AlertDialog bmiAlert4Dialog; 
	AlertDialog bmiAlert5Dialog; 
	AlertDialog bmiAlert6Dialog; 
	AlertDialog bmiAlert7Dialog; 
	
	// String values
	String userName = null;
	private String genderName = null;
	/**
	 * gender chooses the body-fat band table in bindViews. A value of 0 uses bandForAge and 1 uses
	 * bandForAgeVariant. Any other value leaves bfpStatus as it came in the extras.
	 */
	private int gender = 0;
	private String formatName = null;
	/**
	 * bindViews reads these result texts from the extras and then overwrites most of them with
	 * fresh calculations. The recomputed texts are the ones that get saved and packed back by
	 * fillExtras.
	 */
	private String bmiText = null;
	private String idealBmiText = null;
	private String leanWeightText = null;
	private String bmrText = null;
	private String bfpWeightText = null;
	private String bodyFatText = null;
	private String currentStoneText = null;
	private String leanStoneText = null;
	private String leanPoundsText = null;
	private String leanImperialLbsText = null; // Use string to show leanKg as imperial lbs
	private String bfpStoneText = null;
	private String bfpPoundsText = null;
	private String bfpImperialLbsText = null; // Use string to show bfpWeightKg as imperial lbs
	private String currentPoundsText = null;
	private String currentLbsText = null;
	private String activityDescription = null;
	private String caloriesText = null;
	private String bmiFormatted = null;
	private String bmiStatusText = null;
	private String bfpStatusText = null;
	private String bmiDecimalsText = null;
	
	// Double values
	private Double leanWeightKg = 0.0;
	private Double bfpWeightKg = 0.0;
	private Double bodyFatPercent = 0.0;
	private Double activityLevel = 0.0;
	/**
	 * Parsed from computeBmiFactor's text. showStatusAlert splits it into three bands: under 0.75,
	 * from 0.75 to under 1, and 1 or more.
	 */
	private Double bmiRatio = 0.0;
	/**
	 * The digits after the first two characters of the BMI factor text, as an int. showStatusAlert
	 * compares this value with 20.
	 */
	private int bmiDecimal = 0;
	// Integer values
	int unitSystem=0;
	private int weightKg = 0;
	/**
	 * weightValue is the exact weight in kilograms and feeds every calculation. weightKg plus
	 * weightGramsRemainder is the integer form, which is combined into grams for metric saves.
	 */
	private double weightValue = 0.0;
	private int weightGrams = 0;
	private int weightGramsRemainder = 0;
	private int heightCm = 0;
	private int waistCm = 0;
	private int wristCm = 0;
	private int neckCm = 0;
	private int hipCm = 0;
	/**
	 * Holds age only when age is positive and 0 otherwise. The BMR and ideal-BMI calculations take
	 * this value rather than age.
	 */
	private int validAge = 0;
	/**
	 * Parsed from bmrText and passed to computeDailyCalories. It stays 0 when bmrText is empty.
	 */
	private int bmrInt = 0;
	private int age = 0;
	private int activityLevelIndex = 0;
	private int stones = 0;
	/**
	 * saveState rewrites stones and pounds. These copies keep the values as entered so it can tell
	 * an entry of whole stones from a rounded conversion.
	 */
	private int stonesOriginal = 0;
	private int pounds = 0;
	private int poundsOriginal = 0;
	private int usaWeightLb = 0;
	private int heightFt = 0;
	private int heightIn = 0;
	private int usaHeightIn = 0;
	private int waistIn = 0;
	private int wristIn = 0;
	private int neckIn = 0;
	private int hipIn = 0;
	/**
	 * Color ints chosen together with each status. They stay 0 until a band sets them.
	 */
	private int bmiColor = 0;
	private int bfpColor = 0;
	private int statusCode = 0;
	private int bfpStatus = 0;
	private int bmiStatus = 0;
	private long rowId = 0;
	/**
	 * A value of 3 makes bindViews call showStatusAlert. The Back key sets 2 or 4, and onPause and
	 * onSaveInstanceState set 4.
	 */
	int dataState=0;
	int spinnerPosition=0;
	private String bmiPercentLabel = null;
	private String bmiAlertText1 = null;
	private String bmiAlertText2 = null;
	private String bmiAlertText3 = null;
	private String bmiAlertText4 = null;
	private String bmiAlertText5 = null;
	private String bmiAlertText6 = null;
	private String bmiAlertText7 = null;
	
	// Speak
	String speechText = null;
	/**
	 * Restored from the instance state. bindViews checks it together with newUser and
	 * bundleChanged before showing the save button for an unknown name.
	 */
	boolean saved = false;
	/**
	 * Default speech text. It is used whenever no BMI alert text has been chosen.
	 */
	private String expectedResultText = null;
	
	// Highlight Result Spinner positions
	private int stonesSpinnerPos = 0;
	/**
	 * These spinner positions, and the changed flags above, pass from the incoming extras to
	 * fillExtras without being modified in this class.
	 */
	private int heightFtSpinnerPos = 0;
	private int heightInSpinnerPos = 0;
	private int waistSpinnerPos = 0;
	private int neckSpinnerPos = 0;
	private int hipSpinnerPos = 0;
	private int lbsGramsSpinnerPos = 0;
	private int wristSpinnerPos = 0;
	
	/**
	 * selectLayoutForOrientation sets these flags. bindViews reads the two tablet flags to size
	 * the guide text.
	 */
	protected boolean phonePortraitLayout = false;
	protected boolean sw600PortraitLayout = false;
	protected boolean tabletPortraitLayout = false;
	protected boolean phoneLandscapeLayout = false;
	protected boolean sw600LandscapeLayout = false;
	protected boolean tabletLandscapeLayout = false;
	
	// Indicate field has changed
	boolean stonesSpinnerChanged = false;
	boolean lbsGramsSpinnerChanged = false;
	boolean heightFtSpinnerChanged = false;
	boolean heightInSpinnerChanged = false;
	boolean waistSpinnerChanged = false;
	boolean neckSpinnerChanged = false;
	boolean wristSpinnerChanged = false;
	boolean hipSpinnerChanged = false;
	
	/**
	 * Static, so it is shared by every instance. onCreate and onConfigurationChanged refresh it
	 * before the layout choice reads densityDpi.
	 */
	public static DisplayMetrics displayMetrics = null;
	
	// Controller for Google Analytics processing
	com.google.android.apps.analytics.GoogleAnalyticsTracker analyticsTracker;
	
	/**
	 * bindViews replaces this with the intent's extras. fillExtras then writes into whichever
	 * bundle it holds, and the Back key forwards that bundle to Measurement.
	 */
	Bundle extras = new Bundle();
	Bundle stateBundle = new Bundle();
	
	/**
	 * Read and written by index in bindViews and fillExtras. Adding or removing a key
	 * shifts every later index, so both methods and the activity that fills the extras must change
	 * together.
	 */
	private static final String[] BUNDLE_KEYS = {
		"NAME","AGE","GENDER","GENDERFLG","FORMAT","FORMATFLG",
		"WEIGHTKG","HEIGHTCM", "WEIGHTST", "WEIGHTLB", "HEIGHTFT","HEIGHTIN","WAISTCM","WAISTIN",
		"WRISTCM","WRISTIN","NECKCM","NECKIN","HIPCM","HIPIN","STATUS",
		"USAWEIGHTLB","USAHEIGHTIN","BMRAMT", "METLBW", "DAILY",
		"ACTIVITY", "ACTLEVEL", "ACTDESC", "BMIAMT", "IDEALBMI", "BMISTAT",
		"BODYFAT","BFPSTATUS", "DBDATE", "ROWID", "SPINITEM", "DATABUNDLE", "BUNDLEFOUR", "NEWUSER", "SAVEDUSER",
		"GRAMMES", "DOUBLEWEIGHT", "WEIGHTGMS", "KGSTSPINNER","LBGMSPINNER","HEIGHTFTCMSPINNER",
		"HEIGHTINSPINNER", "WAISTSPINNER","NECKSPINNER", "WRISTSPINNER", "HIPSPINNER",
		"STKGSPINPOS", "LBSGMSSPINPOS", "HEIGHTFTCMSPINPOS",
		"HEIGHTINSPINPOS", "WAISTSPINPOS","NECKSPINPOS", "WRISTSPINPOS", "HIPSPINPOS"
	};
	
	// Column index of the stored format
	private int formatColumnIndex = 0;
	
	// Helper class for method calls
	CodeRangeLookup bodyFatClassifier = new CodeRangeLookup();
	/**
	 * The calculator holds one weight at a time. Each setWeightKg, setWeightAndAge or
	 * updateWeightParts call replaces what the following getters return, so each group of getters
	 * must directly follow its own setter.
	 */
	FitnessCalculator healthCalculator = new FitnessCalculator();
	/**
	 * Constructed with this activity at field initialization. Most methods here open it themselves
	 * and close it in finally. updateRecordIfExists relies on its caller having opened it.
	 */
	BodyHealthDao database = new BodyHealthDao(this);
	Resources resources;
	
	// Declare Listeners
	private View.OnFocusChangeListener focusListener = new ResultFocusListener(this);
	/**
	 * Each listener is built with this activity at field initialization, before onCreate runs.
	 */
	private View.OnTouchListener touchListener = new ResultTouchListener(this);
	private View.OnClickListener clickListener = new ResultClickListener(this);
	private View.OnClickListener radioClickListener = new ModeRadioClickListener(this);
	/**
	 * onCreate and onConfigurationChanged set this to the same Resources object as resources.
	 * bindViews reads the alert texts through it.
	 */
	Resources appResources = null;
	
	// Rotate the visible unit system button out of view
	static void rotateUnitButton(CalcResult result) {
		// The pivot comes from imperialUsButton's size whichever button turns, so the three unit
		// buttons are laid out at the same size.
		float centerX = result.imperialUsButton.getWidth() / 2.0F;
		float centerY = result.imperialUsButton.getHeight() / 2.0F;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0F, 90.0F, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The three flags are passed to the listener by value, so it sees the selection as it was
		// when the animation was built, not any later change.
		rotation.setAnimationListener(new ThreeImageAnimationListener(result.imperialUsButton, result.imperialUkButton,
			result.metricButton, result.impUsSelected, result.impUkSelected, result.metricSelected));
		
		// Only the first true flag in the order US, UK, metric starts the animation. With all
		// three flags false, nothing runs.
		if (result.impUsSelected) {
			result.imperialUsButton.startAnimation(rotation);
		}
		
		else if (result.impUkSelected) {
			result.imperialUkButton.startAnimation(rotation);
		}
		
		else if (result.metricSelected) {
			result.metricButton.startAnimation(rotation);
		}
	}
	
	// Rotate the visible speech button to the given angle
	static void rotateSpeechButton(CalcResult result, float toDegrees) {
		// The pivot is taken from speechOffButton for both speech buttons. The animation runs for
		// 250 ms and, with fill-after, holds its last frame.
		float centerX = result.speechOffButton.getWidth() / 2.0F;
		float centerY = result.speechOffButton.getHeight() / 2.0F;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0F, toDegrees, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// speechOffShown is copied into the listener when the animation is built.
		rotation.setAnimationListener(new TwoImageAnimationListener(result.speechOffShown, result.speechOffButton, result.speechOnButton));
		
		if (result.speechOffShown) {
			result.speechOffButton.startAnimation(rotation);
		}
		
		else {
			result.speechOnButton.startAnimation(rotation);
		}
	}
	
	// Slide in from the right
	static Animation inFromRightAnimation() {
		// With RELATIVE_TO_PARENT, 1.0 is one full parent width. The view starts one width to the
		// right and slides to its place over 500 ms, speeding up as it goes. Each call returns a
		// new instance.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
			Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
		animation.setDuration(500L);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	// Slide out to the left
	static Animation outToLeftAnimation() {
		// Moves from the view's place, at 0, to one parent width left, at -1.0, over 500 ms.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -1.0F,
			Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
		animation.setDuration(500L);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	// Slide in from the left
	static Animation inFromLeftAnimation() {
		// Mirror of inFromRightAnimation: the view starts one parent width to the left and ends in
		// place.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
			Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
		animation.setDuration(500L);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	// Slide out to the right
	static Animation outToRightAnimation() {
		// Mirror of outToLeftAnimation: the view moves from its place to one parent width right.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 1.0F,
			Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
		animation.setDuration(500L);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}
	
	/**
	 * Opens the database and runs the latest-record query that matches filter, 0 for EU, 1 for UK
	 * and 2 for US, as unitSystem uses them. It returns the date column of the first row, or 0
	 * when there is no cursor or no row. A filter outside 0 to 2 runs no query and returns 0.
	 */
	private int loadSavedDate(String name, int date, int filter) {
		Cursor c = null;
		int dateIndex = 0;
		int value = 0;
		
		try {
			database.open();
			
			switch (filter) {
				case 0:
					c = database.findLatestEuRecord(name, date);
					break;
					
				case 1:
					c = database.findLatestUkRecord(name, date);
					break;
					
				case 2:
					c = database.findLatestUsRecord(name, date);
					break;
			}
			
			if (c != null) {
				
				// The column is looked up by name rather than position, so the column order of the
				// query does not matter here.
				dateIndex = c.getColumnIndex("date");
				
				// Move to the first record in the Cursor
				if (c.moveToFirst()) {
					// Get date from this record
					value = c.getInt(dateIndex);
				}
			}
		}
		
		catch (IllegalStateException e) {
			// Returning from catch still runs the finally block, which closes a cursor that was
			// opened.
			return value;
		}
		
		finally {
			if (c != null) {
				c.deactivate();
				c.close();
				database.close();
			}
		}
		
		return value;
	}
	
	/**
	 * Returns source with the spans applied to the text between the first two markers, and both
	 * markers removed. Example with marker %% and text Tap %%here%% now: the first marker is at 4,
	 * so the span starts at 6; the second marker is found from 6, at 10; the spans cover 6 to 10.
	 * Deleting 10 to 12 and then 4 to 6 gives Tap here now, with here spanned. With fewer than two
	 * markers, source is returned unchanged.
	 */
	private static CharSequence applySpansBetweenMarkers(final CharSequence source, final String marker, final CharacterStyle... spans) {
		
		final int startMarkerPos = 0;
		final int endMarkerPos = 1;
		final int markerLength = marker.length();
		int[] spanPositions = new int[]
			{
				source.toString().indexOf(marker) + markerLength, source.toString().indexOf(marker, source.toString().indexOf(marker) + markerLength)
			};
		
		// A missing first marker still gives a start of marker length minus one, which is not
		// negative. The end test is therefore what rejects text with fewer than two markers.
		if (spanPositions[startMarkerPos] >= 0 && spanPositions[endMarkerPos] >= 0) {
			
			final SpannableStringBuilder spanBuilder = new SpannableStringBuilder(source);
			
			for (final CharacterStyle span : spans)
				spanBuilder.setSpan(span, spanPositions[startMarkerPos], spanPositions[endMarkerPos], 0);
			
			// The end marker is deleted first so the start positions are still valid for the
			// second delete. SpannableStringBuilder shifts the spans left as text before them is
			// removed.
			spanBuilder.delete(spanPositions[endMarkerPos], spanPositions[endMarkerPos] + markerLength);
			spanBuilder.delete(spanPositions[startMarkerPos] - markerLength, spanPositions[startMarkerPos]);
			
			return spanBuilder;
		}
		
		else
			return source;
	}
	
	/**
	 * Opens the database and inserts one full record in the layout of the given unit system,
	 * keeping the new row id in lastRowId. The finally block closes the database and reports the
	 * outcome: on -1 it shows the failure toast and finishes the activity, otherwise it shows the
	 * success toast. A filter outside 0 to 2 inserts nothing.
	 */
	private void saveByFormat(int filter) {
		
		try {
			database.open();
			int weightGramsVal = 0;
			
			switch (filter) {
				
				// Save the users details in metric format
				case 0:
					// Metric weight is saved as whole grams. For example, 72 kg with a remainder
					// of 450 g gives 72450.
					weightGramsVal = (weightKg * 1000) + weightGramsRemainder;
					lastRowId = database.insertPersonalEu(dateNumber, userName, age, gender, unitSystem, heightCm,	weightGramsVal, waistCm, wristCm, neckCm, hipCm, activityLevelIndex, bmrText, bmiText, bodyFatText, caloriesText, bmiStatus, bfpStatus);
					break;
					
				// Save the users details in UK imperial format
				case 1:
					// The UK record stores height as feet and inches and weight as stones and
					// pounds. The US record in case 2 stores height as total inches and weight as
					// total pounds.
					lastRowId = database.insertPersonalUk(dateNumber, userName, age, gender, unitSystem, heightFt, heightIn, stones, pounds, waistIn, wristIn, neckIn, hipIn, activityLevelIndex, bmrText, bmiText, bodyFatText, caloriesText, bmiStatus, bfpStatus);
					break;
					
				// Save the users details in USA imperial format
				case 2:
					lastRowId = database.insertPersonalUs(dateNumber, userName, age, gender, unitSystem, usaHeightIn, usaWeightLb, waistIn, wristIn, neckIn, hipIn, activityLevelIndex, bmrText, bmiText, bodyFatText, caloriesText, bmiStatus, bfpStatus);
					break;
			}
		}	
		
		catch (IllegalStateException e) {
		}
		
		finally {
			if (database != null) {
				database.close();
				if(lastRowId==-1){
					showSaveFailedToast();
					finish();
				}
				else {
					// Display message record has been saved	
					showPersonSavedToast();
				}
			}
		}
	}
	
	/**
	 * Does nothing when text is null. Text requested before onInit succeeds still goes to the
	 * engine, but it leaves messageShown false.
	 */
	final void speak(String text) {
		
		if (text != null) {
			// QUEUE_FLUSH makes new text cut off anything still being spoken.
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			messageShown = ttsInitialized;
		}
	}
	
	/**
	 * Expects the database to be open already. Deletes the name row and re-inserts it with the
	 * current date, gender, unit system and spinner position. When no row existed, updateSucceeded keeps
	 * its earlier value.
	 */
	private void updateRecordIfExists(String name) {
		// The deletion runs first, and its boolean result decides whether the name row is
		// re-inserted.
		boolean exists = database.deletePersonByName(name);
		
		// Re-insert the name if a record with this name exists
		if (exists) {
			lastRowId = database.insertPersonName(dateNumber,	userName, gender, unitSystem, spinnerPosition);
			
			// An insert that returns -1 did not write the row.
			if (lastRowId == -1) {
				updateSucceeded = false;
			}
			
			else {
				updateSucceeded	= true;
			}
		}
	}
	
	/**
	 * Returns the format column of the first row found for the name, or 0 when there is no cursor
	 * or no row. It also stores the column index in the field formatColumnIndex.
	 */
	private int loadFormatByName(String name) {
		Cursor c = null;
		int formatChoice = 0;
		
		try {
			// Open the database connection
			database.open();
			c = database.findFormatByName(name);
			
			if (c != null) {
				
				formatColumnIndex = c.getColumnIndexOrThrow("format");
				
				// Move to the first record in the Cursor
				if (c.moveToFirst()) {
					// Get the stored format value
					formatChoice = c.getInt(formatColumnIndex);
				}
			}
		}	
		
		catch (IllegalStateException e) {
			return formatChoice;
		}
		
		finally {
			if (c != null) {
				c.deactivate();
				c.close();
				database.close();
			}
		}
		
		return formatChoice;
	}
	
	/**
	 * Chooses the content view from the orientation, the size class, screenWidthPx and densityDpi,
	 * and flags which layout family is in use. configuration, displayMetrics and screenWidthPx
	 * must be refreshed first, as onCreate and onConfigurationChanged do. Size classes are tested
	 * before widths, so a normal-size screen 720 px wide still gets the phone layout.
	 */
	private void selectLayoutForOrientation() {
		// Check orientation and screen size and apply the matching layout
		if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			
			// In portrait, a small or normal size class, or a width under 480 px, gets the phone
			// layout.
			if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
				|| (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL || screenWidthPx < 480) {
				setContentView(R.layout.resultflipper);
				phonePortraitLayout = true;
			}
			
			else if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
				|| screenWidthPx >= 480 && screenWidthPx < 600) {
				// Any density other than these four shares the h800 layout of high and extra-high.
				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
					// At low density a large portrait screen reuses the xlarge layout. A large
					// screen at high density, for example, takes the h800 layout.
					setContentView(R.layout.resultflipper_xlarge);
				}
				
				else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					setContentView(R.layout.resultflipper_large_medium);
				}
				
				else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					setContentView(R.layout.resultflipper_h800);
				}
				
				else {
					setContentView(R.layout.resultflipper_h800);
				}
				sw600PortraitLayout = true;
			}
			
			else if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
				|| screenWidthPx >= 600 && screenWidthPx < 800) {
				// This flag is set before the density check. The density then picks wsvga for
				// medium, sw600 for high and h640 for extra high.
				tabletPortraitLayout = true;
				
				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					setContentView(R.layout.resultflipper_wsvga);
				}
				
				else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					setContentView(R.layout.resultflipper_sw600);
				}
				
				else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					setContentView(R.layout.resultflipper_h640);
				}
			}
			
			else if (screenWidthPx >= 800) {
				// A width of 800 px or more reaches this branch only when the size class is none
				// of small, normal, large or xlarge.
				setContentView(R.layout.resultflipper_xlarge);
				tabletPortraitLayout = true;
			}
		}
		
		else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			// The landscape thresholds are wider: a small or normal size class, or any width under
			// 600 px, gets the phone landscape layout.
			if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL 
				|| (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL || screenWidthPx < 600) {
				setContentView(R.layout.resultflipper_land);
				phoneLandscapeLayout = true;
			}
			
			else if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
				|| screenWidthPx >= 600 && screenWidthPx < 900) {
				// Low and medium density share the large landscape layout. High and extra high
				// share the wvga800 layout.
				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
					setContentView(R.layout.resultflipper_large_land);
				}
				
				else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					setContentView(R.layout.resultflipper_large_land);
				}
				
				else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					setContentView(R.layout.resultflipper_wvga800_xhigh);
				}
				
				else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					setContentView(R.layout.resultflipper_wvga800_xhigh);
				}
				sw600LandscapeLayout = true;
			}
			
			else {
				
				// Below 1200 px, medium density gets wsvga. At 1200 px or more it gets xlarge_land
				// like every density other than extra high. Extra high gets h640_land at either
				// width.
				if (screenWidthPx < 1200) {
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.resultflipper_wsvga);
					}
					
					else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.resultflipper_xlarge_land);
					}
					
					else if (displayMetrics.densityDpi != DisplayMetrics.DENSITY_XHIGH) {
						setContentView(R.layout.resultflipper_xlarge_land);
					}
					
					else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
						setContentView(R.layout.resultflipper_h640_land);
					}
				}
				
				else if (screenWidthPx >= 1200) {
					
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.resultflipper_xlarge_land);
					}
					
					else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.resultflipper_xlarge_land);
					}
					
					else if (displayMetrics.densityDpi != DisplayMetrics.DENSITY_XHIGH) {
						setContentView(R.layout.resultflipper_xlarge_land);
					}
					
					else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
						setContentView(R.layout.resultflipper_h640_land);
					}
				}
				
				// Every landscape screen that is neither phone-sized nor large-sized is flagged as
				// a tablet.
				tabletLandscapeLayout = true;
			}
		}
	}
	
	/**
	 * Each of these toasts joins a localized message and the user name with one space and shows it
	 * for the long duration.
	 */
	private void showSavedToast() {
		Toast.makeText(this, resources.getString(R.string.toastdetailssaved) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	private void showSaveFailedToast() {
		Toast.makeText(this, resources.getString(R.string.toastsavefailed) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	private void showPersonSavedToast() {
		Toast.makeText(this, resources.getString(R.string.toastperssuccess) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	private void showUpdateSuccessToast() {
		Toast.makeText(this, resources.getString(R.string.toastupdatesuccess) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	private void showUpdateFailedToast() {
		Toast.makeText(this, resources.getString(R.string.toastupdatefailed) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	//Method to bind views to code.
	public final void bindViews()
	{
		
		// Must run after setContentView, because every lookup here reads the current layout. In
		// order, it wires the views, builds the date key, reads the extras, checks the name in the
		// database, builds the dialogs and computes each result. Each result is computed in its
		// own try block, so a NumberFormatException in one leaves the others displayed.
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		
		previousButton = (ImageButton)findViewById(R.id.Button01);
		nextButton = (ImageButton)findViewById(R.id.Button02);
		
		previousButton.setOnClickListener(new NextFlipClickListener(this));
		nextButton.setOnClickListener(new PreviousFlipClickListener(this));
		
		// Strings to be converted to speech
		String toLittleText = resources.getString(R.string.toolittle);
		String healthyText = resources.getString(R.string.healthy);
		String overweightText = resources.getString(R.string.overweight);
		String obese1Text = resources.getString(R.string.obese1);
		String obese2Text = resources.getString(R.string.obese2);
		
		String viewSelectedText = resources.getString(R.string.viewselected);
		
		// Format warning
		String diffFormatText = resources.getString(R.string.toastdiffFormat);
		
		// Duplicate Name warning
		String duplicateNameText = resources.getString(R.string.duplicatename);
		
		// BMI alert messages
		bmiAlertText1 = appResources.getString(R.string.bmialert1);
		bmiAlertText2 = appResources.getString(R.string.bmialert2);
		bmiAlertText3 = appResources.getString(R.string.bmialert3);
		bmiAlertText4 = appResources.getString(R.string.bmialert4);
		bmiAlertText5 = appResources.getString(R.string.bmialert5);
		bmiAlertText6 = appResources.getString(R.string.bmialert6);
		bmiAlertText7 = appResources.getString(R.string.bmialert7);
		expectedResultText = appResources.getString(R.string.expectedres);

		bmiPercentLabel = getResources().getString(R.string.bmipercent2).toString();
		String statusLabel = getResources().getString(R.string.status).toString();
		String leanWeightLabel = getResources().getString(R.string.leanweight).toString();
		String currentWeightLabel = getResources().getString(R.string.currweight).toString();
		String bfpWeightLabel = getResources().getString(R.string.bfpweight).toString();
		String bfpPercentLabel = getResources().getString(R.string.bfpperc).toString();                
		String bfpStatusLabel = getResources().getString(R.string.status).toString();
		
		result1Row = (LinearLayout)findViewById(R.id.result01);
		result1Row.setOnFocusChangeListener(focusListener);
		
		result2Row = (LinearLayout)findViewById(R.id.result02);
		result2Row.setOnFocusChangeListener(focusListener);
		
		result3Row = (LinearLayout)findViewById(R.id.result03);
		result3Row.setOnFocusChangeListener(focusListener);
		
		result4Row = (LinearLayout)findViewById(R.id.result04);
		result4Row.setOnFocusChangeListener(focusListener);
		
		result5Row = (LinearLayout)findViewById(R.id.result05);
		result5Row.setOnFocusChangeListener(focusListener);
		
		bmiResultView = (TextView)findViewById(R.id.bmiResult);
		bmiStatusView = (TextView)findViewById(R.id.bmiStatus);
		bmiPercentView =(TextView)findViewById(R.id.bmiPercent);
		bfpResultView = (TextView)findViewById(R.id.bfpResult);
		bfpWeightView = (TextView)findViewById(R.id.bfpweight);
		bfpStatusView = (TextView)findViewById(R.id.bfpstatus);
		leanWeightView = (TextView)findViewById(R.id.leanbw);
		currentWeightView = (TextView)findViewById(R.id.currbw);
		dailyCaloriesView = (TextView)findViewById(R.id.dcrResult);
		bmrView = (TextView)findViewById(R.id.bmrResult);
		saveButton = (ImageButton)findViewById(R.id.saveButton);
		saveButton.setOnClickListener(clickListener);
		// The save button starts hidden. The name checks further down decide whether it becomes
		// visible.
		saveButton.setVisibility(View.GONE);
		
		// Invisible views to capture OnTouchEvent
		bmiTouchField = (RelativeLayout)findViewById(R.id.bmi_touch_field);
		bmiTouchField.setOnTouchListener(touchListener);
		
		bfpTouchField = (RelativeLayout)findViewById(R.id.bfp_touch_field);
		bfpTouchField.setOnTouchListener(touchListener);
		
		weightTouchField = (RelativeLayout)findViewById(R.id.weight_touch_field);
		weightTouchField.setOnTouchListener(touchListener);
		
		caloriesTouchField = (RelativeLayout)findViewById(R.id.calories_touch_field);
		caloriesTouchField.setOnTouchListener(touchListener);
		
		historyTouchField = (RelativeLayout)findViewById(R.id.history_touch_field);
		historyTouchField.setOnTouchListener(touchListener);
		
		// Toggle buttons in Menu Bar
		speechOnButton = (ImageButton)findViewById(R.id.speech_on_short);
		speechOnButton.setOnClickListener(clickListener);
		speechOnButton.setVisibility(View.GONE);
		speechOffButton = (ImageButton)findViewById(R.id.speech_off_short);
		speechOffButton.setOnClickListener(clickListener);
		
		mainBackButton = (ImageButton)findViewById(R.id.mainbackbtn);
		mainBackButton.setOnClickListener(clickListener);
		
		// Radio buttons
		radio1Button = (ImageButton) findViewById(R.id.radio1);
		radio1Button.setOnClickListener(radioClickListener);
	
		radio2Button = (ImageButton) findViewById(R.id.radio2);
		radio2Button.setOnClickListener(radioClickListener);
		
		radio3Button = (ImageButton) findViewById(R.id.radio3);
		radio3Button.setOnClickListener(radioClickListener);
		
		radio4Button = (ImageButton) findViewById(R.id.radio4);
		radio4Button.setOnClickListener(radioClickListener);
		
		radio5Button = (ImageButton) findViewById(R.id.radio5);
		radio5Button.setOnClickListener(radioClickListener);
		
		guideTextView = (TextView)findViewById(R.id.resultguidetext);
		
		// Color and underline the text between the %% markers
		CharSequence modifiedGuidetext = applySpansBetweenMarkers(guideTextView.getText(), "%%", new ForegroundColorSpan(0xFF4444FF), new UnderlineSpan());
		// The phrase between the two %% markers in the guide text is shown in blue and underlined.
		// Text without two markers is shown as it is.
		guideTextView.setText(modifiedGuidetext);
		
		// On tablets the guide text is size 25 at medium density and 20 at high or extra high.
		// Other densities keep the layout's size.
		if (tabletPortraitLayout || tabletLandscapeLayout) {

			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
				guideTextView.setTextSize(25F);
			}
				
			else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH || displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				guideTextView.setTextSize(20F);
			}
		}
		
		guideTextView.setVisibility(View.VISIBLE);
		
		// Get the current date.
		yearText = Integer.toString(calendar.get(Calendar.YEAR));
		// Calendar.MONTH counts from zero, hence the +1.
		monthNumber = calendar.get(Calendar.MONTH)+1;
		dayNumber = calendar.get(Calendar.DATE);
		
		// Add a zero to numbers less than ten to ensure correct alphabetical sort order.
		if( monthNumber<10 ) {
			monthText = "0" + Integer.toString(monthNumber);
		} else {
			monthText = Integer.toString(monthNumber);
		}
		
		// Zero padding keeps the key eight digits long, year then month then day. Month 3 and day
		// 7 become 03 and 07, so the integer orders the same way the dates do.
		if( dayNumber<10) {
			dayText = "0" + Integer.toString(dayNumber);
		} else {
			dayText = Integer.toString(dayNumber);
		}
		
		// The integer form is compared with the stored date from loadSavedDate, both here and in
		// saveOrUpdateRecord.
		dateKey = yearText + monthText + dayText;
		// Make an integer from the date key.
		dateNumber = Integer.parseInt(dateKey);
		
		//Receive the values from Measurement Activity.
		extras= getIntent().getExtras();
		
		// Each value is read at its BUNDLE_KEYS index, so this list must stay in step with
		// fillExtras.
		if (extras != null) {
			
			//Set the strings.
			userName= extras.getString(BUNDLE_KEYS[0]);
			age = extras.getInt(BUNDLE_KEYS[1]);
			genderName = extras.getString(BUNDLE_KEYS[2]);
			gender = extras.getInt(BUNDLE_KEYS[3]);
			formatName = extras.getString(BUNDLE_KEYS[4]);
			unitSystem = extras.getInt(BUNDLE_KEYS[5]);

			// Retrieve the calculator values from the extras bundle.
			weightKg = extras.getInt(BUNDLE_KEYS[6]);
			heightCm =extras.getInt(BUNDLE_KEYS[7]);
			stones = extras.getInt(BUNDLE_KEYS[8]);
			// The entered values are kept so saveState can tell a whole-stone entry from
			// a rounded one.
			stonesOriginal = stones;
			pounds =extras.getInt(BUNDLE_KEYS[9]);
			poundsOriginal = pounds;
			heightFt = extras.getInt(BUNDLE_KEYS[10]);
			heightIn = extras.getInt(BUNDLE_KEYS[11]);
			waistCm = extras.getInt(BUNDLE_KEYS[12]);
			waistIn = extras.getInt(BUNDLE_KEYS[13]);
			wristCm = extras.getInt(BUNDLE_KEYS[14]);
			wristIn = extras.getInt(BUNDLE_KEYS[15]);
			neckCm = extras.getInt(BUNDLE_KEYS[16]);
			neckIn = extras.getInt(BUNDLE_KEYS[17]);
			hipCm = extras.getInt(BUNDLE_KEYS[18]);
			hipIn = extras.getInt(BUNDLE_KEYS[19]);
			statusCode = extras.getInt(BUNDLE_KEYS[20]);
			usaWeightLb = extras.getInt(BUNDLE_KEYS[21]);
			usaHeightIn = extras.getInt(BUNDLE_KEYS[22]);
			
			bmrText = extras.getString(BUNDLE_KEYS[23]);
			leanWeightText = extras.getString(BUNDLE_KEYS[24]);
			caloriesText = extras.getString(BUNDLE_KEYS[25]);
			activityLevelIndex = extras.getInt(BUNDLE_KEYS[26]); 
			activityLevel = extras.getDouble(BUNDLE_KEYS[27]);
			activityDescription = extras.getString(BUNDLE_KEYS[28]);
			bmiText = extras.getString(BUNDLE_KEYS[29]);
			idealBmiText = extras.getString(BUNDLE_KEYS[30]);
			bmiStatus = extras.getInt(BUNDLE_KEYS[31]);
			bodyFatText = extras.getString(BUNDLE_KEYS[32]);
			bfpStatus = extras.getInt(BUNDLE_KEYS[33]);
			// Index 34 is skipped both here and in fillExtras, so the two lists stay aligned.
			rowId = extras.getLong(BUNDLE_KEYS[35]);
			spinnerPosition = extras.getInt(BUNDLE_KEYS[36]);
			dataState = extras.getInt(BUNDLE_KEYS[37]);
			bundleChanged = extras.getBoolean(BUNDLE_KEYS[38]);
			newUser = extras.getBoolean(BUNDLE_KEYS[39]);
			nameSaved = extras.getBoolean(BUNDLE_KEYS[40]);
			
			weightGrams = extras.getInt(BUNDLE_KEYS[41]);
			weightValue =extras.getDouble(BUNDLE_KEYS[42]);

			weightGramsRemainder = extras.getInt(BUNDLE_KEYS[43]);
			
			stonesSpinnerChanged = extras.getBoolean(BUNDLE_KEYS[44]);
			lbsGramsSpinnerChanged = extras.getBoolean(BUNDLE_KEYS[45]);
			heightFtSpinnerChanged = extras.getBoolean(BUNDLE_KEYS[46]);
			heightInSpinnerChanged = extras.getBoolean(BUNDLE_KEYS[47]);
			waistSpinnerChanged = extras.getBoolean(BUNDLE_KEYS[48]);
			neckSpinnerChanged = extras.getBoolean(BUNDLE_KEYS[49]);
			wristSpinnerChanged = extras.getBoolean(BUNDLE_KEYS[50]);
			hipSpinnerChanged = extras.getBoolean(BUNDLE_KEYS[51]);
			
			stonesSpinnerPos = extras.getInt(BUNDLE_KEYS[52]);
			lbsGramsSpinnerPos = extras.getInt(BUNDLE_KEYS[53]);
			heightFtSpinnerPos = extras.getInt(BUNDLE_KEYS[54]);
			heightInSpinnerPos = extras.getInt(BUNDLE_KEYS[55]);
			waistSpinnerPos = extras.getInt(BUNDLE_KEYS[56]);
			neckSpinnerPos = extras.getInt(BUNDLE_KEYS[57]);
			wristSpinnerPos = extras.getInt(BUNDLE_KEYS[58]);
			hipSpinnerPos = extras.getInt(BUNDLE_KEYS[59]);
			
			// A zero or negative age reaches the calculations as 0 through validAge.
			if (age>0) {
				validAge = age;
			}

			// Get the saved format for the name
			boolean nameExists = loadFormatForName(userName);
			
			// Name does not exist
			if (!nameExists) {
				
				// New user
				if (newUser && !saved || bundleChanged && !saved) {
					// Highlight the save button to save user details
					saveButton.setVisibility(View.VISIBLE);
				}
			}
			
			// Name exists
			else if (nameExists == true) {
				
				// User may have made a change
				if (bundleChanged) {
					// Highlight the save button to save user details
					saveButton.setVisibility(View.VISIBLE);
				}
				
				else {
					// A known name with no changes keeps the button's space in the layout but
					// hides the button.
					saveButton.setVisibility(View.INVISIBLE);
				}
				
				// Load the date last saved for this name and unit system (if any)
				savedDate = loadSavedDate(userName, dateNumber, unitSystem);
				
				// A record with this date has been saved
				if (dateNumber == savedDate) {
					// A record for today already exists, so a later save updates it instead of
					// inserting a second one.
					sameDateSaved = true;
				}
				
				// Get the stored format for this name
				storedFormat = loadFormatByName(userName);
			}
			
			// Buttons to set the measurement system for viewing
			imperialUsButton = (ImageButton)findViewById(R.id.imp_us);
			imperialUsButton.setOnClickListener(clickListener);
			
			imperialUkButton = (ImageButton)findViewById(R.id.imp_uk);
			imperialUkButton.setOnClickListener(clickListener);
			
			metricButton = (ImageButton)findViewById(R.id.metric);
			metricButton.setOnClickListener(clickListener);
			
			// Show the button associated with the unit system that has been used.
			switch (unitSystem) {
				// unitSystem may already hold the stored format set by loadFormatForName. For 0, 1
				// or 2 exactly one of the three buttons is visible. Any other value leaves all
				// three as the layout defines them.
				case 0:
					imperialUkButton.setVisibility(View.GONE);
					metricButton.setVisibility(View.GONE);
					imperialUsButton.setVisibility(View.VISIBLE);
					break;
					
				case 1:
					imperialUsButton.setVisibility(View.GONE);
					imperialUkButton.setVisibility(View.GONE);
					metricButton.setVisibility(View.VISIBLE);
					break;
					
				case 2:
					imperialUsButton.setVisibility(View.GONE);
					metricButton.setVisibility(View.GONE);
					imperialUkButton.setVisibility(View.VISIBLE);
					break;
			}
			
			// Warning message for changing format
			formatWarningBuilder = new AlertDialog.Builder(this);
			// OK is the only way out of each of these dialogs, because none of them can be
			// cancelled.
			formatWarningBuilder.setInverseBackgroundForced(true);
			formatWarningBuilder.setMessage(diffFormatText + "\n" + viewSelectedText);
			formatWarningBuilder.setCancelable(false);
			formatWarningBuilder.setPositiveButton("OK", 
				new DisableSaveDialogListener(this));
			// Created once here. saveOrUpdateRecord shows it when the stored format differs from
			// unitSystem.
			formatWarningDialog = formatWarningBuilder.create();
			
			// Duplicate Name
			duplicateNameBuilder = new AlertDialog.Builder(this);
			duplicateNameBuilder.setMessage(duplicateNameText);
			duplicateNameBuilder.setCancelable(false);
			duplicateNameBuilder.setPositiveButton("OK", 
				new DuplicateNameOkListener(this));
			duplicateNameDialog = duplicateNameBuilder.create();
			
			// BMI alerts
			bmiAlert1Builder = new AlertDialog.Builder(this);
			bmiAlert1Builder.setInverseBackgroundForced(true);
			bmiAlert1Builder.setMessage(bmiAlertText1);
			bmiAlert1Builder.setCancelable(false);
			bmiAlert1Builder.setPositiveButton("OK", 
				new BmiAlertOneOkListener(this));
			bmiAlert1Dialog = bmiAlert1Builder.create();
			
			bmiAlert2Builder = new AlertDialog.Builder(this);
			bmiAlert2Builder.setInverseBackgroundForced(true);
			bmiAlert2Builder.setMessage(bmiAlertText2);
			bmiAlert2Builder.setCancelable(false);
			bmiAlert2Builder.setPositiveButton("OK", 
				new BmiAlertTwoOkListener(this));
			bmiAlert2Dialog = bmiAlert2Builder.create();
			
			bmiAlert3Builder = new AlertDialog.Builder(this);
			bmiAlert3Builder.setInverseBackgroundForced(true);
			bmiAlert3Builder.setMessage(bmiAlertText3);
			bmiAlert3Builder.setCancelable(false);
			bmiAlert3Builder.setPositiveButton("OK", 
				new BmiAlertThreeOkListener(this));
			bmiAlert3Dialog = bmiAlert3Builder.create();
			
			bmiAlert4Builder = new AlertDialog.Builder(this);
			bmiAlert4Builder.setInverseBackgroundForced(true);
			bmiAlert4Builder.setMessage(bmiAlertText4);
			bmiAlert4Builder.setCancelable(false);
			bmiAlert4Builder.setPositiveButton("OK", 
				new CalcResultCancelListener(this));
			bmiAlert4Dialog = bmiAlert4Builder.create();
			
			bmiAlert5Builder = new AlertDialog.Builder(this);
			bmiAlert5Builder.setInverseBackgroundForced(true);
			bmiAlert5Builder.setMessage(bmiAlertText5);
			bmiAlert5Builder.setCancelable(false);
			bmiAlert5Builder.setPositiveButton("OK", 
				new CalcResultExitListener(this));
			bmiAlert5Dialog = bmiAlert5Builder.create();
			
			bmiAlert6Builder = new AlertDialog.Builder(this);
			bmiAlert6Builder.setInverseBackgroundForced(true);
			bmiAlert6Builder.setMessage(bmiAlertText6);
			bmiAlert6Builder.setCancelable(false);
			bmiAlert6Builder.setPositiveButton("OK", 
				new CalcResultDismissListener(this));
			bmiAlert6Dialog = bmiAlert6Builder.create();
			
			bmiAlert7Builder = new AlertDialog.Builder(this);
			bmiAlert7Builder.setInverseBackgroundForced(true);
			bmiAlert7Builder.setMessage(bmiAlertText7);
			bmiAlert7Builder.setCancelable(false);
			bmiAlert7Builder.setPositiveButton("OK", 
				new CancelDialogListener(this));
			bmiAlert7Dialog = bmiAlert7Builder.create();
			
			// bmi stays 0.0 if the BMI text fails to parse. computeBmiFactor further down then
			// works from 0.0.
			double bmi = 0.0;
			
			try {
				
				// Compute body mass index in metric units.
				bmiText = healthCalculator.computeBmi(weightValue,heightCm);
				
				// computeBmi receives the exact double weight, not the rounded kilograms.
				String bmiValueText;
				
				// Insert a decimal point
				if (bmiText.length() < 4) {
					// The character after the leading digits is replaced with a dot before
					// parsing. A four-character text such as 24,7 becomes 24.7. Three characters
					// keep one leading digit, and five or more keep three.
					bmiValueText = bmiText.substring(0, 1) + "." + bmiText.substring(2);
				}
				
				// Add decimal point
				else if (bmiText.length() < 5) {
					bmiValueText = bmiText.substring(0, 2) + "." + bmiText.substring(3);
				}
				
				// Set string to bmi value with a decimal format of xx.x
				else {
					bmiValueText = bmiText.substring(0, 3) + "." + bmiText.substring(4);
				}
				
				// If parsing fails, the catch below skips the status bands, so bmiStatus keeps its
				// value from the extras.
				bmi = Double.parseDouble(bmiValueText.toString());
				
				// BMI status test and string assignment ranges for low weight,healthy weight, overweight, obese class I, II and III.
				Resources resources = this.getResources();
				String underweightBmiStatus = resources.getString(R.string.underweight);
				String healthyBmiStatus = resources.getString(R.string.normal);
				String overweightBmiStatus = resources.getString(R.string.overweight);
				String obeseClass1BmiStatus = resources.getString(R.string.obese1);
				String obeseClass2BmiStatus = resources.getString(R.string.obese2);
				String obeseClass3BmiStatus = resources.getString(R.string.eobese);
				
				
				// Underweight
				if (bmi < 18.5) {
					// The bands overlap at their edges and the first match wins. 18.4 is
					// underweight, 24.9 is overweight, 30.0 is obese class 1, 35.5 is still class
					// 1, 39.5 is class 2 and 40 is class 3.
					bmiStatus = 0;
					bmiColor = resources.getColor(R.color.skyblue);
					bmiStatusText = underweightBmiStatus;
				}
				
				// Normal
				else if (bmi > 18.4 && bmi < 24.9) {
					bmiColor = resources.getColor(R.color.greenTwo);
					bmiStatus = 1;
					bmiStatusText = healthyBmiStatus;
				}
				
				// Overweight
				else if (bmi > 24.8 && bmi < 30) {
					bmiColor = resources.getColor(R.color.orange);
					bmiStatus = 2;
					bmiStatusText = overweightBmiStatus;
				}
				
				// Obese 1
				else if (bmi > 29.9 && bmi < 36) {
					bmiStatus = 3;
					bmiColor = resources.getColor(R.color.redOne);
					bmiStatusText = obeseClass1BmiStatus;
				}
				
				// Obese 2
				else if (bmi > 35 && bmi < 40) {
					bmiStatus = 4;
					bmiColor = resources.getColor(R.color.red);
					bmiStatusText = obeseClass2BmiStatus;
				}
				
				// Obese 3
				else if (bmi > 39) {
					bmiStatus = 5;
					bmiColor = resources.getColor(R.color.dark_red);
					bmiStatusText = obeseClass3BmiStatus;
				}
				
				else {
					bmiStatusText = null;
				}
			}
			
			catch (NumberFormatException e) {
			}
			
			try {
				
				// Compute lean weight in metric units.
				leanWeightText = healthCalculator.computeLeanBodyMass(weightValue,heightCm,gender);
				
				// Uses the same dot insertion as the BMI. The parsed leanWeightKg is then read by
				// the fat-weight step below and by the convertUnits methods.
				String leanValueText;
				
				// Insert a decimal point
				if (leanWeightText.length() < 4) {
					leanValueText = leanWeightText.substring(0, 1) + "." + leanWeightText.substring(2);
				}
				
				// Add decimal point
				else if (leanWeightText.length() < 5) {
					leanValueText = leanWeightText.substring(0, 2) + "." + leanWeightText.substring(3);
				}
				
				// Add decimal point
				else {
					leanValueText = leanWeightText.substring(0, 3) + "." + leanWeightText.substring(4);
				}
				
				leanWeightKg = Double.parseDouble(leanValueText.toString());
				
				// Only the current unit system's text is built here. The stones or pounds texts
				// for the other systems stay null, which convertUnitsZeroToTwo checks before
				// reusing them.
				switch (unitSystem) {
					
					// Show lean weight in metric kg.
					case 0:
						leanWeightView.setText(leanWeightLabel + " " + leanWeightText + " " + resources.getString(R.string.metricWeight));
						break;
						
					// Show lean weight in imperial st and lbs.
					case 1:
						// setWeightKg must come before the getters, which return values for the
						// calculator's last weight.
						healthCalculator.setWeightKg(leanWeightKg);
						
						leanStoneText = healthCalculator.getStoneText();
						leanPoundsText  = healthCalculator.getPoundRemainderText();
						
						leanWeightView.setText(leanWeightLabel + " " + leanStoneText + " " + resources.getString(R.string.metImpSt) + " " + leanPoundsText + resources.getString(R.string.metImpLbs));
						break;
						
					// Show lean weight in imperial lbs.
					case 2:
						healthCalculator.setWeightKg(leanWeightKg);
						
						leanImperialLbsText = healthCalculator.getTotalPoundsText();
						
						leanWeightView.setText(leanWeightLabel + " " + leanImperialLbsText + " " + resources.getString(R.string.metImpLbs));
						break;
				}
			}
			
			catch (NumberFormatException e) {
			}
			
			try {
				// Compute basal metabolic rate in metric units.
				bmrText = healthCalculator.computeBasalMetabolicRate(weightValue,heightCm, validAge,gender);
				
				// computeBasalMetabolicRate gets validAge, so a missing age enters as 0. An empty
				// result leaves bmrInt at 0.
				if (bmrText.length() > 0) {
					bmrInt = Integer.parseInt(bmrText);
				}
				
				// Compute the body fat weight in metric units.
				bfpWeightText =healthCalculator.formatDifference(weightValue, leanWeightKg);
				
				// The fat weight is the difference between the full weight and leanWeightKg from
				// the block above. If that block failed, leanWeightKg keeps its previous value.
				if (bfpWeightText.length() > 0) {
					String bfpValueText;
					
					// Insert a decimal point
					if (bfpWeightText.length() < 4) {
						bfpValueText = bfpWeightText.substring(0, 1) + "." + bfpWeightText.substring(2);
					}
					
					// Add decimal point
					else if (bfpWeightText.length() < 5) {
						bfpValueText = bfpWeightText.substring(0, 2) + "." + bfpWeightText.substring(3);
					}
					
					// Add decimal point
					else {
						bfpValueText = bfpWeightText.substring(0, 3) + "." + bfpWeightText.substring(4);
					}
					
					bfpWeightKg = Double.parseDouble(bfpValueText.toString());
					
					switch (unitSystem) {
						
						case 0:
							// Strings containing 'Fat Weight' label and weight returned in metric kg.
							bfpWeightView.setText(bfpWeightLabel + " " + bfpWeightText + " " + resources.getString(R.string.metricWeight));
							break;
							
						case 1:
							healthCalculator.setWeightKg(bfpWeightKg);
							
							bfpStoneText = healthCalculator.getStoneText();
							bfpPoundsText  = healthCalculator.getPoundRemainderText();
							
							bfpWeightView.setText(bfpWeightLabel + " " + bfpStoneText + resources.getString(R.string.metImpSt) + " " + bfpPoundsText + " " + resources.getString(R.string.metImpLbs));
							break;
							
						case 2:
							healthCalculator.setWeightKg(bfpWeightKg);
							
							bfpImperialLbsText = healthCalculator.getTotalPoundsText();
							
							bfpWeightView.setText(bfpWeightLabel + " " + bfpImperialLbsText + " " + resources.getString(R.string.metImpLbs));
							break;
					}
				}
			}
			
			catch (NumberFormatException e) {
			}
			
			try {
				
				// Compute body fat percent in metric units.
				bodyFatText = healthCalculator.computeBodyFatPercent(gender, heightCm,weightValue, waistCm, wristCm, neckCm, hipCm);
				
				// The body fat calculation uses all four girths in centimetres together with
				// height and weight.
				if (bodyFatText.length() > 0) {
					String bodyFatValueText;
					
					// Insert a decimal point
					if (bodyFatText.length() < 4) {
						bodyFatValueText = bodyFatText.substring(0, 1) + "." + bodyFatText.substring(2);
					}
					
					// Add decimal point
					else if (bodyFatText.length() < 5) {
						bodyFatValueText = bodyFatText.substring(0, 2) + "." + bodyFatText.substring(3);
					}
					
					// Add decimal point
					else {
						bodyFatValueText = bodyFatText.substring(0, 3) + "." + bodyFatText.substring(4);
					}
					
					bodyFatPercent = Double.parseDouble(bodyFatValueText.toString());
					
					// Double.toString keeps one decimal place for whole values, so 22.0 is shown
					// as 22.0%.
					String bodyFatPercentText = Double.toString(bodyFatPercent);
					
					bfpResultView.setText(bfpPercentLabel + " " + bodyFatPercentText + "%");
					
					// Get the BFP status
					String bodyFatWholeText = healthCalculator.formatWholeNumber(bodyFatPercent);
					
					// Genders 0 and 1 use different band tables. Any other gender keeps bfpStatus
					// from the extras.
					switch (gender) {
						case 0:
							bfpStatus = bodyFatClassifier.bandForAge(bodyFatWholeText, age);
							break;
							
						case 1:
							bfpStatus = bodyFatClassifier.bandForAgeVariant(bodyFatWholeText, age);
							break;
					}
					
					// Bands 0 to 4 each set a text and a color. Any other band leaves
					// bfpStatusText and bfpColor as they were.
					switch (bfpStatus) {
						
						// Underfat
						case 0:
							bfpStatusText = toLittleText;
							bfpColor = resources.getColor(R.color.skyblue);
							break;
							
						// Healthy
						case 1:
							bfpStatusText = healthyText;
							bfpColor = resources.getColor(R.color.greenTwo);
							break;
							
						// Overweight
						case 2:
							bfpStatusText = overweightText;
							bfpColor = resources.getColor(R.color.orange);
							break;
							
						// Obese 1
						case 3:
							bfpStatusText = obese1Text;
							bfpColor = resources.getColor(R.color.redOne);
							break;
							
						// Obese 2
						case 4:
							bfpStatusText = obese2Text;
							bfpColor = resources.getColor(R.color.red);
							break;
					}
					
					// All three body-fat views take the band color, so they always match each
					// other.
					bfpWeightView.setTextColor(bfpColor);
					bfpResultView.setTextColor(bfpColor);
					bfpStatusView.setTextColor(bfpColor);
					bfpStatusView.setText(bfpStatusLabel + " " + bfpStatusText);
				}
			}
			
			catch (NumberFormatException e) {
			}
			
			try {
				
				// Compute the BMI factor text.
				bmiFormatted = healthCalculator.computeBmiFactor(bmi);
				
				// computeBmiFactor's text is split after its second character. For a text such as
				// 1,05, bmiDecimal becomes 5 and, with four or more characters, bmiRatio becomes
				// 1.05.
				bmiDecimalsText = bmiFormatted.substring(2);
				bmiDecimal = Integer.parseInt(bmiDecimalsText);
				
				// BMI Ratio
				if (bmiFormatted.length() < 4) {
					// With fewer than four characters, the ratio is built from the second
					// character alone, after a leading dot.
					bmiRatio = Double.parseDouble(".".concat(bmiFormatted.substring(1, 2)));
				}		
				
				else {
					bmiRatio = Double.parseDouble(bmiFormatted.substring(0,1).concat(".".concat(bmiFormatted.substring(2))));
				}
				
				bmiResultView.setTextColor(bmiColor);
				
				bmiResultView.setText(resources.getString(R.string.bodymass) + " " + bmiText);
				
				bmiStatusView.setTextColor(bmiColor);
				bmiStatusView.setText(statusLabel + " " + bmiStatusText);
				
				// Show the BMI status alert when requested
				if (dataState == 3){
					// dataState is already known to be 3 here, so showStatusAlert chooses a dialog
					// instead of speaking.
					showStatusAlert();
					
					// Use the default text when no alert message was set
					if(speechText==null) {
						// When the alert step chose no dialog, speechText falls back to the
						// default text.
						speechText = expectedResultText;
					}
				}
				
				else {
					if (expectedResultText != null) {
						speechText = expectedResultText;
					}
				}
			}
			
			catch (NumberFormatException e) {
			}
			
			try {
				
				// Compute the ideal BMI text.
				idealBmiText = healthCalculator.computeBodyFatFromBmi(weightValue, heightCm, validAge, gender);
				
				// idealBmiText is computed above but not displayed. Only the current weight is
				// drawn here, in the unit system's form.
				switch (unitSystem) {
					
					case 0:
						
						// Show current weight in metric.
						currentWeightView.setTextColor(bmiColor);
						// The metric current weight shows the raw double, for example 72.45.
						currentWeightView.setText(currentWeightLabel + " " + weightValue + " " + resources.getString(R.string.metricWeight));
						break;
						
					case 1:
						
						// Show current weight in imperial (UK).
						try {
							currentWeightView.setTextColor(bmiColor);
							// Rounded stones and pounds are replaced by the entered values when
							// they differ. An entry of 11 st 0 lb therefore shows as entered, even
							// if the metric weight converts to 10 st 13 lb.
							healthCalculator.setWeightAndAge(weightValue, unitSystem);
							
							// Get the stones part of the round imperial lb weight.
							currentStoneText = healthCalculator.getStoneText();
							
							// Get the pounds part of the round imperial lb weight.
							currentPoundsText = healthCalculator.getPoundRemainderText();
							
							// Use the entered values if the rounded values differ
							if (Integer.parseInt(currentStoneText) != stones) {
								currentStoneText = Integer.toString(stones);
							}
							
							if (Integer.parseInt(currentPoundsText) != pounds) {
								currentPoundsText = Integer.toString(pounds);
							}
							
							// Strings containing 'Current Weight' label and weight returned in imperial st and imperial lbs
							currentWeightView.setText(currentWeightLabel + " " + currentStoneText + " " + resources.getString(R.string.metImpSt) + " " + currentPoundsText + " " + resources.getString(R.string.metImpLbs));
						}
						
						catch (NumberFormatException e) {}
						
						break;
						
					case 2:
						
						// Show current weight in imperial (USA).
						try {
							currentWeightView.setTextColor(bmiColor);
							// The entered US pounds replace the converted total when they differ,
							// so an entry of 160 lb still shows 160 if the conversion gives 159.
							healthCalculator.setWeightAndAge(weightValue, unitSystem);
							
							// Get the total imperial lbs (USA) weight.
							currentLbsText = healthCalculator.getTotalPoundsText();
							
							// Use the entered value if the rounded value differs
							if (Integer.parseInt(currentLbsText) != usaWeightLb) {
								currentLbsText = Integer.toString(usaWeightLb);
							}
							
							// Strings containing 'Current Weight' label and weight returned in imperial lbs
							currentWeightView.setText(currentWeightLabel + " " + currentLbsText + " " + resources.getString(R.string.metImpLbs));
						}
						
						catch (NumberFormatException e) {}
						
						break;
				}
				
				// Compute daily calories in metric units.
				caloriesText = healthCalculator.computeDailyCalories(activityLevelIndex, bmrInt);
				
				// Calories and BMR are shown only when the calories text is non-empty. Calories
				// are based on bmrInt, which is 0 if the BMR text was empty.
				if(caloriesText.length()>0){
					dailyCaloriesView.setText(caloriesText + " " + resources.getString(R.string.bmrcalories));
					
					bmrView.setText(resources.getString(R.string.bmr) + " " + bmrText + " " + resources.getString(R.string.bmrcalories));
				}
			}
			
			catch (NumberFormatException e) {
			}
		}
		
		else {
			
			//If no bundle of measurements exists a toast is displayed and finish() is called.
			Toast.makeText(this, resources.getString(R.string.toastentermes), Toast.LENGTH_LONG).show();
			// Without extras there is nothing to show, so the screen closes after the toast.
			finish();
		}
		
	}
	
	// Load the format of an existing record
	public final boolean loadFormatForName(String name) {
		// Returns whether any row exists for the name. As a side effect it overwrites unitSystem
		// with the stored format, and the local formatColumnIndex hides the field of the same
		// name. bindViews calls it before showing the unit buttons, so those buttons follow the
		// stored format.
		Cursor c = null;
		int formatColumnIndex = 0;
		boolean nameExists = false;
		
		try {
			
			// Open the database connection
			database.open();
			c = database.findPersonIdFormat(name);
			
			if (c != null) {
				
				formatColumnIndex = c.getColumnIndex("format");
				
				// Move to the first record in the Cursor
				if (c.moveToFirst()) {
					// Get the stored format value
					unitSystem = c.getInt(formatColumnIndex);
					nameExists = true;
				}
			}
		}
		
		catch (IllegalStateException e) {
			return nameExists;
		}
		
		finally {
			if (c != null) {
				c.close();
				database.close();
			}
		}
		
		return nameExists;
	}
	
	// Display alerts based on BMI, BFP and data state values
	public final void showStatusAlert() {
		
		// Only dataState 3 opens a dialog; in any other state the default text is spoken at once.
		// In state 3, the bmiRatio band and bfpStatus together choose one of seven alerts, and the
		// chosen alert's text becomes speechText. Pairs not listed, such as a ratio under 0.75
		// with bfpStatus 2, show nothing and leave speechText unchanged.
		if (dataState == 3) {
			
			// Example: a ratio of 1.15 with bmiDecimal 15 and bfpStatus 2 shows alert 4. With
			// bmiDecimal 25 it shows alert 7. A bmiDecimal of exactly 20 matches neither test.
			if (bmiRatio < 0.75) {
				
				if (bfpStatus == 1) {
					speechText = bmiAlertText3;
					bmiAlert3Dialog.show();
				}
			}
			
			else if (bmiRatio > 0.74 && bmiRatio < 1) {
				
				if (bfpStatus == 0) {
					speechText = bmiAlertText2;
					bmiAlert2Dialog.show();
				}
				
				else if (bfpStatus == 2) {
					speechText = bmiAlertText6;
					bmiAlert6Dialog.show();
				}
				
			} 
			else if (bmiRatio > 0.99) {
				
				// Show the BMI percent with its label
				String bmiDecimalsLabel = bmiPercentLabel;
				// The percent line is filled only in the band of 1 or more. In the other bands,
				// bmiPercentView keeps its layout text.
				bmiPercentView.setTextColor(bmiColor);
				bmiPercentView.setText(bmiDecimalsText + "%" + "  " + bmiDecimalsLabel);
				
				if (bfpStatus == 1) {
					speechText = bmiAlertText1;
					bmiAlert1Dialog.show();
				}
				
				else if (bfpStatus == 2) {
					
					if (bmiDecimal < 20) {
						speechText = bmiAlertText4;
						bmiAlert4Dialog.show();
					}
					
					else if (bmiDecimal > 20) {
						speechText = bmiAlertText7;
						bmiAlert7Dialog.show();
					}	
				}
				
				else if (bfpStatus == 3) {
					
					if (bmiDecimal < 20) {
						speechText = bmiAlertText5;
						bmiAlert5Dialog.show();
					}
					
					else if (bmiDecimal > 20) {
						speechText = bmiAlertText7;
						bmiAlert7Dialog.show();
					}
				}
			}
			
			else { 
				
				if (expectedResultText != null) {
					speechText = expectedResultText;
				}
			}
	 	}
		
		else {
			
			if (expectedResultText != null) {
				speechText = expectedResultText;
				// Outside state 3 the text is spoken directly, which requires tts to exist.
				speak(speechText);
			}
		}
	}
	
	// Show the weights in imperial lbs (USA)
	public final void convertUnitsZeroToTwo() {
		// Redraws the three weights in US pounds. The current weight uses the entered usaWeightLb
		// when it is set and differs from the conversion. Lean and fat weight reuse the texts from
		// bindViews when they exist and otherwise convert leanWeightKg and bfpWeightKg.
		// currentLbsText is reused as scratch, so afterwards it may hold the lean or fat value.
		String leanWeightLabel = getResources().getString(R.string.leanweight).toString();
		String currentWeightLabel = getResources().getString(R.string.currweight).toString();
		String bfpWeightLabel = getResources().getString(R.string.bfpweight).toString();
		
		Double weightDoubleValue;
		
		// Refresh current weight text
		try {
			
			weightDoubleValue = weightValue;
			
			// Set the value of the current weight
			healthCalculator.setWeightKg(weightDoubleValue);
			
			// Get the total imperial lbs (USA) weight.
			currentLbsText = healthCalculator.getTotalPoundsText();
			
			// Use the entered value if the rounded value differs
			if (usaWeightLb != 0 && Integer.parseInt(currentLbsText) != usaWeightLb) {
				// A usaWeightLb of 0 means no US entry was made, so the converted value stands.
				currentLbsText = Integer.toString(usaWeightLb);
			}
			
			currentWeightView.setText(currentWeightLabel + " " + currentLbsText + " " + resources.getString(R.string.metImpLbs));
			
			// Refresh the lean weight text
			if (leanImperialLbsText == null) {
			
				double leanKgValue = leanWeightKg;
				healthCalculator.setWeightKg(leanKgValue);
				
				// Get the total imperial lbs (USA) weight.
				currentLbsText = healthCalculator.getTotalPoundsText();
				
				leanWeightView.setText(leanWeightLabel + " "  + currentLbsText + " " + resources.getString(R.string.metImpLbs));
			} 
			else {
				leanWeightView.setText(leanWeightLabel + " " + leanImperialLbsText + " " + resources.getString(R.string.metImpLbs));
			}
			
			// Refresh the fat weight text
			if (bfpImperialLbsText == null) {
				healthCalculator.setWeightKg(bfpWeightKg);
				
				// Get the total imperial lbs (USA) weight.
				currentLbsText = healthCalculator.getTotalPoundsText();
				
				bfpWeightView.setText(bfpWeightLabel + " "  + currentLbsText + " " + resources.getString(R.string.metImpLbs));
			} 
			else {
				bfpWeightView.setText(bfpWeightLabel + " " + bfpImperialLbsText + " " + resources.getString(R.string.metImpLbs));
			}
		} 
		catch (NumberFormatException e) {
		}
	}
	
	// Show the weights in metric kg
	public final void convertUnitsOneToZero() {
		// Redraws the three weights in kilograms directly from the texts and weightValue that
		// bindViews computed, so no conversion is needed.
		String leanWeightLabel = getResources().getString(R.string.leanweight).toString();
		String currentWeightLabel = getResources().getString(R.string.currweight).toString();
		String bfpWeightLabel = getResources().getString(R.string.bfpweight).toString();
		
		leanWeightView.setText(leanWeightLabel + " " + leanWeightText + " " + resources.getString(R.string.metricWeight));
		currentWeightView.setText(currentWeightLabel + " " + weightValue + " " + resources.getString(R.string.metricWeight));
		bfpWeightView.setText(bfpWeightLabel + " " + bfpWeightText + " " + resources.getString(R.string.metricWeight));
	}
	
	// Show the weights in imperial st and lbs (UK)
	public final void convertUnitsTwoToOne() {
		// Redraws the three weights in stones and pounds. The entered pounds replace the rounded
		// current weight only when pounds is non-zero, and the entered stones only when stones is
		// non-zero as well. Lean and fat weight are always converted afresh from their kilogram
		// values.
		String leanWeightLabel = getResources().getString(R.string.leanweight).toString();
		String currentWeightLabel = getResources().getString(R.string.currweight).toString();
		String bfpWeightLabel = getResources().getString(R.string.bfpweight).toString();
		
		try {	
			healthCalculator.setWeightAndAge(weightValue, unitSystem);
			
			// Get the stones part of the round imperial lb weight.
			currentStoneText = healthCalculator.getStoneText();
			
			// Get the pounds part of the round imperial lb weight.
			currentPoundsText = healthCalculator.getPoundRemainderText();
			
			if (pounds!=0) {
				// Use the entered values if the rounded values differ
				if (Integer.parseInt(currentPoundsText) != pounds) {
					currentPoundsText = Integer.toString(pounds);
				}
				
				if (stones != 0 && Integer.parseInt(currentStoneText) != stones) {
					currentStoneText = Integer.toString(stones);
				}
			}
			
			// Strings containing 'Current Weight' label and weight returned in imperial st and imperial lbs
			currentWeightView.setText(currentWeightLabel + " " + currentStoneText + " " + resources.getString(R.string.metImpSt) + " " + currentPoundsText + " " + resources.getString(R.string.metImpLbs));
			
			// Show lean weight in imperial (UK).
			double leanKg = leanWeightKg;
			healthCalculator.setWeightKg(leanKg);
			
			// Get the stones part of the round imperial lb weight.
			leanStoneText = healthCalculator.getStoneText();
			
			// Get the pounds part of the round imperial lb weight.
			leanPoundsText  = healthCalculator.getPoundRemainderText();
			
			leanWeightView.setText(leanWeightLabel + " " + leanStoneText + resources.getString(R.string.metImpSt) + " " + leanPoundsText + " " + resources.getString(R.string.metImpLbs));
			
			// Show fat weight in imperial (UK).
			healthCalculator.setWeightKg(bfpWeightKg);
			
			bfpStoneText = healthCalculator.getStoneText();
			
			bfpPoundsText  = healthCalculator.getPoundRemainderText();
			
			bfpWeightView.setText(bfpWeightLabel + " " + bfpStoneText + " " + resources.getString(R.string.metImpSt) + " " + bfpPoundsText + " " + resources.getString(R.string.metImpLbs));
		}
		
		catch (NumberFormatException e) {}
	}
	
	/**
	 * A new user without the duplicate flag gets a name row and then a full record. A new user
	 * with the flag only sees the duplicate dialog. A known name flagged as duplicate either gets
	 * the format warning, or has today's record updated, or gets a new full record. With neither
	 * flag set, nothing is saved.
	 */
	public final void saveOrUpdateRecord() {
		
		// User name has not been saved
		if (newUser) {
			
			if (userName != null) {
				
				if (duplicateNameShown) {
					duplicateNameDialog.show();
				}
				
				else {
					
					try {
						// This toast announces the name before the insert. Success and failure
						// each get their own toast afterwards.
						Toast.makeText(this, resources.getString(R.string.toastnamesaved) + " " + userName, Toast.LENGTH_LONG).show();
						database.open();
						
						// Insert the user name into the database.
						lastRowId = database.insertPersonName(dateNumber, userName, gender, unitSystem, spinnerPosition);
						
						if (lastRowId == -1) {
							showSaveFailedToast();
							// Returning still runs the finally block, which clears newUser and
							// closes the database.
							return;
						}
						
						else {
							nameSaved=true;
							Toast.makeText(this, resources.getString(R.string.toastnamessuccess) + " " +userName, Toast.LENGTH_LONG).show();
						}
						
						// Insert a record by format
						showSavedToast();
						// saveByFormat opens and closes the database itself before the finally
						// block below closes it again.
						saveByFormat(unitSystem);
					}
					
					catch (IllegalStateException e) {
						return;
					}
					
					finally {
						// newUser is cleared even when the insert failed, so a second tap no
						// longer inserts the name.
						newUser=false;
						if (database != null) {
							database.close();
						}
					}
				}
			}
		}
		
		// The name is in the database
		else if (duplicateNameShown) {
			
			// A different stored format stops the save here. Only the warning dialog is shown.
			if (storedFormat != unitSystem) {
				formatWarningDialog.show();
			}
			
			else {
				
				try {
					
					if (dateNumber == savedDate) {
						sameDateSaved = true;
					}
					
					database.open();
					
					// A record with this date exists so update it
					if (sameDateSaved) {
						// updateRecordIfExists needs the database opened just above. Its
						// updateSucceeded result decides whether the format-specific update runs.
						updateRecordIfExists(userName);
						
						if (updateSucceeded == true) {
							Toast.makeText(this, resources.getString(R.string.toastupdatepers) + " " + userName, Toast.LENGTH_LONG).show();
							
							try {
								database.open();
								
								switch (unitSystem) {
									
									// Update the users details stored in metric format
									case 0: {
										// Uses the same grams packing as saveByFormat, kilograms
										// times 1000 plus the remainder.
										int weightGramsVal = (weightKg * 1000) + weightGramsRemainder;
										
										if (database.updatePersonalEu(savedDate, userName, age, gender, 
											unitSystem, heightCm, weightGramsVal, waistCm, wristCm, neckCm, hipCm, 
											activityLevelIndex, bmrText, bmiText, bodyFatText, caloriesText, bmiStatus, bfpStatus)) {
											showUpdateSuccessToast();
										}
										
										else {
											showUpdateFailedToast();
										}
										break;
									}
									
									// Update the users details stored in UK imperial format
									case 1:
										if (database.updatePersonalUk(dateNumber, userName, age, gender, 
											unitSystem, heightFt, heightIn, stones, pounds, waistIn, wristIn, neckIn, hipIn, 
											activityLevelIndex, bmrText, bmiText, bodyFatText, caloriesText, bmiStatus, bfpStatus)) {
											showUpdateSuccessToast();
										}
										
										else {
											showUpdateFailedToast();
										}
										break;
										
									// Update the users details stored in USA imperial format
									case 2:
										if (database.updatePersonalUs(dateNumber, userName, age, gender, 
											unitSystem, usaHeightIn, usaWeightLb, waistIn, wristIn, neckIn, hipIn, 
											activityLevelIndex, bmrText, bmiText, bodyFatText, caloriesText, bmiStatus, bfpStatus)) {
											showUpdateSuccessToast();
										}
										
										else {
											showUpdateFailedToast();
										}
										break;
								}
							}
							
							catch (IllegalStateException e) {
							}
							
							finally {
								if (database != null) {
									database.close();
								}
							}
						}
						
					}
					
					// Normal processing
					else {
						// Without a record for today, the name row is refreshed first. The new
						// full record is inserted only if updateSucceeded is true afterwards.
						updateRecordIfExists(userName);
						
						if (updateSucceeded == true) {
							// Insert a record by format
							showSavedToast();
							saveByFormat(unitSystem);
						}
					}
				}
				
				catch (IllegalStateException e) {}
				
				finally {
					if (database != null) {
						database.close();
					}
				}
			}
		}
	}
	
	// Recalculate the imperial values from the metric measurements
	public final void saveState() {
		
		// Feeds the metric values into the calculator and reads back the UK and US forms for
		// fillExtras. Entered stones and pounds are kept where the user typed them: an entry of 11
		// st 0 lb keeps pounds at 0 even if the conversion gives 13. Wrist values pass through the
		// calculator's chest setter and getter.
		try {
			healthCalculator.updateWeightParts(weightValue);
			healthCalculator.setHeightCm(heightCm);
			healthCalculator.setWaist(waistCm);
			healthCalculator.setChest(wristCm);
			healthCalculator.setNeck(neckCm);
			healthCalculator.setHip(hipCm);
			
			// UK Imperial
			heightFt = healthCalculator.getFeet();
			heightIn = healthCalculator.getInches();
			int stoneResult = healthCalculator.getStone();
			int poundsResult = healthCalculator.getPoundsRemainder();
			
			if (pounds != 0) {
				
				if (poundsResult != pounds) {
					if (stonesOriginal != 0 && poundsOriginal == 0) {
						pounds = poundsOriginal;
					}
				}
			}
			
			else {
				
				if (stonesOriginal != 0 && poundsOriginal == 0) {
					pounds = poundsOriginal;
				}
				
				else {
					// Without an entry of whole stones, the converted remainder is used for
					// pounds.
					pounds = healthCalculator.getPoundsRemainder();
				}
			}
			
			if (stones != 0) {
				
				if (stoneResult != stones) {
					stones = stones;
				}
			}
			
			else	{
				// Stones come from the conversion only when no stones were entered.
				stones = healthCalculator.getStone();
			}
			
			// USA Imperial
			usaWeightLb = healthCalculator.getTotalPounds();
			usaHeightIn = healthCalculator.getHeightRounded();
			
			waistIn = healthCalculator.getWaist();
			wristIn = healthCalculator.getChest();
			neckIn = healthCalculator.getNeck();
			hipIn = healthCalculator.getHip();
		}
		
		catch (NumberFormatException e) {
		}
	}
	
	/**
	 * Writes the fields back under the same BUNDLE_KEYS indices that bindViews reads, skipping
	 * index 34 as bindViews does. The bundle written is the one bindViews took from the intent.
	 * onKeyDown forwards it to Measurement after saveState has refreshed the imperial fields.
	 */
	public final void fillExtras() {
		
		// Save the state bundle
		extras.putString(BUNDLE_KEYS[0], userName);
		extras.putInt(BUNDLE_KEYS[1], age);
		extras.putString(BUNDLE_KEYS[2], genderName);
		extras.putInt(BUNDLE_KEYS[3], gender);
		extras.putString(BUNDLE_KEYS[4], formatName);
		extras.putInt(BUNDLE_KEYS[5], unitSystem);
		
		// Store the calculator values in the extras bundle.
		extras.putInt(BUNDLE_KEYS[6], weightKg);
		extras.putInt(BUNDLE_KEYS[7],heightCm);
		
		extras.putInt(BUNDLE_KEYS[8],stones);
		extras.putInt(BUNDLE_KEYS[9],pounds);
		extras.putInt(BUNDLE_KEYS[10], heightFt);
		extras.putInt(BUNDLE_KEYS[11], heightIn);
		extras.putInt(BUNDLE_KEYS[12], waistCm);
		extras.putInt(BUNDLE_KEYS[13], waistIn);
		extras.putInt(BUNDLE_KEYS[14], wristCm);
		extras.putInt(BUNDLE_KEYS[15], wristIn);
		extras.putInt(BUNDLE_KEYS[16], neckCm);
		extras.putInt(BUNDLE_KEYS[17],neckIn);
		extras.putInt(BUNDLE_KEYS[18],hipCm);
		extras.putInt(BUNDLE_KEYS[19],hipIn);
		extras.putInt(BUNDLE_KEYS[20], statusCode);
		extras.putInt(BUNDLE_KEYS[21], usaWeightLb);
		extras.putInt(BUNDLE_KEYS[22], usaHeightIn);
		
		extras.putString(BUNDLE_KEYS[23], bmrText);
		extras.putString(BUNDLE_KEYS[24], leanWeightText);
		extras.putString(BUNDLE_KEYS[25], caloriesText);
		extras.putInt(BUNDLE_KEYS[26], activityLevelIndex);
		extras.putDouble(BUNDLE_KEYS[27], activityLevel);
		extras.putString(BUNDLE_KEYS[28], activityDescription);
		extras.putString(BUNDLE_KEYS[29], bmiText);
		extras.putString(BUNDLE_KEYS[30], idealBmiText);
		extras.putInt(BUNDLE_KEYS[31], bmiStatus);
		extras.putString(BUNDLE_KEYS[32], bodyFatText);
		extras.putInt(BUNDLE_KEYS[33], bfpStatus);
		extras.putLong(BUNDLE_KEYS[35], rowId);
		extras.putInt(BUNDLE_KEYS[36], spinnerPosition);
		extras.putInt(BUNDLE_KEYS[37], dataState);
		extras.putBoolean(BUNDLE_KEYS[38], bundleChanged);
		extras.putBoolean(BUNDLE_KEYS[39], newUser);
		extras.putBoolean(BUNDLE_KEYS[40], nameSaved);
		
		extras.putInt(BUNDLE_KEYS[41], weightGrams);
		extras.putDouble(BUNDLE_KEYS[42], weightValue);
		extras.putInt(BUNDLE_KEYS[43], weightGramsRemainder);
		
		extras.putBoolean(BUNDLE_KEYS[44], stonesSpinnerChanged);
		extras.putBoolean(BUNDLE_KEYS[45], lbsGramsSpinnerChanged);
		extras.putBoolean(BUNDLE_KEYS[46], heightFtSpinnerChanged);
		extras.putBoolean(BUNDLE_KEYS[47], heightInSpinnerChanged);
		extras.putBoolean(BUNDLE_KEYS[48], waistSpinnerChanged);
		extras.putBoolean(BUNDLE_KEYS[49], neckSpinnerChanged);
		extras.putBoolean(BUNDLE_KEYS[50], wristSpinnerChanged);
		extras.putBoolean(BUNDLE_KEYS[51], hipSpinnerChanged);
		
		extras.putInt(BUNDLE_KEYS[52], stonesSpinnerPos);
		extras.putInt(BUNDLE_KEYS[53], lbsGramsSpinnerPos);
		extras.putInt(BUNDLE_KEYS[54], heightFtSpinnerPos);
		extras.putInt(BUNDLE_KEYS[55], heightInSpinnerPos);
		extras.putInt(BUNDLE_KEYS[56], waistSpinnerPos);
		extras.putInt(BUNDLE_KEYS[57], neckSpinnerPos);
		extras.putInt(BUNDLE_KEYS[58], wristSpinnerPos);
		extras.putInt(BUNDLE_KEYS[59], hipSpinnerPos);
	}
	
	/**
	 * Same pattern as the save toasts above, with one toast per result area.
	 */
	public final void showBmiActivityToast() {
		Toast.makeText(this, resources.getString(R.string.bmiactivitytoast) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	public final void showBfpActivityToast() {
		Toast.makeText(this, resources.getString(R.string.bfpactivitytoast) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	public final void showBodyWeightActivityToast() {
		Toast.makeText(this, resources.getString(R.string.bodyweightactivitytoast) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	public final void showCalorieActivityToast() {
		Toast.makeText(this, resources.getString(R.string.calroieactivitytoast) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	public final void showHistoryActivityToast() {
		Toast.makeText(this, resources.getString(R.string.historyactivitytoast) + " " + userName, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Static, so it is shared by every instance. It is refreshed before every layout choice.
	 */
	public static Configuration configuration = null;
	protected WindowManager windowManager = null;
	protected Display display = null;
	
	/**
	 * Created on the main thread in onCreate, so work posted to it runs on the UI thread.
	 */
	Handler handler;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Resources are read again because the new configuration can change which strings and
		// layouts apply.
		resources = getResources();
		appResources = getResources();
		
		configuration = getResources().getConfiguration();
		displayMetrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		screenWidthPx = displayMetrics.widthPixels;
		
		// setContentView inside this call replaces the whole view tree. View fields bound earlier
		// point at discarded views until they are bound again.
		selectLayoutForOrientation();
		
		// The refresh work runs on a new thread rather than inside this callback.
		new Thread(new DelayedRefreshTask(this)).start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The engine starts initializing here and reports to onInit later. The language is set
		// only in that callback.
		tts = new TextToSpeech(this, this);
		
		resources = getResources();
		appResources = getResources();
		
		// Start the analytics tracker
		String web_ID = resources.getString(R.string.webpropid);
		analyticsTracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
		// The tracker starts with the property id from resources. onResume records the page view
		// and onDestroy stops the tracker.
		analyticsTracker.start(web_ID, this);
		
		// Establish handler for delayed processing
		handler = new Handler();
		
		// configuration, displayMetrics and screenWidthPx must be set before
		// selectLayoutForOrientation, which reads all three. The layout must also be in place
		// before any view is looked up by id.
		configuration = getResources().getConfiguration();
		displayMetrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		screenWidthPx = displayMetrics.widthPixels;
		
		selectLayoutForOrientation();
		
		// Bind the views on a separate thread
		new Thread(new DelayedStartTask(this)).start();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Release the speech synthesis resource
		try {
			
			// tts is nulled after shutdown, and any exception from shutdown is ignored so the
			// tracker below still stops.
			if (tts != null) {
				tts.shutdown();
				tts = null;
			}
		}
		
		catch (Exception e) {
		}
		
		// Shut down the analytics tracker
		analyticsTracker.stop();
	}
	
	@Override
	public void onInit(int status) {
		
		// speechText is reset to the default whenever this callback runs, before the status is
		// checked.
		if (expectedResultText != null) {
			speechText = expectedResultText;
		}
		
		if (status == TextToSpeech.SUCCESS) {
			
			// Use the default locale if it is supported, else UK English
			Locale defaultLocale = Locale.getDefault();
			
			// Locale.equals compares language, country and variant, so fr_FR matches FRANCE, plain
			// fr matches FRENCH and en_CA matches CANADA. A default such as it_IT falls through to
			// UK English.
			if (defaultLocale.equals(Locale.FRANCE) 
				|| defaultLocale.equals(Locale.FRENCH) 
				|| defaultLocale.equals(Locale.CANADA_FRENCH) 
				|| defaultLocale.equals(Locale.CANADA) 
				|| defaultLocale.equals(FRENCH_BELGIUM)
				|| defaultLocale.equals(FRENCH_SWITZERLAND)) {
				tts.setLanguage(defaultLocale);
			}
			
			else if (defaultLocale.equals(Locale.US) 
				|| defaultLocale.equals(Locale.ENGLISH) 
				|| defaultLocale.equals(GERMAN_LIECHTENSTEIN) 
				|| defaultLocale.equals(GERMAN_AUSTRIA) 
				|| defaultLocale.equals(GERMAN_SWITZERLAND)
				|| defaultLocale.equals(FRENCH_MONACO) 
				|| defaultLocale.equals(FRENCH_LUXEMBOURG)
				|| defaultLocale.equals(GERMAN_LUXEMBOURG) 
				|| defaultLocale.equals(SPANISH_SPAIN) 
				|| defaultLocale.equals(SPANISH_US)
				|| defaultLocale.equals(GERMAN_BELGIUM) 
				|| defaultLocale.equals(Locale.GERMAN)
				|| defaultLocale.equals(Locale.GERMANY)) {
				// This list sets the default locale just as the French list above does; the two
				// differ only in which locales they match.
				tts.setLanguage(defaultLocale);
			}
			
			else {
				tts.setLanguage(Locale.UK);
			}
			
			ttsInitialized = true;
			
			// A new user whose message has not been spoken yet gets speakPending, which onPause
			// clears again.
			if (!messageShown && newUser){
				speakPending = true;
			}
			
		}
	}
	
	//Specify the back button pressed event.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back never reaches the default handler. It always finishes this screen. For a new user
		// it first sets dataState to 4 if the name was saved and 2 if not, then sends the packed
		// state to Measurement.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// User has yet to save details
				if (newUser) {
					
					if (nameSaved) {
						dataState = 4;
					}
					
					else {
						dataState = 2;
					}
					
					// Must run before fillExtras so the bundle holds the recalculated
					// imperial values.
					saveState();
					
					// Set the results values ready for possible redisplay.
					fillExtras();
					Intent myIntent = new Intent(this, Measurement.class);
					
					myIntent.putExtras(extras);
					// startActivityIfNeeded with request code 0 launches only when a new activity
					// is needed. The finish below runs either way.
					startActivityIfNeeded(myIntent, 0);
				}
				
				finish();
				break;
			default:
				return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes the Back key.
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Clearing this makes the next save compare dateNumber with savedDate again.
		if (sameDateSaved) {
			
			sameDateSaved = false;
		}
		
		// Save the state of the activity views.
		fillExtras();
		
		// Reset duplicate name flag
		if (duplicateNameShown) {
			// The flag is static, so clearing it here affects every instance of this activity.
			duplicateNameShown = false;
		}
		
		// Stop the text to speech engine
		try {
			
			if (tts != null) {
				tts.stop();
				speakPending = false;
				// Set after fillExtras has run, so the extras keep the previous dataState. It is
				// set only when an engine exists.
				dataState = 4;
			}
		}
		
		catch (Exception e) {
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// These keys are the instance-state names written by onSaveInstanceState, not BUNDLE_KEYS.
		// Both methods must change together.
		if (savedInstanceState != null) {
			rowId = savedInstanceState.getLong("ROWID");
			savedDate = savedInstanceState.getInt("DBDATE");
			userName = savedInstanceState.getString("USERNAME");
			age = savedInstanceState.getInt("AGE");		
			gender = savedInstanceState.getInt("GENDER");
			unitSystem = savedInstanceState.getInt("FORMAT");
			heightCm = savedInstanceState.getInt("HEIGHTCM");
			weightKg = savedInstanceState.getInt("WEIGHTKG");
			waistCm = savedInstanceState.getInt("WAISTCM");
			wristCm = savedInstanceState.getInt("WRISTCM");
			neckCm = savedInstanceState.getInt("NECKCM");
			hipCm = savedInstanceState.getInt("HIPCM");
			stones = savedInstanceState.getInt("STONE");
			pounds = savedInstanceState.getInt("POUNDS");
			heightFt = savedInstanceState.getInt("HFEET");
			heightIn = savedInstanceState.getInt("HEIGHTINS");
			usaWeightLb = savedInstanceState.getInt("USAWLBS");
			usaHeightIn = savedInstanceState.getInt("USAHINS");
			
			waistIn = savedInstanceState.getInt("WAISTINS");
			wristIn = savedInstanceState.getInt("WRISTINS");
			neckIn = savedInstanceState.getInt("NECKINS");
			hipIn = savedInstanceState.getInt("HIPINS");
			activityLevelIndex = savedInstanceState.getInt("ACTIVITY");
			bmrText = savedInstanceState.getString("BMR");
			bmiText = savedInstanceState.getString("BMI");
			bodyFatText = savedInstanceState.getString("BFP");
			caloriesText = savedInstanceState.getString("CALORIES");
			bmiStatus = savedInstanceState.getInt("BMISTATUS");
			bfpStatus = savedInstanceState.getInt("BFPSTATUS");
			savedDate = savedInstanceState.getInt("DBDATE");
			spinnerPosition = savedInstanceState.getInt("SPINITEMPOS");
			dataState = savedInstanceState.getInt("DATABUNDLE");
			bundleChanged = savedInstanceState.getBoolean("BUNDLECHANGED");
			newUser = savedInstanceState.getBoolean("NEWUSER");
			// MESSCNT carries messageShown and SAVED carries the saved flag across recreation.
			messageShown = savedInstanceState.getBoolean("MESSCNT");
			saved = savedInstanceState.getBoolean("SAVED");
			weightGrams = savedInstanceState.getInt("WEIGHTGMS");
			weightValue = savedInstanceState.getDouble("DOUBLEWEIGHT");
		}
	}
	
	@Override
	public void onResume() {
		
		// Each resume records one view of the results page.
		super.onResume();
		
		// Track the page view
		analyticsTracker.trackPageView("/Calculation Results Screen");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		// dataState is forced to 4 before it is written, so the saved value is never 3, the only
		// value for which showStatusAlert opens a dialog.
		dataState = 4;
		
		outState.putLong("ROWID", rowId);
		outState.putString("USERNAME", userName);
		outState.putInt("AGE", age);
		outState.putInt("GENDER", gender);
		outState.putInt("FORMAT", unitSystem);
		outState.putInt("HEIGHTCM", heightCm);
		outState.putInt("WEIGHTKG", weightKg);
		outState.putInt("WAISTCM", waistCm);
		outState.putInt("WRISTCM", wristCm);
		outState.putInt("NECKCM", neckCm);
		outState.putInt("HIPCM", hipCm);
		outState.putInt("STONE", stones);
		outState.putInt("POUNDS", pounds);
		outState.putInt("HFEET", heightFt);
		outState.putInt("HEIGHTINS", heightIn);
		outState.putInt("USAWLBS", usaWeightLb);
		outState.putInt("USAHINS",usaHeightIn);
		outState.putInt("WAISTINS", waistIn);
		outState.putInt("WRISTINS", wristIn);
		outState.putInt("NECKINS", neckIn);
		outState.putInt("HIPINS", hipIn);
		
		outState.putString("BMR", bmrText);
		outState.putString("BMI", bmiText);
		outState.putString("BFP", bodyFatText);
		outState.putInt("ACTIVITY", activityLevelIndex);
		outState.putString("CALORIES", caloriesText);
		
		outState.putInt("BMISTATUS", bmiStatus);
		outState.putInt("BFPSTATUS", bfpStatus);
		outState.putInt("DBDATE", savedDate);
		outState.putInt("SPINITEMPOS", spinnerPosition);
		outState.putInt("DATABUNDLE", dataState);
		
		outState.putBoolean("BUNDLECHANGED", bundleChanged);
		outState.putBoolean("NEWUSER", newUser);
		outState.putBoolean("MESSCNT", messageShown);
		outState.putBoolean("SAVED", saved);
		
		outState.putInt("WEIGHTGMS", weightGrams);
		outState.putDouble("DOUBLEWEIGHT",weightValue);
	}
}
