/*
 * Binds the views of the activity_phone_verification layout to typed final fields. These include a
 * close button, an email text field with its label and underline, a login button with a backing
 * view and a progress bar, a scroll view, a title and five spacer views. The inflate overloads
 * build the tree and pass it to bind. bind looks up each child by id in a fixed order and returns
 * an instance only when all are present. Otherwise it throws, naming the first id that is missing.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityPhoneVerificationBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot. bind stores this same object in the root field as well.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button closeButton;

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

  /**
   * Not found by id: bind casts rootView into it, so root and getRoot refer to one object.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final View sectionDeleteView;

  /**
   * The five spacer fields are plain View references. Each still needs its own id in the layout,
   * or bind fails.
   */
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
  public final TextView title;

  private ActivityPhoneVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button closeButton, @NonNull EditText emailEditText, @NonNull TextView emailLabel,
      @NonNull View emailLine, @NonNull Button loginButton, @NonNull View loginButtonBacking,
      @NonNull ProgressBar progressLogin, @NonNull ScrollView reviewScrollView,
      @NonNull CoordinatorLayout root, @NonNull View sectionDeleteView, @NonNull View spacer,
      @NonNull View spacer2, @NonNull View spacer3, @NonNull View spacer4, @NonNull View spacer5,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.emailLine = emailLine;
    this.loginButton = loginButton;
    this.loginButtonBacking = loginButtonBacking;
    this.progressLogin = progressLogin;
    this.reviewScrollView = reviewScrollView;
    this.root = root;
    this.sectionDeleteView = sectionDeleteView;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.spacer4 = spacer4;
    this.spacer5 = spacer5;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so parent only supplies layout params, and attaching is done by
    // hand. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityPhoneVerificationBinding.bind(root);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null and jump past the return, leaving id set to that view. For
    // example, if email_label is missing, email_line and everything after it are never searched,
    // and email_label is the id reported.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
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
      // The generic lookup is cast to Button on assignment, so a login_button id placed on a view
      // of another class throws ClassCastException here.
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
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.review_scroll_view;
      ScrollView reviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollView == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so the root is taken by cast.
      // If the top view is not a CoordinatorLayout, this throws ClassCastException before
      // section_delete_view and the later ids are checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same cast is repeated for the private rootView field, so both root fields hold the one
      // CoordinatorLayout.
      return new ActivityPhoneVerificationBinding((CoordinatorLayout) rootView, closeButton,
          emailEditText, emailLabel, emailLine, loginButton, loginButtonBacking, progressLogin,
          reviewScrollView, root, sectionDeleteView, spacer, spacer2, spacer3, spacer4, spacer5,
          title);
    }
    // getResourceName expands the int id left by the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
