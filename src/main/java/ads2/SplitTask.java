/*
 * Drives one audio-splitting job through a fixed sequence of steps, then turns its results into
 * local files and a drum kit. All state lives in currentTaskData, which is saved through
 * SongRepositoryHolder.songRepository. Its "key" entry ties the task to songStore.pendingJobs, and
 * events for a key that is no longer pending are ignored. onStepFinished receives the step that
 * just ended, records the next step in "currentStep" and starts that step's asynchronous OkHttp
 * call. onError either gives up through failTask or schedules a delayed retry, and retry re-enters
 * onStepFinished so the pending step runs again; onSliceDownloaded builds a kit once both required
 * slices are present.
 */
package ads2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.AppContextProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.managers.PRAlertsManager;

import app.jaltarex.JaltarexActionRunnable;
import app.ui.PreferencesStore;
import app.ui.UploadStatus;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

/**
 * Each instance owns its own Handler and OkHttpClient, so clearing queued posts in scheduleRetry
 * touches only this task's posts.
 */
public final class SplitTask {
    /**
     * Values are Strings, Integers, Booleans or maps depending on the key, so every reader checks
     * the type with instanceof and treats a mismatch the same as a missing entry.
     */
    public final LinkedHashMap currentTaskData;
    /**
     * Set once by onSliceDownloaded so the kit is built only the first time both required slices
     * are present.
     */
    public boolean finished;
    public final Gson gson;
    public final OkHttpClient httpClient;
    public final Handler mainHandler;
    /**
     * Download file name to Boolean: TRUE while a request for that name is in flight; an absent or
     * FALSE entry lets onStepFinished start a new download.
     */
    public final LinkedHashMap pendingDownloads;
    /**
     * Milliseconds between scheduleRetry and the retry it posts.
     */
    public final long retryDelayMs;
    /**
     * Download file name to progress as a Double, seeded with 0.0 when a download starts.
     */
    public final LinkedHashMap downloadProgress;

