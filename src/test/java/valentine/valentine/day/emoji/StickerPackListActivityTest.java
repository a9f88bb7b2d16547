/*
 * Drives the first-party list through taps and result callbacks: row content, handing a pack to
 * WhatsApp, the premium rewarded-ad gate with its 24-hour window, opening a pack for sharing, and
 * the back-press rating prompt. Rewards are granted by calling StickerPackRewardListener directly,
 * and shown ads are counted from log lines, so no real ad has to complete.
 */
package valentine.valentine.day.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import listeners.StickerPackRewardListener;
import viewholders.StickerPackViewHolder;

public class StickerPackListActivityTest extends AppTest {

    /**
     * Expects 15 packs, with premium badges only at 8, 10 and 11 and three previews per row.
     */
    @Test
    public void launcherListShowsEveryPack() {
        StickerPackListActivity activity = launch(StickerPackListActivity.class);
        for (int i = 0; i < 15; i++) {
            StickerPackViewHolder row = row(activity, i);
            assertEquals(activity.stickerPackList.get(i).name, row.titleView.getText().toString());
            assertEquals("Valentine Day Emoji", row.publisherView.getText().toString());
            assertEquals(i == 8 || i == 10 || i == 11, row.premiumBadge.getVisibility() == View.VISIBLE);
            assertEquals(3, row.imageRowView.getChildCount());
            assertEquals(R.drawable.add_icon, shadowOf(row.addButton.getDrawable()).getCreatedFromResId());
        }
        assertEquals("Hearts", ((StickerPackViewHolder) row(activity, 0)).titleView.getText().toString());
        ImageView preview = (ImageView) ((StickerPackViewHolder) row(activity, 0)).imageRowView.getChildAt(0);
        // Polls for up to ten seconds, 40 steps of 250 ms, for Picasso to load the first preview
        // through the provider.
        for (int wait = 0; wait < 40 && preview.getDrawable() == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void addButtonHandsThePackToWhatsApp() {
        StickerPackListActivity activity = launch(StickerPackListActivity.class);
        ((StickerPackViewHolder) row(activity, 0)).addButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        // Position 0 holds the pack with identifier "1"; identifiers run one ahead of positions
        // throughout these tests.
        assertEquals("1", intent.getStringExtra("sticker_pack_id"));
        assertEquals("valentine.valentine.day.emoji.stickercontentprovider", intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Hearts", intent.getStringExtra("sticker_pack_name"));

        // Feeding back RESULT_OK marks the pack added; the row then shows the added icon and no
        // longer has a click listener.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        StickerPackViewHolder row = row(activity, 0);
        assertEquals(R.drawable.added_icon, shadowOf(row.addButton.getDrawable()).getCreatedFromResId());
        assertFalse(row.addButton.hasOnClickListeners());
    }

    @Test
    public void premiumPackNeedsAnAdThenStaysUnlockedFor24Hours() {
        StickerPackListActivity activity = launch(StickerPackListActivity.class);
        tapAdd(activity, 8);
        // A premium add with no reward yet starts nothing and shows one ad instead.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, adsShown());

        // Grants the reward directly; the test expects the add for pack "9" right after it,
        // without a dismissal.
        new StickerPackRewardListener(activity).onUserEarnedReward(null);
        idle();
        assertEquals("9", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("sticker_pack_id"));

        // A second tap inside the 24 hours adds at once with no new ad.
        tapAdd(activity, 8);
        assertEquals("9", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("sticker_pack_id"));
        assertEquals(1, adsShown());

        // Backdating the stored keys by 25 hours gives 25 > 24 in getHoursSince, so the next tap
        // shows a second ad.
        Date dayAgo = new Date(new Date().getTime() - 25 * 3600000L);
        activity.sharedPreferences.edit()
                .putString("checkedDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dayAgo))
                .putString("checkedTime", new SimpleDateFormat("HH:mm:ss", Locale.US).format(dayAgo)).commit();
        tapAdd(activity, 8);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, adsShown());
    }

    /**
     * Each premium position has its own keys, so rewarding position 10 does not unlock 11.
     */
    @Test
    public void eachPremiumPackKeepsItsOwnReward() {
        StickerPackListActivity activity = launch(StickerPackListActivity.class);
        tapAdd(activity, 10);
        new StickerPackRewardListener(activity).onUserEarnedReward(null);
        idle();
        assertEquals("11", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("sticker_pack_id"));

        tapAdd(activity, 11);
        idle();
        // Pack 11 still needs an ad: one ad for position 10 and one now make two.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, adsShown());
    }

    private static void tapAdd(StickerPackListActivity activity, int position) {
        ((StickerPackViewHolder) row(activity, position)).addButton.performClick();
    }

    private static long adsShown() {
        // Depends on the ad callback logging under this tag and message; changing either breaks
        // the count.
        return ShadowLog.getLogsForTag("AddStickerPackActivity").stream()
                .filter(log -> log.msg.equals("onAdShowedFullScreenContent")).count();
    }

    @Test
    public void rowTapOpensThePackForSharing() {
        StickerPackListActivity activity = launch(StickerPackListActivity.class);
        ((StickerPackViewHolder) row(activity, 4)).container.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdPartyStickersShareActivity.class.getName(), intent.getComponent().getClassName());
        // Row 4 opens the share screen with identifier "5".
        assertEquals("5", intent.getStringExtra(ThirdPartyStickersShareActivity.EXTRA_STICKER_PACK_ID));
    }

    @Test
    public void backOffersRateFeedbackAndExitUntilRated() {
        StickerPackListActivity activity = launch(StickerPackListActivity.class);
        activity.onBackPressed();
        // Feedback starts the mail chooser that the later rate check inspects.
        clickDialogButton(AlertDialog.BUTTON_NEUTRAL);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        activity.onBackPressed();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertRateOrFeedbackStarted(shadowOf(activity).getNextStartedActivity(), feedback);
        // Rating sets rateapp without finishing; from then on back leaves with no dialog.
        assertTrue(activity.sharedPreferences.getBoolean("rateapp", false));
        assertFalse(activity.isFinishing());

        // Clears the recorded dialogs so the null check proves that no new dialog appeared.
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFinishesTheList() {
        // Choosing Exit at the first prompt finishes the list.
        StickerPackListActivity activity = launch(StickerPackListActivity.class);
        activity.onBackPressed();
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
