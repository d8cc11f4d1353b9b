/*
 * Wraps the store-times screen layout so callers get typed references to its views instead of
 * repeated id lookups. A caller either inflates the layout through one of the inflate methods or
 * passes an already inflated root to bind; both paths end in bind, which resolves every required
 * view and hands them to the private constructor. Once built, the object holds only final
 * references into that one view tree. A missing view stops construction with a
 * NullPointerException naming the first absent id.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Implements ViewBinding, so code that knows only that interface can still reach the layout's top
 * view through getRoot.
 */
public final class ActivityStoreTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button daysClosedButton;

  @NonNull
  public final EditText daysClosedEditText;

  @NonNull
  public final TextView daysClosedLabel;

  @NonNull
  public final View daysClosedLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button peakTimeButton;

  @NonNull
  public final EditText peakTimeEditText;

  @NonNull
  public final TextView peakTimeLabel;

  @NonNull
  public final View peakTimeLine;

  @NonNull
  public final EditText prepTimeEditText;

  @NonNull
  public final TextView prepTimeLabel;

  @NonNull
  public final View prepTimeLine;

  /**
   * Same ConstraintLayout as rootView: bind casts the passed view and supplies it twice, so
   * changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tradingHoursButton;

  @NonNull
  public final EditText tradingHoursEditText;

  @NonNull
  public final TextView tradingHoursLabel;

  @NonNull
  public final View tradingHoursLine;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null; the constructor itself just stores them.
   */
  private ActivityStoreTimesBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull Button closeButton, @NonNull Button daysClosedButton,
      @NonNull EditText daysClosedEditText, @NonNull TextView daysClosedLabel,
      @NonNull View daysClosedLine, @NonNull ImageView imageView, @NonNull Button peakTimeButton,
      @NonNull EditText peakTimeEditText, @NonNull TextView peakTimeLabel,
      @NonNull View peakTimeLine, @NonNull EditText prepTimeEditText,
      @NonNull TextView prepTimeLabel, @NonNull View prepTimeLine, @NonNull ConstraintLayout root,
      @NonNull View section, @NonNull View sectionDeleteView, @NonNull TextView title,
      @NonNull Button tradingHoursButton, @NonNull EditText tradingHoursEditText,
      @NonNull TextView tradingHoursLabel, @NonNull View tradingHoursLine) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.daysClosedButton = daysClosedButton;
    this.daysClosedEditText = daysClosedEditText;
    this.daysClosedLabel = daysClosedLabel;
    this.daysClosedLine = daysClosedLine;
    this.imageView = imageView;
    this.peakTimeButton = peakTimeButton;
    this.peakTimeEditText = peakTimeEditText;
    this.peakTimeLabel = peakTimeLabel;
    this.peakTimeLine = peakTimeLine;
    this.prepTimeEditText = prepTimeEditText;
    this.prepTimeLabel = prepTimeLabel;
    this.prepTimeLine = prepTimeLine;
    this.root = root;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.title = title;
    this.tradingHoursButton = tradingHoursButton;
    this.tradingHoursEditText = tradingHoursEditText;
    this.tradingHoursLabel = tradingHoursLabel;
    this.tradingHoursLine = tradingHoursLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view stored at construction rather than doing a fresh lookup, so repeated calls
    // yield the same instance.
    return rootView;
  }

  @NonNull
  public static ActivityStoreTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is attached to nothing and
    // its layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent instead of the layout's root, and bind needs the layout's own root; a non-null parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_store_times, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand after inflation; with attachToParent true and a null
      // parent this call throws NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreTimesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the error path below, skipping the return,
    // and lookups run in alphabetical order of field name, so only the first missing view in that
    // order is reported; e.g. with both close_button and title absent, the message names
    // close_button because its lookup runs earlier.
    missingId: {
      id = R.id.blurView;
      // findChildViewById is generic, so its result is cast to BlurView at this assignment; a view
      // that has this id but another class throws ClassCastException rather than producing the
      // missing-view message.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.days_closed_button;
      Button daysClosedButton = ViewBindings.findChildViewById(rootView, id);
      if (daysClosedButton == null) {
        break missingId;
      }

      id = R.id.days_closed_edit_text;
      EditText daysClosedEditText = ViewBindings.findChildViewById(rootView, id);
      if (daysClosedEditText == null) {
        break missingId;
      }

      id = R.id.days_closed_label;
      TextView daysClosedLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysClosedLabel == null) {
        break missingId;
      }

      id = R.id.days_closed_line;
      View daysClosedLine = ViewBindings.findChildViewById(rootView, id);
      if (daysClosedLine == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.peak_time_button;
      Button peakTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (peakTimeButton == null) {
        break missingId;
      }

      id = R.id.peak_time_edit_text;
      EditText peakTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (peakTimeEditText == null) {
        break missingId;
      }

      id = R.id.peak_time_label;
      TextView peakTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (peakTimeLabel == null) {
        break missingId;
      }

      id = R.id.peak_time_line;
      View peakTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (peakTimeLine == null) {
        break missingId;
      }

      id = R.id.prep_time_edit_text;
      EditText prepTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (prepTimeEditText == null) {
        break missingId;
      }

      id = R.id.prep_time_label;
      TextView prepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (prepTimeLabel == null) {
        break missingId;
      }

      id = R.id.prep_time_line;
      View prepTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (prepTimeLine == null) {
        break missingId;
      }

      // The root is not looked up by id but taken from rootView itself, so this cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout; it runs after the
      // prep-time checks, so a view missing earlier is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trading_hours_button;
      Button tradingHoursButton = ViewBindings.findChildViewById(rootView, id);
      if (tradingHoursButton == null) {
        break missingId;
      }

      id = R.id.trading_hours_edit_text;
      EditText tradingHoursEditText = ViewBindings.findChildViewById(rootView, id);
      if (tradingHoursEditText == null) {
        break missingId;
      }

      id = R.id.trading_hours_label;
      TextView tradingHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (tradingHoursLabel == null) {
        break missingId;
      }

      id = R.id.trading_hours_line;
      View tradingHoursLine = ViewBindings.findChildViewById(rootView, id);
      if (tradingHoursLine == null) {
        break missingId;
      }

      // rootView is cast again here for the private field; both casts act on the same object, so
      // once the earlier cast has succeeded this one does too.
      return new ActivityStoreTimesBinding((ConstraintLayout) rootView, blurView, closeButton,
          daysClosedButton, daysClosedEditText, daysClosedLabel, daysClosedLine, imageView,
          peakTimeButton, peakTimeEditText, peakTimeLabel, peakTimeLine, prepTimeEditText,
          prepTimeLabel, prepTimeLine, root, section, sectionDeleteView, title, tradingHoursButton,
          tradingHoursEditText, tradingHoursLabel, tradingHoursLine);
    }
    // Reached only through a break, so id still holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives package:id/entry, e.g. "com.valtavia.e2me:id/close_button" when
    // the close button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
