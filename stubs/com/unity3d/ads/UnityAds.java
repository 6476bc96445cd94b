// Stand-in for Unity Ads (Unity Ads SDK 3.x, not served here): initialize keeps the listener, and a
// shown placement tells it that the video started and then finished COMPLETED. No video is fetched.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
	public enum FinishState { SKIPPED, COMPLETED }

	public enum UnityAdsError { NOT_INITIALIZED }

	private static IUnityAdsListener sListener;

	private UnityAds() {
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
		sListener = listener;
	}

	/**
	 * True once initialized; Unity Ads waits for ads.
	 */
	public static boolean isReady() {
		return sListener != null;
	}

	public static void show(Activity activity, String placementId) {
		sListener.onUnityAdsStart(placementId);
		sListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
	}
}
