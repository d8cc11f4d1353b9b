/*
 * Maps the activity_area_no_supported layout, whose root must be a RelativeLayout, to final typed
 * references to its seventeen required children. These include a text entry field, two buttons, a
 * progress bar, a scroll view and a FrameLayout container, alongside plain views and labels. Both
 * inflate overloads end in bind, which searches for each child by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. Only a fully resolved set of views
 * reaches the private constructor, so callers can use any field without a null check.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityAreaNoSupportedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout alertNoStoreSuccessFrag;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View darkView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final View emailLine;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final View loginButtonBacking;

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
  public final View spacer5;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is its only caller and passes views it has already checked for null, so nothing
   * here validates them again.
   */
  private ActivityAreaNoSupportedBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout alertNoStoreSuccessFrag, @NonNull Button closeButton,
      @NonNull View darkView, @NonNull TextView detail, @NonNull EditText emailEditText,
      @NonNull TextView emailLabel, @NonNull View emailLine, @NonNull Button loginButton,
      @NonNull View loginButtonBacking, @NonNull ProgressBar progressLogin,
      @NonNull ScrollView reviewScrollView, @NonNull View sectionDeleteView, @NonNull View spacer,
      @NonNull View spacer2, @NonNull View spacer3, @NonNull View spacer5,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alertNoStoreSuccessFrag = alertNoStoreSuccessFrag;
    this.closeButton = closeButton;
    this.darkView = darkView;
    this.detail = detail;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.emailLine = emailLine;
    this.loginButton = loginButton;
    this.loginButtonBacking = loginButtonBacking;
    this.progressLogin = progressLogin;
    this.reviewScrollView = reviewScrollView;
    this.sectionDeleteView = sectionDeleteView;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.spacer5 = spacer5;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAreaNoSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaNoSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: with true it would return parent rather than
    // the layout root that bind must receive.
    View root = inflater.inflate(R.layout.activity_area_no_supported, parent, false);
    if (attachToParent) {
      // Attaching is done here instead; a true flag with a null parent throws NullPointerException
      // on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all seventeen ids. A missing child throws
   * NullPointerException, and a wrong root type throws ClassCastException, but only after every
   * child was found.
   */
  @NonNull
  public static ActivityAreaNoSupportedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block early, id identifies
    // the view that was null. For example, if the first four children resolve but email_edit_text
    // does not, the message names email_edit_text and no later id is checked.
    missingId: {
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

      id = R.id.dark_view;
      View darkView = ViewBindings.findChildViewById(rootView, id);
      if (darkView == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      // The found view is cast to EditText by the assignment, so a view with this id but another
      // class throws ClassCastException, not the missing-view error.
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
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

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_backing;
      View loginButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonBacking == null) {
        break missingId;
      }

      id = R.id.progress_login;
      // The same typed-cast rule holds here: the view under progress_login must be a ProgressBar.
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

      id = R.id.spacer5;
      View spacer5 = ViewBindings.findChildViewById(rootView, id);
      if (spacer5 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the RelativeLayout cast here is the last
      // check that can fail.
      return new ActivityAreaNoSupportedBinding((RelativeLayout) rootView, alertNoStoreSuccessFrag,
          closeButton, darkView, detail, emailEditText, emailLabel, emailLine, loginButton,
          loginButtonBacking, progressLogin, reviewScrollView, sectionDeleteView, spacer, spacer2,
          spacer3, spacer5, title);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
