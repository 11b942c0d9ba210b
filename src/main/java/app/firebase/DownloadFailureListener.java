/*
 * Runs when a download started by FirebaseManager.downloadFile fails. The file's downloadingFiles
 * entry becomes FALSE and its progress 0, so downloadFile accepts a retry for that name. No intent
 * is sent here.
 */
package app.firebase;

import com.google.android.gms.tasks.OnFailureListener;

import e7.q3_2;

public final class DownloadFailureListener implements OnFailureListener {
    public final String fileName;
    public final FirebaseManager manager;

    public DownloadFailureListener(FirebaseManager firebaseManager, String fileName) {
        this.manager = firebaseManager;
        this.fileName = fileName;
    }

    @Override
    public final void onFailure(Exception exc) {
        FirebaseManager firebaseManager = this.manager;
        q3_2.h(firebaseManager, "this$0");
        String fileName = this.fileName;
        q3_2.h(fileName, "$fileName");
        q3_2.h(exc, "it");
        firebaseManager.downloadingFiles.put(fileName, Boolean.FALSE);
        firebaseManager.downloadProgress.put(fileName, 0);
    }
}
