/*
 * Holds typed references into the activity_rdstore_details layout, whose root is a RelativeLayout,
 * covering 28 children: eight EditText fields, eight TextView fields sharing their name prefixes,
 * ten plain View fields, one Button and one ScrollView. Callers either use one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or call bind directly on an
 * existing tree. bind checks each ID in alphabetical order of the ID names and constructs the
 * binding only after all of them are found, so a returned instance never has a null field. Nothing
 * can be reassigned after construction, and getRoot returns the root that was given to bind.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityRdstoreDetailsBinding implements ViewBinding {
  /**
   * Private root that getRoot exposes; bind casts its argument to RelativeLayout, so any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Input fields and their labels share a prefix, for example bankDetailsEditText and
   * bankDetailsLabel, but each is looked up independently and this class draws no link between
   * them.
   */
  @NonNull
  public final EditText bankDetailsEditText;

  @NonNull
  public final TextView bankDetailsLabel;

  /**
   * The fields ending in Line, together with sectionDeleteView and spacer3, are declared as plain
   * View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View bankDetailsLine;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View confirmMobileLine;

  @NonNull
  public final EditText contactNameEditText;

  @NonNull
  public final TextView contactNameLabel;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final View emailLine;

  @NonNull
  public final EditText landLineEditText;

  @NonNull
  public final TextView landLineLabel;

  @NonNull
  public final View lastNameLine;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final View mobileLine;

  @NonNull
  public final View passwordLine;

  /**
   * scrollView is a child looked up like the others and is a different object from the
   * RelativeLayout root returned by getRoot.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText searchTagsEditText;

  @NonNull
  public final TextView searchTagsLabel;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final View spacer3;

  @NonNull
  public final EditText storeAddressEditText;

  @NonNull
  public final TextView storeAddressLabel;

  @NonNull
  public final View storeAddressLine;

  @NonNull
  public final EditText storeNameEditText;

  @NonNull
  public final TextView storeNameLabel;

  @NonNull
  public final View storeNameLine;

  /**
   * The root and 28 children are passed by position in field-declaration order; many parameters
   * share the types EditText, TextView or View, so a reordered argument would still compile but
   * would bind that field to the wrong view.
   */
  private ActivityRdstoreDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText bankDetailsEditText, @NonNull TextView bankDetailsLabel,
      @NonNull View bankDetailsLine, @NonNull Button closeButton,
      @NonNull View confirmMobileLine, @NonNull EditText contactNameEditText,
      @NonNull TextView contactNameLabel, @NonNull EditText emailEditText,
      @NonNull TextView emailLabel, @NonNull View emailLine, @NonNull EditText landLineEditText,
      @NonNull TextView landLineLabel, @NonNull View lastNameLine,
      @NonNull EditText mobileEditText, @NonNull TextView mobileLabel, @NonNull View mobileLine,
      @NonNull View passwordLine, @NonNull ScrollView scrollView,
      @NonNull EditText searchTagsEditText, @NonNull TextView searchTagsLabel,
      @NonNull View sectionDeleteView, @NonNull View spacer3,
      @NonNull EditText storeAddressEditText, @NonNull TextView storeAddressLabel,
      @NonNull View storeAddressLine, @NonNull EditText storeNameEditText,
      @NonNull TextView storeNameLabel, @NonNull View storeNameLine) {
    this.rootView = rootView;
    this.bankDetailsEditText = bankDetailsEditText;
    this.bankDetailsLabel = bankDetailsLabel;
    this.bankDetailsLine = bankDetailsLine;
    this.closeButton = closeButton;
    this.confirmMobileLine = confirmMobileLine;
    this.contactNameEditText = contactNameEditText;
    this.contactNameLabel = contactNameLabel;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.emailLine = emailLine;
    this.landLineEditText = landLineEditText;
    this.landLineLabel = landLineLabel;
    this.lastNameLine = lastNameLine;
    this.mobileEditText = mobileEditText;
    this.mobileLabel = mobileLabel;
    this.mobileLine = mobileLine;
    this.passwordLine = passwordLine;
    this.scrollView = scrollView;
    this.searchTagsEditText = searchTagsEditText;
    this.searchTagsLabel = searchTagsLabel;
    this.sectionDeleteView = sectionDeleteView;
    this.spacer3 = spacer3;
    this.storeAddressEditText = storeAddressEditText;
    this.storeAddressLabel = storeAddressLabel;
    this.storeAddressLine = storeAddressLine;
    this.storeNameEditText = storeNameEditText;
    this.storeNameLabel = storeNameLabel;
    this.storeNameLine = storeNameLine;
  }

  /**
   * Returns the exact view passed to bind, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityRdstoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while forcing attach to false lets the parent shape the root's layout
   * parameters while the returned root stays the layout's own root; adding it is done separately
   * below. parent must be non-null whenever attachToParent is true, because addView is called on
   * it.
   */
  @NonNull
  public static ActivityRdstoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rdstore_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a missing child throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Public so it can also wrap a tree inflated elsewhere, provided that tree contains all 28
   * required IDs.
   */
  @NonNull
  public static ActivityRdstoreDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Assigning id before each lookup and breaking out of the labeled block on the first null
    // leaves id pointing at the failed lookup, which the code after the block turns into the
    // exception message.
    missingId: {
      id = R.id.bank_details_edit_text;
      EditText bankDetailsEditText = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsEditText == null) {
        // Example: if bank_details_edit_text is absent, this first check breaks out immediately,
        // the message names that ID, and the remaining 27 IDs are never looked up.
        break missingId;
      }

      id = R.id.bank_details_label;
      TextView bankDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsLabel == null) {
        break missingId;
      }

      id = R.id.bank_details_line;
      View bankDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsLine == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_mobile_line;
      View confirmMobileLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmMobileLine == null) {
        break missingId;
      }

      id = R.id.contact_name_edit_text;
      EditText contactNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameEditText == null) {
        break missingId;
      }

      id = R.id.contact_name_label;
      TextView contactNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactNameLabel == null) {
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

      id = R.id.land_line_edit_text;
      EditText landLineEditText = ViewBindings.findChildViewById(rootView, id);
      if (landLineEditText == null) {
        break missingId;
      }

      id = R.id.land_line_label;
      TextView landLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (landLineLabel == null) {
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

      id = R.id.password_line;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_tags_edit_text;
      EditText searchTagsEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchTagsEditText == null) {
        break missingId;
      }

      id = R.id.search_tags_label;
      TextView searchTagsLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchTagsLabel == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.spacer3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.store_address_edit_text;
      EditText storeAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressEditText == null) {
        break missingId;
      }

      id = R.id.store_address_label;
      TextView storeAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressLabel == null) {
        break missingId;
      }

      id = R.id.store_address_line;
      View storeAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressLine == null) {
        break missingId;
      }

      id = R.id.store_name_edit_text;
      EditText storeNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameEditText == null) {
        break missingId;
      }

      id = R.id.store_name_label;
      TextView storeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeNameLabel == null) {
        break missingId;
      }

      id = R.id.store_name_line;
      View storeNameLine = ViewBindings.findChildViewById(rootView, id);
      if (storeNameLine == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the RelativeLayout cast comes after the child
      // checks, so a wrong root type that still contains every child fails with ClassCastException
      // rather than the missing-view error.
      return new ActivityRdstoreDetailsBinding((RelativeLayout) rootView, bankDetailsEditText,
          bankDetailsLabel, bankDetailsLine, closeButton, confirmMobileLine, contactNameEditText,
          contactNameLabel, emailEditText, emailLabel, emailLine, landLineEditText, landLineLabel,
          lastNameLine, mobileEditText, mobileLabel, mobileLine, passwordLine, scrollView,
          searchTagsEditText, searchTagsLabel, sectionDeleteView, spacer3, storeAddressEditText,
          storeAddressLabel, storeAddressLine, storeNameEditText, storeNameLabel, storeNameLine);
    }
    // Produces the full package:type/entry name, e.g.
    // "com.valtavia.e2me:id/bank_details_edit_text".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and its message is the fixed prefix plus the
    // readable resource name, not the integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
