/*
 * Binds the fragment_format layout's views to typed fields of one immutable object. Callers create
 * it with either inflate overload, which inflates the layout and hands the root to bind, or by
 * calling bind on a root they already have. bind looks up ten ids in turn, stops at the first one
 * not found, and reports it through an exception carrying the resource name. Only when every view
 * is present does it cast the root and build the object, so each public field is guaranteed
 * non-null.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

/**
 * Holds no state beyond the views themselves; getRoot returns the same root that was given to
 * bind.
 */
public final class FragmentFormatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLForm;

  @NonNull
  public final LinearLayout ffoBottomGroup;

  @NonNull
  public final TextView ffoBtnExecute;

  @NonNull
  public final ImageView ffoDesPic;

  @NonNull
  public final TextView ffoItemFile;

  @NonNull
  public final TextView ffoItemName;

  @NonNull
  public final TextView ffoItemSize;

  @NonNull
  public final FrameLayout ffoPreviewGroup;

  /**
   * This field and ffoDesPic are both plain ImageViews, told apart only by their ids ffo_src_pic
   * and ffo_des_pic.
   */
  @NonNull
  public final ImageView ffoSrcPic;

  @NonNull
  public final LinearLayout ffoTopGroup;

  private FragmentFormatBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLForm,
      @NonNull LinearLayout ffoBottomGroup, @NonNull TextView ffoBtnExecute,
      @NonNull ImageView ffoDesPic, @NonNull TextView ffoItemFile, @NonNull TextView ffoItemName,
      @NonNull TextView ffoItemSize, @NonNull FrameLayout ffoPreviewGroup,
      @NonNull ImageView ffoSrcPic, @NonNull LinearLayout ffoTopGroup) {
    this.rootView = rootView;
    this.FLForm = FLForm;
    this.ffoBottomGroup = ffoBottomGroup;
    this.ffoBtnExecute = ffoBtnExecute;
    this.ffoDesPic = ffoDesPic;
    this.ffoItemFile = ffoItemFile;
    this.ffoItemName = ffoItemName;
    this.ffoItemSize = ffoItemSize;
    this.ffoPreviewGroup = ffoPreviewGroup;
    this.ffoSrcPic = ffoSrcPic;
    this.ffoTopGroup = ffoTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true, a true value here would
    // make inflate return parent rather than the new view, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_format, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so whichever check breaks, id is the one that failed.
    missingId: {
      id = R.id.FL_form;
      FrameLayout FLForm = ViewBindings.findChildViewById(rootView, id);
      if (FLForm == null) {
        break missingId;
      }

      id = R.id.ffo_bottom_group;
      LinearLayout ffoBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (ffoBottomGroup == null) {
        break missingId;
      }

      id = R.id.ffo_btn_execute;
      TextView ffoBtnExecute = ViewBindings.findChildViewById(rootView, id);
      if (ffoBtnExecute == null) {
        break missingId;
      }

      id = R.id.ffo_des_pic;
      ImageView ffoDesPic = ViewBindings.findChildViewById(rootView, id);
      if (ffoDesPic == null) {
        break missingId;
      }

      id = R.id.ffo_item_file;
      TextView ffoItemFile = ViewBindings.findChildViewById(rootView, id);
      if (ffoItemFile == null) {
        break missingId;
      }

      id = R.id.ffo_item_name;
      TextView ffoItemName = ViewBindings.findChildViewById(rootView, id);
      if (ffoItemName == null) {
        break missingId;
      }

      id = R.id.ffo_item_size;
      TextView ffoItemSize = ViewBindings.findChildViewById(rootView, id);
      if (ffoItemSize == null) {
        break missingId;
      }

      id = R.id.ffo_preview_group;
      // A view of another class under ffo_preview_group ends in ClassCastException, because the
      // lookup's type comes from the assignment target.
      FrameLayout ffoPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (ffoPreviewGroup == null) {
        break missingId;
      }

      id = R.id.ffo_src_pic;
      ImageView ffoSrcPic = ViewBindings.findChildViewById(rootView, id);
      if (ffoSrcPic == null) {
        break missingId;
      }

      id = R.id.ffo_top_group;
      LinearLayout ffoTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (ffoTopGroup == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root itself must be a RelativeLayout, or
      // this cast throws.
      return new FragmentFormatBinding((RelativeLayout) rootView, FLForm, ffoBottomGroup,
          ffoBtnExecute, ffoDesPic, ffoItemFile, ffoItemName, ffoItemSize, ffoPreviewGroup, ffoSrcPic,
          ffoTopGroup);
    }
    // Resolves id to its full resource name so the message names the view; e.g. a missing
    // ffo_src_pic yields a name ending in "id/ffo_src_pic".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used to signal a layout that lacks a required view, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
