/*
 * Marks that the user chose to rate the app, then opens this package's store page from the main
 * list activity and cancels the dialog.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import valentine.valentine.day.emoji.StickerPackListActivity;

public class RateAppClickListener implements DialogInterface.OnClickListener {

    public final StickerPackListActivity activity;

    public RateAppClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The rateapp flag is committed synchronously before the store is launched, so it is
        // stored even when no store app can open the link.
        SharedPreferences.Editor editor = activity.sharedPreferences.edit();
        editor.putBoolean("rateapp", true);
        editor.commit();

        try {
            activity.startActivity(
                    new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                    new StringBuilder("market://details?id=")
                                            .append(activity.getPackageName()).toString()
                            )
                    )
            );
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app store is installed", Toast.LENGTH_LONG).show();
        }
        // Reached after either outcome, so the dialog closes whether or not the store opened.
        dialog.cancel();
    }
}
