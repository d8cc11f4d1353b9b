// Stand-in for com.google.firebase:firebase-storage (StorageReference): a file of the local object folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private static final String MISSING = "Object does not exist at location.";
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public UploadTask putBytes(byte[] bytes) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // Failures are IOExceptions, not Firebase's StorageException with an error code.
        if (!file.isFile()) return Tasks.forException(new IOException(MISSING));
        if (file.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new IOException("the maximum allowed buffer size was exceeded."));
        }
        try {
            return Tasks.forResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        // This is a file: URI, where Firebase gives an HTTPS download URL.
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.forException(new IOException(MISSING));
    }
}
