/*
 * Ad callback that, as soon as an ad finishes loading, asks the full-image screen to show its
 * interstitial ad.
 */
package co.zenvotix.england;

import com.google.android.gms.ads.AdListener;

class FullImageAdListener extends AdListener {
    final FullImageActivity activity;

    FullImageAdListener(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onAdLoaded() {
		activity.showInterstitialAd();
	}	
}
