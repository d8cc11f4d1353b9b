/*
 * Binds R.layout.items_row_layout, whose root is a LinearLayout, to six typed child fields found
 * by ID: a BlurView, one ImageView and four TextViews. Both inflate overloads create the view tree
 * and defer to bind. bind looks the IDs up in order, throws naming the first one absent, and
 * otherwise builds a set of references that never changes.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ItemsRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemFrom;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  private ItemsRowLayoutBinding(@NonNull LinearLayout rootView, @NonNull BlurView blurView,
      @NonNull TextView itemDescription, @NonNull TextView itemFrom,
      @NonNull ImageView itemImageView, @NonNull TextView itemName, @NonNull TextView itemPrice) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.itemDescription = itemDescription;
    this.itemFrom = itemFrom;
    this.itemImageView = itemImageView;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRowLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRowLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent. Attaching
    // then happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.items_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRowLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id is overwritten before each lookup so that, after a break, getResourceName reports the
    // first ID not found. For example, with item_from missing, the later IDs are never searched.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_from;
      TextView itemFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemFrom == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed. A root of another type
      // throws ClassCastException instead of the missing-view message.
      return new ItemsRowLayoutBinding((LinearLayout) rootView, blurView, itemDescription, itemFrom,
          itemImageView, itemName, itemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
