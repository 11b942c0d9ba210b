/*
 * Seven upload stages, declared in order from started to done.
 */
package app.ui;

public enum UploadStatus {
    started,
    gettingUploadLinks,
    uploadingFile,
    triggeringJob,
    checkingJobStatus,
    downloadingFiles,
    done
}
