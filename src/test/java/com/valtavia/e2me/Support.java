package com.valtavia.e2me;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valtavia.e2me.models.RDUser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test support: the app's context, the main looper's posted work run out, and an account signed in as the app keeps it. */
final class Support {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the stand-ins and the app post to the main looper, including what that work posts in turn. */
    static void idle() {
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper();
    }

    /** Signs in through the Auth stand-in and stores Users/<uid> in rd_user.bin as LoginActivity does. */
    static RDUser signIn(String email, String password) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        idle();
        RDUser.getInstance().fetchUserWithId(FirebaseAuth.getInstance().getCurrentUser().getUid(), context());
        idle();
        return RDFileManager.getInstance().readUser(context());
    }

    /** Reads a database path once through the stand-in, as the app's single-value listeners do. */
    static DataSnapshot snapshot(String path) {
        DataSnapshot[] found = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                found[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return found[0];
    }

    static Object read(String path) {
        return snapshot(path).getValue();
    }

    static Object read(String path, Class<?> type) {
        return type == null ? read(path) : snapshot(path).getValue(type);
    }
}
