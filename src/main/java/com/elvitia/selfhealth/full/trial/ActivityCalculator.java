/*
 * Shows a calories-burned calculator that takes an activity, a duration and a body weight.
 * onCreate picks one of many content layouts from orientation, screen size class, pixel width and
 * density, then starts a text-to-speech engine whose onInit picks a speech language. initViews
 * binds the widgets, fills the weight field from the intent extras in the user's unit format, and
 * builds the warning dialogs. The top activity spinner drives selectSubActivity, which swaps the
 * adapter and listener of a second spinner. Static fields keep layout flags and spinner positions,
 * so onConfigurationChanged can rebuild the views and restore earlier selections.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import java.util.Locale;

/**
 * Implements OnInitListener because onCreate builds the TextToSpeech engine with this instance as
 * its listener, so the engine reports back through onInit once it is ready or has failed.
 */
public class ActivityCalculator extends Activity implements TextToSpeech.OnInitListener {
	
	/**
	 * These positions are static, so every instance in the process shares them and they outlive a
	 * view rebuild. initViews overwrites them from extras at indices 43 to 46, selectSubActivity
	 * records the activity position, and onConfigurationChanged overrides them from saved
	 * preferences.
	 */
	protected static int activitySpinnerPos = 0;
	protected static int subActivitySpinnerPos = 0;
	protected static int hoursSpinnerPos = 0;
	protected static int minutesSpinnerPos = 0;

	/**
	 * chooseLayout clears the first five flags and then sets at most one of them. compactLayout is
	 * not reset there. initViews reads every flag, with compactLayout grouped with
	 * smallScreenLayout, to choose text sizes for the guide and info texts.
	 */
	protected static boolean smallScreenLayout = false;
	protected static boolean largeScreenLayout = false;
	protected static boolean xlargePortraitLayout = false;
	protected static boolean compactLayout = false;
	protected static boolean xlargeLandscapeLayout = false;
	protected static boolean landscapeWideLayout = false;

	/* Locale Variables */
	public static final Locale germanSwitzerlandLocale = new Locale("de", "CH");
	/**
	 * onInit compares the device default locale with these. Locale equality needs the country to
	 * match as well, so de_CH equals germanSwitzerlandLocale but not Locale.GERMAN, which has no
	 * country.
	 */
	public static final Locale germanLiechtensteinLocale = new Locale("de", "LI");
	public static final Locale germanAustriaLocale = new Locale("de", "AT");
	public static final Locale frenchSwitzerlandLocale = new Locale("fr", "CH");
	public static final Locale spanishSpainLocale = new Locale("es", "ES");
	public static final Locale spanishUnitedStatesLocale = new Locale("es", "US");
	public static final Locale frenchMonacoLocale = new Locale("fr", "MC");
	public static final Locale frenchLuxembourgLocale = new Locale("fr", "LU");
	public static final Locale germanLuxembourgLocale = new Locale("de", "LU");
	public static final Locale germanBelgiumLocale = new Locale("de", "BE");
	public static final Locale frenchBelgiumLocale = new Locale("fr", "BE");
	
	/**
	 * Kilograms in one pound. For example, 150 lb × 0.454 = 68.1 kg.
	 */
	static final Double kgPerLb = 0.454;
	
	/**
	 * initViews reads the extras by position in this array, so an entry's index, not its text,
	 * decides which field it fills. The array holds 49 keys, indices 0 to 48. Inserting, removing
	 * or reordering an entry shifts every field after it.
	 */
	private static final String[] bundleKeys = 
	{"NAME", "AGE", "GENDER", "GENDERFLG", "FORMAT", "FORMATFLG", "WEIGHTKG", "HEIGHTCM",
	"WEIGHTST", "WEIGHTLB", "HEIGHTFT", "HEIGHTIN", "WAISTCM", "WAISTIN", "WRISTCM", 
	"WRISTIN", "NECKCM", "NECKIN", "HIPCM", "HIPIN", "STATUS", "USAWEIGHTLB", "USAHEIGHTIN", 
	"BMRAMT", "METLBW", "DAILY", "ACTIVITY", "ACTLEVEL", "ACTDESC", "BMIAMT", "IDEALBMI", 
	"BMISTAT", "BODYFAT", "BFPSTATUS", "DBDATE", "ROWID", "SPINITEM", "DATABUNDLE", 
	"BUNDLEFOUR", "NEWUSER", "GRAMMES", "DOUBLEWEIGHT", "WEIGHTGMS", 
	"ACTSPINNERPOS", "SUBSPINNERPOS", "HOURSPINNERPOS", "MINSPINNERPOS", "WEIGHTTEXT", "CALORIETEXT"};
	
	/**
	 * Static copies of the current configuration and display metrics. configuration must be set
	 * before chooseLayout runs, and both onCreate and onConfigurationChanged do this first.
	 * initViews reads displayMetrics.densityDpi to size text.
	 */
	public static Configuration configuration = null;
	public static DisplayMetrics displayMetrics = null;
	
	/* Spinner Adapters */
	ArrayAdapter activityAdapter;
	/**
	 * The sub-activity adapters are built by createCyclingAdaptersSw600, createAdaptersXlarge or
	 * createAdaptersDefault. selectSubActivity calls notifyDataSetChanged on the chosen adapter,
	 * so that adapter must exist before a category is picked.
	 */
	ArrayAdapter cyclingAdapter;
	ArrayAdapter conditioningAdapter;
	ArrayAdapter dancingAdapter;
	ArrayAdapter homeAdapter;
	ArrayAdapter runningAdapter;
	ArrayAdapter sexualAdapter;
	ArrayAdapter sportAdapter;
	ArrayAdapter walkingAdapter;
	ArrayAdapter waterAdapter;
	ArrayAdapter winterAdapter;
	/**
	 * Built by createActivityAdapters, createSpinnerAdaptersSw600 or createSpinnerAdaptersXlarge.
	 * restoreSpinnerSelections calls notifyDataSetChanged on both, so one of those methods must
	 * run first.
	 */
	ArrayAdapter hoursAdapter;
	ArrayAdapter minutesAdapter;
	
	/* Dialog Builders */
	protected AlertDialog.Builder kilosDialogBuilder;
	/**
	 * initViews creates the builders and dialogs together, and only when intent extras are
	 * present. Each dialog is built non-cancelable, so the back key does not close it and only its
	 * OK button does.
	 */
	protected AlertDialog.Builder stoneDialogBuilder;
	protected AlertDialog.Builder ukPoundsDialogBuilder;
	protected AlertDialog.Builder usPoundsDialogBuilder;
	protected AlertDialog.Builder enterWeightDialogBuilder;
	protected AlertDialog.Builder enterTimeDialogBuilder;
	protected AlertDialog.Builder noActivityDialogBuilder;
	
