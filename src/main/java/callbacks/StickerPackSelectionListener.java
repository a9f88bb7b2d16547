/*
 * Both pack lists implement this to open or unlock the tapped pack.
 */
package callbacks;

/**
 * Hears a tap on a pack row, with the row's adapter position.
 */
public interface StickerPackSelectionListener {

    void onStickerPackSelected(int position);
}
