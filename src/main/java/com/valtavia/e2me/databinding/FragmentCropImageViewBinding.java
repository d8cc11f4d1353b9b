/*
 * Holds typed references to the views of the image cropping screen, so callers need no id lookups
 * of their own. Either inflate overload builds R.layout.fragment_crop_image_view and passes its
 * root to bind, or a caller hands bind a root it already has. bind looks up eleven child views by
 * id in a fixed order and stops at the first one absent, throwing an exception with that view's
 * resource name. The private constructor runs only when every lookup succeeds, so each public
 * field of a returned instance is non-null.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.valtavia.e2me.R;

/**
 * View for Image Cropper
 */
public final class FragmentCropImageViewBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; bind casts it to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View alertButtonBackground2;

    @NonNull
    public final View alertButtonSpacer;

    @NonNull
    public final View alertButtonSpacer4;

    @NonNull
    public final View buttonCancelledBacking;

    @NonNull
    public final View buttonSaveBacking;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final View progresView;

    @NonNull
    public final ProgressBar progressCircle;

    @NonNull
    public final Button searchImage;

    @NonNull
    public final Button settings;

    @NonNull
    public final View spacer;

    /**
     * Private, so instances come only from bind, which checks each view for null before calling
     * here; the final fields are never reassigned after this.
     */
    private FragmentCropImageViewBinding(@NonNull FrameLayout rootView,
            @NonNull View alertButtonBackground2, @NonNull View alertButtonSpacer,
            @NonNull View alertButtonSpacer4, @NonNull View buttonCancelledBacking,
            @NonNull View buttonSaveBacking, @NonNull CropImageView cropImageView,
            @NonNull View progresView, @NonNull ProgressBar progressCircle,
            @NonNull Button searchImage, @NonNull Button settings, @NonNull View spacer) {
        this.rootView = rootView;
        this.alertButtonBackground2 = alertButtonBackground2;
        this.alertButtonSpacer = alertButtonSpacer;
        this.alertButtonSpacer4 = alertButtonSpacer4;
        this.buttonCancelledBacking = buttonCancelledBacking;
        this.buttonSaveBacking = buttonSaveBacking;
        this.cropImageView = cropImageView;
        this.progresView = progresView;
        this.progressCircle = progressCircle;
        this.searchImage = searchImage;
        this.settings = settings;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCropImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is not attached and LayoutInflater has no parent from
        // which to build its layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCropImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when parent is given, because here the parent only supplies
        // layout parameters; attaching, if asked for, happens in the next step.
        View root = inflater.inflate(R.layout.fragment_crop_image_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCropImageViewBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up; when a lookup fails and the block is left,
        // this still names the missing view for the error message.
        int id;
        // Labeled block: each break skips the return and falls through to the error path below, so
        // only the first missing view in this order is reported. For example, if both
        // cropImageView and settings are absent, the message names cropImageView.
        missingId: {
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

            id = R.id.button_cancelled_backing;
            View buttonCancelledBacking = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelledBacking == null) {
                break missingId;
            }

            id = R.id.button_save_backing;
            View buttonSaveBacking = ViewBindings.findChildViewById(rootView, id);
            if (buttonSaveBacking == null) {
                break missingId;
            }

            id = R.id.cropImageView;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.progres_view;
            View progresView = ViewBindings.findChildViewById(rootView, id);
            if (progresView == null) {
                break missingId;
            }

            id = R.id.progress_circle;
            ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
            if (progressCircle == null) {
                break missingId;
            }

            id = R.id.searchImage;
            Button searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = R.id.settings;
            Button settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException even though all children were found.
            return new FragmentCropImageViewBinding((FrameLayout) rootView, alertButtonBackground2,
                    alertButtonSpacer, alertButtonSpacer4, buttonCancelledBacking, buttonSaveBacking,
                    cropImageView, progresView, progressCircle, searchImage, settings, spacer);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable; throwing instead of returning null keeps bind's @NonNull contract.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