	/* Alert Dialogs */
	protected AlertDialog kilosDialog;
	protected AlertDialog stoneDialog;
	protected AlertDialog ukPoundsDialog;
	protected AlertDialog usPoundsDialog;
	protected AlertDialog enterWeightDialog;
	protected AlertDialog enterTimeDialog;
	protected AlertDialog noActivityDialog;
	
	Resources resources;
	
	/* Strings to represent what will be spoken to the user by the synthesizer */
	String speechPrompt1 = null;
	/**
	 * The three prompts are loaded from string resources in initViews, after the rest of the view
	 * setup, ready for the announcement task that startSpeech posts.
	 */
	String speechPrompt2 = null;
	String speechPrompt3 = null;
	
	private String name = null;
	private String gender = null;
	private int genderFlag = 0;
	private String format = null;
	private String metLbw = null;
	private String bmrAmount = null;
	private String dailyCalories = null;
	int formatFlag = 0;
	private int weightKg = 0;
	private int heightCm = 0;
	private int waistCm = 0;
	private int wristCm = 0;
	private int neckCm = 0;
	private int hipCm = 0;
	private int age = 0;
	private int activity = 0;
	private int weightStone = 0;
	private int weightLb = 0;
	private int heightFt = 0;
	private int heightIn = 0;
	private int usaWeightLb = 0;
	private int usaHeightIn = 0;
	private int wristIn = 0;
	private int waistIn = 0;
	private int neckIn = 0;
	private int hipIn = 0;
	private int status = 0;
	private int bodyFatStatus = 0;
	private int dbDate = 0;
	private long rowId = 0;
	private int spinItem = 0;
	private int dataBundle = 0;
	private String activityDescription = "";
	private Double activityLevel = 0.0;
	private String bmiAmount = null;
	private int bmiStatus = 0;
	private String idealBmi = null;
	private String bodyFat = null;
	private boolean bundleFour = false;
	private boolean newUser = false;
	private double grammes = 0;
	private int doubleWeight = 0;
	private int weightGrams = 0;
	public String weightText = null;
	public String weightLbsText = null;
	public String calorieText = null;

	/**
	 * ttsReady becomes true only when onInit gets SUCCESS. startSpeech copies ttsReady into
	 * speechDone. speechOff starts true to match initViews, which shows the speech-off button and
	 * hides the speech-on button.
	 */
	boolean ttsReady = false;
	boolean speechDone = false;
	boolean speechOff = true;
	private TextView activityInfoView = null;
	EditText weightEdit = null;
	EditText weightLbsEdit = null;
	TextView caloriesUsedView = null;
	private TextView weightStKgView = null;
	private TextView weightLbView = null;
	private TextView expenditureGuideView = null;
	ImageButton calculateButton = null;
	private ImageButton resetButton = null;
	ImageButton speechOffButton = null;
	ImageButton speechOnButton = null;
	private ImageButton mainBackButton = null;
	ViewFlipper flipper;
	Spinner activitySpinner;
	private Spinner subActivitySpinner;
	Spinner hoursSpinner = null;
	Spinner minutesSpinner = null;
	Double weightKgValue = 0.0;
	Double weightLbValue = 0.0;
	private int screenHeight = 0;
	private int screenWidth = 0;
	
	/**
	 * Created in onCreate on the main thread, so the tasks that startSpeech posts run on that
	 * thread. It must exist before startSpeech is first called.
	 */
	Handler handler;
	
	WindowManager windowManager = null;
	Display display = null;
	/**
	 * initViews replaces this with getIntent().getExtras(). That call can return null, and a null
	 * result sends initViews to its branch that shows a message and finishes the activity.
	 */
	Bundle extras = new Bundle();
	SelfHealthData expenditureCalculator = new SelfHealthData();
	TextToSpeech tts = null;
	/**
	 * onInit sets this when TTS is ready, speech has not been done yet and the extras mark a new
	 * user. onPause clears it while the engine exists.
	 */
	boolean speechPending = false;
	
	com.google.android.apps.analytics.GoogleAnalyticsTracker analyticsTracker;

	/** 
	 * @param text			the text to format
	 * @param keyWords		marker; the text between its first two occurrences is highlighted and the markers are removed
	 * @param formatter		list of formatters applied to the highlighted text
	 * @return				the formatted text 
	 */
	private static CharSequence highlightBetween(CharSequence text, final String keyWords, CharacterStyle... formatter)
	{
		int markerLength = keyWords.length();
		// i1 is the index just after the first marker. For "Tap %%Calculate%% now" with marker
		// "%%", the first marker is at 4, so i1 is 6, and the search for the second marker starts
		// there and finds it at 15.
		int i1 = text.toString().indexOf(keyWords) + markerLength; 
		int i2 = text.toString().indexOf(keyWords, i1);

		// When the second marker is missing, i2 is -1 and the text is returned unchanged, markers
		// included.
		if ((i1 >= 0) && (i2 >= 0))
		{
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
		    for (CharacterStyle s: formatter)
		    {
		        // Each style covers only the characters between the markers, 6 to 15 in the
		        // example, which is "Calculate".
		        builder.setSpan(s, i1, i2, 0);
		    }
		    // The closing marker is deleted first, while i1 and i2 still index the unedited text.
		    // Deleting the opening marker first would shift the closing one two characters left.
		    // Spans move with the deletions, so the result is "Tap Calculate now" with "Calculate"
		    // styled.
		    builder.delete(i2, i2 + markerLength);
			builder.delete(i1 - markerLength, i1);
			 return builder; 
		}   
		return text;
	}
	
