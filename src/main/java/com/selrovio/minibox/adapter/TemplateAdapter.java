/*
 * Shows a fixed set of eight document templates. Each one pairs a label from labels with a
 * drawable from pics at the same index. Item views are reused through a ViewHolder held in the
 * view's tag. Tapping an item's group reports its index to an optional TemplateListener. getItem
 * returns the label string, and getItemId is simply the position.
 */
package com.selrovio.minibox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.selrovio.minibox.R;
import com.selrovio.minibox.databinding.PlateListItemBinding;

public class TemplateAdapter extends BaseAdapter {
    /**
     * Label order defines the positions; getCount uses this array's length, so pics needs at least
     * as many entries.
     */
    private String[] labels = {
            "身份证",
            "户口簿",
            "护照",
            "驾驶证",
            "行驶证",
            "银行卡",
            "房产证",
            "营业执照"
    };
    /**
     * Drawable IDs read by position in getView; index i is the icon shown beside labels[i].
     */
    private int[] pics = {
            R.drawable.ic_item_idcard,
            R.drawable.ic_household_book,
            R.drawable.ic_passport_license,
            R.drawable.ic_driver_license,
            R.drawable.ic_driver_license,
            R.drawable.ic_bank_card,
            R.drawable.ic_real_license,
            R.drawable.ic_business_license
    };
    private TemplateListener listener;

    public void setListener(TemplateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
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
            PlateListItemBinding binding = PlateListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder.label = binding.pliItemLabel;
            holder.pic = binding.pliItemPic;
            holder.group = binding.pliItemGroup;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.pic.setImageResource(pics[position]);
        holder.label.setText(labels[position]);
        // The listener is reattached on each bind so the captured position matches the row shown
        // now; with no listener set, the tap is ignored.
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTemplateClick(position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView label;
        ImageView pic;
        ShadowLayout group;
    }

    public interface TemplateListener {
        void onTemplateClick(int position);
    }
}
