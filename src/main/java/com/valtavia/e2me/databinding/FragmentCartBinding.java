/*
 * Binds fragment_cart, a FrameLayout root containing a RecyclerView, cart_recycler_view, and a
 * TextView, orderEdited_text. bind finds the list first and the text second, returning the binding
 * only when both exist, and the two inflate overloads build the tree and delegate to bind.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final TextView orderEditedText;

  private FragmentCartBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cartRecyclerView, @NonNull TextView orderEditedText) {
    this.rootView = rootView;
    this.cartRecyclerView = cartRecyclerView;
    this.orderEditedText = orderEditedText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; addView below performs the attach, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cart_recycler_view;
      // Returns null rather than throwing when no child of the root, or descendant of one, has
      // this id; the null check turns that into the break.
      RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerView == null) {
        break missingId;
      }

      // The resource entry is spelled orderEdited_text while the field is orderEditedText; the
      // lookup uses the R constant, so that spelling only appears in the error message.
      id = R.id.orderEdited_text;
      TextView orderEditedText = ViewBindings.findChildViewById(rootView, id);
      if (orderEditedText == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for any other root type, after both
      // lookups have succeeded.
      return new FragmentCartBinding((FrameLayout) rootView, cartRecyclerView, orderEditedText);
    }
    // id is the lookup that failed. The message ends with the package:id/entry name, for example
    // "com.valtavia.e2me:id/orderEdited_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
