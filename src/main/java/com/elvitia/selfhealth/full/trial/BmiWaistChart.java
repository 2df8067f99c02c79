/*
 * Shows a BMI value on a seek-bar chart with coloured category rows and a waist readout, and lets
 * the bar be stepped with D-pad keys and the trackball. onCreate picks a portrait layout from the
 * screen size class, pixel size and density, and sets one or more device flags alongside it. It
 * then loads shared label strings, reads forty values from the launching intent's extras, and
 * turns the BMI string into a start position through CodeRangeLookup. updateDisplayA,
 * updateDisplayB and updateDisplayC turn the field currentProgress into a shown number, status
 * label, colour and styled row, and every panel change is posted to the main-thread handler
 * instead of run inline. Text-to-speech is created in onCreate, configured in onInit and stopped
 * in onPause and onDestroy, while instance state saves and restores the measurement fields under
 * its own literal keys.
 */
package com.elvitia.selfhealth.full.trial;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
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
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Acts as its own TextToSpeech.OnInitListener, so onInit runs on this activity once the engine
 * created in onCreate has bound; until then ttsReady stays false.
 */
public class BmiWaistChart extends Activity implements TextToSpeech.OnInitListener {
    private int age = 0;
	
    /**
     * Overwritten in every onCreate with the current resources configuration; being static, it is
     * shared by all instances and visible to other classes in the package.
     */
    public static Configuration configuration;
    /**
     * Filled from string resources in onCreate; as static fields they outlive this instance and
     * keep the strings of the most recent onCreate.
     */
    static String waistInfoText = null;
    static String waistInstText = null;
    /**
     * Category labels loaded in onCreate and read by the updateDisplay tables and the start-up
     * status switch; they stay null until the first onCreate has run.
     */
    protected static String underweightLabel = null;
    protected static String normalLabel = null;
    protected static String overweightLabel = null;
    protected static String obese1Label = null;
    protected static String obese2Label = null;
    protected static String extremeObeseLabel = null;
	
	protected static int counter = 0;
	
    /**
     * Regional locales checked by onInit; the default locale is handed to the speech engine only
     * when it equals one of these or one of the Locale constants listed there.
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
     * Thirty-three display strings where index i holds 16 + i, so index 0 shows "16" and index 32
     * shows "48"; the updateDisplay tables only use indexes 0 to 32.
     */
    private static final String[] ageValues = {"16", "17", "18", "19", "20", 
											   "21", "22", "23", "24", "25", "26",
											   "27", "28", "29", "30", "31", "32", 
											   "33", "34", "35", "36", "37", "38",
											   "39", "40", "41", "42", "43", "44",
											   "45", "46", "47", "48"};
    
    /**
     * Intent-extra keys read by position in onCreate, so reordering the array changes which field
     * each value lands in; for example index 29, "BMIAMT", fills bmiAmount and index 39,
     * "NEWUSER", fills newUser. Saved instance state uses separate literal keys, not this array.
     */
    private static final String[] bundleKeys = {"NAME", "AGE", "GENDER", "GENDERFLG",
    											"FORMAT", "FORMATFLG", "WEIGHTKG", "HEIGHTCM", 
    											"WEIGHTST", "WEIGHTLB", "HEIGHTFT", "HEIGHTIN", 
    											"WAISTCM", "WAISTIN", "WRISTCM", "WRISTIN", 
    											"NECKCM", "NECKIN", "HIPCM", "HIPIN", "STATUS",
    											"USAWEIGHTLB", "USAHEIGHTIN",
    											"BMRAMT", "METLBW", "DAILY", "ACTIVITY", 
    											"ACTLEVEL", "ACTDESC", "BMIAMT", "IDEALBMI", 
    											"BMISTAT", "BODYFAT", "BFPSTATUS", "DBDATE",
    											"ROWID", "SPINITEM", "DATABUNDLE", "BUNDLEFOUR", "NEWUSER"}; 
    
    public static Configuration lastConfiguration = null;
    
    public static DisplayMetrics displayMetrics = null;
    
    Resources appResources;
    
    /**
     * Started in onCreate, given a page view in onResume and stopped in onDestroy, so it must
     * exist before onResume runs.
     */
    com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;

    /**
     * Created in onCreate on the main thread; startSpeaking and every postShowPanel method post
     * through it, so the posted task runs only after the current callback returns.
     */
    Handler handler;
    
    private TextView resultText = null;
    private TextView statusText = null;
    private TextView waistAmountText = null;
    
    private TextView underAmountText = null;
    private TextView underHyphen1Text = null;
    private TextView underHyphen2Text = null;
    private TextView underHyphen3Text = null;
    
    private TextView normalAmountText = null;
    private TextView normalHyphen1Text = null;
    private TextView normalHyphen2Text = null;
    private TextView normalHyphen3Text = null;
    
    private TextView overAmountText = null;
    private TextView overHyphen1Text = null;
    private TextView overIncreasedText = null;
    private TextView overHighText = null;

    private TextView obese1AmountText = null;
    private TextView obese1Class1Text = null;
    private TextView obese1HighText = null;
    private TextView obese1VeryHighText = null;
    
    private TextView obese2AmountText = null;
    private TextView obese2Class2Text = null;
    private TextView obese2VeryHigh1Text = null;
    private TextView obese2VeryHigh2Text = null;

    private TextView extremeAmountText = null;
    private TextView extremeClass3Text = null;
    private TextView extremeHigh1Text = null;
    private TextView extremeHigh2Text = null;
    
    private ImageButton viewResetButton = null;
    ImageButton speechOffShortButton = null;
    ImageButton speechOnShortButton = null;
    ImageButton weightUpButton = null;
    ImageButton weightDownButton = null;
    
    private ImageButton mainBackButton = null;
    
    HorizontalScrollView resultScroll = null;
    HorizontalScrollView waistChartScroll = null;
    
    TableRow panelOne = null;
    TableRow panelTwo = null;
    TableRow panelThree = null;
    
    TableRow panelFour = null;
    TableRow panelFive = null;
    TableRow panelSix = null;

    SeekBar bmiSeekBar = null;
    
    /**
     * Used as the base for key and trackball steps instead of the bar's own getProgress(), so a
     * step lands at this value plus or minus the step even if the bar moved since the field was
     * last set.
     */
    int currentProgress = 0; //variable to store seekBar progress
    /**
     * Last resolved colour int; the updateDisplayA bands that fetch no colour restyle with this
     * value, so what they show depends on which band ran before.
     */
    private int statusColor = 0;
    
    /**
     * Pixel height and width of the default display in the current orientation, taken in onCreate
     * and used only to choose the layout.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;

    private String underweightText = null;
    private String normalText = null;
    private String overweightText = null;
    private String obese1Text = null;
    private String obese2Text = null;
    private String formattedBmi = null;
    private int progressValue = 0;
    private String statusLabel = null;
    
    private String userName = null;
    private String gender = null;
    private int genderFlag = 0;
    private String formatName = null;
    private int formatFlag = 0;
    
    private int weightKgValue = 0;
    private int heightCmValue = 0;
    private int weightStoneValue = 0;
    private int weightPoundsValue = 0;
    private int heightFeetValue = 0;
    private int heightInchesValue = 0;
    private int waistCmValue = 0;
    private int waistInchesValue = 0;
    private int wristCmValue = 0;
    private int wristInchesValue = 0;
    private int neckCmValue = 0;
    private int neckInchesValue = 0;
    private int hipCmValue = 0;
    private int hipInchesValue = 0;
    private int statusValue = 0;
    private int usaWeightPoundsValue = 0;
    private int usaHeightInchesValue = 0;
    private String bmrAmount = null;
    private String leanBodyMassText = null;
    private String dailyCalories = null;
    private int activity = 0;
    private Double activityLevel = 0.0;
    private String activityDescription = "";
    private String bmiAmount = null;
    private String idealBmi = null;
    private int bmiStatus = 0;
    private String bodyFat = null;
    private int bodyFatStatus = 0;
    private long rowId = 0;
    private int dbDate = 0;
    private int spinnerItem = 0;
    private int dataBundle = 0;
    private boolean bundleChanged = false;
    
    /**
     * Becomes true only in onInit after a successful bind and language request.
     */
    boolean ttsReady = false;
    /**
     * Set by startSpeaking to ttsReady at posting time; saved and restored under "MESSCNT" so it
     * survives recreation.
     */
    boolean messageCounted = false;
    private boolean newUser = false;
    
    /**
     * More than one flag can be true at once, for example a high-density screen at least 800
     * pixels wide ends with device480 and device800 both set. Every check in this class tests
     * device480 first, then device800, then device854.
     */
    boolean device480 = false;
    boolean device800 = false;
    boolean device854 = false;
    /**
     * Starts true; moveSpeechPosition passes its current value to the animation listener and uses
     * it to choose which speech button to rotate.
     */
    boolean speechEnabled = true;
    /**
     * Starts true and is cleared only at the end of onCreate's extras branch, so it stays true
     * when the activity was started without extras.
     */
    boolean initPending = true;
   
    private String bmiStatusText = null;
	int lastSeekValue = 0;
	
    /**
     * The five Copy fields take the status, start position, colour, BMI string and narrative as
     * drawn at the end of onCreate, kept apart from statusColor and the views, which later updates
     * change.
     */
    protected int spareCount = 0;
    protected int bmiStatusCopy = 0;
    protected int progressCopy = 0;
    protected int colorCopy = 0;
    protected String bmiAmountCopy = null;
    protected String bmiStatusTextCopy = null;
    
    /**
     * Provides three lookups, one per device flag, that turn the rounded BMI string into a
     * seek-bar position on the chosen layout's scale.
     */
    CodeRangeLookup rangeLookup = new CodeRangeLookup(); //custom lookup class
    
    /**
     * Created in onCreate, stopped in onPause and shut down then set to null in onDestroy; both
     * callbacks check for null first.
     */
    TextToSpeech tts = null;
    
    /**
     * Cleared in onPause after speech is stopped; onInit sets it only for a new user with no
     * counted message.
     */
    boolean isSpeaking = false;
    
    /**
     * Starts as an empty Bundle, is replaced in onCreate, and is what
     * onRetainNonConfigurationInstance hands back across a configuration change.
     */
    Bundle extras = new Bundle();
    
    /**
     * All five are set in onCreate to the same getResources() result; each name marks which
     * strings its call sites read.
     */
    Resources lengthResources = null;
    Resources cachedResources = null;
    Resources spareResources = null;
    Resources stringResources = null;
    Resources localResources = null;
    
