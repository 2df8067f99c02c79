/*
 * Drives a body-measurement entry screen: it picks a layout from screen size and density, fills
 * unit-specific spinners for weight, height, waist, wrist, neck and hip, and loads the current
 * person either from intent extras or from the latest database row. Values live in three parallel
 * field sets: whole kilograms with a tenths digit and centimetres for format 0; stone, pounds,
 * feet and inches for format 1; total pounds and inches for format 2. The converter derives one
 * set from another when cycleFormat switches format. initViews needs the helpers, layout flags and
 * displayMetrics that onCreate sets, and setUnits then rebuilds adapters only on a unit change,
 * with applySpinnerPositions mapping stored values to spinner positions. Each person in the name
 * spinner gets a SelfHealthData slot, and state survives through two bundles with different key
 * sets.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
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

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Measurement extends Activity implements TextToSpeech.OnInitListener {
    
	/**
	 * Regional locales compared with equals in onInit. When the default locale matches one of
	 * these, or one of the platform locales listed there, speech uses the default locale;
	 * otherwise it falls back to the UK locale. Matching takes the full language and country pair,
	 * so "de_CH" matches while "de_IT" does not.
	 */
	public static final Locale swissGerman = new Locale("de","CH");
	public static final Locale liechtensteinGerman = new Locale("de","LI");
	public static final Locale austrianGerman = new Locale("de","AT");
	public static final Locale swissFrench = new Locale("fr" , "CH");
	public static final Locale spanishSpain = new Locale("es" , "ES");
	public static final Locale spanishUs = new Locale("es" , "US");
	public static final Locale monacoFrench = new Locale("fr" , "MC");
	public static final Locale luxembourgFrench = new Locale("fr" , "LU");
	public static final Locale luxembourgGerman = new Locale("de" , "LU");
	public static final Locale belgianGerman = new Locale("de" , "BE");
	public static final Locale belgianFrench = new Locale("fr" , "BE");
	
    /**
     * Multipliers that switchCalc picks from the activity index, 0 through 4 in this order, and
     * stores in activityLevel. For example, activity 2 gives 1.55, and an index outside that range
     * leaves the previous multiplier in place.
     */
    static final Double sedentaryFactor    = 1.2000;  
    static final Double lightFactor        = 1.3750;
    static final Double moderateFactor     = 1.5500;
    static final Double activeFactor       = 1.7250;
    static final Double veryActiveFactor   = 1.9000;
    
    
    // bundle storage keys
/*0*/  static final String NAME     = "NAME";
/*1*/  static final String AGE      = "AGE";
/*2*/  static final String GENDER   = "GENDER";	
/*3*/  static final String GENDERFLG= "GENDERFLG";	
/*4*/  static final String FORMAT   = "FORMAT";
/*5*/	 static final String FORMATFLG= "FORMATFLG";	
/*6*/  static final String WEIGHTKG = "WEIGHTKG";
/*7*/  static final String HEIGHTCM = "HEIGHTCM";
/*8*/  static final String WEIGHTST = "WEIGHTST";
/*9*/  static final String WEIGHTLB = "WEIGHTLB";
/*10*/ static final String HEIGHTFT = "HEIGHTFT";
/*11*/ static final String HEIGHTIN = "HEIGHTIN";
/*12*/ static final String WAISTCM  = "WAISTCM";
/*13*/ static final String WAISTIN  = "WAISTIN";
/*14*/ static final String WRISTCM  = "WRISTCM";
/*15*/ static final String WRISTIN  = "WRISTIN";
/*16*/ static final String NECKCM   = "NECKCM";
/*17*/ static final String NECKIN   = "NECKIN";
/*18*/ static final String HIPCM    = "HIPCM";
/*19*/ static final String HIPIN    = "HIPIN";
/*20*/ static final String STATUS   = "STATUS";
/*21*/ static final String USAWEIGHTLB = "USAWEIGHTLB";
/*22*/ static final String USAHEIGHTIN = "USAHEIGHTIN";
/*23*/ static final String BMRAMT = "BMRAMT";
/*24*/ static final String METLBW = "METLBW";
/*25*/ static final String DAILY = "DAILY";
/*26*/ static final String ACTIVITY = "ACTIVITY";
/*27*/ static final String ACTLEVEL = "ACTLEVEL";
/*28*/ static final String ACTDESC = "ACTDESC";
/*29*/ static final String BMIAMT = "BMIAMT";
/*30*/ static final String IDEALBMI = "IDEALBMI";
/*31*/ static final String BMISTAT = "BMISTAT";
/*32*/ static final String BODYFAT = "BODYFAT";
/*33*/ static final String BFPSTATUS = "BFPSTATUS";
/*34*/ static final String DBDATE = "DBDATE";
/*35*/ static final String ROWID = "ROWID";
/*36*/ static final String SPINITEM = "SPINITEM";
/*37*/ static final String DATABUNDLE = "DATABUNDLE";
/*38*/ static final String BUNDLEFOUR = "BUNDLEFOUR";
/*39*/ static final String NEWUSER = "NEWUSER";
/*40*/ static final String SAVEDUSER = "SAVEDUSER";
/*41*/ static final String GRAMMES = "GRAMMES";
/*42*/ static final String DOUBLEWEIGHT = "DOUBLEWEIGHT";

