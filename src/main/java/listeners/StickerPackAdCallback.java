/*
 * Receives full-screen ad events for the main list activity. Dismissal hands control to
 * AdFlowHelper.onAdDismissed, a failure to show asks the user to try again, and a successful show
 * is only logged.
 */
package listeners;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import valentine.valentine.day.emoji.StickerPackListActivity;

public class StickerPackAdCallback extends FullScreenContentCallback {

    public final StickerPackListActivity activity;

    public StickerPackAdCallback(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdFlowHelper.onAdDismissed(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AddStickerPackActivity", "onAdFailedToShowFullScreenContent");
        // Nothing is retried here, so the user has to tap the pack again.
        Toast.makeText(activity, "Please try again!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AddStickerPackActivity", "onAdShowedFullScreenContent");
    }
}
