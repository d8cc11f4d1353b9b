/*
 * Wraps the store layout, whose RelativeLayout root also serves as the itemScrollerRow field, with
 * a BlurView, a ShimmerFrameLayout, image views, text views, a LinearLayout and three plain Views
 * as required children. inflate creates the hierarchy and passes the root to bind, which looks up
 * sixteen children by id and builds the binding through the private constructor once all are
 * present. The first missing child ends bind with a NullPointerException that names its id. All
 * fields are final, so a binding keeps the views it was built with.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import eightbitlab.com.blurview.BlurView;

public final class StoreBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the same object is also exposed publicly as
   * itemScrollerRow.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView distanceTimeLabel;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageView itemImageView2;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so itemScrollerRow == getRoot()
   * on every binding.
   */
  @NonNull
  public final RelativeLayout itemScrollerRow;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoBacking;

  @NonNull
  public final View logoBorder;

  @NonNull
  public final View offLine;

  @NonNull
  public final View offLine2;

  @NonNull
  public final View offLine22;

  @NonNull
  public final TextView promoLabel;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView tagLabel;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView textOffline;

  /**
   * Argument order has to match the constructor call in bind; offLine, offLine2, offLine22 and
   * logoBorder are all plain View, so swapped arguments would still compile.
   */
  private StoreBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView,
      @NonNull TextView distanceTimeLabel, @NonNull ImageView itemImageView,
      @NonNull ImageView itemImageView2, @NonNull RelativeLayout itemScrollerRow,
      @NonNull ImageView logo, @NonNull ImageView logoBacking, @NonNull View logoBorder,
      @NonNull View offLine, @NonNull View offLine2, @NonNull View offLine22,
      @NonNull TextView promoLabel, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView storeName, @NonNull TextView tagLabel, @NonNull LinearLayout textLayout,
      @NonNull TextView textOffline) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.distanceTimeLabel = distanceTimeLabel;
    this.itemImageView = itemImageView;
    this.itemImageView2 = itemImageView2;
    this.itemScrollerRow = itemScrollerRow;
    this.logo = logo;
    this.logoBacking = logoBacking;
    this.logoBorder = logoBorder;
    this.offLine = offLine;
    this.offLine2 = offLine2;
    this.offLine22 = offLine22;
    this.promoLabel = promoLabel;
    this.shimmerViewContainer = shimmerViewContainer;
    this.storeName = storeName;
    this.tagLabel = tagLabel;
    this.textLayout = textLayout;
    this.textOffline = textOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root; the caller adds getRoot() to a parent when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root while attaching is done by addView below, so
    // bind always receives the store root rather than the parent.
    View root = inflater.inflate(R.layout.store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.blurView;
      // BlurView and ShimmerFrameLayout come from external libraries; the lookup only checks that
      // a view with this id exists and, through the implicit cast, that it is of that class.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.distance_time_label;
      TextView distanceTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceTimeLabel == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_image_view2;
      ImageView itemImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView2 == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById skips the view it starts from, so
      // searching for the root's own id would return null. This cast also fails with
      // ClassCastException before the remaining children are checked if the root is not a
      // RelativeLayout.
      RelativeLayout itemScrollerRow = (RelativeLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_backing;
      ImageView logoBacking = ViewBindings.findChildViewById(rootView, id);
      if (logoBacking == null) {
        break missingId;
      }

      id = R.id.logo_border;
      View logoBorder = ViewBindings.findChildViewById(rootView, id);
      if (logoBorder == null) {
        break missingId;
      }

      // offLine, offLine2 and offLine22 are looked up in this order; if more than one is missing,
      // offLine is the one reported.
      id = R.id.off_line;
      View offLine = ViewBindings.findChildViewById(rootView, id);
      if (offLine == null) {
        break missingId;
      }

      id = R.id.off_line2;
      View offLine2 = ViewBindings.findChildViewById(rootView, id);
      if (offLine2 == null) {
        break missingId;
      }

      id = R.id.off_line22;
      View offLine22 = ViewBindings.findChildViewById(rootView, id);
      if (offLine22 == null) {
        break missingId;
      }

      id = R.id.promo_label;
      TextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.tag_label;
      TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_offline;
      TextView textOffline = ViewBindings.findChildViewById(rootView, id);
      if (textOffline == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through itemScrollerRow, and both
      // fields end up referring to the same view.
      return new StoreBinding((RelativeLayout) rootView, blurView, distanceTimeLabel, itemImageView,
          itemImageView2, itemScrollerRow, logo, logoBacking, logoBorder, offLine, offLine2,
          offLine22, promoLabel, shimmerViewContainer, storeName, tagLabel, textLayout,
          textOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