    WindowManager windowManager = null;
	Display defaultDisplay = null;
    
    /**
     * The three listeners are built during field initialisation, before onCreate runs, and each
     * receives this activity; onCreate attaches them to the bar and buttons once the layout is
     * loaded.
     */
    private View.OnClickListener buttonClickListener = new WaistChartClickListener(this);
    
    private SeekBar.OnSeekBarChangeListener seekBarListener = new WaistSeekBarListener(this);
    		
    private View.OnTouchListener touchListener = new WeightButtonTouchListener(this);

	/**
	 * Recolours only the two headline texts; unlike setResultColors it does not move focus to the
	 * seek bar.
	 */
	private void setTextColors(int color){
    	statusText.setTextColor(color);
		resultText.setTextColor(color);
    }
    
    /**
     * Gives a category row's four cells one colour, text size 24 (scaled pixels, the unit
     * TextView.setTextSize(float) uses) and a bold face; this method touches only the row passed
     * in, so rows styled by earlier calls keep their look.
     */
    private static void styleResultViews(TextView amount, TextView hyph1, TextView hyph2, 
                                          TextView hyph3, int color) {
        amount.setTextColor(color);
        amount.setTextSize(24);
        amount.setTypeface(Typeface.DEFAULT_BOLD);
        hyph1.setTextColor(color);
        hyph1.setTextSize(24);
        hyph1.setTypeface(Typeface.DEFAULT_BOLD);
        hyph2.setTextColor(color);
        hyph2.setTextSize(24);
        hyph2.setTypeface(Typeface.DEFAULT_BOLD);
        hyph3.setTextColor(color);
        hyph3.setTextSize(24);
        hyph3.setTypeface(Typeface.DEFAULT_BOLD);
    }

    // flips the speech on/off buttons around their centre
    static void moveSpeechPosition(BmiWaistChart chart, float degrees) {
        // The pivot is the off button's centre, taken from its laid-out width and height; before
        // layout both are 0 and the pivot falls on the top-left corner.
        float centerX = chart.speechOffShortButton.getWidth() / 2.0f;
        float centerY = chart.speechOffShortButton.getHeight() / 2.0f;
        // Rotates from 0 to the given angle over 250 ms with accelerating speed; setFillAfter
        // keeps the final angle when the animation ends instead of snapping back.
        Rotate3DAnimation rotation = new Rotate3DAnimation(0.0f, degrees, centerX, centerY);
        rotation.setDuration(250L);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // The listener receives speechEnabled by value, so changing the flag after this call does
        // not change what the listener was given.
        rotation.setAnimationListener(new TwoImageAnimationListener(chart.speechEnabled,
                chart.speechOffShortButton, chart.speechOnShortButton));
        if (chart.speechEnabled) {
            chart.speechOffShortButton.startAnimation(rotation);
        } else {
            chart.speechOnShortButton.startAnimation(rotation);
        }
    }

    /**
     * Each colour helper pairs setResultColors, which recolours the headline texts and focuses the
     * bar, with styling one category row; the row is fixed by the helper, not by the colour passed
     * in.
     */
    private void colorUnderweight(int color) {
        setResultColors(color);
        styleResultViews(underAmountText, underHyphen1Text, underHyphen2Text,
                         underHyphen3Text, color);
    }

    private void colorNormal(int color) {
        setResultColors(color);
        styleResultViews(normalAmountText, normalHyphen1Text, normalHyphen2Text,
                         normalHyphen3Text, color);
    }

    private void colorOverweight(int color) {
        setResultColors(color);
        styleResultViews(overAmountText, overHyphen1Text, overIncreasedText,
                         overHighText, color);
    }

    private void colorObese1(int color) {
        setResultColors(color);
        styleResultViews(obese1AmountText, obese1Class1Text, obese1HighText,
                         obese1VeryHighText, color);
    }

    private void colorObese2(int color) {
        setResultColors(color);
        styleResultViews(obese2AmountText, obese2Class2Text, obese2VeryHigh1Text,
                         obese2VeryHigh2Text, color);
    }

    private void colorExtreme(int color) {
        setResultColors(color);
        styleResultViews(extremeAmountText, extremeClass3Text,
                         extremeHigh1Text, extremeHigh2Text, color);
    }

    /**
     * Moves input focus to the seek bar every time a row is coloured, so D-pad keys keep reaching
     * the bar after text changes.
     */
    private void setResultColors(int color) {
        statusText.setTextColor(color);
        resultText.setTextColor(color);
        bmiSeekBar.requestFocus();
    }

    // posts the speech message task and remembers whether speech was ready
    static void startSpeaking(BmiWaistChart chart) {
        // messageCounted copies ttsReady as it stands when the task is posted, not when the task
        // later runs on the handler.
        chart.handler.post(new SpeechStartTask(chart));
        chart.messageCounted = chart.ttsReady;
    }
    
	/**
	 * Each postShowPanel method queues one panel task on the handler instead of running it, so the
	 * panel change is applied after the caller, such as onCreate or an updateDisplay table, has
	 * returned.
	 */
	public final void postShowPanelFirst(){
	handler.post(new ShowPanelFirstTask(this));
	}
	
	/**
	 * Draws a whole state in one call: progress, label, BMI text, then the row chosen by the
	 * statusColor parameter, which shadows the field and is a row index 0 (underweight) to 5
	 * (extreme), not a colour. An index outside 0 to 5 styles no row but the headline texts are
	 * still recoloured. Example: updateChart(120, label, 1, "24", green) sets progress 120 and
	 * styles the normal row green.
	 */
	public final void updateChart (int progress, String text, int statusColor, String BmiAmount, int colorValue){
	bmiSeekBar.setProgress(progress);
	bmiSeekBar.requestFocus(); //added to give focus to seekbar

	statusText.setText(text);
	resultText.setText(BmiAmount);
	
	switch (statusColor){
	case 0: //for underweight or no color
		colorUnderweight(colorValue);
	break;
	case 1: //for normal
		colorNormal(colorValue);
	break;
	case 2: //for overweight
		colorOverweight(colorValue);
	break;
	case 3: //for obese1
	 colorObese1(colorValue);
	break;
	case 4: //for obese2
	 colorObese2(colorValue);
	break;
	case 5: //for extreme obese
	colorExtreme(colorValue);
	break; 
	}
	setTextColors(colorValue);
}
	
	public final void postShowPanelSecond (){
		handler.post(new ShowPanelSecondTask(this));
	}
	
	public final void postShowPanelThird (){
		handler.post(new ShowPanelThirdTask(this));
	}
	
	public final void postShowPanelFourth (){
		handler.post(new ShowPanelFourthTask(this));
	}
	
	public final void postShowPanelFifth (){
		handler.post(new ShowPanelFifthTask(this));
	}
	
	public final void postShowPanelSixth (){
		handler.post(new ShowPanelSixthTask(this));
	}
	
	/**
	 * The three scroll methods smoothly move the waist chart to a fixed horizontal pixel offset;
	 * the key and trackball handlers use 160 for device480, 250 for device800 and 270 for
	 * device854.
	 */
	public final void scrollTo160 (){
		waistChartScroll.smoothScrollTo(160, 0);
	}
	
	public final void scrollTo250 (){
		waistChartScroll.smoothScrollTo(250, 0);	
	}
	public final void scrollTo270 (){
		waistChartScroll.smoothScrollTo(270, 0);	
	}
	
