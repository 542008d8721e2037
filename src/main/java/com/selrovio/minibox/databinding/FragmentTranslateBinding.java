/*
 * Gives typed access to the views of the fragment_translate layout: two EditText fields, the
 * TextView controls around them, two LinearLayout groups, a FrameLayout and main_toolbar. inflate
 * builds the layout and passes its root to bind. bind checks eleven ids in a fixed order and
 * throws on the first one missing. A successful bind returns an object whose view fields are all
 * final and non-null, so callers need no null checks after it.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * 翻译模块
 */
public final class FragmentTranslateBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is typed as RelativeLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLTran;

  @NonNull
  public final LinearLayout fcaBottomGroup;

  @NonNull
  public final TextView fcaBtnCancel;

  @NonNull
  public final TextView fcaBtnMark;

  @NonNull
  public final TextView fcaBtnSave;

  @NonNull
  public final LinearLayout fcaTopGroup;

  @NonNull
  public final TextView ftrBtnSrc;

  @NonNull
  public final TextView ftrBtnTarget;

  @NonNull
  public final EditText ftrEditOriginal;

  @NonNull
  public final EditText ftrEditTranslation;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Only bind calls this, after all eleven lookups have succeeded.
   */
  private FragmentTranslateBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLTran,
      @NonNull LinearLayout fcaBottomGroup, @NonNull TextView fcaBtnCancel,
      @NonNull TextView fcaBtnMark, @NonNull TextView fcaBtnSave,
      @NonNull LinearLayout fcaTopGroup, @NonNull TextView ftrBtnSrc, @NonNull TextView ftrBtnTarget,
      @NonNull EditText ftrEditOriginal, @NonNull EditText ftrEditTranslation,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLTran = FLTran;
    this.fcaBottomGroup = fcaBottomGroup;
    this.fcaBtnCancel = fcaBtnCancel;
    this.fcaBtnMark = fcaBtnMark;
    this.fcaBtnSave = fcaBtnSave;
    this.fcaTopGroup = fcaTopGroup;
    this.ftrBtnSrc = ftrBtnSrc;
    this.ftrBtnTarget = ftrBtnTarget;
    this.ftrEditOriginal = ftrEditOriginal;
    this.ftrEditTranslation = ftrEditTranslation;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params.
   */
  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false returns the layout root itself. Attaching afterwards with
   * addView requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranslateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that finds nothing breaks out with id left at that lookup's id, so later ids are
    // not searched.
    missingId: {
      id = R.id.FL_tran;
      FrameLayout FLTran = ViewBindings.findChildViewById(rootView, id);
      if (FLTran == null) {
        break missingId;
      }

      id = R.id.fca_bottom_group;
      LinearLayout fcaBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcaBottomGroup == null) {
        break missingId;
      }

      id = R.id.fca_btn_cancel;
      TextView fcaBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (fcaBtnCancel == null) {
        break missingId;
      }

      id = R.id.fca_btn_mark;
      TextView fcaBtnMark = ViewBindings.findChildViewById(rootView, id);
      if (fcaBtnMark == null) {
        break missingId;
      }

      id = R.id.fca_btn_save;
      TextView fcaBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (fcaBtnSave == null) {
        break missingId;
      }

      id = R.id.fca_top_group;
      LinearLayout fcaTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fcaTopGroup == null) {
        break missingId;
      }

      id = R.id.ftr_btn_src;
      TextView ftrBtnSrc = ViewBindings.findChildViewById(rootView, id);
      if (ftrBtnSrc == null) {
        break missingId;
      }

      id = R.id.ftr_btn_target;
      TextView ftrBtnTarget = ViewBindings.findChildViewById(rootView, id);
      if (ftrBtnTarget == null) {
        break missingId;
      }

      // Both EditText lookups come after every lookup except main_toolbar. So a layout lacking
      // both fca_btn_save and ftr_edit_original reports fca_btn_save.
      id = R.id.ftr_edit_original;
      EditText ftrEditOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ftrEditOriginal == null) {
        break missingId;
      }

      id = R.id.ftr_edit_translation;
      EditText ftrEditTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ftrEditTranslation == null) {
        break missingId;
      }

      // main_toolbar is the last id checked, so it is reported only when every other view was
      // found.
      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, and only after
      // all lookups have passed.
      return new FragmentTranslateBinding((RelativeLayout) rootView, FLTran, fcaBottomGroup,
          fcaBtnCancel, fcaBtnMark, fcaBtnSave, fcaTopGroup, ftrBtnSrc, ftrBtnTarget,
          ftrEditOriginal, ftrEditTranslation, mainToolbar);
    }
    // The exception message ends with the resource name of the first missing id, in the order
    // checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
