/*
 * Wraps the fragment_compress layout: a RelativeLayout root and ten required descendants, held in
 * final public fields. inflate creates the tree without attaching it, optionally adds it to a
 * parent, and then calls bind. bind searches for each id in turn and calls the private constructor
 * only when all ten are present. The first absent view aborts binding with a NullPointerException
 * whose message carries that view's resource name.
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

public final class FragmentCompressBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLComp;

  @NonNull
  public final LinearLayout fcmBottomGroup;

  @NonNull
  public final TextView fcmBtnExtract;

  @NonNull
  public final TextView fcmFileName;

  @NonNull
  public final TextView fcmItemFile;

  @NonNull
  public final TextView fcmItemLevel;

  @NonNull
  public final TextView fcmItemSize;

  @NonNull
  public final FrameLayout fcmPreviewGroup;

  @NonNull
  public final ImageView fcmPreviewImg;

  @NonNull
  public final LinearLayout fcmTopGroup;

  /**
   * Kept private so that every instance passes through the null checks in bind first.
   */
  private FragmentCompressBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLComp,
      @NonNull LinearLayout fcmBottomGroup, @NonNull TextView fcmBtnExtract,
      @NonNull TextView fcmFileName, @NonNull TextView fcmItemFile, @NonNull TextView fcmItemLevel,
      @NonNull TextView fcmItemSize, @NonNull FrameLayout fcmPreviewGroup,
      @NonNull ImageView fcmPreviewImg, @NonNull LinearLayout fcmTopGroup) {
    this.rootView = rootView;
    this.FLComp = FLComp;
    this.fcmBottomGroup = fcmBottomGroup;
    this.fcmBtnExtract = fcmBtnExtract;
    this.fcmFileName = fcmFileName;
    this.fcmItemFile = fcmItemFile;
    this.fcmItemLevel = fcmItemLevel;
    this.fcmItemSize = fcmItemSize;
    this.fcmPreviewGroup = fcmPreviewGroup;
    this.fcmPreviewImg = fcmPreviewImg;
    this.fcmTopGroup = fcmTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. This keeps the returned view equal to the layout root
    // whatever attachToParent is, and the manual addView below then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompressBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.FL_comp;
      FrameLayout FLComp = ViewBindings.findChildViewById(rootView, id);
      if (FLComp == null) {
        break missingId;
      }

      id = R.id.fcm_bottom_group;
      LinearLayout fcmBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcmBottomGroup == null) {
        break missingId;
      }

      id = R.id.fcm_btn_extract;
      TextView fcmBtnExtract = ViewBindings.findChildViewById(rootView, id);
      if (fcmBtnExtract == null) {
        break missingId;
      }

      id = R.id.fcm_file_name;
      TextView fcmFileName = ViewBindings.findChildViewById(rootView, id);
      if (fcmFileName == null) {
        break missingId;
      }

      id = R.id.fcm_item_file;
      TextView fcmItemFile = ViewBindings.findChildViewById(rootView, id);
      if (fcmItemFile == null) {
        break missingId;
      }

      id = R.id.fcm_item_level;
      // Each variable's declared type casts the found view. So a view with id fcm_item_level that
      // is not a TextView throws ClassCastException instead of breaking out.
      TextView fcmItemLevel = ViewBindings.findChildViewById(rootView, id);
      if (fcmItemLevel == null) {
        break missingId;
      }

      id = R.id.fcm_item_size;
      TextView fcmItemSize = ViewBindings.findChildViewById(rootView, id);
      if (fcmItemSize == null) {
        break missingId;
      }

      id = R.id.fcm_preview_group;
      FrameLayout fcmPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcmPreviewGroup == null) {
        break missingId;
      }

      id = R.id.fcm_preview_img;
      ImageView fcmPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (fcmPreviewImg == null) {
        break missingId;
      }

      id = R.id.fcm_top_group;
      LinearLayout fcmTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcmTopGroup == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout for this cast to succeed.
      return new FragmentCompressBinding((RelativeLayout) rootView, FLComp, fcmBottomGroup,
          fcmBtnExtract, fcmFileName, fcmItemFile, fcmItemLevel, fcmItemSize, fcmPreviewGroup,
          fcmPreviewImg, fcmTopGroup);
    }
    // id still holds the last id tried, which is the missing one. For example, if fcm_preview_img
    // is absent, fcm_top_group is never looked up and the message names fcm_preview_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
