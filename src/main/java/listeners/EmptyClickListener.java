/*
 * A dialog click handler that does nothing; its constructor takes the third-party list activity
 * but does not keep it.
 */
package listeners;

import android.content.DialogInterface;

import valentine.valentine.day.emoji.ThirdPartyStickerPackListActivity;

public class EmptyClickListener implements DialogInterface.OnClickListener {

    public EmptyClickListener(ThirdPartyStickerPackListActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
