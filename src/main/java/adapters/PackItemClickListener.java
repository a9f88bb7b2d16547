/*
 * Handles taps on sticker pack rows and add buttons by dispatching on an action code fixed at
 * construction. Code 0 and the default pass the position to an adapter's selection listener. Code
 * 1 adds the pack through the hosting StickerPackListActivity, but for positions 8, 10 and 11 it
 * may send the user to a rewarded ad first. That check reads a per-position first-use flag and a
 * stored date and time from the activity's shared preferences, which the reward listeners write,
 * so the key names here must stay in step with theirs.
 */
package adapters;

import android.view.View;
import android.widget.Toast;

import listeners.StickerPackListHost;

import model.StickerPack;
import valentine.valentine.day.emoji.StickerPackListActivity;
import valentine.valentine.day.emoji.utils.TimeUtils;

public final class PackItemClickListener implements View.OnClickListener {

    /**
     * 0 selects the pack in the main list, 1 adds it, and any other value, including the 2 set by
     * the third-party constructor, selects it in the third-party list.
     */
    public final int action;
    /**
     * Typed as Object so one listener class serves both adapters; onClick casts it by action, so
     * actions 0 and 1 require a StickerPackListAdapter here.
     */
    public final Object target;
    public final int position;

    public PackItemClickListener(StickerPackListAdapter target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    public PackItemClickListener(ThirdPartyStickerPackAdapter target, int position) {
        this.action = 2;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {

            case 0:
                StickerPackListAdapter adapter = (StickerPackListAdapter) this.target;
                adapter.selectionListener.onStickerPackSelected(position);

                break;

            case 1:
                StickerPackListAdapter listAdapter = (StickerPackListAdapter) this.target;
                // The adapter's listener must be a StickerPackListHost to reach the activity, and
                // the pack is read from the activity's own list, so that list must share positions
                // with the adapter's packs.
                StickerPackListActivity activity = ((StickerPackListHost) listAdapter.listener).activity;
                StickerPack stickerPack = activity.stickerPackList.get(position);
                // The reward listeners and AdFlowHelper read the tapped pack from here.
                activity.rewardPackPosition = position;

                // Premium packs need a rewarded ad unless one was watched within the last 24 hours
                if (position == 8) {

                    // Until the first reward for this position sets the flag, every tap goes
                    // straight to the ad.
                    if (!activity.sharedPreferences.getBoolean("firstTimeUsingPremium", false)) {
                        activity.showRewardedAd();

                    } else {
                        Toast.makeText(activity, "Please try again!", Toast.LENGTH_SHORT).show();
                        // If nothing was stored yet, both values fall back to "0".
                        String checkedTime = activity.sharedPreferences.getString("checkedTime", "0");
                        String savedDate = activity.sharedPreferences.getString("checkedDate", "0");

                        // Only a gap above 24 hours shows the ad again; for example, 30 hours
                        // since the stored reward shows the ad, while 5 hours, or exactly 24, adds
                        // the pack directly.
                        if (TimeUtils.getHoursSince(savedDate, checkedTime) > 24) {
                            activity.showRewardedAd();

                        } else {
                            activity.addStickerPack(stickerPack.identifier, stickerPack.name);
                        }
                    }

                } else if (position == 10) {

                    // Same check as position 8, but on keys ending in 1, which the reward
                    // listeners write for position 10.
                    if (!activity.sharedPreferences.getBoolean("firstTimeUsingPremium1", false)) {
                        activity.showRewardedAd();

                    } else {
                        Toast.makeText(activity, "Please try again!", Toast.LENGTH_SHORT).show();
                        String checkedTime = activity.sharedPreferences.getString("checkedTime1", "0");
                        String savedDate = activity.sharedPreferences.getString("checkedDate1", "0");

                        if (TimeUtils.getHoursSince(savedDate, checkedTime) > 24) {
                            activity.showRewardedAd();

                        } else {
                            activity.addStickerPack(stickerPack.identifier, stickerPack.name);
                        }
                    }

                } else if (position == 11) {

                    // Same check again on keys ending in 2, matching the reward listeners'
                    // position 11 case.
                    if (!activity.sharedPreferences.getBoolean("firstTimeUsingPremium2", false)) {
                        activity.showRewardedAd();

                    } else {
                        Toast.makeText(activity, "Please try again!", Toast.LENGTH_SHORT).show();
                        String checkedTime = activity.sharedPreferences.getString("checkedTime2", "0");
                        String savedDate = activity.sharedPreferences.getString("checkedDate2", "0");

                        if (TimeUtils.getHoursSince(savedDate, checkedTime) > 24) {
                            activity.showRewardedAd();

                        } else {
                            activity.addStickerPack(stickerPack.identifier, stickerPack.name);
                        }
                    }

                } else {
                    // Every other position is added at once, with no ad.
                    activity.addStickerPack(stickerPack.identifier, stickerPack.name);
                }

                break;

            // Reached for action 2 and for any unknown code, so target must then be a
            // ThirdPartyStickerPackAdapter.
            default:
                ThirdPartyStickerPackAdapter thirdPartyAdapter = (ThirdPartyStickerPackAdapter) this.target;
                thirdPartyAdapter.selectionListener.onStickerPackSelected(position);
                break;
        }
    }
}
