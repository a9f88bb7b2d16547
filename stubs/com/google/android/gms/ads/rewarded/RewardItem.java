// Stand-in for the ad SDK (not served here): the reward that an ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * Has no getAmount or getType, unlike the SDK's RewardItem.
 */
public interface RewardItem {
}
