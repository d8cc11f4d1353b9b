/*
 * Gives typed, non-null access to the views of the activity_address_comfirmation layout, whose
 * root is a RelativeLayout. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find, reporting that id's resource name in a NullPointerException. Only when every lookup
 * succeeds does bind call the private constructor, so a returned object has all its public fields
 * set, and they never change afterwards. Callers keep the object and read its fields instead of
 * searching the tree again.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Instances come only from bind, since the constructor is private. Each instance holds the views
 * of one inflated tree, so inflating the layout again needs a new binding; the old fields keep
 * pointing at the old views.
 */
public final class ActivityAddressComfirmationBinding implements ViewBinding {
  /**
   * The same object as the public root field, kept private so that getRoot can return it with the
   * RelativeLayout type that ViewBinding callers receive.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View alertButtonBackground2;

  @NonNull
  public final View alertButtonSpacer;

  @NonNull
  public final View alertButtonSpacer4;

  /**
   * Declared with the imported BlurView type, so the view with id blurView in the layout must be
   * that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView confirmAddressText;

  @NonNull
  public final View confirmMobileLine;

  @NonNull
  public final EditText deliveryInstructionEditText;

  @NonNull
  public final TextView deliveryInstructionLabel;

  @NonNull
  public final TextView deliveryInstructions;

  @NonNull
  public final RelativeLayout dropOff1;

  @NonNull
  public final RelativeLayout dropOff2;

  @NonNull
  public final View dropOffBorder;

  @NonNull
  public final View dropOffBorder2;

  /**
   * Every drop-off type button and its backing field is declared as Button, so the layout must use
   * Button or a subclass for all of these ids. By contrast, noButtonBacking and yesButtonBacking
   * may be any View.
   */
  @NonNull
  public final Button dropOffTypeButtonLeaveAtDoor;

  @NonNull
  public final Button dropOffTypeButtonLeaveAtDoorBacking;

  @NonNull
  public final Button dropOffTypeButtonMeetAtDoor;

  @NonNull
  public final Button dropOffTypeButtonMeetAtDoor2;

  @NonNull
  public final Button dropOffTypeButtonMeetAtDoorBacking;

  @NonNull
  public final Button dropOffTypeButtonMeetAtDoorBacking2;

  @NonNull
  public final Button dropOffTypeButtonMeetOutside;

  @NonNull
  public final Button dropOffTypeButtonMeetOutside2;

  @NonNull
  public final Button dropOffTypeButtonMeetOutsideBacking;

  @NonNull
  public final Button dropOffTypeButtonMeetOutsideBacking2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView monday5;

  @NonNull
  public final Button noButton;

  @NonNull
  public final View noButtonBacking;

  @NonNull
  public final View popUp;

  @NonNull
  public final View popUpBacking;

  /**
   * Unlike popUpBacking, which accepts any View, this one must be an ImageView in the layout for
   * bind to succeed.
   */
  @NonNull
  public final ImageView popUpBacking2;

  @NonNull
  public final ScrollView reviewScrollView;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot(); bind fills it by casting the root
   * instead of by an id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView txtLine1;

  @NonNull
  public final Button yesButton;

  @NonNull
  public final View yesButtonBacking;

