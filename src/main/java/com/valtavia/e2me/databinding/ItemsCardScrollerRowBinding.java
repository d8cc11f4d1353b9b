/*
 * Binds R.layout.items_card_scroller_row to typed fields for its blur, card, text and image views,
 * plus itemScrollerRow, which is the root itself rather than a looked-up child. Both inflate
 * overloads create the tree and pass it to bind. bind checks fourteen IDs in declaration order,
 * throws a NullPointerException naming the first absent one, and otherwise builds the binding. The
 * root must be a RelativeLayout, and getRoot and itemScrollerRow return that same object. Nothing
 * changes after construction, so the binding has no mutable state and needs no call order.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ItemsCardScrollerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView imageFromText;

  @NonNull
  public final TextView imageItemNameText;

  @NonNull
  public final TextView imagePriceText;

  @NonNull
  public final LinearLayout itemCardLayout;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemFrom;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageView itemImageView2;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  /**
   * Filled by casting the root view, not by an ID search, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout itemScrollerRow;

  @NonNull
  public final View offLine;

  @NonNull
  public final TextView textOffline;

  /**
   * Private, so only bind creates instances, and only after every lookup has produced a non-null
   * view.
   */
  private ItemsCardScrollerRowBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView,
      @NonNull CardView cardView, @NonNull TextView imageFromText,
      @NonNull TextView imageItemNameText, @NonNull TextView imagePriceText,
      @NonNull LinearLayout itemCardLayout, @NonNull TextView itemDescription,
      @NonNull TextView itemFrom, @NonNull ImageView itemImageView, @NonNull ImageView itemImageView2,
      @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull RelativeLayout itemScrollerRow, @NonNull View offLine,
      @NonNull TextView textOffline) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cardView = cardView;
    this.imageFromText = imageFromText;
    this.imageItemNameText = imageItemNameText;
    this.imagePriceText = imagePriceText;
    this.itemCardLayout = itemCardLayout;
    this.itemDescription = itemDescription;
    this.itemFrom = itemFrom;
    this.itemImageView = itemImageView;
    this.itemImageView2 = itemImageView2;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemScrollerRow = itemScrollerRow;
    this.offLine = offLine;
    this.textOffline = textOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the RelativeLayout root gets no LayoutParams from inflation, and nothing
   * is attached.
   */
  @NonNull
  public static ItemsCardScrollerRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call
   * throws.
   */
  @NonNull
  public static ItemsCardScrollerRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the return value as the new root rather than parent, which is the
    // view bind has to search and cast.
    View root = inflater.inflate(R.layout.items_card_scroller_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsCardScrollerRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id is set before each lookup so a break leaves it naming the failed view. If item_from and
    // off_line are both missing, the break at item_from fires first and only that name appears in
    // the message.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_from_text;
      TextView imageFromText = ViewBindings.findChildViewById(rootView, id);
      if (imageFromText == null) {
        break missingId;
      }

      id = R.id.image_item_name_text;
      TextView imageItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (imageItemNameText == null) {
        break missingId;
      }

      id = R.id.image_price_text;
      TextView imagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (imagePriceText == null) {
        break missingId;
      }

      id = R.id.item_card_layout;
      LinearLayout itemCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCardLayout == null) {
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

      id = R.id.item_image_view2;
      ImageView itemImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView2 == null) {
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

      // The cast lies between lookups. A non-RelativeLayout root throws ClassCastException once
      // the twelve IDs up to item_price are found, before off_line and text_offline are checked.
      RelativeLayout itemScrollerRow = (RelativeLayout) rootView;

      id = R.id.off_line;
      View offLine = ViewBindings.findChildViewById(rootView, id);
      if (offLine == null) {
        break missingId;
      }

      id = R.id.text_offline;
      TextView textOffline = ViewBindings.findChildViewById(rootView, id);
      if (textOffline == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object that is stored as
      // itemScrollerRow.
      return new ItemsCardScrollerRowBinding((RelativeLayout) rootView, blurView, cardView,
          imageFromText, imageItemNameText, imagePriceText, itemCardLayout, itemDescription,
          itemFrom, itemImageView, itemImageView2, itemName, itemPrice, itemScrollerRow, offLine,
          textOffline);
    }
    // Yields a package-qualified name such as "com.valtavia.e2me:id/off_line" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
