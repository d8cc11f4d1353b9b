/*
 * Binds the activity_camera_editor layout to typed final fields: a CropImageView from the edmodo
 * cropper library, a preview ImageView, save and cancel buttons each with a backing view, a
 * progress view with a ProgressBar, and several spacer and background views. inflate builds the
 * tree and hands it to bind, which looks up thirteen ids in a fixed order and builds the binding
 * only when all are present. The first missing id ends the lookups with a NullPointerException
 * naming it. getRoot returns the top ConstraintLayout.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityCameraEditorBinding implements ViewBinding {
  /**
   * Top ConstraintLayout of the tree; unlike the other fields it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alertButtonBackground2;

  @NonNull
  public final View alertButtonSpacer;

  @NonNull
  public final View alertButtonSpacer4;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final View buttonCancelledBacking;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final View buttonSaveBacking;

  /**
   * Typed as the cropper library's CropImageView, so the layout view with id cropImageView must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final View progresView;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final View sectionList;

  @NonNull
  public final View spacer;

  /**
   * Private; only bind calls it, once all thirteen lookups returned non-null, so every public
   * field is set to a real view.
   */
  private ActivityCameraEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alertButtonBackground2, @NonNull View alertButtonSpacer,
      @NonNull View alertButtonSpacer4, @NonNull Button buttonCancel,
      @NonNull View buttonCancelledBacking, @NonNull Button buttonSave,
      @NonNull View buttonSaveBacking, @NonNull CropImageView cropImageView,
      @NonNull ImageView ivPreview, @NonNull View progresView,
      @NonNull ProgressBar progressCircle, @NonNull View sectionList, @NonNull View spacer) {
    this.rootView = rootView;
    this.alertButtonBackground2 = alertButtonBackground2;
    this.alertButtonSpacer = alertButtonSpacer;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.buttonCancel = buttonCancel;
    this.buttonCancelledBacking = buttonCancelledBacking;
    this.buttonSave = buttonSave;
    this.buttonSaveBacking = buttonSaveBacking;
    this.cropImageView = cropImageView;
    this.ivPreview = ivPreview;
    this.progresView = progresView;
    this.progressCircle = progressCircle;
    this.sectionList = sectionList;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches through addView only when attachToParent is true, in which case
   * parent must not be null; bind then runs on the attached tree.
   */
  @NonNull
  public static ActivityCameraEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to contain all thirteen ids; findChildViewById's generic result is checked
   * against each local's type, so a view of the wrong class under a right id throws
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static ActivityCameraEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id name; when several are absent, only the first in
      // this order is reported, so alert_button_background2 wins over spacer.
      id = R.id.alert_button_background2;
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

      id = R.id.alert_button_spacer;
      View alertButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonSpacer == null) {
        break missingId;
      }

      id = R.id.alert_button_spacer4;
      View alertButtonSpacer4 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonSpacer4 == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_cancelled_backing;
      View buttonCancelledBacking = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelledBacking == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_save_backing;
      View buttonSaveBacking = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveBacking == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // progres_view and progress_circle are separate ids: the first is bound as a plain View, the
      // second as a ProgressBar.
      id = R.id.progres_view;
      View progresView = ViewBindings.findChildViewById(rootView, id);
      if (progresView == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.section_list;
      View sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup succeeded, so a root of
      // another type surfaces as ClassCastException at this point.
      return new ActivityCameraEditorBinding((ConstraintLayout) rootView, alertButtonBackground2,
          alertButtonSpacer, alertButtonSpacer4, buttonCancel, buttonCancelledBacking, buttonSave,
          buttonSaveBacking, cropImageView, ivPreview, progresView, progressCircle, sectionList,
          spacer);
    }
    // getResourceName turns the numeric id into "package:type/entry", for example
    // "com.valtavia.e2me:id/progres_view", so the error names the view as it appears in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
