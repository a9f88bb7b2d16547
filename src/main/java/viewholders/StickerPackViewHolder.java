/*
 * Adds the add button to the shared row views; the first-party list switches its icon between the
 * add and added drawables.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;

import valentine.valentine.day.emoji.R;

/**
 * A first-party pack row: the share list's row plus the add button.
 */
public class StickerPackViewHolder extends ThirdPartyStickerPackViewHolder {

    public final ImageView addButton;

    public StickerPackViewHolder(View itemView) {
        super(itemView);
        addButton = itemView.findViewById(R.id.add_button);
    }
}
