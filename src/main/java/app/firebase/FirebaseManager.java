/*
 * Central access point for the app's Firebase work: the constructor prepares a storage reference
 * for the bucket root, the analytics instance and the database field. downloadFile starts a
 * storage download and tracks it by file name in two maps, which DownloadProgressHandler and
 * DownloadFailureListener update as the task reports back. recordPurchase starts a task on a
 * purchase node whose result SaveOrderCallback handles; that callback writes order data and calls
 * checkPurchaseStatus, which registers a BillingCheckListener. The three loaded flags together
 * gate broadcastFirebaseDataFinished.
 */
package app.firebase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elnoro.fennetec.MyApp;

import e7.q3_2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import ads2.BillingHolder;
import ads2.BillingManager;

import app.AppContextProvider;

import app.drum.cymbal.DrumSettings;

public final class FirebaseManager {
    public final com.google.firebase.storage.i_2 storage;
    public final s9.d_2 database;
    public final FirebaseAnalytics analytics;
    public boolean kitsLoaded;
    public boolean musicLoaded;
    public int downloadLimit;
    /**
     * Both maps are keyed by file name alone. downloadingFiles holds TRUE while a download runs
     * and FALSE after it ends; downloadProgress holds the last stored percentage, 0 at start and
     * 100 on success.
     */
    public final LinkedHashMap downloadingFiles;
    public final LinkedHashMap downloadProgress;
    public String lastToken;
    public boolean settingsLoaded;
    public boolean firebaseDataReady;

