// Stand-in for Google Mobile Ads' interstitial (AdMob SDK, not served here): the code only names
// the type.
package com.google.android.gms.ads;

public final class InterstitialAd {
}
