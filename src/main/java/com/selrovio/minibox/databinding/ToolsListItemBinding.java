/*
 * Binds the tools_list_item layout: a FrameLayout root whose TextView label, ShadowLayout,
 * ImageView and ExtShadowLayout children become final fields. inflate builds the view tree and
 * hands its root to bind. bind resolves the four children by ID in a fixed order and either builds
 * the object or throws a NullPointerException naming the first absent view.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.selrovio.minibox.R;
import com.selrovio.minibox.widget.ExtShadowLayout;

public final class ToolsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pliItemLabel;

  @NonNull
  public final ShadowLayout tliItemGroup;

  @NonNull
  public final ImageView tliItemPic;

  @NonNull
  public final ExtShadowLayout tliPicGroup;

  private ToolsListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView pliItemLabel,
      @NonNull ShadowLayout tliItemGroup, @NonNull ImageView tliItemPic,
      @NonNull ExtShadowLayout tliPicGroup) {
    this.rootView = rootView;
    this.pliItemLabel = pliItemLabel;
    this.tliItemGroup = tliItemGroup;
    this.tliItemPic = tliItemPic;
    this.tliPicGroup = tliPicGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout parameters from parent
    // while the return value stays the root. addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tools_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID.
    int id;
    // Order is label, group, picture, picture group: with tli_item_group and tli_pic_group both
    // absent, id stops at R.id.tli_item_group and that name is reported.
    missingId: {
      // R.id.pli_item_label is also looked up by the plate list item binding. If this layout's
      // view drops that ID, R.id.pli_item_label still exists, so the code still compiles, but bind
      // throws at runtime.
      id = R.id.pli_item_label;
      TextView pliItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (pliItemLabel == null) {
        break missingId;
      }

      id = R.id.tli_item_group;
      ShadowLayout tliItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (tliItemGroup == null) {
        break missingId;
      }

      id = R.id.tli_item_pic;
      ImageView tliItemPic = ViewBindings.findChildViewById(rootView, id);
      if (tliItemPic == null) {
        break missingId;
      }

      id = R.id.tli_pic_group;
      ExtShadowLayout tliPicGroup = ViewBindings.findChildViewById(rootView, id);
      if (tliPicGroup == null) {
        break missingId;
      }

      // Casting to FrameLayout means bind accepts only this layout's root; any other root type
      // throws ClassCastException after all four lookups succeed.
      return new ToolsListItemBinding((FrameLayout) rootView, pliItemLabel, tliItemGroup,
          tliItemPic, tliPicGroup);
    }
    // For example "com.selrovio.minibox:id/tli_pic_group" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
