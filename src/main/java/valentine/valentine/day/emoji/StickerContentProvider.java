package valentine.valentine.day.emoji;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import model.Sticker;
import model.StickerPack;
import model.StickerPackUris;

/**
 * Serves the packs of assets/contents.json to WhatsApp, and their sticker files to WhatsApp,
 * Picasso and the share task.
 */
public class StickerContentProvider extends ContentProvider {

    private static final int METADATA = 1;
    private static final int STICKERS = 2;
    private static final int STICKERS_ASSET = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(StickerPackUris.AUTHORITY, "metadata/*", METADATA);
        MATCHER.addURI(StickerPackUris.AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(StickerPackUris.AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    /** The packs in file order; each pack's files lie in the asset folder named by its identifier. */
    public static ArrayList<StickerPack> loadStickerPacks(Context context) {
        AssetManager assets = context.getAssets();
        // "\\A" anchors only at the start of input, so next() returns the whole file as one token;
        // an empty file makes next() throw NoSuchElementException, which propagates.
        try (Scanner scanner = new Scanner(assets.open("contents.json"), "UTF-8")) {
            JSONArray packs = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("sticker_packs");
            ArrayList<StickerPack> stickerPacks = new ArrayList<>();
            for (int i = 0; i < packs.length(); i++) {
                JSONObject pack = packs.getJSONObject(i);
                String identifier = pack.getString("identifier");
                JSONArray stickerArray = pack.getJSONArray("stickers");
                List<Sticker> stickers = new ArrayList<>();
                long totalSize = 0;
                for (int j = 0; j < stickerArray.length(); j++) {
                    JSONObject sticker = stickerArray.getJSONObject(j);
                    stickers.add(new Sticker(sticker.getString("image_file"), sticker.getString("emojis")));
                    // openFd also requires the sticker file to exist and to be stored
                    // uncompressed; either failure becomes the IllegalStateException below.
                    // Example: files of 20000, 25000 and 30000 bytes give totalSize 75000.
                    try (AssetFileDescriptor file = assets.openFd(identifier + "/" + sticker.getString("image_file"))) {
                        totalSize += file.getLength();
                    }
                }
                stickerPacks.add(new StickerPack(identifier, pack.getString("name"), pack.getString("publisher"),
                        pack.getString("tray_image_file"), stickers, totalSize));
            }
            return stickerPacks;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("assets/contents.json cannot be read", e);
        }
    }

    /**
     * Returns the first pack whose identifier equals the argument, or null; a null argument also
     * yields null, since equals is called on the pack's own value.
     */
    public static StickerPack findStickerPack(Context context, String identifier) {
        for (StickerPack pack : loadStickerPacks(context)) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        // The pack is looked up before the match is checked, so every URI, even an unknown one,
        // rereads contents.json; for metadata/2 and stickers/2 the last segment is "2".
        StickerPack pack = findStickerPack(getContext(), uri.getLastPathSegment());
        if (match == METADATA) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                    "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                    "sticker_pack_publisher_email", "sticker_pack_publisher_website",
                    "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
                    "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"});
            // An unknown identifier returns the columns with zero rows instead of null.
            if (pack != null) {
                // Values are positional, so this array must keep the column order above. Empty
                // strings fill the link and website columns, and the last three values are
                // image_data_version "1" and two 0 flags.
                cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                        "https://play.google.com/store/apps/details?id=" + getContext().getPackageName(), "",
                        getContext().getString(R.string.email_id), "", "", "", "1", 0, 0});
            }
            return cursor;
        }
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji",
                    "sticker_accessibility_text"});
            if (pack != null) {
                for (Sticker sticker : pack.stickers) {
                    // Accessibility text is always empty; emojis pass through exactly as stored in
                    // contents.json.
                    cursor.addRow(new Object[]{sticker.imageFileName, sticker.emojis, ""});
                }
            }
            return cursor;
        }
        // Any other URI, including stickers_asset paths, is rejected here; files are served only
        // by openAssetFile.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != STICKERS_ASSET) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        try {
            // Segment 0 is "stickers_asset", 1 the identifier and 2 the file name, which matches
            // the folder layout loadStickerPacks measures.
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            // Any read failure, such as an unknown pack or file, is reported as
            // FileNotFoundException, the only checked exception this method may throw.
            throw new FileNotFoundException("No sticker file: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider is read-only; every write operation throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
