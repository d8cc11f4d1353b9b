/*
 * Wraps the store_item_index_row layout, a LinearLayout root with a single required TextView.
 * inflate creates the hierarchy and hands the root to bind, which finds the TextView by id and
 * builds the binding, or throws a NullPointerException naming that id when it is absent.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class StoreItemIndexRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storeIndexName;

  private StoreItemIndexRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storeIndexName) {
    this.rootView = rootView;
    this.storeIndexName = storeIndexName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemIndexRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; placement is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemIndexRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView below is called on it.
    View root = inflater.inflate(R.layout.store_item_index_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemIndexRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.store_index_name;
      // Only descendants of rootView are searched, so the TextView must sit below the root rather
      // than be the root itself.
      TextView storeIndexName = ViewBindings.findChildViewById(rootView, id);
      if (storeIndexName == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to LinearLayout; a root of any other type
      // throws ClassCastException.
      return new StoreItemIndexRowBinding((LinearLayout) rootView, storeIndexName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
