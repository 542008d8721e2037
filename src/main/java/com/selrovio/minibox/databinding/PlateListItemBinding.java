/*
 * Binds the plate_list_item layout, a FrameLayout root holding a ShadowLayout group, a TextView
 * label and an ImageView, and exposes the three children as final fields. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by ID and, rather than
 * return a partly filled binding, throws a NullPointerException naming the first absent one.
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

public final class PlateListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout pliItemGroup;

  @NonNull
  public final TextView pliItemLabel;

  @NonNull
  public final ImageView pliItemPic;

  private PlateListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout pliItemGroup, @NonNull TextView pliItemLabel,
      @NonNull ImageView pliItemPic) {
    this.rootView = rootView;
    this.pliItemGroup = pliItemGroup;
    this.pliItemLabel = pliItemLabel;
    this.pliItemPic = pliItemPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from the
    // parent while the root itself is still what gets returned. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.plate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlateListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID.
    int id;
    // Lookup order is group, label, picture, so if the label and the picture are both absent the
    // message names pli_item_label.
    missingId: {
      id = R.id.pli_item_group;
      ShadowLayout pliItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (pliItemGroup == null) {
        break missingId;
      }

      id = R.id.pli_item_label;
      TextView pliItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (pliItemLabel == null) {
        break missingId;
      }

      id = R.id.pli_item_pic;
      ImageView pliItemPic = ViewBindings.findChildViewById(rootView, id);
      if (pliItemPic == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, the root type this cast expects; anything else throws
      // ClassCastException.
      return new PlateListItemBinding((FrameLayout) rootView, pliItemGroup, pliItemLabel,
          pliItemPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
