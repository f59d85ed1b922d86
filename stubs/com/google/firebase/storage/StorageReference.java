package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for Firebase Storage's reference: a path in the local bucket folder. Its download URL
 * is the file's Uri; a missing object fails the task.
 */
public class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String child) {
        return new StorageReference(bucket, path.isEmpty() ? child : path + "/" + child);
    }

    public Task<Uri> getDownloadUrl() {
        File file = new File(bucket, path);
        if (file.isFile()) {
            return Tasks.forResult(Uri.fromFile(file.getAbsoluteFile()));
        }
        return Tasks.forException(new FileNotFoundException("No object at " + path));
    }
}
