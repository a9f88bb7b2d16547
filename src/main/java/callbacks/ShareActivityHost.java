package callbacks;

/**
 * Marker type for the screen that shares a pack's stickers. StickerShareClickListener casts it to
 * ThirdPartyStickersShareActivity.
 */
public interface ShareActivityHost {
}
