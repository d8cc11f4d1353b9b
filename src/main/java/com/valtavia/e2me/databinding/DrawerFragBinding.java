/*
 * Binds drawer_frag, whose root is a DrawerLayout, to eleven child views plus the root itself.
 * bind checks the eleven ids in turn and stops at the first child it cannot find. The private root
 * and the public drawer field refer to the same DrawerLayout, and the inflate overloads create the
 * tree and delegate to bind.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class DrawerFragBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as the public drawer field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  /**
   * BlurView comes from the eightbitlab.com.blurview package rather than from the platform
   * widgets.
   */
  @NonNull
  public final BlurView blurView;

  /**
   * Typed only as View, like backgroundOverlay and drawerVersiontg, so widget-specific calls on it
   * need a cast.
   */
  @NonNull
  public final View drarkView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView drawerBackingImage;

  @NonNull
  public final TextView drawerEmail;

  @NonNull
  public final RelativeLayout drawerId;

  @NonNull
  public final ListView drawerList;

  @NonNull
  public final TextView drawerName;

  @NonNull
  public final TextView drawerStoreLabel;

  @NonNull
  public final TextView drawerVersion;

  @NonNull
  public final View drawerVersiontg;

  private DrawerFragBinding(@NonNull DrawerLayout rootView,
      @NonNull View backgroundOverlay,
      @NonNull BlurView blurView,
      @NonNull View drarkView,
      @NonNull DrawerLayout drawer,
      @NonNull ImageView drawerBackingImage,
      @NonNull TextView drawerEmail,
      @NonNull RelativeLayout drawerId,
      @NonNull ListView drawerList,
      @NonNull TextView drawerName,
      @NonNull TextView drawerStoreLabel,
      @NonNull TextView drawerVersion,
      @NonNull View drawerVersiontg) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.blurView = blurView;
    this.drarkView = drarkView;
    this.drawer = drawer;
    this.drawerBackingImage = drawerBackingImage;
    this.drawerEmail = drawerEmail;
    this.drawerId = drawerId;
    this.drawerList = drawerList;
    this.drawerName = drawerName;
    this.drawerStoreLabel = drawerStoreLabel;
    this.drawerVersion = drawerVersion;
    this.drawerVersiontg = drawerVersiontg;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the DrawerLayout root; when attachToParent is
    // true, addView attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.drawer_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background_overlay;
      // Each lookup runs findViewById on the root's direct children and their descendants, so an
      // id carried only by the root itself would not be found here.
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.drark_view;
      View drarkView = ViewBindings.findChildViewById(rootView, id);
      if (drarkView == null) {
        break missingId;
      }

      // No lookup is made for drawer: the root is the drawer, and findChildViewById would skip the
      // root anyway, so this field is never the reported missing id.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.drawer_backing_image;
      ImageView drawerBackingImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerBackingImage == null) {
        break missingId;
      }

      id = R.id.drawer_email;
      TextView drawerEmail = ViewBindings.findChildViewById(rootView, id);
      if (drawerEmail == null) {
        break missingId;
      }

      id = R.id.drawer_id;
      RelativeLayout drawerId = ViewBindings.findChildViewById(rootView, id);
      if (drawerId == null) {
        break missingId;
      }

      id = R.id.drawer_list;
      ListView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.drawer_name;
      TextView drawerName = ViewBindings.findChildViewById(rootView, id);
      if (drawerName == null) {
        break missingId;
      }

      id = R.id.drawer_storeLabel;
      TextView drawerStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (drawerStoreLabel == null) {
        break missingId;
      }

      id = R.id.drawer_version;
      TextView drawerVersion = ViewBindings.findChildViewById(rootView, id);
      if (drawerVersion == null) {
        break missingId;
      }

      id = R.id.drawer_versiontg;
      View drawerVersiontg = ViewBindings.findChildViewById(rootView, id);
      if (drawerVersiontg == null) {
        break missingId;
      }

      // This cast repeats the one made for drawer above, so it cannot fail here; a root that is
      // not a DrawerLayout fails earlier, at that first cast, after the first three lookups have
      // succeeded.
      return new DrawerFragBinding((DrawerLayout) rootView, backgroundOverlay, blurView, drarkView,
          drawer, drawerBackingImage, drawerEmail, drawerId, drawerList, drawerName,
          drawerStoreLabel, drawerVersion, drawerVersiontg);
    }
    // Example message: "Missing required view with ID: com.valtavia.e2me:id/drawer_list".
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // With several views missing, only the first in lookup order is named; for example, if
    // blurView and drawer_list are both absent, the message names blurView because its check runs
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
