/*
 * Wraps the options_layout screen, a RelativeLayout tree holding header, description and price
 * texts, item images, a scroll view, a sectioned RecyclerView, quantity plus and minus controls,
 * several add-to-cart buttons, a BlurView and sold-out texts, and exposes each one as a typed
 * final field. The inflate overloads build the tree from R.layout.options_layout and pass it to
 * bind, which may also be given a tree inflated elsewhere. bind looks up thirty-eight child ids in
 * declaration order and stops at the first missing one; only a complete set reaches the private
 * constructor. The root view fills two fields, the private rootView and the public root.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Immutable once built. All thirty-nine view fields are final and assigned only by the private
 * constructor, which bind alone calls after every lookup has succeeded.
 */
public final class OptionsLayoutBinding implements ViewBinding {
  /**
   * Holds the layout's top view; it is the very object bind was given, and it is also stored in
   * the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field refers to the view bind found under this binding's own root for the id of
   * the same name. The declared Java type must match the widget in the layout, or bind throws
   * ClassCastException at that lookup.
   */
  @NonNull
  public final View addTo;

  @NonNull
  public final View addToC;

  @NonNull
  public final View addToCa;

  @NonNull
  public final View addToCar;

  @NonNull
  public final Button addToCart;

  @NonNull
  public final Button addToCart2;

  @NonNull
  public final View addToCartCen;

  @NonNull
  public final Button addToCartCenter;

  @NonNull
  public final View backgroundOverlay;

  /**
   * This type comes from the eightbitlab blurview library, so loading this binding class requires
   * that library at runtime.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView imageFromText;

  @NonNull
  public final TextView imageItemNameText;

  @NonNull
  public final TextView imagePriceText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView itemsText;

  @NonNull
  public final View minusB;

  /**
   * Shares the minus_button id name with OptionsItemBinding, but the lookup here searches only
   * this screen's tree, so the two fields never refer to the same view.
   */
  @NonNull
  public final Button minusButton;

  @NonNull
  public final View minusButtonBackground;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView optionsDesription;

  @NonNull
  public final TextView optionsHeader;

  @NonNull
  public final TextView optionsPrice;

  @NonNull
  public final View optionsQuantityBac77;

  @NonNull
  public final View optionsQuantityBackground;

  /**
   * Typed as TextView, so the view carrying options_quantity_background_border in the layout must
   * be a TextView or subclass for bind to succeed.
   */
  @NonNull
  public final TextView optionsQuantityBackgroundBorder;

  @NonNull
  public final ScrollView optionsScrollView;

  @NonNull
  public final View plus;

  @NonNull
  public final View plusB;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final View plusButtonBackground;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout quantityLayout;

