/*
 * Marks that the user chose to rate the app, then opens this package's store page from the
 * third-party list activity and cancels the dialog.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import valentine.valentine.day.emoji.ThirdPartyStickerPackListActivity;

public class ThirdPartyRateAppClickListener implements DialogInterface.OnClickListener {

    public final ThirdPartyStickerPackListActivity activity;

    public ThirdPartyRateAppClickListener(ThirdPartyStickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This screen keeps the rateapp flag in ratePreferences, not in sharedPreferences where
        // the reward data goes; the commit is synchronous and happens before the launch, so the
        // flag is stored even if no store opens.
        SharedPreferences.Editor editor = activity.ratePreferences.edit();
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
