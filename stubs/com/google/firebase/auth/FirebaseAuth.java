// Stand-in for com.google.firebase:firebase-auth (FirebaseAuth): in-memory accounts seeded from the data file's "auth".
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    static final String UNKNOWN =
            "There is no user record corresponding to this identifier. The user may have been deleted.";
    static final String TAKEN = "The email address is already in use by another account.";
    private static FirebaseAuth instance;
    final Map<String, FirebaseUser> users = new HashMap<>();
    FirebaseUser current;

    private FirebaseAuth() {
        JSONObject auth = FirebaseDatabase.loadDataFile("auth");
        if (auth == null) return;
        for (Iterator<String> it = auth.keys(); it.hasNext(); ) {
            String uid = it.next();
            JSONObject a = auth.optJSONObject(uid);
            String email = a.optString("email");
            String password = a.optString("password");
            users.put(key(email), new FirebaseUser(this, uid, email, password, a.optString("displayName", null)));
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Starts null in each process, where the library restores the last signed-in user.
     */
    public FirebaseUser getCurrentUser() {
        return current;
    }

    public void signOut() {
        current = null;
    }

    /**
     * No check on email format or password length, and failures are plain Exception, not the
     * library's FirebaseAuth exception subtypes; new accounts live only in memory.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(key(email))) return Tasks.forException(new Exception(TAKEN));
        current = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""), email, password, null);
        users.put(key(email), current);
        return Tasks.forResult(new AuthResult() {});
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = users.get(key(email));
        if (user == null) return Tasks.forException(new Exception(UNKNOWN));
        if (!user.password.equals(password)) {
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        current = user;
        return Tasks.forResult(new AuthResult() {});
    }

    /** No mail leaves the machine; an unknown address fails as it does on the server. */
    public Task<Void> sendPasswordResetEmail(String email) {
        return users.containsKey(key(email)) ? Tasks.forResult(null) : Tasks.forException(new Exception(UNKNOWN));
    }
}
