/*
 * Robolectric tests for the personal details screen, where one user or several named users enter
 * age, gender and unit format before Enter opens Measurement with those values as extras. The
 * screen sets its layout and runs initViews on other threads, so open and awaitViews poll until
 * the views exist. The idle helper moves the looper clock 600 ms so delayed UI changes finish.
 * Names are entered by setting the text and then sending a key-up event, because the screen reacts
 * to key presses. The tests also cover loading a stored person, the duplicate, delete and reset
 * actions, speech, and keeping entries through a screen rotation.
 */
package com.elvitia.selfhealth.full.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsTest {

	private static void idle() {
		// Moving the clock 600 ms rather than only draining lets delayed posts run, such as button
		// visibility changes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/**
	 * Kept so a test can trigger a configuration change on the same activity after opening it.
	 */
	private ActivityController<PersonalDetails> controller;

	/** Opens the screen from the menu's personal details button, with the menu's extras. */
	private PersonalDetails openFromMenu() throws InterruptedException {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.personalBtn).performClick();
		return open(StartTest.awaitStart(menu));
	}

	/** Starts the screen and waits for its threads to set the layout and run initViews. */
	private PersonalDetails open(Intent intent) throws InterruptedException {
		controller = Robolectric.buildActivity(PersonalDetails.class, intent).setup();
		return awaitViews(controller.get(), null);
	}

	/** Waits until initViews has found a name field other than the given one. */
	private static PersonalDetails awaitViews(PersonalDetails details, View old) throws InterruptedException {
		// Polls every 50 ms for at most 100 rounds until formatSpinner is set and nameField is a
		// different view from old. Passing null waits for the first setup, and passing the current
		// field waits for views rebuilt after a rotation.
		for (int i = 0; i < 100 && (details.formatSpinner == null || details.nameField == old); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		idle();
		return details;
	}

	private static void choose(PersonalDetails details, int age, int gender, int format) {
		// Positions, not values: position 13 gives age 30 and position 23 gives age 40, as the
		// extras show. Gender 0 is male and 1 is female, and format 1 is UK.
		details.ageSpinner.setSelection(age);
		details.genderSpinner.setSelection(gender);
		details.formatSpinner.setSelection(format);
		idle();
	}

	/** Switches to several users and types the name, its last letter as a key press. */
	private static void typeName(PersonalDetails details, String name) {
		details.multiUserBtn.performClick();
		idle();
		details.nameField.setText(name);
		// setText alone does not trigger the screen's checks; the key-up event runs them on the
		// new text.
		details.nameField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		idle();
	}

	private static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	@Test
	public void oneUserChoosesAgeGenderAndFormatAndEnterOpensMeasurement() throws Exception {
		PersonalDetails details = openFromMenu();
		assertFalse(shown(details.enterBtn));
		// Enter stays hidden until age, gender and format are chosen.
		choose(details, 13, 1, 1);
		assertTrue(shown(details.enterBtn));

		details.enterBtn.performClick();
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(Measurement.class.getName(), next.getComponent().getClassName());
		// With one user the fixed oneuser string is used as the name, and NEWUSER and SINGLEUSER
		// are both set.
		assertEquals(details.getString(R.string.oneuser), next.getStringExtra("NAME"));
		assertEquals(30, next.getIntExtra("AGE", 0));
		assertEquals("Female", next.getStringExtra("GENDER"));
		assertEquals(1, next.getIntExtra("GENDERFLG", 0));
		assertEquals("UK", next.getStringExtra("FORMAT"));
		assertEquals(1, next.getIntExtra("FORMATFLG", 0));
		assertEquals(2, next.getIntExtra("DATABUNDLE", 0));
		assertTrue(next.getBooleanExtra("NEWUSER", false));
		assertTrue(next.getBooleanExtra("SINGLEUSER", false));
	}

	@Test
	public void aNewNameWithItsDetailsOpensMeasurementForThatPerson() throws Exception {
		StartTest.storeMetricPerson("Bob");
		PersonalDetails details = openFromMenu();
		typeName(details, "Ann");
		assertTrue(shown(details.detailsTable));
		choose(details, 23, 0, 2);
		assertTrue(shown(details.enterBtn));

		details.enterBtn.performClick();
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(Measurement.class.getName(), next.getComponent().getClassName());
		assertEquals("Ann", next.getStringExtra("NAME"));
		assertEquals(40, next.getIntExtra("AGE", 0));
		assertEquals(0, next.getIntExtra("GENDERFLG", 1));
		assertEquals(2, next.getIntExtra("FORMATFLG", 0));
		assertTrue(next.getBooleanExtra("NEWUSER", false));
	}

	@Test
	public void aStoredNameLoadsItsRecordAndEnterShowsTheDuplicateDialog() throws Exception {
		StartTest.storeMetricPerson("Bob");
		PersonalDetails details = openFromMenu();
		typeName(details, "Bob");
		// Typing a stored name loads that person's age, gender and format and shows Reset and
		// Delete.
		assertEquals("30", details.ageSpinner.getSelectedItem().toString());
		assertEquals(0, details.genderSpinner.getSelectedItemPosition());
		assertEquals(0, details.formatSpinner.getSelectedItemPosition());
		assertTrue(shown(details.resetBtn));
		assertTrue(shown(details.deleteBtn));

		details.enterBtn.performClick();
		// Entering a stored name opens the duplicate dialog instead of starting Measurement.
		assertTrue(details.duplicateDialog.isShowing());
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void withNoAgeChosenEnterDoesNotGoOn() throws Exception {
		PersonalDetails details = openFromMenu();
		typeName(details, "Ann");
		assertTrue(shown(details.enterBtn));
		details.enterBtn.performClick();
		assertNull(shadowOf(details).getNextStartedActivity());
		// With no age picked, Enter starts nothing and moves focus to the age spinner.
		assertTrue(details.ageSpinner.hasFocus());
	}

	@Test
	public void aNameEndingInADigitHidesEnter() throws Exception {
		PersonalDetails details = openFromMenu();
		typeName(details, "Ann");
		assertTrue(shown(details.enterBtn));
		// Enter is hidden as soon as the name's last character is a digit.
		details.nameField.setText("Ann1");
		details.nameField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_1));
		assertFalse(shown(details.enterBtn));
	}

	@Test
	public void theOneUserButtonHidesTheNameAndEnterUsesTheOneUserName() throws Exception {
		PersonalDetails details = openFromMenu();
		typeName(details, "Ann");
		assertTrue(shown(details.singleUserBtn));
		details.singleUserBtn.performClick();
		idle();
		assertFalse(shown(details.detailsTable));
		assertTrue(shown(details.multiUserBtn));
		choose(details, 13, 0, 0);
		details.enterBtn.performClick();
		assertEquals(details.getString(R.string.oneuser),
				shadowOf(details).getNextStartedActivity().getStringExtra("NAME"));
	}

	@Test
	public void deleteConfirmedRemovesThePersonAndTheirRecords() throws Exception {
		StartTest.storeMetricPerson("Bob");
		PersonalDetails details = openFromMenu();
		typeName(details, "Bob");
		details.deleteBtn.performClick();
		assertTrue(details.confirmDialog.isShowing());
		// Only the dialog's positive button deletes; afterwards both the name row and Bob's
		// records are gone.
		details.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		BodyHealthDao dao = StartTest.openDao();
		Cursor count = dao.countPersons();
		count.moveToFirst();
		assertEquals(0, count.getInt(0));
		count.close();
		assertFalse(dao.findLatestEuRow("Bob").moveToFirst());
		dao.close();
		assertEquals(details.getString(R.string.snamedelete) + " Bob", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetClearsTheEntries() throws Exception {
		StartTest.storeMetricPerson("Bob");
		PersonalDetails details = openFromMenu();
		typeName(details, "Bob");
		details.resetBtn.performClick();
		idle();
		// Reset clears the name and the age position and hides Reset, Delete and Enter, with a
		// toast saying so.
		assertEquals("", details.nameField.getText().toString());
		assertEquals(0, details.ageSpinner.getSelectedItemPosition());
		assertFalse(shown(details.resetBtn) || shown(details.deleteBtn) || shown(details.enterBtn));
		assertEquals("Entries Reset", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void speechButtonsFlipAndSpeakTheGuideThenStop() throws Exception {
		PersonalDetails details = openFromMenu();
		details.speechOffBtn.performClick();
		idle();
		ShadowTextToSpeech speech = shadowOf(details.tts);
		assertEquals(details.getString(R.string.speechbutton), speech.getLastSpokenText());
		assertTrue(shown(details.speechOnBtn));
		assertFalse(shown(details.speechOffBtn));

		details.speechOnBtn.performClick();
		idle();
		assertTrue(speech.isStopped());
		assertTrue(shown(details.speechOffBtn));
		assertFalse(shown(details.speechOnBtn));
	}

	@Test
	public void turningTheScreenKeepsTheEnteredDetails() throws Exception {
		StartTest.storeMetricPerson("Bob");
		PersonalDetails details = openFromMenu();
		typeName(details, "Ann");
		choose(details, 23, 1, 0);
		// The landscape qualifier and configurationChange rebuild the views. The same activity
		// object is then checked, so the typed name and chosen spinner positions must be restored
		// into the new views.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		awaitViews(details, details.nameField);
		assertEquals("Ann", details.nameField.getText().toString());
		assertEquals(23, details.ageSpinner.getSelectedItemPosition());
		assertEquals(1, details.genderSpinner.getSelectedItemPosition());
		assertTrue(shown(details.detailsTable));
		assertTrue(shown(details.enterBtn));
	}

	@Test
	public void backClosesTheScreen() throws Exception {
		PersonalDetails details = openFromMenu();
		details.findViewById(R.id.mainbackbtn).performClick();
		assertTrue(details.isFinishing());
	}
}
