/*
 * Wraps the view tree of the add_item layout so callers reach its views through typed, final
 * fields instead of repeated id lookups. A caller either inflates the layout with one of the
 * inflate methods, which both end in bind, or hands an already inflated tree to bind directly.
 * bind resolves each required child by id in a fixed order. Only when all are found does it pass
 * them positionally to the private constructor, which stores them. If any child is absent, bind
 * stops at the first one and throws with that view's resource name, so a returned binding never
 * holds a null field.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import eightbitlab.com.blurview.BlurView;

/**
 * Final and with only a private constructor, so every instance comes from the static inflate and
 * bind factories, which set every field before returning.
 */
public final class AddItemBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. The public root field below refers to the same
     * object, because bind casts the rootView it was given for both rather than looking the root
     * up.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is final and non-null. bind only reaches the constructor after
     * findChildViewById has returned a view for every id, so callers need no null checks. bind
     * does not touch visibility, text or listeners, so each view starts in whatever state the
     * layout resource declares.
     */
    @NonNull
    public final FrameLayout alertDeleteItem;

    /**
     * Typed as the BlurView class from the imported blur library. The lookup result is cast on
     * assignment in bind, so a view under the blurView id that is not a BlurView makes bind throw
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final BlurView blurView;

    @NonNull
    public final TextView branchVissibleLabel;

    @NonNull
    public final LinearLayout branchVissibleLayout;

    /**
     * Switch fields follow the same cast rule: a view under branch_vissible_switch must be a
     * Switch or a subclass of it. Any other widget class under that id fails with
     * ClassCastException while bind runs, not later at use.
     */
    @NonNull
    public final Switch branchVissibleSwitch;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final View deleteButtonBacking;

    /**
     * EditText fields give direct access to the entered text. Nothing here reads, validates or
     * clears it, so parsing the price or other fields is left to the code holding the binding.
     */
    @NonNull
    public final EditText descriptionEditText;

    @NonNull
    public final TextView descriptionLabel;

    @NonNull
    public final View descriptionLine;

    @NonNull
    public final View dimV;

    /**
     * The dummy and spacer fields are plain View references. Because View is the widest type, any
     * widget class under those ids passes the cast, so only the absence of such a view can make
     * bind fail on it.
     */
    @NonNull
    public final View dummy3;

    @NonNull
    public final View dummy32;

    @NonNull
    public final View dummy33;

    @NonNull
    public final View dummy333;

    @NonNull
    public final View dummy3333;

    @NonNull
    public final View dummy34;

    @NonNull
    public final View dummy343;

    @NonNull
    public final View dummy3433;

    @NonNull
    public final View dummy344;

    @NonNull
    public final View dummy35;

    @NonNull
    public final View dummy353;

    @NonNull
    public final View dummy3533;

    @NonNull
    public final View dummy36;

    @NonNull
    public final View dummy363;

    @NonNull
    public final View dummy3633;

    @NonNull
    public final View dummy367;

    @NonNull
    public final View dummy37;

    @NonNull
    public final View dummy373;

    @NonNull
    public final View dummy3733;

    @NonNull
    public final View dummy377;

    @NonNull
    public final View dummy38;

    @NonNull
    public final View dummy39;

    @NonNull
    public final View dummy394;

    @NonNull
    public final View dummy3943;

    @NonNull
    public final TextView imageSizeLabel;

    @NonNull
    public final Switch imageSizeSwitch;

    /**
     * The field name does not drive the lookup; bind uses R.id.image_text_overide_layout. Renaming
     * this field alone therefore leaves the looked-up view unchanged, while renaming the id in the
     * layout requires the matching change in bind.
     */
    @NonNull
    public final RelativeLayout imageTextOverideLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView inStockLabel;

    @NonNull
    public final Switch inStockSwitch;

    @NonNull
    public final View itemAddOnsBacking;

    @NonNull
    public final Button itemAddOnsButton;

    @NonNull
    public final TextView itemImageOverideLabel;

    @NonNull
    public final Switch itemImageOverideSwitch;

    @NonNull
    public final Switch itemImageShowTextSwitch;

    @NonNull
    public final TextView itemImageText;

    @NonNull
    public final Switch itemImageTextColorSwitch;

    @NonNull
    public final EditText itemNameEditText;

    @NonNull
    public final TextView itemNameLabel;

    @NonNull
    public final View itemNameLine;

    @NonNull
    public final TextView itemShowTextLabel;

    @NonNull
    public final TextView itemTextColorLabel;

    @NonNull
    public final EditText priceEditText;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final View priceLine;

    @NonNull
    public final ProgressBar progressCircle;

    @NonNull
    public final ProgressBar progressTakePhoto;

    @NonNull
    public final EditText referenceEditText;

    @NonNull
    public final TextView referenceLabel;

    @NonNull
    public final View referenceLine;

    /**
     * Same object as rootView, exposed publicly. It is not found by a child search, because
     * findChildViewById only looks at the root's descendants and never matches the root itself.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Like every looked-up view, scrollView may sit at any depth beneath the root. The search
     * descends into each child's subtree, so moving a view into a nested container in the layout
     * does not break bind.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final View section;

    @NonNull
    public final View sectionAddOnsBacking;

    @NonNull
    public final Button sectionAddOnsButton;

    @NonNull
    public final View sectionDeleteView;

    @NonNull
    public final View selectImageSpacer;

    @NonNull
    public final View selectImageSpacer2;

    @NonNull
    public final View spacer2;

    @NonNull
    public final View spacer3;

    @NonNull
    public final Button takePhotoButton;

    @NonNull
    public final View takePhotoButtonBacking;

    @NonNull
    public final TextView title;

    @NonNull
    public final View variantsBacking;

    @NonNull
    public final Button variantsButton;

    @NonNull
    public final TextView vissibleLabel;

    @NonNull
    public final Switch vissibleSwitch;

    /**
     * Only stores its arguments. Many parameters share the type View, so the compiler cannot catch
     * two View arguments passed in swapped order. The call at the end of bind must keep exactly
     * this parameter order, or fields would silently point at the wrong views.
     */
    private AddItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout alertDeleteItem,
            @NonNull BlurView blurView, @NonNull TextView branchVissibleLabel,
            @NonNull LinearLayout branchVissibleLayout, @NonNull Switch branchVissibleSwitch,
            @NonNull Button closeButton, @NonNull Button deleteButton,
            @NonNull View deleteButtonBacking, @NonNull EditText descriptionEditText,
            @NonNull TextView descriptionLabel, @NonNull View descriptionLine, @NonNull View dimV,
            @NonNull View dummy3, @NonNull View dummy32, @NonNull View dummy33,
            @NonNull View dummy333, @NonNull View dummy3333, @NonNull View dummy34,
            @NonNull View dummy343, @NonNull View dummy3433, @NonNull View dummy344,
            @NonNull View dummy35, @NonNull View dummy353, @NonNull View dummy3533,
            @NonNull View dummy36, @NonNull View dummy363, @NonNull View dummy3633,
            @NonNull View dummy367, @NonNull View dummy37, @NonNull View dummy373,
            @NonNull View dummy3733, @NonNull View dummy377, @NonNull View dummy38,
            @NonNull View dummy39, @NonNull View dummy394, @NonNull View dummy3943,
            @NonNull TextView imageSizeLabel, @NonNull Switch imageSizeSwitch,
            @NonNull RelativeLayout imageTextOverideLayout, @NonNull ImageView imageView,
            @NonNull TextView inStockLabel, @NonNull Switch inStockSwitch,
            @NonNull View itemAddOnsBacking, @NonNull Button itemAddOnsButton,
            @NonNull TextView itemImageOverideLabel, @NonNull Switch itemImageOverideSwitch,
            @NonNull Switch itemImageShowTextSwitch, @NonNull TextView itemImageText,
            @NonNull Switch itemImageTextColorSwitch, @NonNull EditText itemNameEditText,
            @NonNull TextView itemNameLabel, @NonNull View itemNameLine,
            @NonNull TextView itemShowTextLabel, @NonNull TextView itemTextColorLabel,
            @NonNull EditText priceEditText, @NonNull TextView priceLabel, @NonNull View priceLine,
            @NonNull ProgressBar progressCircle, @NonNull ProgressBar progressTakePhoto,
            @NonNull EditText referenceEditText, @NonNull TextView referenceLabel,
            @NonNull View referenceLine, @NonNull RelativeLayout root,
            @NonNull ScrollView scrollView, @NonNull View section,
            @NonNull View sectionAddOnsBacking, @NonNull Button sectionAddOnsButton,
            @NonNull View sectionDeleteView, @NonNull View selectImageSpacer,
            @NonNull View selectImageSpacer2, @NonNull View spacer2, @NonNull View spacer3,
            @NonNull Button takePhotoButton, @NonNull View takePhotoButtonBacking,
            @NonNull TextView title, @NonNull View variantsBacking, @NonNull Button variantsButton,
            @NonNull TextView vissibleLabel, @NonNull Switch vissibleSwitch) {
        // Only references are stored. While a binding is reachable, every view in it, and through
        // them the whole tree, stays reachable too.
        this.rootView = rootView;
        this.alertDeleteItem = alertDeleteItem;
        this.blurView = blurView;
        this.branchVissibleLabel = branchVissibleLabel;
        this.branchVissibleLayout = branchVissibleLayout;
        this.branchVissibleSwitch = branchVissibleSwitch;
        this.closeButton = closeButton;
        this.deleteButton = deleteButton;
        this.deleteButtonBacking = deleteButtonBacking;
        this.descriptionEditText = descriptionEditText;
        this.descriptionLabel = descriptionLabel;
        this.descriptionLine = descriptionLine;
        this.dimV = dimV;
        this.dummy3 = dummy3;
        this.dummy32 = dummy32;
        this.dummy33 = dummy33;
        this.dummy333 = dummy333;
        this.dummy3333 = dummy3333;
        this.dummy34 = dummy34;
        this.dummy343 = dummy343;
        this.dummy3433 = dummy3433;
        this.dummy344 = dummy344;
        this.dummy35 = dummy35;
        this.dummy353 = dummy353;
        this.dummy3533 = dummy3533;
        this.dummy36 = dummy36;
        this.dummy363 = dummy363;
        this.dummy3633 = dummy3633;
        this.dummy367 = dummy367;
        this.dummy37 = dummy37;
        this.dummy373 = dummy373;
        this.dummy3733 = dummy3733;
        this.dummy377 = dummy377;
        this.dummy38 = dummy38;
        this.dummy39 = dummy39;
        this.dummy394 = dummy394;
        this.dummy3943 = dummy3943;
        this.imageSizeLabel = imageSizeLabel;
        this.imageSizeSwitch = imageSizeSwitch;
        this.imageTextOverideLayout = imageTextOverideLayout;
        this.imageView = imageView;
        this.inStockLabel = inStockLabel;
        this.inStockSwitch = inStockSwitch;
        this.itemAddOnsBacking = itemAddOnsBacking;
        this.itemAddOnsButton = itemAddOnsButton;
        this.itemImageOverideLabel = itemImageOverideLabel;
        this.itemImageOverideSwitch = itemImageOverideSwitch;
        this.itemImageShowTextSwitch = itemImageShowTextSwitch;
        this.itemImageText = itemImageText;
        this.itemImageTextColorSwitch = itemImageTextColorSwitch;
        this.itemNameEditText = itemNameEditText;
        this.itemNameLabel = itemNameLabel;
        this.itemNameLine = itemNameLine;
        this.itemShowTextLabel = itemShowTextLabel;
        this.itemTextColorLabel = itemTextColorLabel;
        this.priceEditText = priceEditText;
        this.priceLabel = priceLabel;
        this.priceLine = priceLine;
        this.progressCircle = progressCircle;
        this.progressTakePhoto = progressTakePhoto;
        this.referenceEditText = referenceEditText;
        this.referenceLabel = referenceLabel;
        this.referenceLine = referenceLine;
        // root receives the same reference as rootView, so the root field and getRoot() return the
        // identical RelativeLayout.
        this.root = root;
        this.scrollView = scrollView;
        this.section = section;
        this.sectionAddOnsBacking = sectionAddOnsBacking;
        this.sectionAddOnsButton = sectionAddOnsButton;
        this.sectionDeleteView = sectionDeleteView;
        this.selectImageSpacer = selectImageSpacer;
        this.selectImageSpacer2 = selectImageSpacer2;
        this.spacer2 = spacer2;
        this.spacer3 = spacer3;
        this.takePhotoButton = takePhotoButton;
        this.takePhotoButtonBacking = takePhotoButtonBacking;
        this.title = title;
        this.variantsBacking = variantsBacking;
        this.variantsButton = variantsButton;
        this.vissibleLabel = vissibleLabel;
        this.vissibleSwitch = vissibleSwitch;
    }

    /**
     * Overrides the ViewBinding method with the narrower RelativeLayout return type, so callers
     * get the layout's root without casting from View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has nothing to build layout parameters from. Any layout_width
     * or layout_height on the layout's root element is dropped until the view is added to a parent
     * that supplies its own.
     */
    @NonNull
    public static AddItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attaching, so it reaches
        // bind under the same failure rules.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because parent.addView
     * is then called on it. With attachToParent false, parent may be null and only shapes the
     * root's layout parameters.
     */
    @NonNull
    public static AddItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false. LayoutInflater then uses it only to create
        // layout parameters for the root and returns the root itself; with attachToRoot true it
        // would return the parent instead. Keeping the root as the return value is what lets bind
        // treat it as this layout's RelativeLayout.
        View root = inflater.inflate(R.layout.add_item, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the layout parameters already generated from parent.
            // addView with no index appends the view as the parent's last child.
            parent.addView(root);
        }
        // bind runs after any attaching, so when a required view is missing the exception is
        // thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * Accepts a tree inflated elsewhere. rootView must be a RelativeLayout whose descendants carry
     * every required id. If rootView is not a ViewGroup at all, findChildViewById finds nothing
     * and the very first lookup, alert_delete_item, already fails.
     */
    @NonNull
    public static AddItemBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // The labeled block lets any failed check jump straight past the constructor call to the
        // exception after the block. The single return inside it is the only way out that yields a
        // binding.
        missingId: {
            // Setting id before each lookup is what lets the code after the block name the right
            // view. For example, if description_label is absent, id still holds
            // R.id.description_label when control leaves, and the error names that resource.
            id = R.id.alert_delete_item;
            // findChildViewById walks the root's direct children in order and returns the first
            // match found in any child's subtree. With a duplicated id, the view under the
            // earliest child wins. The match is cast to FrameLayout on assignment.
            FrameLayout alertDeleteItem = ViewBindings.findChildViewById(rootView, id);
            if (alertDeleteItem == null) {
                break missingId;
            }

            id = R.id.blurView;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.branch_vissible_label;
            TextView branchVissibleLabel = ViewBindings.findChildViewById(rootView, id);
            if (branchVissibleLabel == null) {
                break missingId;
            }

            id = R.id.branchVissible_layout;
            LinearLayout branchVissibleLayout = ViewBindings.findChildViewById(rootView, id);
            if (branchVissibleLayout == null) {
                break missingId;
            }

            id = R.id.branch_vissible_switch;
            Switch branchVissibleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (branchVissibleSwitch == null) {
                break missingId;
            }

            id = R.id.close_button;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.delete_button_backing;
            View deleteButtonBacking = ViewBindings.findChildViewById(rootView, id);
            if (deleteButtonBacking == null) {
                break missingId;
            }

            id = R.id.description_edit_text;
            EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEditText == null) {
                break missingId;
            }

            id = R.id.description_label;
            TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            id = R.id.description_line;
            View descriptionLine = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLine == null) {
                break missingId;
            }

            id = R.id.dimV;
            View dimV = ViewBindings.findChildViewById(rootView, id);
            if (dimV == null) {
                break missingId;
            }

            // Lookups run in the constructor's parameter order, and the first missing id in this
            // sequence is the only one reported. For example, if dummy3 and dummy39 are both
            // absent, the message names dummy3, and dummy39 shows up only after dummy3 is
            // restored.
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

            id = R.id.dummy333;
            View dummy333 = ViewBindings.findChildViewById(rootView, id);
            if (dummy333 == null) {
                break missingId;
            }

            id = R.id.dummy3333;
            View dummy3333 = ViewBindings.findChildViewById(rootView, id);
            if (dummy3333 == null) {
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

            id = R.id.dummy3433;
            View dummy3433 = ViewBindings.findChildViewById(rootView, id);
            if (dummy3433 == null) {
                break missingId;
            }

            id = R.id.dummy344;
            View dummy344 = ViewBindings.findChildViewById(rootView, id);
            if (dummy344 == null) {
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

            id = R.id.dummy3533;
            View dummy3533 = ViewBindings.findChildViewById(rootView, id);
            if (dummy3533 == null) {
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

            id = R.id.dummy3633;
            View dummy3633 = ViewBindings.findChildViewById(rootView, id);
            if (dummy3633 == null) {
                break missingId;
            }

            id = R.id.dummy367;
            View dummy367 = ViewBindings.findChildViewById(rootView, id);
            if (dummy367 == null) {
                break missingId;
            }

            id = R.id.dummy37;
            View dummy37 = ViewBindings.findChildViewById(rootView, id);
            if (dummy37 == null) {
                break missingId;
            }

            id = R.id.dummy373;
            View dummy373 = ViewBindings.findChildViewById(rootView, id);
            if (dummy373 == null) {
                break missingId;
            }

            id = R.id.dummy3733;
            View dummy3733 = ViewBindings.findChildViewById(rootView, id);
            if (dummy3733 == null) {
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

            id = R.id.dummy394;
            View dummy394 = ViewBindings.findChildViewById(rootView, id);
            if (dummy394 == null) {
                break missingId;
            }

            id = R.id.dummy3943;
            View dummy3943 = ViewBindings.findChildViewById(rootView, id);
            if (dummy3943 == null) {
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

            id = R.id.image_text_overide_layout;
            RelativeLayout imageTextOverideLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageTextOverideLayout == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.in_stock_label;
            TextView inStockLabel = ViewBindings.findChildViewById(rootView, id);
            if (inStockLabel == null) {
                break missingId;
            }

            id = R.id.in_stock_switch;
            Switch inStockSwitch = ViewBindings.findChildViewById(rootView, id);
            if (inStockSwitch == null) {
                break missingId;
            }

            id = R.id.item_add_ons_backing;
            View itemAddOnsBacking = ViewBindings.findChildViewById(rootView, id);
            if (itemAddOnsBacking == null) {
                break missingId;
            }

            id = R.id.item_add_ons_button;
            Button itemAddOnsButton = ViewBindings.findChildViewById(rootView, id);
            if (itemAddOnsButton == null) {
                break missingId;
            }

            id = R.id.item_image_overide_label;
            TextView itemImageOverideLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemImageOverideLabel == null) {
                break missingId;
            }

            id = R.id.item_image_overide_switch;
            Switch itemImageOverideSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemImageOverideSwitch == null) {
                break missingId;
            }

            id = R.id.item_image_show_text_switch;
            Switch itemImageShowTextSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemImageShowTextSwitch == null) {
                break missingId;
            }

            id = R.id.item_image_text;
            TextView itemImageText = ViewBindings.findChildViewById(rootView, id);
            if (itemImageText == null) {
                break missingId;
            }

            id = R.id.item_image_text_color_switch;
            Switch itemImageTextColorSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTextColorSwitch == null) {
                break missingId;
            }

            id = R.id.item_name_edit_text;
            EditText itemNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (itemNameEditText == null) {
                break missingId;
            }

            id = R.id.item_name_label;
            TextView itemNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemNameLabel == null) {
                break missingId;
            }

            id = R.id.item_name_line;
            View itemNameLine = ViewBindings.findChildViewById(rootView, id);
            if (itemNameLine == null) {
                break missingId;
            }

            id = R.id.item_show_text_label;
            TextView itemShowTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemShowTextLabel == null) {
                break missingId;
            }

            id = R.id.item_text_color_label;
            TextView itemTextColorLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemTextColorLabel == null) {
                break missingId;
            }

            id = R.id.price_edit_text;
            EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
            if (priceEditText == null) {
                break missingId;
            }

            id = R.id.price_label;
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.price_line;
            View priceLine = ViewBindings.findChildViewById(rootView, id);
            if (priceLine == null) {
                break missingId;
            }

            id = R.id.progress_circle;
            ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
            if (progressCircle == null) {
                break missingId;
            }

            id = R.id.progress_take_photo;
            ProgressBar progressTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (progressTakePhoto == null) {
                break missingId;
            }

            id = R.id.reference_edit_text;
            EditText referenceEditText = ViewBindings.findChildViewById(rootView, id);
            if (referenceEditText == null) {
                break missingId;
            }

            id = R.id.reference_label;
            TextView referenceLabel = ViewBindings.findChildViewById(rootView, id);
            if (referenceLabel == null) {
                break missingId;
            }

            id = R.id.reference_line;
            View referenceLine = ViewBindings.findChildViewById(rootView, id);
            if (referenceLine == null) {
                break missingId;
            }

            // The root comes from a cast of rootView itself rather than from a search. It runs
            // only once every earlier lookup has succeeded. A ViewGroup root that is not a
            // RelativeLayout throws ClassCastException here, but a missing view among the earlier
            // ids is still reported first as a missing view.
            RelativeLayout root = (RelativeLayout) rootView;

            // Lookups resume only if the root cast succeeded, with id reassigned so a later
            // missing view is reported under its own name.
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.section;
            View section = ViewBindings.findChildViewById(rootView, id);
            if (section == null) {
                break missingId;
            }

            id = R.id.section_add_ons_backing;
            View sectionAddOnsBacking = ViewBindings.findChildViewById(rootView, id);
            if (sectionAddOnsBacking == null) {
                break missingId;
            }

            id = R.id.section_add_ons_button;
            Button sectionAddOnsButton = ViewBindings.findChildViewById(rootView, id);
            if (sectionAddOnsButton == null) {
                break missingId;
            }

            id = R.id.section_delete_view;
            View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
            if (sectionDeleteView == null) {
                break missingId;
            }

            id = R.id.select_image_spacer;
            View selectImageSpacer = ViewBindings.findChildViewById(rootView, id);
            if (selectImageSpacer == null) {
                break missingId;
            }

            id = R.id.select_image_spacer2;
            View selectImageSpacer2 = ViewBindings.findChildViewById(rootView, id);
            if (selectImageSpacer2 == null) {
                break missingId;
            }

            id = R.id.spacer2;
            View spacer2 = ViewBindings.findChildViewById(rootView, id);
            if (spacer2 == null) {
                break missingId;
            }

            id = R.id.spacer3;
            View spacer3 = ViewBindings.findChildViewById(rootView, id);
            if (spacer3 == null) {
                break missingId;
            }

            id = R.id.take_photo_button;
            Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (takePhotoButton == null) {
                break missingId;
            }

            id = R.id.take_photo_button_backing;
            View takePhotoButtonBacking = ViewBindings.findChildViewById(rootView, id);
            if (takePhotoButtonBacking == null) {
                break missingId;
            }

            // R here is the app's com.valtavia.e2me.R imported above, not android.R, so R.id.title
            // is the app's own id.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.variants_backing;
            View variantsBacking = ViewBindings.findChildViewById(rootView, id);
            if (variantsBacking == null) {
                break missingId;
            }

            id = R.id.variants_button;
            Button variantsButton = ViewBindings.findChildViewById(rootView, id);
            if (variantsButton == null) {
                break missingId;
            }

            id = R.id.vissible_label;
            TextView vissibleLabel = ViewBindings.findChildViewById(rootView, id);
            if (vissibleLabel == null) {
                break missingId;
            }

            // Last required lookup. Getting past this check means every id resolved and the
            // constructor call can proceed.
            id = R.id.vissible_switch;
            Switch vissibleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vissibleSwitch == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, which gives the private rootView
            // field and the public root field the same object. The arguments must stay in the
            // constructor's parameter order.
            return new AddItemBinding((RelativeLayout) rootView, alertDeleteItem, blurView, branchVissibleLabel,
                    branchVissibleLayout, branchVissibleSwitch, closeButton, deleteButton,
                    deleteButtonBacking, descriptionEditText, descriptionLabel, descriptionLine, dimV,
                    dummy3, dummy32, dummy33, dummy333, dummy3333, dummy34, dummy343, dummy3433,
                    dummy344, dummy35, dummy353, dummy3533, dummy36, dummy363, dummy3633, dummy367,
                    dummy37, dummy373, dummy3733, dummy377, dummy38, dummy39, dummy394, dummy3943,
                    imageSizeLabel, imageSizeSwitch, imageTextOverideLayout, imageView, inStockLabel,
                    inStockSwitch, itemAddOnsBacking, itemAddOnsButton, itemImageOverideLabel,
                    itemImageOverideSwitch, itemImageShowTextSwitch, itemImageText, itemImageTextColorSwitch,
                    itemNameEditText, itemNameLabel, itemNameLine, itemShowTextLabel, itemTextColorLabel,
                    priceEditText, priceLabel, priceLine, progressCircle, progressTakePhoto,
                    referenceEditText, referenceLabel, referenceLine, root, scrollView, section,
                    sectionAddOnsBacking, sectionAddOnsButton, sectionDeleteView, selectImageSpacer,
                    selectImageSpacer2, spacer2, spacer3, takePhotoButton, takePhotoButtonBacking, title,
                    variantsBacking, variantsButton, vissibleLabel, vissibleSwitch);
        }
        // Reached only through a break, with id naming the first missing view. getResourceName
        // turns the integer id into its full name in package:type/entry form, so a missing
        // price_line yields a message ending in id/price_line.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so callers of bind and inflate are not forced to
        // handle a layout mismatch. The error surfaces at bind time with the view's name, rather
        // than later at a field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
