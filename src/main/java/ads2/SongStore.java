package ads2;

import android.util.Log;

import app.AppContextProvider;

import app.ui.UploadStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.io.File;
import java.util.Arrays;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks running split tasks by song key, in insertion order.
 */
public final class SongStore {
    public final LinkedHashMap pendingJobs;

    public String pendingKey;

    public final int maxConcurrentJobs;

    public final List supportedFormats;

    public String songTitle;

    public String artist;

    public String coverUrl;

    public SongStore() {
        this.pendingJobs = new LinkedHashMap();
        this.maxConcurrentJobs = 2;
        this.supportedFormats = Arrays.asList("mp3", "wav", "flac", "m4a", "mp4", "mov", "wma", "aac", "caf", "aif", "aiff");
        this.songTitle = "";
        this.artist = "";
        this.coverUrl = "";
    }

    /**
     * Starts the split job of the song picked last (pendingKey, with songTitle and artist, set by
     * FileCopyLambda): a SplitTask in pendingJobs, saved, its first request sent.
     */
    public final void start() {
        String key = this.pendingKey;
        if (key == null) {
            return;
        }
        this.pendingKey = null;
        SplitTask task = new SplitTask(key, new File(key).getName(), this.songTitle, key, this.artist);
        this.pendingJobs.put(key, task);
        SongRepositoryHolder.songRepository.saveSong(task.currentTaskData);
        task.onStepFinished(UploadStatus.started);
    }

    /**
     * Only model "htdemucs_6s" maps to "premium". For example, ("song", "x", "htdemucs") gives
     * "song_regular_x".
     */
    public static String buildStemFilePrefix(String str, String str2, String str3) {
        String str4 = Intrinsics.areEqual(str3, "htdemucs_6s") ? "premium" : "regular";
        return str + "_" + str4 + "_" + str2;
    }

    /**
     * Drops any pending task first, then deletes the stem files and the cover, then removes the
     * stored entry. A missing friendlyName, run_type or model_name skips file deletion, but the
     * entry is still removed. A key with no mutable-map entry removes nothing from storage.
     */
    public final void deleteSong(String songKey) {
        String friendlyName;
        String runType;
        List<String> stemNames;
        Intrinsics.checkNotNullParameter(songKey, "songKey");
        LinkedHashMap linkedHashMap = this.pendingJobs;
        SplitTask splitTask = (SplitTask) linkedHashMap.get(songKey);
        if (splitTask != null) {
            LinkedHashMap taskData = splitTask.currentTaskData;
            Object value = taskData.get("jobid");
            String jobId = value instanceof String ? (String) value : null;
            if (jobId != null) {
                Object value2 = taskData.get("filename");
                String fileName = value2 instanceof String ? (String) value2 : null;
                if (fileName != null) {
                    AppContextProvider.log("pwd jobid to be cancelled: " + jobId + " filename: " + fileName);
                }
            }
            // Clears every queued callback on the task's handler so that queued steps do not run
            // after removal.
            splitTask.mainHandler.removeCallbacksAndMessages(null);
            linkedHashMap.remove(songKey);
        }
        SongRepository songRepository = SongRepositoryHolder.songRepository;
        Object songEntry = songRepository.songs.get(songKey);
        String modelName = null;
        Map map = TypeIntrinsics.isMutableMap(songEntry) ? (Map) songEntry : null;
        if (map != null) {
            Object friendlyNameValue = map.get("friendlyName");
            if (friendlyNameValue instanceof String) {
                friendlyName = (String) friendlyNameValue;
            } else {
                friendlyName = null;
            }
            if (friendlyName != null) {
                Log.d("pwd DK", "pwd ".concat("delete friendlyName " + friendlyName));
                Object runTypeValue = map.get("run_type");
                if (runTypeValue instanceof String) {
                    runType = (String) runTypeValue;
                } else {
                    runType = null;
                }
                if (runType != null) {
                    Log.d("pwd DK", "pwd ".concat("delete run_type " + runType));
                    Object modelNameValue = map.get("model_name");
                    if (modelNameValue instanceof String) {
                        modelName = (String) modelNameValue;
                    }
                    if (modelName != null) {
                        Log.d("pwd DK", "pwd ".concat("delete model_name " + modelName));
                        stemNames = SongRepository.getStemNames(runType, modelName);
                        Log.d("pwd DK", "pwd ".concat("delete listOfStems " + stemNames));
                        String prefix = buildStemFilePrefix(friendlyName, runType, modelName);
                        for (String stem : stemNames) {
                            // Stem files are named prefix_stem.mp3, for example
                            // "song_regular_x_drums.mp3".
                            AppContextProvider.deleteFile(prefix + "_" + stem + ".mp3");
                        }
                        AppContextProvider.deleteFile(friendlyName.concat(".jpg"));
                    }
                }
            }
            songRepository.removeSongFromStorage(songKey);
        }
    }
}
