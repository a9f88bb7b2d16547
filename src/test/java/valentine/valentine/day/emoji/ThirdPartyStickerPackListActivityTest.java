/*
 * Robolectric tests of the third-party sticker pack list and the share grid it opens. Each test
 * launches the list, taps rows through their view holders, builds the grid from the intent the
 * list started, then taps stickers and checks the resulting chooser intent, toast or dialog.
 * Started activities are read from the shadow's queue, where each getNextStartedActivity call
 * takes one intent, so a later call sees only later starts.
 */
package valentine.valentine.day.emoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import listeners.ThirdPartyRewardListener;
import viewholders.ThirdPartyStickerPackViewHolder;

public class ThirdPartyStickerPackListActivityTest extends AppTest {

    @Test
    public void freePacksOpenAtOncePremiumPacksAfterAReward() {
        ThirdPartyStickerPackListActivity list = launch(ThirdPartyStickerPackListActivity.class);
        for (int i = 0; i < 15; i++) {
            ThirdPartyStickerPackViewHolder row = row(list, i);
            assertEquals(list.stickerPackList.get(i).name, row.titleView.getText().toString());
            // Only rows 8, 10 and 11 are premium, so the badge must show for exactly those three
            // indices and stay hidden on the other twelve.
            assertEquals(i == 8 || i == 10 || i == 11, row.premiumBadge.getVisibility() == View.VISIBLE);
            assertEquals(3, row.imageRowView.getChildCount());
        }

        // A locked premium row starts no activity when tapped.
        tapRow(list, 8);
        assertNull(shadowOf(list).getNextStartedActivity());
        // The RewardedAd stub never calls the reward listener, so the test grants the reward
        // directly, with a null item.
        new ThirdPartyRewardListener(list).onUserEarnedReward(null);
        idle();
        // Pack identifiers are the row position plus one: row 8 gives "9" and row 1 gives "2".
        assertEquals("9", shadowOf(list).getNextStartedActivity().getStringExtra(ThirdPartyStickersShareActivity.EXTRA_STICKER_PACK_ID));
        assertEquals(true, list.sharedPreferences.getBoolean("firstTimeUsingPremium", false));

        // Once rewarded, row 8 opens without another reward, but row 10 stays locked, so each
        // premium pack is unlocked separately.
        tapRow(list, 8);
        assertEquals("9", shadowOf(list).getNextStartedActivity().getStringExtra(ThirdPartyStickersShareActivity.EXTRA_STICKER_PACK_ID));
        tapRow(list, 10);
        assertNull(shadowOf(list).getNextStartedActivity());

        ThirdPartyStickersShareActivity grid = openGrid(list, 1);
        assertEquals("2", grid.stickerPack.identifier);
        // The pack at row 1 holds three stickers, the same count as the three preview images in
        // each row.
        assertEquals(3, ((RecyclerView) grid.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
    }

    @Test
    public void stickerTapSharesThatStickersBytes() throws IOException {
        // Mounted storage selects the sharing branch. Running AsyncTasks inline makes the copy
        // finish inside the tap, so the chooser is already queued when it is read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ThirdPartyStickersShareActivity grid = openGrid(launch(ThirdPartyStickerPackListActivity.class), 2);
        tapSticker(grid, 1);

        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/webp", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream shared = grid.getContentResolver().openInputStream(stream);
             InputStream asset = grid.getAssets().open("3/2.webp")) {
            assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test
    public void withoutMountedStorageOnlyAToastShows() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ThirdPartyStickersShareActivity grid = openGrid(launch(ThirdPartyStickerPackListActivity.class), 0);
        tapSticker(grid, 0);
        // With storage unmounted, the tap only shows this toast and starts no chooser.
        assertEquals("Please Insert a sdcard to send this Sticker", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    @Test
    public void openingOffersRateFeedbackAndNotNowUntilRated() {
        ThirdPartyStickerPackListActivity list = launch(ThirdPartyStickerPackListActivity.class);
        // The negative button ("not now") closes the dialog and leaves the activity open.
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(list.isFinishing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        list = launch(ThirdPartyStickerPackListActivity.class);
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        Intent feedback = shadowOf(list).getNextStartedActivity();
        list = launch(ThirdPartyStickerPackListActivity.class);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // The positive button rates. Its started intent is checked together with the feedback
        // intent captured from the neutral button.
        assertRateOrFeedbackStarted(shadowOf(list).getNextStartedActivity(), feedback);
        assertTrue(list.ratePreferences.getBoolean("rateapp", false));

        // After rating stores "rateapp", a fresh launch shows no dialog at all.
        ShadowAlertDialog.reset();
        launch(ThirdPartyStickerPackListActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateWithoutAnAppStoreToastsInsteadOfCrashing() {
        ThirdPartyStickerPackListActivity list = launch(ThirdPartyStickerPackListActivity.class);
        // With activity checks on, Robolectric throws for an intent that no activity resolves, as
        // on a device without a store. The activity must catch this and show a toast.
        shadowOf(list.getApplication()).checkActivities(true);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("No app store is installed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static void tapRow(ThirdPartyStickerPackListActivity list, int position) {
        ((ThirdPartyStickerPackViewHolder) row(list, position)).container.performClick();
    }

    private static ThirdPartyStickersShareActivity openGrid(ThirdPartyStickerPackListActivity list, int position) {
        tapRow(list, position);
        // The grid is built from the intent the list queued, so it gets the pack extra exactly as
        // sent.
        return Robolectric.buildActivity(ThirdPartyStickersShareActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
    }

    private static void tapSticker(ThirdPartyStickersShareActivity grid, int position) {
        row(grid, position).itemView.performClick();
        // Idling lets the work that the click posted finish before the test checks the result.
        idle();
    }
}
