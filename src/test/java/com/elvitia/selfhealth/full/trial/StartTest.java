/*
 * Runs the app's start-up chain and main menu under Robolectric. The launcher's ElviTiaSplash
 * checks a stored trial end date and then starts SpinSplash, which starts MainMenu. Started
 * intents are only recorded, so each test feeds them by hand into a new buildActivity. Trial dates
 * and person rows are written straight through BodyHealthDao, so each test sets up the stored
 * state it needs before building a screen. Dates are compared as yyyyMMdd integers from dayNumber.
 */
package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start (trial check, splash) and the main menu, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Runs posted work until an activity is started from the given one, waiting for its threads. */
	static Intent awaitStart(Activity from) throws InterruptedException {
		// Up to 100 rounds of 50 ms, about 5 s, before failing; the sleep lets starts made off the
		// main thread post their work.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity consumes the intent it returns, so a later call sees only
			// newer starts.
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("nothing was started");
	}

	static int dayNumber(int daysFromToday) {
		// Calendar.add rolls over month and year ends, and the yyyyMMdd integer keeps later days
		// numerically larger.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, daysFromToday);
		// Locale.US keeps the digits ASCII for parseInt.
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()));
	}

	static BodyHealthDao openDao() {
		// Each caller closes the dao it gets here once its reads or writes are done.
		return new BodyHealthDao(RuntimeEnvironment.getApplication()).open();
	}

	static List<Integer> storedTrialDates() {
		BodyHealthDao dao = openDao();
		List<Integer> dates = new ArrayList<>();
		// Reads only the first column of each row as an int date.
		Cursor cursor = dao.queryTrialDates();
		while (cursor.moveToNext()) {
			dates.add(cursor.getInt(0));
		}
		cursor.close();
		dao.close();
		return dates;
	}

	static void storeMetricPerson(String name) {
		BodyHealthDao dao = openDao();
		// The person is stored under today's date; Measurement later receives "Bob", WEIGHTKG 80
		// and HEIGHTCM 180 from these rows.
		dao.insertPersonName(dayNumber(0), name, 0, 0, 1);
		dao.insertPersonalEu(dayNumber(0), name, 30, 0, 0, 180, 80500, 85, 17, 38, 0, 2,
				"1800", "24.8", "18", "2500", 2, 2);
		dao.close();
	}

	/** The README's start command runs this: the app from its manifest's launcher to the menu. */
	@Test
	public void firstLaunchStoresTheTrialEndAndReachesTheMenu() throws Exception {
		// The launch intent comes from the manifest, so the activity class is loaded by name and
		// only then checked to be ElviTiaSplash.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.elvitia.selfhealth.full.trial");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertTrue(splash instanceof ElviTiaSplash);
		Intent spin = awaitStart(splash);
		assertEquals(SpinSplash.class.getName(), spin.getComponent().getClassName());
		// A first launch stores exactly one date, 14 days from today.
		List<Integer> dates = storedTrialDates();
		assertEquals(1, dates.size());
		assertEquals(dayNumber(14), (int) dates.get(0));

		SpinSplash spinSplash = Robolectric.buildActivity(SpinSplash.class, spin).setup().get();
		Intent menuIntent = awaitStart(spinSplash);
		assertEquals(MainMenu.class.getName(), menuIntent.getComponent().getClassName());
		assertTrue(spinSplash.isFinishing());
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, menuIntent).setup().get();
		// isShown needs the view and all its ancestors visible and attached.
		assertTrue(menu.findViewById(R.id.personalBtn).isShown());
	}

	/** A phone of today held sideways: a long normal screen, 2339 px wide at 420 dpi. */
	@Test
	@Config(qualifiers = "w891dp-h411dp-normal-long-land-420dpi")
	public void onAWideHighDensityPhoneTheMenuAndTheCalculatorShow() throws Exception {
		// A stored person makes the calorie button open the calculator instead of the no-history
		// dialog.
		storeMetricPerson("Bob");
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		assertTrue(menu.findViewById(R.id.personalBtn).isShown());
		menu.findViewById(R.id.calorieBtn).performClick();
		ActivityCalculator calculator = Robolectric.buildActivity(ActivityCalculator.class, awaitStart(menu))
				.setup().get();
		// Finding the spinner shows that the calculator's layout inflated under these qualifiers.
		assertNotNull(calculator.findViewById(R.id.subactspinner));
	}

	@Test
	public void launchBeforeTheEndDateGoesOnWithoutStoringAgain() throws Exception {
		BodyHealthDao dao = openDao();
		// An end date of tomorrow is still open: the launch goes on and the count of stored dates
		// stays at 1.
		dao.insertTrialDate(dayNumber(1));
		dao.close();
		ElviTiaSplash splash = Robolectric.buildActivity(ElviTiaSplash.class).setup().get();
		assertEquals(SpinSplash.class.getName(), awaitStart(splash).getComponent().getClassName());
		assertEquals(1, storedTrialDates().size());
	}

	@Test
	public void launchOnTheEndDateClearsTheDataAndShowsTheExpiredDialog() throws Exception {
		BodyHealthDao dao = openDao();
		// An end date of today already counts as expired.
		dao.insertTrialDate(dayNumber(0));
		dao.close();
		storeMetricPerson("Ann");

		ElviTiaSplash splash = Robolectric.buildActivity(ElviTiaSplash.class).setup().get();
		// The dialog is shown while setup runs, so it is checked straight after the build.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dao = openDao();
		Cursor count = dao.countPersons();
		count.moveToFirst();
		assertEquals(0, count.getInt(0));
		count.close();
		// An empty cursor makes moveToFirst return false, proving the measurement rows were
		// deleted.
		assertFalse(dao.findLastEuRow().moveToFirst());
		dao.close();

		// The negative button opens the purchase page with the application key as a query
		// parameter.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent purchase = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, purchase.getAction());
		assertEquals(splash.getString(R.string.purchase_url) + "?application_key="
				+ splash.getString(R.string.application_key), purchase.getDataString());
		// The positive button opens the market address.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(splash.getString(R.string.market_url),
				shadowOf(splash).getNextStartedActivity().getDataString());

		// Nothing else starts: the app stays behind the dialog.
		Thread.sleep(1200);
		// Sleeping past any delayed start before idling lets it surface; null shows none happened.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void withNoSavedPersonTheDataButtonsShowTheNoHistoryDialog() throws Exception {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// Each data button opens the dialog when no person is stored; dismissing it lets the next
		// click show it again.
		for (int id : new int[] { R.id.measureBtn, R.id.resultBtn, R.id.historyBtn, R.id.calorieBtn }) {
			menu.findViewById(id).performClick();
			assertTrue(menu.noHistoryDialog.isShowing());
			menu.noHistoryDialog.dismiss();
		}
		menu.findViewById(R.id.historyBtn).performClick();
		// The dialog's positive button leads to PersonalDetails.
		menu.noHistoryDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PersonalDetails.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachMenuButtonStartsItsScreenWithTheLoadedPerson() throws Exception {
		storeMetricPerson("Bob");
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		int[] buttons = { R.id.personalBtn, R.id.measureBtn, R.id.resultBtn, R.id.historyBtn,
				R.id.calorieBtn, R.id.websiteBtn };
		Class<?>[] screens = { PersonalDetails.class, Measurement.class, CalcResult.class,
				HistActivity.class, ActivityCalculator.class, SelfDiagnosis.class };
		// buttons and screens are paired by index, so they must stay the same length and order.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// Because awaitStart consumes the intent, each round sees only its own button's start.
			Intent started = awaitStart(menu);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Only Measurement's extras are checked; DATABUNDLE 1 is what it receives here.
			if (screens[i] == Measurement.class) {
				assertEquals("Bob", started.getStringExtra("NAME"));
				assertEquals(80, started.getIntExtra("WEIGHTKG", 0));
				assertEquals(180, started.getIntExtra("HEIGHTCM", 0));
				assertEquals(1, started.getIntExtra("DATABUNDLE", 0));
			}
		}
		// Each starter closed the progress dialog its click opened.
		assertFalse(menu.progressDialogA.isShowing());
		// progressDialogF is checked alongside progressDialogA, and both must be closed.
		assertFalse(menu.progressDialogF.isShowing());
	}

	@Test
	public void infoLabelsShowTheirExplanationAndBackClosesTheMenu() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		TextView label = (TextView) menu.findViewById(R.id.calorieInfo);
		long now = SystemClock.uptimeMillis();
		// The dialog opens on a bare ACTION_DOWN touch, not on a click.
		label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(menu.calorieDialog.isShowing());
		assertEquals(menu.getString(R.string.mainmenucalories),
				shadowOf(menu.calorieDialog).getMessage().toString());

		// Back finishes the menu itself rather than starting another screen.
		menu.findViewById(R.id.mainbackbtn).performClick();
		assertTrue(menu.isFinishing());
	}
}
