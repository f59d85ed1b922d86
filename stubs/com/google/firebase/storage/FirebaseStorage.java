package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage, which is not served: the bucket is the local folder named by the
 * system property storage.bucket (default stubs/bucket).
 */
public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(System.getProperty("storage.bucket", "stubs/bucket"), "");
    }
}
