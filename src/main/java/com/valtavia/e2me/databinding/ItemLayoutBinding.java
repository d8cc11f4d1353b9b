/*
 * Maps the views of R.layout.item_layout onto typed final fields. Twenty of them are found by ID
 * beneath the root, and the public root field is the root view itself. Both inflate overloads
 * build the tree and delegate to bind. bind walks the IDs in a fixed order, stops at the first
 * absent one and throws, and otherwise passes everything to the private constructor. The root must
 * be a FrameLayout, and getRoot and the root field return that same object. A binding holds only
 * references fixed at construction, so it carries no state that changes after bind returns.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ItemLayoutBinding implements ViewBinding {
  /**
   * This is the same object as the public root field, since bind passes the cast rootView for both
   * constructor arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final BlurView blurView;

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
  public final FrameLayout driversAtFullCapicity;

  @NonNull
  public final FrameLayout driversAvailable;

  @NonNull
  public final View headerOverlay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView itemsTitle;

  @NonNull
  public final FrameLayout menuSearchFrag;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by ID. bind fills it by casting the root view, so root == getRoot() for every
   * binding built here.
   */
  @NonNull
  public final FrameLayout root;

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
  public final View section;

  /**
   * Private and reached only from bind after each of the twenty lookups has returned non-null. The
   * constructor itself performs no checks.
   */
  private ItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull View backgroundOverlay,
      @NonNull BlurView blurView, @NonNull FrameLayout buttonsFrag,
      @NonNull View closeSearchBorder, @NonNull Button closeSearchButton,
      @NonNull View closeSearchIcon, @NonNull FrameLayout connectivityFrag,
      @NonNull FrameLayout driversAtFullCapicity, @NonNull FrameLayout driversAvailable,
      @NonNull View headerOverlay, @NonNull ImageView imageView, @NonNull TextView itemsTitle,
      @NonNull FrameLayout menuSearchFrag, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout root, @NonNull RecyclerView scrollBar, @NonNull Button searchButton,
      @NonNull Button searchButtonIcon, @NonNull EditText searchView,
      @NonNull View searchViewBacking, @NonNull View section) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.blurView = blurView;
    this.buttonsFrag = buttonsFrag;
    this.closeSearchBorder = closeSearchBorder;
    this.closeSearchButton = closeSearchButton;
    this.closeSearchIcon = closeSearchIcon;
    this.connectivityFrag = connectivityFrag;
    this.driversAtFullCapicity = driversAtFullCapicity;
    this.driversAvailable = driversAvailable;
    this.headerOverlay = headerOverlay;
    this.imageView = imageView;
    this.itemsTitle = itemsTitle;
    this.menuSearchFrag = menuSearchFrag;
    this.recyclerView = recyclerView;
    this.root = root;
    this.scrollBar = scrollBar;
    this.searchButton = searchButton;
    this.searchButtonIcon = searchButtonIcon;
    this.searchView = searchView;
    this.searchViewBacking = searchViewBacking;
    this.section = section;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no LayoutParams for the FrameLayout root, so its
   * layout_ attributes are ignored until a container supplies its own.
   */
  @NonNull
  public static ItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * called without a check.
   */
  @NonNull
  public static ItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new FrameLayout rather than parent.
    // Passing true would hand the parent to bind, which would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree with these IDs and a FrameLayout root, not only one made by inflate.
   * Each call returns a fresh binding.
   */
  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id is updated before each lookup so the break leaves it naming the failed view. The order
    // matters because only the first missing ID is reported: with buttons_frag and section both
    // absent, the message names buttons_frag.
    missingId: {
      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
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

      id = R.id.header_overlay;
      View headerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (headerOverlay == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.items_title;
      TextView itemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemsTitle == null) {
        break missingId;
      }

      id = R.id.menu_search_frag;
      FrameLayout menuSearchFrag = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchFrag == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a FrameLayout throws ClassCastException
      // once the first fourteen IDs are found, before scroll_bar is checked, so a missing
      // scroll_bar would not be reported in that case.
      FrameLayout root = (FrameLayout) rootView;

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

      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; both casts yield the same object as root.
      return new ItemLayoutBinding((FrameLayout) rootView, backgroundOverlay, blurView, buttonsFrag,
          closeSearchBorder, closeSearchButton, closeSearchIcon, connectivityFrag,
          driversAtFullCapicity, driversAvailable, headerOverlay, imageView, itemsTitle,
          menuSearchFrag, recyclerView, root, scrollBar, searchButton, searchButtonIcon, searchView,
          searchViewBacking, section);
    }
    // getResourceName returns the package-qualified form, for example
    // "com.valtavia.e2me:id/search_button". That string is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The break skips the return, so a failed bind ends only with this exception and never yields
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