  private ActivityAddressComfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull View alertButtonBackground2, @NonNull View alertButtonSpacer,
      @NonNull View alertButtonSpacer4, @NonNull BlurView blurView, @NonNull Button closeButton,
      @NonNull TextView confirmAddressText, @NonNull View confirmMobileLine,
      @NonNull EditText deliveryInstructionEditText, @NonNull TextView deliveryInstructionLabel,
      @NonNull TextView deliveryInstructions, @NonNull RelativeLayout dropOff1,
      @NonNull RelativeLayout dropOff2, @NonNull View dropOffBorder, @NonNull View dropOffBorder2,
      @NonNull Button dropOffTypeButtonLeaveAtDoor,
      @NonNull Button dropOffTypeButtonLeaveAtDoorBacking,
      @NonNull Button dropOffTypeButtonMeetAtDoor, @NonNull Button dropOffTypeButtonMeetAtDoor2,
      @NonNull Button dropOffTypeButtonMeetAtDoorBacking,
      @NonNull Button dropOffTypeButtonMeetAtDoorBacking2,
      @NonNull Button dropOffTypeButtonMeetOutside, @NonNull Button dropOffTypeButtonMeetOutside2,
      @NonNull Button dropOffTypeButtonMeetOutsideBacking,
      @NonNull Button dropOffTypeButtonMeetOutsideBacking2, @NonNull ImageView imageView,
      @NonNull TextView monday5, @NonNull Button noButton, @NonNull View noButtonBacking,
      @NonNull View popUp, @NonNull View popUpBacking, @NonNull ImageView popUpBacking2,
      @NonNull ScrollView reviewScrollView, @NonNull RelativeLayout root,
      @NonNull View sectionDeleteView, @NonNull View spacer, @NonNull TextView txtLine1,
      @NonNull Button yesButton, @NonNull View yesButtonBacking) {
    this.rootView = rootView;
    this.alertButtonBackground2 = alertButtonBackground2;
    this.alertButtonSpacer = alertButtonSpacer;
    this.alertButtonSpacer4 = alertButtonSpacer4;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.confirmAddressText = confirmAddressText;
    this.confirmMobileLine = confirmMobileLine;
    this.deliveryInstructionEditText = deliveryInstructionEditText;
    this.deliveryInstructionLabel = deliveryInstructionLabel;
    this.deliveryInstructions = deliveryInstructions;
    this.dropOff1 = dropOff1;
    this.dropOff2 = dropOff2;
    this.dropOffBorder = dropOffBorder;
    this.dropOffBorder2 = dropOffBorder2;
    this.dropOffTypeButtonLeaveAtDoor = dropOffTypeButtonLeaveAtDoor;
    this.dropOffTypeButtonLeaveAtDoorBacking = dropOffTypeButtonLeaveAtDoorBacking;
    this.dropOffTypeButtonMeetAtDoor = dropOffTypeButtonMeetAtDoor;
    this.dropOffTypeButtonMeetAtDoor2 = dropOffTypeButtonMeetAtDoor2;
    this.dropOffTypeButtonMeetAtDoorBacking = dropOffTypeButtonMeetAtDoorBacking;
    this.dropOffTypeButtonMeetAtDoorBacking2 = dropOffTypeButtonMeetAtDoorBacking2;
    this.dropOffTypeButtonMeetOutside = dropOffTypeButtonMeetOutside;
    this.dropOffTypeButtonMeetOutside2 = dropOffTypeButtonMeetOutside2;
    this.dropOffTypeButtonMeetOutsideBacking = dropOffTypeButtonMeetOutsideBacking;
    this.dropOffTypeButtonMeetOutsideBacking2 = dropOffTypeButtonMeetOutsideBacking2;
    this.imageView = imageView;
    this.monday5 = monday5;
    this.noButton = noButton;
    this.noButtonBacking = noButtonBacking;
    this.popUp = popUp;
    this.popUpBacking = popUpBacking;
    this.popUpBacking2 = popUpBacking2;
    this.reviewScrollView = reviewScrollView;
    this.root = root;
    this.sectionDeleteView = sectionDeleteView;
    this.spacer = spacer;
    this.txtLine1 = txtLine1;
    this.yesButton = yesButton;
    this.yesButtonBacking = yesButtonBacking;
  }

  /**
   * Returns the top of the inflated tree. The caller must set it as content or add it to a parent,
   * since inflate attaches it only when asked.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes from the XML are not
   * turned into layout params for any container.
   */
  @NonNull
  public static ActivityAddressComfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build layout params for the root, and attaching happens separately after
   * inflation. When attachToParent is true, parent must be non-null, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityAddressComfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below makes inflate return the layout's own root
    // rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_address_comfirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, including one inflated elsewhere. rootView must be a
   * RelativeLayout and every listed id must be found beneath it; otherwise a ClassCastException or
   * NullPointerException is thrown and nothing is returned.
   */
  @NonNull
  public static ActivityAddressComfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw below. The block otherwise ends in a return, so code after it runs only through a
    // break.
    missingId: {
      id = R.id.alert_button_background2;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view found under the right id but of the wrong class fails with ClassCastException, not
      // through the missing-id path.
      View alertButtonBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonBackground2 == null) {
        break missingId;
      }

      id = R.id.alert_button_spacer;
      View alertButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonSpacer == null) {
        break missingId;
      }

      id = R.id.alert_button_spacer4;
      View alertButtonSpacer4 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonSpacer4 == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_address_text;
      TextView confirmAddressText = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddressText == null) {
        break missingId;
      }

      id = R.id.confirm_mobile_line;
      View confirmMobileLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmMobileLine == null) {
        break missingId;
      }

      id = R.id.delivery_instruction_editText;
      EditText deliveryInstructionEditText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionEditText == null) {
        break missingId;
      }

      id = R.id.delivery_instruction_label;
      TextView deliveryInstructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionLabel == null) {
        break missingId;
      }

      id = R.id.delivery_instructions;
      TextView deliveryInstructions = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructions == null) {
        break missingId;
      }

      // Example: if the layout lacks dropOff_2 but has every earlier id, id holds R.id.dropOff_2
      // when this check breaks, and the message names dropOff_2 even if later ids are missing too.
      id = R.id.dropOff_1;
      RelativeLayout dropOff1 = ViewBindings.findChildViewById(rootView, id);
      if (dropOff1 == null) {
        break missingId;
      }

      id = R.id.dropOff_2;
      RelativeLayout dropOff2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOff2 == null) {
        break missingId;
      }

      id = R.id.dropOff_border;
      View dropOffBorder = ViewBindings.findChildViewById(rootView, id);
      if (dropOffBorder == null) {
        break missingId;
      }

      id = R.id.dropOff_border_2;
      View dropOffBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffBorder2 == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_leave_at_door;
      Button dropOffTypeButtonLeaveAtDoor = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonLeaveAtDoor == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_leave_at_door_backing;
      Button dropOffTypeButtonLeaveAtDoorBacking = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonLeaveAtDoorBacking == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_at_door;
      Button dropOffTypeButtonMeetAtDoor = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetAtDoor == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_at_door_2;
      Button dropOffTypeButtonMeetAtDoor2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetAtDoor2 == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_at_door_backing;
      Button dropOffTypeButtonMeetAtDoorBacking = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetAtDoorBacking == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_at_door_backing_2;
      Button dropOffTypeButtonMeetAtDoorBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetAtDoorBacking2 == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_outside;
      Button dropOffTypeButtonMeetOutside = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetOutside == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_outside_2;
      Button dropOffTypeButtonMeetOutside2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetOutside2 == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_outside_backing;
      Button dropOffTypeButtonMeetOutsideBacking = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetOutsideBacking == null) {
        break missingId;
      }

      id = R.id.dropOff_type_button_meet_outside_backing_2;
      Button dropOffTypeButtonMeetOutsideBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (dropOffTypeButtonMeetOutsideBacking2 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.monday5;
      TextView monday5 = ViewBindings.findChildViewById(rootView, id);
      if (monday5 == null) {
        break missingId;
      }

      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.no_button_backing;
      View noButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (noButtonBacking == null) {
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

      id = R.id.pop_up_backing2;
      ImageView popUpBacking2 = ViewBindings.findChildViewById(rootView, id);
      if (popUpBacking2 == null) {
        break missingId;
      }

      id = R.id.review_scroll_view;
      ScrollView reviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollView == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is rootView itself. A root of another
      // type fails here with ClassCastException, after the lookups above have succeeded and before
      // the ones below run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.txt_line_1;
      TextView txtLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine1 == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.yes_button_backing;
      View yesButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (yesButtonBacking == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The same object is passed twice, once
      // as rootView and once as root.
      return new ActivityAddressComfirmationBinding((RelativeLayout) rootView,
          alertButtonBackground2, alertButtonSpacer, alertButtonSpacer4, blurView, closeButton,
          confirmAddressText, confirmMobileLine, deliveryInstructionEditText,
          deliveryInstructionLabel, deliveryInstructions, dropOff1, dropOff2, dropOffBorder,
          dropOffBorder2, dropOffTypeButtonLeaveAtDoor, dropOffTypeButtonLeaveAtDoorBacking,
          dropOffTypeButtonMeetAtDoor, dropOffTypeButtonMeetAtDoor2,
          dropOffTypeButtonMeetAtDoorBacking, dropOffTypeButtonMeetAtDoorBacking2,
          dropOffTypeButtonMeetOutside, dropOffTypeButtonMeetOutside2,
          dropOffTypeButtonMeetOutsideBacking, dropOffTypeButtonMeetOutsideBacking2, imageView,
          monday5, noButton, noButtonBacking, popUp, popUpBacking, popUpBacking2, reviewScrollView,
          root, sectionDeleteView, spacer, txtLine1, yesButton, yesButtonBacking);
    }
    // id still holds the identifier of the lookup that failed. getResourceName turns it into the
    // package:type/entry name, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
