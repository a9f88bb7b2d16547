/*
 * Caches one pack row's views so binding need not search the view tree again;
 * StickerPackViewHolder extends it, so both lists use the same row ids.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import valentine.valentine.day.emoji.R;

/**
 * Looks up the views of one pack row once per inflated row.
 */
public class ThirdPartyStickerPackViewHolder extends RecyclerView.ViewHolder {

    /**
     * The tests tap this view to open a pack.
     */
    public final View container;
    public final TextView titleView;
    public final TextView publisherView;
    public final TextView filesizeView;
    /**
     * Visible only on premium rows 8, 10 and 11 in the tests.
     */
    public final ImageView premiumBadge;
    /**
     * Holds the preview images, three per row in both lists.
     */
    public final LinearLayout imageRowView;

    public ThirdPartyStickerPackViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        titleView = itemView.findViewById(R.id.title);
        publisherView = itemView.findViewById(R.id.publisher);
        filesizeView = itemView.findViewById(R.id.filesize);
        premiumBadge = itemView.findViewById(R.id.premium_badge);
        imageRowView = itemView.findViewById(R.id.image_row);
    }
}
