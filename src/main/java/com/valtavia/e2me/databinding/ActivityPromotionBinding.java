/*
 * Holds direct references to the views of the layout referenced as R.layout.activity_promotion, so
 * callers can reach them without repeated lookups. Callers create an instance in one of two ways:
 * an inflate method inflates the layout and hands its root to bind, or they call bind directly on
 * a view tree that is already inflated. bind looks up each required child by id in a fixed order
 * and constructs the object only when every lookup succeeds, so every public field is non-null for
 * the life of the instance. A missing view stops binding with an exception naming the first absent
 * id.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Implements ViewBinding so that code working with any binding can get the root through getRoot.
 * All fields are final and set once, so an instance keeps pointing at the views found during bind
 * even if the tree is changed later.
 */
public final class ActivityPromotionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the supplied root to RelativeLayout,
   * so a layout whose top element is another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found under the matching id in bind, with the name taken
   * from that id; for example, amount_line becomes amountLine.
   */
  @NonNull
  public final View amountLine;

  @NonNull
  public final TextView bottomDummy;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonBacking;

  @NonNull
  public final TextView discountAmountLabel;

  /**
   * The EditText fields expose the live widget, so reading their text returns whatever is in the
   * field at the moment of the call.
   */
  @NonNull
  public final EditText discountEditText;

  @NonNull
  public final TextView discountLabel;

  /**
   * Its checked state is read from the widget itself; the binding keeps no copy of it.
   */
  @NonNull
  public final Switch discountSwitch;

  /**
   * The dummy fields are typed only as View, so any caller that needs more than the View API must
   * cast them itself.
   */
  @NonNull
  public final View dummy1;

  @NonNull
  public final View dummy2;

  @NonNull
  public final View dummy23;

  @NonNull
  public final View dummy3;

  @NonNull
  public final View dummy32;

  @NonNull
  public final View dummy321;

  @NonNull
  public final View dummy322;

  @NonNull
  public final View dummy323;

  @NonNull
  public final View dummy324;

  @NonNull
  public final View dummy326;

  @NonNull
  public final View dummy332;

  @NonNull
  public final View dummy352;

  @NonNull
  public final View dummy4;

  @NonNull
  public final View dummy5;

  @NonNull
  public final View dummy6;

  @NonNull
  public final View dummy64;

  @NonNull
  public final View dummy644;

  @NonNull
  public final View dummy6444;

  @NonNull
  public final TextView expiresLabel;

  @NonNull
  public final EditText expiryDate;

  @NonNull
  public final View expiryDateLine;

  @NonNull
  public final TextView minSpendAmountLabel;

  @NonNull
  public final EditText minSpendEditText;

  @NonNull
  public final TextView minSpendLabel;

  @NonNull
  public final Switch minimumSpendSwitch;

  @NonNull
  public final TextView promotionTitle;

  /**
   * The ScrollView is a child found by id like the others; the root is always the RelativeLayout
   * held in rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View tuesdayClosingLine;

  /**
   * Private, so instances come only from bind, which passes each argument after checking that it
   * is non-null; the constructor does no checks of its own and only stores references.
   */
  private ActivityPromotionBinding(@NonNull RelativeLayout rootView, @NonNull View amountLine,
      @NonNull TextView bottomDummy, @NonNull Button closeButton,
      @NonNull View closeButtonBacking, @NonNull TextView discountAmountLabel,
      @NonNull EditText discountEditText, @NonNull TextView discountLabel,
      @NonNull Switch discountSwitch, @NonNull View dummy1, @NonNull View dummy2,
      @NonNull View dummy23, @NonNull View dummy3, @NonNull View dummy32, @NonNull View dummy321,
      @NonNull View dummy322, @NonNull View dummy323, @NonNull View dummy324,
      @NonNull View dummy326, @NonNull View dummy332, @NonNull View dummy352, @NonNull View dummy4,
      @NonNull View dummy5, @NonNull View dummy6, @NonNull View dummy64, @NonNull View dummy644,
      @NonNull View dummy6444, @NonNull TextView expiresLabel, @NonNull EditText expiryDate,
      @NonNull View expiryDateLine, @NonNull TextView minSpendAmountLabel,
      @NonNull EditText minSpendEditText, @NonNull TextView minSpendLabel,
      @NonNull Switch minimumSpendSwitch, @NonNull TextView promotionTitle,
      @NonNull ScrollView scrollView, @NonNull View tuesdayClosingLine) {
    this.rootView = rootView;
    this.amountLine = amountLine;
    this.bottomDummy = bottomDummy;
    this.closeButton = closeButton;
    this.closeButtonBacking = closeButtonBacking;
    this.discountAmountLabel = discountAmountLabel;
    this.discountEditText = discountEditText;
    this.discountLabel = discountLabel;
    this.discountSwitch = discountSwitch;
    this.dummy1 = dummy1;
    this.dummy2 = dummy2;
    this.dummy23 = dummy23;
    this.dummy3 = dummy3;
    this.dummy32 = dummy32;
    this.dummy321 = dummy321;
    this.dummy322 = dummy322;
    this.dummy323 = dummy323;
    this.dummy324 = dummy324;
    this.dummy326 = dummy326;
    this.dummy332 = dummy332;
    this.dummy352 = dummy352;
    this.dummy4 = dummy4;
    this.dummy5 = dummy5;
    this.dummy6 = dummy6;
    this.dummy64 = dummy64;
    this.dummy644 = dummy644;
    this.dummy6444 = dummy6444;
    this.expiresLabel = expiresLabel;
    this.expiryDate = expiryDate;
    this.expiryDateLine = expiryDateLine;
    this.minSpendAmountLabel = minSpendAmountLabel;
    this.minSpendEditText = minSpendEditText;
    this.minSpendLabel = minSpendLabel;
    this.minimumSpendSwitch = minimumSpendSwitch;
    this.promotionTitle = promotionTitle;
    this.scrollView = scrollView;
    this.tuesdayClosingLine = tuesdayClosingLine;
  }

  /**
   * Returns the same view that was passed to bind, with the return type narrowed to RelativeLayout
   * so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the layout params on the layout's root are not resolved against any
   * parent, and the caller must attach getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params for the new root, and inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_promotion, parent, false);
    // Attaching by hand keeps root equal to the inflated view. addView runs before bind, so if
    // bind then fails, the view is still left in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids one after another. Each lookup's static type comes from the variable it
   * is assigned to, so a view found under an id but of another class fails with a
   * ClassCastException instead of reaching the missing-view path.
   */
  @NonNull
  public static ActivityPromotionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Every null check breaks out of this block. The block's last statement returns, so execution
    // reaches the code after the block only when a lookup failed.
    missingId: {
      // Setting id before each lookup is what makes the error message name the right view. For
      // example, with amount_line present but bottom_dummy absent, the break leaves id equal to
      // R.id.bottom_dummy.
      id = R.id.amount_line;
      View amountLine = ViewBindings.findChildViewById(rootView, id);
      if (amountLine == null) {
        break missingId;
      }

      id = R.id.bottom_dummy;
      TextView bottomDummy = ViewBindings.findChildViewById(rootView, id);
      if (bottomDummy == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_backing;
      View closeButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBacking == null) {
        break missingId;
      }

      id = R.id.discount_amount_label;
      TextView discountAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountAmountLabel == null) {
        break missingId;
      }

      id = R.id.discount_edit_text;
      EditText discountEditText = ViewBindings.findChildViewById(rootView, id);
      if (discountEditText == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discount_switch;
      Switch discountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (discountSwitch == null) {
        break missingId;
      }

      id = R.id.dummy1;
      View dummy1 = ViewBindings.findChildViewById(rootView, id);
      if (dummy1 == null) {
        break missingId;
      }

      id = R.id.dummy2;
      View dummy2 = ViewBindings.findChildViewById(rootView, id);
      if (dummy2 == null) {
        break missingId;
      }

      id = R.id.dummy23;
      View dummy23 = ViewBindings.findChildViewById(rootView, id);
      if (dummy23 == null) {
        break missingId;
      }

      id = R.id.dummy3;
      View dummy3 = ViewBindings.findChildViewById(rootView, id);
      if (dummy3 == null) {
        break missingId;
      }

      id = R.id.dummy32;
      View dummy32 = ViewBindings.findChildViewById(rootView, id);
      if (dummy32 == null) {
        break missingId;
      }

      id = R.id.dummy321;
      View dummy321 = ViewBindings.findChildViewById(rootView, id);
      if (dummy321 == null) {
        break missingId;
      }

      id = R.id.dummy322;
      View dummy322 = ViewBindings.findChildViewById(rootView, id);
      if (dummy322 == null) {
        break missingId;
      }

      id = R.id.dummy323;
      View dummy323 = ViewBindings.findChildViewById(rootView, id);
      if (dummy323 == null) {
        break missingId;
      }

      id = R.id.dummy324;
      View dummy324 = ViewBindings.findChildViewById(rootView, id);
      if (dummy324 == null) {
        break missingId;
      }

      id = R.id.dummy326;
      View dummy326 = ViewBindings.findChildViewById(rootView, id);
      if (dummy326 == null) {
        break missingId;
      }

      id = R.id.dummy332;
      View dummy332 = ViewBindings.findChildViewById(rootView, id);
      if (dummy332 == null) {
        break missingId;
      }

      id = R.id.dummy352;
      View dummy352 = ViewBindings.findChildViewById(rootView, id);
      if (dummy352 == null) {
        break missingId;
      }

      id = R.id.dummy4;
      View dummy4 = ViewBindings.findChildViewById(rootView, id);
      if (dummy4 == null) {
        break missingId;
      }

      id = R.id.dummy5;
      View dummy5 = ViewBindings.findChildViewById(rootView, id);
      if (dummy5 == null) {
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

      id = R.id.dummy644;
      View dummy644 = ViewBindings.findChildViewById(rootView, id);
      if (dummy644 == null) {
        break missingId;
      }

      id = R.id.dummy6444;
      View dummy6444 = ViewBindings.findChildViewById(rootView, id);
      if (dummy6444 == null) {
        break missingId;
      }

      id = R.id.expires_label;
      TextView expiresLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiresLabel == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      EditText expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.expiry_date_line;
      View expiryDateLine = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLine == null) {
        break missingId;
      }

      id = R.id.min_spend_amount_label;
      TextView minSpendAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (minSpendAmountLabel == null) {
        break missingId;
      }

      id = R.id.min_spend_edit_text;
      EditText minSpendEditText = ViewBindings.findChildViewById(rootView, id);
      if (minSpendEditText == null) {
        break missingId;
      }

      id = R.id.min_spend_label;
      TextView minSpendLabel = ViewBindings.findChildViewById(rootView, id);
      if (minSpendLabel == null) {
        break missingId;
      }

      id = R.id.minimum_spend_switch;
      Switch minimumSpendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (minimumSpendSwitch == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_line;
      View tuesdayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingLine == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups have succeeded. The cast of rootView comes last,
      // so a root of the wrong type shows up only after every child has been found.
      return new ActivityPromotionBinding((RelativeLayout) rootView, amountLine, bottomDummy,
          closeButton, closeButtonBacking, discountAmountLabel, discountEditText, discountLabel,
          discountSwitch, dummy1, dummy2, dummy23, dummy3, dummy32, dummy321, dummy322, dummy323,
          dummy324, dummy326, dummy332, dummy352, dummy4, dummy5, dummy6, dummy64, dummy644,
          dummy6444, expiresLabel, expiryDate, expiryDateLine, minSpendAmountLabel,
          minSpendEditText, minSpendLabel, minimumSpendSwitch, promotionTitle, scrollView,
          tuesdayClosingLine);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message shows which view is absent. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException and never returns a partly filled binding, so a caller
    // catching that type can tell a layout without the expected views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
