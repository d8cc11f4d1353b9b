/*
 * Binds the views of the activity_other_items layout, a FrameLayout at the top holding a blur
 * view, an image, a recycler list and a RelativeLayout, to typed final fields. The inflate
 * overloads create the tree and pass it to bind. bind finds each child by id in turn and returns a
 * populated instance, or throws naming the first id that is absent.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityOtherItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView otherRecyclerView;

  /**
   * A separate RelativeLayout found by id under the FrameLayout, not the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityOtherItemsBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageView imageView, @NonNull RecyclerView otherRecyclerView,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.imageView = imageView;
    this.otherRecyclerView = otherRecyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. parent only sets layout params, and when attachToParent
    // is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_other_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityOtherItemsBinding.bind(root);
  }

  @NonNull
  public static ActivityOtherItemsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null, leaving id at that view's id. For
    // example, a tree missing only other_recycler_view ends here with id equal to
    // R.id.other_recycler_view, and root is never searched.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.other_recycler_view;
      RecyclerView otherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherRecyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout, even
      // when every child was found.
      return new ActivityOtherItemsBinding((FrameLayout) rootView, blurView, imageView,
          otherRecyclerView, root);
    }
    // getResourceName converts the failing int id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
