/*
 * Gives typed access to the two views of the activity_crop_result layout, a TextView and an
 * ImageView under a FrameLayout root. inflate builds the tree and passes it to bind. bind looks up
 * both ids and either returns a binding or throws, naming the missing one.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityCropResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView resultImageText;

  @NonNull
  public final ImageView resultImageView;

  private ActivityCropResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView resultImageText, @NonNull ImageView resultImageView) {
    this.rootView = rootView;
    this.resultImageText = resultImageText;
    this.resultImageView = resultImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed only for layout parameters. Attachment, when requested, is done by the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_crop_result, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.resultImageText;
      TextView resultImageText = ViewBindings.findChildViewById(rootView, id);
      if (resultImageText == null) {
        break missingId;
      }

      // Reached only if resultImageText was found, so when both views are missing the error names
      // resultImageText.
      id = R.id.resultImageView;
      ImageView resultImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultImageView == null) {
        break missingId;
      }

      // The cast to FrameLayout assumes the layout's top element is a FrameLayout. Otherwise it
      // throws ClassCastException, after both lookups have succeeded.
      return new ActivityCropResultBinding((FrameLayout) rootView, resultImageText,
          resultImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
