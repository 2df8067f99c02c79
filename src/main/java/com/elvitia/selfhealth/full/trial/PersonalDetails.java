/*
 * An Android activity that collects a person's name, age, gender and unit format, loads or deletes
 * that person's latest stored measurements through two BodyHealthDao objects, and carries screen
 * state in Bundles whose keys come from the ordered bundleKeys array. onCreate sets up analytics,
 * a main-thread Handler, text-to-speech and background threads. initViews reads the strings, wires
 * the views to listener objects that are built with this activity, restores fields from the intent
 * extras and picks spinner layouts by screen density. initViews needs res, set in onCreate, and
 * most of its branches also need the static displayMetrics to be assigned first. The static
 * helpers let those listener objects change fields, post speech and run the button flip
 * animations.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Locale;

/**
 * As the OnInitListener passed to the TextToSpeech constructor in onCreate, this activity gets the
 * engine's result later through onInit, not during construction.
 */
public class PersonalDetails extends Activity implements TextToSpeech.OnInitListener {
	/*
	 * LOCALE OBJECTS
	 */
	public static String androidId = null;
	/**
	 * ttsCountry, ttsLanguage, deviceName and androidId are filled from secure settings in
	 * onCreate and can be null when a setting is absent; being static, they are shared by every
	 * instance and the last onCreate to run wins.
	 */
	public static String ttsCountry = null;
	public static String ttsLanguage = null;
	public static String deviceName = null;
	/**
	 * These regional locales, together with several Locale constants, form the exact-match list
	 * that onInit accepts for speech; any other default locale falls back to UK English.
	 */
	public static final Locale localeDeCh = new Locale("de", "CH");  	 // SWITZERLAND
	public static final Locale localeDeLi = new Locale("de", "LI");		 // LIECHTENSTEIN
	public static final Locale localeDeAt = new Locale("de", "AT"); 	 // AUSTRIA
	public static final Locale localeFrCh = new Locale("fr", "CH");  	 // SWITZERLAND
	public static final Locale localeEsEs = new Locale("es", "ES"); 	 // SPAIN
	public static final Locale localeEsUs = new Locale("es", "US"); 	 // USA
	public static final Locale localeFrMc = new Locale("fr", "MC");		 // MONACO
	public static final Locale localeFrLu = new Locale("fr", "LU");		 // LUXEMBOURG
	public static final Locale localeDeLu = new Locale("de", "LU");		 // LUXEMBOURG
	public static final Locale localeDeBe = new Locale("de", "BE");		 // BELGIUM
	public static final Locale localeFrBe = new Locale("fr", "BE");		 // BELGIUM
	/**
	 * displayMetrics is read by setupSpinners and by initViews' density branches without a null
	 * check, so it must hold the screen metrics before either of them runs.
	 */
	public static Configuration configuration = null;
	public static DisplayMetrics displayMetrics = null;
	/**
	 * The speech strings are loaded from resources in initViews; speechCurrent starts out as the
	 * welcome text.
	 */
	String mainSpeech = null;
	String sectionSpeech = null;
	String speechGender = null;
	String speechFormat = null;
	String speechActivity = null;
	String speechName = null;
	String speechAge = null;
	String speechWeight = null;
	String speechHeight = null;
	String speechWaist = null;
	String speechWrist = null;
	String speechNeck = null;
	private String speechWelcomeText = null;
	String speechCurrent = null;
	String speechButton = null;
	String speechHip = null;
	StateHelper stateHelper = new StateHelper();
	Resources res = null;
	WindowManager windowManager = null;
	Display display = null;
	/**
	 * A single Bundle is reused by both save methods, so keys written by an earlier saveFullState
	 * stay in it after a later saveSessionState, which writes only a subset.
	 */
	Bundle outBundle = new Bundle();
	GoogleAnalyticsTracker tracker;
	/**
	 * loadRecord uses detailDb, while recordExists, readFormat and deleteRecord use entryDb; each
	 * method opens its DAO and closes it in a finally block, so no connection stays open between
	 * calls.
	 */
	BodyHealthDao detailDb = null; // database object
	TextToSpeech tts = null;
	/**
	 * ttsReady becomes true only after onInit succeeds and goes back to false in onDestroy once
	 * the engine is shut down.
	 */
	boolean ttsReady = false;
	Handler handler;
	BodyHealthDao entryDb = null;
	/**
	 * Only singleUserBtn is given an explicit null, but Java fields default to null anyway, so all
	 * seven buttons stay null until initViews finds them.
	 */
	ImageButton resetBtn, enterBtn, deleteBtn, speechOffBtn, speechOnBtn,
			multiUserBtn, singleUserBtn  = null;
	private ImageButton mainBackBtn = null;
	EditText nameField = null;
	Spinner ageSpinner = null;
	ArrayAdapter ageAdapter;
	Spinner genderSpinner = null;
	ArrayAdapter genderAdapter;
	Spinner formatSpinner = null;
	ArrayAdapter formatAdapter;
	private TextView infoText = null;
	protected TableLayout detailsTable = null;
	String userName = null;
	String userGender = null;
	/**
	 * genderFlag and formatFlag are numeric codes; formatFlag picks the loadRecord and
	 * deleteRecord branch, with 0 metric, 1 imperial and 2 USA.
	 */
	int genderFlag = 0;
	String userFormat = null;
	int formatFlag = 0;
	/**
	 * Metric measurements that loadRecord fills from a metric row and that saveFullState writes
	 * under the CM and KG keys.
	 */
	private int weightKg = 0;
	private double doubleWeight = 0;
	private int grammes = 0;
	private int heightCm = 0;
	private int waistCm = 0;
	private int wristCm = 0;
	private int neckCm = 0;
	private int hipCm = 0;
	int userAge = 0;
	private int activity = 0;
	private String metLbw = null;
	private String bmrAmount = null;
	private String dailyAmount = null;
	private String bodyFat = null;
	private String bmiAmount = null;
	private String idealBmi = null;
	private int bmiStatus = 0;
	/**
	 * Imperial values come split into stones plus pounds and feet plus inches, while the USA
	 * fields hold a single total in pounds or inches.
	 */
	private int weightSt = 0;
	private int weightLb = 0;
	private int usaWeightLb = 0;
	private int heightFt = 0;
	private int heightIn = 0;
	private int usaHeightIn = 0;
	private int wristIn = 0;
	private int waistIn = 0;
	private int neckIn = 0;
	private int hipIn = 0;
	private int status = 0;
	private int bodyFatStatus = 0;
	private int dbDate = 0;
	/**
	 * Holds the _id of the last row that loadRecord read; resetRowId sets it back to zero.
	 */
	long rowId = 0;
	private int spinItem = 0;
	/**
	 * The value read from the DATABUNDLE extra; 1 makes initViews drop the extras without
	 * restoring anything.
	 */
	int dataBundle = 0;
	/**
	 * The spinner positions and the booleans below are only passed through: initViews restores
	 * them from the extras and both save methods write them back under keys 44 to 59.
	 */
	private int stKgSpinPos = 0;
	private int heightFtCmSpinPos = 0;
	private int heightInSpinPos = 0;
	private int waistSpinPos = 0;
	private int neckSpinPos = 0;
	private int hipSpinPos = 0;
	private int lbsGmSpinPos = 0;
	private int wristSpinPos = 0;
	private boolean bundleFour = false;
	boolean newUser = false;
	boolean ttsInitialized = false;
	boolean ttsSpoken = false;
	/**
	 * rotateSpeechButtons uses mainSpeechOn, and slideLayout uses sectionSpeechOn, to decide which
	 * button of each pair to animate.
	 */
	boolean mainSpeechOn = true;
	boolean sectionSpeechOn = true;
	boolean singleUser = true;
	private boolean kgStSpinner = false;
	private boolean lbGmSpinner = false;
	private boolean heightFtCmSpinner = false;
	private boolean heightInSpinner = false;
	private boolean waistSpinner = false;
	private boolean neckSpinner = false;
	private boolean wristSpinner = false;
	private boolean hipSpinner = false;
	protected boolean nameEntered = false;
	protected boolean ageEntered = false;
	protected boolean formatEntered = false;
	/**
	 * fromSingleUser, singleUserFlag, fromMultiUser and spinnerSetupFlag select the spinner and
	 * text-size branch in initViews; all four start false, which leads to the plain
	 * platform-layout branch.
	 */
	protected boolean fromMultiUser = false;
	protected boolean fromSingleUser = false;
	protected boolean ageSpinnerSet = false;
	protected boolean spinnerSetupFlag = false;
	protected boolean singleUserFlag = false;
	boolean xlargeLayout = false;
	/**
	 * Both dialogs are built once in initViews and cannot be cancelled, so the user has to press
	 * one of their buttons.
	 */
	protected AlertDialog.Builder confirmBuilder;
	protected AlertDialog confirmDialog;
	protected AlertDialog.Builder duplicateBuilder;
	protected AlertDialog duplicateDialog;
	private String activityDesc = null;
	int spareCount = 0;
	/**
	 * Column indexes are looked up again on every loadRecord call and kept in fields; a column
	 * missing from the cursor gives -1 from getColumnIndex.
	 */
	private int idColumn = 0;
	private int nameColumn = 0;
	private int ageColumn = 0;
	private int genderColumn = 0;
	private int formatColumn = 0;
	private int heightColumn = 0;
	private int weightColumn = 0;
	private int waistColumn = 0;
	private int wristColumn = 0;
	private int neckColumn = 0;
	private int hipsColumn = 0;
	private int activityColumn = 0;
	private int heightInsColumn = 0;
	private int weightLbsColumn = 0;
	/**
	 * Boxed Double: initViews restores it with getDouble, which yields 0.0 when the key is absent,
	 * and saveFullState unboxes it when writing.
	 */
	private Double activityLevel = 0.0d;
	private String confirmDeleteMsg = null;
	String currentName = null;
	int storedFormat = 0; // For format change query
	/**
	 * onCreate replaces this empty Bundle with getIntent().getExtras(), which is null when the
	 * intent has no extras; initViews checks for that.
	 */
	Bundle intentExtras = new Bundle();
	/**
	 * readFormat keeps its cursor in this field, so a closed cursor stays referenced after the
	 * method returns.
	 */
	Cursor formatCursor = null;
	
