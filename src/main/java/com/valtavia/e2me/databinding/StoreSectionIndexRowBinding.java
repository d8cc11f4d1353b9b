/*
 * Wraps the store_section_index_row layout: a RelativeLayout root with a required Button and
 * TextView. inflate creates the hierarchy and passes the root to bind, which finds both children
 * by id and builds the binding through the private constructor. If either child is absent, bind
 * throws a NullPointerException naming the first missing id, the button being checked before the
 * text.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class StoreSectionIndexRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final TextView storeIndexName;

  private StoreSectionIndexRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button infoButton, @NonNull TextView storeIndexName) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.storeIndexName = storeIndexName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSectionIndexRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSectionIndexRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.store_section_index_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSectionIndexRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.store_index_name;
      // The view with this id must be a TextView; another view class fails the implicit cast with
      // ClassCastException instead of the missing-view exception.
      TextView storeIndexName = ViewBindings.findChildViewById(rootView, id);
      if (storeIndexName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new StoreSectionIndexRowBinding((RelativeLayout) rootView, infoButton,
          storeIndexName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
