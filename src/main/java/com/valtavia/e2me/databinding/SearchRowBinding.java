/*
 * Binds the search_row layout, a RelativeLayout root with a Button and a TextView, so callers use
 * typed fields instead of lookups. Either inflate overload creates the tree and can attach it to a
 * parent, then bind finds both children in order and throws on the first one missing.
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

public final class SearchRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both children are required, so a binding never exists with either field null.
   */
  @NonNull
  public final Button infoButton;

  @NonNull
  public final TextView name;

  private SearchRowBinding(@NonNull RelativeLayout rootView, @NonNull Button infoButton,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this row's own root. The parent, if given, only
    // supplies LayoutParams, and addView below does the attaching.
    View root = inflater.inflate(R.layout.search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRowBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in "id".
    int id;
    missingId: {
      // info_button is checked first, so if both children are absent the error names info_button.
      id = R.id.info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new SearchRowBinding((RelativeLayout) rootView, infoButton, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the numeric id into its resource name for the message, as the files' other bindings
    // do.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
