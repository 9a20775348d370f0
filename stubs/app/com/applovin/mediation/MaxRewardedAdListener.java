// Stand-in for the AppLovin MAX rewarded-ad listener: the callbacks the screens override.
package com.applovin.mediation;

public interface MaxRewardedAdListener {
	void onAdLoaded(MaxAd ad);

	void onAdDisplayed(MaxAd ad);

	void onAdHidden(MaxAd ad);

	void onAdClicked(MaxAd ad);

	void onAdLoadFailed(String adUnitId, MaxError error);

	void onAdDisplayFailed(MaxAd ad, MaxError error);

	void onUserRewarded(MaxAd ad, MaxReward reward);

	void onRewardedVideoStarted(MaxAd ad);

	void onRewardedVideoCompleted(MaxAd ad);
}
