/*
 * Binds the toolbar layout, which is inflated straight into a parent that the caller supplies.
 * inflate attaches R.layout.inc_toolbar to parent and then binds on parent itself. As a result,
 * getRoot returns the parent rather than a view of the toolbar layout, and the toolbar is found
 * among the parent's descendants.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * View for Toolbar
 */
public final class IncToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Toolbar toolbar;

    private IncToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is mandatory: it is both the inflation target and the root handed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Given a non-null root and no attachToRoot argument, LayoutInflater adds the inflated
        // views to parent.
        inflater.inflate(R.layout.inc_toolbar, parent);
        return bind(parent);
    }

    @NonNull
    public static IncToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new IncToolbarBinding(rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
