/*
 * Gives typed access to the views of the activity_load_shedding layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the layout and hand its top view to bind. bind
 * finds each required child by resource ID and passes them, with the root, to the private
 * constructor. The public fields are final and set once there, so a binding holds the views of one
 * inflated tree, and bind throws rather than return a binding with a view absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Because the constructor is private, instances come only from bind, so every field has passed
 * bind's null checks before anyone can read it.
 */
public final class ActivityLoadSheddingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); bind fills it by casting the view it was given,
   * not by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it; bind checks only that a view with
   * this ID exists.
   */
  @NonNull
  public final View deliveryDummy;

  @NonNull
  public final Button loadSheddingButton;

  @NonNull
  public final View loadSheddingDeleteView;

  @NonNull
  public final EditText loadSheddingEditText;

  @NonNull
  public final Button loadSheddingEditTextButton;

  @NonNull
  public final TextView loadSheddingLabel;

  @NonNull
  public final RelativeLayout loadSheddingLayout;

  @NonNull
  public final View loadSheddingLine;

  @NonNull
  public final Button mondayClosingButton;

  @NonNull
  public final TextView mondayClosingLabel;

  @NonNull
  public final View mondayClosingLine;

  @NonNull
  public final TextView mondayClosingTime;

  @NonNull
  public final Button mondayOpeningButton;

  @NonNull
  public final TextView mondayOpeningLabel;

  @NonNull
  public final View mondayOpeningLine;

  @NonNull
  public final TextView mondayOpeningTime;

  /**
   * The only Switch here, so its checked state can be read or listened to directly through this
   * field.
   */
  @NonNull
  public final Switch mondaySwitch;

  @NonNull
  public final ScrollView reviewScrollView;

  @NonNull
  public final TextView switchLabel;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final View timeButtonBacking;

  @NonNull
  public final TextView title;

  /**
   * Does no checks of its own and stores each argument as given, relying on bind to have rejected
   * every null lookup first.
   */
  private ActivityLoadSheddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View deliveryDummy, @NonNull Button loadSheddingButton,
      @NonNull View loadSheddingDeleteView, @NonNull EditText loadSheddingEditText,
      @NonNull Button loadSheddingEditTextButton, @NonNull TextView loadSheddingLabel,
      @NonNull RelativeLayout loadSheddingLayout, @NonNull View loadSheddingLine,
      @NonNull Button mondayClosingButton, @NonNull TextView mondayClosingLabel,
      @NonNull View mondayClosingLine, @NonNull TextView mondayClosingTime,
      @NonNull Button mondayOpeningButton, @NonNull TextView mondayOpeningLabel,
      @NonNull View mondayOpeningLine, @NonNull TextView mondayOpeningTime,
      @NonNull Switch mondaySwitch, @NonNull ScrollView reviewScrollView,
      @NonNull TextView switchLabel, @NonNull Button timeButton, @NonNull View timeButtonBacking,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.deliveryDummy = deliveryDummy;
    this.loadSheddingButton = loadSheddingButton;
    this.loadSheddingDeleteView = loadSheddingDeleteView;
    this.loadSheddingEditText = loadSheddingEditText;
    this.loadSheddingEditTextButton = loadSheddingEditTextButton;
    this.loadSheddingLabel = loadSheddingLabel;
    this.loadSheddingLayout = loadSheddingLayout;
    this.loadSheddingLine = loadSheddingLine;
    this.mondayClosingButton = mondayClosingButton;
    this.mondayClosingLabel = mondayClosingLabel;
    this.mondayClosingLine = mondayClosingLine;
    this.mondayClosingTime = mondayClosingTime;
    this.mondayOpeningButton = mondayOpeningButton;
    this.mondayOpeningLabel = mondayOpeningLabel;
    this.mondayOpeningLine = mondayOpeningLine;
    this.mondayOpeningTime = mondayOpeningTime;
    this.mondaySwitch = mondaySwitch;
    this.reviewScrollView = reviewScrollView;
    this.switchLabel = switchLabel;
    this.timeButton = timeButton;
    this.timeButtonBacking = timeButtonBacking;
    this.title = title;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and returns the same object on
   * every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build the root's layout params against,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityLoadSheddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadSheddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate with true would return
    // parent instead of the new view, and bind needs the layout's own top view.
    View root = inflater.inflate(R.layout.activity_load_shedding, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children carry these IDs, so a tree inflated elsewhere can be bound as
   * well. Each lookup searches below rootView by ID.
   */
  @NonNull
  public static ActivityLoadSheddingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor with id still
    // holding the ID that failed. That is why id is reassigned before every lookup.
    missingId: {
      // The lookup order decides which ID is reported: with both delivery_dummy and title absent,
      // only delivery_dummy is named.
      id = R.id.delivery_dummy;
      View deliveryDummy = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDummy == null) {
        break missingId;
      }

      id = R.id.load_shedding_button;
      Button loadSheddingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingButton == null) {
        break missingId;
      }

      id = R.id.load_shedding_delete_view;
      View loadSheddingDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingDeleteView == null) {
        break missingId;
      }

      id = R.id.load_shedding_edit_text;
      EditText loadSheddingEditText = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingEditText == null) {
        break missingId;
      }

      id = R.id.load_shedding_edit_text_button;
      Button loadSheddingEditTextButton = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingEditTextButton == null) {
        break missingId;
      }

      id = R.id.load_shedding_label;
      TextView loadSheddingLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingLabel == null) {
        break missingId;
      }

      id = R.id.load_shedding_layout;
      RelativeLayout loadSheddingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingLayout == null) {
        break missingId;
      }

      id = R.id.load_shedding_line;
      View loadSheddingLine = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingLine == null) {
        break missingId;
      }

      id = R.id.monday_closing_button;
      Button mondayClosingButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingButton == null) {
        break missingId;
      }

      id = R.id.monday_closing_label;
      TextView mondayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingLabel == null) {
        break missingId;
      }

      id = R.id.monday_closing_line;
      View mondayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingLine == null) {
        break missingId;
      }

      id = R.id.monday_closing_time;
      TextView mondayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingTime == null) {
        break missingId;
      }

      id = R.id.monday_opening_button;
      Button mondayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningButton == null) {
        break missingId;
      }

      id = R.id.monday_opening_label;
      TextView mondayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.monday_opening_line;
      View mondayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningLine == null) {
        break missingId;
      }

      id = R.id.monday_opening_time;
      TextView mondayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningTime == null) {
        break missingId;
      }

      id = R.id.monday_switch;
      // The result type is inferred from the local variable, so a view with this ID that is not a
      // Switch throws ClassCastException here instead of reaching the missing-ID path.
      Switch mondaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (mondaySwitch == null) {
        break missingId;
      }

      id = R.id.review_scroll_view;
      ScrollView reviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollView == null) {
        break missingId;
      }

      id = R.id.switchLabel;
      TextView switchLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLabel == null) {
        break missingId;
      }

      id = R.id.time_button;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.time_button_backing;
      View timeButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonBacking == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout throws
      // ClassCastException even after all 22 children are found.
      return new ActivityLoadSheddingBinding((ConstraintLayout) rootView, deliveryDummy,
          loadSheddingButton, loadSheddingDeleteView, loadSheddingEditText,
          loadSheddingEditTextButton, loadSheddingLabel, loadSheddingLayout, loadSheddingLine,
          mondayClosingButton, mondayClosingLabel, mondayClosingLine, mondayClosingTime,
          mondayOpeningButton, mondayOpeningLabel, mondayOpeningLine, mondayOpeningTime,
          mondaySwitch, reviewScrollView, switchLabel, timeButton, timeButtonBacking, title);
    }
    // Reached only through a break, so id is the first missing ID. getResourceName turns it into
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, so callers can tell which
    // view is absent only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
