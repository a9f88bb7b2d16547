/*
 * Closes the main list activity when the dialog button it is attached to is pressed; the which
 * argument is ignored.
 */
package listeners;

import android.content.DialogInterface;

import valentine.valentine.day.emoji.StickerPackListActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {

    public final StickerPackListActivity activity;

    public FinishClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
