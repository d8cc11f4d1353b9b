/*
 * Inflates or wraps the activity_add_store layout and holds a typed, final reference to each view
 * in it that bind looks up by id, so callers reach those fields, buttons, switches and progress
 * bars without searching for them. Both inflate overloads end in bind, which looks up every listed
 * id below the root in a fixed order and passes the results to the private constructor; the
 * constructor only stores them. bind needs the root to be a RelativeLayout and every listed id to
 * be present with a matching class, otherwise it throws before any instance exists. As a result, a
 * binding that is returned has every field non-null, and nothing in it changes after construction.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * Implements ViewBinding, whose contract is getRoot; every other member is specific to this
 * layout. Instances come only from bind, directly or through inflate, because the constructor is
 * private. One instance describes one inflated tree: binding the same root twice gives two objects
 * pointing at the same views, while inflating twice gives two separate trees.
 */
public final class ActivityAddStoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, already
   * cast, so getRoot does no lookup and never returns null for an instance that exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view that bind found under the id spelled as the field name in
   * snake_case, here R.id.bank_details_edit_text. The fields are final and set only in the
   * constructor, so a caller may read them freely but cannot repoint one. Swapping a widget means
   * changing the layout and the matching lookup in bind together.
   */
  @NonNull
  public final EditText bankDetailsEditText;

  @NonNull
  public final TextView bankDetailsLabel;

  /**
   * Typed as plain View, like the other fields ending in Line, so bind accepts any widget class
   * under that id; only methods of View are reachable through it without a cast.
   */
  @NonNull
  public final View bankDetailsLine;

  /**
   * Button-typed fields need the view under their id to be a Button or a subclass of it. A widget
   * of another class under that id fails with ClassCastException in bind, at the assignment of the
   * lookup result, rather than producing the missing-view message.
   */
  @NonNull
  public final Button cashierButton;

  @NonNull
  public final EditText cashiersEditText;

  @NonNull
  public final TextView cashiersLabel;

  @NonNull
  public final View cashiersLine;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View confirmMobileLine;

  @NonNull
  public final EditText contactNameEditText;

  @NonNull
  public final TextView contactNameLabel;

  @NonNull
  public final Button daysClosedButton;

  @NonNull
  public final EditText daysClosedEditText;

  @NonNull
  public final TextView daysClosedLabel;

  @NonNull
  public final View daysClosedLine;

  /**
   * The dummy fields, like the other View-typed ones, are taken as they are found; bind checks
   * only that each id exists below the root, not its class, size or visibility.
   */
  @NonNull
  public final View dummy1;

  @NonNull
  public final View dummy3;

  @NonNull
  public final View dummy32;

  @NonNull
  public final View dummy33;

  @NonNull
  public final View dummy34;

  @NonNull
  public final View dummy35;

  @NonNull
  public final View dummy36;

  @NonNull
  public final View dummy37;

  @NonNull
  public final View dummy4;

  @NonNull
  public final View dummy6;

  @NonNull
  public final View dummy64;

  @NonNull
  public final View dummy6444;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final View emailLine;

  @NonNull
  public final View firstBlurView;

  @NonNull
  public final TextView imageSizeLabel;

  /**
   * android.widget.Switch is the platform class named in the imports, and the view under
   * R.id.image_size_switch must extend it. Reading or changing its checked state goes through this
   * reference, which stays pointed at the same view for the life of the binding.
   */
  @NonNull
  public final Switch imageSizeSwitch;

  @NonNull
  public final EditText landLineEditText;

  @NonNull
  public final TextView landLineLabel;

  @NonNull
  public final View lastNameLine;

  @NonNull
  public final Button loadSheddingButton;

  @NonNull
  public final EditText loadSheddingEditText;

  @NonNull
  public final TextView loadSheddingLabel;

  /**
   * Typed as RelativeLayout, so the view under R.id.load_shedding_layout must be one; code that
   * needs ViewGroup operations on this container can call them directly without a cast.
   */
  @NonNull
  public final RelativeLayout loadSheddingLayout;

  @NonNull
  public final View loadSheddingLine;

  @NonNull
  public final Button managerButton;

  @NonNull
  public final EditText managersEditText;

  @NonNull
  public final TextView managersLabel;

  @NonNull
  public final View managersLine;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final EditText menuEditText;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final View menuLine;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final View mobileLine;

  @NonNull
  public final Button ownersButton;

  @NonNull
  public final EditText ownersEditText;

  @NonNull
  public final TextView ownersLabel;

  /**
   * Follows the same rule as loadSheddingLayout: a RelativeLayout is required under
   * R.id.owners_layout, and bind fails on any other class there.
   */
  @NonNull
  public final RelativeLayout ownersLayout;

  @NonNull
  public final View ownersLine;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final Button prepTimeButton;

  @NonNull
  public final EditText prepTimeEditText;

  @NonNull
  public final TextView prepTimeLabel;

  @NonNull
  public final View prepTimeLine;

  /**
   * Each of the three progress bars is a separate ProgressBar found under its own id.
   * progressSelectImage and progressSelectImage2 are distinct views, although their names differ
   * only by the suffix.
   */
  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final ProgressBar progressSelectImage;

  @NonNull
  public final ProgressBar progressSelectImage2;

  @NonNull
  public final Button promotionButton;

  @NonNull
  public final EditText promotionEditText;

  @NonNull
  public final TextView promotionLabel;

  @NonNull
  public final View promotionLine;

  /**
   * The ScrollView found under R.id.scroll_view is a different object from the root, because
   * getRoot is typed RelativeLayout and a ScrollView is not one.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText searchTagsEditText;

  @NonNull
  public final TextView searchTagsLabel;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final Button selectImageButton;

  @NonNull
  public final View selectImageButtonBacking;

  @NonNull
  public final View selectImageLogoBacking;

  @NonNull
  public final View selectImageSpacer;

  @NonNull
  public final Button selectLogoButton;

  @NonNull
  public final TextView showImagesLabel;

  /**
   * The field name matches the id show_images_swtch exactly. Renaming the field alone leaves bind
   * still looking up R.id.show_images_swtch, while renaming the id in the layout requires the
   * lookup in bind to change with it.
   */
  @NonNull
  public final Switch showImagesSwtch;

  @NonNull
  public final TextView showSuperSectionLabel;

  @NonNull
  public final Switch showSuperSectionSwitch;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacer3;

  @NonNull
  public final EditText storeAddressEditText;

  @NonNull
  public final TextView storeAddressLabel;

  @NonNull
  public final View storeAddressLine;

  @NonNull
  public final EditText storeNameEditText;

  @NonNull
  public final TextView storeNameLabel;

  @NonNull
  public final View storeNameLine;

  /**
   * superSectionImageSizeLabel and superSectionImageSizeSwitch are separate views under separate
   * ids from imageSizeLabel and imageSizeSwitch. This class wires no listeners, so setting one
   * switch never changes another through it.
   */
  @NonNull
  public final TextView superSectionImageSizeLabel;

  @NonNull
  public final Switch superSectionImageSizeSwitch;

  @NonNull
  public final TextView superSectionTitle;

  /**
   * The three LinearLayout fields require LinearLayout or a subclass under their ids. Like the
   * RelativeLayout fields, they expose container methods without a cast.
   */
  @NonNull
  public final LinearLayout superSectionTitleLayout;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final LinearLayout titlesLayout;

  @NonNull
  public final Button tradingHoursButton;

  @NonNull
  public final EditText tradingHoursEditText;

  @NonNull
  public final TextView tradingHoursLabel;

  @NonNull
  public final View tradingHoursLine;

  /**
   * Private, so bind is the only caller. Parameters follow the same alphabetical order as the
   * fields and the lookups in bind, and many share a type, such as the runs of View and EditText.
   * Two arguments of the same type swapped in the call would compile and quietly wire one field to
   * the other's view. No argument is checked here, because bind has already rejected nulls.
   */
  private ActivityAddStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText bankDetailsEditText, @NonNull TextView bankDetailsLabel,
      @NonNull View bankDetailsLine, @NonNull Button cashierButton,
      @NonNull EditText cashiersEditText, @NonNull TextView cashiersLabel,
      @NonNull View cashiersLine, @NonNull Button closeButton, @NonNull View confirmMobileLine,
      @NonNull EditText contactNameEditText, @NonNull TextView contactNameLabel,
      @NonNull Button daysClosedButton, @NonNull EditText daysClosedEditText,
      @NonNull TextView daysClosedLabel, @NonNull View daysClosedLine, @NonNull View dummy1,
      @NonNull View dummy3, @NonNull View dummy32, @NonNull View dummy33, @NonNull View dummy34,
      @NonNull View dummy35, @NonNull View dummy36, @NonNull View dummy37, @NonNull View dummy4,
      @NonNull View dummy6, @NonNull View dummy64, @NonNull View dummy6444,
      @NonNull EditText emailEditText, @NonNull TextView emailLabel, @NonNull View emailLine,
      @NonNull View firstBlurView, @NonNull TextView imageSizeLabel,
      @NonNull Switch imageSizeSwitch, @NonNull EditText landLineEditText,
      @NonNull TextView landLineLabel, @NonNull View lastNameLine,
      @NonNull Button loadSheddingButton, @NonNull EditText loadSheddingEditText,
      @NonNull TextView loadSheddingLabel, @NonNull RelativeLayout loadSheddingLayout,
      @NonNull View loadSheddingLine, @NonNull Button managerButton,
      @NonNull EditText managersEditText, @NonNull TextView managersLabel,
      @NonNull View managersLine, @NonNull Button menuButton, @NonNull EditText menuEditText,
      @NonNull TextView menuLabel, @NonNull View menuLine, @NonNull EditText mobileEditText,
      @NonNull TextView mobileLabel, @NonNull View mobileLine, @NonNull Button ownersButton,
      @NonNull EditText ownersEditText, @NonNull TextView ownersLabel,
      @NonNull RelativeLayout ownersLayout, @NonNull View ownersLine, @NonNull View passwordLine,
      @NonNull Button prepTimeButton, @NonNull EditText prepTimeEditText,
      @NonNull TextView prepTimeLabel, @NonNull View prepTimeLine,
      @NonNull ProgressBar progressCircle, @NonNull ProgressBar progressSelectImage,
      @NonNull ProgressBar progressSelectImage2, @NonNull Button promotionButton,
      @NonNull EditText promotionEditText, @NonNull TextView promotionLabel,
      @NonNull View promotionLine, @NonNull ScrollView scrollView,
      @NonNull EditText searchTagsEditText, @NonNull TextView searchTagsLabel,
      @NonNull View sectionDeleteView, @NonNull Button selectImageButton,
      @NonNull View selectImageButtonBacking, @NonNull View selectImageLogoBacking,
      @NonNull View selectImageSpacer, @NonNull Button selectLogoButton,
      @NonNull TextView showImagesLabel, @NonNull Switch showImagesSwtch,
      @NonNull TextView showSuperSectionLabel, @NonNull Switch showSuperSectionSwitch,
      @NonNull View spacer, @NonNull View spacer3, @NonNull EditText storeAddressEditText,
      @NonNull TextView storeAddressLabel, @NonNull View storeAddressLine,
      @NonNull EditText storeNameEditText, @NonNull TextView storeNameLabel,
      @NonNull View storeNameLine, @NonNull TextView superSectionImageSizeLabel,
      @NonNull Switch superSectionImageSizeSwitch, @NonNull TextView superSectionTitle,
      @NonNull LinearLayout superSectionTitleLayout, @NonNull LinearLayout switchLayout,
      @NonNull LinearLayout titlesLayout, @NonNull Button tradingHoursButton,
      @NonNull EditText tradingHoursEditText, @NonNull TextView tradingHoursLabel,
      @NonNull View tradingHoursLine) {
    // These are plain assignments in declaration order. Nothing is copied or wrapped, so each
    // field is the very view object in the inflated tree, and changes made through it act on that
    // tree.
    this.rootView = rootView;
    this.bankDetailsEditText = bankDetailsEditText;
    this.bankDetailsLabel = bankDetailsLabel;
    this.bankDetailsLine = bankDetailsLine;
    this.cashierButton = cashierButton;
    this.cashiersEditText = cashiersEditText;
    this.cashiersLabel = cashiersLabel;
    this.cashiersLine = cashiersLine;
    this.closeButton = closeButton;
    this.confirmMobileLine = confirmMobileLine;
    this.contactNameEditText = contactNameEditText;
    this.contactNameLabel = contactNameLabel;
    this.daysClosedButton = daysClosedButton;
    this.daysClosedEditText = daysClosedEditText;
    this.daysClosedLabel = daysClosedLabel;
    this.daysClosedLine = daysClosedLine;
    this.dummy1 = dummy1;
    this.dummy3 = dummy3;
    this.dummy32 = dummy32;
    this.dummy33 = dummy33;
    this.dummy34 = dummy34;
    this.dummy35 = dummy35;
    this.dummy36 = dummy36;
    this.dummy37 = dummy37;
    this.dummy4 = dummy4;
    this.dummy6 = dummy6;
    this.dummy64 = dummy64;
    this.dummy6444 = dummy6444;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.emailLine = emailLine;
    this.firstBlurView = firstBlurView;
    this.imageSizeLabel = imageSizeLabel;
    this.imageSizeSwitch = imageSizeSwitch;
    this.landLineEditText = landLineEditText;
    this.landLineLabel = landLineLabel;
    this.lastNameLine = lastNameLine;
    this.loadSheddingButton = loadSheddingButton;
    this.loadSheddingEditText = loadSheddingEditText;
    this.loadSheddingLabel = loadSheddingLabel;
    this.loadSheddingLayout = loadSheddingLayout;
    this.loadSheddingLine = loadSheddingLine;
    this.managerButton = managerButton;
    this.managersEditText = managersEditText;
    this.managersLabel = managersLabel;
    this.managersLine = managersLine;
    this.menuButton = menuButton;
    this.menuEditText = menuEditText;
    this.menuLabel = menuLabel;
    this.menuLine = menuLine;
    this.mobileEditText = mobileEditText;
    this.mobileLabel = mobileLabel;
    this.mobileLine = mobileLine;
    this.ownersButton = ownersButton;
    this.ownersEditText = ownersEditText;
    this.ownersLabel = ownersLabel;
    this.ownersLayout = ownersLayout;
    this.ownersLine = ownersLine;
    this.passwordLine = passwordLine;
    this.prepTimeButton = prepTimeButton;
    this.prepTimeEditText = prepTimeEditText;
    this.prepTimeLabel = prepTimeLabel;
    this.prepTimeLine = prepTimeLine;
    this.progressCircle = progressCircle;
    this.progressSelectImage = progressSelectImage;
    this.progressSelectImage2 = progressSelectImage2;
    this.promotionButton = promotionButton;
    this.promotionEditText = promotionEditText;
    this.promotionLabel = promotionLabel;
    this.promotionLine = promotionLine;
    this.scrollView = scrollView;
    this.searchTagsEditText = searchTagsEditText;
    this.searchTagsLabel = searchTagsLabel;
    this.sectionDeleteView = sectionDeleteView;
    this.selectImageButton = selectImageButton;
    this.selectImageButtonBacking = selectImageButtonBacking;
    this.selectImageLogoBacking = selectImageLogoBacking;
    this.selectImageSpacer = selectImageSpacer;
    this.selectLogoButton = selectLogoButton;
    this.showImagesLabel = showImagesLabel;
    this.showImagesSwtch = showImagesSwtch;
    this.showSuperSectionLabel = showSuperSectionLabel;
    this.showSuperSectionSwitch = showSuperSectionSwitch;
    this.spacer = spacer;
    this.spacer3 = spacer3;
    this.storeAddressEditText = storeAddressEditText;
    this.storeAddressLabel = storeAddressLabel;
    this.storeAddressLine = storeAddressLine;
    this.storeNameEditText = storeNameEditText;
    this.storeNameLabel = storeNameLabel;
    this.storeNameLine = storeNameLine;
    this.superSectionImageSizeLabel = superSectionImageSizeLabel;
    this.superSectionImageSizeSwitch = superSectionImageSizeSwitch;
    this.superSectionTitle = superSectionTitle;
    this.superSectionTitleLayout = superSectionTitleLayout;
    this.switchLayout = switchLayout;
    this.titlesLayout = titlesLayout;
    this.tradingHoursButton = tradingHoursButton;
    this.tradingHoursEditText = tradingHoursEditText;
    this.tradingHoursLabel = tradingHoursLabel;
    this.tradingHoursLine = tradingHoursLine;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to RelativeLayout, which holds because bind
   * casts its argument before constructing. The result is the root of the bound tree, the object
   * to attach or display.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. With a null parent the inflater has no parent
   * type to build layout params from, so the layout's root gets no LayoutParams from its XML
   * layout_ attributes at this step.
   */
  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false. The false matters, because the
    // three-argument form would call addView on the null parent if it were true.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches here: it always passes false to LayoutInflater, so the returned view
   * is the layout's own root rather than the parent, which is what bind must receive. parent is
   * marked Nullable, but attachToParent set to true needs a non-null parent because addView is
   * then called on it.
   */
  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater create LayoutParams of the parent's
    // type from the root's layout_ attributes, so a later addView keeps the sizes declared in XML.
    View root = inflater.inflate(R.layout.activity_add_store, parent, false);
    if (attachToParent) {
      // Attachment happens before bind. If bind then throws for a missing view, the root has
      // already been added to parent and stays there.
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so a layout resource that lacks any id bind expects
    // fails on every call, not only under some runtime condition.
    return bind(root);
  }

  /**
   * Wraps a tree that already exists, without inflating. Preconditions: rootView is a
   * RelativeLayout, since the final call casts it, and every id looked up below exists under it
   * with a compatible class. Each failure ends differently. A missing id reaches the
   * NullPointerException below, a wrong class throws ClassCastException at that lookup, and a root
   * of another class throws ClassCastException only after all lookups succeed.
   */
  @NonNull
  public static ActivityAddStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block has two exits: the return at its end when every lookup succeeds, and a
    // break from any failed check. A break skips the return and lands on the code after the block,
    // and no later statement inside the block runs, so id is never overwritten by a later lookup.
    missingId: {
      // Lookups run in the alphabetical order of the field names, the same order as the fields and
      // the constructor parameters. That order decides what is reported. With both cashier_button
      // and trading_hours_line absent, cashier_button fails first and is the id named in the
      // exception. A view added to the binding has to be placed consistently in all three places.
      id = R.id.bank_details_edit_text;
      EditText bankDetailsEditText = ViewBindings.findChildViewById(rootView, id);
      // Each check tests only the lookup result for null, so a found view that is hidden, empty or
      // zero-sized still passes.
      if (bankDetailsEditText == null) {
        break missingId;
      }

      id = R.id.bank_details_label;
      TextView bankDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsLabel == null) {
        break missingId;
      }

      id = R.id.bank_details_line;
      View bankDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsLine == null) {
        break missingId;
      }

      id = R.id.cashier_button;
      Button cashierButton = ViewBindings.findChildViewById(rootView, id);
      if (cashierButton == null) {
        break missingId;
      }

      id = R.id.cashiers_edit_text;
      EditText cashiersEditText = ViewBindings.findChildViewById(rootView, id);
      if (cashiersEditText == null) {
        break missingId;
      }

      id = R.id.cashiers_label;
      TextView cashiersLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashiersLabel == null) {
        break missingId;
      }

      id = R.id.cashiers_line;
      View cashiersLine = ViewBindings.findChildViewById(rootView, id);
      if (cashiersLine == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_mobile_line;
      View confirmMobileLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmMobileLine == null) {
        break missingId;
      }

      id = R.id.contact_name_edit_text;
      EditText contactNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameEditText == null) {
        break missingId;
      }

      id = R.id.contact_name_label;
      TextView contactNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactNameLabel == null) {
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

      // The dummy ids are looked up like every other one and none is optional, so a layout without
      // any one of them fails bind even if nothing reads that field.
      id = R.id.dummy1;
      View dummy1 = ViewBindings.findChildViewById(rootView, id);
      if (dummy1 == null) {
        break missingId;
      }

      id = R.id.dummy3;
      View dummy3 = ViewBindings.findChildViewById(rootView, id);
      if (dummy3 == null) {
        break missingId;
      }

      id = R.id.dummy32;
      View dummy32 = ViewBindings.findChildViewById(rootView, id);
      if (dummy32 == null) {
        break missingId;
      }

      id = R.id.dummy33;
      View dummy33 = ViewBindings.findChildViewById(rootView, id);
      if (dummy33 == null) {
        break missingId;
      }

      id = R.id.dummy34;
      View dummy34 = ViewBindings.findChildViewById(rootView, id);
      if (dummy34 == null) {
        break missingId;
      }

      id = R.id.dummy35;
      View dummy35 = ViewBindings.findChildViewById(rootView, id);
      if (dummy35 == null) {
        break missingId;
      }

      id = R.id.dummy36;
      View dummy36 = ViewBindings.findChildViewById(rootView, id);
      if (dummy36 == null) {
        break missingId;
      }

      id = R.id.dummy37;
      View dummy37 = ViewBindings.findChildViewById(rootView, id);
      if (dummy37 == null) {
        break missingId;
      }

      id = R.id.dummy4;
      View dummy4 = ViewBindings.findChildViewById(rootView, id);
      if (dummy4 == null) {
        break missingId;
      }

      id = R.id.dummy6;
      View dummy6 = ViewBindings.findChildViewById(rootView, id);
      if (dummy6 == null) {
        break missingId;
      }

      id = R.id.dummy64;
      View dummy64 = ViewBindings.findChildViewById(rootView, id);
      if (dummy64 == null) {
        break missingId;
      }

      id = R.id.dummy6444;
      View dummy6444 = ViewBindings.findChildViewById(rootView, id);
      if (dummy6444 == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_line;
      View emailLine = ViewBindings.findChildViewById(rootView, id);
      if (emailLine == null) {
        break missingId;
      }

      id = R.id.first_blur_view;
      View firstBlurView = ViewBindings.findChildViewById(rootView, id);
      if (firstBlurView == null) {
        break missingId;
      }

      id = R.id.image_size_label;
      TextView imageSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeLabel == null) {
        break missingId;
      }

      id = R.id.image_size_switch;
      Switch imageSizeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeSwitch == null) {
        break missingId;
      }

      id = R.id.land_line_edit_text;
      EditText landLineEditText = ViewBindings.findChildViewById(rootView, id);
      if (landLineEditText == null) {
        break missingId;
      }

      id = R.id.land_line_label;
      TextView landLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (landLineLabel == null) {
        break missingId;
      }

      id = R.id.last_name_line;
      View lastNameLine = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLine == null) {
        break missingId;
      }

      id = R.id.load_shedding_button;
      Button loadSheddingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingButton == null) {
        break missingId;
      }

      id = R.id.load_shedding_edit_text;
      EditText loadSheddingEditText = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingEditText == null) {
        break missingId;
      }

      id = R.id.load_shedding_label;
      TextView loadSheddingLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadSheddingLabel == null) {
        break missingId;
      }

      // Here the inferred type of the lookup is RelativeLayout. A view of another class under
      // R.id.load_shedding_layout therefore fails with ClassCastException on this line, before the
      // null check can run, while an absent view arrives as null and takes the break.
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

      id = R.id.manager_button;
      Button managerButton = ViewBindings.findChildViewById(rootView, id);
      if (managerButton == null) {
        break missingId;
      }

      id = R.id.managers_edit_text;
      EditText managersEditText = ViewBindings.findChildViewById(rootView, id);
      if (managersEditText == null) {
        break missingId;
      }

      id = R.id.managers_label;
      TextView managersLabel = ViewBindings.findChildViewById(rootView, id);
      if (managersLabel == null) {
        break missingId;
      }

      id = R.id.managers_line;
      View managersLine = ViewBindings.findChildViewById(rootView, id);
      if (managersLine == null) {
        break missingId;
      }

      id = R.id.menu_button;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_edit_text;
      EditText menuEditText = ViewBindings.findChildViewById(rootView, id);
      if (menuEditText == null) {
        break missingId;
      }

      id = R.id.menu_label;
      TextView menuLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      id = R.id.menu_line;
      View menuLine = ViewBindings.findChildViewById(rootView, id);
      if (menuLine == null) {
        break missingId;
      }

      id = R.id.mobile_edit_text;
      EditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.mobile_label;
      TextView mobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = R.id.mobile_line;
      View mobileLine = ViewBindings.findChildViewById(rootView, id);
      if (mobileLine == null) {
        break missingId;
      }

      id = R.id.owners_button;
      Button ownersButton = ViewBindings.findChildViewById(rootView, id);
      if (ownersButton == null) {
        break missingId;
      }

      id = R.id.owners_edit_text;
      EditText ownersEditText = ViewBindings.findChildViewById(rootView, id);
      if (ownersEditText == null) {
        break missingId;
      }

      id = R.id.owners_label;
      TextView ownersLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownersLabel == null) {
        break missingId;
      }

      id = R.id.owners_layout;
      RelativeLayout ownersLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownersLayout == null) {
        break missingId;
      }

      id = R.id.owners_line;
      View ownersLine = ViewBindings.findChildViewById(rootView, id);
      if (ownersLine == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      id = R.id.prep_time_button;
      Button prepTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (prepTimeButton == null) {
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

      // Three ProgressBar lookups run in a row. A missing progress_select_image2 is still reported
      // when progress_select_image is present, since each id is checked on its own.
      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.progress_select_image;
      ProgressBar progressSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (progressSelectImage == null) {
        break missingId;
      }

      id = R.id.progress_select_image2;
      ProgressBar progressSelectImage2 = ViewBindings.findChildViewById(rootView, id);
      if (progressSelectImage2 == null) {
        break missingId;
      }

      id = R.id.promotion_button;
      Button promotionButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionButton == null) {
        break missingId;
      }

      id = R.id.promotion_edit_text;
      EditText promotionEditText = ViewBindings.findChildViewById(rootView, id);
      if (promotionEditText == null) {
        break missingId;
      }

      id = R.id.promotion_label;
      TextView promotionLabel = ViewBindings.findChildViewById(rootView, id);
      if (promotionLabel == null) {
        break missingId;
      }

      id = R.id.promotion_line;
      View promotionLine = ViewBindings.findChildViewById(rootView, id);
      if (promotionLine == null) {
        break missingId;
      }

      // Every lookup, including this one and the ones after it, starts from rootView. Views later
      // in the order are found whether or not they sit inside the scroll view.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_tags_edit_text;
      EditText searchTagsEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchTagsEditText == null) {
        break missingId;
      }

      id = R.id.search_tags_label;
      TextView searchTagsLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchTagsLabel == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.select_image_button;
      Button selectImageButton = ViewBindings.findChildViewById(rootView, id);
      if (selectImageButton == null) {
        break missingId;
      }

      id = R.id.select_image_button_backing;
      View selectImageButtonBacking = ViewBindings.findChildViewById(rootView, id);
      if (selectImageButtonBacking == null) {
        break missingId;
      }

      id = R.id.select_image_logo_backing;
      View selectImageLogoBacking = ViewBindings.findChildViewById(rootView, id);
      if (selectImageLogoBacking == null) {
        break missingId;
      }

      id = R.id.select_image_spacer;
      View selectImageSpacer = ViewBindings.findChildViewById(rootView, id);
      if (selectImageSpacer == null) {
        break missingId;
      }

      id = R.id.select_logo_button;
      Button selectLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLogoButton == null) {
        break missingId;
      }

      id = R.id.show_images_label;
      TextView showImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (showImagesLabel == null) {
        break missingId;
      }

      id = R.id.show_images_swtch;
      Switch showImagesSwtch = ViewBindings.findChildViewById(rootView, id);
      if (showImagesSwtch == null) {
        break missingId;
      }

      id = R.id.show_super_section_label;
      TextView showSuperSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (showSuperSectionLabel == null) {
        break missingId;
      }

      id = R.id.show_super_section_switch;
      Switch showSuperSectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showSuperSectionSwitch == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spacer3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.store_address_edit_text;
      EditText storeAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressEditText == null) {
        break missingId;
      }

      id = R.id.store_address_label;
      TextView storeAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressLabel == null) {
        break missingId;
      }

      id = R.id.store_address_line;
      View storeAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressLine == null) {
        break missingId;
      }

      id = R.id.store_name_edit_text;
      EditText storeNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameEditText == null) {
        break missingId;
      }

      id = R.id.store_name_label;
      TextView storeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeNameLabel == null) {
        break missingId;
      }

      id = R.id.store_name_line;
      View storeNameLine = ViewBindings.findChildViewById(rootView, id);
      if (storeNameLine == null) {
        break missingId;
      }

      id = R.id.super_section_image_size_label;
      TextView superSectionImageSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (superSectionImageSizeLabel == null) {
        break missingId;
      }

      id = R.id.super_section_image_size_switch;
      Switch superSectionImageSizeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (superSectionImageSizeSwitch == null) {
        break missingId;
      }

      id = R.id.super_section_title;
      TextView superSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (superSectionTitle == null) {
        break missingId;
      }

      id = R.id.super_section_title_layout;
      LinearLayout superSectionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (superSectionTitleLayout == null) {
        break missingId;
      }

      // switch_layout and titles_layout are required LinearLayouts. A layout that nests them
      // differently still binds, as long as both ids exist below the root with that class.
      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.titles_layout;
      LinearLayout titlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlesLayout == null) {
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

      // trading_hours_line is the last lookup. Passing its check is the only way to reach the
      // return, and at that point every local holds a non-null view of its declared type.
      id = R.id.trading_hours_line;
      View tradingHoursLine = ViewBindings.findChildViewById(rootView, id);
      if (tradingHoursLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the final check and runs after all lookups. A root of
      // another class throws ClassCastException here, not the missing-view exception. The argument
      // list must mirror the constructor's parameter order exactly.
      return new ActivityAddStoreBinding((RelativeLayout) rootView, bankDetailsEditText,
          bankDetailsLabel, bankDetailsLine, cashierButton, cashiersEditText, cashiersLabel,
          cashiersLine, closeButton, confirmMobileLine, contactNameEditText, contactNameLabel,
          daysClosedButton, daysClosedEditText, daysClosedLabel, daysClosedLine, dummy1, dummy3,
          dummy32, dummy33, dummy34, dummy35, dummy36, dummy37, dummy4, dummy6, dummy64, dummy6444,
          emailEditText, emailLabel, emailLine, firstBlurView, imageSizeLabel, imageSizeSwitch,
          landLineEditText, landLineLabel, lastNameLine, loadSheddingButton, loadSheddingEditText,
          loadSheddingLabel, loadSheddingLayout, loadSheddingLine, managerButton, managersEditText,
          managersLabel, managersLine, menuButton, menuEditText, menuLabel, menuLine, mobileEditText,
          mobileLabel, mobileLine, ownersButton, ownersEditText, ownersLabel, ownersLayout,
          ownersLine, passwordLine, prepTimeButton, prepTimeEditText, prepTimeLabel, prepTimeLine,
          progressCircle, progressSelectImage, progressSelectImage2, promotionButton,
          promotionEditText, promotionLabel, promotionLine, scrollView, searchTagsEditText,
          searchTagsLabel, sectionDeleteView, selectImageButton, selectImageButtonBacking,
          selectImageLogoBacking, selectImageSpacer, selectLogoButton, showImagesLabel,
          showImagesSwtch, showSuperSectionLabel, showSuperSectionSwitch, spacer, spacer3,
          storeAddressEditText, storeAddressLabel, storeAddressLine, storeNameEditText,
          storeNameLabel, storeNameLine, superSectionImageSizeLabel, superSectionImageSizeSwitch,
          superSectionTitle, superSectionTitleLayout, switchLayout, titlesLayout, tradingHoursButton,
          tradingHoursEditText, tradingHoursLabel, tradingHoursLine);
    }
    // When control reaches here, id still holds the lookup that came back null, because each
    // lookup stores its id before searching and the block is left right after that failed check.
    // getResourceName turns it into package:type/entry form, so a missing bank details field gives
    // "Missing required view with ID: com.valtavia.e2me:id/bank_details_edit_text". Only
    // the first missing view in lookup order is reported; the later ones are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so it propagates unchanged out of bind and out of both
    // inflate overloads. No binding object is created, and nothing here undoes an addView that
    // inflate has already done.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
