/*
 * Holds the preview ImageView of one sticker cell, found once in the inflated layout so each bind
 * reuses it.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import valentine.valentine.day.emoji.R;

public class StickerImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView previewImage;

    public StickerImageViewHolder(View itemView) {
        super(itemView);
        previewImage = itemView.findViewById(R.id.sticker_preview);
    }
}
