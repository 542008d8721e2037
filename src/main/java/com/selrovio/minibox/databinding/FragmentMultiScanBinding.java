/*
 * Wraps the fragment_multi_scan layout so callers reach its views through final fields instead of
 * their own lookups. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind finds eight child views by id and keeps them with the RelativeLayout
 * root. If any of them is absent, bind throws a NullPointerException that names that id, so no
 * instance is ever built with a null field.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class FragmentMultiScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLMuan;

  @NonNull
  public final LinearLayout fmsBottomGroup;

  @NonNull
  public final TextView fmsBtnCancel;

  @NonNull
  public final TextView fmsBtnFilter;

  @NonNull
  public final TextView fmsBtnSave;

  @NonNull
  public final GridView fmsDataList;

  @NonNull
  public final LinearLayout fmsTopGroup;

  @NonNull
  public final Toolbar mainToolbar;

  private FragmentMultiScanBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLMuan,
      @NonNull LinearLayout fmsBottomGroup, @NonNull TextView fmsBtnCancel,
      @NonNull TextView fmsBtnFilter, @NonNull TextView fmsBtnSave, @NonNull GridView fmsDataList,
      @NonNull LinearLayout fmsTopGroup, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLMuan = FLMuan;
    this.fmsBottomGroup = fmsBottomGroup;
    this.fmsBtnCancel = fmsBtnCancel;
    this.fmsBtnFilter = fmsBtnFilter;
    this.fmsBtnSave = fmsBtnSave;
    this.fmsDataList = fmsDataList;
    this.fmsTopGroup = fmsTopGroup;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so layout_
    // attributes on the layout's root element stay unapplied until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams type is used. attachToRoot is false and the
    // view is added by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_multi_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiScanBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the id of the view that was not
    // found. For example, if fms_btn_filter is absent, the cancel button is found, the filter
    // lookup breaks, and the save button, grid, top group and toolbar are never searched.
    missingId: {
      id = R.id.FL_muan;
      FrameLayout FLMuan = ViewBindings.findChildViewById(rootView, id);
      if (FLMuan == null) {
        break missingId;
      }

      id = R.id.fms_bottom_group;
      LinearLayout fmsBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmsBottomGroup == null) {
        break missingId;
      }

      id = R.id.fms_btn_cancel;
      TextView fmsBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (fmsBtnCancel == null) {
        break missingId;
      }

      id = R.id.fms_btn_filter;
      TextView fmsBtnFilter = ViewBindings.findChildViewById(rootView, id);
      if (fmsBtnFilter == null) {
        break missingId;
      }

      id = R.id.fms_btn_save;
      TextView fmsBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (fmsBtnSave == null) {
        break missingId;
      }

      id = R.id.fms_data_list;
      GridView fmsDataList = ViewBindings.findChildViewById(rootView, id);
      if (fmsDataList == null) {
        break missingId;
      }

      id = R.id.fms_top_group;
      LinearLayout fmsTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmsTopGroup == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // The view with this id must be an androidx appcompat Toolbar; a view of another class fails
      // the implicit cast on this assignment.
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout, or a ClassCastException
      // is thrown here even though every child was found.
      return new FragmentMultiScanBinding((RelativeLayout) rootView, FLMuan, fmsBottomGroup,
          fmsBtnCancel, fmsBtnFilter, fmsBtnSave, fmsDataList, fmsTopGroup, mainToolbar);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the layout's view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
