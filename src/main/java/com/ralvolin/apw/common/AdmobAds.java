package com.ralvolin.apw.common;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads a screen's banner ad and the home screen's interstitial ad.
 */
public class AdmobAds {
    Activity mActivity;
    InterstitialAd mInterstitialAd;

    public AdmobAds(Activity activity) {
        mActivity = activity;
    }

    public void createBannerAd(AdView mAdView) {
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The interstitial is shown as soon as it has loaded.
     */
    public void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
