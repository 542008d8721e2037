/*
 * Wraps the fragment_image_splice layout in one object whose public final fields hold typed
 * references to ten views found below a RelativeLayout root. Callers either go through inflate,
 * which builds the view tree and hands its root to bind, or pass an existing root straight to
 * bind. bind looks up every id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so a returned object never holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovio.minibox.R;

public final class FragmentImageSpliceBinding implements ViewBinding {
  /**
   * The view given to bind, kept as the RelativeLayout it was cast to; getRoot hands back this
   * same object on each call.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every view field below, this reference is captured once in bind and does not follow later
   * changes to the view tree.
   */
  @NonNull
  public final FrameLayout FLImsp;

  @NonNull
  public final LinearLayout fisBottomGroup;

  @NonNull
  public final TextView fisBtnCancel;

  @NonNull
  public final CardView fisBtnOpen;

  @NonNull
  public final TextView fisBtnSave;

  @NonNull
  public final GridView fisDataList;

  @NonNull
  public final LinearLayout fisOpenGroup;

  @NonNull
  public final LinearLayout fisTopGroup;

  @NonNull
  public final LinearLayout fsiTipsGroup;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Private, so bind is the only way to build an instance, and by then each argument has been
   * checked against null.
   */
  private FragmentImageSpliceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout FLImsp, @NonNull LinearLayout fisBottomGroup,
      @NonNull TextView fisBtnCancel, @NonNull CardView fisBtnOpen, @NonNull TextView fisBtnSave,
      @NonNull GridView fisDataList, @NonNull LinearLayout fisOpenGroup,
      @NonNull LinearLayout fisTopGroup, @NonNull LinearLayout fsiTipsGroup,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.FLImsp = FLImsp;
    this.fisBottomGroup = fisBottomGroup;
    this.fisBtnCancel = fisBtnCancel;
    this.fisBtnOpen = fisBtnOpen;
    this.fisBtnSave = fisBtnSave;
    this.fisDataList = fisDataList;
    this.fisOpenGroup = fisOpenGroup;
    this.fisTopGroup = fisTopGroup;
    this.fsiTipsGroup = fsiTipsGroup;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no LayoutParams for the root, so its layout_ attributes
   * take effect only once the caller adds it to a container.
   */
  @NonNull
  public static FragmentImageSpliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSpliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams for the root; attachment
    // stays false here so that inflate returns the new root rather than the parent, and bind gets
    // the right view.
    View root = inflater.inflate(R.layout.fragment_image_splice, parent, false);
    // A true flag with a null parent reaches parent.addView and throws a NullPointerException, so
    // a parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSpliceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being checked, so after any break it still names the view that was
    // missing.
    missingId: {
      id = R.id.FL_imsp;
      FrameLayout FLImsp = ViewBindings.findChildViewById(rootView, id);
      if (FLImsp == null) {
        break missingId;
      }

      id = R.id.fis_bottom_group;
      LinearLayout fisBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (fisBottomGroup == null) {
        break missingId;
      }

      id = R.id.fis_btn_cancel;
      TextView fisBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (fisBtnCancel == null) {
        break missingId;
      }

      // If the first three views exist but fis_btn_open does not, the block breaks here with id
      // set to R.id.fis_btn_open, and no later id is checked.
      id = R.id.fis_btn_open;
      CardView fisBtnOpen = ViewBindings.findChildViewById(rootView, id);
      if (fisBtnOpen == null) {
        break missingId;
      }

      id = R.id.fis_btn_save;
      TextView fisBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (fisBtnSave == null) {
        break missingId;
      }

      id = R.id.fis_data_list;
      GridView fisDataList = ViewBindings.findChildViewById(rootView, id);
      if (fisDataList == null) {
        break missingId;
      }

      id = R.id.fis_open_group;
      LinearLayout fisOpenGroup = ViewBindings.findChildViewById(rootView, id);
      if (fisOpenGroup == null) {
        break missingId;
      }

      id = R.id.fis_top_group;
      LinearLayout fisTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (fisTopGroup == null) {
        break missingId;
      }

      id = R.id.fsi_tips_group;
      LinearLayout fsiTipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (fsiTipsGroup == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, and throws a ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentImageSpliceBinding((RelativeLayout) rootView, FLImsp, fisBottomGroup,
          fisBtnCancel, fisBtnOpen, fisBtnSave, fisDataList, fisOpenGroup, fisTopGroup,
          fsiTipsGroup, mainToolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
