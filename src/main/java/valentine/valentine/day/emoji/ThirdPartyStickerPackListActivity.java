/*
 * Shows every pack in a list whose taps open the share grid, with positions 8, 10 and 11 gated
 * behind a rewarded ad. onStickerPackSelected stores the position, then either opens the pack at
 * once or shows the ad. After the ad, AdFlowHelper opens the stored pack on dismissal. The reward
 * state is read from the same "stickers" preferences the first-party list uses, so an unlock on
 * either screen counts for both.
 */
package valentine.valentine.day.emoji;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;

import adapters.ThirdPartyStickerPackAdapter;
import callbacks.StickerPackSelectionListener;
import listeners.AdFlowHelper;
import listeners.EmptyClickListener;
import listeners.ThirdPartyAdCallback;
import listeners.ThirdPartyFeedbackClickListener;
import listeners.ThirdPartyRateAppClickListener;
import listeners.ThirdPartyRewardListener;
import model.StickerPack;
import valentine.valentine.day.emoji.utils.TimeUtils;

/**
 * The second launcher screen: every pack, opened to share single stickers with any app. Premium
 * packs follow the first-party list's 24-hour rewarded-ad rule, with the same keys.
 */
public class ThirdPartyStickerPackListActivity extends Activity implements StickerPackSelectionListener {

    public ArrayList<StickerPack> stickerPackList;
    public SharedPreferences sharedPreferences;
    /**
     * Holds this screen's rateapp flag, kept apart from the "stickers" file the first-party list
     * reads its flag from.
     */
    public SharedPreferences ratePreferences;
    public boolean rewardEarned;
    public int rewardPackPosition;
    public RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_list);
        sharedPreferences = getSharedPreferences(StickerPackListActivity.PREFERENCES, MODE_PRIVATE);
        ratePreferences = getSharedPreferences("rate", MODE_PRIVATE);
        stickerPackList = StickerContentProvider.loadStickerPacks(this);
        ThirdPartyStickerPackAdapter adapter = new ThirdPartyStickerPackAdapter(stickerPackList, this);
        adapter.previewCount = 3;
        RecyclerView list = findViewById(R.id.sticker_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        AdFlowHelper.loadRewardedAd(this, ad -> rewardedAd = ad);
        // The prompt reappears on every creation until rateapp is true in the "rate" preferences.
        if (!ratePreferences.getBoolean("rateapp", false)) {
            new AlertDialog.Builder(this)
                    .setTitle("Rate " + getString(R.string.app_name))
                    .setPositiveButton("Rate", new ThirdPartyRateAppClickListener(this))
                    .setNeutralButton("Feedback", new ThirdPartyFeedbackClickListener(this))
                    .setNegativeButton("Not now", new EmptyClickListener(this))
                    .show();
        }
    }

    /** Packs 8, 10 and 11 keep the keys with no suffix, "1" and "2", as the reward listener writes them. */
    @Override
    public void onStickerPackSelected(int position) {
        // Stored first so AdFlowHelper knows which pack to open after the ad is dismissed.
        rewardPackPosition = position;
        // Any other position gets a null suffix and opens directly with no ad.
        String suffix = position == 8 ? "" : position == 10 ? "1" : position == 11 ? "2" : null;
        // Example: at position 10, with firstTimeUsingPremium1 true and checkedDate1/checkedTime1
        // from 23 hours ago, 23 > 24 is false, so the pack opens; at 25 hours the ad shows. Keys
        // that were never stored show the ad at once.
        if (suffix != null && (!sharedPreferences.getBoolean("firstTimeUsingPremium" + suffix, false)
                || TimeUtils.getHoursSince(sharedPreferences.getString("checkedDate" + suffix, "0"),
                sharedPreferences.getString("checkedTime" + suffix, "0")) > 24)) {
            showRewardedAd();
        } else {
            ThirdPartyStickersShareActivity.open(this, stickerPackList.get(position));
        }
    }

    public void showRewardedAd() {
        // With no loaded ad the tap ends here and the premium pack stays locked.
        if (rewardedAd == null) {
            Toast.makeText(this, "Please try again!", Toast.LENGTH_SHORT).show();
        } else {
            rewardedAd.setFullScreenContentCallback(new ThirdPartyAdCallback(this));
            rewardedAd.show(this, new ThirdPartyRewardListener(this));
        }
    }
}
