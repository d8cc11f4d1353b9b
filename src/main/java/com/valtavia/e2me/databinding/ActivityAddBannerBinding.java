/*
 * Binds thirteen views of the activity_add_banner layout under a CoordinatorLayout root, including
 * two buttons with separate backing views, an edit button, a BlurView, a RecyclerView and a
 * ProgressBar. inflate creates the layout and passes its root to bind, or bind can be given an
 * already inflated view. bind resolves each child by id in a fixed order and builds the binding
 * only when every lookup has found a view. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ActivityAddBannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as plain View, so bind accepts any widget class carrying this id.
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
  public final ProgressBar progressCircle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Inner RelativeLayout with id root, separate from the CoordinatorLayout held in rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only via bind, which passes the constructor no null argument.
   */
  private ActivityAddBannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View addSectionBacking, @NonNull Button addSectionButton,
      @NonNull BlurView blurView, @NonNull Button closeButton, @NonNull View closeButtonBacking,
      @NonNull FrameLayout connectivityFrag, @NonNull Button editButton,
      @NonNull ImageView imageView, @NonNull ProgressBar progressCircle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout root, @NonNull View section,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addSectionBacking = addSectionBacking;
    this.addSectionButton = addSectionButton;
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
  public static ActivityAddBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false takes layout params from parent. Attaching happens
    // below only when requested, and then parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view just searched
    // for. For example, if lookups succeed up to close_button_backing and edit_button is missing,
    // id stays R.id.edit_button. That view is the one reported, whatever follows it.
    missingId: {
      id = R.id.add_section_backing;
      // A null result means no descendant of rootView has this id.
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

      id = R.id.progress_circle;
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

      // Casting throws ClassCastException if rootView is some other type than CoordinatorLayout.
      return new ActivityAddBannerBinding((CoordinatorLayout) rootView, addSectionBacking,
          addSectionButton, blurView, closeButton, closeButtonBacking, connectivityFrag, editButton,
          imageView, progressCircle, recyclerView, root, section, title);
    }
    // Reached only via break. The id's resource name goes into the message so the missing view can
    // be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