	/* Rotates the currently shown speech button; the listener swaps the speech buttons when the animation ends */
	static void rotateSpeechIcon(ActivityCalculator calculator, float degrees) {
		// The pivot is the centre of speechOffButton even when speechOnButton is the one animated,
		// so it is the true centre of both only when the two buttons are the same size.
		float centerX = calculator.speechOffButton.getWidth() / 2.0F;
		float centerY = calculator.speechOffButton.getHeight() / 2.0F;
		Rotate3DAnimation rotation = new Rotate3DAnimation(0.0F, degrees, centerX, centerY);
		// The turn lasts 250 ms and speeds up as it goes. setFillAfter keeps the final rotation
		// applied after the animation ends instead of snapping back to zero.
		rotation.setDuration(250L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener receives the value of speechOff as read at this moment, before the
		// animation starts, together with both buttons.
		rotation.setAnimationListener(new TwoImageAnimationListener(calculator.speechOff,
				calculator.speechOffButton, calculator.speechOnButton));
		// Only the button that matches the current speechOff state is animated: the off button
		// while speech is off, the on button otherwise.
		if (calculator.speechOff) {
			calculator.speechOffButton.startAnimation(rotation);
		} else {
			calculator.speechOnButton.startAnimation(rotation);
		}
	}
	
	static Animation inFromRightAnimation() {
		// Starts one parent width to the right (X delta 1.0) and ends in place, with no vertical
		// movement. The motion takes 500 ms and speeds up. outToLeftAnimation is the counterpart
		// for a view moving from in place to one width left.
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		inFromRight.setDuration(500L);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}
	
	static Animation outToLeftAnimation() {
		Animation outToLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, -1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		outToLeft.setDuration(500L);
		outToLeft.setInterpolator(new AccelerateInterpolator());
		return outToLeft;
	}
	
	static Animation inFromLeftAnimation() {
		// Mirror of the previous pair: the entering view comes from one width left (-1.0), and
		// outToRightAnimation moves a view from in place to one width right, each over 500 ms.
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		inFromLeft.setDuration(500L);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}
	
	static Animation outToRightAnimation() {
		Animation outToRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		outToRight.setDuration(500L);
		outToRight.setInterpolator(new AccelerateInterpolator());
		return outToRight;
	}
	
	private void chooseLayout() {
		// chooseLayout has to run before initViews, because initViews calls findViewById on the
		// content view set here and relies on the flags set here.
		windowManager = getWindowManager();
		displayMetrics = new DisplayMetrics();
		// These are pixel sizes of the default display in its current orientation, so width and
		// height swap when the device rotates.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		// This method clears the static layout flags it sets, then sets the one that matches.
		// initViews uses those flags to choose text sizes.
		smallScreenLayout = false;
		largeScreenLayout = false;
		xlargePortraitLayout = false;
		xlargeLandscapeLayout = false;
		landscapeWideLayout = false;
		try {
			// Portrait example: a 480×800 phone with normal size takes the first branch because
			// its size is normal. Its height of 800 is not below 600, so it gets the h640 layout
			// and smallScreenLayout.
			if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
						|| ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
						|| (screenWidth < 480)) {
						if (screenHeight < 600) {
						setContentView(R.layout.activityexpend_flipper);
						} else {
							setContentView(R.layout.activityexpend_flipper_h640);
						}
					smallScreenLayout = true;
				} else if ((((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) 
						|| (screenWidth >= 480) && (screenWidth < 600))) {
						if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
							setContentView(R.layout.activityexpend_flipper_xlarge);
							largeScreenLayout = true;
						} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
							setContentView(R.layout.activityexpend_flipper_large);
							largeScreenLayout = true;
						} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
							setContentView(R.layout.activityexpend_flipper);
							smallScreenLayout = true;
						} else {
							setContentView(R.layout.activityexpend_flipper_wvga800_xhigh);
							largeScreenLayout = true;
						}
				} else if ((((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
						|| (screenWidth >= 600) && (screenWidth < 800))) {
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.activityexpend_flipper_wsvga);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.activityexpend_flipper_sw600);
					} else {
						setContentView(R.layout.activityexpend_flipper_h640);
					}
					xlargePortraitLayout = true;
				} else if (((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL)
						&& ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL) && (screenWidth >= 800)) {
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.activityexpend_flipper_xlarge);
					} else if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.activityexpend_flipper_h640);
					}
					xlargePortraitLayout = true;
				}
			} else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape width bands in pixels: below 600 is small, 600 to 899 is large, and 900
			// or more is wide. Within the wide band, 1200 px splits the sw600 layouts from the xlarge
			// one.
			if (((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
					|| ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
					|| (screenWidth < 600)) {
				// Landscape example: an 800×480 normal phone has width 800, so it gets the plain
				// landscape layout. A width of 320 gets the portrait flipper and 480 gets the
				// split HVGA layout. All three set smallScreenLayout.
				if (screenWidth < 400) {
					setContentView(R.layout.activityexpend_flipper);
				} else if (screenWidth < 500) {
					setContentView(R.layout.acitivityexpend_split_hvga_flipper);
				} else {
					setContentView(R.layout.activityexpend_flipper_land);
				}
				smallScreenLayout = true;
			} else if ((((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
					|| (screenWidth >= 600 && screenWidth < 900))) {

				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
					setContentView(R.layout.activityexpend_flipper_xlarge_land);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
				setContentView(R.layout.activityexpend_flipper_large_land);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					setContentView(R.layout.acitivityexpend_split_hvga_flipper);
				} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					setContentView(R.layout.activityexpend_flipper_wvga800_xhigh_land);
				}
				
				xlargeLandscapeLayout = true;
			} else if ((((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
					|| (screenWidth >= 900)))
			{
				// Wide landscape example: a 1024×600 medium-density screen is below 1200 and gets
				// the sw600 WSVGA layout. A 1280×800 extra-high-density screen is at least 1200
				// and gets the h640 landscape layout.
				if (screenWidth < 1200) {
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.activityexpend_flipper_sw600_wsvga_land);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.activityexpend_flipper_sw600_land);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
						setContentView(R.layout.activityexpend_flipper_h640_land);
					}
				} else if (screenWidth >= 1200) {
					if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
						setContentView(R.layout.activityexpend_flipper_xlarge_land);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
						setContentView(R.layout.activityexpend_flipper_sw600_land);
					} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
						setContentView(R.layout.activityexpend_flipper_h640_land);
					}
				}
				landscapeWideLayout = true;
			}
		}
		} catch (OutOfMemoryError oom) {	
		} catch (Throwable t) {
			  // Any other failure while choosing or inflating a layout is shown as a toast with
			  // its text. The method then returns, and the flags keep whatever values were set
			  // before the failure.
			  Toast.makeText(this, "Out Of Memory Exception: " + t.toString(), 2000).show();
		}
	}
	
	private void hideExtraFields() {
		// INVISIBLE keeps the pounds field and its label in the layout's measurements, so the
		// other widgets do not move. Only format 1, stone and pounds, shows them again.
		weightLbsEdit.setVisibility(View.INVISIBLE);
		weightLbView.setVisibility(View.INVISIBLE);
	}
	
	static void startSpeech(ActivityCalculator calculator) {
		// The task runs later on the handler's thread, but speechDone is set straight away. If TTS
		// is not ready yet, speechDone stays false, and onInit can then set speechPending for a
		// new user.
		calculator.handler.post(new SpeakAnnouncementsTask(calculator));
		calculator.speechDone = calculator.ttsReady;
	}
	
	/**
	 * These listeners are built during field initialisation with this instance, before onCreate
	 * runs. They are attached to views later, in initViews, selectSubActivity and the spinner
	 * adapter methods.
	 */
	public View.OnKeyListener keyListener = new CalculatorWeightKeyListener(this);
	
	private AdapterView.OnItemSelectedListener hoursListener = new HoursSpinnerListener(this);

	private AdapterView.OnItemSelectedListener minutesListener = new ActivityMinutesListener(this);
	
	/**
	 * The adapter methods attach this to activitySpinner right after setting its adapter.
	 */
	private AdapterView.OnItemSelectedListener activityListener = new ActivityCalculatorSpinnerListener(this);

	/**
	 * There is one listener per sub-activity category. selectSubActivity puts the matching one on
	 * the single sub-activity spinner together with that category's adapter.
	 */
	private AdapterView.OnItemSelectedListener cyclingListener = new CyclingSpinnerListener(this);

	private AdapterView.OnItemSelectedListener conditioningListener = new ConditioningSpinnerListener(this);
	private AdapterView.OnItemSelectedListener dancingListener = new DancingSpinnerListener(this);
	private AdapterView.OnItemSelectedListener homeListener = new HomeSpinnerListener(this);
	private AdapterView.OnItemSelectedListener runningListener = new RunningSpinnerListener(this);
	private AdapterView.OnItemSelectedListener sexualListener = new SexActivitySpinnerListener(this);
	private AdapterView.OnItemSelectedListener sportListener = new SportActivitySpinnerListener(this);
	private AdapterView.OnItemSelectedListener walkingListener = new WalkingActivitySpinnerListener(this);
	private AdapterView.OnItemSelectedListener waterListener = new WaterActivitySpinnerListener(this);
	private AdapterView.OnItemSelectedListener winterListener = new WinterActivitySpinnerListener(this);
	
	/**
	 * One shared listener handles clicks on the calculate, reset, speech-on, speech-off and back
	 * buttons.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);

	/**
	 * Looks up views in the layout chosen by chooseLayout, then copies the intent extras into
	 * fields and builds the dialogs. onConfigurationChanged calls it again after every layout
	 * rebuild.
	 */
	@SuppressWarnings({ "deprecation", "deprecation" })
	public final void initViews() {
		resources = getResources();
		weightEdit = (EditText) findViewById(R.id.Weight);
		weightEdit.setOnKeyListener(keyListener);
			
			weightLbsEdit = (EditText) findViewById(R.id.WeightLbs);
			caloriesUsedView = (TextView) findViewById(R.id.caloriesused);
			weightStKgView = (TextView) findViewById(R.id.weightStKg);
			weightLbView = (TextView) findViewById(R.id.weightLb);
			
			calculateButton = (ImageButton)findViewById(R.id.calculateBtn);
			// The calculate button starts hidden, and only the speech-off button is visible,
			// matching speechOff's starting value of true.
			calculateButton.setVisibility(View.INVISIBLE);
			calculateButton.setOnClickListener(clickListener);
		
			resetButton = (ImageButton)findViewById(R.id.resetBtn);
			resetButton.setOnClickListener(clickListener);
			
			speechOnButton = (ImageButton)findViewById(R.id.speech_on_short);
			speechOnButton.setOnClickListener(clickListener);
			speechOnButton.setVisibility(View.GONE);
			
			speechOffButton = (ImageButton)findViewById(R.id.speech_off_short);
			speechOffButton.setOnClickListener(clickListener);
			
			mainBackButton = (ImageButton)findViewById(R.id.mainbackbtn);
			mainBackButton.setOnClickListener(clickListener);
			
			activitySpinner = (Spinner)findViewById(R.id.actspinner);
			// The activity spinner stays disabled until a weight is shown. The format switch below
			// enables it when the weight field has text.
			activitySpinner.setEnabled(false);
			
			subActivitySpinner = (Spinner)findViewById(R.id.subactspinner);
			subActivitySpinner.setVisibility(View.GONE);
			
			hoursSpinner = (Spinner)findViewById(R.id.hoursSpinner);
			hoursSpinner.setOnItemSelectedListener(hoursListener);
				
			minutesSpinner = (Spinner)findViewById(R.id.minutesSpinner);
			minutesSpinner.setOnItemSelectedListener(minutesListener);
			
			expenditureGuideView = (TextView)findViewById(R.id.expenditureguidetext);
			// Each text's %% markers come from its layout string and are removed here. The part
			// between them is drawn in the given opaque ARGB colour.
			CharSequence expenditureText = highlightBetween(expenditureGuideView.getText(), "%%", new ForegroundColorSpan(0xFF4444FF));
			expenditureGuideView.setText(expenditureText);
			
			// Sizes are in scaled pixels and depend on the layout flag and the density. For
			// example, a large layout at high density gets 21. Densities that are not listed keep
			// the size set in the layout.
			if (smallScreenLayout ||
					compactLayout) {
					expenditureGuideView.setTextSize(19);
									} else if (largeScreenLayout ||
											xlargeLandscapeLayout) {

											if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
												expenditureGuideView.setTextSize(23);
										} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
											expenditureGuideView.setTextSize(21);
										} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
											expenditureGuideView.setTextSize(18);
										}
								} else if (xlargePortraitLayout || 
										landscapeWideLayout) {
									if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
										expenditureGuideView.setTextSize(25);
								} else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || 
										displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
									expenditureGuideView.setTextSize(20);
								}
							}
			expenditureGuideView.setVisibility(View.VISIBLE);
			
			activityInfoView = (TextView)findViewById(R.id.activityinfo);
			CharSequence actinfoText = highlightBetween(activityInfoView.getText(), "%%", new ForegroundColorSpan(0xFF4444FF));
			activityInfoView.setText(actinfoText);
			
			// Same scheme as the guide text, except that wide or extra-large portrait screens at
			// high or extra-high density get 18 here, where the guide text gets 20.
			if (smallScreenLayout ||
					compactLayout) {
						activityInfoView.setTextSize(18);
						} else if (largeScreenLayout ||
									xlargeLandscapeLayout) {
									if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
										activityInfoView.setTextSize(23);
									} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
										activityInfoView.setTextSize(21);	
									} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
										activityInfoView.setTextSize(18);
									}
							} else if (xlargePortraitLayout || 
										landscapeWideLayout) {
								if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
									activityInfoView.setTextSize(25);
								} else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || 
										(displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
									activityInfoView.setTextSize(18);
								}
							}
			// These strings are read before the extras check, but the dialogs that use them are
			// built only when extras exist.
			String maxKilos = resources.getString(R.string.maxkilos);
			String maxStone = resources.getString(R.string.maxstone);
			String maxUkLbs = resources.getString(R.string.maxuklbs);
			String maxUsLbs = resources.getString(R.string.maxuslbs);
					
			String enterWeight = resources.getString(R.string.enterweight);
			String enterTime = resources.getString(R.string.entertime);
			String noActivity = resources.getString(R.string.noactivity);
			
			speechPrompt1 = resources.getString(R.string.calactspeech1);
			speechPrompt2 = resources.getString(R.string.calactspeech2);
			speechPrompt3 = resources.getString(R.string.calactspeech3);
			
			extras = getIntent().getExtras();
			flipper = ((ViewFlipper) findViewById(R.id.flipper));
			ImageButton button01 = (ImageButton)findViewById(R.id.Button01);
			ImageButton button02 = (ImageButton)findViewById(R.id.Button02);
				
			// Both page buttons get listener objects built with this instance; they are created on
			// each initViews call.
			button01.setOnClickListener(new CalculatorNextPageListener(this));
			button02.setOnClickListener(new CalculatorPreviousPageListener(this));
		
			// A key missing from the bundle yields 0, 0.0, false or null, depending on which
			// getter reads it, so a partly filled bundle still loads.
			if (extras != null) {
				name = extras.getString(bundleKeys[0]);
				age = extras.getInt(bundleKeys[1]);
				gender = extras.getString(bundleKeys[2]);
				genderFlag = extras.getInt(bundleKeys[3]);
				format = extras.getString(bundleKeys[4]);
				formatFlag = extras.getInt(bundleKeys[5]);
				weightKg = extras.getInt(bundleKeys[6]);
				heightCm = extras.getInt(bundleKeys[7]);
				weightStone = extras.getInt(bundleKeys[8]);
				weightLb = extras.getInt(bundleKeys[9]);
				heightFt = extras.getInt(bundleKeys[10]);
				heightIn = extras.getInt(bundleKeys[11]);
				waistCm = extras.getInt(bundleKeys[12]);
				waistIn = extras.getInt(bundleKeys[13]);
				wristCm = extras.getInt(bundleKeys[14]);		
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
				activityDescription = extras.getString(bundleKeys[28]);
				bmiAmount = extras.getString(bundleKeys[29]);
				idealBmi = extras.getString(bundleKeys[30]);		
				bmiStatus = extras.getInt(bundleKeys[31]);
				bodyFat = extras.getString(bundleKeys[32]);
				bodyFatStatus = extras.getInt(bundleKeys[33]);
				dbDate = extras.getInt(bundleKeys[34]);
				rowId = extras.getLong(bundleKeys[35]);
				spinItem = extras.getInt(bundleKeys[36]);
				dataBundle = extras.getInt(bundleKeys[37]);
				bundleFour = extras.getBoolean(bundleKeys[38]);
				newUser = extras.getBoolean(bundleKeys[39]);
				doubleWeight = extras.getInt(bundleKeys[40]);
				grammes = extras.getDouble(bundleKeys[41]);
				weightGrams = extras.getInt(bundleKeys[42]);
				// This overwrites the static spinner positions on every initViews call, including
				// after rotation. onConfigurationChanged then replaces them with saved preference
				// values where those keys exist.
				activitySpinnerPos = extras.getInt(bundleKeys[43]);
				subActivitySpinnerPos = extras.getInt(bundleKeys[44]);
				hoursSpinnerPos = extras.getInt(bundleKeys[45]);
				minutesSpinnerPos = extras.getInt(bundleKeys[46]);
				weightText = extras.getString(bundleKeys[47]);
				calorieText = extras.getString(bundleKeys[48]);
			
			try {
				try {
					// formatFlag picks the weight display: 0 shows the grammes value with a metric
					// label, 1 shows stone plus a separate pounds field, and 2 shows US pounds.
					switch (formatFlag) {
					case 0:
						hideExtraFields();
						// Double.toString never returns an empty string; a zero value gives "0.0".
						// So in this case the weight field always has text.
						String grammesText = Double.toString(grammes);
						weightEdit.setText(grammesText);
						weightStKgView.setText(resources.getString(R.string.metricWeight));
						break;
					case 1:
						weightLbsEdit.setVisibility(View.VISIBLE);
						weightLbView.setVisibility(View.VISIBLE);
						String weightStText = Integer.toString(weightStone);
						weightEdit.setText(weightStText);
						weightStKgView.setText(resources.getString(R.string.metImpSt));
						// A pounds value of zero or less shows "0" rather than leaving the field
						// blank.
						if (weightLb > 0) {
							String weightLbText = Integer.toString(weightLb);
							weightLbsEdit.setText(weightLbText);
						} else {
							weightLbsEdit.setText("0");
						}
						weightLbView.setText(resources.getString(R.string.metImpLbs));
						break;
					case 2:
						hideExtraFields();
						String usaWeightLbText = Integer.toString(usaWeightLb);
						weightEdit.setText(usaWeightLbText);
						weightStKgView.setText(resources.getString(R.string.metImpLbs));
						break;
					// Any other format value leaves the weight views as the layout defines them.
					default:
					}
					hideSubActivitySpinner();
					// For formats 0 to 2 the text set above is never empty, so the spinner is
					// enabled and takes focus. For any other value the result depends on the
					// layout's default text.
					if (weightEdit.getText().length() > 0) {
						activitySpinner.setEnabled(true);
						activitySpinner.setFocusableInTouchMode(true);
						activitySpinner.requestFocus();
					} else {
						activitySpinner.setEnabled(false);
					}
				} catch (NullPointerException npe) {
				}	
				} catch (Throwable t) {
					// A null pointer in the block above is swallowed and setup continues. Any
					// other failure shows a toast, finishes the activity and returns, so
					// preferences and dialogs are not set up.
					Toast.makeText(this, "Exception: " + t.toString(), 2000).show();
					finish();
					return;
				}

				
				// The format is saved here so that onConfigurationChanged
				// can read it back after rebuilding the views.
				SharedPreferences savedPrefs = getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor prefEditor = savedPrefs.edit();
				
				prefEditor.putInt("FORMAT", formatFlag);
				// commit writes to storage synchronously before the dialogs are built.
				prefEditor.commit(); 
				
				// Each of the seven dialogs gets its own listener class on its OK button, built
				// with this instance.
				kilosDialogBuilder = new AlertDialog.Builder(this);
				kilosDialogBuilder.setMessage(maxKilos);
				kilosDialogBuilder.setCancelable(false);
				kilosDialogBuilder.setPositiveButton("OK", new CalculatorAlertCancelListener(this));
				kilosDialog = kilosDialogBuilder.create();
						
				stoneDialogBuilder = new AlertDialog.Builder(this);
				stoneDialogBuilder.setMessage(maxStone);
				stoneDialogBuilder.setCancelable(false);
				stoneDialogBuilder.setPositiveButton("OK", new CalculatorAlertDismissListener(this));
				stoneDialog = stoneDialogBuilder.create();
								
				ukPoundsDialogBuilder = new AlertDialog.Builder(this);
				ukPoundsDialogBuilder.setMessage(maxUkLbs);
				ukPoundsDialogBuilder.setCancelable(false);
				ukPoundsDialogBuilder.setPositiveButton("OK", new CalculatorDialogCancelListener(this));
				ukPoundsDialog = ukPoundsDialogBuilder.create();
				
				usPoundsDialogBuilder = new AlertDialog.Builder(this);
				usPoundsDialogBuilder.setMessage(maxUsLbs);
				usPoundsDialogBuilder.setCancelable(false);
				usPoundsDialogBuilder.setPositiveButton("OK", new CalculatorDialogCloseListener(this));
				usPoundsDialog = usPoundsDialogBuilder.create();
						
				enterWeightDialogBuilder = new AlertDialog.Builder(this);
				enterWeightDialogBuilder.setMessage(enterWeight);
				enterWeightDialogBuilder.setCancelable(false);
				enterWeightDialogBuilder.setPositiveButton("OK", new CalculatorDialogDismissListener(this));
				enterWeightDialog = enterWeightDialogBuilder.create();
				
				enterTimeDialogBuilder = new AlertDialog.Builder(this);
				enterTimeDialogBuilder.setMessage(enterTime);
				enterTimeDialogBuilder.setCancelable(false);
				enterTimeDialogBuilder.setPositiveButton("OK", new ActivityCancelListener(this));
				enterTimeDialog = enterTimeDialogBuilder.create();
				
				noActivityDialogBuilder = new AlertDialog.Builder(this);
				noActivityDialogBuilder.setMessage(noActivity);
				noActivityDialogBuilder.setCancelable(false);
				noActivityDialogBuilder.setPositiveButton("OK", new CalculatorDialogListener(this));
				noActivityDialog = noActivityDialogBuilder.create();
			} else {
				// Without extras the activity shows a long toast and finishes, and no dialogs are
				// built.
				Toast.makeText(this,
						"Enter personal and measurement details to ensure accurate results.\nReturning to Personal Details activity.. ",
						Toast.LENGTH_LONG).show();
				finish();
			}
	}
	
	/* This method detects which activity type is selected in Spinner 2 and displays the relevant activities in Spinner 3 */
	public final void selectSubActivity(int position) {
		final int selectedActivity = position;
		// Hours and minutes go back to their first entries whenever an activity is chosen, so a
		// newly picked category starts with no duration carried over.
		hoursSpinner.setSelection(0);
		minutesSpinner.setSelection(0);
		subActivitySpinner.setVisibility(View.VISIBLE);
		subActivitySpinner.setFocusableInTouchMode(true);
		subActivitySpinner.requestFocus();
		// Positions 1 to 10 map to the categories in the order listed below. Position 0, or any
		// other value, only hides the sub-activity spinner.
		switch (selectedActivity) {
		case 1:
			subActivitySpinner.setAdapter(cyclingAdapter);
			// The adapter must already exist, built by one of the sub-activity adapter methods, or
			// this call throws NullPointerException.
			cyclingAdapter.notifyDataSetChanged();
			// The same stored index is applied to whichever category list is now attached, and
			// only when it is above 0.
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(cyclingListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		case 2:
			subActivitySpinner.setAdapter(conditioningAdapter);
			conditioningAdapter.notifyDataSetChanged();
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(conditioningListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		case 3:
			subActivitySpinner.setAdapter(dancingAdapter);
			dancingAdapter.notifyDataSetChanged();
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(dancingListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		case 4:
			subActivitySpinner.setAdapter(homeAdapter);
			homeAdapter.notifyDataSetChanged();
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(homeListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		case 5:
			subActivitySpinner.setAdapter(runningAdapter);
			runningAdapter.notifyDataSetChanged();
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(runningListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		case 6:
			subActivitySpinner.setAdapter(sexualAdapter);
			sexualAdapter.notifyDataSetChanged();
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(sexualListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		case 7:
			subActivitySpinner.setAdapter(sportAdapter);
			sportAdapter.notifyDataSetChanged();
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(sportListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		case 8:
			subActivitySpinner.setAdapter(walkingAdapter);
			walkingAdapter.notifyDataSetChanged();
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(walkingListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		case 9:
			subActivitySpinner.setAdapter(waterAdapter);
			waterAdapter.notifyDataSetChanged();
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(waterListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		case 10:
			subActivitySpinner.setAdapter(winterAdapter);
			winterAdapter.notifyDataSetChanged();
			if (subActivitySpinnerPos > 0) {
				subActivitySpinner.setSelection(subActivitySpinnerPos);
			}
			subActivitySpinner.setOnItemSelectedListener(winterListener);
			subActivitySpinner.setFocusableInTouchMode(true);
			subActivitySpinner.requestFocus();
			break;
		default:
			hideSubActivitySpinner();
		} //end switch
		// Recorded after the switch, so the position is stored even when the sub-activity spinner
		// is hidden.
		activitySpinnerPos = position;
		// This writes to the named "SelfHealthSettings" preference file, opened in multi-process
		// mode. commit blocks until the value is written.
		SharedPreferences savedPrefs = getSharedPreferences("SelfHealthSettings", MODE_MULTI_PROCESS);
		SharedPreferences.Editor prefEditor = savedPrefs.edit();
		prefEditor.putInt("SUBSPINNERPOS", subActivitySpinnerPos);
		prefEditor.commit();
		// *********Analytics to track screen events
		analyticsTracker.trackEvent("Activity Hours", "Change Hours", "selected", 4);
		// *********End of Analytics section
	} //end selectSubActivity
	
	/**
	 * Builds the ten sub-activity adapters with sw600 item and dropdown layouts. It does not touch
	 * any spinner; selectSubActivity attaches the chosen adapter later.
	 */
	public final void createCyclingAdaptersSw600() {
		cyclingAdapter = ArrayAdapter.createFromResource(this, R.array.cycling, 
				R.layout.spinner_text_sw600);
		cyclingAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		
		conditioningAdapter = ArrayAdapter.createFromResource(this, R.array.conditioning, 
				R.layout.spinner_text_sw600);
		conditioningAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		
		dancingAdapter = ArrayAdapter.createFromResource(this, R.array.dancing, 
				R.layout.spinner_text_sw600);
		dancingAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		
		homeAdapter = ArrayAdapter.createFromResource(this, R.array.home, 
				R.layout.spinner_text_sw600);
		homeAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
				
		runningAdapter = ArrayAdapter.createFromResource(this, R.array.running, 
				R.layout.spinner_text_sw600);
		runningAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
				
		sexualAdapter = ArrayAdapter.createFromResource(this, R.array.sexual, 
						R.layout.spinner_text_sw600);
		sexualAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
				
		sportAdapter = ArrayAdapter.createFromResource(this, R.array.sport, 
						R.layout.spinner_text_sw600);
		sportAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
				
		walkingAdapter = ArrayAdapter.createFromResource(this, R.array.walking, 
						R.layout.spinner_text_sw600);
		walkingAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
				
		waterAdapter = ArrayAdapter.createFromResource(this, R.array.water, 
						R.layout.spinner_text_sw600);
		waterAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
				
		winterAdapter = ArrayAdapter.createFromResource(this, R.array.winteract, 
						R.layout.spinner_text_sw600);
		winterAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
	}
	
	/**
	 * Same ten adapters as the sw600 variant, but using the app's standard item layout with the
	 * xlarge dropdown layout.
	 */
	public final void createAdaptersXlarge() {
		cyclingAdapter = ArrayAdapter.createFromResource(this, R.array.cycling, 
				R.layout.spinner_text);
		cyclingAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
		
		conditioningAdapter = ArrayAdapter.createFromResource(this, R.array.conditioning, 
				R.layout.spinner_text);
		conditioningAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
		
		dancingAdapter = ArrayAdapter.createFromResource(this, R.array.dancing, 
				R.layout.spinner_text);
		dancingAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
		
		homeAdapter = ArrayAdapter.createFromResource(this, R.array.home, 
				R.layout.spinner_text);
		homeAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
				
		runningAdapter = ArrayAdapter.createFromResource(this, R.array.running, 
				R.layout.spinner_text);
		runningAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
				
		sexualAdapter = ArrayAdapter.createFromResource(this, R.array.sexual, 
						R.layout.spinner_text);
		sexualAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
				
		sportAdapter = ArrayAdapter.createFromResource(this, R.array.sport, 
						R.layout.spinner_text);
		sportAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
				
		walkingAdapter = ArrayAdapter.createFromResource(this, R.array.walking, 
						R.layout.spinner_text);
		walkingAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
				
		waterAdapter = ArrayAdapter.createFromResource(this, R.array.water, 
						R.layout.spinner_text);
		waterAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
				
		winterAdapter = ArrayAdapter.createFromResource(this, R.array.winteract, 
						R.layout.spinner_text);
		winterAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
	}
	
	/**
	 * Same ten adapters again, using the platform's simple spinner item and dropdown layouts.
	 */
	public final void createAdaptersDefault() {
		cyclingAdapter = ArrayAdapter.createFromResource(this, R.array.cycling, 
				android.R.layout.simple_spinner_item);
		cyclingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		conditioningAdapter = ArrayAdapter.createFromResource(this, R.array.conditioning, 
				android.R.layout.simple_spinner_item);
		conditioningAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		dancingAdapter = ArrayAdapter.createFromResource(this, R.array.dancing, 
				android.R.layout.simple_spinner_item);
		dancingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		homeAdapter = ArrayAdapter.createFromResource(this, R.array.home, 
				android.R.layout.simple_spinner_item);
		homeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		runningAdapter = ArrayAdapter.createFromResource(this, R.array.running, 
				android.R.layout.simple_spinner_item);
		runningAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		sexualAdapter = ArrayAdapter.createFromResource(this, R.array.sexual, 
						android.R.layout.simple_spinner_item);
		sexualAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		sportAdapter = ArrayAdapter.createFromResource(this, R.array.sport, 
						android.R.layout.simple_spinner_item);
		sportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		walkingAdapter = ArrayAdapter.createFromResource(this, R.array.walking, 
						android.R.layout.simple_spinner_item);
		walkingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		waterAdapter = ArrayAdapter.createFromResource(this, R.array.water, 
						android.R.layout.simple_spinner_item);
		waterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		winterAdapter = ArrayAdapter.createFromResource(this, R.array.winteract, 
						android.R.layout.simple_spinner_item);
		winterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
	
	/**
	 * Needs initViews to have found the three spinners first. It attaches the activity list and
	 * its listener, then the hours and minutes lists, all with platform layouts.
	 */
	public final void createActivityAdapters() {
		activityAdapter = ArrayAdapter.createFromResource(this, R.array.activity, 
				android.R.layout.simple_spinner_item);
		activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activitySpinner.setAdapter(activityAdapter); 
		activitySpinner.setOnItemSelectedListener(activityListener);
		activitySpinner.requestFocus();
		
		hoursAdapter = ArrayAdapter.createFromResource(this, R.array.hours, 
				android.R.layout.simple_spinner_item);
		hoursAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		hoursSpinner.setAdapter(hoursAdapter);
		
		minutesAdapter = ArrayAdapter.createFromResource(this, R.array.minutes, 
				android.R.layout.simple_spinner_item);
		minutesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		minutesSpinner.setAdapter(minutesAdapter);
	}
	
	/**
	 * Applies the static hour and minute positions, which may have come from extras or
	 * preferences. Both adapters must already exist.
	 */
	public final void restoreSpinnerSelections() {
		hoursSpinner.setSelection(hoursSpinnerPos);
		hoursAdapter.notifyDataSetChanged();
		minutesSpinner.setSelection(minutesSpinnerPos);
		minutesAdapter.notifyDataSetChanged();
	}


	/**
	 * Same wiring as createActivityAdapters, but with sw600 item and dropdown layouts.
	 */
	public final void createSpinnerAdaptersSw600() {
		activityAdapter = ArrayAdapter.createFromResource(this, R.array.activity,
				R.layout.spinner_text_sw600);
		activityAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		activitySpinner.setAdapter(activityAdapter); 
		activitySpinner.setOnItemSelectedListener(activityListener);
		activitySpinner.requestFocus();
		
		hoursAdapter = ArrayAdapter.createFromResource(this, R.array.hours,
				R.layout.spinner_text_sw600);
		hoursAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		hoursSpinner.setAdapter(hoursAdapter);
		
		minutesAdapter = ArrayAdapter.createFromResource(this, R.array.minutes,
				R.layout.spinner_text_sw600);
		minutesAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
		minutesSpinner.setAdapter(minutesAdapter);
	}
	
	/**
	 * Same wiring again, using the standard item layout with the xlarge dropdown layout.
	 */
	public final void createSpinnerAdaptersXlarge() {
		activityAdapter = ArrayAdapter.createFromResource(this, R.array.activity,
				R.layout.spinner_text);
		activityAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
		activitySpinner.setAdapter(activityAdapter); 
		activitySpinner.setOnItemSelectedListener(activityListener);
		activitySpinner.requestFocus();
		
		hoursAdapter = ArrayAdapter.createFromResource(this, R.array.hours,
				R.layout.spinner_text);
		hoursAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
		hoursSpinner.setAdapter(hoursAdapter);
		
		minutesAdapter = ArrayAdapter.createFromResource(this, R.array.minutes,
				R.layout.spinner_text);
		minutesAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
		minutesSpinner.setAdapter(minutesAdapter);
	}


	/**
	 * GONE removes the sub-activity spinner from the layout, so it takes no space until
	 * selectSubActivity shows it again.
	 */
	public final void hideSubActivitySpinner() {
		subActivitySpinner.setVisibility(View.GONE);
	}
	
	//Rebuilds the layout for the new configuration and restores the saved selections
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Android calls this only for changes the activity handles itself. The new configuration
		// is stored before chooseLayout reads it, and initViews rebinds views in the new layout.
		super.onConfigurationChanged(newConfig);
		configuration = getResources().getConfiguration();
		displayMetrics = new DisplayMetrics();
		chooseLayout();
		initViews();

		SharedPreferences savedPrefs = getPreferences(Context.MODE_PRIVATE);
		// Each saved value falls back to its current in-memory value when the key is missing from
		// this activity's preference file.
		formatFlag = savedPrefs.getInt("FORMAT", formatFlag);
		
		activitySpinnerPos = savedPrefs.getInt("ACTSPINNERPOS", activitySpinnerPos);
		subActivitySpinnerPos = savedPrefs.getInt("SUBSPINNERPOS", subActivitySpinnerPos);
		hoursSpinnerPos = savedPrefs.getInt("HOURSPINNERPOS", hoursSpinnerPos);
		minutesSpinnerPos = savedPrefs.getInt("MINSPINNERPOS", minutesSpinnerPos);
		weightText = savedPrefs.getString("WEIGHTTEXT", weightText);
		weightLbsText = savedPrefs.getString("WEIGHTLBS", weightLbsText);
		calorieText = savedPrefs.getString("CALORIETEXT", calorieText);
		
		// The adapter task runs on a new background thread with this instance, after the views and
		// positions above are in place.
		new Thread(new CalculatorAdapterTask(this)).start();
		
	} //end onConfigurationChanged

	//Starts analytics, picks the layout and initializes the speech engine
    @Override 
    public void onCreate(Bundle savedInstanceState) {
    	// Analytics starts first, then the handler and the layout are set up, and speech setup
    	// ends the method.
    	super.onCreate(savedInstanceState);
    	
    	resources = getResources();
    	String webPropId = resources.getString(R.string.webpropid);
    	
    	analyticsTracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
		// The tracker starts with a property id read from string resources, and onDestroy stops
		// it.
		analyticsTracker.start(webPropId, this);
		
    	handler = new Handler();
    	// chooseLayout reads the static configuration, so it is set here before the call.
    	configuration = getResources().getConfiguration();
    	chooseLayout();
		// Engine setup is asynchronous. onInit runs later with the result, so ttsReady is false
		// until then.
		tts = new TextToSpeech(this, this);
		// A background thread runs the delay task with this instance once the layout is set.
		new Thread(new CalculatorDelayTask(this)).start();
    } //end onCreate
        
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Shutting the engine down releases it. Any exception is ignored so that
    	// analyticsTracker.stop still runs.
    	try {
			if (tts != null) {
				tts.shutdown();
				tts = null;
			}
    	} catch (Exception e) {}
		
		analyticsTracker.stop();
    } //end onDestroy
    
    @Override
    public void onInit(int status) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status == TextToSpeech.SUCCESS) {
            // Use the device locale where supported, otherwise UK English.
        	Locale currentLocale = Locale.getDefault();
        	// Every listed locale is passed straight to setLanguage. Locale.CANADA is English for
        	// Canada, and Locale.FRENCH has no country, so fr_FR matches through Locale.FRANCE
        	// instead.
        	if (currentLocale.equals(Locale.FRANCE) ||
        			currentLocale.equals(Locale.FRENCH) ||
        			currentLocale.equals(Locale.CANADA_FRENCH) ||
        			currentLocale.equals(Locale.CANADA) ||
        			currentLocale.equals(frenchBelgiumLocale) ||
        			currentLocale.equals(frenchSwitzerlandLocale)) {
        		tts.setLanguage(currentLocale);
        	} else if (currentLocale.equals(Locale.US) ||
            			currentLocale.equals(Locale.ENGLISH) ||
            			currentLocale.equals(germanLiechtensteinLocale)) {
            	tts.setLanguage(currentLocale);
            } else if (currentLocale.equals(germanAustriaLocale) ||
            			currentLocale.equals(germanSwitzerlandLocale) ||
            			currentLocale.equals(frenchMonacoLocale) || 
            			currentLocale.equals(frenchLuxembourgLocale) ||
            			currentLocale.equals(germanLuxembourgLocale)) {
            	tts.setLanguage(currentLocale);
            } else if (currentLocale.equals(spanishSpainLocale) ||
            			currentLocale.equals(spanishUnitedStatesLocale)){
            	tts.setLanguage(currentLocale);
            } else if (currentLocale.equals(germanBelgiumLocale) ||
            			currentLocale.equals(Locale.GERMAN) ||
            			currentLocale.equals(Locale.GERMANY)) {
            	tts.setLanguage(currentLocale);
            } else {
            	// Any other locale, for example it_IT or en_GB, gets UK English.
            	tts.setLanguage(Locale.UK);
            }
        				
        	// setLanguage's return value is not checked, so ttsReady becomes true even when the
        	// engine lacks the chosen language.
        	ttsReady = true;
        	
        	// A pending announcement is flagged only for a new user who has not heard it yet. On
        	// an ERROR status none of these flags change.
        	if (speechDone == false) {
        		if (newUser == true) {
        			speechPending = true;
        		}
        	}
        }
    }
    
  	//Stops any text currently being spoken by the TTS engine
  	@Override
  	public void onPause() {
  		// Stopping cuts off any speech in progress when the screen leaves the foreground. The
  		// engine itself stays alive until onDestroy.
  		super.onPause();
  		try {
  			if (tts != null) {
				tts.stop();
				speechPending = false;
  			}
  		} catch (Exception e) {}
  	} 
  	
  	@Override
  	public void onResume() {
  		// A page view is recorded on every resume, including the first one after onCreate.
  		super.onResume();
  		// *********Analytics to track screen events
  		analyticsTracker.trackPageView("/Activity Expenditure Screen");
  		// ********End of Analytics section
  	}
  	
    
}
