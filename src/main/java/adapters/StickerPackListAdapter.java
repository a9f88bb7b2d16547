/*
 * Binds the main list of sticker packs. Each row shows the publisher, the formatted total size,
 * the title, a premium badge for flagged positions, and up to previewCount preview images spread
 * across the row. Row taps become PackItemClickListener action 0 (select), and add-button taps
 * become action 1 (add). The add button is only active while the pack is not yet added. Preview
 * spacing is derived from the row's measured width at bind time.
 */
package adapters;

import android.content.Context;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import callbacks.StickerPackSelectionListener;
import model.StickerPack;
import model.StickerPackUris;
import valentine.valentine.day.emoji.R;
import viewholders.StickerPackViewHolder;

public class StickerPackListAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {

    /**
     * Handed to PackItemClickListener, which casts it to StickerPackListHost to reach the
     * activity.
     */
    public final PackActionListener listener;
    public final StickerPackSelectionListener selectionListener;
    /**
     * Maximum previews per row; also used as the number of slots when the free width is divided.
     */
    public int previewCount;
    public List<StickerPack> packs;

    /**
     * One flag per adapter position from 0 to 14, true at 8, 10 and 11, the same positions
     * PackItemClickListener sends through the rewarded ad check.
     */
    public boolean[] premiumFlags = new boolean[]{
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            true,
            false,
            true,
            true,
            false,
            false,
            false
    };

    public StickerPackListAdapter(List<StickerPack> stickerPackList,
                                  PackActionListener listener,
                                  StickerPackSelectionListener selectionListener) {
        this.packs = stickerPackList;
        this.listener = listener;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, final int position) {
        StickerPack pack = packs.get(position);
        Context context = holder.publisherView.getContext();
        holder.publisherView.setText(pack.publisher);
        holder.filesizeView.setText(Formatter.formatShortFileSize(context, pack.totalSize));

        // Looked up by adapter position, so this table bounds how many packs the list can show.
        if (premiumFlags[position]) {
            holder.premiumBadge.setVisibility(View.VISIBLE);

        } else {
            holder.premiumBadge.setVisibility(View.GONE);
        }

        holder.titleView.setText(pack.name);
        holder.container.setOnClickListener(new PackItemClickListener(this, position, 0));
        // Rows are recycled, so the previous pack's previews are removed before the new ones are
        // added.
        holder.imageRowView.removeAllViews();
        int maxNumberOfStickersInARow = Math.min(previewCount, pack.stickers.size());
        for (int i = 0; i < maxNumberOfStickersInARow; i++) {
            ImageView view = (ImageView) LayoutInflater.from(context)
                    .inflate(R.layout.sticker_pack_list_item_image, holder.imageRowView, false);
            Picasso.get()
                    .load(StickerPackUris.getStickerUri(pack.identifier, pack.stickers.get(i).imageFileName))
                    .into(view, null);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            int previewImageSize = holder.imageRowView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
            // Before the row has been measured its width is 0, so this goes negative and the check
            // below leaves the inflated margins unchanged.
            int maxTotalMarginWidth = (holder.imageRowView.getMeasuredWidth()) - previewCount * previewImageSize;
            int marginPerView = maxTotalMarginWidth / (previewCount - 1);
            // Worked example: a 1000 px row and 5 previews of 160 px leave 200 px, which is 50 px
            // per gap over 4 gaps; with a 10 px right margin, 40 px is added, making the end
            // margin 50 px.
            int maximumEndMargin = marginPerView - layoutParams.leftMargin - layoutParams.rightMargin;
            // spread the free width as end margins on all previews but the last
            if (i != (maxNumberOfStickersInARow - 1) && maximumEndMargin > 0) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, maximumEndMargin + layoutParams.rightMargin, layoutParams.bottomMargin);
                view.setLayoutParams(layoutParams);
            }
            holder.imageRowView.addView(view);
        }
        ImageView imageView = holder.addButton;
        // Both branches reset the listener and background, because a recycled holder may still
        // carry the other state.
        imageView.setImageResource(packs.get(position).alreadyAdded ? R.drawable.added_icon : R.drawable.add_icon);
        if (!packs.get(position).alreadyAdded) {
            imageView.setOnClickListener(new PackItemClickListener(this, position, 1));
            TypedValue outValue = new TypedValue();
            // Gives the active button the theme's standard touch feedback background.
            imageView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            imageView.setBackgroundResource(outValue.resourceId);
        } else {
            // An added pack's button gets no listener, no click and no touch feedback.
            imageView.setClickable(false);
            imageView.setOnClickListener(null);
            imageView.setBackground(null);
        }
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.sticker_packs_list_item, parent, false);
        return new StickerPackViewHolder(itemView);
    }

    public static interface PackActionListener {

    }
}
