/*
 * Binds the forgotten-password layout, R.layout.activity_forgotten_password, to typed fields.
 * inflate builds the view tree and hands its root to bind. bind looks up each required child by
 * id, then either passes them all to the private constructor or throws, naming the first id it
 * could not find. Callers may also call bind directly on a tree they inflated themselves. Once
 * built, the object holds only final references and adds no listeners, so all behaviour of these
 * views lives in the code that reads the fields.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Instances come only from bind, because the constructor is private, so every field references a
 * view that was present in the tree at binding time.
 */
public final class ActivityForgottenPasswordBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot rather than as a public field; bind
   * casts the view it receives to RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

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
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null
   * guarantee rests entirely on bind.
   */
  private ActivityForgottenPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeButton, @NonNull TextView detail, @NonNull EditText emailEditText,
      @NonNull TextView emailLabel, @NonNull View emailLine, @NonNull Button loginButton,
      @NonNull View loginButtonBacking, @NonNull ProgressBar progressLogin,
      @NonNull ScrollView reviewScrollView, @NonNull View sectionDeleteView, @NonNull View spacer,
      @NonNull View spacer2, @NonNull View spacer3, @NonNull View spacer5, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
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
    return rootView;
  }

  @NonNull
  public static ActivityForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root instead of the
    // parent; the parent is still supplied so that the root's layout attributes are resolved
    // against it.
    View root = inflater.inflate(R.layout.activity_forgotten_password, parent, false);
    if (attachToParent) {
      // Attaching by hand here means a true attachToParent requires a non-null parent; the
      // single-argument overload never reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgottenPasswordBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; each step sets it before the lookup, so when a lookup
    // fails and breaks out of the block it still names the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both close_button and
      // title are absent only close_button is reported. A view found with the right id but of a
      // different class fails at the assignment with ClassCastException.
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

      // Reached only when every lookup succeeded; the cast requires rootView itself to be a
      // RelativeLayout, otherwise a ClassCastException is thrown here.
      return new ActivityForgottenPasswordBinding((RelativeLayout) rootView, closeButton, detail,
          emailEditText, emailLabel, emailLine, loginButton, loginButtonBacking, progressLogin,
          reviewScrollView, sectionDeleteView, spacer, spacer2, spacer3, spacer5, title);
    }
    // Converts the numeric id to its "package:type/name" form for the message. For example, a
    // missing close_button is reported as "com.valtavia.e2me:id/close_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means the inflated tree lacks an id this class requires, and it surfaces at
    // bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
