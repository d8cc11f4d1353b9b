/*
 * Wraps the back_office_item layout: inflate builds the tree, and bind checks that its one child,
 * a TextView with ID text, exists before returning a binding that holds that child and the
 * RelativeLayout root.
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

public final class BackOfficeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference. The constructor sets it once, and it is never null after bind
   * returns.
   */
  @NonNull
  public final TextView text;

  private BackOfficeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackOfficeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackOfficeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params. Attaching happens below, so the layout's own
    // root reaches bind.
    View root = inflater.inflate(R.layout.back_office_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackOfficeItemBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, breaks out to the error below.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. rootView must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new BackOfficeItemBinding((RelativeLayout) rootView, text);
    }
    // Runs only when the text view is missing. The message names its resource instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
