/*
 * Gives typed access to the thirteen required child views of the fragment_capture layout, plus its
 * RelativeLayout root. Either inflate overload builds the tree and then calls bind. bind looks up
 * each view by id in a fixed order and builds an instance only when every lookup succeeds.
 * Otherwise it throws a NullPointerException carrying the resource name of the first view it
 * failed to find. Because the fields are final and set once, holding a binding keeps references to
 * those exact view objects.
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

import com.lihang.ShadowLayout;
import com.selrovio.minibox.R;

public final class FragmentCaptureBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received, handed back unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLCap;

  @NonNull
  public final LinearLayout fcaBottomGroup;

  @NonNull
  public final TextView fcaBtnBg;

  @NonNull
  public final ShadowLayout fcaBtnCamera;

  @NonNull
  public final TextView fcaBtnCancel;

  @NonNull
  public final ShadowLayout fcaBtnGallery;

  @NonNull
  public final TextView fcaBtnSave;

  @NonNull
  public final FrameLayout fcaImgGroup;

  @NonNull
  public final ImageView fcaPerImg;

  @NonNull
  public final FrameLayout fcaSelGroup;

  @NonNull
  public final FrameLayout fcaShowGroup;

  @NonNull
  public final LinearLayout fcaTopGroup;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Reachable only from bind, which guarantees that none of the fourteen arguments is null.
   */
  private FragmentCaptureBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLCap,
      @NonNull LinearLayout fcaBottomGroup, @NonNull TextView fcaBtnBg,
      @NonNull ShadowLayout fcaBtnCamera, @NonNull TextView fcaBtnCancel,
      @NonNull ShadowLayout fcaBtnGallery, @NonNull TextView fcaBtnSave,
      @NonNull FrameLayout fcaImgGroup, @NonNull ImageView fcaPerImg,
      @NonNull FrameLayout fcaSelGroup, @NonNull FrameLayout fcaShowGroup,
      @NonNull LinearLayout fcaTopGroup, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLCap = FLCap;
    this.fcaBottomGroup = fcaBottomGroup;
    this.fcaBtnBg = fcaBtnBg;
    this.fcaBtnCamera = fcaBtnCamera;
    this.fcaBtnCancel = fcaBtnCancel;
    this.fcaBtnGallery = fcaBtnGallery;
    this.fcaBtnSave = fcaBtnSave;
    this.fcaImgGroup = fcaImgGroup;
    this.fcaPerImg = fcaPerImg;
    this.fcaSelGroup = fcaSelGroup;
    this.fcaShowGroup = fcaShowGroup;
    this.fcaTopGroup = fcaTopGroup;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the result is the layout root, which bind expects.
    // Adding it to the parent happens separately below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.FL_cap;
      FrameLayout FLCap = ViewBindings.findChildViewById(rootView, id);
      if (FLCap == null) {
        break missingId;
      }

      id = R.id.fca_bottom_group;
      LinearLayout fcaBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcaBottomGroup == null) {
        break missingId;
      }

      id = R.id.fca_btn_bg;
      TextView fcaBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (fcaBtnBg == null) {
        break missingId;
      }

      id = R.id.fca_btn_camera;
      // The generic lookup is assigned to a ShadowLayout variable, so a view with this id of
      // another class raises ClassCastException here rather than returning null.
      ShadowLayout fcaBtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (fcaBtnCamera == null) {
        break missingId;
      }

      id = R.id.fca_btn_cancel;
      TextView fcaBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (fcaBtnCancel == null) {
        break missingId;
      }

      id = R.id.fca_btn_gallery;
      ShadowLayout fcaBtnGallery = ViewBindings.findChildViewById(rootView, id);
      if (fcaBtnGallery == null) {
        break missingId;
      }

      id = R.id.fca_btn_save;
      TextView fcaBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (fcaBtnSave == null) {
        break missingId;
      }

      id = R.id.fca_img_group;
      FrameLayout fcaImgGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcaImgGroup == null) {
        break missingId;
      }

      id = R.id.fca_per_img;
      ImageView fcaPerImg = ViewBindings.findChildViewById(rootView, id);
      if (fcaPerImg == null) {
        break missingId;
      }

      id = R.id.fca_sel_group;
      FrameLayout fcaSelGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcaSelGroup == null) {
        break missingId;
      }

      id = R.id.fca_show_group;
      FrameLayout fcaShowGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcaShowGroup == null) {
        break missingId;
      }

      id = R.id.fca_top_group;
      LinearLayout fcaTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcaTopGroup == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // Like the other lookups, a Toolbar with this id must exist somewhere under rootView.
      // Otherwise the block is left with id set to main_toolbar.
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // Casting requires the bound root to be a RelativeLayout. Binding any other view type fails
      // here even when all thirteen children were found.
      return new FragmentCaptureBinding((RelativeLayout) rootView, FLCap, fcaBottomGroup, fcaBtnBg,
          fcaBtnCamera, fcaBtnCancel, fcaBtnGallery, fcaBtnSave, fcaImgGroup, fcaPerImg,
          fcaSelGroup, fcaShowGroup, fcaTopGroup, mainToolbar);
    }
    // The integer id is turned into its resource name so the message is readable. With
    // fca_btn_save and fca_top_group both missing, the message names fca_btn_save because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
