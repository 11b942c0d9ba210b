// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, not served by the
// registries this project reaches). Cloud Storage is a local folder, named by the system property
// fennetec.firebase.storage (default: fennetec-firebase-storage in the temp folder); the object at
// "cymbalSkins/x.png" is the file cymbalSkins/x.png in it. A missing object fails its download.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    public static final String DIR_PROPERTY = "fennetec.firebase.storage";

    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            String dir = System.getProperty(DIR_PROPERTY);
            instance = new FirebaseStorage(dir != null ? new File(dir)
                    : new File(System.getProperty("java.io.tmpdir"), "fennetec-firebase-storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File fileAt(String path) {
        return new File(root, path);
    }
}
