// Stand-in for Google Mobile Ads' ad size (AdMob SDK, not served here).
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
