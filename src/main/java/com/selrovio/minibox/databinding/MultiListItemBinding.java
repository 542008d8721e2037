/*
 * Binds the multi_list_item layout, whose FrameLayout root holds an inner FrameLayout, two image
 * views and two shadow containers of different classes. inflate builds the layout and passes its
 * root to bind. bind checks five ids in order and throws on the first one missing. The resulting
 * view fields are final and never null, so any holder of this binding can use them directly.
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

import com.lihang.ShadowLayout;
import com.selrovio.minibox.R;
import com.selrovio.minibox.widget.ExtShadowLayout;

public final class MultiListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fidFrontComplete;

  @NonNull
  public final ShadowLayout mliAddGroup;

  @NonNull
  public final ImageView mliBtnRemove;

  @NonNull
  public final ImageView mliImgPic;

  @NonNull
  public final ExtShadowLayout mliPicGroup;

  /**
   * Only bind calls this, once all five lookups have returned views.
   */
  private MultiListItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fidFrontComplete, @NonNull ShadowLayout mliAddGroup,
      @NonNull ImageView mliBtnRemove, @NonNull ImageView mliImgPic,
      @NonNull ExtShadowLayout mliPicGroup) {
    this.rootView = rootView;
    this.fidFrontComplete = fidFrontComplete;
    this.mliAddGroup = mliAddGroup;
    this.mliBtnRemove = mliBtnRemove;
    this.mliImgPic = mliImgPic;
    this.mliPicGroup = mliPicGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so the returned view is the item root. parent, when
   * given, supplies layout params, and it must be non-null if attachToParent is true.
   */
  @NonNull
  public static MultiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fid_front_complete;
      FrameLayout fidFrontComplete = ViewBindings.findChildViewById(rootView, id);
      if (fidFrontComplete == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type on assignment. A view with this id but of
      // another class throws ClassCastException here instead of reaching the missing-view message.
      id = R.id.mli_add_group;
      ShadowLayout mliAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (mliAddGroup == null) {
        break missingId;
      }

      id = R.id.mli_btn_remove;
      ImageView mliBtnRemove = ViewBindings.findChildViewById(rootView, id);
      if (mliBtnRemove == null) {
        break missingId;
      }

      id = R.id.mli_img_pic;
      ImageView mliImgPic = ViewBindings.findChildViewById(rootView, id);
      if (mliImgPic == null) {
        break missingId;
      }

      id = R.id.mli_pic_group;
      ExtShadowLayout mliPicGroup = ViewBindings.findChildViewById(rootView, id);
      if (mliPicGroup == null) {
        break missingId;
      }

      // The item root must be a FrameLayout, since it is cast to one here.
      return new MultiListItemBinding((FrameLayout) rootView, fidFrontComplete, mliAddGroup,
          mliBtnRemove, mliImgPic, mliPicGroup);
    }
    // If fid_front_complete is absent, no other lookup runs and the message names
    // fid_front_complete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
