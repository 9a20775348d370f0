// Stand-in for the AppLovin MAX ad type named by the listener callbacks; no ad ever exists here.
package com.applovin.mediation;

public interface MaxAd {
}