	/**
	 * Maps currentProgress 1 to 480 onto 33 contiguous bands, each showing one ageValues entry.
	 * Bands at each edge of a category set label, colour, panel and row style in full; bands
	 * between them only change the number and restyle with the colour already in statusColor, so
	 * they rely on an edge band having run first. Progress 0 or above 480 matches no case and
	 * leaves the display unchanged. Example: progress 100 falls in 88–101 and shows "22".
	 */
	public final void updateDisplayA (){
		Resources res = getResources();
	    switch(currentProgress) //updates interface dynamically
		{
	    case 1:
	    case 2:
	    case 3:
	    case 4: 
	    case 5:
	    case 6:
	    case 7:
	    case 8:
	    case 9:
	    case 10:
	    case 11:
	    case 12:
	    case 13:
	    case 14:
	    case 15:
	    case 16: resultText.setText(ageValues[0]);
	     statusText.setText(underweightLabel);
	     statusColor = res.getColor(R.color.skyblue);
	     postShowPanelFirst();
	     colorUnderweight(statusColor);
	     break;
	    // Band 17–31 shows "17" and writes the underweight label but fetches no colour and styles
	    // no row, so the colour left by 1–16 or 32–45 stays.
	    case 17:
	    case 18:
	    case 19:
	    case 20:
	    case 21:
	    case 22:
	    case 23:
	    case 24:
	    case 25:
	    case 26:
	    case 27: 
	    case 28:
	    case 29:
	    case 30:
	    case 31: resultText.setText(ageValues[1]);
	     statusText.setText(underweightLabel);
	     break;
	    case 32:
	    case 33:
	    case 34: 
	    case 35:
	    case 36:
	    case 37:
	    case 38:
	    case 39:
	    case 40:
	    case 41:
	    case 42:
	    case 43:
	    case 44:
	    case 45:resultText.setText(ageValues[2]);
	     statusText.setText(underweightLabel);
	     statusColor = res.getColor(R.color.skyblue);
	     postShowPanelFirst();
	     colorUnderweight(statusColor);
	     break;
	    case 46:
	    case 47:
	    case 48:
	    case 49:
	    case 50: 
	    case 51:
	    case 52:
	    case 53:
	    case 54:
	    case 55:
	    case 56:
	    case 57: resultText.setText(ageValues[3]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     postShowPanelSecond();
	     colorNormal(statusColor);
	     break;
	    // Bands 58 to 117 change only the number, "20" to "23", and restyle the normal row with
	    // statusColor; reaching them without passing 46–57 or 118–137 keeps whichever label and
	    // colour were last set.
	    case 58:
	    case 59:
	    case 60:
	    case 61:
	    case 62:
	    case 63:
	    case 64: 
	    case 65:
	    case 66:
	    case 67:
	    case 68:
	    case 69: 
	    case 70:
	    case 71:
	    case 72:resultText.setText(ageValues[4]);
	     colorNormal(statusColor);
	     break;
	    case 73:
	    case 74:
	    case 75:
	    case 76:
	    case 77:
	    case 78:
	    case 79: 
	    case 80:
	    case 81:
	    case 82:
	    case 83: 
	    case 84:
	    case 85:
	    case 86:
	    case 87:resultText.setText(ageValues[5]);
	    colorNormal(statusColor);
	    break;
	    case 88:
	    case 89:
	    case 90:
	    case 91:
	    case 92:
	    case 93: 
	    case 94:
	    case 95:
	    case 96:
	    case 97: 
	    case 98:
	    case 99:
	    case 100:
	    case 101: resultText.setText(ageValues[6]);
	    colorNormal(statusColor);
		 break;
	    case 102:
	    case 103:
	    case 104:
	    case 105:
	    case 106: 
	    case 107:
	    case 108:
	    case 109:
	    case 110:
	    case 111:
	    case 112: 
	    case 113:
	    case 114:
	    case 115:
	    case 116: 
	    case 117:
	    	resultText.setText(ageValues[7]);
	     colorNormal(statusColor);
	     break;
	    // Band 118–137 is the upper edge of the normal category and repeats the full update, so
	    // moving down from the overweight bands restores the normal label, green and panel two
	    // before the inner normal bands run.
	    case 118:
	    case 119:
	    case 120:
	    case 121:
	    case 122:
	    case 123:
	    case 124: 
	    case 125:
	    case 126:
	    case 127: 
	    case 128:
	    case 129:
	    case 130:
	    case 131: 
	    case 132:
	    case 133:
	    case 134:
	    case 135: 
	    case 136:
	    case 137: resultText.setText(ageValues[8]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     postShowPanelSecond();
	    colorNormal(statusColor);
	     break;
	    // Overweight follows the same pattern: 138–149 and 190–203 are full edge bands, and
	    // 150–189 in between reuse statusColor for "26" to "28".
	    case 138:
	    case 139:
	    case 140:
	    case 141:
	    case 142: 
	    case 143:
	    case 144: 
	    case 145:
	    case 146:
	    case 147:
	    case 148:
	    case 149: resultText.setText(ageValues[9]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     postShowPanelThird();
	     colorOverweight(statusColor);
	     break;
	    case 150:
	    case 151:
	    case 152:
	    case 153: 
	    case 154:
	    case 155:
	    case 156: 
	    case 157:
	    case 158:
	    case 159: 
	    case 160:resultText.setText(ageValues[10]);
	     colorOverweight(statusColor);
	     break;
	    case 161:
	    case 162:
	    case 163:
	    case 164:
	    case 165:
	    case 166: 
	    case 167:
	    case 168:
	    case 169:
	    case 170:
	    case 171:
	    case 172: 
	    case 173:
	    case 174: resultText.setText(ageValues[11]);
	     colorOverweight(statusColor);
	     break;
	    case 175:
	    case 176:
	    case 177:
	    case 178:
	    case 179:
	    case 180: 
	    case 181:
	    case 182:
	    case 183:
	    case 184:
	    case 185:
	    case 186: 
	    case 187:
	    case 188:
	    case 189: resultText.setText(ageValues[12]);
	     colorOverweight(statusColor);
	     break;
	    case 190:
	    case 191:
	    case 192:
	    case 193:
	    case 194:
	    case 195: 
	    case 196:
	    case 197:
	    case 198:
	    case 199:
	    case 200:
	    case 201: 
	    case 202:
	    case 203:  resultText.setText(ageValues[13]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     postShowPanelThird();
	     colorOverweight(statusColor);
	     break;
	    // Band 204–216 opens obese class 1 in full, 217–260 only change the number from "31" to
	    // "33", and 261–274 repeat the full update as the upper edge.
	    case 204:
	    case 205:
	    case 206:
	    case 207:
	    case 208:
	    case 209: 
	    case 210:
	    case 211:
	    case 212:
	    case 213:
	    case 214: 
	    case 215:
	    case 216: resultText.setText(ageValues[14]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFourth();
	     colorObese1(statusColor);
	     break;
	    case 217:
	    case 218:
	    case 219:
	    case 220:
	    case 221:
	    case 222: 
	    case 223:
	    case 224:
	    case 225:
	    case 226:
	    case 227: 
	    case 228:
	    case 229:
	    case 230:
	    case 231: resultText.setText(ageValues[15]);
	     colorObese1(statusColor);
	     break;
	    case 232:
	    case 233:
	    case 234:
	    case 235:
	    case 236:
	    case 237:
	    case 238: 
	    case 239:
	    case 240:
	    case 241:
	    case 242:
	    case 243: 
	    case 244:
	    case 245:
	    case 246: resultText.setText(ageValues[16]);
	     colorObese1(statusColor);
	     break;
	    case 247:
	    case 248:
	    case 249:
	    case 250:
	    case 251:
	    case 252:
	    case 253:
	    case 254:
	    case 255:
	    case 256:
	    case 257:
	    case 258: 
	    case 259:
	    case 260: resultText.setText(ageValues[17]);
	     colorObese1(statusColor);
	     break;
	    case 261:
	    case 262:
	    case 263:
	    case 264: 
	    case 265:
	    case 266:
	    case 267: 
	    case 268:
	    case 269:
	    case 270:
	    case 271:
	    case 272: 
	    case 273:
	    case 274: resultText.setText(ageValues[18]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFourth();
	     colorObese1(statusColor);
	     break;
	    // Obese class 2 runs from 275 to 347: 275–289 and 332–347 are full edge bands, and 290–331
	    // in between show "36" to "38" with the colour already set.
	    case 275:
	    case 276:
	    case 277:
	    case 278:
	    case 279:
	    case 280: 
	    case 281:
	    case 282:
	    case 283:
	    case 284:
	    case 285:
	    case 286: 
	    case 287:
	    case 288:
	    case 289: resultText.setText(ageValues[19]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFifth();
	     colorObese2(statusColor);
	     break;
	    case 290:
	    case 291:
	    case 292:
	    case 293:
	    case 294:
	    case 295: 
	    case 296:
	    case 297:
	    case 298:
	    case 299:
	    case 300:
	    case 301: 
	    case 302:
	    case 303: resultText.setText(ageValues[20]);
	     colorObese2(statusColor);
	     break;
	    case 304:
	    case 305:
	    case 306:
	    case 307:
	    case 308:
	    case 309: 
	    case 310:
	    case 311:
	    case 312:
	    case 313:
	    case 314:
	    case 315: 
	    case 316:
	    case 317: resultText.setText(ageValues[21]);
	     colorObese2(statusColor);
	     break;
	    case 318:
	    case 319:
	    case 320:
	    case 321:
	    case 322:
	    case 323: 
	    case 324:
	    case 325:
	    case 326:
	    case 327:
	    case 328:
	    case 329: 
	    case 330:
	    case 331: resultText.setText(ageValues[22]);
	     colorObese2(statusColor);
	     break;
	    case 332:
	    case 333:
	    case 334:
	    case 335:
	    case 336:
	    case 337: 
	    case 338:
	    case 339:
	    case 340:
	    case 341:
	    case 342:
	    case 343: 
	    case 344:
	    case 345:
	    case 346:
	    case 347: resultText.setText(ageValues[23]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFifth();
	    colorObese2(statusColor);
	     break;
	    // Band 348–360 opens the extreme category with panel six; 361–390 restyle the extreme row
	    // with statusColor, and from 391 on only the number changes.
	    case 348:
	    case 349:
	    case 350:
	    case 351:
	    case 352:
	    case 353: 
	    case 354:
	    case 355:
	    case 356:
	    case 357:
	    case 358:
	    case 359:
	    case 360:resultText.setText(ageValues[24]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelSixth();
	     colorExtreme(statusColor);
		 break;
	    case 361:
	    case 362:
	    case 363:
	    case 364: 
	    case 365:
	    case 366:
	    case 367: 
	    case 368:
	    case 369:
	    case 370:
	    case 371:
	    case 372: 
	    case 373:
	    case 374: resultText.setText(ageValues[25]);
	     colorExtreme(statusColor);
	     break;
	    case 375:
	    case 376:
	    case 377:
	    case 378:
	    case 379: 
	    case 380:
	    case 381:
	    case 382: 
	    case 383:
	    case 384:
	    case 385:
	    case 386:
	    case 387: 
	    case 388:
	    case 389:
	    case 390:
	    	resultText.setText(ageValues[26]);
	    colorExtreme(statusColor);
	     break;
	    // From 391 up the branches set the number alone, "43" at 391–405 up to "48" at 472–480, so
	    // label, colour and row style stay as 348–390 left them.
	    case 391:
	    case 392:
	    case 393:
	    case 394: 
	    case 395:
	    case 396:
	    case 397:
	    case 398:
	    case 399:
	    case 400:
	    case 401:
	    case 402:
	    case 403: 
	    case 404:
	    case 405: resultText.setText(ageValues[27]);
	     break;
	    case 406:
	    case 407:
	    case 408:
	    case 409: 
	    case 410:
	    case 411:
	    case 412:
	    case 413:
	    case 414:
	    case 415:
	    case 416:
	    case 417:
	    case 418: 
	    case 419:
	    case 420: 
	    case 421:
	    case 422:
	    case 423:
	    case 424: resultText.setText(ageValues[28]);
	    break;
	    case 425:
	    case 426:
	    case 427:
	    case 428: 
	    case 429:
	    case 430:
	    case 431:
	    case 432:
	    case 433:
	    case 434:
	    case 435:
	    case 436:
	    case 437: 
	    case 438:
	    case 439: 
	    case 440:
	    case 441:
	    case 442: 
	    case 443:resultText.setText(ageValues[29]);
	     break;
	    case 444:
	    case 445:
	    case 446:
	    case 447:
	    case 448:
	    case 449: 
	    case 450:
	    case 451:
	    case 452:
	    case 453:
	    case 454:
	    case 455: 
	    case 456:
	    case 457:
	    case 458:
	    case 459:
	    case 460:
	    case 461:
	    case 462:   resultText.setText(ageValues[30]);
	     break;
	    case 463:
	    case 464:
	    case 465:
	    case 466:
	    case 467:
	    case 468:
	    case 469:
	    case 470:
	    case 471:
	    	   resultText.setText(ageValues[31]);
	    	   break;
	    case 472:
	    case 473:
	    case 474:
	    case 475:
	    case 476:
	    case 477:
	    case 478:
	    case 479:
	    case 480: resultText.setText(ageValues[32]);
	     break;
	}
    }
	
	/**
	 * Same mapping for progress 0 to 800, but the bands are separated by gaps (10–23, 36–44, 57–69
	 * and so on) where no case matches and the last number, label and colour stay on screen. Every
	 * band fetches its own colour, so bands do not depend on one another; 120–132 is the one band
	 * that leaves the label alone. Panel tasks are posted only at the first and last band of a
	 * category, and at the first only for extreme. Example: 100 falls in 98–114 and shows "20" in
	 * green; 15 changes nothing.
	 */
	public final void updateDisplayB(){
		Resources res = getResources();
	    switch(currentProgress) //updates interface dynamically
		{
	    case 0: case 1: case 2: case 3: case 4:
	    case 5: case 6: case 7: case 8: case 9:
	     resultText.setText(ageValues[0]);
	     statusText.setText(underweightLabel);
	     statusColor = res.getColor(R.color.skyblue);
	     postShowPanelFirst();
	     colorUnderweight(statusColor);
	     break;
	    case 24: case 25: case 26: case 27: case 28: case 29:
	    case 30: case 31: case 32: case 33: case 34: case 35:
	     resultText.setText(ageValues[1]);
	     statusText.setText(underweightLabel);
		 statusColor = res.getColor(R.color.skyblue);
	     colorUnderweight(statusColor);
	     break;
	    case 45: case 46: case 47: case 48: case 49: case 50:
	    case 51: case 52: case 53: case 54: case 55: case 56:
	     resultText.setText(ageValues[2]);
	     statusText.setText(underweightLabel);
		 statusColor = res.getColor(R.color.skyblue);
	     postShowPanelFirst();
	     colorUnderweight(statusColor);
	     break;
	    case 70: case 71: case 72: case 73: case 74: case 75: case 76: case 77: case 78: case 79:
	    case 80: case 81: case 82: case 83: case 84: case 85: case 86: case 87: case 88: case 89:
	     resultText.setText(ageValues[3]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     postShowPanelSecond();
	     colorNormal(statusColor);
	     break;
	    case 98: case 99: case 100: case 101: case 102: case 103: case 104: case 105: case 106:
	    case 107: case 108: case 109: case 110: case 111: case 112: case 113: case 114:
	    	resultText.setText(ageValues[4]);
	        statusText.setText(normalLabel);
		    statusColor = res.getColor(R.color.greenTwo);
	    colorNormal(statusColor);
		 break;
	    case 120: case 121: case 122: case 123: case 124: case 125: case 126:
	    case 127: case 128: case 129: case 130: case 131: case 132:
	    	resultText.setText(ageValues[5]);
		     statusColor = res.getColor(R.color.greenTwo);
	     colorNormal(statusColor);
	     break;
	    // Two runs share this branch, leaving 148–153 as a gap inside the band for "22"; the bands
	    // for "23" and "25" below are split the same way, at 172–175 and 223–229.
	    case 145: case 146: case 147:
	    case 154: case 155: case 156: case 157: case 158:
	     resultText.setText(ageValues[6]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     colorNormal(statusColor);
	     break;
	    case 168: case 169: case 170: case 171:
	    case 176: case 177: case 178: case 179: case 180: case 181:
	     resultText.setText(ageValues[7]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     colorNormal(statusColor);
	     break;
	    case 194: case 195: case 196: case 197: case 198: case 199: case 200:
	    case 201: case 202: case 203: case 204: case 205: case 206: case 207:
	     resultText.setText(ageValues[8]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     postShowPanelSecond();
	     colorNormal(statusColor);
	     break;
	    case 219: case 220: case 221: case 222:
	    case 230: case 231: case 232: case 233: case 234:
	     resultText.setText(ageValues[9]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     postShowPanelThird();
	     colorOverweight(statusColor);
	     break;
	    case 245: case 246: case 247: case 248: case 249: case 250:
	    case 251: case 252: case 253: case 254: case 255: case 256:
	     resultText.setText(ageValues[10]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     colorOverweight(statusColor);
	     break;
	    case 267: case 268: case 269: case 270: case 271: case 272: case 273: case 274:
	    case 275: case 276: case 277: case 278: case 279: case 280: case 281: case 282:
	     resultText.setText(ageValues[11]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     colorOverweight(statusColor);
	     break;
	    case 293: case 294: case 295: case 296: case 297: case 298: case 299: case 300:
	    case 301: case 302: case 303: case 304: case 305: case 306: case 307: case 308:
	     resultText.setText(ageValues[12]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     colorOverweight(statusColor);
	     break;
	    case 318: case 319: case 320: case 321: case 322: case 323: case 324:
	    case 325: case 326: case 327: case 328: case 329: case 330: case 331:
	     resultText.setText(ageValues[13]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     postShowPanelThird();
	     colorOverweight(statusColor);
	     break;
	    case 342: case 343: case 344: case 345: case 346: case 347:
	    case 348: case 349: case 350: case 351: case 352:
	     resultText.setText(ageValues[14]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFourth();
	     colorObese1(statusColor);
	     break;
	    case 367: case 368: case 369: case 370: case 371: case 372:
	    case 373: case 374: case 375: case 376: case 377:
	     resultText.setText(ageValues[15]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese1(statusColor);
	     break;
	    case 392: case 393: case 394: case 395: case 396: case 397: case 398:
	    case 399: case 400: case 401: case 402: case 403: case 404: case 405:
	     resultText.setText(ageValues[16]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese1(statusColor);
	     break;
	    case 419: case 420: case 421: case 422: case 423: case 424: case 425: case 426:
	    case 427: case 428: case 429: case 430: case 431: case 432:
	     resultText.setText(ageValues[17]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese1(statusColor);
	     break;
	    case 445: case 446: case 447: case 448: case 449: case 450: case 451:
	    case 452: case 453: case 454: case 455: case 456: case 457:
	     resultText.setText(ageValues[18]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese1(statusColor);
	     break;
	    // In this table the band for "35", 469–485, uses the obese class 1 label and posts panel
	    // four; obese class 2 begins with "36" at 495–509.
	    case 469: case 470: case 471: case 472: case 473: case 474: case 475: case 476: case 477:
	    case 478: case 479: case 480: case 481: case 482: case 483: case 484: case 485:
	     resultText.setText(ageValues[19]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFourth();
	     colorObese1(statusColor);
	     break;
	    case 495: case 496: case 497: case 498: case 499: case 500: case 501: case 502:
	    case 503: case 504: case 505: case 506: case 507: case 508: case 509:
	     resultText.setText(ageValues[20]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFifth();
	     colorObese2(statusColor);
	     break;
	    case 520: case 521: case 522: case 523: case 524: case 525:
	    case 526: case 527: case 528: case 529: case 530:
	     resultText.setText(ageValues[21]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese2(statusColor);
	     break;
	    case 545: case 546: case 547: case 548: case 549: case 550:
	    case 551: case 552: case 553: case 554: case 555:
	     resultText.setText(ageValues[22]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese2(statusColor);
	     break;
	    case 565: case 566: case 567: case 568: case 569: case 570:
	    case 571: case 572: case 573: case 574: case 575:
	     resultText.setText(ageValues[23]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFifth();
	     colorObese2(statusColor);
	     break;
	    case 595: case 596: case 597: case 598: case 599: case 600:
	    case 601: case 602: case 603: case 604: case 605:
	     resultText.setText(ageValues[24]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelSixth();
	     colorExtreme(statusColor);
	     break;
	    case 619: case 620: case 621: case 622: case 623:
	    case 624: case 625: case 626: case 627: case 628:
	     resultText.setText(ageValues[25]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 644: case 645: case 646: case 647: case 648: case 649: case 650: case 651:
	    case 652: case 653: case 654: case 655: case 656: case 657: case 658:
	     resultText.setText(ageValues[26]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 668: case 669: case 670: case 671: case 672: case 673: case 674: case 675:
	    case 676: case 677: case 678: case 679: case 680: case 681: case 682: case 683:
	     resultText.setText(ageValues[27]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 695: case 696: case 697: case 698: case 699: case 700: case 701:
	    case 702: case 703: case 704: case 705: case 706: case 707: case 708:
	     resultText.setText(ageValues[28]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 719: case 720: case 721: case 722: case 723: case 724: case 725: case 726:
	    case 727: case 728: case 729: case 730: case 731: case 732: case 733: case 734:
	    case 735: case 736: case 737: case 738: case 739: case 740:
	     resultText.setText(ageValues[29]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 744: case 745: case 746: case 747: case 748: case 749: case 750: case 751:
	    case 752: case 753: case 754: case 755: case 756: case 757: case 758: case 759:
	    case 760: case 761: case 762: case 763: case 764: case 765: case 766: case 767:
	     resultText.setText(ageValues[30]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 770: case 771: case 772: case 773: case 774: case 775: case 776: case 777:
	    case 778: case 779: case 780: case 781: case 782: case 783: case 784: case 785:
	    case 786: case 787: case 788: case 789: case 790: case 791: case 792: case 793: case 794:
	     resultText.setText(ageValues[31]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    // 795–800 is the top band; any progress above 800 matches nothing and leaves the display
	    // as it was.
	    case 795: case 796: case 797: case 798: case 799: case 800:
	     resultText.setText(ageValues[32]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
		}
	}
	
	/**
	 * Same mapping for progress 0 to 853, with gaps between most bands in which no case matches
	 * and nothing changes. Every band fetches its own colour, and 127–147 for "21" is the only
	 * band that leaves the label untouched. Example: progress 100 falls in 97–117 and shows "20"
	 * with the normal label in green.
	 */
	public final void updateDisplayC(){
		Resources res = getResources();
	    switch(currentProgress) //updates interface dynamically
		{
	    // The band for "16" is split into 0–6, 9–15 and 23–25, so progress 7, 8 and 16 to 22 are
	    // gaps that keep the previous display.
	    case 0: case 1: case 2: case 3: case 4: case 5: case 6:
	    case 9: case 10: case 11: case 12: case 13: case 14: case 15:
	    case 23: case 24: case 25:
	     resultText.setText(ageValues[0]);
	     statusText.setText(underweightLabel);
	     statusColor = res.getColor(R.color.skyblue);
	     postShowPanelFirst();
	     colorUnderweight(statusColor);
	     break;
	    case 26: case 27: case 28: case 29: case 30: case 31:
	    case 32: case 33: case 34: case 35: case 36: case 37:
	     resultText.setText(ageValues[1]);
	     statusText.setText(underweightLabel);
		 statusColor = res.getColor(R.color.skyblue);
	     colorUnderweight(statusColor);
	     break;
	    case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52: case 53: case 54:
	    case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62: case 63:
	     resultText.setText(ageValues[2]);
	     statusText.setText(underweightLabel);
		 statusColor = res.getColor(R.color.skyblue);
	     postShowPanelFirst();
	     colorUnderweight(statusColor);
	     break;
	    case 72: case 73: case 74: case 75: case 76: case 77: case 78: case 79: case 80: case 81: case 82: case 83:
	    case 84: case 85: case 86: case 87: case 88: case 89: case 90: case 91: case 92: case 93: case 94:
	     resultText.setText(ageValues[3]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     postShowPanelSecond();
	     colorNormal(statusColor);
	     break;
	    case 97: case 98: case 99: case 100: case 101: case 102: case 103: case 104: case 105: case 106: case 107:
	    case 108: case 109: case 110: case 111: case 112: case 113: case 114: case 115: case 116: case 117:
	     resultText.setText(ageValues[4]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     colorNormal(statusColor);
	     break;
	    case 127: case 128: case 129: case 130: case 131: case 132: case 133: case 134: case 135: case 136: case 137:
	    case 138: case 139: case 140: case 141: case 142: case 143: case 144: case 145: case 146: case 147:
	     resultText.setText(ageValues[5]);
	     statusColor = res.getColor(R.color.greenTwo);
	     colorNormal(statusColor);
	     break;
	    case 154: case 155: case 156: case 157: case 158: case 159: case 160: case 161: case 162:
	    case 163: case 164: case 165: case 166: case 167: case 168: case 169: case 170: case 171:
	     resultText.setText(ageValues[6]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     colorNormal(statusColor);
	     break;
	    case 176: case 177: case 178: case 179: case 180: case 181: case 182: case 183: case 184: case 185: case 186:
	    case 187: case 188: case 189: case 190: case 191: case 192: case 193: case 194: case 195: case 196: case 197:
	     resultText.setText(ageValues[7]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     colorNormal(statusColor);
	     break;
	    case 206: case 207: case 208: case 209: case 210: case 211: case 212: case 213: case 214:
	    case 215: case 216: case 217: case 218: case 219: case 220: case 221: case 222:
	     resultText.setText(ageValues[8]);
	     statusText.setText(normalLabel);
	     statusColor = res.getColor(R.color.greenTwo);
	     postShowPanelSecond();
	     colorNormal(statusColor);
	     break;
	    case 230: case 231: case 232: case 233: case 234: case 235: case 236: case 237: case 238: case 239:
	    case 240: case 241: case 242: case 243: case 244: case 245: case 246: case 247: case 248: case 249:
	    case 250: case 251: case 252: case 253: case 254:
	     resultText.setText(ageValues[9]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     postShowPanelThird();
	     colorOverweight(statusColor);
	     break;
	    case 260: case 261: case 262: case 263: case 264: case 265: case 266: case 267: case 268:
	    case 269: case 270: case 271: case 272: case 273: case 274: case 275: case 276:
	     resultText.setText(ageValues[10]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     colorOverweight(statusColor);
	     break;
	    case 285: case 286: case 287: case 288: case 289: case 290: case 291: case 292: case 293: case 294:
	    case 295: case 296: case 297: case 298: case 299: case 300: case 301: case 302: case 303: case 304:
	     resultText.setText(ageValues[11]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     colorOverweight(statusColor);
	     break;
	    case 312: case 313: case 314: case 315: case 316: case 317: case 318: case 319: case 320: case 321:
	    case 322: case 323: case 324: case 325: case 326: case 327: case 328: case 329: case 330: case 331:
	     resultText.setText(ageValues[12]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     colorOverweight(statusColor);
	     break;
	    case 339: case 340: case 341: case 342: case 343: case 344: case 345: case 346: case 347: case 348:
	    case 349: case 350: case 351: case 352: case 353: case 354: case 355: case 356: case 357:
	     resultText.setText(ageValues[13]);
	     statusText.setText(overweightLabel);
	     statusColor = res.getColor(R.color.orange);
	     postShowPanelThird();
	     colorOverweight(statusColor);
	     break;
	    case 367: case 368: case 369: case 370: case 371: case 372: case 373: case 374: case 375: case 376:
	    case 377: case 378: case 379: case 380: case 381: case 382: case 383: case 384: case 385:
	     resultText.setText(ageValues[14]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFourth();
	     colorObese1(statusColor);
	     break;
	    case 387: case 388: case 389: case 390: case 391: case 392: case 393: case 394: case 395: case 396: case 397: case 398: case 399:
	    case 400: case 401: case 402: case 403: case 404: case 405: case 406: case 407: case 408: case 409: case 410: case 411:
	     resultText.setText(ageValues[15]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese1(statusColor);
	     break;
	    case 421: case 422: case 423: case 424: case 425: case 426: case 427: case 428: case 429:
	    case 430: case 431: case 432: case 433: case 434: case 435: case 436: case 437:
	     resultText.setText(ageValues[16]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese1(statusColor);
	     break;
	    case 445: case 446: case 447: case 448: case 449: case 450: case 451: case 452: case 453:
	    case 454: case 455: case 456: case 457: case 458: case 459: case 460: case 461: case 462:
	     resultText.setText(ageValues[17]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese1(statusColor);
	     break;
	    case 467: case 468: case 469: case 470: case 471: case 472: case 473: case 474: case 475: case 476: case 477: case 478: case 479:
	    case 480: case 481: case 482: case 483: case 484: case 485: case 486: case 487: case 488: case 489: case 490: case 491:
	     resultText.setText(ageValues[18]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese1(statusColor);
	     break;
	    // From 499 to 570 the bands for "35", "36" and "37" follow one another with no gap, so
	    // every step in that run redraws; "35" still carries the obese class 1 label and panel
	    // four.
	    case 499: case 500: case 501: case 502: case 503: case 504: case 505: case 506: case 507: case 508:
	    case 509: case 510: case 511: case 512: case 513: case 514: case 515: case 516: case 517: case 518:
	     resultText.setText(ageValues[19]);
	     statusText.setText(obese1Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFourth();
	     colorObese1(statusColor);
	     break;
	    case 519: case 520: case 521: case 522: case 523: case 524: case 525: case 526: case 527: case 528: case 529:
	    case 530: case 531: case 532: case 533: case 534: case 535: case 536: case 537: case 538: case 539: case 540:
	    case 541: case 542: case 543: case 544: case 545: case 546: case 547: case 548: case 549:
	     resultText.setText(ageValues[20]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFifth();
	     colorObese2(statusColor);
	     break;
	    case 550: case 551: case 552: case 553: case 554: case 555: case 556: case 557: case 558: case 559: case 560:
	    case 561: case 562: case 563: case 564: case 565: case 566: case 567: case 568: case 569: case 570:
	     resultText.setText(ageValues[21]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese2(statusColor);
	     break;
	    case 578: case 579: case 580: case 581: case 582: case 583: case 584: case 585: case 586: case 587:
	    case 588: case 589: case 590: case 591: case 592: case 593: case 594: case 595: case 596:
	     resultText.setText(ageValues[22]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     colorObese2(statusColor);
	     break;
	    case 603: case 604: case 605: case 606: case 607: case 608: case 609: case 610: case 611: case 612: case 613:
	    case 614: case 615: case 616: case 617: case 618: case 619: case 620: case 621: case 622: case 623: case 624:
	     resultText.setText(ageValues[23]);
	     statusText.setText(obese2Label);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelFifth();
	     colorObese2(statusColor);
	     break;
	    case 632: case 633: case 634: case 635: case 636: case 637: case 638: case 639: case 640: case 641:
	    case 642: case 643: case 644: case 645: case 646: case 647: case 648: case 649: case 650:
	     resultText.setText(ageValues[24]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     postShowPanelSixth();
	     colorExtreme(statusColor);
	     break;
	    case 658: case 659: case 660: case 661: case 662: case 663: case 664: case 665: case 666: case 667:
	    case 668: case 669: case 670: case 671: case 672: case 673: case 674: case 675: case 676:
	     resultText.setText(ageValues[25]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 685: case 686: case 687: case 688: case 689: case 690: case 691: case 692: case 693: case 694: case 695:
	    case 696: case 697: case 698: case 699: case 700: case 701: case 702: case 703: case 704: case 705:
	     resultText.setText(ageValues[26]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 715: case 716: case 717: case 718: case 719: case 720: case 721: case 722:
	    case 723: case 724: case 725: case 726: case 727: case 728: case 729: case 730:
	     resultText.setText(ageValues[27]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 740: case 741: case 742: case 743: case 744: case 745: case 746: case 747: case 748:
	    case 749: case 750: case 751: case 752: case 753: case 754: case 755: case 756: case 757:
	     resultText.setText(ageValues[28]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 766: case 767: case 768: case 769: case 770: case 771: case 772: case 773: case 774:
	    case 775: case 776: case 777: case 778: case 779: case 780: case 781: case 782:
	     resultText.setText(ageValues[29]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 792: case 793: case 794: case 795: case 796: case 797: case 798: case 799: case 800: case 801:
	    case 802: case 803: case 804: case 805: case 806: case 807: case 808: case 809: case 810: case 811:
	     resultText.setText(ageValues[30]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    case 818: case 819: case 820: case 821: case 822: case 823: case 824: case 825: case 826:
	    case 827: case 828: case 829: case 830: case 831: case 832: case 833: case 834: case 835:
	     resultText.setText(ageValues[31]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
	    // 845–853 is the top band; progress above 853 matches nothing.
	    case 845: case 846: case 847: case 848: case 849: case 850: case 851: case 852: case 853:
	     resultText.setText(ageValues[32]);
	     statusText.setText(extremeObeseLabel);
	     statusColor = res.getColor(R.color.orangered);
	     colorExtreme(statusColor);
	     break;
		}
	}
	
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
 		
		// The superclass call must come first; the window, resources and views used below depend
		// on it.
		super.onCreate(savedInstanceState);
		
		appResources = getResources();
		String webPropertyId = appResources.getString(R.string.webpropid);

		// The tracker is a shared singleton started with the property id read from resources just
		// above; onDestroy stops it.
		tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
	    tracker.start(webPropertyId, this);

   // Holds what onRetainNonConfigurationInstance returned before a configuration change, or null
   // on a fresh start; the cast expects that object to be a Bundle.
   extras = (Bundle) this.getLastNonConfigurationInstance();
		
		// The engine binds asynchronously and calls onInit on this activity later; anything that
		// speaks must wait for ttsReady.
		tts = new TextToSpeech(this, this);
		
		configuration = this.getResources().getConfiguration();
		
		displayMetrics = new DisplayMetrics();
		
		handler = new Handler();
		
		windowManager = getWindowManager();
		
		// Fills displayMetrics with the pixel size and densityDpi of the default display in the
		// current orientation; the layout choice below reads only these and the configuration.
		BmiWaistChart.this.getWindowManager().getDefaultDisplay()
		.getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;
         
        screenWidth = displayMetrics.widthPixels;
        
        // A layout is chosen only in portrait. The choice depends on the screenLayout size class,
        // the pixel width and height, and an exact densityDpi match. The device flags set
        // alongside each layout decide the seek bar lookup and the scroll offsets used by the key
        // and trackball handlers.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
    		if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL
    	    		|| (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
    	    		|| screenWidth < 480) {
     			// Examples: a 240×320 screen has height below 400 and gets the small layout,
     			// 320×480 at low or medium density gets the HVGA layout, and a height of 600 or
     			// more gets the 854 layout with 640 height.
     			if (screenHeight < 400) {
     				setContentView(R.layout.bmichart_small);
     			} 
     			else if (screenHeight < 600) {
     				if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
     					setContentView(R.layout.bmicharthvga);
     				}
     				else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
     					setContentView(R.layout.bmicharthvga);
     				}
     			}
     			else {
     				setContentView(R.layout.bmichartwvga854_h640);    			
     				}			
     		
    				// Set for every screen that reaches this branch, whichever layout was loaded.
    				device480 = true;
    	    		}
    	    	else if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE 
    	    			|| (screenWidth >= 480 && screenWidth < 600)) {

    	    		// Screens taller than 800 pixels get an 854 layout chosen by density; high
    	    		// density sets device480 while the other densities set device854. Example:
    	    		// 480×854 at high density loads the 854 high layout with device480.
    	    		if (screenHeight > 800) {
    	  	     			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
    	  	    				setContentView(R.layout.bmichartwvga854);
    	  	    			    device854 = true;    	  	     			
    	  	    			}
    	  	     		   else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
    	  	    				setContentView(R.layout.bmichartwvga854);
    	  	    				device854 = true;
    	  	    			}
    	  	    		   else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
    	  	    			   setContentView(R.layout.bmichartwvga854_high);
    	  	    			   device480 = true; 
    	  	    		   } 
    	  	    		   else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
    	  	    			   setContentView(R.layout.bmichartwvga854_h640);
    	  	    			   device854 = true; 
    	  	    		   } 
    	    		}
    	    		else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
	  	    				setContentView(R.layout.bmichart_xlarge);
	  	    			    device800 = true;    	  	     			
	  	    			}
  	     		   else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
	  	    				setContentView(R.layout.bmichartwvga800);
	  	    				device800 = true;
	  	    			}
  	     	       else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
  	    				setContentView(R.layout.bmichartwvga800_high);
  	    				device480 = true;
  	    			}
  	    		   else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
  	    				setContentView(R.layout.bmichartwvga800_xhigh);
  	    				device800 = true;
  	    			}
	        }

    		else if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
    				|| (screenWidth >= 600 && screenWidth < 800)) {
    			// Extra-large size class or a width of 600 to 799 pixels: medium density pairs
    			// with device800, and high or extra-high density with device854.
    			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
    				setContentView(R.layout.bmichartwsvga800_medium);
    				device800 = true;
    			}
    			else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
    				setContentView(R.layout.bmichartwvga854_sw600);
    			    device854 = true;    	  	     			
    			}
     		   else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
    				setContentView(R.layout.bmichartwvga854_h640);
    				device854 = true;
    			}
    		}
    		else if (screenWidth >= 800) {
    			if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
    				// Medium density uses the extra-large layout only when height exceeds 1200
    				// pixels; 800×1280 qualifies, 800×1200 does not.
    				if (screenHeight > 1200) {
    					setContentView(R.layout.bmichart_xlarge);
    				}
    				else {
    					setContentView(R.layout.bmichartwsvga800_medium);
    				}
    				device800 = true;
    			}
    			else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
    				setContentView(R.layout.bmichartwvga800_high);
    				device480 = true;
    			}
    			else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
    				setContentView(R.layout.bmichartwvga854_h640);
    				device854 = true;
    			}
    			// Set after the density branch, so high density here leaves both device480 and
    			// device800 true and extra-high density leaves device854 and device800 true; since
    			// the checks test device480 first and device800 before device854, the first case
    			// behaves as device480 and the second as device800.
    			device800 = true;
    		}
    	}
 		appResources = getResources();

		localResources = getResources();
		
		// The intent's extras replace whatever was retained above, so every field read below comes
		// from the launching intent; this is null when the intent carried no extras.
		extras = this.getIntent().getExtras();
		
		lengthResources = getResources();
		cachedResources = getResources();
		spareResources = getResources();
		stringResources = getResources();
		
		// The narrative fields read the same string ids as the labels below, so for statuses 0 to
		// 4 the narrative written later equals the label; the extreme status has no narrative
		// field and reuses extremeObeseLabel.
		underweightText = stringResources.getString(R.string.underweight);
		normalText = stringResources.getString(R.string.normal);
		overweightText = stringResources.getString(R.string.overweight);
		obese1Text = stringResources.getString(R.string.obese1);
		obese2Text = stringResources.getString(R.string.obese2);
		
	
		// The static labels are rewritten on every onCreate, so after a configuration change they
		// hold the strings for the current locale.
		underweightLabel = stringResources.getString(R.string.underweight);
		normalLabel = stringResources.getString(R.string.normal);
		overweightLabel = stringResources.getString(R.string.overweight);
		obese1Label = stringResources.getString(R.string.obese1);
		obese2Label = stringResources.getString(R.string.obese2);
		extremeObeseLabel = stringResources.getString(R.string.eobese);

		waistInfoText = stringResources.getString(R.string.bmiwaistinfo);
		waistInstText = stringResources.getString(R.string.bmiwaistinst);

		// Each lookup needs the layout chosen above to contain that id; setFocusable(false) keeps
		// D-pad focus off the text views.
		resultText = (TextView)findViewById(R.id.bmiresult);
		resultText.setFocusable(false);
		statusText = (TextView)findViewById(R.id.bmistatus);
		statusText.setFocusable(false);
		waistAmountText = (TextView)findViewById(R.id.waistamt);
		waistAmountText.setFocusable(false);
		
		bmiSeekBar = (SeekBar)findViewById(R.id.bmiseekbar);
		// Attached before the start position is set, so the listener already sees the setProgress
		// call made later in this method.
		bmiSeekBar.setOnSeekBarChangeListener(seekBarListener);
		
		viewResetButton = (ImageButton) findViewById(R.id.viewResetBtn);
		viewResetButton.setOnClickListener(buttonClickListener);
		
		speechOffShortButton=(ImageButton)findViewById(R.id.speech_off_short);
		speechOffShortButton.setOnClickListener(buttonClickListener);
		
		speechOnShortButton=(ImageButton)findViewById(R.id.speech_on_short);
		speechOnShortButton.setOnClickListener(buttonClickListener);
		// Speech starts enabled, so only the off button starts visible; moveSpeechPosition later
		// animates between the two.
		speechOnShortButton.setVisibility(View.GONE);

		mainBackButton = (ImageButton) findViewById(R.id.mainbackbtn);
		mainBackButton.setOnClickListener(buttonClickListener);
		
		// The weight buttons take a touch listener rather than a click listener, so they receive
		// press and release as separate events.
		weightUpButton = (ImageButton) findViewById(R.id.weightup);
		weightUpButton.setOnTouchListener(touchListener);
		
		weightDownButton = (ImageButton) findViewById(R.id.weightdown);
		weightDownButton.setOnTouchListener(touchListener);
		
		resultScroll = (HorizontalScrollView) findViewById(R.id.bmichart_scroll);
		
		underAmountText = (TextView) findViewById(R.id.underTextAmt);
		underHyphen1Text = (TextView) findViewById(R.id.underhyphen1);
		underHyphen2Text = (TextView) findViewById(R.id.underhyphen2);
		underHyphen3Text = (TextView) findViewById(R.id.underhyphen3);
		
		normalAmountText = (TextView) findViewById(R.id.normalTextAmt);
		normalHyphen1Text = (TextView) findViewById(R.id.normalhyphen1);
		normalHyphen2Text = (TextView) findViewById(R.id.normalhyphen2);
		normalHyphen3Text = (TextView) findViewById(R.id.normalhyphen3);
		
		overAmountText = (TextView) findViewById(R.id.overTextAmt);
		overHyphen1Text = (TextView) findViewById(R.id.overhyphen1);
		overIncreasedText = (TextView) findViewById(R.id.overincreased);
		overHighText = (TextView) findViewById(R.id.overhigh);
		
		obese1AmountText = (TextView) findViewById(R.id.obese1TextAmt);
		obese1Class1Text = (TextView) findViewById(R.id.obese1class1);
		obese1HighText = (TextView) findViewById(R.id.obese1class1);
		obese1HighText = (TextView) findViewById(R.id.obese1high);
		obese1VeryHighText = (TextView) findViewById(R.id.obese1VeryHigh);
		
		obese2AmountText = (TextView) findViewById(R.id.obese2TextAmt);
		obese2Class2Text = (TextView) findViewById(R.id.obese2class2);
		obese2VeryHigh1Text = (TextView) findViewById(R.id.obese2VeryHigh1);
		obese2VeryHigh2Text = (TextView) findViewById(R.id.obese2VeryHigh2);
		
		extremeAmountText = (TextView) findViewById(R.id.extremeTextAmt);
		extremeClass3Text = (TextView) findViewById(R.id.extremeClass3);
		extremeHigh1Text = (TextView) findViewById(R.id.extremeHigh1);
		extremeHigh2Text = (TextView) findViewById(R.id.extremeHigh2);
		
		waistChartScroll = (HorizontalScrollView) findViewById(R.id.waistchart);
		panelOne = (TableRow) findViewById(R.id.underweightrow);
		panelTwo = (TableRow) findViewById(R.id.normalweightrow);
		panelThree = (TableRow) findViewById(R.id.overweightrow);
		panelFour = (TableRow) findViewById(R.id.obese1row);
		panelFive = (TableRow) findViewById(R.id.obese2row);
		panelSix = (TableRow) findViewById(R.id.obese3row);
				
// Without extras the fields keep their defaults, initPending stays true and only the toast below
// is shown.
if (extras != null)
		{
				
		// Each value is read by its bundleKeys position; a missing key yields 0, 0L, 0.0, false or
		// null depending on the getter used.
		userName = extras.getString(bundleKeys[0]);
		age = extras.getInt(bundleKeys[1]);
		gender = extras.getString(bundleKeys[2]);
		genderFlag = extras.getInt(bundleKeys[3]);
		formatName = extras.getString(bundleKeys[4]);
		formatFlag = extras.getInt(bundleKeys[5]);
		weightKgValue = extras.getInt(bundleKeys[6]);
		heightCmValue = extras.getInt(bundleKeys[7]);
		weightStoneValue = extras.getInt(bundleKeys[8]);
		weightPoundsValue = extras.getInt(bundleKeys[9]);
		heightFeetValue = extras.getInt(bundleKeys[10]);
		heightInchesValue = extras.getInt(bundleKeys[11]);
		waistCmValue = extras.getInt(bundleKeys[12]);
		waistInchesValue = extras.getInt(bundleKeys[13]);
		wristCmValue = extras.getInt(bundleKeys[14]);
		wristInchesValue = extras.getInt(bundleKeys[15]);
		neckCmValue = extras.getInt(bundleKeys[16]);
		neckInchesValue = extras.getInt(bundleKeys[17]);
		hipCmValue = extras.getInt(bundleKeys[18]);
		hipInchesValue = extras.getInt(bundleKeys[19]);
		statusValue = extras.getInt(bundleKeys[20]);
		usaWeightPoundsValue = extras.getInt(bundleKeys[21]);
		usaHeightInchesValue = extras.getInt(bundleKeys[22]);
		bmrAmount = extras.getString(bundleKeys[23]);
		leanBodyMassText = extras.getString(bundleKeys[24]);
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
		spinnerItem = extras.getInt(bundleKeys[36]);
		dataBundle = extras.getInt(bundleKeys[37]);
		bundleChanged = extras.getBoolean(bundleKeys[38]);
		newUser = extras.getBoolean(bundleKeys[39]);

		// Pattern "##" has no fraction digits, so DecimalFormat rounds half-even to a whole
		// number: "24.6" becomes "25", "24.5" becomes "24" and "25.5" becomes "26".
		DecimalFormat nf = new DecimalFormat("##");
		nf.format(0); 
		int codeValue;
				
		// An empty BMI string skips all drawing and leaves codeValue at 0; a non-empty one must
		// parse as a number, otherwise parseDouble throws NumberFormatException.
		if(bmiAmount.length() > 0)
		{

		formattedBmi = nf.format(Double.parseDouble(bmiAmount));

		// The device flag set with the layout picks which lookup converts the rounded BMI into a
		// bar position; when no flag is set the bar starts at 0.
		if (device480) {
	    codeValue = rangeLookup.parseCodeOffset(formattedBmi); //to modify bar graph
			}
		else if (device800){
			codeValue = rangeLookup.parseCodeOffsetVariant(formattedBmi);
			}
		else if (device854){
			codeValue = rangeLookup.parseCodeOffsetSecond(formattedBmi);
			}
		else {
			codeValue = 0;
			}
		
		int status = bmiStatus;

		String statusLabelText = null;
		Resources res = getResources();

		// Status 0 to 5 selects label, colour and row; any other value leaves statusLabelText null
		// and statusColor at its earlier value. Extreme uses red here, whereas the updateDisplay
		// tables use orangered.
		switch(status){
		    case 0:
		    statusLabelText = underweightLabel;
		    statusColor = res.getColor(R.color.skyblue);
		    colorUnderweight(statusColor);
		    break;
		    case 1:
		    statusLabelText = normalLabel;
		    statusColor = res.getColor(R.color.greenTwo);
		    colorNormal(statusColor);
		    break;
		    case 2:
		    statusLabelText = overweightLabel;
		    statusColor = res.getColor(R.color.orange);
		    colorOverweight(statusColor);
		    break;
		    case 3:
			statusLabelText = obese1Label;
			statusColor = res.getColor(R.color.orangered);
			colorObese1(statusColor);
			break;
		    case 4:
		    statusLabelText = obese2Label;
		    statusColor = res.getColor(R.color.orangered);
		    colorObese2(statusColor);
		    break;
		    case 5:
		    	statusLabelText = extremeObeseLabel;
		    	statusColor = res.getColor(R.color.red);
		    	colorExtreme(statusColor);
		    	break;
		    
		    }
		
		 statusLabel = statusLabelText;

		progressValue = codeValue;
		
		bmiSeekBar.requestFocus();
		
		statusText.setText(statusLabel);
		// setProgress calls the attached listener with fromUser false, but only when the value
		// differs from the current one; a start position of 0 raises no callback.
		bmiSeekBar.setProgress(progressValue);
		
		
		setTextColors(statusColor);
		
		//update waistamttext, narrative to current value
		switch (bmiStatus){
			// Cases 3 and 4 scroll the result strip 250 pixels right, 0 to 2 return it to the
			// start, and 5 leaves it where it is.
			case 0:
				bmiStatusText = underweightText;
				postShowPanelFirst();
				resultScroll.smoothScrollTo(0, 0);
			break;
			case 1:
				bmiStatusText = normalText;
				postShowPanelSecond();
				resultScroll.smoothScrollTo(0, 0);
			break;
			case 2:
				bmiStatusText = overweightText;
				postShowPanelThird();
				resultScroll.smoothScrollTo(0, 0);
			break;
			case 3:
				bmiStatusText = obese1Text;
				postShowPanelFourth();
				resultScroll.smoothScrollTo(250, 0);
			break;
			case 4:
				bmiStatusText = obese2Text;
				postShowPanelFifth();
				resultScroll.smoothScrollTo(250, 0);
			break;
			case 5:
				bmiStatusText = extremeObeseLabel;
				postShowPanelSixth();
			break;
			}
		// Shows the unrounded string from the extras, for example "24.6", while the bar position
		// came from the rounded "25".
		resultText.setText(bmiAmount);
		// This replaces the label set above with the narrative string picked in the switch.
		statusText.setText(bmiStatusText);
		
 		// Format 0 shows the centimetre value followed by the metric unit string, 1 and 2 show the
 		// inch value with the inch unit string, and any other value leaves the waist text as the
 		// layout defined it. Example: waistCmValue 82 with format 0 shows "82 " plus the metric
 		// unit string.
 		switch (formatFlag) {
		case 0:
				waistAmountText.setText(waistCmValue + " " + lengthResources.getString(R.string.metricLength));
			break;
		case 1: case 2:
				waistAmountText.setText(waistInchesValue + " " + lengthResources.getString(R.string.metImpIns));
		break;
		}
		}
		else {
			codeValue = 0;
		}
	    
	    // codeValue here is the start position, or 0 when the BMI string was empty, and
	    // statusColor is the colour resolved by the status switch.
	    bmiStatusCopy = bmiStatus;
	    progressCopy = codeValue;
	    colorCopy = statusColor;
	    bmiAmountCopy = bmiAmount;
	    bmiStatusTextCopy = bmiStatusText;
	    
        // Reached only after the extras branch completes, so a throw while drawing leaves
        // initPending true.
        initPending = false;
		}	else {

	Toast.makeText(this, "Enter user Name, Age and Gender in Personal Menu to ensure accurate results.\nReturning to Personal Menu.. ", Toast.LENGTH_LONG).show();
	}
    	
}


    @Override
    public void onDestroy() {
    super.onDestroy();

    // Shutdown and tracker.stop share one try block, so an exception from shutdown skips stopping
    // the tracker; any exception is swallowed.
    try{
		if(tts != null)
		{
			tts.shutdown();
			tts = null;
		}

		    tracker.stop();
	} catch (Exception e) {
	} 
}
    
    @Override
	public void onInit(int status) {
		// On any status other than SUCCESS nothing is set, ttsReady stays false and no language is
		// chosen.
		if ( status == TextToSpeech.SUCCESS) {
		Locale locale = Locale.getDefault();
		
		// Locale.equals compares language, country and variant exactly: fr_FR matches
		// Locale.FRANCE and is used, en_GB and it_IT match nothing and fall back to Locale.UK, and
		// fr_CA matches only through Locale.CANADA_FRENCH.
		if(locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH) || locale.equals(Locale.CANADA_FRENCH)
			|| locale.equals(Locale.CANADA) || locale.equals(localeFrBe) || locale.equals(localeFrCh) || locale.equals(Locale.US) || locale.equals(Locale.ENGLISH)
			|| locale.equals(localeDeLi) || locale.equals(localeDeAt) || locale.equals(localeDeCh) || locale.equals(localeFrMc)
			|| locale.equals(localeFrLu) || locale.equals(localeDeLu) || locale.equals(localeEsEs)
			|| locale.equals(localeEsUs) || locale.equals(localeDeBe) || locale.equals(Locale.GERMAN) 
			|| locale.equals(Locale.GERMANY)) 
	    {

			  tts.setLanguage(locale);
		} else {
	    tts.setLanguage(Locale.UK);
	}
		// Set only after a language request, so a true value means the engine is bound and has
		// been asked for a language.
		ttsReady = true;
		// The intro is flagged only for a new user whose message was not already counted.
		// messageCounted is set by startSpeaking to the ttsReady value at posting time, so a
		// message posted before this callback arrived does not count.
		if(!messageCounted && newUser){
			isSpeaking = true;
		}
	}
}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
  	// Back and D-pad keys are consumed here; other keys go to the default handling. Back calls
  	// finish directly.
  	switch(keyCode) //process and set seek bar progress for hardware controls
  	{
    	case KeyEvent.KEYCODE_BACK:
    	  finish();
    	  break;
    	case KeyEvent.KEYCODE_DPAD_LEFT:
  	  	    // Left and right move 3 from currentProgress and all three device branches behave the
  	  	    // same; with no flag set the key is still consumed without moving the bar. setProgress
  	  	    // clamps the result to 0 and the bar's maximum.
  	  	    if(device480)
   	    	{
  	  		bmiSeekBar.setProgress(currentProgress - 3);
   	    	}
  	  	    else if (device800)
  	  		{
   	    	bmiSeekBar.setProgress(currentProgress - 3);
   	    	}
  	  		else if (device854)
  	  		{
   	    	bmiSeekBar.setProgress(currentProgress - 3);
   	    	}
  	    	break;
    	case KeyEvent.KEYCODE_DPAD_RIGHT:
	   	    if(device480)
	    	{
	    		bmiSeekBar.setProgress(currentProgress + 3);
	    	}
	    	else if (device800)
		   	{
	    	 bmiSeekBar.setProgress(currentProgress + 3);
	    	}
		   	else if (device854)
		   	{
	    	 bmiSeekBar.setProgress(currentProgress + 3);
	    	}
	    	break;
    	// Pressing centre smoothly scrolls the chart to the device offset; releasing it is handled
    	// in onKeyUp.
    	case KeyEvent.KEYCODE_DPAD_CENTER:
   	   	    if(device480)
    	   	{
   	   	   		scrollTo160();
    	   	}
   	    	
   	    	else if (device800)
    	   	{
    	    	scrollTo250();
    	   	}
   	   	    else if (device854)
          	{
           	scrollTo270();
           	}
	    	break;
    	default:
    		return super.onKeyDown(keyCode, event);
    	}
	return true;
}
    
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
  	// Every key returns true here, including Back and keys not listed, so none of them reach the
  	// default onKeyUp handling.
  	switch(keyCode)
  	{
    	// When a left or right press ends, the chart scrolls smoothly to the device offset,
    	// matching the scroll done on centre press.
    	case KeyEvent.KEYCODE_DPAD_LEFT:
     	    if(device480)	   	    	
   	    	{
   	   		
	   	   		scrollTo160();
   	    		
   	    	}
   	    	else if (device800)
   	    	{
   	   		scrollTo250();
   	    	}
   	    	else if (device854)
   	    	{
   	   		scrollTo270();
   	    	}
    		break;
    	case KeyEvent.KEYCODE_DPAD_RIGHT:
    	    if(device480)
    	    {
				scrollTo160();

    	    }
    	    else if (device800)
    	    {
				scrollTo250();
    	    }
    	    else if (device854)
    	    {
				scrollTo270();
    	    }

    		break;
    	// Releasing centre jumps the chart back to 0 with scrollTo, without animation.
    	case KeyEvent.KEYCODE_DPAD_CENTER:
   	    		waistChartScroll.scrollTo(0,  0);
   	    		break;
  	}
  	return true; 	
  }

	
    @Override
	public void onPause() {
	    super.onPause();
	    
	   // Stopping speech here and clearing isSpeaking keeps the intro from playing after the
	   // screen comes back.
	   try { 
	    if (tts != null)
	    {
		tts.stop();
		isSpeaking = false;
	    }
	   }catch (Exception e) {
	} 
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		
		super.onRestoreInstanceState(savedInstanceState);

	    // Runs after onCreate and only reassigns fields; views keep what onCreate drew from the
	    // intent, while the saved device flags overwrite the ones just set by layout selection.
	    if (savedInstanceState != null) {
	    	// These keys must match the literals written in onSaveInstanceState, which differ from
	    	// bundleKeys; gender, formatName, idealBmi and the activity level are neither saved
	    	// nor restored.
	    	rowId = savedInstanceState.getLong("ROWID");
	    	dbDate = savedInstanceState.getInt("DBDATE");
	    	userName = savedInstanceState.getString("USERNAME");
	    	age = savedInstanceState.getInt("AGE");
	    	genderFlag = savedInstanceState.getInt("GENDER");
	    	formatFlag = savedInstanceState.getInt("FORMAT");
	    	heightCmValue = savedInstanceState.getInt("HEIGHTCM");
	    	weightKgValue = savedInstanceState.getInt("WEIGHTKG");
	    	waistCmValue = savedInstanceState.getInt("WAISTCM");
	    	wristCmValue = savedInstanceState.getInt("WRISTCM");
	    	neckCmValue = savedInstanceState.getInt("NECKCM");
	    	hipCmValue = savedInstanceState.getInt("HIPCM");
	    	weightStoneValue = savedInstanceState.getInt("STONE");
	    	weightPoundsValue = savedInstanceState.getInt("POUNDS");
	    	heightFeetValue = savedInstanceState.getInt("HFEET");
	    	heightInchesValue = savedInstanceState.getInt("HEIGHTINS");
	    	usaWeightPoundsValue = savedInstanceState.getInt("USAWLBS");
	    	usaHeightInchesValue = savedInstanceState.getInt("USAHINS");
	    	waistInchesValue = savedInstanceState.getInt("WAISTINS");
	    	wristInchesValue = savedInstanceState.getInt("WRISTINS");
	    	neckInchesValue = savedInstanceState.getInt("NECKINS");
	    	hipInchesValue = savedInstanceState.getInt("HIPINS");
	        bmrAmount = savedInstanceState.getString("BMR");
	        bmiAmount = savedInstanceState.getString("BMI");
	        bodyFat = savedInstanceState.getString("BFP");
	        activity = savedInstanceState.getInt("ACTIVITY");
	        dailyCalories = savedInstanceState.getString("CALORIES");	    	
	    	bmiStatus = savedInstanceState.getInt("BMISTATUS");
	    	bodyFatStatus = savedInstanceState.getInt("BFPSTATUS");
	    	dbDate = savedInstanceState.getInt("DBDATE");
	    	spinnerItem = savedInstanceState.getInt("SPINITEMPOS");
	    	dataBundle = savedInstanceState.getInt("DATABUNDLE");
	    	bundleChanged = savedInstanceState.getBoolean("BUNDLECHANGED");
	    	newUser = savedInstanceState.getBoolean("NEWUSER");
	    	messageCounted = savedInstanceState.getBoolean("MESSCNT");
	    	device480 = savedInstanceState.getBoolean("DEVICE480");
	    	device800 = savedInstanceState.getBoolean("DEVICE800");
	    	device854 = savedInstanceState.getBoolean("DEVICE854");
	    }
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Records a page view on every resume, so returning from another screen or rotating counts
        // again.
        tracker.trackPageView("/BMI Waist Chart Screen");
    }
    
    @Override
  public Object onRetainNonConfigurationInstance() {
  	// The returned bundle is what getLastNonConfigurationInstance yields at the start of the next
  	// onCreate after a configuration change.
  	return extras;
  }
    
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The superclass call saves view state first; each key written here has to stay identical
        // to the one read back in onRestoreInstanceState.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("ROWID", rowId);
        savedInstanceState.putString("USERNAME", userName);
        savedInstanceState.putInt("AGE", age);
        savedInstanceState.putInt("GENDER", genderFlag);
        savedInstanceState.putInt("FORMAT", formatFlag);
        savedInstanceState.putInt("HEIGHTCM", heightCmValue);
        savedInstanceState.putInt("WEIGHTKG", weightKgValue);
        savedInstanceState.putInt("WAISTCM", waistCmValue);
        savedInstanceState.putInt("WRISTCM", wristCmValue);
        savedInstanceState.putInt("NECKCM", neckCmValue);
        savedInstanceState.putInt("HIPCM", hipCmValue);
        savedInstanceState.putInt("STONE", weightStoneValue);
        savedInstanceState.putInt("POUNDS", weightPoundsValue);
        savedInstanceState.putInt("HFEET", heightFeetValue);
        savedInstanceState.putInt("HEIGHTINS", heightInchesValue);
        savedInstanceState.putInt("USAWLBS", usaWeightPoundsValue);
        savedInstanceState.putInt("USAHINS", usaHeightInchesValue);
        savedInstanceState.putInt("WAISTINS", waistInchesValue);
        savedInstanceState.putInt("WRISTINS", wristInchesValue);
        savedInstanceState.putInt("NECKINS", neckInchesValue);
        savedInstanceState.putInt("HIPINS", hipInchesValue);
        savedInstanceState.putString("BMR", bmrAmount);
        savedInstanceState.putString("BMI", bmiAmount);
        savedInstanceState.putString("BFP", bodyFat);
        savedInstanceState.putInt("ACTIVITY", activity);
        savedInstanceState.putString("CALORIES", dailyCalories);
        savedInstanceState.putInt("BMISTATUS", bmiStatus);
        savedInstanceState.putInt("BFPSTATUS", bodyFatStatus);
        savedInstanceState.putInt("DBDATE", dbDate);
        savedInstanceState.putInt("SPINITEMPOS", spinnerItem);
        savedInstanceState.putInt("DATABUNDLE", dataBundle);
        savedInstanceState.putBoolean("BUNDLECHANGED", bundleChanged);
        savedInstanceState.putBoolean("NEWUSER", newUser);
        savedInstanceState.putBoolean("MESSCNT", messageCounted);
        savedInstanceState.putBoolean("DEVICE480", device480);
        savedInstanceState.putBoolean("DEVICE800", device800);
        savedInstanceState.putBoolean("DEVICE854", device854);
    }
    
    @Override
  	public boolean onTrackballEvent(
  			MotionEvent event) {
  		// Trackball press focuses the bar's input and scrolls the chart to the device offset,
  		// release jumps it back to 0, and each move steps the bar by 2; every action is consumed.
  		int action = event.getAction();
  		

    		switch (action) {
	    		case MotionEvent.ACTION_DOWN:
	    	   	float x = event.getX();
	      		float y = event.getY();
	    	
	        	// Makes the bar able to take focus so later D-pad and trackball input can reach
	        	// it.
	        	bmiSeekBar.setFocusable(true);
	    	 
		   	    if(device480)
		    	   	{
		   	   		scrollTo160();
		    	   	}
		   	    	
		   	    	else if (device800)
		    	   	{
		    	    	scrollTo250();
		    	   	}
		   	   	    else if (device854)
		          	{
		           	scrollTo270();
		           	}
	    		   	break;
	    		   	
	    		case MotionEvent.ACTION_UP:
	    			waistChartScroll.scrollTo(0,0);
	    		break;
	    		
	    		// For moves, getX and getY are relative distances: any positive component counts
	    		// as forward, so x -0.5 with y 0.3 steps +2, and only a move with neither axis
	    		// positive steps -2.
	    		case MotionEvent.ACTION_MOVE:
				float x1 = event.getX();
			    float y1 = event.getY();
			    if((x1 > 0.0) || (y1 > 0.0))
			    {
		    	   if(device480)
			    	   	{
				  		bmiSeekBar.setProgress(currentProgress + 2);
				  	    	}
			  	    	else if (device800)
			    	   	{
			    	    	bmiSeekBar.setProgress(currentProgress + 2);
			    	   	}
				   	    else if (device854)
			          	{
			           	 bmiSeekBar.setProgress(currentProgress + 2);
			           	}
			    }	
			    else
			    {
			       if(device480)
			    	   	{
				  		bmiSeekBar.setProgress(currentProgress - 2);
				  	    	}
			  	    	else if (device800)
			    	   	{
			    	    	bmiSeekBar.setProgress(currentProgress - 2);
			    	   	}
				   	    else if (device854)
			          	{
			           	 bmiSeekBar.setProgress(currentProgress - 2);
			           	}
			    }
			    break;
    		}  		
    		return true;
    	}
}
