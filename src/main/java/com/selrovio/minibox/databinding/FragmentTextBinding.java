/*
 * Keeps typed references to the views of the fragment_text layout, so callers reach its toolbar,
 * image buttons, edit field and containers without repeated lookups. Both inflate overloads build
 * the layout and hand its root to bind. bind resolves ten child ids in a fixed order and stops at
 * the first one it cannot find. bind can also be called directly on a view that already holds this
 * layout. Every view field is final and set once, so the object is a fixed snapshot of the views
 * found at bind time.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;
import com.selrovio.minibox.widget.ExtShadowLayout;

/**
 * The constructor is private, so bind is the only way in, and bind creates an instance only after
 * every lookup has returned a view.
 */
public final class FragmentTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLText;

  @NonNull
  public final LinearLayout fliTopGroup;

  @NonNull
  public final ImageView fteBtnExit;

  @NonNull
  public final ImageView fteBtnExport;

  @NonNull
  public final ImageView fteBtnState;

  @NonNull
  public final LinearLayout fteButtonGroup;

  @NonNull
  public final EditText fteContentEdit;

  @NonNull
  public final ExtShadowLayout fteEditGroup;

  @NonNull
  public final ImageView fteScannerPic;

  @NonNull
  public final Toolbar mainToolbar;

  private FragmentTextBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLText,
      @NonNull LinearLayout fliTopGroup, @NonNull ImageView fteBtnExit,
      @NonNull ImageView fteBtnExport, @NonNull ImageView fteBtnState,
      @NonNull LinearLayout fteButtonGroup, @NonNull EditText fteContentEdit,
      @NonNull ExtShadowLayout fteEditGroup, @NonNull ImageView fteScannerPic,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLText = FLText;
    this.fliTopGroup = fliTopGroup;
    this.fteBtnExit = fteBtnExit;
    this.fteBtnExport = fteBtnExport;
    this.fteBtnState = fteBtnState;
    this.fteButtonGroup = fteButtonGroup;
    this.fteContentEdit = fteContentEdit;
    this.fteEditGroup = fteEditGroup;
    this.fteScannerPic = fteScannerPic;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate and attaches by hand, because inflating with attach set
   * to true returns the parent, not the layout root that bind needs. When attachToParent is true,
   * parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a RelativeLayout, because it is cast to one when the binding is built.
   */
  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if fte_btn_export is absent, the three lookups before it succeed, id is
    // R.id.fte_btn_export, and the six lookups after it never run.
    missingId: {
      id = R.id.FL_text;
      FrameLayout FLText = ViewBindings.findChildViewById(rootView, id);
      if (FLText == null) {
        break missingId;
      }

      id = R.id.fli_top_group;
      LinearLayout fliTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fliTopGroup == null) {
        break missingId;
      }

      id = R.id.fte_btn_exit;
      ImageView fteBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (fteBtnExit == null) {
        break missingId;
      }

      id = R.id.fte_btn_export;
      ImageView fteBtnExport = ViewBindings.findChildViewById(rootView, id);
      if (fteBtnExport == null) {
        break missingId;
      }

      id = R.id.fte_btn_state;
      ImageView fteBtnState = ViewBindings.findChildViewById(rootView, id);
      if (fteBtnState == null) {
        break missingId;
      }

      id = R.id.fte_button_group;
      LinearLayout fteButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (fteButtonGroup == null) {
        break missingId;
      }

      id = R.id.fte_content_edit;
      EditText fteContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (fteContentEdit == null) {
        break missingId;
      }

      id = R.id.fte_edit_group;
      ExtShadowLayout fteEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (fteEditGroup == null) {
        break missingId;
      }

      id = R.id.fte_scanner_pic;
      ImageView fteScannerPic = ViewBindings.findChildViewById(rootView, id);
      if (fteScannerPic == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      return new FragmentTextBinding((RelativeLayout) rootView, FLText, fliTopGroup, fteBtnExit,
          fteBtnExport, fteBtnState, fteButtonGroup, fteContentEdit, fteEditGroup, fteScannerPic,
          mainToolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
