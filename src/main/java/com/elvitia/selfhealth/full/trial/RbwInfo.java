/*
 * Shows a body weight table screen. It takes the measurements passed in the launching intent's
 * extras, picks a layout for the screen, and shows the table, weight image and headings that match
 * the unit format and gender. Click listeners and posted runnables call back into the public and
 * static methods here to flip image pairs with 3D turns and to rewrite the height, weight and
 * frame texts. Format, gender, wrist, radio choice, current weight and frame go to the activity's
 * private preferences as they change, so a configuration change can choose a new layout and read
 * them back. Back writes the fields into the same extras bundle and returns to CalcResult.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.Locale;

public class RbwInfo extends Activity implements TextToSpeech.OnInitListener {

	/**
	 * Locales, beyond the built-in Locale constants, for which onInit gives the speech engine the
	 * device locale instead of UK English.
	 */
	public static final Locale localeGermanSwiss = new Locale("de", "CH");
	public static final Locale localeGermanLiechtenstein = new Locale("de", "LI");
	public static final Locale localeGermanAustria = new Locale("de", "AT");
	public static final Locale localeFrenchSwiss = new Locale("fr", "CH");
	public static final Locale localeSpanishSpain = new Locale("es", "ES");
	public static final Locale localeSpanishUs = new Locale("es", "US");
	public static final Locale localeFrenchMonaco = new Locale("fr", "MC");
	public static final Locale localeFrenchLuxembourg = new Locale("fr", "LU");
	public static final Locale localeGermanLuxembourg = new Locale("de", "LU");
	public static final Locale localeGermanBelgium = new Locale("de", "BE");
	public static final Locale localeFrenchBelgium = new Locale("fr", "BE");
	/**
	 * Replaced on each chooseLayout call and shared statically; bindViews reads displayMetrics
	 * again to pick the guide text size for the xlarge landscape layouts.
	 */
	public static Configuration configuration = null;
	public static DisplayMetrics displayMetrics = null;

	WindowManager windowManager = null;
	Display display = null;
	Bundle extras = null;
	Bundle pendingBundle = new Bundle();
	TextToSpeech tts = null;
	/**
	 * Set in onInit for a new user whose table text has not yet been spoken; onPause clears it
	 * when it stops speech.
	 */
	boolean ttsPending = false;
	Resources resources = null;
	Resources altResources = null;
	ViewFlipper flipper;
	private ImageButton button01 = null;
	private ImageButton button02 = null;
	private ImageButton mainBackButton = null;
	ImageButton impUsButton;
	ImageButton impUkButton;
	ImageButton metricButton;
	ImageButton speechOffButton = null;
	ImageButton speechOnButton = null;
	ImageButton gender01Button = null;
	ImageButton gender02Button = null;
	Handler handler;
	ImageView maleStandardTable = null;
	ImageView femaleStandardTable = null;
	ImageView maleMetricTable = null;
	ImageView femaleMetricTable = null;
	ImageView metricWeightHeading = null;
	ImageView impWeightHeading = null;
	private ImageView malePoundsImage = null;
	private ImageView femalePoundsImage = null;
	private ImageView maleKiloImage = null;
	private ImageView femaleKiloImage = null;
	private TextView yourHeightText = null;
	private TextView yourHeightInsText = null;
	TextView frameStatusText = null;
	private TextView currBodyWeightText = null;
	private TextView currBodyWeightLbsText = null;
	private TextView weightGuideText = null;
	RadioButton underRadio = null;
	RadioButton normalRadio = null;
	RadioButton overRadio = null;
	RadioButton obeseRadio = null;
	private String userName = null;
	private String genderLabel = null;
	/**
	 * 0 is male and 1 female, as received in the extras; the starting tables, postWeightTable and
	 * the preferences use it.
	 */
	int gender = 0;
	// The gender whose table is on show; the gender button's flips change it, gender stays.
	int shownGender = 0;
	private String formatLabel = null;
	private String metLbw = null;
	private String bmrAmount = null;
	private String dailyCalories = null;
	/**
	 * 0 is metric, 1 shows stones with feet and inches, and 2 shows total pounds and total inches;
	 * the table code treats 1 and 2 alike.
	 */
	int format = 0;
	private int weightKg = 0;
	private int heightCm = 0;
	private int waistCm = 0;
	int wristCm = 0;
	private int neckCm = 0;
	private int hipCm = 0;
	private int age = 0;
	private int activity = 0;
	private int weightSt = 0;
	private int weightLb = 0;
	private int heightFt = 0;
	private int heightIn = 0;
	/**
	 * Zero means no US value was passed: updateHeightDisplay and updateCurrentWeightDisplay then
	 * derive the total from the metric value.
	 */
	private int usaHeightIn = 0;
	private int usaWeightLb = 0;
	int wristIn = 0;
	private int waistIn = 0;
	private int neckIn = 0;
	private int hipIn = 0;
	private int status = 0;
	private int bfpStatus = 0;
	private String activityDesc = "";
	private Double activityLevel = 0.0;
	/**
	 * Copies of gender and format taken once in bindViews and set nowhere else; storeStateInExtras
	 * sends these back, so the values returned are the ones received.
	 */
	private int genderFlag = 0;
	private int formatFlag = 0;
	private String bmiAmount = null;
	int bmiStatus = 0;
	private String idealBmi = null;
	private String bodyFat = null;
	private int dbDate = 0;
	private long rowId = 0L;
	private int spinItemPos = 0;
	private int dataBundle = 0;
	private boolean bundleChanged = false;
	/**
	 * True only after onInit succeeds; speakWeightTableInfo copies it into spoken.
	 */
	boolean ttsReady = false;
	boolean spoken = false;
	private boolean newUser = false;
	private double currWeightKg = 0.0;
	private int weightGrammes = 0;
	private int weightGms = 0;
	/**
	 * rotateSpeechButton turns the off button while this is true and the on button otherwise.
	 */
	boolean showSpeechOff = true;
	boolean unitFlagD = true;
	/**
	 * Passed with the three unit buttons to the unit animation listener; rotateUnitButtons turns
	 * the first button whose flag is true.
	 */
	boolean showUsImp = false;
	boolean showUkImp = false;
	boolean showMetricUnit = true;
	/**
	 * Choose between paired runnables in postWeightTable; updateUnitView copies one into the other
	 * when moving between units 0 and 2.
	 */
	boolean showMetricTable = true;
	boolean showImpTable = true;
	/**
	 * updateUnitView copies this into both standard-table flags before it picks a runnable.
	 */
	boolean showKiloWeight = true;
	boolean maleStandardFlag = true;
	boolean femaleStandardFlag = true;
	/**
	 * Set by chooseLayout and never cleared; bindViews tests them in this order, so the first true
	 * flag picks the guide text size.
	 */
	protected boolean layoutSmall = false;
	protected boolean layoutLarge = false;
	protected boolean layoutXlarge = false;
	protected boolean layoutLandSmall = false;
	protected boolean layoutLandLarge = false;
	protected boolean layoutLandXlarge = false;
	private int screenHeight = 0;
	private int screenWidth = 0;
	CodeRangeLookup heightCalc = new CodeRangeLookup();
	/**
	 * One shared converter; each display method sets its input on it right before reading the
	 * result, so each set and get must stay paired.
	 */
	FitnessCalculator weightConverter = new FitnessCalculator();
	String frameSize = null;
	String weightTableText = null;
	int spareCounter = 0;
	private String currWeightKgText = null;
	private int radioChoice = 0;
	/**
	 * The gender buttons and the main back button share this listener; the unit and speech buttons
	 * share the other.
	 */
	private View.OnClickListener genderClickListener = new RbwInfoButtonClickListener(this);
	private View.OnClickListener unitClickListener = new RbwInfoSpeechClickListener(this);

	/**
	 * Extras keys used by position: bindViews and storeStateInExtras index this array by number,
	 * so inserting or reordering a key shifts every index in both. Position 38 carries
	 * bundleChanged.
	 */
	private static final String[] bundleKeys = { "NAME", "AGE", "GENDER",
			"GENDERFLG", "FORMAT", "FORMATFLG", "WEIGHTKG", "HEIGHTCM",
			"WEIGHTST", "WEIGHTLB", "HEIGHTFT", "HEIGHTIN", "WAISTCM",
			"WAISTIN", "WRISTCM", "WRISTIN", "NECKCM", "NECKIN", "HIPCM",
			"HIPIN", "STATUS", "USAWEIGHTLB", "USAHEIGHTIN", "BMRAMT",
			"METLBW", "DAILY", "ACTIVITY", "ACTLEVEL", "ACTDESC", "BMIAMT",
			"IDEALBMI", "BMISTAT", "BODYFAT", "BFPSTATUS", "DBDATE", "ROWID",
			"SPINITEM", "DATABUNDLE", "BUNDLEFOUR", "NEWUSER", "GRAMMES",
			"DOUBLEWEIGHT", "WEIGHTGMS" };

	/**
	 * Back saves the fields into extras, asks for CalcResult with them and finishes this activity,
	 * returning true so the default back handling does not also run; other keys go to the
	 * superclass. extras must be set for this path.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.storeStateInExtras();
			Intent backIntent = new Intent(this, CalcResult.class);
			backIntent.putExtras(this.extras);
			// startActivityIfNeeded with request code 0 starts CalcResult only when a new instance
			// is needed to handle the intent.
			startActivityIfNeeded(backIntent, 0);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops speech when the screen leaves the foreground and clears the pending flag; any
	 * exception from the engine is ignored.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			if (tts != null) {
				tts.stop();
				ttsPending = false;
			}
		} catch (Exception e) {
		}
	}

	// Apply the styles to the text between two markers and remove the markers
	private static CharSequence applySpanBetween(CharSequence text,
			String field, CharacterStyle... styles) {
		// Only the first pair of markers is handled. Example with "%%" and a%%bc%%d: the first
		// marker is at 1, so start is 3; the next marker from 3 is at 5, so the span covers bc, 3
		// to 5.
		final int len = field.length();
		final int start = text.toString().indexOf(field) + len;
		final int end = text.toString().indexOf(field, start);

		// With no marker, indexOf gives -1 and start becomes len - 1, which is not negative, so
		// absence is caught by end being -1; a single marker also leaves end at -1. Either way the
		// text comes back unchanged.
		if (start < 0 || end < 0) {
			return text;
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		for (CharacterStyle style : styles)
			ssb.setSpan(style, start, end, 0);
		// The closing marker goes first so start still points at the right place, and the builder
		// moves the span as text before it is removed. In the example, deleting 5 to 7 gives
		// a%%bcd, then deleting 1 to 3 gives abcd with the span on 1 to 3, still bc.
		ssb.delete(end, end + len);
		ssb.delete(start - len, start);
		return ssb;
	}

	// Flip between the speech off and speech on buttons
	static void rotateSpeechButton(RbwInfo info, float degrees) {
		// Every rotate method builds the same 250 ms accelerating turn from 0 to the given degrees
		// about the view's centre and keeps the end state; only the view pair given to the
		// listener and the view started differ.
		float centerX = info.speechOffButton.getWidth() / 2.0f;
		float centerY = info.speechOffButton.getHeight() / 2.0f;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0f, degrees, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener gets showSpeechOff and the two buttons in the order off, on.
		rotation.setAnimationListener(new TwoImageAnimationListener(info.showSpeechOff,
				info.speechOffButton, info.speechOnButton));
		if (info.showSpeechOff) {
			info.speechOffButton.startAnimation(rotation);
		} else {
			info.speechOnButton.startAnimation(rotation);
		}
	}

	// Flip between the male standard and male metric tables
	static void rotateMaleTable(RbwInfo info, float degrees, int unit, boolean flag) {
		// The centre comes from the standard table's size whichever table turns.
		float centerX = info.maleStandardTable.getWidth() / 2.0f;
		float centerY = info.maleStandardTable.getHeight() / 2.0f;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0f, degrees, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// Unit 0 turns the standard table when flag is false and the metric table when it is true;
		// units 1 and 2 turn the standard table when flag is true and the metric one otherwise,
		// giving the listener the pair in the opposite order. Any other unit returns without
		// animating.
		switch (unit) {
		case 0:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.maleMetricTable, info.maleStandardTable));
			if (!flag) {
				info.maleStandardTable.startAnimation(rotation);
				return;
			}
			break;
		case 1:
		case 2:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.maleStandardTable, info.maleMetricTable));
			if (flag) {
				info.maleStandardTable.startAnimation(rotation);
				return;
			}
			break;
		default:
			return;
		}
		// Reached through the break in either case, so here the metric table turns.
		info.maleMetricTable.startAnimation(rotation);
	}

	// Flip between the two gender buttons
	static void rotateGenderButton(RbwInfo info, float degrees, boolean flag) {
		float centerX = info.gender01Button.getWidth() / 2.0f;
		float centerY = info.gender01Button.getHeight() / 2.0f;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0f, degrees, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// flag true turns gender01Button, false turns gender02Button; the listener gets the pair
		// in that order.
		rotation.setAnimationListener(new TwoImageAnimationListener(flag,
				info.gender01Button, info.gender02Button));
		if (flag) {
			info.gender01Button.startAnimation(rotation);
		} else {
			info.gender02Button.startAnimation(rotation);
		}
	}

	// Flip between the female standard and female metric tables
	static void rotateFemaleTable(RbwInfo info, float degrees, int unit, boolean flag) {
		float centerX = info.femaleStandardTable.getWidth() / 2.0f;
		float centerY = info.femaleStandardTable.getHeight() / 2.0f;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0f, degrees, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// Same choice as rotateMaleTable, using the female pair and the female standard table's
		// centre.
		switch (unit) {
		case 0:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.femaleMetricTable, info.femaleStandardTable));
			if (!flag) {
				info.femaleStandardTable.startAnimation(rotation);
				return;
			}
			break;
		case 1:
		case 2:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.femaleStandardTable, info.femaleMetricTable));
			if (flag) {
				info.femaleStandardTable.startAnimation(rotation);
				return;
			}
			break;
		default:
			return;
		}
		info.femaleMetricTable.startAnimation(rotation);
	}

	// Flip between the metric and imperial weight headings
	static void rotateWeightHeadings(RbwInfo info, float degrees, int unit, boolean flag) {
		float centerX = info.metricWeightHeading.getWidth() / 2.0f;
		float centerY = info.metricWeightHeading.getHeight() / 2.0f;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0f, degrees, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// Unit 0 turns the imperial heading when flag is false and the metric heading when true;
		// units 1 and 2 turn the imperial heading when flag is true and the metric one otherwise.
		switch (unit) {
		case 0:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.metricWeightHeading, info.impWeightHeading));
			if (!flag) {
				info.impWeightHeading.startAnimation(rotation);
				return;
			}
			break;
		case 1:
		case 2:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.impWeightHeading, info.metricWeightHeading));
			if (flag) {
				info.impWeightHeading.startAnimation(rotation);
				return;
			}
			break;
		default:
			return;
		}
		info.metricWeightHeading.startAnimation(rotation);
	}

	// Flip between the male and female metric tables
	static void rotateMetricTables(RbwInfo info, float degrees, int gender, boolean flag) {
		float centerX = info.maleMetricTable.getWidth() / 2.0f;
		float centerY = info.maleMetricTable.getHeight() / 2.0f;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0f, degrees, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// Switches on gender, not unit: gender 0 turns the female table when flag is false and the
		// male one when true; gender 1 turns the female table when flag is true and the male one
		// otherwise. Other values do nothing.
		switch (gender) {
		case 0:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.maleMetricTable, info.femaleMetricTable));
			if (!flag) {
				info.femaleMetricTable.startAnimation(rotation);
				return;
			}
			break;
		case 1:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.femaleMetricTable, info.maleMetricTable));
			if (flag) {
				info.femaleMetricTable.startAnimation(rotation);
				return;
			}
			break;
		default:
			return;
		}
		info.maleMetricTable.startAnimation(rotation);
	}

	// Flip between the male and female standard tables
	static void rotateStandardTables(RbwInfo info, float degrees, int gender, boolean flag) {
		float centerX = info.maleStandardTable.getWidth() / 2.0f;
		float centerY = info.maleStandardTable.getHeight() / 2.0f;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0f, degrees, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// Same pattern as rotateMetricTables, applied to the standard tables.
		switch (gender) {
		case 0:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.maleStandardTable, info.femaleStandardTable));
			if (!flag) {
				info.femaleStandardTable.startAnimation(rotation);
				return;
			}
			break;
		case 1:
			rotation.setAnimationListener(new TwoImageAnimationListener(flag,
					info.femaleStandardTable, info.maleStandardTable));
			if (flag) {
				info.femaleStandardTable.startAnimation(rotation);
				return;
			}
			break;
		default:
			return;
		}
		info.maleStandardTable.startAnimation(rotation);
	}

	/**
	 * Slides a view from one parent width to the right into its place over 500 ms; the four slide
	 * animations differ only in start and end x, given as fractions of the parent width.
	 */
	static Animation inFromRightAnimation() {
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(500L);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	/**
	 * Moves a view from its place to one parent width to the left.
	 */
	static Animation outToLeftAnimation() {
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(500L);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	/**
	 * Moves a view from one parent width to the left into its place.
	 */
	static Animation inFromLeftAnimation() {
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(500L);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	/**
	 * Moves a view from its place to one parent width to the right.
	 */
	static Animation outToRightAnimation() {
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(500L);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	/**
	 * Picks one layout from orientation, the screenLayout size, pixel width
	 * and height, and densityDpi, then sets the matching layout flag. The flag set here decides
	 * the guide text size in bindViews. A density other than those listed in a branch leaves the
	 * content view unset by that branch. Example: portrait, a normal screen 480 px high gives
	 * weightflipper and layoutSmall.
	 */
	private void chooseLayout() {
		// Check device configuration for layout scheme and screen density;
		// select layout definition accordingly
		windowManager = getWindowManager();
		display = windowManager.getDefaultDisplay();
		// configuration and displayMetrics are static and replaced on every call, including the
		// call from onConfigurationChanged.
		configuration = getResources().getConfiguration();
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.screenHeight = displayMetrics.heightPixels; // px
		this.screenWidth = displayMetrics.widthPixels;
		try {
			// Each branch tests the screenLayout size bucket or a pixel-width range, and the first
			// match wins even when the two disagree; e.g. a large-bucket portrait screen 400 px
			// wide takes this first branch because its width is under 480.
			if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
				// portrait layouts
				if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
						|| (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL
						|| this.screenWidth < 480) {
					// Under 400 px high picks the small layout, 400 to 599 the plain one, 600 and
					// up the h640 one.
					if (this.screenHeight < 400) {
						setContentView(R.layout.weightflipper_small);
					} else if (this.screenHeight < 600) {
						setContentView(R.layout.weightflipper);
					} else {
						setContentView(R.layout.weightflipper_h640_port);

					}
					this.layoutSmall = true;
				} else if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
						|| (this.screenWidth >= 480 && this.screenWidth < 600)) {
					// Low, medium and high densities have their own layouts; every other density
					// gets the xhigh layout.
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
						setContentView(R.layout.weightflipper_large_low_port);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.weightflipper_large_port);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.weightflipper);
					} else {
						setContentView(R.layout.weightflipper_wvga800_xhigh_port);
					}
					this.layoutLarge = true;
				} else if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
						|| (this.screenWidth >= 600 && this.screenWidth < 800)) {
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.weightflipper_sw600_wsvga);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.weightflipper_sw600_port);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
						setContentView(R.layout.weightflipper_h640_port);

					}
					// Set even when no density above matched.
					this.layoutXlarge = true;
				} else if (this.screenWidth >= 800) {
					setContentView(R.layout.weightflipper_xlarge_port);
					this.layoutXlarge = true;
				}
			} else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// landscape layouts
				if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
						|| (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL
						|| this.screenWidth < 600) {
					// Here the width decides: under 400 px, 400 to 499, then 500 and up. Example:
					// a normal landscape screen 800 px wide gets weightflipper_land and
					// layoutLandSmall.
					if (this.screenWidth < 400) {
						setContentView(R.layout.weightflipper);
					} else if (this.screenWidth < 500) {
						setContentView(R.layout.weightflipper_short_land);
					} else {
						setContentView(R.layout.weightflipper_land);
					}
					this.layoutLandSmall = true;
				} else if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
						|| (this.screenWidth >= 600 && this.screenWidth < 900)) {
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
						setContentView(R.layout.weightflipper_wxvga800_xhigh_land);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.weightflipper_large_land_medium);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.weightflipper_high_large_land);
					}
					layoutLandLarge = true;
				} else if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
						|| this.screenWidth >= 900) {
					// Widths under 1200 px pick by medium, high or xhigh density; 1200 and up use
					// the xlarge layout for medium density and the h640 layout for any density
					// above high.
					if (this.screenWidth < 1200) {
						if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
							setContentView(R.layout.weightflipper_sw600_wsvga_land);
						} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
							setContentView(R.layout.weightflipper_sw600_land);
						} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
							setContentView(R.layout.weightflipper_h640_land);
						}

					} else if (this.screenWidth >= 1200) {
						if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
							setContentView(R.layout.weightflipper_xlarge_land);
						} else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_HIGH) {
							setContentView(R.layout.weightflipper_h640_land);
						}

					}
					layoutLandXlarge = true;
				}
			}
		} catch (OutOfMemoryError e) {
		} catch (Throwable e) {
			Toast.makeText(RbwInfo.this, "Out Of Memory Exception: "
					+ e.toString(), 2000).show();
		}

	}

	// Speak the weight table information
	static void speakWeightTableInfo(RbwInfo info) {
		// QUEUE_FLUSH drops anything still queued before speaking. spoken copies ttsReady, so a
		// call before onInit has succeeded leaves spoken false.
		info.tts.speak(info.weightTableText, TextToSpeech.QUEUE_FLUSH, null);
		info.spoken = info.ttsReady;
	}

	// Flip the visible unit button
	static void rotateUnitButtons(RbwInfo info) {
		// Always a 90 degree turn centred on the US button's size. The first true flag in the
		// order US, UK, metric decides which button starts turning; with none set nothing is
		// animated.
		float centerX = info.impUsButton.getWidth() / 2.0f;
		float centerY = info.impUsButton.getHeight() / 2.0f;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0f, 90.0f, centerX, centerY);
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new ThreeImageAnimationListener(info.impUsButton,
				info.impUkButton, info.metricButton, info.showUsImp,
				info.showUkImp, info.showMetricUnit));
		if (info.showUsImp) {
			info.impUsButton.startAnimation(rotation);
		} else if (info.showUkImp) {
			info.impUkButton.startAnimation(rotation);
		} else if (info.showMetricUnit) {
			info.metricButton.startAnimation(rotation);
		}
	}

	/**
	 * Looks up the views of the layout chooseLayout set, wires the listeners, then copies the
	 * extras into the fields and shows the starting table. resources must be set first, since the
	 * first line reads the table speech text from it.
	 */
	public final void bindViews() {

		this.weightTableText = resources.getString(R.string.weighttableinfo);

		try {
			// A view missing from the chosen layout throws NullPointerException on its first use;
			// the rest of this block is then skipped, but reading the extras below still runs.
			try {

				yourHeightText = (TextView) findViewById(R.id.yourheightres);
				frameStatusText = (TextView) findViewById(R.id.frameStatus);
				currBodyWeightText = (TextView) findViewById(R.id.currBodyWeightRes);
				underRadio = (RadioButton) findViewById(R.id.underradio);
				normalRadio = (RadioButton) findViewById(R.id.normalradio);
				overRadio = (RadioButton) findViewById(R.id.overadio);
				obeseRadio = (RadioButton) findViewById(R.id.obeseradio);

				impUsButton = (ImageButton) findViewById(R.id.imp_us);
				impUsButton.setOnClickListener(unitClickListener);
				impUkButton = (ImageButton) findViewById(R.id.imp_uk);
				impUkButton.setOnClickListener(unitClickListener);
				metricButton = (ImageButton) findViewById(R.id.metric);
				metricButton.setOnClickListener(unitClickListener);
				speechOffButton = (ImageButton) findViewById(R.id.speech_off_short);
				speechOffButton.setOnClickListener(unitClickListener);
				speechOnButton = (ImageButton) findViewById(R.id.speech_on_short);
				speechOnButton.setOnClickListener(unitClickListener);
				// Of the speech and gender buttons only the speech-off button starts visible; the
				// flips and toggleGenderButtons reveal the others.
				speechOnButton.setVisibility(View.GONE);
				gender01Button = (ImageButton) findViewById(R.id.gender01_button);
				gender01Button.setOnClickListener(genderClickListener);
				gender01Button.setVisibility(View.GONE);
				gender02Button = (ImageButton) findViewById(R.id.gender02_button);
				gender02Button.setOnClickListener(genderClickListener);
				gender02Button.setVisibility(View.GONE);
				mainBackButton = (ImageButton) findViewById(R.id.mainbackbtn);
				mainBackButton.setOnClickListener(genderClickListener);
				yourHeightInsText = (TextView) findViewById(R.id.yourheightIns);
				currBodyWeightLbsText = (TextView) findViewById(R.id.currBodyWeightLbs);
				weightGuideText = (TextView) findViewById(R.id.weightguidetext);
				// Colours the guide text between the first pair of %% markers and removes the
				// markers.
				CharSequence supertxt = applySpanBetween(
						weightGuideText.getText(), "%%",
						new CharacterStyle[] { new ForegroundColorSpan(
								0xFF4444FF) });

				// The first true layout flag sets the size; for the xlarge landscape layouts only
				// medium and high densities change it, and other densities keep the layout's size.
				if (layoutSmall == true) {
					weightGuideText.setTextSize(19f);
				} else if (layoutLarge == true) {
					weightGuideText.setTextSize(21f);
				} else if (layoutXlarge == true) {
					weightGuideText.setTextSize(25f);
				} else if (layoutLandSmall == true) {
					weightGuideText.setTextSize(19f);
				} else if (layoutLandLarge == true) {
					weightGuideText.setTextSize(21f);
				} else if (layoutLandXlarge == true) {
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						weightGuideText.setTextSize(25f);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						weightGuideText.setTextSize(20f);
					}
				}
				weightGuideText.setText(supertxt);
				weightGuideText.setVisibility(View.VISIBLE);
				// The slide buttons get listeners that are handed this activity.
				flipper = (ViewFlipper) findViewById(R.id.flipper);
				button01 = (ImageButton) findViewById(R.id.Button01);
				button02 = (ImageButton) findViewById(R.id.Button02);
				button01.setOnClickListener(new RbwInfoNextSlideClickListener(this));
				button02.setOnClickListener(new RbwInfoPreviousSlideClickListener(this));
			} catch (NullPointerException npe) {
			}
			// Each field is read from its bundleKeys position; a key missing from the bundle gives
			// 0, 0.0, false or null.
			try {
				extras = getIntent().getExtras();
				if (extras != null) {
					userName = extras.getString(bundleKeys[0]);
					age = extras.getInt(bundleKeys[1]);
					genderLabel = extras.getString(bundleKeys[2]);
					gender = extras.getInt(bundleKeys[3]);
					formatLabel = extras.getString(bundleKeys[4]);
					format = extras.getInt(bundleKeys[5]);
					weightKg = extras.getInt(bundleKeys[6]);
					heightCm = extras.getInt(bundleKeys[7]);
					weightSt = extras.getInt(bundleKeys[8]);
					weightLb = extras.getInt(bundleKeys[9]);
					heightFt = extras.getInt(bundleKeys[10]);
					heightIn = extras.getInt(bundleKeys[11]);
					waistCm = extras.getInt(bundleKeys[12]);
					waistIn = extras.getInt(bundleKeys[13]);
					wristCm = extras.getInt(bundleKeys[14]);
					waistCm = extras.getInt(bundleKeys[12]);
					wristIn = extras.getInt(bundleKeys[15]);
					neckCm = extras.getInt(bundleKeys[16]);
					neckIn = extras.getInt(bundleKeys[17]);
					hipCm = extras.getInt(bundleKeys[18]);
					hipIn = extras.getInt(bundleKeys[19]);
					status = extras.getInt(bundleKeys[20]);
					usaWeightLb = extras.getInt(bundleKeys[21]);
					usaHeightIn = extras.getInt(bundleKeys[22]);
					bmrAmount = extras.getString(bundleKeys[23]);
					metLbw = extras.getString(bundleKeys[24]);
					dailyCalories = extras.getString(bundleKeys[25]);
					activity = extras.getInt(bundleKeys[26]);
					activityLevel = extras.getDouble(bundleKeys[27]);
					activityDesc = extras.getString(bundleKeys[28]);
					bmiAmount = extras.getString(bundleKeys[29]);
					idealBmi = extras.getString(bundleKeys[30]);
					bodyFat = extras.getString(bundleKeys[32]);
					bmiStatus = extras.getInt(bundleKeys[31]);
					bfpStatus = extras.getInt(bundleKeys[33]);
					dbDate = extras.getInt(bundleKeys[34]);
					rowId = extras.getLong(bundleKeys[35]);
					spinItemPos = extras.getInt(bundleKeys[36]);
					dataBundle = extras.getInt(bundleKeys[37]);
					bundleChanged = extras.getBoolean(bundleKeys[38]);
					newUser = extras.getBoolean(bundleKeys[39]);
					weightGrammes = extras.getInt(bundleKeys[40]);
					currWeightKg = extras.getDouble(bundleKeys[41]);
					weightGms = extras.getInt(bundleKeys[42]);

					// genderFlag and formatFlag keep the received values for the return trip;
					// shownGender starts at the received gender and then follows the gender
					// button.
					genderFlag = gender;
					formatFlag = format;
					shownGender = gender;
					unitFlagD = gender == 1;
					// Format, gender and wrist are stored here so onConfigurationChanged can read
					// them back; commit writes them before returning.
					SharedPreferences.Editor prefsEditor = getPreferences(
							MODE_PRIVATE).edit();
					prefsEditor.putInt("FORMAT", format);
					prefsEditor.putInt("GENDER", gender);
					prefsEditor.putInt("WRIST", wristCm);
					prefsEditor.commit();

					maleStandardTable = (ImageView) findViewById(R.id.male_standard_table);
					femaleStandardTable = (ImageView) findViewById(R.id.female_standard_table);
					maleMetricTable = (ImageView) findViewById(R.id.male_metric_table);
					femaleMetricTable = (ImageView) findViewById(R.id.female_metric_table);
					malePoundsImage = (ImageView) findViewById(R.id.male_weight_pounds);
					femalePoundsImage = (ImageView) findViewById(R.id.female_weight_pounds);
					maleKiloImage = (ImageView) findViewById(R.id.male_weight_kilo);
					femaleKiloImage = (ImageView) findViewById(R.id.female_weight_kilo);
					metricWeightHeading = (ImageView) findViewById(R.id.metweight_heading);
					impWeightHeading = (ImageView) findViewById(R.id.impweight_heading);
					// SET INITIAL WEIGHT TABLE VIEW
					switch (this.format) {
					case 0: // metric
						this.metricWeightHeading.setVisibility(View.VISIBLE);
						this.impWeightHeading.setVisibility(View.GONE);
						break;
					case 1:
					case 2:
						this.metricWeightHeading.setVisibility(View.GONE);
						this.impWeightHeading.setVisibility(View.VISIBLE);
						break;
					}
					// Exactly one table and one weight image are left visible, matching format and
					// gender; a gender other than 0 or 1 leaves them as the layout defines them.
					switch (this.format) {
					case 0: // metric
						switch (this.gender) {
						case 0: // male
							this.femaleMetricTable.setVisibility(View.GONE);
							this.maleStandardTable.setVisibility(View.GONE);
							this.femaleStandardTable.setVisibility(View.GONE);
							this.maleMetricTable.setVisibility(View.VISIBLE);
							this.maleKiloImage.setVisibility(View.VISIBLE);
							this.malePoundsImage.setVisibility(View.GONE);
							this.femalePoundsImage.setVisibility(View.GONE);
							this.femaleKiloImage.setVisibility(View.GONE);
							break;
						case 1: // female
							this.maleMetricTable.setVisibility(View.GONE);
							this.maleStandardTable.setVisibility(View.GONE);
							this.femaleStandardTable.setVisibility(View.GONE);
							this.femaleMetricTable.setVisibility(View.VISIBLE);
							this.maleKiloImage.setVisibility(View.GONE);
							this.malePoundsImage.setVisibility(View.GONE);
							this.femalePoundsImage.setVisibility(View.GONE);
							this.femaleKiloImage.setVisibility(View.VISIBLE);
						}
						break;
					case 1:
					case 2:
						switch (this.gender) {
						case 0: // male
							this.maleMetricTable.setVisibility(View.GONE);
							this.femaleStandardTable.setVisibility(View.GONE);
							this.femaleMetricTable.setVisibility(View.GONE);
							this.maleStandardTable.setVisibility(View.VISIBLE);
							this.maleKiloImage.setVisibility(View.GONE);
							this.malePoundsImage.setVisibility(View.VISIBLE);
							this.femalePoundsImage.setVisibility(View.GONE);
							this.femaleKiloImage.setVisibility(View.GONE);
							break;
						case 1: // female
							this.maleMetricTable.setVisibility(View.GONE);
							this.femaleMetricTable.setVisibility(View.GONE);
							this.maleStandardTable.setVisibility(View.GONE);
							this.femaleStandardTable
									.setVisibility(View.VISIBLE);
							this.maleKiloImage.setVisibility(View.GONE);
							this.malePoundsImage.setVisibility(View.GONE);
							this.femalePoundsImage.setVisibility(View.VISIBLE);
							this.femaleKiloImage.setVisibility(View.GONE);
						}
						break;
					}

				} else {
					// Without extras there is nothing to show, so the activity closes after the
					// toast.
					Toast.makeText(
							RbwInfo.this,
							"Enter weight and/or height details"
									+ "to see your body weight results.\n"
									+ "Returning to measurement menus. ",
							Toast.LENGTH_LONG).show();
					finish();
				}
			} catch (NullPointerException nPE) {
			}
		} catch (Throwable t) {
			// Any other failure while binding is shown in a toast and closes the activity.
			Toast.makeText(this, "Exception: " + t.toString(), 2000).show();
			finish();
		}
	}

	/**
	 * Posts the table flip to the UI handler first, then updates the height and weight text at
	 * once. For units 0 and 2 the runnable depends on the shown gender and its standard-table flag.
	 * Values outside 0 to 2 do nothing.
	 */
	public final void updateUnitView(int unitFlag) {
		// The heading turns with whichever gender's tables are shown, so both flags follow it.
		maleStandardFlag = femaleStandardFlag = showKiloWeight;
		
		switch (unitFlag) {
		case 0: 
			showMetricTable = showImpTable; // the gender shown carries over from the UK units
			if (this.shownGender == 0) { // MALE
				if (maleStandardFlag)
					handler.post(new FlipAnimateOffTask(this));
				else if (maleStandardFlag == false)
					handler.post(new FlipAnimateOnTask(this));
			} else { // FEMALE
				if (femaleStandardFlag) {
					handler.post(new FlipAnimateOffSecondTask(this));
				} else {
					handler.post(new RbwInfoFlipForwardStartRunnable(this));
				}
			}
			// These run at once, while the posted flip waits on the handler, so the height and
			// weight text change before the table turns.
			updateHeightDisplay(0);
			updateCurrentWeightDisplay(0);
			break;
		case 1:
			// Unit 1 shows the pounds image for the shown gender with no flag test.
			if (shownGender == 0) { // MALE
				handler.post(new RbwInfoShowMalePoundsRunnable(this));
			} else { // Female
				handler.post(new RbwInfoShowFemalePoundsRunnable(this));
			}
			updateHeightDisplay(1);
			updateCurrentWeightDisplay(1);
			break;
		case 2:
			showImpTable = showMetricTable; // the gender shown carries over from metric
			if (shownGender == 0) { // MALE
				if (maleStandardFlag) {
					handler.post(new RbwInfoFlipBackStopRunnable(this));
				} else {
					handler.post(new RbwInfoFlipBackStartRunnable(this));
				}
			} else { // gender == 1
				if (femaleStandardFlag) {
					handler.post(new RbwInfoFlipForwardStopRunnable(this));
				} else {
					handler.post(new RbwInfoFlipSideStartRunnable(this));
				}
			}
			updateHeightDisplay(2);
			updateCurrentWeightDisplay(2);
			break;
		}
	}

	// Change the unit buttons
	public final void selectUnitImage(int unit) {

		// Unit 0 shows the US button, 1 the metric button and 2 the UK button; any other value
		// leaves all three unchanged.
		switch (unit) {
		case 0:
			impUsButton.setVisibility(View.VISIBLE);
			impUkButton.setVisibility(View.GONE);
			metricButton.setVisibility(View.GONE);
			break;
		case 1:
			impUsButton.setVisibility(View.GONE);
			impUkButton.setVisibility(View.GONE);
			metricButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			impUsButton.setVisibility(View.GONE);
			metricButton.setVisibility(View.GONE);
			impUkButton.setVisibility(View.VISIBLE);
			break;
		}
	}

	// Change the gender buttons
	public final void toggleGenderButtons(int gender) {

		// Gender 0 shows gender02Button and 1 shows gender01Button, each taking focus; other
		// values change nothing.
		switch (gender) {
		case 0: // MALE
			gender01Button.setVisibility(View.GONE);
			gender02Button.setVisibility(View.VISIBLE);
			gender02Button.requestFocus();
			break;
		case 1: // FEMALE
			gender02Button.setVisibility(View.GONE);
			gender01Button.setVisibility(View.VISIBLE);
			gender01Button.requestFocus();
			break;
		}
	}

	// Select and display male/female weight image
	public final void selectWeightImage(int gender, int unit) {

		// Any gender other than 0 counts as female here; a unit outside 0 to 2 leaves the images
		// as they are.
		switch (unit) {
		case 0: // metric
			if (gender == 0)
				showMaleKiloOnly();
			else
				showFemaleKiloOnly();
			break;
		case 1:
		case 2:
			if (gender == 0)
				showMalePoundsOnly();
			else
				showFemalePoundsOnly();
			break;
		}
	}

	// Set the radio button to on
	public final void setRadioSelection(int arrayPosition) {

		// Positions 3, 4 and 5 all check the obese button. Other values check nothing but are
		// still stored below.
		switch (arrayPosition) {
		case 0: // Underweight
			underRadio.setChecked(true);
			break;
		case 1: // Normal
			this.normalRadio.setChecked(true);
			break;
		case 2: // Overweight
			overRadio.setChecked(true);
			break;
		case 3: // Obese
		case 4: // Obese class II
		case 5: // Obese class III
			obeseRadio.setChecked(true);
			break;
		}
		// Stored so onConfigurationChanged can restore radioChoice.
		this.radioChoice = arrayPosition;
		SharedPreferences.Editor prefsEditor = getPreferences(Context.MODE_PRIVATE).edit();
		prefsEditor.putInt("RADIOBUTTON", this.radioChoice);
		prefsEditor.commit();
	}

	// Display your height
	public final void updateHeightDisplay(int unit) {

		Resources res = getResources();
		String feet = Integer.toString(heightFt);
		String inches = Integer.toString(heightIn);
		String centimetres = Integer.toString(heightCm);
		String impUsIns = null;
		// Zero US inches means none was passed, so the value is derived from heightCm through the
		// shared converter; this runs for every unit, though only unit 2 shows it.
		if (this.usaHeightIn == 0) {
			this.weightConverter.setHeightCm(this.heightCm);
			int usaHeightInsInt = this.weightConverter.getHeightRounded();
			impUsIns = Integer.toString(usaHeightInsInt);
		} else {
			impUsIns = Integer.toString(this.usaHeightIn);
		}
		// Unit 1 splits the height over two text views, e.g. heightFt 5 and heightIn 10 show as 5
		// and 10 with the feet and inch labels; units 0 and 2 hide the second view.
		switch (unit) {
		case 0: // metric
			yourHeightText.setText(centimetres + " "
					+ res.getString(R.string.metricLength));
			yourHeightInsText.setVisibility(View.GONE);
			break;
		case 1:
			yourHeightText.setText(feet + " " + res.getString(R.string.metImpFt));
			yourHeightInsText.setText(inches + " "
					+ res.getString(R.string.metImpIns));
			yourHeightInsText.setVisibility(View.VISIBLE);
			break;
		case 2:
			yourHeightText.setText(impUsIns + " "
					+ res.getString(R.string.metImpIns));
			yourHeightInsText.setVisibility(View.GONE);
			break;
		}
	}

	// Get the frame size as S, M or L
	public final void updateFrameSize(int unit, int gender, int wristCm) {
		// The wristCm parameter hides the field of the same name; in units 1 and 2 it is compared
		// with inch-sized bounds.
		Resources res = getResources();

		// The tests cover every integer, so a size is always picked for gender 0 or 1. Metric
		// male: under 15 small, 15 to 17 medium, 18 and up large; female moves each bound down by
		// one. Units 1 and 2: male under 6, 6 to 7, 8 up; female under 5, 5 to 6, 7 up. Example:
		// female, unit 0, wrist 16 gives Medium.
		switch (unit) {
		case 0: // metric
			switch (gender) {
			case 0: // male
				if (wristCm < 15) {
					frameSize = res.getString(R.string.Small);
				} else if (wristCm > 14 && wristCm < 18) {
					frameSize = res.getString(R.string.Medium);
				} else if (wristCm > 17) {
					frameSize = res.getString(R.string.Large);
				}
				break;
			case 1: // female
				if (wristCm < 14) {
					frameSize = res.getString(R.string.Small);
				} else if (wristCm > 13 && wristCm < 17) {
					frameSize = res.getString(R.string.Medium);
				} else if (wristCm > 16) {
					frameSize = res.getString(R.string.Large);
				}
				break;
			}
			break;
		case 1:
		case 2:
			switch (gender) {
			case 0: // male
				if (wristCm < 6) {
					frameSize = res.getString(R.string.Small);
				} else if (wristCm > 5 && wristCm < 8) {
					frameSize = res.getString(R.string.Medium);
				} else if (wristCm > 7) {
					frameSize = res.getString(R.string.Large);
				}
				break;
			case 1: // female
				if (wristCm < 5) {
					frameSize = res.getString(R.string.Small);
				} else if (wristCm > 4 && wristCm < 7) {
					frameSize = res.getString(R.string.Medium);
				} else if (wristCm > 6) {
					frameSize = res.getString(R.string.Large);
				}
				break;
			}
		}
		// frameSize keeps its previous value, possibly null, when gender or unit fall outside the
		// cases; whatever it holds is stored for onConfigurationChanged.
		SharedPreferences.Editor prefsEditor = getPreferences(Context.MODE_PRIVATE).edit();
		prefsEditor.putString("FRAME", frameSize);
		prefsEditor.commit();
	}

	public final void postFrameChange(boolean frameFlag, int gender) {
		// Both branches pass the gender and flag on; the flag only picks the runnable type.
		if (frameFlag == true) {
			handler.post(new RbwInfoRotateRunnable(this, gender, frameFlag));
		} else {
			handler.post(new RbwInfoRotateBackRunnable(this, gender, frameFlag));
		}
	}

	public final void postWeightTable() {
		// Uses the received gender, not shownGender, with the metric flag for format 0 and the
		// imperial flag for formats 1 and 2, to pick one of eight runnables. Any gender other than
		// 0 takes the female pair; a format outside 0 to 2 posts nothing.
		switch (this.format) {
		case 0: // metric
			if (this.gender == 0) {
				if (this.showMetricTable == true) {
					handler.post(new RbwInfoFlipSideStopRunnable(this));
				} else {
					handler.post(new RbwInfoFlipUpStopRunnable(this));
				}
			} else {
				if (this.showMetricTable == true) {
					handler.post(new RbwInfoFlipDownStopRunnable(this));
				} else {
					handler.post(new RbwInfoFlipUpStartRunnable(this));
				}
			}
			break;
		case 1:
		case 2:
			if (this.gender == 0) {
				if (this.showImpTable == true) {
					handler.post(new RbwInfoFlipLeftStopRunnable(this));
				} else {
					handler.post(new RbwInfoFlipLeftStartRunnable(this));
				}
			} else {
				if (this.showImpTable == true) {
					handler.post(new RbwInfoFlipRightStopRunnable(this));
				} else {
					handler.post(new RbwInfoFlipRightStartRunnable(this));
				}
			}
			break;
		}
	}

	// Show current weight
	public final void updateCurrentWeightDisplay(int unit) {
		Resources res = getResources();
		String stones = Integer.toString(weightSt);
		String pounds = Integer.toString(weightLb);
		// Double.toString keeps at least one decimal, so 72.0 shows as 72.0 and 72.5 as 72.5.
		String kilos = Double.toString(currWeightKg);
		currWeightKgText = kilos;
		String impUsLbs = null;
		// Zero US pounds means none was passed, so the total is derived from currWeightKg through
		// the shared converter.
		if (this.usaWeightLb == 0) {
			this.weightConverter.updateWeightParts(this.currWeightKg);
			int usaWeightLbsInt = this.weightConverter.getTotalPounds();
			impUsLbs = Integer.toString(usaWeightLbsInt);

		} else {
			impUsLbs = Integer.toString(this.usaWeightLb);
		}

		switch (unit) {
		case 0: // metric
			currBodyWeightText.setText(kilos + " "
					+ res.getString(R.string.metricWeight));
			currBodyWeightLbsText.setVisibility(View.GONE);
			break;
		case 1:
			currBodyWeightText.setText(stones + " "
					+ res.getString(R.string.metImpSt));
			currBodyWeightLbsText.setText(pounds + " "
					+ res.getString(R.string.metImpLbs));

			currBodyWeightLbsText.setVisibility(View.VISIBLE);
			break;
		case 2:
			currBodyWeightText.setText(impUsLbs + " "
					+ res.getString(R.string.metImpLbs));
			currBodyWeightLbsText.setVisibility(View.GONE);
			break;
		}
		// All four values are stored on every call whatever the unit, for onConfigurationChanged
		// to read back; only the text form of the kilograms is kept.
		SharedPreferences.Editor prefsEditor = getPreferences(Context.MODE_PRIVATE).edit();
		prefsEditor.putInt("CURRWEIGHTST", weightSt);
		prefsEditor.putInt("CURRWEIGHTLB", weightLb);
		prefsEditor.putInt("CURRUSALBS", usaWeightLb);
		prefsEditor.putString("CURRWEIGHTKG", this.currWeightKgText);
		prefsEditor.commit();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// Resources and a new handler are set up before chooseLayout sets the layout for the new
		// configuration.
		resources = getResources();
		handler = new Handler();

		chooseLayout(); // Check device configuration for layout scheme

		// Restore the values stored in the preferences
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		// Each value falls back to the current field when its key is absent, so a key never
		// written leaves the field unchanged.
		this.format = prefs.getInt("FORMAT", this.format);
		this.gender = prefs.getInt("GENDER", this.gender);
		this.wristCm = prefs.getInt("WRIST", this.wristCm);
		this.radioChoice = prefs.getInt("RADIOBUTTON", this.radioChoice);
		this.weightSt = prefs.getInt("CURRWEIGHTST", this.weightSt);
		this.weightLb = prefs.getInt("CURRWEIGHTLB", this.weightLb);
		this.usaWeightLb = prefs.getInt("CURRUSALBS", this.usaWeightLb);
		this.currWeightKgText = prefs.getString("CURRWEIGHTKG",
				this.currWeightKgText);
		this.frameSize = prefs.getString("FRAME", this.frameSize);
		// The refresh runnable runs on a new thread, not through the handler.
		new Thread(new RbwInfoDelayedRefreshRunnable(this)).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before bindViews looks up views in it.
		chooseLayout(); // Check device configuration for layout scheme

		// Must come before bindViews, which reads a string from resources on its first line.
		resources = getResources();

		handler = new Handler();

		// Engine setup completes later in onInit; until then ttsReady stays false.
		tts = new TextToSpeech(this, this); // initialise Text To Speech

		this.bindViews();

		// Started after bindViews, so the fields it may read are already filled from the extras.
		new Thread(new RbwInfoDelayedUpdateRunnable(this)).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Shutdown frees the engine; nulling tts makes the check in onPause skip it from then
			// on.
			if (tts != null) {
				tts.shutdown();
				tts = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {
			// Locale.equals compares language, country and variant, so only exact matches keep the
			// device locale; e.g. de_DE matches GERMANY and fr_CH the Swiss French constant, while
			// it_IT falls to the UK default.
			Locale myLocale = Locale.getDefault();

			if (myLocale.equals(Locale.FRANCE) || myLocale.equals(Locale.FRENCH)
					|| myLocale.equals(Locale.CANADA_FRENCH) || myLocale.equals(Locale.CANADA)
					|| myLocale.equals(localeFrenchBelgium) || myLocale.equals(localeFrenchSwiss)
					|| myLocale.equals(Locale.US) || myLocale.equals(Locale.ENGLISH)
					|| myLocale.equals(localeGermanLiechtenstein)
					|| myLocale.equals(localeGermanAustria) || myLocale.equals(localeGermanSwiss)
					|| myLocale.equals(localeFrenchMonaco)
					|| myLocale.equals(localeFrenchLuxembourg)
					|| myLocale.equals(localeGermanLuxembourg) || myLocale.equals(localeSpanishSpain)
					|| myLocale.equals(localeSpanishUs) || myLocale.equals(localeGermanBelgium)
					|| myLocale.equals(Locale.GERMAN) || myLocale.equals(Locale.GERMANY)) {

				tts.setLanguage(myLocale);

			} else { // For all unmatched foreign LOCALE use as default
				tts.setLanguage(Locale.UK);
			}
			// Becomes true on any successful init, whichever language was set.
			ttsReady = true;

			// A new user whose text has not yet been spoken is marked pending.
			if (spoken == false) {
				if (newUser)
					ttsPending = true;
			}
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedState) {
		// Runs after onCreate, so these values overwrite those bindViews read from the extras.
		// Keys are those written in onSaveInstanceState, not bundleKeys; fields not saved there,
		// such as the labels and activity level, keep their extras values.
		super.onRestoreInstanceState(savedState);
		if (savedState != null) {
			    rowId 			= savedState.getLong("ROWID");
				dbDate 			= savedState.getInt("DBDATE");
				userName 		= savedState.getString("USERNAME");
				age 			= savedState.getInt("AGE");
				gender 			= savedState.getInt("GENDER");
				format 			= savedState.getInt("FORMAT");
				heightCm 		= savedState.getInt("HEIGHTCM");
				weightKg 		= savedState.getInt("WEIGHTKG");
				waistCm 		= savedState.getInt("WAISTCM");
				wristCm 		= savedState.getInt("WRISTCM");
				neckCm 			= savedState.getInt("NECKCM");
				hipCm 			= savedState.getInt("HIPSCM");
				weightSt 		= savedState.getInt("STONES");
				weightLb 		= savedState.getInt("POUNDS");
				heightFt 		= savedState.getInt("HFEET");
				heightIn 		= savedState.getInt("HEIGHTINS");
				usaWeightLb 	= savedState.getInt("USAWLBS");
				usaHeightIn 	= savedState.getInt("USAHINS");
				waistIn 		= savedState.getInt("WAISTINS");
				wristIn 		= savedState.getInt("WRISTINS");
				neckIn 			= savedState.getInt("NECKINS");
				hipIn 			= savedState.getInt("HIPINS");
				activity 		= savedState.getInt("ACTIVITY");
				bmrAmount 		= savedState.getString("BMR");
				bmiAmount 		= savedState.getString("BMI");
				bodyFat 		= savedState.getString("BFP");
				dailyCalories 	= savedState.getString("CALORIES");
				bmiStatus 		= savedState.getInt("BMISTATUS");
				bfpStatus 		= savedState.getInt("BFPSTATUS");
				dbDate 			= savedState.getInt("DBDATE");
				spinItemPos 	= savedState.getInt("SPINITEMPOS");
				dataBundle 		= savedState.getInt("DATABUNDLE");
				bundleChanged 	= savedState.getBoolean("BUNDLECHANGED");
				newUser 		= savedState.getBoolean("NEWUSER");
				spoken 			= savedState.getBoolean("MESSCNT");
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Hands the extras bundle to the next instance across a configuration restart.
		return extras;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Each key here must match the one read in onRestoreInstanceState; spoken travels as
		// MESSCNT.
		super.onSaveInstanceState(outState);
		outState.putLong("ROWID", rowId);
		outState.putString("USERNAME", userName);
		outState.putInt("AGE", age);
		outState.putInt("GENDER", gender);
		outState.putInt("FORMAT", format);
		outState.putInt("HEIGHTCM", heightCm);
		outState.putInt("WEIGHTKG", weightKg);
		outState.putInt("WAISTCM", waistCm);
		outState.putInt("WRISTCM", wristCm);
		outState.putInt("NECKCM", neckCm);
		outState.putInt("HIPSCM", hipCm);
		outState.putInt("STONES", weightSt);
		outState.putInt("POUNDS", weightLb);
		outState.putInt("HFEET", heightFt);
		outState.putInt("HEIGHTINS", heightIn);
		outState.putInt("USAWLBS", usaWeightLb);
		outState.putInt("USAHINS", usaHeightIn);
		outState.putInt("WAISTINS", waistIn);
		outState.putInt("WRISTINS", wristIn);
		outState.putInt("NECKINS", neckIn);
		outState.putInt("HIPINS", hipIn);
		outState.putString("BMR", bmrAmount);
		outState.putString("BMI", bmiAmount);
		outState.putString("BFP", bodyFat);
		outState.putInt("ACTIVITY", activity);
		outState.putString("CALORIES", dailyCalories);
		outState.putInt("BMISTATUS", bmiStatus);
		outState.putInt("BFPSTATUS", bfpStatus);
		outState.putInt("DBDATE", dbDate);
		outState.putInt("SPINITEMPOS", spinItemPos);
		outState.putInt("DATABUNDLE", dataBundle);
		outState.putBoolean("BUNDLECHANGED", bundleChanged);
		outState.putBoolean("NEWUSER", newUser);
		outState.putBoolean("MESSCNT", spoken);
	}

	public final void showMalePoundsOnly() {
		// Each of these four methods leaves exactly one of the four weight images visible.
		this.malePoundsImage.setVisibility(ImageView.VISIBLE);
		this.maleKiloImage.setVisibility(ImageView.GONE);
		this.femalePoundsImage.setVisibility(ImageView.GONE);
		this.femaleKiloImage.setVisibility(ImageView.GONE);
	}

	public final void showMaleKiloOnly() {
		this.malePoundsImage.setVisibility(ImageView.GONE);
		this.maleKiloImage.setVisibility(ImageView.VISIBLE);
		this.femalePoundsImage.setVisibility(ImageView.GONE);
		this.femaleKiloImage.setVisibility(ImageView.GONE);
	}

	public final void showFemalePoundsOnly() {
		this.malePoundsImage.setVisibility(ImageView.GONE);
		this.maleKiloImage.setVisibility(ImageView.GONE);
		this.femalePoundsImage.setVisibility(ImageView.VISIBLE);
		this.femaleKiloImage.setVisibility(ImageView.GONE);
	}

	public final void showFemaleKiloOnly() {
		this.malePoundsImage.setVisibility(ImageView.GONE);
		this.maleKiloImage.setVisibility(ImageView.GONE);
		this.femalePoundsImage.setVisibility(ImageView.GONE);
		this.femaleKiloImage.setVisibility(ImageView.VISIBLE);
	}

	public final void storeStateInExtras() {
		// Writes into the bundle taken from the intent in bindViews, at the same bundleKeys
		// positions bindViews read, so the two lists must change together. genderFlag and
		// formatFlag go back rather than gender and format.
		extras.putString(bundleKeys[0], this.userName);
		extras.putInt(bundleKeys[1], this.age);
		extras.putString(bundleKeys[2], this.genderLabel);
		extras.putInt(bundleKeys[3], this.genderFlag);
		extras.putString(bundleKeys[4], this.formatLabel);
		extras.putInt(bundleKeys[5], this.formatFlag);
		extras.putInt(bundleKeys[6], this.weightKg);
		extras.putInt(bundleKeys[7], this.heightCm);
		extras.putInt(bundleKeys[8], this.weightSt);
		extras.putInt(bundleKeys[9], this.weightLb);
		extras.putInt(bundleKeys[10], this.heightFt);
		extras.putInt(bundleKeys[11], this.heightIn);
		extras.putInt(bundleKeys[12], this.waistCm);
		extras.putInt(bundleKeys[13], this.waistIn);
		extras.putInt(bundleKeys[14], this.wristCm);
		extras.putInt(bundleKeys[15], this.wristIn);
		extras.putInt(bundleKeys[16], this.neckCm);
		extras.putInt(bundleKeys[17], this.neckIn);
		extras.putInt(bundleKeys[18], this.hipCm);
		extras.putInt(bundleKeys[19], this.hipIn);
		// status, read from position 20 in bindViews, goes back unchanged.
		extras.putInt(bundleKeys[20], this.status);
		extras.putInt(bundleKeys[21], this.usaWeightLb);
		extras.putInt(bundleKeys[22], this.usaHeightIn);
		extras.putString(bundleKeys[23], this.bmrAmount);
		extras.putString(bundleKeys[24], this.metLbw);
		extras.putString(bundleKeys[25], this.dailyCalories);
		extras.putInt(bundleKeys[26], this.activity);
		extras.putDouble(bundleKeys[27], this.activityLevel);
		extras.putString(bundleKeys[28], this.activityDesc);
		extras.putString(bundleKeys[29], this.bmiAmount);
		extras.putString(bundleKeys[30], this.idealBmi);
		extras.putInt(bundleKeys[31], this.bmiStatus);
		extras.putString(bundleKeys[32], this.bodyFat);
		extras.putInt(bundleKeys[33], this.bfpStatus);
		extras.putInt(bundleKeys[34], this.dbDate);
		extras.putLong(bundleKeys[35], this.rowId);
		extras.putInt(bundleKeys[36], this.spinItemPos);
		extras.putInt(bundleKeys[37], this.dataBundle);
		extras.putBoolean(bundleKeys[38], this.bundleChanged);
		extras.putBoolean(bundleKeys[39], this.newUser);
		extras.putInt(bundleKeys[40], this.weightGrammes);
		// currWeightKg goes back as a double at position 41, the slot bindViews reads with
		// getDouble.
		extras.putDouble(bundleKeys[41], this.currWeightKg);
		extras.putInt(bundleKeys[42], this.weightGms);
	}

}
