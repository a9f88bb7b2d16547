/*
 * Builds the content URIs StickerContentProvider answers; AUTHORITY is also sent to WhatsApp, so
 * both uses must stay equal. For pack "2" and file "3.webp" the path is stickers_asset/2/3.webp.
 */
package model;

import android.net.Uri;

/**
 * URIs of the app's own StickerContentProvider, which WhatsApp, Picasso and the share task read.
 */
public final class StickerPackUris {

    public static final String AUTHORITY = "valentine.valentine.day.emoji.stickercontentprovider";

    public static Uri getStickerUri(String identifier, String imageFileName) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendPath("stickers_asset").appendPath(identifier).appendPath(imageFileName).build();
    }
}
