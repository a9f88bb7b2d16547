// Stand-in for the ad SDK (not served here): hears that a rewarded ad loaded.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's onAdFailedToLoad.
 */
public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
