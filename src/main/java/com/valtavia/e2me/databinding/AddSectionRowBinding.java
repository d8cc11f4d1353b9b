/*
 * Wraps a row layout inflated from add_section_row and gives typed access to its sixteen named
 * child views, plus the RelativeLayout at its top. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by ID in a fixed order and throws as soon as one is
 * absent; otherwise it builds the instance once. All fields are final, so a binding stays tied to
 * the one tree it was built from and is never rebound to another.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class AddSectionRowBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Lines, backings, spacers and the move and delete views are held as plain View, so a caller
   * must cast one before using any subclass method on it.
   */
  @NonNull
  public final View addOnsLine;

  @NonNull
  public final View bottonLine;

  @NonNull
  public final Button itemsButton;

  @NonNull
  public final View itemsButtonBacking;

  @NonNull
  public final Button sectionAddOnsButton;

  @NonNull
  public final View sectionAddOnsButtonBacking;

  @NonNull
  public final View sectionLine;

  @NonNull
  public final EditText sectionNameEditText;

  @NonNull
  public final TextView sectionNameLabel;

  @NonNull
  public final View spacer3;

  @NonNull
  public final Button staffDeleteButton;

  @NonNull
  public final View staffDeleteView;

  @NonNull
  public final View staffMoveImage;

  @NonNull
  public final View staffMoveView;

  @NonNull
  public final EditText visibilityEditText;

  @NonNull
  public final TextView visibilityLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself stores them without checking.
   */
  private AddSectionRowBinding(@NonNull RelativeLayout rootView, @NonNull View addOnsLine,
      @NonNull View bottonLine, @NonNull Button itemsButton, @NonNull View itemsButtonBacking,
      @NonNull Button sectionAddOnsButton, @NonNull View sectionAddOnsButtonBacking,
      @NonNull View sectionLine, @NonNull EditText sectionNameEditText,
      @NonNull TextView sectionNameLabel, @NonNull View spacer3, @NonNull Button staffDeleteButton,
      @NonNull View staffDeleteView, @NonNull View staffMoveImage, @NonNull View staffMoveView,
      @NonNull EditText visibilityEditText, @NonNull TextView visibilityLabel) {
    this.rootView = rootView;
    this.addOnsLine = addOnsLine;
    this.bottonLine = bottonLine;
    this.itemsButton = itemsButton;
    this.itemsButtonBacking = itemsButtonBacking;
    this.sectionAddOnsButton = sectionAddOnsButton;
    this.sectionAddOnsButtonBacking = sectionAddOnsButtonBacking;
    this.sectionLine = sectionLine;
    this.sectionNameEditText = sectionNameEditText;
    this.sectionNameLabel = sectionNameLabel;
    this.spacer3 = spacer3;
    this.staffDeleteButton = staffDeleteButton;
    this.staffDeleteView = staffDeleteView;
    this.staffMoveImage = staffMoveImage;
    this.staffMoveView = staffMoveView;
    this.visibilityEditText = visibilityEditText;
    this.visibilityLabel = visibilityLabel;
  }

  /**
   * Returns the same RelativeLayout that bind received, the top of the tree whose descendants the
   * public fields point to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached, so the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static AddSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView is
   * called on null and throws NullPointerException.
   */
  @NonNull
  public static AddSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that LayoutInflater returns the inflated row root rather than the parent,
    // while a non-null parent still supplies the root's layout params. Attaching by hand
    // afterwards means bind always receives the row root.
    View root = inflater.inflate(R.layout.add_section_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the sixteen IDs below. The root itself must be a
   * RelativeLayout, or the cast in the return throws ClassCastException, but only after all
   * lookups have succeeded.
   */
  @NonNull
  public static AddSectionRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID in id.
    int id;
    missingId: {
      id = R.id.addOns_line;
      // findChildViewById returns null when no view under rootView has the ID. Its generic result
      // is assigned straight to the field's type, so a view found with the right ID but a
      // different class fails with ClassCastException at the assignment.
      View addOnsLine = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLine == null) {
        break missingId;
      }

      // Because the lookups run in this fixed order, only the first absent view is reported. For
      // example, with both section_line and spacer3 missing, id still holds section_line's value
      // at the break, so the message names section_line.
      id = R.id.botton_line;
      View bottonLine = ViewBindings.findChildViewById(rootView, id);
      if (bottonLine == null) {
        break missingId;
      }

      id = R.id.items_button;
      Button itemsButton = ViewBindings.findChildViewById(rootView, id);
      if (itemsButton == null) {
        break missingId;
      }

      id = R.id.items_button_backing;
      View itemsButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (itemsButtonBacking == null) {
        break missingId;
      }

      id = R.id.section_add_ons_button;
      Button sectionAddOnsButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionAddOnsButton == null) {
        break missingId;
      }

      id = R.id.section_add_ons_button_backing;
      View sectionAddOnsButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (sectionAddOnsButtonBacking == null) {
        break missingId;
      }

      id = R.id.section_line;
      View sectionLine = ViewBindings.findChildViewById(rootView, id);
      if (sectionLine == null) {
        break missingId;
      }

      id = R.id.section_name_edit_text;
      EditText sectionNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameEditText == null) {
        break missingId;
      }

      id = R.id.section_name_label;
      TextView sectionNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameLabel == null) {
        break missingId;
      }

      id = R.id.spacer3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.staff_delete_button;
      Button staffDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteButton == null) {
        break missingId;
      }

      id = R.id.staff_delete_view;
      View staffDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteView == null) {
        break missingId;
      }

      id = R.id.staff_move_image;
      View staffMoveImage = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveImage == null) {
        break missingId;
      }

      id = R.id.staff_move_view;
      View staffMoveView = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveView == null) {
        break missingId;
      }

      id = R.id.visibility_edit_text;
      EditText visibilityEditText = ViewBindings.findChildViewById(rootView, id);
      if (visibilityEditText == null) {
        break missingId;
      }

      id = R.id.visibility_label;
      TextView visibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (visibilityLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view, so every constructor argument is
      // non-null here.
      return new AddSectionRowBinding((RelativeLayout) rootView, addOnsLine, bottonLine, itemsButton,
          itemsButtonBacking, sectionAddOnsButton, sectionAddOnsButtonBacking, sectionLine,
          sectionNameEditText, sectionNameLabel, spacer3, staffDeleteButton, staffDeleteView,
          staffMoveImage, staffMoveView, visibilityEditText, visibilityLabel);
    }
    // Converts the numeric ID into its full name for the message, e.g.
    // "com.valtavia.e2me:id/spacer3".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no catch; it surfaces at bind time when the layout and this class
    // disagree on an ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