	/************************************************************
	 * SPINNER IDENTIFIERS FOR USE BY LISTENERS
	 ************************************************************/
	
	// Listeners defined in Listener classes
	private View.OnKeyListener nameKeyListener = new PersonalDetailsNameKeyListener(
																this);
	/**
	 * These listeners are created during field initialisation, before onCreate runs, and each one
	 * receives this activity; initViews attaches them to the views.
	 */
	private View.OnClickListener buttonClickListener = new PersonalDetailsButtonClickListener(
			this);
	private View.OnClickListener userTypeListener = new UserTypeClickListener(
			this);
	private AdapterView.OnItemSelectedListener genderSelectedListener = new GenderSpinnerListener(
			this);
	private AdapterView.OnItemSelectedListener ageSelectedListener = new AgeSpinnerListener(
			this);
	private AdapterView.OnItemSelectedListener formatSelectedListener = new FormatSpinnerListener(
			this);

	/********************************************************************************************************
	 * THE ORDER OF THE FOLLOWING VARIABLES IS SIGNIFICANT FOR CORRECT BUNDLE
	 * PREPARATION. DO NOT REORGANISE UNLESS YOUR MIND IS STEADY. THE POSITION
	 * HERE WITHIN THE ARRAY CONDITIONS THE POSITION IN THE CORRESPONDING BUNDLE
	 ********************************************************************************************************/
	private static final String[] bundleKeys = new String[] { "NAME", "AGE",
			"GENDER", "GENDERFLG", "FORMAT", "FORMATFLG", "WEIGHTKG",
			"HEIGHTCM", "WEIGHTST", "WEIGHTLB", "HEIGHTFT", "HEIGHTIN",
			"WAISTCM", "WAISTIN", "WRISTCM", "WRISTIN", "NECKCM", "NECKIN",
			"HIPCM", "HIPIN", "STATUS", "USAWEIGHTLB", "USAHEIGHTIN",
			"BMRAMT", "METLBW", "DAILY", "ACTIVITY", "ACTLEVEL", "ACTDESC",
			"BMIAMT", "IDEALBMI", "BMISTAT", "BODYFAT", "BFPSTATUS", "DBDATE",
			"ROWID", "SPINITEM", "DATABUNDLE", "BUNDLEFOUR", "NEWUSER",
			"GRAMMES", "DOUBLEWEIGHT", "SINGLEUSER", "NAMEENTERED",
			"KGSTSPINNER", "LBGMSPINNER", "HEIGHTFTCMSPINNER",
			"HEIGHTINSPINNER", "WAISTSPINNER", "NECKSPINNER", "WRISTSPINNER",
			"HIPSPINNER", "STKGSPINPOS", "LBSGMSSPINPOS", "HEIGHTFTCMSPINPOS",
			"HEIGHTINSPINPOS", "WAISTSPINPOS", "NECKSPINPOS", "WRISTSPINPOS",
			"HIPSPINPOS", "AGEENTERED" };

	/*******************************************************************************************************/

	static long resetRowId(PersonalDetails details) {
		// Stores zero and returns the same 0L, so a caller can assign or test the result in a
		// single expression.
		details.rowId = 0L;
		return 0L;
	}

	/**
	 * Same pattern as resetRowId: stores 2 in dataBundle and returns it.
	 */
	static int setDataBundleToTwo(PersonalDetails details) {
		details.dataBundle = 2;
		return 2;
	}

