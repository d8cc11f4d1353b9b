/*
 * Holds direct references to the views of the layout referenced as
 * R.layout.activity_rdspecial_offer. The inflate methods inflate that layout and pass its root to
 * bind, and bind can also be called directly on an existing view tree. bind looks up twenty-three
 * required children by id in a fixed order and builds the instance only if all of them are found,
 * so every public field is non-null. Otherwise it throws, naming the first id it could not find.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Implements ViewBinding so getRoot can serve generic callers. Its final fields fix the references
 * found at bind time for the life of the instance.
 */
public final class ActivityRdspecialOfferBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the supplied root to RelativeLayout, so a layout with
   * a different top element fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View addOnsLine;

  @NonNull
  public final View addOnsLine2;

  @NonNull
  public final View bankDetailsLine;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonBacking;

  @NonNull
  public final EditText datesEditText;

  @NonNull
  public final TextView datesLabel;

  @NonNull
  public final View dummy37;

  @NonNull
  public final View dummy39;

  @NonNull
  public final EditText endsOnEditText;

  @NonNull
  public final TextView endsOnLabel;

  @NonNull
  public final EditText onlineEditText;

  @NonNull
  public final TextView onlineLabel;

  @NonNull
  public final TextView repeatLabel;

  @NonNull
  public final EditText repeatLabelEditText;

  @NonNull
  public final View sectionLine;

  @NonNull
  public final View spacer3;

  /**
   * A LinearLayout found by id below the root, not the root itself, so anything added to it
   * appears inside the RelativeLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout specialOfferLayout;

  @NonNull
  public final EditText startsOnEditText;

  @NonNull
  public final TextView startsOnLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vissibleLabel;

  /**
   * Keeps the spelling of the vissible_switch id it is looked up by; its checked state is read
   * from the widget, not stored here.
   */
  @NonNull
  public final Switch vissibleSwitch;

  /**
   * Private, so bind is the only way to create an instance and every argument has already been
   * checked for null before it gets here.
   */
  private ActivityRdspecialOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull View addOnsLine, @NonNull View addOnsLine2, @NonNull View bankDetailsLine,
      @NonNull Button closeButton, @NonNull View closeButtonBacking,
      @NonNull EditText datesEditText, @NonNull TextView datesLabel, @NonNull View dummy37,
      @NonNull View dummy39, @NonNull EditText endsOnEditText, @NonNull TextView endsOnLabel,
      @NonNull EditText onlineEditText, @NonNull TextView onlineLabel,
      @NonNull TextView repeatLabel, @NonNull EditText repeatLabelEditText,
      @NonNull View sectionLine, @NonNull View spacer3,
      @NonNull LinearLayout specialOfferLayout, @NonNull EditText startsOnEditText,
      @NonNull TextView startsOnLabel, @NonNull TextView title, @NonNull TextView vissibleLabel,
      @NonNull Switch vissibleSwitch) {
    this.rootView = rootView;
    this.addOnsLine = addOnsLine;
    this.addOnsLine2 = addOnsLine2;
    this.bankDetailsLine = bankDetailsLine;
    this.closeButton = closeButton;
    this.closeButtonBacking = closeButtonBacking;
    this.datesEditText = datesEditText;
    this.datesLabel = datesLabel;
    this.dummy37 = dummy37;
    this.dummy39 = dummy39;
    this.endsOnEditText = endsOnEditText;
    this.endsOnLabel = endsOnLabel;
    this.onlineEditText = onlineEditText;
    this.onlineLabel = onlineLabel;
    this.repeatLabel = repeatLabel;
    this.repeatLabelEditText = repeatLabelEditText;
    this.sectionLine = sectionLine;
    this.spacer3 = spacer3;
    this.specialOfferLayout = specialOfferLayout;
    this.startsOnEditText = startsOnEditText;
    this.startsOnLabel = startsOnLabel;
    this.title = title;
    this.vissibleLabel = vissibleLabel;
    this.vissibleSwitch = vissibleSwitch;
  }

  /**
   * Returns the view given to bind, with the return type narrowed to RelativeLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against one, and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static ActivityRdspecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it.
   */
  @NonNull
  public static ActivityRdspecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while still letting a
    // non-null parent supply its layout params.
    View root = inflater.inflate(R.layout.activity_rdspecial_offer, parent, false);
    // Attached before bind runs, so a bind failure still leaves the inflated view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is typed by its target variable, so a view found under an id but of another class
   * throws ClassCastException rather than being treated as missing.
   */
  @NonNull
  public static ActivityRdspecialOfferBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; since its last statement returns, reaching the
    // lines after it always means some id was not found.
    missingId: {
      // id is set before each lookup so that after a break it names the view that was missing. For
      // example, if addOns_line is found but addOns_line2 is not, id ends as R.id.addOns_line2.
      id = R.id.addOns_line;
      View addOnsLine = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLine == null) {
        break missingId;
      }

      id = R.id.addOns_line2;
      View addOnsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLine2 == null) {
        break missingId;
      }

      id = R.id.bank_details_line;
      View bankDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsLine == null) {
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

      id = R.id.dates_edit_text;
      EditText datesEditText = ViewBindings.findChildViewById(rootView, id);
      if (datesEditText == null) {
        break missingId;
      }

      id = R.id.dates_label;
      TextView datesLabel = ViewBindings.findChildViewById(rootView, id);
      if (datesLabel == null) {
        break missingId;
      }

      id = R.id.dummy37;
      View dummy37 = ViewBindings.findChildViewById(rootView, id);
      if (dummy37 == null) {
        break missingId;
      }

      id = R.id.dummy39;
      View dummy39 = ViewBindings.findChildViewById(rootView, id);
      if (dummy39 == null) {
        break missingId;
      }

      id = R.id.ends_on_edit_text;
      EditText endsOnEditText = ViewBindings.findChildViewById(rootView, id);
      if (endsOnEditText == null) {
        break missingId;
      }

      id = R.id.ends_on_label;
      TextView endsOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (endsOnLabel == null) {
        break missingId;
      }

      id = R.id.online_edit_text;
      EditText onlineEditText = ViewBindings.findChildViewById(rootView, id);
      if (onlineEditText == null) {
        break missingId;
      }

      id = R.id.online_label;
      TextView onlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (onlineLabel == null) {
        break missingId;
      }

      id = R.id.repeat_label;
      TextView repeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatLabel == null) {
        break missingId;
      }

      id = R.id.repeat_label_edit_text;
      EditText repeatLabelEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatLabelEditText == null) {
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

      id = R.id.special_offer_layout;
      LinearLayout specialOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferLayout == null) {
        break missingId;
      }

      id = R.id.starts_on_edit_text;
      EditText startsOnEditText = ViewBindings.findChildViewById(rootView, id);
      if (startsOnEditText == null) {
        break missingId;
      }

      id = R.id.starts_on_label;
      TextView startsOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (startsOnLabel == null) {
        break missingId;
      }

      // Like every lookup here, this searches only below rootView, so a rootView that itself
      // carried this id would not be matched.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vissible_label;
      TextView vissibleLabel = ViewBindings.findChildViewById(rootView, id);
      if (vissibleLabel == null) {
        break missingId;
      }

      id = R.id.vissible_switch;
      Switch vissibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vissibleSwitch == null) {
        break missingId;
      }

      // Reached only once all twenty-three lookups succeed; the cast of rootView happens only at
      // this point.
      return new ActivityRdspecialOfferBinding((RelativeLayout) rootView, addOnsLine, addOnsLine2,
          bankDetailsLine, closeButton, closeButtonBacking, datesEditText, datesLabel, dummy37,
          dummy39, endsOnEditText, endsOnLabel, onlineEditText, onlineLabel, repeatLabel,
          repeatLabelEditText, sectionLine, spacer3, specialOfferLayout, startsOnEditText,
          startsOnLabel, title, vissibleLabel, vissibleSwitch);
    }
    // Converts the failed id into its full resource name, of the form package:id/entry; only the
    // first absent id in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
