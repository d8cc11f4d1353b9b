/*
 * Connects the activity_peak_times layout to typed Java references. inflate builds the view tree,
 * optionally attaches it to a parent, and hands its root to bind. bind looks up every required
 * child by resource id and passes the results to a private constructor, which stores them in
 * public final fields. Because bind is the only route to an instance, a returned binding always
 * holds a non-null reference in every field. Each weekday has the same set of views (a day title
 * plus opening, closing, delete and prep-time parts), each in a plain copy and a copy with a 2
 * suffix. bind stops at the first id it cannot find and throws a NullPointerException that names
 * that id.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this concrete type. The
 * class is final and its constructor private, which leaves the static inflate and bind methods as
 * the only ways to obtain one. An instance only holds references: it never sets text, reads input
 * or attaches listeners, so all of that is done by whoever holds the binding.
 */
public final class ActivityPeakTimesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as the public root
   * field, since bind casts its single rootView argument for both parameters, so callers may use
   * either one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id blurView, the one id here already written in camelCase, while ids like
   * close_button appear as camelCase field names. Declared as the BlurView library class, so the
   * element in the layout must be BlurView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BlurView blurView;

  /**
   * Bound from close_button. Like every Button field in this class, it is only located here; a
   * click listener has to be attached by the holder of the binding, because nothing in this class
   * attaches one.
   */
  @NonNull
  public final Button closeButton;

  /**
   * Declared as plain View, so bind accepts any view class under delivery_dummy2, and callers get
   * only View methods such as visibility and layout parameters. It is still required: removing the
   * id from the layout makes bind throw even though this class never uses the view.
   */
  @NonNull
  public final View deliveryDummy2;

  /**
   * dummy, dummy1, dummy2, dummy4, dummy5 and dummy6 are all plain View references bound from ids
   * of the same names. There is no dummy3 field and no lookup for such an id, so a view with that
   * id in the layout would simply stay unbound.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final View dummy1;

  @NonNull
  public final View dummy2;

  @NonNull
  public final View dummy4;

  @NonNull
  public final View dummy5;

  @NonNull
  public final View dummy6;

  /**
   * Heads the friday fields: the day title TextView plus thirteen named parts, each present once
   * plain and once with a 2 suffix. The parts are the opening and closing button, label, line and
   * time, the delete button and view, and the prep line, prep time and prep time label. Every
   * other weekday repeats exactly this shape under its own prefix, so code written for one day can
   * be mirrored by swapping the prefix.
   */
  @NonNull
  public final TextView friday;

  /**
   * A Button, while the matching fridayClosingTime is only a TextView. Button extends TextView in
   * the Android framework, so the button can carry its own text, but the binding keeps the two as
   * unrelated references and does not link one to the other.
   */
  @NonNull
  public final Button fridayClosingButton;

  /**
   * The 2-suffixed twin is an independent view with its own id, friday_closing_button2. A view
   * carries one id, so this field and fridayClosingButton always refer to two different views.
   * bind checks the twin separately, right after the plain one, and either one missing stops
   * binding.
   */
  @NonNull
  public final Button fridayClosingButton2;

  /**
   * Types are enforced only by the cast at the assignment in bind. Replacing this element with
   * another TextView subclass in the layout still binds, while replacing it with, for example, an
   * ImageView throws ClassCastException.
   */
  @NonNull
  public final TextView fridayClosingLabel;

  @NonNull
  public final TextView fridayClosingLabel2;

  /**
   * Plain View under friday_closing_line. Like every Line field, it declares no narrower type, so
   * the layout may use any view class for it without breaking bind.
   */
  @NonNull
  public final View fridayClosingLine;

  @NonNull
  public final View fridayClosingLine2;

  /**
   * Declared TextView, unlike the prep time, which is an EditText. A TextView is not editable by
   * default, so any value shown here comes from the layout or from setText calls made outside this
   * class.
   */
  @NonNull
  public final TextView fridayClosingTime;

  @NonNull
  public final TextView fridayClosingTime2;

  /**
   * Delete Button for the plain friday set. Its companion fridayDeleteView is a separate plain
   * View with its own id, and the binding relates the two only by name.
   */
  @NonNull
  public final Button fridayDeleteButton;

  @NonNull
  public final Button fridayDeleteButton2;

  /**
   * Plain View bound from friday_delete_view. In bind it is checked after both delete buttons,
   * because lookups follow field order, in which each plain name is immediately followed by its 2
   * twin.
   */
  @NonNull
  public final View fridayDeleteView;

  @NonNull
  public final View fridayDeleteView2;

  /**
   * Field order is alphabetical, so the opening group comes after the closing and delete groups.
   * In bind, a missing opening id is therefore reported only when every closing and delete id for
   * the same day was found.
   */
  @NonNull
  public final Button fridayOpeningButton;

  @NonNull
  public final Button fridayOpeningButton2;

  @NonNull
  public final TextView fridayOpeningLabel;

  @NonNull
  public final TextView fridayOpeningLabel2;

  @NonNull
  public final View fridayOpeningLine;

  @NonNull
  public final View fridayOpeningLine2;

  /**
   * Opening time text, a TextView like its closing counterpart. Nothing in this class parses or
   * formats times, so any format rule belongs to the code that writes this text.
   */
  @NonNull
  public final TextView fridayOpeningTime;

  @NonNull
  public final TextView fridayOpeningTime2;

  /**
   * Plain View under friday_prep_line, bound with only a presence check; no type beyond View is
   * required.
   */
  @NonNull
  public final View fridayPrepLine;

  @NonNull
  public final View fridayPrepLine2;

  /**
   * One of the two editable friday inputs, with fridayPrepTime2. EditText lets the user type, and
   * this class neither restricts nor reads the input, so empty or non-numeric text reaches whoever
   * calls getText unchanged unless the layout limits it with an inputType.
   */
  @NonNull
  public final EditText fridayPrepTime;

  @NonNull
  public final EditText fridayPrepTime2;

  /**
   * TextView under friday_prep_time_label. It is required even though the binding never relates it
   * to fridayPrepTime.
   */
  @NonNull
  public final TextView fridayPrepTimeLabel;

  @NonNull
  public final TextView fridayPrepTimeLabel2;

  /**
   * Bound from image_view and declared ImageView, so any ImageView subclass in the layout also
   * binds. The binding sets no drawable; the image comes from the layout or from the caller.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * The monday block has the same parts as friday and comes after imageView in field order. In
   * bind, every friday lookup and the image_view lookup must therefore succeed before any monday
   * id is tried.
   */
  @NonNull
  public final TextView monday;

  @NonNull
  public final Button mondayClosingButton;

  @NonNull
  public final Button mondayClosingButton2;

  @NonNull
  public final TextView mondayClosingLabel;

  @NonNull
  public final TextView mondayClosingLabel2;

  @NonNull
  public final View mondayClosingLine;

  @NonNull
  public final View mondayClosingLine2;

  @NonNull
  public final TextView mondayClosingTime;

  @NonNull
  public final TextView mondayClosingTime2;

  @NonNull
  public final Button mondayDeleteButton;

  @NonNull
  public final Button mondayDeleteButton2;

  @NonNull
  public final View mondayDeleteView;

  @NonNull
  public final View mondayDeleteView2;

  @NonNull
  public final Button mondayOpeningButton;

  @NonNull
  public final Button mondayOpeningButton2;

  @NonNull
  public final TextView mondayOpeningLabel;

  @NonNull
  public final TextView mondayOpeningLabel2;

  @NonNull
  public final View mondayOpeningLine;

  @NonNull
  public final View mondayOpeningLine2;

  @NonNull
  public final TextView mondayOpeningTime;

  @NonNull
  public final TextView mondayOpeningTime2;

  @NonNull
  public final View mondayPrepLine;

  @NonNull
  public final View mondayPrepLine2;

  /**
   * Each day's PrepTime and PrepTime2 are the only EditText fields in the class, seven pairs in
   * all. The binding offers no per-day array or map, so calling code that treats days alike has to
   * name each field.
   */
  @NonNull
  public final EditText mondayPrepTime;

  @NonNull
  public final EditText mondayPrepTime2;

  @NonNull
  public final TextView mondayPrepTimeLabel;

  @NonNull
  public final TextView mondayPrepTimeLabel2;

  /**
   * ScrollView found under peak_time_scroll_view. A ScrollView hosts at most one direct child, so
   * whatever it scrolls sits inside that child. The binding still reaches those inner views
   * directly, because findChildViewById searches the whole subtree below the root.
   */
  @NonNull
  public final ScrollView peakTimeScrollView;

  /**
   * Same ConstraintLayout that getRoot returns, exposed as a field so callers can write
   * binding.root. It is not looked up by id, so the root element of the layout needs no id at all.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The saturday fields follow root alphabetically, so bind performs the root cast before any
   * saturday lookup. A layout whose root is not a ConstraintLayout fails there with
   * ClassCastException before any saturday id is checked.
   */
  @NonNull
  public final TextView saturday;

  @NonNull
  public final Button saturdayClosingButton;

  @NonNull
  public final Button saturdayClosingButton2;

  @NonNull
  public final TextView saturdayClosingLabel;

  @NonNull
  public final TextView saturdayClosingLabel2;

  @NonNull
  public final View saturdayClosingLine;

  @NonNull
  public final View saturdayClosingLine2;

  @NonNull
  public final TextView saturdayClosingTime;

  @NonNull
  public final TextView saturdayClosingTime2;

  @NonNull
  public final Button saturdayDeleteButton;

  @NonNull
  public final Button saturdayDeleteButton2;

  @NonNull
  public final View saturdayDeleteView;

  @NonNull
  public final View saturdayDeleteView2;

  @NonNull
  public final Button saturdayOpeningButton;

  @NonNull
  public final Button saturdayOpeningButton2;

  @NonNull
  public final TextView saturdayOpeningLabel;

  @NonNull
  public final TextView saturdayOpeningLabel2;

  @NonNull
  public final View saturdayOpeningLine;

  @NonNull
  public final View saturdayOpeningLine2;

  @NonNull
  public final TextView saturdayOpeningTime;

  @NonNull
  public final TextView saturdayOpeningTime2;

  @NonNull
  public final View saturdayPrepLine;

  @NonNull
  public final View saturdayPrepLine2;

  @NonNull
  public final EditText saturdayPrepTime;

  @NonNull
  public final EditText saturdayPrepTime2;

  @NonNull
  public final TextView saturdayPrepTimeLabel;

  @NonNull
  public final TextView saturdayPrepTimeLabel2;

  /**
   * Plain View under the id section, outside every day group. It and sectionDeleteView are checked
   * between the saturday and sunday blocks purely because of alphabetical order.
   */
  @NonNull
  public final View section;

  /**
   * Has Delete in its name like the per-day DeleteView fields, but it carries no day prefix and
   * has no 2 twin. bind requires it all the same.
   */
  @NonNull
  public final View sectionDeleteView;

  /**
   * Sunday sorts before thursday, tuesday and wednesday, and bind uses that order, so the day
   * blocks are never checked from Monday to Sunday. When several days lack ids, the error names
   * the alphabetically first day that has a missing one.
   */
  @NonNull
  public final TextView sunday;

  @NonNull
  public final Button sundayClosingButton;

  @NonNull
  public final Button sundayClosingButton2;

  @NonNull
  public final TextView sundayClosingLabel;

  @NonNull
  public final TextView sundayClosingLabel2;

  @NonNull
  public final View sundayClosingLine;

  @NonNull
  public final View sundayClosingLine2;

  @NonNull
  public final TextView sundayClosingTime;

  @NonNull
  public final TextView sundayClosingTime2;

  @NonNull
  public final Button sundayDeleteButton;

  @NonNull
  public final Button sundayDeleteButton2;

  @NonNull
  public final View sundayDeleteView;

  @NonNull
  public final View sundayDeleteView2;

  @NonNull
  public final Button sundayOpeningButton;

  @NonNull
  public final Button sundayOpeningButton2;

  @NonNull
  public final TextView sundayOpeningLabel;

  @NonNull
  public final TextView sundayOpeningLabel2;

  @NonNull
  public final View sundayOpeningLine;

  @NonNull
  public final View sundayOpeningLine2;

  @NonNull
  public final TextView sundayOpeningTime;

  @NonNull
  public final TextView sundayOpeningTime2;

  @NonNull
  public final View sundayPrepLine;

  @NonNull
  public final View sundayPrepLine2;

  @NonNull
  public final EditText sundayPrepTime;

  @NonNull
  public final EditText sundayPrepTime2;

  @NonNull
  public final TextView sundayPrepTimeLabel;

  @NonNull
  public final TextView sundayPrepTimeLabel2;

  /**
   * Thursday block, with the same thirteen twinned parts. Its lookups run after sunday's and
   * before time_button.
   */
  @NonNull
  public final TextView thursday;

  @NonNull
  public final Button thursdayClosingButton;

  @NonNull
  public final Button thursdayClosingButton2;

  @NonNull
  public final TextView thursdayClosingLabel;

  @NonNull
  public final TextView thursdayClosingLabel2;

  @NonNull
  public final View thursdayClosingLine;

  @NonNull
  public final View thursdayClosingLine2;

  @NonNull
  public final TextView thursdayClosingTime;

  @NonNull
  public final TextView thursdayClosingTime2;

  @NonNull
  public final Button thursdayDeleteButton;

  @NonNull
  public final Button thursdayDeleteButton2;

  @NonNull
  public final View thursdayDeleteView;

  @NonNull
  public final View thursdayDeleteView2;

  @NonNull
  public final Button thursdayOpeningButton;

  @NonNull
  public final Button thursdayOpeningButton2;

  @NonNull
  public final TextView thursdayOpeningLabel;

  @NonNull
  public final TextView thursdayOpeningLabel2;

  @NonNull
  public final View thursdayOpeningLine;

  @NonNull
  public final View thursdayOpeningLine2;

  @NonNull
  public final TextView thursdayOpeningTime;

  @NonNull
  public final TextView thursdayOpeningTime2;

  @NonNull
  public final View thursdayPrepLine;

  @NonNull
  public final View thursdayPrepLine2;

  @NonNull
  public final EditText thursdayPrepTime;

  @NonNull
  public final EditText thursdayPrepTime2;

  @NonNull
  public final TextView thursdayPrepTimeLabel;

  @NonNull
  public final TextView thursdayPrepTimeLabel2;

  /**
   * Single Button from time_button, with no day prefix and no 2 twin. bind looks up
   * timeButtonBacking immediately after it, but the binding records no relation between the two.
   */
  @NonNull
  public final Button timeButton;

  /**
   * Plain View under time_button_backing. Because it is declared View, the cast in bind cannot
   * fail; only a missing id can stop it.
   */
  @NonNull
  public final View timeButtonBacking;

  /**
   * TextView under the id title. In alphabetical order it sits between the time_button pair and
   * the tuesday block, which is where bind checks it.
   */
  @NonNull
  public final TextView title;

  /**
   * Tuesday block, same shape as the other days. In bind it follows title and precedes wednesday.
   */
  @NonNull
  public final TextView tuesday;

  @NonNull
  public final Button tuesdayClosingButton;

  @NonNull
  public final Button tuesdayClosingButton2;

  @NonNull
  public final TextView tuesdayClosingLabel;

  @NonNull
  public final TextView tuesdayClosingLabel2;

  @NonNull
  public final View tuesdayClosingLine;

  @NonNull
  public final View tuesdayClosingLine2;

  @NonNull
  public final TextView tuesdayClosingTime;

  @NonNull
  public final TextView tuesdayClosingTime2;

  @NonNull
  public final Button tuesdayDeleteButton;

  @NonNull
  public final Button tuesdayDeleteButton2;

  @NonNull
  public final View tuesdayDeleteView;

  @NonNull
  public final View tuesdayDeleteView2;

  @NonNull
  public final Button tuesdayOpeningButton;

  @NonNull
  public final Button tuesdayOpeningButton2;

  @NonNull
  public final TextView tuesdayOpeningLabel;

  @NonNull
  public final TextView tuesdayOpeningLabel2;

  @NonNull
  public final View tuesdayOpeningLine;

  @NonNull
  public final View tuesdayOpeningLine2;

  @NonNull
  public final TextView tuesdayOpeningTime;

  @NonNull
  public final TextView tuesdayOpeningTime2;

  @NonNull
  public final View tuesdayPrepLine;

  @NonNull
  public final View tuesdayPrepLine2;

  @NonNull
  public final EditText tuesdayPrepTime;

  @NonNull
  public final EditText tuesdayPrepTime2;

  @NonNull
  public final TextView tuesdayPrepTimeLabel;

  @NonNull
  public final TextView tuesdayPrepTimeLabel2;

  /**
   * Wednesday sorts last, so its fields are the last ones checked. bind reaches the constructor
   * only after wednesday_prep_time_label2 has been found.
   */
  @NonNull
  public final TextView wednesday;

  @NonNull
  public final Button wednesdayClosingButton;

  @NonNull
  public final Button wednesdayClosingButton2;

  @NonNull
  public final TextView wednesdayClosingLabel;

  @NonNull
  public final TextView wednesdayClosingLabel2;

  @NonNull
  public final View wednesdayClosingLine;

  @NonNull
  public final View wednesdayClosingLine2;

  @NonNull
  public final TextView wednesdayClosingTime;

  @NonNull
  public final TextView wednesdayClosingTime2;

  @NonNull
  public final Button wednesdayDeleteButton;

  @NonNull
  public final Button wednesdayDeleteButton2;

  @NonNull
  public final View wednesdayDeleteView;

  @NonNull
  public final View wednesdayDeleteView2;

  @NonNull
  public final Button wednesdayOpeningButton;

  @NonNull
  public final Button wednesdayOpeningButton2;

  @NonNull
  public final TextView wednesdayOpeningLabel;

  @NonNull
  public final TextView wednesdayOpeningLabel2;

  @NonNull
  public final View wednesdayOpeningLine;

  @NonNull
  public final View wednesdayOpeningLine2;

  @NonNull
  public final TextView wednesdayOpeningTime;

  @NonNull
  public final TextView wednesdayOpeningTime2;

  @NonNull
  public final View wednesdayPrepLine;

  @NonNull
  public final View wednesdayPrepLine2;

  @NonNull
  public final EditText wednesdayPrepTime;

  @NonNull
  public final EditText wednesdayPrepTime2;

  @NonNull
  public final TextView wednesdayPrepTimeLabel;

  /**
   * Last field in declaration order. Its lookup is the final check in bind and its assignment is
   * the final line of the constructor, so a new field sorted after it must be appended in all
   * three places.
   */
  @NonNull
  public final TextView wednesdayPrepTimeLabel2;

  private ActivityPeakTimesBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull Button closeButton, @NonNull View deliveryDummy2, @NonNull View dummy,
      @NonNull View dummy1, @NonNull View dummy2, @NonNull View dummy4, @NonNull View dummy5,
      @NonNull View dummy6, @NonNull TextView friday, @NonNull Button fridayClosingButton,
      @NonNull Button fridayClosingButton2, @NonNull TextView fridayClosingLabel,
      @NonNull TextView fridayClosingLabel2, @NonNull View fridayClosingLine,
      @NonNull View fridayClosingLine2, @NonNull TextView fridayClosingTime,
      @NonNull TextView fridayClosingTime2, @NonNull Button fridayDeleteButton,
      @NonNull Button fridayDeleteButton2, @NonNull View fridayDeleteView,
      @NonNull View fridayDeleteView2, @NonNull Button fridayOpeningButton,
      @NonNull Button fridayOpeningButton2, @NonNull TextView fridayOpeningLabel,
      @NonNull TextView fridayOpeningLabel2, @NonNull View fridayOpeningLine,
      @NonNull View fridayOpeningLine2, @NonNull TextView fridayOpeningTime,
      @NonNull TextView fridayOpeningTime2, @NonNull View fridayPrepLine,
      @NonNull View fridayPrepLine2, @NonNull EditText fridayPrepTime,
      @NonNull EditText fridayPrepTime2, @NonNull TextView fridayPrepTimeLabel,
      @NonNull TextView fridayPrepTimeLabel2, @NonNull ImageView imageView, @NonNull TextView monday,
      @NonNull Button mondayClosingButton, @NonNull Button mondayClosingButton2,
      @NonNull TextView mondayClosingLabel, @NonNull TextView mondayClosingLabel2,
      @NonNull View mondayClosingLine, @NonNull View mondayClosingLine2,
      @NonNull TextView mondayClosingTime, @NonNull TextView mondayClosingTime2,
      @NonNull Button mondayDeleteButton, @NonNull Button mondayDeleteButton2,
      @NonNull View mondayDeleteView, @NonNull View mondayDeleteView2,
      @NonNull Button mondayOpeningButton, @NonNull Button mondayOpeningButton2,
      @NonNull TextView mondayOpeningLabel, @NonNull TextView mondayOpeningLabel2,
      @NonNull View mondayOpeningLine, @NonNull View mondayOpeningLine2,
      @NonNull TextView mondayOpeningTime, @NonNull TextView mondayOpeningTime2,
      @NonNull View mondayPrepLine, @NonNull View mondayPrepLine2, @NonNull EditText mondayPrepTime,
      @NonNull EditText mondayPrepTime2, @NonNull TextView mondayPrepTimeLabel,
      @NonNull TextView mondayPrepTimeLabel2, @NonNull ScrollView peakTimeScrollView,
      @NonNull ConstraintLayout root, @NonNull TextView saturday,
      @NonNull Button saturdayClosingButton, @NonNull Button saturdayClosingButton2,
      @NonNull TextView saturdayClosingLabel, @NonNull TextView saturdayClosingLabel2,
      @NonNull View saturdayClosingLine, @NonNull View saturdayClosingLine2,
      @NonNull TextView saturdayClosingTime, @NonNull TextView saturdayClosingTime2,
      @NonNull Button saturdayDeleteButton, @NonNull Button saturdayDeleteButton2,
      @NonNull View saturdayDeleteView, @NonNull View saturdayDeleteView2,
      @NonNull Button saturdayOpeningButton, @NonNull Button saturdayOpeningButton2,
      @NonNull TextView saturdayOpeningLabel, @NonNull TextView saturdayOpeningLabel2,
      @NonNull View saturdayOpeningLine, @NonNull View saturdayOpeningLine2,
      @NonNull TextView saturdayOpeningTime, @NonNull TextView saturdayOpeningTime2,
      @NonNull View saturdayPrepLine, @NonNull View saturdayPrepLine2,
      @NonNull EditText saturdayPrepTime, @NonNull EditText saturdayPrepTime2,
      @NonNull TextView saturdayPrepTimeLabel, @NonNull TextView saturdayPrepTimeLabel2,
      @NonNull View section, @NonNull View sectionDeleteView, @NonNull TextView sunday,
      @NonNull Button sundayClosingButton, @NonNull Button sundayClosingButton2,
      @NonNull TextView sundayClosingLabel, @NonNull TextView sundayClosingLabel2,
      @NonNull View sundayClosingLine, @NonNull View sundayClosingLine2,
      @NonNull TextView sundayClosingTime, @NonNull TextView sundayClosingTime2,
      @NonNull Button sundayDeleteButton, @NonNull Button sundayDeleteButton2,
      @NonNull View sundayDeleteView, @NonNull View sundayDeleteView2,
      @NonNull Button sundayOpeningButton, @NonNull Button sundayOpeningButton2,
      @NonNull TextView sundayOpeningLabel, @NonNull TextView sundayOpeningLabel2,
      @NonNull View sundayOpeningLine, @NonNull View sundayOpeningLine2,
      @NonNull TextView sundayOpeningTime, @NonNull TextView sundayOpeningTime2,
      @NonNull View sundayPrepLine, @NonNull View sundayPrepLine2, @NonNull EditText sundayPrepTime,
      @NonNull EditText sundayPrepTime2, @NonNull TextView sundayPrepTimeLabel,
      @NonNull TextView sundayPrepTimeLabel2, @NonNull TextView thursday,
      @NonNull Button thursdayClosingButton, @NonNull Button thursdayClosingButton2,
      @NonNull TextView thursdayClosingLabel, @NonNull TextView thursdayClosingLabel2,
      @NonNull View thursdayClosingLine, @NonNull View thursdayClosingLine2,
      @NonNull TextView thursdayClosingTime, @NonNull TextView thursdayClosingTime2,
      @NonNull Button thursdayDeleteButton, @NonNull Button thursdayDeleteButton2,
      @NonNull View thursdayDeleteView, @NonNull View thursdayDeleteView2,
      @NonNull Button thursdayOpeningButton, @NonNull Button thursdayOpeningButton2,
      @NonNull TextView thursdayOpeningLabel, @NonNull TextView thursdayOpeningLabel2,
      @NonNull View thursdayOpeningLine, @NonNull View thursdayOpeningLine2,
      @NonNull TextView thursdayOpeningTime, @NonNull TextView thursdayOpeningTime2,
      @NonNull View thursdayPrepLine, @NonNull View thursdayPrepLine2,
      @NonNull EditText thursdayPrepTime, @NonNull EditText thursdayPrepTime2,
      @NonNull TextView thursdayPrepTimeLabel, @NonNull TextView thursdayPrepTimeLabel2,
      @NonNull Button timeButton, @NonNull View timeButtonBacking, @NonNull TextView title,
      @NonNull TextView tuesday, @NonNull Button tuesdayClosingButton,
      @NonNull Button tuesdayClosingButton2, @NonNull TextView tuesdayClosingLabel,
      @NonNull TextView tuesdayClosingLabel2, @NonNull View tuesdayClosingLine,
      @NonNull View tuesdayClosingLine2, @NonNull TextView tuesdayClosingTime,
      @NonNull TextView tuesdayClosingTime2, @NonNull Button tuesdayDeleteButton,
      @NonNull Button tuesdayDeleteButton2, @NonNull View tuesdayDeleteView,
      @NonNull View tuesdayDeleteView2, @NonNull Button tuesdayOpeningButton,
      @NonNull Button tuesdayOpeningButton2, @NonNull TextView tuesdayOpeningLabel,
      @NonNull TextView tuesdayOpeningLabel2, @NonNull View tuesdayOpeningLine,
      @NonNull View tuesdayOpeningLine2, @NonNull TextView tuesdayOpeningTime,
      @NonNull TextView tuesdayOpeningTime2, @NonNull View tuesdayPrepLine,
      @NonNull View tuesdayPrepLine2, @NonNull EditText tuesdayPrepTime,
      @NonNull EditText tuesdayPrepTime2, @NonNull TextView tuesdayPrepTimeLabel,
      @NonNull TextView tuesdayPrepTimeLabel2, @NonNull TextView wednesday,
      @NonNull Button wednesdayClosingButton, @NonNull Button wednesdayClosingButton2,
      @NonNull TextView wednesdayClosingLabel, @NonNull TextView wednesdayClosingLabel2,
      @NonNull View wednesdayClosingLine, @NonNull View wednesdayClosingLine2,
      @NonNull TextView wednesdayClosingTime, @NonNull TextView wednesdayClosingTime2,
      @NonNull Button wednesdayDeleteButton, @NonNull Button wednesdayDeleteButton2,
      @NonNull View wednesdayDeleteView, @NonNull View wednesdayDeleteView2,
      @NonNull Button wednesdayOpeningButton, @NonNull Button wednesdayOpeningButton2,
      @NonNull TextView wednesdayOpeningLabel, @NonNull TextView wednesdayOpeningLabel2,
      @NonNull View wednesdayOpeningLine, @NonNull View wednesdayOpeningLine2,
      @NonNull TextView wednesdayOpeningTime, @NonNull TextView wednesdayOpeningTime2,
      @NonNull View wednesdayPrepLine, @NonNull View wednesdayPrepLine2,
      @NonNull EditText wednesdayPrepTime, @NonNull EditText wednesdayPrepTime2,
      @NonNull TextView wednesdayPrepTimeLabel, @NonNull TextView wednesdayPrepTimeLabel2) {
    // Stores the same object that root receives below. Assignments copy references only, so every
    // field points into the live view hierarchy and no view is duplicated.
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.deliveryDummy2 = deliveryDummy2;
    this.dummy = dummy;
    this.dummy1 = dummy1;
    this.dummy2 = dummy2;
    this.dummy4 = dummy4;
    this.dummy5 = dummy5;
    this.dummy6 = dummy6;
    // From here each day's fields are assigned as one contiguous run, day title first, matching
    // both the parameter list and the argument list in bind.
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
    this.fridayPrepLine = fridayPrepLine;
    this.fridayPrepLine2 = fridayPrepLine2;
    this.fridayPrepTime = fridayPrepTime;
    this.fridayPrepTime2 = fridayPrepTime2;
    this.fridayPrepTimeLabel = fridayPrepTimeLabel;
    this.fridayPrepTimeLabel2 = fridayPrepTimeLabel2;
    this.imageView = imageView;
    this.monday = monday;
    this.mondayClosingButton = mondayClosingButton;
    this.mondayClosingButton2 = mondayClosingButton2;
    this.mondayClosingLabel = mondayClosingLabel;
    this.mondayClosingLabel2 = mondayClosingLabel2;
    this.mondayClosingLine = mondayClosingLine;
    this.mondayClosingLine2 = mondayClosingLine2;
    this.mondayClosingTime = mondayClosingTime;
    this.mondayClosingTime2 = mondayClosingTime2;
    this.mondayDeleteButton = mondayDeleteButton;
    this.mondayDeleteButton2 = mondayDeleteButton2;
    this.mondayDeleteView = mondayDeleteView;
    this.mondayDeleteView2 = mondayDeleteView2;
    this.mondayOpeningButton = mondayOpeningButton;
    this.mondayOpeningButton2 = mondayOpeningButton2;
    this.mondayOpeningLabel = mondayOpeningLabel;
    this.mondayOpeningLabel2 = mondayOpeningLabel2;
    this.mondayOpeningLine = mondayOpeningLine;
    this.mondayOpeningLine2 = mondayOpeningLine2;
    this.mondayOpeningTime = mondayOpeningTime;
    this.mondayOpeningTime2 = mondayOpeningTime2;
    this.mondayPrepLine = mondayPrepLine;
    this.mondayPrepLine2 = mondayPrepLine2;
    this.mondayPrepTime = mondayPrepTime;
    this.mondayPrepTime2 = mondayPrepTime2;
    this.mondayPrepTimeLabel = mondayPrepTimeLabel;
    this.mondayPrepTimeLabel2 = mondayPrepTimeLabel2;
    this.peakTimeScrollView = peakTimeScrollView;
    // root and rootView now point at one ConstraintLayout. Holding it twice costs nothing and lets
    // callers use either getRoot or the field.
    this.root = root;
    this.saturday = saturday;
    this.saturdayClosingButton = saturdayClosingButton;
    this.saturdayClosingButton2 = saturdayClosingButton2;
    this.saturdayClosingLabel = saturdayClosingLabel;
    this.saturdayClosingLabel2 = saturdayClosingLabel2;
    this.saturdayClosingLine = saturdayClosingLine;
    this.saturdayClosingLine2 = saturdayClosingLine2;
    this.saturdayClosingTime = saturdayClosingTime;
    this.saturdayClosingTime2 = saturdayClosingTime2;
    this.saturdayDeleteButton = saturdayDeleteButton;
    this.saturdayDeleteButton2 = saturdayDeleteButton2;
    this.saturdayDeleteView = saturdayDeleteView;
    this.saturdayDeleteView2 = saturdayDeleteView2;
    this.saturdayOpeningButton = saturdayOpeningButton;
    this.saturdayOpeningButton2 = saturdayOpeningButton2;
    this.saturdayOpeningLabel = saturdayOpeningLabel;
    this.saturdayOpeningLabel2 = saturdayOpeningLabel2;
    this.saturdayOpeningLine = saturdayOpeningLine;
    this.saturdayOpeningLine2 = saturdayOpeningLine2;
    this.saturdayOpeningTime = saturdayOpeningTime;
    this.saturdayOpeningTime2 = saturdayOpeningTime2;
    this.saturdayPrepLine = saturdayPrepLine;
    this.saturdayPrepLine2 = saturdayPrepLine2;
    this.saturdayPrepTime = saturdayPrepTime;
    this.saturdayPrepTime2 = saturdayPrepTime2;
    this.saturdayPrepTimeLabel = saturdayPrepTimeLabel;
    this.saturdayPrepTimeLabel2 = saturdayPrepTimeLabel2;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.sunday = sunday;
    this.sundayClosingButton = sundayClosingButton;
    this.sundayClosingButton2 = sundayClosingButton2;
    this.sundayClosingLabel = sundayClosingLabel;
    this.sundayClosingLabel2 = sundayClosingLabel2;
    this.sundayClosingLine = sundayClosingLine;
    this.sundayClosingLine2 = sundayClosingLine2;
    this.sundayClosingTime = sundayClosingTime;
    this.sundayClosingTime2 = sundayClosingTime2;
    this.sundayDeleteButton = sundayDeleteButton;
    this.sundayDeleteButton2 = sundayDeleteButton2;
    this.sundayDeleteView = sundayDeleteView;
    this.sundayDeleteView2 = sundayDeleteView2;
    this.sundayOpeningButton = sundayOpeningButton;
    this.sundayOpeningButton2 = sundayOpeningButton2;
    this.sundayOpeningLabel = sundayOpeningLabel;
    this.sundayOpeningLabel2 = sundayOpeningLabel2;
    this.sundayOpeningLine = sundayOpeningLine;
    this.sundayOpeningLine2 = sundayOpeningLine2;
    this.sundayOpeningTime = sundayOpeningTime;
    this.sundayOpeningTime2 = sundayOpeningTime2;
    this.sundayPrepLine = sundayPrepLine;
    this.sundayPrepLine2 = sundayPrepLine2;
    this.sundayPrepTime = sundayPrepTime;
    this.sundayPrepTime2 = sundayPrepTime2;
    this.sundayPrepTimeLabel = sundayPrepTimeLabel;
    this.sundayPrepTimeLabel2 = sundayPrepTimeLabel2;
    this.thursday = thursday;
    this.thursdayClosingButton = thursdayClosingButton;
    this.thursdayClosingButton2 = thursdayClosingButton2;
    this.thursdayClosingLabel = thursdayClosingLabel;
    this.thursdayClosingLabel2 = thursdayClosingLabel2;
    this.thursdayClosingLine = thursdayClosingLine;
    this.thursdayClosingLine2 = thursdayClosingLine2;
    this.thursdayClosingTime = thursdayClosingTime;
    this.thursdayClosingTime2 = thursdayClosingTime2;
    this.thursdayDeleteButton = thursdayDeleteButton;
    this.thursdayDeleteButton2 = thursdayDeleteButton2;
    this.thursdayDeleteView = thursdayDeleteView;
    this.thursdayDeleteView2 = thursdayDeleteView2;
    this.thursdayOpeningButton = thursdayOpeningButton;
    this.thursdayOpeningButton2 = thursdayOpeningButton2;
    this.thursdayOpeningLabel = thursdayOpeningLabel;
    this.thursdayOpeningLabel2 = thursdayOpeningLabel2;
    this.thursdayOpeningLine = thursdayOpeningLine;
    this.thursdayOpeningLine2 = thursdayOpeningLine2;
    this.thursdayOpeningTime = thursdayOpeningTime;
    this.thursdayOpeningTime2 = thursdayOpeningTime2;
    this.thursdayPrepLine = thursdayPrepLine;
    this.thursdayPrepLine2 = thursdayPrepLine2;
    this.thursdayPrepTime = thursdayPrepTime;
    this.thursdayPrepTime2 = thursdayPrepTime2;
    this.thursdayPrepTimeLabel = thursdayPrepTimeLabel;
    this.thursdayPrepTimeLabel2 = thursdayPrepTimeLabel2;
    this.timeButton = timeButton;
    this.timeButtonBacking = timeButtonBacking;
    this.title = title;
    this.tuesday = tuesday;
    this.tuesdayClosingButton = tuesdayClosingButton;
    this.tuesdayClosingButton2 = tuesdayClosingButton2;
    this.tuesdayClosingLabel = tuesdayClosingLabel;
    this.tuesdayClosingLabel2 = tuesdayClosingLabel2;
    this.tuesdayClosingLine = tuesdayClosingLine;
    this.tuesdayClosingLine2 = tuesdayClosingLine2;
    this.tuesdayClosingTime = tuesdayClosingTime;
    this.tuesdayClosingTime2 = tuesdayClosingTime2;
    this.tuesdayDeleteButton = tuesdayDeleteButton;
    this.tuesdayDeleteButton2 = tuesdayDeleteButton2;
    this.tuesdayDeleteView = tuesdayDeleteView;
    this.tuesdayDeleteView2 = tuesdayDeleteView2;
    this.tuesdayOpeningButton = tuesdayOpeningButton;
    this.tuesdayOpeningButton2 = tuesdayOpeningButton2;
    this.tuesdayOpeningLabel = tuesdayOpeningLabel;
    this.tuesdayOpeningLabel2 = tuesdayOpeningLabel2;
    this.tuesdayOpeningLine = tuesdayOpeningLine;
    this.tuesdayOpeningLine2 = tuesdayOpeningLine2;
    this.tuesdayOpeningTime = tuesdayOpeningTime;
    this.tuesdayOpeningTime2 = tuesdayOpeningTime2;
    this.tuesdayPrepLine = tuesdayPrepLine;
    this.tuesdayPrepLine2 = tuesdayPrepLine2;
    this.tuesdayPrepTime = tuesdayPrepTime;
    this.tuesdayPrepTime2 = tuesdayPrepTime2;
    this.tuesdayPrepTimeLabel = tuesdayPrepTimeLabel;
    this.tuesdayPrepTimeLabel2 = tuesdayPrepTimeLabel2;
    this.wednesday = wednesday;
    this.wednesdayClosingButton = wednesdayClosingButton;
    this.wednesdayClosingButton2 = wednesdayClosingButton2;
    this.wednesdayClosingLabel = wednesdayClosingLabel;
    this.wednesdayClosingLabel2 = wednesdayClosingLabel2;
    this.wednesdayClosingLine = wednesdayClosingLine;
    this.wednesdayClosingLine2 = wednesdayClosingLine2;
    this.wednesdayClosingTime = wednesdayClosingTime;
    this.wednesdayClosingTime2 = wednesdayClosingTime2;
    this.wednesdayDeleteButton = wednesdayDeleteButton;
    this.wednesdayDeleteButton2 = wednesdayDeleteButton2;
    this.wednesdayDeleteView = wednesdayDeleteView;
    this.wednesdayDeleteView2 = wednesdayDeleteView2;
    this.wednesdayOpeningButton = wednesdayOpeningButton;
    this.wednesdayOpeningButton2 = wednesdayOpeningButton2;
    this.wednesdayOpeningLabel = wednesdayOpeningLabel;
    this.wednesdayOpeningLabel2 = wednesdayOpeningLabel2;
    this.wednesdayOpeningLine = wednesdayOpeningLine;
    this.wednesdayOpeningLine2 = wednesdayOpeningLine2;
    this.wednesdayOpeningTime = wednesdayOpeningTime;
    this.wednesdayOpeningTime2 = wednesdayOpeningTime2;
    this.wednesdayPrepLine = wednesdayPrepLine;
    this.wednesdayPrepLine2 = wednesdayPrepLine2;
    this.wednesdayPrepTime = wednesdayPrepTime;
    this.wednesdayPrepTime2 = wednesdayPrepTime2;
    this.wednesdayPrepTimeLabel = wednesdayPrepTimeLabel;
    // Last assignment. Java requires every final field to be assigned before the constructor
    // returns, so a field added to the class needs both a parameter and an assignment here or the
    // class does not compile.
    this.wednesdayPrepTimeLabel2 = wednesdayPrepTimeLabel2;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant ConstraintLayout return type, so callers get
   * the narrower type without casting. The result is the view to hand to setContentView or to add
   * to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored field without any lookup, so every call yields the same object in
    // constant time.
    return rootView;
  }

  /**
   * Convenience form for screens that set the result as their whole content. It never attaches the
   * view anywhere.
   */
  @NonNull
  public static ActivityPeakTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. With a null parent, the inflater has no parent
    // from which to build layout params, so the root element's layout_width and layout_height are
    // not applied until the view is added to a container that supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * for addView. With attachToParent false, parent may be null or non-null and is only passed on
   * to the inflater.
   */
  @NonNull
  public static ActivityPeakTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller wants attachment. When
    // attaching, LayoutInflater.inflate returns the parent instead of the new view, and bind needs
    // the layout's own root, which must be the ConstraintLayout. Passing parent still lets the
    // inflater build layout params for that root from the parent's type.
    View root = inflater.inflate(R.layout.activity_peak_times, parent, false);
    // Attachment is done by hand so that it happens after inflation but before binding.
    if (attachToParent) {
      // addView with no index appends the root as the last child of parent and keeps the layout
      // params the inflater set on it.
      parent.addView(root);
    }
    // Binds the new root, not the parent, so getRoot on the result is the inflated
    // ConstraintLayout in both cases. If bind throws after the root was attached, the inflated
    // view stays in parent, because nothing here removes it.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, for example one installed by
   * setContentView. rootView must itself be the ConstraintLayout root, because it is cast rather
   * than looked up, and ids are searched only among its descendants. When an id occurs more than
   * once in the tree, only one match is bound.
   */
  @NonNull
  public static ActivityPeakTimesBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so that, after a break, the code below still knows which
    // lookup failed. Each step overwrites it just before searching.
    int id;
    // The labelled block gives one exit for failure. Every null check breaks to the line after the
    // block, while full success returns from inside it, so the throw below is reached only when a
    // view is missing.
    missingId: {
      // First lookup. findChildViewById finds nothing when rootView is not a ViewGroup, so in that
      // case this very first check fails and the exception names blurView, even though every id is
      // absent.
      id = R.id.blurView;
      // findChildViewById has a generic return type, so the cast to BlurView happens at this
      // assignment. A view of another class under this id throws ClassCastException here instead
      // of producing null.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries the id. The same check follows every lookup, and
      // the first one that fails ends binding, so later ids are not searched at all.
      if (blurView == null) {
        // Skips all remaining lookups and the constructor call, and continues with id still set to
        // R.id.blurView.
        break missingId;
      }

      // Worked case: with blurView present and close_button absent, id holds R.id.close_button at
      // the break, so the exception message ends in id/close_button.
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The result is assigned to a View, and any found view is a View, so this cast always
      // succeeds; only a missing id can fail this step.
      id = R.id.delivery_dummy2;
      View deliveryDummy2 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDummy2 == null) {
        break missingId;
      }

      // The dummy lookups run in field order: dummy, dummy1, dummy2, dummy4, dummy5, dummy6. Only
      // their presence is enforced.
      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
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

      // Friday's lookups start here, day title first, then each part followed immediately by its 2
      // twin. This order decides which id is named when several ids are missing at once.
      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      // Worked case: if friday_closing_button and friday_opening_button were both removed, the
      // break happens here and the message names only friday_closing_button. The missing opening
      // button is reported only on a later bind, after this id is restored.
      id = R.id.friday_closing_button;
      Button fridayClosingButton = ViewBindings.findChildViewById(rootView, id);
      if (fridayClosingButton == null) {
        break missingId;
      }

      // The twin is found by its own id, not derived from the plain view, so the layout may place
      // the two anywhere in the tree as long as both are descendants of rootView.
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

      id = R.id.friday_prep_line;
      View fridayPrepLine = ViewBindings.findChildViewById(rootView, id);
      if (fridayPrepLine == null) {
        break missingId;
      }

      id = R.id.friday_prep_line2;
      View fridayPrepLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayPrepLine2 == null) {
        break missingId;
      }

      // Cast to EditText. If the layout had a plain TextView under this id, the null check would
      // pass but this cast would fail, since a TextView is not an EditText.
      id = R.id.friday_prep_time;
      EditText fridayPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (fridayPrepTime == null) {
        break missingId;
      }

      id = R.id.friday_prep_time2;
      EditText fridayPrepTime2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayPrepTime2 == null) {
        break missingId;
      }

      id = R.id.friday_prep_time_label;
      TextView fridayPrepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fridayPrepTimeLabel == null) {
        break missingId;
      }

      id = R.id.friday_prep_time_label2;
      TextView fridayPrepTimeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (fridayPrepTimeLabel2 == null) {
        break missingId;
      }

      // An ImageView subclass in the layout passes this cast; a view that does not extend
      // ImageView throws ClassCastException here.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Start of the monday lookups. Everything found so far lives only in local variables and is
      // discarded if any later check fails, because nothing is stored until the constructor runs,
      // so a failed bind never leaves a partial binding behind.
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

      id = R.id.monday_closing_button2;
      Button mondayClosingButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingButton2 == null) {
        break missingId;
      }

      id = R.id.monday_closing_label;
      TextView mondayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingLabel == null) {
        break missingId;
      }

      id = R.id.monday_closing_label2;
      TextView mondayClosingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingLabel2 == null) {
        break missingId;
      }

      id = R.id.monday_closing_line;
      View mondayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingLine == null) {
        break missingId;
      }

      id = R.id.monday_closing_line2;
      View mondayClosingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingLine2 == null) {
        break missingId;
      }

      id = R.id.monday_closing_time;
      TextView mondayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingTime == null) {
        break missingId;
      }

      id = R.id.monday_closing_time2;
      TextView mondayClosingTime2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayClosingTime2 == null) {
        break missingId;
      }

      id = R.id.monday_delete_button;
      Button mondayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayDeleteButton == null) {
        break missingId;
      }

      id = R.id.monday_delete_button2;
      Button mondayDeleteButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayDeleteButton2 == null) {
        break missingId;
      }

      id = R.id.monday_delete_view;
      View mondayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (mondayDeleteView == null) {
        break missingId;
      }

      id = R.id.monday_delete_view2;
      View mondayDeleteView2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayDeleteView2 == null) {
        break missingId;
      }

      id = R.id.monday_opening_button;
      Button mondayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningButton == null) {
        break missingId;
      }

      id = R.id.monday_opening_button2;
      Button mondayOpeningButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningButton2 == null) {
        break missingId;
      }

      id = R.id.monday_opening_label;
      TextView mondayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.monday_opening_label2;
      TextView mondayOpeningLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningLabel2 == null) {
        break missingId;
      }

      id = R.id.monday_opening_line;
      View mondayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningLine == null) {
        break missingId;
      }

      id = R.id.monday_opening_line2;
      View mondayOpeningLine2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningLine2 == null) {
        break missingId;
      }

      id = R.id.monday_opening_time;
      TextView mondayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningTime == null) {
        break missingId;
      }

      id = R.id.monday_opening_time2;
      TextView mondayOpeningTime2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayOpeningTime2 == null) {
        break missingId;
      }

      id = R.id.monday_prep_line;
      View mondayPrepLine = ViewBindings.findChildViewById(rootView, id);
      if (mondayPrepLine == null) {
        break missingId;
      }

      id = R.id.monday_prep_line2;
      View mondayPrepLine2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayPrepLine2 == null) {
        break missingId;
      }

      id = R.id.monday_prep_time;
      EditText mondayPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (mondayPrepTime == null) {
        break missingId;
      }

      id = R.id.monday_prep_time2;
      EditText mondayPrepTime2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayPrepTime2 == null) {
        break missingId;
      }

      id = R.id.monday_prep_time_label;
      TextView mondayPrepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayPrepTimeLabel == null) {
        break missingId;
      }

      id = R.id.monday_prep_time_label2;
      TextView mondayPrepTimeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (mondayPrepTimeLabel2 == null) {
        break missingId;
      }

      // Cast to ScrollView. A HorizontalScrollView under this id would fail here, because it
      // extends FrameLayout rather than ScrollView.
      id = R.id.peak_time_scroll_view;
      ScrollView peakTimeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (peakTimeScrollView == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches only below rootView.
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it is
      // reached only when every earlier id was found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Saturday lookups begin only after the root cast succeeded, so a failure from here on is
      // always a missing id, never a wrong root type.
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

      id = R.id.saturday_closing_button2;
      Button saturdayClosingButton2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingButton2 == null) {
        break missingId;
      }

      id = R.id.saturday_closing_label;
      TextView saturdayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingLabel == null) {
        break missingId;
      }

      id = R.id.saturday_closing_label2;
      TextView saturdayClosingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingLabel2 == null) {
        break missingId;
      }

      id = R.id.saturday_closing_line;
      View saturdayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingLine == null) {
        break missingId;
      }

      id = R.id.saturday_closing_line2;
      View saturdayClosingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingLine2 == null) {
        break missingId;
      }

      id = R.id.saturday_closing_time;
      TextView saturdayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingTime == null) {
        break missingId;
      }

      id = R.id.saturday_closing_time2;
      TextView saturdayClosingTime2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayClosingTime2 == null) {
        break missingId;
      }

      id = R.id.saturday_delete_button;
      Button saturdayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayDeleteButton == null) {
        break missingId;
      }

      id = R.id.saturday_delete_button2;
      Button saturdayDeleteButton2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayDeleteButton2 == null) {
        break missingId;
      }

      id = R.id.saturday_delete_view;
      View saturdayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (saturdayDeleteView == null) {
        break missingId;
      }

      id = R.id.saturday_delete_view2;
      View saturdayDeleteView2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayDeleteView2 == null) {
        break missingId;
      }

      id = R.id.saturday_opening_button;
      Button saturdayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningButton == null) {
        break missingId;
      }

      id = R.id.saturday_opening_button2;
      Button saturdayOpeningButton2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningButton2 == null) {
        break missingId;
      }

      id = R.id.saturday_opening_label;
      TextView saturdayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.saturday_opening_label2;
      TextView saturdayOpeningLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningLabel2 == null) {
        break missingId;
      }

      id = R.id.saturday_opening_line;
      View saturdayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningLine == null) {
        break missingId;
      }

      id = R.id.saturday_opening_line2;
      View saturdayOpeningLine2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningLine2 == null) {
        break missingId;
      }

      id = R.id.saturday_opening_time;
      TextView saturdayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningTime == null) {
        break missingId;
      }

      id = R.id.saturday_opening_time2;
      TextView saturdayOpeningTime2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayOpeningTime2 == null) {
        break missingId;
      }

      id = R.id.saturday_prep_line;
      View saturdayPrepLine = ViewBindings.findChildViewById(rootView, id);
      if (saturdayPrepLine == null) {
        break missingId;
      }

      id = R.id.saturday_prep_line2;
      View saturdayPrepLine2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayPrepLine2 == null) {
        break missingId;
      }

      id = R.id.saturday_prep_time;
      EditText saturdayPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (saturdayPrepTime == null) {
        break missingId;
      }

      id = R.id.saturday_prep_time2;
      EditText saturdayPrepTime2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayPrepTime2 == null) {
        break missingId;
      }

      id = R.id.saturday_prep_time_label;
      TextView saturdayPrepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturdayPrepTimeLabel == null) {
        break missingId;
      }

      id = R.id.saturday_prep_time_label2;
      TextView saturdayPrepTimeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (saturdayPrepTimeLabel2 == null) {
        break missingId;
      }

      // Lookup for the id section, which is required even though it belongs to no day; a missing
      // id here means every friday, monday and saturday id was found.
      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // sectionDeleteView is the last lookup between the saturday and sunday blocks; a missing
      // section_delete_view ends binding before any sunday id is searched.
      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      // Sunday's lookups, with the same twenty-seven ids per day in plain-then-2 order as the
      // earlier days.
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

      id = R.id.sunday_closing_button2;
      Button sundayClosingButton2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingButton2 == null) {
        break missingId;
      }

      id = R.id.sunday_closing_label;
      TextView sundayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingLabel == null) {
        break missingId;
      }

      id = R.id.sunday_closing_label2;
      TextView sundayClosingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingLabel2 == null) {
        break missingId;
      }

      id = R.id.sunday_closing_line;
      View sundayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingLine == null) {
        break missingId;
      }

      id = R.id.sunday_closing_line2;
      View sundayClosingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingLine2 == null) {
        break missingId;
      }

      id = R.id.sunday_closing_time;
      TextView sundayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingTime == null) {
        break missingId;
      }

      id = R.id.sunday_closing_time2;
      TextView sundayClosingTime2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayClosingTime2 == null) {
        break missingId;
      }

      id = R.id.sunday_delete_button;
      Button sundayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayDeleteButton == null) {
        break missingId;
      }

      id = R.id.sunday_delete_button2;
      Button sundayDeleteButton2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayDeleteButton2 == null) {
        break missingId;
      }

      id = R.id.sunday_delete_view;
      View sundayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sundayDeleteView == null) {
        break missingId;
      }

      id = R.id.sunday_delete_view2;
      View sundayDeleteView2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayDeleteView2 == null) {
        break missingId;
      }

      id = R.id.sunday_opening_button;
      Button sundayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningButton == null) {
        break missingId;
      }

      id = R.id.sunday_opening_button2;
      Button sundayOpeningButton2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningButton2 == null) {
        break missingId;
      }

      id = R.id.sunday_opening_label;
      TextView sundayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.sunday_opening_label2;
      TextView sundayOpeningLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningLabel2 == null) {
        break missingId;
      }

      id = R.id.sunday_opening_line;
      View sundayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningLine == null) {
        break missingId;
      }

      id = R.id.sunday_opening_line2;
      View sundayOpeningLine2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningLine2 == null) {
        break missingId;
      }

      id = R.id.sunday_opening_time;
      TextView sundayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningTime == null) {
        break missingId;
      }

      id = R.id.sunday_opening_time2;
      TextView sundayOpeningTime2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayOpeningTime2 == null) {
        break missingId;
      }

      id = R.id.sunday_prep_line;
      View sundayPrepLine = ViewBindings.findChildViewById(rootView, id);
      if (sundayPrepLine == null) {
        break missingId;
      }

      id = R.id.sunday_prep_line2;
      View sundayPrepLine2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayPrepLine2 == null) {
        break missingId;
      }

      id = R.id.sunday_prep_time;
      EditText sundayPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (sundayPrepTime == null) {
        break missingId;
      }

      id = R.id.sunday_prep_time2;
      EditText sundayPrepTime2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayPrepTime2 == null) {
        break missingId;
      }

      id = R.id.sunday_prep_time_label;
      TextView sundayPrepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sundayPrepTimeLabel == null) {
        break missingId;
      }

      id = R.id.sunday_prep_time_label2;
      TextView sundayPrepTimeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (sundayPrepTimeLabel2 == null) {
        break missingId;
      }

      // Thursday's lookups follow sunday's, again purely alphabetically.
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

      id = R.id.thursday_closing_button2;
      Button thursdayClosingButton2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingButton2 == null) {
        break missingId;
      }

      id = R.id.thursday_closing_label;
      TextView thursdayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingLabel == null) {
        break missingId;
      }

      id = R.id.thursday_closing_label2;
      TextView thursdayClosingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingLabel2 == null) {
        break missingId;
      }

      id = R.id.thursday_closing_line;
      View thursdayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingLine == null) {
        break missingId;
      }

      id = R.id.thursday_closing_line2;
      View thursdayClosingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingLine2 == null) {
        break missingId;
      }

      id = R.id.thursday_closing_time;
      TextView thursdayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingTime == null) {
        break missingId;
      }

      id = R.id.thursday_closing_time2;
      TextView thursdayClosingTime2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayClosingTime2 == null) {
        break missingId;
      }

      id = R.id.thursday_delete_button;
      Button thursdayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayDeleteButton == null) {
        break missingId;
      }

      id = R.id.thursday_delete_button2;
      Button thursdayDeleteButton2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayDeleteButton2 == null) {
        break missingId;
      }

      id = R.id.thursday_delete_view;
      View thursdayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (thursdayDeleteView == null) {
        break missingId;
      }

      id = R.id.thursday_delete_view2;
      View thursdayDeleteView2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayDeleteView2 == null) {
        break missingId;
      }

      id = R.id.thursday_opening_button;
      Button thursdayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningButton == null) {
        break missingId;
      }

      id = R.id.thursday_opening_button2;
      Button thursdayOpeningButton2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningButton2 == null) {
        break missingId;
      }

      id = R.id.thursday_opening_label;
      TextView thursdayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.thursday_opening_label2;
      TextView thursdayOpeningLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningLabel2 == null) {
        break missingId;
      }

      id = R.id.thursday_opening_line;
      View thursdayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningLine == null) {
        break missingId;
      }

      id = R.id.thursday_opening_line2;
      View thursdayOpeningLine2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningLine2 == null) {
        break missingId;
      }

      id = R.id.thursday_opening_time;
      TextView thursdayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningTime == null) {
        break missingId;
      }

      id = R.id.thursday_opening_time2;
      TextView thursdayOpeningTime2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayOpeningTime2 == null) {
        break missingId;
      }

      id = R.id.thursday_prep_line;
      View thursdayPrepLine = ViewBindings.findChildViewById(rootView, id);
      if (thursdayPrepLine == null) {
        break missingId;
      }

      id = R.id.thursday_prep_line2;
      View thursdayPrepLine2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayPrepLine2 == null) {
        break missingId;
      }

      id = R.id.thursday_prep_time;
      EditText thursdayPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (thursdayPrepTime == null) {
        break missingId;
      }

      id = R.id.thursday_prep_time2;
      EditText thursdayPrepTime2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayPrepTime2 == null) {
        break missingId;
      }

      id = R.id.thursday_prep_time_label;
      TextView thursdayPrepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayPrepTimeLabel == null) {
        break missingId;
      }

      id = R.id.thursday_prep_time_label2;
      TextView thursdayPrepTimeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (thursdayPrepTimeLabel2 == null) {
        break missingId;
      }

      // The time_button pair and title are checked between the thursday and tuesday blocks; a
      // missing time_button means all thursday views were found.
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

      // title is looked up like any other TextView, so a Button under this id would also bind,
      // because Button extends TextView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Tuesday's lookups start after title and mirror the other days.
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

      id = R.id.tuesday_closing_button2;
      Button tuesdayClosingButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingButton2 == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_label;
      TextView tuesdayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingLabel == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_label2;
      TextView tuesdayClosingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingLabel2 == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_line;
      View tuesdayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingLine == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_line2;
      View tuesdayClosingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingLine2 == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_time;
      TextView tuesdayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingTime == null) {
        break missingId;
      }

      id = R.id.tuesday_closing_time2;
      TextView tuesdayClosingTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayClosingTime2 == null) {
        break missingId;
      }

      id = R.id.tuesday_delete_button;
      Button tuesdayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayDeleteButton == null) {
        break missingId;
      }

      id = R.id.tuesday_delete_button2;
      Button tuesdayDeleteButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayDeleteButton2 == null) {
        break missingId;
      }

      id = R.id.tuesday_delete_view;
      View tuesdayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayDeleteView == null) {
        break missingId;
      }

      id = R.id.tuesday_delete_view2;
      View tuesdayDeleteView2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayDeleteView2 == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_button;
      Button tuesdayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningButton == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_button2;
      Button tuesdayOpeningButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningButton2 == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_label;
      TextView tuesdayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_label2;
      TextView tuesdayOpeningLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningLabel2 == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_line;
      View tuesdayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningLine == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_line2;
      View tuesdayOpeningLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningLine2 == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_time;
      TextView tuesdayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningTime == null) {
        break missingId;
      }

      id = R.id.tuesday_opening_time2;
      TextView tuesdayOpeningTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayOpeningTime2 == null) {
        break missingId;
      }

      id = R.id.tuesday_prep_line;
      View tuesdayPrepLine = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayPrepLine == null) {
        break missingId;
      }

      id = R.id.tuesday_prep_line2;
      View tuesdayPrepLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayPrepLine2 == null) {
        break missingId;
      }

      id = R.id.tuesday_prep_time;
      EditText tuesdayPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayPrepTime == null) {
        break missingId;
      }

      id = R.id.tuesday_prep_time2;
      EditText tuesdayPrepTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayPrepTime2 == null) {
        break missingId;
      }

      id = R.id.tuesday_prep_time_label;
      TextView tuesdayPrepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayPrepTimeLabel == null) {
        break missingId;
      }

      id = R.id.tuesday_prep_time_label2;
      TextView tuesdayPrepTimeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayPrepTimeLabel2 == null) {
        break missingId;
      }

      // Final day block. Once all wednesday lookups pass, every field of the binding has a
      // non-null value ready for the constructor.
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

      id = R.id.wednesday_closing_button2;
      Button wednesdayClosingButton2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingButton2 == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_label;
      TextView wednesdayClosingLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingLabel == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_label2;
      TextView wednesdayClosingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingLabel2 == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_line;
      View wednesdayClosingLine = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingLine == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_line2;
      View wednesdayClosingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingLine2 == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_time;
      TextView wednesdayClosingTime = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingTime == null) {
        break missingId;
      }

      id = R.id.wednesday_closing_time2;
      TextView wednesdayClosingTime2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayClosingTime2 == null) {
        break missingId;
      }

      id = R.id.wednesday_delete_button;
      Button wednesdayDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayDeleteButton == null) {
        break missingId;
      }

      id = R.id.wednesday_delete_button2;
      Button wednesdayDeleteButton2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayDeleteButton2 == null) {
        break missingId;
      }

      id = R.id.wednesday_delete_view;
      View wednesdayDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayDeleteView == null) {
        break missingId;
      }

      id = R.id.wednesday_delete_view2;
      View wednesdayDeleteView2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayDeleteView2 == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_button;
      Button wednesdayOpeningButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningButton == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_button2;
      Button wednesdayOpeningButton2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningButton2 == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_label;
      TextView wednesdayOpeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningLabel == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_label2;
      TextView wednesdayOpeningLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningLabel2 == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_line;
      View wednesdayOpeningLine = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningLine == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_line2;
      View wednesdayOpeningLine2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningLine2 == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_time;
      TextView wednesdayOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningTime == null) {
        break missingId;
      }

      id = R.id.wednesday_opening_time2;
      TextView wednesdayOpeningTime2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayOpeningTime2 == null) {
        break missingId;
      }

      id = R.id.wednesday_prep_line;
      View wednesdayPrepLine = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayPrepLine == null) {
        break missingId;
      }

      id = R.id.wednesday_prep_line2;
      View wednesdayPrepLine2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayPrepLine2 == null) {
        break missingId;
      }

      id = R.id.wednesday_prep_time;
      EditText wednesdayPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayPrepTime == null) {
        break missingId;
      }

      id = R.id.wednesday_prep_time2;
      EditText wednesdayPrepTime2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayPrepTime2 == null) {
        break missingId;
      }

      id = R.id.wednesday_prep_time_label;
      TextView wednesdayPrepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayPrepTimeLabel == null) {
        break missingId;
      }

      // Last required view. Its success is the only path to the constructor call below.
      id = R.id.wednesday_prep_time_label2;
      TextView wednesdayPrepTimeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayPrepTimeLabel2 == null) {
        break missingId;
      }

      // Reached only when every lookup passed. rootView is cast once more for the constructor's
      // first parameter; the root cast earlier already checked its type, so this cast cannot fail,
      // and both rootView and root end up as the same object.
      return new ActivityPeakTimesBinding((ConstraintLayout) rootView, blurView, closeButton,
          deliveryDummy2, dummy, dummy1, dummy2, dummy4, dummy5, dummy6, friday, fridayClosingButton,
          fridayClosingButton2, fridayClosingLabel, fridayClosingLabel2, fridayClosingLine,
          fridayClosingLine2, fridayClosingTime, fridayClosingTime2, fridayDeleteButton,
          fridayDeleteButton2, fridayDeleteView, fridayDeleteView2, fridayOpeningButton,
          fridayOpeningButton2, fridayOpeningLabel, fridayOpeningLabel2, fridayOpeningLine,
          fridayOpeningLine2, fridayOpeningTime, fridayOpeningTime2, fridayPrepLine, fridayPrepLine2,
          fridayPrepTime, fridayPrepTime2, fridayPrepTimeLabel, fridayPrepTimeLabel2, imageView,
          monday, mondayClosingButton, mondayClosingButton2, mondayClosingLabel,
          mondayClosingLabel2, mondayClosingLine, mondayClosingLine2, mondayClosingTime,
          mondayClosingTime2, mondayDeleteButton, mondayDeleteButton2, mondayDeleteView,
          mondayDeleteView2, mondayOpeningButton, mondayOpeningButton2, mondayOpeningLabel,
          mondayOpeningLabel2, mondayOpeningLine, mondayOpeningLine2, mondayOpeningTime,
          mondayOpeningTime2, mondayPrepLine, mondayPrepLine2, mondayPrepTime, mondayPrepTime2,
          mondayPrepTimeLabel, mondayPrepTimeLabel2, peakTimeScrollView, root, saturday,
          saturdayClosingButton, saturdayClosingButton2, saturdayClosingLabel, saturdayClosingLabel2,
          saturdayClosingLine, saturdayClosingLine2, saturdayClosingTime, saturdayClosingTime2,
          saturdayDeleteButton, saturdayDeleteButton2, saturdayDeleteView, saturdayDeleteView2,
          saturdayOpeningButton, saturdayOpeningButton2, saturdayOpeningLabel, saturdayOpeningLabel2,
          saturdayOpeningLine, saturdayOpeningLine2, saturdayOpeningTime, saturdayOpeningTime2,
          saturdayPrepLine, saturdayPrepLine2, saturdayPrepTime, saturdayPrepTime2,
          saturdayPrepTimeLabel, saturdayPrepTimeLabel2, section, sectionDeleteView, sunday,
          sundayClosingButton, sundayClosingButton2, sundayClosingLabel, sundayClosingLabel2,
          sundayClosingLine, sundayClosingLine2, sundayClosingTime, sundayClosingTime2,
          sundayDeleteButton, sundayDeleteButton2, sundayDeleteView, sundayDeleteView2,
          sundayOpeningButton, sundayOpeningButton2, sundayOpeningLabel, sundayOpeningLabel2,
          sundayOpeningLine, sundayOpeningLine2, sundayOpeningTime, sundayOpeningTime2,
          sundayPrepLine, sundayPrepLine2, sundayPrepTime, sundayPrepTime2, sundayPrepTimeLabel,
          sundayPrepTimeLabel2, thursday, thursdayClosingButton, thursdayClosingButton2,
          thursdayClosingLabel, thursdayClosingLabel2, thursdayClosingLine, thursdayClosingLine2,
          thursdayClosingTime, thursdayClosingTime2, thursdayDeleteButton, thursdayDeleteButton2,
          thursdayDeleteView, thursdayDeleteView2, thursdayOpeningButton, thursdayOpeningButton2,
          thursdayOpeningLabel, thursdayOpeningLabel2, thursdayOpeningLine, thursdayOpeningLine2,
          thursdayOpeningTime, thursdayOpeningTime2, thursdayPrepLine, thursdayPrepLine2,
          thursdayPrepTime, thursdayPrepTime2, thursdayPrepTimeLabel, thursdayPrepTimeLabel2,
          timeButton, timeButtonBacking, title, tuesday, tuesdayClosingButton, tuesdayClosingButton2,
          tuesdayClosingLabel, tuesdayClosingLabel2, tuesdayClosingLine, tuesdayClosingLine2,
          tuesdayClosingTime, tuesdayClosingTime2, tuesdayDeleteButton, tuesdayDeleteButton2,
          tuesdayDeleteView, tuesdayDeleteView2, tuesdayOpeningButton, tuesdayOpeningButton2,
          tuesdayOpeningLabel, tuesdayOpeningLabel2, tuesdayOpeningLine, tuesdayOpeningLine2,
          tuesdayOpeningTime, tuesdayOpeningTime2, tuesdayPrepLine, tuesdayPrepLine2,
          tuesdayPrepTime, tuesdayPrepTime2, tuesdayPrepTimeLabel, tuesdayPrepTimeLabel2, wednesday,
          wednesdayClosingButton, wednesdayClosingButton2, wednesdayClosingLabel,
          wednesdayClosingLabel2, wednesdayClosingLine, wednesdayClosingLine2, wednesdayClosingTime,
          wednesdayClosingTime2, wednesdayDeleteButton, wednesdayDeleteButton2, wednesdayDeleteView,
          wednesdayDeleteView2, wednesdayOpeningButton, wednesdayOpeningButton2, wednesdayOpeningLabel,
          wednesdayOpeningLabel2, wednesdayOpeningLine, wednesdayOpeningLine2, wednesdayOpeningTime,
          wednesdayOpeningTime2, wednesdayPrepLine, wednesdayPrepLine2, wednesdayPrepTime,
          wednesdayPrepTime2, wednesdayPrepTimeLabel, wednesdayPrepTimeLabel2);
    }
    // Reached only through a break, so id holds the resource that was not found. getResourceName
    // turns it into the form package:id/entry, for example a name ending in id/friday_prep_time2,
    // which makes the failing layout element readable in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException. Callers that want to handle a missing view must catch that
    // type, and the call fails before any binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
