/*
 * Adapts a list of bitmaps for an adapter view. A null entry is drawn as an add tile, and any
 * other entry is drawn as a picture tile with a remove button. Item views are reused through a
 * ViewHolder stored in the view's tag. Taps are forwarded, with the item's position, to an
 * optional MultiListListener. The list is kept by reference and read live by getCount and getView,
 * so changes to it show up after the adapter is notified of a data change.
 */
package com.selrovio.minibox.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.selrovio.minibox.databinding.MultiListItemBinding;
import com.selrovio.minibox.widget.ExtShadowLayout;

import java.util.List;

public class MultiListAdapter extends BaseAdapter {
    private List<Bitmap> pics;
    private MultiListListener listener;

    /**
     * Replaces the backing list by reference; nothing is redrawn until the adapter view is told
     * its data changed.
     */
    public void setPics(List<Bitmap> pics) {
        this.pics = pics;
    }

    public void setListener(MultiListListener listener) {
        this.listener = listener;
    }

    public MultiListAdapter(List<Bitmap> pics) {
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // Null entries count as items too, each becoming an add tile.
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
            MultiListItemBinding binding = MultiListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder.addGroup = binding.mliAddGroup;
            holder.picGroup = binding.mliPicGroup;
            holder.pic = binding.mliImgPic;
            holder.remove = binding.mliBtnRemove;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position and pic are final, so the click listeners created below report the values this
        // view was bound for; each rebind replaces both listeners.
        final Bitmap pic = pics.get(position);
        // Exactly one group is visible: for [bmp, null], position 0 shows the picture group and
        // position 1 shows the add group.
        holder.addGroup.setVisibility(pic == null ? View.VISIBLE : View.GONE);
        holder.picGroup.setVisibility(pic == null ? View.GONE : View.VISIBLE);
        Glide.with(holder.pic.getContext()).load(pic).into(holder.pic);
        holder.addGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddImage(position);
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the bitmap captured at bind time, so the listener receives the same
                    // object that was displayed.
                    listener.onRemoveImage(pic, position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ShadowLayout addGroup;      //添加按钮组
        ExtShadowLayout picGroup;   //图片组
        ImageView pic;              //图片
        ImageView remove;           //删除按钮
    }

    public interface MultiListListener {
        void onAddImage(int addPosition);

        void onRemoveImage(Bitmap bitmap, int removePosition);
    }
}
