/*
 * Shows one pack's stickers in a four-column grid and shares a tapped sticker as an image. open
 * passes only the pack identifier, and onCreate looks the pack up again from contents.json.
 * ShareStickerTask is an inner class that uses this activity's stickerPack. It copies the sticker
 * from StickerContentProvider to a file in the background, turns the file into a FileProvider URI
 * and hands it to a chooser on the main thread.
 */
package valentine.valentine.day.emoji;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import adapters.StickerImageAdapter;
import callbacks.ShareActivityHost;
import model.StickerPack;

/**
 * A grid of one pack's stickers; a tap shares that sticker with any app.
 */
public class ThirdPartyStickersShareActivity extends Activity implements ShareActivityHost {

    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    private static final int COLUMNS = 4;

    public StickerPack stickerPack;

    public static void open(Activity from, StickerPack pack) {
        from.startActivity(new Intent(from, ThirdPartyStickersShareActivity.class)
                .putExtra(EXTRA_STICKER_PACK_ID, pack.identifier));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_list);
        // The extra must name a pack in contents.json, since the result is used right away without
        // a null check.
        stickerPack = StickerContentProvider.findStickerPack(this, getIntent().getStringExtra(EXTRA_STICKER_PACK_ID));
        setTitle(stickerPack.name);
        // Cells split the screen width evenly; at 1080 pixels each is 270, and the value passed
        // after it is 270 / 12 = 22 by integer division.
        int cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        RecyclerView grid = findViewById(R.id.sticker_list);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        grid.setAdapter(new StickerImageAdapter(getLayoutInflater(), R.drawable.sticker_placeholder, cellSize,
                cellSize / 12, stickerPack, this));
    }

    /** Copies a sticker to the app's external files, then offers it to any app that takes an image. */
    public class ShareStickerTask extends AsyncTask<Void, Void, Uri> {

        private final Uri stickerUri;

        public ShareStickerTask(Uri stickerUri) {
            this.stickerUri = stickerUri;
        }

        @Override
        protected Uri doInBackground(Void... params) {
            File file = new File(getExternalFilesDir(null), stickerPack.identifier + "_" + stickerUri.getLastPathSegment());
            try (InputStream in = getContentResolver().openInputStream(stickerUri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each pass copies
                // at most 8192 bytes.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Log.e("ShareStickerTask", "Cannot copy " + stickerUri, e);
                // A null result makes onPostExecute show a retry toast instead of sharing.
                return null;
            }
            // getUriForFile needs a FileProvider declared under this authority whose paths cover
            // the external files directory, or it throws.
            return FileProvider.getUriForFile(ThirdPartyStickersShareActivity.this, getPackageName() + ".fileprovider", file);
        }

        @Override
        protected void onPostExecute(Uri sharedUri) {
            if (sharedUri == null) {
                Toast.makeText(ThirdPartyStickersShareActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("image/webp")
                    .putExtra(Intent.EXTRA_STREAM, sharedUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share sticker"));
        }
    }
}
