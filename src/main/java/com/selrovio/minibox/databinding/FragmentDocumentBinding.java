/*
 * Wraps the views of the fragment_document layout in one object with a typed, non-null field for
 * each view the screen needs, so callers reach a view without doing their own lookups. Either
 * inflate overload builds the view tree and passes its root to bind. bind resolves the eight ids
 * in a fixed order and calls the private constructor only after all of them are found. A layout
 * that lacks any of those ids fails inside bind, with an exception naming the first missing one,
 * rather than later when the view is first used.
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
 * Instances are immutable: each field is final and is set exactly once, by the constructor.
 */
public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLDoc;

  @NonNull
  public final LinearLayout fdoBottomGroup;

  @NonNull
  public final TextView fdoBtnCancel;

  @NonNull
  public final TextView fdoBtnFilter;

  @NonNull
  public final TextView fdoBtnSave;

  @NonNull
  public final ImageView fdoDocImg;

  @NonNull
  public final LinearLayout fdoTopGroup;

  @NonNull
  public final Toolbar mainToolbar;

  private FragmentDocumentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLDoc,
      @NonNull LinearLayout fdoBottomGroup, @NonNull TextView fdoBtnCancel,
      @NonNull TextView fdoBtnFilter, @NonNull TextView fdoBtnSave, @NonNull ImageView fdoDocImg,
      @NonNull LinearLayout fdoTopGroup, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLDoc = FLDoc;
    this.fdoBottomGroup = fdoBottomGroup;
    this.fdoBtnCancel = fdoBtnCancel;
    this.fdoBtnFilter = fdoBtnFilter;
    this.fdoBtnSave = fdoBtnSave;
    this.fdoDocImg = fdoDocImg;
    this.fdoTopGroup = fdoTopGroup;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, even when attachToParent is true. parent is still
    // passed so the root gets layout params that suit that container. Attaching by hand below
    // keeps the returned root equal to the inflated view, not parent.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.FL_doc;
      FrameLayout FLDoc = ViewBindings.findChildViewById(rootView, id);
      if (FLDoc == null) {
        break missingId;
      }

      id = R.id.fdo_bottom_group;
      LinearLayout fdoBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fdoBottomGroup == null) {
        break missingId;
      }

      id = R.id.fdo_btn_cancel;
      TextView fdoBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (fdoBtnCancel == null) {
        break missingId;
      }

      id = R.id.fdo_btn_filter;
      TextView fdoBtnFilter = ViewBindings.findChildViewById(rootView, id);
      if (fdoBtnFilter == null) {
        break missingId;
      }

      id = R.id.fdo_btn_save;
      TextView fdoBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (fdoBtnSave == null) {
        break missingId;
      }

      id = R.id.fdo_doc_img;
      ImageView fdoDocImg = ViewBindings.findChildViewById(rootView, id);
      if (fdoDocImg == null) {
        break missingId;
      }

      id = R.id.fdo_top_group;
      LinearLayout fdoTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fdoTopGroup == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; it runs only after all eight
      // lookups have succeeded.
      return new FragmentDocumentBinding((RelativeLayout) rootView, FLDoc, fdoBottomGroup,
          fdoBtnCancel, fdoBtnFilter, fdoBtnSave, fdoDocImg, fdoTopGroup, mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
