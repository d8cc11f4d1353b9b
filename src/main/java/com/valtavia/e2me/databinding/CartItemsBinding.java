/*
 * Holds the two required TextViews of the cart_items layout, whose top view is a RelativeLayout.
 * inflate builds the tree and passes it to bind, which looks up list_item_text_view and then
 * list_price_text_view and either builds the binding or throws, naming the missing id.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class CartItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listItemTextView;

  @NonNull
  public final TextView listPriceTextView;

  private CartItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listItemTextView, @NonNull TextView listPriceTextView) {
    this.rootView = rootView;
    this.listItemTextView = listItemTextView;
    this.listPriceTextView = listPriceTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the inflated top view reaches bind; a true
    // attachToParent requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.cart_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so when both views are absent, the exception names
   * list_item_text_view, the first one checked.
   */
  @NonNull
  public static CartItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_text_view;
      TextView listItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (listItemTextView == null) {
        break missingId;
      }

      id = R.id.list_price_text_view;
      TextView listPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (listPriceTextView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both views are found and throws if the layout's
      // top element is another type.
      return new CartItemsBinding((RelativeLayout) rootView, listItemTextView, listPriceTextView);
    }
    // Turns the failed integer id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
