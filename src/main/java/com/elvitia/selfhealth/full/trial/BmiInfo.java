/*
 * Shows a detailed BMI screen built from the measurements passed in the launching intent's extras.
 * onCreate first picks a layout and one of three device scale families (configureLayout), then
 * binds views and copies every extra into fields (bindViews). It then turns the BMI text and the
 * weight into positions on a progress bar, a weight seek bar and two horizontal scroll views, and
 * shows status text, a colour and a ratio label. The device480, device800 and device854 flags set
 * during layout decide which CodeRangeLookup variant and which scroll offsets every later step
 * uses, so layout must run before anything reads them. Touch, click and seek-bar listeners and
 * posted tasks receive this activity and work on its fields; the back key writes the fields back
 * into the extras bundle and opens CalcResult, while speech is set up in onCreate, gets its
 * language in onInit, and is stopped in onPause and shut down in onDestroy.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Locale;

public class BmiInfo extends Activity implements TextToSpeech.OnInitListener
{
  /**
   * Started in onCreate before the early-exit check, so onDestroy always finds it started;
   * onResume records a page view on it.
   */
  com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;
  /**
   * Both are set from string resources each time bindViews runs; because they are static, every
   * instance shares the strings loaded last.
   */
  static String infoText = null;
  static String graphText = null;
  /**
   * onInit accepts these locales, together with several Locale constants, as the speech language;
   * the match uses equals, so language, country and variant must all agree.
   */
  public static final Locale localeDeCh = new Locale("de", "CH");
  public static final Locale localeDeLi = new Locale("de", "LI");
  public static final Locale localeDeAt = new Locale("de", "AT");
  public static final Locale localeFrCh = new Locale("fr", "CH");
  public static final Locale localeEsEs = new Locale("es", "ES");
  public static final Locale localeEsUs = new Locale("es", "US");
  public static final Locale localeFrMc = new Locale("fr", "MC");
  public static final Locale localeFrLu = new Locale("fr", "LU");
  public static final Locale localeDeLu = new Locale("de", "LU");
  public static final Locale localeDeBe = new Locale("de", "BE");
  public static final Locale localeFrBe = new Locale("fr", "BE");
  /**
   * configureLayout fills this with the current display's metrics; it is static and public, so it
   * holds whatever the most recent layout pass measured.
   */
  public static DisplayMetrics displayMetrics = null;
  Resources resources;
  /**
   * The order is the contract: bindViews and saveState address these keys only by index, so
   * inserting or reordering an entry changes which field each value lands in. Indices 0 to 42 are
   * both written and read; 43 to 51 are only read by bindViews.
   */
  protected static final String[] extraKeys = {
    "NAME", "AGE", "GENDER", "GENDERFLG", "FORMAT", "FORMATFLG", "WEIGHTKG", "HEIGHTCM", "WEIGHTST", "WEIGHTLB",
    "HEIGHTFT", "HEIGHTIN", "WAISTCM", "WAISTIN", "WRISTCM", "WRISTIN", "NECKCM", "NECKIN", "HIPCM",
    "HIPIN", "STATUS", "USAWEIGHTLB", "USAHEIGHTIN", "BMRAMT", "METLBW", "DAILY",
    "ACTIVITY", "ACTLEVEL", "ACTDESC", "BMIAMT", "IDEALBMI", "BMISTAT", "BODYFAT", "BFPSTATUS", "DBDATE",
    "ROWID", "SPINITEM", "DATABUNDLE", "BUNDLEFOUR", "NEWUSER", "GRAMMES",
    "DOUBLEWEIGHT", "WEIGHTGMS", "LATESTBMIPOS", "LATESTWEIGHTBARPOS", "LATESTSTATUS",
    "LATESTCOLOUR", "LATESTBMI", "LATESTKG", "LATESTST", "LATESTLBS", "LATESTUSALBS"
    };
  /**
   * configureLayout creates this on the thread that runs it, which is the UI thread during
   * onCreate and onConfigurationChanged; tasks posted to it run on that thread.
   */
  Handler handler;
  private String bmiText = null;
  private String statusText = null;
  private String idealBmiText = null;
  String stonesText = null;
  String poundsText = null;
  String savedStones = null;
  String savedPounds = null;
  /**
   * The latest* fields hold the last bar position, status, colour and weight text shown;
   * onConfigurationChanged redraws from them, and they are saved and restored with the instance
   * state.
   */
  private int latestBmiPos = 0;
  int latestWeightBarPos = 0;
  private int latestStatus = 0;
  int latestColour = 0;
  String latestBmi = null;
  String latestKg = null;
  String latestSt = null;
  String latestLbs = null;
  String latestUsaLbs = null;
  private String userName = null;
  private String genderText = null;
  private int genderFlag = 0;
  private String formatText = null;
  int formatFlag = 0;
  int lastFormat = 0;
  private int weightKg = 0;
  int heightCm = 0;
  private int waistCm = 0;
  private int wristCm = 0;
  private int neckCm = 0;
  private int hipCm = 0;
  private int age = 0;
  double bmiValue = 0.0;
  private int activity = 0;
  private String metabolicText = null;
  private String bmrText = null;
  private String dailyCalText = null;
  private String bodyFatText = null;
  String secondaryLabel = null;
  private String sWeight = null;
  private String bodyFatFormatted = null;
  private String percentDigits = null;
  private String percentString = null;
  private Double bodyFatRatio = Double.valueOf(0.0D);
  private Double bodyFatFraction = Double.valueOf(0.0D);
  int seekBarValue = 0;
  private int stones = 0;
  private int pounds = 0;
  private int totalLbs = 0;
  int usaLbs = 0;
  int heightFeet = 0;
  int heightIns = 0;
  int usaHeightIns = 0;
  private int wristIns = 0;
  private int waistIns = 0;
  private int neckIns = 0;
  private int hipIns = 0;
  private int usaStatus = 0;
  private int bfpStatus = 0;
  private int dbDate = 0;
  private long rowId = 0L;
  private int dataBundle = 0;
  private double doubleWeight = 0.0D;
  private int gramsWeight = 0;
  private int weightGms = 0;
  private boolean bundleChanged = false;
  /**
   * Only onInit sets this, after the engine reports success; postSpeech copies it into
   * messageShown.
   */
  boolean ttsReady = false;
  /**
   * Saved and restored as MESSCNT, so a recreated screen keeps it.
   */
  boolean messageShown = false;
  private boolean newUser = false;
  /**
   * These flags choose between the three CodeRangeLookup variants and between the fixed scroll
   * offsets in onCreate and applyStatusScroll; when none is set, those steps are skipped.
   */
  boolean device480 = false;
  boolean device800 = false;
  boolean device854 = false;
  /**
   * Tells rotateSpeechButton which speech button to animate: true animates the off button, false
   * the on button.
   */
  boolean speechToggle = true;
  /**
   * While this is true, updateBmiDisplay shows the BMI text from the intent instead of recomputing
   * it; onCreate and resetFirstLoad set it, and the first successful parse clears it.
   */
  boolean firstLoad = true;
  private int spinnerPos = 0;
  private int weightBarPos = 0;
  int weightIndex = 0;
  private String activityDesc = null;
  private Double activityLevel = Double.valueOf(0.0D);
  private int bmiStatusIndex = 0;
  private int screenHeight = 0;
  private int screenWidth = 0;
  int seekProgress = 0;
  int statusColor = 0;
  String savedWeight = null;
  private String bmiRounded = null;
  private String savedBmi = null;
  String bmiDecimal = null;
  TextView bmiResultView = null;
  TextView statusView = null;
  TextView idealBmiView = null;
  private TextView weightNumbersView = null;
  private TextView metricView = null;
  private TextView percentStatusView = null;
  private TextView percentResultView = null;
  TextView bmiInfoView = null;
  HorizontalScrollView seekScroll = null;
  HorizontalScrollView graphScroll = null;
  private ImageButton chartButton = null;
  private ImageButton resetButton = null;
  ImageButton speechOffButton = null;
  ImageButton speechOnButton = null;
  ImageButton weightUpButton = null;
  ImageButton weightDownButton = null;
  private ImageButton backButton = null;
  protected String percentLabel2 = null;
  protected String percentLabel3 = null;
  protected String percentLabel4 = null;
  /**
   * statusCopy, barPosCopy, percentCopy, colorCopy, statusCopyText and bmiCopy are set once at the
   * end of onCreate from the initial values, and no other method in this class writes them.
   */
  protected int statusCopy = 0;
  protected int unusedCount = 0;
  protected int barPosCopy = 0;
  protected int percentCopy = 0;
  protected int heightDp = 0;
  protected int colorCopy = 0;
  /**
   * seekScrollX records the last x offset onCreate sent to seekScroll; it stays 0 when the weight
   * falls below every range.
   */
  protected int seekScrollX = 0;
  protected int seekScrollY = 0;
  /**
   * scrollOffset records the x offset applyStatusScroll chose for graphScroll; it is 0 for the
   * first three status indices.
   */
  protected int scrollOffset = 0;
  protected int graphScrollY = 0;
  protected String statusCopyText = null;
  protected String bmiCopy = null;
  private InputStream rawStream = null;
  SeekBar bmiSeekBar = null;
  private ProgressBar progressBar = null;
  Resources stringResources = null;
  private String underweightText = null;
  private String normalText = null;
  private String overweightText = null;
  private String obese1Text = null;
  private String obese2Text = null;
  private String obese3Text = null;
  WindowManager windowManager = null;
  Display display = null;
  Bundle extras = null;
  Bundle savedExtras = null;
  TextToSpeech tts = null;
  /**
   * onInit sets this when a new user has not yet had the message queued; onPause clears it.
   */
  boolean speakOnInit = false;
  /**
   * "##" prints only the whole part, rounding half-even: 27.46 gives "27", 27.5 gives "28" and
   * 26.5 gives "26". The lookup variants receive this text.
   */
  DecimalFormat wholeFormat = new DecimalFormat("##");
  /**
   * "##.0" keeps one decimal and drops a leading zero: 27.46 gives "27.5" and 0.5 gives ".5".
   */
  DecimalFormat decimalFormat = new DecimalFormat("##.0");
  public Configuration configuration = null;
  /**
   * Converts BMI text and weight values into bar positions, with one method version for each
   * device family.
   */
  CodeRangeLookup progressCalc = new CodeRangeLookup();
  FitnessCalculator weightCalc = new FitnessCalculator();
  /**
   * The three listeners are built with this activity during field initialisation, before onCreate
   * runs; bindViews attaches them to the views.
   */
  private View.OnTouchListener touchListener = new BmiTouchListener(this);
  private View.OnClickListener clickListener = new BmiClickListener(this);
  private SeekBar.OnSeekBarChangeListener seekListener = new BmiSeekBarListener(this);

  /**
   * Shared tail of showWeightStatus: it writes the label, gives all five result views the same
   * colour, moves the progress bar to progress and puts focus on the weight seek bar so key
   * presses reach it.
   */
  private void showStatusText(int progress, String status, int colour)
  {
    statusView.setText(status);
    setTextColors(colour);
    progressBar.setProgress(progress);
    bmiSeekBar.requestFocus();
  }

  // Turns the visible speech button about its centre; the listener swaps the buttons when done.
  static void rotateSpeechButton(BmiInfo info, float toDegrees)
  {
    // The pivot comes from the off button's size even when the on button turns, so the turn stays
    // centred only if both buttons are the same size.
    float centerX = info.speechOffButton.getWidth() / 2.0F;
    float centerY = info.speechOffButton.getHeight() / 2.0F;
    Rotate3DAnimation animation = new Rotate3DAnimation(0.0F, toDegrees, centerX, centerY);
    // The turn lasts a quarter second and ends held at toDegrees, because fillAfter keeps the
    // final transform.
    animation.setDuration(250L);
    animation.setFillAfter(true);
    animation.setInterpolator(new AccelerateInterpolator());
    // speechToggle is passed by value, so the listener sees the value it had when the turn
    // started.
    animation.setAnimationListener(new TwoImageAnimationListener(info.speechToggle, info.speechOffButton, info.speechOnButton));
    if (info.speechToggle)
    {
      info.speechOffButton.startAnimation(animation);
    }
    else
    {
      info.speechOnButton.startAnimation(animation);
    }
  }

  // Picks the layout for the screen size and density and records which scale family it uses.
  private void configureLayout()
  {
    // Read fresh on each call, so a rotation handled through onConfigurationChanged sees the new
    // orientation and size.
    this.configuration = super.getResources().getConfiguration();
    displayMetrics = new DisplayMetrics();
    super.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    this.screenHeight = displayMetrics.heightPixels;
    this.screenWidth = displayMetrics.widthPixels;
    // Recreated on every call and bound to the calling thread's looper.
    this.handler = new Handler();
    // Only portrait sets a content view. In any other orientation nothing is inflated and the
    // device flags keep their values. Flags are only ever set here, never cleared. If a
    // second one becomes set, every check elsewhere tests device480, then device800, then
    // device854, so the first of those that is set wins.
    if (this.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    {
      // Large or bigger screens at least 480 px wide take this branch. Small and normal screens,
      // and any screen narrower than 480 px, fall through to the height checks below. Example: a
      // normal-size 320x480 phone at 160 dpi skips this branch and, with height 480, gets
      // bmiinfohvga and device480.
      if (((this.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL) && ((this.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL) && (this.screenWidth >= 480))
      {
        // Large screens, and widths from 480 to 599 px, take this group. Example: a large 480x800
        // screen at 240 dpi ends at bmiinfowvga800_high with device480, not device800.
        if (((this.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) || ((this.screenWidth >= 480) && (this.screenWidth < 600)))
        {
          // At 800 px height or less, only the densities 120, 160, 240 and 320 are matched; any
          // other density sets neither a layout nor a flag.
          if (this.screenHeight <= 800)
          {
            if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW)
            {
              super.setContentView(R.layout.bmiinfo_low_wvga800);
              this.device800 = true;
              return;
            }
            if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
            {
              super.setContentView(R.layout.bmiinfowvga800);
              this.device800 = true;
              return;
            }
            if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
            {
              super.setContentView(R.layout.bmiinfowvga800_high);
              this.device480 = true;
              return;
            }
            if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
            {
              super.setContentView(R.layout.bmiinfowxvga800_xhigh);
              this.device800 = true;
              return;
            }
          }
          else if (this.screenHeight > 800)
          {
            if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
            {
              super.setContentView(R.layout.bmiinfofwvga854);
            }
            else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
            {
              super.setContentView(R.layout.bmiinfowvga854_high);
            }
            else
            {
              super.setContentView(R.layout.bmiinfowvga854_h640);
            }
            // Densities other than 160 and 240 share the 320 layout.
            this.device854 = true;
            return;
          }

        }
        else if (((this.configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) || ((this.screenWidth >= 600) && (this.screenWidth < 800)))
        {
          // Reached by extra-large screens, and by 600 to 799 px widths that are not large. Only
          // 160, 240 and 320 dpi are matched here; other densities set nothing.
          if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
          {
            super.setContentView(R.layout.bmiinfo_xlarge);
            this.device800 = true;
            return;
          }
          if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)
          {
            // At 240 dpi, widths under 720 px use the 600 layout with device854; widths from 720
            // to 799 px reuse the 800-high layout with device480.
            if (this.screenWidth < 720)
            {
              super.setContentView(R.layout.bmiinfowvga854_sw600);
              this.device854 = true;
              return;
            }
            super.setContentView(R.layout.bmiinfowvga800_high);
            this.device480 = true;
            return;
          }
          if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
          {
            super.setContentView(R.layout.bmiinfowvga854_h640);
            this.device854 = true;
            return;
          }
        }
        else if (this.screenWidth >= 800)
        {
          // Reached only when the size class is none of small, normal, large or extra-large and
          // the width is 800 px or more.
          super.setContentView(R.layout.bmiinfo_xlarge);
          this.device800 = true;
          return;
        }
      }
      else if (this.screenHeight < 480)
      {
        // Small and normal screens, and screens narrower than 480 px, pick a layout by height:
        // under 480 px, 480 to 599 px, or 600 px and up. Example: a normal 480x800 phone has
        // height 800, so it lands on the last branch with device854.
        super.setContentView(R.layout.bmiinfo_small);
        this.device480 = true;
        return;
      }
      else if ((this.screenHeight >= 480) && (this.screenHeight < 600))
      {
        super.setContentView(R.layout.bmiinfohvga);
        this.device480 = true;
        return;
      }
      else if (this.screenHeight >= 600)
      {
        super.setContentView(R.layout.bmiinfowvga854_h640);
        this.device854 = true;
      }
    }
  }

  /**
   * bindViews must run after configureLayout, because every findViewById here searches the content
   * view that configureLayout set. It attaches the shared listeners, loads the label strings and
   * copies the intent extras into fields.
   */
  private void bindViews()
  {
    this.resources = super.getResources();
    this.stringResources = super.getResources();
    // extras is replaced below by the intent's extras, which can be null; onCreate checks for
    // that.
    this.extras = new Bundle();
    this.savedExtras = new Bundle();
    this.seekScroll = ((HorizontalScrollView)findViewById(R.id.seekbarscroll));
    this.graphScroll = ((HorizontalScrollView)findViewById(R.id.bmigraphscroll));
    this.bmiInfoView = ((TextView)findViewById(R.id.bmiInfo));
    this.bmiInfoView.setOnTouchListener(this.touchListener);
    this.bmiInfoView.setFocusableInTouchMode(true);
    this.bmiResultView = ((TextView)findViewById(R.id.bmiresult));
    this.statusView = ((TextView)findViewById(R.id.bmistatus));
    this.weightNumbersView = ((TextView)findViewById(R.id.weightnumbers1));
    this.metricView = ((TextView)findViewById(R.id.metImp));
    this.percentResultView = ((TextView)findViewById(R.id.bmipercresult));
    this.percentStatusView = ((TextView)findViewById(R.id.bmipercstatus));
    this.chartButton = ((ImageButton)findViewById(R.id.viewChartBtn));
    this.chartButton.setOnClickListener(this.clickListener);
    this.resetButton = ((ImageButton)findViewById(R.id.viewResetBtn));
    this.resetButton.setOnClickListener(this.clickListener);
    this.speechOffButton = ((ImageButton)findViewById(R.id.speech_off_short));
    this.speechOffButton.setOnClickListener(this.clickListener);
    this.weightUpButton = ((ImageButton)findViewById(R.id.weightup));
    this.weightUpButton.setOnTouchListener(this.touchListener);
    this.weightDownButton = ((ImageButton)findViewById(R.id.weightdown));
    this.weightDownButton.setOnTouchListener(this.touchListener);
    this.speechOnButton = ((ImageButton)findViewById(R.id.speech_on_short));
    this.speechOnButton.setOnClickListener(this.clickListener);
    // 8 is View.GONE, so at first only the off button shows and takes up layout space.
    this.speechOnButton.setVisibility(8);
    this.backButton = ((ImageButton)findViewById(R.id.mainbackbtn));
    this.backButton.setOnClickListener(this.clickListener);
    this.bmiSeekBar = ((SeekBar)findViewById(R.id.bmiseekbar));
    this.bmiSeekBar.setIndeterminate(false);
    this.bmiSeekBar.setOnSeekBarChangeListener(this.seekListener);
    this.idealBmiView = ((TextView)findViewById(R.id.ldealbmiresult));
    this.progressBar = ((ProgressBar)findViewById(R.id.progressbar));
    this.progressBar.setIndeterminate(false);
    graphText = this.stringResources.getString(R.string.bmigraphtext);
    infoText = this.stringResources.getString(R.string.bmiinfotext);
    // percentLabel4 reuses the normal status string; updateBodyFat shows it for ratios from 0.74
    // to 0.99.
    this.percentLabel2 = this.resources.getString(R.string.bmipercent2).toString();
    this.percentLabel3 = this.resources.getString(R.string.bmipercent3).toString();
    this.percentLabel4 = this.resources.getString(R.string.normal).toString();
    this.underweightText = this.stringResources.getString(R.string.underweight);
    this.normalText = this.stringResources.getString(R.string.normal);
    this.overweightText = this.stringResources.getString(R.string.overweight);
    this.obese1Text = this.stringResources.getString(R.string.obese1);
    this.obese2Text = this.stringResources.getString(R.string.obese2);
    this.obese3Text = this.stringResources.getString(R.string.obese3);
    // getExtras returns null when the intent carries no extras, which leads to the toast and
    // finish below.
    this.extras = super.getIntent().getExtras();
    if (this.extras != null)
    {
      // A missing int key reads as 0 and a missing string key as null; a null bmiText makes
      // onCreate finish.
      this.userName = this.extras.getString(extraKeys[0]);
      this.age = this.extras.getInt(extraKeys[1]);
      this.genderText = this.extras.getString(extraKeys[2]);
      this.genderFlag = this.extras.getInt(extraKeys[3]);
      this.formatText = this.extras.getString(extraKeys[4]);
      this.formatFlag = this.extras.getInt(extraKeys[5]);
      this.weightKg = this.extras.getInt(extraKeys[6]);
      this.heightCm = this.extras.getInt(extraKeys[7]);
      this.stones = this.extras.getInt(extraKeys[8]);
      this.pounds = this.extras.getInt(extraKeys[9]);
      this.heightFeet = this.extras.getInt(extraKeys[10]);
      this.heightIns = this.extras.getInt(extraKeys[11]);
      this.waistCm = this.extras.getInt(extraKeys[12]);
      this.waistIns = this.extras.getInt(extraKeys[13]);
      this.wristCm = this.extras.getInt(extraKeys[14]);
      this.wristIns = this.extras.getInt(extraKeys[15]);
      this.neckCm = this.extras.getInt(extraKeys[16]);
      this.neckIns = this.extras.getInt(extraKeys[17]);
      this.hipCm = this.extras.getInt(extraKeys[18]);
      this.hipIns = this.extras.getInt(extraKeys[19]);
      this.usaStatus = this.extras.getInt(extraKeys[20]);
      this.usaLbs = this.extras.getInt(extraKeys[21]);
      this.usaHeightIns = this.extras.getInt(extraKeys[22]);
      this.bmrText = this.extras.getString(extraKeys[23]);
      this.metabolicText = this.extras.getString(extraKeys[24]);
      this.dailyCalText = this.extras.getString(extraKeys[25]);
      this.activity = this.extras.getInt(extraKeys[26]);
      this.activityLevel = Double.valueOf(this.extras.getDouble(extraKeys[27]));
      this.activityDesc = this.extras.getString(extraKeys[28]);
      this.bmiText = this.extras.getString(extraKeys[29]);
      this.idealBmiText = this.extras.getString(extraKeys[30]);
      this.bmiStatusIndex = this.extras.getInt(extraKeys[31]);
      this.bodyFatText = this.extras.getString(extraKeys[32]);
      this.bfpStatus = this.extras.getInt(extraKeys[33]);
      this.dbDate = this.extras.getInt(extraKeys[34]);
      this.rowId = this.extras.getLong(extraKeys[35]);
      this.spinnerPos = this.extras.getInt(extraKeys[36]);
      this.dataBundle = this.extras.getInt(extraKeys[37]);
      this.bundleChanged = this.extras.getBoolean(extraKeys[38]);
      this.newUser = this.extras.getBoolean(extraKeys[39]);
      this.gramsWeight = this.extras.getInt(extraKeys[40]);
      this.doubleWeight = this.extras.getDouble(extraKeys[41]);
      this.weightGms = this.extras.getInt(extraKeys[42]);
      // Indices 43 to 51 are read here but saveState writes only 0 to 42. A key the bundle lacks
      // keeps the field's value, so a configuration change keeps the latest values shown.
      this.latestBmiPos = this.extras.getInt(extraKeys[43], this.latestBmiPos);
      this.latestWeightBarPos = this.extras.getInt(extraKeys[44], this.latestWeightBarPos);
      this.latestStatus = this.extras.getInt(extraKeys[45], this.latestStatus);
      this.latestColour = this.extras.getInt(extraKeys[46], this.latestColour);
      this.latestBmi = this.extras.getString(extraKeys[47], this.latestBmi);
      this.latestKg = this.extras.getString(extraKeys[48], this.latestKg);
      this.latestSt = this.extras.getString(extraKeys[49], this.latestSt);
      this.latestLbs = this.extras.getString(extraKeys[50], this.latestLbs);
      this.latestUsaLbs = this.extras.getString(extraKeys[51], this.latestUsaLbs);
      return;
    }
    // finish() only schedules the close. onCreate returns early when it finds extras or the BMI
    // text missing.
    Toast.makeText(this, "Enter user Name, Age and Gender in Personal Menu to ensure accurate results.\nReturning to Main Menu.. ", Toast.LENGTH_LONG).show();
    finish();
  }

  /**
   * Maps bmiStatusIndex from the extras to the localised status string and its colour. For the
   * three obese indices it also scrolls graphScroll to a fixed x offset that depends on the device
   * family. Example: index 4 on device800 scrolls to 430. An index outside 0 to 5 changes nothing.
   */
  private void applyStatusScroll()
  {
    switch (this.bmiStatusIndex)
    {
    case 0:
      this.statusText = this.underweightText;
      this.statusColor = getResources().getColor(R.color.skyblue);
      // The first three statuses leave graphScroll where it is and only record offset 0.
      this.scrollOffset = 0;
      return;
    case 1:
      this.statusText = this.normalText;
      this.statusColor = getResources().getColor(R.color.greenTwo);
      this.scrollOffset = 0;
      return;
    case 2:
      this.statusText = this.overweightText;
      this.statusColor = getResources().getColor(R.color.orange);
      this.scrollOffset = 0;
      return;
    case 3:
      this.statusText = this.obese1Text;
      this.statusColor = getResources().getColor(R.color.redOne);
      if (this.device480)
      {
        this.graphScroll.smoothScrollTo(200, 0);
        this.scrollOffset = 200;
        return;
      }
      if (this.device800)
      {
        this.graphScroll.smoothScrollTo(280, 0);
        this.scrollOffset = 280;
        return;
      }
      if (this.device854)
      {
        this.graphScroll.smoothScrollTo(320, 0);
        this.scrollOffset = 320;
      }
      return;
    case 4:
      this.statusText = this.obese2Text;
      this.statusColor = getResources().getColor(R.color.redOne);
      if (this.device480)
      {
        this.graphScroll.smoothScrollTo(350, 0);
        this.scrollOffset = 350;
        return;
      }
      if (this.device800)
      {
        this.graphScroll.smoothScrollTo(430, 0);
        this.scrollOffset = 430;
        return;
      }
      if (this.device854)
      {
        this.graphScroll.smoothScrollTo(500, 0);
        this.scrollOffset = 500;
      }
      return;
    case 5:
      this.statusText = this.obese3Text;
      this.statusColor = getResources().getColor(R.color.redOne);
      if (this.device480)
      {
        this.graphScroll.smoothScrollTo(350, 0);
        this.scrollOffset = 350;
        return;
      }
      if (this.device800)
      {
        this.graphScroll.smoothScrollTo(430, 0);
        this.scrollOffset = 430;
        return;
      }
      if (this.device854)
      {
        this.graphScroll.smoothScrollTo(500, 0);
        this.scrollOffset = 500;
      }
      return;
    default:
      return;
    }
  }

  /**
   * Makes the next updateBmiDisplay call show the intent's bmiText again; the return value is
   * always true.
   */
  static boolean resetFirstLoad(BmiInfo info)
  {
    info.firstLoad = true;
    return true;
  }

  /**
   * Queues BmiSpeakTask on the activity's handler, so it runs later on that handler's thread.
   */
  static void postSpeech(BmiInfo info)
  {
    info.handler.post(new BmiSpeakTask(info));
    // messageShown becomes true only if the engine had already initialised when the task was
    // queued.
    info.messageShown = info.ttsReady;
  }

  /**
   * Sorts a BMI value into six bands: below 18.5, below 25, below 30, below 35, below 40, and
   * above 39.9. It sets the info text and statusColor, stores the band index in latestStatus and
   * returns the localised status. Example: 27.3 gives index 2, orange and the overweight string.
   */
  public final String classifyBmi(Double value)
  {
    int statusIndex = 0;
    Resources res = getResources();
    String status = null;
    if (value < 18.5D)
    {
      status = this.underweightText;
      this.bmiInfoView.setText(res.getString(R.string.underbmitxt));
      this.statusColor = res.getColor(R.color.skyblue);
    }
    else if ((value > 18.4D) && (value < 25.0D))
    {
      // Each lower bound overlaps the previous band, so only the first matching branch counts:
      // 18.45 is below 18.5 and stays underweight.
      this.bmiInfoView.setText(res.getString(R.string.normalbmitxt));
      this.statusColor = res.getColor(R.color.greenTwo);
      status = this.normalText;
      statusIndex = 1;
    }
    else if ((value > 24.9D) && (value < 30.0D))
    {
      this.bmiInfoView.setText(res.getString(R.string.overbmitxt));
      status = this.overweightText;
      statusIndex = 2;
      this.statusColor = res.getColor(R.color.orange);
    }
    else if ((value > 29.9D) && (value < 35.0D))
    {
      status = this.obese1Text;
      statusIndex = 3;
      this.bmiInfoView.setText(res.getString(R.string.obesebmitxt));
      this.statusColor = res.getColor(R.color.redOne);
    }
    else if ((value > 34.9D) && (value < 40.0D))
    {
      this.bmiInfoView.setText(res.getString(R.string.obesebmitxt));
      status = this.obese2Text;
      statusIndex = 4;
      this.statusColor = res.getColor(R.color.redOne);
    }
    else if (value > 39.9D)
    {
      this.bmiInfoView.setText(res.getString(R.string.obesebmitxt));
      status = this.obese3Text;
      statusIndex = 5;
      this.statusColor = res.getColor(R.color.redOne);
    }
    // NaN matches no branch, so status stays null and index 0 is stored.
    this.latestStatus = statusIndex;
    return status;
  }

  /**
   * Writes the fields for keys 0 to 42 into extras, replacing any earlier values under those keys;
   * the back key calls this just before attaching extras to the CalcResult intent.
   */
  public final void saveState()
  {
    this.extras.putString(extraKeys[0], this.userName);
    this.extras.putInt(extraKeys[1], this.age);
    this.extras.putString(extraKeys[2], this.genderText);
    this.extras.putInt(extraKeys[3], this.genderFlag);
    this.extras.putString(extraKeys[4], this.formatText);
    this.extras.putInt(extraKeys[5], this.formatFlag);
    this.extras.putInt(extraKeys[6], this.weightKg);
    this.extras.putInt(extraKeys[7], this.heightCm);
    this.extras.putInt(extraKeys[8], this.stones);
    this.extras.putInt(extraKeys[9], this.pounds);
    this.extras.putInt(extraKeys[10], this.heightFeet);
    this.extras.putInt(extraKeys[11], this.heightIns);
    this.extras.putInt(extraKeys[12], this.waistCm);
    this.extras.putInt(extraKeys[13], this.waistIns);
    this.extras.putInt(extraKeys[14], this.wristCm);
    this.extras.putInt(extraKeys[15], this.wristIns);
    this.extras.putInt(extraKeys[16], this.neckCm);
    this.extras.putInt(extraKeys[17], this.neckIns);
    this.extras.putInt(extraKeys[18], this.hipCm);
    this.extras.putInt(extraKeys[19], this.hipIns);
    this.extras.putInt(extraKeys[20], this.usaStatus);
    this.extras.putInt(extraKeys[21], this.usaLbs);
    this.extras.putInt(extraKeys[22], this.usaHeightIns);
    this.extras.putString(extraKeys[23], this.bmrText);
    this.extras.putString(extraKeys[24], this.metabolicText);
    this.extras.putString(extraKeys[25], this.dailyCalText);
    this.extras.putInt(extraKeys[26], this.activity);
    this.extras.putDouble(extraKeys[27], this.activityLevel.doubleValue());
    this.extras.putString(extraKeys[28], this.activityDesc);
    this.extras.putString(extraKeys[29], this.bmiText);
    this.extras.putString(extraKeys[30], this.idealBmiText);
    this.extras.putInt(extraKeys[31], this.bmiStatusIndex);
    this.extras.putString(extraKeys[32], this.bodyFatText);
    this.extras.putInt(extraKeys[33], this.bfpStatus);
    this.extras.putInt(extraKeys[34], this.dbDate);
    this.extras.putLong(extraKeys[35], this.rowId);
    this.extras.putInt(extraKeys[36], this.spinnerPos);
    this.extras.putInt(extraKeys[37], this.dataBundle);
    this.extras.putBoolean(extraKeys[38], this.bundleChanged);
    this.extras.putBoolean(extraKeys[39], this.newUser);
    this.extras.putInt(extraKeys[40], this.gramsWeight);
    this.extras.putDouble(extraKeys[41], this.doubleWeight);
    this.extras.putInt(extraKeys[42], this.weightGms);
  }

  /**
   * Gives the status, BMI, weight, ratio and unit views one colour so they match the band.
   */
  public final void setTextColors(int colour)
  {
    this.statusView.setTextColor(colour);
    this.bmiResultView.setTextColor(colour);
    this.idealBmiView.setTextColor(colour);
    this.percentResultView.setTextColor(colour);
    this.metricView.setTextColor(colour);
  }

  /**
   * Sets bmiValue and bmiDecimal, then moves the progress bar to the position of the current BMI.
   * Example: bmiValue 27.46 formats as "27", the lookup variant for the device family turns that
   * into a position, and the position goes to the bar and to latestBmiPos.
   */
  public final void updateBmiDisplay(int weightKg, int heightCm)
  {
    String bmiDp = null;
    try
    {
      // The first call shows bmiText as passed in and parses it with a comma separator read as a
      // point. Later calls recompute from the given kg and cm. A
      // NumberFormatException is swallowed below; if it happens on the first call, firstLoad stays
      // true, and in every case the progress bar keeps its previous value.
      if (this.firstLoad)
      {
        this.bmiDecimal = this.bmiText;
        this.bmiValue = Double.parseDouble(this.bmiText.replace(',', '.'));
        this.firstLoad = false;
      }
      else
      {
        // computeBmi returns text, which is parsed back to a double; bmiResultView then shows the
        // rounded whole number, for example 27.46 as "27", while bmiDecimal keeps "27.5".
        this.bmiValue = Double.parseDouble(FitnessCalculator.computeBmi(
                weightKg, heightCm));
          bmiDecimal = this.decimalFormat.format(this.bmiValue);
          bmiDp = wholeFormat.format(bmiValue);
          bmiResultView.setText(bmiDp);
      }
      // Formatted again after both branches, so the first call also gets a whole-number string for
      // the lookup.
      bmiDp = this.wholeFormat.format(this.bmiValue);
      // With no device flag set, seekBarValue keeps its previous value and the bar is set to that
      // value.
      if (this.device480)
      {
        this.seekBarValue = this.progressCalc.parseCodeOffset(bmiDp);
      }
      else if (this.device800)
      {
        this.seekBarValue = this.progressCalc.parseCodeOffsetVariant(bmiDp);
      }
      else if (this.device854)
      {
        this.seekBarValue = this.progressCalc.parseCodeOffsetSecond(bmiDp);
      }
      // latestBmiPos keeps this position for onConfigurationChanged and for the saved instance
      // state.
      this.progressBar.setProgress(this.seekBarValue);
      this.latestBmiPos = this.seekBarValue;
      this.bmiSeekBar.requestFocus();
    }
    catch (NumberFormatException ex)
    {
    }
  }

  /**
   * Shows a fixed English label for statusIndex 0 to 5 through showStatusText; any other index
   * returns without touching the views. Index 5 reaches the Obese III call after the switch.
   */
  public final void showWeightStatus(int progress, int statusIndex, int colour)
  {
    switch (statusIndex)
    {
    default:
      return;
    case 0:
      showStatusText(progress, "underweight", colour);
      return;
    case 1:
      showStatusText(progress, "normal", colour);
      return;
    case 2:
      showStatusText(progress, "overweight", colour);
      return;
    case 3:
      showStatusText(progress, "obese I", colour);
      return;
    case 4:
      showStatusText(progress, "obese II", colour);
      return;
    case 5:
    }
    showStatusText(progress, "Obese III", colour);
  }

  /**
   * Parses the BMI text, divides it by 25 and shows the result as a figure with one of three
   * labels: above 0.99, below 0.74, or the normal string in between. Example: "22.00" gives 0.88,
   * which formats as ".88", is rebuilt as "0.88" and shows as "0.88%" with the normal label.
   */
  public final void updateBodyFat(String strBmi)
  {
      DecimalFormat bodyFatfract = new DecimalFormat("0.00");
      bodyFatfract.format(0.0D);
      // The text must be two digits, one separator character, then digits: "27,50" and "27.50"
      // both give 27.5. A single-digit BMI such as "9.50" builds "9..0", and parseDouble throws a
      // NumberFormatException that this method does not catch.
      double d = Double.parseDouble(strBmi.substring(0, 2) + "." + strBmi.substring(3));
      DecimalFormat bodyFatFormat = new DecimalFormat("##.00");
      bodyFatFormat.format(0.0D);
      // "##.00" drops the leading zero below 1, so 0.88 prints as ".88" (length 3) and 1.1 prints
      // as "1.10" (length 4); the branch below rebuilds a parsable number from each shape.
      this.bodyFatRatio = Double.valueOf(d / 25.0D);
      this.bodyFatFormatted = bodyFatFormat.format(this.bodyFatRatio);
      this.percentString = this.bodyFatFormatted;
      String fraction;
      if (this.percentString.length() < 4)
    {
      fraction = "0." + this.percentString.substring(1);
    }
    else
    {
      String wholePart = this.percentString.substring(0, 1);
      fraction = wholePart + "." + this.percentString.substring(2);
    }
      this.bodyFatFraction = Double.valueOf(Math.abs(Double.parseDouble(fraction.toString())));
      this.percentStatusView.setTextColor(this.statusColor);
      String label = null;
      // Above 0.99, the digits after the point become the figure, so "1.10" shows "10%". Otherwise
      // the fraction itself is shown with two decimals; for example 15.00 gives 0.60, shown as
      // "0.60%" with percentLabel3.
      if (this.bodyFatFraction.doubleValue() > 0.99D)
    {
      label = this.percentLabel2;
      this.percentDigits = this.percentString.substring(2);
      this.percentResultView.setText(this.percentDigits + "%");
    }
    else if (this.bodyFatFraction.doubleValue() < 0.74D)
    {
      label = this.percentLabel3;
      this.percentString = bodyFatfract.format(this.bodyFatFraction);
      this.percentResultView.setText(this.percentString + "%");
    }
    else
    {
      label = this.percentLabel4;
      this.percentString = bodyFatfract.format(this.bodyFatFraction);
      this.percentResultView.setText(this.percentString + "%");
    }
      this.percentStatusView.setText(" " + label);

  }

  /**
   * Rebuilds the screen after a configuration change without recreating the activity: a fresh
   * layout, new view bindings, then the bars, labels and weight redrawn from the latest* fields.
   * latestBmi must have the two-digit text shape that updateBodyFat parses.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    // Must come before bindViews, because the new content view replaces every view that bindViews
    // looks up.
    configureLayout();
    // bindViews reloads the other fields from the launching intent; the latest* values used below
    // stay as the weight bar last set them.
    bindViews();
    showWeightStatus(this.latestBmiPos, this.latestStatus, this.latestColour);
    this.bmiSeekBar.setProgress(this.latestWeightBarPos);
    updateBodyFat(this.latestBmi);
    this.bmiResultView.setText(this.latestBmi);
    // lastFormat is the format flag onCreate used: 0 shows kilograms, 1 stones and pounds, 2 US
    // pounds; any other value leaves the weight view as the new layout has it.
    switch (this.lastFormat)
    {
    case 0:
      this.idealBmiView.setText(this.latestKg);
      break;
    case 1:
      this.idealBmiView.setText(this.latestSt + " st " + this.latestLbs + " ");
      break;
    case 2:
      this.idealBmiView.setText(this.latestUsaLbs);
      break;
    default:
      break;
    }
    // Queued, so it runs after this method returns, when the handler's thread reaches it.
    this.handler.post(new BmiScrollResetTask(this));
  }

  /**
   * Order matters: the speech engine is created first with this activity as its init listener,
   * then come layout, view binding and the tracker. Only after that does the method return early
   * when extras or bmiText is missing.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The engine initialises asynchronously and reports the result to onInit.
    this.tts = new TextToSpeech(this, this);
    this.firstLoad = true;
    configureLayout();
    bindViews();
    String propertyId = this.stringResources.getString(R.string.webpropid);
    this.tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
    this.tracker.start(propertyId, this);
    if ((this.extras == null) || (this.bmiText == null))
    {
      finish();
      return;
    }
    // Fills the weight view and sWeight according to the measurement format: 0 uses doubleWeight
    // in kilograms, 1 stones and pounds, 2 US pounds. Any other flag only shows a toast, and
    // sWeight is not set.
    switch (this.formatFlag)
    {
    default:
        Toast.makeText(this, "weight of height details notgiven for measurement type.\nReturning to mesurements. ", Toast.LENGTH_LONG).show();
        break;
    case 0:
      if (this.doubleWeight > 0.0D)
      {
        this.sWeight = Double.toString(this.doubleWeight);
        this.idealBmiView.setText(this.sWeight + " ");
      }
      this.savedWeight = this.sWeight;
      break;
    case 1:
      if (this.stones > 0)
      {
        // Stones are converted to pounds and the loose pounds are added, so sWeight holds the
        // total in pounds while the view shows stones and pounds separately. With 0 stones and 150
        // pounds, the else branch shows "150".
        this.totalLbs = FitnessCalculator.stonesToPounds(this.stones);
        if (this.pounds > 0)
          this.totalLbs += this.pounds;
        this.sWeight = Integer.toString(this.totalLbs);
        this.stonesText = Integer.toString(this.stones);
        this.poundsText = Integer.toString(this.pounds);
        this.savedStones = this.stonesText;
        this.savedPounds = this.poundsText;
        this.idealBmiView.setText(this.stonesText + " st " + this.poundsText + " ");
      }
      else if (this.pounds > 0)
      {
        this.sWeight = Integer.toString(this.pounds);
        this.idealBmiView.setText(this.sWeight + " ");
      }
      this.savedWeight = this.sWeight;
      break;
    case 2:
      if (this.usaLbs > 0)
      {
        this.sWeight = Integer.toString(this.usaLbs);
        this.idealBmiView.setText(this.sWeight + " ");
      }
      this.savedWeight = this.sWeight;
    }
    Resources res = super.getResources();
    this.wholeFormat.format(0L);
    this.decimalFormat.format(0.0D);
    int bmiPercentDp = 0;
    if (this.bmiText.length() > 0)
    {
      // Uses the same two-digits-then-separator shape as updateBodyFat: "23,4" becomes 23.4 and
      // bmiRounded becomes "23".
      double bmi = this.bmiValue = Double.parseDouble(this.bmiText.substring(0, 2) + "." + this.bmiText.substring(3));
      this.bmiRounded = this.wholeFormat.format(bmi);
      this.savedBmi = this.bmiRounded;
      // bmiPercentDp stays 0 when no device flag is set.
      if (this.device480)
        bmiPercentDp = this.progressCalc.parseCodeOffset(this.bmiRounded);
      else if (this.device800)
          bmiPercentDp = this.progressCalc.parseCodeOffsetVariant(this.bmiRounded);
      else if (this.device854)
          bmiPercentDp = this.progressCalc.parseCodeOffsetSecond(this.bmiRounded);

      // The weight bar position comes from the weight in the unit of the format: kilograms for 0,
      // totalLbs for 1, and usaLbs from the extras for 2. The matching unit labels are set
      // alongside.
      switch (this.formatFlag)
      {
      default:
        break;
      case 0:
        if (this.device480)
            weightBarPos = progressCalc.lookupIndexFromCode(this.weightKg, this.formatFlag);
        else if (this.device800)
            weightBarPos = progressCalc.lookupIndexFromCodeAlt(this.weightKg, this.formatFlag);
        else if (this.device854)
            weightBarPos = progressCalc.lookupIndexFromCodeAlt2(this.weightKg, this.formatFlag);
        this.weightNumbersView.setText(res.getString(R.string.weightkilos));
        this.metricView.setText(" " + res.getString(R.string.metricWeight));
        break;
      case 1:
        if (this.device480)
            weightBarPos = progressCalc.lookupIndexFromCode(this.totalLbs, this.formatFlag);
        else if (this.device800)
            weightBarPos = progressCalc.lookupIndexFromCodeAlt(this.totalLbs, this.formatFlag);
        else if (this.device854)
            weightBarPos = progressCalc.lookupIndexFromCodeAlt2(this.totalLbs, this.formatFlag);
        this.weightNumbersView.setText(res.getString(R.string.weightlbs));
        this.metricView.setText(" " + res.getString(R.string.metImpLbs));
        break;
      case 2:
        if (this.device480)
            weightBarPos = progressCalc.lookupIndexFromCode(this.usaLbs, this.formatFlag);
        else if (this.device800)
            weightBarPos = progressCalc.lookupIndexFromCodeAlt(this.usaLbs, this.formatFlag);
        else if (this.device854)
            weightBarPos = progressCalc.lookupIndexFromCodeAlt2(this.usaLbs, this.formatFlag);
        this.weightNumbersView.setText(res.getString(R.string.weightlbs));
        this.metricView.setText(" " + res.getString(R.string.metImpLbs));
        break;
      }
    }
    // Scrolls seekScroll to a fixed x offset for each weight range, with separate tables for each
    // device family and for kilograms versus pounds. Example on device480 with 80 kg: 80 lies
    // between 72 and 87, so the offset is 605. A weight at or below the first lower bound (58 kg
    // here) matches nothing, so seekScroll stays where it is and seekScrollX stays 0.
    if (this.device480)
    {
      switch (this.formatFlag)
      {
      default:
        break;
      case 0:
        if ((this.weightKg > 58) && (this.weightKg < 73))
        {
          this.seekScroll.smoothScrollTo(300, 0);
          this.seekScrollX = 300;
        }
        else if ((this.weightKg > 72) && (this.weightKg < 87))
        {
          this.seekScroll.smoothScrollTo(605, 0);
          this.seekScrollX = 605;
        }
        else if ((this.weightKg > 86) && (this.weightKg < 100))
        {
          this.seekScroll.smoothScrollTo(900, 0);
          this.seekScrollX = 900;
        }
        else if ((this.weightKg > 99) && (this.weightKg < 110))
        {
          this.seekScroll.smoothScrollTo(1200, 0);
          this.seekScrollX = 1200;
        }
        else if ((this.weightKg > 109) && (this.weightKg < 120))
        {
          this.seekScroll.smoothScrollTo(1510, 0);
          this.seekScrollX = 1510;
        }
        else if ((this.weightKg > 119) && (this.weightKg < 129))
        {
          this.seekScroll.smoothScrollTo(1800, 0);
          this.seekScrollX = 1800;
        }
        else if (this.weightKg > 128)
        {
          this.seekScroll.smoothScrollTo(1900, 0);
          this.seekScrollX = 1900;
        }
        // applyStatusScroll runs in every branch for a known format and sets the statusText and
        // statusColor used below.
        applyStatusScroll();
        break;
      case 1:
      case 2:
        // For formats 1 and 2 the pounds are recomputed from doubleWeight and overwrite usaLbs;
        // for format 2 the weight bar position above had already used the value from the extras.
        this.weightCalc.updateWeightParts(this.doubleWeight);
        this.usaLbs = this.weightCalc.getTotalPounds();
        if ((this.usaLbs > 149) && (this.usaLbs < 200))
        {
          this.seekScroll.smoothScrollTo(300, 0);
          this.seekScrollX = 300;
        }
        else if ((this.usaLbs > 199) && (this.usaLbs < 245))
        {
          this.seekScroll.smoothScrollTo(605, 0);
          this.seekScrollX = 605;
        }
        else if ((this.usaLbs > 244) && (this.usaLbs < 263))
        {
          this.seekScroll.smoothScrollTo(890, 0);
          this.seekScrollX = 890;
        }
        else if ((this.usaLbs > 262) && (this.usaLbs < 273))
        {
          this.seekScroll.smoothScrollTo(1200, 0);
          this.seekScrollX = 1200;
        }
        else if ((this.usaLbs > 272) && (this.usaLbs < 282))
        {
          this.seekScroll.smoothScrollTo(1400, 0);
          this.seekScrollX = 1400;
        }
        else if (this.usaLbs > 281)
        {
          this.seekScroll.smoothScrollTo(1500, 0);
          this.seekScrollX = 1500;
        }
        applyStatusScroll();
        break;
      }
    }
    else
    {
        // device800 uses wider offsets and slightly different bounds; for example 80 kg falls in
        // the 76 to 89 range and scrolls to 850.
        if (device800)
        {
          switch (this.formatFlag)
          {
          default:
            break;
          case 0:
            if ((this.weightKg > 60) && (this.weightKg < 76))
            {
                seekScroll.smoothScrollTo(450, 0);
                seekScrollX = 450;
            }
            else if ((this.weightKg > 75) && (this.weightKg < 90))
            {
                seekScroll.smoothScrollTo(850, 0);
                seekScrollX = 850;
            }
            else if ((this.weightKg > 89) && (this.weightKg < 103))
            {
                seekScroll.smoothScrollTo(1250, 0);
                seekScrollX = 1250;
            }
            else if ((this.weightKg > 102) && (this.weightKg < 113))
            {
                seekScroll.smoothScrollTo(1650, 0);
                seekScrollX = 1650;
            }
            else if ((this.weightKg > 112) && (this.weightKg < 122))
            {
                seekScroll.smoothScrollTo(2050, 0);
                seekScrollX = 2050;
            }
            else if (this.weightKg > 121)
            {
                seekScroll.smoothScrollTo(2400, 0);
                seekScrollX = 2400;
            }
            applyStatusScroll();
            break;
          case 1:
          case 2:
            weightCalc.updateWeightParts(this.doubleWeight);
            usaLbs = weightCalc.getTotalPounds();
            if ((usaLbs > 154) && (this.usaLbs < 210))
            {
                seekScroll.smoothScrollTo(440, 0);
                seekScrollX = 440;
            }
            else if ((usaLbs > 209) && (this.usaLbs < 257))
            {
                seekScroll.smoothScrollTo(875, 0);
                seekScrollX = 875;
            }
            else if ((usaLbs > 256) && (this.usaLbs < 268))
            {
                seekScroll.smoothScrollTo(1320, 0);
                seekScrollX = 1320;
            }
            else if ((usaLbs > 267) && (this.usaLbs < 279))
            {
                seekScroll.smoothScrollTo(1775, 0);
                seekScrollX = 1775;
            }
            else if (this.usaLbs > 278)
            {
                seekScroll.smoothScrollTo(2100, 0);
                seekScrollX = 2100;
            }
            applyStatusScroll();
            break;
          }
        }
        else if (this.device854)
        {
          switch (this.formatFlag)
          {
          default:
            break;
          case 0:
            if ((this.weightKg > 59) && (this.weightKg < 73))
            {
                seekScroll.smoothScrollTo(470, 0);
                seekScrollX = 470;
            }
            else if ((this.weightKg > 72) && (this.weightKg < 86))
            {
                seekScroll.smoothScrollTo(860, 0);
                seekScrollX = 860;
            }
            else if ((this.weightKg > 85) && (this.weightKg < 100))
            {
                seekScroll.smoothScrollTo(1290, 0);
                seekScrollX = 1290;
            }
            else if ((this.weightKg > 99) && (this.weightKg < 109))
            {
                seekScroll.smoothScrollTo(1695, 0);
                seekScrollX = 1695;
            }
            else if ((this.weightKg > 108) && (this.weightKg < 119))
            {
                seekScroll.smoothScrollTo(2140, 0);
                seekScrollX = 2140;
            }
            else if ((this.weightKg > 118) && (this.weightKg < 129))
            {
                seekScroll.smoothScrollTo(2590, 0);
                seekScrollX = 2590;
            }
            else if (this.weightKg > 128)
            {
                seekScroll.smoothScrollTo(2900, 0);
                seekScrollX = 2900;
            }
            applyStatusScroll();
            break;
          case 1:
          case 2:
            weightCalc.updateWeightParts(this.doubleWeight);
            usaLbs = weightCalc.getTotalPounds();
            // On device854 in pounds, 230 lb falls in the 200 to 249 range and scrolls to 880.
            if ((this.usaLbs > 145) && (this.usaLbs < 200))
            {
                seekScroll.smoothScrollTo(440, 0);
                seekScrollX = 440;
            }
            else if ((this.usaLbs > 199) && (this.usaLbs < 250))
            {
                seekScroll.smoothScrollTo(880, 0);
                seekScrollX = 880;
            }
            else if ((this.usaLbs > 249) && (this.usaLbs < 264))
            {
                seekScroll.smoothScrollTo(1330, 0);
                seekScrollX = 1330;
            }
            else if ((this.usaLbs > 263) && (this.usaLbs < 274))
            {
                seekScroll.smoothScrollTo(1770, 0);
                seekScrollX = 1770;
            }
            else if ((this.usaLbs > 273) && (this.usaLbs < 284))
            {
                seekScroll.smoothScrollTo(2235, 0);
                seekScrollX = 2235;
            }
            else if (this.usaLbs > 283)
            {
                seekScroll.smoothScrollTo(2400, 0);
                seekScrollX = 2400;
            }
            applyStatusScroll();
            break;
          }
        }
    }
    // showWeightStatus writes a fixed English label, and the statusView.setText(statusText) that
    // follows replaces it with the localised text, so this order must stay.
    showWeightStatus(bmiPercentDp, this.bmiStatusIndex, this.statusColor);
    this.bmiSeekBar.setProgress(this.weightBarPos);
    this.bmiResultView.setText(this.bmiText);
    this.statusView.setText(this.statusText);
    // updateBodyFat reads bmiText in the same two-digit shape that was parsed above.
    updateBodyFat(this.bmiText);
    setTextColors(this.statusColor);
    // lastFormat tells onConfigurationChanged which weight text to show again.
    this.lastFormat = this.formatFlag;
    this.barPosCopy = this.weightBarPos;
    this.percentCopy = bmiPercentDp;
    this.statusCopy = this.bmiStatusIndex;
    this.statusCopyText = this.statusText;
    this.statusView.setText(this.statusText);
    this.bmiCopy = this.bmiText;
    this.colorCopy = this.statusColor;
    // Read right after the smooth scrolls were started, so these record the vertical scroll at
    // that moment.
    this.seekScrollY = this.seekScroll.getScrollY();
    this.graphScrollY = this.graphScroll.getScrollY();
  }

  /**
   * Shuts the speech engine down to release it, then stops the tracker started in onCreate; an
   * exception from the shutdown is ignored, so the tracker still stops.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    try
    {
      if (this.tts != null)
      {
        // Setting tts to null makes any later onPause or onDestroy skip the engine.
        this.tts.shutdown();
        this.tts = null;
      }
    }
    catch (Exception ex)
    {
    }
    this.tracker.stop();
  }

  @Override
  public void onInit(int status)
  {
    // 0 is TextToSpeech.SUCCESS; on failure ttsReady stays false and no language is set.
    if (status == 0)
    {
      Locale locale = Locale.getDefault();
      // Only exact locale matches pass: fr_FR, de_DE, en_US and the bare "en", "fr" and "de" are
      // accepted, while es_MX or it_IT fall to UK English.
      if ((locale.equals(Locale.FRANCE)) || (locale.equals(Locale.FRENCH)) || (locale.equals(Locale.CANADA_FRENCH)) || (locale.equals(Locale.CANADA)) || (locale.equals(localeFrBe)) || (locale.equals(localeFrCh)) || (locale.equals(Locale.US)) || (locale.equals(Locale.ENGLISH)) || (locale.equals(localeDeLi)) || (locale.equals(localeDeAt)) || (locale.equals(localeDeCh)) || (locale.equals(localeFrMc)) || (locale.equals(localeFrLu)) || (locale.equals(localeDeLu)) || (locale.equals(localeEsEs)) || (locale.equals(localeEsUs)) || (locale.equals(localeDeBe)) || (locale.equals(Locale.GERMAN)) || (locale.equals(Locale.GERMANY)))
      {
        this.tts.setLanguage(locale);
      }
      else
      {
        this.tts.setLanguage(Locale.UK);
      }
      this.ttsReady = true;
      // A new user whose message has not yet been queued gets speakOnInit set; because ttsReady is
      // now true, a later postSpeech marks the message as shown.
      if ((!this.messageShown) && (this.newUser))
        this.speakOnInit = true;
    }

  }

  /**
   * Returns true for back and the left and right keys; other keys go to the default handling.
   * Back writes the state into extras and hands it to CalcResult before closing.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
  {
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_BACK:
    {
        // saveState writes the current fields into extras just before the bundle is attached to
        // the CalcResult intent.
        saveState();
        Intent weightIntent = new Intent(this, CalcResult.class);
        weightIntent.putExtras(this.extras);
        // Request code 0; finish runs whatever startActivityIfNeeded returns, so this screen
        // always closes.
        startActivityIfNeeded(weightIntent, 0);
        finish();
      break;
    }
    case KeyEvent.KEYCODE_DPAD_LEFT:
      // Each family moves the seek bar two steps down from seekProgress. With no family flag set,
      // the key is still consumed through the break and the final return true.
      if (device480)
      {
        this.bmiSeekBar.setProgress(this.seekProgress - 2);
        return true;
      }
      if (device800)
      {
        this.bmiSeekBar.setProgress(this.seekProgress - 2);
        return true;
      }
      if (device854)
      {
        this.bmiSeekBar.setProgress(this.seekProgress - 2);
        return true;
      }
      break;
    case KeyEvent.KEYCODE_DPAD_RIGHT:
      if (device480)
      {
        bmiSeekBar.setProgress(this.seekProgress + 2);
        return true;
      }
      if (device800)
      {
        bmiSeekBar.setProgress(this.seekProgress + 2);
        return true;
      }
      if (device854)
      {
        bmiSeekBar.setProgress(this.seekProgress + 2);
        return true;
      }
      break;
    default:
      return super.onKeyDown(keyCode, keyEvent);
    }
    return true;
  }

  /**
   * Stops any speech in progress when the screen leaves the foreground, and clears speakOnInit so
   * nothing stays pending.
   */
  @Override
  public void onPause()
  {
    super.onPause();
    try
    {
      if (tts != null)
      {
        tts.stop();
        this.speakOnInit = false;
      }
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * The framework calls this after onStart, so onCreate has already drawn the screen from the
   * intent; these values update the fields, but no view is redrawn here. The keys must match
   * onSaveInstanceState exactly and differ from extraKeys (USERNAME, not NAME). The restored
   * device flags replace the ones configureLayout just set.
   */
  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    if (savedInstanceState != null)
    {
      this.rowId = savedInstanceState.getLong("ROWID");
      this.dbDate = savedInstanceState.getInt("DBDATE");
      this.userName = savedInstanceState.getString("USERNAME");
      this.age = savedInstanceState.getInt("AGE");
      // GENDER here holds genderFlag, whereas the intent's GENDER key holds the gender text.
      this.genderFlag = savedInstanceState.getInt("GENDER");
      this.formatFlag = savedInstanceState.getInt("FORMAT");
      this.heightCm = savedInstanceState.getInt("HEIGHTCM");
      this.weightKg = savedInstanceState.getInt("WEIGHTKG");
      this.waistCm = savedInstanceState.getInt("WAISTCM");
      this.wristCm = savedInstanceState.getInt("WRISTCM");
      this.neckCm = savedInstanceState.getInt("NECKCM");
      this.hipCm = savedInstanceState.getInt("HIPCM");
      this.stones = savedInstanceState.getInt("STONE");
      this.pounds = savedInstanceState.getInt("POUNDS");
      this.heightFeet = savedInstanceState.getInt("HFEET");
      this.heightIns = savedInstanceState.getInt("HEIGHTINS");
      this.usaLbs = savedInstanceState.getInt("USAWLBS");
      this.usaHeightIns = savedInstanceState.getInt("USAHINS");
      this.waistIns = savedInstanceState.getInt("WAISTINS");
      this.wristIns = savedInstanceState.getInt("WRISTINS");
      this.neckIns = savedInstanceState.getInt("NECKINS");
      this.hipIns = savedInstanceState.getInt("HIPINS");
      this.activity = savedInstanceState.getInt("ACTIVITY");
      this.bmrText = savedInstanceState.getString("BMR");
      this.bmiText = savedInstanceState.getString("BMI");
      this.bodyFatText = savedInstanceState.getString("BFP");
      this.dailyCalText = savedInstanceState.getString("CALORIES");
      this.bmiStatusIndex = savedInstanceState.getInt("BMISTATUS");
      this.bfpStatus = savedInstanceState.getInt("BFPSTATUS");
      this.dbDate = savedInstanceState.getInt("DBDATE");
      this.spinnerPos = savedInstanceState.getInt("SPINITEMPOS");
      this.dataBundle = savedInstanceState.getInt("DATABUNDLE");
      this.bundleChanged = savedInstanceState.getBoolean("BUNDLECHANGED");
      this.newUser = savedInstanceState.getBoolean("NEWUSER");
      this.messageShown = savedInstanceState.getBoolean("MESSCNT");
      this.sWeight = savedInstanceState.getString("SWEIGHT");
      this.savedWeight = savedInstanceState.getString("SAVEDWEIGHT");
      this.savedBmi = savedInstanceState.getString("SAVEDBMI");
      this.percentLabel2 = savedInstanceState.getString("BMIPERC2");
      this.percentLabel3 = savedInstanceState.getString("BMIPERC3");
      this.percentLabel4 = savedInstanceState.getString("BMIPERC4");
      this.device480 = savedInstanceState.getBoolean("DEVICE480");
      this.device800 = savedInstanceState.getBoolean("DEVICE800");
      this.device854 = savedInstanceState.getBoolean("DEVICE854");
      this.latestBmiPos = savedInstanceState.getInt("LATESTBMIPOS");
      this.latestWeightBarPos = savedInstanceState.getInt("LATESTWEIGHTBARPOS");
      this.latestStatus = savedInstanceState.getInt("LATESTSTATUS");
      this.latestColour = savedInstanceState.getInt("LATESTCOLOUR");
      this.latestBmi = savedInstanceState.getString("LATESTBMI");
      this.latestKg = savedInstanceState.getString("LATESTKG");
      this.latestSt = savedInstanceState.getString("LATESTST");
      this.latestLbs = savedInstanceState.getString("LATESTLBS");
      this.latestUsaLbs = savedInstanceState.getString("LATESTUSALBS");
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Records one page view on each resume, including every return to this screen.
    this.tracker.trackPageView("/BMI Info Screen");
  }

  /**
   * Saves the fields under their own key set, separate from extraKeys, including the device flags
   * and the latest* values that onConfigurationChanged redraws from.
   */
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putLong("ROWID", this.rowId);
    outState.putString("USERNAME", this.userName);
    outState.putInt("AGE", this.age);
    outState.putInt("GENDER", this.genderFlag);
    outState.putInt("FORMAT", this.formatFlag);
    outState.putInt("HEIGHTCM", this.heightCm);
    outState.putInt("WEIGHTKG", this.weightKg);
    outState.putInt("WAISTCM", this.waistCm);
    outState.putInt("WRISTCM", this.wristCm);
    outState.putInt("NECKCM", this.neckCm);
    outState.putInt("HIPCM", this.hipCm);
    outState.putInt("STONE", this.stones);
    outState.putInt("POUNDS", this.pounds);
    outState.putInt("HFEET", this.heightFeet);
    outState.putInt("HEIGHTINS", this.heightIns);
    outState.putInt("USAWLBS", this.usaLbs);
    outState.putInt("USAHINS", this.usaHeightIns);
    outState.putInt("WAISTINS", this.waistIns);
    outState.putInt("WRISTINS", this.wristIns);
    outState.putInt("NECKINS", this.neckIns);
    outState.putInt("HIPINS", this.hipIns);
    outState.putString("BMR", this.bmrText);
    outState.putString("BMI", this.bmiText);
    outState.putString("BFP", this.bodyFatText);
    outState.putInt("ACTIVITY", this.activity);
    outState.putString("CALORIES", this.dailyCalText);
    outState.putInt("BMISTATUS", this.bmiStatusIndex);
    outState.putInt("BFPSTATUS", this.bfpStatus);
    outState.putInt("DBDATE", this.dbDate);
    outState.putInt("SPINITEMPOS", this.spinnerPos);
    outState.putInt("DATABUNDLE", this.dataBundle);
    outState.putBoolean("BUNDLECHANGED", this.bundleChanged);
    outState.putBoolean("NEWUSER", this.newUser);
    outState.putBoolean("MESSCNT", this.messageShown);
    outState.putString("SWEIGHT", this.sWeight);
    outState.putString("SAVEDWEIGHT", this.savedWeight);
    outState.putString("SAVEDBMI", this.savedBmi);
    outState.putString("BMIPERC2", this.percentLabel2);
    outState.putString("BMIPERC3", this.percentLabel3);
    outState.putString("BMIPERC4", this.percentLabel4);
    outState.putBoolean("DEVICE480", this.device480);
    outState.putBoolean("DEVICE800", this.device800);
    outState.putBoolean("DEVICE854", this.device854);
    outState.putInt("LATESTBMIPOS", this.latestBmiPos);
    outState.putInt("LATESTWEIGHTBARPOS", this.latestWeightBarPos);
    outState.putInt("LATESTSTATUS", this.latestStatus);
    outState.putInt("LATESTCOLOUR", this.latestColour);
    outState.putString("LATESTBMI", this.latestBmi);
    outState.putString("LATESTKG", this.latestKg);
    outState.putString("LATESTST", this.latestSt);
    outState.putString("LATESTLBS", this.latestLbs);
    outState.putString("LATESTUSALBS", this.latestUsaLbs);
  }

  /**
   * For trackball events, getX and getY are relative movements. Movement with neither axis
   * positive posts BmiWeightDownTask; any positive component posts BmiWeightUpTask. Always
   * returns true.
   */
  @Override
  public boolean onTrackballEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
      // A trackball press moves focus to the progress bar; a release returns focus to the info
      // text.
      case MotionEvent.ACTION_DOWN:
        // The coordinates are read and discarded.
        event.getX();
        event.getY();
        this.progressBar.setFocusableInTouchMode(true);
        this.progressBar.requestFocus();
      break;
      case MotionEvent.ACTION_UP:
          this.bmiInfoView.setFocusableInTouchMode(true);
          this.bmiInfoView.requestFocus();
      break;
      case MotionEvent.ACTION_MOVE:
        float deltaX = event.getX();
        float deltaY = event.getY();
        // Example: deltaX -0.5 with deltaY 0 posts the down task; deltaX -1 with deltaY 0.2 posts
        // the up task because one axis is positive.
        if (!(deltaX > 0.0F) && !(deltaY > 0.0F))
        {
          this.handler.post(new BmiWeightDownTask(this));
          break;
        }
        this.handler.post(new BmiWeightUpTask(this));
        break;
      default:
        break;
    }
    return true;
  }
}
