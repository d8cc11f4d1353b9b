/*
 * Wraps the views of the activity_closed_day layout so callers reach them through typed fields
 * instead of looking each one up. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves eleven child ids in a fixed order and builds the binding only when all of
 * them are present. Otherwise it throws, naming the first id it could not find. Every field is
 * final and is set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityClosedDayBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed only through getRoot. bind casts the
   * passed view to FrameLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonBacking;

  @NonNull
  public final Button closedDayButton;

  @NonNull
  public final View closedDayButtonBacking;

  @NonNull
  public final View deliveryDummy2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView menu;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child RelativeLayout found by the id root. It is separate from the outer FrameLayout that
   * getRoot returns, and the two are easy to confuse.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  /**
   * Private, so only bind creates instances, which means every field has already passed its null
   * check.
   */
  private ActivityClosedDayBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull Button closeButton, @NonNull View closeButtonBacking, @NonNull Button closedDayButton,
      @NonNull View closedDayButtonBacking, @NonNull View deliveryDummy2,
      @NonNull ImageView imageView, @NonNull TextView menu, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root, @NonNull View section) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.closeButtonBacking = closeButtonBacking;
    this.closedDayButton = closedDayButton;
    this.closedDayButtonBacking = closedDayButtonBacking;
    this.deliveryDummy2 = deliveryDummy2;
    this.imageView = imageView;
    this.menu = menu;
    this.recyclerView = recyclerView;
    this.root = root;
    this.section = section;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClosedDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClosedDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates with attachToRoot false even when the caller asked for attachment, so the parent
    // only supplies layout parameters here and the add happens below. bind then runs on the
    // inflated view either way.
    View root = inflater.inflate(R.layout.activity_closed_day, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClosedDayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.blurView;
      // findChildViewById looks below rootView rather than at rootView itself. Assigning the
      // result to BlurView throws ClassCastException if the view with this id is some other type.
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

      id = R.id.closed_day_button;
      Button closedDayButton = ViewBindings.findChildViewById(rootView, id);
      if (closedDayButton == null) {
        break missingId;
      }

      id = R.id.closed_day_button_backing;
      View closedDayButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (closedDayButtonBacking == null) {
        break missingId;
      }

      id = R.id.delivery_dummy2;
      View deliveryDummy2 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDummy2 == null) {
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

      // Argument order must follow the constructor parameters. Several are plain View, so swapping
      // closeButtonBacking and closedDayButtonBacking would still compile yet bind the wrong
      // views.
      return new ActivityClosedDayBinding((FrameLayout) rootView, blurView, closeButton,
          closeButtonBacking, closedDayButton, closedDayButtonBacking, deliveryDummy2, imageView,
          menu, recyclerView, root, section);
    }
    // Reached only after a break, while id still holds the failing lookup. For example, if both
    // blurView and section are missing, only com.valtavia.e2me:id/blurView is named, because
    // blurView is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
