/*
 * Binds the fragment_tools layout, whose RelativeLayout root holds a FrameLayout and a GridView,
 * into two final fields; inflate builds the layout and passes its root to bind, which looks up
 * both ids in turn and throws if either is absent.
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

/**
 * 更多工具列表
 */
public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLTool;

  @NonNull
  public final GridView ftoToolsList;

  /**
   * Stores the two views exactly as bind found them, with no checks of its own.
   */
  private FragmentToolsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLTool,
      @NonNull GridView ftoToolsList) {
    this.rootView = rootView;
    this.FLTool = FLTool;
    this.ftoToolsList = ftoToolsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching with addView after a non-attaching inflate keeps the root handed to bind equal to
   * the layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If FL_tool is absent, fto_tools_list is never searched and the message names FL_tool.
    missingId: {
      id = R.id.FL_tool;
      FrameLayout FLTool = ViewBindings.findChildViewById(rootView, id);
      if (FLTool == null) {
        break missingId;
      }

      id = R.id.fto_tools_list;
      GridView ftoToolsList = ViewBindings.findChildViewById(rootView, id);
      if (ftoToolsList == null) {
        break missingId;
      }

      return new FragmentToolsBinding((RelativeLayout) rootView, FLTool, ftoToolsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
