/*
 * Ad callback that tells the levels screen to show its interstitial ad as soon as an ad has
 * loaded.
 */
package co.zenvotix.england;

import com.google.android.gms.ads.AdListener;

class LevelsAdListener extends AdListener {
	final LevelsActivity levelsActivity;

    LevelsAdListener(LevelsActivity levelsActivity) {
        this.levelsActivity = levelsActivity;
    }

    @Override
	public void onAdLoaded() {
		levelsActivity.showInterstitialAd();
	}
}
