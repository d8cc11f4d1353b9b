// Stand-in for com.google.firebase:firebase-auth (FirebaseUser): an account of the in-memory Auth stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String displayName;
    private String email;
    final String password;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String password, String displayName) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Changes the address at once, without the recent-login or format checks the library makes.
     */
    public Task<Void> updateEmail(String newEmail) {
        synchronized (auth) {
            FirebaseUser other = auth.users.get(FirebaseAuth.key(newEmail));
            if (other != null && other != this) return Tasks.forException(new Exception(FirebaseAuth.TAKEN));
            auth.users.remove(FirebaseAuth.key(email));
            email = newEmail;
            auth.users.put(FirebaseAuth.key(email), this);
        }
        return Tasks.forResult(null);
    }

    /** No mail leaves the machine. */
    public Task<Void> sendEmailVerification() {
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (auth) {
            auth.users.remove(FirebaseAuth.key(email));
            if (auth.current == this) auth.current = null;
        }
        return Tasks.forResult(null);
    }
}
