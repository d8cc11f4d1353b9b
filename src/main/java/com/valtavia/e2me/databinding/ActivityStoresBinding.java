/*
 * Wraps the stores screen layout, whose top view is a CoordinatorLayout, and exposes its search
 * bar, map and notification buttons, two RecyclerViews and several FrameLayout containers as typed
 * final fields. Either inflate method feeds the root into bind, which resolves the views one by
 * one in field-name order and builds the object only if every lookup succeeds. A missing view ends
 * bind with a NullPointerException naming its resource; a view of the wrong class, or a root that
 * is not a CoordinatorLayout, surfaces as ClassCastException instead.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Only view references are stored; no listeners, adapters or text are set here, so wiring these
 * views up is left to the code that uses the binding.
 */
public final class ActivityStoresBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addressTitle;

  /**
   * This and the other FrameLayout fields are plain typed references to containers; this class
   * places nothing inside them.
   */
  @NonNull
  public final FrameLayout alertClearCart;

  @NonNull
  public final FrameLayout buttonsFrag;

  @NonNull
  public final Button closeSearchButton;

  @NonNull
  public final FrameLayout connectivityFrag;

  @NonNull
  public final FrameLayout drawer;

  @NonNull
  public final Button drawerDimV;

  @NonNull
  public final FrameLayout driversAtFullCapicity;

  @NonNull
  public final FrameLayout driversAvailable;

  @NonNull
  public final Button mapButton;

  @NonNull
  public final Button mapButtonIcon;

  @NonNull
  public final Button menuiconi;

  @NonNull
  public final Button notificationButton;

  @NonNull
  public final ProgressBar progressCircle;

  /**
   * recyclerView and scrollBar are both RecyclerViews but are found by separate ids, recycler_view
   * and scroll_bar, so they are two distinct views despite sharing a type.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView scrollBar;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final View searchViewBacking;

  @NonNull
  public final View storesNavBar;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityStoresBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addressTitle, @NonNull FrameLayout alertClearCart,
      @NonNull FrameLayout buttonsFrag, @NonNull Button closeSearchButton,
      @NonNull FrameLayout connectivityFrag, @NonNull FrameLayout drawer,
      @NonNull Button drawerDimV, @NonNull FrameLayout driversAtFullCapicity,
      @NonNull FrameLayout driversAvailable, @NonNull Button mapButton,
      @NonNull Button mapButtonIcon, @NonNull Button menuiconi, @NonNull Button notificationButton,
      @NonNull ProgressBar progressCircle, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView scrollBar, @NonNull View searchIcon, @NonNull EditText searchView,
      @NonNull View searchViewBacking, @NonNull View storesNavBar) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.alertClearCart = alertClearCart;
    this.buttonsFrag = buttonsFrag;
    this.closeSearchButton = closeSearchButton;
    this.connectivityFrag = connectivityFrag;
    this.drawer = drawer;
    this.drawerDimV = drawerDimV;
    this.driversAtFullCapicity = driversAtFullCapicity;
    this.driversAvailable = driversAvailable;
    this.mapButton = mapButton;
    this.mapButtonIcon = mapButtonIcon;
    this.menuiconi = menuiconi;
    this.notificationButton = notificationButton;
    this.progressCircle = progressCircle;
    this.recyclerView = recyclerView;
    this.scrollBar = scrollBar;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.searchViewBacking = searchViewBacking;
    this.storesNavBar = storesNavBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root set at construction, which is the view bind received.
    return rootView;
  }

  @NonNull
  public static ActivityStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attachment, so the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs; with
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_stores, parent, false);
    if (attachToParent) {
      // The parent is attached by hand; attachToParent true with a null parent throws
      // NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoresBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the error path, so the exception names only the
    // first missing id in field-name order; e.g. with both drawer and searchView absent, drawer's
    // lookup runs first and is the one reported.
    missingId: {
      id = R.id.address_title;
      // findChildViewById is generic, so its result is cast to TextView at this assignment; a view
      // with this id but another class throws ClassCastException, not the missing-view error.
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.alert_clear_cart;
      FrameLayout alertClearCart = ViewBindings.findChildViewById(rootView, id);
      if (alertClearCart == null) {
        break missingId;
      }

      id = R.id.buttons_frag;
      FrameLayout buttonsFrag = ViewBindings.findChildViewById(rootView, id);
      if (buttonsFrag == null) {
        break missingId;
      }

      id = R.id.close_search_button;
      Button closeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchButton == null) {
        break missingId;
      }

      id = R.id.connectivity_frag;
      FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
      if (connectivityFrag == null) {
        break missingId;
      }

      id = R.id.drawer;
      FrameLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.drawer_dimV;
      Button drawerDimV = ViewBindings.findChildViewById(rootView, id);
      if (drawerDimV == null) {
        break missingId;
      }

      id = R.id.drivers_at_full_capicity;
      FrameLayout driversAtFullCapicity = ViewBindings.findChildViewById(rootView, id);
      if (driversAtFullCapicity == null) {
        break missingId;
      }

      id = R.id.drivers_available;
      FrameLayout driversAvailable = ViewBindings.findChildViewById(rootView, id);
      if (driversAvailable == null) {
        break missingId;
      }

      id = R.id.map_button;
      Button mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.map_button_icon;
      Button mapButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonIcon == null) {
        break missingId;
      }

      id = R.id.menuiconi;
      Button menuiconi = ViewBindings.findChildViewById(rootView, id);
      if (menuiconi == null) {
        break missingId;
      }

      id = R.id.notification_button;
      Button notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_bar;
      RecyclerView scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      View searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchView_backing;
      View searchViewBacking = ViewBindings.findChildViewById(rootView, id);
      if (searchViewBacking == null) {
        break missingId;
      }

      id = R.id.stores_nav_bar;
      View storesNavBar = ViewBindings.findChildViewById(rootView, id);
      if (storesNavBar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes only after every lookup, so a missing child is reported
      // even when the root type is also wrong.
      return new ActivityStoresBinding((CoordinatorLayout) rootView, addressTitle, alertClearCart,
          buttonsFrag, closeSearchButton, connectivityFrag, drawer, drawerDimV,
          driversAtFullCapicity, driversAvailable, mapButton, mapButtonIcon, menuiconi,
          notificationButton, progressCircle, recyclerView, scrollBar, searchIcon, searchView,
          searchViewBacking, storesNavBar);
    }
    // Runs only after a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields package:id/entry, e.g. "com.valtavia.e2me:id/drawer" when the
    // drawer is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
