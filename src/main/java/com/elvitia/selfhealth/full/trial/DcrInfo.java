package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class DcrInfo extends Activity implements TextToSpeech.OnInitListener {
	
	/**
	 * Static step-direction handshake shared by every instance and by both unit paths.
	 * advanceMetCalories and advanceImpWeight test impReady, while retreatMetCalories and
	 * retreatImpWeight test metReady. The first call after its flag is set only copies the daily
	 * value into the running total and flips both flags, so a change of direction costs one call
	 * without a step. Both start true, and updateResultViews sets both back to true.
	 */
	static boolean metReady = true;
	static boolean impReady = true;
	/**
	 * Set by queryRecord: true only when a first row exists and its date is earlier than the date
	 * passed in. Being static, it survives between instances. queryRecord leaves it untouched when
	 * the query yields no cursor or throws, so callers then see the previous value.
	 */
	private static boolean hasRecord = false;
	protected static boolean extraFlagFirst = false;
	protected static boolean extraFlagSecond = false;
	protected static boolean downFlagC = false;
	protected static boolean upFlagD = false;
	protected static boolean downFlagE = true;
	protected static boolean upFlagF = true;
	protected static boolean extraFlagSeventh = true;
	protected static boolean extraFlagEighth = false;
	/**
	 * Size classes chosen by setupLayout. The four scroll methods pick their pixel step from
	 * whichever one is true, testing small, then large, then X, and scroll nothing when none is
	 * set. setupLayout only ever sets them to true, and being static they keep their values across
	 * recreated instances.
	 */
	protected static boolean isSmallLayout = false;
	protected static boolean isLargeLayout = false;
	protected static boolean isXLayout = false;
	/**
	 * Which result screen was persisted last. calculateResults writes isInitial, saveMetricResult
	 * sets isMetScreen and saveImperialResult sets isImpScreen. After onConfigurationChanged
	 * reloads these from preferences, restoreResults replays the metric or imperial save according
	 * to them.
	 */
	protected static boolean isInitial = false;
	protected static boolean isImpScreen = false;
	protected static boolean isMetScreen = false;
	/**
	 * Completion markers: layoutSet is set at the end of a setupLayout run that did not throw,
	 * viewsReady at the end of initViews after the extras are read, and resultsCalculated at the
	 * end of every calculateResults call.
	 */
	protected static boolean layoutSet = false;
	protected static boolean viewsReady = false;
	protected static boolean resultsCalculated = false;
	/**
	 * Locales that onInit accepts for speech, next to the built-in Locale constants it also lists.
	 * Locale.equals compares language and country, so a default of de_CH matches only
	 * LOCALE_DE_CH.
	 */
	public static final Locale LOCALE_DE_CH = new Locale("de", "CH");
	public static final Locale LOCALE_DE_LI = new Locale("de", "LI");
	public static final Locale LOCALE_DE_AT = new Locale("de", "AT");
	public static final Locale LOCALE_FR_CH = new Locale("fr", "CH");
	public static final Locale LOCALE_ES_ES = new Locale("es", "ES");
	public static final Locale LOCALE_ES_US = new Locale("es", "US");
	public static final Locale LOCALE_FR_MC = new Locale("fr", "MC");
	public static final Locale LOCALE_FR_LU = new Locale("fr", "LU");
	public static final Locale LOCALE_DE_LU = new Locale("de", "LU");
	public static final Locale LOCALE_DE_BE = new Locale("de", "BE");
	public static final Locale LOCALE_FR_BE = new Locale("fr", "BE");
	/**
	 * POUNDS_PER_KG turns kilograms into pounds, so 72 kg gives 158.76. KG_PER_POUND turns a pound
	 * difference back into kilograms in calculateResults.
	 */
	private static final Double POUNDS_PER_KG = 2.205;
	private static final Double KG_PER_POUND = 0.454;
    /**
     * Step sizes for the running daily values. Metric steps use index 0 (5) for listed callers
     * within ±770 and index 1 (10) beyond that, and imperial steps use index 0 (0.5).
     */
    public static final int[] SCROLL_STEPS_INT = {5, 10};
    public static final double[] SCROLL_STEPS_DOUBLE = {0.5, 1.0}; 
    /**
     * Bundle keys addressed by position. initViews reads and storeToExtras writes entry i with the
     * same getter and putter type, for example index 26 as int activityLevel and index 27 as
     * double activityFactor. There are 43 entries, 0 to 42, so inserting or reordering one shifts
     * every key after it in both methods.
     */
    private static final String [] EXTRA_KEYS = {
    	"NAME",
    	"AGE",
    	"GENDER",
    	"GENDERFLG",
    	"FORMAT",
    	"FORMATFLG",
    	"WEIGHTKG",
    	"HEIGHTCM",
    	"WEIGHTST",
    	"WEIGHTLB",
    	"HEIGHTFT",
    	"HEIGHTIN",
    	"WAISTCM",
    	"WAISTIN",
    	"WRISTCM",
    	"WRISTIN",
    	"NECKCM",
    	"NECKIN",
    	"HIPCM",
    	"HIPIN",
    	"STATUS",
    	"USAWEIGHTLB",
    	"USAHEIGHTIN",
    	"BMRAMT",
    	"METLBW",
    	"DAILY",
    	"ACTIVITY",
    	"ACTLEVEL",
    	"ACTDESC",
    	"BMIAMT",
    	"IDEALBMI",
    	"BMISTAT",
    	"BODYFAT",
    	"BFPSTATUS",
    	"DBDATE",
    	"ROWID",
    	"SPINITEM",
    	"DATABUNDLE",
    	"BUNDLEFOUR",
    	"NEWUSER",
    	"GRAMMES",
    	"DOUBLEWEIGHT",
    	"WEIGHTGMS"  	
    };    
    /**
     * Static. configuration is taken in onCreate and read by setupLayout. displayMetrics is
     * refilled by each setupLayout run and its densityDpi is read by initViews, so setupLayout has
     * to run before initViews.
     */
    public static Configuration configuration = null;
    public static DisplayMetrics displayMetrics = null;
	ViewFlipper viewFlipper;
    com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;
	Handler handler;
    /**
     * History and result containers start hidden in initViews. They become visible only in
     * calculateResults or restoreResults when a record exists, at which point the base and lean
     * tables are hidden instead.
     */
    private TableLayout calHistTable = null;
    private TableLayout baselTable = null;
    private TableLayout leanTable = null;
	/**
	 * metScroll shows the metric table for format 0 and impScroll the imperial table for formats 1
	 * and 2. Only one is made visible, and the matching scroll and step methods move it.
	 */
	ScrollView metScroll = null;
	ScrollView impScroll = null;
	private RelativeLayout calorieLayout = null;
	TextView activitiesText = null;
	private TextView calorieInfoText = null;
	private TextView recCalText = null;
	private TextView calorieResult = null;
	private TextView diffCalResult = null;
	private TextView bmrResult = null;
	private TextView lbwResult = null;
	private TextView lbwPounds = null;
	private TextView wglResult = null;
	private TextView dailyWeightResult = null;
	private TextView recordedDays = null;
	private TextView calorieGuideText = null;
	TextView calorieText = null;
	private ImageButton activityCalcBtn = null;
	private ImageButton viewResetBtn = null;
	private ImageButton mainBackBtn = null;
	private ImageButton calorieUpBtn = null;
	ImageButton calorieDownBtn = null;
	/**
	 * Pixel size of the default display, filled by setupLayout and compared there against fixed
	 * widths and heights to choose a layout.
	 */
	private int screenHeight = 0;
	private int screenWidth = 0;
    /**
     * Measurement fields copied from the intent extras in initViews and back into extras by
     * storeToExtras. onSaveInstanceState stores a subset of them under its own key names.
     */
    private int age = 0;
    private String userName = null;
    private String genderText = null;
    private int genderFlag = 0;
    private String formatText = null;
    private int weightStone = 0;
    private int weightPounds = 0;
    private int usaWeightLb = 0;
    private int heightFt = 0;
    private int heightIn = 0;
    private int usaHeightIn = 0;
    private int waistCm = 0;
    private int wristIn = 0;
    private int statusCode = 0;
    private int bfpStatus = 0;
    /**
     * Unit format as the switches in queryRecord, calculateResults and updateResultViews treat it:
     * 0 metric, 1 stones and pounds, 2 pounds only. savedFormat holds the value read from the
     * extras, and updateResultViews and onKeyDown copy it back into format.
     */
    int format = 0;
    private int weightKg = 0;
    /**
     * Current metric weight in kilograms from the DOUBLEWEIGHT extra. For format 0,
     * calculateResults multiplies it by POUNDS_PER_KG.
     */
    private double doubleWeight = 0;
    private int weightGrams = 0;
    private int weightGramsInt = 0;
    private int heightCm = 0;
    private int wristCm = 0;
    private int neckCm = 0;
    private int hipCm = 0;
    private int waistIn = 0;
    private int neckIn = 0;
    private int hipIn = 0;
    private int activityLevel = 0;
    private String bmrText = null;
    private String weightText = null;
    private String caloriesText = null;
    private String activityDescription = "";
    private Double activityFactor = 0.0;
    private String bmiText = null;
    private int bmiStatus = 0;
    private String idealBmiText = null;
    private String bfpText = null;
    /**
     * Date of the newest weight record as returned by queryRecord, or 0 when no row was read.
     */
    private int dbDate = 0;
    private long rowId = 0;
    private int spinnerItemPos = 0;
    private int dataBundle = 0;
    private boolean bundleChanged = false;
    private boolean newUser = false;
    private boolean messageCount = false;
    /**
     * Today's date as the integer yyyyMMdd, built in initViews and passed to queryRecord and
     * FitnessCalculator.daysBetween.
     */
    private int dateInt = 0;
    private String yearText = null;
    private String monthText = null;
    private String dayText = null;
    private int currYear = 0;
    private int currMonth = 0;
    private int currDay = 0;
    /**
     * Count shown in calorieText. Each step method clears it to 0 when the step lands back on
     * recCalories.
     */
    public int selectedCount = 0;
    public String dateStr = null;
    private String dateKey = null;
    /**
     * recCalories is the calorie figure parsed from caloriesText, and newCalorieTotal is
     * recCalories plus dailyCalDiff.
     */
    int recCalories = 0;
    int newCalorieTotal = 0;
    /**
     * Value returned by FitnessCalculator.daysBetween(dateInt, dbDate). calculateResults shows
     * results only when it lies between 1 and 14, and the per-day adjustment switches in the
     * advance and retreat methods list only the cases 1 to 14.
     */
    private long daysToGoal = 0L;
	private double weightKgValue = 0.0;
	/**
	 * dayOffset and stepIndex keep the last postCal and currCal of a step call. prevCalTarget is
	 * the recCalories value that the sign rules in the save methods compare against.
	 */
	int dayOffset = 0;
	int prevCalTarget = 0;
	int formatCode = 0;
	int stepIndex = 0;
	double currCaloriesKgDiff = 0.0;
	/**
	 * Per-day change. metDailyWeight is grams per day, the grams difference divided by the days
	 * and truncated. impDailyWeight is dailyCalDiff divided by 216, also truncated. A non-zero
	 * value makes the step methods pass their caller straight through instead of using
	 * scrollCounter.
	 */
	int metDailyWeight = 0;
	int impDailyWeight = 0;
	int extraCount = 0;
	double extraAmount = 0.000d;
	/**
	 * Grams difference for format 0. The day-count switches in advanceMetCalories and
	 * retreatMetCalories adjust it, and convertGramsToKg then turns it into metKgResult.
	 */
	int metGramsDiff = 0;
    int metStepCount = 0;
    /**
     * Size of the last metric step, 5 or 10. It is cleared when a day-count adjustment fires or a
     * ±500 bound is hit.
     */
    int metStepAmount = 0;
	/**
	 * Running imperial daily value returned by advanceImpWeight and retreatImpWeight. It is reset
	 * to 0 once it passes ±15.9.
	 */
	double impWeightPos = 0.0;
	private double impStepAmount = 0.0;
	/**
	 * Running metric daily value returned by advanceMetCalories and retreatMetCalories. It is
	 * reset to 0 at the ±500 bounds.
	 */
	int metDailyTotal = 0;
	double impDailyPounds = 0.0;
	/**
	 * Weight differences shown in wglResult: metKgResult in kilograms and impPoundsResult in
	 * pounds. impOuncesResult holds the pound difference times 16, and convertOunces derives
	 * impPoundsResult from it.
	 */
	double metKgResult = 0.0;
	double savedKgResult = 0.0;
	double impPoundsResult = 0.0;
    int savedFormat = 0;
    private int currCaloriesImp = 0;
    private int impRecCalories = 0;
	private double currCaloriesKg = 0.0;
	private double recCaloriesKg = 0.0;
	int impWeightDiff = 0;
	private double metWeightDiffKg = 0.0;
	double metWeightDiffKgRounded = 0.0;
	double impOuncesResult = 0.0;
	double savedOuncesResult = 0.0;
     /**
      * Calorie difference per day computed in calculateResults and added to recCalories to give
      * newCalorieTotal.
      */
     int dailyCalDiff = 0;
    String metCalStr = "0";
    private String impDailyStr = "0";
    private String metKgStr = "0";
    private String lbwStoneStr = "0";
    private String lbwPoundStr = "0";
    private String lbwTotalStr = "0";
    private String weightGramsText = null;
    private String weightGramsText2 = null;
    private String dailyWeightStr = null;
	/**
	 * Offset compared by the day-count switches in all four advance and retreat methods, including
	 * the imperial ones. Each matching case sets it back to 0, and the imperial step methods also
	 * clear it when they reset.
	 */
	int metScrollOffset = 0;
	/**
	 * Substitute caller used when the daily weight is 0. stepMetCalories and stepImpWeight
	 * decrement it and the Up variants increment it, then pass it to the advance or retreat method
	 * and the scroll method. Only values those switches list cause a step or a scroll. Others,
	 * such as 1 or -1, fall to their default branch.
	 */
	int scrollCounter = 0;
	/**
	 * Both formats use the default locale, so the decimal separator may be a comma. The
	 * string-rebuilding code in convertOunces, convertGramsToKg and calculateResults puts a '.'
	 * back before parsing.
	 */
	DecimalFormat dfOneDecimal = new DecimalFormat("0.0");
	DecimalFormat dfWhole = new DecimalFormat("###");
	/**
	 * Values captured at the end of calculateResults and written to preferences under the SAVED*
	 * keys.
	 */
	protected int lastFormat = 0;
	protected int savedDailyCal = 0;
	protected double savedMetKgDiff = 0.000d;
	protected int savedMetDailyWeight = 0;
	protected int savedCalTarget = 0;
	protected int savedCurrCal = 0;
	protected int extraSavedCount = 0;
	protected int savedImpWeightDiff = 0;
	protected double savedImpDailyWeight = 0.000d;
	protected int savedImpDailyInt = 0;
	protected String savedMetCalStr = null;
	protected double savedImpPounds = 0.000d;
	protected int savedNumCal = 0;
	/**
	 * Layout category chosen by setupLayout, one flag per orientation and size. initViews reads
	 * these to choose text sizes.
	 */
	protected boolean smallPortrait = false;
	protected boolean largePortrait = false;
	protected boolean xPortrait = false;
	protected boolean smallLandscape = false;
	protected boolean largeLandscape = false;
	protected boolean xLandscape = false;
	/**
	 * Last displayed step result, written by saveMetricResult or saveImperialResult, reloaded from
	 * preferences in onConfigurationChanged and replayed by restoreResults. The weight values are
	 * kept as Double.toString strings so that restoreResults can parse them back with
	 * Double.parseDouble.
	 */
	protected int currCalories = 0;
	protected int calDiffSaved = 0;
	protected double extraSavedAmountFirst = 0.00;
	protected double extraSavedAmountSecond = 0.00;
	protected int dailyMetWeightSaved = 0;
	protected double extraSavedAmountThird = 0.000d;
	protected int recCalSaved = 0;
	protected int numCalSaved = 0;
	protected String poundValueSaved = null;
	protected String dailyImpWeightSaved = null;
	protected String kiloWeightDiffSaved = null;
    /**
     * Bundle carrying all user fields. onCreate takes it from getLastNonConfigurationInstance,
     * initViews replaces it with the intent's extras, and storeToExtras writes into it, so it must
     * be non-null before onKeyDown handles back.
     */
    Bundle extras = null;
    BodyHealthDao reqdDao = null;
    FitnessCalculator fitCalc = new FitnessCalculator();
    Calendar calndr = null;
    /**
     * Receives every computed figure through its setters after calculateResults, restoreResults
     * and each step.
     */
    ResultValues res = null;
    WindowManager wm = null;
    Display display = null;
    Resources res1 = null;
    Resources res2 = null;
    TextToSpeech tts = null;
    /**
     * Both listeners are built with this activity and attached in initViews. The touch listener
     * goes to the activity text and the two calorie buttons, and the click listener to the
     * calculate, back and reset buttons.
     */
    private View.OnTouchListener calorieTouchListener = new CalorieTouchListener(this);
    private View.OnClickListener buttonClickListener = new MainClickListener(this);

    /**
     * Looks up the newest weight row for user with the DAO query that matches frmt and returns its
     * date, or 0 when there is no cursor or no row. As a side effect it stores the recorded weight
     * and sets hasRecord: currCaloriesKg holds pounds for format 0, and currCaloriesImp holds
     * pounds for formats 1 and 2. An IllegalStateException is swallowed, and the date read so far
     * is returned.
     */
    private int queryRecord( String user, int dt, int frmt )
    {
    	Cursor recQuery = null;
    	int date = 0;
    	
    	try {
			reqdDao.open();
			// Format codes other than 0, 1 and 2 leave recQuery null, so the method returns 0 and
			// hasRecord keeps its previous value.
			switch( frmt )
			{
			case 0:
		    	recQuery = reqdDao.findEuWeightCalories( user );
				break;
			case 1:
		    	recQuery = reqdDao.findUkWeightCalories( user );
				break;
			case 2:
		    	recQuery = reqdDao.findUsWeightCalories( user );
				break;
			default:
				break;
			}
	    	if( recQuery != null )
	    	{
		    	// Columns are looked up by name, so the query must return columns named date and
		    	// weight.
		    	int columnIndex1 = recQuery.getColumnIndex("date");
		    	int columnIndex2 = recQuery.getColumnIndex("weight");
		    	int columnIndex3 = 0;
		    	
		    	// Reads the field format rather than frmt. Both callers pass format, so the two
		    	// agree. For the stones format, this column holds the extra pounds.
		    	if( format == 1 ) columnIndex3 = recQuery.getColumnIndex("weight_lbs");
		    	
		    	if( recQuery.moveToFirst() )
		    	{
		    		// Only the first row is read, so the order the DAO query returns decides which
		    		// record counts.
		    		date = recQuery.getInt(columnIndex1);
		    		
		    		switch( frmt )
		    		{
		    		case 0:
		    			int weightValueMet = 0;
		    			weightValueMet = recQuery.getInt(columnIndex2);
		    			String grams = Integer.toString(weightValueMet);
		    			
		    			// short values are stored in kilograms, longer ones in grams
		    			if( grams.length() < 3 )
		    			{
		    				// Example: a stored 72 becomes 72000 grams, while 72500 is already
		    				// grams and stays as it is. Both are then divided by 1000 below.
		    				weightValueMet = weightValueMet * 1000;
		    			}
		    			// Holds pounds despite the name: 72000 g gives 72.0 kg × 2.205 = 158.76.
		    			// calculateResults builds recCaloriesKg in pounds as well, so the two can
		    			// be subtracted.
		    			currCaloriesKg = weightValueMet / 1000.0 * POUNDS_PER_KG;
		    			break;
		    		case 1:
		    			int weightValueImpSt = 0;
		    			int weightValueImpLb = 0;
		    			int ukWeightImp = 0;
		    			weightValueImpSt = recQuery.getInt(columnIndex2);
		    			weightValueImpLb = recQuery.getInt(columnIndex3);
		    			// Whole stones times 14 plus the pounds column: 11 st 4 lb gives 154 + 4 =
		    			// 158 lb.
		    			ukWeightImp = weightValueImpSt * 14;
		    			
		    			if( weightValueImpLb > 0 )
		    			{
		    				ukWeightImp = ukWeightImp + weightValueImpLb;
		    				currCaloriesImp = ukWeightImp;
		    			} else {
		    				// With a zero pounds column the stones total stands alone, so 11 st
		    				// gives 154.
		    				currCaloriesImp = ukWeightImp;
		    			}
		    			break;
		    		case 2:
		    			// Format 2 reads pounds directly from the weight column.
		    			currCaloriesImp = recQuery.getInt(columnIndex2);
		    			break;
		    		}
	
		    		// A record dated today or later does not count. Only an earlier date sets
		    		// hasRecord, so a same-day entry leads callers to the no-history view.
		    		if( date < dt )
	    			{
	    				hasRecord = true;
	    			} else {
	    				hasRecord = false;
	    			}
		    	} else {
		    		// An empty result counts as no history and returns date 0.
		    		hasRecord = false;
		    		date = 0;
		    	}
	    	} else {
	    		date = 0;
	    	}
    	} catch( IllegalStateException e ) {
    		//Do Nothing.
		} finally {
			// Cleanup runs only when a cursor was returned. It deactivates and closes the cursor,
			// then closes the DAO opened above.
			if( recQuery  != null )
			{
				recQuery.deactivate();
				recQuery.close();
				reqdDao.close();
			}
		}

    	// 0 means no usable row. Callers decide whether to show history from hasRecord, not from
    	// this value.
    	return date;
    }   
       
	/**
	 * Applies each span to the text between the first two occurrences of delim and removes both
	 * markers. Example with "%%" and "a %%b%% c": the opening marker ends at 4, the closing one
	 * starts at 5, the span covers "b", and the result reads "a b c" with "b" styled. Text without
	 * a closing marker comes back unchanged.
	 */
	private static CharSequence styleMarkedText(CharSequence originalText, String delim, CharacterStyle... spans) {
	    int delimLength = delim.length();
	    // delim1End is the index just past the opening marker. The closing search starts there, so
	    // the same marker is not found twice.
	    int delim1End = originalText.toString().indexOf(delim) + delimLength;
	    int delim2Start = originalText.toString().indexOf(delim, delim1End);
	    if (delim1End >= 0 && delim2Start >= 0) {
	        SpannableStringBuilder spanned = new SpannableStringBuilder(originalText);
	        for (CharacterStyle span : spans) {
	            spanned.setSpan(span, delim1End, delim2Start, 0);
	        }
	        // The closing marker is deleted first, so the opening marker's offsets are still valid
	        // for the second delete. SpannableStringBuilder shifts the span left as text before it
	        // is removed.
	        spanned.delete(delim2Start, delim2Start + delimLength);
	        spanned.delete(delim1End - delimLength, delim1End);
	        originalText = spanned;
	    }
	    return originalText;
	}
    
    /**
     * Turns an ounce amount into pounds in impPoundsResult. The value is formatted to one decimal,
     * rebuilt with a '.' separator, formatted and rebuilt again, then divided by 16 as a
     * BigDecimal. Example: 158 gives "158.0", and 158.0 / 16 = 9.875 becomes 9.9 at the dividend's
     * scale of one decimal.
     */
    private void convertOunces( double baseVal )
    {
    	String sgl1 = "";
    	String sgl2 = "";
    	String sgl3 = "";
    	String sgl4 = "";
    	String str = "";
    	String str2 = "";
    	BigDecimal impBig1 = null;
    	BigDecimal impBig2 = null;
    	// DecimalFormat rounds half-even to one decimal, so an integral input always gets a
    	// trailing 0 after the separator.
    	str = dfOneDecimal.format( baseVal );
    	// rebuild the number with a '.' decimal separator whatever the locale
    	if( str.length() < 4 )
    	{
    		// The string length decides how many characters precede the separator, assuming
    		// exactly one decimal digit. Three characters ("9,5") keep 1, four keep 2, five keep
    		// 3, and anything longer keeps 4. A leading '-' counts as one of them, so "-9,5"
    		// splits into "-9" and "5".
    		sgl1 = str.substring(0, 1);
    		sgl2 = str.substring(2);
    		str = sgl1 + "." + sgl2;
    	} else if( str.length() < 5 )
    	{
    		sgl1 = str.substring(0, 2);
    		sgl2 = str.substring(3);
    		str = sgl1 + "." + sgl2;
    	} else if( str.length() < 6 )
    	{
    		sgl1 = str.substring(0, 3);
    		sgl2 = str.substring(4);
    		str = sgl1 + "." + sgl2;
    	} else {
    		sgl1 = str.substring(0, 4);
    		sgl2 = str.substring(5);
    		str = sgl1 + "." + sgl2;
    	}
    	// A second pass normalises the rebuilt text the same way, so the BigDecimal below receives
    	// a '.' separator.
    	str2 = dfOneDecimal.format( Double.parseDouble( str ));
       	if( str2.length() < 4 )
    	{
    		sgl3 = str2.substring(0, 1);
    		sgl4 = str2.substring(2);
    		str2 = sgl3 + "." + sgl4;
    	} else if( str2.length() < 5 )
    	{
    		sgl3 = str2.substring(0, 2);
    		sgl4 = str2.substring(3);
    		str2 = sgl3 + "." + sgl4;
    	} else if( str2.length() < 6 )
    	{
    		sgl3 = str2.substring(0, 3);
    		sgl4 = str2.substring(4);
    		str2 = sgl3 + "." + sgl4;
    	} else {
    		sgl3 = str2.substring(0, 4);
    		sgl4 = str2.substring(5);
    		str2 = sgl3 + "." + sgl4;
    	}
    	impBig2 = new BigDecimal(16);
    	impBig1 = new BigDecimal(str2);
    	// Rounding mode 5 is ROUND_HALF_DOWN, and divide keeps the dividend's scale of one
    	// decimal, so the pounds result has one decimal place: 176.0 / 16 = 11.0.
    	impPoundsResult = impBig1.divide(impBig2, 5).doubleValue();
    }  
    
    /**
     * Scrolls the metric table by one row for a down step. Each listed negative caller scrolls
     * down by a pixel amount that depends on the size class and the value's band: 43 to 45 on
     * small layouts, 65 to 67 on large ones, 64 to 67 on X ones. Positive values scroll up by
     * their band's amounts. Unlisted values, or no size class set, leave the table where it is.
     */
    private void scrollMetTable( int value )
    {
    	switch( value )
    	{
    	// Band -77 to -770 scrolls down 43 px on small, 65 on large and 64 on X layouts. Example:
    	// caller -308 on a large layout moves the table down 65 px.
    	case -77:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -115:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -154:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -192:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -232:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -270:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -308:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -347:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -385:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -423:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -462:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -500:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -539:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -577:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -616:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -654:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -693:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -732:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -770:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	// Band -847 to -1540 scrolls down 44, 66 and 67 px for small, large and X.
    	case -847:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -923:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -1000:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -1077:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -1155:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -1232:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -1309:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -1386:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -1463:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -1540:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	// Band -1617 to -2310 scrolls down 44, 65 and 64 px.
    	case -1617:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -1694:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -1771:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -1848:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -1925:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -2002:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -2079:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -2156:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -2233:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -2310:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	// Band -2387 to -3080 scrolls down 44, 66 and 67 px.
    	case -2387:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -2464:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -2541:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -2618:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -2695:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -2772:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -2849:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -2926:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -3003:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	case -3080:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	// Band -3157 to -3850 scrolls down 45, 67 and 64 px.
    	case -3157:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -3234:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -3311:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -3388:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -3464:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -3541:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -3619:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -3696:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -3773:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	case -3850:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	// Positive band 77 to 770 scrolls up 43 px on small layouts and 65 px on both large and X
    	// layouts.
    	case 77:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 115:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 154:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 192:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 232:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 270:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 308:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 347:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 385:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 423:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 462:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 500:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 539:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 577:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 616:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 654:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 693:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 732:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 770:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	// Band 847 to 1540 scrolls up 44, 66 and 67 px.
    	case 847:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 923:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 1000:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 1077:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 1155:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 1232:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 1309:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 1386:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 1463:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 1540:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	// Band 1617 to 2310 scrolls up 44 px on small and 65 on large and X.
    	case 1617:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 1694:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 1771:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 1848:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 1925:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 2002:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 2079:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 2156:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 2233:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	case 2310:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -65);
			}
			break;
    	// Band 2387 to 3080 scrolls up 44, 66 and 67 px.
    	case 2387:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 2464:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 2541:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 2618:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 2695:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 2772:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 2849:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 2926:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 3003:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	case 3080:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	// Band 3157 to 3850 scrolls up 45, 67 and 64 px.
    	case 3157:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	case 3234:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	case 3311:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	case 3388:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	case 3464:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	case 3541:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	case 3619:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	case 3696:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	case 3773:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	case 3850:
    		if( isSmallLayout )
    		{
    			metScroll.scrollBy(0, -45);
    		} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
    		break;
    	// Any other value, including 0 and ±38, leaves the table in place.
    	default:
			//DO NOTHING!
			break;
    	}
    }
      
    /**
     * Imperial counterpart of scrollMetTable for impScroll, keyed on the values from ±218 to ±3610
     * with uneven gaps. Negative values scroll down and positive ones scroll up, each band with
     * its own per-size pixel step.
     */
    private void scrollImpTable( int value )
    {
    	switch( value )
    	{
    	// Band -218 to -1094 scrolls down 43 px on small, 66 on large and 64 on X.
    	case -218:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -328:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -438:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -548:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -658:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -768:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -878:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -985:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -1094:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	// Band -1203 to -2189 scrolls down 44, 66 and 67 px.
    	case -1203:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -1312:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -1423:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -1531:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -1640:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -1756:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -1859:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -1968:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -2078:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -2189:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	// Band -2296 to -3281 scrolls down 44, 65 and 64 px.
    	case -2296:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -2408:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -2517:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -2626:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -2736:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -2845:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -2954:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -3063:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -3172:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	case -3281:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	// Band -3390 to -3610 scrolls down 45, 66 and 67 px.
    	case -3390:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -3500:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	case -3610:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	// Band 218 to 1094 scrolls up 43, 65 and 64 px.
    	case 218:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 328:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 438:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 548:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 658:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 768:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 878:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 985:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 1094:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	// Band 1203 to 2189 scrolls up 44, 66 and 67 px.
    	case 1203:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 1312:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 1423:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 1531:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 1640:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 1756:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 1859:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 1968:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 2078:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 2189:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	// Band 2296 to 3281 scrolls up 44, 65 and 64 px.
    	case 2296:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 2408:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 2517:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 2626:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 2736:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 2845:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 2954:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 3063:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 3172:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	case 3281:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	// Band 3390 to 3610 scrolls up 45, 66 and 67 px.
    	case 3390:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 3500:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	case 3610:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -45);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	// ±108 is not listed here. A caller of ±108 therefore changes the imperial value in the
    	// advance and retreat methods without scrolling.
    	default:
    		//DO NOTHING!
    		break;
    	}
    }

    /**
     * Scroll for a metric up step. It takes the same caller values as scrollMetTable with the
     * direction inverted: negative values scroll up and positive ones scroll down. The cases are
     * grouped by band, so each band's pixel step sits in one place.
     */
    private void scrollMetTableReverse( int value )
    {
    	switch( value )
    	{
    	// Band -3157 to -3850 scrolls up 44 px on small, 67 on large and 64 on X.
    	case -3850: case -3773: case -3696: case -3619: case -3541:
    	case -3464: case -3388: case -3311: case -3234: case -3157:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	// Band -2387 to -3080 scrolls up 44, 66 and 67 px.
    	case -3080: case -3003: case -2926: case -2849: case -2772:
    	case -2695: case -2618: case -2541: case -2464: case -2387:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	// Band -1617 to -2310 scrolls up 44, 65 and 64 px.
    	case -2310: case -2233: case -2156: case -2079: case -2002:
    	case -1925: case -1848: case -1771: case -1694: case -1617:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	// Band -847 to -1540 scrolls up 44, 66 and 67 px.
    	case -1540: case -1463: case -1386: case -1309: case -1232:
    	case -1155: case -1077: case -1000: case -923: case -847:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -67);
			}
			break;
    	// Band -77 to -770 scrolls up 43, 65 and 64 px.
    	case -770: case -732: case -693: case -654: case -616: case -577: case -539:
    	case -500: case -462: case -423: case -385: case -347: case -308: case -270:
    	case -232: case -192: case -154: case -115: case -77:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, -64);
			}
			break;
    	// Band 77 to 770 scrolls down 43, 65 and 64 px.
    	case 77: case 115: case 154: case 192: case 232: case 270: case 308:
    	case 347: case 385: case 423: case 462: case 500: case 539: case 577:
    	case 616: case 654: case 693: case 732: case 770:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	// Band 847 to 1540 scrolls down 44, 66 and 67 px.
    	case 847: case 923: case 1000: case 1077: case 1155:
    	case 1232: case 1309: case 1386: case 1463: case 1540:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	// Band 1617 to 2310 scrolls down 44, 65 and 64 px.
    	case 1617: case 1694: case 1771: case 1848: case 1925:
    	case 2002: case 2079: case 2156: case 2233: case 2310:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	// Band 2387 to 3080 scrolls down 44, 66 and 67 px.
    	case 2387: case 2464: case 2541: case 2618: case 2695:
    	case 2772: case 2849: case 2926: case 3003: case 3080:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 67);
			}
			break;
    	// Band 3157 to 3850 scrolls down 45, 67 and 64 px.
    	case 3157: case 3234: case 3311: case 3388: case 3464:
    	case 3541: case 3619: case 3696: case 3773: case 3850:
			if( isSmallLayout )
			{
				metScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				metScroll.scrollBy(0, 67);
			} else if( isXLayout )
			{
				metScroll.scrollBy(0, 64);
			}
			break;
    	default:
    		//DO NOTHING!
    		break;
    	}
    }

    /**
     * Imperial up-step scroll, grouped by band like scrollMetTableReverse: negative callers scroll
     * up and positive ones scroll down.
     */
    private void scrollImpTableReverse( int value )
    {
    	switch( value )
    	{
    	// Band -3390 to -3610 scrolls up 44, 66 and 67 px.
    	case -3610: case -3500: case -3390:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	// Band -2296 to -3281 scrolls up 44, 65 and 64 px.
    	case -3281: case -3172: case -3063: case -2954: case -2845:
    	case -2736: case -2626: case -2517: case -2408: case -2296:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	// Band -1203 to -2189 scrolls up 44, 66 and 67 px.
    	case -2189: case -2078: case -1968: case -1859: case -1756:
    	case -1640: case -1531: case -1423: case -1312: case -1203:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -67);
			}
			break;
    	// Band -218 to -1094 scrolls up 43, 65 and 64 px.
    	case -1094: case -985: case -878: case -768: case -658:
    	case -548: case -438: case -328: case -218:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, -43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, -65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, -64);
			}
			break;
    	// Band 218 to 1094 scrolls down 43, 65 and 64 px.
    	case 218: case 328: case 438: case 548: case 658:
    	case 768: case 878: case 985: case 1094:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 43);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	// Band 1203 to 2189 scrolls down 44, 66 and 67 px.
    	case 1203: case 1312: case 1423: case 1531: case 1640:
    	case 1756: case 1859: case 1968: case 2078: case 2189:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	// Band 2296 to 3281 scrolls down 44, 65 and 64 px.
    	case 2296: case 2408: case 2517: case 2626: case 2736:
    	case 2845: case 2954: case 3063: case 3172: case 3281:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 44);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 65);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 64);
			}
			break;
    	// Band 3390 to 3610 scrolls down 45, 66 and 67 px.
    	case 3390: case 3500: case 3610:
			if( isSmallLayout )
			{
				impScroll.scrollBy(0, 45);
			} else if( isLargeLayout )
			{
				impScroll.scrollBy(0, 66);
			} else if( isXLayout )
			{
				impScroll.scrollBy(0, 67);
			}
			break;
    	default:
    		//DO NOTHING!
    		break;
    	}
    }
    
    /**
     * Moves the running metric daily value up by one step and returns it. When impReady is set,
     * the call only re-syncs metDailyTotal from metDailyWeight and hands readiness to the retreat
     * side. Otherwise the caller chooses the step: 5 for listed values within ±770, 10 from ±847
     * outward, and none for 0 or unlisted values. Afterwards a day-count switch may add a per-day
     * gram amount to metGramsDiff, and a total reaching ±500 is cleared.
     */
    private int advanceMetCalories( int caller )
    {
		if( impReady )
		{
			// Both signs copy the same value. When metDailyWeight is 0, the total is left as it
			// is.
			if( metDailyWeight > 0 )
			{
				metDailyTotal = metDailyWeight;
			} else if( metDailyWeight < 0 )
			{
				metDailyTotal = metDailyWeight;
			}
			// Clearing the offset keeps the day-count switch below from firing on this re-sync
			// call.
			metScrollOffset = 0;
			impReady = false;
			metReady = true;
		} else {
	    	switch( caller )
	    	{
	    	case -3850: case -3773: case -3696: case -3619: case -3541:
	    	case -3464: case -3388: case -3311: case -3234: case -3157:
	    	case -3080: case -3003: case -2926: case -2849: case -2772:
	    	case -2695: case -2618: case -2541: case -2464: case -2387:
	    	case -2310: case -2233: case -2156: case -2079: case -2002:
	    	case -1925: case -1848: case -1771: case -1694: case -1617:
	    	case -1540: case -1463: case -1386: case -1309: case -1232:
	    	case -1155: case -1077: case -1000: case -923: case -847:
	    		// Negative outer band adds 10. With a non-zero metDailyWeight both fields move
	    		// together, so 40 becomes 50 and metDailyTotal becomes 50. With 0, only
	    		// metDailyTotal moves.
	    		metStepAmount = SCROLL_STEPS_INT[1];
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight += metStepAmount;
	    		} else if( metDailyWeight < 0 )
	    		{
	    			metDailyTotal = metDailyWeight += metStepAmount;
	    		} else {
	    			metDailyTotal += metStepAmount;
	    		}
	    		break;
	    	case -770: case -732: case -693: case -654: case -616:
	    	case -577: case -539: case -500: case -462: case -423:
	    	case -385: case -347: case -308: case -270: case -232:
	    	case -192: case -154: case -115: case -77: case -38:
	    		// Negative inner band, including -38, adds 5 in the same way.
	    		metStepAmount = SCROLL_STEPS_INT[0];
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight += metStepAmount;
	    		} else if( metDailyWeight < 0 )
	    		{
	    			metDailyTotal = metDailyWeight += metStepAmount;
	    		} else {
	    			metDailyTotal += metStepAmount;
	    		}
	    		break;
	    	// A caller of 0 re-syncs the total without adding a step.
	    	case 0:
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight;
	    		} else if( metDailyWeight < 0 )
	    		{
	    			metDailyTotal = metDailyWeight;
	    		}
	    		break;
	    	case 38: case 77: case 115: case 154: case 192:
	    	case 232: case 270: case 308: case 347: case 385:
	    	case 423: case 462: case 500: case 539: case 577:
	    	case 616: case 654: case 693: case 732: case 770:
	    		// Positive inner band adds 5. Example: caller 115 with metDailyWeight 40 leaves
	    		// both fields at 45.
	    		metStepAmount = SCROLL_STEPS_INT[0];
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight += metStepAmount;
	    		} else if( metDailyWeight < 0 )
	    		{
	    			metDailyTotal = metDailyWeight += metStepAmount;
	    		} else {
	    			metDailyTotal += metStepAmount;
	    		}
	    		break;
	    	case 847: case 923: case 1000: case 1077: case 1155:
	    	case 1232: case 1309: case 1386: case 1463: case 1540:
	    	case 1617: case 1694: case 1771: case 1848: case 1925:
	    	case 2002: case 2079: case 2156: case 2233: case 2310:
	    	case 2387: case 2464: case 2541: case 2618: case 2695:
	    	case 2772: case 2849: case 2926: case 3003: case 3080:
	    	case 3157: case 3234: case 3311: case 3388: case 3464:
	    	case 3541: case 3619: case 3696: case 3773: case 3850:
	    		// Positive outer band adds 10. metDailyWeight moves only when it is positive;
	    		// otherwise only metDailyTotal moves.
	    		metStepAmount = SCROLL_STEPS_INT[1];
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight += metStepAmount;
	    		} else {
	    			metDailyTotal += metStepAmount;
	    		}
	    		break;
	    	default:
	    		break;
	    	}
		}

    	// Per-day adjustment for day counts 1 to 14. When metScrollOffset equals the listed
    	// ±value, metGramsDiff grows by a per-day gram amount times the day count, and
    	// convertGramsToKg refreshes metKgResult. Example: 4 days at offset 192 adds 25 × 4 = 100
    	// g, so 3000 g becomes 3100 g and metKgResult becomes 3.1.
    	switch( (int)daysToGoal )
        {
        case 1:
        	if( metScrollOffset == 770 || metScrollOffset == -770 )
        	{
        		// Day count 1 adds 100 g per day at ±770. Clearing the offset and step makes the
        		// adjustment apply once per match.
        		metGramsDiff = (100 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0; 
        	}
        	break;
        case 2:
        	if( metScrollOffset == 385 || metScrollOffset == -385 )
        	{
        		metGramsDiff = (50 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
        case 3:
        	if( metScrollOffset == 770 || metScrollOffset == -770 )
        	{
        		metGramsDiff = (100 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
        case 4:
        	if( metScrollOffset == 192 || metScrollOffset == -192 )
        	{
        		metGramsDiff = (25 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
        case 5:
        	if( metScrollOffset == 154 || metScrollOffset == -154 )
        	{
        		metGramsDiff = (20 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
         case 6:
        	if( metScrollOffset == 385 || metScrollOffset == -385 )
        	{
             	metGramsDiff = (50 * (int)daysToGoal) + metGramsDiff; 
           		convertGramsToKg(metGramsDiff);
           		metScrollOffset = 0;
           		metStepAmount = 0;     		 		
        	}
    		break;
        case 7:
        	if( metScrollOffset == 232 || metScrollOffset == -232 )
        	{
         		metGramsDiff = (30 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
        case 8:
        	if( metScrollOffset == 192 || metScrollOffset == -192 )
        	{
        		metGramsDiff = (25 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
         case 9:
        	if( metScrollOffset == 192 || metScrollOffset == -192 )
        	{
        		metGramsDiff = (25 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;    		 		
        	}
        	break;
        // From 10 days on the offset tested is ±77, and the per-day grams fall from 10 to 7 as the
        // day count rises.
        case 10:
        	if( metScrollOffset == 77 || metScrollOffset == -77 )
        	{
        		metGramsDiff = (10 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;    		 		
        	}
        	break;
        case 11:
        	if( metScrollOffset == 77 || metScrollOffset == -77 )
        	{
        		metGramsDiff = (10 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;    		 		
        	}
        	break;
    	case 12:
        	if( metScrollOffset == 77 || metScrollOffset == -77 )
        	{
        		metGramsDiff = (9 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;    		 		
        	}
        	break;
    	case 13:
        	if( metScrollOffset == 77 || metScrollOffset == -77 )
        	{
        		metGramsDiff = (8 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;
        	}
        	break;
    	case 14:
        	if( metScrollOffset == 77 || metScrollOffset == -77 )
        	{
        		metGramsDiff = (7 * (int)daysToGoal) + metGramsDiff; 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;
        	}
        	break;
    	default:
    		//DO NOTHING!
    		break;
        }

    	// Reaching or passing ±500 clears the metric step state and scrolls the table back to the
    	// top.
    	if( metDailyTotal >= 500 )
        {
        	metDailyTotal = 0;
        	metDailyWeight = 0;
        	// scrollCounter restarts as well, so zero-weight stepping begins again from the first
        	// caller value.
        	scrollCounter = 0;
        	metStepAmount = 0;
        	metScroll.smoothScrollTo( 0, 0 );
        } else if( metDailyTotal <= -500 )
        {
        	metDailyTotal = 0;
        	metDailyWeight = 0;
        	scrollCounter = 0;
        	metStepAmount = 0;
        	metScroll.smoothScrollTo( 0, 0 );
        }
    	
		// The returned value becomes stepResult in the step methods. Unless the step lands on
		// recCalories, it is the daily weight passed to saveMetricResult.
		return metDailyTotal;
    }
    
   	/**
   	 * Builds a 500 ms accelerating slide that starts one parent width to the right and ends in
   	 * place, with no vertical movement. Each call returns a new Animation instance.
   	 */
   	static Animation inFromRightAnimation() {

		Animation inFromRight = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
		}

		/**
		 * 500 ms accelerating slide from in place to one parent width to the left.
		 */
		static Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
		}

		/**
		 * 500 ms accelerating slide from one parent width to the left into place.
		 */
		static Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
		}

		/**
		 * 500 ms accelerating slide from in place to one parent width to the right.
		 */
		static Animation outtoRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
    }

	/**
	 * The reset and resume paths hand readiness back to both step directions, so the next step
	 * in either direction only re-syncs from the restored values.
	 */
	static void resetMetricState()
	{
		// The next retreatMetCalories or retreatImpWeight call takes its re-sync branch instead of
		// applying a step.
		metReady = true;
	}

	/**
	 * Same for the advance side: the next advanceMetCalories or advanceImpWeight call only
	 * re-syncs.
	 */
	static void resetImperialState()
	{
		impReady = true;
	}

	/**
	 * Imperial counterpart of the reset's metDailyTotal line: the running daily value starts
	 * again from the restored daily pounds.
	 */
	static void refreshImperialDisplay( DcrInfo info )
	{
		// Copies regardless of sign. The re-sync branches in the imperial step methods copy only
		// when impDailyWeight is non-zero.
		info.impWeightPos = info.impDailyPounds;
	}

	/**
	 * Rebuilds the day-count label the same way calculateResults and restoreResults build it. The
	 * texts and the view come from initViews, so that must have run.
	 */
	static void refreshWeightDisplay( DcrInfo info )
	{
		info.recordedDays.setText( info.weightGramsText + " " + Long.toString(info.daysToGoal) + " " + info.weightGramsText2 );
	}

	/**
	 * Shows newCalorieTotal without the '+' sign the save methods put in front of positive values.
	 */
	static void refreshCalorieDisplay( DcrInfo info )
	{
		info.calorieResult.setText( Integer.toString(info.newCalorieTotal) );
	}

	static void refreshStepDisplay( DcrInfo info )
	{
		info.calorieText.setText( Integer.toString(info.selectedCount) );
	}
    
	/**
	 * Down-step counterpart of advanceMetCalories. With metReady set it only re-syncs and hands
	 * readiness to the advance side. Otherwise it subtracts 5 or 10, chosen by caller band, from
	 * metDailyWeight and metDailyTotal, or from metDailyTotal alone when the weight is 0. Example:
	 * metDailyWeight 40 with caller -1000 gives 30 for both. The day-count switch subtracts the
	 * per-day grams, and totals beyond ±500 are cleared.
	 */
	private int retreatMetCalories( int caller )
    {
        if( metReady )
        {
        	if( metDailyWeight > 0 )
        	{
        		metDailyTotal = metDailyWeight;
        	} else if( metDailyWeight < 0 )
        	{
        		metDailyTotal = metDailyWeight;
        	}
        	metScrollOffset = 0;
        	impReady = true;
        	metReady = false;
        } else {
	    	switch( caller )
	    	{
	    	case -3850: case -3773: case -3696: case -3619: case -3541:
	    	case -3464: case -3388: case -3311: case -3234: case -3157:
	    	case -3080: case -3003: case -2926: case -2849: case -2772:
	    	case -2695: case -2618: case -2541: case -2464: case -2387:
	    	case -2310: case -2233: case -2156: case -2079: case -2002:
	    	case -1925: case -1848: case -1771: case -1694: case -1617:
	    	case -1540: case -1463: case -1386: case -1309: case -1232:
	    	case -1155: case -1077: case -1000: case -923: case -847:
	    		metStepAmount = SCROLL_STEPS_INT[1];
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight -= metStepAmount;
	    		} else if( metDailyWeight < 0 )
	    		{
	    			metDailyTotal = metDailyWeight -= metStepAmount;
	    		} else {
	    			metDailyTotal -= metStepAmount;
	    		}
	    		break;
	    	case -770: case -732: case -693: case -654: case -616:
	    	case -577: case -539: case -500: case -462: case -423:
	    	case -385: case -346: case -309: case -270: case -232:
	    	case -193: case -154: case -115: case -77: case -38:
	    		metStepAmount = SCROLL_STEPS_INT[0];
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight -= metStepAmount;
	    		} else if( metDailyWeight < 0 )
	    		{
	    			metDailyTotal = metDailyWeight -= metStepAmount;
	    		} else {
	    			metDailyTotal -= metStepAmount;
	    		}
	    		break;
	    	// A caller of 0 only re-syncs.
	    	case 0:
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight;
	    		} else if( metDailyWeight < 0 )
	    		{
	    			metDailyTotal = metDailyWeight;
	    		}
	    		break;
	    	case 38: case 77: case 115: case 154: case 193:
	    	case 232: case 270: case 309: case 346: case 385:
	    	case 423: case 462: case 500: case 539: case 577:
	    	case 616: case 654: case 693: case 732: case 770:
	    		metStepAmount = SCROLL_STEPS_INT[0];
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight -= metStepAmount;
	    		} else if( metDailyWeight < 0 )
	    		{
	    			metDailyTotal = metDailyWeight -= metStepAmount;
	    		} else {
	    			metDailyTotal -= metStepAmount;
	    		}
	    		break;
	    	case 847: case 923: case 1000: case 1077: case 1155:
	    	case 1232: case 1309: case 1386: case 1463: case 1540:
	    	case 1617: case 1694: case 1771: case 1848: case 1925:
	    	case 2002: case 2079: case 2156: case 2233: case 2310:
	    	case 2387: case 2464: case 2541: case 2618: case 2695:
	    	case 2772: case 2849: case 2926: case 3003: case 3080:
	    	case 3157: case 3234: case 3311: case 3388: case 3464:
	    	case 3541: case 3619: case 3696: case 3773: case 3850:
	    		metStepAmount = SCROLL_STEPS_INT[1];
	    		if( metDailyWeight > 0 )
	    		{
	    			metDailyTotal = metDailyWeight -= metStepAmount;
	    		} else if( metDailyWeight < 0 )
	    		{
	    			metDailyTotal = metDailyWeight -= metStepAmount;
	    		} else {
	    			metDailyTotal -= metStepAmount;
	    		}
	    		break;
	    	default:
	    		break;
	    	}
        }
    	
    	// Example: 7 days at offset 232 takes 30 × 7 = 210 g off metGramsDiff, so 3003 becomes
    	// 2793 and metKgResult becomes 2.8.
    	switch( (int)daysToGoal )
        {
        case 1:
        	if( metScrollOffset == -770 || metScrollOffset == 770 )
        	{
        		metGramsDiff = metGramsDiff - (100 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0; 
        	}
        	break;
        case 2:
        	if( metScrollOffset == -385 || metScrollOffset == 385 )
        	{
        		metGramsDiff = metGramsDiff - (50 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
        case 3:
        	if( metScrollOffset == -770 || metScrollOffset == 770 )
        	{
        		metGramsDiff = metGramsDiff - (100 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
        case 4:
        	if( metScrollOffset == -193 || metScrollOffset == 193 )
        	{
        		metGramsDiff = metGramsDiff - (25 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
        case 5:
        	if( metScrollOffset == -154 || metScrollOffset == 154 )
        	{
        		metGramsDiff = metGramsDiff - (20 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
         case 6:
        	if( metScrollOffset == -385 || metScrollOffset == 385 )
        	{
             	metGramsDiff = metGramsDiff - (50 * (int)daysToGoal); 
           		convertGramsToKg(metGramsDiff);
           		metScrollOffset = 0;
           		metStepAmount = 0;     		 		
        	}
    		break;
        case 7:
        	if( metScrollOffset == -232 || metScrollOffset == 232 )
        	{
         		metGramsDiff = metGramsDiff - (30 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
        case 8:
        	if( metScrollOffset == -193 || metScrollOffset == 193 )
        	{
        		metGramsDiff = metGramsDiff - (25 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;     		 		
        	}
        	break;
         case 9:
        	if( metScrollOffset == -193 || metScrollOffset == 193 )
        	{
        		metGramsDiff = metGramsDiff - (25 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;    		 		
        	}
        	break;
        case 10:
        	if( metScrollOffset == -77 || metScrollOffset == 77 )
        	{
        		metGramsDiff = metGramsDiff - (10 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;    		 		
        	}
        	break;
        case 11:
        	if( metScrollOffset == -77 || metScrollOffset == 77 )
        	{
        		metGramsDiff = metGramsDiff - (10 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;    		 		
        	}
        	break;
    	case 12:
        	if( metScrollOffset == -77 || metScrollOffset == 77 )
        	{
        		metGramsDiff = metGramsDiff - (9 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;    		 		
        	}
        	break;
    	case 13:
        	if( metScrollOffset == -77 || metScrollOffset == 77 )
        	{
        		metGramsDiff = metGramsDiff - (8 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;
        	}
        	break;
    	case 14:
        	if( metScrollOffset == -77 || metScrollOffset == 77 )
        	{
        		metGramsDiff = metGramsDiff - (7 * (int)daysToGoal); 
       		 	convertGramsToKg(metGramsDiff);
       		 	metScrollOffset = 0;
       		 	metStepAmount = 0;
        	}
        	break;
    	default:
    		//DO NOTHING!
    		break;
        }
    	
    	// Only totals strictly beyond ±500 are cleared here, so exactly ±500 is kept.
    	if( metDailyTotal < -500 )
        {
        	metDailyTotal = 0;
        	metDailyWeight = 0;
        	scrollCounter = 0;
        	metStepAmount = 0;
        	metScroll.smoothScrollTo( 0, 0 );
        } else if( metDailyTotal > 500 )
        {
        	metDailyTotal = 0;
        	metDailyWeight = 0;
        	scrollCounter = 0;
        	metStepAmount = 0;
        	metScroll.smoothScrollTo( 0, 0 );
        }
    	
		return metDailyTotal;
    }
	
	/**
	 * Imperial up step. When impReady is set it re-syncs impWeightPos from impDailyPounds;
	 * otherwise listed callers from ±108 to ±3610 add 0.5. The day-count switch also tests
	 * metScrollOffset. On a match it adds a per-day ounce amount times the day count to
	 * impOuncesResult and recomputes impPoundsResult through convertOunces. Values beyond ±15.9
	 * reset the imperial state and scroll the table to the top.
	 */
	private double advanceImpWeight( int caller )
	{
		if( impReady )
		{
			if( impDailyWeight > 0 )
			{
				impWeightPos = impDailyPounds;
			} else if( impDailyWeight < 0 )
			{
				impWeightPos = impDailyPounds;
			}
			// Hands readiness to the retreat side, as advanceMetCalories does.
			metReady = true;
			impReady = false;
		} else {
	    	switch( caller )
	    	{
	    	case -3610: case -3500: case -3390: case -3281: case -3172: case -3063:
	    	case -2954: case -2845: case -2736: case -2626: case -2517: case -2408:
	    	case -2296: case -2189: case -2078: case -1968: case -1859: case -1756:
	    	case -1640: case -1531: case -1423: case -1312: case -1203: case -1094:
	    	case -985: case -878: case -768: case -658: case -548: case -438:
	    	case -328: case -218: case -108:
	    		// Both bands add 0.5. Example: impDailyPounds 9.0 with a non-zero impDailyWeight
	    		// becomes 9.5, and impWeightPos follows. With a zero impDailyWeight, only
	    		// impWeightPos moves.
	    		impStepAmount = SCROLL_STEPS_DOUBLE[0];
	    		if( impDailyWeight > 0 )
	    		{
	    			impWeightPos = impDailyPounds += impStepAmount;
	    		} else if( impDailyWeight < 0 )
	    		{
	    			impWeightPos = impDailyPounds += impStepAmount;
	    		} else {
	    			impWeightPos += impStepAmount;
	    		}
	    		break;
	    	case 108: case 218: case 328: case 438: case 548: case 658:
	    	case 768: case 878: case 985: case 1094: case 1203: case 1312:
	    	case 1423: case 1531: case 1640: case 1756: case 1859: case 1968:
	    	case 2078: case 2189: case 2296: case 2408: case 2517: case 2626:
	    	case 2736: case 2845: case 2954: case 3063: case 3172: case 3281:
	    	case 3390: case 3500: case 3610:
	    		impStepAmount = SCROLL_STEPS_DOUBLE[0];
	    		if( impDailyWeight > 0 )
	    		{
	    			impWeightPos = impDailyPounds += impStepAmount;
	    		} else if( impDailyWeight < 0 )
	    		{
	    			impWeightPos = impDailyPounds += impStepAmount;
	    		} else {
	    			impWeightPos += impStepAmount;
	    		}
	    		break;
	    	default:
	    		break;
	    	}
		}
		
    	// Example: 4 days at offset 878 adds 4 × 4 = 16 oz, so 160 oz becomes 176 and
    	// impPoundsResult becomes 11.0.
    	switch( (int)daysToGoal )
        {
        case 1:
        	if( metScrollOffset == 1750 || metScrollOffset == -1750 )
        	{
        		// Day counts 1 and 2 both use 8 oz per day at ±1750.
        		impOuncesResult = (8 * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 2:
        	if( metScrollOffset == 1750 || metScrollOffset == -1750 )
        	{
        		impOuncesResult = (8 * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 3:
        	if( metScrollOffset == 1094 || metScrollOffset == -1094 )
        	{
        		// Fractional per-day amounts make impOuncesResult non-integral: 3 days add 5.4 ×
        		// 3, about 16.2 oz, which convertOunces rounds to one decimal before dividing.
        		impOuncesResult = (5.4d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 4:
        	if( metScrollOffset == 878 || metScrollOffset == -878 )
        	{
        		impOuncesResult = (4 * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 5:
        	if( metScrollOffset == 768 || metScrollOffset == -768 )
        	{
        		impOuncesResult = (3.2d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 6:
        	if( metScrollOffset == 548 || metScrollOffset == -548 )
        	{
        		impOuncesResult = (2.6d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 7:
        	if( metScrollOffset == 438 || metScrollOffset == -438 )
        	{
        		impOuncesResult = (2.3d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 8:
        	if( metScrollOffset == 438 || metScrollOffset == -438 )
        	{
        		impOuncesResult = (2 * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 9:
        	if( metScrollOffset == 438 || metScrollOffset == -438 )
        	{
        		impOuncesResult = (1.78d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 10:
        	if( metScrollOffset == 328 || metScrollOffset == -328 )
        	{
        		impOuncesResult = (1.6d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 11:
        	if( metScrollOffset == 328 || metScrollOffset == -328 )
        	{
        		impOuncesResult = (1.5d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
    	case 12:
        	if( metScrollOffset == 328 || metScrollOffset == -438 )
        	{
        		impOuncesResult = (1.34d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
	    	break;
    	case 13:
        	if( metScrollOffset == 218 || metScrollOffset == -548 )
        	{
        		impOuncesResult = (1.24d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
    	case 14:
        	if( metScrollOffset == 218 || metScrollOffset == -768 )
        	{
        		impOuncesResult = (1.14d * (int)daysToGoal) + impOuncesResult;
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
    	default:
    		//DO NOTHING!
    		break;
        }
	
		// Above 15.9 or below -15.9, the running value, the daily integer and the daily pounds all
		// return to 0.
		if( impWeightPos > 15.900 )
		{
			impWeightPos = 0.000;
			impDailyWeight = 0;
			impDailyPounds = 0.000;
			scrollCounter = 0;
			impStepAmount = 0.0d;
        	impScroll.smoothScrollTo( 0, 0 );
		} else if( impWeightPos < -15.900 )
		{
			impWeightPos = 0.000;
			impDailyWeight = 0;
			impDailyPounds = 0.000;
			scrollCounter = 0;
			impStepAmount = 0.0d;
        	impScroll.smoothScrollTo( 0, 0 );
		}
		
		return impWeightPos;
	}
	
	/**
	 * Imperial down step matching advanceImpWeight. It re-syncs when metReady is set; otherwise it
	 * subtracts 0.5 for listed callers, subtracts per-day ounces on a day-count match, and clears
	 * the running value beyond ±15.9. Example: impDailyPounds 9.0 with a non-zero impDailyWeight
	 * becomes 8.5.
	 */
	private double retreatImpWeight( int caller )
	{
		if( metReady )
		{
			if( impDailyWeight > 0 )
			{
				impWeightPos = impDailyPounds;
			} else if( impDailyWeight < 0 )
			{
				impWeightPos = impDailyPounds;
			}
			impReady = true;
			metReady = false;
		} else {
	    	switch( caller )
	    	{
	    	case -3610: case -3500: case -3390: case -3281: case -3172: case -3063:
	    	case -2954: case -2845: case -2736: case -2626: case -2517: case -2408:
	    	case -2296: case -2189: case -2078: case -1968: case -1859: case -1750:
	    	case -1640: case -1531: case -1423: case -1312: case -1203: case -1094:
	    	case -985: case -878: case -768: case -658: case -548: case -438:
	    	case -328: case -218: case -108:
	    		impStepAmount = SCROLL_STEPS_DOUBLE[0];
	    		if( impDailyWeight > 0 )
	    		{
	    			impWeightPos = impDailyPounds -= impStepAmount;
	    		} else if( impDailyWeight < 0 )
	    		{
	    			impWeightPos = impDailyPounds -= impStepAmount;
	    		} else {
	    			impWeightPos -= impStepAmount;
	    		}
	    		break;
	    	case 108: case 218: case 328: case 438: case 548: case 658:
	    	case 768: case 878: case 985: case 1094: case 1203: case 1312:
	    	case 1423: case 1531: case 1640: case 1756: case 1859: case 1968:
	    	case 2078: case 2189: case 2296: case 2408: case 2517: case 2626:
	    	case 2736: case 2845: case 2954: case 3063: case 3172: case 3281:
	    	case 3390: case 3500: case 3610:
	    		impStepAmount = SCROLL_STEPS_DOUBLE[0];
	    		if( impDailyWeight > 0 )
	    		{
	    			impWeightPos = impDailyPounds -= impStepAmount;
	    		} else if( impDailyWeight < 0 )
	    		{
	    			impWeightPos = impDailyPounds -= impStepAmount;
	    		} else {
	    			impWeightPos -= impStepAmount;
	    		}
	    		break;
	    	default:
	    		break;
	    	}
		}
		
    	// Example: 10 days at offset 328 removes 1.6 × 10 = 16 oz, so 176 oz gives 160 and
    	// impPoundsResult becomes 10.0.
    	switch( (int)daysToGoal )
        {
        case 1:
        	if( metScrollOffset == -1750 || metScrollOffset == 1750 )
        	{
        		impOuncesResult = impOuncesResult - (8 * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 2:
        	if( metScrollOffset == -1750 || metScrollOffset == 1750 )
        	{
        		impOuncesResult = impOuncesResult - (8 * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 3:
        	if( metScrollOffset == -1094 || metScrollOffset == 1094 )
        	{
        		impOuncesResult = impOuncesResult - (5.4d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 4:
        	if( metScrollOffset == -878 || metScrollOffset == 878 )
        	{
        		impOuncesResult = impOuncesResult - (4 * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 5:
        	if( metScrollOffset == -768 || metScrollOffset == 768 )
        	{
        		impOuncesResult = impOuncesResult - (3.2d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 6:
        	if( metScrollOffset == -548 || metScrollOffset == 548 )
        	{
        		impOuncesResult = impOuncesResult - (2.6d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 7:
        	if( metScrollOffset == -438 || metScrollOffset == 438 )
        	{
        		impOuncesResult = impOuncesResult - (2.3d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 8:
        	if( metScrollOffset == -438 || metScrollOffset == 438 )
        	{
        		impOuncesResult = impOuncesResult - (2 * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
        	break;
        case 9:
        	if( metScrollOffset == -438 || metScrollOffset == 438 )
        	{
        		impOuncesResult = impOuncesResult - (1.78d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 10:
        	if( metScrollOffset == -328 || metScrollOffset == 328 )
        	{
        		impOuncesResult = impOuncesResult - (1.6d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 11:
        	if( metScrollOffset == -328 || metScrollOffset == 328 )
        	{
        		impOuncesResult = impOuncesResult - (1.5d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
    	case 12:
        	if( metScrollOffset == -328 || metScrollOffset == 328 )
        	{
        		impOuncesResult = impOuncesResult - (1.34d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
        case 13:
        	if( metScrollOffset == -218 || metScrollOffset == 218 )
        	{
        		impOuncesResult = impOuncesResult - (1.24d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
    	case 14:
        	if( metScrollOffset == -218 || metScrollOffset == 218 )
        	{
        		impOuncesResult = impOuncesResult - (1.14d * (int)daysToGoal);
        		convertOunces( impOuncesResult );
        		metScrollOffset = 0;
        		impStepAmount = 0.0d;
        	}
    		break;
    	default:
    		//DO NOTHING!
    		break;
        }
	
		// This reset clears impWeightPos and impDailyWeight but keeps impDailyPounds.
		if(	impWeightPos < -15.900 )
		{
			impWeightPos = 0.000;
			impDailyWeight = 0;
			scrollCounter = 0;
			impStepAmount = 0.0d;
        	impScroll.smoothScrollTo( 0, 0 );
		} else if( impWeightPos > 15.900 )
		{
			impWeightPos = 0.000;
			impDailyWeight = 0;
			scrollCounter = 0;
			impStepAmount = 0.0d;
        	impScroll.smoothScrollTo( 0, 0 );
		}
		
		return impWeightPos;
	}
	
	/**
	 * Turns grams into kilograms in metKgResult, using the same locale-proof string rebuild as
	 * convertOunces with five length buckets for up to five integer digits. Example: 2793 formats
	 * as "2793.0" (length 6) and keeps "2793" and "0". Then 2793.0 / 1000 rounds half-down at one
	 * decimal to 2.8.
	 */
	private void convertGramsToKg( int gramValue )
	{
		String totalStr = "";
		String sgl1 = "";
		String sgl2 = "";
		String str = "";
		String str2 = "";
		BigDecimal bdecL = null;
		BigDecimal bdecH = null;
		// Grams formatted with one decimal in the default locale, which gives "2793,0" in a comma
		// locale.
		totalStr = dfOneDecimal.format( gramValue );
		if( totalStr.length() < 4 )
		{
			sgl1 = totalStr.substring(0, 1);
			sgl2 = totalStr.substring(2);
			str = sgl1 + "." + sgl2;
		} else if( totalStr.length() < 5 )
		{
			sgl1 = totalStr.substring(0, 2);
			sgl2 = totalStr.substring(3);
			str = sgl1 + "." + sgl2;
		} else if( totalStr.length() < 6 )
		{
			sgl1 = totalStr.substring(0, 3);
			sgl2 = totalStr.substring(4);
			str = sgl1 + "." + sgl2;
		} else if( totalStr.length() < 7 )
		{
			sgl1 = totalStr.substring(0, 4);
			sgl2 = totalStr.substring(5);
			str = sgl1 + "." + sgl2;
		} else {
			sgl1 = totalStr.substring(0, 5);
			sgl2 = totalStr.substring(6);
			str = sgl1 + "." + sgl2;
		}
		// A second pass, as in convertOunces, guarantees a '.' separator before the BigDecimal is
		// built.
		str2 = dfOneDecimal.format( Double.parseDouble(str) );
       	if( str2.length() < 4 )
    	{
    		sgl1 = str2.substring(0, 1);
    		sgl2 = str2.substring(2);
    		str2 = sgl1 + "." + sgl2;
    	} else if( totalStr.length() < 5 )
    	{
    		sgl1 = str2.substring(0, 2);
    		sgl2 = str2.substring(3);
    		str2 = sgl1 + "." + sgl2;
    	} else if( totalStr.length() < 6 )
    	{
    		sgl1 = str2.substring(0, 3);
    		sgl2 = str2.substring(4);
    		str2 = sgl1 + "." + sgl2;
    	} else if( totalStr.length() < 7 )
		{
			sgl1 = str2.substring(0, 4);
			sgl2 = str2.substring(5);
			str2 = sgl1 + "." + sgl2;
		} else {
			sgl1 = str2.substring(0, 5);
			sgl2 = str2.substring(6);
			str2 = sgl1 + "." + sgl2;
		}
    	bdecH = new BigDecimal( 1000.0d );
    	bdecL = new BigDecimal( str2 );
    	// The quotient keeps bdecL's scale of one decimal, so metKgResult has one decimal place.
    	metKgResult = bdecL.divide( bdecH, 5 ).doubleValue();
	}
    
    /**
     * Chooses and inflates the content layout from orientation, size class, pixel width and
     * density. It records the size class in isSmallLayout, isLargeLayout or isXLayout, plus one
     * orientation and category flag. Portrait tests the width against 480, 600 and 800, landscape
     * against 600, 900 and 1200. An error while inflating leaves layoutSet false: an
     * OutOfMemoryError silently, anything else with a toast.
     */
    private void setupLayout()
    {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        
    	try {			
			// Needs the static configuration set in onCreate. An orientation other than portrait
			// or landscape sets no content view but still sets layoutSet.
			if( configuration.orientation == Configuration.ORIENTATION_PORTRAIT )
			{
				// Portrait: size classes above normal with a width of at least 480 continue here.
				// Small or normal classes, or narrower screens, take the small path at the end.
				if( (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL
						&& (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL && screenWidth >= 480 )
				{
					// The width is already at least 480, so this passes when the size class is not
					// large and the width is at least 600.
					if( (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE && ( screenWidth < 480 || screenWidth >= 600 ) )
					{
						// Passes only for a non-xlarge class with a width of at least 800, which
						// makes the inner width test always true. Xlarge screens and widths of 600
						// to 799 fall to the density choice. Example: xlarge, width 800, high
						// density loads dailycalflipper_sw600 with isXLayout.
						if( (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE && ( screenWidth < 600 || screenWidth >= 800 ) )
						{
							if( screenWidth >= 800 )
							{
								setContentView(R.layout.dailycalflipper_xlarge);
								isLargeLayout = true;
								xPortrait = true;
							}
						} else {
							// Here densities other than 240 and 320 use the 160 layout. In the
							// large branch below, other densities use the 320 layout.
							if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM )
							{
								setContentView(R.layout.dailycalflipper_sw600_wsvga);
								isLargeLayout = true;
							} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH )
							{
								setContentView(R.layout.dailycalflipper_sw600);
								isXLayout = true;
							} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH )
							{
								setContentView(R.layout.dailycalflipper_h640);
								isXLayout = true;
							} else {
								setContentView(R.layout.dailycalflipper_sw600_wsvga);
								isLargeLayout = true;
							}
							xPortrait = true;
						}
					} else {
						// Large size class or width 480 to 599. Example: a large class at 480 ×
						// 800 with high density loads dailycalflipper and, since 800 < 854, sets
						// isLargeLayout.
						if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM )
						{
							setContentView(R.layout.dailycalflipper_large);
							isXLayout = true;
						} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH )
						{
							setContentView(R.layout.dailycalflipper);
							if( screenHeight < 854 )
								isLargeLayout = true;
							else
								isXLayout = true;
						} else
						{
							setContentView(R.layout.dailycalflipper_wvga800_xhigh);
							isLargeLayout = true;
						}
						largePortrait = true;
					}
				} else {
					// Only screens narrower than 320 and shorter than 480 get the small layout,
					// but both layouts count as the small size class.
					if( screenWidth < 320 && screenHeight < 480 )
						 setContentView(R.layout.dailycalflipper_small);
					else
						 setContentView(R.layout.dailycalflipper);
					 isSmallLayout = true;
					 smallPortrait = true;
				}
			} else if( configuration.orientation == Configuration.ORIENTATION_LANDSCAPE )
			{
				// Landscape: size classes above normal with a width of at least 600 continue here;
				// others take the small path.
				if( (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL
						&& (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL && screenWidth >= 600 )
				{
					// The width is already at least 600, so this passes for non-large classes at
					// least 900 wide, and the inner xlarge-or-900 test is then always true.
					if( (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE && ( screenWidth < 600 || screenWidth >= 900 ) )
					{
						if( (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || screenWidth >= 900 )
						{
							// Below 1200 the layout follows density. From 1200 up, extra-high
							// density reuses the sw600 landscape layout. Every branch here sets
							// isLargeLayout.
							if( screenWidth < 1200 )
							{
								if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH )
								{
									setContentView(R.layout.dailycalflipper_split_h640_land);
									isLargeLayout = true;
								} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH )
								{
									setContentView(R.layout.dailycalflipper_sw600_land);
									isLargeLayout = true;
								} else
								{
									setContentView(R.layout.dailycalflipper_sw600_wsvga_land);
									isLargeLayout = true;
								}
							} else if( screenWidth >= 1200 )
							{
								if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH )
								{
									setContentView(R.layout.dailycalflipper_sw600_land);
									isLargeLayout = true;
								} else {
									setContentView(R.layout.dailycalflipper_xlarge_land);
								}
								isLargeLayout = true;
							}
							xLandscape = true;
						}
					} else {
						// Large class or width 600 to 899. For medium and other densities the
						// width decides: below 854 gives large, otherwise X. Example: 1024 wide
						// sets isXLayout.
						if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM )
						{
							setContentView(R.layout.dailycalflipper_land);
							if( screenWidth < 854 )
								isLargeLayout = true;
							else if( screenWidth > 800 )
								isXLayout = true;
						} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH )
						{
							setContentView(R.layout.dailycalflipper_land);
							isLargeLayout = true;
						} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH )
						{
							setContentView(R.layout.dailycalflipper_wvga800_xhigh_land);
							isLargeLayout = true;
						} else {
							 setContentView(R.layout.dailycalflipper_large_land);
							if( screenWidth < 854 )
								isLargeLayout = true;
							else if( screenWidth > 800 )
								isXLayout = true;
						}
						 largeLandscape = true;
					}
				} else {
					// Small path: under 400 × 480 uses the portrait layout, under 500 wide the
					// split layout, and wider screens the plain landscape layout.
					if( screenWidth < 400 && screenHeight < 480 )
						 setContentView(R.layout.dailycalflipper);
					else if( screenWidth < 500 )
						 setContentView(R.layout.dailycalflipper_split_hvga_land);
					else
						 setContentView(R.layout.dailycalflipper_land);
					 isSmallLayout = true;
					 smallLandscape = true;
				}
			}
			// Reached only when nothing above threw.
			layoutSet = true;
    	} catch( OutOfMemoryError e )
    	{
			//Do Nothing.
		} catch( Throwable e ) {
			Toast.makeText(this, "Out Of Memory Exception: " + e.toString(), 2000).show();
		}
    }
    	
    /**
     * Fills the no-history view: activity label, BMR line and lean-body-weight line in the saved
     * format. It runs when no earlier record exists or the record lies outside 1 to 14 days. It
     * first re-arms both step flags and restores format from savedFormat. Null pointers are
     * ignored; any other error shows a toast and finishes the activity.
     */
    private void updateResultViews()
    {
		metReady = true;
		impReady = true;
        // format returns to the value read from the extras before the switch below uses it.
        format = savedFormat;
    	res2 = getResources();
    	Bundle extras = this.extras;
    	try 
    	{
			if( extras != null )
			{
				// Levels 0 to 4 map to the five activity strings; other values leave the text
				// unchanged.
				switch( activityLevel )
				{
				case 0:
					activitiesText.setText( res1.getString(R.string.sedentary) );
					break;
				case 1:
					activitiesText.setText( res1.getString(R.string.lightact) );
					break;
				case 2:
					activitiesText.setText( res1.getString(R.string.moderate) );
					break;
				case 3:
					activitiesText.setText( res1.getString(R.string.veryact) );
					break;
				case 4:
					activitiesText.setText( res1.getString(R.string.extremely) );
					break;
				default:
					break;
				}
				
				// res2 supplies the unit strings here, and res1 from onCreate supplies the
				// activity labels.
				bmrResult.setText( bmrText + " " + res2.getString(R.string.bmrcalories) );
				
				if( weightText.length() > 0 )
				{
					// The weight text is expected to hold a whole part and one separator character
					// of any kind. Example: "72.5" or "72,5" both parse as 72.5.
					weightKgValue = Double.parseDouble( weightText.replaceAll("[^0-9]", ".") );
					
		    		// Example: 72.5 kg gives 72.5 × 2.205 = 159.86, which "###" rounds half-even
		    		// to "160". That is 11 stones, remainder 6 pounds, and 160 in total.
		    		double calculated = weightKgValue;
		    		DecimalFormat df1 = new DecimalFormat("##");
		    		DecimalFormat df2 = new DecimalFormat("##");
		    		DecimalFormat df3 = new DecimalFormat("###");
		    		df1.format(0L);
		    		df2.format(0L);
		    		df3.format(0L);
		    		lbwStoneStr = null;
		    		lbwPoundStr = null;
		    		lbwTotalStr = null;
		    		// Only a positive weight is converted; otherwise the three strings stay null.
		    		if( calculated > 0.000d )
		    		{
			    		try {
				    		String totalPoundStr = df3.format( Double.valueOf( calculated * POUNDS_PER_KG ) );
				    		int totalPounds = Integer.parseInt( totalPoundStr );
				    		int stones = Integer.parseInt( totalPoundStr ) / 14;
				    		int remainder = Integer.parseInt( totalPoundStr ) % 14;
				    		lbwStoneStr = df1.format(stones);
				    		lbwPoundStr = df2.format(remainder);
				    		lbwTotalStr = df3.format(totalPounds);
			    		} catch( NumberFormatException e )
			    		{
			    			//DO NOTHING.
			    		}
		    		}
		    		
		    		// Format 0 shows the weight text as entered and hides the second line. Format
		    		// 1 shows stones and pounds on two lines, and format 2 shows total pounds.
		    		switch( format )
		    		{
		    		case 0:
		    			lbwPounds.setVisibility(View.INVISIBLE);
		    			lbwResult.setText( weightText + " " + res2.getString(R.string.metricWeight) );
		    			break;
		    		case 1:
		    			lbwResult.setText( lbwStoneStr  + " " + res2.getString(R.string.metImpSt) );
		    			lbwPounds.setVisibility(View.VISIBLE);
		    			lbwPounds.setText( lbwPoundStr + " " + res2.getString(R.string.metImpLbs) );
		    			break;
		    		case 2:
		    			lbwPounds.setVisibility(View.INVISIBLE);
		    			lbwResult.setText( lbwTotalStr + " " + res2.getString(R.string.metImpLbs) );
		    			break;
		    		default:
		    			break;
		    		}
				}
	   		}
   		} catch( NullPointerException e ) {
    		//Do Nothing.
    	} catch( Throwable e ) {
    		Toast.makeText(this, "Exception: " + e.toString(), 2000).show();
    		this.finish();
    	}
    }

	/**
	 * Binds the views of the layout chosen by setupLayout, builds today's date key, styles the
	 * guide and info texts, sets text sizes by layout category and density, and loads every user
	 * field from the intent extras. It must follow setupLayout, since it uses displayMetrics and
	 * the inflated views, and onCreate's assignments of calndr and res1.
	 */
	public void initViews()
	{
		dfOneDecimal.format( 0.0d );
		dfWhole.format( 0L );
		// The flipper is bound before the next and previous buttons, whose listeners are built
		// with this activity.
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		ImageButton nextButton = (ImageButton) findViewById(R.id.Button01);
		ImageButton previousButton = (ImageButton) findViewById(R.id.Button02);
		nextButton.setOnClickListener( new NextSlideListener(this) );
		previousButton.setOnClickListener( new PreviousSlideListener(this) );
		yearText = Integer.toString( calndr.get(Calendar.YEAR) );
		currYear = calndr.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1 so that monthText reads 01 to 12.
		currMonth = calndr.get(Calendar.MONTH) + 1;
		currDay = calndr.get(Calendar.DAY_OF_MONTH);
		calndr.set( currYear, currMonth, currDay );
		calndr.add( Calendar.DAY_OF_MONTH, 0 );
		// Month and day are padded to two digits so that dateKey has the yyyyMMdd shape.
		if( currMonth < 10 )
			monthText = "0" + Integer.toString(currMonth);
		else
			monthText = Integer.toString(currMonth);
		if( currDay < 10 )
			dayText = "0" + Integer.toString(currDay);
		else
			dayText = Integer.toString(currDay);
		// today's date as yyyyMMdd
		dateKey = yearText + monthText + dayText;
		// The eight-digit key fits in an int and parses directly.
		dateInt = Integer.parseInt(dateKey);
		// The history table, result layout, both scroll tables and the reset button start hidden.
		// calculateResults and restoreResults reveal them when a record exists.
		calHistTable = (TableLayout) findViewById(R.id.calhisttable);
		calHistTable.setVisibility(View.GONE);
		calorieLayout = (RelativeLayout) findViewById(R.id.calorielayout);
		calorieLayout.setVisibility(View.GONE);
		leanTable = (TableLayout) findViewById(R.id.LeanTable);
		baselTable = (TableLayout) findViewById(R.id.BaselTable);
		activitiesText = (TextView) findViewById(R.id.activities);
		// The activity text gets the touch listener and focus in touch mode; the no-history paths
		// request focus on it.
		activitiesText.setOnTouchListener(calorieTouchListener);
		activitiesText.setFocusableInTouchMode(true);
		metScroll = (ScrollView) findViewById(R.id.metcaltableview);
		metScroll.setVisibility(View.GONE);
		impScroll = (ScrollView) findViewById(R.id.impcaltableview);
		impScroll.setVisibility(View.GONE);
		recCalText = (TextView) findViewById(R.id.reccalresult);
		calorieResult = (TextView) findViewById(R.id.calorieresult);
		wglResult = (TextView) findViewById(R.id.wglresult);
		dailyWeightResult = (TextView) findViewById(R.id.dailyweightresult);
		recordedDays = (TextView) findViewById(R.id.recordeddays);
		diffCalResult = (TextView) findViewById(R.id.diffcalresult);
		bmrResult = (TextView) findViewById(R.id.bmrresult);
		lbwResult = (TextView) findViewById(R.id.lbwresult);
		lbwPounds = (TextView) findViewById(R.id.lbwpounds);
		calorieText = (TextView) findViewById(R.id.calorietext);
		activityCalcBtn = (ImageButton) findViewById(R.id.ActivityCalcBtn);
		activityCalcBtn.setOnClickListener(buttonClickListener);
		calorieUpBtn = (ImageButton) findViewById(R.id.calorieup);
		calorieUpBtn.setOnTouchListener(calorieTouchListener);
		calorieDownBtn = (ImageButton) findViewById(R.id.caloriedown);
		calorieDownBtn.setOnTouchListener(calorieTouchListener);
		mainBackBtn = (ImageButton) findViewById(R.id.mainbackbtn);
		mainBackBtn.setOnClickListener(buttonClickListener);
		viewResetBtn = (ImageButton) findViewById(R.id.viewResetBtn);
		viewResetBtn.setVisibility(View.GONE);
		viewResetBtn.setOnClickListener(buttonClickListener);
		calorieGuideText = (TextView) findViewById(R.id.calorieguidetext);
		// Text between "%%" markers in the layout strings is coloured with the fixed colour value,
		// and the markers are removed.
		CharSequence guideText = styleMarkedText( calorieGuideText.getText(), "%%", new CharacterStyle[]{ new ForegroundColorSpan(-12303105) } );
		calorieGuideText.setText(guideText);
		calorieGuideText.setVisibility(View.VISIBLE);
		calorieInfoText = (TextView) findViewById(R.id.calorieinfo);
		CharSequence infoText = styleMarkedText( calorieInfoText.getText(), "%%", new CharacterStyle[]{ new ForegroundColorSpan(-12303105) } );
		calorieGuideText.setText(guideText);
		// Text sizes: small categories get 20 sp everywhere, large ones get 25, 20 or 18/19 by
		// density, and X ones get 28/35 or 20/35 for medium or high density. Other combinations
		// keep the layout's own sizes.
		if( !smallPortrait && !smallLandscape )
		{
			if( !largePortrait && !largeLandscape )
			{
				if( xPortrait || xLandscape )
				{
					if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM )
					{
						calorieGuideText.setTextSize(28.0F);
						activitiesText.setTextSize(28.0F);
						calorieInfoText.setTextSize(28.0F);
						calorieText.setTextSize(35.0F);
					} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH )
					{
						calorieGuideText.setTextSize(20.0F);
						activitiesText.setTextSize(20.0F);
						calorieInfoText.setTextSize(20.0F);
						calorieText.setTextSize(35.0F);
					}
				}
			} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM )
			{
				calorieGuideText.setTextSize(25.0F);
				activitiesText.setTextSize(25.0F);
				calorieInfoText.setTextSize(25.0F);
				calorieText.setTextSize(25.0F);
			} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH )
			{
				calorieGuideText.setTextSize(20.0F);
				activitiesText.setTextSize(20.0F);
				calorieInfoText.setTextSize(20.0F);
				calorieText.setTextSize(30.0F);
			} else if( displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH )
			{
				calorieGuideText.setTextSize(18.0F);
				activitiesText.setTextSize(18.0F);
				calorieInfoText.setTextSize(18.0F);
				calorieText.setTextSize(19.0F);
			}
		} else {
			calorieGuideText.setTextSize(20.0F);
			activitiesText.setTextSize(20.0F);
			calorieInfoText.setTextSize(20.0F);
			calorieText.setTextSize(20.0F);
		}
		calorieGuideText.setVisibility(View.VISIBLE);
		calorieInfoText.setText(infoText);
		// Label parts placed around the day count in recordedDays.
		weightGramsText = res1.getString(R.string.weightg2);
		weightGramsText2 = res1.getString(R.string.weightg3);
		// Reads the extras by EXTRA_KEYS index, matching storeToExtras. A NullPointerException is
		// ignored. Any other error shows a toast, finishes and returns before recCalText and
		// viewsReady are set.
		try {
			extras = getIntent().getExtras();
			if( extras != null )
			{
				userName = extras.getString( EXTRA_KEYS[0] );
				age = extras.getInt( EXTRA_KEYS[1] );
				genderText = extras.getString( EXTRA_KEYS[2] );
				genderFlag = extras.getInt( EXTRA_KEYS[3] );
				formatText = extras.getString( EXTRA_KEYS[4] );
				format = extras.getInt( EXTRA_KEYS[5] );
				// savedFormat keeps the incoming format so that later paths can restore it.
				savedFormat = format;
				weightKg = extras.getInt( EXTRA_KEYS[6] );
				heightCm = extras.getInt( EXTRA_KEYS[7] );
				weightStone = extras.getInt( EXTRA_KEYS[8] );
				weightPounds = extras.getInt( EXTRA_KEYS[9] );
				heightFt = extras.getInt( EXTRA_KEYS[10] );
				heightIn = extras.getInt( EXTRA_KEYS[11] );
				waistCm = extras.getInt( EXTRA_KEYS[12] );
				waistIn = extras.getInt( EXTRA_KEYS[13] );
				wristCm = extras.getInt( EXTRA_KEYS[14] );
				wristIn = extras.getInt( EXTRA_KEYS[15] );
				neckCm = extras.getInt( EXTRA_KEYS[16] );
				neckIn = extras.getInt( EXTRA_KEYS[17] );
				hipCm = extras.getInt( EXTRA_KEYS[18] );
				hipIn = extras.getInt( EXTRA_KEYS[19] );
				statusCode = extras.getInt( EXTRA_KEYS[20] );
				usaWeightLb = extras.getInt( EXTRA_KEYS[21] );
				usaHeightIn = extras.getInt( EXTRA_KEYS[22] );
				bmrText = extras.getString( EXTRA_KEYS[23] );
				weightText = extras.getString( EXTRA_KEYS[24] );
				caloriesText = extras.getString( EXTRA_KEYS[25] );
				activityLevel = extras.getInt( EXTRA_KEYS[26] );
				activityFactor = extras.getDouble( EXTRA_KEYS[27] );
				activityDescription = extras.getString( EXTRA_KEYS[28] );
				bmiText = extras.getString( EXTRA_KEYS[29] );
				idealBmiText = extras.getString( EXTRA_KEYS[30] );
				bmiStatus = extras.getInt( EXTRA_KEYS[31] );
				bfpText = extras.getString( EXTRA_KEYS[32] );
				bfpStatus = extras.getInt( EXTRA_KEYS[33] );
				dbDate = extras.getInt( EXTRA_KEYS[34] );
				rowId = extras.getLong( EXTRA_KEYS[35] );
				spinnerItemPos = extras.getInt( EXTRA_KEYS[36] );
				dataBundle = extras.getInt( EXTRA_KEYS[37] );
				bundleChanged = extras.getBoolean( EXTRA_KEYS[38] );
				newUser = extras.getBoolean( EXTRA_KEYS[39] );
				weightGrams = extras.getInt( EXTRA_KEYS[40] );
				doubleWeight = extras.getDouble( EXTRA_KEYS[41] );
				weightGramsInt = extras.getInt( EXTRA_KEYS[42] );
			}
		} catch( NullPointerException e ) {
			//Do Nothing.
		} catch( Throwable e ) {
			Toast.makeText(this, "Exception: " + e.toString(), 2000).show();
			finish();
			return;
		}
		// caloriesText comes from the DAILY extra; calculateResults later parses it as an integer.
		recCalText.setText(" " + caloriesText);
		viewsReady = true;
	}

	/**
	 * Shows an imperial step result and persists it so onConfigurationChanged can reload it. The
	 * daily weight gets a "+" sign only when it is positive and currCal exceeds prevCalTarget.
	 * Negative numbers already carry their own '-'.
	 */
	public void saveImperialResult( int currCal, int calDiff, double dailyWeight )
	{
		// Sign rules: the pounds line gets '+' when impPoundsResult is positive and reads "0 lbs"
		// at zero. calorieResult gets '+' for any positive currCal, and the difference gets '+'
		// only above prevTarget. Example: currCal 2100, prevTarget 2000 and dailyWeight 1.5 show
		// "+1.5 oz", "+2100" and a '+' before calDiff.
		String dailyStr = Double.toString( dailyWeight );
		int prevTarget = prevCalTarget;
		String poundStr = Double.toString( impPoundsResult );
		calorieText.setText( Integer.toString( selectedCount ) );
		isInitial = false;
		isImpScreen = true;
		isMetScreen = false;
		if( impPoundsResult > 0.0d )
		{
			wglResult.setText( "+" + poundStr + " lbs" );
		} else if( impPoundsResult < 0.0d )
		{
			wglResult.setText( poundStr + " lbs" );
		} else {
			wglResult.setText( "0 lbs" );
		}
		String dailyText;
		// The ounce text follows the sign of dailyWeight and the comparison with prevTarget. Equal
		// calories or a zero weight show "0 oz".
		if( dailyWeight > 0.0d )
		{
			if( currCal > prevTarget )
				dailyText = "+" + dailyStr + " oz";
			else if( currCal < prevTarget )
				dailyText = dailyStr + " oz";
			else
				dailyText = "0 oz";
		} else if( dailyWeight < 0.0d )
		{
			if( currCal > prevTarget )
				dailyText = dailyStr + " oz";
			else if( currCal < prevTarget )
				dailyText = dailyStr + " oz";
			else
				dailyText = "0 oz";
		} else {
			dailyText = "0 oz";
		}
		dailyWeightResult.setText( dailyText );
		if( currCal > 0 )
		{
			calorieResult.setText( "+" + Integer.toString(currCal) );
			if( currCal > prevTarget )
				diffCalResult.setText( "+" + Integer.toString(calDiff) );
			else
				diffCalResult.setText( Integer.toString(calDiff) );
		} else {
			calorieResult.setText( Integer.toString(currCal) );
			diffCalResult.setText( Integer.toString(calDiff) );
		}
		// These fields mirror what is written below, so restoreResults can redisplay the result
		// from memory.
		currCalories = currCal;
		calDiffSaved = calDiff;
		recCalSaved = prevTarget;
		numCalSaved = selectedCount;
		poundValueSaved = Double.toString( impPoundsResult );
		dailyImpWeightSaved = Double.toString( dailyWeight );
        // commit writes synchronously. These are the keys that onConfigurationChanged reads back.
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("ISINITIAL", isInitial);
        editor.putBoolean("ISIMPSCREEN", isImpScreen);
        editor.putBoolean("ISMETSCREEN", isMetScreen);
        editor.putInt("LASTCURRCAL", currCalories);
        editor.putInt("LASTCALDIFF", calDiffSaved);
        editor.putInt("LASTRECCALORIES", recCalSaved);
        editor.putInt("LASTNUMCALORIES", numCalSaved);
        editor.putString("SPOUNDVALUE", poundValueSaved);
        editor.putString("SDAILYIMPWEIGHT", dailyImpWeightSaved);
        editor.commit();
	}
	
	/**
	 * Redisplays the last step result after a configuration change. It re-queries the record to
	 * refresh hasRecord and daysToGoal. With a record, it reveals the history views, restores the
	 * target, count and current calories from the saved fields, and replays saveMetricResult or
	 * saveImperialResult by screen flag, which writes the preferences again. Without one, it falls
	 * back to updateResultViews.
	 */
	public void restoreResults()
	{
		// Passes format, so the query follows the unit currently set.
		dbDate = queryRecord( userName, dateInt, format );
		
		if( hasRecord )
		{
			daysToGoal = FitnessCalculator.daysBetween(dateInt, dbDate);
            calHistTable.setVisibility(View.VISIBLE);
            calorieLayout.setVisibility(View.VISIBLE);
            viewResetBtn.setVisibility(View.VISIBLE);
            baselTable.setVisibility(View.GONE);
            leanTable.setVisibility(View.GONE);
            activitiesText.setVisibility(View.GONE);
            
            // Format 0 reveals the metric table and formats 1 and 2 the imperial one; other values
            // reveal neither.
            switch( format )
            {
            case 0:
                metScroll.setVisibility(View.VISIBLE);
                break;
            case 1:
            	impScroll.setVisibility(View.VISIBLE);
            	break;
            case 2:
            	impScroll.setVisibility(View.VISIBLE);
            	break;
            default:
            	break;
            }
            
			// recCalSaved holds the prevTarget captured by the last save, so the target and the
			// sign rules come back unchanged.
			prevCalTarget = recCalSaved;
			recCalories = recCalSaved;
			selectedCount = numCalSaved;
			// Shows the saved current calories first; the replayed save then sets the same view
			// again with its sign.
			calorieResult.setText(Integer.toString(currCalories));
			String weightDiff = weightGramsText + " " + Long.toString(daysToGoal) + " " + weightGramsText2;
			recordedDays.setText(weightDiff);

			if( isMetScreen )
			{
				// The saved strings come from Double.toString and the int is kept as is, so
				// parsing restores the values that were shown.
				metKgResult = Double.parseDouble(kiloWeightDiffSaved);
				metDailyTotal = dailyMetWeightSaved;
		        res.setDailyMetWeight(metDailyTotal);
		        res.setWeightDiff(metKgResult);
				saveMetricResult( currCalories, calDiffSaved, metDailyTotal );
			} else if( isImpScreen )
			{
				impPoundsResult = Double.parseDouble(poundValueSaved);
				impDailyPounds = Double.parseDouble(dailyImpWeightSaved);
		        res.setDailyImpWeight(impDailyPounds);
		        res.setPoundWeight(impPoundsResult);
				saveImperialResult( currCalories, calDiffSaved, impDailyPounds );
			}
	        // ResultValues gets the restored figures whichever screen flag is set, including when
	        // neither is.
	        res.setCalories(recCalories);
			formatCode = format;
	        res.setUnit(formatCode );
			formatCode = format;
	        res.setCurrentCalories(currCalories);
	        res.setCalorieDiff(calDiffSaved);
		} else {
			updateResultViews();
	        activitiesText.setFocusableInTouchMode(true);
	        activitiesText.requestFocus();
		}

		recCalText.setText(" " + caloriesText);
		calorieText.setText(Integer.toString(selectedCount));
	}
	
	/**
	 * Computes and shows the result for a record from 1 to 14 days ago. The current weight comes
	 * from the extras in pounds, with format 0 converting from kilograms, and the recorded weight
	 * comes from queryRecord. The difference becomes a total weight change, a per-day calorie
	 * difference and a per-day weight. These are shown with signs and stored both in fields and in
	 * preferences. A record outside that window, or none at all, falls back to updateResultViews.
	 */
	public void calculateResults()
	{
		switch( format )
		{
		case 0:
			// Gives pounds, not kilograms: 75 kg gives 165.375, compared later with
			// currCaloriesKg, which queryRecord also stores in pounds.
			recCaloriesKg = doubleWeight * POUNDS_PER_KG;
			break;
		case 1:
	        int ukWeightImp = 0;
        	// Example: 12 st 2 lb gives 168 + 2 = 170 lb. A pounds value of 0 gives the stones
        	// total alone.
        	ukWeightImp = weightStone * 14;
			if( weightPounds > 0 )
			{
				impRecCalories = ukWeightImp + weightPounds;
			} else {
				impRecCalories = ukWeightImp;
			}
        	break;
		case 2:
			impRecCalories = usaWeightLb;
			break;
		default:
			break;
		}
		// queryRecord supplies the recorded weight, currCaloriesKg or currCaloriesImp, that the
		// difference below subtracts.
		dbDate = queryRecord( userName, dateInt, format );
		
		if( hasRecord )
		{
			daysToGoal = FitnessCalculator.daysBetween(dateInt, dbDate);
			
			// Only 1 to 14 days qualify for the history view.
			if( daysToGoal > 0 && daysToGoal < 15 )
			{
				// Marks the freshly calculated state before any step; both save methods clear
				// isInitial.
				isInitial = true;
				isImpScreen = false;
				isMetScreen = false;
	            calHistTable.setVisibility(View.VISIBLE);
	            calorieLayout.setVisibility(View.VISIBLE);
	            viewResetBtn.setVisibility(View.VISIBLE);
	            baselTable.setVisibility(View.GONE);
	            leanTable.setVisibility(View.GONE);
	            activitiesText.setVisibility(View.GONE);

	            switch( format )
	            {
	            case 0:
		            	metScroll.setVisibility(View.VISIBLE);
		            	break;
	            case 1:
		            	impScroll.setVisibility(View.VISIBLE);
		            	break;
	            case 2:
		            	impScroll.setVisibility(View.VISIBLE);
		            	break;
	            default:
	            		break;
	            }
	            
				calorieText.setText(Integer.toString(selectedCount));
				// caloriesText must hold a plain integer. Integer.parseInt throws on anything
				// else, and nothing here catches it.
				recCalories = Integer.parseInt( caloriesText );
				prevCalTarget = recCalories;
				if( format == 0 )
				{
					// Example: 165.375 lb now minus 158.76 lb recorded is 6.615 lb. Times 0.454
					// that is 3.00321 kg, truncated to 3003 g.
					metWeightDiffKg = recCaloriesKg - currCaloriesKg;
					metWeightDiffKgRounded = metWeightDiffKg * KG_PER_POUND;
					metGramsDiff = (int)( metWeightDiffKgRounded * 1000.0d );	
					int gramsDiff = metGramsDiff;
					// Formatted to one decimal in the default locale, then rebuilt with '.' by
					// length, so "3,0" becomes "3.0" and parses to 3.0.
					metKgStr = dfOneDecimal.format( metWeightDiffKgRounded );
					String kgStr;
					if( metKgStr.length() < 4 )
					{
						String sgl1 = metKgStr.substring(0, 1);
						String sgl2 = metKgStr.substring(2);
						kgStr = sgl1 + "." + sgl2;
					} else if( metKgStr.length() < 5 )
					{
						String sgl1 = metKgStr.substring(0, 2);
						String sgl2 = metKgStr.substring(3);
						kgStr = sgl1 + "." + sgl2;
					} else if( metKgStr.length() < 6 )
					{
						String sgl1 = metKgStr.substring(0, 3);
						String sgl2 = metKgStr.substring(4);
						kgStr = sgl1 + "." + sgl2;
					} else if( metKgStr.length() < 7 )
					{
						String sgl1 = metKgStr.substring(0, 4);
						String sgl2 = metKgStr.substring(5);
						kgStr = sgl1 + "." + sgl2;
					} else {
						String sgl1 = metKgStr.substring(0, 5);
						String sgl2 = metKgStr.substring(6);
						kgStr = sgl1 + "." + sgl2;
					}
					metWeightDiffKgRounded = Double.parseDouble( kgStr );
					metKgResult = metWeightDiffKgRounded;
					// The per-day figures truncate: 3.0 kg over 7 days gives 7700 × 3.0 / 7 = 3300
					// calories and 3003 / 7 = 429 g per day.
					dailyCalDiff = (int)((7700.0d * metWeightDiffKgRounded) / daysToGoal);
					metDailyWeight = gramsDiff / (int)daysToGoal;
					// A zero result leaves metCalStr from an earlier run. The zero case is shown
					// as "0 g" below without reading it.
					if( metDailyWeight > 0 )
						metCalStr = Integer.toString(metDailyWeight);
					else if( metDailyWeight < 0 )
						metCalStr = Integer.toString(metDailyWeight);
					else
						metDailyWeight = 0;
			        // ResultValues gets the per-day grams and the rounded kilogram difference.
			        res.setDailyMetWeight(metDailyWeight);
			        res.setWeightDiff(metWeightDiffKgRounded);
				} else {
					// Example: 170 lb now and 166 lb recorded give 4 lb and 64 oz. Over 7 days
					// that is 4 × 3500 / 7 = 2000 calories per day, and 2000 / 216 = 9 in integer
					// division, shown as "9.0".
					impWeightDiff = impRecCalories - currCaloriesImp;
					impPoundsResult = (double)impWeightDiff;
			        res.setWeightDiff(impWeightDiff);
	    			// The ounce total is kept for the day-count adjustments in advanceImpWeight
	    			// and retreatImpWeight.
	    			impOuncesResult = (double)( impWeightDiff * 16 );
					dailyCalDiff = (int)((impWeightDiff * 3500) / daysToGoal);
					impDailyWeight = dailyCalDiff / 216;
					impDailyPounds = (double)impDailyWeight;
					if( impDailyWeight > 0 )
						impDailyStr = Double.toString( impDailyPounds );
					else if( impDailyWeight < 0 )
						impDailyStr = Double.toString( impDailyPounds );
					else
						impDailyWeight = 0;
			        res.setDailyImpWeight(impDailyPounds);
			        res.setPoundWeight(impPoundsResult);
				}
		        res.setCalories(recCalories);
				formatCode = format;
		        res.setUnit(formatCode );
		        // The new target is the recorded figure plus the per-day difference, for example
		        // 2000 + 3300 = 5300.
		        newCalorieTotal = recCalories + dailyCalDiff;
		        res.setCurrentCalories(newCalorieTotal);
		        res.setCalorieDiff(dailyCalDiff);
	
				// The day-count label puts weightGramsText before the number and weightGramsText2
				// after it.
				calorieResult.setText(Integer.toString(newCalorieTotal));
				String weightDiff = weightGramsText + " " + Long.toString(daysToGoal) + " " + weightGramsText2;
				recordedDays.setText(weightDiff);
				switch( format )
				{
				case 0:
					String calDiffStr = Integer.toString(dailyCalDiff);
					// A positive kilogram value gets a '+'. A non-positive value above -1 is shown
					// in whole grams instead, so -0.5 becomes "-500 g". -1 or less stays in
					// kilograms.
					if( metWeightDiffKgRounded > 0.0d )
					{
						wglResult.setText("+" + metKgStr + " kg");
					} else {
						if( metWeightDiffKgRounded > ( - 1.0d ) && metWeightDiffKgRounded < 1.0d )
						{
							dfOneDecimal.format( metWeightDiffKgRounded );
							// This rescales metWeightDiffKgRounded in place, so for that range
							// savedMetKgDiff and the SSAVEDKILOWEIGHTDIFF preference below hold
							// grams.
							metWeightDiffKgRounded = metWeightDiffKgRounded * 1000.0d;
							String intStr = dfWhole.format( metWeightDiffKgRounded );
							wglResult.setText(intStr + " g");
						} else
							wglResult.setText(metKgStr + " kg");
					}
					// With a positive per-day weight, a higher total puts a '+' on the grams and
					// on the difference. A lower total puts a '-' before the difference, and equal
					// totals show "0 g".
					if( metDailyWeight > 0 )
					{
						if( newCalorieTotal > recCalories )
						{
							dailyWeightStr = "+" + metCalStr + " g";
							diffCalResult.setText("+" + calDiffStr );
						} else if( newCalorieTotal < recCalories )
						{
							dailyWeightStr = metCalStr + " g";
							diffCalResult.setText("-" + calDiffStr );
						} else {
							dailyWeightStr = "0 g";
							diffCalResult.setText(calDiffStr );
						}
						dailyWeightResult.setText( dailyWeightStr );
					} else if( metDailyWeight < 0 )
					{
						if( newCalorieTotal > recCalories )
						{
							dailyWeightStr = metCalStr + " g";
							diffCalResult.setText("+" + calDiffStr );
						} else if( newCalorieTotal < recCalories )
						{
							dailyWeightStr = metCalStr + " g";
							diffCalResult.setText(calDiffStr );
						} else {
							dailyWeightStr = "0 g";
							diffCalResult.setText(calDiffStr );
						}
						dailyWeightResult.setText( dailyWeightStr );
					} else {
						dailyWeightResult.setText( "0 g" );
						diffCalResult.setText(calDiffStr );
					}
					// Metric snapshot for later use. savedMetKgDiff follows the grams rescale
					// above when it applied.
					savedMetKgDiff = metWeightDiffKgRounded;
					savedMetDailyWeight = metDailyWeight;
					savedMetCalStr = metCalStr;
					savedKgResult = metKgResult;
					break;
				case 1:
				case 2:
					String weightDiffImpStr = Integer.toString(impWeightDiff);
					String calDiffImpStr = Integer.toString(dailyCalDiff);
					if( impWeightDiff > 0 )
					{
						wglResult.setText("+" + weightDiffImpStr + " lbs");
					} else if( impWeightDiff < 0 )
					{
						wglResult.setText(weightDiffImpStr + " lbs");
					} else {
						wglResult.setText("0 lbs");
					}
					// Imperial signs follow the comparison of newCalorieTotal with recCalories,
					// split by the sign of impDailyWeight, and a zero daily weight shows "0 oz".
					if( impDailyWeight > 0 )
					{
						if( newCalorieTotal > recCalories )
						{
							dailyWeightStr = "+" + impDailyStr + " oz";
							diffCalResult.setText("+" + calDiffImpStr );
						} else if( newCalorieTotal < recCalories )
						{
							dailyWeightStr = impDailyStr + " oz";
							diffCalResult.setText(calDiffImpStr );
						} else {
							dailyWeightStr = "0 oz";
							diffCalResult.setText(calDiffImpStr );
						}
						dailyWeightResult.setText( dailyWeightStr );
					} else if( impDailyWeight < 0 )
					{
						if( newCalorieTotal > recCalories )
						{
							dailyWeightStr = "+" + impDailyStr + " oz";
							diffCalResult.setText("+" + calDiffImpStr );
						} else if( newCalorieTotal < recCalories )
						{
							dailyWeightStr = impDailyStr + " oz";
							diffCalResult.setText(calDiffImpStr );
						} else {
							dailyWeightStr = "0 oz";
							diffCalResult.setText(calDiffImpStr );
						}
						dailyWeightResult.setText( dailyWeightStr );
					} else {
						dailyWeightResult.setText( "0 oz" );
						diffCalResult.setText(calDiffImpStr );
					}
					// Imperial snapshot kept for formats 1 and 2.
					savedImpWeightDiff = impWeightDiff;
					savedImpDailyWeight = impDailyPounds;
					savedImpDailyInt = impDailyWeight;
					savedImpPounds = impPoundsResult;
					savedOuncesResult = impOuncesResult;
					break;
				default:
					break;
				}
				// Snapshot for the SAVED* preference keys written below, taken for every format.
				lastFormat = format;
				savedDailyCal = dailyCalDiff;
				savedCalTarget = recCalories;
				savedCurrCal = newCalorieTotal;
				savedNumCal = selectedCount;
	            // Written to the activity's private preferences. Only
	            // formats 0 and 1 add format-specific keys. Format 2 stores just the common ones.
	            SharedPreferences p = getPreferences(Context.MODE_PRIVATE);
	            SharedPreferences.Editor savecaledit = p.edit();
	            savecaledit.putBoolean("ISINITIAL", isInitial);
	            savecaledit.putBoolean("ISIMPSCREEN", isImpScreen);
	            savecaledit.putBoolean("ISMETSCREEN", isMetScreen);
	            savecaledit.putInt("SAVEDCALCFORMAT", lastFormat );
	            savecaledit.putInt("SAVEDCALCPERDAY", savedDailyCal);
	            savecaledit.putInt("SAVEDRECCALORIES", savedCalTarget );
	            savecaledit.putInt("SAVEDCURRCALORIES", savedCurrCal );
	            savecaledit.putInt("SAVEDNUMCALORIES", savedNumCal );
	    	    switch( format )
	    	    {
	    	    case 0:
	                savecaledit.putInt("ISAVEDDAILYMETWEIGHT", metDailyWeight);
	                savecaledit.putString("SSAVEDDAILYMETWEIGHT", savedMetCalStr);
	                savecaledit.putString("SSAVEDKILOWEIGHTDIFF", Double.toString(metWeightDiffKgRounded));
	                savecaledit.putString("SSAVEDNEWKILOWEIGHT", Double.toString(metKgResult ));
	                break;
	    	    case 1:
	            	savecaledit.putInt("ISAVEDWEIGHTDIFFIMP", impWeightDiff);
	                savecaledit.putInt("ISAVEDDAILYIMPWEIGHT", impDailyWeight);
	                savecaledit.putString("SSAVEDDAILYIMPWEIGHT", Double.toString( impDailyPounds) );
	                savecaledit.putString("SSAVEDNEWPOUNDWEIGHT", Double.toString( impPoundsResult) );
	                savecaledit.putString("SSAVEDOUNCEWEIGHTDIFF", Double.toString( impOuncesResult) );
	            	break;
	    	    default:
	    	    	break;
	    	    }
				// Committed synchronously, before resultsCalculated is set.
				savecaledit.commit();
			} else {
				// For a day count outside 1 to 14 it shows the same no-history view, but focus is
				// not moved to the activity text.
				updateResultViews();
			}
		} else {
			updateResultViews();
	        activitiesText.setFocusableInTouchMode(true);
	        activitiesText.requestFocus();
		}
		// Set on every path, with or without a record.
		resultsCalculated = true;
	}
	
	/**
	 * Metric down step. With a non-zero metDailyWeight, the caller drives retreatMetCalories and
	 * scrollMetTable; with 0, scrollCounter is decremented and used instead. currCal becomes
	 * basedir - 1, and postCal becomes caller, or extbasedir - 1 when extbasedir is non-zero.
	 * Landing exactly on recCalories clears all metric step state, scrolls to the top and reports
	 * 0 for both the difference and the daily weight.
	 */
	public void stepMetCalories( int caller, int basedir, int extbasedir )
	{		
		int weightDiff = 0;
		int stepResult;
    	int currCal = basedir;
		int postCal = caller;
		if( metDailyWeight > 0 )
		{
			stepResult = retreatMetCalories(caller);
			scrollMetTable( caller );
		} else if( metDailyWeight < 0 )
		{
			stepResult = retreatMetCalories(caller);
			scrollMetTable( caller );
		} else {
			// Decrementing first means the first zero-weight step passes -1, which neither
			// retreatMetCalories nor scrollMetTable lists.
			--scrollCounter;
			stepResult = retreatMetCalories( scrollCounter );
			scrollMetTable( scrollCounter );
		}
		
		// Example: basedir 2001 with recCalories 2000 gives currCal 2000, which takes the reset
		// branch.
		currCal = currCal - 1;

		// An extbasedir of 0 keeps postCal equal to caller.
		if( extbasedir > 0 || extbasedir < 0 )
			postCal = extbasedir - 1;
		if( currCal == recCalories )
		{
			metDailyWeight = 0;
			scrollCounter = 0;
			metScrollOffset = 0;
			metStepAmount = 0;
			metGramsDiff = 0;
			metKgResult = 0.000d;
			selectedCount = 0;
			metScroll.smoothScrollTo( 0, 0 );
			postCal = 0;
		} else {
			weightDiff = stepResult;
		}
		
		// Passed to ResultValues, then shown and persisted by saveMetricResult.
		stepIndex = currCal;
		dayOffset = postCal;
        res.setCalorieDiff(dayOffset);
        res.setCurrentCalories(stepIndex);
    	saveMetricResult( currCal, postCal, weightDiff );
	}
	
	/**
	 * Imperial down step in the same shape as stepMetCalories, using retreatImpWeight and
	 * scrollImpTable. On landing at recCalories, the imperial totals, the counter and both weight
	 * results are cleared and postCal is set to 0. weightDiff keeps the value that
	 * retreatImpWeight returned.
	 */
	public void stepImpWeight( int caller, int basedir, int extbasedir )
	{		
		double weightDiff = 0.000d;
    	int currCal = basedir;
		int postCal = caller;
		if( impDailyWeight > 0 )
		{
			weightDiff = retreatImpWeight(caller);
			scrollImpTable( caller );
		} else if( impDailyWeight < 0 )
		{
			weightDiff = retreatImpWeight(caller);
			scrollImpTable( caller );
		} else {
			// With a zero daily weight the decremented counter stands in for the caller, as in the
			// metric step.
			--scrollCounter;
			weightDiff = retreatImpWeight( scrollCounter );
			scrollImpTable( scrollCounter );
		}

		currCal = currCal - 1;

		if( extbasedir > 0 || extbasedir < 0 )
			postCal = extbasedir - 1;
		if( currCal == recCalories )
		{
			impWeightPos = 0.000;
			impDailyWeight = 0;
			impDailyPounds = 0.000;
			scrollCounter = 0;
        	metScrollOffset = 0;
			impStepAmount = 0.0d;
			impOuncesResult = 0.000d;
			impPoundsResult = 0.000d;
			selectedCount = 0;
	        impScroll.smoothScrollTo( 0, 0 );
			postCal = 0;
		}
		
		stepIndex = currCal;
		dayOffset = postCal;
        res.setCalorieDiff(dayOffset);
        res.setCurrentCalories(stepIndex);
    	saveImperialResult( currCal, postCal, weightDiff );
	}

	/**
	 * Metric up step. It works like stepMetCalories but uses advanceMetCalories and
	 * scrollMetTableReverse, increments scrollCounter, and adds 1 to currCal and, when extbasedir
	 * is non-zero, to postCal. Example: basedir 1999 with recCalories 2000 lands on the target and
	 * resets.
	 */
	public void stepMetCaloriesUp( int caller, int basedir, int extbasedir )
	{		
		int weightDiff = 0;
		int stepResult;
    	int currCal = basedir;
		int postCal = caller;
		if( metDailyWeight > 0 )
		{
			stepResult = advanceMetCalories(caller);
			scrollMetTableReverse( caller );
		} else if( metDailyWeight < 0 )
		{
			stepResult = advanceMetCalories(caller);
			scrollMetTableReverse( caller );
		} else {
			// Incrementing first means a zero-weight up step from 0 passes 1.
			++scrollCounter;
			stepResult = advanceMetCalories( scrollCounter );
			scrollMetTableReverse( scrollCounter );
		}
		
		currCal = currCal + 1;

		if( extbasedir > 0 || extbasedir < 0 )
			postCal = extbasedir + 1;
		if( currCal == recCalories )
		{
			metDailyWeight = 0;
			scrollCounter = 0;
			metScrollOffset = 0;
			metStepAmount = 0;
			metGramsDiff = 0;
			metKgResult = 0.000d;
			selectedCount = 0;
			metScroll.smoothScrollTo( 0, 0 );
			postCal = 0;
		} else {
			weightDiff = stepResult;
		}
		
		stepIndex = currCal;
		dayOffset = postCal;
        res.setCalorieDiff(dayOffset);
        res.setCurrentCalories(stepIndex);
    	saveMetricResult( currCal, postCal, weightDiff );
	}
	
	/**
	 * Imperial up step. postCal starts from extbasedir instead of caller and gains 1 in every
	 * case, so 0 becomes 1. Landing on recCalories clears the imperial state; otherwise the
	 * advanceImpWeight result is passed on as the daily weight.
	 */
	public void stepImpWeightUp( int caller, int basedir, int extbasedir )
	{		
		double weightDiff = 0.000d;
		double stepResult;
    	int currCal = basedir;
		int postCal = extbasedir;
		if( impDailyWeight > 0 )
		{
			stepResult = advanceImpWeight(caller);
			scrollImpTableReverse( caller );
		} else if( impDailyWeight < 0 )
		{
			stepResult = advanceImpWeight(caller);
			scrollImpTableReverse( caller );
		} else {
			++scrollCounter;
			stepResult = advanceImpWeight( scrollCounter );
			scrollImpTableReverse( scrollCounter );
		}

		// Both branches add one, so currCal is basedir + 1 in every case.
		if( currCal > 0 || currCal < 0 )
			++currCal;
		else if( currCal == 0 )
			currCal = currCal +1;

		if( postCal > 0 || postCal < 0 )
			++postCal;
		else if(postCal == 0 )
			postCal = postCal +1;
		if( currCal == recCalories )
		{
			impWeightPos = 0.000;
			impDailyWeight = 0;
			impDailyPounds = 0.000;
			scrollCounter = 0;
        	metScrollOffset = 0;
			impStepAmount = 0.0d;
			impOuncesResult = 0.000d;
			impPoundsResult = 0.000d;
			selectedCount = 0;
	        impScroll.smoothScrollTo( 0, 0 );
			postCal = 0;
		} else {
			weightDiff = stepResult;
		}
		
		stepIndex = currCal;
		dayOffset = postCal;
        res.setCalorieDiff(dayOffset);
        res.setCurrentCalories(stepIndex);
    	saveImperialResult( currCal, postCal, weightDiff );
	}

    /**
     * Writes every user field back into extras under the same EXTRA_KEYS indices and types that
     * initViews reads, so the next screen receives the same set. extras must be non-null;
     * onKeyDown calls this just before forwarding extras.
     */
    public void storeToExtras()
    {
        extras.putString( EXTRA_KEYS[0], userName);
        extras.putInt( EXTRA_KEYS[1], age );
        extras.putString( EXTRA_KEYS[2], genderText );
        extras.putInt( EXTRA_KEYS[3], genderFlag );
        extras.putString( EXTRA_KEYS[4], formatText );
        extras.putInt( EXTRA_KEYS[5], format );
        extras.putInt( EXTRA_KEYS[6], weightKg );
        extras.putInt( EXTRA_KEYS[7], heightCm );
        extras.putInt( EXTRA_KEYS[8], weightStone );
        extras.putInt( EXTRA_KEYS[9], weightPounds );
        extras.putInt( EXTRA_KEYS[10], heightFt );
        extras.putInt( EXTRA_KEYS[11], heightIn );
        extras.putInt( EXTRA_KEYS[12], waistCm );
        extras.putInt( EXTRA_KEYS[13], waistIn );
        extras.putInt( EXTRA_KEYS[14], wristCm );
        extras.putInt( EXTRA_KEYS[15], wristIn );
        extras.putInt( EXTRA_KEYS[16], neckCm );
        extras.putInt( EXTRA_KEYS[17], neckIn );
        extras.putInt( EXTRA_KEYS[18], hipCm );
        extras.putInt( EXTRA_KEYS[19], hipIn );
        extras.putInt( EXTRA_KEYS[20], statusCode );
        extras.putInt( EXTRA_KEYS[21], usaWeightLb );
        extras.putInt( EXTRA_KEYS[22], usaHeightIn );
        extras.putString( EXTRA_KEYS[23], bmrText );
        extras.putString( EXTRA_KEYS[24], weightText );
        extras.putString( EXTRA_KEYS[25], caloriesText );
        extras.putInt( EXTRA_KEYS[26], activityLevel );
        extras.putDouble( EXTRA_KEYS[27], activityFactor );
        extras.putString( EXTRA_KEYS[28], activityDescription );
        extras.putString( EXTRA_KEYS[29], bmiText );
        extras.putString( EXTRA_KEYS[30], idealBmiText );
        extras.putInt( EXTRA_KEYS[31], bmiStatus );
        extras.putString( EXTRA_KEYS[32], bfpText );
        extras.putInt( EXTRA_KEYS[33], bfpStatus );
        extras.putInt( EXTRA_KEYS[34], dbDate );
        extras.putLong( EXTRA_KEYS[35], rowId );
        extras.putInt( EXTRA_KEYS[36], spinnerItemPos );
        extras.putInt( EXTRA_KEYS[37], dataBundle );
        extras.putBoolean( EXTRA_KEYS[38], bundleChanged );
        extras.putBoolean( EXTRA_KEYS[39], newUser );
        extras.putInt( EXTRA_KEYS[40], weightGrams );
        extras.putDouble( EXTRA_KEYS[41], doubleWeight );
        extras.putInt( EXTRA_KEYS[42], weightGramsInt );
    }

	/**
	 * Shows a metric step result and persists it for onConfigurationChanged. metKgResult gets '+'
	 * only when positive. The daily grams get '+' only when currCal is above prevTarget, and a
	 * zero daily weight shows "0 g" through dailyStr. Example: currCal 1990, prevTarget 2000 and
	 * dailyWeight -15 show "-15 g".
	 */
	public void saveMetricResult( int currCal, int calDiff, int dailyWeight )
	{
		String dailyStr = Integer.toString( dailyWeight );
		String kgStr = Double.toString( metKgResult );
		int prevTarget = prevCalTarget;
		isInitial = false;
		isImpScreen = false;
		isMetScreen = true;
		calorieText.setText( Integer.toString( selectedCount ) );
		if( metKgResult > 0.0d )
		{
			wglResult.setText( "+" + kgStr + " kg" );
		} else {
			wglResult.setText( kgStr + " kg" );
		}
		String dailyText;
		if( dailyWeight > 0 )
		{
			if( currCal > prevTarget )
				dailyText = "+" + dailyStr + " g";
			else if( currCal < prevTarget )
				dailyText = dailyStr + " g";
			else
				dailyText = "0 g";
		} else if( dailyWeight < 0 )
		{
			if( currCal > prevTarget )
				dailyText = "+" + dailyStr + " g";
			else if( currCal < prevTarget )
				dailyText = dailyStr + " g";
			else
				dailyText = "0 g";
		} else {
			dailyText = dailyStr + " g";
		}
		dailyWeightResult.setText( dailyText );
		// Any positive currCal gets '+', while the calorie difference gets '+' only above
		// prevTarget.
		if( currCal > 0 )
		{
			calorieResult.setText( "+" + Integer.toString(currCal) );
			if( currCal > prevTarget )
				diffCalResult.setText( "+" + Integer.toString(calDiff) );
			else
				diffCalResult.setText( Integer.toString(calDiff) );
		} else {
			calorieResult.setText( Integer.toString(currCal) );
			diffCalResult.setText( Integer.toString(calDiff) );
		}
		currCalories = currCal;
		calDiffSaved = calDiff;
		recCalSaved = prevTarget;
		numCalSaved = selectedCount;
		dailyMetWeightSaved = dailyWeight;
		kiloWeightDiffSaved = Double.toString( metKgResult );
        // Besides the shared LAST* keys, only LASTDAILYMETWEIGHT and SKILOWEIGHTDIFF are written.
        // The imperial keys keep whatever saveImperialResult stored.
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("ISINITIAL", isInitial);
        editor.putBoolean("ISIMPSCREEN", isImpScreen);
        editor.putBoolean("ISMETSCREEN", isMetScreen);
        editor.putInt("LASTCURRCAL", currCalories);
        editor.putInt("LASTCALDIFF", calDiffSaved);
        editor.putInt("LASTRECCALORIES", recCalSaved);
        editor.putInt("LASTNUMCALORIES", numCalSaved);
        editor.putInt("LASTDAILYMETWEIGHT", dailyMetWeightSaved);
        editor.putString("SKILOWEIGHTDIFF", kiloWeightDiffSaved);
        editor.commit();
	}
        
	/**
	 * Handles configuration changes in place. It reloads the last displayed result from
	 * preferences and recreates the DAO, ResultValues, resources and calendar. It then runs
	 * setupLayout again, which inflates a fresh view hierarchy, and starts a thread running
	 * DelayedLicenseTask with this activity.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
	    super.onConfigurationChanged( newConfig );
       	
	    SharedPreferences prefs8 = getPreferences(Context.MODE_PRIVATE);
		// Each read falls back to the current field, so a key that was never written keeps the
		// in-memory value.
		currCalories = prefs8.getInt("LASTCURRCAL", currCalories);
		calDiffSaved = prefs8.getInt("LASTCALDIFF", calDiffSaved);
		recCalSaved = prefs8.getInt("LASTRECCALORIES", recCalSaved);
		numCalSaved = prefs8.getInt("LASTNUMCALORIES", numCalSaved);
		poundValueSaved = prefs8.getString("SPOUNDVALUE", poundValueSaved);
		dailyImpWeightSaved = prefs8.getString("SDAILYIMPWEIGHT", dailyImpWeightSaved);
		dailyMetWeightSaved = prefs8.getInt("LASTDAILYMETWEIGHT", dailyMetWeightSaved);
		kiloWeightDiffSaved = prefs8.getString("SKILOWEIGHTDIFF", kiloWeightDiffSaved);
		isInitial = prefs8.getBoolean("ISINITIAL", isInitial);
		isImpScreen = prefs8.getBoolean("ISIMPSCREEN", isImpScreen);
		isMetScreen = prefs8.getBoolean("ISMETSCREEN", isMetScreen);
    	
        // A fresh DAO, ResultValues, resources and calendar replace those made in onCreate.
        reqdDao = new BodyHealthDao(this);
        res = new ResultValues();
        res1 = getResources();
        calndr = Calendar.getInstance();
	    
        // setContentView replaces every view, so the references bound by initViews still point at
        // the old hierarchy until they are bound again.
        setupLayout();
		
        new Thread(new DelayedLicenseTask(this)).start();
	}			
	
    /**
     * Starts text-to-speech with this activity as its init listener and starts the tracker with
     * the property id from resources. It then picks up the retained extras bundle and prepares the
     * DAO, ResultValues, calendar and configuration before setupLayout. The remaining setup runs
     * in a thread built from DelayedCreateTask.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        String eventCode = "";
        // Initialisation is asynchronous and ends in onInit.
        tts = new TextToSpeech(this, this);
		res1 = getResources();
		eventCode = res1.getString(R.string.webpropid);
        tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
        tracker.start( eventCode, this );

		// May be null on a fresh start; initViews later takes the intent's extras instead.
		extras = (Bundle)getLastNonConfigurationInstance();
		handler = new Handler();
        wm = getWindowManager();
        display = wm.getDefaultDisplay();
        reqdDao = new BodyHealthDao(this);
        res = new ResultValues();
        res1 = getResources();
        calndr = Calendar.getInstance();
        // Must be set before setupLayout, which reads it.
        configuration = getResources().getConfiguration();
        setupLayout();       
        new Thread(new DelayedCreateTask(this)).start();
    }
    
    /**
     * Releases the speech engine, ignoring any failure, and stops the tracker started in onCreate.
     */
    @Override
    public void onDestroy()
    {   
    	super.onDestroy();
    	
    	try {
    		if (tts != null)
    		{
	    		// shutdown frees the engine. Setting tts to null makes the null check in onPause
	    		// skip it afterwards.
	    		tts.shutdown();
	    		tts = null;
    		}
    	} catch( Exception e )
    	{
    		//Do Nothing.
    	}
        tracker.stop();
    }

	/**
	 * Called by the speech engine once it is ready. On success it uses the device locale only when
	 * that equals one of the listed locales, otherwise Locale.UK. Locale.equals needs language and
	 * country to match, so fr_FR matches Locale.FRANCE while a plain "fr" needs Locale.FRENCH.
	 */
	@Override
	public void onInit(int status) 
	{	        
	    if (status == TextToSpeech.SUCCESS) 
	    {
            Locale newLang = Locale.getDefault();
            if( newLang.equals(Locale.FRANCE) || newLang.equals(Locale.FRENCH) || newLang.equals(Locale.CANADA_FRENCH)
            	|| newLang.equals(Locale.CANADA) || newLang.equals(LOCALE_FR_BE) || newLang.equals(LOCALE_FR_CH) 
            	|| newLang.equals(Locale.US) || newLang.equals(Locale.ENGLISH) || newLang.equals(LOCALE_DE_LI) 
            	|| newLang.equals(LOCALE_DE_AT) || newLang.equals(LOCALE_DE_CH) || newLang.equals(LOCALE_FR_MC) 
            	|| newLang.equals(LOCALE_FR_LU) || newLang.equals(LOCALE_DE_LU) || newLang.equals(LOCALE_ES_ES)
            	|| newLang.equals(LOCALE_ES_US) || newLang.equals(LOCALE_DE_BE) || newLang.equals(Locale.GERMAN)
            	|| newLang.equals(Locale.GERMANY) )
            	tts.setLanguage(newLang);
            else
            	tts.setLanguage(Locale.UK);
            if( !messageCount )
            {
            	boolean isNewUser = newUser;
            }
	    }
	}

    /**
     * Consumes the back key; other keys reach the default handling. Back restores the saved
     * format and passes all fields to CalcResult before finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
      switch (keyCode) 
      {
        case KeyEvent.KEYCODE_BACK:
            // Restoring savedFormat first makes the FORMATFLG extra carry the format this screen
            // was opened with.
            format = savedFormat;
            storeToExtras();
            // CalcResult receives the full extras set. startActivityIfNeeded uses request code 0,
            // and finish then closes this screen.
            Intent intent1 = new Intent( this, CalcResult.class);
        	intent1.putExtras(extras);        
       		this.startActivityIfNeeded( intent1, 0 );
			finish();
          break;
        default:
          return super.onKeyDown(keyCode, event);
      }
      return true;
    }
    
    /**
     * Stops any speech in progress when the screen pauses. The engine itself is released only in
     * onDestroy.
     */
    @Override
    public void onPause()
    {
    	super.onPause();
    	
        try {
	        if( tts != null )
	        	tts.stop();
        } catch( Exception e )
        {
        	//Do Nothing.
        }
    }

    /**
     * Restores the fields saved by onSaveInstanceState under its own key names, which differ from
     * EXTRA_KEYS, for example "HIPSCM" and "USAWLBS". The two methods must keep the same names and
     * types. Fields not saved there, such as weightText, are not restored here.
     */
    @Override
    public void onRestoreInstanceState( Bundle savedState )
    {
    	super.onRestoreInstanceState(savedState);
    	
    	if( savedState != null )
    	{
    		rowId = savedState.getLong( "ROWID" );
    		dbDate = savedState.getInt( "DBDATE" );
    		userName = savedState.getString( "USERNAME" );
    		age = savedState.getInt( "AGE" );
    		genderFlag = savedState.getInt( "GENDER" );
    		format = savedState.getInt( "FORMAT" );
    		heightCm = savedState.getInt( "HEIGHTCM" );
    		weightKg = savedState.getInt( "WEIGHTKG" );
    		waistCm = savedState.getInt( "WAISTCM" );
    		wristCm = savedState.getInt( "WRISTCM" );
    		neckCm = savedState.getInt( "NECKCM" );
    		hipCm = savedState.getInt( "HIPSCM" );
    		weightStone = savedState.getInt( "STONES" );
    		weightPounds = savedState.getInt( "POUNDS" );
    		heightFt = savedState.getInt( "HFEET" );
    		heightIn = savedState.getInt( "HEIGHTINS" );
    		usaWeightLb = savedState.getInt( "USAWLBS" );
    		usaHeightIn = savedState.getInt( "USAHINS" );
    		waistIn = savedState.getInt( "WAISTINS" );
    		wristIn = savedState.getInt( "WRISTINS" );
    		neckIn = savedState.getInt( "NECKINS" );
    		hipIn = savedState.getInt( "HIPINS" );
    		activityLevel = savedState.getInt( "ACTIVITY" );
    		bmrText = savedState.getString( "BMR" );
    		bmiText = savedState.getString( "BMI" );
    		bfpText = savedState.getString( "BFP" );
    		caloriesText = savedState.getString( "CALORIES" );
    		bmiStatus = savedState.getInt( "BMISTATUS" );
    		bfpStatus = savedState.getInt( "BFPSTATUS" );
    		dbDate = savedState.getInt( "DBDATE" );
    		spinnerItemPos = savedState.getInt( "SPINITEMPOS" );
    		dataBundle = savedState.getInt( "DATABUNDLE" );
    		// savedFormat is restored separately from format, so updateResultViews and onKeyDown
    		// still have it after recreation.
    		savedFormat = savedState.getInt( "SAVEDFORMAT" );
    		bundleChanged = savedState.getBoolean( "BUNDLECHANGED" );
    		newUser = savedState.getBoolean( "NEWUSER" );
    		messageCount = savedState.getBoolean( "MESSCNT" );
    	}
    }

    /**
     * Starts a thread running DelayedResumeTask and records a page view for this screen.
     */
    @Override
    public void onResume()
    {
    	super.onResume();
    	
        new Thread(new DelayedResumeTask(this)).start();
        tracker.trackPageView("/Daily Calorie Screen");
    }   	
	
    /**
     * Saves identity, measurements, result texts and flags for onRestoreInstanceState. Each key
     * here needs a matching getter of the same type there.
     */
    @Override
    public void onSaveInstanceState( Bundle outState ) 
    { 
        super.onSaveInstanceState(outState); 
        
        outState.putLong( "ROWID", rowId );
        outState.putString( "USERNAME", userName );
        outState.putInt( "AGE", age );
        outState.putInt( "GENDER", genderFlag );
        outState.putInt( "FORMAT", format );
        outState.putInt( "HEIGHTCM", heightCm );
        outState.putInt( "WEIGHTKG", weightKg );
        outState.putInt( "WAISTCM", waistCm );
        outState.putInt( "WRISTCM", wristCm );
        outState.putInt( "NECKCM",  neckCm);
        outState.putInt( "HIPSCM", hipCm );
        outState.putInt( "STONES", weightStone );
        outState.putInt( "POUNDS", weightPounds );
        outState.putInt( "HFEET", heightFt );
        outState.putInt( "HEIGHTINS", heightIn );
        outState.putInt( "USAWLBS", usaWeightLb );
        outState.putInt( "USAHINS", usaHeightIn );
        outState.putInt( "WAISTINS", waistIn );
        outState.putInt( "WRISTINS", wristIn );
        outState.putInt( "NECKINS", neckIn );
        outState.putInt( "HIPINS", hipIn );
        outState.putString( "BMR", bmrText );
        outState.putString( "BMI", bmiText );
        outState.putString( "BFP", bfpText );
        outState.putInt( "ACTIVITY", activityLevel );
        outState.putString( "CALORIES", caloriesText );
        outState.putInt( "BMISTATUS", bmiStatus );
        outState.putInt( "BFPSTATUS", bfpStatus );
        outState.putInt( "DBDATE", dbDate );
        outState.putInt( "SPINITEMPOS", spinnerItemPos );
        outState.putInt( "DATABUNDLE", dataBundle );
        outState.putInt( "SAVEDFORMAT", savedFormat );
        outState.putBoolean( "BUNDLECHANGED", bundleChanged );
        outState.putBoolean( "NEWUSER", newUser );
        outState.putBoolean( "MESSCNT", messageCount );
    } 
}
