/*
 * Gives typed access to the twelve views of the fragment_extract layout through one immutable
 * object, one public final field per view. The two inflate overloads only create the view tree;
 * bind does the work, looking up each id under the root in a fixed order. It builds the object
 * only when every lookup succeeds. The password field is the app's own ExtendedEditText widget, so
 * callers get that class directly with no cast. A layout missing any id, or holding a view of the
 * wrong class under one, fails at bind time and not at first use.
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
import com.selrovio.minibox.widget.ExtendedEditText;

/**
 * Fields are non-null for the object's whole life, because the constructor is private and bind
 * reaches it only after checking each view.
 */
public final class FragmentExtractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLExt;

  @NonNull
  public final LinearLayout fexBottomGroup;

  @NonNull
  public final TextView fexBtnExtract;

  @NonNull
  public final TextView fexFileName;

  @NonNull
  public final TextView fexItemFile;

  @NonNull
  public final TextView fexItemMd5;

  /**
   * Typed as the app's ExtendedEditText widget, so the view in the layout under fex_item_pwd must
   * be that class or a subclass of it.
   */
  @NonNull
  public final ExtendedEditText fexItemPwd;

  @NonNull
  public final TextView fexItemSize;

  @NonNull
  public final FrameLayout fexPreviewGroup;

  @NonNull
  public final ImageView fexPreviewImg;

  @NonNull
  public final LinearLayout fexPwdGroup;

  @NonNull
  public final LinearLayout fexTopGroup;

  /**
   * Reached only from bind, once all twelve lookups have returned non-null views.
   */
  private FragmentExtractBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLExt,
      @NonNull LinearLayout fexBottomGroup, @NonNull TextView fexBtnExtract,
      @NonNull TextView fexFileName, @NonNull TextView fexItemFile, @NonNull TextView fexItemMd5,
      @NonNull ExtendedEditText fexItemPwd, @NonNull TextView fexItemSize,
      @NonNull FrameLayout fexPreviewGroup, @NonNull ImageView fexPreviewImg,
      @NonNull LinearLayout fexPwdGroup, @NonNull LinearLayout fexTopGroup) {
    this.rootView = rootView;
    this.FLExt = FLExt;
    this.fexBottomGroup = fexBottomGroup;
    this.fexBtnExtract = fexBtnExtract;
    this.fexFileName = fexFileName;
    this.fexItemFile = fexItemFile;
    this.fexItemMd5 = fexItemMd5;
    this.fexItemPwd = fexItemPwd;
    this.fexItemSize = fexItemSize;
    this.fexPreviewGroup = fexPreviewGroup;
    this.fexPreviewImg = fexPreviewImg;
    this.fexPwdGroup = fexPwdGroup;
    this.fexTopGroup = fexTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtractBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent-derived layout params; add it to a container
    // yourself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. Passing parent only supplies layout params, and
    // attaching manually below keeps the returned root as the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_extract, parent, false);
    // A true flag with a null parent fails on this call, so callers must supply a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtractBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; falling off the
    // end of the block is impossible, because the block ends in a return.
    missingId: {
      id = R.id.FL_ext;
      FrameLayout FLExt = ViewBindings.findChildViewById(rootView, id);
      if (FLExt == null) {
        break missingId;
      }

      id = R.id.fex_bottom_group;
      LinearLayout fexBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fexBottomGroup == null) {
        break missingId;
      }

      id = R.id.fex_btn_extract;
      TextView fexBtnExtract = ViewBindings.findChildViewById(rootView, id);
      if (fexBtnExtract == null) {
        break missingId;
      }

      id = R.id.fex_file_name;
      TextView fexFileName = ViewBindings.findChildViewById(rootView, id);
      if (fexFileName == null) {
        break missingId;
      }

      id = R.id.fex_item_file;
      TextView fexItemFile = ViewBindings.findChildViewById(rootView, id);
      if (fexItemFile == null) {
        break missingId;
      }

      id = R.id.fex_item_md5;
      TextView fexItemMd5 = ViewBindings.findChildViewById(rootView, id);
      if (fexItemMd5 == null) {
        break missingId;
      }

      id = R.id.fex_item_pwd;
      // The lookup's generic return type is inferred from this variable, so a view of another
      // class under this id throws ClassCastException here instead of reaching the null check.
      ExtendedEditText fexItemPwd = ViewBindings.findChildViewById(rootView, id);
      if (fexItemPwd == null) {
        break missingId;
      }

      id = R.id.fex_item_size;
      TextView fexItemSize = ViewBindings.findChildViewById(rootView, id);
      if (fexItemSize == null) {
        break missingId;
      }

      id = R.id.fex_preview_group;
      FrameLayout fexPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (fexPreviewGroup == null) {
        break missingId;
      }

      id = R.id.fex_preview_img;
      ImageView fexPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (fexPreviewImg == null) {
        break missingId;
      }

      id = R.id.fex_pwd_group;
      LinearLayout fexPwdGroup = ViewBindings.findChildViewById(rootView, id);
      if (fexPwdGroup == null) {
        break missingId;
      }

      id = R.id.fex_top_group;
      LinearLayout fexTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fexTopGroup == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, because getRoot returns that type.
      return new FragmentExtractBinding((RelativeLayout) rootView, FLExt, fexBottomGroup,
          fexBtnExtract, fexFileName, fexItemFile, fexItemMd5, fexItemPwd, fexItemSize,
          fexPreviewGroup, fexPreviewImg, fexPwdGroup, fexTopGroup);
    }
    // For example, if fex_item_pwd is absent, the lookups from FL_ext through fex_item_md5 succeed
    // and id stays at R.id.fex_item_pwd. getResourceName then returns its full name in
    // package:type/entry form, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
