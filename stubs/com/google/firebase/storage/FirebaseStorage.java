// Stand-in for com.google.firebase:firebase-storage (FirebaseStorage): objects are files in <tmpdir>/e2me-storage.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        // Needs no initialized FirebaseApp, unlike Firebase.
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("java.io.tmpdir"), "e2me-storage"));
    }
}
