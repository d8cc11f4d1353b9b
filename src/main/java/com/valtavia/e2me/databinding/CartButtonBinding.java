/*
 * Wraps the cart_button layout, a ConstraintLayout holding one required FloatingActionButton.
 * inflate builds the tree, and bind either returns the binding or throws if the button's id is
 * absent. The caller reaches the button through cartButton and the container through getRoot().
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CartButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton cartButton;

  private CartButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton cartButton) {
    this.rootView = rootView;
    this.cartButton = cartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the inflated top view, not parent, reaches
    // bind; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cart_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a missing cart_button is the only way to reach the throw; the cast to
   * ConstraintLayout happens only after the button is found.
   */
  @NonNull
  public static CartButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_button;
      FloatingActionButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      return new CartButtonBinding((ConstraintLayout) rootView, cartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
