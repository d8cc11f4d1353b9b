/*
 * Chat comment model with two static Firebase Realtime Database helpers, each keyed by country
 * code under "Chats". updateChat stores one comment as a child named after its createdAt value.
 * removeChatUserKey replaces the whole country node with an empty map. Both writes are
 * asynchronous, and their outcome is only printed to standard output, never returned.
 */
package com.valtavia.e2me.Help;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class RDComment {
    public long createdAt;
    public String body;
    public String attachmentUrl;
    public String commentId;
    public String authorId;
    public float imageHeight;
    public float imageWidth;
    public String recepientId;
    public String authorName;
    public String recepientName;

    /**
     * updateChildren touches only the given key, so other comments under the same country stay as
     * they are.
     */
    public static void updateChat(RDComment comment, String countryCode){
        Map<String, Object> commentMap = new HashMap<>();
        // The key is createdAt as a decimal string, for example 12345 becomes "12345". A second
        // comment with the same createdAt overwrites the first. The comment object is stored as
        // its public fields.
        commentMap.put(String.valueOf(comment.createdAt),comment);
        FirebaseDatabase.getInstance().getReference("Chats/"+countryCode)
                .updateChildren(commentMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Data saved successfully
                        System.out.println("updateDBOrder Data saved successfully.");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Data couldn't be saved
                        System.out.println("uupdateDBOrder not be saved: >>> "+e);
                    }
                });
    }
    /**
     * setValue replaces everything at Chats/countryCode with an empty map, so every comment stored
     * under that country is gone, not just one.
     */
    public static void removeChatUserKey(String countryCode){
        Map<String, Object> commentMap = new HashMap<>();
        FirebaseDatabase.getInstance().getReference("Chats/"+countryCode)
                .setValue(commentMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Data saved successfully
                        System.out.println("removeChatUserKey Data saved successfully.");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Data couldn't be saved
                        System.out.println("removeChatUserKey not be saved: >>> "+e);
                    }
                });
    }
}
