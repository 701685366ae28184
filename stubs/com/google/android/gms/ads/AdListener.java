// Stand-in for the ad SDK's AdListener (no ad network here); see README.md.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
