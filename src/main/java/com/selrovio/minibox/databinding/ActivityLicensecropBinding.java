/*
 * Binds the activity_licensecrop layout, a RelativeLayout root holding a frame, top and bottom
 * rows, cancel and submit texts, a CropImageView and a toolbar. Both inflate overloads funnel into
 * bind, which resolves the seven required children in a fixed order. The first id not found stops
 * binding with a NullPointerException that names it; otherwise a holder with every view set is
 * returned and its fields never change afterwards.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;
import com.selrovio.minibox.widget.CropImageView;

public final class ActivityLicensecropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLLiop;

  @NonNull
  public final LinearLayout alcBottomGroup;

  @NonNull
  public final TextView alcBtnCancel;

  @NonNull
  public final TextView alcBtnSubmit;

  @NonNull
  public final CropImageView alcCropView;

  @NonNull
  public final LinearLayout alcTopGroup;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Private, so a binding is only created by bind once all seven views are found.
   */
  private ActivityLicensecropBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLLiop,
      @NonNull LinearLayout alcBottomGroup, @NonNull TextView alcBtnCancel,
      @NonNull TextView alcBtnSubmit, @NonNull CropImageView alcCropView,
      @NonNull LinearLayout alcTopGroup, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLLiop = FLLiop;
    this.alcBottomGroup = alcBottomGroup;
    this.alcBtnCancel = alcBtnCancel;
    this.alcBtnSubmit = alcBtnSubmit;
    this.alcCropView = alcCropView;
    this.alcTopGroup = alcTopGroup;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicensecropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicensecropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes the root's layout params, and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_licensecrop, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicensecropBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies the first view that was
    // missing; later ids are not checked.
    missingId: {
      id = R.id.FL_liop;
      FrameLayout FLLiop = ViewBindings.findChildViewById(rootView, id);
      if (FLLiop == null) {
        break missingId;
      }

      id = R.id.alc_bottom_group;
      LinearLayout alcBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (alcBottomGroup == null) {
        break missingId;
      }

      id = R.id.alc_btn_cancel;
      TextView alcBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (alcBtnCancel == null) {
        break missingId;
      }

      id = R.id.alc_btn_submit;
      TextView alcBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (alcBtnSubmit == null) {
        break missingId;
      }

      id = R.id.alc_crop_view;
      CropImageView alcCropView = ViewBindings.findChildViewById(rootView, id);
      if (alcCropView == null) {
        break missingId;
      }

      id = R.id.alc_top_group;
      LinearLayout alcTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (alcTopGroup == null) {
        break missingId;
      }

      // main_toolbar is the same id resource ActivityCropBinding looks up.
      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityLicensecropBinding((RelativeLayout) rootView, FLLiop, alcBottomGroup,
          alcBtnCancel, alcBtnSubmit, alcCropView, alcTopGroup, mainToolbar);
    }
    // Example: if FL_liop is missing, the very first lookup breaks, id is R.id.FL_liop, and the
    // message ends with its full name, of the form package:id/FL_liop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
