/*
 * Wraps the view tree of the activity_on_demand_delivery layout and gives typed references to its
 * named views, with the top-level RelativeLayout kept separately as the root. Instances come only
 * from the static methods: the inflate overloads inflate the layout and pass it to bind, and bind
 * can also be called directly on a tree the caller already holds. bind looks up each required view
 * by resource ID, in the same order the fields are declared, and builds the binding only once all
 * of them are found. At the first lookup that returns null it throws, naming that ID. Once built,
 * the object does no further lookups and its fields never change.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Holds one final reference per required view, so a caller reaches each view directly instead of
 * searching the tree each time. Every reference is fixed at construction. The views themselves
 * stay mutable and are the same objects as in the tree under the root, so changes made through a
 * field act on that tree directly.
 */
public final class ActivityOnDemandDeliveryBinding implements ViewBinding {
    /**
     * Top-level view of the layout as handed to bind; exposed through getRoot and also through the
     * public root field.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is non-null whenever a binding exists, because bind throws before
     * construction if any lookup returns null. Callers therefore need no null checks, but any
     * layout tree passed to bind must contain every one of these IDs.
     */
    @NonNull
    public final FrameLayout alertOnDemand;

    @NonNull
    public final View amountLine;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final Button cashButton;

    @NonNull
    public final View cashButtonBorder;

    @NonNull
    public final Button checkOutButton;

    @NonNull
    public final Button checkOutButton2;

    @NonNull
    public final View checkOutButtonBacking;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final Button closeButton;

    /**
     * The end contact group mirrors the start contact group field for field: an address button and
     * address text, then contact and mobile inputs, each with a label and a line view.
     */
    @NonNull
    public final Button endContactAddressButton;

    /**
     * Typed as TextView while the contact and mobile inputs are EditText, so callers can set its
     * text but get no EditText methods without a cast.
     */
    @NonNull
    public final TextView endContactAddressEditText;

    @NonNull
    public final TextView endContactAddressLabel;

    @NonNull
    public final View endContactAddressLine;

    @NonNull
    public final EditText endContactEditText;

    @NonNull
    public final TextView endContactLabel;

    @NonNull
    public final View endContactLine;

    @NonNull
    public final EditText endContactMobileEditText;

    @NonNull
    public final TextView endContactMobileLabel;

    @NonNull
    public final View endContactMobileLine;

    @NonNull
    public final TextView estimatedDeliveryTxt;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button multiSelectButton;

    @NonNull
    public final FrameLayout onDemandApplyPayment;

    @NonNull
    public final RelativeLayout onDemandQuote;

    @NonNull
    public final TextView parcellExceedText;

    @NonNull
    public final EditText priceEditText;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same object as rootView: bind takes both from one cast of the passed view, so a change
     * through either reference affects the same view.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final View section;

    @NonNull
    public final View sectionDeleteView;

    @NonNull
    public final TextView sectionTitle;

    /**
     * First field of the group mirrored by the end contact fields; its address text is likewise a
     * TextView rather than an EditText.
     */
    @NonNull
    public final Button startContactAddressButton;

    @NonNull
    public final TextView startContactAddressEditText;

    @NonNull
    public final TextView startContactAddressLabel;

    @NonNull
    public final View startContactAddressLine;

    @NonNull
    public final EditText startContactEditText;

    @NonNull
    public final TextView startContactLabel;

    @NonNull
    public final View startContactLine;

    @NonNull
    public final EditText startContactMobileEditText;

    @NonNull
    public final TextView startContactMobileLabel;

    @NonNull
    public final View startContactMobileLine;

    @NonNull
    public final TextView timeDistance;

    @NonNull
    public final TextView tipIncluded;

    @NonNull
    public final TextView tripAmount;

    @NonNull
    public final TextView tripAmount2;

