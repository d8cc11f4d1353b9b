/*
 * Holds typed references to the views of the item editing layout: a RecyclerView, several buttons,
 * a BlurView and FrameLayout containers. Either inflate overload builds R.layout.item_edit_layout
 * and passes the root to bind, or bind is given an existing root. bind looks up sixteen child
 * views by id in a fixed order and leaves at the first one absent with an exception naming it. It
 * also stores the root FrameLayout itself as the field root. The private constructor is called
 * only when all lookups succeed.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * View for Item Edit Layout
 */
public final class ItemEditLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as the public field root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View addItemBacking;

    @NonNull
    public final Button addItemButton;

    /**
     * Found by id as a FrameLayout, so a view with that id of any other class fails at assignment
     * in bind.
     */
    @NonNull
    public final FrameLayout alertDeleteItem;

    /**
     * Blur widget from the eightbitlab BlurView library; this binding only locates it.
     */
    @NonNull
    public final BlurView blurView;

    @NonNull
    public final View cloneItemBacking;

    @NonNull
    public final Button cloneItemButton;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final View closeButtonBacking;

    @NonNull
    public final FrameLayout connectivityFrag;

    @NonNull
    public final View driverButton5;

    @NonNull
    public final Button editButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not looked up: bind fills it by casting the root, so it duplicates rootView and gives
     * callers a field as well as getRoot for reaching the root.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final View section;

    @NonNull
    public final View space;

    @NonNull
    public final TextView title;

    private ItemEditLayoutBinding(@NonNull FrameLayout rootView, @NonNull View addItemBacking,
            @NonNull Button addItemButton, @NonNull FrameLayout alertDeleteItem,
            @NonNull BlurView blurView, @NonNull View cloneItemBacking,
            @NonNull Button cloneItemButton, @NonNull Button closeButton,
            @NonNull View closeButtonBacking, @NonNull FrameLayout connectivityFrag,
            @NonNull View driverButton5, @NonNull Button editButton, @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView, @NonNull FrameLayout root, @NonNull View section,
            @NonNull View space, @NonNull TextView title) {
        this.rootView = rootView;
        this.addItemBacking = addItemBacking;
        this.addItemButton = addItemButton;
        this.alertDeleteItem = alertDeleteItem;
        this.blurView = blurView;
        this.cloneItemBacking = cloneItemBacking;
        this.cloneItemButton = cloneItemButton;
        this.closeButton = closeButton;
        this.closeButtonBacking = closeButtonBacking;
        this.connectivityFrag = connectivityFrag;
        this.driverButton5 = driverButton5;
        this.editButton = editButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.root = root;
        this.section = section;
        this.space = space;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, so nothing is attached and the root's layout_ attributes are not applied
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false; parent, when present, only lets LayoutInflater create
        // matching layout parameters.
        View root = inflater.inflate(R.layout.item_edit_layout, parent, false);
        if (attachToParent) {
            // Calls addView on parent directly, so attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being searched; after a break it still names the missing view, which the
        // code after the block reports.
        int id;
        // A labeled block used as a single exit: each failed lookup breaks out past the return.
        // With both close_button and title missing, close_button is reported because it is
        // searched first.
        missingId: {
            id = R.id.add_item_backing;
            View addItemBacking = ViewBindings.findChildViewById(rootView, id);
            if (addItemBacking == null) {
                break missingId;
            }

            id = R.id.add_item_button;
            Button addItemButton = ViewBindings.findChildViewById(rootView, id);
            if (addItemButton == null) {
                break missingId;
            }

            id = R.id.alert_delete_item;
            FrameLayout alertDeleteItem = ViewBindings.findChildViewById(rootView, id);
            if (alertDeleteItem == null) {
                break missingId;
            }

            id = R.id.blurView;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.clone_item_backing;
            View cloneItemBacking = ViewBindings.findChildViewById(rootView, id);
            if (cloneItemBacking == null) {
                break missingId;
            }

            id = R.id.clone_item_button;
            Button cloneItemButton = ViewBindings.findChildViewById(rootView, id);
            if (cloneItemButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.close_button_backing;
            View closeButtonBacking = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonBacking == null) {
                break missingId;
            }

            id = R.id.connectivity_frag;
            FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
            if (connectivityFrag == null) {
                break missingId;
            }

            id = R.id.driver_button_5;
            View driverButton5 = ViewBindings.findChildViewById(rootView, id);
            if (driverButton5 == null) {
                break missingId;
            }

            id = R.id.edit_button;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // Only located here; this class sets no adapter or layout manager on it.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast comes partway through the lookups, so a root that is not a FrameLayout
            // throws ClassCastException only after the first thirteen lookups succeed.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.section;
            View section = ViewBindings.findChildViewById(rootView, id);
            if (section == null) {
                break missingId;
            }

            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to FrameLayout again for rootView, giving the same object as root.
            return new ItemEditLayoutBinding((FrameLayout) rootView, addItemBacking, addItemButton,
                    alertDeleteItem, blurView, cloneItemBacking, cloneItemButton, closeButton,
                    closeButtonBacking, connectivityFrag, driverButton5, editButton, imageView,
                    recyclerView, root, section, space, title);
        }
        // getResourceName yields the package:type/entry form of the id, so the
        // NullPointerException names the view by its resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