	/**
	 * Marks the screen as holding a new user and returns true for use inline.
	 */
	static boolean markNewUser(PersonalDetails details) {
		details.newUser = true;
		return true;
	}

	static void postSpeech(PersonalDetails details) {
		// The runnable goes into the queue of the handler that onCreate created, so the speech
		// runs later on the main thread and not during this call.
		details.handler.post(new PersonalDetailsSpeakRunnable(details));
		// ttsSpoken is set when the speech is posted, not when it plays, and copies
		// ttsInitialized, so it stays false while onInit has not yet succeeded.
		details.ttsSpoken = details.ttsInitialized;
	}

	/**
	 * Styles the text between the first pair of {@code marker} occurrences with the given
	 * {@code styles} and removes both markers.
	 * 
	 * @return styled text, or {@code text} unchanged if no marker pair is found
	 */
	private static CharSequence styleBetweenMarkers(CharSequence text, String marker, CharacterStyle... styles) {
		SpannableStringBuilder spannable = null;

		// Worked example with text ab%%cd%%e and marker %%: the first indexOf gives 2, so
		// markerStart is 4; the search from 4 finds the closing marker at 6, so the span covers
		// cd.
		int markerLength = marker.length();
		int markerStart = text.toString().indexOf(marker) + markerLength;
		int markerStop = text.toString().indexOf(marker, markerStart);

		if (markerStart >= 0 && markerStop >= 0) {   // if found
			spannable = new SpannableStringBuilder(text);  // create spannable
			for (CharacterStyle style : styles) {          // styling
				// Each style gets the range between the markers, and flags 0 is passed for every
				// span.
				spannable.setSpan(style, markerStart, markerStop, 0);
			}
			// The closing marker is deleted first so that the start offsets are still valid; in
			// the example, removing 6 to 8 leaves ab%%cde.
			spannable.delete(markerStop, markerStop + markerLength);         // remove markers
			markerStart = markerStart - markerLength;
			// markerStart goes back to 2 and deleting 2 to 4 leaves abcde; the span shifts with
			// the text and still covers cd.
			spannable.delete(markerStart, markerStart + markerLength);

			return spannable;
		} else {
			// When no closing marker is found, indexOf gives -1 and the original text comes back
			// unstyled.
			return text;
		}
	}

