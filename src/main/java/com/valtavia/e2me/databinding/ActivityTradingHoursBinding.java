/*
 * Looks up every view of the activity_trading_hours layout by id once and keeps each one in a
 * public final field, so calling code reads typed views instead of searching the view tree itself.
 * Control runs from either inflate overload into bind, which walks the ids in a fixed order, stops
 * at the first id that finds nothing and reports that id by its resource name. Only bind calls the
 * private constructor, and only after every lookup has returned a view, so a returned instance
 * never holds a null field. Each field refers to a view inside the inflated tree, and the class
 * keeps no other state.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Implements ViewBinding so code that accepts any binding can reach the top view through getRoot;
 * every field below is final and is set exactly once, in the constructor.
 */
public final class ActivityTradingHoursBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and exposed only through getRoot; bind sets
   * it from the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * activeLabel and activeSwitch come from the ids active_label and active_switch; bind checks
   * these two first and second, so a layout lacking active_label reports that id even when other
   * ids are missing too.
   */
  @NonNull
  public final TextView activeLabel;

  /**
   * Typed as the platform android.widget.Switch; a view of another class under active_switch makes
   * bind throw ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final Switch activeSwitch;

  /**
   * The type comes from the blurview library imported above, so the layout must hold a view of
   * that class under the id blurView; this id is camel case, unlike most ids here, and the field
   * name matches it unchanged.
   */
  @NonNull
  public final BlurView blurView;

  /**
   * closeButton, timeButton and the per-day buttons are plain Button references; this class
   * registers no listeners, so click handling has to be attached by the caller through these
   * fields.
   */
  @NonNull
  public final Button closeButton;

  /**
   * Held only as View, so callers get no narrower type, but bind still requires an id
   * delivery_dummy to exist.
   */
  @NonNull
  public final View deliveryDummy;

  /**
   * dummy3 through dummy39 are six fields typed as plain View, each needing an id of the same
   * name; they follow the order of their names as text rather than as numbers, so dummy344 comes
   * before dummy38.
   */
  @NonNull
  public final View dummy3;

  @NonNull
  public final View dummy344;

  @NonNull
  public final View dummy367;

  @NonNull
  public final View dummy377;

  @NonNull
  public final View dummy38;

  @NonNull
  public final View dummy39;

  /**
   * friday begins the only day with a second full set of views: each Friday field in the opening,
   * closing and delete groups has a twin ending in 2, such as fridayOpeningTime and
   * fridayOpeningTime2, giving 22 Friday fields against 12 for every other day.
   */
  @NonNull
  public final TextView friday;

  /**
   * fridayClosingButton and fridayClosingButton2 are separate Button objects found under distinct
   * ids, so a change made through one leaves the other as it was.
   */
  @NonNull
  public final Button fridayClosingButton;

  @NonNull
  public final Button fridayClosingButton2;

  @NonNull
  public final TextView fridayClosingLabel;

  @NonNull
  public final TextView fridayClosingLabel2;

  @NonNull
  public final View fridayClosingLine;

  @NonNull
  public final View fridayClosingLine2;

  @NonNull
  public final TextView fridayClosingTime;

  @NonNull
  public final TextView fridayClosingTime2;

  /**
   * The delete group pairs a Button with a plain View for each day, found under the ids ending in
   * delete_button and delete_view; both must exist for bind to succeed.
   */
  @NonNull
  public final Button fridayDeleteButton;

  @NonNull
  public final Button fridayDeleteButton2;

  /**
   * Typed as View, not Button, so any view class may sit under friday_delete_view without causing
   * a ClassCastException in bind.
   */
  @NonNull
  public final View fridayDeleteView;

  @NonNull
  public final View fridayDeleteView2;

  /**
   * The opening and closing groups have the same four members for each day: a Button, a TextView
   * label, a plain View line and a TextView time, found under ids built as day_opening_kind or
   * day_closing_kind.
   */
  @NonNull
  public final Button fridayOpeningButton;

  @NonNull
  public final Button fridayOpeningButton2;

  @NonNull
  public final TextView fridayOpeningLabel;

  @NonNull
  public final TextView fridayOpeningLabel2;

  /**
   * Lines are held as plain View, so their presence is all that bind checks for them.
   */
  @NonNull
  public final View fridayOpeningLine;

  @NonNull
  public final View fridayOpeningLine2;

  @NonNull
  public final TextView fridayOpeningTime;

  @NonNull
  public final TextView fridayOpeningTime2;

  /**
   * One Switch per day, seven in all, plus activeSwitch; Friday has no twin switch, so this single
   * field is the only Friday switch.
   */
  @NonNull
  public final Switch fridaySwitch;

  /**
   * Found under image_view; this is the only ImageView the class holds.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * monday starts the twelve-field pattern that each day from saturday through wednesday repeats:
   * the day TextView, the closing group, the delete pair, the opening group and the day switch, in
   * that name order.
   */
  @NonNull
  public final TextView monday;

  /**
   * The closing button and the closing time are separate views under separate ids, so setting text
   * on one leaves the other as the layout defined it.
   */
  @NonNull
  public final Button mondayClosingButton;

  @NonNull
  public final TextView mondayClosingLabel;

  @NonNull
  public final View mondayClosingLine;

  @NonNull
  public final TextView mondayClosingTime;

  /**
   * mondayDeleteButton and mondayDeleteView are found independently; if both ids are absent, bind
   * reports the button, since delete_button is looked up before delete_view.
   */
  @NonNull
  public final Button mondayDeleteButton;

  @NonNull
  public final View mondayDeleteView;

  @NonNull
  public final Button mondayOpeningButton;

  @NonNull
  public final TextView mondayOpeningLabel;

  @NonNull
  public final View mondayOpeningLine;

  @NonNull
  public final TextView mondayOpeningTime;

  /**
   * The last Monday field; bind looks up monday_switch just before review_scroll_view.
   */
  @NonNull
  public final Switch mondaySwitch;

  /**
   * The only ScrollView held; every lookup in bind searches under the root, so views inside this
   * scroll view and views outside it are found in the same way.
   */
  @NonNull
  public final ScrollView reviewScrollView;

  /**
   * root holds the same object as the private rootView, because bind passes the cast root view for
   * both, so root and getRoot() are the same reference on every instance.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * saturday begins the next twelve-field day group, laid out the same way as Monday's.
   */
  @NonNull
  public final TextView saturday;

  @NonNull
  public final Button saturdayClosingButton;

  @NonNull
  public final TextView saturdayClosingLabel;

  @NonNull
  public final View saturdayClosingLine;

  @NonNull
  public final TextView saturdayClosingTime;

  @NonNull
  public final Button saturdayDeleteButton;

  @NonNull
  public final View saturdayDeleteView;

  @NonNull
  public final Button saturdayOpeningButton;

  @NonNull
  public final TextView saturdayOpeningLabel;

  @NonNull
  public final View saturdayOpeningLine;

  @NonNull
  public final TextView saturdayOpeningTime;

  @NonNull
  public final Switch saturdaySwitch;

  /**
   * section and sectionDeleteView are plain Views found under section and section_delete_view;
   * they sit between the Saturday and Sunday groups because the fields follow alphabetical name
   * order.
   */
  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  /**
   * sunday begins another twelve-field day group with the same shape as Monday's.
   */
  @NonNull
  public final TextView sunday;

  @NonNull
  public final Button sundayClosingButton;

  @NonNull
  public final TextView sundayClosingLabel;

  @NonNull
  public final View sundayClosingLine;

  @NonNull
  public final TextView sundayClosingTime;

  @NonNull
  public final Button sundayDeleteButton;

  @NonNull
  public final View sundayDeleteView;

  @NonNull
  public final Button sundayOpeningButton;

  @NonNull
  public final TextView sundayOpeningLabel;

  @NonNull
  public final View sundayOpeningLine;

  @NonNull
  public final TextView sundayOpeningTime;

  @NonNull
  public final Switch sundaySwitch;

  /**
   * thursday begins another twelve-field day group with the same shape.
   */
  @NonNull
  public final TextView thursday;

  @NonNull
  public final Button thursdayClosingButton;

  @NonNull
  public final TextView thursdayClosingLabel;

  @NonNull
  public final View thursdayClosingLine;

  @NonNull
  public final TextView thursdayClosingTime;

  @NonNull
  public final Button thursdayDeleteButton;

  @NonNull
  public final View thursdayDeleteView;

  @NonNull
  public final Button thursdayOpeningButton;

  @NonNull
  public final TextView thursdayOpeningLabel;

  @NonNull
  public final View thursdayOpeningLine;

  @NonNull
  public final TextView thursdayOpeningTime;

  @NonNull
  public final Switch thursdaySwitch;

  /**
   * timeButton and timeButtonBacking are found separately: a Button under time_button and a plain
   * View under time_button_backing.
   */
  @NonNull
  public final Button timeButton;

  @NonNull
  public final View timeButtonBacking;

  /**
   * title is a TextView under the id title; bind looks it up between time_button_backing and
   * tuesday.
   */
  @NonNull
  public final TextView title;

  /**
   * tuesday begins another twelve-field day group with the same shape.
   */
  @NonNull
  public final TextView tuesday;

  @NonNull
  public final Button tuesdayClosingButton;

  @NonNull
  public final TextView tuesdayClosingLabel;

  @NonNull
  public final View tuesdayClosingLine;

  @NonNull
  public final TextView tuesdayClosingTime;

  @NonNull
  public final Button tuesdayDeleteButton;

  @NonNull
  public final View tuesdayDeleteView;

  @NonNull
  public final Button tuesdayOpeningButton;

  @NonNull
  public final TextView tuesdayOpeningLabel;

  @NonNull
  public final View tuesdayOpeningLine;

  @NonNull
  public final TextView tuesdayOpeningTime;

  @NonNull
  public final Switch tuesdaySwitch;

  /**
   * wednesday begins the last group in field order; its switch is the final lookup in bind.
   */
  @NonNull
  public final TextView wednesday;

  @NonNull
  public final Button wednesdayClosingButton;

  @NonNull
  public final TextView wednesdayClosingLabel;

  @NonNull
  public final View wednesdayClosingLine;

  @NonNull
  public final TextView wednesdayClosingTime;

  @NonNull
  public final Button wednesdayDeleteButton;

  @NonNull
  public final View wednesdayDeleteView;

  @NonNull
  public final Button wednesdayOpeningButton;

  @NonNull
  public final TextView wednesdayOpeningLabel;

  @NonNull
  public final View wednesdayOpeningLine;

  @NonNull
  public final TextView wednesdayOpeningTime;

  /**
   * The last field; bind reaches the constructor only after wednesday_switch is found.
   */
  @NonNull
  public final Switch wednesdaySwitch;

  /**
   * Private, so only bind builds an instance, and every argument has been checked non-null first.
   * The parameters are positional, and many share the type View or TextView, so swapping two of
   * the same type in the bind call still compiles and quietly stores the wrong view; this list,
   * the call in bind and the field order have to stay in step.
   */
  private ActivityTradingHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeLabel, @NonNull Switch activeSwitch, @NonNull BlurView blurView,
      @NonNull Button closeButton, @NonNull View deliveryDummy, @NonNull View dummy3,
      @NonNull View dummy344, @NonNull View dummy367, @NonNull View dummy377, @NonNull View dummy38,
      @NonNull View dummy39, @NonNull TextView friday, @NonNull Button fridayClosingButton,
      @NonNull Button fridayClosingButton2, @NonNull TextView fridayClosingLabel,
      @NonNull TextView fridayClosingLabel2, @NonNull View fridayClosingLine,
      @NonNull View fridayClosingLine2, @NonNull TextView fridayClosingTime,
      @NonNull TextView fridayClosingTime2, @NonNull Button fridayDeleteButton,
      @NonNull Button fridayDeleteButton2, @NonNull View fridayDeleteView,
      @NonNull View fridayDeleteView2, @NonNull Button fridayOpeningButton,
      @NonNull Button fridayOpeningButton2, @NonNull TextView fridayOpeningLabel,
      @NonNull TextView fridayOpeningLabel2, @NonNull View fridayOpeningLine,
      @NonNull View fridayOpeningLine2, @NonNull TextView fridayOpeningTime,
      @NonNull TextView fridayOpeningTime2, @NonNull Switch fridaySwitch,
      @NonNull ImageView imageView, @NonNull TextView monday, @NonNull Button mondayClosingButton,
      @NonNull TextView mondayClosingLabel, @NonNull View mondayClosingLine,
      @NonNull TextView mondayClosingTime, @NonNull Button mondayDeleteButton,
      @NonNull View mondayDeleteView, @NonNull Button mondayOpeningButton,
      @NonNull TextView mondayOpeningLabel, @NonNull View mondayOpeningLine,
      @NonNull TextView mondayOpeningTime, @NonNull Switch mondaySwitch,
      @NonNull ScrollView reviewScrollView, @NonNull ConstraintLayout root,
      @NonNull TextView saturday, @NonNull Button saturdayClosingButton,
      @NonNull TextView saturdayClosingLabel, @NonNull View saturdayClosingLine,
      @NonNull TextView saturdayClosingTime, @NonNull Button saturdayDeleteButton,
      @NonNull View saturdayDeleteView, @NonNull Button saturdayOpeningButton,
      @NonNull TextView saturdayOpeningLabel, @NonNull View saturdayOpeningLine,
      @NonNull TextView saturdayOpeningTime, @NonNull Switch saturdaySwitch, @NonNull View section,
      @NonNull View sectionDeleteView, @NonNull TextView sunday,
      @NonNull Button sundayClosingButton, @NonNull TextView sundayClosingLabel,
      @NonNull View sundayClosingLine, @NonNull TextView sundayClosingTime,
      @NonNull Button sundayDeleteButton, @NonNull View sundayDeleteView,
      @NonNull Button sundayOpeningButton, @NonNull TextView sundayOpeningLabel,
      @NonNull View sundayOpeningLine, @NonNull TextView sundayOpeningTime,
      @NonNull Switch sundaySwitch, @NonNull TextView thursday,
      @NonNull Button thursdayClosingButton, @NonNull TextView thursdayClosingLabel,
      @NonNull View thursdayClosingLine, @NonNull TextView thursdayClosingTime,
      @NonNull Button thursdayDeleteButton, @NonNull View thursdayDeleteView,
      @NonNull Button thursdayOpeningButton, @NonNull TextView thursdayOpeningLabel,
      @NonNull View thursdayOpeningLine, @NonNull TextView thursdayOpeningTime,
      @NonNull Switch thursdaySwitch, @NonNull Button timeButton,
      @NonNull View timeButtonBacking, @NonNull TextView title, @NonNull TextView tuesday,
      @NonNull Button tuesdayClosingButton, @NonNull TextView tuesdayClosingLabel,
      @NonNull View tuesdayClosingLine, @NonNull TextView tuesdayClosingTime,
      @NonNull Button tuesdayDeleteButton, @NonNull View tuesdayDeleteView,
      @NonNull Button tuesdayOpeningButton, @NonNull TextView tuesdayOpeningLabel,
      @NonNull View tuesdayOpeningLine, @NonNull TextView tuesdayOpeningTime,
      @NonNull Switch tuesdaySwitch, @NonNull TextView wednesday,
      @NonNull Button wednesdayClosingButton, @NonNull TextView wednesdayClosingLabel,
      @NonNull View wednesdayClosingLine, @NonNull TextView wednesdayClosingTime,
      @NonNull Button wednesdayDeleteButton, @NonNull View wednesdayDeleteView,
      @NonNull Button wednesdayOpeningButton, @NonNull TextView wednesdayOpeningLabel,
      @NonNull View wednesdayOpeningLine, @NonNull TextView wednesdayOpeningTime,
      @NonNull Switch wednesdaySwitch) {
    // Plain stores in parameter order; each field refers to the view in the inflated tree, so
    // changes made through a field act on that view directly.
    this.rootView = rootView;
    this.activeLabel = activeLabel;
    this.activeSwitch = activeSwitch;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.deliveryDummy = deliveryDummy;
    this.dummy3 = dummy3;
    this.dummy344 = dummy344;
    this.dummy367 = dummy367;
    this.dummy377 = dummy377;
    this.dummy38 = dummy38;
    this.dummy39 = dummy39;
    // The Friday stores cover both the plain fields and the 2 fields; since the ids differ, each
    // pair receives two distinct views from bind.
    this.friday = friday;
    this.fridayClosingButton = fridayClosingButton;
    this.fridayClosingButton2 = fridayClosingButton2;
    this.fridayClosingLabel = fridayClosingLabel;
    this.fridayClosingLabel2 = fridayClosingLabel2;
    this.fridayClosingLine = fridayClosingLine;
    this.fridayClosingLine2 = fridayClosingLine2;
    this.fridayClosingTime = fridayClosingTime;
    this.fridayClosingTime2 = fridayClosingTime2;
    this.fridayDeleteButton = fridayDeleteButton;
    this.fridayDeleteButton2 = fridayDeleteButton2;
    this.fridayDeleteView = fridayDeleteView;
    this.fridayDeleteView2 = fridayDeleteView2;
    this.fridayOpeningButton = fridayOpeningButton;
    this.fridayOpeningButton2 = fridayOpeningButton2;
    this.fridayOpeningLabel = fridayOpeningLabel;
    this.fridayOpeningLabel2 = fridayOpeningLabel2;
    this.fridayOpeningLine = fridayOpeningLine;
    this.fridayOpeningLine2 = fridayOpeningLine2;
    this.fridayOpeningTime = fridayOpeningTime;
    this.fridayOpeningTime2 = fridayOpeningTime2;
    this.fridaySwitch = fridaySwitch;
    this.imageView = imageView;
    this.monday = monday;
    this.mondayClosingButton = mondayClosingButton;
    this.mondayClosingLabel = mondayClosingLabel;
    this.mondayClosingLine = mondayClosingLine;
    this.mondayClosingTime = mondayClosingTime;
    this.mondayDeleteButton = mondayDeleteButton;
    this.mondayDeleteView = mondayDeleteView;
    this.mondayOpeningButton = mondayOpeningButton;
    this.mondayOpeningLabel = mondayOpeningLabel;
    this.mondayOpeningLine = mondayOpeningLine;
    this.mondayOpeningTime = mondayOpeningTime;
    this.mondaySwitch = mondaySwitch;
    this.reviewScrollView = reviewScrollView;
    // root receives the same reference that was stored in rootView above.
    this.root = root;
    this.saturday = saturday;
    this.saturdayClosingButton = saturdayClosingButton;
    this.saturdayClosingLabel = saturdayClosingLabel;
    this.saturdayClosingLine = saturdayClosingLine;
    this.saturdayClosingTime = saturdayClosingTime;
    this.saturdayDeleteButton = saturdayDeleteButton;
    this.saturdayDeleteView = saturdayDeleteView;
    this.saturdayOpeningButton = saturdayOpeningButton;
    this.saturdayOpeningLabel = saturdayOpeningLabel;
    this.saturdayOpeningLine = saturdayOpeningLine;
    this.saturdayOpeningTime = saturdayOpeningTime;
    this.saturdaySwitch = saturdaySwitch;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.sunday = sunday;
    this.sundayClosingButton = sundayClosingButton;
    this.sundayClosingLabel = sundayClosingLabel;
    this.sundayClosingLine = sundayClosingLine;
    this.sundayClosingTime = sundayClosingTime;
    this.sundayDeleteButton = sundayDeleteButton;
    this.sundayDeleteView = sundayDeleteView;
    this.sundayOpeningButton = sundayOpeningButton;
    this.sundayOpeningLabel = sundayOpeningLabel;
    this.sundayOpeningLine = sundayOpeningLine;
    this.sundayOpeningTime = sundayOpeningTime;
    this.sundaySwitch = sundaySwitch;
    this.thursday = thursday;
    this.thursdayClosingButton = thursdayClosingButton;
    this.thursdayClosingLabel = thursdayClosingLabel;
    this.thursdayClosingLine = thursdayClosingLine;
    this.thursdayClosingTime = thursdayClosingTime;
    this.thursdayDeleteButton = thursdayDeleteButton;
    this.thursdayDeleteView = thursdayDeleteView;
    this.thursdayOpeningButton = thursdayOpeningButton;
    this.thursdayOpeningLabel = thursdayOpeningLabel;
    this.thursdayOpeningLine = thursdayOpeningLine;
    this.thursdayOpeningTime = thursdayOpeningTime;
    this.thursdaySwitch = thursdaySwitch;
    this.timeButton = timeButton;
    this.timeButtonBacking = timeButtonBacking;
    this.title = title;
    this.tuesday = tuesday;
    this.tuesdayClosingButton = tuesdayClosingButton;
    this.tuesdayClosingLabel = tuesdayClosingLabel;
    this.tuesdayClosingLine = tuesdayClosingLine;
    this.tuesdayClosingTime = tuesdayClosingTime;
    this.tuesdayDeleteButton = tuesdayDeleteButton;
    this.tuesdayDeleteView = tuesdayDeleteView;
    this.tuesdayOpeningButton = tuesdayOpeningButton;
    this.tuesdayOpeningLabel = tuesdayOpeningLabel;
    this.tuesdayOpeningLine = tuesdayOpeningLine;
    this.tuesdayOpeningTime = tuesdayOpeningTime;
    this.tuesdaySwitch = tuesdaySwitch;
    this.wednesday = wednesday;
    this.wednesdayClosingButton = wednesdayClosingButton;
    this.wednesdayClosingLabel = wednesdayClosingLabel;
    this.wednesdayClosingLine = wednesdayClosingLine;
    this.wednesdayClosingTime = wednesdayClosingTime;
    this.wednesdayDeleteButton = wednesdayDeleteButton;
    this.wednesdayDeleteView = wednesdayDeleteView;
    this.wednesdayOpeningButton = wednesdayOpeningButton;
    this.wednesdayOpeningLabel = wednesdayOpeningLabel;
    this.wednesdayOpeningLine = wednesdayOpeningLine;
    this.wednesdayOpeningTime = wednesdayOpeningTime;
    this.wednesdaySwitch = wednesdaySwitch;
  }

  /**
   * Returns the layout's top view, typed as ConstraintLayout because bind casts it; the same
   * object is also in the public field root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attaching, for callers that
   * place the view themselves.
   */
  @NonNull
  public static ActivityTradingHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_trading_hours and binds it; parent may be null only when attachToParent is
   * false, because the attach step calls parent.addView directly.
   */
  @NonNull
  public static ActivityTradingHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false here, even when the caller asked to attach:
    // with true, LayoutInflater.inflate returns the parent instead of the layout's root, and bind
    // would then search under and cast the wrong view. Passing the parent still lets the inflater
    // give the root layout params that fit that parent.
    View root = inflater.inflate(R.layout.activity_trading_hours, parent, false);
    // Attaching is done by hand after inflation; with a null parent this throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      // addView with no index appends, so a parent that already holds two children ends up with
      // this root at index 2.
      parent.addView(root);
    }
    // Binding runs on the inflated root itself whether or not it was attached, so both cases yield
    // the same fields.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, which must be a ConstraintLayout holding every id listed
   * below. A missing id ends in NullPointerException naming it, and a view of the wrong class
   * under an id ends in ClassCastException at that lookup's assignment, because findChildViewById
   * returns a generic type that the assignment casts.
   */
  @NonNull
  public static ActivityTradingHoursBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labelled block: any break skips past the return at its end straight to the error path, so
    // the code after the block runs only when some lookup returned null.
    missingId: {
      // Lookups follow alphabetical field order, which decides which id is reported when several
      // are missing: if both monday_switch and title are absent, the message names monday_switch,
      // because it is checked first and stops the run.
      id = R.id.active_label;
      TextView activeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeLabel == null) {
        // Breaking here leaves id at R.id.active_label, which is the value the error path turns
        // into a name.
        break missingId;
      }

      // Each step overwrites id before its lookup, so id always holds the lookup that failed and
      // never an earlier one that passed.
      id = R.id.active_switch;
      Switch activeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activeSwitch == null) {
        break missingId;
      }

      // The declared type of the local decides the cast: a view under blurView that is not a
      // BlurView throws ClassCastException here, before the null check can see it.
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

      // Views declared as plain View accept any class, so only their presence is checked.
      id = R.id.delivery_dummy;
      View deliveryDummy = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDummy == null) {
        break missingId;
      }

      id = R.id.dummy3;
      View dummy3 = ViewBindings.findChildViewById(rootView, id);
      if (dummy3 == null) {
        break missingId;
      }

      id = R.id.dummy344;
      View dummy344 = ViewBindings.findChildViewById(rootView, id);
      if (dummy344 == null) {
        break missingId;
      }

      id = R.id.dummy367;
      View dummy367 = ViewBindings.findChildViewById(rootView, id);
      if (dummy367 == null) {
        break missingId;
      }

      id = R.id.dummy377;
      View dummy377 = ViewBindings.findChildViewById(rootView, id);
      if (dummy377 == null) {
        break missingId;
      }

      id = R.id.dummy38;
      View dummy38 = ViewBindings.findChildViewById(rootView, id);
      if (dummy38 == null) {
        break missingId;
      }

      id = R.id.dummy39;
      View dummy39 = ViewBindings.findChildViewById(rootView, id);
      if (dummy39 == null) {
        break missingId;
      }

      // The Friday run checks 22 ids, twins included; a layout that drops only the 2 variants
      // still fails here, at friday_closing_button2.
      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.friday_closing_button;
      Button fridayClosingButton = ViewBindings.findChildViewById(rootView, id);
      if (fridayClosingButton == null) {
        break missingId;
      }

      // Each twin is looked up right after its plain id, so a missing twin is reported before the
      // next plain Friday id is checked.
      id = R.id.friday_closing_button2;
      Button fridayClosingButton2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayClosingButton2 == null) {
        break missingId;
      }

      id = R.id.friday_closing_label;
      TextView fridayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (fridayClosingLabel == null) {
        break missingId;
      }

      id = R.id.friday_closing_label2;
      TextView fridayClosingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayClosingLabel2 == null) {
        break missingId;
      }

      id = R.id.friday_closing_line;
      View fridayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (fridayClosingLine == null) {
        break missingId;
      }

      id = R.id.friday_closing_line2;
      View fridayClosingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayClosingLine2 == null) {
        break missingId;
      }

      id = R.id.friday_closing_time;
      TextView fridayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (fridayClosingTime == null) {
        break missingId;
      }

      id = R.id.friday_closing_time2;
      TextView fridayClosingTime2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayClosingTime2 == null) {
        break missingId;
      }

      id = R.id.friday_delete_button;
      Button fridayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (fridayDeleteButton == null) {
        break missingId;
      }

      id = R.id.friday_delete_button2;
      Button fridayDeleteButton2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayDeleteButton2 == null) {
        break missingId;
      }

      id = R.id.friday_delete_view;
      View fridayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (fridayDeleteView == null) {
        break missingId;
      }

      id = R.id.friday_delete_view2;
      View fridayDeleteView2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayDeleteView2 == null) {
        break missingId;
      }

      id = R.id.friday_opening_button;
      Button fridayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (fridayOpeningButton == null) {
        break missingId;
      }

      id = R.id.friday_opening_button2;
      Button fridayOpeningButton2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayOpeningButton2 == null) {
        break missingId;
      }

      id = R.id.friday_opening_label;
      TextView fridayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (fridayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.friday_opening_label2;
      TextView fridayOpeningLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayOpeningLabel2 == null) {
        break missingId;
      }

      id = R.id.friday_opening_line;
      View fridayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (fridayOpeningLine == null) {
        break missingId;
      }

      id = R.id.friday_opening_line2;
      View fridayOpeningLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayOpeningLine2 == null) {
        break missingId;
      }

      id = R.id.friday_opening_time;
      TextView fridayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (fridayOpeningTime == null) {
        break missingId;
      }

      id = R.id.friday_opening_time2;
      TextView fridayOpeningTime2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayOpeningTime2 == null) {
        break missingId;
      }

      // A single Friday switch; there is no friday_switch2 lookup.
      id = R.id.friday_switch;
      Switch fridaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (fridaySwitch == null) {
        break missingId;
      }

      // image_view must resolve to an ImageView or a subclass of it, as the cast at the assignment
      // requires.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Monday's twelve lookups run in the same closing, delete, opening and switch order as its
      // fields.
      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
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

      id = R.id.monday_delete_button;
      Button mondayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayDeleteButton == null) {
        break missingId;
      }

      id = R.id.monday_delete_view;
      View mondayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (mondayDeleteView == null) {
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
      Switch mondaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (mondaySwitch == null) {
        break missingId;
      }

      // The last lookup before the root cast, so a missing review_scroll_view is reported by name
      // before the cast below is ever evaluated.
      id = R.id.review_scroll_view;
      ScrollView reviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollView == null) {
        break missingId;
      }

      // Not a lookup, so id stays at R.id.review_scroll_view; if rootView is not a
      // ConstraintLayout, this cast throws ClassCastException rather than the missing-view
      // message. For instance, a FrameLayout holding every id passes all checks up to
      // review_scroll_view and then fails on this line.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Saturday's twelve lookups follow the Monday pattern.
      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.saturday_closing_button;
      Button saturdayClosingButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingButton == null) {
        break missingId;
      }

      id = R.id.saturday_closing_label;
      TextView saturdayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingLabel == null) {
        break missingId;
      }

      id = R.id.saturday_closing_line;
      View saturdayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingLine == null) {
        break missingId;
      }

      id = R.id.saturday_closing_time;
      TextView saturdayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingTime == null) {
        break missingId;
      }

      id = R.id.saturday_delete_button;
      Button saturdayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayDeleteButton == null) {
        break missingId;
      }

      id = R.id.saturday_delete_view;
      View saturdayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (saturdayDeleteView == null) {
        break missingId;
      }

      id = R.id.saturday_opening_button;
      Button saturdayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningButton == null) {
        break missingId;
      }

      id = R.id.saturday_opening_label;
      TextView saturdayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.saturday_opening_line;
      View saturdayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningLine == null) {
        break missingId;
      }

      id = R.id.saturday_opening_time;
      TextView saturdayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningTime == null) {
        break missingId;
      }

      id = R.id.saturday_switch;
      Switch saturdaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (saturdaySwitch == null) {
        break missingId;
      }

      // section and section_delete_view are checked between Saturday and Sunday, matching their
      // field order.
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

      // Sunday's lookups follow the same twelve-step pattern.
      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.sunday_closing_button;
      Button sundayClosingButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingButton == null) {
        break missingId;
      }

      id = R.id.sunday_closing_label;
      TextView sundayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingLabel == null) {
        break missingId;
      }

      id = R.id.sunday_closing_line;
      View sundayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingLine == null) {
        break missingId;
      }

      id = R.id.sunday_closing_time;
      TextView sundayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingTime == null) {
        break missingId;
      }

      id = R.id.sunday_delete_button;
      Button sundayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayDeleteButton == null) {
        break missingId;
      }

      id = R.id.sunday_delete_view;
      View sundayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sundayDeleteView == null) {
        break missingId;
      }

      id = R.id.sunday_opening_button;
      Button sundayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningButton == null) {
        break missingId;
      }

      id = R.id.sunday_opening_label;
      TextView sundayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.sunday_opening_line;
      View sundayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningLine == null) {
        break missingId;
      }

      id = R.id.sunday_opening_time;
      TextView sundayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningTime == null) {
        break missingId;
      }

      id = R.id.sunday_switch;
      Switch sundaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (sundaySwitch == null) {
        break missingId;
      }

      // Thursday's lookups follow the same twelve-step pattern.
      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.thursday_closing_button;
      Button thursdayClosingButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingButton == null) {
        break missingId;
      }

      id = R.id.thursday_closing_label;
      TextView thursdayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingLabel == null) {
        break missingId;
      }

      id = R.id.thursday_closing_line;
      View thursdayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingLine == null) {
        break missingId;
      }

      id = R.id.thursday_closing_time;
      TextView thursdayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingTime == null) {
        break missingId;
      }

      id = R.id.thursday_delete_button;
      Button thursdayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayDeleteButton == null) {
        break missingId;
      }

      id = R.id.thursday_delete_view;
      View thursdayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (thursdayDeleteView == null) {
        break missingId;
      }

      id = R.id.thursday_opening_button;
      Button thursdayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningButton == null) {
        break missingId;
      }

      id = R.id.thursday_opening_label;
      TextView thursdayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.thursday_opening_line;
      View thursdayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningLine == null) {
        break missingId;
      }

      id = R.id.thursday_opening_time;
      TextView thursdayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningTime == null) {
        break missingId;
      }

      id = R.id.thursday_switch;
      Switch thursdaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (thursdaySwitch == null) {
        break missingId;
      }

      // time_button and time_button_backing are checked as two separate ids; neither check depends
      // on the other succeeding.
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

      // title is checked between the time views and Tuesday.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Tuesday's lookups follow the same twelve-step pattern.
      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_button;
      Button tuesdayClosingButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingButton == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_label;
      TextView tuesdayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingLabel == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_line;
      View tuesdayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingLine == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_time;
      TextView tuesdayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingTime == null) {
        break missingId;
      }

      id = R.id.tuesday_delete_button;
      Button tuesdayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayDeleteButton == null) {
        break missingId;
      }

      id = R.id.tuesday_delete_view;
      View tuesdayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayDeleteView == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_button;
      Button tuesdayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningButton == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_label;
      TextView tuesdayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_line;
      View tuesdayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningLine == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_time;
      TextView tuesdayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningTime == null) {
        break missingId;
      }

      id = R.id.tuesday_switch;
      Switch tuesdaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (tuesdaySwitch == null) {
        break missingId;
      }

      // Wednesday's group is checked last.
      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_button;
      Button wednesdayClosingButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingButton == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_label;
      TextView wednesdayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingLabel == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_line;
      View wednesdayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingLine == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_time;
      TextView wednesdayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingTime == null) {
        break missingId;
      }

      id = R.id.wednesday_delete_button;
      Button wednesdayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayDeleteButton == null) {
        break missingId;
      }

      id = R.id.wednesday_delete_view;
      View wednesdayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayDeleteView == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_button;
      Button wednesdayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningButton == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_label;
      TextView wednesdayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_line;
      View wednesdayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningLine == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_time;
      TextView wednesdayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningTime == null) {
        break missingId;
      }

      // The final check; passing it is the only way to reach the constructor call.
      id = R.id.wednesday_switch;
      Switch wednesdaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (wednesdaySwitch == null) {
        break missingId;
      }

      // Every local is non-null at this point. rootView is cast again for the first argument, and
      // the earlier cast, root, fills the root parameter, so both fields end up as the same
      // object.
      return new ActivityTradingHoursBinding((ConstraintLayout) rootView, activeLabel, activeSwitch,
          blurView, closeButton, deliveryDummy, dummy3, dummy344, dummy367, dummy377, dummy38,
          dummy39, friday, fridayClosingButton, fridayClosingButton2, fridayClosingLabel,
          fridayClosingLabel2, fridayClosingLine, fridayClosingLine2, fridayClosingTime,
          fridayClosingTime2, fridayDeleteButton, fridayDeleteButton2, fridayDeleteView,
          fridayDeleteView2, fridayOpeningButton, fridayOpeningButton2, fridayOpeningLabel,
          fridayOpeningLabel2, fridayOpeningLine, fridayOpeningLine2, fridayOpeningTime,
          fridayOpeningTime2, fridaySwitch, imageView, monday, mondayClosingButton,
          mondayClosingLabel, mondayClosingLine, mondayClosingTime, mondayDeleteButton,
          mondayDeleteView, mondayOpeningButton, mondayOpeningLabel, mondayOpeningLine,
          mondayOpeningTime, mondaySwitch, reviewScrollView, root, saturday, saturdayClosingButton,
          saturdayClosingLabel, saturdayClosingLine, saturdayClosingTime, saturdayDeleteButton,
          saturdayDeleteView, saturdayOpeningButton, saturdayOpeningLabel, saturdayOpeningLine,
          saturdayOpeningTime, saturdaySwitch, section, sectionDeleteView, sunday,
          sundayClosingButton, sundayClosingLabel, sundayClosingLine, sundayClosingTime,
          sundayDeleteButton, sundayDeleteView, sundayOpeningButton, sundayOpeningLabel,
          sundayOpeningLine, sundayOpeningTime, sundaySwitch, thursday, thursdayClosingButton,
          thursdayClosingLabel, thursdayClosingLine, thursdayClosingTime, thursdayDeleteButton,
          thursdayDeleteView, thursdayOpeningButton, thursdayOpeningLabel, thursdayOpeningLine,
          thursdayOpeningTime, thursdaySwitch, timeButton, timeButtonBacking, title, tuesday,
          tuesdayClosingButton, tuesdayClosingLabel, tuesdayClosingLine, tuesdayClosingTime,
          tuesdayDeleteButton, tuesdayDeleteView, tuesdayOpeningButton, tuesdayOpeningLabel,
          tuesdayOpeningLine, tuesdayOpeningTime, tuesdaySwitch, wednesday, wednesdayClosingButton,
          wednesdayClosingLabel, wednesdayClosingLine, wednesdayClosingTime, wednesdayDeleteButton,
          wednesdayDeleteView, wednesdayOpeningButton, wednesdayOpeningLabel, wednesdayOpeningLine,
          wednesdayOpeningTime, wednesdaySwitch);
    }
    // Reached only through a break; id holds the failed lookup, for example R.id.saturday_switch,
    // and getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so a missing view shows
    // up as the same exception type as a null access, with the resource name from above in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
