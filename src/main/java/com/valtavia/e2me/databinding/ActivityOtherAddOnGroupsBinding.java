/*
 * Binds the views of the activity_other_add_on_groups layout to typed, final fields: a blur view,
 * a close button, an image, a menu label, a recycler list and two section views. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up each child by id in a fixed
 * order. It either returns an instance with every field set or throws, naming the first id it
 * could not find. The constructor is private, so inflate and bind are the only ways to get an
 * instance.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityOtherAddOnGroupsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind also stores this same object in the public
   * root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView menu;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  private ActivityOtherAddOnGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull Button closeButton, @NonNull ImageView imageView,
      @NonNull TextView menu, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull View section, @NonNull View sectionDeleteView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.menu = menu;
    this.recyclerView = recyclerView;
    this.root = root;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherAddOnGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached from
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherAddOnGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params, and
    // attaching happens by hand below. If attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_other_add_on_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityOtherAddOnGroupsBinding.bind(root);
  }

  @NonNull
  public static ActivityOtherAddOnGroupsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out of this block and skips the rest, so only a complete pass
    // reaches the return. For example, if close_button and menu are both absent, id still holds
    // R.id.close_button at the break, and only that id is reported.
    missingId: {
      id = R.id.blurView;
      // The generic result is cast to the declared type, so an id found on a view of another class
      // throws ClassCastException here rather than breaking out.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.menu;
      TextView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by cast instead. The
      // cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new ActivityOtherAddOnGroupsBinding((ConstraintLayout) rootView, blurView, closeButton,
          imageView, menu, recyclerView, root, section, sectionDeleteView);
    }
    // getResourceName turns the int id into its full resource name, one ending in id/section for
    // example, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
