// Stand-in for Google Mobile Ads' banner view (AdMob SDK, not served here): a plain view group that
// keeps its unit id, size and the last ad request. No ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private String mAdUnitId;
	private AdSize mAdSize;
	private AdRequest mAdRequest;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void loadAd(AdRequest adRequest) {
		mAdRequest = adRequest;
	}

	/** A requested ad never arrives here, so the banner stays loading once asked. */
	public boolean isLoading() {
		return mAdRequest != null;
	}
}
