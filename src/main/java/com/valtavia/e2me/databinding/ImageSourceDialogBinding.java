/*
 * Holds typed references to the views of a dialog for choosing an image source, which offers a
 * camera button and a gallery button. Either inflate overload builds R.layout.image_source_dialog
 * and hands the root to bind, or bind is called on an existing root. bind searches for twelve
 * child views by id in a fixed order and gives up at the first absent one, throwing an exception
 * with that view's resource name. Otherwise it casts the root to RelativeLayout and builds the
 * instance, whose public fields are then all non-null.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * View for Image Source Dialog
 */
public final class ImageSourceDialogBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View alertBacking;

    @NonNull
    public final View alertButtonBackground2;

    @NonNull
    public final View alertButtonSpacer;

    @NonNull
    public final View alertButtonSpacer4;

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final View buttonLeftBacking;

    @NonNull
    public final Button cameraButton;

    @NonNull
    public final Button galleryButton;

    @NonNull
    public final View popUp;

    @NonNull
    public final View popUpBacking;

    /**
     * Unlike popUpBacking, this is typed as ImageView, so a view with this id that is not an
     * ImageView fails at assignment in bind.
     */
    @NonNull
    public final ImageView popUpBacking2;

    @NonNull
    public final View spacer;

    /**
     * Private, reached only from bind once all twelve lookups have returned non-null views.
     */
    private ImageSourceDialogBinding(@NonNull RelativeLayout rootView, @NonNull View alertBacking,
            @NonNull View alertButtonBackground2, @NonNull View alertButtonSpacer,
            @NonNull View alertButtonSpacer4, @NonNull TextView alertTitle,
            @NonNull View buttonLeftBacking, @NonNull Button cameraButton,
            @NonNull Button galleryButton, @NonNull View popUp, @NonNull View popUpBacking,
            @NonNull ImageView popUpBacking2, @NonNull View spacer) {
        this.rootView = rootView;
        this.alertBacking = alertBacking;
        this.alertButtonBackground2 = alertButtonBackground2;
        this.alertButtonSpacer = alertButtonSpacer;
        this.alertButtonSpacer4 = alertButtonSpacer4;
        this.alertTitle = alertTitle;
        this.buttonLeftBacking = buttonLeftBacking;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.popUp = popUp;
        this.popUpBacking = popUpBacking;
        this.popUpBacking2 = popUpBacking2;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageSourceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root is left unattached, and its layout_ attributes have no parent to
        // resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageSourceDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when parent is given; here the parent only shapes the layout
        // parameters.
        View root = inflater.inflate(R.layout.image_source_dialog, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageSourceDialogBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        // Every break jumps past the return to the throw below. For example, a layout lacking both
        // camera_button and spacer reports camera_button, the earlier of the two.
        missingId: {
            id = R.id.alert_backing;
            View alertBacking = ViewBindings.findChildViewById(rootView, id);
            if (alertBacking == null) {
                break missingId;
            }

            id = R.id.alert_button_background2;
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

            id = R.id.alert_title;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            id = R.id.button_left_backing;
            View buttonLeftBacking = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeftBacking == null) {
                break missingId;
            }

            id = R.id.camera_button;
            // Assigned without a cast because findChildViewById infers its return type from the
            // target variable.
            Button cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }

            id = R.id.gallery_button;
            Button galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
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

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the RelativeLayout cast still throws
            // ClassCastException for any other root type.
            return new ImageSourceDialogBinding((RelativeLayout) rootView, alertBacking,
                    alertButtonBackground2, alertButtonSpacer, alertButtonSpacer4, alertTitle,
                    buttonLeftBacking, cameraButton, galleryButton, popUp, popUpBacking, popUpBacking2,
                    spacer);
        }
        // Converts the int id into its package:type/entry name so the exception says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
