// Stand-in for the edmodo android-image-cropper (CropImage): starts the served canhub CropImageActivity.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;

import static com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_BUNDLE;
import static com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_OPTIONS;
import static com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        com.canhub.cropper.CropImage.ActivityResult result =
                data != null ? data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
        // Keeps only canhub's content URI and error; edmodo's result also carries the original
        // URI, crop rectangle and rotation.
        return result != null ? new ActivityResult(result.getUriContent(), result.getError()) : null;
    }

    public static final class ActivityBuilder {
        private final CropImageOptions options = new CropImageOptions();

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.guidelines = com.canhub.cropper.CropImageView.Guidelines.valueOf(guidelines.name());
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            options.cropShape = com.canhub.cropper.CropImageView.CropShape.valueOf(cropShape.name());
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.aspectRatioX = aspectRatioX;
            options.aspectRatioY = aspectRatioY;
            options.fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public void start(Activity activity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(CROP_IMAGE_EXTRA_OPTIONS, options);
            Intent intent = new Intent(activity, CropImageActivity.class).putExtra(CROP_IMAGE_EXTRA_BUNDLE, bundle);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
