/*
 * Collects eleven views of the activity_accountant_payments screen under a CoordinatorLayout root,
 * among them a BlurView, a RecyclerView and a ProgressBar. inflate builds the layout and passes
 * its root to bind, or bind can be given a view the caller inflated elsewhere. bind looks up each
 * child by id in a fixed order and throws a NullPointerException naming the first one absent. As a
 * result, a returned binding holds no null field.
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

public final class ActivityAccountantPaymentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final FrameLayout connectivityFrag;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView orderHistoryText;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Child RelativeLayout whose id is root. It is distinct from rootView, the CoordinatorLayout
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Typed only as View, so a widget of any class with this id satisfies bind.
   */
  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Private, so the only path to an instance is bind, after all eleven lookups have succeeded.
   */
  private ActivityAccountantPaymentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BlurView blurView, @NonNull Button closeButton,
      @NonNull FrameLayout connectivityFrag, @NonNull ImageView imageView,
      @NonNull TextView orderHistoryText, @NonNull ProgressBar progressCircle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout root, @NonNull View section,
      @NonNull View sectionDeleteView, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.connectivityFrag = connectivityFrag;
    this.imageView = imageView;
    this.orderHistoryText = orderHistoryText;
    this.progressCircle = progressCircle;
    this.recyclerView = recyclerView;
    this.root = root;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountantPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountantPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent; attaching is then
    // done explicitly. attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_accountant_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountantPaymentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id left at that view's resource id, and the search stops
    // there even if later views are also absent. For example, if blurView and closeButton are
    // found but connectivity_frag is not, the error names connectivity_frag.
    missingId: {
      id = R.id.blurView;
      // findChildViewById returns null rather than throwing when no descendant has the id; the
      // null checks depend on that.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connectivity_frag;
      FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
      if (connectivityFrag == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.order_history_text;
      TextView orderHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryText == null) {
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

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CoordinatorLayout.
      return new ActivityAccountantPaymentsBinding((CoordinatorLayout) rootView, blurView,
          closeButton, connectivityFrag, imageView, orderHistoryText, progressCircle, recyclerView,
          root, section, sectionDeleteView, sectionTitle);
    }
    // Runs only after a break. The numeric id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