    /**
     * Private so that bind is the only way to create an instance, which guarantees each argument
     * has passed its null check. The argument order must stay aligned with the single call in
     * bind, since many parameters share a type and a swapped pair would still compile while
     * binding the wrong view.
     */
    private ActivityOnDemandDeliveryBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout alertOnDemand,
                                            @NonNull View amountLine, @NonNull BlurView blurView,
                                            @NonNull Button cashButton, @NonNull View cashButtonBorder,
                                            @NonNull Button checkOutButton, @NonNull Button checkOutButton2,
                                            @NonNull View checkOutButtonBacking, @NonNull CheckBox checkbox,
                                            @NonNull Button closeButton, @NonNull Button endContactAddressButton,
                                            @NonNull TextView endContactAddressEditText,
                                            @NonNull TextView endContactAddressLabel,
                                            @NonNull View endContactAddressLine,
                                            @NonNull EditText endContactEditText, @NonNull TextView endContactLabel,
                                            @NonNull View endContactLine,
                                            @NonNull EditText endContactMobileEditText,
                                            @NonNull TextView endContactMobileLabel,
                                            @NonNull View endContactMobileLine,
                                            @NonNull TextView estimatedDeliveryTxt, @NonNull ImageView imageView,
                                            @NonNull Button multiSelectButton,
                                            @NonNull FrameLayout onDemandApplyPayment,
                                            @NonNull RelativeLayout onDemandQuote,
                                            @NonNull TextView parcellExceedText, @NonNull EditText priceEditText,
                                            @NonNull TextView priceLabel, @NonNull ProgressBar progressBar,
                                            @NonNull RelativeLayout root, @NonNull ScrollView scrollView,
                                            @NonNull View section, @NonNull View sectionDeleteView,
                                            @NonNull TextView sectionTitle, @NonNull Button startContactAddressButton,
                                            @NonNull TextView startContactAddressEditText,
                                            @NonNull TextView startContactAddressLabel,
                                            @NonNull View startContactAddressLine,
                                            @NonNull EditText startContactEditText,
                                            @NonNull TextView startContactLabel, @NonNull View startContactLine,
                                            @NonNull EditText startContactMobileEditText,
                                            @NonNull TextView startContactMobileLabel,
                                            @NonNull View startContactMobileLine,
                                            @NonNull TextView timeDistance, @NonNull TextView tipIncluded,
                                            @NonNull TextView tripAmount, @NonNull TextView tripAmount2) {
        // Plain assignments with no copying or checks; the @NonNull annotations on the parameters
        // are advisory and are not enforced at runtime.
        this.rootView = rootView;
        this.alertOnDemand = alertOnDemand;
        this.amountLine = amountLine;
        this.blurView = blurView;
        this.cashButton = cashButton;
        this.cashButtonBorder = cashButtonBorder;
        this.checkOutButton = checkOutButton;
        this.checkOutButton2 = checkOutButton2;
        this.checkOutButtonBacking = checkOutButtonBacking;
        this.checkbox = checkbox;
        this.closeButton = closeButton;
        this.endContactAddressButton = endContactAddressButton;
        this.endContactAddressEditText = endContactAddressEditText;
        this.endContactAddressLabel = endContactAddressLabel;
        this.endContactAddressLine = endContactAddressLine;
        this.endContactEditText = endContactEditText;
        this.endContactLabel = endContactLabel;
        this.endContactLine = endContactLine;
        this.endContactMobileEditText = endContactMobileEditText;
        this.endContactMobileLabel = endContactMobileLabel;
        this.endContactMobileLine = endContactMobileLine;
        this.estimatedDeliveryTxt = estimatedDeliveryTxt;
        this.imageView = imageView;
        this.multiSelectButton = multiSelectButton;
        this.onDemandApplyPayment = onDemandApplyPayment;
        this.onDemandQuote = onDemandQuote;
        this.parcellExceedText = parcellExceedText;
        this.priceEditText = priceEditText;
        this.priceLabel = priceLabel;
        this.progressBar = progressBar;
        this.root = root;
        this.scrollView = scrollView;
        this.section = section;
        this.sectionDeleteView = sectionDeleteView;
        this.sectionTitle = sectionTitle;
        this.startContactAddressButton = startContactAddressButton;
        this.startContactAddressEditText = startContactAddressEditText;
        this.startContactAddressLabel = startContactAddressLabel;
        this.startContactAddressLine = startContactAddressLine;
        this.startContactEditText = startContactEditText;
        this.startContactLabel = startContactLabel;
        this.startContactLine = startContactLine;
        this.startContactMobileEditText = startContactMobileEditText;
        this.startContactMobileLabel = startContactMobileLabel;
        this.startContactMobileLine = startContactMobileLine;
        this.timeDistance = timeDistance;
        this.tipIncluded = tipIncluded;
        this.tripAmount = tripAmount;
        this.tripAmount2 = tripAmount2;
    }

    /**
     * Satisfies ViewBinding by returning the top-level view with its concrete RelativeLayout type,
     * so callers can attach or configure it without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so LayoutInflater builds no layout parameters for the root from a
     * container and the root is not attached anywhere; the caller must add it to a window or
     * hierarchy itself, through getRoot.
     */
    @NonNull
    public static ActivityOnDemandDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since parent.addView is then called on it
     * directly. Passing a parent with attachToParent false still lets the inflater build the
     * root's layout parameters from that parent, while leaving attachment to the caller.
     */
    @NonNull
    public static ActivityOnDemandDeliveryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is wanted: with true,
        // LayoutInflater would return the parent instead of the inflated view, and bind needs the
        // layout's own top view to cast and search.
        View root = inflater.inflate(R.layout.activity_on_demand_delivery, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a required view is missing the exception is
            // thrown after the new tree has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding over an existing tree. ViewBindings.findChildViewById searches the
     * descendants of rootView, not rootView itself, and returns null when nothing has the ID, so
     * each view is checked right after its lookup. The labeled block gives a single exit for all
     * failures: any break skips the return inside it and falls through to the throw.
     */
    @NonNull
    public static ActivityOnDemandDeliveryBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with id set to that view's ID.
        int id;
        // The label shares its name with the String declared after the block; labels live in their
        // own namespace in Java, so the two do not clash.
        missingId:
        {
            // Lookups run in field declaration order, so when several views are missing only the
            // first one met here is reported; a layout lacking both cash_button and tip_included
            // fails on cash_button.
            id = R.id.alert_onDemand;
            // findChildViewById is generic in its return type, so the assignment narrows the found
            // view implicitly. A view with the right ID but an unrelated class throws
            // ClassCastException here instead of yielding null.
            FrameLayout alertOnDemand = ViewBindings.findChildViewById(rootView, id);
            if (alertOnDemand == null) {
                break missingId;
            }

            id = R.id.amount_line;
            View amountLine = ViewBindings.findChildViewById(rootView, id);
            if (amountLine == null) {
                break missingId;
            }

            id = R.id.blurView;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.cash_button;
            Button cashButton = ViewBindings.findChildViewById(rootView, id);
            if (cashButton == null) {
                break missingId;
            }

            id = R.id.cash_button_border;
            View cashButtonBorder = ViewBindings.findChildViewById(rootView, id);
            if (cashButtonBorder == null) {
                break missingId;
            }

            id = R.id.check_out_button;
            Button checkOutButton = ViewBindings.findChildViewById(rootView, id);
            if (checkOutButton == null) {
                break missingId;
            }

            id = R.id.check_out_button2;
            Button checkOutButton2 = ViewBindings.findChildViewById(rootView, id);
            if (checkOutButton2 == null) {
                break missingId;
            }

            id = R.id.check_out_button_backing;
            View checkOutButtonBacking = ViewBindings.findChildViewById(rootView, id);
            if (checkOutButtonBacking == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.close_button;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.end_contact_address_button;
            Button endContactAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (endContactAddressButton == null) {
                break missingId;
            }

            id = R.id.end_contact_address_edit_text;
            TextView endContactAddressEditText = ViewBindings.findChildViewById(rootView, id);
            if (endContactAddressEditText == null) {
                break missingId;
            }

            id = R.id.end_contact_address_label;
            TextView endContactAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (endContactAddressLabel == null) {
                break missingId;
            }

            id = R.id.end_contact_address_line;
            View endContactAddressLine = ViewBindings.findChildViewById(rootView, id);
            if (endContactAddressLine == null) {
                break missingId;
            }

            id = R.id.end_contact_edit_text;
            EditText endContactEditText = ViewBindings.findChildViewById(rootView, id);
            if (endContactEditText == null) {
                break missingId;
            }

            id = R.id.end_contact_label;
            TextView endContactLabel = ViewBindings.findChildViewById(rootView, id);
            if (endContactLabel == null) {
                break missingId;
            }

            id = R.id.end_contact_line;
            View endContactLine = ViewBindings.findChildViewById(rootView, id);
            if (endContactLine == null) {
                break missingId;
            }

            id = R.id.end_contact_mobile_edit_text;
            EditText endContactMobileEditText = ViewBindings.findChildViewById(rootView, id);
            if (endContactMobileEditText == null) {
                break missingId;
            }

            id = R.id.end_contact_mobile_label;
            TextView endContactMobileLabel = ViewBindings.findChildViewById(rootView, id);
            if (endContactMobileLabel == null) {
                break missingId;
            }

            id = R.id.end_contact_mobile_line;
            View endContactMobileLine = ViewBindings.findChildViewById(rootView, id);
            if (endContactMobileLine == null) {
                break missingId;
            }

            id = R.id.estimated_delivery_txt;
            TextView estimatedDeliveryTxt = ViewBindings.findChildViewById(rootView, id);
            if (estimatedDeliveryTxt == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.multi_select_button;
            Button multiSelectButton = ViewBindings.findChildViewById(rootView, id);
            if (multiSelectButton == null) {
                break missingId;
            }

            id = R.id.onDemand_apply_payment;
            FrameLayout onDemandApplyPayment = ViewBindings.findChildViewById(rootView, id);
            if (onDemandApplyPayment == null) {
                break missingId;
            }

            id = R.id.on_demand_quote;
            RelativeLayout onDemandQuote = ViewBindings.findChildViewById(rootView, id);
            if (onDemandQuote == null) {
                break missingId;
            }

            id = R.id.parcell_exceed_text;
            TextView parcellExceedText = ViewBindings.findChildViewById(rootView, id);
            if (parcellExceedText == null) {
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

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // No lookup for root: the top-level view is itself the RelativeLayout, and
            // findChildViewById never matches rootView. The cast runs only after every earlier
            // lookup succeeded, so a top view of another type surfaces as ClassCastException at
            // this point, not as the missing-view error.
            RelativeLayout root = (RelativeLayout) rootView;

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

            id = R.id.section_delete_view;
            View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
            if (sectionDeleteView == null) {
                break missingId;
            }

            id = R.id.section_title;
            TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            id = R.id.start_contact_address_button;
            Button startContactAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (startContactAddressButton == null) {
                break missingId;
            }

            id = R.id.start_contact_address_edit_text;
            TextView startContactAddressEditText = ViewBindings.findChildViewById(rootView, id);
            if (startContactAddressEditText == null) {
                break missingId;
            }

            id = R.id.start_contact_address_label;
            TextView startContactAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (startContactAddressLabel == null) {
                break missingId;
            }

            id = R.id.start_contact_address_line;
            View startContactAddressLine = ViewBindings.findChildViewById(rootView, id);
            if (startContactAddressLine == null) {
                break missingId;
            }

            id = R.id.start_contact_edit_text;
            EditText startContactEditText = ViewBindings.findChildViewById(rootView, id);
            if (startContactEditText == null) {
                break missingId;
            }

            id = R.id.start_contact_label;
            TextView startContactLabel = ViewBindings.findChildViewById(rootView, id);
            if (startContactLabel == null) {
                break missingId;
            }

            id = R.id.start_contact_line;
            View startContactLine = ViewBindings.findChildViewById(rootView, id);
            if (startContactLine == null) {
                break missingId;
            }

            id = R.id.start_contact_mobile_edit_text;
            EditText startContactMobileEditText = ViewBindings.findChildViewById(rootView, id);
            if (startContactMobileEditText == null) {
                break missingId;
            }

            id = R.id.start_contact_mobile_label;
            TextView startContactMobileLabel = ViewBindings.findChildViewById(rootView, id);
            if (startContactMobileLabel == null) {
                break missingId;
            }

            id = R.id.start_contact_mobile_line;
            View startContactMobileLine = ViewBindings.findChildViewById(rootView, id);
            if (startContactMobileLine == null) {
                break missingId;
            }

            id = R.id.time_distance;
            TextView timeDistance = ViewBindings.findChildViewById(rootView, id);
            if (timeDistance == null) {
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

            // Last check; reaching the return below means every lookup in the block produced a
            // view.
            id = R.id.trip_amount2;
            TextView tripAmount2 = ViewBindings.findChildViewById(rootView, id);
            if (tripAmount2 == null) {
                break missingId;
            }

            // This cast repeats the one stored in root and cannot fail here, because the same
            // reference was already cast successfully.
            return new ActivityOnDemandDeliveryBinding((RelativeLayout) rootView, alertOnDemand, amountLine,
                    blurView, cashButton, cashButtonBorder, checkOutButton, checkOutButton2,
                    checkOutButtonBacking, checkbox, closeButton, endContactAddressButton,
                    endContactAddressEditText, endContactAddressLabel, endContactAddressLine,
                    endContactEditText, endContactLabel, endContactLine, endContactMobileEditText,
                    endContactMobileLabel, endContactMobileLine, estimatedDeliveryTxt, imageView,
                    multiSelectButton, onDemandApplyPayment, onDemandQuote, parcellExceedText,
                    priceEditText, priceLabel, progressBar, root, scrollView, section, sectionDeleteView,
                    sectionTitle, startContactAddressButton, startContactAddressEditText,
                    startContactAddressLabel, startContactAddressLine, startContactEditText,
                    startContactLabel, startContactLine, startContactMobileEditText,
                    startContactMobileLabel, startContactMobileLine, timeDistance, tipIncluded,
                    tripAmount, tripAmount2);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its readable
        // package:type/entry form, so a tree missing cash_button produces a message ending in
        // id/cash_button rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is used to report the absent view; no null reference is
        // dereferenced at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
