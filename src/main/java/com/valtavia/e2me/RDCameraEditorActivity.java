/*
 * Lets the user pick and crop a photo, then uploads it as a JPEG to Firebase Storage and passes
 * its download URL to the target named by the launching intent: a banner, an item, a super
 * section, or the store's main or logo image. onCreate decodes the target objects from JSON extras
 * and starts the crop picker straight away. onActivityResult puts the cropped image into the
 * preview, and the save button hands that preview to saveImage. When editMenu is set, saveImage
 * first loads the store details, either from the Realtime Database or from a local broadcast, then
 * clears the flag and calls itself again. Comment images skip the upload and are saved locally
 * instead, and all results leave through local broadcasts.
 */
package com.valtavia.e2me;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.EditMenu.Banner.RDBanner;
import com.valtavia.e2me.Item.Item;
import com.valtavia.e2me.Stores.RDStore;
import com.valtavia.e2me.Stores.RDStoreDetails;
import com.valtavia.e2me.SuperSection.RDSuperSection;
import com.valtavia.e2me.models.Menu;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

/**
 * Single-screen editor whose state lives in fields that onCreate fills from intent extras and that
 * the store-details loaders update later.
 */
public class RDCameraEditorActivity extends AppCompatActivity  {


    private ImageView ivPreview;
    /**
     * Request code for the runtime camera permission; onRequestPermissionsResult reacts only to
     * results that carry this code.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int CAMERA_REQUEST = 1888;
    public static final int PICK_PHOTO_CODE = 1046;
    private RDStore store;
    private RDSuperSection superSection;
    private RDBanner banner;
    private Item item;
    /**
     * Position of the banner in the stored menu's banner list, default 0; it names the banner's
     * upload folder and chooses which banner entry receives the new URL.
     */
    private int selectedIndex;
    /**
     * When true, saveImage must load the store details before it can build a storage path; it is
     * cleared before the retry so the second pass uploads instead of fetching again.
     */
    private boolean editMenu;
    /**
     * Target ratio from the launcher, default 1. Only a value strictly between 1.3 and 1.5 picks
     * the 7:5 crop; every other value for non-logo, non-comment images gets 2:1.
     */
    private float aspectRatio;
    boolean cropInProgress;
    boolean isLogo;
    boolean isComment;
    /**
     * Image view remembered by the editMenu branch, so the retry uploads the same view whether it
     * comes from the database listener or from the broadcast receiver.
     */
    private ImageView savedImageView;
    private ProgressBar progress_circle;
    private View progres_view;
    private Button button_cancel;
    private View button_cancelled_backing;
    private Button button_save;
    private View button_save_backing;
    private String storeKey;
    /**
     * Clone counter from the store details. A positive value inserts a numbered folder into every
     * storage path, e.g. 3 turns ItemImages/<storeKey>/<key> into ItemImages/<storeKey>/3/<key>.
     */
    private int clonedImages;
    private String superSectionId;
    // Receives the store details and retries saving the pending image
    private BroadcastReceiver fetchStoreDetailsWithKey =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Details arrive as JSON in the details extra, and the steps mirror the
                    // database branch of saveImage: adopt the details and clone count, clear
                    // editMenu, then save again.
                    RDStoreDetails storeDetails = new Gson().fromJson(intent.getStringExtra("details"), RDStoreDetails.class);
                    if (store == null) {
                        store = new RDStore();
                    }
                    store.details = storeDetails;
                    clonedImages = store.details.clonedImages;
                    editMenu = false;
                    // savedImageView is assigned only in the editMenu branch of saveImage, so this
                    // retry relies on that branch having run first.
                    saveImage(savedImageView);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_editor);

        ivPreview = findViewById(R.id.ivPreview);
        Gson gson = new Gson();
        // Each target object is optional. A missing extra decodes to null, and the null checks in
        // saveImage decide which target the image belongs to.
        this.superSection = gson.fromJson(getIntent().getStringExtra("superSection"), RDSuperSection.class);
        this.banner = gson.fromJson(getIntent().getStringExtra("banner"), RDBanner.class);
        this.selectedIndex = getIntent().getIntExtra("selectedIndex", 0);
        this.clonedImages = getIntent().getIntExtra("clonedImages", 0);
        this.aspectRatio = getIntent().getFloatExtra("aspectRatio", 1);
        this.item = gson.fromJson(getIntent().getStringExtra("item"), Item.class);
        this.storeKey = getIntent().getStringExtra("storeKey");
        this.isLogo = getIntent().getBooleanExtra("isLogo", false);
        this.isComment = getIntent().getBooleanExtra("isComment", false);
        this.editMenu = getIntent().getBooleanExtra("editMenu", false);
        this.superSectionId = getIntent().getStringExtra("superSectionId");


        button_save_backing = findViewById(R.id.button_save_backing);
        button_save = findViewById(R.id.button_save);
        // The progress views are looked up further down, which is fine because this listener can
        // only fire after onCreate returns.
        button_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                button_save.startAnimation(startAnimation);
                button_save_backing.startAnimation(startAnimation);

                progress_circle.setVisibility(View.VISIBLE);
                progres_view.setVisibility(View.VISIBLE);
                cropInProgress = false;
                // Uploads whatever the preview currently shows, which is the last cropped result
                // that onActivityResult set.
                saveImage(ivPreview);

            }
        });

        progress_circle = findViewById(R.id.progress_circle);
        progres_view = findViewById(R.id.progres_view);

        button_cancelled_backing = findViewById(R.id.button_cancelled_backing);
        button_cancel = findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slight_pop);
                button_cancel.startAnimation(startAnimation);
                button_cancelled_backing.startAnimation(startAnimation);
                finish();
            }
        });



        // Check to see if the app is allowed permission to use the camera
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult under MY_CAMERA_PERMISSION_CODE;
            // the crop picker below is launched without waiting for it.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
        }


        // Crop settings depend on the purpose. A logo gets a 1:1 oval, and a comment gets a
        // rectangle that starts at 1:1 but may be resized freely. Other images get a fixed
        // rectangle of 7:5 or 2:1 chosen by aspectRatio: 1.4 gives 7:5, while the default 1 or a
        // value of 2.0 gives 2:1.
        if (isLogo) {
            // launch picker to get image for cropping
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setAspectRatio(1,1)
                    .start(this);

            cropInProgress = true;
        } else
            if (isComment) {
                // launch picker to get image for cropping
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setAspectRatio(1,1)
                        .setFixAspectRatio(false)
                        .start(this);

                cropInProgress = true;
            } else
                if (aspectRatio > 1.3 && aspectRatio < 1.5){
                    CropImage.activity()
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(7,5)
                            .start(this);

                    cropInProgress = true;
                } else {
                    CropImage.activity()
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(2,1)
                            .start(this);

                    cropInProgress = true;
                }




        //Register this Activity to receive broadcasts with the store details
        LocalBroadcastManager.getInstance(this).registerReceiver(fetchStoreDetailsWithKey,
                new IntentFilter("fetchStoreDetailsWithKey"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only crop results are handled here. A cancelled crop leaves the preview as it was and
        // changes nothing else.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                ((ImageView) findViewById(R.id.ivPreview)).setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                pushAlert("Oops...", "Cropping failed "+resultCode+" "+error);
                System.out.println("result.getError()"+result.getError());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // An empty grantResults array means the request was interrupted, and it is handled as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {



                Toast.makeText(this, "Camera Permission Granted", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads the bitmap shown in the given view and routes the resulting URL to the target. If
     * store details are still needed, it loads them first and re-enters itself with editMenu
     * cleared.
     */
    private void saveImage(final ImageView savedImageView) {
        if (editMenu) {
            this.savedImageView = savedImageView;
            // Fetch the store details first, then save again
            DatabaseReference mainRef = FirebaseDatabase.getInstance().getReference("/StoreDetails/"+ storeKey);
            // If the node has no value, the flow ends here: nothing is uploaded and the progress
            // overlay stays visible.
            mainRef.addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    System.out.println("snapshot "+ snapshot);
                    if (snapshot.getValue() != null) {
                        RDStoreDetails details = snapshot.getValue(RDStoreDetails.class);
                        if (store == null) {
                            store = new RDStore();
                        }

                        store.details = details;
                        clonedImages = store.details.clonedImages;
                        // Clearing editMenu before the recursive call is what keeps saveImage from
                        // fetching a second time.
                        editMenu = false;
                        saveImage(savedImageView);
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progress_circle.setVisibility(View.INVISIBLE);
                    progres_view.setVisibility(View.INVISIBLE);
                    pushAlert("Oops...", "Loading store details failed " + databaseError.getMessage());
                }
            });
        } else {
            StorageReference mainImagesRef;
            StorageReference rootRef = FirebaseStorage.getInstance().getReference();

            if (isComment) {
                Intent storeintent = new Intent("updateHelpComment");
                storeintent.putExtra("isComment", "isComment");

                // Comment images never reach Storage. The bitmap is saved locally, listeners are
                // told through updateHelpComment, and the activity closes. The drawable must be a
                // BitmapDrawable, or the cast throws.
                RDFileManager.saveHelpImage(((BitmapDrawable) savedImageView.getDrawable()).getBitmap(), getApplicationContext());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(storeintent);
                this.finish();
                return;
            } else {
                // Create a reference to the image in storage
                String updatedPath = "";
                // A clone count of 0 or less adds no folder; a count of 2 gives updatedPath "/2".
                if (clonedImages > 0) {
                    updatedPath = "/" + clonedImages;
                }
                // Path precedence is logo, item, superSection, banner, then the store main image.
                // Every path uses storeKey; no store key is ever set on store here.
                if (isLogo) {
                    mainImagesRef = rootRef.child("StoreImages/" + "logo/" + storeKey + updatedPath);
                } else
                    if (item != null) {
                        mainImagesRef = rootRef.child("ItemImages/" + storeKey + updatedPath + "/" + item.key);
                    } else if (superSection != null) {
                        mainImagesRef = rootRef.child("SuperSectionImages/" + storeKey + updatedPath + "/" + superSection.superSectionId);
                    } else if (banner != null) {
                        // Banners are stored by list position, so editing the same slot again
                        // writes to the same BannerImages/<storeKey>/<selectedIndex> reference and
                        // replaces the earlier file.
                        mainImagesRef = rootRef.child("BannerImages/" + storeKey + updatedPath + "/" + (selectedIndex));
                    } else
                {
                    mainImagesRef = rootRef.child("StoreImages/" + "mainImage/" + storeKey + updatedPath);
                }


            }
            // Get the data from an savedImageView as bytes
            savedImageView.setDrawingCacheEnabled(true);
            savedImageView.buildDrawingCache();
            Bitmap bitmap = ((BitmapDrawable) savedImageView.getDrawable()).getBitmap();
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] data = baos.toByteArray();

            final StorageReference finalImagesRef = mainImagesRef;
            // Two independent chains hang off this upload. The listeners below hide the overlay
            // and broadcast refreshStores, while urlTask records the URL and finishes the
            // activity; their relative order is not fixed.
            UploadTask uploadTask = mainImagesRef.putBytes(data);
            uploadTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            System.out.println("url: "+exception.getLocalizedMessage());
                            progress_circle.setVisibility(View.INVISIBLE);
                            progres_view.setVisibility(View.INVISIBLE);

                            pushAlert("Oops...", "Cropping failed "+exception.getLocalizedMessage());
                        }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                    // After the upload, the file is read back with a 5 MiB limit (5 * 1024 * 1024
                    // = 5,242,880 bytes); a larger file takes the failure branch below instead of
                    // hiding the overlay.
                    finalImagesRef.getBytes(5 * 1024 * 1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                        @Override
                        public void onSuccess(final byte[] bytes) {

                            System.out.println("url: "+finalImagesRef.getDownloadUrl());
                            progress_circle.setVisibility(View.INVISIBLE);
                            progres_view.setVisibility(View.INVISIBLE);
                            Intent storeintent = new Intent("refreshStores");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(storeintent);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            pushAlert("Oops...", "Cropping failed "+exception.getLocalizedMessage());
                        }
                    });

                }
            });


            Task<Uri> urlTask = uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    // Rethrowing passes the upload error on, so the completion listener sees an
                    // unsuccessful task and skips every update.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return finalImagesRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();


                        // Target precedence here is banner, item, superSection, then store, which
                        // differs from the path order above, where the logo check comes first.
                        if (banner != null) {
                            // Store the new image URL in the local menu
                            Menu menu = RDFileManager.getInstance().readStoreMenu(getApplicationContext());
                            // The stored menu must already hold a banner at selectedIndex; that
                            // entry is changed in place and the whole menu is written back.
                            menu.banners.get(selectedIndex).bannerImageUrl = downloadUri.toString();
                            RDFileManager.getInstance().writeStoreMenu(menu, getApplicationContext());

                            Intent feedintent = new Intent("updateBanners");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(feedintent);
                        } else
                            if (item != null) {
                                item.main_image = downloadUri.toString();
                                item.imagetime = System.currentTimeMillis();
                                Intent feedintent = new Intent("updateItem");
                                feedintent.putExtra("item", new Gson().toJson(item));
                            // superSectionId is added to the updateItem broadcast only when the
                            // launcher supplied it.
                            if (superSectionId != null) {
                                feedintent.putExtra("superSectionId", superSectionId);
                            }
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(feedintent);
                            } else if (superSection != null) {
                                superSection.main_image = downloadUri.toString();
                                superSection.imagetime = System.currentTimeMillis();
                                Intent feedintent = new Intent("updateSuperSection");
                                feedintent.putExtra("superSection", new Gson().toJson(superSection));
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(feedintent);
                            }

                            else {
                                // Store images are saved through RDStore.saveImageUrl under
                                // main_image, or under logo_image when isLogo is set.
                                String dbVariant = "main_image";
                                if (isLogo) {
                                    dbVariant = "logo_image";
                                }
                                RDStore.saveImageUrl(getApplicationContext(), storeKey, downloadUri.toString(), dbVariant);
                            }
                            // The activity finishes only after a successful URL lookup; if the
                            // lookup fails, it stays open.
                            RDCameraEditorActivity.this.finish();


                    }
                }
            });
        }
    }

    /**
     * Errors are shown in a separate AlertActivity, which receives the title and message as
     * extras; this activity keeps running underneath it.
     */
    private void pushAlert(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver added in onCreate so that no store-details broadcast reaches a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchStoreDetailsWithKey);
        super.onDestroy();
    }
}