    /**
     * Seeds currentTaskData with display names, fixed split settings and step counters.
     * friendlyName fills both friendlyName and songTitle until file metadata replaces the title;
     * the key entry comes from important and the source entry from userUrl.
     */
    public SplitTask(String filePath, String filename, String friendlyName, String important, String userUrl) {
        this.gson = new Gson();
        this.currentTaskData = new LinkedHashMap();
        this.pendingDownloads = new LinkedHashMap();
        this.downloadProgress = new LinkedHashMap();
        new Timer();
        // Posts made through this handler, including queued retries, run on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.retryDelayMs = 5000L;
        this.httpClient = new OkHttpClient();
        this.currentTaskData.put("friendlyName", friendlyName);
        this.currentTaskData.put("songTitle", friendlyName);
        this.currentTaskData.put("artist", "");
        // The literal "userUrl" as source marks filePath as a remote input: it is stored as
        // input_file_uri and no local metadata is read.
        if (Objects.equals(userUrl, "userUrl")) {
            this.currentTaskData.put("input_file_uri", filePath);
        } else {
            File file = new File(filePath);
            MediaMetadataRetriever mediaMetadataRetriever = null;
            // Any failure while reading metadata is logged and leaves the defaults set above in
            // place.
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                String title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                if (title != null) {
                    this.currentTaskData.put("songTitle", title);
                }
                String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                if (artist != null) {
                    this.currentTaskData.put("artist", artist);
                }
                // Cover art is decoded, passed to AppContextProvider.resize with 128 and written
                // as JPEG at quality 80 to friendlyName + ".jpg" in app-private storage (mode 0).
                // Its own try keeps a bad picture from discarding the title and artist already
                // read.
                byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                if (embeddedPicture != null) {
                    try {
                        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                        Bitmap scaledBitmap = AppContextProvider.resize(decodedBitmap, 128);
                        FileOutputStream openFileOutput = AppContextProvider.getAppContext().openFileOutput(friendlyName.concat(".jpg"), 0);
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, openFileOutput);
                        openFileOutput.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("pwd DK", "pwd error getting file " + e);
                    }
                }
            } catch (Exception e) {
                Log.d("pwd DK", "pwd mediaMetadataRetriever PRSplitTask failed: " + e.getLocalizedMessage());
            } finally {
                // release runs whether or not extraction failed; a failure while releasing is only
                // logged.
                if (mediaMetadataRetriever != null) {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        Log.d("pwd DK", "pwd mediaMetadataRetriever PRSplitTask failed: " + e.getLocalizedMessage());
                    }
                }
            }
        }
        // retries counts retries made so far; currentStep is the index of the step now running,
        // and both start at 0.
        this.currentTaskData.put("retries", 0);
        this.currentTaskData.put("status", "running");
        this.currentTaskData.put("currentStep", 0);
        this.currentTaskData.put("currentStepDescription", "Started");
        this.currentTaskData.put("filePath", filePath);
        this.currentTaskData.put("filename", filename);
        // Fixed split settings; checkAllFilesAvailable and the download step read run_type and
        // model_name back to build stem file names.
        this.currentTaskData.put("run_type", "drums");
        this.currentTaskData.put("model_name", "htdemucs_6s");
        this.currentTaskData.put("segment", "10");
        this.currentTaskData.put("key", important);
        this.currentTaskData.put("source", userUrl);
        // For friendlyName "Song" the identifier is "Song_htdemucs_6s_drums".
        this.currentTaskData.put("identifier", friendlyName.concat("_htdemucs_6s_drums"));
    }

    /**
     * Abandons the task. With a String key it deletes the song from songStore, shows an error
     * alert and logs a cancelled_split analytics event; without a key it does nothing. It never
     * changes status in currentTaskData.
     */
    public final void failTask(String message) {
        String key;
        Object keyObject = this.currentTaskData.get("key");
        if (keyObject instanceof String) {
            key = (String) keyObject;
        } else {
            key = null;
        }
        if (key != null) {
            SongStoreHolder.songStore.deleteSong(key);
            // A null message falls back to the generic connection-error text.
            if (message != null) {
                PRAlertsManager timestampHolder = SessionInfoHolder.sessionInfo;
                String string = AppContextProvider.getAppContext().getString(R.string.Error);
                timestampHolder.showSystemAlert(string, message);
            } else {
                String errorMessage = AppContextProvider.getAppContext().getString(R.string.error_with_process_please_check_your_internet_conn);
                PRAlertsManager timestampHolder2 = SessionInfoHolder.sessionInfo;
                String string2 = AppContextProvider.getAppContext().getString(R.string.Error);
                timestampHolder2.showSystemAlert(string2, errorMessage);
            }
            FirebaseAnalytics firebaseAnalytics = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "cancelled_split_v1");
            bundle.putString("content_type", "cancelled_split");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    // Marks the task as done once every expected stem file is present.
    public final void checkAllFilesAvailable() {
        LinkedHashMap taskData = this.currentTaskData;
        Object keyObject = taskData.get("key");
        String key;
        if (keyObject instanceof String) {
            key = (String) keyObject;
        } else {
            key = null;
        }
        // Without a String key there is nothing to check, and status is left unchanged.
        if (key == null) {
            return;
        }
        // The names used for the check come from the song record stored in songRepository, not
        // from currentTaskData; a non-map entry counts as absent.
        Object songObject = SongRepositoryHolder.songRepository.songs.get(key);
        Map song;
        if (TypeIntrinsics.isMutableMap(songObject)) {
            song = (Map) songObject;
        } else {
            song = null;
        }
        if (song != null) {
            Object nameObject = song.get("friendlyName");
            String songName;
            if (nameObject instanceof String) {
                songName = (String) nameObject;
            } else {
                songName = null;
            }
            if (songName != null) {
                Object runTypeObject = song.get("run_type");
                String runType;
                if (runTypeObject instanceof String) {
                    runType = (String) runTypeObject;
                } else {
                    runType = null;
                }
                if (runType != null) {
                    Object modelObject = song.get("model_name");
                    String modelName;
                    if (modelObject instanceof String) {
                        modelName = (String) modelObject;
                    } else {
                        modelName = null;
                    }
                    if (modelName != null) {
                        // Expected stems come from run_type and model_name; each must exist as
                        // prefix + "_" + stem + ".mp3".
                        List stemNames = SongRepository.getStemNames(runType, modelName);
                        String songKey = SongStore.buildStemFilePrefix(songName, runType, modelName);
                        Iterator iterator = stemNames.iterator();
                        int allAvailable = 1;
                        while (iterator.hasNext()) {
                            // Example: prefix P and stem no_drums give P_no_drums.mp3. A file
                            // counts when either AppContextProvider.assetExists or fileExists
                            // reports it. One miss clears the flag, and after the loop the method
                            // returns early, so the task stays unfinished.
                            String stemFile = songKey + "_" + (String) iterator.next() + ".mp3";
                            if (!AppContextProvider.assetExists(stemFile, "") && !AppContextProvider.fileExists(stemFile)) {
                                allAvailable = 0;
                            }
                        }
                        if (allAvailable == 0) {
                            return;
                        }
                    }
                }
            }
        }
        // A later call that finds status already done does nothing, so repeated checks after
        // several downloads do not run the final step twice.
        Object statusObject = taskData.get("status");
        if (!Objects.equals(statusObject instanceof String ? (String) statusObject : null, "done")) {
            AppContextProvider.log("pwd ALL FILES AVAILABLE -> currentTaskData[status].string = done");
            taskData.put("status", "done");
            taskData.put("currentStepDescription", "Done");
            // downloadingFiles is handled by onStepFinished's last case (description Done,
            // processed counter, analytics).
            onStepFinished(UploadStatus.downloadingFiles);
        }
    }

    /**
     * Records a downloaded slice under its stem name. Once snare_1 and kick_1 both have files, it
     * builds a drum kit from them. snare_2 and kick_2 are used when present but are never waited
     * for.
     */
    public final void onSliceDownloaded(String stem, String documentFilename) {
        AppContextProvider.log("pwd checkDownloadStatusSlices stem: " + stem + " documentFilename: " + documentFilename);
        LinkedHashMap taskData = this.currentTaskData;
        taskData.put(stem, documentFilename);
        AppContextProvider.log("pwd checkDownloadStatusSlices currentTaskData[stem]: " + taskData.get(stem));
        int allSlicesReady = 1;
        // Both required slices must be set; one null keeps the task waiting for the next call.
        for (String slice : (List<String>) Arrays.asList(new String[]{"snare_1", "kick_1"})) {
            if (taskData.get(slice) == null) {
                allSlicesReady = 0;
            }
        }
        // finished makes the kit build run once even if more slices arrive afterwards.
        if (allSlicesReady != 0 && !this.finished) {
            AppContextProvider.log("pwd checkDownloadStatusSlices isFinished");
            this.finished = true;
            // Saving here persists the slice file names before the kit is built.
            SongRepositoryHolder.songRepository.saveSong(taskData);
            AppContextProvider.log("pwd createSplitterooKit start");
            Object nameObject = taskData.get("friendlyName");
            String songName;
            if (nameObject instanceof String) {
                songName = (String) nameObject;
            } else {
                songName = null;
            }
            // Without a friendlyName, finished is still set and the song saved, but no kit is
            // made.
            if (songName != null) {
                AppContextProvider.log("pwd createSplitterooKit friendlyName: ".concat(songName));
                // The kit starts as a copy of the "Rock" entry in the drum kits JSON, so the
                // shared template itself is not changed; without that entry no kit is made.
                Object rockKit = PRJsonManagerKt.getDrumkitsJson().get("Rock");
                Map map;
                if (TypeIntrinsics.isMutableMap(rockKit)) {
                    map = (Map) rockKit;
                } else {
                    map = null;
                }
                Map kitJson;
                if (map != null) {
                    kitJson = new LinkedHashMap(map);
                } else {
                    kitJson = null;
                }
                if (kitJson != null) {
                    AppContextProvider.log("pwd createSplitterooKit kitJson: " + kitJson);
                    Boolean enabled = Boolean.TRUE;
                    // Kit-level settings: isSplitteroo and reverb on, with reverbPreset 2.
                    kitJson.put("isSplitteroo", enabled);
                    kitJson.put("isReverbOn", enabled);
                    kitJson.put("reverbPreset", 2);
                    // Each snare slice gets a new drum piece copied from the piece that the
                    // template's snareLeft names. This loop must run before snareLeft is
                    // overwritten below, or the lookup would use a slice file name instead of a
                    // piece name.
                    for (String snareSlice : (List<String>) Arrays.asList(new String[]{"snare_1", "snare_2"})) {
                        Object snareObject = kitJson.get("snareLeft");
                        String snarePiece;
                        if (snareObject instanceof String) {
                            snarePiece = (String) snareObject;
                        } else {
                            snarePiece = null;
                        }
                        if (snarePiece != null) {
                            Object pieceObject = PRJsonManagerKt.getDrumpiecesJson().get(snarePiece);
                            Map pieceMap;
                            if (TypeIntrinsics.isMutableMap(pieceObject)) {
                                pieceMap = (Map) pieceObject;
                            } else {
                                pieceMap = null;
                            }
                            LinkedHashMap pieceCopy;
                            if (pieceMap != null) {
                                pieceCopy = new LinkedHashMap(pieceMap);
                            } else {
                                pieceCopy = null;
                            }
                            if (pieceCopy != null) {
                                Object sliceObject = taskData.get(snareSlice);
                                String sliceFile;
                                if (sliceObject instanceof String) {
                                    sliceFile = (String) sliceObject;
                                } else {
                                    sliceFile = null;
                                }
                                if (sliceFile != null) {
                                    // Piece key and description come from the slice file name:
                                    // "3f2a9c1e_snare_1.wav" gives key "3f2a9c1e_snare_1", then
                                    // "snare_1" after the first underscore, then the description
                                    // songName + " snare 1".
                                    String key = StringsKt.substringBeforeLast(sliceFile, ".", sliceFile);
                                    pieceCopy.put("description", songName + " " + StringsKt.substringAfter(key, "_", key).replace("_", " "));
                                    // Snare pieces get amplitude 3, and all their sibling and
                                    // robin slots point at the same slice file.
                                    pieceCopy.put("defaultAmplitude", 3);
                                    pieceCopy.put("isSplitteroo", Boolean.TRUE);
                                    pieceCopy.put("sibling1", sliceFile);
                                    pieceCopy.put("sibling2", sliceFile);
                                    pieceCopy.put("sibling3", sliceFile);
                                    pieceCopy.put("robin1", sliceFile);
                                    pieceCopy.put("robin2", sliceFile);
                                    // The piece is added to the in-memory pieces map and also
                                    // saved as a user piece under the same key.
                                    PRJsonManagerKt.getDrumpiecesJson().put(key, pieceCopy);
                                    PRJsonManagerKt.getJsonManager().saveUserDrumpiece(key, pieceCopy);
                                }
                            }
                        }
                    }
                    // Every snare slot of the kit takes the value stored for snare_1, even when
                    // snare_2 exists.
                    kitJson.put("snareLeft", taskData.get("snare_1"));
                    kitJson.put("snareRight", taskData.get("snare_1"));
                    kitJson.put("snareRim", taskData.get("snare_1"));
                    kitJson.put("snareStick", taskData.get("snare_1"));
                    // Same steps for kicks, copied from the template's kickLeft piece before
                    // kickLeft is overwritten.
                    for (String kickSlice : (List<String>) Arrays.asList(new String[]{"kick_1", "kick_2"})) {
                        Object kickObject = kitJson.get("kickLeft");
                        String kickPiece;
                        if (kickObject instanceof String) {
                            kickPiece = (String) kickObject;
                        } else {
                            kickPiece = null;
                        }
                        if (kickPiece != null) {
                            Object pieceObject = PRJsonManagerKt.getDrumpiecesJson().get(kickPiece);
                            Map pieceMap;
                            if (TypeIntrinsics.isMutableMap(pieceObject)) {
                                pieceMap = (Map) pieceObject;
                            } else {
                                pieceMap = null;
                            }
                            LinkedHashMap pieceCopy;
                            if (pieceMap != null) {
                                pieceCopy = new LinkedHashMap(pieceMap);
                            } else {
                                pieceCopy = null;
                            }
                            if (pieceCopy != null) {
                                Object sliceObject = taskData.get(kickSlice);
                                String sliceFile;
                                if (sliceObject instanceof String) {
                                    sliceFile = (String) sliceObject;
                                } else {
                                    sliceFile = null;
                                }
                                if (sliceFile != null) {
                                    // "3f2a9c1e_kick_1.wav" gives key "3f2a9c1e_kick_1" and a
                                    // description ending in " kick 1".
                                    String key2 = StringsKt.substringBeforeLast(sliceFile, ".", sliceFile);
                                    pieceCopy.put("description", songName + " " + StringsKt.substringAfter(key2, "_", key2).replace("_", " "));
                                    // Kick pieces get amplitude 8 and only robin slots; sibling
                                    // slots keep what the template piece had.
                                    pieceCopy.put("defaultAmplitude", 8);
                                    pieceCopy.put("isSplitteroo", Boolean.TRUE);
                                    pieceCopy.put("robin1", sliceFile);
                                    pieceCopy.put("robin2", sliceFile);
                                    PRJsonManagerKt.getDrumpiecesJson().put(key2, pieceCopy);
                                    PRJsonManagerKt.getJsonManager().saveUserDrumpiece(key2, pieceCopy);
                                }
                            }
                        }
                    }
                    // Both kick slots of the kit take the kick_1 value.
                    kitJson.put("kickLeft", taskData.get("kick_1"));
                    kitJson.put("kickRight", taskData.get("kick_1"));
                    // The kit is saved under the song name, then a JaltarexActionRunnable with 14
                    // is posted to the main thread one second later.
                    PRJsonManagerKt.getJsonManager().saveUserDrumset(songName, kitJson, true, true);
                    AppContextProvider.log("pwd kit created");
                    new Handler(Looper.getMainLooper()).postDelayed(new JaltarexActionRunnable(14), 1000L);
                }
            }
        }
    }

    /**
     * Chooses, per failed step, between retrying and giving up. The step is picked by ordinal, and
     * nothing happens unless the key is a String still present in songStore.pendingJobs.
     */
    public final void onError(UploadStatus uploadStatus, String errorPayload) {
        AppContextProvider.log("#############################################################################");
        AppContextProvider.log("## ERROR Event Step: " + uploadStatus);
        AppContextProvider.log("## errorPayload -> " + errorPayload);
        AppContextProvider.log("#############################################################################");
        LinkedHashMap taskData = this.currentTaskData;
        Object keyObject = taskData.get("key");
        String key;
        if (keyObject instanceof String) {
            key = (String) keyObject;
        } else {
            key = null;
        }
        if (key != null) {
            SongStore songStore = SongStoreHolder.songStore;
            if (songStore.pendingJobs.get(key) != null) {
                int ordinal = uploadStatus.ordinal();
                // songStore.maxConcurrentJobs serves as the retry limit here. A retry is allowed
                // while retries <= limit: with limit 2, counted retries run at retries 0, 1 and 2,
                // and the error seen at 3 fails the task.
                int maxRetries = songStore.maxConcurrentJobs;
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        AppContextProvider.log("pwd inside gettingUploadLinks check");
                        // An unsupported extension fails at once with its own message and uses up
                        // no retries.
                        if (Objects.equals(errorPayload, "extension_not_allowed")) {
                            failTask(AppContextProvider.getAppContext().getString(R.string.file_extension_is_not_supported));
                            return;
                        }
                        Object retriesObject = taskData.get("retries");
                        Integer retries;
                        if (retriesObject instanceof Integer) {
                            retries = (Integer) retriesObject;
                        } else {
                            retries = null;
                        }
                        // A non-Integer retries value leads to neither a retry nor a failure.
                        if (retries != null) {
                            int intValue = retries.intValue();
                            if (intValue <= maxRetries) {
                                AppContextProvider.log("pwd will retry -> retries: " + intValue);
                                // A counted retry: retry raises retries before running the step
                                // again.
                                scheduleRetry(true);
                                return;
                            }
                            AppContextProvider.log("pwd will NOT retry -> retries: " + intValue);
                            failTask(null);
                        }
                        return;
                    }
                    // Ordinals 0, 2 and 3 fall through to the shared counted-retry path below;
                    // ordinals above 5 are ignored.
                    if (ordinal != 2 && ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                return;
                            }
                            AppContextProvider.log("pwd inside downloadingFiles check");
                            // While downloading, a missing source file or missing result files
                            // fail the task; any other error retries without raising retries.
                            if (Objects.equals(errorPayload, "file_does_not_exist")) {
                                AppContextProvider.log("pwd will NOT retry -> downloading error file_does_not_exist");
                                failTask(null);
                                return;
                            }
                            if (Objects.equals(errorPayload, "missing_files_in_result")) {
                                AppContextProvider.log("pwd will NOT retry -> downloading error missing_files_in_result");
                                failTask(null);
                                return;
                            }
                            AppContextProvider.log("pwd will retry -> downloading error other");
                            scheduleRetry(false);
                            return;
                        }
                        AppContextProvider.log("pwd inside checkingJobStatus check");
                        // Job-status errors: process_timeout and response_error retry without
                        // raising retries; the listed user-facing codes fail with their own
                        // message; demucs_failed, process_failure, unknown codes and a null
                        // payload fail with the generic message.
                        if (errorPayload != null) {
                            switch (errorPayload) {
                                case "demucs_failed":
                                    AppContextProvider.log("pwd will NOT retry -> checkingJobStatus process_failure");
                                    failTask(null);
                                    return;
                                case "process_timeout":
                                    AppContextProvider.log("pwd will retry -> checkingJobStatus process_timeout");
                                    scheduleRetry(false);
                                    return;
                                case "process_failure":
                                    AppContextProvider.log("pwd will NOT retry -> checkingJobStatus process_failure");
                                    failTask(null);
                                    return;
                                case "file_is_too_large":
                                    failTask(AppContextProvider.getAppContext().getString(R.string.file_is_too_large));
                                    return;
                                case "invalid_url":
                                    failTask(AppContextProvider.getAppContext().getString(R.string.url_provided_is_not_valid));
                                    return;
                                case "extension_not_allowed":
                                    failTask(AppContextProvider.getAppContext().getString(R.string.file_extension_is_not_supported));
                                    return;
                                case "response_error":
                                    AppContextProvider.log("pwd will retry -> checkingJobStatus response_error");
                                    scheduleRetry(false);
                                    return;
                                case "invalid_file":
                                    failTask(AppContextProvider.getAppContext().getString(R.string.the_file_provided_is_either_corrupted_or_is_not_in_a_valid_format));
                                    return;
                                default:
                                    break;
                            }
                        }
                        failTask(null);
                        return;
                    }
                }
                // Shared path for ordinals 0, 2 and 3: a counted retry while under the limit,
                // otherwise failure.
                AppContextProvider.log("pwd inside .started, .uploadingFile, .triggeringJob check");
                Object retriesObject = taskData.get("retries");
                Integer retries;
                if (retriesObject instanceof Integer) {
                    retries = (Integer) retriesObject;
                } else {
                    retries = null;
                }
                if (retries != null) {
                    int intValue = retries.intValue();
                    if (intValue <= maxRetries) {
                        AppContextProvider.log("pwd will retry -> retries: " + intValue);
                        scheduleRetry(true);
                    } else {
                        AppContextProvider.log("pwd will NOT retry -> retries: " + intValue);
                        failTask(null);
                    }
                }
            }
        }
    }

    /**
     * Receives the step that has just ended and starts the next one; a key missing from
     * songStore.pendingJobs makes the call do nothing.
     */
    public final void onStepFinished(UploadStatus uploadStatus) {
        AppContextProvider.log("#############################################################################");
        AppContextProvider.log("## FINISHED Event Step: " + uploadStatus);
        AppContextProvider.log("#############################################################################");
        LinkedHashMap taskData = this.currentTaskData;
        Object keyObject = taskData.get("key");
        String key;
        if (keyObject instanceof String) {
            key = (String) keyObject;
        } else {
            key = null;
        }
        if (key != null && SongStoreHolder.songStore.pendingJobs.get(key) != null) {
            // currentStep becomes the index of the step now starting, so finishing step 3 stores
            // 4; retry relies on this to restart the same step.
            taskData.put("currentStep", uploadStatus.ordinal() + 1);
            UploadStatus[] statuses = UploadStatus.values();
            // getOrNull gives null after the last status, which skips only the STARTING banner;
            // the switch below still runs.
            UploadStatus nextStatus = ArraysKt.getOrNull(statuses, uploadStatus.ordinal() + 1);
            if (nextStatus != null) {
                AppContextProvider.log("#############################################################################");
                AppContextProvider.log("## STARTING Event Step: " + nextStatus);
                AppContextProvider.log("#############################################################################\n");
            }
            OkHttpClient httpClient = this.httpClient;
            switch (uploadStatus.ordinal()) {
                // Step 0 ended: ask the server for an upload link. Uri.encode keeps the name
                // query-safe, so "my song.mp3" is sent as my%20song.mp3. ResponseCallback in mode
                // 0 receives the reply.
                case 0: {
                    Object filenameObject = taskData.get("filename");
                    String name;
                    if (filenameObject instanceof String) {
                        name = (String) filenameObject;
                    } else {
                        name = null;
                    }
                    if (name != null) {
                        String url = serverUrl() + ":5000/get.upload.link?filename=" + Uri.encode(name);
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        Request request = requestBuilder.build();
                        httpClient.newCall(request).enqueue(new ResponseCallback(this, 0));
                    }
                    // The description is set even when no filename is stored and no request went
                    // out.
                    taskData.put("currentStepDescription", "Getting info");
                    break;
                }
                // Step 1 ended: upload the local file. upload_link, upload_filename and filePath
                // must all be Strings, or no upload starts.
                case 1: {
                    Object linkObject = taskData.get("upload_link");
                    String uploadLink;
                    if (linkObject instanceof String) {
                        uploadLink = (String) linkObject;
                    } else {
                        uploadLink = null;
                    }
                    if (uploadLink != null) {
                        Object uploadNameObject = taskData.get("upload_filename");
                        String uploadFilename;
                        if (uploadNameObject instanceof String) {
                            uploadFilename = (String) uploadNameObject;
                        } else {
                            uploadFilename = null;
                        }
                        if (uploadFilename != null) {
                            Object pathObject = taskData.get("filePath");
                            String path;
                            if (pathObject instanceof String) {
                                path = (String) pathObject;
                            } else {
                                path = null;
                            }
                            if (path != null) {
                                // Example: link L and upload name a.mp3 give
                                // L?uploadType=media&name=input/a.mp3. The body is the whole file,
                                // labelled audio/mpeg whatever its format.
                                String url = uploadLink + "?uploadType=media&name=input/" + uploadFilename;
                                File file = new File(path);
                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url(url);
                                MediaType contentType = MediaType.get("audio/mpeg");
                                requestBuilder.method("POST", RequestBody.create(file, contentType));
                                Request request = requestBuilder.build();
                                httpClient.newCall(request).enqueue(new UploadCallback(this, file));
                            }
                        }
                    }
                    taskData.put("currentStepDescription", "Uploading file");
                    break;
                }
                case 2:
                    // Step 2 ended: JobRunnable in mode 0 runs on the main thread one second
                    // later.
                    new Handler(Looper.getMainLooper()).postDelayed(new JobRunnable(this, 0), 1000L);
                    taskData.put("currentStepDescription", "Starting AI");
                    break;
                case 3:
                    // Step 3 ended: one progress request for the stored jobid.
                    pollProgress();
                    taskData.put("currentStepDescription", "Creating Stems");
                    break;
                // Step 4 ended: download the results in filesReadyToDownload, a map of stem name
                // to link. This first pass takes only the no_drums entry, stored as an mp3 under
                // the stem file prefix.
                case 4: {
                    Object filesObject = taskData.get("filesReadyToDownload");
                    Map files;
                    if (TypeIntrinsics.isMutableMap(filesObject)) {
                        files = (Map) filesObject;
                    } else {
                        files = null;
                    }
                    LinkedHashMap downloadProgress = this.downloadProgress;
                    LinkedHashMap pendingDownloads = this.pendingDownloads;
                    if (files != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) files.entrySet()) {
                            String stem = (String) entry.getKey();
                            String link = (String) entry.getValue();
                            // Links that start with neither of the two accepted storage prefixes
                            // are logged and never requested.
                            if (!link.startsWith("https://storage.googleapis.com")
                                    && !link.startsWith("https://www.googleapis.com")) {
                                AppContextProvider.log("pwd invalid download link ".concat(link));
                            } else if (Objects.equals(stem, "no_drums")) {
                                Object nameObject = taskData.get("friendlyName");
                                String songName;
                                if (nameObject instanceof String) {
                                    songName = (String) nameObject;
                                } else {
                                    songName = null;
                                }
                                if (songName != null) {
                                    Object runTypeObject = taskData.get("run_type");
                                    String runType;
                                    if (runTypeObject instanceof String) {
                                        runType = (String) runTypeObject;
                                    } else {
                                        runType = null;
                                    }
                                    if (runType != null) {
                                        Object modelObject = taskData.get("model_name");
                                        String modelName;
                                        if (modelObject instanceof String) {
                                            modelName = (String) modelObject;
                                        } else {
                                            modelName = null;
                                        }
                                        if (modelName != null) {
                                            // Same naming as checkAllFilesAvailable uses: prefix +
                                            // "_no_drums.mp3".
                                            String stemFile = SongStore.buildStemFilePrefix(songName, runType, modelName) + "_" + stem + ".mp3";
                                            // A new download starts when the name is absent or
                                            // FALSE in pendingDownloads. TRUE means a download is
                                            // in flight, so this call only rechecks whether all
                                            // files are there.
                                            int notPending = pendingDownloads.get(stemFile) == null ? 1 : 0;
                                            if (Objects.equals(pendingDownloads.get(stemFile), Boolean.FALSE) || notPending != 0) {
                                                pendingDownloads.put(stemFile, Boolean.TRUE);
                                                downloadProgress.put(stemFile, 0.0);
                                                Request.Builder requestBuilder = new Request.Builder();
                                                requestBuilder.url(link);
                                                Request request = requestBuilder.build();
                                                httpClient.newCall(request).enqueue(new FileDownloadCallback(this, stemFile, link));
                                            } else {
                                                AppContextProvider.log("pwd file already exists or is being downloaded, will not download file " + stemFile);
                                                checkAllFilesAvailable();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Second pass: drum slices, downloaded only when both snare_1 and kick_1 links
                    // exist; otherwise the song-ready alert is shown instead.
                    Object slicesObject = taskData.get("filesReadyToDownload");
                    Map slices;
                    if (TypeIntrinsics.isMutableMap(slicesObject)) {
                        slices = (Map) slicesObject;
                    } else {
                        slices = null;
                    }
                    if (slices != null) {
                        if (slices.get("snare_1") != null && slices.get("kick_1") != null) {
                            for (Map.Entry entry : (Set<Map.Entry>) slices.entrySet()) {
                                String stem = (String) entry.getKey();
                                String link = (String) entry.getValue();
                                if (!link.startsWith("https://storage.googleapis.com")
                                        && !link.startsWith("https://www.googleapis.com")) {
                                    AppContextProvider.log("pwd invalid download link ".concat(link));
                                    continue;
                                }
                                // Every valid entry except no_drums is treated as a slice,
                                // including snare_2, kick_2 or any other stem the map holds.
                                if (!Objects.equals(stem, "no_drums")) {
                                    String uuid = UUID.randomUUID().toString();
                                    // Each slice gets a fresh name from the first group of a
                                    // random UUID plus the stem, e.g. "3f2a9c1e_kick_1.wav", so
                                    // names from separate runs differ.
                                    String sliceFile = uuid.split("-")[0] + "_" + stem + ".wav";
                                    int notPending = pendingDownloads.get(sliceFile) == null ? 1 : 0;
                                    if (Objects.equals(pendingDownloads.get(sliceFile), Boolean.FALSE) || notPending != 0) {
                                        pendingDownloads.put(sliceFile, Boolean.TRUE);
                                        downloadProgress.put(sliceFile, 0.0);
                                        Request.Builder requestBuilder = new Request.Builder();
                                        requestBuilder.url(link);
                                        Request request = requestBuilder.build();
                                        httpClient.newCall(request).enqueue(new LoggingDownloadCallback(this, sliceFile, stem, link));
                                    } else {
                                        AppContextProvider.log("pwd file already exists or is being downloaded, will not download file " + sliceFile);
                                        onSliceDownloaded(stem, sliceFile);
                                    }
                                }
                            }
                        } else {
                            PRAlertsManager timestampHolder = SessionInfoHolder.sessionInfo;
                            String songReady = AppContextProvider.getAppContext().getString(R.string.song_ready);
                            String string = AppContextProvider.getAppContext().getString(R.string.while_the_drums_were_removed_from_the_song);
                            timestampHolder.showSystemAlert(songReady, string);
                        }
                    }
                    // The description is set whether or not any download started.
                    taskData.put("currentStepDescription", "Downloading Stems");
                    break;
                }
                // Final step: raises songsProcessedCounter in preferences (the first song stores
                // 1) and logs a finished_split analytics event.
                case 5: {
                    taskData.put("currentStepDescription", "Done");
                    int processedCount = PreferencesStore.preferences.getInt("songsProcessedCounter", 0) + 1;
                    PreferencesStore.putInt("songsProcessedCounter", processedCount);
                    AppContextProvider.log("pwd songsProcessedCounter: " + processedCount);
                    FirebaseAnalytics firebaseAnalytics = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "finished_split_v1");
                    bundle.putString("content_type", "finished_split");
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    break;
                }
                default:
                    break;
            }
            // The switch has no early return, so every handled step saves here, persisting
            // currentStep and currentStepDescription.
            SongRepositoryHolder.songRepository.saveSong(taskData);
        }
    }

    /**
     * Checks a result map against the stems expected for run_type and model_name. The first
     * missing stem reports missing_files_in_result through onError and returns false; a missing
     * model or run type returns false without reporting anything.
     */
    public final boolean hasAllResultFiles(Map map) {
        LinkedHashMap taskData = this.currentTaskData;
        Object modelObject = taskData.get("model_name");
        String runType = null;
        String modelName;
        if (modelObject instanceof String) {
            modelName = (String) modelObject;
        } else {
            modelName = null;
        }
        if (modelName != null) {
            Object runTypeObject = taskData.get("run_type");
            if (runTypeObject instanceof String) {
                runType = (String) runTypeObject;
            }
            if (runType != null) {
                // An empty map fails on the first expected stem; extra entries in the map are
                // ignored.
                for (String stemName : (List<String>) SongRepository.getStemNames(runType, modelName)) {
                    if (map.get(stemName) == null) {
                        onError(UploadStatus.downloadingFiles, "missing_files_in_result");
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final void pollProgress() {
        // Without a String jobid the method returns quietly and no request is sent;
        // ResponseCallback in mode 1 receives the reply.
        Object jobIdObject = this.currentTaskData.get("jobid");
        String jobId;
        if (jobIdObject instanceof String) {
            jobId = (String) jobIdObject;
        } else {
            jobId = null;
        }
        if (jobId == null) {
            return;
        }
        String url = serverUrl() + ":5000/progress?jobid=" + jobId;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        OkHttpClient httpClient = this.httpClient;
        httpClient.newCall(request).enqueue(new ResponseCallback(this, 1));
    }

    /**
     * Marks the task retrying, saves it and posts retry after retryDelayMs (5000 ms).
     */
    public final void scheduleRetry(boolean countAsRetry) {
        LinkedHashMap taskData = this.currentTaskData;
        taskData.put("status", "retrying");
        SongRepositoryHolder.songRepository.saveSong(taskData);
        Handler mainHandler = this.mainHandler;
        // Clearing this handler's queued posts first keeps at most one retry pending, so a burst
        // of errors leads to a single retry.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(() -> retry(countAsRetry), this.retryDelayMs);
    }

    /**
     * Runs the step in progress again: the one after currentStep - 1. A counted retry raises
     * retries first.
     */
    public final void retry(boolean countAsRetry) {
        LinkedHashMap taskData = this.currentTaskData;
        if (countAsRetry) {
            // retries must already hold a Number; the constructor stores 0.
            taskData.put("retries", ((Number) taskData.get("retries")).intValue() + 1);
        }
        taskData.put("status", "running");
        int currentStep = ((Number) taskData.get("currentStep")).intValue();
        // From currentStep 3, values[2] is passed, which posts JobRunnable again; currentStep 0 is
        // clamped to values[0].
        onStepFinished(UploadStatus.values()[Math.max(currentStep - 1, 0)]);
    }

    /**
     * The split server: the address the Firebase data gives (lastToken).
     */
    public static String serverUrl() {
        return PRFirebaseManagerKt.getFirebaseManager().getLastToken();
    }

    /**
     * Reports a result file as used to the split server, sending only the last path segment:
     * "/data/x/a_drums.mp3" sends filename=a_drums.mp3. The reply goes to a ResponseCallback in
     * mode 2 built from that name.
     */
    public final void markResultUsed(String fileUrl) {
        String name = new File(fileUrl).getName();
        String url = serverUrl() + ":5000/result.used?filename=" + name;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        OkHttpClient httpClient = this.httpClient;
        httpClient.newCall(request).enqueue(new ResponseCallback(name, 2));
    }
}
