/*
 * Wraps the param_edit_dialog layout so callers reach its nine child views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which resolves every
 * child by ID before it calls the private constructor, so a returned object never holds a null
 * view. If the layout lacks any of the nine IDs, bind throws a NullPointerException naming the
 * first absent one. getRoot hands back the LinearLayout root, which is the view a dialog or parent
 * displays.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class ParamEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pedBtnCancel;

  @NonNull
  public final TextView pedBtnSubmit;

  @NonNull
  public final LinearLayout pedEditGroup1;

  @NonNull
  public final LinearLayout pedEditGroup2;

  @NonNull
  public final TextView pedEditTitle1;

  @NonNull
  public final TextView pedEditTitle2;

  @NonNull
  public final EditText pedEditView1;

  @NonNull
  public final EditText pedEditView2;

  @NonNull
  public final TextView pedTxtTitle;

  private ParamEditDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView pedBtnCancel,
      @NonNull TextView pedBtnSubmit, @NonNull LinearLayout pedEditGroup1,
      @NonNull LinearLayout pedEditGroup2, @NonNull TextView pedEditTitle1,
      @NonNull TextView pedEditTitle2, @NonNull EditText pedEditView1,
      @NonNull EditText pedEditView2, @NonNull TextView pedTxtTitle) {
    this.rootView = rootView;
    this.pedBtnCancel = pedBtnCancel;
    this.pedBtnSubmit = pedBtnSubmit;
    this.pedEditGroup1 = pedEditGroup1;
    this.pedEditGroup2 = pedEditGroup2;
    this.pedEditTitle1 = pedEditTitle1;
    this.pedEditTitle2 = pedEditTitle2;
    this.pedEditView1 = pedEditView1;
    this.pedEditView2 = pedEditView2;
    this.pedTxtTitle = pedTxtTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParamEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root
    // gets none from its XML until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters. Attaching
    // is done separately below, so the inflated root, not the parent, is what reaches bind. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.param_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamEditDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID.
    int id;
    // The labeled block only completes through its return. The checks run in the order below, so
    // when several views are absent the error names the earliest one: with ped_btn_cancel and
    // ped_txt_title both missing, id is left at R.id.ped_btn_cancel.
    missingId: {
      id = R.id.ped_btn_cancel;
      TextView pedBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (pedBtnCancel == null) {
        break missingId;
      }

      id = R.id.ped_btn_submit;
      TextView pedBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (pedBtnSubmit == null) {
        break missingId;
      }

      id = R.id.ped_edit_group1;
      LinearLayout pedEditGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (pedEditGroup1 == null) {
        break missingId;
      }

      id = R.id.ped_edit_group2;
      LinearLayout pedEditGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (pedEditGroup2 == null) {
        break missingId;
      }

      id = R.id.ped_edit_title1;
      TextView pedEditTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (pedEditTitle1 == null) {
        break missingId;
      }

      id = R.id.ped_edit_title2;
      TextView pedEditTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (pedEditTitle2 == null) {
        break missingId;
      }

      id = R.id.ped_edit_view1;
      EditText pedEditView1 = ViewBindings.findChildViewById(rootView, id);
      if (pedEditView1 == null) {
        break missingId;
      }

      id = R.id.ped_edit_view2;
      EditText pedEditView2 = ViewBindings.findChildViewById(rootView, id);
      if (pedEditView2 == null) {
        break missingId;
      }

      id = R.id.ped_txt_title;
      TextView pedTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (pedTxtTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root. Binding any other view type
      // throws ClassCastException here, even when every child was found.
      return new ParamEditDialogBinding((LinearLayout) rootView, pedBtnCancel, pedBtnSubmit,
          pedEditGroup1, pedEditGroup2, pedEditTitle1, pedEditTitle2, pedEditView1, pedEditView2,
          pedTxtTitle);
    }
    // Gives the full name, e.g. "com.selrovio.minibox:id/ped_btn_cancel", so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every @NonNull field pointing at a
    // real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
