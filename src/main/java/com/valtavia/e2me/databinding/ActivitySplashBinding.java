/*
 * Binds the LinearLayout root of activity_splash to its single ImageView, splashscreen, obtained
 * through inflate or bind.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView splashscreen;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView splashscreen) {
    this.rootView = rootView;
    this.splashscreen = splashscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true, so
    // that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the break can only leave id on R.id.splashscreen, so a failure always names
    // that view in the exception message.
    missingId: {
      id = R.id.splashscreen;
      ImageView splashscreen = ViewBindings.findChildViewById(rootView, id);
      if (splashscreen == null) {
        break missingId;
      }

      // The cast requires activity_splash to have a LinearLayout as its root; a different root
      // type throws ClassCastException here.
      return new ActivitySplashBinding((LinearLayout) rootView, splashscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
