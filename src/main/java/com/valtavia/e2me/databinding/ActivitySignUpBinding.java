/*
 * Binds the RelativeLayout root of activity_sign_up to 29 typed view references. These are
 * buttons, a progress bar, a scroll view, six sets of edit text, label and line view, and several
 * further plain views. Inflate reads the layout and hands the tree to bind, which looks up every
 * id in one set sequence and either fills the private constructor or throws when any id is absent.
 * All fields are final and set once, so a binding always refers to the views of the single tree it
 * was built from.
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

public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * Each of the six input groups (confirm mobile, email, first name, last name, mobile, password)
   * is exposed as an EditText, a TextView label and a View line, all resolved together in bind.
   */
  @NonNull
  public final EditText confirmMobileEditText;

  @NonNull
  public final TextView confirmMobileLabel;

  /**
   * Typed as View rather than a widget subclass, so only the base View API is available on it. The
   * same holds for the other line, spacer, backing and section fields.
   */
  @NonNull
  public final View confirmMobileLine;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final View emailLine;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final View firstNameLine;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final View lastNameLine;

  @NonNull
  public final Button logInButton;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final View mobileLine;

  @NonNull
  public final TextView newToAppLabel;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final ProgressBar progressSignUp;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final View signUpButtonBacking;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacer2;

  @NonNull
  public final View spacer3;

  /**
   * Private, so instances come only from bind. It stores each argument in the field of the same
   * name, so adding a view means matching changes to the field list, this parameter list, the
   * assignments and the call in bind.
   */
  private ActivitySignUpBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull EditText confirmMobileEditText, @NonNull TextView confirmMobileLabel,
      @NonNull View confirmMobileLine, @NonNull EditText emailEditText,
      @NonNull TextView emailLabel, @NonNull View emailLine,
      @NonNull EditText firstNameEditText, @NonNull TextView firstNameLabel,
      @NonNull View firstNameLine, @NonNull EditText lastNameEditText,
      @NonNull TextView lastNameLabel, @NonNull View lastNameLine, @NonNull Button logInButton,
      @NonNull EditText mobileEditText, @NonNull TextView mobileLabel, @NonNull View mobileLine,
      @NonNull TextView newToAppLabel, @NonNull EditText passwordEditText,
      @NonNull TextView passwordLabel, @NonNull View passwordLine,
      @NonNull ProgressBar progressSignUp, @NonNull ScrollView scrollView,
      @NonNull View sectionDeleteView, @NonNull Button signUpButton,
      @NonNull View signUpButtonBacking, @NonNull View spacer, @NonNull View spacer2,
      @NonNull View spacer3) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmMobileEditText = confirmMobileEditText;
    this.confirmMobileLabel = confirmMobileLabel;
    this.confirmMobileLine = confirmMobileLine;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.emailLine = emailLine;
    this.firstNameEditText = firstNameEditText;
    this.firstNameLabel = firstNameLabel;
    this.firstNameLine = firstNameLine;
    this.lastNameEditText = lastNameEditText;
    this.lastNameLabel = lastNameLabel;
    this.lastNameLine = lastNameLine;
    this.logInButton = logInButton;
    this.mobileEditText = mobileEditText;
    this.mobileLabel = mobileLabel;
    this.mobileLine = mobileLine;
    this.newToAppLabel = newToAppLabel;
    this.passwordEditText = passwordEditText;
    this.passwordLabel = passwordLabel;
    this.passwordLine = passwordLine;
    this.progressSignUp = progressSignUp;
    this.scrollView = scrollView;
    this.sectionDeleteView = sectionDeleteView;
    this.signUpButton = signUpButton;
    this.signUpButtonBacking = signUpButtonBacking;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance on every call; no view is created here.
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The resulting root is detached and has no parent
    // layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent. The addView below then attaches it, and throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the freshly inflated root, so all 29 lookups search only this new tree.
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for every missing view. id is assigned before each lookup,
    // so at the break it names the view that was not found.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_mobile_edit_text;
      EditText confirmMobileEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmMobileEditText == null) {
        break missingId;
      }

      id = R.id.confirm_mobile_label;
      TextView confirmMobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmMobileLabel == null) {
        break missingId;
      }

      id = R.id.confirm_mobile_line;
      View confirmMobileLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmMobileLine == null) {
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

      id = R.id.first_name_edit_text;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.first_name_line;
      View firstNameLine = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLine == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.last_name_line;
      View lastNameLine = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLine == null) {
        break missingId;
      }

      id = R.id.log_in_button;
      Button logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.mobile_edit_text;
      EditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.mobile_label;
      TextView mobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = R.id.mobile_line;
      View mobileLine = ViewBindings.findChildViewById(rootView, id);
      if (mobileLine == null) {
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

      // Lookups stop at the first miss. If password_label were absent, the 19 lookups before it
      // would succeed and the block would exit here with id equal to R.id.password_label. The nine
      // lookups after it, from password_line to spacer3, would never run.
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

      id = R.id.progress_signUp;
      ProgressBar progressSignUp = ViewBindings.findChildViewById(rootView, id);
      if (progressSignUp == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      id = R.id.sign_up_button_backing;
      View signUpButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (signUpButtonBacking == null) {
        break missingId;
      }

      // The spacer views are checked like any other child, so a layout without one makes bind
      // throw rather than leave the field null.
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

      // Reached only after all 29 lookups succeed. Argument order must match the constructor's
      // parameter order, and because many parameters share the type View, EditText or TextView, a
      // swapped pair would still compile. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivitySignUpBinding((RelativeLayout) rootView, closeButton, confirmMobileEditText,
          confirmMobileLabel, confirmMobileLine, emailEditText, emailLabel, emailLine,
          firstNameEditText, firstNameLabel, firstNameLine, lastNameEditText, lastNameLabel,
          lastNameLine, logInButton, mobileEditText, mobileLabel, mobileLine, newToAppLabel,
          passwordEditText, passwordLabel, passwordLine, progressSignUp, scrollView,
          sectionDeleteView, signUpButton, signUpButtonBacking, spacer, spacer2, spacer3);
    }
    // getResourceName turns the integer in id into readable text, so the exception names the view
    // by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so the caller sees
    // which id, the first missing in lookup order, the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
