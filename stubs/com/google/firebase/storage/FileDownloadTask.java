// Stand-in for com.google.firebase.storage.FileDownloadTask (firebase-storage, not served). The
// copy runs on the main thread after the listeners have been added (posted, like the real task's
// callbacks): progress after every 64 KiB, then success, or failure with a StorageException when
// the object is missing or cannot be copied. A listener added after the end is called at once.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadTask {
    public class TaskSnapshot {
        private final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();
    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private long totalByteCount = -1;
    private TaskSnapshot result;
    private Exception failure;

    private FileDownloadTask() {
    }

    static FileDownloadTask start(File source, File destination) {
        FileDownloadTask task = new FileDownloadTask();
        new Handler(Looper.getMainLooper()).post(() -> task.copy(source, destination));
        return task;
    }

    private void copy(File source, File destination) {
        if (!source.isFile()) {
            fail(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location."));
            return;
        }
        totalByteCount = source.length();
        long transferred = 0;
        File parent = destination.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] chunk = new byte[64 * 1024];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
                transferred += n;
                TaskSnapshot progress = new TaskSnapshot(transferred);
                for (OnProgressListener<? super TaskSnapshot> listener : new ArrayList<>(progressListeners)) {
                    listener.onProgress(progress);
                }
            }
        } catch (IOException e) {
            fail(new StorageException(StorageException.ERROR_UNKNOWN, e.toString()));
            return;
        }
        result = new TaskSnapshot(transferred);
        for (OnSuccessListener<? super TaskSnapshot> listener : new ArrayList<>(successListeners)) {
            listener.onSuccess(result);
        }
    }

    private void fail(Exception exception) {
        failure = exception;
        for (OnFailureListener listener : new ArrayList<>(failureListeners)) {
            listener.onFailure(exception);
        }
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        successListeners.add(listener);
        if (result != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (failure != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(failure));
        }
        return this;
    }
}
