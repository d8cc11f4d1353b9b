/*
 * Binds the activity_delivery_acceptance layout, a RelativeLayout root holding twenty-one named
 * child views: buttons with separate background views, text fields, a ScrollView, a platform
 * ProgressBar and a CircleProgressBar from a library. Callers get a binding from inflate, which
 * creates the tree and defers to bind, or they call bind directly on a tree they already hold.
 * bind checks each id in the order the fields are declared and builds the binding only when all
 * are found, so a caller never receives a half-filled binding.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.valtavia.e2me.R;

public final class ActivityDeliveryAcceptanceBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the passed view to RelativeLayout, so this is the
   * same object given to bind or produced by inflate.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final View acceptButtonBackground;

  /**
   * Looked up by the id alert_ rather than by a name matching the field.
   */
  @NonNull
  public final View alert;

  @NonNull
  public final TextView collectBeforeText;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final View declineButtonBackground;

  /**
   * Comes from a progress-bar library rather than the platform, while progressCircle below is the
   * platform ProgressBar.
   */
  @NonNull
  public final CircleProgressBar lineProgress;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView storeAddressText;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final Button themeButton;

  @NonNull
  public final View themeButtonView;

  @NonNull
  public final TextView timeDistance;

  @NonNull
  public final ImageView tintView;

  @NonNull
  public final TextView tipIncluded;

  @NonNull
  public final TextView tripAmount;

  @NonNull
  public final TextView userAddressText;

  @NonNull
  public final TextView userNameText;

  /**
   * Private, and only bind calls it, after all twenty-one lookups returned non-null, so each field
   * holds a view from this tree. Many parameters share the TextView or View type, so the compiler
   * would not catch two of them passed in swapped order.
   */
  private ActivityDeliveryAcceptanceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptButton, @NonNull View acceptButtonBackground, @NonNull View alert,
      @NonNull TextView collectBeforeText, @NonNull Button declineButton,
      @NonNull View declineButtonBackground, @NonNull CircleProgressBar lineProgress,
      @NonNull TextView orderNo, @NonNull ProgressBar progressCircle, @NonNull ScrollView scrollView,
      @NonNull View spacer, @NonNull TextView storeAddressText, @NonNull TextView storeNameText,
      @NonNull Button themeButton, @NonNull View themeButtonView, @NonNull TextView timeDistance,
      @NonNull ImageView tintView, @NonNull TextView tipIncluded, @NonNull TextView tripAmount,
      @NonNull TextView userAddressText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptButtonBackground = acceptButtonBackground;
    this.alert = alert;
    this.collectBeforeText = collectBeforeText;
    this.declineButton = declineButton;
    this.declineButtonBackground = declineButtonBackground;
    this.lineProgress = lineProgress;
    this.orderNo = orderNo;
    this.progressCircle = progressCircle;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.storeAddressText = storeAddressText;
    this.storeNameText = storeNameText;
    this.themeButton = themeButton;
    this.themeButtonView = themeButtonView;
    this.timeDistance = timeDistance;
    this.tintView = tintView;
    this.tipIncluded = tipIncluded;
    this.tripAmount = tripAmount;
    this.userAddressText = userAddressText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, which for inflate is the freshly inflated layout
    // root. The ScrollView child is reached through scrollView instead.
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is always false here, even if the caller asked for true. The parent is used
    // only to build layout parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_delivery_acceptance, parent, false);
    if (attachToRoot) {
      // Runs before bind, so the view is already in the parent when the lookups start. If bind
      // then throws, the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryAcceptanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_button_background;
      View acceptButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (acceptButtonBackground == null) {
        break missingId;
      }

      id = R.id.alert_;
      View alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.collect_before_text;
      TextView collectBeforeText = ViewBindings.findChildViewById(rootView, id);
      if (collectBeforeText == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.decline_button_background;
      View declineButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (declineButtonBackground == null) {
        break missingId;
      }

      id = R.id.line_progress;
      // If a view with id line_progress exists but is not a CircleProgressBar, this assignment
      // throws ClassCastException instead of reaching the missing-id message.
      CircleProgressBar lineProgress = ViewBindings.findChildViewById(rootView, id);
      if (lineProgress == null) {
        break missingId;
      }

      id = R.id.orderNo;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The id spacer is also used by activity_driver_collect. findChildViewById only searches
      // below rootView, so only the spacer inside this tree is picked up.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.store_address_text;
      TextView storeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressText == null) {
        break missingId;
      }

      id = R.id.store_name_text;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.theme_button;
      Button themeButton = ViewBindings.findChildViewById(rootView, id);
      if (themeButton == null) {
        break missingId;
      }

      id = R.id.theme_button_view;
      View themeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (themeButtonView == null) {
        break missingId;
      }

      id = R.id.time_distance;
      TextView timeDistance = ViewBindings.findChildViewById(rootView, id);
      if (timeDistance == null) {
        break missingId;
      }

      id = R.id.tint_view;
      ImageView tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }

      id = R.id.tip_included;
      TextView tipIncluded = ViewBindings.findChildViewById(rootView, id);
      if (tipIncluded == null) {
        break missingId;
      }

      id = R.id.trip_amount;
      TextView tripAmount = ViewBindings.findChildViewById(rootView, id);
      if (tripAmount == null) {
        break missingId;
      }

      id = R.id.user_address_text;
      TextView userAddressText = ViewBindings.findChildViewById(rootView, id);
      if (userAddressText == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when none of the twenty-one lookups broke out. Argument order must track the
      // constructor's.
      return new ActivityDeliveryAcceptanceBinding((RelativeLayout) rootView, acceptButton,
          acceptButtonBackground, alert, collectBeforeText, declineButton, declineButtonBackground,
          lineProgress, orderNo, progressCircle, scrollView, spacer, storeAddressText, storeNameText,
          themeButton, themeButtonView, timeDistance, tintView, tipIncluded, tripAmount,
          userAddressText, userNameText);
    }
    // getResourceName returns the package:type/name form, for example
    // com.valtavia.e2me:id/orderNo. That full form is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built by concat on the resolved name. If getResourceName cannot resolve the
    // id, it throws Resources.NotFoundException before this point, in place of the
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
