/*
 * Drives the solver screen. Tiles typed into the rack go to WordFinder, whose results fill a
 * RecyclerView; tapping a result opens a definition sheet. A start counter kept in preferences
 * under "pinning.message.seen" controls what is lazily inflated into lazyLoadFrame: a tutorial on
 * the first four starts, and after that an advert once the billing inventory shows no "ad_free"
 * purchase. Checkout is started in onCreate, fed activity results, and stopped in onDestroy.
 * Editing the rack clears the results and brings the ad back, while solving hides the keyboard and
 * the list until results arrive.
 */
package fred.scrabblesolver.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fred.scrabblesolver.Application;
import fred.scrabblesolver.KeyboardUtils;
import fred.scrabblesolver.R;
import fred.scrabblesolver.ads.AdvertHelper;
import fred.scrabblesolver.search.PreferenceStore;
import fred.scrabblesolver.search.WordFinder;
import fred.scrabblesolver.search.WordResult;
import fred.scrabblesolver.tiles.TileRack;
import fred.scrabblesolver.views.DefinitionBottomSheet;
import fred.scrabblesolver.views.NoResultsView;
import fred.scrabblesolver.views.ResultsAdapter;
import fred.scrabblesolver.views.ScrabbleEditText;
import fred.scrabblesolver.views.SettingsBottomSheet;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;

public class MainActivity extends AppCompatActivity
{
	/**
	 * The bound fields are assigned directly by MainActivity_ViewBinding during ButterKnife.bind,
	 * so they cannot be private.
	 */
	@BindView(R.id.scrabble_rack)
	ScrabbleEditText scrabbleEditText;

	@BindView(R.id.results)
	RecyclerView resultsRecyclerView;

	@BindView(R.id.button_solve)
	Button solveButton;

	@BindView(R.id.no_results_view)
	NoResultsView noResultsView;

	@BindView(R.id.loading_progress)
	ContentLoadingProgressBar loadingProgressBar;

	@BindView(R.id.root_view)
	View rootView;

	@BindView(R.id.appBarLayout)
	AppBarLayout appBarLayout;

	@BindView(R.id.lazyLoadFrame)
	FrameLayout lazyLoadFrame;

	/**
	 * Stays null until the advert layout finishes inflating, and is set back to null by
	 * onAdRemoved. Every use checks for null first.
	 */
	AdvertHelper advertHelper;

	private WordFinder solver;
	private ResultsAdapter resultsAdapter;
	public ActivityCheckout checkout;
	View tutorialView;
	DefinitionBottomSheet definitionSheet;
	private boolean adFree;
	// Set once the first start has opened the settings, so that later resumes don't reopen them.
	private boolean settingsOpened;

	/**
	 * Cancel an existing definition sheet and replace with a new one
	 */
	private void showDefinition(WordResult result)
	{
		// Cancels an open sheet first, so at most one definition sheet is shown at a time.
		if (definitionSheet != null && definitionSheet.isShowing())
		{
			definitionSheet.cancel();
		}

		// Tags later crash reports with the last word whose definition was opened.
		FirebaseCrashlytics.getInstance().setCustomKey("lastWordDefined", result.getWord().toString());

		definitionSheet = new DefinitionBottomSheet(this);
		definitionSheet.showDefinition(result);
	}

	/**
	 * Passed to SettingsBottomSheet as its ad-removed callback. Once advertHelper is null, the
	 * showAd and hideAd calls elsewhere are skipped.
	 */
	public void onAdRemoved()
	{
		// Hide and discard the now redundant ad
		if (advertHelper != null)
		{
			advertHelper.hideAd();
		}
		advertHelper = null;
		adFree = true;
	}

	@OnEditorAction(R.id.scrabble_rack)
	public boolean IMEdone()
	{
		// Returning true consumes the editor action, so the keyboard does not apply its own
		// default handling.
		solve();
		return true;
	}

	@OnClick(R.id.button_clear)
	public void clear()
	{
		scrabbleEditText.setText("");

		KeyboardUtils.showKeyboard(scrabbleEditText, this);
	}

	@OnClick(R.id.button_insert_blank)
	public void insertBlank()
	{
		// Appending fires the text watcher, which clears results and may enable the solve button.
		scrabbleEditText.getEditableText().append(' ');
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Forwards results so Checkout can finish purchase flows it launched.
		checkout.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Binding must follow setContentView, because it looks the views up in the inflated
		// layout.
		ButterKnife.bind(this);

		int wordListPreference = SettingsBottomSheet.getSavedWordList(this);

		solver = new WordFinder(getApplicationContext(), wordListPreference);

		// Setup results view
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);

		resultsRecyclerView.setLayoutManager(layoutManager);
		resultsRecyclerView.setHasFixedSize(true);

		// Hide keyboard if user touches elsewhere on the screen
		rootView.setOnTouchListener((v, event) -> {
			// The listener is attached to rootView, so v is that view. Returning false leaves the
			// touch unconsumed, so normal handling continues.
			if (!(v instanceof EditText))
			{
				KeyboardUtils.hideKeyboard(v, MainActivity.this);
			}

			return false;
		});

		// Hide keyboard if results are scrolling
		resultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
				super.onScrollStateChanged(recyclerView, newState);

