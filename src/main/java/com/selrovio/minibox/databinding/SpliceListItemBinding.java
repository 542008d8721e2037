/*
 * Binds the splice_list_item layout, exposing two ImageViews and an ExtShadowLayout under a
 * FrameLayout root as final fields. Callers either inflate the layout, optionally adding it to a
 * parent, or bind a root that is already inflated. Both routes end in bind, which resolves all
 * three children by ID before building the object and otherwise throws a NullPointerException with
 * the absent view's resource name.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;
import com.selrovio.minibox.widget.ExtShadowLayout;

public final class SpliceListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sliBtnRemove;

  @NonNull
  public final ImageView sliImgPic;

  @NonNull
  public final ExtShadowLayout sliPicGroup;

  private SpliceListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView sliBtnRemove,
      @NonNull ImageView sliImgPic, @NonNull ExtShadowLayout sliPicGroup) {
    this.rootView = rootView;
    this.sliBtnRemove = sliBtnRemove;
    this.sliImgPic = sliImgPic;
    this.sliPicGroup = sliPicGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpliceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpliceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView after inflation rather than by the inflater, so the
    // returned binding wraps the layout root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.splice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpliceListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID.
    int id;
    // The remove button is checked first, then the picture, then the group; this order decides
    // which ID is reported when more than one is missing.
    missingId: {
      id = R.id.sli_btn_remove;
      ImageView sliBtnRemove = ViewBindings.findChildViewById(rootView, id);
      if (sliBtnRemove == null) {
        break missingId;
      }

      id = R.id.sli_img_pic;
      ImageView sliImgPic = ViewBindings.findChildViewById(rootView, id);
      if (sliImgPic == null) {
        break missingId;
      }

      id = R.id.sli_pic_group;
      ExtShadowLayout sliPicGroup = ViewBindings.findChildViewById(rootView, id);
      if (sliPicGroup == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type throws
      // ClassCastException even after all three lookups succeed.
      return new SpliceListItemBinding((FrameLayout) rootView, sliBtnRemove, sliImgPic, sliPicGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
