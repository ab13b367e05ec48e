/*
 * Drives MainActivity under Robolectric as a user would and checks what its views show.
 * Asynchronous work is awaited with waitFor, which idles the main looper in 50 ms steps while the
 * app's threads run, and fails after ten seconds of real time. solve reads the result rows by
 * scrolling each one into view. Each test builds its own activity through launch, which seeds the
 * start counter first. The definition test aims the wordnik.url property at a local server, and
 * stopWordnik stops the server and clears the property after each test.
 */
package fred.scrabblesolver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.spans.BulletSpan;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sun.net.httpserver.HttpServer;

import fred.scrabblesolver.KeyboardUtils;
import fred.scrabblesolver.R;
import fred.scrabblesolver.search.PreferenceStore;
import fred.scrabblesolver.views.ScrabbleEditText;
import fred.scrabblesolver.views.SettingsBottomSheet;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import wordnik.WordnikServer;

/**
 * Each job of the app, run in the launched MainActivity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;
	/**
	 * Non-null only in tests that start a local server, which stopWordnik then stops.
	 */
	HttpServer wordnik;

	@After
	public void stopWordnik () {
		if (wordnik != null) {
			wordnik.stop(0);
			System.clearProperty("wordnik.url");
		}
	}

	/** Runs the main looper, and the app's threads meanwhile, until the condition holds. */
	public static void waitFor (BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		// This is a do-while, so the looper is idled at least once even when the condition already
		// holds; waitFor(() -> true) relies on this to run posted work.
		do {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(5);
			}
			catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		while (!condition.getAsBoolean());
	}

	/** Starts the app for the given time, as counted by the tutorial. */
	public static MainActivity launch (int start) {
		// Stores start - 1 under pinning.message.seen before the activity is built: launch(1)
		// stores 0, a first start, and launch(5) stores 4.
		PreferenceStore.getPreferences(RuntimeEnvironment.getApplication()).edit().putInt("pinning.message.seen", start - 1).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	ScrabbleEditText rack () {
		return activity.scrabbleEditText;
	}

	void type (String letters) {
		// Appends through the Editable, so the rack handles the letters as typed text: 'b1c' below
		// becomes 'BC'.
		rack().getEditableText().append(letters);
	}

	/** Solves the rack and gives the rows shown, as "header" or "WORD: n points". */
	List<String> solve () {
		activity.solveButton.performClick();
		waitFor(() -> activity.resultsRecyclerView.getVisibility() == View.VISIBLE || activity.noResultsView.getVisibility() == View.VISIBLE);
		List<String> rows = new ArrayList<>();
		RecyclerView results = activity.resultsRecyclerView;
		// Rows exist only while on screen, so each is scrolled to and waited for before its holder
		// is read.
		for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
			int position = i;
			results.scrollToPosition(i);
			waitFor(() -> results.findViewHolderForAdapterPosition(position) != null);
			View row = results.findViewHolderForAdapterPosition(i).itemView;
			TextView points = row.findViewById(R.id.points);
			// A header row has no points view and is itself the TextView; a word row reads as, for
			// example, 'CAT: 5 points'.
			rows.add(points == null ? ((TextView) row).getText().toString() : ((TextView) row.findViewById(R.id.word)).getText() + ": " + points.getText());
		}
		return rows;
	}

	void tapTile (int index) {
		float width = rack().getLayout().getLineWidth(0) / rack().getLayout().getLineEnd(0);
		// Near the tile's left edge, so that a tap is read as the tile under it and not its neighbour.
		float x = width * index + 2 + rack().getTotalPaddingLeft();
		long now = SystemClock.uptimeMillis();
		rack().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
		rack().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 10, 0));
		// Past the double-tap timeout, so that the next tap is a tap of its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/**
	 * Searches the view tree depth first for a shown TextView containing the text, which finds
	 * messages the activity holds no field for.
	 */
	boolean shows (View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
			return true;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (shows(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void firstStartShowsRackButtonsAndTutorial () {
		activity = launch(1);
		waitFor(() -> activity.tutorialView != null);
		// On a first start the tutorial fills the lazy frame's first slot, where later starts put
		// the advert.
		assertEquals(activity.tutorialView, activity.lazyLoadFrame.getChildAt(0));
		assertTrue(rack().isShown() && activity.findViewById(R.id.button_clear).isShown() && activity.findViewById(R.id.button_insert_blank).isShown());
		assertFalse(activity.solveButton.isEnabled());
		// performClick runs the listener even on a disabled button, so this solves the empty rack;
		// the tutorial is hidden afterwards.
		solve();
		assertEquals(View.GONE, activity.tutorialView.getVisibility());
	}

	@Test
	public void rackKeepsUpToNineLetterTilesAndBlankAndClearEditIt () {
		activity = launch(5);
		type("a");
		assertFalse(activity.solveButton.isEnabled());
		// The digit is dropped and the letters are upper-cased, each one shown as an ImageSpan
		// tile.
		type("b1c");
		assertEquals("ABC", rack().getText().toString());
		assertEquals(3, rack().getText().getSpans(0, 3, ImageSpan.class).length);
		assertTrue(activity.solveButton.isEnabled());
		click(activity.findViewById(R.id.button_insert_blank));
		assertEquals("ABC ", rack().getText().toString());
		assertFalse(solve().isEmpty());
		type("defghijkl");
		// The rack holds nine tiles: 'ABC ' takes four, so only DEFGH of the nine letters typed
		// fit.
		assertEquals("ABC DEFGH", rack().getText().toString());
		assertEquals(0, activity.resultsRecyclerView.getAdapter().getItemCount());
		click(activity.findViewById(R.id.button_clear));
		assertEquals("", rack().getText().toString());
	}

	@Test
	public void solveListsFormableWordsLongestFirstWithPoints () {
		activity = launch(5);
		type("cat");
		// Words are grouped by length, longest group first, each group under its header; CAT
		// scores C 3 + A 1 + T 1 = 5.
		assertEquals(Arrays.asList("3 letter words", "CAT: 5 points", "ACT: 5 points", "2 letter words", "TA: 2 points", "AT: 2 points"), solve());
		rack().setText("QI ");
		// A blank scores nothing: QIS equals QI at Q 10 + I 1, and XI, with the blank as X, scores
		// only the I.
		assertTrue(solve().containsAll(Arrays.asList("QIS: 11 points", "QI: 11 points", "XI: 1 points")));
		rack().setText("QQ");
		// QQ forms nothing, and with no tile pinned the pinning warning stays hidden.
		assertTrue(solve().isEmpty());
		assertTrue(activity.noResultsView.isShown());
		assertFalse(activity.noResultsView.findViewById(R.id.pinning_warning).isShown());
	}

	@Test
	public void tappingTilesPinsThemAndBlanksCantBePinned () {
		activity = launch(5);
		type("ta c");
		waitFor(() -> rack().getLayout() != null);
		tapTile(0);
		assertTrue(rack().getTiles().isPlaced(0));
		List<String> pinnedT = solve();
		// The T at index 0 is pinned to the start, so words must begin with T: TAE, with the blank
		// as E, is listed and CAT is not.
		assertTrue(pinnedT.contains("TAE: 2 points") && !pinnedT.contains("CAT: 4 points"));
		tapTile(2);
		// Tile 2 is the blank; it can't be pinned, so the tap shows a message instead.
		waitFor(() -> shows(activity.getWindow().getDecorView(), "Blank tiles can't be pinned"));
		tapTile(0);
		assertFalse(rack().getTiles().isPlaced(0));
		rack().setText("QQ");
		waitFor(() -> true);
		tapTile(1);
		solve();
		assertTrue(activity.noResultsView.findViewById(R.id.pinning_warning).isShown());
	}

	BottomSheetDialog openDefinition (int row) {
		click(activity.resultsRecyclerView.findViewHolderForAdapterPosition(row).itemView);
		// click has already run a looper pass, so the latest dialog is the one this tap opened.
		return (BottomSheetDialog) ShadowDialog.getLatestDialog();
	}

	String definitionOf (BottomSheetDialog sheet) {
		waitFor(() -> !sheet.findViewById(R.id.text_placeholder).isShown());
		return ((TextView) sheet.findViewById(R.id.definition)).getText().toString();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tappingAWordShowsItsDefinitionOrWhyNot () throws Exception {
		wordnik = WordnikServer.start(0);
		System.setProperty("wordnik.url", "http://127.0.0.1:" + wordnik.getAddress().getPort() + "/");
		activity = launch(5);
		type("cat");
		solve();
		// A second tap before the first definition arrives closes the first sheet and drops it.
		activity.resultsRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
		BottomSheetDialog cat = (BottomSheetDialog) ShadowDialog.getLatestDialog();
		assertEquals("cat", ((TextView) cat.findViewById(R.id.word)).getText().toString());
		// The rows are 0 header, 1 CAT, 2 ACT, 3 header, 4 TA and 5 AT.
		BottomSheetDialog act = openDefinition(2);
		assertFalse(cat.isShowing());
		assertTrue(definitionOf(act).startsWith("noun Something that is done; a deed.\nverb To do something"));
		Spanned definition = (Spanned) ((TextView) act.findViewById(R.id.definition)).getText();
		// The three definitions of ACT give three bullets and three styled parts of speech.
		assertEquals(3, definition.getSpans(0, definition.length(), BulletSpan.class).length);
		assertEquals(3, definition.getSpans(0, definition.length(), TextAppearanceSpan.class).length);
		assertEquals("", ((TextView) cat.findViewById(R.id.definition)).getText().toString());
		assertEquals(activity.getString(R.string.web_definition_not_found), definitionOf(openDefinition(4)));
		// A path that answers 500 with no body makes download throw a plain IOException, which is
		// shown as the general error.
		wordnik.createContext("/failing/", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		System.setProperty("wordnik.url", "http://127.0.0.1:" + wordnik.getAddress().getPort() + "/failing/");
		assertEquals(activity.getString(R.string.web_definition_error), definitionOf(openDefinition(5)));
		// With the server stopped the connection is refused, which isOfflineError counts as
		// offline.
		wordnik.stop(0);
		assertEquals(activity.getString(R.string.offline_message), definitionOf(openDefinition(5)));
	}

	@Test
	public void settingsSaveTheChosenWordListForTheNextSolve () {
		Locale.setDefault(Locale.UK);
		// With nothing saved yet, the UK locale gives list 1.
		assertEquals(1, SettingsBottomSheet.getSavedWordList(RuntimeEnvironment.getApplication()));
		Locale.setDefault(Locale.CANADA);
		activity = launch(5);
		type("zo");
		// The Canadian default, owl3 as checked below, gives no words for ZO.
		assertTrue(solve().isEmpty());
		click(activity.findViewById(R.id.button_settings));
		BottomSheetDialog settings = (BottomSheetDialog) ShadowDialog.getLatestDialog();
		assertTrue(((CompoundButton) settings.findViewById(R.id.owl3)).isChecked());
		click(settings.findViewById(R.id.csw15_description));
		waitFor(() -> !settings.isShowing());
		assertEquals(1, PreferenceStore.getPreferences(activity).getInt("settings.wordlist2", -1));
		// ZO now forms and scores Z 10 + O 1 = 11.
		assertEquals(Arrays.asList("2 letter words", "ZO: 11 points"), solve());
		click(activity.findViewById(R.id.button_settings));
		BottomSheetDialog again = (BottomSheetDialog) ShadowDialog.getLatestDialog();
		assertTrue(((CompoundButton) again.findViewById(R.id.csw15)).isChecked());
		click(again.findViewById(R.id.wwf));
		assertEquals(2, PreferenceStore.getPreferences(activity).getInt("settings.wordlist2", -1));
	}

	@Test
	public void removeAdsPurchaseFailsUnpaidAndCanBeRetried () {
		activity = launch(5);
		click(activity.findViewById(R.id.button_settings));
		BottomSheetDialog settings = (BottomSheetDialog) ShadowDialog.getLatestDialog();
		CompoundButton removeAds = settings.findViewById(R.id.remove_ads);
		for (int attempt = 0; attempt < 2; attempt++) {
			// Each attempt must leave the switch checked and the ad-free view hidden, the second
			// attempt just as the first.
			click(removeAds);
			waitFor(removeAds::isChecked);
		}
		assertFalse(settings.findViewById(R.id.ad_free).isShown());
	}

	@Test
	public void privacyPolicyOpensInTheBrowser () {
		activity = launch(5);
		click(activity.findViewById(R.id.button_settings));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.privacy_policy));
		// Robolectric records started activities instead of running them, so the browser intent
		// can be read back.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.privacy_policy_url), intent.getDataString());
	}

	@Test
	public void laterStartsShowTheAdvertWhileTypingAfterASolve () {
		activity = launch(5);
		waitFor(() -> activity.advertHelper != null);
		UnifiedNativeAdView ad = (UnifiedNativeAdView) activity.lazyLoadFrame.getChildAt(0);
		assertFalse(ad.isShown());
		type("ca");
		solve();
		type("t");
		// Typing after a solve shows the advert; its title is the one that AdLoader.loadAd
		// supplies.
		waitFor(ad::isShown);
		assertEquals("Test ad", ((TextView) ad.findViewById(R.id.title)).getText().toString());
		solve();
		assertFalse(ad.isShown());
	}

	@Test
	public void touchingOutsideTheRackOrDraggingResultsHidesTheKeyboard () {
		activity = launch(5);
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		click(activity.findViewById(R.id.button_clear));
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		long now = SystemClock.uptimeMillis();
		// A touch at (5, 5) on the root view, outside the rack, hides the keyboard.
		activity.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		type("abc ");
		solve();
		KeyboardUtils.showKeyboard(rack(), activity);
		// A drag of 200 px upward over the results hides the keyboard too.
		activity.resultsRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
		activity.resultsRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	void click (View view) {
		view.performClick();
		waitFor(() -> true);
	}
}
