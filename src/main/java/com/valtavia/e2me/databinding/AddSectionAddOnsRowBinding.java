/*
 * Gives typed access to the child views of the add_section_add_ons_row layout, whose root is a
 * RelativeLayout. A caller either calls inflate, which builds the layout and passes its root to
 * bind, or calls bind on a root it inflated itself. bind looks up each child by id in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names that
 * id. The constructor is private, so an instance exists only once every lookup has succeeded. Its
 * public final fields then point at the same view objects for the life of the binding.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Implements the AndroidX ViewBinding contract, so generic code can reach the row's root through
 * getRoot. Each public field is final and set once by the private constructor. Holding a binding
 * therefore means holding the view objects themselves; nothing is looked up again on access.
 */
public final class AddSectionAddOnsRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout. bind casts the root it
   * is given to RelativeLayout, so a root of another type fails with ClassCastException, and only
   * after all the id lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. The same holds
   * for the other View-typed fields below.
   */
  @NonNull
  public final View addOnBacking;

  @NonNull
  public final Button addOnButton;

  @NonNull
  public final EditText addOnGroupHeadingEditText;

  @NonNull
  public final TextView addOnGroupHeadingLabel;

  @NonNull
  public final TextView addOnQuantityLabel;

  /**
   * Holds the framework android.widget.Switch class. Code that casts this view to another switch
   * type would need the layout to declare that type.
   */
  @NonNull
  public final Switch addOnQuantitySwitch;

  @NonNull
  public final View bottonLine;

  @NonNull
  public final View bottonLineMiddle;

  /**
   * Held as a plain View and required by bind just like the interactive views. Removing this id
   * from the layout makes every bind call on this row throw, even though nothing here reads the
   * view.
   */
  @NonNull
  public final View dummy2;

  @NonNull
  public final View dummy21;

  @NonNull
  public final View dummy215;

  @NonNull
  public final View dummy22;

  @NonNull
  public final View dummy22445;

  @NonNull
  public final View dummy24;

  @NonNull
  public final View dummy244;

  @NonNull
  public final View dummy25;

  @NonNull
  public final View dummy253;

  @NonNull
  public final View dummy3;

  @NonNull
  public final View dummy6;

  @NonNull
  public final View dummy64;

  @NonNull
  public final View dummy6444;

  /**
   * Declared as a Button, separate from radioHighest below, which is a RadioButton with its own
   * id. The two are different views, and changing one does not affect the other through this
   * class.
   */
  @NonNull
  public final Button highestRadioBtn;

  @NonNull
  public final TextView highestSelectionLabel;

  @NonNull
  public final Button lowestRadioBtn;

  @NonNull
  public final TextView lowestSelectionlabel;

  @NonNull
  public final View maxSelectMinusBackground;

  @NonNull
  public final View maxSelectMinusBorder;

  @NonNull
  public final Button maxSelectMinusButton;

  /**
   * The binding stores no count. Whatever number this TextView shows is the text that callers set
   * on it, and no bound is checked here.
   */
  @NonNull
  public final TextView maxSelectNumber;

  @NonNull
  public final View maxSelectPlusBackground;

  @NonNull
  public final View maxSelectPlusBorder;

  @NonNull
  public final Button maxSelectPlusButton;

  @NonNull
  public final TextView maxSelectionlabel;

  @NonNull
  public final View minSelectMinusBackground;

  @NonNull
  public final View minSelectMinusBorder;

  @NonNull
  public final Button minSelectMinusButton;

  @NonNull
  public final TextView minSelectNumber;

  @NonNull
  public final View minSelectPlusBackground;

  @NonNull
  public final View minSelectPlusBorder;

  @NonNull
  public final Button minSelectPlusButton;

  @NonNull
  public final TextView minSelectionLabel;

  @NonNull
  public final TextView minSpendLabel;

  @NonNull
  public final Switch multiSelectSwitch;

  /**
   * Bound one by one with radioLowest and radioSum. This class keeps no RadioGroup reference, so
   * it does nothing to make these buttons exclusive of one another.
   */
  @NonNull
  public final RadioButton radioHighest;

  @NonNull
  public final RadioButton radioLowest;

  @NonNull
  public final RadioButton radioSum;

  @NonNull
  public final TextView requiredLabel;

  @NonNull
  public final Switch requiredSwitch;

  @NonNull
  public final View sectionLine;

  @NonNull
  public final View spacer3;

  /**
   * Like the other fields, this is only a reference to the view. Click listeners and visibility
   * are left entirely to whoever holds the binding.
   */
  @NonNull
  public final Button staffDeleteButton;

  @NonNull
  public final View staffDeleteView;

  @NonNull
  public final View staffMoveImage;

  @NonNull
  public final View staffMoveView;

  @NonNull
  public final Button sumRadioBtn;

  @NonNull
  public final TextView sumSelectionlabel;

  private AddSectionAddOnsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull View addOnBacking, @NonNull Button addOnButton,
      @NonNull EditText addOnGroupHeadingEditText, @NonNull TextView addOnGroupHeadingLabel,
      @NonNull TextView addOnQuantityLabel, @NonNull Switch addOnQuantitySwitch,
      @NonNull View bottonLine, @NonNull View bottonLineMiddle, @NonNull View dummy2,
      @NonNull View dummy21, @NonNull View dummy215, @NonNull View dummy22,
      @NonNull View dummy22445, @NonNull View dummy24, @NonNull View dummy244, @NonNull View dummy25,
      @NonNull View dummy253, @NonNull View dummy3, @NonNull View dummy6, @NonNull View dummy64,
      @NonNull View dummy6444, @NonNull Button highestRadioBtn,
      @NonNull TextView highestSelectionLabel, @NonNull Button lowestRadioBtn,
      @NonNull TextView lowestSelectionlabel, @NonNull View maxSelectMinusBackground,
      @NonNull View maxSelectMinusBorder, @NonNull Button maxSelectMinusButton,
      @NonNull TextView maxSelectNumber, @NonNull View maxSelectPlusBackground,
      @NonNull View maxSelectPlusBorder, @NonNull Button maxSelectPlusButton,
      @NonNull TextView maxSelectionlabel, @NonNull View minSelectMinusBackground,
      @NonNull View minSelectMinusBorder, @NonNull Button minSelectMinusButton,
      @NonNull TextView minSelectNumber, @NonNull View minSelectPlusBackground,
      @NonNull View minSelectPlusBorder, @NonNull Button minSelectPlusButton,
      @NonNull TextView minSelectionLabel, @NonNull TextView minSpendLabel,
      @NonNull Switch multiSelectSwitch, @NonNull RadioButton radioHighest,
      @NonNull RadioButton radioLowest, @NonNull RadioButton radioSum,
      @NonNull TextView requiredLabel, @NonNull Switch requiredSwitch, @NonNull View sectionLine,
      @NonNull View spacer3, @NonNull Button staffDeleteButton, @NonNull View staffDeleteView,
      @NonNull View staffMoveImage, @NonNull View staffMoveView, @NonNull Button sumRadioBtn,
      @NonNull TextView sumSelectionlabel) {
    // Each argument is stored as given, with no copying or wrapping. The fields point at the very
    // views that live in the inflated hierarchy.
    this.rootView = rootView;
    this.addOnBacking = addOnBacking;
    this.addOnButton = addOnButton;
    this.addOnGroupHeadingEditText = addOnGroupHeadingEditText;
    this.addOnGroupHeadingLabel = addOnGroupHeadingLabel;
    this.addOnQuantityLabel = addOnQuantityLabel;
    this.addOnQuantitySwitch = addOnQuantitySwitch;
    this.bottonLine = bottonLine;
    this.bottonLineMiddle = bottonLineMiddle;
    this.dummy2 = dummy2;
    this.dummy21 = dummy21;
    this.dummy215 = dummy215;
    this.dummy22 = dummy22;
    this.dummy22445 = dummy22445;
    this.dummy24 = dummy24;
    this.dummy244 = dummy244;
    this.dummy25 = dummy25;
    this.dummy253 = dummy253;
    this.dummy3 = dummy3;
    this.dummy6 = dummy6;
    this.dummy64 = dummy64;
    this.dummy6444 = dummy6444;
    this.highestRadioBtn = highestRadioBtn;
    this.highestSelectionLabel = highestSelectionLabel;
    this.lowestRadioBtn = lowestRadioBtn;
    this.lowestSelectionlabel = lowestSelectionlabel;
    this.maxSelectMinusBackground = maxSelectMinusBackground;
    this.maxSelectMinusBorder = maxSelectMinusBorder;
    this.maxSelectMinusButton = maxSelectMinusButton;
    this.maxSelectNumber = maxSelectNumber;
    this.maxSelectPlusBackground = maxSelectPlusBackground;
    this.maxSelectPlusBorder = maxSelectPlusBorder;
    this.maxSelectPlusButton = maxSelectPlusButton;
    this.maxSelectionlabel = maxSelectionlabel;
    this.minSelectMinusBackground = minSelectMinusBackground;
    this.minSelectMinusBorder = minSelectMinusBorder;
    this.minSelectMinusButton = minSelectMinusButton;
    this.minSelectNumber = minSelectNumber;
    this.minSelectPlusBackground = minSelectPlusBackground;
    this.minSelectPlusBorder = minSelectPlusBorder;
    this.minSelectPlusButton = minSelectPlusButton;
    this.minSelectionLabel = minSelectionLabel;
    this.minSpendLabel = minSpendLabel;
    this.multiSelectSwitch = multiSelectSwitch;
    this.radioHighest = radioHighest;
    this.radioLowest = radioLowest;
    this.radioSum = radioSum;
    this.requiredLabel = requiredLabel;
    this.requiredSwitch = requiredSwitch;
    this.sectionLine = sectionLine;
    this.spacer3 = spacer3;
    this.staffDeleteButton = staffDeleteButton;
    this.staffDeleteView = staffDeleteView;
    this.staffMoveImage = staffMoveImage;
    this.staffMoveView = staffMoveView;
    this.sumRadioBtn = sumRadioBtn;
    this.sumSelectionlabel = sumSelectionlabel;
  }

  /**
   * Returns the same RelativeLayout on every call. This is the object to add to a parent or hand
   * to a list row holder.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes have no parent to be resolved
   * against. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static AddSectionAddOnsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Set attachToParent to true only when parent is non-null, because parent.addView is then called
   * directly. With a null parent and false, this behaves like the one-argument overload.
   */
  @NonNull
  public static AddSectionAddOnsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned View is the row root itself
    // and not the parent. Passing parent still lets the inflater build layout params from the
    // root's layout_ attributes.
    View root = inflater.inflate(R.layout.add_section_add_ons_row, parent, false);
    // Attaching here, after inflating, keeps root pointing at the row rather than at the parent,
    // which bind needs. If the inflater were asked to attach, it would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if an id is missing, the exception is thrown while the root is
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Use this when the root view already exists, for example one inflated elsewhere. The view must
   * be a RelativeLayout that contains every id listed below, or the call throws instead of
   * returning a partial binding.
   */
  @NonNull
  public static AddSectionAddOnsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block has only two exits. Completing every lookup reaches the return, and any
    // break jumps to the throw that follows the block, carrying the id stored just before the
    // failed lookup.
    missingId: {
      // id is assigned before each lookup so that, after a break, it holds exactly the id that was
      // not found. The later error message depends on this order.
      id = R.id.add_on_backing;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. Its generic return type is what lets each result be assigned to a Button,
      // Switch or other typed local without a cast.
      View addOnBacking = ViewBindings.findChildViewById(rootView, id);
      if (addOnBacking == null) {
        break missingId;
      }

      id = R.id.add_on_button;
      Button addOnButton = ViewBindings.findChildViewById(rootView, id);
      if (addOnButton == null) {
        break missingId;
      }

      id = R.id.addOn_group_heading_edit_text;
      EditText addOnGroupHeadingEditText = ViewBindings.findChildViewById(rootView, id);
      if (addOnGroupHeadingEditText == null) {
        break missingId;
      }

      id = R.id.addOn_group_heading_label;
      TextView addOnGroupHeadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (addOnGroupHeadingLabel == null) {
        break missingId;
      }

      id = R.id.addOnQuantity_label;
      TextView addOnQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (addOnQuantityLabel == null) {
        break missingId;
      }

      id = R.id.add_on_quantity_switch;
      Switch addOnQuantitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (addOnQuantitySwitch == null) {
        break missingId;
      }

      id = R.id.botton_line;
      View bottonLine = ViewBindings.findChildViewById(rootView, id);
      if (bottonLine == null) {
        break missingId;
      }

      id = R.id.botton_line_middle;
      View bottonLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (bottonLineMiddle == null) {
        break missingId;
      }

      // The dummy ids are looked up in the same way as the controls. If any one of them is missing
      // from the layout, bind fails for the whole row.
      id = R.id.dummy2;
      View dummy2 = ViewBindings.findChildViewById(rootView, id);
      if (dummy2 == null) {
        break missingId;
      }

      id = R.id.dummy21;
      View dummy21 = ViewBindings.findChildViewById(rootView, id);
      if (dummy21 == null) {
        break missingId;
      }

      id = R.id.dummy215;
      View dummy215 = ViewBindings.findChildViewById(rootView, id);
      if (dummy215 == null) {
        break missingId;
      }

      id = R.id.dummy22;
      View dummy22 = ViewBindings.findChildViewById(rootView, id);
      if (dummy22 == null) {
        break missingId;
      }

      id = R.id.dummy22445;
      View dummy22445 = ViewBindings.findChildViewById(rootView, id);
      if (dummy22445 == null) {
        break missingId;
      }

      id = R.id.dummy24;
      View dummy24 = ViewBindings.findChildViewById(rootView, id);
      if (dummy24 == null) {
        break missingId;
      }

      id = R.id.dummy244;
      View dummy244 = ViewBindings.findChildViewById(rootView, id);
      if (dummy244 == null) {
        break missingId;
      }

      id = R.id.dummy25;
      View dummy25 = ViewBindings.findChildViewById(rootView, id);
      if (dummy25 == null) {
        break missingId;
      }

      id = R.id.dummy253;
      View dummy253 = ViewBindings.findChildViewById(rootView, id);
      if (dummy253 == null) {
        break missingId;
      }

      id = R.id.dummy3;
      View dummy3 = ViewBindings.findChildViewById(rootView, id);
      if (dummy3 == null) {
        break missingId;
      }

      id = R.id.dummy6;
      View dummy6 = ViewBindings.findChildViewById(rootView, id);
      if (dummy6 == null) {
        break missingId;
      }

      id = R.id.dummy64;
      View dummy64 = ViewBindings.findChildViewById(rootView, id);
      if (dummy64 == null) {
        break missingId;
      }

      id = R.id.dummy6444;
      View dummy6444 = ViewBindings.findChildViewById(rootView, id);
      if (dummy6444 == null) {
        break missingId;
      }

      // Lookups go in the same order as the fields. Only the first missing id is reported, so if
      // two are missing, fixing one makes the next one show up on the following run.
      id = R.id.highest_radio_btn;
      Button highestRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (highestRadioBtn == null) {
        break missingId;
      }

      id = R.id.highest_selection_label;
      TextView highestSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (highestSelectionLabel == null) {
        break missingId;
      }

      id = R.id.lowest_radio_btn;
      Button lowestRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (lowestRadioBtn == null) {
        break missingId;
      }

      id = R.id.lowest_selectionlabel;
      TextView lowestSelectionlabel = ViewBindings.findChildViewById(rootView, id);
      if (lowestSelectionlabel == null) {
        break missingId;
      }

      id = R.id.max_select_minus_background;
      View maxSelectMinusBackground = ViewBindings.findChildViewById(rootView, id);
      if (maxSelectMinusBackground == null) {
        break missingId;
      }

      id = R.id.max_select_minus_border;
      View maxSelectMinusBorder = ViewBindings.findChildViewById(rootView, id);
      if (maxSelectMinusBorder == null) {
        break missingId;
      }

      id = R.id.max_select_minus_button;
      Button maxSelectMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (maxSelectMinusButton == null) {
        break missingId;
      }

      id = R.id.max_select_number;
      TextView maxSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (maxSelectNumber == null) {
        break missingId;
      }

      id = R.id.max_select_plus_background;
      View maxSelectPlusBackground = ViewBindings.findChildViewById(rootView, id);
      if (maxSelectPlusBackground == null) {
        break missingId;
      }

      id = R.id.max_select_plus_border;
      View maxSelectPlusBorder = ViewBindings.findChildViewById(rootView, id);
      if (maxSelectPlusBorder == null) {
        break missingId;
      }

      id = R.id.max_select_plus_button;
      Button maxSelectPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (maxSelectPlusButton == null) {
        break missingId;
      }

      id = R.id.max_selectionlabel;
      TextView maxSelectionlabel = ViewBindings.findChildViewById(rootView, id);
      if (maxSelectionlabel == null) {
        break missingId;
      }

      id = R.id.min_select_minus_background;
      View minSelectMinusBackground = ViewBindings.findChildViewById(rootView, id);
      if (minSelectMinusBackground == null) {
        break missingId;
      }

      id = R.id.min_select_minus_border;
      View minSelectMinusBorder = ViewBindings.findChildViewById(rootView, id);
      if (minSelectMinusBorder == null) {
        break missingId;
      }

      id = R.id.min_select_minus_button;
      Button minSelectMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (minSelectMinusButton == null) {
        break missingId;
      }

      id = R.id.min_select_number;
      TextView minSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (minSelectNumber == null) {
        break missingId;
      }

      id = R.id.min_select_plus_background;
      View minSelectPlusBackground = ViewBindings.findChildViewById(rootView, id);
      if (minSelectPlusBackground == null) {
        break missingId;
      }

      id = R.id.min_select_plus_border;
      View minSelectPlusBorder = ViewBindings.findChildViewById(rootView, id);
      if (minSelectPlusBorder == null) {
        break missingId;
      }

      id = R.id.min_select_plus_button;
      Button minSelectPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (minSelectPlusButton == null) {
        break missingId;
      }

      id = R.id.min_selection_label;
      TextView minSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (minSelectionLabel == null) {
        break missingId;
      }

      id = R.id.min_spend_label;
      TextView minSpendLabel = ViewBindings.findChildViewById(rootView, id);
      if (minSpendLabel == null) {
        break missingId;
      }

      id = R.id.multi_select_switch;
      Switch multiSelectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectSwitch == null) {
        break missingId;
      }

      // Each radio button is fetched on its own. A missing radio_lowest, for example, stops the
      // method before radio_sum is ever looked up.
      id = R.id.radio_highest;
      RadioButton radioHighest = ViewBindings.findChildViewById(rootView, id);
      if (radioHighest == null) {
        break missingId;
      }

      id = R.id.radio_lowest;
      RadioButton radioLowest = ViewBindings.findChildViewById(rootView, id);
      if (radioLowest == null) {
        break missingId;
      }

      id = R.id.radio_sum;
      RadioButton radioSum = ViewBindings.findChildViewById(rootView, id);
      if (radioSum == null) {
        break missingId;
      }

      id = R.id.required_label;
      TextView requiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (requiredLabel == null) {
        break missingId;
      }

      id = R.id.required_switch;
      Switch requiredSwitch = ViewBindings.findChildViewById(rootView, id);
      if (requiredSwitch == null) {
        break missingId;
      }

      id = R.id.section_line;
      View sectionLine = ViewBindings.findChildViewById(rootView, id);
      if (sectionLine == null) {
        break missingId;
      }

      id = R.id.spacer3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.staff_delete_button;
      Button staffDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteButton == null) {
        break missingId;
      }

      id = R.id.staff_delete_view;
      View staffDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (staffDeleteView == null) {
        break missingId;
      }

      id = R.id.staff_move_image;
      View staffMoveImage = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveImage == null) {
        break missingId;
      }

      id = R.id.staff_move_view;
      View staffMoveView = ViewBindings.findChildViewById(rootView, id);
      if (staffMoveView == null) {
        break missingId;
      }

      id = R.id.sum_radio_btn;
      Button sumRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (sumRadioBtn == null) {
        break missingId;
      }

      id = R.id.sum_selectionlabel;
      TextView sumSelectionlabel = ViewBindings.findChildViewById(rootView, id);
      if (sumSelectionlabel == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The cast to RelativeLayout is the last point at
      // which bind can fail.
      return new AddSectionAddOnsRowBinding((RelativeLayout) rootView, addOnBacking, addOnButton,
          addOnGroupHeadingEditText, addOnGroupHeadingLabel, addOnQuantityLabel,
          addOnQuantitySwitch, bottonLine, bottonLineMiddle, dummy2, dummy21, dummy215, dummy22,
          dummy22445, dummy24, dummy244, dummy25, dummy253, dummy3, dummy6, dummy64, dummy6444,
          highestRadioBtn, highestSelectionLabel, lowestRadioBtn, lowestSelectionlabel,
          maxSelectMinusBackground, maxSelectMinusBorder, maxSelectMinusButton, maxSelectNumber,
          maxSelectPlusBackground, maxSelectPlusBorder, maxSelectPlusButton, maxSelectionlabel,
          minSelectMinusBackground, minSelectMinusBorder, minSelectMinusButton, minSelectNumber,
          minSelectPlusBackground, minSelectPlusBorder, minSelectPlusButton, minSelectionLabel,
          minSpendLabel, multiSelectSwitch, radioHighest, radioLowest, radioSum, requiredLabel,
          requiredSwitch, sectionLine, spacer3, staffDeleteButton, staffDeleteView, staffMoveImage,
          staffMoveView, sumRadioBtn, sumSelectionlabel);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing dummy2
    // yields a message ending in id/dummy2. This call is reached only through a break out of the
    // block above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views. The
    // message names only the first id that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
