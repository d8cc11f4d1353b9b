/*
 * Wraps the staff_submit layout: a RelativeLayout root holding an email EditText with label and
 * line, a close and a login Button, a ProgressBar, a ScrollView, a title and several plain Views.
 * inflate creates the hierarchy and passes its root to bind, which must find all fifteen children
 * by id before the private constructor runs. A missing child ends bind with a NullPointerException
 * naming that id, so no half-filled binding can exist. The fields are final and public; callers
 * change the views through them, not the references.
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

public final class StaffSubmitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailLabel;

  /**
   * Fields typed View offer only the View API; a caller needing a subclass method must cast, which
   * depends on what the layout declares.
   */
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
  public final View spacer4;

  @NonNull
  public final View spacer5;

  @NonNull
  public final TextView title;

  /**
   * Parameters must be passed in exactly this order; emailLine, loginButtonBacking,
   * sectionDeleteView and spacer through spacer5 are all plain View, so a reordering at the call
   * in bind would compile yet assign views to the wrong fields.
   */
  private StaffSubmitBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull EditText emailEditText, @NonNull TextView emailLabel, @NonNull View emailLine,
      @NonNull Button loginButton, @NonNull View loginButtonBacking,
      @NonNull ProgressBar progressLogin, @NonNull ScrollView reviewScrollView,
      @NonNull View sectionDeleteView, @NonNull View spacer, @NonNull View spacer2,
      @NonNull View spacer3, @NonNull View spacer4, @NonNull View spacer5, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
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
    this.spacer4 = spacer4;
    this.spacer5 = spacer5;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: nothing is attached, and the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching is wanted, because attaching with true
    // would make inflate return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.staff_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffSubmitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      // findChildViewById returns whatever type the assignment asks for, so if the view with this
      // id is not an EditText, the implicit cast throws ClassCastException rather than the
      // missing-view exception.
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

      // The five spacer lookups follow the same order as the fields; if several are missing, the
      // lowest-numbered one is the one reported.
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

      return new StaffSubmitBinding((RelativeLayout) rootView, closeButton, emailEditText,
          emailLabel, emailLine, loginButton, loginButtonBacking, progressLogin, reviewScrollView,
          sectionDeleteView, spacer, spacer2, spacer3, spacer4, spacer5, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as an id name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