	// Flip between the speech off and speech on buttons
	static void rotateSpeechButtons(PersonalDetails details, float degrees) {
		// The pivot is the centre of speechOffBtn, so a 96 by 64 button turns about (48, 32); this
		// size is used even when speechOnBtn is the one animated, so the two buttons need matching
		// dimensions for a centred flip.
		float centerX = details.speechOffBtn.getWidth() / 2.0F;
		float centerY = details.speechOffBtn.getHeight() / 2.0F;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0F, degrees, centerX, centerY);
		// The turn lasts 250 ms and fillAfter keeps the view at its final angle after the
		// animation ends, instead of snapping back.
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener gets the speech flag as it is at the start of the animation, together with
		// both buttons of the pair.
		rotation.setAnimationListener(new TwoImageAnimationListener(details.mainSpeechOn, details.speechOffBtn, details.speechOnBtn));
		if (details.mainSpeechOn) {
			details.speechOffBtn.startAnimation(rotation);
		} else {
			details.speechOnBtn.startAnimation(rotation);
		}
	}

	// Flip between the multi user and single user buttons
	static void slideLayout(PersonalDetails details, float degrees) {
		// Same flip as rotateSpeechButtons, with the pivot taken from multiUserBtn's size, but the
		// button that animates is chosen by sectionSpeechOn.
		float centerX = details.multiUserBtn.getWidth() / 2.0F;
		float centerY = details.multiUserBtn.getHeight() / 2.0F;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0F, degrees, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new TwoImageAnimationListener(details.sectionSpeechOn, details.multiUserBtn, details.singleUserBtn));
		if (details.sectionSpeechOn) {
			details.multiUserBtn.startAnimation(rotation);
		} else {
			details.singleUserBtn.startAnimation(rotation);
		}
	}

	private void startBackgroundLoad() {
		try {
			// Every call starts a new thread; the catches cover only creating and starting the
			// thread, and anything thrown inside the runnable happens on that thread and is not
			// caught here.
			new Thread(new DelayedScreenLayoutSelector(this)).start();
		} catch (OutOfMemoryError err) {
			// ignored
		} catch (Throwable tr) {
			// Any other Throwable from starting the thread is shown to the user as a toast that
			// includes its text.
			Toast.makeText(this, "Out Of Memory Exception: " + tr.toString(), 2000).show();
		}
	}

	/***
	 * Method to initialise and set-up the spinners
	 ***/
	private void setupSpinners() {
		ageSpinner = (Spinner) findViewById(R.id.spinner1);

		// Only densities 160, 240 and 320 get an adapter; on any other density the adapter field
		// keeps its previous value, null on the first call, and that value is passed to
		// setAdapter.
		if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			// 160
			ageAdapter = ArrayAdapter.createFromResource(this, R.array.ageSpin, R.layout.spinner_text_h640);
			ageAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
			// 240
			ageAdapter = ArrayAdapter.createFromResource(this, R.array.ageSpin, R.layout.spinner_text_sw600);
			// High and extra-high density share the sw600 text layouts, while medium density uses
			// the h640 layouts.
			ageAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			// 320
			ageAdapter = ArrayAdapter.createFromResource(this, R.array.ageSpin, R.layout.spinner_text_sw600);
			ageAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		}
		ageSpinner.setAdapter(ageAdapter);
		ageSpinner.setOnItemSelectedListener(ageSelectedListener);

		// The gender and format spinners repeat the same density choice with their own string
		// arrays.
		genderSpinner = (Spinner) findViewById(R.id.spinner2);
		if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			// 160
			genderAdapter = ArrayAdapter.createFromResource(this, R.array.resgender, R.layout.spinner_text_h640);
			genderAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) { 
			// 240
			genderAdapter = ArrayAdapter.createFromResource(this, R.array.resgender, R.layout.spinner_text_sw600);
			genderAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			// 320
			genderAdapter = ArrayAdapter.createFromResource(this, R.array.resgender, R.layout.spinner_text_sw600);
			genderAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		}
		genderSpinner.setAdapter(genderAdapter);
		genderSpinner.setOnItemSelectedListener(genderSelectedListener);

		formatSpinner = (Spinner) findViewById(R.id.spinner3);
		if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			// 160
			formatAdapter = ArrayAdapter.createFromResource(this, R.array.format, R.layout.spinner_text_h640);
			formatAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
			// 240
			formatAdapter = ArrayAdapter.createFromResource(this, R.array.format, R.layout.spinner_text_sw600);
			formatAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			// 320
			formatAdapter = ArrayAdapter.createFromResource(this, R.array.format, R.layout.spinner_text_sw600);
			formatAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		}
		formatSpinner.setAdapter(formatAdapter);
		formatSpinner.setOnItemSelectedListener(formatSelectedListener);
	}

	/***
	 * Toast shown when a delete call succeeds
	 ***/
	private void toastSurnameDeleted() {
		// The message is the snamedelete string, a space and currentName, not the name passed to
		// deleteRecord, so currentName has to be set before deleting for the toast to show the
		// right person.
		Toast.makeText(this, res.getString(R.string.snamedelete) + " " + currentName, Toast.LENGTH_LONG).show();
	}

	/***
	 * Toast shown when a delete call fails
	 ***/
	private void toastFirstNameDeleted() {
		// Uses the fnamedelete string with the same currentName suffix; deleteRecord shows it when
		// a delete call returns false.
		Toast.makeText(this, res.getString(R.string.fnamedelete) + " " + currentName, Toast.LENGTH_LONG).show();
	}

	/***
	 * Method for initialising all UI elements and setting their listeners
	 ***/
	public final void initViews() {
		mainSpeech = res.getString(R.string.mainspeech);
		sectionSpeech = res.getString(R.string.Sectionspeech);
		speechName = res.getString(R.string.speechname);
		speechAge = res.getString(R.string.speechage);
		speechWeight = res.getString(R.string.speechweight);
		speechHeight = res.getString(R.string.speechheight);
		speechWaist = res.getString(R.string.speechwaist);
		speechWrist = res.getString(R.string.speechwrist);
		speechNeck = res.getString(R.string.speechneck);
		speechHip = res.getString(R.string.speechip);
		speechGender = res.getString(R.string.speechgen);
		speechActivity = res.getString(R.string.speechact);
		speechFormat = res.getString(R.string.speechformat);
		speechWelcomeText = res.getString(R.string.speechwelcome);
		speechButton = res.getString(R.string.speechbutton);
		// Speech starts with the welcome text as the current phrase.
		speechCurrent = speechWelcomeText;
		confirmDeleteMsg = res.getString(R.string.confirmnamedel);
		// Both DAOs are created here, so initViews has to run before loadRecord, recordExists,
		// readFormat or deleteRecord.
		detailDb = new BodyHealthDao(this);
		entryDb = new BodyHealthDao(this);
		nameField = (EditText) findViewById(R.id.name);
		nameField.setOnKeyListener(nameKeyListener);
		detailsTable = (TableLayout) findViewById(R.id.TableLayout01);
		// The details table and the reset, enter and delete buttons start hidden.
		detailsTable.setVisibility(View.GONE);
		resetBtn = (ImageButton) findViewById(R.id.resetBtn);
		resetBtn.setVisibility(View.GONE);
		resetBtn.setOnClickListener(buttonClickListener);
		enterBtn = (ImageButton) findViewById(R.id.enterBtn);
		enterBtn.setVisibility(View.GONE);
		enterBtn.setOnClickListener(buttonClickListener);
		deleteBtn = (ImageButton) findViewById(R.id.deleteBtn);
		deleteBtn.setVisibility(View.GONE);
		deleteBtn.setOnClickListener(buttonClickListener);
		speechOffBtn = (ImageButton) findViewById(R.id.speech_off_short);
		speechOffBtn.setOnClickListener(buttonClickListener);
		speechOnBtn = (ImageButton) findViewById(R.id.speech_on_short);
		speechOnBtn.setOnClickListener(buttonClickListener);
		// Within each flip pair, the speech-on and single-user buttons start hidden, so speech-off
		// and multi-user show first, which matches the initial true values of mainSpeechOn and
		// sectionSpeechOn.
		speechOnBtn.setVisibility(View.GONE);
		singleUserBtn = (ImageButton) findViewById(R.id.single_user);
		singleUserBtn.setOnClickListener(userTypeListener);
		singleUserBtn.setVisibility(View.GONE);
		multiUserBtn = (ImageButton) findViewById(R.id.multi_user);
		multiUserBtn.setOnClickListener(userTypeListener);

		mainBackBtn = (ImageButton) findViewById(R.id.mainbackbtn);
		// The back button shares userTypeListener with the two user-type buttons.
		mainBackBtn.setOnClickListener(userTypeListener);

		infoText = (TextView) findViewById(R.id.textinfo);

		// Support styling in strings : foreground text color only for now
		CharSequence text = styleBetweenMarkers(infoText.getText(), "%%", new ForegroundColorSpan(0xFF4444FF));
		infoText.setText(text);

		// Restore the values passed in the intent extras
		
		if (intentExtras != null) {
			// bundleKeys[37] is DATABUNDLE. A value of 1 discards the extras and restores nothing.
			// Any other value, including 0 when the key is absent, restores every key. Missing
			// keys come back as 0, false or null by the Bundle defaults, except SINGLEUSER,
			// which keeps the screen's own default.
			dataBundle = intentExtras.getInt(bundleKeys[37]);
			if (dataBundle == 1) {
				intentExtras = null;
			} else {
				userName = intentExtras.getString(bundleKeys[0]);
				
				// AGE is taken as stored; the save methods write userAge plus 17 under this key
				// and no offset is removed when reading it back.
				userAge = intentExtras.getInt(bundleKeys[1]);
				
				userGender = intentExtras.getString(bundleKeys[2]);
				
				genderFlag = intentExtras.getInt(bundleKeys[3]);
				
				userFormat = intentExtras.getString(bundleKeys[4]);
				
				formatFlag = intentExtras.getInt(bundleKeys[5]);
				
				weightKg = intentExtras.getInt(bundleKeys[6]);
				
				heightCm = intentExtras.getInt(bundleKeys[7]);
				
				weightSt = intentExtras.getInt(bundleKeys[8]);

				weightLb = intentExtras.getInt(bundleKeys[9]);
				
				heightFt = intentExtras.getInt(bundleKeys[10]);
				
				heightIn = intentExtras.getInt(bundleKeys[11]);
				
				waistCm = intentExtras.getInt(bundleKeys[12]);
				
				waistIn = intentExtras.getInt(bundleKeys[13]);
				
				wristCm = intentExtras.getInt(bundleKeys[14]);
				
				wristIn = intentExtras.getInt(bundleKeys[15]);
				
				neckCm = intentExtras.getInt(bundleKeys[16]);
				
				neckIn = intentExtras.getInt(bundleKeys[17]);
				
				hipCm = intentExtras.getInt(bundleKeys[18]);
				
				hipIn = intentExtras.getInt(bundleKeys[19]);
				
				status = intentExtras.getInt(bundleKeys[20]);

				usaWeightLb = intentExtras.getInt(bundleKeys[21]);
				
				usaHeightIn = intentExtras.getInt(bundleKeys[22]);
				
				bmrAmount = intentExtras.getString(bundleKeys[23]);
				
				metLbw = intentExtras.getString(bundleKeys[24]);
				
				dailyAmount = intentExtras.getString(bundleKeys[25]);
				
				activity = intentExtras.getInt(bundleKeys[26]);
				
				activityLevel = intentExtras.getDouble(bundleKeys[27]);
				
				activityDesc = intentExtras.getString(bundleKeys[28]);
				
				bmiAmount = intentExtras.getString(bundleKeys[29]);
				
				idealBmi = intentExtras.getString(bundleKeys[30]);
				
				bmiStatus = intentExtras.getInt(bundleKeys[31]);
				
				bodyFat = intentExtras.getString(bundleKeys[32]);
				
				bodyFatStatus = intentExtras.getInt(bundleKeys[33]);
				
				dbDate = intentExtras.getInt(bundleKeys[34]);
				
				// ROWID is read with getLong, matching the putLong in saveFullState; reading it
				// with getInt would give the default 0.
				rowId = intentExtras.getLong(bundleKeys[35]);
				
				spinItem = intentExtras.getInt(bundleKeys[36]);

				dataBundle = intentExtras.getInt(bundleKeys[37]);
				
				bundleFour = intentExtras.getBoolean(bundleKeys[38]);
				
				newUser = intentExtras.getBoolean(bundleKeys[39]);
				
				grammes = intentExtras.getInt(bundleKeys[40]);
				
				doubleWeight = intentExtras.getDouble(bundleKeys[41]);
				
				singleUser = intentExtras.getBoolean(bundleKeys[42], singleUser);
				
				nameEntered = intentExtras.getBoolean(bundleKeys[43]);
				
				// Spinner flags and positions come back from keys 44 to 59, in the same order that
				// both save methods write them.
				kgStSpinner = intentExtras.getBoolean(bundleKeys[44]);
				lbGmSpinner = intentExtras.getBoolean(bundleKeys[45]);
				heightFtCmSpinner = intentExtras.getBoolean(bundleKeys[46]);
				heightInSpinner = intentExtras.getBoolean(bundleKeys[47]);
				waistSpinner = intentExtras.getBoolean(bundleKeys[48]);
				neckSpinner = intentExtras.getBoolean(bundleKeys[49]);
				wristSpinner = intentExtras.getBoolean(bundleKeys[50]);
				hipSpinner = intentExtras.getBoolean(bundleKeys[51]);

				stKgSpinPos = intentExtras.getInt(bundleKeys[52]);
				lbsGmSpinPos = intentExtras.getInt(bundleKeys[53]);
				heightFtCmSpinPos = intentExtras.getInt(bundleKeys[54]);
				heightInSpinPos = intentExtras.getInt(bundleKeys[55]);
				waistSpinPos = intentExtras.getInt(bundleKeys[56]);
				neckSpinPos = intentExtras.getInt(bundleKeys[57]);
				wristSpinPos = intentExtras.getInt(bundleKeys[58]);
				hipSpinPos = intentExtras.getInt(bundleKeys[59]);

				ageEntered = intentExtras.getBoolean(bundleKeys[60]);
			}
		}

		confirmBuilder = new AlertDialog.Builder(this);
		confirmBuilder.setMessage(confirmDeleteMsg);
		// setCancelable(false) means Back does not close the dialog; only Yes or No does.
		confirmBuilder.setCancelable(false);
		confirmBuilder.setPositiveButton("Yes",
				new NameDialogConfirmListener(this));
		confirmBuilder.setNegativeButton("No", new DialogCancelListener(this));
		confirmDialog = confirmBuilder.create();

		String dupMsg = res.getString(R.string.duplicate);
		duplicateBuilder = new AlertDialog.Builder(this);
		// The duplicate-name notice forces the inverted background and offers a single OK button.
		duplicateBuilder.setInverseBackgroundForced(true);
		duplicateBuilder.setMessage(dupMsg);
		duplicateBuilder.setCancelable(false);
		duplicateBuilder.setPositiveButton("OK", new PersonalDetailsCancelListener(this));
		duplicateDialog = duplicateBuilder.create();
		
		// Choose spinner layouts and text sizes
		if ((fromSingleUser) || (singleUserFlag)) {
			if (fromSingleUser) {
				setupSpinners();
				nameField.setTextSize(28);
			} else {
				setupSpinners();
				nameField.setTextSize(28);
				infoText.setTextSize(25);
			}
		} else {
			// In this branch, medium density uses the h640 layouts but high and extra-high use the
			// platform simple spinner layouts, unlike setupSpinners, which uses sw600 for them.
			if ((fromMultiUser) || (spinnerSetupFlag)) {
				ageSpinner = (Spinner) findViewById(R.id.spinner1);
				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					// 160
					ageAdapter = ArrayAdapter.createFromResource(this,
																 R.array.ageSpin,
																 R.layout.spinner_text_h640);
					ageAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) { // 240
					ageAdapter = ArrayAdapter.createFromResource(this, R.array.ageSpin, android.R.layout.simple_spinner_item);
					ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) { // 320
					ageAdapter = ArrayAdapter.createFromResource(this, R.array.ageSpin, android.R.layout.simple_spinner_item);
					ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}
				ageSpinner.setAdapter(ageAdapter);
				ageSpinner.setOnItemSelectedListener(ageSelectedListener);

				genderSpinner = (Spinner) findViewById(R.id.spinner2);
				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					// 160
					genderAdapter = ArrayAdapter.createFromResource(this, R.array.resgender, R.layout.spinner_text_h640);
					genderAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) { 
					// 240
					genderAdapter = ArrayAdapter.createFromResource(this, R.array.resgender, android.R.layout.simple_spinner_item);
					genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					// 320
					genderAdapter = ArrayAdapter.createFromResource(this, R.array.resgender, android.R.layout.simple_spinner_item);
					genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}
				genderSpinner.setAdapter(genderAdapter);
				genderSpinner.setOnItemSelectedListener(genderSelectedListener);

				formatSpinner = (Spinner) findViewById(R.id.spinner3);
				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					// 160
					formatAdapter = ArrayAdapter.createFromResource(this, R.array.format, R.layout.spinner_text_h640);
					formatAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) { 
					// 240
					formatAdapter = ArrayAdapter.createFromResource(this, R.array.format, android.R.layout.simple_spinner_item);
					formatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					// 320
					formatAdapter = ArrayAdapter.createFromResource(this, R.array.format, android.R.layout.simple_spinner_item);
					formatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}
				formatSpinner.setAdapter(formatAdapter);
				formatSpinner.setOnItemSelectedListener(formatSelectedListener);
				
				// setTextSize takes scaled pixels; densities other than the three listed keep the
				// sizes from the layout.
				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					// 160
					nameField.setTextSize(20);
					infoText.setTextSize(25);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) { 
					// 240
					nameField.setTextSize(20);
					infoText.setTextSize(20);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					// 320
					nameField.setTextSize(18);
					infoText.setTextSize(18);
				}				
			} else {
				// This last branch does not read displayMetrics at all and always uses the
				// platform spinner layouts, leaving the text sizes from the layout.
				ageSpinner = (Spinner) findViewById(R.id.spinner1);
				ageAdapter = ArrayAdapter.createFromResource(this, R.array.ageSpin, android.R.layout.simple_spinner_item);
				ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ageSpinner.setAdapter(ageAdapter);
				ageSpinner.setOnItemSelectedListener(ageSelectedListener);

				genderSpinner = (Spinner) findViewById(R.id.spinner2);
				genderAdapter = ArrayAdapter.createFromResource(this, R.array.resgender, android.R.layout.simple_spinner_item);
				genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				genderSpinner.setAdapter(genderAdapter);
				genderSpinner.setOnItemSelectedListener(genderSelectedListener);

				formatSpinner = (Spinner) findViewById(R.id.spinner3);
				formatAdapter = ArrayAdapter.createFromResource(this, R.array.format,
						android.R.layout.simple_spinner_item);
				formatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				formatSpinner.setAdapter(formatAdapter);
				formatSpinner.setOnItemSelectedListener(formatSelectedListener);
			}
		}
	}

	/*********************************************************************************
	 * METHOD TO LOAD DATA ONTO ENTERED RECORD FROM DATABASE
	 *********************************************************************************/
	public final void loadRecord(String name, int fmtFlag) {
		Cursor cursor = null;
		// fmtFlag picks the query: 0 calls findLatestEuRow, 1 findLatestUkRow and 2
		// findLatestUsRow; any other value reads nothing and leaves every field unchanged.
		switch (fmtFlag) {
		case 0: // Metric
			try {
				detailDb.open(); // Open database
				cursor = detailDb.findLatestEuRow(name);
				if (cursor != null) {
					try {
						idColumn = cursor.getColumnIndex("_id");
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
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					// Fields are overwritten only when the cursor has a first row; with an empty
					// result the values from earlier stay in place.
					if (cursor.moveToFirst()) {
						if (cursor.moveToFirst()) {
							try {
								rowId = cursor.getLong(idColumn);
								userName = cursor.getString(nameColumn);
								userAge = cursor.getInt(ageColumn);
								genderFlag = cursor.getInt(genderColumn);
								// formatFlag is replaced by the row's own format column, so
								// loading a row can change the format that later code uses.
								formatFlag = cursor.getInt(formatColumn);
								activity = cursor.getInt(activityColumn);
								int tempWeight = cursor.getInt(weightColumn);
								// The stored weight is split into whole kilograms and the tenths
								// digit that Measurement reads as GRAMMES. For 72450 that gives
								// weightKg 72, doubleWeight 72.45 and grammes 4.
								weightKg = tempWeight / 1000;
								doubleWeight = tempWeight / 1000.0;
								grammes = tempWeight % 1000 / 100;
								// Metric lengths are copied as whole centimetres; the imperial and
								// USA fields are not touched, so they keep earlier values.
								heightCm = cursor.getInt(heightColumn);
								waistCm = cursor.getInt(waistColumn);
								wristCm = cursor.getInt(wristColumn);
								neckCm = cursor.getInt(neckColumn);
								hipCm = cursor.getInt(hipsColumn);
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} finally {
				// In the metric case the cursor is closed only when one was obtained.
				if (cursor != null) {
					// The cursor is deactivated and then closed; detailDb is closed afterwards
					// even when open or the query threw.
					cursor.deactivate();
					cursor.close();
				}
				detailDb.close();
			}
			break;
		case 1: // Imperial
			try {
				detailDb.open();
				cursor = detailDb.findLatestUkRow(name);
				if (cursor != null) {
					try {
						idColumn = cursor.getColumnIndex("_id");
						nameColumn = cursor.getColumnIndex("name");
						ageColumn = cursor.getColumnIndex("age");
						genderColumn = cursor.getColumnIndex("gender");
						formatColumn = cursor.getColumnIndex("format");
						heightColumn = cursor.getColumnIndex("height");
						heightInsColumn = cursor.getColumnIndex("height_ins");
						weightColumn = cursor.getColumnIndex("weight");
						weightLbsColumn = cursor.getColumnIndex("weight_lbs");
						waistColumn = cursor.getColumnIndex("waist");
						wristColumn = cursor.getColumnIndex("wrist");
						neckColumn = cursor.getColumnIndex("neck");
						hipsColumn = cursor.getColumnIndex("hips");
						activityColumn = cursor.getColumnIndex("activity");
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					if (cursor.moveToFirst()) {
						if (cursor.moveToFirst()) {
							try {
								rowId = cursor.getLong(idColumn);
								userName = cursor.getString(nameColumn);
								userAge = cursor.getInt(ageColumn);
								genderFlag = cursor.getInt(genderColumn);
								formatFlag = cursor.getInt(formatColumn);
								activity = cursor.getInt(activityColumn);
								// In imperial rows, weight holds stones and weight_lbs pounds,
								// height feet and height_ins inches; a row with 11 and 4 gives
								// weightSt 11 and weightLb 4.
								weightSt = cursor.getInt(weightColumn);
								weightLb = cursor.getInt(weightLbsColumn);
								heightFt = cursor.getInt(heightColumn);
								heightIn = cursor.getInt(heightInsColumn);
								// Imperial waist, wrist, neck and hip values go into the inch
								// fields, and the centimetre fields are left as they were.
								waistIn = cursor.getInt(waistColumn);
								wristIn = cursor.getInt(wristColumn);
								neckIn = cursor.getInt(neckColumn);
								hipIn = cursor.getInt(hipsColumn);
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.deactivate();
					cursor.close();
				}
				detailDb.close();
			}
			break;
		case 2: // USA
			try {
				detailDb.open();
				cursor = detailDb.findLatestUsRow(name);
				if (cursor != null) {
					try {
						idColumn = cursor.getColumnIndex("_id");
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
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					if (cursor.moveToFirst()) {
						if (cursor.moveToFirst()) {
							try {
								rowId = cursor.getLong(idColumn);
								userName = cursor.getString(nameColumn);
								userAge = cursor.getInt(ageColumn);
								genderFlag = cursor.getInt(genderColumn);
								formatFlag = cursor.getInt(formatColumn);
								activity = cursor.getInt(activityColumn);
								// USA rows hold weight and height as single totals, stored in
								// usaWeightLb and usaHeightIn, unlike the imperial split into two
								// columns.
								usaWeightLb = cursor.getInt(weightColumn);
								usaHeightIn = cursor.getInt(heightColumn);
								waistIn = cursor.getInt(waistColumn);
								wristIn = cursor.getInt(wristColumn);
								neckIn = cursor.getInt(neckColumn);
								hipIn = cursor.getInt(hipsColumn);

							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.deactivate();
					cursor.close();
				}
				detailDb.close();
			}
			break;
		default:
			break;
		}
	}

	/****
	 * Method to check to see if record exists
	 ****/
	public final boolean recordExists(String userName) {
		boolean flag1 = false;
		Cursor cursor = null;
		try {
			entryDb.open();
			// The userName parameter shadows the field of the same name, and the local idColumn
			// holds the index of the format column.
			cursor = entryDb.findPersonIdFormat(userName);
			if (cursor != null) {
				int idColumn = cursor.getColumnIndex("format");
				if (cursor.moveToFirst()) {
					// Besides answering the question, a match overwrites formatFlag with the
					// stored format.
					formatFlag = cursor.getInt(idColumn);
					flag1 = true;
				}
			}
		} catch (IllegalStateException e) {
			// do nothing
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			entryDb.close();

		}
		// True only when findPersonIdFormat gave at least one row. An IllegalStateException along the way
		// leaves it false.
		return flag1;
	}

	/***************************************************************
	 * SAVES SOME CURRENT EDIT STATE INFORMATION WHEN APP IS LOST FOCUS
	 ***************************************************************/
	public final void saveSessionState() {

		// Only the identity keys, DATABUNDLE, NEWUSER and keys 42 to 60 are written here; the
		// measurement and result keys keep whatever outBundle already held.
		outBundle.putString(bundleKeys[0], userName);
		// AGE is written as userAge plus 17, so a userAge of 23 is stored as 40.
		outBundle.putInt(bundleKeys[1], userAge+17);
		outBundle.putString(bundleKeys[2], userGender);
		outBundle.putInt(bundleKeys[3], genderFlag);
		outBundle.putString(bundleKeys[4], userFormat);
		outBundle.putInt(bundleKeys[5], formatFlag);
		outBundle.putInt(bundleKeys[37], dataBundle);
		outBundle.putBoolean(bundleKeys[39], newUser);
		outBundle.putBoolean(bundleKeys[42], singleUser);
		outBundle.putBoolean(bundleKeys[43], nameEntered);
		outBundle.putBoolean(bundleKeys[44], kgStSpinner);
		outBundle.putBoolean(bundleKeys[45], lbGmSpinner);
		outBundle.putBoolean(bundleKeys[46], heightFtCmSpinner);
		outBundle.putBoolean(bundleKeys[47], heightInSpinner);
		outBundle.putBoolean(bundleKeys[48], waistSpinner);
		outBundle.putBoolean(bundleKeys[49], neckSpinner);
		outBundle.putBoolean(bundleKeys[50], wristSpinner);
		outBundle.putBoolean(bundleKeys[51], hipSpinner);
		outBundle.putInt(bundleKeys[52], stKgSpinPos);
		outBundle.putInt(bundleKeys[53], lbsGmSpinPos);
		outBundle.putInt(bundleKeys[54], heightFtCmSpinPos);
		outBundle.putInt(bundleKeys[55], heightInSpinPos);
		outBundle.putInt(bundleKeys[56], waistSpinPos);
		outBundle.putInt(bundleKeys[57], neckSpinPos);
		outBundle.putInt(bundleKeys[58], wristSpinPos);
		outBundle.putInt(bundleKeys[59], hipSpinPos);
		outBundle.putBoolean(bundleKeys[60], ageEntered);
	}

	public final void readFormat(String userName) {
		try {
			entryDb.open();
			// storedFormat changes only when a row is found; otherwise it keeps its previous
			// value, which starts at 0.
			formatCursor = entryDb.findFormatByName(userName);
			if (formatCursor != null) {
				int idColumn = formatCursor.getColumnIndex("format");
				if (formatCursor.moveToFirst()) {
					storedFormat = formatCursor.getInt(idColumn);
				}
			}
		} catch (IllegalStateException e) {
			// do nothing
		} finally {
			if (formatCursor != null) {
				formatCursor.close();
			}
			entryDb.close();
		}
	}

	public final void deleteRecord(String name, int fmtFlag) {
		try {
			entryDb.open();
			// The rows for the chosen format are deleted first, then the person row; each step
			// shows its own toast, so a metric delete normally shows two toasts.
			switch (fmtFlag) {
			case 0:
				if (entryDb.deleteEuByName(name)) { // Metric
					toastSurnameDeleted();
				} else {
					toastFirstNameDeleted();
				}
				break;
			case 1:
				if (entryDb.deleteUkByName(name)) { // Imperial
					toastSurnameDeleted();
				} else {
					toastFirstNameDeleted();
				}
				break;
			case 2:
				if (entryDb.deleteUsByName(name)) { // USA
					toastSurnameDeleted();
				} else {
					toastFirstNameDeleted();
				}
				break;
			}
			// This step runs for any fmtFlag, including values outside 0 to 2 that skip the
			// switch; an IllegalStateException stops whichever steps remain.
			if (entryDb.deletePersonByName(name)) {
				toastSurnameDeleted();
			} else {
				toastFirstNameDeleted();
			}
		} catch (IllegalStateException e) {
			// do nothing
		} finally {
			entryDb.close();
		}
	}

	/******************************************************
	 * THIS METHOD SAVES THE SESSION'S ENTERED INFORMATION
	 ******************************************************/
	public final void saveFullState() {
		// Writes every key from index 0 to 60 once, mirroring the order in which initViews
		// restores them, so a Bundle from this method carries everything initViews reads.
		outBundle.putString(bundleKeys[0], userName);
		outBundle.putInt(bundleKeys[1], userAge+17);
		outBundle.putString(bundleKeys[2], userGender);
		outBundle.putInt(bundleKeys[3], genderFlag);
		outBundle.putString(bundleKeys[4], userFormat);
		outBundle.putInt(bundleKeys[5], formatFlag);
		outBundle.putInt(bundleKeys[6], weightKg);
		outBundle.putInt(bundleKeys[7], heightCm);
		outBundle.putInt(bundleKeys[8], weightSt);
		outBundle.putInt(bundleKeys[9], weightLb);
		outBundle.putInt(bundleKeys[10], heightFt);
		outBundle.putInt(bundleKeys[11], heightIn);
		outBundle.putInt(bundleKeys[12], waistCm);
		outBundle.putInt(bundleKeys[13], waistIn);
		outBundle.putInt(bundleKeys[14], wristCm);
		outBundle.putInt(bundleKeys[15], wristIn);
		outBundle.putInt(bundleKeys[16], neckCm);
		outBundle.putInt(bundleKeys[17], neckIn);
		outBundle.putInt(bundleKeys[18], hipCm);
		outBundle.putInt(bundleKeys[19], hipIn);
		outBundle.putInt(bundleKeys[20], status);
		outBundle.putInt(bundleKeys[21], usaWeightLb);
		outBundle.putInt(bundleKeys[22], usaHeightIn);
		outBundle.putString(bundleKeys[23], bmrAmount);
		outBundle.putString(bundleKeys[24], metLbw);
		outBundle.putString(bundleKeys[25], dailyAmount);
		outBundle.putInt(bundleKeys[26], activity);
		// putDouble takes the unboxed value of activityLevel.
		outBundle.putDouble(bundleKeys[27], activityLevel);
		outBundle.putString(bundleKeys[28], activityDesc);
		outBundle.putString(bundleKeys[29], bmiAmount);
		outBundle.putString(bundleKeys[30], idealBmi);
		outBundle.putInt(bundleKeys[31], bmiStatus);
		outBundle.putString(bundleKeys[32], bodyFat);
		outBundle.putInt(bundleKeys[33], bodyFatStatus);
		outBundle.putInt(bundleKeys[34], dbDate);
		// The row id is the only long in the Bundle.
		outBundle.putLong(bundleKeys[35], rowId);
		outBundle.putInt(bundleKeys[36], spinItem);
		outBundle.putInt(bundleKeys[37], dataBundle);
		outBundle.putBoolean(bundleKeys[38], bundleFour);
		outBundle.putBoolean(bundleKeys[39], newUser);
		outBundle.putInt(bundleKeys[40], grammes);
		outBundle.putDouble(bundleKeys[41], doubleWeight);
		outBundle.putBoolean(bundleKeys[42], singleUser);
		outBundle.putBoolean(bundleKeys[43], nameEntered);
		outBundle.putBoolean(bundleKeys[44], kgStSpinner);
		outBundle.putBoolean(bundleKeys[45], lbGmSpinner);
		outBundle.putBoolean(bundleKeys[46], heightFtCmSpinner);
		outBundle.putBoolean(bundleKeys[47], heightInSpinner);
		outBundle.putBoolean(bundleKeys[48], waistSpinner);
		outBundle.putBoolean(bundleKeys[49], neckSpinner);
		outBundle.putBoolean(bundleKeys[50], wristSpinner);
		outBundle.putBoolean(bundleKeys[51], hipSpinner);
		outBundle.putInt(bundleKeys[52], stKgSpinPos);
		outBundle.putInt(bundleKeys[53], lbsGmSpinPos);
		outBundle.putInt(bundleKeys[54], heightFtCmSpinPos);
		outBundle.putInt(bundleKeys[55], heightInSpinPos);
		outBundle.putInt(bundleKeys[56], waistSpinPos);
		outBundle.putInt(bundleKeys[57], neckSpinPos);
		outBundle.putInt(bundleKeys[58], wristSpinPos);
		outBundle.putInt(bundleKeys[59], hipSpinPos);
		outBundle.putBoolean(bundleKeys[60], ageEntered);

	}

	public final void showEntriesReset() {
		// Fixed English text, not loaded from resources.
		Toast.makeText(this, "Entries Reset", Toast.LENGTH_SHORT).show();
	}

	// Handle configuration changes
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// Two threads start here, the layout selector through startBackgroundLoad and
		// DelayedLayoutRestorer directly, and nothing in this method orders one before the other.
		startBackgroundLoad();
		new Thread(new DelayedLayoutRestorer(this)).start();

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// res has to be set before initViews, which reads all of its strings through it.
		res = getResources();
		String googleAnalyticsAcc = res.getString(R.string.webpropid);
		tracker = GoogleAnalyticsTracker.getInstance();
		// The tracker is started here because onResume records a page view with it and onDestroy
		// stops it.
		tracker.start(googleAnalyticsAcc, this);
		// The Handler is created on the main thread before the worker threads start, so postSpeech
		// can post to it from anywhere.
		handler = new Handler();
		
		// This background thread is started before intentExtras is assigned from the intent, while
		// DelayedStateRestorer starts only after that assignment.
		startBackgroundLoad();
		
		// The engine initialises asynchronously and reports its result through onInit; until then
		// ttsReady and ttsInitialized stay false.
		tts = new TextToSpeech(this, this);
		intentExtras = getIntent().getExtras();
		androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// Settings.Secure.getString gives null for settings that are not present, so any of these
		// static fields can stay null.
		ttsCountry = Settings.Secure.getString(getContentResolver(), "tts_default_country");
        ttsLanguage = Settings.Secure.getString(getContentResolver(), "tts_default_lang");
        deviceName = Settings.Secure.getString(getContentResolver(), "name");
        new Thread(new DelayedStateRestorer(this)).start();
	}

	// Handle calls to close down the app
	@Override
	public void onDestroy() {
		try {
			if (tts != null) {
				// The engine is stopped and then shut down to release it; any exception here is
				// swallowed so that tracker.stop and super.onDestroy still run.
				tts.stop();
				tts.shutdown();
				ttsReady = false;
			}

		} catch (Exception err) {
			// do nothing
		}
		tracker.stop();
		super.onDestroy();
	}

	/****************************************************************************
	 * HANDLE TEXT TO SPEECH INITIALISATION
	 ****************************************************************************/
	@Override
	public void onInit(int status) {
		// On failure both ready flags stay false and no language is set.
		if (status == TextToSpeech.SUCCESS) {
			// Use the default locale if it is supported, otherwise UK English

			Locale ttsLocale = Locale.getDefault();
			// The checks use Locale.equals, so language and country must both match: de_DE matches
			// GERMANY, bare en matches ENGLISH, but es_MX is not listed and gets UK English.
			if (ttsLocale.equals(Locale.FRANCE) || ttsLocale.equals(Locale.FRENCH) || ttsLocale.equals(Locale.CANADA_FRENCH) ||
			    ttsLocale.equals(Locale.CANADA) || ttsLocale.equals(localeFrBe) || ttsLocale.equals(localeFrCh) ||
				ttsLocale.equals(Locale.US) || ttsLocale.equals(Locale.ENGLISH) || ttsLocale.equals(localeDeLi) ||
				ttsLocale.equals(localeDeAt) || ttsLocale.equals(localeDeCh) || ttsLocale.equals(localeFrMc) || ttsLocale.equals(localeFrLu) ||
				ttsLocale.equals(localeDeLu) || ttsLocale.equals(localeDeBe) || ttsLocale.equals(localeEsEs) || ttsLocale.equals(localeEsUs) ||
				ttsLocale.equals(Locale.GERMAN) || ttsLocale.equals(Locale.GERMANY)) {
				// The result of setLanguage is not checked; the flags below are set whichever
				// language was chosen.
				tts.setLanguage(ttsLocale);
			} else {
				tts.setLanguage(Locale.UK);
			}
			ttsInitialized = true;
			ttsReady = true;

		}

	}

	/****************************************************************************
	 * HANDLE ACTVITY LIFE CYCLE AND BACKGROUND TRANSITION
	 ****************************************************************************/
	@Override
	public void onPause() {
		super.onPause();
		try {
			// The session subset is written to outBundle each time the screen loses focus, and any
			// exception is ignored so that pausing continues.
			saveSessionState();
		} catch (Exception e) {
			// do nothing
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A page view is recorded on every resume, including the first one after onCreate.
		tracker.trackPageView("/Personal Details Screen");
	}
}
