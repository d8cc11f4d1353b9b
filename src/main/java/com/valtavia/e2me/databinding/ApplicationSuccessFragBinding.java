/*
 * Binds the application_success_frag layout, whose children include title, message and detail
 * TextViews, a close Button, a RelativeLayout container, a BlurView from the blurview library, and
 * several ImageView and plain View backings. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves twelve child ids in order and builds the instance only when all are
 * found, then stores them in public final fields. A missing id ends bind with an exception naming
 * that id. A root that is not a FrameLayout fails the final cast.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ApplicationSuccessFragBinding implements ViewBinding {
  /**
   * Kept as FrameLayout because bind casts the incoming root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView backingImage;

  /**
   * Typed as the library's BlurView, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView detail;

  @NonNull
  public final RelativeLayout noStoresAlert;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final ImageView popUpBacking5;

  @NonNull
  public final View sectionDeleteView;

  /**
   * Private so that only bind, after all twelve lookups succeed, can create instances.
   */
  private ApplicationSuccessFragBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle, @NonNull ImageView backingImage,
      @NonNull BlurView blurView, @NonNull Button closeButton, @NonNull TextView detail,
      @NonNull RelativeLayout noStoresAlert, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull ImageView popUpBacking2, @NonNull ImageView popUpBacking5,
      @NonNull View sectionDeleteView) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.backingImage = backingImage;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.detail = detail;
    this.noStoresAlert = noStoresAlert;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking2 = popUpBacking2;
    this.popUpBacking5 = popUpBacking5;
    this.sectionDeleteView = sectionDeleteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationSuccessFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationSuccessFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below so the inflater
    // returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.application_success_frag, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationSuccessFragBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block to the error path; id always holds the last id
    // tried, which is the first one missing.
    missingId: {
      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.backing_image;
      ImageView backingImage = ViewBindings.findChildViewById(rootView, id);
      if (backingImage == null) {
        break missingId;
      }

      id = R.id.blurView;
      // The lookup result is cast to BlurView on assignment, so a view with this id of another
      // class throws ClassCastException here instead of reaching the null check.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.no_stores_alert;
      // As with the BlurView, a view with this id that is not a RelativeLayout fails with
      // ClassCastException at this assignment.
      RelativeLayout noStoresAlert = ViewBindings.findChildViewById(rootView, id);
      if (noStoresAlert == null) {
        break missingId;
      }

      id = R.id.pop_up;
      View popUp = ViewBindings.findChildViewById(rootView, id);
      if (popUp == null) {
        break missingId;
      }

      id = R.id.pop_up_backing;
      View popUpBacking = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking == null) {
        break missingId;
      }

      id = R.id.pop_up_backing2;
      ImageView popUpBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking2 == null) {
        break missingId;
      }

      id = R.id.pop_up_backing5;
      ImageView popUpBacking5 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking5 == null) {
        break missingId;
      }

      // Example: if every earlier view is present but section_delete_view is not, this last check
      // breaks out with id at R.id.section_delete_view, and that name appears in the message.
      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      // Reached only with all twelve views found; a non-FrameLayout root still fails at this cast.
      return new ApplicationSuccessFragBinding((FrameLayout) rootView, alertMessage, alertTitle,
          backingImage, blurView, closeButton, detail, noStoresAlert, popUp, popUpBacking,
          popUpBacking2, popUpBacking5, sectionDeleteView);
    }
    // Turns the numeric id into its package:type/entry name so the error identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
