/*
 * Base class for the screens: Up is turned into onBackPressed, so both close with the same
 * backward slide. An interstitial ad can be loaded on request and shown only once it is ready.
 */
package co.zenvotix.england;

import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** A screen that Up and Back both close with the backward slide, and that may show an ad. */
public class SlideBackActivity extends ActionBarActivity {
	/**
	 * Set only by loadInterstitialAd, which must run before showInterstitialAd is called.
	 */
	InterstitialAd interstitial;

	/** Loads an interstitial ad; the listener is told once it has loaded. */
	void loadInterstitialAd(AdListener listener) {
		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(listener);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	void showInterstitialAd() {
		// A show request that arrives before the ad is ready is dropped.
		if (interstitial.isLoaded()) interstitial.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super, so the finishing screen slides out to the right.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
