/*
 * Holds typed references to the ConstraintLayout root of activity_scheduale and six views inside
 * it: two FrameLayouts, three TextViews and a ScrollView. Callers either inflate through one of
 * the two inflate methods, both of which end in bind, or call bind on a view tree they already
 * have. The fields are final, so a binding always points at the views of the one tree it was built
 * from.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivitySchedualeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * plain View, so callers can use it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deliveryDateFrag;

  @NonNull
  public final TextView monday3;

  @NonNull
  public final TextView monday5;

  @NonNull
  public final ScrollView reviewScrollView;

  @NonNull
  public final FrameLayout schedualSuccessFrag;

  @NonNull
  public final TextView txtLine1;

  private ActivitySchedualeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deliveryDateFrag, @NonNull TextView monday3, @NonNull TextView monday5,
      @NonNull ScrollView reviewScrollView, @NonNull FrameLayout schedualSuccessFrag,
      @NonNull TextView txtLine1) {
    this.rootView = rootView;
    this.deliveryDateFrag = deliveryDateFrag;
    this.monday3 = monday3;
    this.monday5 = monday5;
    this.reviewScrollView = reviewScrollView;
    this.schedualSuccessFrag = schedualSuccessFrag;
    this.txtLine1 = txtLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedualeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedualeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching happens through addView below, only when asked, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scheduale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedualeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and only the first missing view is reported; the views after it
    // are never searched. For example, if monday5 were absent, delivery_date_frag and monday3
    // would be found, and the block would exit at the third lookup with id set to R.id.monday5.
    // The lookups from review_scroll_view onward would not run.
    missingId: {
      id = R.id.delivery_date_frag;
      FrameLayout deliveryDateFrag = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateFrag == null) {
        break missingId;
      }

      id = R.id.monday3;
      TextView monday3 = ViewBindings.findChildViewById(rootView, id);
      if (monday3 == null) {
        break missingId;
      }

      id = R.id.monday5;
      TextView monday5 = ViewBindings.findChildViewById(rootView, id);
      if (monday5 == null) {
        break missingId;
      }

      id = R.id.review_scroll_view;
      ScrollView reviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollView == null) {
        break missingId;
      }

      id = R.id.schedual_success_frag;
      FrameLayout schedualSuccessFrag = ViewBindings.findChildViewById(rootView, id);
      if (schedualSuccessFrag == null) {
        break missingId;
      }

      id = R.id.txt_line_1;
      TextView txtLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine1 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast requires the layout's
      // top view to be a ConstraintLayout.
      return new ActivitySchedualeBinding((ConstraintLayout) rootView, deliveryDateFrag, monday3,
          monday5, reviewScrollView, schedualSuccessFrag, txtLine1);
    }
    // The resource name has package:type/name form, giving a message such as "Missing required
    // view with ID: com.valtavia.e2me:id/monday5".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
