/*
 * Shows each bitmap of a list as a picture row with a remove button. Views are reused through a
 * ViewHolder stored in the view's tag. Every getView call rebinds the bitmap and both click
 * listeners, so a reused row reports its current position. Picture taps and remove taps go to an
 * optional SpliceListListener. Entries are set straight onto the ImageView, and null gets no
 * special add tile.
 */
package com.selrovio.minibox.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrovio.minibox.databinding.SpliceListItemBinding;

import java.util.List;

public class SpliceListAdapter extends BaseAdapter {
    private List<Bitmap> pics;
    private SpliceListListener listener;

    /**
     * Swaps the list by reference; getCount and getView read it directly.
     */
    public void setPics(List<Bitmap> pics) {
        this.pics = pics;
    }

    public void setListener(SpliceListListener listener) {
        this.listener = listener;
    }

    public SpliceListAdapter(List<Bitmap> pics) {
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            SpliceListItemBinding binding = SpliceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder.pic = binding.sliImgPic;
            holder.remove = binding.sliBtnRemove;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Bitmap pic = pics.get(position);
        // Set on every bind, so a reused row does not keep the previous bitmap.
        holder.pic.setImageBitmap(pic);
        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(position);
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Arguments are position first, then bitmap, which is the reverse of
                    // MultiListListener.onRemoveImage.
                    listener.onRemoveImage(position, pic);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView pic;
        ImageView remove;
    }

    public interface SpliceListListener {
        void onImageClick(int position);

        void onRemoveImage(int position, Bitmap pic);
    }
}