  /**
   * Not looked up by id. bind fills it by casting the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView sectionQuantityTextView;

  @NonNull
  public final RecyclerView sectionedRecyclerView;

  @NonNull
  public final View soldOutBackground;

  @NonNull
  public final TextView soldOutHeading;

  @NonNull
  public final TextView soldOutMessage;

  /**
   * Only copies references; the guarantee that none are null rests on bind's checks, and the
   * argument order must match the field list bind passes.
   */
  private OptionsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View addTo,
      @NonNull View addToC, @NonNull View addToCa, @NonNull View addToCar, @NonNull Button addToCart,
      @NonNull Button addToCart2, @NonNull View addToCartCen, @NonNull Button addToCartCenter,
      @NonNull View backgroundOverlay, @NonNull BlurView blurView, @NonNull TextView imageFromText,
      @NonNull TextView imageItemNameText, @NonNull TextView imagePriceText,
      @NonNull ImageView imageView, @NonNull ImageView itemImageView, @NonNull TextView itemsText,
      @NonNull View minusB, @NonNull Button minusButton, @NonNull View minusButtonBackground,
      @NonNull TextView number, @NonNull TextView optionsDesription, @NonNull TextView optionsHeader,
      @NonNull TextView optionsPrice, @NonNull View optionsQuantityBac77,
      @NonNull View optionsQuantityBackground, @NonNull TextView optionsQuantityBackgroundBorder,
      @NonNull ScrollView optionsScrollView, @NonNull View plus, @NonNull View plusB,
      @NonNull Button plusButton, @NonNull View plusButtonBackground, @NonNull TextView priceText,
      @NonNull RelativeLayout quantityLayout, @NonNull RelativeLayout root,
      @NonNull TextView sectionQuantityTextView, @NonNull RecyclerView sectionedRecyclerView,
      @NonNull View soldOutBackground, @NonNull TextView soldOutHeading,
      @NonNull TextView soldOutMessage) {
    this.rootView = rootView;
    this.addTo = addTo;
    this.addToC = addToC;
    this.addToCa = addToCa;
    this.addToCar = addToCar;
    this.addToCart = addToCart;
    this.addToCart2 = addToCart2;
    this.addToCartCen = addToCartCen;
    this.addToCartCenter = addToCartCenter;
    this.backgroundOverlay = backgroundOverlay;
    this.blurView = blurView;
    this.imageFromText = imageFromText;
    this.imageItemNameText = imageItemNameText;
    this.imagePriceText = imagePriceText;
    this.imageView = imageView;
    this.itemImageView = itemImageView;
    this.itemsText = itemsText;
    this.minusB = minusB;
    this.minusButton = minusButton;
    this.minusButtonBackground = minusButtonBackground;
    this.number = number;
    this.optionsDesription = optionsDesription;
    this.optionsHeader = optionsHeader;
    this.optionsPrice = optionsPrice;
    this.optionsQuantityBac77 = optionsQuantityBac77;
    this.optionsQuantityBackground = optionsQuantityBackground;
    this.optionsQuantityBackgroundBorder = optionsQuantityBackgroundBorder;
    this.optionsScrollView = optionsScrollView;
    this.plus = plus;
    this.plusB = plusB;
    this.plusButton = plusButton;
    this.plusButtonBackground = plusButtonBackground;
    this.priceText = priceText;
    this.quantityLayout = quantityLayout;
    this.root = root;
    this.sectionQuantityTextView = sectionQuantityTextView;
    this.sectionedRecyclerView = sectionedRecyclerView;
    this.soldOutBackground = soldOutBackground;
    this.soldOutHeading = soldOutHeading;
    this.soldOutMessage = soldOutMessage;
  }

  /**
   * Returns the top RelativeLayout, which the caller attaches or sets as content when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not resolved against a container and the
   * returned view is detached.
   */
  @NonNull
  public static OptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent, and the parent, if given, only supplies layout parameters. The view is added to the
    // parent afterwards when requested; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any of the required ids fails here with NullPointerException, after the
    // view has already been added to the parent when attaching was requested.
    return bind(root);
  }

  @NonNull
  public static OptionsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten just before each lookup and left unchanged on break, so it names the first
    // view missing in declaration order. Example: if addTo, addToC and addToCa resolve but
    // addToCar does not, id holds R.id.addToCar when the block exits, and the later ids are never
    // checked.
    missingId: {
      id = R.id.addTo;
      View addTo = ViewBindings.findChildViewById(rootView, id);
      if (addTo == null) {
        break missingId;
      }

      id = R.id.addToC;
      View addToC = ViewBindings.findChildViewById(rootView, id);
      if (addToC == null) {
        break missingId;
      }

      id = R.id.addToCa;
      View addToCa = ViewBindings.findChildViewById(rootView, id);
      if (addToCa == null) {
        break missingId;
      }

      id = R.id.addToCar;
      View addToCar = ViewBindings.findChildViewById(rootView, id);
      if (addToCar == null) {
        break missingId;
      }

      id = R.id.addToCart;
      Button addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.addToCart2;
      Button addToCart2 = ViewBindings.findChildViewById(rootView, id);
      if (addToCart2 == null) {
        break missingId;
      }

      id = R.id.addToCart_cen;
      View addToCartCen = ViewBindings.findChildViewById(rootView, id);
      if (addToCartCen == null) {
        break missingId;
      }

      id = R.id.addToCart_center;
      Button addToCartCenter = ViewBindings.findChildViewById(rootView, id);
      if (addToCartCenter == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.blurView;
      // The generic lookup casts the found view to BlurView at this assignment, so a plain View
      // with this id would throw ClassCastException rather than break to the missing-id path.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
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

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.items_text;
      TextView itemsText = ViewBindings.findChildViewById(rootView, id);
      if (itemsText == null) {
        break missingId;
      }

      id = R.id.minus_b;
      View minusB = ViewBindings.findChildViewById(rootView, id);
      if (minusB == null) {
        break missingId;
      }

      id = R.id.minus_button;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.minus_button_background;
      View minusButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (minusButtonBackground == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.options_desription;
      TextView optionsDesription = ViewBindings.findChildViewById(rootView, id);
      if (optionsDesription == null) {
        break missingId;
      }

      id = R.id.options_header;
      TextView optionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (optionsHeader == null) {
        break missingId;
      }

      id = R.id.options_price;
      TextView optionsPrice = ViewBindings.findChildViewById(rootView, id);
      if (optionsPrice == null) {
        break missingId;
      }

      id = R.id.options_quantity_bac77;
      View optionsQuantityBac77 = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBac77 == null) {
        break missingId;
      }

      id = R.id.options_quantity_background;
      View optionsQuantityBackground = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBackground == null) {
        break missingId;
      }

      id = R.id.options_quantity_background_border;
      TextView optionsQuantityBackgroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBackgroundBorder == null) {
        break missingId;
      }

      id = R.id.options_scroll_view;
      // Requires a ScrollView, or a subclass of it, for the options_scroll_view id.
      ScrollView optionsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (optionsScrollView == null) {
        break missingId;
      }

      id = R.id.plus;
      View plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.plus_b;
      View plusB = ViewBindings.findChildViewById(rootView, id);
      if (plusB == null) {
        break missingId;
      }

      id = R.id.plus_button;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.plus_button_background;
      View plusButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (plusButtonBackground == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      RelativeLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      // The cast runs partway through the lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, even when the remaining five ids would also be missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.section_quantity_text_view;
      TextView sectionQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionQuantityTextView == null) {
        break missingId;
      }

      id = R.id.sectioned_recycler_view;
      // The lookup finds the RecyclerView but sets no adapter or layout manager on it; that is
      // left to the caller.
      RecyclerView sectionedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionedRecyclerView == null) {
        break missingId;
      }

      id = R.id.sold_out_background;
      View soldOutBackground = ViewBindings.findChildViewById(rootView, id);
      if (soldOutBackground == null) {
        break missingId;
      }

      id = R.id.sold_out_heading;
      TextView soldOutHeading = ViewBindings.findChildViewById(rootView, id);
      if (soldOutHeading == null) {
        break missingId;
      }

      id = R.id.sold_out_message;
      TextView soldOutMessage = ViewBindings.findChildViewById(rootView, id);
      if (soldOutMessage == null) {
        break missingId;
      }

      // Reached only after all thirty-eight lookups succeed. The root is passed twice, as rootView
      // and as root, so both fields refer to the same view.
      return new OptionsLayoutBinding((RelativeLayout) rootView, addTo, addToC, addToCa, addToCar,
          addToCart, addToCart2, addToCartCen, addToCartCenter, backgroundOverlay, blurView,
          imageFromText, imageItemNameText, imagePriceText, imageView, itemImageView, itemsText,
          minusB, minusButton, minusButtonBackground, number, optionsDesription, optionsHeader,
          optionsPrice, optionsQuantityBac77, optionsQuantityBackground,
          optionsQuantityBackgroundBorder, optionsScrollView, plus, plusB, plusButton,
          plusButtonBackground, priceText, quantityLayout, root, sectionQuantityTextView,
          sectionedRecyclerView, soldOutBackground, soldOutHeading, soldOutMessage);
    }
    // The qualified name, for example "com.valtavia.e2me:id/addTo", is what appears in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view as an unchecked exception, so callers of bind or inflate get either a
    // complete binding or an exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
