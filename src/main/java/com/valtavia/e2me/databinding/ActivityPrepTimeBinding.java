/*
 * Binds the six views of the activity_prep_time layout to typed final fields: two dummy views, a
 * prep-time text field with its label and underline, and a scroll view. The inflate overloads
 * create the tree under a ConstraintLayout and pass it to bind. bind finds each child by id and
 * returns a populated instance, or throws naming the first id that is absent.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityPrepTimeBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the tree. It is reachable only through getRoot, since this
   * binding has no public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dummy and dummy2 are plain View references. Their ids must still be present, or bind fails
   * with them named.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final View dummy2;

  @NonNull
  public final EditText prepTimeEditText;

  @NonNull
  public final TextView prepTimeLabel;

  @NonNull
  public final View prepTimeLine;

  @NonNull
  public final ScrollView reviewScrollView;

  private ActivityPrepTimeBinding(@NonNull ConstraintLayout rootView, @NonNull View dummy,
      @NonNull View dummy2, @NonNull EditText prepTimeEditText, @NonNull TextView prepTimeLabel,
      @NonNull View prepTimeLine, @NonNull ScrollView reviewScrollView) {
    this.rootView = rootView;
    this.dummy = dummy;
    this.dummy2 = dummy2;
    this.prepTimeEditText = prepTimeEditText;
    this.prepTimeLabel = prepTimeLabel;
    this.prepTimeLine = prepTimeLine;
    this.reviewScrollView = reviewScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, because inflation itself never attaches. When
    // attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_prep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityPrepTimeBinding.bind(root);
  }

  @NonNull
  public static ActivityPrepTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out with id still pointing at it, so later ids go unchecked.
    // For example, if dummy2 and prep_time_label are both absent, only dummy2 is reported.
    missingId: {
      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.dummy2;
      View dummy2 = ViewBindings.findChildViewById(rootView, id);
      if (dummy2 == null) {
        break missingId;
      }

      id = R.id.prep_time_edit_text;
      // The generic result is cast to EditText on assignment, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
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

      id = R.id.review_scroll_view;
      ScrollView reviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollView == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, and it throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new ActivityPrepTimeBinding((ConstraintLayout) rootView, dummy, dummy2,
          prepTimeEditText, prepTimeLabel, prepTimeLine, reviewScrollView);
    }
    // getResourceName turns the failing int id into its full resource name, one ending in id/dummy
    // for example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
