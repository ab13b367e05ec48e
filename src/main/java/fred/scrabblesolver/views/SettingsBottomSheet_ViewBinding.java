/*
 * Connects SettingsBottomSheet to its inflated layout. It assigns the radio group, switch and
 * ad-free label fields, and attaches click listeners that call the sheet's handlers. Each word
 * list has two clickable views, the option and its description, and both lead to the same setter.
 * The remove-ads view is stored as a field and is also wired to removeAds. unbind is empty, so the
 * listeners and field references stay in place.
 */
package fred.scrabblesolver.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;

import fred.scrabblesolver.R;

public class SettingsBottomSheet_ViewBinding implements Unbinder {

	public SettingsBottomSheet_ViewBinding (final SettingsBottomSheet sheet, View source) {
		// The layout must use this package's RadioGroup subclass, or the cast fails.
		sheet.wordListRadioGroup = Utils.findRequiredViewAsType(source, R.id.word_list, "field 'wordListRadioGroup'", RadioGroup.class);
		// The remove_ads view is looked up once and used both for the field cast and for its click
		// listener.
		View view = Utils.findRequiredView(source, R.id.remove_ads, "field 'removeAdsSwitch' and method 'removeAds'");
		sheet.removeAdsSwitch = Utils.castView(view, R.id.remove_ads, "field 'removeAdsSwitch'", SwitchMaterial.class);
		// The debouncing listener collapses rapid repeated clicks into one, which keeps removeAds
		// from running several times on one burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick (View v) {
				sheet.removeAds();
			}
		});
		sheet.adsRemoved = Utils.findRequiredViewAsType(source, R.id.ad_free, "field 'adsRemoved'", TextView.class);
		view = Utils.findRequiredView(source, R.id.csw15, "method 'setCSW15'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick (View v) {
				sheet.setCSW15(v);
			}
		});
		// Clicking the description text chooses the list just as clicking its radio button does.
		view = Utils.findRequiredView(source, R.id.csw15_description, "method 'setCSW15'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick (View v) {
				sheet.setCSW15(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.owl3, "method 'setOWL3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick (View v) {
				sheet.setOWL3(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.owl3_description, "method 'setOWL3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick (View v) {
				sheet.setOWL3(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.wwf, "method 'setWWF'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick (View v) {
				sheet.setWWF(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.wwf_description, "method 'setWWF'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick (View v) {
				sheet.setWWF(v);
			}
		});
		// privacy_policy has a click handler but no field.
		view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'openPrivacyPolicy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick (View v) {
				sheet.openPrivacyPolicy();
			}
		});
	}

	@Override
	public void unbind () {
	}
}
