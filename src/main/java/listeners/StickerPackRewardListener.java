/*
 * Records an earned reward for the main list activity so the gated pack at the tapped position can
 * later be added without another ad. It reads the position that PackItemClickListener stored in
 * rewardPackPosition. It writes the current date and time under that position's keys, which are
 * the same keys PackItemClickListener compares. Positions 8, 10 and 11 use no key suffix, 1 and 2
 * respectively; any other position only sets rewardEarned.
 */
package listeners;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import valentine.valentine.day.emoji.StickerPackListActivity;
import valentine.valentine.day.emoji.utils.TimeUtils;

public class StickerPackRewardListener implements OnUserEarnedRewardListener {

    public final StickerPackListActivity activity;

    public StickerPackRewardListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.d("TAG", "The user earned the reward.");

        // Set before the switch, for every position, so the rest of the ad flow can tell the
        // reward was earned.
        activity.rewardEarned = true;

        // rewardPackPosition must already hold the tapped position, which PackItemClickListener
        // sets on the tap that leads to the ad.
        switch (activity.rewardPackPosition) {

            case 8:
                // The first reward turns the flag on, which changes PackItemClickListener from
                // always showing the ad to comparing the stored time.
                if (!activity.sharedPreferences.getBoolean("firstTimeUsingPremium", false)) {
                    SharedPreferences.Editor editor = activity.sharedPreferences.edit();
                    editor.putBoolean("firstTimeUsingPremium", true);
                    editor.putString("checkedTime", TimeUtils.getCurrentTime());
                    editor.putString("checkedDate", TimeUtils.getCurrentDate());
                    // commit writes synchronously, so a tap made right after the ad already sees
                    // the new values.
                    editor.commit();
                } else {
                    // Later rewards only refresh the date and time, which restarts the 24 hour
                    // window.
                    SharedPreferences.Editor editor = activity.sharedPreferences.edit();
                    editor.putString("checkedTime", TimeUtils.getCurrentTime());
                    editor.putString("checkedDate", TimeUtils.getCurrentDate());
                    editor.commit();
                }
                break;

            case 10:
                // Position 10 keeps its own flag and timestamps with suffix 1, so a reward for one
                // pack does not open another.
                if (!activity.sharedPreferences.getBoolean("firstTimeUsingPremium1", false)) {
                    SharedPreferences.Editor editor = activity.sharedPreferences.edit();
                    editor.putBoolean("firstTimeUsingPremium1", true);
                    editor.putString("checkedTime1", TimeUtils.getCurrentTime());
                    editor.putString("checkedDate1", TimeUtils.getCurrentDate());
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = activity.sharedPreferences.edit();
                    editor.putString("checkedTime1", TimeUtils.getCurrentTime());
                    editor.putString("checkedDate1", TimeUtils.getCurrentDate());
                    editor.commit();
                }
                break;

            case 11:
                // Position 11 uses suffix 2 in the same way.
                if (!activity.sharedPreferences.getBoolean("firstTimeUsingPremium2", false)) {
                    SharedPreferences.Editor editor = activity.sharedPreferences.edit();
                    editor.putBoolean("firstTimeUsingPremium2", true);
                    editor.putString("checkedTime2", TimeUtils.getCurrentTime());
                    editor.putString("checkedDate2", TimeUtils.getCurrentDate());
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = activity.sharedPreferences.edit();
                    editor.putString("checkedTime2", TimeUtils.getCurrentTime());
                    editor.putString("checkedDate2", TimeUtils.getCurrentDate());
                    editor.commit();
                }
                break;
        }
    }
}
