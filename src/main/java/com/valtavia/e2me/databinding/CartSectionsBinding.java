/*
 * Binds the nine required child views of the cart_sections layout, whose root is a LinearLayout,
 * to typed final fields. The inflate overloads build the tree and pass its root to bind. bind
 * looks up each id in turn and either builds the object through the private constructor or throws,
 * naming the first id it could not find. Unlike CartLayoutBinding, no field refers to the root
 * itself; only getRoot exposes it.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and it guarantees
 * that every field is non-null.
 */
public final class CartSectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button itemImageButton;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final View itemImageViewClose;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final TextView listPriceTextView;

  @NonNull
  public final Button sectionDeleteButton;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView sectionItemTextView;

  /**
   * Several parameters share a type (two ImageViews, two Buttons, two plain Views), so the
   * argument order in bind must match this list, or views land in the wrong fields without any
   * error.
   */
  private CartSectionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull Button itemImageButton, @NonNull ImageView itemImageView,
      @NonNull View itemImageViewClose, @NonNull RecyclerView itemRecyclerView,
      @NonNull TextView listPriceTextView, @NonNull Button sectionDeleteButton,
      @NonNull View sectionDeleteView, @NonNull TextView sectionItemTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemImageButton = itemImageButton;
    this.itemImageView = itemImageView;
    this.itemImageViewClose = itemImageViewClose;
    this.itemRecyclerView = itemRecyclerView;
    this.listPriceTextView = listPriceTextView;
    this.sectionDeleteButton = sectionDeleteButton;
    this.sectionDeleteView = sectionDeleteView;
    this.sectionItemTextView = sectionItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root and not the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.cart_sections, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null. The view is
      // attached before bind, so it stays attached even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast in the constructor call throws ClassCastException
   * after all nine lookups succeed.
   */
  @NonNull
  public static CartSectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This looks up R.id.imageView, a different id from the image_view that CartLayoutBinding
      // uses for its own imageView field, though both fields share a name.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_image_button;
      Button itemImageButton = ViewBindings.findChildViewById(rootView, id);
      if (itemImageButton == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_image_view_close;
      View itemImageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewClose == null) {
        break missingId;
      }

      id = R.id.item_recycler_view;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.list_price_text_view;
      TextView listPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (listPriceTextView == null) {
        break missingId;
      }

      id = R.id.section_delete_button;
      Button sectionDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteButton == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.section_item_text_view;
      TextView sectionItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionItemTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new CartSectionsBinding((LinearLayout) rootView, imageView, itemImageButton,
          itemImageView, itemImageViewClose, itemRecyclerView, listPriceTextView,
          sectionDeleteButton, sectionDeleteView, sectionItemTextView);
    }
    // Full resource name in the message, for example
    // "com.valtavia.e2me:id/item_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view ends here, so callers that can tolerate an absent
    // view must avoid bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
