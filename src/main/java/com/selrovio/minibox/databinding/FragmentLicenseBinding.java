/*
 * Binds the fragment_license layout, giving eight typed view fields, including a Toolbar with id
 * main_toolbar, under a RelativeLayout root. inflate builds the tree and delegates to bind, which
 * resolves each id in turn and only builds the object once all of them are found. The first id
 * that is absent stops the lookups and is reported in a NullPointerException.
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

public final class FragmentLicenseBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLLice;

  @NonNull
  public final LinearLayout fliBottomGroup;

  @NonNull
  public final TextView fliBtnCancel;

  @NonNull
  public final TextView fliBtnMark;

  @NonNull
  public final TextView fliBtnSave;

  @NonNull
  public final ImageView fliPerImg;

  @NonNull
  public final LinearLayout fliTopGroup;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Private; bind calls it only after all eight lookups return views.
   */
  private FragmentLicenseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLLice,
      @NonNull LinearLayout fliBottomGroup, @NonNull TextView fliBtnCancel,
      @NonNull TextView fliBtnMark, @NonNull TextView fliBtnSave, @NonNull ImageView fliPerImg,
      @NonNull LinearLayout fliTopGroup, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLLice = FLLice;
    this.fliBottomGroup = fliBottomGroup;
    this.fliBtnCancel = fliBtnCancel;
    this.fliBtnMark = fliBtnMark;
    this.fliBtnSave = fliBtnSave;
    this.fliPerImg = fliPerImg;
    this.fliTopGroup = fliTopGroup;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the caller places the returned root itself.
   */
  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view as the layout root, which bind needs;
    // the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_license, parent, false);
    // If this is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return, so control falls through to the throw with id
    // still set to the failing lookup.
    missingId: {
      id = R.id.FL_lice;
      FrameLayout FLLice = ViewBindings.findChildViewById(rootView, id);
      if (FLLice == null) {
        break missingId;
      }

      id = R.id.fli_bottom_group;
      LinearLayout fliBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fliBottomGroup == null) {
        break missingId;
      }

      id = R.id.fli_btn_cancel;
      TextView fliBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (fliBtnCancel == null) {
        break missingId;
      }

      id = R.id.fli_btn_mark;
      TextView fliBtnMark = ViewBindings.findChildViewById(rootView, id);
      if (fliBtnMark == null) {
        break missingId;
      }

      id = R.id.fli_btn_save;
      TextView fliBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (fliBtnSave == null) {
        break missingId;
      }

      id = R.id.fli_per_img;
      ImageView fliPerImg = ViewBindings.findChildViewById(rootView, id);
      if (fliPerImg == null) {
        break missingId;
      }

      id = R.id.fli_top_group;
      LinearLayout fliTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fliTopGroup == null) {
        break missingId;
      }

      // The Toolbar is checked last, so a layout missing both fli_per_img and main_toolbar reports
      // only fli_per_img.
      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentLicenseBinding((RelativeLayout) rootView, FLLice, fliBottomGroup,
          fliBtnCancel, fliBtnMark, fliBtnSave, fliPerImg, fliTopGroup, mainToolbar);
    }
    // The id is turned into its full package:type/entry name so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
