/*
 * Wraps an inflated sections layout, whose root is a CoordinatorLayout, in an object that exposes
 * each required child view as a typed final field. Callers either use one of the inflate
 * overloads, which inflates the layout and hands the resulting root to bind, or call bind directly
 * on a view they already hold. bind looks up every child id in a fixed order and builds the object
 * only when all of them are found. The first absent id ends the lookup with a NullPointerException
 * naming that id. Once built, the object only holds references and does no further lookups.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Instances come only from bind, so every public field refers to a view found under the same root,
 * and each final field stays pointed at that view for the binding's lifetime.
 */
public final class SectionsBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is kept private so callers reach it
   * through the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout addBannerFrag;

  @NonNull
  public final LinearLayout addressButtonLayout;

  @NonNull
  public final Button addressTitle;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final BlurView blurView2;

  @NonNull
  public final BlurView blurView3;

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
  public final TextView distanceTimeLabel;

  @NonNull
  public final FrameLayout drawer;

  @NonNull
  public final View drawerDimV;

  @NonNull
  public final FrameLayout driversAtFullCapicity;

  @NonNull
  public final FrameLayout driversAvailable;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View headerOverlay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageView itemImageView2;

  @NonNull
  public final ScrollView itemScrollView;

  @NonNull
  public final RelativeLayout itemScrollerRow;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoBacking;

  @NonNull
  public final View logoBorder;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final FrameLayout menuSearchFrag;

  @NonNull
  public final Button menuicon;

  @NonNull
  public final View offLine;

  @NonNull
  public final View offLine2;

  @NonNull
  public final View offLine23;

  @NonNull
  public final View optionsQuantityBac77;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView promoLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same CoordinatorLayout object as rootView. bind assigns it by casting the root rather than by
   * an id lookup, so it can never be absent once that cast succeeds.
   */
  @NonNull
  public final CoordinatorLayout root;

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
  public final TextView sectionTitle;

  @NonNull
  public final View sectionTitleView;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView tagLabel;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView textOffline;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so bind is the only way to build an instance. It stores the arguments without
   * checking them and relies on bind having rejected every null before the call.
   */
  private SectionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout addBannerFrag, @NonNull LinearLayout addressButtonLayout,
      @NonNull Button addressTitle, @NonNull View backgroundOverlay, @NonNull BlurView blurView,
      @NonNull BlurView blurView2, @NonNull BlurView blurView3, @NonNull FrameLayout buttonsFrag,
      @NonNull View closeSearchBorder, @NonNull Button closeSearchButton,
      @NonNull View closeSearchIcon, @NonNull FrameLayout connectivityFrag,
      @NonNull TextView distanceTimeLabel, @NonNull FrameLayout drawer, @NonNull View drawerDimV,
      @NonNull FrameLayout driversAtFullCapicity, @NonNull FrameLayout driversAvailable,
      @NonNull LinearLayout headerLayout, @NonNull View headerOverlay, @NonNull ImageView imageView,
      @NonNull ImageView itemImageView, @NonNull ImageView itemImageView2,
      @NonNull ScrollView itemScrollView, @NonNull RelativeLayout itemScrollerRow,
      @NonNull ImageView logo, @NonNull ImageView logoBacking, @NonNull View logoBorder,
      @NonNull Button menuButton, @NonNull FrameLayout menuSearchFrag, @NonNull Button menuicon,
      @NonNull View offLine, @NonNull View offLine2, @NonNull View offLine23,
      @NonNull View optionsQuantityBac77, @NonNull ProgressBar progressCircle,
      @NonNull TextView promoLabel, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout root, @NonNull Button searchButton,
      @NonNull Button searchButtonIcon, @NonNull EditText searchView,
      @NonNull View searchViewBacking, @NonNull View sectionHeader, @NonNull TextView sectionTitle,
      @NonNull View sectionTitleView, @NonNull TextView storeName, @NonNull TextView tagLabel,
      @NonNull LinearLayout textLayout, @NonNull TextView textOffline,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.addBannerFrag = addBannerFrag;
    this.addressButtonLayout = addressButtonLayout;
    this.addressTitle = addressTitle;
    this.backgroundOverlay = backgroundOverlay;
    this.blurView = blurView;
    this.blurView2 = blurView2;
    this.blurView3 = blurView3;
    this.buttonsFrag = buttonsFrag;
    this.closeSearchBorder = closeSearchBorder;
    this.closeSearchButton = closeSearchButton;
    this.closeSearchIcon = closeSearchIcon;
    this.connectivityFrag = connectivityFrag;
    this.distanceTimeLabel = distanceTimeLabel;
    this.drawer = drawer;
    this.drawerDimV = drawerDimV;
    this.driversAtFullCapicity = driversAtFullCapicity;
    this.driversAvailable = driversAvailable;
    this.headerLayout = headerLayout;
    this.headerOverlay = headerOverlay;
    this.imageView = imageView;
    this.itemImageView = itemImageView;
    this.itemImageView2 = itemImageView2;
    this.itemScrollView = itemScrollView;
    this.itemScrollerRow = itemScrollerRow;
    this.logo = logo;
    this.logoBacking = logoBacking;
    this.logoBorder = logoBorder;
    this.menuButton = menuButton;
    this.menuSearchFrag = menuSearchFrag;
    this.menuicon = menuicon;
    this.offLine = offLine;
    this.offLine2 = offLine2;
    this.offLine23 = offLine23;
    this.optionsQuantityBac77 = optionsQuantityBac77;
    this.progressCircle = progressCircle;
    this.promoLabel = promoLabel;
    this.recyclerView = recyclerView;
    this.root = root;
    this.searchButton = searchButton;
    this.searchButtonIcon = searchButtonIcon;
    this.searchView = searchView;
    this.searchViewBacking = searchViewBacking;
    this.sectionHeader = sectionHeader;
    this.sectionTitle = sectionTitle;
    this.sectionTitleView = sectionTitleView;
    this.storeName = storeName;
    this.tagLabel = tagLabel;
    this.textLayout = textLayout;
    this.textOffline = textOffline;
    this.viewpager = viewpager;
  }

  /**
   * Returns the root held since construction; the other fields' views were all found under this
   * view, so adding it to a container shows every one of them.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root comes back detached. Without a parent the
   * inflater has no container to build LayoutParams from, so the root's own layout_ attributes are
   * not applied until it is added somewhere that supplies them.
   */
  @NonNull
  public static SectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create LayoutParams that suit that container. The attach step
   * is never left to the inflater; this method handles it itself.
   */
  @NonNull
  public static SectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.sections, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child id is missing the exception is thrown even
    // though the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the sections layout, not only on one inflated here.
   * rootView must itself be a CoordinatorLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static SectionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // Every failed check breaks out of this labelled block with id still holding the id that was
    // not found, so control falls through to the exception at the end. Only the return inside the
    // block avoids that exception.
    missingId: {
      // The order of the lookups decides which id is reported when several are absent. For
      // example, if both address_title and viewpager are missing, the error names address_title
      // because its check runs first.
      id = R.id.add_banner_frag;
      // findChildViewById is generic in its return type, so the cast to FrameLayout happens at
      // this assignment. If the view with this id is of another class, a ClassCastException is
      // thrown here and the null check is never reached.
      FrameLayout addBannerFrag = ViewBindings.findChildViewById(rootView, id);
      if (addBannerFrag == null) {
        break missingId;
      }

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

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      // BlurView comes from the blurview library imported above, and each of the three blur views
      // is found through its own id; the same assignment cast applies, so the view under this id
      // must be a BlurView.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.blurView2;
      BlurView blurView2 = ViewBindings.findChildViewById(rootView, id);
      if (blurView2 == null) {
        break missingId;
      }

      id = R.id.blurView3;
      BlurView blurView3 = ViewBindings.findChildViewById(rootView, id);
      if (blurView3 == null) {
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

      id = R.id.distance_time_label;
      TextView distanceTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceTimeLabel == null) {
        break missingId;
      }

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

      // The id is matched exactly as the layout spells it; renaming it on only one side makes this
      // lookup return null and bind fail.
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

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_image_view2;
      ImageView itemImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView2 == null) {
        break missingId;
      }

      id = R.id.item_scroll_view;
      ScrollView itemScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemScrollView == null) {
        break missingId;
      }

      id = R.id.item_scroller_row;
      RelativeLayout itemScrollerRow = ViewBindings.findChildViewById(rootView, id);
      if (itemScrollerRow == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_backing;
      ImageView logoBacking = ViewBindings.findChildViewById(rootView, id);
      if (logoBacking == null) {
        break missingId;
      }

      id = R.id.logo_border;
      View logoBorder = ViewBindings.findChildViewById(rootView, id);
      if (logoBorder == null) {
        break missingId;
      }

      id = R.id.menu_button;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_search_frag;
      FrameLayout menuSearchFrag = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchFrag == null) {
        break missingId;
      }

      id = R.id.menuicon;
      Button menuicon = ViewBindings.findChildViewById(rootView, id);
      if (menuicon == null) {
        break missingId;
      }

      id = R.id.off_line;
      View offLine = ViewBindings.findChildViewById(rootView, id);
      if (offLine == null) {
        break missingId;
      }

      id = R.id.off_line2;
      View offLine2 = ViewBindings.findChildViewById(rootView, id);
      if (offLine2 == null) {
        break missingId;
      }

      id = R.id.off_line23;
      View offLine23 = ViewBindings.findChildViewById(rootView, id);
      if (offLine23 == null) {
        break missingId;
      }

      id = R.id.options_quantity_bac77;
      View optionsQuantityBac77 = ViewBindings.findChildViewById(rootView, id);
      if (optionsQuantityBac77 == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.promo_label;
      TextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id, so it needs no null check. A root of another
      // class fails here with ClassCastException, after every earlier lookup has already passed.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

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

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.section_title_view;
      View sectionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleView == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.tag_label;
      TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_offline;
      TextView textOffline = ViewBindings.findChildViewById(rootView, id);
      if (textOffline == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required id was found, so
      // every constructor argument is non-null.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout a second time for the private root field, so
      // rootView and root in the new object point to the same view.
      return new SectionsBinding((CoordinatorLayout) rootView, addBannerFrag, addressButtonLayout,
          addressTitle, backgroundOverlay, blurView, blurView2, blurView3, buttonsFrag,
          closeSearchBorder, closeSearchButton, closeSearchIcon, connectivityFrag, distanceTimeLabel,
          drawer, drawerDimV, driversAtFullCapicity, driversAvailable, headerLayout, headerOverlay,
          imageView, itemImageView, itemImageView2, itemScrollView, itemScrollerRow, logo,
          logoBacking, logoBorder, menuButton, menuSearchFrag, menuicon, offLine, offLine2, offLine23,
          optionsQuantityBac77, progressCircle, promoLabel, recyclerView, root, searchButton,
          searchButtonIcon, searchView, searchViewBacking, sectionHeader, sectionTitle, sectionTitleView,
          storeName, tagLabel, textLayout, textOffline, viewpager);
    }
    // getResourceName turns the numeric id back into its full resource name in package:type/entry
    // form, for example a name ending in id/address_title, so the message identifies the layout
    // entry. An id with no matching resource would instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message carries the missing view's
    // name, and no binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
