/*
 * Binds the activity_add_variant layout to typed fields for its twelve child views and its
 * CoordinatorLayout root. inflate builds the tree and hands it to bind, which looks up each ID in
 * sequence and gives up at the first one not found. The private constructor runs only after every
 * lookup has succeeded, so a binding always refers to a full tree through final fields.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityAddVariantBinding implements ViewBinding {
  /**
   * Top-level view given back by getRoot, apart from the RelativeLayout in root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Comes from the ID add_section_backing. R.id values are shared across layouts, so this is the
   * same int that other layouts use for that ID.
   */
  @NonNull
  public final View addSectionBacking;

  @NonNull
  public final Button addSectionButton;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonBacking;

  @NonNull
  public final FrameLayout connectivityFrag;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * RelativeLayout found under the ID root, not what getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, and only with references it has confirmed are
   * non-null.
   */
  private ActivityAddVariantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View addSectionBacking, @NonNull Button addSectionButton,
      @NonNull BlurView blurView, @NonNull Button closeButton, @NonNull View closeButtonBacking,
      @NonNull FrameLayout connectivityFrag, @NonNull Button editButton,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root, @NonNull View section, @NonNull TextView title) {
    this.rootView = rootView;
    this.addSectionBacking = addSectionBacking;
    this.addSectionButton = addSectionButton;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.closeButtonBacking = closeButtonBacking;
    this.connectivityFrag = connectivityFrag;
    this.editButton = editButton;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.section = section;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself. A non-null parent still supplies layout parameters,
    // and attachment happens by hand below.
    View root = inflater.inflate(R.layout.activity_add_variant, parent, false);
    // Passing true here with a null parent fails, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing view is reported after root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddVariantBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id holding the ID that was
    // not found.
    missingId: {
      id = R.id.add_section_backing;
      View addSectionBacking = ViewBindings.findChildViewById(rootView, id);
      if (addSectionBacking == null) {
        break missingId;
      }

      id = R.id.add_section_button;
      Button addSectionButton = ViewBindings.findChildViewById(rootView, id);
      if (addSectionButton == null) {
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

      id = R.id.close_button_backing;
      View closeButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBacking == null) {
        break missingId;
      }

      id = R.id.connectivity_frag;
      FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
      if (connectivityFrag == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root passed to bind is not a
      // CoordinatorLayout.
      return new ActivityAddVariantBinding((CoordinatorLayout) rootView, addSectionBacking,
          addSectionButton, blurView, closeButton, closeButtonBacking, connectivityFrag,
          editButton, imageView, recyclerView, root, section, title);
    }
    // Reports only the first missing ID in lookup order. If section and title are both absent,
    // section is named, for example as com.valtavia.e2me:id/section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
