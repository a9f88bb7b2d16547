/*
 * Holds one pack as parsed by StickerContentProvider.loadStickerPacks. Every field is fixed at
 * construction except alreadyAdded, which StickerPackListActivity sets after WhatsApp returns
 * RESULT_OK.
 */
package model;

import java.util.List;

/**
 * A pack from assets/contents.json. alreadyAdded is set once WhatsApp reports the pack added.
 */
public class StickerPack {

    public final String identifier;
    public final String name;
    public final String publisher;
    public final String trayImageFile;
    public final List<Sticker> stickers;
    /** Bytes of the pack's sticker files. */
    public final long totalSize;
    public boolean alreadyAdded;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile,
                       List<Sticker> stickers, long totalSize) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.stickers = stickers;
        this.totalSize = totalSize;
    }
}
