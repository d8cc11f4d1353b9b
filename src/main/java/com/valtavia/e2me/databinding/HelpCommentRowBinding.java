/*
 * Gives typed access to the views of one help comment row. inflate builds
 * R.layout.help_comment_row and passes its root to bind. bind finds the image, spacer, text and
 * time views by id and stops with an exception naming the first one missing. It treats the root
 * LinearLayout itself as commentRow, so commentRow and getRoot() return the same object.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * View for Help Comment Row
 */

public final class HelpCommentRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView commentImage;

    /**
     * Same object as rootView; bind casts the root rather than searching for it.
     */
    @NonNull
    public final LinearLayout commentRow;

    @NonNull
    public final View commentSpacer;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final View imageSpacer;

    /**
     * Private: instances come only from bind, after every child lookup has succeeded.
     */
    private HelpCommentRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentImage,
            @NonNull LinearLayout commentRow, @NonNull View commentSpacer,
            @NonNull TextView commentText, @NonNull TextView commentTime, @NonNull View imageSpacer) {
        this.rootView = rootView;
        this.commentImage = commentImage;
        this.commentRow = commentRow;
        this.commentSpacer = commentSpacer;
        this.commentText = commentText;
        this.commentTime = commentTime;
        this.imageSpacer = imageSpacer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpCommentRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpCommentRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout parameters; attaching happens in the next step,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.help_comment_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpCommentRowBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this block with id still set to the view just searched for, and the
        // error path below turns it into a resource name; lookups run in written order, so only
        // the first missing view is reported.
        missingId: {
            id = R.id.comment_image;
            ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
            if (commentImage == null) {
                break missingId;
            }

            // Taken from the root by a cast rather than a lookup; the cast throws
            // ClassCastException if the root is not a LinearLayout, before any later lookup runs.
            LinearLayout commentRow = (LinearLayout) rootView;

            id = R.id.comment_spacer;
            View commentSpacer = ViewBindings.findChildViewById(rootView, id);
            if (commentSpacer == null) {
                break missingId;
            }

            id = R.id.comment_text;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.comment_time;
            TextView commentTime = ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.image_spacer;
            View imageSpacer = ViewBindings.findChildViewById(rootView, id);
            if (imageSpacer == null) {
                break missingId;
            }

            return new HelpCommentRowBinding((LinearLayout) rootView, commentImage, commentRow,
                    commentSpacer, commentText, commentTime, imageSpacer);
        }
        // A missing view surfaces as a NullPointerException carrying a readable package:type/entry
        // name instead of a raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
