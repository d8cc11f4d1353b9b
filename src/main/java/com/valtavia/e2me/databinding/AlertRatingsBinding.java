/*
 * Wraps the views of the alert_ratings layout, a RelativeLayout root with 43 required child views,
 * in typed non-null fields. inflate builds the view tree and hands its root to bind; bind can also
 * be called on a view already inflated from that layout. bind looks up the children by id in a
 * fixed order: the alert views first, then the five delivery buttons and the delivery instruction,
 * title and text views. After those come the five food buttons, the pop-up, scroll and section
 * views, and last four groups of five star buttons. It constructs the binding only after every
 * lookup succeeds, and otherwise throws an exception naming the first id it failed to find.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Implementing ViewBinding lets code that handles any binding reach the root through getRoot.
 */
public final class AlertRatingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to RelativeLayout, so alert_ratings must have a
   * RelativeLayout, or a subclass of it, at the top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button alertButton;

  @NonNull
  public final View alertButtonBackground;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView alertTitles;

  @NonNull
  public final Button deliveryButton1;

  @NonNull
  public final Button deliveryButton2;

  @NonNull
  public final Button deliveryButton3;

  @NonNull
  public final Button deliveryButton4;

  @NonNull
  public final Button deliveryButton5;

  @NonNull
  public final View deliveryInstructionsBorder;

  /**
   * The only EditText field; bind requires the view with id delivery_instructions_editText to be
   * an EditText or a subclass of it.
   */
  @NonNull
  public final EditText deliveryInstructionsEditText;

  @NonNull
  public final TextView deliveryTitle;

  @NonNull
  public final TextView deliveryTxt;

  @NonNull
  public final Button foodButton1;

  @NonNull
  public final Button foodButton2;

  @NonNull
  public final Button foodButton3;

  @NonNull
  public final Button foodButton4;

  @NonNull
  public final Button foodButton5;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  /**
   * Typed as ScrollView, so the rating_scroll_view entry must be a ScrollView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ScrollView ratingScrollView;

  @NonNull
  public final View sectionList;

  /**
   * star1 to star5, starFood1 to starFood5, starFoodSelected1 to starFoodSelected5 and
   * starSelected1 to starSelected5 are four separate sets of five Buttons; each view is held on
   * its own, and the binding keeps no link or selection state between them.
   */
  @NonNull
  public final Button star1;

  @NonNull
  public final Button star2;

  @NonNull
  public final Button star3;

  @NonNull
  public final Button star4;

  @NonNull
  public final Button star5;

  @NonNull
  public final Button starFood1;

  @NonNull
  public final Button starFood2;

  @NonNull
  public final Button starFood3;

  @NonNull
  public final Button starFood4;

  @NonNull
  public final Button starFood5;

  @NonNull
  public final Button starFoodSelected1;

  @NonNull
  public final Button starFoodSelected2;

  @NonNull
  public final Button starFoodSelected3;

  @NonNull
  public final Button starFoodSelected4;

  @NonNull
  public final Button starFoodSelected5;

  @NonNull
  public final Button starSelected1;

  @NonNull
  public final Button starSelected2;

  @NonNull
  public final Button starSelected3;

  @NonNull
  public final Button starSelected4;

  @NonNull
  public final Button starSelected5;

  /**
   * Private, so every instance comes from bind and has all 43 fields filled with non-null views;
   * the parameter order must match the argument order in bind's return, because swapping two
   * arguments of the same type, such as two Buttons, would still compile and silently bind the
   * wrong views.
   */
  private AlertRatingsBinding(@NonNull RelativeLayout rootView, @NonNull Button alertButton,
      @NonNull View alertButtonBackground, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle, @NonNull TextView alertTitles, @NonNull Button deliveryButton1,
      @NonNull Button deliveryButton2, @NonNull Button deliveryButton3,
      @NonNull Button deliveryButton4, @NonNull Button deliveryButton5,
      @NonNull View deliveryInstructionsBorder, @NonNull EditText deliveryInstructionsEditText,
      @NonNull TextView deliveryTitle, @NonNull TextView deliveryTxt, @NonNull Button foodButton1,
      @NonNull Button foodButton2, @NonNull Button foodButton3, @NonNull Button foodButton4,
      @NonNull Button foodButton5, @NonNull View popUp, @NonNull View popUpBacking,
      @NonNull ScrollView ratingScrollView, @NonNull View sectionList, @NonNull Button star1,
      @NonNull Button star2, @NonNull Button star3, @NonNull Button star4, @NonNull Button star5,
      @NonNull Button starFood1, @NonNull Button starFood2, @NonNull Button starFood3,
      @NonNull Button starFood4, @NonNull Button starFood5, @NonNull Button starFoodSelected1,
      @NonNull Button starFoodSelected2, @NonNull Button starFoodSelected3,
      @NonNull Button starFoodSelected4, @NonNull Button starFoodSelected5,
      @NonNull Button starSelected1, @NonNull Button starSelected2, @NonNull Button starSelected3,
      @NonNull Button starSelected4, @NonNull Button starSelected5) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.alertButtonBackground = alertButtonBackground;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.alertTitles = alertTitles;
    this.deliveryButton1 = deliveryButton1;
    this.deliveryButton2 = deliveryButton2;
    this.deliveryButton3 = deliveryButton3;
    this.deliveryButton4 = deliveryButton4;
    this.deliveryButton5 = deliveryButton5;
    this.deliveryInstructionsBorder = deliveryInstructionsBorder;
    this.deliveryInstructionsEditText = deliveryInstructionsEditText;
    this.deliveryTitle = deliveryTitle;
    this.deliveryTxt = deliveryTxt;
    this.foodButton1 = foodButton1;
    this.foodButton2 = foodButton2;
    this.foodButton3 = foodButton3;
    this.foodButton4 = foodButton4;
    this.foodButton5 = foodButton5;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.ratingScrollView = ratingScrollView;
    this.sectionList = sectionList;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starFood1 = starFood1;
    this.starFood2 = starFood2;
    this.starFood3 = starFood3;
    this.starFood4 = starFood4;
    this.starFood5 = starFood5;
    this.starFoodSelected1 = starFoodSelected1;
    this.starFoodSelected2 = starFoodSelected2;
    this.starFoodSelected3 = starFoodSelected3;
    this.starFoodSelected4 = starFoodSelected4;
    this.starFoodSelected5 = starFoodSelected5;
    this.starSelected1 = starSelected1;
    this.starSelected2 = starSelected2;
    this.starSelected3 = starSelected3;
    this.starSelected4 = starSelected4;
    this.starSelected5 = starSelected5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind; the binding creates no views of its own.
    return rootView;
  }

  /**
   * Convenience form with no parent: the result is not attached anywhere and its layout parameters
   * are not taken from a container, so the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AlertRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it; if
   * false, parent only guides inflation.
   */
  @NonNull
  public static AlertRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout root, which
    // bind expects, and attaching is done by hand on the next lines; passing parent still lets the
    // inflater derive the root's layout parameters from it.
    View root = inflater.inflate(R.layout.alert_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id fails here exactly as in a direct bind call, but only after the view has
    // already been added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static AlertRatingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failed lookup leaves the block, it holds the id
    // of the view that could not be found.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error code;
    // only a run in which every lookup succeeds returns from inside it.
    missingId: {
      id = R.id.alert_button;
      // findChildViewById searches below rootView and returns null if nothing has this id; the
      // cast to Button happens at this assignment, so a view of another class with this id throws
      // ClassCastException instead of breaking out.
      Button alertButton = ViewBindings.findChildViewById(rootView, id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.alert_button_background;
      View alertButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground == null) {
        break missingId;
      }

      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alert_titles;
      TextView alertTitles = ViewBindings.findChildViewById(rootView, id);
      if (alertTitles == null) {
        break missingId;
      }

      // The five delivery buttons are looked up one at a time in number order, so if
      // delivery_button_2 and delivery_button_4 are both absent, only delivery_button_2 is
      // reported.
      id = R.id.delivery_button_1;
      Button deliveryButton1 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton1 == null) {
        break missingId;
      }

      id = R.id.delivery_button_2;
      Button deliveryButton2 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton2 == null) {
        break missingId;
      }

      id = R.id.delivery_button_3;
      Button deliveryButton3 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton3 == null) {
        break missingId;
      }

      id = R.id.delivery_button_4;
      Button deliveryButton4 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton4 == null) {
        break missingId;
      }

      id = R.id.delivery_button_5;
      Button deliveryButton5 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton5 == null) {
        break missingId;
      }

      id = R.id.delivery_instructions_border;
      View deliveryInstructionsBorder = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionsBorder == null) {
        break missingId;
      }

      id = R.id.delivery_instructions_editText;
      // Needs an EditText specifically; a plain TextView with this id is found, passes the null
      // check's precondition, and then fails the cast with ClassCastException.
      EditText deliveryInstructionsEditText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionsEditText == null) {
        break missingId;
      }

      id = R.id.delivery_title;
      TextView deliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitle == null) {
        break missingId;
      }

      id = R.id.delivery_txt;
      TextView deliveryTxt = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTxt == null) {
        break missingId;
      }

      id = R.id.food_button_1;
      Button foodButton1 = ViewBindings.findChildViewById(rootView, id);
      if (foodButton1 == null) {
        break missingId;
      }

      id = R.id.food_button_2;
      Button foodButton2 = ViewBindings.findChildViewById(rootView, id);
      if (foodButton2 == null) {
        break missingId;
      }

      id = R.id.food_button_3;
      Button foodButton3 = ViewBindings.findChildViewById(rootView, id);
      if (foodButton3 == null) {
        break missingId;
      }

      id = R.id.food_button_4;
      Button foodButton4 = ViewBindings.findChildViewById(rootView, id);
      if (foodButton4 == null) {
        break missingId;
      }

      id = R.id.food_button_5;
      Button foodButton5 = ViewBindings.findChildViewById(rootView, id);
      if (foodButton5 == null) {
        break missingId;
      }

      id = R.id.pop_up;
      View popUp = ViewBindings.findChildViewById(rootView, id);
      if (popUp == null) {
        break missingId;
      }

      id = R.id.pop_up_backing;
      View popUpBacking = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking == null) {
        break missingId;
      }

      id = R.id.rating_scroll_view;
      ScrollView ratingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ratingScrollView == null) {
        break missingId;
      }

      id = R.id.section_list;
      View sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      // From here four groups of five star buttons are looked up, star_ then star_food_ then
      // star_food_selected_ then star_selected_, each in number order from 1 to 5.
      id = R.id.star_1;
      Button star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      Button star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      Button star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      Button star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      Button star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star_food_1;
      Button starFood1 = ViewBindings.findChildViewById(rootView, id);
      if (starFood1 == null) {
        break missingId;
      }

      id = R.id.star_food_2;
      Button starFood2 = ViewBindings.findChildViewById(rootView, id);
      if (starFood2 == null) {
        break missingId;
      }

      id = R.id.star_food_3;
      Button starFood3 = ViewBindings.findChildViewById(rootView, id);
      if (starFood3 == null) {
        break missingId;
      }

      id = R.id.star_food_4;
      Button starFood4 = ViewBindings.findChildViewById(rootView, id);
      if (starFood4 == null) {
        break missingId;
      }

      id = R.id.star_food_5;
      Button starFood5 = ViewBindings.findChildViewById(rootView, id);
      if (starFood5 == null) {
        break missingId;
      }

      id = R.id.star_food_selected_1;
      Button starFoodSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (starFoodSelected1 == null) {
        break missingId;
      }

      id = R.id.star_food_selected_2;
      Button starFoodSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (starFoodSelected2 == null) {
        break missingId;
      }

      id = R.id.star_food_selected_3;
      Button starFoodSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (starFoodSelected3 == null) {
        break missingId;
      }

      id = R.id.star_food_selected_4;
      Button starFoodSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (starFoodSelected4 == null) {
        break missingId;
      }

      id = R.id.star_food_selected_5;
      Button starFoodSelected5 = ViewBindings.findChildViewById(rootView, id);
      if (starFoodSelected5 == null) {
        break missingId;
      }

      // Last group of lookups; the final check in the method is star_selected_5, so a binding is
      // built only once all 43 views have been found.
      id = R.id.star_selected_1;
      Button starSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (starSelected1 == null) {
        break missingId;
      }

      id = R.id.star_selected_2;
      Button starSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (starSelected2 == null) {
        break missingId;
      }

      id = R.id.star_selected_3;
      Button starSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (starSelected3 == null) {
        break missingId;
      }

      id = R.id.star_selected_4;
      Button starSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (starSelected4 == null) {
        break missingId;
      }

      id = R.id.star_selected_5;
      Button starSelected5 = ViewBindings.findChildViewById(rootView, id);
      if (starSelected5 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a root of another class
      // throws ClassCastException even when every child is present.
      return new AlertRatingsBinding((RelativeLayout) rootView, alertButton, alertButtonBackground,
          alertMessage, alertTitle, alertTitles, deliveryButton1, deliveryButton2, deliveryButton3,
          deliveryButton4, deliveryButton5, deliveryInstructionsBorder, deliveryInstructionsEditText,
          deliveryTitle, deliveryTxt, foodButton1, foodButton2, foodButton3, foodButton4, foodButton5,
          popUp, popUpBacking, ratingScrollView, sectionList, star1, star2, star3, star4, star5,
          starFood1, starFood2, starFood3, starFood4, starFood5, starFoodSelected1, starFoodSelected2,
          starFoodSelected3, starFoodSelected4, starFoodSelected5, starSelected1, starSelected2,
          starSelected3, starSelected4, starSelected5);
    }
    // Example: if every view through star_selected_2 is found but star_selected_3 is not, id holds
    // R.id.star_selected_3 here, and getResourceName returns a name of the form
    // package:id/star_selected_3.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that resource name, so it names the layout entry
    // rather than a raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
