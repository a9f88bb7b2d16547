/*
 * Wraps the first-party list activity so the adapter's add-button listener type can reach its add
 * and rewarded-ad methods through the public field.
 */
package listeners;

import adapters.StickerPackListAdapter;
import valentine.valentine.day.emoji.StickerPackListActivity;

/**
 * Hands StickerPackListAdapter's add button the activity that adds packs and shows rewarded ads.
 */
public class StickerPackListHost implements StickerPackListAdapter.PackActionListener {

    public final StickerPackListActivity activity;

    public StickerPackListHost(StickerPackListActivity activity) {
        this.activity = activity;
    }
}
