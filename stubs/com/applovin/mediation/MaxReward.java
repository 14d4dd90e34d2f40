// Stand-in for the AppLovin MAX SDK: what a rewarded ad granted.
package com.applovin.mediation;

public interface MaxReward {
}
