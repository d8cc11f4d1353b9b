/*
 * Binds the activity_add_section layout to typed fields for its fourteen child views and the
 * CoordinatorLayout at its top. The inflate overloads create the tree and then call bind, which
 * resolves each ID in turn and aborts at the first one that is absent. A binding object therefore
 * exists only when the whole set has been found, and its public final fields refer to that one
 * tree for the object's lifetime.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class ActivityAddSectionBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot, separate from the RelativeLayout held in root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View addSectionBacking;

  @NonNull
  public final Button addSectionButton;

  @NonNull
  public final FrameLayout alertDeleteItem;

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

  /**
   * Found under progress_circle; this is the only field that sets this layout apart from a plain
   * list screen with buttons.
   */
  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Inner RelativeLayout with the ID root, not the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build one, and it passes only references it has already
   * found to be non-null.
   */
  private ActivityAddSectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View addSectionBacking, @NonNull Button addSectionButton,
      @NonNull FrameLayout alertDeleteItem, @NonNull BlurView blurView,
      @NonNull Button closeButton, @NonNull View closeButtonBacking,
      @NonNull FrameLayout connectivityFrag, @NonNull Button editButton,
      @NonNull ImageView imageView, @NonNull ProgressBar progressCircle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout root, @NonNull View section,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addSectionBacking = addSectionBacking;
    this.addSectionButton = addSectionButton;
    this.alertDeleteItem = alertDeleteItem;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.closeButtonBacking = closeButtonBacking;
    this.connectivityFrag = connectivityFrag;
    this.editButton = editButton;
    this.imageView = imageView;
    this.progressCircle = progressCircle;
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
  public static ActivityAddSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not set by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the step below. A non-null parent is still used to create
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_add_section, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddSectionBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // id is set before each lookup, so when a lookup fails and the break leaves this block, id
    // still names the view that failed.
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

      id = R.id.alert_delete_item;
      FrameLayout alertDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (alertDeleteItem == null) {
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

      id = R.id.progress_circle;
      // The ProgressBar is checked after imageView and before recyclerView; if several views are
      // missing, this order decides which one is reported.
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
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

      // ClassCastException results here if rootView is not a CoordinatorLayout.
      return new ActivityAddSectionBinding((CoordinatorLayout) rootView, addSectionBacking,
          addSectionButton, alertDeleteItem, blurView, closeButton, closeButtonBacking,
          connectivityFrag, editButton, imageView, progressCircle, recyclerView, root, section,
          title);
    }
    // getResourceName turns the numeric ID into package:type/name form, for example
    // com.valtavia.e2me:id/progress_circle.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so any binding a caller holds is complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
