// Stand-in for the AppLovin MAX rewarded ad (an ad service that is not rebuilt here). No ad is
// ever shown: loadAd answers its listener with a load failure, and showAd has nothing to show.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {

	private final String adUnitId;
	private MaxRewardedAdListener listener;

	private MaxRewardedAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
		return new MaxRewardedAd(adUnitId);
	}

	public void setListener(MaxRewardedAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onAdLoadFailed(adUnitId, new MaxError() {
				@Override
				public String getMessage() {
					return "No ad: the ad service is a stand-in";
				}
			});
		}
	}

	public void showAd() {
	}
}
