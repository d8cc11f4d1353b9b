/*
 * Gives typed access to the views of the activity_login layout, whose root is a RelativeLayout.
 * inflate builds the layout and passes its top view to bind. bind looks up each required child by
 * ID, reuses the root itself for the root field, and hands everything to the private constructor.
 * Every public field is final and set once, and bind throws rather than return a binding with a
 * required view absent.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Construction is possible only through bind, so each field has been checked non-null before a
 * caller sees it.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Set from the view passed to bind by a cast, and returned by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A BlurView from the eightbitlab blurview library, found like any other child. The view with
   * this ID must be a BlurView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final View emailLine;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final View loginButtonBacking;

  @NonNull
  public final TextView newToAppLabel;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final ProgressBar progressLogin;

  @NonNull
  public final ScrollView reviewScrollView;

  /**
   * The same object as rootView, not a child: bind casts rootView rather than searching for it, so
   * root and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final Button signUpButton;

  /**
   * This field and spacer2 and spacer3 are plain Views, each checked only for existence by bind.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final View spacer2;

  @NonNull
  public final View spacer3;

  /**
   * Copies each argument into its field without checks; bind has already rejected any null lookup.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView,
      @NonNull Button closeButton, @NonNull EditText emailEditText, @NonNull TextView emailLabel,
      @NonNull View emailLine, @NonNull Button forgotPasswordButton, @NonNull ImageView imageView,
      @NonNull Button loginButton, @NonNull View loginButtonBacking,
      @NonNull TextView newToAppLabel, @NonNull EditText passwordEditText,
      @NonNull TextView passwordLabel, @NonNull View passwordLine,
      @NonNull ProgressBar progressLogin, @NonNull ScrollView reviewScrollView,
      @NonNull RelativeLayout root, @NonNull View sectionDeleteView, @NonNull Button signUpButton,
      @NonNull View spacer, @NonNull View spacer2, @NonNull View spacer3) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.emailLine = emailLine;
    this.forgotPasswordButton = forgotPasswordButton;
    this.imageView = imageView;
    this.loginButton = loginButton;
    this.loginButtonBacking = loginButtonBacking;
    this.newToAppLabel = newToAppLabel;
    this.passwordEditText = passwordEditText;
    this.passwordLabel = passwordLabel;
    this.passwordLine = passwordLine;
    this.progressLogin = progressLogin;
    this.reviewScrollView = reviewScrollView;
    this.root = root;
    this.sectionDeleteView = sectionDeleteView;
    this.signUpButton = signUpButton;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout and returns the same object on every
   * call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, because inflating attached would return parent, not the login
    // layout's own root that bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries these IDs. Each lookup searches below rootView by ID.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the constructor and leaves id holding the ID that
    // failed, which is why id is set before every lookup.
    missingId: {
      // Lookup order decides the reported ID: with blurView and spacer3 both absent, only blurView
      // is named.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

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

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.new_to_app_label;
      TextView newToAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (newToAppLabel == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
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

      // The root is cast in the middle of the lookups. A root that is not a RelativeLayout throws
      // ClassCastException only after the fourteen earlier lookups succeed, and a missing earlier
      // view is reported first.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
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

      // rootView is cast again for the first argument; it is the same object already held in root.
      return new ActivityLoginBinding((RelativeLayout) rootView, blurView, closeButton,
          emailEditText, emailLabel, emailLine, forgotPasswordButton, imageView, loginButton,
          loginButtonBacking, newToAppLabel, passwordEditText, passwordLabel, passwordLine,
          progressLogin, reviewScrollView, root, sectionDeleteView, signUpButton, spacer, spacer2,
          spacer3);
    }
    // Reached only through a break, so id names the first missing view. getResourceName gives the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The absence surfaces as a NullPointerException, so callers can tell which view is missing
    // only from its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
