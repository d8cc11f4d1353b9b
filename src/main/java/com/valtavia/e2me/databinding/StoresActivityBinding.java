/*
 * Binds the stores screen layout to typed view references. Either inflate call turns the
 * stores_activity layout into a view tree and passes its root to bind. bind finds twenty-four
 * required child views by id and hands them, with the root, to the private constructor. Every
 * field is final and set once, so a binding only reflects the tree it was built from and has to be
 * rebuilt if that tree is inflated again. A missing view aborts construction with an exception
 * naming the first missing id, so a caller never receives a partly filled binding.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's field set.
 */
public final class StoresActivityBinding implements ViewBinding {
  /**
   * The root of the inflated tree; it is private and reachable only through getRoot, which narrows
   * the return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching snake_case id. The
   * declared type must match the view the layout puts under that id, because the lookup's result
   * is cast on assignment and a mismatch throws ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout addressButtonLayout;

  @NonNull
  public final Button addressTitle;

  @NonNull
  public final Button addressTitleButton;

  @NonNull
  public final FrameLayout alertClearCart;

  @NonNull
  public final FrameLayout buttonsFrag;

  @NonNull
  public final View closeSearchBorder;

  @NonNull
  public final Button closeSearchButton;

  @NonNull
  public final View closeSearchIcon;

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
  public final Button menuButton;

  @NonNull
  public final Button menuicon;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView scrollBar;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Button searchButtonIcon;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final View searchViewBacking;

  @NonNull
  public final View sectionHeader;

  @NonNull
  public final View storesNavBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores references and makes no checks of its own.
   */
  private StoresActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addressButtonLayout, @NonNull Button addressTitle,
      @NonNull Button addressTitleButton, @NonNull FrameLayout alertClearCart,
      @NonNull FrameLayout buttonsFrag, @NonNull View closeSearchBorder,
      @NonNull Button closeSearchButton, @NonNull View closeSearchIcon,
      @NonNull FrameLayout connectivityFrag, @NonNull FrameLayout drawer,
      @NonNull Button drawerDimV, @NonNull FrameLayout driversAtFullCapicity,
      @NonNull FrameLayout driversAvailable, @NonNull Button menuButton, @NonNull Button menuicon,
      @NonNull ProgressBar progressCircle, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView scrollBar, @NonNull Button searchButton,
      @NonNull Button searchButtonIcon, @NonNull EditText searchView,
      @NonNull View searchViewBacking, @NonNull View sectionHeader, @NonNull View storesNavBar) {
    this.rootView = rootView;
    this.addressButtonLayout = addressButtonLayout;
    this.addressTitle = addressTitle;
    this.addressTitleButton = addressTitleButton;
    this.alertClearCart = alertClearCart;
    this.buttonsFrag = buttonsFrag;
    this.closeSearchBorder = closeSearchBorder;
    this.closeSearchButton = closeSearchButton;
    this.closeSearchIcon = closeSearchIcon;
    this.connectivityFrag = connectivityFrag;
    this.drawer = drawer;
    this.drawerDimV = drawerDimV;
    this.driversAtFullCapicity = driversAtFullCapicity;
    this.driversAvailable = driversAvailable;
    this.menuButton = menuButton;
    this.menuicon = menuicon;
    this.progressCircle = progressCircle;
    this.recyclerView = recyclerView;
    this.scrollBar = scrollBar;
    this.searchButton = searchButton;
    this.searchButtonIcon = searchButtonIcon;
    this.searchView = searchView;
    this.searchViewBacking = searchViewBacking;
    this.sectionHeader = sectionHeader;
    this.storesNavBar = storesNavBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root object that bind received, so changes made through it affect the live
    // tree.
    return rootView;
  }

  /**
   * For callers with no parent. Because no parent is given, the inflater has nothing to build
   * LayoutParams from, so the layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static StoresActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so inflate
    // returns the layout root itself rather than the parent. Passing parent still lets the
    // inflater build the root's LayoutParams from it.
    View root = inflater.inflate(R.layout.stores_activity, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static StoresActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message needs.
    int id;
    // The labeled block gives one shared exit for all lookups. Each failed lookup breaks out to
    // the single throw below, and only a run in which every lookup succeeded reaches the return
    // inside.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only that first miss is
      // reported. For example, if both alert_clear_cart and drawer were absent, the message would
      // name alert_clear_cart, because its lookup runs earlier.
      id = R.id.address_button_layout;
      LinearLayout addressButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressButtonLayout == null) {
        break missingId;
      }

      id = R.id.address_title;
      Button addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.address_title_button;
      Button addressTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleButton == null) {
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

      id = R.id.close_search_border;
      View closeSearchBorder = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchBorder == null) {
        break missingId;
      }

      id = R.id.close_search_button;
      Button closeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchButton == null) {
        break missingId;
      }

      id = R.id.close_search_icon;
      View closeSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchIcon == null) {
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

      id = R.id.menu_button;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menuicon;
      Button menuicon = ViewBindings.findChildViewById(rootView, id);
      if (menuicon == null) {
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

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_button_icon;
      Button searchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonIcon == null) {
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

      id = R.id.section_header;
      View sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.stores_nav_bar;
      View storesNavBar = ViewBindings.findChildViewById(rootView, id);
      if (storesNavBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the view given to bind is not a
      // CoordinatorLayout, this throws ClassCastException, and only after all twenty-four children
      // were found.
      return new StoresActivityBinding((CoordinatorLayout) rootView, addressButtonLayout,
          addressTitle, addressTitleButton, alertClearCart, buttonsFrag, closeSearchBorder,
          closeSearchButton, closeSearchIcon, connectivityFrag, drawer, drawerDimV,
          driversAtFullCapicity, driversAvailable, menuButton, menuicon, progressCircle,
          recyclerView, scrollBar, searchButton, searchButtonIcon, searchView, searchViewBacking,
          sectionHeader, storesNavBar);
    }
    // The local String reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces. getResourceName turns the numeric id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
