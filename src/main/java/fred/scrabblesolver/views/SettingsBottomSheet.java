/*
 * Bottom sheet for choosing the word list and buying ad removal. show() inflates the layout, binds
 * the views and click handlers, hides the purchase switch when the app is already ad-free, and
 * checks the radio button of the saved list. Choosing a list saves its index (0, 1 or 2) under one
 * preference key, has the WordFinder load it and then dismisses the sheet. The remove-ads switch
 * starts a purchase flow through the checkout object and reports success to the listener.
 */
package fred.scrabblesolver.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fred.scrabblesolver.R;
import fred.scrabblesolver.search.WordFinder;

import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;

import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;

public class SettingsBottomSheet extends BottomSheetDialog {
	@BindView(R.id.word_list)
	RadioGroup wordListRadioGroup;
	@BindView(R.id.remove_ads)
	SwitchMaterial removeAdsSwitch;
	@BindView(R.id.ad_free)
	TextView adsRemoved;

	private org.solovyev.android.checkout.UiCheckout billing;
	private final boolean adFree;
	private WordFinder wordFinder;
	private OnAdsRemovedListener adsRemovedListener;
	/**
	 * Blocks a second purchase flow while one is pending; both the error and the success callback
	 * clear it.
	 */
	boolean removingAds;

	public SettingsBottomSheet (Context context, org.solovyev.android.checkout.UiCheckout checkout, OnAdsRemovedListener adsListener, boolean adFree, WordFinder wordFinder) {
		super(context);
		this.billing = checkout;
		this.adsRemovedListener = adsListener;
		this.adFree = adFree;
		this.wordFinder = wordFinder;
	}

	public interface OnAdsRemovedListener {
		void onAdsRemoved ();
	}

	public static int getSavedWordList (Context context) {
		int defaultWordList;
		// getISO3Country throws MissingResourceException when the country has no three-letter
		// code, and the default then falls back to 1.
		try {
			// show CSW15 by default outside of US, Thailand and Canada
			defaultWordList = !Arrays.asList("USA", "THA", "CAN").contains(Locale.getDefault().getISO3Country()) ? 1 : 0;
		}
		catch (MissingResourceException e) {
			defaultWordList = 1;
		}

		// A stored choice overrides the default taken from the locale; for example, a saved 2 is
		// returned even on a device set to "USA".
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("settings.wordlist2", defaultWordList);
	}

	private void showAdsRemoved () {
		removeAdsSwitch.setVisibility(View.GONE);
		adsRemoved.setVisibility(View.VISIBLE);
	}

	private void saveWordList (int which) {
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("settings.wordlist2", which).apply();
		wordFinder.loadWords(which);
		// The dismissal is posted to run 300 ms later on the radio group's handler instead of
		// right away.
		wordListRadioGroup.postDelayed(this :: dismiss, 300);
	}

	@OnClick(R.id.privacy_policy)
	public void openPrivacyPolicy () {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.privacy_policy_url)));
		getContext().startActivity(browserIntent);
	}

	@OnClick(R.id.remove_ads)
	public void removeAds () {
		if (!removingAds) {
			removingAds = true;
			billing.startPurchaseFlow(ProductTypes.IN_APP, "ad_free", null, new RequestListener<Purchase>() {
				@Override
				public void onError (int response, Exception e) {
					FirebaseCrashlytics.getInstance().recordException(e);
					removingAds = false;
					removeAdsSwitch.setChecked(true);
				}

				@Override
				public void onSuccess (Purchase result) {
					// The listener is told first, and then the switch is replaced by the ad-free
					// label.
					adsRemovedListener.onAdsRemoved();
					removingAds = false;
					showAdsRemoved();
				}
			});
		}
	}

	@OnClick({R.id.csw15, R.id.csw15_description})
	public void setCSW15 (View view) {
		saveWordList(1);
	}

	@OnClick({R.id.owl3, R.id.owl3_description})
	public void setOWL3 (View view) {
		saveWordList(0);
	}

	@OnClick({R.id.wwf, R.id.wwf_description})
	public void setWWF (View view) {
		saveWordList(2);
	}

	@Override
	public void show () {
		setContentView(R.layout.settings);
		ButterKnife.bind(this);
		if (adFree) {
			showAdsRemoved();
		}
		int savedWordList = getSavedWordList(getContext());
		// Goes through the radio group subclass's check, so a registered listener also sees this
		// initial selection.
		wordListRadioGroup.check(wordListIdFor(savedWordList));
		super.show();
	}

	private int wordListIdFor (final int wordList) {
		int selected;
		switch (wordList) {
			case 0:
				selected = R.id.owl3;
				break;
			case 2:
				selected = R.id.wwf;
				break;
			// Any index other than 0 or 2, including 1 and any unknown stored value, selects the
			// csw15 button.
			default:
				selected = R.id.csw15;
		}
		return selected;
	}
}
