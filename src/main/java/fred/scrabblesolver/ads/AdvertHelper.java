/*
 * Fills a native ad layout from ads loaded through an ad loader, and shows or hides that layout.
 * The constructor binds the layout's child views, registers them as the ad view's asset views and
 * builds the loader. It also starts a background thread that initialises both ad SDKs and then
 * posts the first loadAd to the main looper. Each loaded ad arrives in populateAd, which fills the
 * views and sets adLoaded. showAd reveals the view only once an ad is loaded and enableAds has
 * been called; hideAd hides it and, when enabled, requests the next ad.
 */
package fred.scrabblesolver.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import fred.scrabblesolver.R;

public class AdvertHelper {
    private final AdLoader adLoader;
    private final UnifiedNativeAdView adView;
    @BindView(R.id.sponsoredLabel) TextView sponsoredLabel;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.advertiser) TextView advertiser;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.callToAction) Button callToAction;
    /**
     * Starts false, so showAd reveals nothing and hideAd requests nothing until enableAds is
     * called, though the constructor's first request still loads an ad.
     */
    private boolean adEnabled;
    /**
     * True from populateAd until the next loadAd.
     */
    private boolean adLoaded;

    public AdvertHelper(Context context, UnifiedNativeAdView view) {
        // Must run first, because it assigns the bound view fields that the asset registrations at
        // the end of the constructor read.
        ButterKnife.bind(this, view);
        adView = view;

        AdSettings.addTestDevice("TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_2");
        // SDK initialisation runs off the calling thread, and the first request is posted to the
        // main looper only after both initialise calls return.
        new Thread(() -> {
            MobileAds.initialize(context);
            AudienceNetworkAds.initialize(context);
            new Handler(Looper.getMainLooper()).post(this::loadAd);
        }).start();

        String adid = context.getString(R.string.admob_advert_placement_id);
        AdLoader.Builder builder = new AdLoader.Builder(context, adid);
        builder.forUnifiedNativeAd(ad -> AdvertHelper.this.populateAd(ad));
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are only logged; adLoaded stays false, so showAd keeps the view hidden.
                Log.d("admob", "" + errorCode);
            }
        });
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setAdChoicesPlacement(1);
        builder.withNativeAdOptions(adOptions.build());
        adLoader = builder.build();

        adView.setIconView(icon);
        adView.setAdvertiserView(advertiser);
        adView.setHeadlineView(title);
        adView.setBodyView(description);
        adView.setCallToActionView(callToAction);
    }

    private void populateAd(UnifiedNativeAd ad) {
        if (ad.getIcon() == null) {
            icon.setVisibility(View.GONE);
        }
        else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(ad.getIcon().getDrawable());
        }
        // Ads served through the Facebook mediation adapter name their advertiser in the
        // advertiser field and hide the separate sponsored label; every other ad shows the label
        // instead.
        boolean isFacebook = ad.getResponseInfo().getMediationAdapterClassName().equals("com.google.ads.mediation.facebook.FacebookAdapter");
        if (isFacebook) {
            sponsoredLabel.setVisibility(View.GONE);
            advertiser.setVisibility(View.VISIBLE);
            advertiser.setText("Sponsored by " + ad.getAdvertiser());
        }
        else {
            sponsoredLabel.setVisibility(View.VISIBLE);
            advertiser.setVisibility(View.GONE);
        }
        title.setText(ad.getHeadline());
        description.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());

        adView.setNativeAd(ad);
        adLoaded = true;
    }

    public void enableAds() {
        adEnabled = true;
    }

    public void hideAd() {
        adView.setVisibility(View.GONE);
        if (adEnabled) {
            loadAd();
        }
    }

    public void loadAd() {
        // Cleared before the request so that showAd cannot reveal the view while the next ad is
        // pending.
        adLoaded = false;
        FacebookExtras extras = new FacebookExtras();
        // Asks the Facebook adapter for its native banner format through a network extras bundle
        // attached to this request.
        extras.setNativeBanner(true);
        Bundle bundle = extras.build();
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(FacebookAdapter.class, bundle);
        AdRequest request = builder.build();
        adLoader.loadAd(request);
    }

    public void showAd() {
        if (adLoaded && adEnabled) {
            adView.setVisibility(View.VISIBLE);
        }
    }
}
