/*
 * Binds the activity_crop layout: inflate turns the XML into views and bind resolves eight
 * required children, a frame, two button rows, cancel and submit texts, a PolygonView, an image
 * and a toolbar, under a RelativeLayout root. The lookups run in a fixed order inside one labeled
 * block, and the first one that finds nothing aborts the whole bind with an exception naming that
 * id. A successful bind therefore guarantees every public field is non-null for the lifetime of
 * the binding.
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
import com.selrovio.minibox.widget.PolygonView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLCrop;

  @NonNull
  public final LinearLayout acrBottomGroup;

  @NonNull
  public final TextView acrBtnCancel;

  @NonNull
  public final TextView acrBtnSubmit;

  @NonNull
  public final PolygonView acrCropView;

  @NonNull
  public final ImageView acrPerImg;

  @NonNull
  public final LinearLayout acrTopGroup;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Private, so instances come only from bind after all eight lookups have succeeded.
   */
  private ActivityCropBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLCrop,
      @NonNull LinearLayout acrBottomGroup, @NonNull TextView acrBtnCancel,
      @NonNull TextView acrBtnSubmit, @NonNull PolygonView acrCropView,
      @NonNull ImageView acrPerImg, @NonNull LinearLayout acrTopGroup,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLCrop = FLCrop;
    this.acrBottomGroup = acrBottomGroup;
    this.acrBtnCancel = acrBtnCancel;
    this.acrBtnSubmit = acrBtnSubmit;
    this.acrCropView = acrCropView;
    this.acrPerImg = acrPerImg;
    this.acrTopGroup = acrTopGroup;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot false keeps the returned view as
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, and the first null result breaks out, so views after it
    // are never looked up.
    missingId: {
      id = R.id.FL_crop;
      FrameLayout FLCrop = ViewBindings.findChildViewById(rootView, id);
      if (FLCrop == null) {
        break missingId;
      }

      id = R.id.acr_bottom_group;
      LinearLayout acrBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (acrBottomGroup == null) {
        break missingId;
      }

      id = R.id.acr_btn_cancel;
      TextView acrBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (acrBtnCancel == null) {
        break missingId;
      }

      id = R.id.acr_btn_submit;
      TextView acrBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (acrBtnSubmit == null) {
        break missingId;
      }

      id = R.id.acr_crop_view;
      PolygonView acrCropView = ViewBindings.findChildViewById(rootView, id);
      if (acrCropView == null) {
        break missingId;
      }

      id = R.id.acr_per_img;
      ImageView acrPerImg = ViewBindings.findChildViewById(rootView, id);
      if (acrPerImg == null) {
        break missingId;
      }

      id = R.id.acr_top_group;
      LinearLayout acrTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (acrTopGroup == null) {
        break missingId;
      }

      // main_toolbar is the same id resource ActivityLicensecropBinding looks up.
      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivityCropBinding((RelativeLayout) rootView, FLCrop, acrBottomGroup, acrBtnCancel,
          acrBtnSubmit, acrCropView, acrPerImg, acrTopGroup, mainToolbar);
    }
    // Example: if FL_crop and acr_bottom_group are found but acr_btn_cancel is not, id holds
    // R.id.acr_btn_cancel here and the message ends with its full name, of the form
    // package:id/acr_btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
