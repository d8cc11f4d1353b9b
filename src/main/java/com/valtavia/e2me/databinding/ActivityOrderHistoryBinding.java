/*
 * Wraps the view tree of the activity_order_history layout, whose top-level view is a
 * CoordinatorLayout, and gives typed references to its named views. The inflate overloads inflate
 * the layout and delegate to bind. bind looks up every required view by resource ID in field
 * declaration order and builds the binding only if all are found, otherwise throwing with the
 * first missing ID. The flow matches the on-demand delivery binding, except that the
 * RelativeLayout named root is a child found by lookup, not the top view.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

/**
 * All references are final and set once by the private constructor, which only bind calls, so each
 * is non-null for the life of the binding.
 */
public final class ActivityOrderHistoryBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final FrameLayout connectivityFrag;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView orderHistoryText;

    @NonNull
    public final ProgressBar progressCircle;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Unlike rootView, this is a child RelativeLayout with the ID root found under the
     * CoordinatorLayout, so it is a different object from the one getRoot returns.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final View section;

    @NonNull
    public final View sectionDeleteView;

    @NonNull
    public final TextView sectionTitle;

    /**
     * Argument order must match the call in bind; several parameters share a type, so a swap would
     * compile and bind the wrong view.
     */
    private ActivityOrderHistoryBinding(@NonNull CoordinatorLayout rootView, @NonNull BlurView blurView,
                                        @NonNull Button closeButton, @NonNull FrameLayout connectivityFrag,
                                        @NonNull ImageView imageView, @NonNull TextView orderHistoryText,
                                        @NonNull ProgressBar progressCircle, @NonNull RecyclerView recyclerView,
                                        @NonNull RelativeLayout root, @NonNull View section,
                                        @NonNull View sectionDeleteView, @NonNull TextView sectionTitle) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.closeButton = closeButton;
        this.connectivityFrag = connectivityFrag;
        this.imageView = imageView;
        this.orderHistoryText = orderHistoryText;
        this.progressCircle = progressCircle;
        this.recyclerView = recyclerView;
        this.root = root;
        this.section = section;
        this.sectionDeleteView = sectionDeleteView;
        this.sectionTitle = sectionTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates with attachToRoot false so the inflated CoordinatorLayout itself is returned
        // and can be bound. A true attachToParent then adds it with parent.addView, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.activity_order_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches only the descendants of rootView. A null result breaks out of the
     * labeled block, skipping the return so that control reaches the throw.
     */
    @NonNull
    public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with id set to that view's ID.
        int id;
        missingId:
        {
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

            id = R.id.connectivity_frag;
            FrameLayout connectivityFrag = ViewBindings.findChildViewById(rootView, id);
            if (connectivityFrag == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.order_history_text;
            TextView orderHistoryText = ViewBindings.findChildViewById(rootView, id);
            if (orderHistoryText == null) {
                break missingId;
            }

            id = R.id.progress_circle;
            ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
            if (progressCircle == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Looked up like any other child, because here the RelativeLayout is nested inside the
            // CoordinatorLayout rather than being the top view that bind receives.
            id = R.id.root;
            RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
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

            // The cast is the only check of the top view's type, so a tree whose top is not a
            // CoordinatorLayout fails here with ClassCastException, after all lookups have
            // succeeded.
            return new ActivityOrderHistoryBinding((CoordinatorLayout) rootView, blurView, closeButton,
                    connectivityFrag, imageView, orderHistoryText, progressCircle, recyclerView, root,
                    section, sectionDeleteView, sectionTitle);
        }
        // Reached only when a lookup returned null; getResourceName converts the stored numeric ID
        // into its package:type/entry name for the message, giving one ending in id/recycler_view
        // if that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
