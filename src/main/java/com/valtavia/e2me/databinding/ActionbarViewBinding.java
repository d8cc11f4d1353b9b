/*
 * Wraps the actionbar_view layout, whose root is itself the EditText, so the binding exposes one
 * view twice: through getRoot and as searchfield. bind looks up no children; it only checks for
 * null and casts.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavia.e2me.R;

public final class ActionbarViewBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText searchfield;

  private ActionbarViewBinding(@NonNull EditText rootView, @NonNull EditText searchfield) {
    this.rootView = rootView;
    this.searchfield = searchfield;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarViewBinding bind(@NonNull View rootView) {
    // Explicit check because the body has no lookup that would fail first; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding the same object. A root that is not an EditText throws
    // ClassCastException here.
    EditText searchfield = (EditText) rootView;

    return new ActionbarViewBinding((EditText) rootView, searchfield);
  }
}
