/*
 * Wraps the fragment_template layout: a RelativeLayout root holding a FrameLayout, a GridView and
 * an ExtShadowLayout, each found by id. Both inflate overloads load the layout and hand it to
 * bind. bind resolves the three views in order, throws at the first absent id, and otherwise calls
 * the private constructor with all of them non-null.
 */
package com.selrovio.minibox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;
import com.selrovio.minibox.widget.ExtShadowLayout;

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLTmpe;

  @NonNull
  public final GridView fteOptionsList;

  @NonNull
  public final ExtShadowLayout fteTopGroup;

  private FragmentTemplateBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLTmpe,
      @NonNull GridView fteOptionsList, @NonNull ExtShadowLayout fteTopGroup) {
    this.rootView = rootView;
    this.FLTmpe = FLTmpe;
    this.fteOptionsList = fteOptionsList;
    this.fteTopGroup = fteTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not turned into LayoutParams
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view; with
    // fte_options_list absent, fte_top_group is never searched.
    missingId: {
      id = R.id.FL_tmpe;
      FrameLayout FLTmpe = ViewBindings.findChildViewById(rootView, id);
      if (FLTmpe == null) {
        break missingId;
      }

      id = R.id.fte_options_list;
      GridView fteOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (fteOptionsList == null) {
        break missingId;
      }

      id = R.id.fte_top_group;
      // The view under fte_top_group must be an ExtShadowLayout or subclass, or this assignment
      // throws ClassCastException.
      ExtShadowLayout fteTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fteTopGroup == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new FragmentTemplateBinding((RelativeLayout) rootView, FLTmpe, fteOptionsList,
          fteTopGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
