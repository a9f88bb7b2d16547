/*
 * Queries the app's provider through the ContentResolver, as WhatsApp would, and checks pack "2"
 * from the bundled contents.json and an unknown pack "99".
 */
package valentine.valentine.day.emoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import model.StickerPackUris;

/** What WhatsApp reads once a pack is handed to it. */
public class StickerContentProviderTest extends AppTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void servesAPacksMetadataStickersAndFiles() throws IOException {
        // Pack "2" is the Roses pack; its metadata row carries the email string resource.
        try (Cursor metadata = query("metadata/2")) {
            assertTrue(metadata.moveToFirst());
            assertEquals("2", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Roses", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("Valentine Day Emoji", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertEquals("tray.png", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.email_id),
                    metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_publisher_email")));
        }
        try (Cursor stickers = query("stickers/2")) {
            // Three stickers; the last row must be 3.webp, so rows keep the file's order.
            assertEquals(3, stickers.getCount());
            stickers.moveToLast();
            assertEquals("3.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            assertEquals("\uD83C\uDF39", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
        }
        // The served file must match the raw asset byte for byte, because openAssetFile hands out
        // the asset's own descriptor.
        try (InputStream served = resolver.openInputStream(StickerPackUris.getStickerUri("2", "3.webp"));
             InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("2/3.webp")) {
            assertArrayEquals(asset.readAllBytes(), served.readAllBytes());
        }
    }

    @Test
    public void unknownPackHasNoRowAndNoFile() {
        // An unknown identifier still gets cursors, with no rows, rather than null or an
        // exception.
        try (Cursor metadata = query("metadata/99"); Cursor stickers = query("stickers/99")) {
            assertEquals(0, metadata.getCount());
            assertEquals(0, stickers.getCount());
        }
        // The file request reaches openAssetFile, where the absent asset becomes
        // FileNotFoundException.
        assertThrows(FileNotFoundException.class,
                () -> resolver.openInputStream(StickerPackUris.getStickerUri("99", "1.webp")));
    }

    private Cursor query(String path) {
        // Builds the content URIs by hand, so these tests also check the paths the UriMatcher
        // accepts.
        return resolver.query(Uri.parse("content://" + StickerPackUris.AUTHORITY + "/" + path), null, null, null, null);
    }
}
