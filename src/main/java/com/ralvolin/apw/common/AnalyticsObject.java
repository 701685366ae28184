/*
 * Logs one Firebase Analytics event for a screen, carrying its id and name, and records that
 * screen as the current one. The name "Remove_ads_btn" is logged as the add-payment-info event,
 * and any other name as app-open.
 */
package com.ralvolin.apw.common;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsObject {
    public static void firebase(Activity mActivity, int id, String screenName, String screenClass) {
        // Firebase Analytics
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
        if(screenName.equals("Remove_ads_btn")){
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);
        }
        else{
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
        }
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        mFirebaseAnalytics.setMinimumSessionDuration(2000);
        mFirebaseAnalytics.setSessionTimeoutDuration(300000);
        mFirebaseAnalytics.setCurrentScreen(mActivity, screenName, screenClass);
        // Only the "isFavourite" screen name sets this user property, and its value is that same
        // name.
        if(screenName.equals("isFavourite")){
            mFirebaseAnalytics.setUserProperty("FAV_POEM_", screenName);
        }
    }
}
