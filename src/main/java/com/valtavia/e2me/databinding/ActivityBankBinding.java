/*
 * Binds the views of the activity_bank layout to typed final fields, so callers reach the bank
 * form's edit texts, labels, close button, blur view, scroll view and divider views without
 * repeated lookups. Either inflate overload builds the view tree from the layout and hands it to
 * bind. bind looks up each required id in a fixed order and calls the private constructor only
 * after every lookup succeeds. The first absent id ends the search with a NullPointerException
 * that names it. All fields are final, so one binding stays tied to the single view tree it was
 * built from.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityBankBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; the public field root refers to this same
   * RelativeLayout object because bind casts rootView instead of searching for a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountNameEditText;

  @NonNull
  public final TextView accountNameLabel;

  /**
   * Field names mirror the layout ids, so this field and acountNumberLabel pair with the ids
   * acount_number_edit_text and acount_number_label that bind searches for.
   */
  @NonNull
  public final EditText acountNumberEditText;

  @NonNull
  public final TextView acountNumberLabel;

  @NonNull
  public final EditText bankNameEditText;

  @NonNull
  public final TextView bankNameLabel;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final EditText branchCodeEditText;

  @NonNull
  public final TextView branchCodeLabel;

  @NonNull
  public final EditText branchEditText;

  @NonNull
  public final TextView branchNameLabel;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View emailLine;

  @NonNull
  public final View firstNameLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View lastNameLine;

  @NonNull
  public final View mobileLine;

  @NonNull
  public final View passwordLine;

  /**
   * Same object as rootView, exposed publicly; unlike every other field it is not found by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final View spacer3;

  /**
   * Private so that only bind can build an instance, and bind calls it only after all twenty-three
   * child lookups returned non-null, so no field is ever null.
   */
  private ActivityBankBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accountNameEditText, @NonNull TextView accountNameLabel,
      @NonNull EditText acountNumberEditText, @NonNull TextView acountNumberLabel,
      @NonNull EditText bankNameEditText, @NonNull TextView bankNameLabel,
      @NonNull BlurView blurView, @NonNull EditText branchCodeEditText,
      @NonNull TextView branchCodeLabel, @NonNull EditText branchEditText,
      @NonNull TextView branchNameLabel, @NonNull Button closeButton, @NonNull View emailLine,
      @NonNull View firstNameLine, @NonNull ImageView imageView, @NonNull View lastNameLine,
      @NonNull View mobileLine, @NonNull View passwordLine, @NonNull RelativeLayout root,
      @NonNull ScrollView scrollView, @NonNull View section, @NonNull View sectionDeleteView,
      @NonNull TextView sectionTitle, @NonNull View spacer3) {
    this.rootView = rootView;
    this.accountNameEditText = accountNameEditText;
    this.accountNameLabel = accountNameLabel;
    this.acountNumberEditText = acountNumberEditText;
    this.acountNumberLabel = acountNumberLabel;
    this.bankNameEditText = bankNameEditText;
    this.bankNameLabel = bankNameLabel;
    this.blurView = blurView;
    this.branchCodeEditText = branchCodeEditText;
    this.branchCodeLabel = branchCodeLabel;
    this.branchEditText = branchEditText;
    this.branchNameLabel = branchNameLabel;
    this.closeButton = closeButton;
    this.emailLine = emailLine;
    this.firstNameLine = firstNameLine;
    this.imageView = imageView;
    this.lastNameLine = lastNameLine;
    this.mobileLine = mobileLine;
    this.passwordLine = passwordLine;
    this.root = root;
    this.scrollView = scrollView;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.sectionTitle = sectionTitle;
    this.spacer3 = spacer3;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers need no cast;
   * this is the view to hand to setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree by passing a null parent and false; the caller must then attach
   * getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing parent
    // still lets it supply layout params for the root, and attaching happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.activity_bank, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the tree is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout holding every listed id; the type is checked only by
   * the cast further down, which runs after the first eighteen lookups succeed, so a wrong root
   * type with those ids present fails with ClassCastException.
   */
  @NonNull
  public static ActivityBankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being sought; a null result breaks out of this labeled block with id
    // unchanged, and the code after the block uses it to build the error message.
    missingId: {
      // Lookups run in alphabetical order of id name, and the first missing one decides the
      // message; if both image_view and spacer3 are absent, only image_view is reported.
      id = R.id.account_name_edit_text;
      EditText accountNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameEditText == null) {
        break missingId;
      }

      id = R.id.account_name_label;
      TextView accountNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNameLabel == null) {
        break missingId;
      }

      id = R.id.acount_number_edit_text;
      EditText acountNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (acountNumberEditText == null) {
        break missingId;
      }

      id = R.id.acount_number_label;
      TextView acountNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (acountNumberLabel == null) {
        break missingId;
      }

      id = R.id.bank_name_edit_text;
      EditText bankNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (bankNameEditText == null) {
        break missingId;
      }

      id = R.id.bank_name_label;
      TextView bankNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLabel == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.branch_code_edit_text;
      EditText branchCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (branchCodeEditText == null) {
        break missingId;
      }

      id = R.id.branch_code_label;
      TextView branchCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (branchCodeLabel == null) {
        break missingId;
      }

      id = R.id.branch_edit_text;
      EditText branchEditText = ViewBindings.findChildViewById(rootView, id);
      if (branchEditText == null) {
        break missingId;
      }

      id = R.id.branch_name_label;
      TextView branchNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (branchNameLabel == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.email_line;
      View emailLine = ViewBindings.findChildViewById(rootView, id);
      if (emailLine == null) {
        break missingId;
      }

      id = R.id.first_name_line;
      View firstNameLine = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLine == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.last_name_line;
      View lastNameLine = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLine == null) {
        break missingId;
      }

      id = R.id.mobile_line;
      View mobileLine = ViewBindings.findChildViewById(rootView, id);
      if (mobileLine == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      // Cast rather than lookup, so this step can't break to the error path; a root of another
      // type throws ClassCastException here instead.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.spacer3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      // rootView is passed twice, once for the private rootView and once for the public root.
      return new ActivityBankBinding((RelativeLayout) rootView, accountNameEditText,
          accountNameLabel, acountNumberEditText, acountNumberLabel, bankNameEditText,
          bankNameLabel, blurView, branchCodeEditText, branchCodeLabel, branchEditText,
          branchNameLabel, closeButton, emailLine, firstNameLine, imageView, lastNameLine,
          mobileLine, passwordLine, root, scrollView, section, sectionDeleteView, sectionTitle,
          spacer3);
    }
    // The message carries the full resource name. For example, it reads "Missing required view
    // with ID: com.valtavia.e2me:id/spacer3" when only spacer3 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with unfilled
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