				// The keyboard is hidden only when the user starts dragging, not on fling settling
				// or idle.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
				{
					KeyboardUtils.hideKeyboard(recyclerView, MainActivity.this);
				}
			}
		});

		resultsAdapter = new ResultsAdapter();
		resultsAdapter.bindToRecyclerView(resultsRecyclerView);

		resultsAdapter.setOnResultClickListener(wordResult -> {
			showDefinition(wordResult);
		});

		AsyncLayoutInflater viewLoader = new AsyncLayoutInflater(this);

		// Show tutorial visual component if user hasn't opened the app much
		int tutorialDismissCount = PreferenceStore.getPreferences(this).getInt("pinning.message.seen", 0);

		// Example: the first start reads 0, shows the tutorial, and stores 1; the fourth start
		// reads 3 and stores 4. From the fifth start on, the value stays 4, no tutorial appears,
		// and the ad branch below can run.
		if (tutorialDismissCount < 4)
		{
			// Inflation happens off the main thread. tutorialView remains null until this callback
			// adds the view, which is why solve checks it.
			viewLoader.inflate(R.layout.tutorial_pinning, lazyLoadFrame, (view, resId, parent) -> {
				tutorialView = view;
				lazyLoadFrame.addView(view);
			});

			PreferenceStore.getPreferences(this).edit().putInt("pinning.message.seen", tutorialDismissCount + 1).apply();
		}

		// Checkout must be started before loadInventory is called.
		checkout = Checkout.forActivity(this, Application.getInstance().getBilling());
		checkout.start();

		// Load advertisement view
		Inventory.Callback checkoutRequestsListener = products -> {
			Inventory.Product inAppProduct = products.get(ProductTypes.IN_APP);

			if (inAppProduct.isPurchased("ad_free"))
			{
				adFree = true;
			}
			else if (tutorialDismissCount >= 4)
			{
				// The advert appears only after the tutorial phase. The helper is created only
				// after the view is added, so advertHelper stays null while inflation is pending.
				viewLoader.inflate(R.layout.advert, lazyLoadFrame, (view, resId, parent) -> {
					lazyLoadFrame.addView(view);
					advertHelper = new AdvertHelper(this, (UnifiedNativeAdView) view);
				});
			}
		};

		// Load and sort out existing purchases. Trigger listener to initialise advert if required.
		Inventory.Request purchaseRequest = Inventory.Request.create();
		purchaseRequest.loadAllPurchases();
		checkout.loadInventory(purchaseRequest, checkoutRequestsListener);

		scrabbleEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Just clear existing results if user makes any changes
				resultsAdapter.clearResults();
				noResultsView.hide();

				// Shows the ad again after solve hid it.
				if (advertHelper != null)
				{
					advertHelper.showAd();
				}

				// The button is enabled only for two or more characters, for example disabled for
				// "a" and enabled for "ab".
				solveButton.setEnabled(s.length() > 1);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Billing is stopped before the superclass tears the activity down.
		checkout.stop();
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// settingsOpened is an instance field, so a recreated activity starts it as false.
		// However, its onCreate raises the count to 2, so settings still open only on the first
		// start.
		int tutorialCount = PreferenceStore.getPreferences(this).getInt("pinning.message.seen", 0);

		// onCreate has already counted this start, so the first start reads 1.
		if (tutorialCount == 1 && !settingsOpened)
		{
			settingsOpened = true;
			openSettings();
		}
	}

	@OnClick(R.id.button_settings)
	protected void openSettings()
	{
		KeyboardUtils.hideKeyboard(scrabbleEditText, this);

		// The sheet receives the checkout, the ad-removed callback, the current adFree value and
		// the solver.
		SettingsBottomSheet settingsBottomSheet = new SettingsBottomSheet(this, checkout, this::onAdRemoved, adFree, solver);
		settingsBottomSheet.show();
	}

	@OnClick(R.id.button_solve)
	protected void solve()
	{
		// The tiles are captured here so the callback can show exactly which tiles were searched.
		TileRack tiles = scrabbleEditText.getTiles();

		// Hide virtual keyboard to reveal results
		KeyboardUtils.hideKeyboard(scrabbleEditText, this);

		if (tutorialView != null)
		{
			// Hide the tutorial once a search is made
			tutorialView.setVisibility(View.GONE);
		}

		noResultsView.hide();
		resultsAdapter.clearResults();
		resultsAdapter.isUseEmpty(false);

		// With no results, the list stays invisible and noResultsView shows the tiles. Otherwise,
		// the list is filled and made visible again.
		solver.findWords(tiles, results -> {
			loadingProgressBar.hide();

			if (advertHelper != null)
			{
				// The ad is hidden while results are on screen, and editing the rack shows it
				// again.
				advertHelper.hideAd();
				advertHelper.enableAds();
			}

			if (results.size() == 0)
			{
				// No suggestions, show the tiles that were tried
				noResultsView.show(tiles);
			}
			else
			{
				// Yays! Results
				resultsAdapter.setResults(results, tiles);
				resultsRecyclerView.setVisibility(View.VISIBLE);
			}
		});

		// Hide results while solver attempt is ongoing
		resultsRecyclerView.setVisibility(View.INVISIBLE);
		// Progress stays visible until the results callback hides it.
		loadingProgressBar.show();
	}
}
