/*
 * Builds tool tiles from parallel resource arrays loaded once in the constructor: labels, tile
 * colours, icon colours, icon drawables and icon paddings. getView indexes these by position,
 * converts the padding through ImageUtils.dp2px and sets the background colour of both layouts. It
 * forwards taps on the tile to an optional ToolsListListener. The label array sets the item count,
 * so the drawable and padding arrays need an entry for every label, while the colour arrays wrap
 * around.
 */
package com.selrovio.minibox.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.selrovio.minibox.R;
import com.selrovio.minibox.databinding.ToolsListItemBinding;
import com.selrovio.minibox.utils.ImageUtils;
import com.selrovio.minibox.widget.ExtShadowLayout;

public class ToolsListAdapter extends BaseAdapter {
    private String[] itemLabels;
    private int[] itemColors;
    private int[] picColors;
    private int[] itemPics;
    private int[] picPaddings;
    private ToolsListListener listener;

    public void setListener(ToolsListListener listener) {
        this.listener = listener;
    }

    /**
     * Reads every array up front so getView does no resource lookups; the context is not kept
     * afterwards.
     */
    public ToolsListAdapter(Context context) {
        itemLabels = context.getResources().getStringArray(R.array.tools_item_label);
        itemColors = context.getResources().getIntArray(R.array.tools_item_color);
        picColors = context.getResources().getIntArray(R.array.tools_pic_color);
        itemPics = getPicImageArray(context);
        picPaddings = context.getResources().getIntArray(R.array.tools_pic_padding);
    }

    @Override
    public int getCount() {
        return itemLabels.length;
    }

    @Override
    public Object getItem(int position) {
        return itemLabels[position];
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
            ToolsListItemBinding binding = ToolsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder.label = binding.pliItemLabel;
            holder.pic = binding.tliItemPic;
            holder.picGroup = binding.tliPicGroup;
            holder.itemGroup = binding.tliItemGroup;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.pic.setImageResource(itemPics[position]);
        // The padding value passes through ImageUtils.dp2px and is then applied equally to all
        // four sides of the icon.
        int padding = ImageUtils.dp2px(picPaddings[position]);
        holder.pic.setPadding(padding, padding, padding, padding);
        holder.label.setText(itemLabels[position]);
        // Colours cycle by modulo, so a short colour array repeats: with 3 colours, position 4
        // uses index 1.
        holder.picGroup.setLayoutBackground(picColors[position % picColors.length]);
        holder.itemGroup.setLayoutBackground(itemColors[position % itemColors.length]);
        holder.itemGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToolClick(position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView pic;
        TextView label;
        ExtShadowLayout picGroup;
        ShadowLayout itemGroup;
    }

    public interface ToolsListListener {
        void onToolClick(int position);
    }

    private int[] getPicImageArray(Context context) {
        // The drawable array is read as a TypedArray so each entry's resource ID can be taken with
        // getResourceId, which yields 0 for an entry that is not a resource reference.
        TypedArray array = context.getResources().obtainTypedArray(R.array.tools_pic_drawable);
        int[] imageIds = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            imageIds[i] = array.getResourceId(i, 0);
        }
        // Releases the TypedArray once all IDs are copied out; it must not be read after this
        // call.
        array.recycle();
        return imageIds;
    }
}
