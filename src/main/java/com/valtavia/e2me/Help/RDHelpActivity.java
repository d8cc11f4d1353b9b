/*
 * Runs a help chat over a blurred screenshot, keyed by a chat token that comes from the stored
 * user or, for a signed-out visitor, from a random UUID saved in shared preferences. onCreate
 * resolves that token, hands it to the adapter, and starts a Realtime Database listener on
 * Chats/<token> that rebuilds the whole list on every change. Sending either posts the typed text
 * at once or, when the broadcast receiver has staged an image, first uploads a JPEG to Storage and
 * posts the comment with its download URL from the upload's completion callback. The listener and
 * receiver registered during onCreate are removed in onDestroy.
 */
package com.valtavia.e2me.Help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.Alerts.AlertActivity;
import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.R;
import com.valtavia.e2me.RDCameraEditor;
import com.valtavia.e2me.RDFileManager;
import com.valtavia.e2me.RDPushManager;
import com.valtavia.e2me.models.RDUser;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class RDHelpActivity extends AppCompatActivity{

    private static final String TAG = RDHelpActivity.class.getSimpleName();

    private Button attachment_button;
    private Button inputText_button;
    private Button send_button;
    private EditText comment_text;
    private View progress_bar_view;
    private ProgressBar progress_circle;
    private ImageView attachment_image;

    private RecyclerView mRecyclerView;
    private RDHelpAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and fetchComments clears and refills it in
     * place, so the adapter always reads the current messages.
     */
    private ArrayList<RDComment> chatsArray = new ArrayList<>();
    private String from = "Not loged in user";
    /**
     * Chat key used for the database path Chats/<token> and the storage path
     * ChatImages/<token>/..., and by the adapter to decide which comments are the user's own.
     */
    private String helpToken = "";
    private String userName = "";
    private RDUser user;

    /**
     * Set from the uploaded bitmap by saveImage; addComment copies each dimension onto the comment
     * and resets it to 0.
     */
    private float imageHeight;
    private float imageWidth;
    /**
     * 0 means addComment stamps the current time; saveImage sets it to the upload time, so an
     * image comment's timestamp matches its storage file name.
     */
    private long createdAt;
    private String attachmentUrlString;
    /**
     * Set by the broadcast receiver; it makes the send button upload the staged image before
     * posting.
     */
    private boolean hasAttachment;
    /**
     * Both are kept so onDestroy can detach the database listener.
     */
    private Query chatQuery;
    private ValueEventListener chatListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        Log.i(TAG, "RDPushManager >> ------------------------------  onCreate  ");

        ViewGroup root = findViewById(R.id.root);
        ImageView imageView = findViewById(R.id.image_view);

        RDFileManager.loadScreenShotFromStorage(getApplicationContext(), imageView);

        BlurView blurView = findViewById(R.id.blurView);
        Drawable windowBackground = getWindow().getDecorView().getBackground();
        blurView.setupWith(root)
            .setFrameClearDrawable(windowBackground)
            .setBlurAlgorithm(new RenderScriptBlur(RDHelpActivity.this))
            .setBlurRadius(15f)
            .setBlurAutoUpdate(false)
            .setHasFixedTransformationMatrix(false);

        attachment_button = findViewById(R.id.attachment_button);
        send_button = findViewById(R.id.send_button);
        comment_text = findViewById(R.id.comment_text);
        progress_circle = findViewById(R.id.progress_circle);
        progress_bar_view = findViewById(R.id.progress_bar_view);
        attachment_image = findViewById(R.id.attachment_image);

        mRecyclerView = findViewById(R.id.help_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Token precedence: a user with a first name uses storeKey when present, otherwise userId
        // + "_Foodeez" (userId "42" gives "42_Foodeez"); anyone else keeps the token previously
        // saved in preferences.
        user = RDFileManager.getInstance().readUser(getApplicationContext());
        SharedPreferences settings = getApplicationContext().getSharedPreferences("userDefaults", 0);
        helpToken = settings.getString("helpToken", "");

        if (user != null && user.firstName != null) {
            if (user.storeKey!=null) {
                helpToken = user.storeKey;
            } else {
                helpToken = user.userId + "_Foodeez";
            }

            userName = user.firstName;

        } else if (helpToken.length() == 0) {

            helpToken = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("helpToken", "" + helpToken);
            editor.commit();

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                private static final String TAG = "DriverAcceptance";

                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // On failure the token is only logged; the visitor is not subscribed until a
                    // later run, and that run will not retry because the saved token now exists.
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    String token = task.getResult();
                    RDUser.subscribeNotLoggedInToTopicFunction(helpToken, token,
                        getApplicationContext());

                    Log.d(TAG, "Fetching FCM registration token SUCCESS " + token);

                }

            });


        }
        Log.i(TAG, "RDPushManager onCreate >> ------------------------------  helpToken  " + helpToken);

        // The adapter gets the token once here, so it must already be final; fetchComments has to
        // follow because its callback writes adapter.comments.
        adapter = new RDHelpAdapter(this, chatsArray, helpToken);
        mRecyclerView.setAdapter(adapter);

        fetchComments();
        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(). getApplicationContext(), R.anim.expand_in);
                send_button.startAnimation(animation);


                // With an image, the progress overlay is shown and addComment runs later from the
                // upload callback, so an image can go with empty text; without one, only non-empty
                // text is posted.
                if (hasAttachment) {
                    progress_circle.setVisibility(View.VISIBLE);
                    progress_bar_view.setVisibility(View.VISIBLE);
                    saveImage(attachment_image);
                } else {
                    if (comment_text!=null && comment_text.length() > 0) {
                        addComment();
                    }
                }

            }
        });
        attachment_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(). getApplicationContext(), R.anim.expand_in);
                attachment_button.startAnimation(animation);

                // Image attachments require a user with a userId; visitors get an alert instead of
                // the camera.
                if (user!=null && user.userId!=null) {
                    onTakePhoto();
                } else {
                    pushAlert("Oops...", "Please login to send images ");
                }

            }
        });

        Button close_button = findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // Registered for the life of the activity; unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                updateHelpComment,
            new IntentFilter("updateHelpComment")
        );

        // Gaining focus scrolls to the newest message after a 600 ms delay; an empty list is left
        // alone.
        comment_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (chatsArray.size()>0) {
                                mRecyclerView.getLayoutManager().scrollToPosition(chatsArray.size() - 1);
                            }
                        }
                    }, 600);
                }
            }
        });

    }

    @Override
    public void onResume(){
        super.onResume();

        Log.i(TAG, "RDPushManager >> ------------------------------  onResume  ");


        // Re-scrolls to the newest message each time the screen returns to the foreground.
        if (chatsArray.size()>0) {
            mRecyclerView.getLayoutManager().scrollToPosition(chatsArray.size() - 1);
        }


    }

    /**
     * Opens the camera editor with isComment set; no result is awaited here.
     */
    public void onTakePhoto(){
        Intent intent = new Intent(getApplicationContext(), RDCameraEditor.class);
        intent.putExtra("isComment", true);
        startActivity(intent);
    }

    /**
     * Listens to Chats/<helpToken> ordered by key; each callback carries the full subtree, and
     * every child is read as one RDComment in key order. Database errors in onCancelled are
     * ignored.
     */
    public void fetchComments(){
        Query lastQuery = FirebaseDatabase.getInstance().getReference("Chats" + "/" + helpToken).orderByKey();
        chatQuery = lastQuery;
        chatListener = lastQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Cleared first because each snapshot holds every message, not just the new ones.
                chatsArray.clear();
                if (dataSnapshot.getValue() != null) {
                    for (DataSnapshot timestampSnapshot : dataSnapshot.getChildren()) {
                        chatsArray.add(timestampSnapshot.getValue(RDComment.class));

                    }
                }
                adapter.comments = chatsArray;
                adapter.notifyDataSetChanged();
                mRecyclerView.getLayoutManager().scrollToPosition(chatsArray.size() - 1);
            }


            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }


    /**
     * Builds a comment from the text field and any staged upload state, writes it to the chat,
     * sends a push to support, and then resets all staged state.
     */
    private void addComment() {
        RDComment comment = new RDComment();
        String commentBody = comment_text.getText().toString();

        // Empty text leaves body unset, which gives an image-only comment.
        if (commentBody.length() > 0) {
            comment.body = commentBody;
        }
        if (attachmentUrlString !=null && attachmentUrlString.length()>0) {
            comment.attachmentUrl = attachmentUrlString;
        }
        // Text-only sends use the current time; after an upload, createdAt equals the time in
        // ChatImages/<token>/<createdAt>.
        if (createdAt == 0) {
            comment.createdAt = System.currentTimeMillis();
        } else {
            comment.createdAt = createdAt;
        }

        // authorId follows the same rule as the chat key. The adapter shows a
        // comment as the user's own when authorId equals helpToken.
        if (user != null && user.userId!=null) {
            from = helpToken;
            comment.authorName = user.firstName + " " + user.surName;

            // A user without a first name never had the token overridden in onCreate, so the saved
            // or generated token is the matching author id.
            if (user.firstName == null) {
                comment.authorId = helpToken;
            } else if (user.storeKey!=null) {
                comment.authorId = user.storeKey;
            } else {
                comment.authorId = user.userId + "_Foodeez";
            }

        } else {
            comment.authorId = helpToken;
            comment.authorName = "Not logged in User";
            comment.recepientName ="";

            from = helpToken;
        }

        // Reset after use so a following text-only comment carries no image size.
        if (imageWidth>0) {
            comment.imageWidth = imageWidth;
            imageWidth = 0;
        }
        if (imageHeight>0) {
            comment.imageHeight = imageHeight;
            imageHeight = 0;
        }

        // The recipient is always the configured support key.
        comment.recepientId = ConfigManager.getInstance().settings.helpSupportKey;

        RDComment.updateChat(comment, helpToken);
        // The push gets the raw text, which is empty for an image-only comment.
        RDPushManager.sendHelpPush(comment.authorName, commentBody, comment.recepientId, comment.authorId, getApplicationContext());

        // Clearing the URL, timestamp and flag here means a failed later upload cannot resend an
        // old attachment.
        comment_text.setText("");
        attachmentUrlString = "";
        createdAt = 0;
        hasAttachment = false;
        attachment_image.setVisibility(View.GONE);
        if (chatsArray.size()>0) {
            mRecyclerView.getLayoutManager().scrollToPosition(chatsArray.size() - 1);
        }
    }



    private void pushAlert(String title, String message) {

        Intent alertIntent = new Intent(getApplicationContext(), AlertActivity.class);
        alertIntent.putExtra("title", title);
        alertIntent.putExtra("message", message);

        startActivity(alertIntent);

    }

    /**
     * Uploads the image shown in the given view as JPEG at quality 80 to
     * ChatImages/<token>/<createdAt>, recording its pixel size for addComment.
     */
    private void saveImage(ImageView imageView) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        final StorageReference imagesRef;
        final StorageReference storageRef = storage.getReference();

        System.out.println("sendImage: saveImage");

        createdAt = System.currentTimeMillis();
        imagesRef = storageRef.child("ChatImages/" + helpToken + "/" + createdAt);


        // Get the data from an ImageView as bytes
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        // Assumes the view holds a BitmapDrawable; a copy of the full bitmap is compressed.
        Bitmap oldBM = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        Bitmap bitmap = Bitmap.createBitmap(oldBM, 0, 0, oldBM.getWidth(), oldBM.getHeight());
        float height = bitmap.getHeight();
        float width = bitmap.getWidth();


        imageHeight = height;
        imageWidth = width;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte [] data = baos.toByteArray();
        UploadTask uploadTask = imagesRef.putBytes(data);



        // Failure shows an alert; the overlay is still hidden by the completion listener below,
        // and hasAttachment stays true so the next send retries with a new timestamp.
        uploadTask.addOnFailureListener(new
                                            OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception exception) {
                                                    System.out.println("url: " + exception.getLocalizedMessage());
                                                    System.out.println("sendImage: saveImage onFailure " + exception.getLocalizedMessage());
                                                    pushAlert("Oops...", "The image could not be sent. Please try again.");
                                                }
                                            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>()
        {



            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot)
            {
                System.out.println("sendImage: saveImage onSuccess ");
                // After upload the file is read back (capped at 5 MB) and the download-URL task is
                // logged; this path does not affect the comment.
                imagesRef.getBytes(5 * 1024 * 1024)

                        .addOnSuccessListener(new OnSuccessListener<byte[]>() {
                            @Override
                            public void onSuccess(byte[] bytes) {
                                System.out.println("url: " + imagesRef.getDownloadUrl());

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception exception) {
                                System.out.println("sendImage: saveImage onFailure " + exception.getLocalizedMessage());
                            }
                        });

            }
        });



        // The continuation rethrows an upload failure, otherwise asks for the download URL; on
        // success the URL is stored and addComment posts the comment. The progress overlay is
        // hidden whatever the outcome.
        Task<Uri> urlTask = uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
            @Override
            public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                if (!task.isSuccessful()) {
                    System.out.println("sendImage: saveImage uploadTask Exception " + task.getException());
                    throw task.getException();
                }

                return imagesRef.getDownloadUrl();

            }
        })

                .addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        if (task.isSuccessful()) {
                            Uri downloadUri = task.getResult();

                            System.out.println("sendImage: saveImage uploadTask onComplete ");
                            attachmentUrlString = downloadUri.toString();
                            addComment();

                        }


                        progress_circle.setVisibility(View.GONE);
                        progress_bar_view.setVisibility(View.GONE);

                    }
                });
    }


    /**
     * Fills the text field from a non-empty "updateHelpComment" extra; any non-null "isComment"
     * extra loads the stored help image, shows it and marks an attachment as pending.
     */
    private BroadcastReceiver updateHelpComment  = new BroadcastReceiver()

    {
        @Override
        public void onReceive(Context context, Intent intent) {

            String intentString = intent.getExtras().getString("updateHelpComment");
            if (intentString !=null && intentString.length() > 0){
                comment_text.setText(intentString);
            }
            String isComment = intent.getExtras().getString("isComment");
            if (isComment!=null) {
                RDFileManager.loadHelpImageFromStorage(getApplicationContext(), attachment_image);
                attachment_image.setVisibility(View.VISIBLE);
                hasAttachment = true;
            }

        }
    };
    /**
     * Detaches the receiver and the database listener so neither calls back into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateHelpComment);
        if (chatQuery != null && chatListener != null) {
            chatQuery.removeEventListener(chatListener);
        }
    }
}
