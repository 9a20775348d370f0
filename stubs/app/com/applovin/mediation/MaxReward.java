// Stand-in for the AppLovin MAX reward type named by MaxRewardedAdListener.
package com.applovin.mediation;

public interface MaxReward {
}
