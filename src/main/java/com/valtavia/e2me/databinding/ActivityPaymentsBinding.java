/*
 * Binds the seventeen views of the activity_payments layout to typed final fields. These include a
 * blur view, a close button, several totals and order text labels, an ExpandableListView, a
 * progress bar, a RelativeLayout and section views. The inflate overloads create the tree under a
 * CoordinatorLayout and pass it to bind. bind finds every child by id in a fixed order and returns
 * a fully populated instance, or throws a NullPointerException naming the first id it could not
 * find. Nothing is optional: a layout lacking any one of these ids cannot be bound at all.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityPaymentsBinding implements ViewBinding {
  /**
   * The CoordinatorLayout at the top of the tree, returned by getRoot. It is never searched for by
   * id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView creditTotal;

  @NonNull
  public final TextView debitTotal;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView leftLine3;

  /**
   * An ExpandableListView, so whoever drives it supplies group and child data through an
   * expandable adapter rather than a plain list adapter.
   */
  @NonNull
  public final ExpandableListView lvExp;

  @NonNull
  public final TextView orderHistoryText;

  @NonNull
  public final TextView orderNumbers;

  @NonNull
  public final TextView ordersTotal;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView rirgtLine3;

  /**
   * A RelativeLayout found by id beneath the CoordinatorLayout, so it is a different object from
   * the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView text;

  private ActivityPaymentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BlurView blurView, @NonNull Button closeButton, @NonNull TextView creditTotal,
      @NonNull TextView debitTotal, @NonNull ImageView imageView, @NonNull TextView leftLine3,
      @NonNull ExpandableListView lvExp, @NonNull TextView orderHistoryText,
      @NonNull TextView orderNumbers, @NonNull TextView ordersTotal,
      @NonNull ProgressBar progressCircle, @NonNull TextView rirgtLine3,
      @NonNull RelativeLayout root, @NonNull View section, @NonNull View sectionDeleteView,
      @NonNull TextView sectionTitle, @NonNull TextView text) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.creditTotal = creditTotal;
    this.debitTotal = debitTotal;
    this.imageView = imageView;
    this.leftLine3 = leftLine3;
    this.lvExp = lvExp;
    this.orderHistoryText = orderHistoryText;
    this.orderNumbers = orderNumbers;
    this.ordersTotal = ordersTotal;
    this.progressCircle = progressCircle;
    this.rirgtLine3 = rirgtLine3;
    this.root = root;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.sectionTitle = sectionTitle;
    this.text = text;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only shapes layout params.
    // Attaching is done by addView below, which throws NullPointerException if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityPaymentsBinding.bind(root);
  }

  @NonNull
  public static ActivityPaymentsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, so later ids are not searched once one is
    // missing. For example, if progress_circle and section are both absent, id is left at
    // R.id.progress_circle, and that is the only one reported.
    missingId: {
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

      id = R.id.creditTotal;
      TextView creditTotal = ViewBindings.findChildViewById(rootView, id);
      if (creditTotal == null) {
        break missingId;
      }

      id = R.id.debitTotal;
      TextView debitTotal = ViewBindings.findChildViewById(rootView, id);
      if (debitTotal == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.left_line3;
      TextView leftLine3 = ViewBindings.findChildViewById(rootView, id);
      if (leftLine3 == null) {
        break missingId;
      }

      id = R.id.lvExp;
      // The generic result is cast to ExpandableListView on assignment, so an lvExp id on a view
      // of another class throws ClassCastException rather than reaching the missing-id path.
      ExpandableListView lvExp = ViewBindings.findChildViewById(rootView, id);
      if (lvExp == null) {
        break missingId;
      }

      id = R.id.order_history_text;
      TextView orderHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryText == null) {
        break missingId;
      }

      id = R.id.orderNumbers;
      TextView orderNumbers = ViewBindings.findChildViewById(rootView, id);
      if (orderNumbers == null) {
        break missingId;
      }

      id = R.id.ordersTotal;
      TextView ordersTotal = ViewBindings.findChildViewById(rootView, id);
      if (ordersTotal == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.rirgt_line3;
      TextView rirgtLine3 = ViewBindings.findChildViewById(rootView, id);
      if (rirgtLine3 == null) {
        break missingId;
      }

      // Unlike bindings whose root is the top view itself, this root is looked up as a child. It
      // can therefore be missing and be reported like any other id.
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The rootView cast happens only after all sixteen children are found. A top view that is
      // not a CoordinatorLayout fails with ClassCastException at this point.
      return new ActivityPaymentsBinding((CoordinatorLayout) rootView, blurView, closeButton,
          creditTotal, debitTotal, imageView, leftLine3, lvExp, orderHistoryText, orderNumbers,
          ordersTotal, progressCircle, rirgtLine3, root, section, sectionDeleteView, sectionTitle,
          text);
    }
    // getResourceName maps the int id left by the break to its full name, one ending in id/text
    // for example, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
