/*
 * Wraps an inflated activity_rdspecial_offer_repeat layout, whose root is a RelativeLayout, and
 * holds typed references to 28 of its child views so callers reach them as fields instead of
 * repeating ID lookups. Either inflate overload builds the view tree and then passes its root to
 * bind. bind resolves each child by resource ID in a fixed order and constructs the object only
 * once every lookup has succeeded. A missing child makes bind throw before any instance exists, so
 * every public field of a returned binding is non-null. The fields are final and set once in the
 * private constructor, and getRoot returns the same root that bind received.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityRdspecialOfferRepeatBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and reachable only through getRoot; bind casts its
   * argument to RelativeLayout, so a root of any other view type fails with a ClassCastException
   * instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View closeButtonBacking;

  /**
   * Each weekday, plus everyDay, has a Button field and a CheckBox field with the same prefix,
   * eight pairs in all; the pairing exists only in the names, since this class looks each one up
   * separately and does not link them.
   */
  @NonNull
  public final Button everyDayButton;

  @NonNull
  public final CheckBox everyDayCheckbox;

  @NonNull
  public final Button everyFridayButton;

  @NonNull
  public final CheckBox everyFridayCheckbox;

  @NonNull
  public final Button everySaturdayButton;

  @NonNull
  public final CheckBox everySaturdayCheckbox;

  @NonNull
  public final Button everySundayButton;

  @NonNull
  public final CheckBox everySundayCheckbox;

  @NonNull
  public final Button everyThursdayButton;

  @NonNull
  public final CheckBox everyThursdayCheckbox;

  @NonNull
  public final Button everyTuesdayButton;

  @NonNull
  public final CheckBox everyTuesdayCheckbox;

  @NonNull
  public final Button everyWednesdayButton;

  @NonNull
  public final CheckBox everyWednesdayCheckbox;

  /**
   * The eight TextView fields heading through heading95 take their names directly from the
   * matching R.id entries, so renaming one of those IDs in the layout requires renaming both the
   * field and its lookup in bind.
   */
  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView heading2;

  @NonNull
  public final TextView heading3;

  @NonNull
  public final TextView heading4;

  @NonNull
  public final TextView heading5;

  @NonNull
  public final TextView heading8;

  @NonNull
  public final TextView heading9;

  @NonNull
  public final TextView heading95;

  @NonNull
  public final Button mondayButton;

  @NonNull
  public final CheckBox mondayCheckbox;

  /**
   * section and closeButtonBacking are declared as plain View, so code using them gets only View
   * methods unless it casts them.
   */
  @NonNull
  public final View section;

  @NonNull
  public final TextView title;

  /**
   * Takes the root plus 28 children by position, in the same order as the field declarations; many
   * parameters share a type, so swapping two Button or two CheckBox arguments would still compile
   * but would bind those fields to the wrong views.
   */
  private ActivityRdspecialOfferRepeatBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeButton, @NonNull View closeButtonBacking,
      @NonNull Button everyDayButton, @NonNull CheckBox everyDayCheckbox,
      @NonNull Button everyFridayButton, @NonNull CheckBox everyFridayCheckbox,
      @NonNull Button everySaturdayButton, @NonNull CheckBox everySaturdayCheckbox,
      @NonNull Button everySundayButton, @NonNull CheckBox everySundayCheckbox,
      @NonNull Button everyThursdayButton, @NonNull CheckBox everyThursdayCheckbox,
      @NonNull Button everyTuesdayButton, @NonNull CheckBox everyTuesdayCheckbox,
      @NonNull Button everyWednesdayButton, @NonNull CheckBox everyWednesdayCheckbox,
      @NonNull TextView heading, @NonNull TextView heading2, @NonNull TextView heading3,
      @NonNull TextView heading4, @NonNull TextView heading5, @NonNull TextView heading8,
      @NonNull TextView heading9, @NonNull TextView heading95, @NonNull Button mondayButton,
      @NonNull CheckBox mondayCheckbox, @NonNull View section, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonBacking = closeButtonBacking;
    this.everyDayButton = everyDayButton;
    this.everyDayCheckbox = everyDayCheckbox;
    this.everyFridayButton = everyFridayButton;
    this.everyFridayCheckbox = everyFridayCheckbox;
    this.everySaturdayButton = everySaturdayButton;
    this.everySaturdayCheckbox = everySaturdayCheckbox;
    this.everySundayButton = everySundayButton;
    this.everySundayCheckbox = everySundayCheckbox;
    this.everyThursdayButton = everyThursdayButton;
    this.everyThursdayCheckbox = everyThursdayCheckbox;
    this.everyTuesdayButton = everyTuesdayButton;
    this.everyTuesdayCheckbox = everyTuesdayCheckbox;
    this.everyWednesdayButton = everyWednesdayButton;
    this.everyWednesdayCheckbox = everyWednesdayCheckbox;
    this.heading = heading;
    this.heading2 = heading2;
    this.heading3 = heading3;
    this.heading4 = heading4;
    this.heading5 = heading5;
    this.heading8 = heading8;
    this.heading9 = heading9;
    this.heading95 = heading95;
    this.mondayButton = mondayButton;
    this.mondayCheckbox = mondayCheckbox;
    this.section = section;
    this.title = title;
  }

  /**
   * Returns the RelativeLayout that was passed to bind, which is the top of the inflated tree for
   * callers that need to display it or attach it elsewhere.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root receives no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityRdspecialOfferRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attach set to false, and addView is called separately; this lets a
   * parent supply layout parameters during inflation while keeping the returned root equal to the
   * layout's own root rather than the parent. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityRdspecialOfferRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rdspecial_offer_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required child is missing the exception is thrown even
    // though the root has already been added to parent.
    return bind(root);
  }

  /**
   * Validates and captures the children of an already inflated view; because it is public, it also
   * works on a root obtained some other way, as long as that tree contains every required ID.
   */
  @NonNull
  public static ActivityRdspecialOfferRepeatBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID being searched for; setting id before each lookup is what makes the exception
    // name the correct view.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_backing;
      View closeButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBacking == null) {
        // Example: if close_button is found but close_button_backing is not, the break leaves id
        // equal to R.id.close_button_backing and none of the later IDs are checked.
        break missingId;
      }

      id = R.id.every_day_button;
      Button everyDayButton = ViewBindings.findChildViewById(rootView, id);
      if (everyDayButton == null) {
        break missingId;
      }

      id = R.id.every_day_checkbox;
      CheckBox everyDayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (everyDayCheckbox == null) {
        break missingId;
      }

      id = R.id.every_friday_button;
      Button everyFridayButton = ViewBindings.findChildViewById(rootView, id);
      if (everyFridayButton == null) {
        break missingId;
      }

      id = R.id.every_friday_checkbox;
      CheckBox everyFridayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (everyFridayCheckbox == null) {
        break missingId;
      }

      id = R.id.every_saturday_button;
      Button everySaturdayButton = ViewBindings.findChildViewById(rootView, id);
      if (everySaturdayButton == null) {
        break missingId;
      }

      id = R.id.every_saturday_checkbox;
      CheckBox everySaturdayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (everySaturdayCheckbox == null) {
        break missingId;
      }

      id = R.id.every_sunday_button;
      Button everySundayButton = ViewBindings.findChildViewById(rootView, id);
      if (everySundayButton == null) {
        break missingId;
      }

      id = R.id.every_sunday_checkbox;
      CheckBox everySundayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (everySundayCheckbox == null) {
        break missingId;
      }

      id = R.id.every_thursday_button;
      Button everyThursdayButton = ViewBindings.findChildViewById(rootView, id);
      if (everyThursdayButton == null) {
        break missingId;
      }

      id = R.id.every_thursday_checkbox;
      CheckBox everyThursdayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (everyThursdayCheckbox == null) {
        break missingId;
      }

      id = R.id.every_tuesday_button;
      Button everyTuesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (everyTuesdayButton == null) {
        break missingId;
      }

      id = R.id.every_tuesday_checkbox;
      CheckBox everyTuesdayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (everyTuesdayCheckbox == null) {
        break missingId;
      }

      id = R.id.every_wednesday_button;
      Button everyWednesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (everyWednesdayButton == null) {
        break missingId;
      }

      id = R.id.every_wednesday_checkbox;
      CheckBox everyWednesdayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (everyWednesdayCheckbox == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.heading2;
      TextView heading2 = ViewBindings.findChildViewById(rootView, id);
      if (heading2 == null) {
        break missingId;
      }

      id = R.id.heading3;
      TextView heading3 = ViewBindings.findChildViewById(rootView, id);
      if (heading3 == null) {
        break missingId;
      }

      id = R.id.heading4;
      TextView heading4 = ViewBindings.findChildViewById(rootView, id);
      if (heading4 == null) {
        break missingId;
      }

      id = R.id.heading5;
      TextView heading5 = ViewBindings.findChildViewById(rootView, id);
      if (heading5 == null) {
        break missingId;
      }

      id = R.id.heading8;
      TextView heading8 = ViewBindings.findChildViewById(rootView, id);
      if (heading8 == null) {
        break missingId;
      }

      id = R.id.heading9;
      TextView heading9 = ViewBindings.findChildViewById(rootView, id);
      if (heading9 == null) {
        break missingId;
      }

      id = R.id.heading95;
      TextView heading95 = ViewBindings.findChildViewById(rootView, id);
      if (heading95 == null) {
        break missingId;
      }

      id = R.id.monday_button;
      Button mondayButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayButton == null) {
        break missingId;
      }

      id = R.id.monday_checkbox;
      CheckBox mondayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mondayCheckbox == null) {
        break missingId;
      }

      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 28 lookups have returned non-null views; the cast happens here,
      // after the child checks, so a root of the wrong type that does contain every child ends in
      // ClassCastException rather than in the missing-view error.
      return new ActivityRdspecialOfferRepeatBinding((RelativeLayout) rootView, closeButton,
          closeButtonBacking, everyDayButton, everyDayCheckbox, everyFridayButton,
          everyFridayCheckbox, everySaturdayButton, everySaturdayCheckbox, everySundayButton,
          everySundayCheckbox, everyThursdayButton, everyThursdayCheckbox, everyTuesdayButton,
          everyTuesdayCheckbox, everyWednesdayButton, everyWednesdayCheckbox, heading, heading2,
          heading3, heading4, heading5, heading8, heading9, heading95, mondayButton, mondayCheckbox,
          section, title);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // "com.valtavia.e2me:id/close_button" when close_button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so the view is identified by
    // its readable name rather than its integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
