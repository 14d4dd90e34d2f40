// Stand-in for the AppLovin MAX SDK: an ad that a load delivered.
package com.applovin.mediation;

public interface MaxAd {
}
