/*
 * Shows every pack in a list whose rows either open the pack's share screen or, through
 * StickerPackListHost, add it to WhatsApp. The add goes out as an ENABLE_STICKER_PACK intent
 * started for a result. On RESULT_OK, the matching pack is flagged alreadyAdded and the list is
 * redrawn. Premium adds wait on a rewarded ad: showRewardedAd shows the ad loaded in onCreate, and
 * AdFlowHelper later calls addStickerPack for rewardPackPosition, reading and writing the public
 * fields directly.
 */
package valentine.valentine.day.emoji;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;

import adapters.StickerPackListAdapter;
import callbacks.StickerPackSelectionListener;
import listeners.AdFlowHelper;
import listeners.FeedbackClickListener;
import listeners.FinishClickListener;
import listeners.RateAppClickListener;
import listeners.StickerPackAdCallback;
import listeners.StickerPackListHost;
import listeners.StickerPackRewardListener;
import model.StickerPack;
import model.StickerPackUris;

/**
 * The launcher screen: every pack, each with a button that adds it to WhatsApp. A row tap opens
 * the pack's stickers for sharing.
 */
public class StickerPackListActivity extends Activity implements StickerPackSelectionListener {

    /** Also the store of the share list's premium keys. */
    public static final String PREFERENCES = "stickers";
    /**
     * Request code that lets onActivityResult pick out WhatsApp's answer.
     */
    private static final int ADD_PACK = 200;

    public ArrayList<StickerPack> stickerPackList;
    public SharedPreferences sharedPreferences;
    /**
     * Cleared by AdFlowHelper.onAdDismissed once the pack at rewardPackPosition has been added.
     */
    public boolean rewardEarned;
    public int rewardPackPosition;
    /**
     * Null until the first load in onCreate completes; replaced after each dismissal.
     */
    public RewardedAd rewardedAd;
    private StickerPackListAdapter adapter;
    /**
     * Identifier of the last add that WhatsApp was actually started for; onActivityResult marks
     * packs by it.
     */
    private String packBeingAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_list);
        sharedPreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        stickerPackList = StickerContentProvider.loadStickerPacks(this);
        adapter = new StickerPackListAdapter(stickerPackList, new StickerPackListHost(this), this);
        // Each row previews three stickers, as the tests expect.
        adapter.previewCount = 3;
        RecyclerView list = findViewById(R.id.sticker_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        AdFlowHelper.loadRewardedAd(this, ad -> rewardedAd = ad);
    }

    @Override
    public void onStickerPackSelected(int position) {
        ThirdPartyStickersShareActivity.open(this, stickerPackList.get(position));
    }

    /** Asks WhatsApp to add the pack; it reads the pack from StickerContentProvider. */
    public void addStickerPack(String identifier, String name) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", StickerPackUris.AUTHORITY);
        intent.putExtra("sticker_pack_name", name);
        try {
            startActivityForResult(intent, ADD_PACK);
            // Recorded only after the start succeeds, so a failed start leaves the previous
            // identifier in place.
            packBeingAdded = identifier;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_PACK && resultCode == RESULT_OK) {
            // Every pack with that identifier is marked, then the whole list rebinds so the row
            // can show the added state.
            for (StickerPack pack : stickerPackList) {
                if (pack.identifier.equals(packBeingAdded)) {
                    pack.alreadyAdded = true;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void showRewardedAd() {
        // Until an ad has loaded, the tap only shows a toast and nothing is added.
        if (rewardedAd == null) {
            Toast.makeText(this, "Please try again!", Toast.LENGTH_SHORT).show();
        } else {
            // The content callback is attached before show so it receives this showing's show and
            // dismiss events.
            rewardedAd.setFullScreenContentCallback(new StickerPackAdCallback(this));
            rewardedAd.show(this, new StickerPackRewardListener(this));
        }
    }

    /** Until the app is rated, back asks for a rating, feedback or an exit. */
    @Override
    public void onBackPressed() {
        // The flag is read from the "stickers" preferences, while the other list reads its rateapp
        // flag from the "rate" file.
        if (sharedPreferences.getBoolean("rateapp", false)) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Rate " + getString(R.string.app_name))
                    .setPositiveButton("Rate", new RateAppClickListener(this))
                    .setNeutralButton("Feedback", new FeedbackClickListener(this))
                    .setNegativeButton("Exit", new FinishClickListener(this))
                    .show();
        }
    }
}
