/*
 * Holds one sticker's file name inside its pack's asset folder and its emojis, as
 * StickerContentProvider reads them.
 */
package model;

/**
 * One sticker file of a pack, as listed in assets/contents.json.
 */
public class Sticker {

    public final String imageFileName;
    /** Comma-separated, as WhatsApp reads the sticker_emoji column. */
    public final String emojis;

    public Sticker(String imageFileName, String emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }
}
