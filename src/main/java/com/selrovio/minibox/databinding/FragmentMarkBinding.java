/*
 * Binds the fragment_mark layout to twelve typed view fields under a RelativeLayout root, the most
 * of any binding here. inflate creates the views from the layout and passes the root to bind,
 * which checks the twelve ids one after another in declaration order. Only when every id resolves
 * does bind call the private constructor; otherwise it stops at the first missing id and throws a
 * NullPointerException naming it. Callers can rely on every public field being non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class FragmentMarkBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and refers to the view found at bind time; rebinding a new root
   * needs a new call to bind.
   */
  @NonNull
  public final FrameLayout FLMark;

  @NonNull
  public final LinearLayout fmaBottomGroup;

  @NonNull
  public final TextView fmaBtnExecute;

  @NonNull
  public final TextView fmaDocCount;

  @NonNull
  public final LinearLayout fmaFormatGroup;

  @NonNull
  public final TextView fmaItemFile;

  @NonNull
  public final TextView fmaItemMark;

  @NonNull
  public final TextView fmaItemName;

  @NonNull
  public final TextView fmaItemSize;

  @NonNull
  public final FrameLayout fmaPreviewGroup;

  @NonNull
  public final ImageView fmaPreviewImg;

  @NonNull
  public final LinearLayout fmaTopGroup;

  /**
   * Only bind calls this, and only with the twelve views it has already found.
   */
  private FragmentMarkBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLMark,
      @NonNull LinearLayout fmaBottomGroup, @NonNull TextView fmaBtnExecute,
      @NonNull TextView fmaDocCount, @NonNull LinearLayout fmaFormatGroup,
      @NonNull TextView fmaItemFile, @NonNull TextView fmaItemMark, @NonNull TextView fmaItemName,
      @NonNull TextView fmaItemSize, @NonNull FrameLayout fmaPreviewGroup,
      @NonNull ImageView fmaPreviewImg, @NonNull LinearLayout fmaTopGroup) {
    this.rootView = rootView;
    this.FLMark = FLMark;
    this.fmaBottomGroup = fmaBottomGroup;
    this.fmaBtnExecute = fmaBtnExecute;
    this.fmaDocCount = fmaDocCount;
    this.fmaFormatGroup = fmaFormatGroup;
    this.fmaItemFile = fmaItemFile;
    this.fmaItemMark = fmaItemMark;
    this.fmaItemName = fmaItemName;
    this.fmaItemSize = fmaItemSize;
    this.fmaPreviewGroup = fmaPreviewGroup;
    this.fmaPreviewImg = fmaPreviewImg;
    this.fmaTopGroup = fmaTopGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attachment; layout_ attributes on the root take effect only
   * once the caller adds it to a container.
   */
  @NonNull
  public static FragmentMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off so that inflate returns the layout root itself; a given parent only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_mark, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order, so the reported id is the earliest missing one, not every missing
    // one.
    missingId: {
      id = R.id.FL_mark;
      FrameLayout FLMark = ViewBindings.findChildViewById(rootView, id);
      if (FLMark == null) {
        break missingId;
      }

      id = R.id.fma_bottom_group;
      LinearLayout fmaBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmaBottomGroup == null) {
        break missingId;
      }

      id = R.id.fma_btn_execute;
      TextView fmaBtnExecute = ViewBindings.findChildViewById(rootView, id);
      if (fmaBtnExecute == null) {
        break missingId;
      }

      id = R.id.fma_doc_count;
      TextView fmaDocCount = ViewBindings.findChildViewById(rootView, id);
      if (fmaDocCount == null) {
        break missingId;
      }

      // Example: if fma_doc_count exists but fma_format_group does not, the block breaks here with
      // id set to R.id.fma_format_group, and the seven ids after it are never looked up.
      id = R.id.fma_format_group;
      LinearLayout fmaFormatGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmaFormatGroup == null) {
        break missingId;
      }

      id = R.id.fma_item_file;
      TextView fmaItemFile = ViewBindings.findChildViewById(rootView, id);
      if (fmaItemFile == null) {
        break missingId;
      }

      id = R.id.fma_item_mark;
      TextView fmaItemMark = ViewBindings.findChildViewById(rootView, id);
      if (fmaItemMark == null) {
        break missingId;
      }

      id = R.id.fma_item_name;
      TextView fmaItemName = ViewBindings.findChildViewById(rootView, id);
      if (fmaItemName == null) {
        break missingId;
      }

      // Each step assigns id before the lookup; a later break would otherwise report the id of an
      // earlier view that was found.
      id = R.id.fma_item_size;
      TextView fmaItemSize = ViewBindings.findChildViewById(rootView, id);
      if (fmaItemSize == null) {
        break missingId;
      }

      id = R.id.fma_preview_group;
      FrameLayout fmaPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmaPreviewGroup == null) {
        break missingId;
      }

      id = R.id.fma_preview_img;
      ImageView fmaPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (fmaPreviewImg == null) {
        break missingId;
      }

      id = R.id.fma_top_group;
      LinearLayout fmaTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmaTopGroup == null) {
        break missingId;
      }

      // Reached only when all twelve views are present; the cast then throws a ClassCastException
      // if the root is not a RelativeLayout.
      return new FragmentMarkBinding((RelativeLayout) rootView, FLMark, fmaBottomGroup,
          fmaBtnExecute, fmaDocCount, fmaFormatGroup, fmaItemFile, fmaItemMark, fmaItemName,
          fmaItemSize, fmaPreviewGroup, fmaPreviewImg, fmaTopGroup);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
