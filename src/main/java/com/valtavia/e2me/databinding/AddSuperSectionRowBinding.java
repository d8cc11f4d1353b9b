/*
 * Wraps a row layout inflated from add_super_section_row and gives typed fields for nineteen child
 * views: name and visibility fields with their labels, section, online-hours and image-selection
 * buttons with their backings, a ProgressBar, and move and delete views. inflate builds the tree
 * and passes it to bind. bind checks each ID in a fixed order, throws naming the first one absent,
 * and otherwise builds an instance whose final fields stay tied to that tree.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class AddSuperSectionRowBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it narrowed to RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * addOns_line, botton_line, section_line, the staff move and delete IDs and the visibility IDs
   * also appear in AddSectionRowBinding's bind. R.id constants are shared across layouts, so each
   * binding finds these only within the tree it was given.
   */
  @NonNull
  public final View addOnsLine;

  @NonNull
  public final View bottonLine;

  @NonNull
  public final View onlineHoursBacking;

  @NonNull
  public final Button onlineHoursButton;

  /**
   * A ProgressBar placed beside the image-selection button; the binding only holds it and sets no
   * visibility or progress.
   */
  @NonNull
  public final ProgressBar progressSelectImage;

  @NonNull
  public final View sectionBacking;

  @NonNull
  public final Button sectionButton;

  @NonNull
  public final View sectionLine;

  @NonNull
  public final Button selectImageButton;

  @NonNull
  public final View selectImageButtonBacking;

  @NonNull
  public final View spacer4;

  @NonNull
  public final Button staffDeleteButton;

  @NonNull
  public final View staffDeleteView;

  @NonNull
  public final View staffMoveImage;

  @NonNull
  public final View staffMoveView;

  @NonNull
  public final EditText superSectionNameEditText;

  @NonNull
  public final TextView superSectionNameLabel;

  @NonNull
  public final EditText visibilityEditText;

  @NonNull
  public final TextView visibilityLabel;

  /**
   * Private so that instances come only from bind, once all nineteen lookups have returned
   * non-null.
   */
  private AddSuperSectionRowBinding(@NonNull RelativeLayout rootView, @NonNull View addOnsLine,
      @NonNull View bottonLine, @NonNull View onlineHoursBacking, @NonNull Button onlineHoursButton,
      @NonNull ProgressBar progressSelectImage, @NonNull View sectionBacking,
      @NonNull Button sectionButton, @NonNull View sectionLine, @NonNull Button selectImageButton,
      @NonNull View selectImageButtonBacking, @NonNull View spacer4,
      @NonNull Button staffDeleteButton, @NonNull View staffDeleteView,
      @NonNull View staffMoveImage, @NonNull View staffMoveView,
      @NonNull EditText superSectionNameEditText, @NonNull TextView superSectionNameLabel,
      @NonNull EditText visibilityEditText, @NonNull TextView visibilityLabel) {
    this.rootView = rootView;
    this.addOnsLine = addOnsLine;
    this.bottonLine = bottonLine;
    this.onlineHoursBacking = onlineHoursBacking;
    this.onlineHoursButton = onlineHoursButton;
    this.progressSelectImage = progressSelectImage;
    this.sectionBacking = sectionBacking;
    this.sectionButton = sectionButton;
    this.sectionLine = sectionLine;
    this.selectImageButton = selectImageButton;
    this.selectImageButtonBacking = selectImageButtonBacking;
    this.spacer4 = spacer4;
    this.staffDeleteButton = staffDeleteButton;
    this.staffDeleteView = staffDeleteView;
    this.staffMoveImage = staffMoveImage;
    this.staffMoveView = staffMoveView;
    this.superSectionNameEditText = superSectionNameEditText;
    this.superSectionNameLabel = superSectionNameLabel;
    this.visibilityEditText = visibilityEditText;
    this.visibilityLabel = visibilityLabel;
  }

  /**
   * Returns the same RelativeLayout that bind received, the top of the row tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent layout params; the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static AddSuperSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView is
   * called on null and throws NullPointerException.
   */
  @NonNull
  public static AddSuperSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that LayoutInflater returns the row root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand so that bind always
    // receives the row root.
    View root = inflater.inflate(R.layout.add_super_section_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view holding all nineteen IDs below. Its top must be a RelativeLayout, which is
   * checked only by the cast in the return, after every lookup has passed.
   */
  @NonNull
  public static AddSuperSectionRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID in id.
    int id;
    missingId: {
      id = R.id.addOns_line;
      // findChildViewById yields null when no view under rootView carries the ID. The generic
      // result is assigned to the field's type, so a view of the wrong class with the right ID
      // throws ClassCastException instead of being reported as missing.
      View addOnsLine = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLine == null) {
        break missingId;
      }

      id = R.id.botton_line;
      View bottonLine = ViewBindings.findChildViewById(rootView, id);
      if (bottonLine == null) {
        break missingId;
      }

      // Only the first absent view in this order is reported. If both online_hours_backing and
      // spacer4 are missing, id holds online_hours_backing's value when the break runs, so the
      // message names online_hours_backing.
      id = R.id.online_hours_backing;
      View onlineHoursBacking = ViewBindings.findChildViewById(rootView, id);
      if (onlineHoursBacking == null) {
        break missingId;
      }

      id = R.id.online_hours_button;
      Button onlineHoursButton = ViewBindings.findChildViewById(rootView, id);
      if (onlineHoursButton == null) {
        break missingId;
      }

      id = R.id.progress_select_image;
      ProgressBar progressSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (progressSelectImage == null) {
        break missingId;
      }

      id = R.id.section_backing;
      View sectionBacking = ViewBindings.findChildViewById(rootView, id);
      if (sectionBacking == null) {
        break missingId;
      }

      id = R.id.section_button;
      Button sectionButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionButton == null) {
        break missingId;
      }

      id = R.id.section_line;
      View sectionLine = ViewBindings.findChildViewById(rootView, id);
      if (sectionLine == null) {
        break missingId;
      }

      id = R.id.select_image_button;
      Button selectImageButton = ViewBindings.findChildViewById(rootView, id);
      if (selectImageButton == null) {
        break missingId;
      }

      id = R.id.select_image_button_backing;
      View selectImageButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (selectImageButtonBacking == null) {
        break missingId;
      }

      id = R.id.spacer4;
      View spacer4 = ViewBindings.findChildViewById(rootView, id);
      if (spacer4 == null) {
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

      // superSectionNameEditText is an EditText here while its label is a TextView; the two are
      // separate IDs and both must be present.
      id = R.id.super_section_name_edit_text;
      EditText superSectionNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (superSectionNameEditText == null) {
        break missingId;
      }

      id = R.id.super_section_name_label;
      TextView superSectionNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (superSectionNameLabel == null) {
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

      // Reached only when all nineteen lookups found a view, so no constructor argument is null.
      return new AddSuperSectionRowBinding((RelativeLayout) rootView, addOnsLine, bottonLine,
          onlineHoursBacking, onlineHoursButton, progressSelectImage, sectionBacking, sectionButton,
          sectionLine, selectImageButton, selectImageButtonBacking, spacer4, staffDeleteButton,
          staffDeleteView, staffMoveImage, staffMoveView, superSectionNameEditText,
          superSectionNameLabel, visibilityEditText, visibilityLabel);
    }
    // For example, a layout without the spacer gives "Missing required view with ID:
    // com.valtavia.e2me:id/spacer4".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it needs no catch at call sites and shows up when bind runs against a layout
    // lacking one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
