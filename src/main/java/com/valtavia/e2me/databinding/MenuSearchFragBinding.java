/*
 * Binds the menu_search_frag layout, a FrameLayout root containing a blur view, an image, a
 * RecyclerView, two no-result text views and a RelativeLayout. inflate builds the tree and calls
 * bind. bind looks up six children by ID in a fixed order. Any missing child ends the search with
 * a NullPointerException that names it. Otherwise the private constructor stores the references.
 * The field named root is an inner child, not the outer view that getRoot returns.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class MenuSearchFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView menuSearchRecyclerView;

  @NonNull
  public final TextView messageNoResult;

  /**
   * A RelativeLayout found by R.id.root inside the tree; it is a different object from rootView,
   * and getRoot does not return it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleNoResult;

  private MenuSearchFragBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageView imageView, @NonNull RecyclerView menuSearchRecyclerView,
      @NonNull TextView messageNoResult, @NonNull RelativeLayout root,
      @NonNull TextView titleNoResult) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.imageView = imageView;
    this.menuSearchRecyclerView = menuSearchRecyclerView;
    this.messageNoResult = messageNoResult;
    this.root = root;
    this.titleNoResult = titleNoResult;
  }

  /**
   * Returns the outer FrameLayout held in rootView, not the root field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSearchFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSearchFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the new view itself; parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.menu_search_frag, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSearchFragBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // id tracks the current lookup, so a break leaves the missing ID in it; if only
    // title_no_result is absent, that is the name reported.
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

      id = R.id.menu_search_recycler_view;
      // Assignment casts the found view to RecyclerView; a view with this ID of another class
      // throws ClassCastException rather than breaking out.
      RecyclerView menuSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.message_no_result;
      TextView messageNoResult = ViewBindings.findChildViewById(rootView, id);
      if (messageNoResult == null) {
        break missingId;
      }

      id = R.id.root;
      // Found by ID like the others, so a child of the FrameLayout carrying R.id.root is required
      // even though its name suggests the outer view.
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title_no_result;
      TextView titleNoResult = ViewBindings.findChildViewById(rootView, id);
      if (titleNoResult == null) {
        break missingId;
      }

      // Reached only when all six children exist; a root that is not a FrameLayout fails this
      // cast.
      return new MenuSearchFragBinding((FrameLayout) rootView, blurView, imageView,
          menuSearchRecyclerView, messageNoResult, root, titleNoResult);
    }
    // getResourceName converts the numeric ID to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
