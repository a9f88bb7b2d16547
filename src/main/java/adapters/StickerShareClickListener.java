package adapters;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import callbacks.ShareActivityHost;
import model.StickerPack;
import model.StickerPackUris;
import valentine.valentine.day.emoji.ThirdPartyStickersShareActivity;

/**
 * Shares one sticker from the third-party share screen when its preview is tapped.
 */
public class StickerShareClickListener implements View.OnClickListener {

    public final StickerImageAdapter adapter;
    public final int position;

    public StickerShareClickListener(StickerImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ShareActivityHost host = adapter.host;

        // Without a host, the tap does nothing.
        if (host != null) {
            // The host must be a ThirdPartyStickersShareActivity, or this cast throws.
            ThirdPartyStickersShareActivity activity = (ThirdPartyStickersShareActivity) host;
            StickerPack stickerPack = activity.stickerPack;
            // Reads from the activity's pack, so position must be a valid index in that pack's
            // sticker list.
            Uri stickerUri = StickerPackUris.getStickerUri(stickerPack.identifier, stickerPack.stickers.get(position).imageFileName);

            Log.d("uri", "URI : " + stickerUri);

            String state = Environment.getExternalStorageState();

            // Sharing needs mounted external storage. Otherwise only a toast is shown.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                activity.new ShareStickerTask(stickerUri).execute();

            } else {
                Toast.makeText(
                        activity,
                        "Please Insert a sdcard to send this Sticker",
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
