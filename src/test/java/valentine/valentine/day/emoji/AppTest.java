/*
 * Gives the Robolectric tests a shared start-up: before each test, Picasso's singleton is reset
 * and its provider registered again. launch starts an activity through its launcher intent after
 * checking that the manifest lists it there. row, idle and clickDialogButton drain the main
 * looper, so posted layout and click work is finished before assertions run.
 */
package valentine.valentine.day.emoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as a device would: its providers first, then an activity from its launcher entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public abstract class AppTest {

    @Before
    public void startProviders() throws Exception {
        // Picasso keeps a static singleton bound to a context; clearing it lets this test's
        // application create a fresh one instead of reusing the previous test's.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static <T extends Activity> T launch(Class<T> activity) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Fails the test if the class is not a launcher entry, so screens are started only the way
        // a device could start them.
        assertTrue(entries.stream().anyMatch(entry -> entry.activityInfo.name.equals(activity.getName())));
        return Robolectric.buildActivity(activity, launcher.setClassName(RuntimeEnvironment.getApplication(), activity.getName()))
                .setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends RecyclerView.ViewHolder> T row(Activity activity, int position) {
        idle();
        RecyclerView list = activity.findViewById(R.id.sticker_list);
        // Returns null for rows that are not laid out; the tall h4000dp screen in @Config keeps
        // every pack row on screen.
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    static void idle() {
        // Runs every queued main-thread task, such as posted layout passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /**
     * Checks that the rate intent opens this package's store page and that the feedback chooser
     * wraps a send with the app's email and fixed subject.
     */
    static void assertRateOrFeedbackStarted(Intent market, Intent feedbackChooser) {
        assertEquals(Uri.parse("market://details?id=valentine.valentine.day.emoji"), market.getData());
        Intent mail = feedbackChooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{RuntimeEnvironment.getApplication().getString(R.string.email_id)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for Valentine Day Emoji", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
