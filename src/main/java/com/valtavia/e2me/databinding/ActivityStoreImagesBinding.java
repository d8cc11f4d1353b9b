/*
 * Holds typed references to the views of the activity_store_images layout: a close button, image
 * and logo buttons, many label and Switch pairs, LinearLayout groups and a long run of plain View
 * fields. inflate builds the tree from R.layout.activity_store_images and hands its top view to
 * bind. bind looks up every required descendant by id in alphabetical order of the id names. It
 * passes them all to the private constructor, or throws NullPointerException naming the first id
 * it could not find. The top ConstraintLayout is held privately and reached only through getRoot.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

public final class ActivityStoreImagesBinding implements ViewBinding {
  /**
   * Top view of the layout, cast in bind only after every child lookup has succeeded. No public
   * field mirrors it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First lookup in bind. It is typed as Button, so a view with this id of another class fails
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final Button closeButton;

  /**
   * This field and the other dummy fields through dummy6444 are held only as plain View. bind
   * therefore accepts any widget class carrying these ids and checks that they exist, not what
   * type they are.
   */
  @NonNull
  public final View dummy1;

  @NonNull
  public final View dummy3;

  @NonNull
  public final View dummy32;

  @NonNull
  public final View dummy323;

  @NonNull
  public final View dummy33;

  @NonNull
  public final View dummy333;

  @NonNull
  public final View dummy34;

  @NonNull
  public final View dummy343;

  @NonNull
  public final View dummy35;

  @NonNull
  public final View dummy353;

  @NonNull
  public final View dummy36;

  @NonNull
  public final View dummy363;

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

  /**
   * TextView fields such as this one accept any view whose class is TextView or a subclass.
   * Buttons and Switches in the layout would also pass this check.
   */
  @NonNull
  public final TextView imageSizeLabel;

  /**
   * Typed as the platform android.widget.Switch, so the view carrying this id must be that class
   * or a subclass. A switch widget from another class hierarchy would fail the cast in bind.
   */
  @NonNull
  public final Switch imageSizeSwitch;

  /**
   * LinearLayout fields expose containers, so callers can change a group of child views, for
   * example its visibility, through one reference.
   */
  @NonNull
  public final LinearLayout imageTextLayout;

  @NonNull
  public final TextView imageTextTitle;

  /**
   * Plain View like the dummy fields; bind only requires that a view with order_list_backing
   * exists somewhere under the top view.
   */
  @NonNull
  public final View orderListBacking;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  /**
   * This button and selectLogoButton are separate required Buttons, each with its own View field
   * ending in Backing; bind checks all of them independently.
   */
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
   * The field and its id both use the spelling swtch, and bind looks up R.id.show_images_swtch, so
   * the layout id must keep that exact spelling.
   */
  @NonNull
  public final Switch showImagesSwtch;

  @NonNull
  public final TextView showPriceLabel;

  @NonNull
  public final LinearLayout showPriceLayout;

  @NonNull
  public final Switch showPriceSwitch;

  @NonNull
  public final LinearLayout showPriceSwitchLayout;

  @NonNull
  public final TextView showSuperSectionLabel;

  @NonNull
  public final Switch showSuperSectionSwitch;

  @NonNull
  public final TextView showTextLabel;

  @NonNull
  public final Switch showTextSwitch;

  /**
   * spacer and spacer3 are both required; removing either from the layout makes bind throw for its
   * id.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final View spacer3;

  @NonNull
  public final TextView superSectionImageSizeLabel;

  /**
   * A second Switch tied to image size, bound separately from imageSizeSwitch; each has its own id
   * and label field.
   */
  @NonNull
  public final Switch superSectionImageSizeSwitch;

  @NonNull
  public final TextView superSectionTitle;

  @NonNull
  public final LinearLayout superSectionTitleLayout;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final LinearLayout switchLayout2;

  @NonNull
  public final TextView textColorLabel;

  @NonNull
  public final Switch textColorSwitch;

  /**
   * Bound from R.id.title, separate from imageTextTitle and superSectionTitle, which use their own
   * ids.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titlesLayout;

  /**
   * Private, and called only from bind after every lookup has succeeded, so each field is non-null
   * once built. Most parameters share the View type, so swapping two arguments would still compile
   * while binding the wrong views; the argument order in bind must match this list.
   */
  private ActivityStoreImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull View dummy1, @NonNull View dummy3,
      @NonNull View dummy32, @NonNull View dummy323, @NonNull View dummy33,
      @NonNull View dummy333, @NonNull View dummy34, @NonNull View dummy343,
      @NonNull View dummy35, @NonNull View dummy353, @NonNull View dummy36,
      @NonNull View dummy363, @NonNull View dummy37, @NonNull View dummy4, @NonNull View dummy6,
      @NonNull View dummy64, @NonNull View dummy6444, @NonNull TextView imageSizeLabel,
      @NonNull Switch imageSizeSwitch, @NonNull LinearLayout imageTextLayout,
      @NonNull TextView imageTextTitle, @NonNull View orderListBacking, @NonNull View section,
      @NonNull View sectionDeleteView, @NonNull Button selectImageButton,
      @NonNull View selectImageButtonBacking, @NonNull View selectImageLogoBacking,
      @NonNull View selectImageSpacer, @NonNull Button selectLogoButton,
      @NonNull TextView showImagesLabel, @NonNull Switch showImagesSwtch,
      @NonNull TextView showPriceLabel, @NonNull LinearLayout showPriceLayout,
      @NonNull Switch showPriceSwitch, @NonNull LinearLayout showPriceSwitchLayout,
      @NonNull TextView showSuperSectionLabel, @NonNull Switch showSuperSectionSwitch,
      @NonNull TextView showTextLabel, @NonNull Switch showTextSwitch, @NonNull View spacer,
      @NonNull View spacer3, @NonNull TextView superSectionImageSizeLabel,
      @NonNull Switch superSectionImageSizeSwitch, @NonNull TextView superSectionTitle,
      @NonNull LinearLayout superSectionTitleLayout, @NonNull LinearLayout switchLayout,
      @NonNull LinearLayout switchLayout2, @NonNull TextView textColorLabel,
      @NonNull Switch textColorSwitch, @NonNull TextView title,
      @NonNull LinearLayout titlesLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dummy1 = dummy1;
    this.dummy3 = dummy3;
    this.dummy32 = dummy32;
    this.dummy323 = dummy323;
    this.dummy33 = dummy33;
    this.dummy333 = dummy333;
    this.dummy34 = dummy34;
    this.dummy343 = dummy343;
    this.dummy35 = dummy35;
    this.dummy353 = dummy353;
    this.dummy36 = dummy36;
    this.dummy363 = dummy363;
    this.dummy37 = dummy37;
    this.dummy4 = dummy4;
    this.dummy6 = dummy6;
    this.dummy64 = dummy64;
    this.dummy6444 = dummy6444;
    this.imageSizeLabel = imageSizeLabel;
    this.imageSizeSwitch = imageSizeSwitch;
    this.imageTextLayout = imageTextLayout;
    this.imageTextTitle = imageTextTitle;
    this.orderListBacking = orderListBacking;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.selectImageButton = selectImageButton;
    this.selectImageButtonBacking = selectImageButtonBacking;
    this.selectImageLogoBacking = selectImageLogoBacking;
    this.selectImageSpacer = selectImageSpacer;
    this.selectLogoButton = selectLogoButton;
    this.showImagesLabel = showImagesLabel;
    this.showImagesSwtch = showImagesSwtch;
    this.showPriceLabel = showPriceLabel;
    this.showPriceLayout = showPriceLayout;
    this.showPriceSwitch = showPriceSwitch;
    this.showPriceSwitchLayout = showPriceSwitchLayout;
    this.showSuperSectionLabel = showSuperSectionLabel;
    this.showSuperSectionSwitch = showSuperSectionSwitch;
    this.showTextLabel = showTextLabel;
    this.showTextSwitch = showTextSwitch;
    this.spacer = spacer;
    this.spacer3 = spacer3;
    this.superSectionImageSizeLabel = superSectionImageSizeLabel;
    this.superSectionImageSizeSwitch = superSectionImageSizeSwitch;
    this.superSectionTitle = superSectionTitle;
    this.superSectionTitleLayout = superSectionTitleLayout;
    this.switchLayout = switchLayout;
    this.switchLayout2 = switchLayout2;
    this.textColorLabel = textColorLabel;
    this.textColorSwitch = textColorSwitch;
    this.title = title;
    this.titlesLayout = titlesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityStoreImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the top view gets no layout params from a container and is not attached anywhere,
    // so the caller must place getRoot into the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops LayoutInflater from attaching the view; when parent is non-null it still
    // supplies layout params for the new top view.
    View root = inflater.inflate(R.layout.activity_store_images, parent, false);
    // Attaching by hand means attachToParent true requires a non-null parent. With false, parent
    // is only used for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached only after inflation, so any missing id in the layout file surfaces here as
    // the NullPointerException from bind.
    return bind(root);
  }

  @NonNull
  public static ActivityStoreImagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id holding the id that failed.
    // For example, if close_button, dummy1 and dummy3 are found but dummy32 is not, id is
    // R.id.dummy32 and only that id is reported, even if later ones are also missing.
    missingId: {
      id = R.id.close_button;
      // findChildViewById searches the descendants of rootView but not rootView itself, so views
      // nested inside the LinearLayouts are found too.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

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

      id = R.id.dummy323;
      View dummy323 = ViewBindings.findChildViewById(rootView, id);
      if (dummy323 == null) {
        break missingId;
      }

      id = R.id.dummy33;
      View dummy33 = ViewBindings.findChildViewById(rootView, id);
      if (dummy33 == null) {
        break missingId;
      }

      id = R.id.dummy333;
      View dummy333 = ViewBindings.findChildViewById(rootView, id);
      if (dummy333 == null) {
        break missingId;
      }

      id = R.id.dummy34;
      View dummy34 = ViewBindings.findChildViewById(rootView, id);
      if (dummy34 == null) {
        break missingId;
      }

      id = R.id.dummy343;
      View dummy343 = ViewBindings.findChildViewById(rootView, id);
      if (dummy343 == null) {
        break missingId;
      }

      id = R.id.dummy35;
      View dummy35 = ViewBindings.findChildViewById(rootView, id);
      if (dummy35 == null) {
        break missingId;
      }

      id = R.id.dummy353;
      View dummy353 = ViewBindings.findChildViewById(rootView, id);
      if (dummy353 == null) {
        break missingId;
      }

      id = R.id.dummy36;
      View dummy36 = ViewBindings.findChildViewById(rootView, id);
      if (dummy36 == null) {
        break missingId;
      }

      id = R.id.dummy363;
      View dummy363 = ViewBindings.findChildViewById(rootView, id);
      if (dummy363 == null) {
        break missingId;
      }

      id = R.id.dummy37;
      View dummy37 = ViewBindings.findChildViewById(rootView, id);
      if (dummy37 == null) {
        break missingId;
      }

      // In alphabetical order by name, dummy37 sorts before dummy4, so this lookup follows dummy37
      // and precedes dummy6.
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

      id = R.id.image_text_layout;
      LinearLayout imageTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageTextLayout == null) {
        break missingId;
      }

      id = R.id.image_text_title;
      TextView imageTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTextTitle == null) {
        break missingId;
      }

      id = R.id.order_list_backing;
      View orderListBacking = ViewBindings.findChildViewById(rootView, id);
      if (orderListBacking == null) {
        break missingId;
      }

      // section and section_delete_view are looked up here by the same id names used in the staff
      // layout; each layout resolves them inside its own tree.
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

      // Looks up the id with the swtch spelling; a layout using a different spelling would make
      // this step return null and end bind here.
      id = R.id.show_images_swtch;
      Switch showImagesSwtch = ViewBindings.findChildViewById(rootView, id);
      if (showImagesSwtch == null) {
        break missingId;
      }

      id = R.id.show_price_label;
      TextView showPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (showPriceLabel == null) {
        break missingId;
      }

      id = R.id.show_price_layout;
      LinearLayout showPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPriceLayout == null) {
        break missingId;
      }

      id = R.id.show_price_switch;
      Switch showPriceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showPriceSwitch == null) {
        break missingId;
      }

      id = R.id.show_price_switch_layout;
      LinearLayout showPriceSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPriceSwitchLayout == null) {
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

      id = R.id.show_text_label;
      TextView showTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (showTextLabel == null) {
        break missingId;
      }

      id = R.id.show_text_switch;
      Switch showTextSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showTextSwitch == null) {
        break missingId;
      }

      // From here on the checks cover the spacers, the super_section views, the switch layouts,
      // text color and the titles, still in alphabetical order of id names.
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

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switch_layout2;
      LinearLayout switchLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout2 == null) {
        break missingId;
      }

      id = R.id.text_color_label;
      TextView textColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (textColorLabel == null) {
        break missingId;
      }

      id = R.id.text_color_switch;
      Switch textColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textColorSwitch == null) {
        break missingId;
      }

      // A null result here means every earlier view was found; the message then names the title
      // id.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titles_layout;
      LinearLayout titlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlesLayout == null) {
        break missingId;
      }

      // The top view is cast only here, after all lookups. A missing view is therefore reported
      // ahead of a wrong top type, and a top view that is not a ConstraintLayout but has every
      // child throws ClassCastException.
      return new ActivityStoreImagesBinding((ConstraintLayout) rootView, closeButton, dummy1,
          dummy3, dummy32, dummy323, dummy33, dummy333, dummy34, dummy343, dummy35, dummy353,
          dummy36, dummy363, dummy37, dummy4, dummy6, dummy64, dummy6444, imageSizeLabel,
          imageSizeSwitch, imageTextLayout, imageTextTitle, orderListBacking, section,
          sectionDeleteView, selectImageButton, selectImageButtonBacking, selectImageLogoBacking,
          selectImageSpacer, selectLogoButton, showImagesLabel, showImagesSwtch, showPriceLabel,
          showPriceLayout, showPriceSwitch, showPriceSwitchLayout, showSuperSectionLabel,
          showSuperSectionSwitch, showTextLabel, showTextSwitch, spacer, spacer3,
          superSectionImageSizeLabel, superSectionImageSizeSwitch, superSectionTitle,
          superSectionTitleLayout, switchLayout, switchLayout2, textColorLabel, textColorSwitch,
          title, titlesLayout);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in id/ followed
    // by the failing name, such as id/dummy32 in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