    public FirebaseManager() {
        q8.h_2 firebaseApp = q8.h_2.d();
        firebaseApp.b();
        String authority = firebaseApp.c.f;
        com.google.firebase.storage.f_2 firebaseStorage;
        if (authority == null) {
            firebaseStorage = com.google.firebase.storage.f_2.a(firebaseApp, null);
        } else {
            try {
                firebaseApp.b();
                firebaseStorage = com.google.firebase.storage.f_2.a(firebaseApp, q3_2.p("gs://" + firebaseApp.c.f));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:".concat(authority), e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        String host = firebaseStorage.d;
        // An empty host aborts construction. Because FirebaseManagerHolder creates the instance in
        // a static initializer, that failure surfaces when the holder class is first used.
        if (TextUtils.isEmpty(host)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri build = new Uri.Builder().scheme("gs").authority(host).path("/").build();
        u6.f_2.l(build, "uri must not be null");
        u6.f_2.b(TextUtils.isEmpty(host) || build.getAuthority().equalsIgnoreCase(host), "The supplied bucketname does not match the storage bucket of the current instance.");
        this.storage = new com.google.firebase.storage.i_2(build, firebaseStorage);
        FirebaseAnalytics firebaseAnalytics = u8.a_2.a;
        // Checked again inside the lock on u8.a_2.b, so that if several threads arrive at once,
        // only the first assigns u8.a_2.a and the rest reuse it.
        if (u8.a_2.a == null) {
            synchronized (u8.a_2.b) {
                if (u8.a_2.a == null) {
                    q8.h_2 analyticsApp = q8.h_2.d();
                    analyticsApp.b();
                    u8.a_2.a = FirebaseAnalytics.getInstance(analyticsApp.a);
                }
            }
        }
        FirebaseAnalytics firebaseAnalytics2 = u8.a_2.a;
        q3_2.e(firebaseAnalytics2);
        this.analytics = firebaseAnalytics2;
        this.downloadLimit = 2;
        this.downloadingFiles = new LinkedHashMap();
        this.downloadProgress = new LinkedHashMap();
        this.lastToken = "";
        Log.d("pwd DK", "pwd firebaseManager initiated");
        e5.d_2.f().b();
        this.database = e5.d_2.f().a();
    }

    /**
     * Sends nothing unless both MusicLibrary.dkMusicUnlocked and MusicLibrary.onlineMusic are
     * non-empty. Only calls made while both hold data send the intent.
     */
    public static void broadcastOnlineMusicUpdate() {
        if (!MusicLibrary.dkMusicUnlocked.isEmpty() && !MusicLibrary.onlineMusic.isEmpty()) {
            Log.d("pwd DK", "pwd checkDKMusicState OK");
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getContext();
            Intent intent = new Intent("didUpdateAvailableOnlineMusic");
            j1.b_2.a(context).c(intent);
        }
    }

    public final void checkPurchaseStatus(String token, String type) {
        q3_2.h(token, "token");
        q3_2.h(type, "type");
        BillingCheckListener checkListener = new BillingCheckListener(this, type);
        // Uses the same key derivation as recordPurchase, so the check addresses the node that was
        // written. A type matching none of the three SKUs registers no listener at all.
        String keyToCheck = hd.k_2.w0(19, token);
        BillingManager billingManager = BillingHolder.instance;
        if (q3_2.d(type, billingManager.proVersionSku)) {
            this.database.f("andrd").f("purch").f(keyToCheck).f("isChk").b(checkListener);
        } else if (q3_2.d(type, billingManager.monthlySku)) {
            this.database.f("andrd").f("purchSub").f(keyToCheck).f("isChk").b(checkListener);
        } else if (q3_2.d(type, billingManager.yearlySku)) {
            this.database.f("andrd").f("purchSubYearly").f(keyToCheck).f("isChk").b(checkListener);
        }
    }

    /**
     * All three loaded flags must be true. skinEnabled and firebaseDataReady are set before the
     * intent, so receivers already see them, and every qualifying call sends the intent again.
     */
    public final void broadcastFirebaseDataFinished() {
        if (this.kitsLoaded && this.musicLoaded && this.settingsLoaded) {
            DrumSettings.skinEnabled = true;
            this.firebaseDataReady = true;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getContext();
            Intent intent = new Intent("didFinishUpdatingFirebaseData");
            j1.b_2.a(context).c(intent);
        }
    }

    public final void downloadFile(String folderName, String fileName) {
        boolean notStarted;
        q3_2.h(folderName, "folderName");
        q3_2.h(fileName, "fileName");
        LinkedHashMap processingDownload = this.downloadingFiles;
        // Trace: a first call finds null and starts. A second call while running finds TRUE and
        // returns at the guard. After a listener stores FALSE, a new call starts again.
        if (processingDownload.get(fileName) == null) {
            notStarted = true;
        } else {
            notStarted = false;
        }
        // Skip files whose download is already running
        if (!q3_2.d(processingDownload.get(fileName), Boolean.FALSE) && !notStarted) {
            return;
        }
        com.google.firebase.storage.i_2 fileReference = this.storage.a(folderName).a(fileName);
        // Marked TRUE with progress 0 before the task is built, so a repeat call for the same name
        // is refused from here on.
        processingDownload.put(fileName, Boolean.TRUE);
        this.downloadProgress.put(fileName, 0);
        Context appContext = MyApp.appContext;
        File filesDirectory = AppContextProvider.getContext().getFilesDir();
        // The local path uses fileName only, not folderName, so equal names in different folders
        // share one local file and one map entry.
        File localFile = new File(filesDirectory, fileName);
        if (q3_2.d(folderName, "songs") || q3_2.d(folderName, "songsPreviews")) {
            Context context = AppContextProvider.getContext();
            Intent intent = new Intent("didUpdateMusicDownloadStatus");
            j1.b_2.a(context).c(intent);
        }
        Uri uri = Uri.fromFile(localFile);
        com.google.firebase.storage.d_2 downloadTask = new com.google.firebase.storage.d_2(fileReference, uri);
        if (downloadTask.j(2)) {
            downloadTask.m();
        }
        // Three listeners are attached: a kind-0 handler on downloadTask.f,
        // DownloadFailureListener on downloadTask.c, and a kind-1 handler wrapped in
        // SuccessCallbackListener on downloadTask.b.
        ListenerHolder progressListener = new ListenerHolder(new DownloadProgressHandler(this, fileName, folderName, 0));
        downloadTask.f.a(null, null, progressListener);
        downloadTask.c.a(null, null, new DownloadFailureListener(this, fileName));
        SuccessCallbackListener successCallbackListener = new SuccessCallbackListener(1, new DownloadProgressHandler(this, fileName, folderName, 1));
        downloadTask.b.a(null, null, successCallbackListener);
    }

    public final void recordPurchase(String token, String orderId, String type) {
        q3_2.h(type, "type");
        String keyToCheck = hd.k_2.w0(19, token);
        BillingManager billingManager = BillingHolder.instance;
        s9.d_2 dbRef = null;
        // Unlike checkPurchaseStatus, an unmatched type falls through to "purchSub", so dbRef is
        // assigned on every path.
        if (q3_2.d(type, billingManager.proVersionSku)) {
            dbRef = this.database.f("andrd").f("purch").f(keyToCheck);
        } else if (q3_2.d(type, billingManager.monthlySku)) {
            dbRef = this.database.f("andrd").f("purchSub").f(keyToCheck);
        } else if (q3_2.d(type, billingManager.yearlySku)) {
            dbRef = this.database.f("andrd").f("purchSubYearly").f(keyToCheck);
        } else {
            dbRef = this.database.f("andrd").f("purchSub").f(keyToCheck);
        }
        x9.o_2 taskOne = (x9.o_2) dbRef.a;
        taskOne.getClass();
        TaskCompletionSource taskTwo = new TaskCompletionSource();
        k.g_2 runner = new k.g_2(taskOne, dbRef, taskTwo, taskOne, 15);
        taskOne.k(runner);
        // The task's result reaches SaveOrderCallback through SuccessCallbackListener kind 0. A
        // failure reaches only IgnoreFailureListener, so nothing is written or checked in that
        // case.
        Task task = taskTwo.getTask();
        SaveOrderCallback callback = new SaveOrderCallback(dbRef, orderId, this, token, type);
        task.addOnSuccessListener(new SuccessCallbackListener(0, callback)).addOnFailureListener(new IgnoreFailureListener());
    }
}
