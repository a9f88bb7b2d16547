/*
 * Loads rewarded ads and completes the action that waited on one. loadRewardedAd hands each loaded
 * ad to a caller's consumer, which both list activities use to store the ad in their rewardedAd
 * field. When an ad closes, onAdDismissed reads the activity's rewardEarned flag and
 * rewardPackPosition. It then performs that screen's action for the stored position and starts
 * loading the next ad.
 */
package listeners;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.function.Consumer;

import model.StickerPack;
import valentine.valentine.day.emoji.StickerPackListActivity;
import valentine.valentine.day.emoji.ThirdPartyStickerPackListActivity;
import valentine.valentine.day.emoji.ThirdPartyStickersShareActivity;

/**
 * The rewarded-ad flow that both pack lists share: loading an ad, and finishing the tap that asked
 * for it once the ad is closed.
 */
public final class AdFlowHelper {

    /** The ad network's public test unit for rewarded ads. */
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    public static void loadRewardedAd(Context context, Consumer<RewardedAd> onLoaded) {
        RewardedAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // Only a successful load reaches the consumer; a failed load leaves the caller's
                // field as it was.
                onLoaded.accept(rewardedAd);
            }
        });
    }

    /** Adds the pack at rewardPackPosition when the reward was earned, then loads the next ad. */
    public static void onAdDismissed(StickerPackListActivity activity) {
        if (activity.rewardEarned) {
            // Cleared before acting so a later dismissal without a new reward does not repeat the
            // action.
            activity.rewardEarned = false;
            StickerPack pack = activity.stickerPackList.get(activity.rewardPackPosition);
            activity.addStickerPack(pack.identifier, pack.name);
        }
        loadRewardedAd(activity, ad -> activity.rewardedAd = ad);
    }

    /** Opens the pack at rewardPackPosition when the reward was earned, then loads the next ad. */
    public static void onAdDismissed(ThirdPartyStickerPackListActivity activity) {
        if (activity.rewardEarned) {
            activity.rewardEarned = false;
            ThirdPartyStickersShareActivity.open(activity, activity.stickerPackList.get(activity.rewardPackPosition));
        }
        loadRewardedAd(activity, ad -> activity.rewardedAd = ad);
    }
}
