/*
 * Collects the fourteen views of the fragment_idcard layout into typed, non-null public fields of
 * a single object. Inflating goes through either inflate overload and then bind; binding an
 * existing root goes straight to bind. bind checks the ids one after another under the given root
 * and builds the object only if none is missing. It reuses the main_toolbar id that the document
 * screen's binding also looks up; since each lookup is scoped to the root passed in, the two
 * layouts do not interfere.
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

/**
 * All fields are final and set only in the constructor, so a binding never changes after bind
 * returns it.
 */
public final class FragmentIdcardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLIdcr;

  @NonNull
  public final FrameLayout fidBackComplete;

  @NonNull
  public final TextView fidBackScan;

  @NonNull
  public final LinearLayout fidBottomGroup;

  @NonNull
  public final TextView fidBtnCancel;

  @NonNull
  public final TextView fidBtnMark;

  @NonNull
  public final TextView fidBtnSave;

  @NonNull
  public final FrameLayout fidFrontComplete;

  @NonNull
  public final TextView fidFrontScan;

  @NonNull
  public final ImageView fidPerImg;

  @NonNull
  public final LinearLayout fidScanGroup;

  @NonNull
  public final LinearLayout fidTopGroup;

  /**
   * Looked up by the main_toolbar id; the field carries no fid prefix, unlike its siblings.
   */
  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Private; bind is the sole caller and has null-checked every argument before reaching it.
   */
  private FragmentIdcardBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLIdcr,
      @NonNull FrameLayout fidBackComplete, @NonNull TextView fidBackScan,
      @NonNull LinearLayout fidBottomGroup, @NonNull TextView fidBtnCancel,
      @NonNull TextView fidBtnMark, @NonNull TextView fidBtnSave,
      @NonNull FrameLayout fidFrontComplete, @NonNull TextView fidFrontScan,
      @NonNull ImageView fidPerImg, @NonNull LinearLayout fidScanGroup,
      @NonNull LinearLayout fidTopGroup, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLIdcr = FLIdcr;
    this.fidBackComplete = fidBackComplete;
    this.fidBackScan = fidBackScan;
    this.fidBottomGroup = fidBottomGroup;
    this.fidBtnCancel = fidBtnCancel;
    this.fidBtnMark = fidBtnMark;
    this.fidBtnSave = fidBtnSave;
    this.fidFrontComplete = fidFrontComplete;
    this.fidFrontScan = fidFrontScan;
    this.fidPerImg = fidPerImg;
    this.fidScanGroup = fidScanGroup;
    this.fidTopGroup = fidTopGroup;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it; the root loses any layout_ attributes
    // because no container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating is always done without attaching. parent, if given, only supplies layout params,
    // and the manual addView below means the returned binding's root is the inflated view, never
    // parent.
    View root = inflater.inflate(R.layout.fragment_idcard, parent, false);
    // Requires a non-null parent when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdcardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block either returns a finished binding or breaks with id set to the lookup that came
    // back null; no other path leads to the code after it.
    missingId: {
      id = R.id.FL_idcr;
      FrameLayout FLIdcr = ViewBindings.findChildViewById(rootView, id);
      if (FLIdcr == null) {
        break missingId;
      }

      id = R.id.fid_back_complete;
      FrameLayout fidBackComplete = ViewBindings.findChildViewById(rootView, id);
      if (fidBackComplete == null) {
        break missingId;
      }

      id = R.id.fid_back_scan;
      TextView fidBackScan = ViewBindings.findChildViewById(rootView, id);
      if (fidBackScan == null) {
        break missingId;
      }

      id = R.id.fid_bottom_group;
      LinearLayout fidBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fidBottomGroup == null) {
        break missingId;
      }

      id = R.id.fid_btn_cancel;
      TextView fidBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (fidBtnCancel == null) {
        break missingId;
      }

      id = R.id.fid_btn_mark;
      TextView fidBtnMark = ViewBindings.findChildViewById(rootView, id);
      if (fidBtnMark == null) {
        break missingId;
      }

      id = R.id.fid_btn_save;
      TextView fidBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (fidBtnSave == null) {
        break missingId;
      }

      id = R.id.fid_front_complete;
      FrameLayout fidFrontComplete = ViewBindings.findChildViewById(rootView, id);
      if (fidFrontComplete == null) {
        break missingId;
      }

      id = R.id.fid_front_scan;
      TextView fidFrontScan = ViewBindings.findChildViewById(rootView, id);
      if (fidFrontScan == null) {
        break missingId;
      }

      id = R.id.fid_per_img;
      ImageView fidPerImg = ViewBindings.findChildViewById(rootView, id);
      if (fidPerImg == null) {
        break missingId;
      }

      id = R.id.fid_scan_group;
      LinearLayout fidScanGroup = ViewBindings.findChildViewById(rootView, id);
      if (fidScanGroup == null) {
        break missingId;
      }

      id = R.id.fid_top_group;
      LinearLayout fidTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fidTopGroup == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both main_toolbar and an earlier id reports only the
      // earlier one.
      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // Safe to build only here: every view has been found, and the root must be a RelativeLayout
      // for this cast to pass.
      return new FragmentIdcardBinding((RelativeLayout) rootView, FLIdcr, fidBackComplete,
          fidBackScan, fidBottomGroup, fidBtnCancel, fidBtnMark, fidBtnSave, fidFrontComplete,
          fidFrontScan, fidPerImg, fidScanGroup, fidTopGroup, mainToolbar);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // identifies the view; e.g. a missing fid_per_img gives a name ending in "id/fid_per_img".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind, or of inflate, which calls bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
