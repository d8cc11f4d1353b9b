/*
 * Holds typed references to the child views of the add_banner_row layout, so callers can reach its
 * buttons, image view and backing views without looking them up by id. Either inflate method turns
 * the layout into a view tree and passes its root to bind. bind finds every required child, checks
 * that none is absent and builds the binding through the private constructor. bind can also be
 * called directly on a view that was inflated elsewhere.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class AddBannerRowBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; every public field below is a descendant of it found by
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once in the constructor. bind refuses to build a binding while any
   * lookup returns null, so no field is null on a built instance.
   */
  @NonNull
  public final View addImageBacking;

  @NonNull
  public final Button addImageButton;

  @NonNull
  public final View bottonLine;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final View linkSectionBacking;

  @NonNull
  public final Button linkSectionButton;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacer3;

  @NonNull
  public final Button staffDeleteButton;

  @NonNull
  public final View staffDeleteView;

  @NonNull
  public final View staffDeleteViewBacking;

  @NonNull
  public final View staffMoveImage;

  @NonNull
  public final View staffMoveView;

  @NonNull
  public final View staffMoveViewBacking;

  @NonNull
  public final View vissibilityBacking;

  @NonNull
  public final Button vissibilityButton;

  /**
   * Only bind calls this constructor, after it has checked every argument, and the constructor
   * just stores the references.
   */
  private AddBannerRowBinding(@NonNull RelativeLayout rootView, @NonNull View addImageBacking,
      @NonNull Button addImageButton, @NonNull View bottonLine, @NonNull ImageView itemImageView,
      @NonNull View linkSectionBacking, @NonNull Button linkSectionButton, @NonNull View spacer,
      @NonNull View spacer3, @NonNull Button staffDeleteButton, @NonNull View staffDeleteView,
      @NonNull View staffDeleteViewBacking, @NonNull View staffMoveImage,
      @NonNull View staffMoveView, @NonNull View staffMoveViewBacking,
      @NonNull View vissibilityBacking, @NonNull Button vissibilityButton) {
    this.rootView = rootView;
    this.addImageBacking = addImageBacking;
    this.addImageButton = addImageButton;
    this.bottonLine = bottonLine;
    this.itemImageView = itemImageView;
    this.linkSectionBacking = linkSectionBacking;
    this.linkSectionButton = linkSectionButton;
    this.spacer = spacer;
    this.spacer3 = spacer3;
    this.staffDeleteButton = staffDeleteButton;
    this.staffDeleteView = staffDeleteView;
    this.staffDeleteViewBacking = staffDeleteViewBacking;
    this.staffMoveImage = staffMoveImage;
    this.staffMoveView = staffMoveView;
    this.staffMoveViewBacking = staffMoveViewBacking;
    this.vissibilityBacking = vissibilityBacking;
    this.vissibilityButton = vissibilityButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBannerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout_ attributes
    // on the root of add_banner_row are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params generated by it. Attaching is
    // always done by hand below, after inflation, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.add_banner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child fails here even though the row has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AddBannerRowBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_image_backing;
      // findChildViewById searches the descendants of rootView. The lookups run in a fixed order
      // and the first null one wins, so if both spacer and spacer3 were absent the message would
      // name spacer.
      View addImageBacking = ViewBindings.findChildViewById(rootView, id);
      if (addImageBacking == null) {
        break missingId;
      }

      id = R.id.add_image_button;
      Button addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.botton_line;
      View bottonLine = ViewBindings.findChildViewById(rootView, id);
      if (bottonLine == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.link_section_backing;
      View linkSectionBacking = ViewBindings.findChildViewById(rootView, id);
      if (linkSectionBacking == null) {
        break missingId;
      }

      id = R.id.link_section_button;
      Button linkSectionButton = ViewBindings.findChildViewById(rootView, id);
      if (linkSectionButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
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

      id = R.id.staff_delete_view_backing;
      View staffDeleteViewBacking = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteViewBacking == null) {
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

      id = R.id.staff_move_view_backing;
      View staffMoveViewBacking = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveViewBacking == null) {
        break missingId;
      }

      id = R.id.vissibility_backing;
      View vissibilityBacking = ViewBindings.findChildViewById(rootView, id);
      if (vissibilityBacking == null) {
        break missingId;
      }

      id = R.id.vissibility_button;
      Button vissibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (vissibilityButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. A root of another type
      // makes bind fail with ClassCastException rather than with the missing-view message.
      return new AddBannerRowBinding((RelativeLayout) rootView, addImageBacking, addImageButton,
          bottonLine, itemImageView, linkSectionBacking, linkSectionButton, spacer, spacer3,
          staffDeleteButton, staffDeleteView, staffDeleteViewBacking, staffMoveImage, staffMoveView,
          staffMoveViewBacking, vissibilityBacking, vissibilityButton);
    }
    // getResourceName gives the full package:type/entry form, so a layout lacking staff_move_view
    // yields a message ending in :id/staff_move_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
