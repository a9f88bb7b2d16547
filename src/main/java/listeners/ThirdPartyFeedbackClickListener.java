/*
 * Turns a dialog button press on the third-party list activity into an email feedback request,
 * then cancels the dialog.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import valentine.valentine.day.emoji.R;
import valentine.valentine.day.emoji.ThirdPartyStickerPackListActivity;

public class ThirdPartyFeedbackClickListener implements DialogInterface.OnClickListener {

    public final ThirdPartyStickerPackListActivity activity;

    public ThirdPartyFeedbackClickListener(ThirdPartyStickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_SEND with the message/rfc822 type, shown through a chooser, offers the user's
        // mail apps; the recipient comes from the email_id string and the subject is "Feedback for
        // " plus the app name.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra(
                "android.intent.extra.EMAIL",
                new String[]{activity.getString(R.string.email_id)}
        );
        intent.putExtra(
                "android.intent.extra.SUBJECT",
                new StringBuilder("Feedback for ")
                        .append(activity.getResources().getString(R.string.app_name)).toString()
        );
        activity.startActivity(Intent.createChooser(intent, "Choose"));
        // Cancelled right after the chooser starts, regardless of which app the user picks.
        dialog.cancel();
    }
}
