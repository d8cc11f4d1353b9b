/*
 * Gives the profile screen's layout a typed view holder with one final field per required child
 * view. Each inflate overload builds the view tree from the layout resource and passes its root to
 * bind. bind looks up every child by id in a fixed order, stops at the first one absent and throws
 * with that id's name, and only calls the private constructor when all lookups succeed. Once
 * built, the object holds no other state and its fields are never reassigned, so each reference
 * stays tied to the tree it was bound from.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * Instances come only from bind, so a caller never sees a binding with a null field. getRoot and
 * the field root both hand back the same top-level RelativeLayout.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once from a successful lookup in bind and points into the
   * tree under rootView. Replacing that tree leaves these references on the old views.
   */
  @NonNull
  public final FrameLayout alertDeleteItem;

  @NonNull
  public final FrameLayout alertPasswordChange;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final EditText confirmMobileEditText;

  @NonNull
  public final TextView confirmMobileLabel;

  @NonNull
  public final View confirmMobileLine;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final View deleteButtonBacking;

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
  public final ImageView imageView;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final View lastNameLine;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final View mobileLine;

  @NonNull
  public final Button passwordButton;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final ProgressBar progressProfile;

  /**
   * Set to the same object as rootView by a cast in bind rather than by an id lookup, so it needs
   * no id in the layout.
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
  public final View spacer;

  @NonNull
  public final View spacer2;

  @NonNull
  public final View spacer3;

  /**
   * Private so that bind is the only caller, and bind calls it only after every lookup has
   * returned non-null. It stores the references without checking them, so a new caller would have
   * to do those checks itself.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout alertDeleteItem, @NonNull FrameLayout alertPasswordChange,
      @NonNull BlurView blurView, @NonNull Button closeButton,
      @NonNull EditText confirmMobileEditText, @NonNull TextView confirmMobileLabel,
      @NonNull View confirmMobileLine, @NonNull Button deleteButton,
      @NonNull View deleteButtonBacking, @NonNull EditText emailEditText,
      @NonNull TextView emailLabel, @NonNull View emailLine, @NonNull EditText firstNameEditText,
      @NonNull TextView firstNameLabel, @NonNull View firstNameLine, @NonNull ImageView imageView,
      @NonNull EditText lastNameEditText, @NonNull TextView lastNameLabel,
      @NonNull View lastNameLine, @NonNull EditText mobileEditText, @NonNull TextView mobileLabel,
      @NonNull View mobileLine, @NonNull Button passwordButton, @NonNull TextView passwordLabel,
      @NonNull View passwordLine, @NonNull ProgressBar progressProfile,
      @NonNull RelativeLayout root, @NonNull ScrollView scrollView, @NonNull View section,
      @NonNull View sectionDeleteView, @NonNull TextView sectionTitle, @NonNull View spacer,
      @NonNull View spacer2, @NonNull View spacer3) {
    this.rootView = rootView;
    this.alertDeleteItem = alertDeleteItem;
    this.alertPasswordChange = alertPasswordChange;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.confirmMobileEditText = confirmMobileEditText;
    this.confirmMobileLabel = confirmMobileLabel;
    this.confirmMobileLine = confirmMobileLine;
    this.deleteButton = deleteButton;
    this.deleteButtonBacking = deleteButtonBacking;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.emailLine = emailLine;
    this.firstNameEditText = firstNameEditText;
    this.firstNameLabel = firstNameLabel;
    this.firstNameLine = firstNameLine;
    this.imageView = imageView;
    this.lastNameEditText = lastNameEditText;
    this.lastNameLabel = lastNameLabel;
    this.lastNameLine = lastNameLine;
    this.mobileEditText = mobileEditText;
    this.mobileLabel = mobileLabel;
    this.mobileLine = mobileLine;
    this.passwordButton = passwordButton;
    this.passwordLabel = passwordLabel;
    this.passwordLine = passwordLine;
    this.progressProfile = progressProfile;
    this.root = root;
    this.scrollView = scrollView;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.sectionTitle = sectionTitle;
    this.spacer = spacer;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
  }

  /**
   * Returns the stored root without searching or inflating again, so repeated calls give the same
   * object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The layout root's XML layout parameters have no
   * parent to resolve against, so the caller must supply its own when adding the view, for example
   * through an activity's setContentView.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate even when attachToParent is true. With true, inflate
   * would return the parent instead of the layout root, and bind would then search the wrong view
   * and fail the RelativeLayout cast.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Attaching is done by hand after inflation so that the parent can still supply layout
    // parameters. When attachToParent is true, parent must be non-null, or addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains views with every id below. The ids are checked
   * in the order written, so the error always names the first id missing, even when several are
   * absent.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed, ready for
    // the error message.
    int id;
    // A labeled block stands in for a chain of nested ifs. Any break jumps past the return to the
    // throw at the end. For example, if alert_delete_item is found but alert_password_change is
    // not, id equals R.id.alert_password_change when control reaches the throw.
    missingId: {
      id = R.id.alert_delete_item;
      // Returns the found view already typed to the local variable's type, or null when no view
      // under rootView carries the id.
      FrameLayout alertDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (alertDeleteItem == null) {
        break missingId;
      }

      id = R.id.alert_password_change;
      FrameLayout alertPasswordChange = ViewBindings.findChildViewById(rootView, id);
      if (alertPasswordChange == null) {
        break missingId;
      }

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

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_button_backing;
      View deleteButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonBacking == null) {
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

      id = R.id.image_view;
      // The result is assigned to an ImageView without any further check, so a view of another
      // class with this id fails with ClassCastException rather than the missing-id error. The
      // same holds for every typed lookup here.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.password_button;
      Button passwordButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordButton == null) {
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

      id = R.id.progress_profile;
      ProgressBar progressProfile = ViewBindings.findChildViewById(rootView, id);
      if (progressProfile == null) {
        break missingId;
      }

      // This cast comes after twenty-five lookups. A rootView that is not a RelativeLayout but
      // contains all of those views fails here with ClassCastException. One missing any of them
      // fails earlier with the missing-id exception.
      RelativeLayout root = (RelativeLayout) rootView;

      // Lookups continue after the cast, so the remaining six ids must also be present under the
      // same root.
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

      // Reached only when every break was skipped. rootView is cast again for the private field,
      // so rootView and root refer to one object.
      return new ActivityProfileBinding((RelativeLayout) rootView, alertDeleteItem,
          alertPasswordChange, blurView, closeButton, confirmMobileEditText, confirmMobileLabel,
          confirmMobileLine, deleteButton, deleteButtonBacking, emailEditText, emailLabel, emailLine,
          firstNameEditText, firstNameLabel, firstNameLine, imageView, lastNameEditText,
          lastNameLabel, lastNameLine, mobileEditText, mobileLabel, mobileLine, passwordButton,
          passwordLabel, passwordLine, progressProfile, root, scrollView, section, sectionDeleteView,
          sectionTitle, spacer, spacer2, spacer3);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view rather than an opaque integer. It uses the Resources of rootView's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need not declare
    // it. The message is the fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