/*43*/ static final String WEIGHTGMS = "WEIGHTGMS";
/*44*/ static final String KGSTSPINNER = "KGSTSPINNER";
/*45*/ static final String LBGMSPINNER = "LBGMSPINNER";
/*46*/ static final String HEIGHTFTCMSPINNER = "HEIGHTFTCMSPINNER";
/*47*/ static final String HEIGHTINSPINNER = "HEIGHTINSPINNER";
/*48*/ static final String WAISTSPINNER    = "WAISTSPINNER";
/*49*/ static final String NECKSPINNER     = "NECKSPINNER";
/*50*/ static final String WRISTSPINNER    = "WRISTSPINNER";
/*51*/ static final String HIPSPINNER      = "HIPSPINNER";
/*52*/ static final String STKGSPINPOS      = "STKGSPINPOS";
/*53*/ static final String LBSGMSSPINPOS    = "LBSGMSSPINPOS";
/*54*/ static final String HEIGHTFTCMSPINPOS= "HEIGHTFTCMSPINPOS";
/*55*/ static final String HEIGHTINSPINPOS  = "HEIGHTINSPINPOS";
/*56*/ static final String WAISTSPINPOS     = "WAISTSPINPOS";
/*57*/ static final String NECKSPINPOS      = "NECKSPINPOS";
/*58*/ static final String WRISTSPINPOS     = "WRISTSPINPOS";
/*59*/ static final String HIPSPINPOS       = "HIPSPINPOS";
    
    private static final String[] keys = {NAME, AGE, GENDER, GENDERFLG, FORMAT, FORMATFLG,
                                          WEIGHTKG, HEIGHTCM, WEIGHTST, WEIGHTLB, HEIGHTFT, HEIGHTIN,
                                          WAISTCM, WAISTIN, WRISTCM, WRISTIN, NECKCM, NECKIN,
                                          HIPCM, HIPIN, STATUS, USAWEIGHTLB, USAHEIGHTIN,
                                          BMRAMT, METLBW, DAILY, ACTIVITY, ACTLEVEL, ACTDESC, 
                                          BMIAMT, IDEALBMI, BMISTAT, BODYFAT, BFPSTATUS, DBDATE,
                                          ROWID, SPINITEM, DATABUNDLE, BUNDLEFOUR, NEWUSER, SAVEDUSER, GRAMMES,
                                          DOUBLEWEIGHT, WEIGHTGMS, KGSTSPINNER, LBGMSPINNER,
                                          HEIGHTFTCMSPINNER, HEIGHTINSPINNER, WAISTSPINNER, NECKSPINNER,
                                          WRISTSPINNER, HIPSPINNER, STKGSPINPOS, LBSGMSSPINPOS,
                                          HEIGHTFTCMSPINPOS, HEIGHTINSPINPOS, WAISTSPINPOS,
                                          NECKSPINPOS, WRISTSPINPOS, HIPSPINPOS};
        
    /**
     * Static, so it is shared by every instance of the screen. onPause clears it, and onInit
     * clears it when no guide speech is pending.
     */
    protected static boolean speechRunning = false;
    /**
     * Set in onCreate from the resources and read there for orientation and screen size class
     * before any layout is chosen.
     */
    public static Configuration configuration = null;
    /**
     * Filled from the default display in onCreate. Every adapter builder and initViews compare its
     * densityDpi, so it must be filled before any of them runs. Being static, it is overwritten by
     * the next instance that is created.
     */
    public static DisplayMetrics displayMetrics = null;

    /**
     * Holds whichever weight list setWeightAdapter built last (kilograms, stone or total pounds)
     * and is always the adapter bound to weightStSpinner.
     */
    protected ArrayAdapter weightKgAdapter;
    /**
     * Pounds list for unit 1. Together with the tenths-of-a-kilogram list for unit 0, it takes
     * turns on weightLbsSpinner; setUnits binds one or the other.
     */
    protected ArrayAdapter weightLbsAdapter;
    protected ArrayAdapter weightGramsAdapter;
    /**
     * Holds the centimetre, whole-feet or total-inch list chosen by setHeightAdapter for
     * heightFtSpinner. heightInchesAdapter, built once in initViews, serves heightInSpinner and is
     * never replaced by a unit switch.
     */
    protected ArrayAdapter heightCmAdapter;
    protected ArrayAdapter heightInchesAdapter;
    protected ArrayAdapter waistAdapter;
    protected ArrayAdapter wristAdapter;
    protected ArrayAdapter neckAdapter;
    protected ArrayAdapter hipAdapter;
    /**
     * Started in onCreate and stopped in onDestroy. onResume records a page view, and saveRecord
     * sends one event for each record it stores.
     */
    GoogleAnalyticsTracker analyticsTracker;
    Spinner waistSpinner;
    Spinner wristSpinner;
    Spinner neckSpinner;
    Spinner hipSpinner;
    private ImageButton resetButton;
    ImageButton calculateButton;
    ImageButton impUsButton;
    ImageButton impUkButton;
    ImageButton metricButton;
    Spinner activitySpinner;
    Spinner nameSpinner;
    Spinner weightStSpinner;
    Spinner weightLbsSpinner;
    Spinner heightFtSpinner;
    Spinner heightInSpinner;
    /**
     * True only while initViews sets up the loaded person. It makes setUnits rebuild every adapter
     * even when unitMode already equals the requested unit, so the first setup never skips a list.
     */
    boolean initializing;
    
  private String formattedDate = null;
  private String yearText = null;
  private String monthText = null;
  private String dayText = null;
  /**
   * Shared by the loading queries in initViews. Each query replaces the reference, so the previous
   * cursor has to be closed before the field is reassigned, as the steps there do.
   */
  protected Cursor cursor;
  /**
   * Loaded from resources in initViews and queued in declaration order by speakMeasurementGuide.
   * They stay null until initViews has run.
   */
  String speechIntro = null;
  String measureInfoSpeech = null;
  String measureInfoSpeech1 = null;
  String measureInfoSpeech2 = null;
  String weightHeightSpeech = null;
  String waistSpeech = null;
  String wristSpeech = null;
  String neckSpeech = null;
  String hipSpeech = null;
  String activitySpeech = null;
  
  /**
   * Current month and day taken from calendar, used only to build the zero-padded entry date shown
   * in dateField.
   */
  private int birthMonth = 0;
  private int birthDay = 0;
  /**
   * Unit type last applied by setUnits, starting at 0. setUnits compares the requested unit with
   * it to decide which adapters to rebuild, then stores the new unit before positioning the
   * spinners.
   */
  private int unitMode = 0;
  
  /**
   * Snapshot taken near the end of initViews of the loaded values in the current format only.
   * Fields belonging to the other formats keep 0.
   */
  int savedKgWeight = 0;
  int savedHeightCm = 0;
  int savedWaistCm = 0;
  int savedNeckCm = 0;
  int savedHipCm = 0;
  int savedStone = 0;
  int savedPounds = 0;
  int savedGrams = 0;
  /**
   * Records the bundle flag when initViews takes the dataBundleFlag 2 path.
   */
  private int lastDataBundle = 0;
  int savedFeet = 0;
  int savedHeightIns = 0;
  int savedWaistIns = 0;
  int savedNeckIns = 0;
  int savedHipIns = 0;
  int savedUsaWeight = 0;
  int savedUsaHeight = 0;
  double pendingRatio = 0;
  int pendingHeightCm = 0;
  int pendingWaistCm = 0;
  int pendingNeckCm = 0;
  int pendingHipCm = 0;
  int pendingStone = 0;
  int pendingPounds = 0;
  int pendingWeightGrams = 0;
  int pendingFeet = 0;
  int pendingHeightIns = 0;
  int pendingWaistIns = 0;
  int pendingNeckIns = 0;
  int pendingHipIns = 0;
  int pendingUsaWeight = 0;
  int pendingUsaHeightIns = 0;
  /**
   * Spinner positions carried through both bundles. None of the methods here applies them to a
   * spinner; they are only stored and restored.
   */
  int stkgSpinPos = 0;
  int heightFtCmsSpinPos = 0;
  int heightInsSpinPos = 0;
  int waistSpinPos = 0;
  int neckSpinPos = 0;
  int hipSpinPos = 0;
  int lbsGmsSpinPos = 0;
  int wristSpinPos = 0;
  /**
   * Column indices shared by every database reader. Each query looks up the ones it needs before
   * reading, so a reader cannot rely on values another query left behind; readFormat, for
   * instance, overwrites formatColumn in the middle of loadRecords.
   */
  private int idColumn = 0;
  private int nameColumn = 0;
  private int ageColumn = 0;
  private int genderColumn = 0;
  private int formatColumn = 0;
  private int heightColumn = 0;
  private int heightInsColumn = 0;
  private int weightColumn = 0;
  private int weightLbsColumn = 0;
  private int waistColumn = 0;
  private int wristColumn = 0;
  private int neckColumn = 0;
  private int hipsColumn = 0;
  private int activityColumn = 0;
  private int bmrColumn = 0;
  private int bmiColumn = 0;
  private int bodyFatColumn = 0;
  private int caloriesColumn = 0;
  private int bmiStatusColumn = 0;
  private int dateColumn = 0;
  private EditText dateField = null;
  ImageButton speechOffButton = null;
  ImageButton speechOnButton = null;
  private ImageButton nextFlipButton = null;
  private ImageButton prevFlipButton = null;
  private ImageButton mainBackButton = null;
  private TextView lbsGmsLabel = null;
  private TextView heightInLabel = null;
  private TextView weightLabel = null;
  private TextView heightFtLabel = null;
  private TextView waistLabel = null;
  private TextView wristLabel = null;
  private TextView neckLabel = null;
  private TextView hipLabel = null;
  private TextView guideText = null;
  private TextView enteredHipsLabel = null;
  /**
   * Current person. When it is still null after loading, initViews skips building records, names
   * and units altogether.
   */
  String name = null;
  private String genderText = null;
  /**
   * A value of 0 hides the hip spinner and its two labels, and 1 shows them. It is stored in a
   * record through setCount and read back through getCountBase.
   */
  int genderFlag = 0;
  private String formatText = null;
  private String bmrText = null;
  private String caloriesText = null; 
  /**
   * Holds 0, 1 or 2. It selects which field set holds the measurements, which table saveRecord,
   * loadRecords and detailsToSql use, and the unit set that setUnits shows.
   */
  int format = 0;
  /**
   * Metric weight is kept in parts: whole kilograms here, exact kilograms in weightDouble, the
   * tenths digit in weightGrams (which doubles as the grams spinner position), and the thousandths
   * in weightRemainder, which detailsToSql adds to weightKg * 1000. For 72.5 kg these are 72,
   * 72.5, 5 and 500.
   */
  int weightKg = 0;
  double weightDouble = 0.00;
  int weightGrams = 0;
  private int weightRemainder = 0;
  int heightCm = 0;
  int wristCm = 0;
  int waistCm = 0;
  int neckCm = 0;
  int hipCm = 0;
  private int age = 0;
  int activity = 0;
  int weightStone = 0;
  int weightPounds = 0;
  int usaWeightLbs = 0;
  int heightFeet = 0;
  int heightIns = 0;
  int usaHeightIns = 0;
  int wristIns = 0;
  int waistIns = 0;
  int neckIns = 0;
  int hipIns = 0;
  private int statusCode = 0;
  private int bodyFatStatus = 0;
  private int dbDate = 0;
  /**
   * Id of the current row. loadRecords overwrites it with every row it reads, so after that loop
   * it holds the id of the last row loaded rather than necessarily the current person's.
   */
  private long rowId = 0;
  String activityDescription = "";
  /**
   * Multiplier set by switchCalc. It stays at its previous value when the activity index falls
   * outside 0 to 4.
   */
  Double activityLevel = 0.0000;
  private String bmiText = null;
  private int bmiStatus = 0;
  private String idealBmiText = null; 
  private String bodyFatText = null;
  /**
   * Position of the current person in the name spinner and the index of their slot in records. The
   * fill methods store the slot index as the record's extra, and the load methods restore
   * spinItemPos from it.
   */
  int spinItemPos = 0;
  /**
   * Selects the loading path in initViews. A value of 0 is turned into 1; 1 and 4 share one path
   * and 2 has its own; any other value loads no records and sets no units.
   */
  int dataBundleFlag = 0;
  private boolean hasRecords = false;
  boolean bundleChanged = false;
  boolean editingRecord = false;
  /**
   * When true, setUnits leaves the unit buttons hidden, refreshConversions converts regardless of
   * lastFormat, and onPause writes the state into savedState.
   */
  boolean newUser = false;
  /**
   * ttsReady turns true once onInit reports status 0. speakMeasurementGuide copies it into
   * speakPending, and onInit clears speechRunning only when nothing is pending.
   */
  boolean ttsReady = false;
  boolean speakPending = false;
  private boolean savedUser = false;
  private boolean voiceActive = false;
  /**
   * Chooses the button rotateSpeechButton animates: true turns the off button, false the on
   * button.
   */
  boolean speechOn = true;
  /**
   * Read by rotateUnitButton, which animates the button of the first true flag in the order US,
   * UK, metric.
   */
  boolean usActive = false;
  boolean ukActive = false;
  boolean metricActive = true;
  /**
   * Cleared by onActivitySelected after the first activity selection.
   */
  boolean firstLaunch = true;
  boolean suppressActivityFocus = false;
  boolean saveOnCalculate = false;
  /**
   * Each flag is set by its spinner callback further down and carried through both bundles.
   */
  boolean kgStSpinnerChanged = false;
  boolean lbGmsSpinnerChanged = false;
  boolean heightFtSpinnerChanged = false;
  boolean heightInSpinnerChanged = false;
  boolean waistSpinnerChanged = false;
  boolean neckSpinnerChanged = false;
  boolean wristSpinnerChanged = false;
  boolean hipSpinnerChanged = false;
  /**
   * Set by onCreate from orientation, screen size class and pixel width. The adapter builders and
   * initViews read them to pick item layouts and text sizes.
   */
  protected boolean smallPortrait = false;
  protected boolean largeLayout = false;
  protected boolean xlargeLayout = false;
  protected boolean smallLandscape = false;
  protected boolean largeLandscape = false;
  protected boolean xlargeLandscape = false;
  private int screenHeight = 0;
  private int screenWidth = 0;
  /**
   * Compared with format by refreshConversions and cycleFormat. No method here assigns it after
   * its initial 0.
   */
  int lastFormat = 0;
  protected Calendar calendar = null;  
  protected Cursor cursorAlt = null;
  /**
   * Two separate DAO instances: nameDb serves readFormat and loadRecords, and mainDb serves every
   * other query. Each method opens its DAO, queries and closes it again. readFormat finishes its
   * own open and close before loadRecords reopens nameDb, so the pairs never nest.
   */
  protected BodyHealthDao mainDb;
  protected BodyHealthDao nameDb = null;
  /**
   * Intent extras assigned in onCreate. Null sends initViews to the database, non-null restores
   * from it through the keys array, and saveToBundle writes back into it.
   */
  protected Bundle savedState = null;
  protected ArrayAdapter nameAdapter = null;
  /**
   * Backing list of nameAdapter. loadNames and the single-person paths of initViews append names
   * to it without clearing it first, so each call adds to what is already there.
   */
  protected ArrayList nameList = null; 
  /**
   * Stateful helper: each setter or convert call has to come before the getters that read its
   * results, as pushConversions and refreshConversions show.
   */
  protected FitnessCalculator converter = null;
  protected ArrayAdapter activityAdapter = null;
  protected Resources resources = null;
  /**
   * One SelfHealthData per name spinner position, sized by initViews from the person count.
   */
  protected SelfHealthData[] records = null;
  protected WindowManager windowManager = null;
  protected Display display = null;
  TextToSpeech tts = null;
  protected ViewFlipper flipper = null;
  protected Handler handler = null;
  
  /**
   * Listener objects created once with this screen and attached in initViews, loadNames and
   * applySpinnerPositions. Listeners attached later replace earlier ones on the same spinner.
   */
  private View.OnClickListener buttonClickListener = new MeasurementClickListener(this);
  private AdapterView.OnItemSelectedListener activitySelectListener = new ActivitySpinnerListener(this);
  private AdapterView.OnItemSelectedListener nameSelectListener = new CategorySpinnerListener(this);
  private AdapterView.OnItemSelectedListener weightStSelectListener = new WeightUnitListener(this);
  private AdapterView.OnItemSelectedListener weightLbsSelectListener = new WeightGrammesListener(this);
  private AdapterView.OnItemSelectedListener heightFtSelectListener = new HeightUnitListener(this);
  private AdapterView.OnItemSelectedListener heightInSelectListener = new MeasurementSpinnerListener(this);
  private AdapterView.OnItemSelectedListener waistSelectListener = new WaistSpinnerListener(this);
  private AdapterView.OnItemSelectedListener wristSelectListener = new WristSpinnerListener(this);
  private AdapterView.OnItemSelectedListener neckSelectListener = new NeckSpinnerListener(this);
  private AdapterView.OnItemSelectedListener hipSelectListener = new HipSpinnerListener(this);
  

  /**
   * Returns the format stored for the named person, or 0 when the query yields no cursor or no
   * row. The first row's "format" column decides. The cursor is deactivated and closed, and nameDb
   * closed, even when the lookup throws, and formatColumn is left pointing at this query's column.
   */
  private int readFormat(String name)
  {
    int fmt = 0;
    Cursor cursorX = null;
    try {
      nameDb.open();
      cursorX = nameDb.findFormatByName(name);
      if (cursorX != null) {
        formatColumn = cursorX.getColumnIndexOrThrow("format");
        if (cursorX.moveToFirst()) {
          // Only the first row is read, so when several rows exist for the name, the query's order
          // decides which format wins.
          fmt = cursorX.getInt(formatColumn);
          
        }
       
      }
    }
    finally {
     if (cursorX != null) {
       cursorX.deactivate();
       cursorX.close();
     }
     nameDb.close();
    }
    return fmt;
  }
  
  // Applies the styles to the text between the first two marks and removes the marks
  private static CharSequence applyMarkedSpans(CharSequence seq, String mark, CharacterStyle[] styles)
  {
     // The input is returned unchanged unless a complete pair of marks is found and styled.
     CharSequence spannableText = seq;
     int beginLength = mark.length();
     // endIndex is the index just after the opening mark. With "Tap %%here%% now" and mark "%%",
     // indexOf gives 4, so endIndex is 6, and stopIndex, searched from 6, is 10. When the mark is
     // absent, indexOf returns -1 and endIndex becomes the mark length minus 1, which is not
     // negative; so the stopIndex test is what leaves such text alone.
     int endIndex = spannableText.toString().indexOf(mark) + beginLength;
     int stopIndex = spannableText.toString().indexOf(mark, endIndex);
     
     // Only a pair of marks gets styled. A single mark leaves stopIndex at -1, and the text is
     // returned as it came.
     if ((endIndex >= 0) && (stopIndex >= 0))
     {
        try
        {
           SpannableStringBuilder spannable = new SpannableStringBuilder(spannableText);
           int i=0; 
           // Every style spans the text between the marks, positions 6 to 10 in the example, which
           // is "here".
           for (int len = styles.length; i < len; i++) 
              spannable.setSpan(styles[i], endIndex, stopIndex, 0);
           // The closing mark is deleted first so the opening mark's indices, which lie before it,
           // stay valid. Deleting the opening mark then shifts the span and the remaining text
           // left by the mark length, giving "Tap here now" with "here" styled.
           spannable.delete(stopIndex, stopIndex + beginLength);
           spannable.delete(endIndex - beginLength, endIndex);
           spannableText = spannable;
        }
        catch (NullPointerException npE)
        {
        }
     }
     // Returns the original sequence when the marks do not form a pair or the builder steps throw
     // a NullPointerException; otherwise it returns the styled builder.
     return spannableText;
  }
  
  /**
   * Copies the current field set of format fmt into records[index] and sends one analytics event
   * with value 10. fmt 0 stores kilograms, the tenths digit and centimetres; fmt 1 stores stone,
   * pounds, feet and inches; fmt 2 stores total pounds and inches. Any other fmt stores nothing
   * and sends no event. The slot has to exist already.
   */
  private void saveRecord(int fmt, int index)
  {
    // The identity fields (rowId, name, age, genderFlag, format and activity) are stored by all
    // three fill methods, so any record can be loaded back into those fields whatever its format.
    switch (fmt)
    {
      case 0: 
        fillUkRecord(rowId, name, age, genderFlag, format, activity, weightKg, weightGrams, heightCm, waistCm,
          wristCm,neckCm, hipCm, index);
        this.analyticsTracker.trackEvent("saves", "Metric Measurement", "saved", 10);
        break;
      case 1: 
        fillUsRecord(rowId, name, age, genderFlag, format, activity, weightStone, weightPounds, heightFeet,
          heightIns, waistIns, wristIns, neckIns, hipIns, index);
        this.analyticsTracker.trackEvent("saves", "UK Measurement", "saved", 10);
        break;
      case 2: 
        fillMetricRecord(rowId, name, age, genderFlag, format, activity, usaWeightLbs, usaHeightIns, waistIns, wristIns,
          neckIns, hipIns, index);
        this.analyticsTracker.trackEvent("saves", "US Measurement", "saved", 10);
        break;
      default:
        break;
    }
  }
  
  /**
   * Stores a format-2 record: total pounds, height in inches and the four girths in inches, plus
   * the shared identity fields. The record's extra gets ri itself, which loadUsRecord later
   * restores as spinItemPos.
   */
  private void fillMetricRecord(long rowid, String nme, int ag, int sx, int fm, int activ, int mets, int mhi, int wi, int wii, int ni, int hi, int ri)
  {
    records[ri].setTimestamp(rowid);
    records[ri].setLabel(nme);
    records[ri].setAge(ag);
    records[ri].setCount(sx);
    records[ri].setFormat(fm);
    records[ri].setActivity(activ);
    records[ri].setUsaWeightLbs(mets);
    records[ri].setUsaHeightIns(mhi);
    records[ri].setWaistIns(wi);
    records[ri].setWristIns(wii);
    records[ri].setNeckIns(ni);
    records[ri].setHipIns(hi);
    records[ri].setExtra(ri);
  }
  
  /**
   * Stores a format-0 record: whole kilograms, the tenths digit, height in centimetres and the
   * girths in centimetres. After height the positional order is waist, wrist, neck, hip, which is
   * how saveRecord and loadRecords pass them. The extra gets ri for loadRecord.
   */
  private void fillUkRecord(long rowid, String nme, int ag, int sx, int fm, int activ, int mkg, int mgms, int mcm, int wistcm, int wstcm, int nckcm, int hipcm, int ri)
  {
    records[ri].setTimestamp(rowid);
    records[ri].setLabel(nme);
    records[ri].setAge(ag);
    records[ri].setCount(sx);
    records[ri].setFormat(fm);
    records[ri].setActivity(activ);
    records[ri].setWeightKg(mkg);
    records[ri].setWeightGrams(mgms);
    records[ri].setHeightCm(mcm);
    records[ri].setWaistCm(wistcm);
    records[ri].setWristCm(wstcm);
    records[ri].setNeckCm(nckcm);
    records[ri].setHipCm(hipcm);
    records[ri].setExtra(ri);
  }
  
  /**
   * Stores a format-1 record: stone, pounds, feet, inches and the girths in inches. loadRecords
   * passes the UK table's weight, weight_lbs, height and height_ins columns into these four slots,
   * in that order.
   */
  private void fillUsRecord(long rowid, String nme, int ag, int sx, int fm, int activ, int sts, int slbs, int sft, int sins, int wist, int wrist, int ncks, int hip, int ri)
  {
    records[ri].setTimestamp(rowid);
    records[ri].setLabel(nme);
    records[ri].setAge(ag);
    records[ri].setCount(sx);
    records[ri].setFormat(fm);
    records[ri].setActivity(activ);
    records[ri].setStone(sts);
    records[ri].setPounds(slbs);
    records[ri].setFeet(sft);
    records[ri].setHeightIns(sins);
    records[ri].setWaistIns(wist);
    records[ri].setWristIns(wrist);
    records[ri].setNeckIns(ncks);
    records[ri].setHipIns(hip);
    records[ri].setExtra(ri);
  }
  
  // Flips the speech on/off button around its centre
  static void rotateSpeechButton(Measurement measurement, float degrees)
  {
    try
    {
      // Nothing happens until initViews has found the off button; before that the check simply
      // skips the animation.
      if (measurement.speechOffButton != null)
      {
        // The pivot comes from the off button's size and is used for whichever button turns.
        // Fill-after keeps the button at the end angle once the 250 ms accelerating rotation
        // finishes.
        float centerX = measurement.speechOffButton.getWidth() / 2.0F;
        float centerY = measurement.speechOffButton.getHeight() / 2.0F;
        Rotate3DAnimation rotation = new Rotate3DAnimation(0.0F, degrees, centerX, centerY);
        rotation.setDuration(250L);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // The listener receives the current value of speechOn as a plain boolean, together with
        // both buttons, so later changes to the field do not reach this listener.
        rotation.setAnimationListener(new TwoImageAnimationListener(measurement.speechOn, measurement.speechOffButton,
          measurement.speechOnButton));
        // With speech on, the off button turns; otherwise the on button does.
        if (measurement.speechOn) {
          measurement.speechOffButton.startAnimation(rotation);
        } else {
          measurement.speechOnButton.startAnimation(rotation);
        }
      }
    }
    catch (NullPointerException npE) {}
  }
  
  // Flips the active unit button (US, UK or metric) around its centre
  static void rotateUnitButton(Measurement measurement)
  {
    try
    {
      // Nothing happens until initViews has found the US button, whose size provides the pivot for
      // all three buttons.
      if (measurement.impUsButton != null)
      {
        float centerX = measurement.impUsButton.getWidth() / 2.0F;
        float centerY = measurement.impUsButton.getHeight() / 2.0F;
        // Always a quarter turn, 0 to 90 degrees, lasting 250 ms with acceleration, and held at
        // its end angle by fill-after.
        Rotate3DAnimation rotation = new Rotate3DAnimation(0.0F, 90.0F, centerX, centerY);
        rotation.setDuration(250L);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // The three flags are passed as values, so later changes to usActive, ukActive or
        // metricActive do not reach this listener.
        rotation.setAnimationListener(new ThreeImageAnimationListener(measurement.impUsButton, measurement.impUkButton,
          measurement.metricButton, measurement.usActive, measurement.ukActive, measurement.metricActive));
        // Only the first true flag in the order US, UK, metric starts an animation. With all three
        // false, nothing moves.
        if (measurement.usActive) {
          measurement.impUsButton.startAnimation(rotation);
        } else if (measurement.ukActive) {
          measurement.impUkButton.startAnimation(rotation);
        } else if (measurement.metricActive) {
          measurement.metricButton.startAnimation(rotation);
        }
      }
    }
    catch (NullPointerException npE) {}
  }
  
  /**
   * Reads the whole measuring guide aloud. The intro with the person's name goes first with
   * QUEUE_FLUSH, which drops anything already queued, and nine more strings are appended in order
   * with QUEUE_ADD. If tts is null, the first speak throws a NullPointerException, which is
   * swallowed and leaves speakPending unchanged.
   */
  static void speakMeasurementGuide(Measurement measurement)
  {
    try
    {
      // The name follows the intro after a single space.
      String intro = measurement.speechIntro + " " + measurement.name;
      measurement.tts.speak(intro, TextToSpeech.QUEUE_FLUSH, null);
      measurement.tts.speak(measurement.measureInfoSpeech, TextToSpeech.QUEUE_ADD, null);
      measurement.tts.speak(measurement.measureInfoSpeech1, TextToSpeech.QUEUE_ADD, null);
      measurement.tts.speak(measurement.measureInfoSpeech2, TextToSpeech.QUEUE_ADD, null);
      measurement.tts.speak(measurement.weightHeightSpeech, TextToSpeech.QUEUE_ADD, null);
      measurement.tts.speak(measurement.waistSpeech, TextToSpeech.QUEUE_ADD, null);
      measurement.tts.speak(measurement.wristSpeech, TextToSpeech.QUEUE_ADD, null);
      measurement.tts.speak(measurement.neckSpeech, TextToSpeech.QUEUE_ADD, null);
      measurement.tts.speak(measurement.hipSpeech, TextToSpeech.QUEUE_ADD, null);
      measurement.tts.speak(measurement.activitySpeech, TextToSpeech.QUEUE_ADD, null);
      // speakPending mirrors ttsReady at the moment the queue was filled.
      measurement.speakPending = measurement.ttsReady;
    }
    catch (NullPointerException npE) {}
  }
  
  /**
   * Fills records[i] for spinner positions from 0 up to count - 1, with one database
   * lookup per name. Requires the name spinner to hold at least count entries and records to have
   * count slots. Slots that already have a label are left alone.
   */
  private void loadRecords(int count)
  {
    // Runs once per spinner position. readFormat opens and closes nameDb itself before any case
    // below reopens it.
    for (int i = 0; i < count; i++)
    {
      // The spinner has to hold the names already, so loadNames runs before this method in
      // initViews.
      String inname = this.nameSpinner.getItemAtPosition(i).toString();
      // A name without a stored format reads as 0 and is looked up in the format-0 table.
      int format = readFormat(inname);
      Cursor cursor = null;
      // Slots that already carry a label are skipped, such as the one saveRecord filled for the
      // current person in initViews. That keeps the in-memory values instead of replacing them
      // with stored ones.
      if (this.records[i].getLabel() == null) {
        switch (format)
        {
        case 0: 
          try
          {
            this.nameDb.open();
            // Latest row for this person in the format-0 table.
            cursor = this.nameDb.findLatestEuRow(inname);
            if (cursor != null)
            {
              // Column indices are looked up again for every person and stored in the shared
              // fields, replacing whatever an earlier query left.
              this.idColumn = cursor.getColumnIndex("_id");
              this.nameColumn = cursor.getColumnIndex("name");
              this.ageColumn = cursor.getColumnIndex("age");
              this.genderColumn = cursor.getColumnIndex("gender");
              this.formatColumn = cursor.getColumnIndex("format");
              this.heightColumn = cursor.getColumnIndex("height");
              this.weightColumn = cursor.getColumnIndex("weight");
              this.waistColumn = cursor.getColumnIndex("waist");
              this.wristColumn = cursor.getColumnIndex("wrist");
              this.neckColumn = cursor.getColumnIndex("neck");
              this.hipsColumn = cursor.getColumnIndex("hips");
              this.activityColumn = cursor.getColumnIndex("activity");
              if (cursor.moveToFirst()) {
                if (cursor.moveToFirst())
                {
                  this.rowId = cursor.getLong(this.idColumn);
                  String nm = cursor.getString(this.nameColumn);
                  int agx = cursor.getInt(this.ageColumn);
                  int sexp = cursor.getInt(this.genderColumn);
                  int fmat = cursor.getInt(this.formatColumn);
                  int activ = cursor.getInt(this.activityColumn);
                  // The weight column holds thousandths of a kilogram as an integer. A value with
                  // fewer than three decimal digits is taken as whole kilograms and scaled by
                  // 1000. For example, 72500 gives 72 kg, digit 5 and 72.5; 85 becomes 85000,
                  // giving 85 kg and digit 0; 72530 gives digit 5, because the last two digits are
                  // dropped.
                  int kgs = cursor.getInt(this.weightColumn);
                  String weightTest = Integer.toString(kgs);
                  if (weightTest.length() < 3) {
                    kgs *= 1000;
                  }
                  // Only the hundreds digit of the remainder survives as gms; a zero remainder
                  // stays 0.
                  int gms = kgs % 1000;
                  if (gms > 0) {
                    gms /= 100;
                  }
                  int kgs1 = kgs / 1000;
                  // weightDouble is a screen field, so after the loop it holds the weight of the
                  // last format-0 row loaded.
                  this.weightDouble = (kgs / 1000.0D);
                  int cms = cursor.getInt(this.heightColumn);
                  int wscms = cursor.getInt(this.waistColumn);
                  int wcms = cursor.getInt(this.wristColumn);
                  int ncms = cursor.getInt(this.neckColumn);
                  int hcms = cursor.getInt(this.hipsColumn);
                  
                  // The row's id goes in as the timestamp and i as the extra, so the slot index
                  // and spinner position stay tied together.
                  fillUkRecord(this.rowId, nm, agx, sexp, fmat, activ, kgs1, gms, cms, wscms, wcms, ncms, hcms, i);
                }
              }
            }
          }
          catch (IllegalStateException iSE) {}
          finally
          {
            // The cursor and nameDb are released only when a cursor was returned.
            if (cursor != null)
            {
              cursor.deactivate();
              cursor.close();
              this.nameDb.close();
            }
          }
          break;
        case 1: 
          try
          {
            this.nameDb.open();
            // Latest row in the format-1 table. There, weight and weight_lbs hold stone and
            // pounds, height and height_ins hold feet and inches, and the girth columns hold
            // inches.
            cursor = this.nameDb.findLatestUkRow(inname);
            if (cursor != null)
            {
              this.idColumn = cursor.getColumnIndex("_id");
              this.nameColumn = cursor.getColumnIndex("name");
              this.ageColumn = cursor.getColumnIndex("age");
              this.genderColumn = cursor.getColumnIndex("gender");
              this.formatColumn = cursor.getColumnIndex("format");
              this.heightColumn = cursor.getColumnIndex("height");
              this.heightInsColumn = cursor.getColumnIndex("height_ins");
              this.weightColumn = cursor.getColumnIndex("weight");
              this.weightLbsColumn = cursor.getColumnIndex("weight_lbs");
              this.waistColumn = cursor.getColumnIndex("waist");
              this.wristColumn = cursor.getColumnIndex("wrist");
              this.neckColumn = cursor.getColumnIndex("neck");
              this.hipsColumn = cursor.getColumnIndex("hips");
              this.activityColumn = cursor.getColumnIndex("activity");
              if (cursor.moveToFirst())
              {
                String nm0 = null;
                int agy = 0;
                int sexy = 0;
                int fmt = 0;
                int activ0 = 0;
                int slbs = 0;
                int sngs = 0;
                int cms1 = 0;
                int incs = 0;
                int wiscms = 0;
                int wcms1 = 0;
                int ncms1 = 0;
                int hcms1 = 0;
                if (cursor.moveToFirst())
                {
                  this.rowId = cursor.getLong(this.idColumn);
                  nm0 = cursor.getString(this.nameColumn);
                  agy = cursor.getInt(this.ageColumn);
                  sexy = cursor.getInt(this.genderColumn);
                  fmt = cursor.getInt(this.formatColumn);
                  activ0 = cursor.getInt(this.activityColumn);
                  slbs = cursor.getInt(this.weightColumn);
                  sngs = cursor.getInt(this.weightLbsColumn);
                  cms1 = cursor.getInt(this.heightColumn);
                  incs = cursor.getInt(this.heightInsColumn);
                  wiscms = cursor.getInt(this.waistColumn);
                  wcms1 = cursor.getInt(this.wristColumn);
                  ncms1 = cursor.getInt(this.neckColumn);
                  hcms1 = cursor.getInt(this.hipsColumn);
                }
                // Filled as a format-1 record into slot i with the values read above.
                fillUsRecord(this.rowId, nm0, agy, sexy, fmt, activ0, slbs, sngs, cms1, incs, wiscms, wcms1, ncms1, hcms1, i);
              }
            }
          }
          catch (IllegalStateException localIllegalStateException1) {}finally
          {
            cursor.deactivate();
            cursor.close();
            this.nameDb.close();
          }
          break;
        case 2: 
          try
          {
            this.nameDb.open();
            // Latest row in the format-2 table, where weight holds total pounds and height total
            // inches.
            cursor = this.nameDb.findLatestUsRow(inname);
            if (cursor != null)
            {
              this.idColumn = cursor.getColumnIndex("_id");
              this.nameColumn = cursor.getColumnIndex("name");
              this.ageColumn = cursor.getColumnIndex("age");
              this.genderColumn = cursor.getColumnIndex("gender");
              this.formatColumn = cursor.getColumnIndex("format");
              this.heightColumn = cursor.getColumnIndex("height");
              this.weightColumn = cursor.getColumnIndex("weight");
              this.waistColumn = cursor.getColumnIndex("waist");
              this.wristColumn = cursor.getColumnIndex("wrist");
              this.neckColumn = cursor.getColumnIndex("neck");
              this.hipsColumn = cursor.getColumnIndex("hips");
              this.activityColumn = cursor.getColumnIndex("activity");
              if (cursor.moveToFirst())
              {
                String nmu = null;
                int agu = 0;
                int sexu = 0;
                int fmtu = 0;
                int activru = 0;
                int lbsu = 0;
                int cmsu = 0;
                int wiscmsu = 0;
                int wcmsu = 0;
                int ncmsu = 0;
                int hcmsu = 0;
                if (cursor.moveToFirst())
                {
                  this.rowId = cursor.getLong(this.idColumn);
                  nmu = cursor.getString(this.nameColumn);
                  agu = cursor.getInt(this.ageColumn);
                  sexu = cursor.getInt(this.genderColumn);
                  fmtu = cursor.getInt(this.formatColumn);
                  activru = cursor.getInt(this.activityColumn);
                  lbsu = cursor.getInt(this.weightColumn);
                  cmsu = cursor.getInt(this.heightColumn);
                  wiscmsu = cursor.getInt(this.waistColumn);
                  wcmsu = cursor.getInt(this.wristColumn);
                  ncmsu = cursor.getInt(this.neckColumn);
                  hcmsu = cursor.getInt(this.hipsColumn);
                }
                // Stored through fillMetricRecord, whose weight and height slots take total pounds
                // and total inches.
                fillMetricRecord(this.rowId, nmu, agu, sexu, fmtu, activru, lbsu, cmsu, wiscmsu, wcmsu, ncmsu, hcmsu, i);
              }
            }
          }
          catch (IllegalStateException iSE2)
          {
            
          } finally
          {
            cursor.deactivate();
            cursor.close();
            this.nameDb.close();
          }
          break;
        default:
          break;
        }
      }
    }
  }
  
  /**
   * Moves every measurement spinner to the position of the current value for unitType, then
   * attaches that spinner's listener. For most spinners the position is the value minus the first
   * listed value plus 1, and a value of 0 or less leaves the selection as it is. The tenths digit,
   * remaining pounds and remaining inches are used directly as positions.
   */
  private void applySpinnerPositions(int unitType)
  {
    switch (unitType)
    {
    case 0: 
      if (this.weightKg > 0)
      {
        // The first listed kilogram value is 45, so 70 kg gives 70 - 45 + 1 = 26.
        int sngs = this.weightKg - 45 + 1;
        this.weightStSpinner.setSelection(sngs);
      }
      // The tenths digit 0 to 9 is the position itself, so digit 5 selects position 5. It is
      // applied even when it is 0.
      this.weightLbsSpinner.setSelection(this.weightGrams);
      break;
    case 1: 
      if (this.weightStone > 0)
      {
        // Stone starts at 7, so 11 stone gives position 5.
        int slbs = this.weightStone - 7 + 1;
        this.weightStSpinner.setSelection(slbs);
      }
      // Remaining pounds index the pounds list directly.
      this.weightLbsSpinner.setSelection(this.weightPounds);
      break;
    case 2: 
      if (this.usaWeightLbs > 0)
      {
        // Total pounds start at 100, so 160 lb gives position 61. Unit 2 sets no position on
        // weightLbsSpinner.
        int lbs0 = this.usaWeightLbs - 100 + 1;
        this.weightStSpinner.setSelection(lbs0);
      }
      break;
	default:
		break;
    }
    // Listeners are attached after the selections above, on every call, replacing any listener set
    // earlier on the same spinner.
    this.weightStSpinner.setOnItemSelectedListener(this.weightStSelectListener);
    this.weightLbsSpinner.setOnItemSelectedListener(this.weightLbsSelectListener);
    switch (unitType)
    {
    case 0: 
      if (this.heightCm > 0)
      {
        // Height in centimetres starts at 140, so 175 cm gives 36.
        int hcm = this.heightCm - 140 + 1;
        this.heightFtSpinner.setSelection(hcm);
      }
      this.heightFtLabel.setText(this.resources.getString(R.string.metricLength));
      break;
    case 1: 
      if (this.heightFeet > 0)
      {
        // Feet start at 4, so 5 ft gives 2. The remaining inches go straight to heightInSpinner as
        // the position.
        int hft = this.heightFeet - 4 + 1;
        this.heightFtSpinner.setSelection(hft);
      }
      this.heightInSpinner.setSelection(this.heightIns);
      this.heightFtLabel.setText(this.resources.getString(R.string.metImpFt));
      break;
    case 2: 
      if (this.usaHeightIns > 0)
      {
        // Height in total inches starts at 55, so 70 in gives 16. The height label is set by
        // setUnits for this unit.
        int hins = this.usaHeightIns - 55 + 1;
        this.heightFtSpinner.setSelection(hins);
      }
      break;
    default:
		break;
    }
    this.heightFtSpinner.setOnItemSelectedListener(this.heightFtSelectListener);
    this.heightInSpinner.setOnItemSelectedListener(this.heightInSelectListener);
    switch (unitType)
    {
    case 0: 
      if (this.waistCm > 0)
      {
        // Waist centimetres start at 60, so 80 cm gives 21.
        int winch = this.waistCm - 60 + 1;
        this.waistSpinner.setSelection(winch);
      }
      this.waistLabel.setText(this.resources.getString(R.string.metricLength));
      break;
    case 1: 
    case 2: 
      if (this.waistIns > 0)
      {
        // Units 1 and 2 share one waist-inch list starting at 24, so 32 in gives 9.
        int winch = this.waistIns - 24 + 1;
        this.waistSpinner.setSelection(winch);
      }
      this.waistLabel.setText(this.resources.getString(R.string.metImpIns));
    default:
		break;
    }
    this.waistSpinner.setOnItemSelectedListener(this.waistSelectListener);
    switch (unitType)
    {
    case 0: 
      if (this.neckCm > 0)
      {
        // Neck centimetres start at 30, so 38 cm gives 9.
        int nccm = this.neckCm - 30 + 1;
        this.neckSpinner.setSelection(nccm);
      }
      this.neckLabel.setText(this.resources.getString(R.string.metricLength));
      break;
    case 1: 
    case 2: 
      if (this.neckIns > 0)
      {
        // Neck inches start at 12, so 15 in gives 4.
        int ncins = this.neckIns - 12 + 1;
        this.neckSpinner.setSelection(ncins);
      }
      this.neckLabel.setText(this.resources.getString(R.string.metImpIns));
    default:
		break;
    }
    this.neckSpinner.setOnItemSelectedListener(this.neckSelectListener);
    switch (unitType)
    {
    case 0: 
      if (this.wristCm > 0)
      {
        // Wrist centimetres start at 10, so 17 cm gives 8.
        int wst = this.wristCm - 10 + 1;
        this.wristSpinner.setSelection(wst);
      }
      this.wristLabel.setText(this.resources.getString(R.string.metricLength));
      break;
    case 1: 
    case 2: 
      if (this.wristIns > 0)
      {
        // Wrist inches start at 5, so 7 in gives 3.
        int wst = this.wristIns - 5 + 1;
        this.wristSpinner.setSelection(wst);
      }
      this.wristLabel.setText(this.resources.getString(R.string.metImpIns));
    default:
		break;
    }
    this.wristSpinner.setOnItemSelectedListener(this.wristSelectListener);
    switch (unitType)
    {
    case 0: 
      // Hip widgets depend on genderFlag. Flag 0 gives the spinner and both labels visibility 8.
      // Flag 1 makes them visible, enables the spinner and positions it. Any other flag leaves
      // them as they were.
      switch (this.genderFlag)
      {
      case 0: 
        this.hipSpinner.setVisibility(8);
        this.enteredHipsLabel.setVisibility(8);
        this.hipLabel.setVisibility(8);
        break;
      case 1: 
        this.hipSpinner.setVisibility(0);
        this.enteredHipsLabel.setVisibility(0);
        this.hipLabel.setVisibility(0);
        this.hipSpinner.setEnabled(true);
        if (this.hipCm > 0)
        {
          // Hip centimetres start at 75, so 95 cm gives 21.
          int hip0p = this.hipCm - 75 + 1;
          this.hipSpinner.setSelection(hip0p);
        }
        this.hipLabel.setText(this.resources.getString(R.string.metricLength));
      default:
		break;
      }
      break;
    case 1: 
    case 2: 
      switch (this.genderFlag)
      {
      case 0: 
        this.hipSpinner.setVisibility(8);
        this.enteredHipsLabel.setVisibility(8);
        this.hipLabel.setVisibility(8);
        break;
      case 1: 
        this.hipSpinner.setVisibility(0);
        this.enteredHipsLabel.setVisibility(0);
        this.hipLabel.setVisibility(0);
        this.hipSpinner.setEnabled(true);
        if (this.hipIns > 0)
        {
          // Hip inches start at 30, so 38 in gives 9.
          int hip1p = this.hipIns - 30 + 1;
          this.hipSpinner.setSelection(hip1p);
        }
        this.hipLabel.setText(this.resources.getString(R.string.metImpIns));
      default:
		break;
      }
    default:
		break;
    }
    // The hip listener is attached even when the hip widgets are hidden.
    this.hipSpinner.setOnItemSelectedListener(this.hipSelectListener);
  }
  
  /**
   * Builds the list for weightStSpinner from unit wa: 0 kilograms, 1 stone, 2 total pounds.
   * Extra-large layouts pick their item layouts by density, medium versus high or extra-high;
   * other layouts use the numeric item layout id. For the pounds list on extra-large high-density
   * screens, the numeric id is used instead of the h640 layout.
   */
  private void setWeightAdapter(int wa)
  {
    switch (wa)
    {
    case 0: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightKg, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightKg, R.layout.spinner_text_h640);
        }
      } else {
        this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightKg, 17367048);
      }
      break;
    case 1: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightStone, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightStone, R.layout.spinner_text_h640);
        }
      } else {
        this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightStone, 17367048);
      }
      break;
    case 2: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightLbs, R.layout.spinner_text);
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
          this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightLbs, 17367048);
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
          this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightLbs, R.layout.spinner_text_h640);
        }
      } else {
        this.weightKgAdapter = ArrayAdapter.createFromResource(this, R.array.weightLbs, 17367048);
      }
      break;
    }
    // The drop-down layout follows the same split: extra-large at medium density, extra-large at
    // high or extra-high density, and the numeric drop-down id for everything else.
    if ((this.xlargeLayout) || (this.xlargeLandscape)) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
        this.weightKgAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
      } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
        this.weightKgAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
      }
    } else {
      this.weightKgAdapter.setDropDownViewResource(17367049);
    }
    // Binding a new adapter replaces the spinner's list. setUnits calls applySpinnerPositions
    // after these builders to move the spinner back onto the stored value.
    this.weightStSpinner.setAdapter(this.weightKgAdapter);
    this.weightKgAdapter.notifyDataSetChanged();
  }
  
  /**
   * Slide-in from the right: x goes from 1.0 to 0.0 in relative units of type 2 while y stays at
   * 0, over 500 ms with acceleration. All four slide factories share that duration and
   * interpolator, so any in-and-out pair played together finishes together.
   */
  static Animation inFromRightAnimation()
  {
    Animation inFromRight = new TranslateAnimation(2, 1.0F, 2, 0.0F, 2, 0.0F, 2, 0.0F);
    inFromRight.setDuration(500L);
    inFromRight.setInterpolator(new AccelerateInterpolator());
    return inFromRight;
  }
  
  /**
   * Builds the list for heightFtSpinner: unit 0 centimetres, 1 whole feet, 2 total inches, with
   * the same layout choice as setWeightAdapter. For unit 1, heightInSpinner supplies the remaining
   * inches through the adapter built once in initViews.
   */
  private void setHeightAdapter(int ha)
  {
    switch (ha)
    {
    case 0: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.heightCmAdapter = ArrayAdapter.createFromResource(this, R.array.heightCm, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.heightCmAdapter = ArrayAdapter.createFromResource(this, R.array.heightCm, R.layout.spinner_text_h640);
        }
      } else {
        this.heightCmAdapter = ArrayAdapter.createFromResource(this, R.array.heightCm, 17367048);
      }
      break;
    case 1: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.heightCmAdapter = ArrayAdapter.createFromResource(this, R.array.heightFeet, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.heightCmAdapter = ArrayAdapter.createFromResource(this, R.array.heightFeet, R.layout.spinner_text_h640);
        }
      } else {
        this.heightCmAdapter = ArrayAdapter.createFromResource(this, R.array.heightFeet, 17367048);
      }
      break;
    case 2: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.heightCmAdapter = ArrayAdapter.createFromResource(this, R.array.heightinches, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.heightCmAdapter = ArrayAdapter.createFromResource(this, R.array.heightinches, R.layout.spinner_text_h640);
        }
      } else {
        this.heightCmAdapter = ArrayAdapter.createFromResource(this, R.array.heightinches, 17367048);
      }
      break;
    }
    if ((this.xlargeLayout) || (this.xlargeLandscape)) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
        this.heightCmAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
      } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
        this.heightCmAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
      }
    } else {
      this.heightCmAdapter.setDropDownViewResource(17367049);
    }
    this.heightFtSpinner.setAdapter(this.heightCmAdapter);
    this.heightCmAdapter.notifyDataSetChanged();
  }
  
  /**
   * Slide-out to the left: x goes from 0.0 to -1.0, ending where inFromLeftAnimation starts.
   */
  static Animation outToLeftAnimation()
  {
    Animation outToLeft = new TranslateAnimation(2, 0.0F, 2, -1.0F, 2, 0.0F, 2, 0.0F);
    outToLeft.setDuration(500L);
    outToLeft.setInterpolator(new AccelerateInterpolator());
    return outToLeft;
  }
  
  /**
   * Builds the waist list: centimetres for unit 0 and one shared inch list for units 1 and 2. That
   * is why setUnits skips the girth builders when moving between 1 and 2.
   */
  private void setWaistAdapter(int wa)
  {
    switch (wa)
    {
    case 0: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.waistAdapter = ArrayAdapter.createFromResource(this, R.array.waistCm, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.waistAdapter = ArrayAdapter.createFromResource(this, R.array.waistCm, R.layout.spinner_text_h640);
        }
      } else {
        this.waistAdapter = ArrayAdapter.createFromResource(this, R.array.waistCm, 17367048);
      }
      break;
    case 1: 
    case 2: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.waistAdapter = ArrayAdapter.createFromResource(this, R.array.waistInches, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.waistAdapter = ArrayAdapter.createFromResource(this, R.array.waistInches, R.layout.spinner_text_h640);
        }
      } else {
        this.waistAdapter = ArrayAdapter.createFromResource(this, R.array.waistInches, 17367048);
      }
      break;
    }
    if ((this.xlargeLayout) || (this.xlargeLandscape)) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
        this.waistAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
      } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
        this.waistAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
      }
    } else {
      this.waistAdapter.setDropDownViewResource(17367049);
    }
    this.waistSpinner.setAdapter(this.waistAdapter);
    this.waistAdapter.notifyDataSetChanged();
  }
  
  /**
   * Slide-in from the left: x goes from -1.0 to 0.0 with the shared duration and interpolator.
   */
  static Animation inFromLeftAnimation()
  {
    Animation inFromLeft = new TranslateAnimation(2, -1.0F, 2, 0.0F, 2, 0.0F, 2, 0.0F);
    inFromLeft.setDuration(500L);
    inFromLeft.setInterpolator(new AccelerateInterpolator());
    return inFromLeft;
  }
  
  /**
   * Wrist list with the same unit split as the waist: centimetres for 0, inches for 1 and 2.
   */
  private void setWristAdapter(int wa)
  {
    switch (wa)
    {
    case 0: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.wristAdapter = ArrayAdapter.createFromResource(this, R.array.wristCm, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.wristAdapter = ArrayAdapter.createFromResource(this, R.array.wristCm, R.layout.spinner_text_h640);
        }
      } else {
        this.wristAdapter = ArrayAdapter.createFromResource(this, R.array.wristCm, 17367048);
      }
      break;
    case 1: 
    case 2: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.wristAdapter = ArrayAdapter.createFromResource(this, R.array.wristInches, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.wristAdapter = ArrayAdapter.createFromResource(this, R.array.wristInches, R.layout.spinner_text_h640);
        }
      } else {
        this.wristAdapter = ArrayAdapter.createFromResource(this, R.array.wristInches, 17367048);
      }
      break;
    }
    if ((this.xlargeLayout) || (this.xlargeLandscape)) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
        this.wristAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
      } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
        this.wristAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
      }
    } else {
      this.wristAdapter.setDropDownViewResource(17367049);
    }
    this.wristSpinner.setAdapter(this.wristAdapter);
    this.wristAdapter.notifyDataSetChanged();
  }
  
  /**
   * Slide-out to the right: x goes from 0.0 to 1.0, the position where inFromRightAnimation
   * starts.
   */
  static Animation outToRightAnimation()
  {
    Animation outToRight = new TranslateAnimation(2, 0.0F, 2, 1.0F, 2, 0.0F, 2, 0.0F);
    outToRight.setDuration(500L);
    outToRight.setInterpolator(new AccelerateInterpolator());
    return outToRight;
  }
  
  /**
   * Neck list with the same unit split as the waist: centimetres for 0, inches for 1 and 2.
   */
  private void setNeckAdapter(int wa)
  {
    switch (wa)
    {
    case 0: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.neckAdapter = ArrayAdapter.createFromResource(this, R.array.neckcentimtrs, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.neckAdapter = ArrayAdapter.createFromResource(this, R.array.neckcentimtrs, R.layout.spinner_text_h640);
        }
      } else {
        this.neckAdapter = ArrayAdapter.createFromResource(this, R.array.neckcentimtrs, 17367048);
      }
      break;
    case 1: 
    case 2: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.neckAdapter = ArrayAdapter.createFromResource(this, R.array.neckinches, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.neckAdapter = ArrayAdapter.createFromResource(this, R.array.neckinches, R.layout.spinner_text_h640);
        }
      } else {
        this.neckAdapter = ArrayAdapter.createFromResource(this, R.array.neckinches, 17367048);
      }
      break;
    }
    if ((this.xlargeLayout) || (this.xlargeLandscape)) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
        this.neckAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
      } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
        this.neckAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
      }
    } else {
      this.neckAdapter.setDropDownViewResource(17367049);
    }
    this.neckSpinner.setAdapter(this.neckAdapter);
    this.neckAdapter.notifyDataSetChanged();
  }
  
  /**
   * Hip list with the same unit split as the waist. It is built for every person, whether or not
   * applySpinnerPositions then shows the hip widgets.
   */
  private void setHipAdapter(int wa)
  {
    switch (wa)
    {
    case 0: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.hipAdapter = ArrayAdapter.createFromResource(this, R.array.hipcentimtrs, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.hipAdapter = ArrayAdapter.createFromResource(this, R.array.hipcentimtrs, R.layout.spinner_text_h640);
        }
      } else {
        this.hipAdapter = ArrayAdapter.createFromResource(this, R.array.hipcentimtrs, 17367048);
      }
      break;
    case 1: 
    case 2: 
      if ((this.xlargeLayout) || (this.xlargeLandscape)) {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          this.hipAdapter = ArrayAdapter.createFromResource(this, R.array.hipinches, R.layout.spinner_text);
        } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
          this.hipAdapter = ArrayAdapter.createFromResource(this, R.array.hipinches, R.layout.spinner_text_h640);
        }
      } else {
        this.hipAdapter = ArrayAdapter.createFromResource(this, R.array.hipinches, 17367048);
      }
      break;
    }
    if ((this.xlargeLayout) || (this.xlargeLandscape)) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
        this.hipAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
      } else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)) {
        this.hipAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
      }
    } else {
      this.hipAdapter.setDropDownViewResource(17367049);
    }
    this.hipSpinner.setAdapter(this.hipAdapter);
    this.hipAdapter.notifyDataSetChanged();
  }
  
  /**
   * Returns the person count from the first column of the count query, or 0 when there is no row.
   * A positive count sets hasRecords. Nothing here sets it back to false, so once true it stays
   * true for the life of the screen.
   */
  private int countRecords()
  {
	  Cursor countCursor = null;
    int recCount = 0;
    try
    {
      this.mainDb.open();
      countCursor = this.mainDb.countPersons();
      // The count is read from column 0 of the first row only.
      if ((countCursor != null) && (countCursor.moveToFirst()))
      {
        recCount = countCursor.getInt(0);
        if (recCount > 0) {
          this.hasRecords = true;
        }
      }
    } finally {
      countCursor.deactivate();
      countCursor.close();
      this.mainDb.close();
    }
    return recCount;
  }
  
  /**
   * Appends every stored person's name to nameList in the order the query returns them, binds
   * nameAdapter, selects spinItemPos, and only then attaches the name listener. Nothing is queried
   * unless hasRecords is set. initViews calls it only after countRecords has returned more than 1,
   * which sets that flag.
   */
  private void loadNames()
  {
    Cursor cursor = null;
    try
    {
      if (this.hasRecords)
      {
        this.mainDb.open();
        cursor = this.mainDb.listPersonNames();
        if (cursor != null)
        {
          this.nameColumn = cursor.getColumnIndexOrThrow("name");
          this.formatColumn = cursor.getColumnIndexOrThrow("format");
          if (cursor.moveToFirst()) {
            do
            {
              // A row whose name cannot be read is skipped, and the loop moves on to the next row.
              try
              {
                String name = cursor.getString(this.nameColumn);
                this.nameList.add(name);
              }
              catch (IllegalStateException iSE) {}
            } while (cursor.moveToNext());
          }
        }
      }
    } finally {
      cursor.deactivate();
      cursor.close();
      this.mainDb.close();
    }
    // nameAdapter wraps nameList, so the appended names are what the spinner shows, in the same
    // order the record slots use.
    this.nameSpinner.setAdapter(this.nameAdapter);
    this.nameSpinner.setSelection(this.spinItemPos);
    this.nameSpinner.setOnItemSelectedListener(this.nameSelectListener);
  }
  
  /**
   * Derives the metric set from the format-1 set when format differs from lastFormat or the person
   * is new, and does nothing otherwise. With lastFormat at 0 this holds for formats 1 and 2 and
   * for any new user.
   */
  private void refreshConversions() {
    if ((this.lastFormat != this.format) || (this.newUser))
    {
      // The grams digit, thousandths and exact kilograms are read right after
      // convertStonesPoundsToKg, which produces them. Each girth then goes through its own
      // converter method.
      this.weightKg = this.converter.convertStonesPoundsToKg(this.weightStone, this.weightPounds);
      this.weightGrams = this.converter.getDecimalDigit();
      this.weightRemainder = this.converter.getRemainderThousandths();
      this.weightDouble = this.converter.getKilogramsExact();
      this.heightCm = this.converter.convertFeetInchesToCm(this.heightFeet, this.heightIns);
      this.wristCm = this.converter.convertInchesToCmRounded(this.wristIns);
      this.waistCm = this.converter.convertInchesToCmWhole(this.waistIns);
      this.neckCm = this.converter.convertInchesToCmTruncated(this.neckIns);
      this.hipCm = this.converter.convertInchesToCmNearest(this.hipIns);
    }
  }
  
  
  /**
   * Builds the whole screen once onCreate has chosen a layout. It finds widgets, builds adapters
   * sized for the layout flags, fills the entry date and loads the person, then snapshots the
   * current values and, for a named person, builds records, the name list and the unit spinners.
   * The person comes from the database when savedState is null, and from savedState through the
   * keys array otherwise.
   */
  public final void initViews() {
    this.flipper = ((ViewFlipper)findViewById(R.id.flipper));
    this.nextFlipButton = ((ImageButton)findViewById(R.id.Button01));
    this.nextFlipButton.setOnClickListener(new MeasurementNextFlipClickListener(this));
    this.prevFlipButton = ((ImageButton)findViewById(R.id.Button02));
    this.prevFlipButton.setOnClickListener(new MeasurementPreviousFlipClickListener(this));
    this.nameSpinner = ((Spinner)findViewById(R.id.nameSpinner));
    // Name spinner layouts: extra-large layouts use custom layouts per density; large layouts use
    // a sw600 layout at medium density and the numeric ids at high or extra-high density;
    // everything else uses the numeric ids. The adapter wraps nameList, which fills later.
    if (this.xlargeLayout) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
      {
        this.nameAdapter = new ArrayAdapter(this, R.layout.spinner_text, this.nameList);
        this.nameAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
      }
      else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
      {
        this.nameAdapter = new ArrayAdapter(this, R.layout.spinner_text_h640, this.nameList);
        this.nameAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
      }
      else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
      {
        this.nameAdapter = new ArrayAdapter(this, R.layout.spinner_text_h640, this.nameList);
        this.nameAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
      }
    }
    else if (this.largeLayout) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
      {
        this.nameAdapter = new ArrayAdapter(this, R.layout.spinner_text_sw600, this.nameList);
        this.nameAdapter.setDropDownViewResource(R.layout.spinner_list_text_sw600);
      }
      else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
      {
        this.nameAdapter = new ArrayAdapter(this, 17367048, this.nameList);
        this.nameAdapter.setDropDownViewResource(17367049);
      }
      else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
      {
        this.nameAdapter = new ArrayAdapter(this, 17367048, this.nameList);
        this.nameAdapter.setDropDownViewResource(17367049);
      }
    }
    else
    {
      this.nameAdapter = new ArrayAdapter(this, 17367048, this.nameList);
      this.nameAdapter.setDropDownViewResource(17367049);
    }
    // Activity list layouts follow the same split by layout and density as the name list, with
    // activity-specific layouts.
    this.activitySpinner = ((Spinner)findViewById(R.id.activitySpinner));
    if (this.xlargeLayout) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
      {
        this.activityAdapter = ArrayAdapter.createFromResource(this, R.array.activities, R.layout.activity_spinner_text_xlarge);
        this.activityAdapter.setDropDownViewResource(R.layout.activity_spinner_list);
      }
      else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
      {
        this.activityAdapter = ArrayAdapter.createFromResource(this, R.array.activities, R.layout.activity_spinner_text_sw600);
        this.activityAdapter.setDropDownViewResource(R.layout.activity_spinner_list_sw600);
      }
      else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
      {
        this.activityAdapter = ArrayAdapter.createFromResource(this, R.array.activities, R.layout.activity_spinner_text_sw600);
        this.activityAdapter.setDropDownViewResource(R.layout.activity_spinner_list_sw600);
      }
    }
    else if (this.largeLayout) {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
      {
        this.activityAdapter = ArrayAdapter.createFromResource(this, R.array.activities, R.layout.activity_spinner_text_sw600);
        this.activityAdapter.setDropDownViewResource(R.layout.activity_spinner_list_sw600);
      }
      else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH))
      {
        this.activityAdapter = ArrayAdapter.createFromResource(this, R.array.activities, 17367048);
        this.activityAdapter.setDropDownViewResource(17367049);
      }
    }
    else
    {
      this.activityAdapter = ArrayAdapter.createFromResource(this, R.array.activities, 17367048);
      this.activityAdapter.setDropDownViewResource(17367049);
    }
    this.activitySpinner.setAdapter(this.activityAdapter);
    // Focusable-in-touch-mode is enabled before requestFocusFromTouch, which needs it to take
    // focus while the device is in touch mode.
    this.activitySpinner.setFocusableInTouchMode(true);
    this.activitySpinner.setOnItemSelectedListener(this.activitySelectListener);
    this.activitySpinner.requestFocusFromTouch();
    // Calculate starts disabled, and reset starts disabled with visibility 8; nothing in initViews
    // enables them.
    this.calculateButton = ((ImageButton)findViewById(R.id.calculateBtn));
    this.calculateButton.setEnabled(false);
    this.calculateButton.setOnClickListener(this.buttonClickListener);
    this.resetButton = ((ImageButton)findViewById(R.id.resetBtn));
    this.resetButton.setEnabled(false);
    this.resetButton.setVisibility(8);
    this.impUsButton = ((ImageButton)findViewById(R.id.imp_us));
    this.impUsButton.setOnClickListener(this.buttonClickListener);
    // All three unit buttons start with visibility 8. setUnits later makes one of them visible for
    // a person who is not new.
    this.impUsButton.setVisibility(8);
    this.impUkButton = ((ImageButton)findViewById(R.id.imp_uk));
    this.impUkButton.setOnClickListener(this.buttonClickListener);
    this.impUkButton.setVisibility(8);
    this.metricButton = ((ImageButton)findViewById(R.id.metric));
    this.metricButton.setVisibility(8);
    this.metricButton.setOnClickListener(this.buttonClickListener);
    this.speechOnButton = ((ImageButton)findViewById(R.id.speech_on_short));
    this.speechOnButton.setOnClickListener(this.buttonClickListener);
    // The speech-on button starts with visibility 8, while the off button keeps the visibility its
    // layout gives it.
    this.speechOnButton.setVisibility(8);
    this.speechOffButton = ((ImageButton)findViewById(R.id.speech_off_short));
    this.speechOffButton.setOnClickListener(this.buttonClickListener);
    this.mainBackButton = ((ImageButton)findViewById(R.id.mainbackbtn));
    this.mainBackButton.setOnClickListener(this.buttonClickListener);
    this.weightLabel = ((TextView)findViewById(R.id.WeightFieldSt));
    this.lbsGmsLabel = ((TextView)findViewById(R.id.WeightFieldLbsGms));
    this.heightFtLabel = ((TextView)findViewById(R.id.heightFieldFt));
    this.heightInLabel = ((TextView)findViewById(R.id.heightFieldIns));
    this.waistLabel = ((TextView)findViewById(R.id.waistFieldIns));
    this.wristLabel = ((TextView)findViewById(R.id.wristFieldIns));
    this.neckLabel = ((TextView)findViewById(R.id.neckFieldIns));
    this.hipLabel = ((TextView)findViewById(R.id.hipFieldIns));
    this.guideText = ((TextView)findViewById(R.id.measureguidetext));
    this.enteredHipsLabel = ((TextView)findViewById(R.id.enteredHips));
    try
    {
      // Text between the first pair of %% marks in the guide gets the colour span and loses the
      // marks. A NullPointerException inside this block skips the rest of the styling.
      CharSequence messageSequence = applyMarkedSpans(
    		  guideText.getText(), "%%", new CharacterStyle[] { new ForegroundColorSpan(-12303105) });
      this.guideText.setText(messageSequence);
      // Guide text size: 19 for small layouts; 20, 21 or 18 for large layouts by density; 25 or 20
      // for extra-large layouts by density.
      if ((this.smallPortrait) || (this.smallLandscape)) 
        this.guideText.setTextSize(19.0F);
      else if ((this.largeLayout) || (this.largeLandscape))
      {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
          this.guideText.setTextSize(20.0F);
        else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
          this.guideText.setTextSize(21.0F);
        else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
          this.guideText.setTextSize(18.0F);
      }
      else if ((this.xlargeLayout) || (this.xlargeLandscape))
      {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
          this.guideText.setTextSize(25.0F);
        else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH))
          this.guideText.setTextSize(20.0F);
      }
    }
    catch (NullPointerException localNullPointerException) {}
    this.guideText.setVisibility(0);
    this.weightStSpinner = ((Spinner)findViewById(R.id.weightSpinnerSt));
    this.weightLbsSpinner = ((Spinner)findViewById(R.id.weightSpinnerLbsGms));
    this.heightFtSpinner = ((Spinner)findViewById(R.id.heightSpinnerFt));
    this.heightInSpinner = ((Spinner)findViewById(R.id.heightSpinnerIn));
    this.waistSpinner = ((Spinner)findViewById(R.id.waistSpinnerIn));
    this.wristSpinner = ((Spinner)findViewById(R.id.wristSpinnerIns));
    this.neckSpinner = ((Spinner)findViewById(R.id.neckSpinnerIns));
    this.hipSpinner = ((Spinner)findViewById(R.id.hipSpinnerIns));
    // The remaining-inches list is built once here. setUnits only swaps heightFtSpinner's adapter,
    // so this one is never replaced.
    if ((!this.xlargeLayout) && (!this.xlargeLandscape))
    {
      this.heightInchesAdapter = ArrayAdapter.createFromResource(this, R.array.ukinches, 17367048);
      this.heightInchesAdapter.setDropDownViewResource(17367049);
    }
    else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
    {
      this.heightInchesAdapter = ArrayAdapter.createFromResource(this, R.array.ukinches, R.layout.spinner_text);
      this.heightInchesAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
    }
    else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH))
    {
      this.heightInchesAdapter = ArrayAdapter.createFromResource(this, R.array.ukinches, R.layout.spinner_text_h640);
      this.heightInchesAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
    }
    this.heightInSpinner.setAdapter(this.heightInchesAdapter);
    this.dateField = ((EditText)findViewById(R.id.entryDate));
    // Date field text size: 16 for small layouts, 20 for large, and 30 or 20 for extra-large by
    // density.
    if ((this.smallPortrait) || (this.smallLandscape)) 
      this.dateField.setTextSize(16.0F);
    else if ((this.largeLayout) || (this.largeLandscape))
      this.dateField.setTextSize(20.0F);
    else if ((this.xlargeLayout) || (this.xlargeLandscape))
    {
      if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
        this.dateField.setTextSize(30.0F);
      else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH))
        this.dateField.setTextSize(20.0F);
    }
    // Speech strings for speakMeasurementGuide, read in the same order it queues them.
    this.speechIntro = this.resources.getString(R.string.speechmeasure);
    this.measureInfoSpeech = this.resources.getString(R.string.measureinfo);
    this.measureInfoSpeech1 = this.resources.getString(R.string.measureinfo1);
    this.measureInfoSpeech2 = this.resources.getString(R.string.measureinfo2);
    this.weightHeightSpeech = this.resources.getString(R.string.weightheightmes);
    this.waistSpeech = this.resources.getString(R.string.waistmes);
    this.wristSpeech = this.resources.getString(R.string.wristmes);
    this.neckSpeech = this.resources.getString(R.string.neckmes);
    this.hipSpeech = this.resources.getString(R.string.hipmes);
    this.activitySpeech = this.resources.getString(R.string.activitymes);
    // Entry date as day/month/year with a two-digit day and month: day 5 and month 3 give "05/03/"
    // followed by the year. The month is the calendar field read plus 1.
    this.yearText = Integer.toString(this.calendar.get(1));
    this.birthMonth = (this.calendar.get(2) + 1);
    this.birthDay = this.calendar.get(5);
    if (this.birthMonth < 10) {
      this.monthText = ("0" + Integer.toString(this.birthMonth));
    } else {
      this.monthText = Integer.toString(this.birthMonth);
    }
    if (this.birthDay < 10) {
      this.dayText = ("0" + Integer.toString(this.birthDay));
    } else {
      this.dayText = Integer.toString(this.birthDay);
    }
    this.formattedDate = (this.dayText + "/" + this.monthText + "/" + this.yearText);
    this.dateField.setText(this.formattedDate);
    // Without extras, the most recent person is loaded from the database, or the screen hands over
    // to PersonalDetails when none is stored.
    if (this.savedState == null)
    {
      int numberRecords = countRecords();
      if (numberRecords > 0)
      {
        mainDb.open();
        // The count is read a second time through the shared cursor, which is closed before the
        // next query reuses the field.
        this.cursor = mainDb.countPersons();
        if (this.cursor != null)
        {
          if (this.cursor.moveToFirst())
          {
            // numberRecords is overwritten with the count just read, and only a positive value
            // continues.
            numberRecords = this.cursor.getInt(0);
            this.cursor.deactivate();
            this.cursor.close();
            this.mainDb.close();
            if (numberRecords > 0)
            {
              this.hasRecords = true;
              // formatType stays 0 when the format query returns nothing, so the format-0 table is
              // read.
              int formatType = 0;
              try {
                this.mainDb.open();
                // The format of the most recently stored person decides which table the last row
                // is read from.
                this.cursor = this.mainDb.findLastPersonFormat();
                if (this.cursor != null)
                {
                  int format = this.cursor.getColumnIndex("format");
                  if (this.cursor.moveToFirst()) {
                    formatType = this.cursor.getInt(format);
                  }
                }
              }
              catch (IllegalStateException iSE)
              {

              }
              finally
              {
                this.cursor.deactivate();
                this.cursor.close();
                this.mainDb.close();
              }
              try {
                this.mainDb.open();
                switch (formatType)
                {
                case 0: 
                  this.cursor = this.mainDb.findLastEuRow();
                  break;
                case 1: 
                  this.cursor = this.mainDb.findLastUkRow();
                  break;
                case 2: 
                  this.cursor = this.mainDb.findLastUsRow();
				default:
					break;
                }
                // Columns common to the three tables are looked up by name once. The format-1
                // columns height_ins and weight_lbs are added in its case below.
                if (this.cursor != null)
                {
                  Cursor metricCursor = this.cursor;
                  this.dateColumn = metricCursor.getColumnIndex("date");
                  this.nameColumn = metricCursor.getColumnIndex("name");
                  this.ageColumn = metricCursor.getColumnIndex("age");
                  this.genderColumn = metricCursor.getColumnIndex("gender");
                  this.formatColumn = metricCursor.getColumnIndex("format");
                  this.heightColumn = metricCursor.getColumnIndex("height");
                  this.weightColumn = metricCursor.getColumnIndex("weight");
                  this.waistColumn = metricCursor.getColumnIndex("waist");
                  this.wristColumn = metricCursor.getColumnIndex("wrist");
                  this.neckColumn = metricCursor.getColumnIndex("neck");
                  this.hipsColumn = metricCursor.getColumnIndex("hips");
                  this.activityColumn = metricCursor.getColumnIndex("activity");
                  this.bmrColumn = metricCursor.getColumnIndex("bmr");
                  this.bmiColumn = metricCursor.getColumnIndex("bmi");
                  this.bodyFatColumn = metricCursor.getColumnIndex("body_fat_perc");
                  this.caloriesColumn = metricCursor.getColumnIndex("calories");
                  this.bmiStatusColumn = metricCursor.getColumnIndex("bmistatus");
                  if (this.cursor.moveToFirst())
                  {
                    // dbDate identifies the row that detailsToSql later updates.
                    this.dbDate = this.cursor.getInt(this.dateColumn);
                    this.name = this.cursor.getString(this.nameColumn);
                    this.age = this.cursor.getInt(this.ageColumn);
                    this.genderFlag = this.cursor.getInt(this.genderColumn);
                    this.format = this.cursor.getInt(this.formatColumn);
                    this.activity = this.cursor.getInt(this.activityColumn);
                    this.bodyFatText = this.cursor.getString(this.bodyFatColumn);
                    this.bmiText = this.cursor.getString(this.bmiColumn);
                    this.bmrText = this.cursor.getString(this.bmrColumn);
                    this.caloriesText = this.cursor.getString(this.caloriesColumn);
                    this.bmiStatus = this.cursor.getInt(this.bmiStatusColumn);
                    // Only the set for this format is read from the row. Formats 1 and 2 then
                    // derive the metric set, through refreshConversions and refreshUsConversions
                    // respectively.
                    switch (this.format)
                    {
                    case 0: 
                      // Same decoding as in loadRecords: 72500 gives weightKg 72, weightGrams 5,
                      // weightRemainder 500 and weightDouble 72.5.
                      int kgsWt = this.cursor.getInt(this.weightColumn);
                      String testWeight = Integer.toString(kgsWt);
                      if (testWeight.length() < 3) {
                        kgsWt *= 1000;
                      }
                      // weightRemainder keeps all three digits, so 72530 goes back to the database
                      // as 72 * 1000 + 530 unchanged, although the spinner digit shows only 5.
                      this.weightRemainder = (kgsWt % 1000);
                      if (this.weightRemainder > 0) {
                        this.weightGrams = (this.weightRemainder / 100);
                      } else {
                        this.weightGrams = this.weightRemainder;
                      }
                      this.weightKg = (kgsWt / 1000);
                      this.weightDouble = (kgsWt / 1000.0D);
                      this.heightCm = this.cursor.getInt(this.heightColumn);
                      this.waistCm = this.cursor.getInt(this.waistColumn);
                      this.wristCm = this.cursor.getInt(this.wristColumn);
                      this.neckCm = this.cursor.getInt(this.neckColumn);
                      this.hipCm = this.cursor.getInt(this.hipsColumn);
                      
                      break;
                    case 1: 
                      this.heightInsColumn = this.cursor.getColumnIndex("height_ins");
                      this.weightLbsColumn = this.cursor.getColumnIndex("weight_lbs");
                      this.weightStone = this.cursor.getInt(this.weightColumn);
                      this.weightPounds = this.cursor.getInt(this.weightLbsColumn);
                      this.heightFeet = this.cursor.getInt(this.heightColumn);
                      this.heightIns = this.cursor.getInt(this.heightInsColumn);
                      this.waistIns = this.cursor.getInt(this.waistColumn);
                      this.wristIns = this.cursor.getInt(this.wristColumn);
                      this.neckIns = this.cursor.getInt(this.neckColumn);
                      this.hipIns = this.cursor.getInt(this.hipsColumn);
                      // With lastFormat at 0 and format 1, the test in refreshConversions holds,
                      // so the metric fields get filled.
                      refreshConversions();
                      break;
                    case 2: 
                      this.usaWeightLbs = this.cursor.getInt(this.weightColumn);
                      this.usaHeightIns = this.cursor.getInt(this.heightColumn);
                      this.waistIns = this.cursor.getInt(this.waistColumn);
                      this.wristIns = this.cursor.getInt(this.wristColumn);
                      this.neckIns = this.cursor.getInt(this.neckColumn);
                      this.hipIns = this.cursor.getInt(this.hipsColumn);
                      // The metric set comes from total pounds and total inches, unconditionally.
                      refreshUsConversions();
					default:
						break;
                    }
                  }
                }
              }
              catch (IllegalStateException iSE3) {}
              finally
              {
                this.cursor.close();
                this.mainDb.close();
              }
            }
          }
          else
          {
            // Shown when the second count returns no row; loading continues with name still unset.
            Toast.makeText(this, "No rows found", 1).show();
          }
        }
        
        // Looks up the row id and stored spinner position of the loaded person. These choose the
        // record slot and the name spinner selection later on.
        String inname = this.name;
        try {
          this.mainDb.open();
          this.cursor = this.mainDb.findPersonIds(inname);
          if ((this.cursor != null) && (this.cursor.moveToFirst()))
          {
            int i = this.cursor.getColumnIndex("_id");
            long longid = this.cursor.getLong(i);
            int j = this.cursor.getColumnIndex("spinpos");
            int posid = this.cursor.getInt(j);
            this.rowId = longid;
            this.spinItemPos = posid;
          }
        }
        catch (IllegalStateException iSE4)
        {

        }
        finally
        {
          this.cursor.close();
          this.mainDb.close();
        }
        
      }
      else
      {
        // With nothing stored, the screen hands over to the personal details screen and closes
        // itself. finish does not stop this method, but name stays null, so the record setup below
        // is skipped.
        Toast.makeText(this, "No Personal Data on database.\nReturning to Personal Menu. ", 1).show();
        Intent intent = new Intent(this, PersonalDetails.class);
        startActivity(intent);
        finish();
      }
    }
    else
    {
      // Restores from extras through keys: slot 3 is the gender flag, slot 5 the format, and slot
      // 43 the thousandths remainder. Slot 24 is not read. Absent string slots come back null and
      // absent numbers come back 0.
      this.name = this.savedState.getString(keys[0]);
      this.age = this.savedState.getInt(keys[1]);
      this.genderText = this.savedState.getString(keys[2]);
      this.genderFlag = this.savedState.getInt(keys[3]);
      this.formatText = this.savedState.getString(keys[4]);
      this.format = this.savedState.getInt(keys[5]);
      this.weightKg = this.savedState.getInt(keys[6]);
      this.heightCm = this.savedState.getInt(keys[7]);
      this.weightStone = this.savedState.getInt(keys[8]);
      this.weightPounds = this.savedState.getInt(keys[9]);
      this.heightFeet = this.savedState.getInt(keys[10]);
      this.heightIns = this.savedState.getInt(keys[11]);
      this.waistCm = this.savedState.getInt(keys[12]);
      this.waistIns = this.savedState.getInt(keys[13]);
      this.wristCm = this.savedState.getInt(keys[14]);
      this.wristIns = this.savedState.getInt(keys[15]);
      this.neckCm = this.savedState.getInt(keys[16]);
      this.neckIns = this.savedState.getInt(keys[17]);
      this.hipCm = this.savedState.getInt(keys[18]);
      this.hipIns = this.savedState.getInt(keys[19]);
      this.statusCode = this.savedState.getInt(keys[20]);
      this.usaWeightLbs = this.savedState.getInt(keys[21]);
      this.usaHeightIns = this.savedState.getInt(keys[22]);
      this.bmrText = this.savedState.getString(keys[23]);
      this.caloriesText = this.savedState.getString(keys[25]);
      this.activity = this.savedState.getInt(keys[26]);
      this.activityLevel = Double.valueOf(this.savedState.getDouble(keys[27]));
      this.activityDescription = this.savedState.getString(keys[28]);
      this.bmiText = this.savedState.getString(keys[29]);
      this.idealBmiText = this.savedState.getString(keys[30]);
      this.bmiStatus = this.savedState.getInt(keys[31]);
      this.bodyFatText = this.savedState.getString(keys[32]);
      this.bodyFatStatus = this.savedState.getInt(keys[33]);
      this.dbDate = this.savedState.getInt(keys[34]);
      this.rowId = this.savedState.getLong(keys[35]);
      this.spinItemPos = this.savedState.getInt(keys[36]);
      this.dataBundleFlag = this.savedState.getInt(keys[37]);
      this.bundleChanged = this.savedState.getBoolean(keys[38]);
      this.newUser = this.savedState.getBoolean(keys[39]);
      this.savedUser = this.savedState.getBoolean(keys[40]);
      this.weightGrams = this.savedState.getInt(keys[41]);
      this.weightDouble = this.savedState.getDouble(keys[42]);
      this.weightRemainder = this.savedState.getInt(keys[43]);
      this.kgStSpinnerChanged = this.savedState.getBoolean(keys[44]);
      this.lbGmsSpinnerChanged = this.savedState.getBoolean(keys[45]);
      this.heightFtSpinnerChanged = this.savedState.getBoolean(keys[46]);
      this.heightInSpinnerChanged = this.savedState.getBoolean(keys[47]);
      this.waistSpinnerChanged = this.savedState.getBoolean(keys[48]);
      this.neckSpinnerChanged = this.savedState.getBoolean(keys[49]);
      this.wristSpinnerChanged = this.savedState.getBoolean(keys[50]);
      this.hipSpinnerChanged = this.savedState.getBoolean(keys[51]);
      this.stkgSpinPos = this.savedState.getInt(keys[52]);
      this.lbsGmsSpinPos = this.savedState.getInt(keys[53]);
      this.heightFtCmsSpinPos = this.savedState.getInt(keys[54]);
      this.heightInsSpinPos = this.savedState.getInt(keys[55]);
      this.waistSpinPos = this.savedState.getInt(keys[56]);
      this.neckSpinPos = this.savedState.getInt(keys[57]);
      this.wristSpinPos = this.savedState.getInt(keys[58]);
      this.hipSpinPos = this.savedState.getInt(keys[59]);
    }
 
    
    // Snapshot of the loaded values for the current format only; an unknown format snapshots
    // nothing.
    if (this.format == 0)
    {
      this.savedKgWeight = this.weightKg;
      this.savedGrams = this.weightGrams;
      this.savedHeightCm = this.heightCm;
      this.savedWaistCm = this.waistCm;
      this.savedNeckCm = this.neckCm;
      this.savedHipCm = this.hipCm;
    }
    else if (this.format == 1)
    {
      this.savedStone = this.weightStone;
      this.savedPounds = this.weightPounds;
      this.savedFeet = this.heightFeet;
      this.savedHeightIns = this.heightIns;
      this.savedWaistIns = this.waistIns;
      this.savedNeckIns = this.neckIns;
      this.savedHipIns = this.hipIns;
    }
    else if (this.format == 2)
    {
      this.savedUsaWeight = this.usaWeightLbs;
      this.savedUsaHeight = this.usaHeightIns;
      this.savedWaistIns = this.waistIns;
      this.savedNeckIns = this.neckIns;
      this.savedHipIns = this.hipIns;
    }
    // An absent or zero flag is treated as 1.
    if (this.dataBundleFlag == 0) {
      this.dataBundleFlag = 1;
    }
    if (this.name != null)
    {
      // Stays set for the setup below, so setUnits builds every adapter from scratch whatever
      // unitMode holds.
      this.initializing = true;
      // Counted again here. More than one person selects the full path with names and records for
      // everyone.
      int numberRecords = countRecords();
      if ((this.dataBundleFlag == 1) || (this.dataBundleFlag == 4))
      {
        try
        {
          // saveRecord runs before loadRecords because it labels the current person's slot, and
          // loadRecords skips labelled slots, so the values in memory are kept rather than reread.
          // spinItemPos has to lie within the new array.
          if (numberRecords > 1)
          {
            this.records = new SelfHealthData[numberRecords];
            for (int i = 0; i < this.records.length; i++) {
              this.records[i] = new SelfHealthData();
            }
            if (this.name != null)
            {
              saveRecord(this.format, this.spinItemPos);
              loadNames();
              loadRecords(numberRecords);
              setUnits(this.format);
              this.activitySpinner.setSelection(this.activity);
            }
            this.activitySpinner.setSelection(this.activity);
          }
          else if (this.name.length() > 0)
          {

            // Single person: one slot is created, and the name is appended by hand instead of
            // through loadNames, so spinItemPos must be 0.
            this.records = new SelfHealthData[1];
            this.records[0] = new SelfHealthData();
            saveRecord(this.format, this.spinItemPos);
            // Each pass through this path appends one more name to nameList.
            this.nameList.add(this.name);
            this.nameSpinner.setAdapter(this.nameAdapter);
            this.nameSpinner.setSelection(this.spinItemPos);
            
            setUnits(this.format);
            this.activitySpinner.setSelection(this.activity);
           
          }
        }
        catch (NullPointerException localNullPointerException4) {}
      }
      else if (this.dataBundleFlag == 2) {
        try
        {
          // The flag-2 path remembers the flag. A positive rowId allows the multi-person setup;
          // otherwise only the single slot is built.
          this.lastDataBundle = this.dataBundleFlag;
          if (this.name != null) {
            if (this.rowId > 0L)
            {
              
              if (numberRecords > 1)
              {
                
                this.records = new SelfHealthData[numberRecords];
                for (int i = 0; i < this.records.length; i++) {
                  this.records[i] = new SelfHealthData();
                }
                
                saveRecord(this.format, this.spinItemPos);
                loadNames();
                loadRecords(numberRecords);
                setUnits(this.format);
                this.activitySpinner.setSelection(this.activity);
                
              }
              else if (this.name.length() > 0)
              {

                this.records = new SelfHealthData[1];
                this.records[0] = new SelfHealthData();
                saveRecord(this.format, this.spinItemPos);
                this.nameList.add(this.name);
                this.nameSpinner.setAdapter(this.nameAdapter);
                this.nameSpinner.setSelection(this.spinItemPos);
                
                setUnits(this.format);
                this.activitySpinner.setSelection(this.activity);
                
              }
            }
            else
            {
              // Without a row id, only the current person is set up, whatever the count.
              this.records = new SelfHealthData[1];
              this.records[0] = new SelfHealthData();
              saveRecord(this.format, this.spinItemPos);
              this.nameList.add(this.name);
              this.nameSpinner.setAdapter(this.nameAdapter);
              this.nameSpinner.setSelection(this.spinItemPos);
              
              setUnits(this.format);
            }
            this.activitySpinner.setSelection(this.activity);
          }
        }
        catch (NullPointerException localNullPointerException5) {}
      }
    }
    // Setup is over, so later setUnits calls rebuild adapters only on a real unit change.
    this.initializing = false;
    this.weightStSpinner.requestFocus();
  }
  
  /**
   * Switches all measurement spinners to unit 0 (kilograms and tenths, centimetres), 1 (stone and
   * pounds, feet and inches, girths in inches) or 2 (total pounds, total inches, girths in
   * inches). Adapters are rebuilt only when unitMode differs in the relevant way or initializing
   * is set. unitMode is updated and applySpinnerPositions runs on each call, and the weight
   * spinner gets focus at the end.
   */
  public final void setUnits(int unitType) {
    switch (unitType)
    {
    case 0: 
      if ((this.unitMode == 1) || (this.unitMode == 2) || (this.initializing))
      {
        // Coming from unit 1, or during setup, the second weight and height spinners and their
        // labels get visibility 4. Coming from unit 2, they already have it.
        if ((this.unitMode == 1) || (this.initializing)) {
          try
          {
            this.lbsGmsLabel.setVisibility(4);
            this.heightInLabel.setVisibility(4);
            this.weightLbsSpinner.setVisibility(4);
            this.heightInSpinner.setVisibility(4);
          }
          catch (NullPointerException localNullPointerException) {}
        }
        if ((this.unitMode == 1) || (this.unitMode == 2) || (this.initializing))
        {
          // Kilograms go on the first weight spinner and the tenths list on the second, then every
          // other list in centimetres.
          setWeightAdapter(0);
          if ((this.xlargeLayout) || (this.xlargeLandscape)) {
            if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
            {
              this.weightGramsAdapter = ArrayAdapter.createFromResource(this, 
                R.array.weightgrammes, R.layout.spinner_text);
              this.weightGramsAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
            }
            else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH))
            {
              this.weightGramsAdapter = ArrayAdapter.createFromResource(this, R.array.weightgrammes, R.layout.spinner_text_h640);
              this.weightGramsAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
            }
          }
          else
          {
            this.weightGramsAdapter = ArrayAdapter.createFromResource(this, 
              R.array.weightgrammes, 17367048);
            this.weightGramsAdapter.setDropDownViewResource(17367049);
          }
          this.weightLbsSpinner.setAdapter(this.weightGramsAdapter);
          this.weightGramsAdapter.notifyDataSetChanged();
          
          setHeightAdapter(0);
          setWaistAdapter(0);
          setNeckAdapter(0);
          setWristAdapter(0);
          setHipAdapter(0);
          // The grams spinner and its label become visible again, while the remaining-inches
          // spinner stays at visibility 4.
          this.weightLbsSpinner.setVisibility(View.VISIBLE);
          this.lbsGmsLabel.setVisibility(View.VISIBLE);
        }
        this.weightLabel.setText(this.resources.getString(R.string.metricWeight));
        this.lbsGmsLabel.setText("g");
      }
      // Each unit shows the button of a different unit: 0 shows impUsButton, 1 metricButton and 2
      // impUkButton; cycleFormat moves 0 to 2, 1 to 0 and 2 to 1. The other buttons are not
      // changed here, and new users see none.
      if ((!this.newUser) && (this.impUsButton != null)) {
        this.impUsButton.setVisibility(View.VISIBLE);
      }
      this.unitMode = 0;
      applySpinnerPositions(0);
      
      break;
    case 1: 
      // From 0, 2 or during setup: stone and pounds go on the weight spinners and whole feet on
      // the height spinner, and both second spinners become visible.
      if ((this.unitMode == 0) || (this.unitMode == 2) || (this.initializing))
      {
        setWeightAdapter(1);
        if ((this.xlargeLayout) || (this.xlargeLandscape)) {
          if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
          {
            this.weightLbsAdapter = ArrayAdapter.createFromResource(this, 
              R.array.ukpounds, R.layout.spinner_text);
            this.weightLbsAdapter.setDropDownViewResource(R.layout.spinner_list_text_xlarge);
          }
          else if ((displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) || (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH))
          {
            this.weightLbsAdapter = ArrayAdapter.createFromResource(this, R.array.ukpounds, R.layout.spinner_text_h640);
            this.weightLbsAdapter.setDropDownViewResource(R.layout.spinner_list_text_h640);
          }
        }
        else
        {
          this.weightLbsAdapter = ArrayAdapter.createFromResource(this, 
            R.array.ukpounds, 17367048);
          this.weightLbsAdapter.setDropDownViewResource(17367049);
        }
        this.weightLbsSpinner.setAdapter(this.weightLbsAdapter);
        this.weightLbsAdapter.notifyDataSetChanged();
        
        setHeightAdapter(1);
        this.weightLbsSpinner.setVisibility(View.VISIBLE);
        this.lbsGmsLabel.setVisibility(View.VISIBLE);
        this.heightInSpinner.setVisibility(View.VISIBLE);
        this.heightInLabel.setVisibility(View.VISIBLE);
      }
      // Girth lists are rebuilt only when leaving unit 0 or during setup, since units 1 and 2
      // share the inch lists.
      if ((this.unitMode == 0) || (this.initializing))
      {
        setWaistAdapter(1);
        setNeckAdapter(1);
        setWristAdapter(1);
        setHipAdapter(1);
      }
      if ((!this.newUser) && (this.metricButton != null)) {
        this.metricButton.setVisibility(View.VISIBLE);
      }
      // unitMode is updated before positioning, so it reflects the unit now on screen; labels are
      // set on every call.
      this.unitMode = 1;
      
      this.weightLabel.setText(this.resources.getString(R.string.metImpSt));
      this.lbsGmsLabel.setText(this.resources.getString(R.string.metImpLbs));
      applySpinnerPositions(1);
      
      break;
    case 2: 
      // From 0, 1 or during setup: the second spinners get visibility 4, the first ones show total
      // pounds and total inches, and both labels switch to the matching unit text.
      if ((this.unitMode == 1) || (this.unitMode == 0) || (this.initializing)) {
        try
        {
          this.lbsGmsLabel.setVisibility(4);
          this.heightInLabel.setVisibility(4);
          this.weightLbsSpinner.setVisibility(4);
          this.heightInSpinner.setVisibility(4);
        }
        catch (NullPointerException localNullPointerException2) {}
        setWeightAdapter(2);
        setHeightAdapter(2);
        this.weightLabel.setText(this.resources.getString(R.string.metImpLbs));
        this.heightFtLabel.setText(this.resources.getString(R.string.metImpIns));
        if ((this.unitMode == 0) || (this.initializing))
        {
          setWaistAdapter(2);
          setNeckAdapter(2);
          setWristAdapter(2);
          setHipAdapter(2);
        }
      }
      // Unit 2 shows the UK button; cycleFormat moves from 2 to 1.
      if ((!this.newUser) && (this.impUkButton != null)) {
        this.impUkButton.setVisibility(View.VISIBLE);
      }
      this.unitMode = 2;
      applySpinnerPositions(2);
	default:
		break;
    }
    // The weight spinner is made focusable before focus is requested, so the request can succeed
    // on every unit.
    this.weightStSpinner.setFocusable(true);
    this.weightStSpinner.requestFocus();
  }
  
  // Switches metric -> US -> UK -> metric, converting the values on the way
  public final void cycleFormat() {
    switch (this.format)
    {
    case 0: 
      // Unit 0 to 2: unless lastFormat already equals 2, exact kilograms, centimetres and the
      // girths go into the converter, and total pounds, rounded inches and girth inches come back.
      // The wrist passes through the converter's chest slot in both directions.
      this.format = 2;
      if (this.lastFormat != this.format)
      {
       
        this.converter.updateWeightParts(this.weightDouble);
        this.converter.setHeightCm(this.heightCm);
        this.converter.setChest(this.wristCm);
        this.converter.setWaist(this.waistCm);
        this.converter.setNeck(this.neckCm);
        this.converter.setHip(this.hipCm);
        // Results are read only after every setter above has run.
        this.usaWeightLbs = this.converter.getTotalPounds();
        this.usaHeightIns = this.converter.getHeightRounded();
        this.wristIns = this.converter.getChest();
        this.waistIns = this.converter.getWaist();
        this.neckIns = this.converter.getNeck();
        this.hipIns = this.converter.getHip();
      }
      setUnits(this.format);
      // Returns early, because setUnits has already run for this case.
      return;
    case 1: 
      // Unit 1 to 0: refreshConversions derives metric values from stone, pounds, feet and inches
      // when its test holds.
      this.format = 0;
     
      
      refreshConversions();
      
      break;
    case 2: 
      // Unit 2 to 1: stone and remaining pounds come from total pounds, and feet and remaining
      // inches from total inches, through the calculator's static helpers. The girth setters
      // receive centimetres, but no getter is read, so the girth inches shared by units 1 and 2
      // keep their values.
      this.format = 1;
      if (this.lastFormat != this.format)
      {
        this.converter.setChest(this.wristCm);
        this.converter.setWaist(this.waistCm);
        this.converter.setNeck(this.neckCm);
        this.converter.setHip(this.hipCm);
        this.weightStone = FitnessCalculator.stonesFromPounds(this.usaWeightLbs);
        this.weightPounds = FitnessCalculator.remainderPoundsOfStone(this.usaWeightLbs);
        this.heightFeet = FitnessCalculator.feetFromInches(this.usaHeightIns);
        this.heightIns = FitnessCalculator.remainderInchesOfFoot(this.usaHeightIns);
      }
      break;
	default:
		// An unknown format returns without touching the units.
		return;
    }
    setUnits(this.format);
  }
  
  /**
   * Copies a format-0 record back into the metric fields, with genderFlag from getCountBase and
   * spinItemPos from the extra. weightDouble and weightRemainder are not part of a record and keep
   * their current values.
   */
  public final void loadRecord(int idx)
  {
    this.rowId = this.records[idx].getTimestamp();
    this.name = this.records[idx].getLabel();
    this.age = this.records[idx].getAge();
    this.genderFlag = this.records[idx].getCountBase();
    this.format = this.records[idx].getFormat();
    this.activity = this.records[idx].getActivity();
    this.weightKg = this.records[idx].getWeightKg();
    this.weightGrams = this.records[idx].getWeightGrams();
    this.heightCm = this.records[idx].getHeightCm();
    this.waistCm = this.records[idx].getWaistCm();
    this.wristCm = this.records[idx].getWristCm();
    this.neckCm = this.records[idx].getNeckCm();
    this.hipCm = this.records[idx].getHipCm();
    this.spinItemPos = this.records[idx].getExtra();
  }
  
  /**
   * Same conversion as refreshConversions, but without the format test: it always derives the
   * metric set from stone, pounds, feet and the girth inches.
   */
  public final void recalculateValues()
  {
    this.weightKg = this.converter.convertStonesPoundsToKg(this.weightStone, this.weightPounds);
    this.weightGrams = this.converter.getDecimalDigit();
    this.weightRemainder = this.converter.getRemainderThousandths();
    this.weightDouble = this.converter.getKilogramsExact();
    this.heightCm = this.converter.convertFeetInchesToCm(this.heightFeet, this.heightIns);
    this.wristCm = this.converter.convertInchesToCmRounded(this.wristIns);
    this.waistCm = this.converter.convertInchesToCmWhole(this.waistIns);
    this.neckCm = this.converter.convertInchesToCmTruncated(this.neckIns);
    this.hipCm = this.converter.convertInchesToCmNearest(this.hipIns);
  }
  
  /**
   * Copies a format-1 record into the stone, pounds, feet and inch fields. The metric fields are
   * left as they were; recalculateValues derives them from the restored values.
   */
  public final void loadImperialRecord(int idx)
  {
    this.rowId = this.records[idx].getTimestamp();
    this.name = this.records[idx].getLabel();
    this.age = this.records[idx].getAge();
    this.genderFlag = this.records[idx].getCountBase();
    this.format = this.records[idx].getFormat();
    this.activity = this.records[idx].getActivity();
    this.weightStone = this.records[idx].getStone();
    this.weightPounds = this.records[idx].getPounds();
    this.heightFeet = this.records[idx].getFeet();
    this.heightIns = this.records[idx].getHeightIns();
    this.waistIns = this.records[idx].getWaistIns();
    this.wristIns = this.records[idx].getWristIns();
    this.neckIns = this.records[idx].getNeckIns();
    this.hipIns = this.records[idx].getHipIns();
    this.spinItemPos = this.records[idx].getExtra();
  }
  
  /**
   * Derives the format-1 set from the metric set: all setters run first, then stone, remaining
   * pounds, feet, inches and the girth inches are read back. As in cycleFormat, the wrist uses the
   * chest slot.
   */
  public final void pushConversions()
  {
    this.converter.updateWeightParts(this.weightDouble);
    this.converter.setHeightCm(this.heightCm);
    this.converter.setWaist(this.waistCm);
    this.converter.setChest(this.wristCm);
    this.converter.setNeck(this.neckCm);
    this.converter.setHip(this.hipCm);
    this.weightStone = this.converter.getStone();
    this.weightPounds = this.converter.getPoundsRemainder();
    this.heightFeet = this.converter.getFeet();
    this.heightIns = this.converter.getInches();
    this.waistIns = this.converter.getWaist();
    this.wristIns = this.converter.getChest();
    this.neckIns = this.converter.getNeck();
    this.hipIns = this.converter.getHip();
  }
  
  /**
   * Copies a format-2 record into the total pounds, total inches and girth-inch fields, plus the
   * identity fields and spinItemPos.
   */
  public final void loadUsRecord(int idx)
  {
    this.rowId = this.records[idx].getTimestamp();
    this.name = this.records[idx].getLabel();
    this.age = this.records[idx].getAge();
    this.genderFlag = this.records[idx].getCountBase();
    this.format = this.records[idx].getFormat();
    this.activity = this.records[idx].getActivity();
    this.usaWeightLbs = this.records[idx].getUsaWeightLbs();
    this.usaHeightIns = this.records[idx].getUsaHeightIns();
    this.heightIns = this.records[idx].getHeightIns();
    this.waistIns = this.records[idx].getWaistIns();
    this.wristIns = this.records[idx].getWristIns();
    this.neckIns = this.records[idx].getNeckIns();
    this.hipIns = this.records[idx].getHipIns();
    this.spinItemPos = this.records[idx].getExtra();
  }
  
  // Combines whole kilograms with the selected tenth of a kilogram
  public final Double computeWeight(int gramsDigit)
  {
    // The digit becomes thousandths, so weightKg 72 and digit 5 set weightRemainder to 500 and
    // return 72.5. That remainder is what detailsToSql stores after weightKg * 1000.
    this.weightRemainder = (gramsDigit * 100);
    return (this.weightKg * 1000 + this.weightRemainder) / 1000.0D;
  }
  
  /**
   * Derives the format-2 set from the metric set, running the same steps cycleFormat runs when
   * switching from unit 0 to 2, but without checking lastFormat.
   */
  public final void pushUsConversions()
  {
    this.converter.updateWeightParts(this.weightDouble);
    this.converter.setHeightCm(this.heightCm);
    this.converter.setChest(this.wristCm);
    this.converter.setWaist(this.waistCm);
    this.converter.setNeck(this.neckCm);
    this.converter.setHip(this.hipCm);
    this.usaWeightLbs = this.converter.getTotalPounds();
    this.usaHeightIns = this.converter.getHeightRounded();
    this.wristIns = this.converter.getChest();
    this.waistIns = this.converter.getWaist();
    this.neckIns = this.converter.getNeck();
    this.hipIns = this.converter.getHip();
  }
  
  /**
   * Derives the metric set from total pounds, total inches and the girth inches. The weight parts
   * are read from the converter right after convertPoundsToKg fills them.
   */
  public final void refreshUsConversions()
  {
    this.weightKg = this.converter.convertPoundsToKg(this.usaWeightLbs);
    this.weightGrams = this.converter.getDecimalDigit();
    this.weightRemainder = this.converter.getRemainderThousandths();
    this.weightDouble = this.converter.getKilogramsExact();
    this.heightCm = this.converter.convertInchesToCm(this.usaHeightIns);
    this.wristCm = this.converter.convertInchesToCmRounded(this.wristIns);
    this.waistCm = this.converter.convertInchesToCmWhole(this.waistIns);
    this.neckCm = this.converter.convertInchesToCmTruncated(this.neckIns);
    this.hipCm = this.converter.convertInchesToCmNearest(this.hipIns);
  }
  
  /**
   * Writes the whole screen state into savedState, slot for slot the same as initViews reads back,
   * skipping index 24. savedState must be non-null; onPause calls this inside a catch-all.
   */
  public final void saveToBundle()
  {
    this.savedState.putString(keys[0], this.name);
    this.savedState.putInt(keys[1], this.age);
    this.savedState.putString(keys[2], this.genderText);
    this.savedState.putInt(keys[3], this.genderFlag);
    this.savedState.putString(keys[4], this.formatText);
    this.savedState.putInt(keys[5], this.format);
    this.savedState.putInt(keys[6], this.weightKg);
    this.savedState.putInt(keys[7], this.heightCm);
    this.savedState.putInt(keys[8], this.weightStone);
    this.savedState.putInt(keys[9], this.weightPounds);
    this.savedState.putInt(keys[10], this.heightFeet);
    this.savedState.putInt(keys[11], this.heightIns);
    this.savedState.putInt(keys[12], this.waistCm);
    this.savedState.putInt(keys[13], this.waistIns);
    this.savedState.putInt(keys[14], this.wristCm);
    this.savedState.putInt(keys[15], this.wristIns);
    this.savedState.putInt(keys[16], this.neckCm);
    this.savedState.putInt(keys[17], this.neckIns);
    this.savedState.putInt(keys[18], this.hipCm);
    this.savedState.putInt(keys[19], this.hipIns);
    this.savedState.putInt(keys[20], this.statusCode);
    this.savedState.putInt(keys[21], this.usaWeightLbs);
    this.savedState.putInt(keys[22], this.usaHeightIns);
    this.savedState.putString(keys[23], this.bmrText);
    this.savedState.putString(keys[25], this.caloriesText);
    this.savedState.putInt(keys[26], this.activity);
    this.savedState.putDouble(keys[27], this.activityLevel);
    this.savedState.putString(keys[28], this.activityDescription);
    this.savedState.putString(keys[29], this.bmiText);
    this.savedState.putString(keys[30], this.idealBmiText);
    this.savedState.putInt(keys[31], this.bmiStatus);
    this.savedState.putString(keys[32], this.bodyFatText);
    this.savedState.putInt(keys[33], this.bodyFatStatus);
    this.savedState.putInt(keys[34], this.dbDate);
    this.savedState.putLong(keys[35], this.rowId);
    this.savedState.putInt(keys[36], this.spinItemPos);
    this.savedState.putInt(keys[37], this.dataBundleFlag);
    this.savedState.putBoolean(keys[38], this.bundleChanged);
    this.savedState.putBoolean(keys[39], this.newUser);
    this.savedState.putBoolean(keys[40], this.savedUser);
    this.savedState.putInt(keys[41], this.weightGrams);
    this.savedState.putDouble(keys[42], this.weightDouble);
    // Slot 43 carries weightRemainder. The instance-state bundle uses the same key text for
    // weightGrams, and the two bundles are separate objects.
    this.savedState.putInt(keys[43], this.weightRemainder);
    this.savedState.putBoolean(keys[44], this.kgStSpinnerChanged);
    this.savedState.putBoolean(keys[45], this.lbGmsSpinnerChanged);
    this.savedState.putBoolean(keys[46], this.heightFtSpinnerChanged);
    this.savedState.putBoolean(keys[47], this.heightInSpinnerChanged);
    this.savedState.putBoolean(keys[48], this.waistSpinnerChanged);
    this.savedState.putBoolean(keys[49], this.neckSpinnerChanged);
    this.savedState.putBoolean(keys[50], this.wristSpinnerChanged);
    this.savedState.putBoolean(keys[51], this.hipSpinnerChanged);
    this.savedState.putInt(keys[52], this.stkgSpinPos);
    this.savedState.putInt(keys[53], this.lbsGmsSpinPos);
    this.savedState.putInt(keys[54], this.heightFtCmsSpinPos);
    this.savedState.putInt(keys[55], this.heightInsSpinPos);
    this.savedState.putInt(keys[56], this.waistSpinPos);
    this.savedState.putInt(keys[57], this.neckSpinPos);
    this.savedState.putInt(keys[58], this.wristSpinPos);
    this.savedState.putInt(keys[59], this.hipSpinPos);
  }
  
  
  /**
   * Shows a long-lasting toast saying zero measurement values cannot be calculated.
   */
  public final void showZeroWarning()
  {
    Toast.makeText(this, "Cannot calculate zero.\nmeasurement values. ", 1).show();
  }
  
  // The spinner callbacks mark their spinner as changed, so its position is kept in the bundle
  static void afterWeightChanged(Measurement measurement)
  {
    measurement.kgStSpinnerChanged = true;
  }
  
  static void afterWeightGramsChanged(Measurement measurement)
  {
    measurement.lbGmsSpinnerChanged = true;
  }
  
  static void afterHeightChanged(Measurement measurement)
  {
    measurement.heightFtSpinnerChanged = true;
  }
  
  public final void onChange()
  {
    this.heightInSpinnerChanged = true;
  }
  
  public final void onWaistSelected()
  {
    this.waistSpinnerChanged = true;
  }
  
  public final void onNeckSelected()
  {
    this.neckSpinnerChanged = true;
  }
  
  public final void onWristSelected()
  {
    this.wristSpinnerChanged = true;
  }
  
  public final void onHipSelected()
  {
    this.hipSpinnerChanged = true;
  }
  
  // After the first activity selection, later picks may take focus
  public final void onActivitySelected()
  {
    this.firstLaunch = false;
  }
  
  // Sets the activity factor and description of the activity level taken from the spinner
  public final void switchCalc()
  {
    // activity is the activity spinner's index. Values 0 to 4 pick the multipliers above, and
    // anything else keeps the previous activityLevel.
    switch (this.activity)
    {
    case 0: 
      this.activityLevel = sedentaryFactor;
      break;
    case 1: 
      this.activityLevel = lightFactor;
      break;
    case 2: 
      this.activityLevel = moderateFactor;
      break;
    case 3: 
      this.activityLevel = activeFactor;
      break;
    case 4: 
      this.activityLevel = veryActiveFactor;
      break;
    default:
      break;
    }
    // The description is the text of the spinner's current item, so the spinner needs a selection.
    this.activityDescription = this.activitySpinner.getSelectedItem().toString();
  }
  
  // Writes the current details over the person's stored row of dbDate in the table of the format
  public final void detailsToSql()
  {
    try
    {
      // Each format's update takes its own field set. Format 0 packs the weight as weightKg * 1000
      // + weightRemainder, so 72 and 500 give 72500, the form loadRecords and initViews decode.
      // Unknown formats write nothing, and mainDb is closed in every case.
      this.mainDb.open();
      switch (this.format)
      {
      case 0: 
        // Results of the calculation are written as the texts last set on the screen, together
        // with both status codes.
        this.mainDb.updatePersonalEu(this.dbDate, this.name, this.age, this.genderFlag, this.format, this.heightCm,
          this.weightKg * 1000 + this.weightRemainder, this.waistCm, this.wristCm, this.neckCm, this.hipCm, this.activity,
          this.bmrText, this.bmiText, this.bodyFatText, this.caloriesText, this.bmiStatus, this.bodyFatStatus);
        break;
      case 1: 
        this.mainDb.updatePersonalUk(this.dbDate, this.name, this.age, this.genderFlag, this.format, this.heightFeet,
          this.heightIns, this.weightStone, this.weightPounds, this.waistIns, this.wristIns, this.neckIns, this.hipIns,
          this.activity, this.bmrText, this.bmiText, this.bodyFatText, this.caloriesText, this.bmiStatus, this.bodyFatStatus);
        break;
      case 2: 
        this.mainDb.updatePersonalUs(this.dbDate, this.name, this.age, this.genderFlag, this.format, this.usaHeightIns,
          this.usaWeightLbs, this.waistIns, this.wristIns, this.neckIns, this.hipIns, this.activity,
          this.bmrText, this.bmiText, this.bodyFatText, this.caloriesText, this.bmiStatus, this.bodyFatStatus);
        break;
      default:
        break;
      }
    }
    finally
    {
      this.mainDb.close();
    }
  }
  
  /**
   * Sets up the helpers initViews needs, chooses a portrait layout from size class, pixel width
   * and density, and then starts MeasurementDelayedSpinner on a thread of its own. TextToSpeech
   * starts here with this screen as its listener, so onInit arrives later, after the engine has
   * initialised.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The speech engine is created before any layout exists; onInit only touches tts and flags,
    // not widgets.
    this.tts = new TextToSpeech(this, this);
    this.resources = getResources();
    String property = this.resources.getString(R.string.webpropid);
    analyticsTracker = GoogleAnalyticsTracker.getInstance();
    // Tracking uses the property id from resources and runs until onDestroy stops it.
    analyticsTracker.start(property, this);
    configuration = getResources().getConfiguration();
    this.converter = new FitnessCalculator();
    // This Bundle is replaced by the intent extras a few lines below, so savedState ends null when
    // the intent carries none.
    this.savedState = new Bundle();
    this.mainDb = new BodyHealthDao(this);
    this.nameDb = new BodyHealthDao(this);
    
    this.savedState = getIntent().getExtras();
    // Calendar set to the current time, from which initViews builds the entry date.
    this.calendar = Calendar
    .getInstance();
    // The handler binds to the thread running onCreate.
    this.handler = new Handler();
    this.nameList = new ArrayList();
    // Metrics have to be filled before the layout choice below and before any adapter builder
    // reads densityDpi.
    displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    this.screenHeight = displayMetrics.heightPixels;
    this.screenWidth = displayMetrics.widthPixels;
    // Layout and size flags are chosen only for portrait, and at most one of smallPortrait,
    // largeLayout and xlargeLayout is set. The landscape flags are not set in this method.
    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Small or normal size classes, or any width under 480 pixels, are tested first, so a large
      // screen under 480 pixels wide also gets a small layout.
      if (((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) || ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) || (this.screenWidth < 480))
      {
        // For small screens the layout depends on pixel height, with one layout below 600 and
        // another from 600 up.
        if (this.screenHeight < 600) {
          // For example, 320 by 480 pixels takes this layout, while 480 by 800 takes the next one.
          setContentView(R.layout.measurementflipper);
        } else {
          setContentView(R.layout.measurementflipper_h640);
        }
        this.smallPortrait = true;
      }
      else if (((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) || ((this.screenWidth >= 480) && (this.screenWidth < 600)))
      {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
          setContentView(R.layout.measurementflipper_low_large);
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
        {
          // At medium density, only a height of exactly 800 pixels picks this layout; any other
          // height gets the 854 layout.
          if (this.screenHeight == 800) {
            setContentView(R.layout.measurementflipper_large);
          } else {
            setContentView(R.layout.measurementflipper_854_large);
          }
        }
        else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
          setContentView(R.layout.measurementflipper_high_large);
        } else {
          setContentView(R.layout.measurementflipper_h800);
        }
        this.largeLayout = true;
      }
      else if (((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) || ((this.screenWidth >= 600) && (this.screenWidth < 800)))
      {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          setContentView(R.layout.measurementflipper_wsvga);
          this.xlargeLayout = true;
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
          setContentView(R.layout.measurementflipper_sw600);
          this.xlargeLayout = true;
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
          setContentView(R.layout.measurementflipper_h640);
          this.xlargeLayout = true;
        }
      }
      else if (this.screenWidth >= 800)
      {
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
          setContentView(R.layout.measurementflipper_xlarge);
          this.xlargeLayout = true;
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
          setContentView(R.layout.measurementflipper_high_large);
          this.xlargeLayout = true;
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
          setContentView(R.layout.measurementflipper_h640);
          this.xlargeLayout = true;
        }
      }
    }
    // MeasurementDelayedSpinner receives this screen and runs off the main thread.
    Thread delayedSpinnerThread = new Thread(new MeasurementDelayedSpinner(this));
    delayedSpinnerThread.start();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    try
    {
      // Stops and releases the speech engine, ignoring any exception from it, so analytics still
      // stops afterwards.
      if (this.tts != null)
      {
        this.tts.stop();
        this.tts.shutdown();
      }
    }
    catch (Exception localException) {}
    this.analyticsTracker.stop();
  }
  
  /**
   * TextToSpeech callback. For status 0 it picks the speech language, marks the engine ready and,
   * when no guide speech is pending, clears speechRunning and sets voiceActive. Any other status
   * changes nothing.
   */
  @Override
  public void onInit(int status)
  {
    if (status == 0)
    {
      Locale currLocale = Locale.getDefault();
      try
      {
        // Exact locale matches keep the default: "fr_FR" or "fr" qualify, while "it_IT" or "en_AU"
        // fall back to the UK locale.
        if ((currLocale.equals(Locale.FRANCE)) || (currLocale.equals(Locale.FRENCH)) ||
          (currLocale.equals(Locale.CANADA_FRENCH)) || (currLocale.equals(Locale.CANADA)) ||
          (currLocale.equals(belgianFrench)) ||
          (currLocale.equals(swissFrench)) ||
          (currLocale.equals(Locale.US)) ||
          (currLocale.equals(Locale.ENGLISH)) || 
          (currLocale.equals(liechtensteinGerman))||
		  (currLocale.equals(austrianGerman))||
		  (currLocale.equals(swissGerman))||
		  (currLocale.equals(monacoFrench))||
		  (currLocale.equals(luxembourgFrench))||
		  (currLocale.equals(luxembourgGerman))||
		  (currLocale.equals(belgianGerman))||
		  (currLocale.equals(spanishSpain))||
		  (currLocale.equals(spanishUs))||
          (currLocale.equals(Locale.GERMAN)) ||
          (currLocale.equals(Locale.GERMANY))) {
          this.tts.setLanguage(currLocale);
        } else {
          this.tts.setLanguage(Locale.UK);
        }
      }
      catch (NullPointerException localNullPointerException) {}
      // ttsReady is set even if setLanguage threw, so the engine counts as ready once status 0
      // arrives.
      this.ttsReady = true;
      if (!this.speakPending)
      {
        speechRunning = false;
        if (!this.voiceActive) {
          this.voiceActive = true;
        }
      }
    }
  }
  

  /**
   * Clears the static speech flag and, for a new user, copies the state into savedState. Any
   * exception, such as a null savedState, is ignored.
   */
  @Override
  public void onPause()
  {
    super.onPause();
    try
    {
      speechRunning = false;
      if (this.newUser) {
        saveToBundle();
      }
    }
    catch (Exception localException) {}
  }
  
  /**
   * Reads back the literal keys written by onSaveInstanceState, so the two key lists must stay
   * identical. These keys differ from the keys array: "GENDER" here holds the int gender flag and
   * "WEIGHTGMS" the tenths digit. Only fields are restored; spinners are not repositioned. Android
   * calls this after onCreate and onStart.
   */
  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    if (savedInstanceState != null)
    {
      this.rowId = savedInstanceState.getLong("ROWID");
      this.dbDate = savedInstanceState.getInt("DBDATE");
      this.name = savedInstanceState.getString("USERNAME");
      this.age = savedInstanceState.getInt("AGE");
      this.genderFlag = savedInstanceState.getInt("GENDER");
      this.format = savedInstanceState.getInt("FORMAT");
      this.heightCm = savedInstanceState.getInt("HEIGHTCM");
      this.weightKg = savedInstanceState.getInt("WEIGHTKG");
      this.waistCm = savedInstanceState.getInt("WAISTCM");
      this.wristCm = savedInstanceState.getInt("WRISTCM");
      this.neckCm = savedInstanceState.getInt("NECKCM");
      this.hipCm = savedInstanceState.getInt("HIPCM");
      this.weightStone = savedInstanceState.getInt("STONE");
      this.weightPounds = savedInstanceState.getInt("POUNDS");
      this.heightFeet = savedInstanceState.getInt("HFEET");
      this.heightIns = savedInstanceState.getInt("HEIGHTINS");
      this.usaWeightLbs = savedInstanceState.getInt("USAWLBS");
      this.usaHeightIns = savedInstanceState.getInt("USAHINS");
      this.waistIns = savedInstanceState.getInt("WAISTINS");
      this.wristIns = savedInstanceState.getInt("WRISTINS");
      this.neckIns = savedInstanceState.getInt("NECKINS");
      this.hipIns = savedInstanceState.getInt("HIPINS");
      this.activity = savedInstanceState.getInt("ACTIVITY");
      this.bmrText = savedInstanceState.getString("BMR");
      this.bmiText = savedInstanceState.getString("BMI");
      this.bodyFatText = savedInstanceState.getString("BFP");
      this.caloriesText = savedInstanceState.getString("CALORIES");
      this.bmiStatus = savedInstanceState.getInt("BMISTATUS");
      this.bodyFatStatus = savedInstanceState.getInt("BFPSTATUS");
      this.dbDate = savedInstanceState.getInt("DBDATE");
      this.spinItemPos = savedInstanceState.getInt("SPINITEMPOS");
      this.dataBundleFlag = savedInstanceState.getInt("DATABUNDLE");
      this.bundleChanged = savedInstanceState.getBoolean("BUNDLECHANGED");
      this.newUser = savedInstanceState.getBoolean("NEWUSER");
      this.voiceActive = savedInstanceState.getBoolean("VOICEACTIVE");
      this.weightGrams = savedInstanceState.getInt("WEIGHTGMS");
      this.weightDouble = savedInstanceState.getDouble("DOUBLEWEIGHT");
      this.kgStSpinnerChanged = savedInstanceState.getBoolean("KGSTSPINNER");
      this.lbGmsSpinnerChanged = savedInstanceState.getBoolean("LBGMSPINNER");
      this.heightFtSpinnerChanged = savedInstanceState.getBoolean("HEIGHTFTCMSPINNER");
      this.heightInSpinnerChanged = savedInstanceState.getBoolean("HEIGHTINSPINNER");
      this.waistSpinnerChanged = savedInstanceState.getBoolean("WAISTSPINNER");
      this.neckSpinnerChanged = savedInstanceState.getBoolean("NECKSPINNER");
      this.wristSpinnerChanged = savedInstanceState.getBoolean("WRISTSPINNER");
      this.hipSpinnerChanged = savedInstanceState.getBoolean("HIPSPINNER");
      this.stkgSpinPos = savedInstanceState.getInt("STKGSPINPOS");
      this.lbsGmsSpinPos = savedInstanceState.getInt("LBSGMSSPINPOS");
      this.heightFtCmsSpinPos = savedInstanceState.getInt("HEIGHTFTCMSPINPOS");
      this.heightInsSpinPos = savedInstanceState.getInt("HEIGHTINSPINPOS");
      this.waistSpinPos = savedInstanceState.getInt("WAISTSPINPOS");
      this.neckSpinPos = savedInstanceState.getInt("NECKSPINPOS");
      this.wristSpinPos = savedInstanceState.getInt("WRISTSPINPOS");
      this.hipSpinPos = savedInstanceState.getInt("HIPSPINPOS");
    }

  }
  
  /**
   * Records a page view on every resume, including the first one after onCreate.
   */
  @Override
  public void onResume()
  {
    super.onResume();  
    this.analyticsTracker.trackPageView("/Measurement Details Screen");
  }
  
  /**
   * Writes the state under the literal keys onRestoreInstanceState reads, including voiceActive,
   * which saveToBundle does not carry. genderText, formatText, activityLevel, activityDescription,
   * idealBmiText, statusCode, savedUser and weightRemainder are not part of this bundle.
   */
  @Override
  public void onSaveInstanceState(Bundle savedInstanceState)
  {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putLong("ROWID", this.rowId);
    savedInstanceState.putString("USERNAME", this.name);
    savedInstanceState.putInt("AGE", this.age);
    savedInstanceState.putInt("GENDER", this.genderFlag);
    savedInstanceState.putInt("FORMAT", this.format);
    savedInstanceState.putInt("HEIGHTCM", this.heightCm);
    savedInstanceState.putInt("WEIGHTKG", this.weightKg);
    savedInstanceState.putInt("WAISTCM", this.waistCm);
    savedInstanceState.putInt("WRISTCM", this.wristCm);
    savedInstanceState.putInt("NECKCM", this.neckCm);
    savedInstanceState.putInt("HIPCM", this.hipCm);
    savedInstanceState.putInt("STONE", this.weightStone);
    savedInstanceState.putInt("POUNDS", this.weightPounds);
    savedInstanceState.putInt("HFEET", this.heightFeet);
    savedInstanceState.putInt("HEIGHTINS", this.heightIns);
    savedInstanceState.putInt("USAWLBS", this.usaWeightLbs);
    savedInstanceState.putInt("USAHINS", this.usaHeightIns);
    savedInstanceState.putInt("WAISTINS", this.waistIns);
    savedInstanceState.putInt("WRISTINS", this.wristIns);
    savedInstanceState.putInt("NECKINS", this.neckIns);
    savedInstanceState.putInt("HIPINS", this.hipIns);
    savedInstanceState.putString("BMR", this.bmrText);
    savedInstanceState.putString("BMI", this.bmiText);
    savedInstanceState.putString("BFP", this.bodyFatText);
    savedInstanceState.putInt("ACTIVITY", this.activity);
    savedInstanceState.putString("CALORIES", this.caloriesText);
    savedInstanceState.putInt("BMISTATUS", this.bmiStatus);
    savedInstanceState.putInt("BFPSTATUS", this.bodyFatStatus);
    savedInstanceState.putInt("DBDATE", this.dbDate);
    savedInstanceState.putInt("SPINITEMPOS", this.spinItemPos);
    savedInstanceState.putInt("DATABUNDLE", this.dataBundleFlag);
    savedInstanceState.putBoolean("BUNDLECHANGED", this.bundleChanged);
    savedInstanceState.putBoolean("NEWUSER", this.newUser);
    savedInstanceState.putBoolean("VOICEACTIVE", this.voiceActive);
    savedInstanceState.putInt("WEIGHTGMS", this.weightGrams);
    savedInstanceState.putDouble("DOUBLEWEIGHT", this.weightDouble);
    savedInstanceState.putBoolean("KGSTSPINNER", this.kgStSpinnerChanged);
    savedInstanceState.putBoolean("LBGMSPINNER", this.lbGmsSpinnerChanged);
    savedInstanceState.putBoolean("HEIGHTFTCMSPINNER", this.heightFtSpinnerChanged);
    savedInstanceState.putBoolean("HEIGHTINSPINNER", this.heightInSpinnerChanged);
    savedInstanceState.putBoolean("WAISTSPINNER", this.waistSpinnerChanged);
    savedInstanceState.putBoolean("NECKSPINNER", this.neckSpinnerChanged);
    savedInstanceState.putBoolean("WRISTSPINNER", this.wristSpinnerChanged);
    savedInstanceState.putBoolean("HIPSPINNER", this.hipSpinnerChanged);
    savedInstanceState.putInt("STKGSPINPOS", this.stkgSpinPos);
    savedInstanceState.putInt("LBSGMSSPINPOS", this.lbsGmsSpinPos);
    savedInstanceState.putInt("HEIGHTFTCMSPINPOS", this.heightFtCmsSpinPos);
    savedInstanceState.putInt("HEIGHTINSPINPOS", this.heightInsSpinPos);
    savedInstanceState.putInt("WAISTSPINPOS", this.waistSpinPos);
    savedInstanceState.putInt("NECKSPINPOS", this.neckSpinPos);
    savedInstanceState.putInt("WRISTSPINPOS", this.wristSpinPos);
    savedInstanceState.putInt("HIPSPINPOS", this.hipSpinPos);
  }
}
