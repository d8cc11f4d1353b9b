/*
 * Wraps the map screen's layout in an object whose final fields hold typed references to its
 * buttons, text fields, icons, frames, progress bar and autocomplete list, so callers skip
 * repeated id lookups. Either inflate method builds R.layout.activity_map, optionally adds the
 * root to a parent, and passes that root to bind. bind looks up every child id in a fixed order
 * and calls the private constructor only when all of them are found; otherwise it throws
 * NullPointerException naming the first id that was absent. getRoot hands back the RelativeLayout
 * root for the caller to display.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which casts it to RelativeLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is non-null once an instance exists, because bind returns
   * an object only after each lookup succeeded.
   */
  @NonNull
  public final Button addressButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final FrameLayout alertClearCart;

  @NonNull
  public final FrameLayout buttonsFrag;

  @NonNull
  public final View clearAddressIcon;

  @NonNull
  public final View clearAddressIconBorder;

  @NonNull
  public final FrameLayout connectivityFrag;

  @NonNull
  public final FrameLayout drawer;

  @NonNull
  public final View drawerDimV;

  @NonNull
  public final Button driverMenuButtton;

  @NonNull
  public final View driverMenuIcon;

  @NonNull
  public final View driverOnOffBackground;

  @NonNull
  public final Button driverOnOffButtton;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final View editTextBackground;

  @NonNull
  public final View mapCloseBackground;

  @NonNull
  public final View mapCloseIcon;

  @NonNull
  public final Button mapCloserButtton;

  @NonNull
  public final View mapLocationIcon;

  @NonNull
  public final ProgressBar progressSearchCircle;

  @NonNull
  public final RecyclerView recyclerAutoComplete;

  @NonNull
  public final Button searchCloserButtton;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final View useDestinationBackground;

  @NonNull
  public final Button useDestinationButton;

  /**
   * Private so that instances come only from bind, which passes a found view for every parameter;
   * the argument order must match the order in the return statement of bind.
   */
  private ActivityMapBinding(@NonNull RelativeLayout rootView, @NonNull Button addressButton,
      @NonNull TextView addressText, @NonNull FrameLayout alertClearCart,
      @NonNull FrameLayout buttonsFrag, @NonNull View clearAddressIcon,
      @NonNull View clearAddressIconBorder, @NonNull FrameLayout connectivityFrag,
      @NonNull FrameLayout drawer, @NonNull View drawerDimV, @NonNull Button driverMenuButtton,
      @NonNull View driverMenuIcon, @NonNull View driverOnOffBackground,
      @NonNull Button driverOnOffButtton, @NonNull EditText editAddress,
      @NonNull View editTextBackground, @NonNull View mapCloseBackground,
      @NonNull View mapCloseIcon, @NonNull Button mapCloserButtton, @NonNull View mapLocationIcon,
      @NonNull ProgressBar progressSearchCircle, @NonNull RecyclerView recyclerAutoComplete,
      @NonNull Button searchCloserButtton, @NonNull View searchIcon,
      @NonNull View useDestinationBackground, @NonNull Button useDestinationButton) {
    this.rootView = rootView;
    this.addressButton = addressButton;
    this.addressText = addressText;
    this.alertClearCart = alertClearCart;
    this.buttonsFrag = buttonsFrag;
    this.clearAddressIcon = clearAddressIcon;
    this.clearAddressIconBorder = clearAddressIconBorder;
    this.connectivityFrag = connectivityFrag;
    this.drawer = drawer;
    this.drawerDimV = drawerDimV;
    this.driverMenuButtton = driverMenuButtton;
    this.driverMenuIcon = driverMenuIcon;
    this.driverOnOffBackground = driverOnOffBackground;
    this.driverOnOffButtton = driverOnOffButtton;
    this.editAddress = editAddress;
    this.editTextBackground = editTextBackground;
    this.mapCloseBackground = mapCloseBackground;
    this.mapCloseIcon = mapCloseIcon;
    this.mapCloserButtton = mapCloserButtton;
    this.mapLocationIcon = mapLocationIcon;
    this.progressSearchCircle = progressSearchCircle;
    this.recyclerAutoComplete = recyclerAutoComplete;
    this.searchCloserButtton = searchCloserButtton;
    this.searchIcon = searchIcon;
    this.useDestinationBackground = useDestinationBackground;
    this.useDestinationButton = useDestinationButton;
  }

  /**
   * Returns the same root view that bind was given, not a copy or a new inflation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes get no parent to build layout params from
   * and it stays detached.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach while still giving the parent, so the parent supplies layout
    // params and the call returns the layout root itself, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflating has the same effect as letting the inflater attach
      // it, but keeps root pointing at the layout root.
      parent.addView(root);
    }
    // Every inflate path ends here, so the missing-view check applies to freshly inflated layouts
    // as well as to views built elsewhere.
    return bind(root);
  }

  /**
   * Can be called on any view whose children use these ids, for example a root that was inflated
   * or attached earlier; an instance is returned only if all 25 child views are present.
   */
  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw below.
    missingId: {
      // The id is stored before the lookup so that, if the lookup fails, the message names this
      // view.
      id = R.id.address_button;
      // A view under this id of another type makes the assignment to the typed local throw
      // ClassCastException instead of breaking out.
      Button addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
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

      id = R.id.clear_address_icon;
      View clearAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearAddressIcon == null) {
        break missingId;
      }

      id = R.id.clear_address_icon_border;
      View clearAddressIconBorder = ViewBindings.findChildViewById(rootView, id);
      if (clearAddressIconBorder == null) {
        break missingId;
      }

      id = R.id.connectivity_frag;
      FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
      if (connectivityFrag == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several views are missing only the first is
      // reported: with both address_text and drawer absent, the message names address_text.
      id = R.id.drawer;
      FrameLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.drawer_dimV;
      View drawerDimV = ViewBindings.findChildViewById(rootView, id);
      if (drawerDimV == null) {
        break missingId;
      }

      id = R.id.driver_menu_buttton;
      Button driverMenuButtton = ViewBindings.findChildViewById(rootView, id);
      if (driverMenuButtton == null) {
        break missingId;
      }

      id = R.id.driver_menu_icon;
      View driverMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (driverMenuIcon == null) {
        break missingId;
      }

      id = R.id.driver_on_off_background;
      View driverOnOffBackground = ViewBindings.findChildViewById(rootView, id);
      if (driverOnOffBackground == null) {
        break missingId;
      }

      id = R.id.driver_on_off_buttton;
      Button driverOnOffButtton = ViewBindings.findChildViewById(rootView, id);
      if (driverOnOffButtton == null) {
        break missingId;
      }

      // This id and editText_background are mixed case, unlike most ids here, and the R.id names
      // must match the layout exactly.
      id = R.id.editAddress;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editText_background;
      View editTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (editTextBackground == null) {
        break missingId;
      }

      id = R.id.map_close_background;
      View mapCloseBackground = ViewBindings.findChildViewById(rootView, id);
      if (mapCloseBackground == null) {
        break missingId;
      }

      id = R.id.map_close_icon;
      View mapCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapCloseIcon == null) {
        break missingId;
      }

      id = R.id.map_closer_buttton;
      Button mapCloserButtton = ViewBindings.findChildViewById(rootView, id);
      if (mapCloserButtton == null) {
        break missingId;
      }

      id = R.id.map_location_icon;
      View mapLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationIcon == null) {
        break missingId;
      }

      id = R.id.progress_search_circle;
      ProgressBar progressSearchCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressSearchCircle == null) {
        break missingId;
      }

      // The list is only looked up here; its adapter and layout manager are not set by this class.
      id = R.id.recycler_auto_complete;
      RecyclerView recyclerAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAutoComplete == null) {
        break missingId;
      }

      id = R.id.search_closer_buttton;
      Button searchCloserButtton = ViewBindings.findChildViewById(rootView, id);
      if (searchCloserButtton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      View searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.use_destination_background;
      View useDestinationBackground = ViewBindings.findChildViewById(rootView, id);
      if (useDestinationBackground == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all earlier lookups found their views.
      id = R.id.use_destination_button;
      Button useDestinationButton = ViewBindings.findChildViewById(rootView, id);
      if (useDestinationButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // children were found.
      return new ActivityMapBinding((RelativeLayout) rootView, addressButton, addressText,
          alertClearCart, buttonsFrag, clearAddressIcon, clearAddressIconBorder, connectivityFrag,
          drawer, drawerDimV, driverMenuButtton, driverMenuIcon, driverOnOffBackground,
          driverOnOffButtton, editAddress, editTextBackground, mapCloseBackground, mapCloseIcon,
          mapCloserButtton, mapLocationIcon, progressSearchCircle, recyclerAutoComplete,
          searchCloserButtton, searchIcon, useDestinationBackground, useDestinationButton);
    }
    // Reached only through a break, with id holding the first missing view. The number is turned
    // into a readable name for the message, such as "com.valtavia.e2me:id/drawer".
    String missingId = rootView.getResources().getResourceName(id);
    // Raising NullPointerException here keeps any partly built binding from being returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
