/*
 * Shows the stickers of one pack as square previews, each loaded through Picasso from a URI built
 * from the pack identifier and the sticker's image file name. Each bound preview gets a
 * StickerShareClickListener carrying its position, and that listener reaches the share screen
 * through the host field.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import callbacks.ShareActivityHost;
import model.StickerPack;
import model.StickerPackUris;
import valentine.valentine.day.emoji.R;

public class StickerImageAdapter extends RecyclerView.Adapter<StickerImageViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Pixel width and height given to every preview when its holder is created.
     */
    public final int imageSize;
    public int padding;
    /**
     * May be null, in which case tapping a sticker does nothing.
     */
    public ShareActivityHost host;

    public StickerPack pack;
    public final int placeholderRes;

    public StickerImageAdapter(LayoutInflater inflater,
                               int placeholderRes,
                               int imageSize,
                               int padding,
                               StickerPack pack,
                               ShareActivityHost host) {
        this.imageSize = imageSize;
        this.padding = padding;
        this.inflater = inflater;
        this.placeholderRes = placeholderRes;
        this.pack = pack;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        // The count follows pack.stickers, so assigning a new pack only shows up once RecyclerView
        // is told the data changed.
        return pack.stickers.size();
    }

    @Override
    public void onBindViewHolder(StickerImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Resetting to the placeholder first keeps a recycled holder from showing its previous
        // sticker until the new image arrives.
        holder.previewImage.setImageResource(placeholderRes);
        Picasso.get()
                .load(StickerPackUris.getStickerUri(pack.identifier, pack.stickers.get(position).imageFileName))
                .into(holder.previewImage, null);
        holder.previewImage.setOnClickListener(new StickerShareClickListener(this, position));
    }

    @Override
    public StickerImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = inflater.inflate(R.layout.sticker_image, parent, false);
        final StickerImageViewHolder holder = new StickerImageViewHolder(inflatedView);

        ViewGroup.LayoutParams layoutParams = holder.previewImage.getLayoutParams();
        // Size and padding are the same for every cell, so they are applied once per created
        // holder rather than on each bind.
        layoutParams.width = layoutParams.height = imageSize;
        holder.previewImage.setLayoutParams(layoutParams);
        holder.previewImage.setPadding(padding, padding, padding, padding);
        return holder;
    }
}
