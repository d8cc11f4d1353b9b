/*
 * Holds typed references to the views of the apply_with_doorbell layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves all nineteen child IDs in a fixed order and passes them, with the
 * root, to the private constructor. The constructor runs only after every lookup has succeeded, so
 * each public field is set once and is non-null for the object's lifetime. Calling bind twice on
 * the same root gives two binding objects that point at the same views.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * The binding cannot be changed after creation: every field is final and is assigned only in the
 * private constructor, which only bind calls.
 */
public final class ApplyWithDoorbellBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to RelativeLayout, so the layout's top element must be
   * a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addressButton;

  @NonNull
  public final View addressButtonBacking;

  /**
   * Typed as Button, so the view found under address_edit_text must be a Button or a subclass of
   * it; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button addressEditText;

  @NonNull
  public final FrameLayout alertNoStoreSuccessFrag;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final View emailLine;

  @NonNull
  public final ProgressBar progressLogin;

  @NonNull
  public final ScrollView reviewScrollView;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacer2;

  @NonNull
  public final View spacer3;

  @NonNull
  public final View spacer4;

  @NonNull
  public final View spacer5;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final View submitButtonBacking;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create a binding. It stores the references without
   * checking them and relies on bind having already rejected any null.
   */
  private ApplyWithDoorbellBinding(@NonNull RelativeLayout rootView, @NonNull Button addressButton,
      @NonNull View addressButtonBacking, @NonNull Button addressEditText,
      @NonNull FrameLayout alertNoStoreSuccessFrag, @NonNull Button closeButton,
      @NonNull TextView detail, @NonNull TextView emailLabel, @NonNull View emailLine,
      @NonNull ProgressBar progressLogin, @NonNull ScrollView reviewScrollView,
      @NonNull View sectionDeleteView, @NonNull View spacer, @NonNull View spacer2,
      @NonNull View spacer3, @NonNull View spacer4, @NonNull View spacer5,
      @NonNull Button submitButton, @NonNull View submitButtonBacking, @NonNull TextView title) {
    this.rootView = rootView;
    this.addressButton = addressButton;
    this.addressButtonBacking = addressButtonBacking;
    this.addressEditText = addressEditText;
    this.alertNoStoreSuccessFrag = alertNoStoreSuccessFrag;
    this.closeButton = closeButton;
    this.detail = detail;
    this.emailLabel = emailLabel;
    this.emailLine = emailLine;
    this.progressLogin = progressLogin;
    this.reviewScrollView = reviewScrollView;
    this.sectionDeleteView = sectionDeleteView;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.spacer4 = spacer4;
    this.spacer5 = spacer5;
    this.submitButton = submitButton;
    this.submitButtonBacking = submitButtonBacking;
    this.title = title;
  }

  /**
   * Returns the root that was passed to bind, narrowed to RelativeLayout; this is the view callers
   * attach or display.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to take layout parameters from, and the root
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ApplyWithDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ApplyWithDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view yet. Attaching separately keeps the returned view the
    // layout's own top element rather than parent.
    View root = inflater.inflate(R.layout.apply_with_doorbell, parent, false);
    if (attachToParent) {
      // The view is added after inflation, so bind below still receives the layout root and not
      // the container.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any apply_with_doorbell tree that is already inflated. Lookups run in declaration
   * order, so when several IDs are missing, only the first one checked is reported.
   */
  @NonNull
  public static ApplyWithDoorbellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // The only normal exit from this labeled block is the return at its end. The code after the
    // block therefore runs only on failure, and id still holds the ID that failed.
    missingId: {
      id = R.id.address_button;
      Button addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = R.id.address_button_backing;
      View addressButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (addressButtonBacking == null) {
        break missingId;
      }

      id = R.id.address_edit_text;
      Button addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.alert_no_store_success_frag;
      FrameLayout alertNoStoreSuccessFrag = ViewBindings.findChildViewById(rootView, id);
      if (alertNoStoreSuccessFrag == null) {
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

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_line;
      View emailLine = ViewBindings.findChildViewById(rootView, id);
      if (emailLine == null) {
        break missingId;
      }

      id = R.id.progress_login;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.review_scroll_view;
      ScrollView reviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollView == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spacer2;
      View spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      id = R.id.spacer3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.spacer4;
      View spacer4 = ViewBindings.findChildViewById(rootView, id);
      if (spacer4 == null) {
        break missingId;
      }

      id = R.id.spacer5;
      View spacer5 = ViewBindings.findChildViewById(rootView, id);
      if (spacer5 == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submit_button_backing;
      View submitButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonBacking == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast requires the root
      // itself to be a RelativeLayout.
      return new ApplyWithDoorbellBinding((RelativeLayout) rootView, addressButton,
          addressButtonBacking, addressEditText, alertNoStoreSuccessFrag, closeButton, detail,
          emailLabel, emailLine, progressLogin, reviewScrollView, sectionDeleteView, spacer,
          spacer2, spacer3, spacer4, spacer5, submitButton, submitButtonBacking, title);
    }
    // Converts the numeric ID into its resource name of the form package:id/entry, so a missing
    // title is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A layout that does not match ends in this
    // NullPointerException, which a caller must catch if it wants to tolerate the mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
