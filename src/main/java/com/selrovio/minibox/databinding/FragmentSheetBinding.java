/*
 * Wraps the fragment_sheet layout: a RelativeLayout root with eight children found by id, among
 * them an ImageView, a fail group and an androidx Toolbar. inflate builds the tree and delegates
 * to bind, which performs every lookup and is the only caller of the constructor. Lookups run in a
 * fixed order and the first missing id aborts with a NullPointerException naming it. As a result,
 * every field of a returned instance refers to a live view of the expected class.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class FragmentSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLSeet;

  @NonNull
  public final LinearLayout fshBottomGroup;

  @NonNull
  public final TextView fshBtnCancel;

  @NonNull
  public final TextView fshBtnSave;

  @NonNull
  public final LinearLayout fshFailGroup;

  @NonNull
  public final ImageView fshSheetImg;

  @NonNull
  public final LinearLayout fshTopGroup;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Reached only from bind once all eight views are known to be non-null.
   */
  private FragmentSheetBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLSeet,
      @NonNull LinearLayout fshBottomGroup, @NonNull TextView fshBtnCancel,
      @NonNull TextView fshBtnSave, @NonNull LinearLayout fshFailGroup,
      @NonNull ImageView fshSheetImg, @NonNull LinearLayout fshTopGroup,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLSeet = FLSeet;
    this.fshBottomGroup = fshBottomGroup;
    this.fshBtnCancel = fshBtnCancel;
    this.fshBtnSave = fshBtnSave;
    this.fshFailGroup = fshFailGroup;
    this.fshSheetImg = fshSheetImg;
    this.fshTopGroup = fshTopGroup;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes produce no LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides LayoutParams creation. Attachment is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetBinding bind(@NonNull View rootView) {
    int id;
    // id changes before every lookup, so after a break it is the id of the first view not found.
    // For example, with fsh_fail_group absent, the frame, bottom group and both buttons are found,
    // and the image, top group and toolbar are not searched.
    missingId: {
      id = R.id.FL_seet;
      FrameLayout FLSeet = ViewBindings.findChildViewById(rootView, id);
      if (FLSeet == null) {
        break missingId;
      }

      id = R.id.fsh_bottom_group;
      LinearLayout fshBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fshBottomGroup == null) {
        break missingId;
      }

      id = R.id.fsh_btn_cancel;
      TextView fshBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (fshBtnCancel == null) {
        break missingId;
      }

      id = R.id.fsh_btn_save;
      TextView fshBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (fshBtnSave == null) {
        break missingId;
      }

      id = R.id.fsh_fail_group;
      LinearLayout fshFailGroup = ViewBindings.findChildViewById(rootView, id);
      if (fshFailGroup == null) {
        break missingId;
      }

      id = R.id.fsh_sheet_img;
      // The view under fsh_sheet_img must be an ImageView or a subclass, or the implicit cast on
      // this assignment fails.
      ImageView fshSheetImg = ViewBindings.findChildViewById(rootView, id);
      if (fshSheetImg == null) {
        break missingId;
      }

      id = R.id.fsh_top_group;
      LinearLayout fshTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fshTopGroup == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // This binding searches only its own root, so the main_toolbar id can be reused in other
      // layouts without clashing.
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // A root element other than a RelativeLayout throws ClassCastException here, after every
      // child lookup has passed.
      return new FragmentSheetBinding((RelativeLayout) rootView, FLSeet, fshBottomGroup,
          fshBtnCancel, fshBtnSave, fshFailGroup, fshSheetImg, fshTopGroup, mainToolbar);
    }
    // getResourceName maps the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
