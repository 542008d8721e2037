/*
 * Wraps the fragment_split layout: a RelativeLayout root with ten children resolved by id, namely
 * two FrameLayouts, two LinearLayouts, five TextViews and one ImageView. inflate loads the layout
 * and passes it to bind, which performs every lookup and is the constructor's only caller. bind
 * stops at the first missing id with a NullPointerException naming it. Field names follow their
 * ids as they stand, so the count view is fshDocCount while the others use the fsp prefix.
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

public final class FragmentSplitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLSpit;

  @NonNull
  public final TextView fshDocCount;

  @NonNull
  public final LinearLayout fspBottomGroup;

  @NonNull
  public final TextView fspBtnExecute;

  @NonNull
  public final TextView fspItemFile;

  @NonNull
  public final TextView fspItemOptions;

  @NonNull
  public final TextView fspItemSize;

  @NonNull
  public final FrameLayout fspPreviewGroup;

  @NonNull
  public final ImageView fspPreviewImg;

  @NonNull
  public final LinearLayout fspTopGroup;

  private FragmentSplitBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLSpit,
      @NonNull TextView fshDocCount, @NonNull LinearLayout fspBottomGroup,
      @NonNull TextView fspBtnExecute, @NonNull TextView fspItemFile,
      @NonNull TextView fspItemOptions, @NonNull TextView fspItemSize,
      @NonNull FrameLayout fspPreviewGroup, @NonNull ImageView fspPreviewImg,
      @NonNull LinearLayout fspTopGroup) {
    this.rootView = rootView;
    this.FLSpit = FLSpit;
    this.fshDocCount = fshDocCount;
    this.fspBottomGroup = fspBottomGroup;
    this.fspBtnExecute = fspBtnExecute;
    this.fspItemFile = fspItemFile;
    this.fspItemOptions = fspItemOptions;
    this.fspItemSize = fspItemSize;
    this.fspPreviewGroup = fspPreviewGroup;
    this.fspPreviewImg = fspPreviewImg;
    this.fspTopGroup = fspTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are made from the root element's layout_ attributes during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams only. attachToRoot is false, so the addView below attaches,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search and keeps that value on a break, so the exception names the
    // first view not found. If fsp_item_options is absent, five lookups succeed and the last four
    // are skipped.
    missingId: {
      id = R.id.FL_spit;
      FrameLayout FLSpit = ViewBindings.findChildViewById(rootView, id);
      if (FLSpit == null) {
        break missingId;
      }

      id = R.id.fsh_doc_count;
      // fsh_doc_count is also looked up by FragmentShotBinding; each binding searches only under
      // its own root, so the shared id name resolves within this layout alone.
      TextView fshDocCount = ViewBindings.findChildViewById(rootView, id);
      if (fshDocCount == null) {
        break missingId;
      }

      id = R.id.fsp_bottom_group;
      LinearLayout fspBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fspBottomGroup == null) {
        break missingId;
      }

      id = R.id.fsp_btn_execute;
      TextView fspBtnExecute = ViewBindings.findChildViewById(rootView, id);
      if (fspBtnExecute == null) {
        break missingId;
      }

      id = R.id.fsp_item_file;
      TextView fspItemFile = ViewBindings.findChildViewById(rootView, id);
      if (fspItemFile == null) {
        break missingId;
      }

      id = R.id.fsp_item_options;
      TextView fspItemOptions = ViewBindings.findChildViewById(rootView, id);
      if (fspItemOptions == null) {
        break missingId;
      }

      id = R.id.fsp_item_size;
      TextView fspItemSize = ViewBindings.findChildViewById(rootView, id);
      if (fspItemSize == null) {
        break missingId;
      }

      id = R.id.fsp_preview_group;
      FrameLayout fspPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (fspPreviewGroup == null) {
        break missingId;
      }

      id = R.id.fsp_preview_img;
      // The view under fsp_preview_img must be an ImageView or subclass, or the implicit cast on
      // this assignment throws.
      ImageView fspPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (fspPreviewImg == null) {
        break missingId;
      }

      id = R.id.fsp_top_group;
      LinearLayout fspTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fspTopGroup == null) {
        break missingId;
      }

      // A root element other than a RelativeLayout throws ClassCastException here, after all ten
      // lookups have passed.
      return new FragmentSplitBinding((RelativeLayout) rootView, FLSpit, fshDocCount,
          fspBottomGroup, fspBtnExecute, fspItemFile, fspItemOptions, fspItemSize, fspPreviewGroup,
          fspPreviewImg, fspTopGroup);
    }
    // getResourceName yields the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
