/*
 * Handles both the progress and the completion reports of a storage download started by
 * FirebaseManager.downloadFile. That method creates one kind-0 instance for progress and one
 * kind-1 instance, wrapped in SuccessCallbackListener, for completion. Method i casts its argument
 * to com.google.firebase.storage.c_2 and passes it to handleProgress. Both paths write to the
 * manager's downloadingFiles and downloadProgress under fileName, and folderName decides which
 * intent or sound, if any, follows.
 */
package app.firebase;

import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.AudioEngine.PRAudioEngine;
import com.elnoro.fennetec.MyApp;

import e7.q3_2;

import java.util.List;

import ads2.AdManager;
import ads2.AdManagerHolder;

import app.AppContextProvider;

import app.fennetec.audio.AudioEngineHolder;

import app.ui.PreferencesStore;

public final class DownloadProgressHandler extends ad.h_2 implements zc.l_2 {
    public final String fileName;
    public final FirebaseManager manager;
    public final int kind;
    public final String folderName;

    public DownloadProgressHandler(FirebaseManager manager, String fileName, String folderName, int kind) {
        super(1);
        this.kind = kind;
        this.manager = manager;
        this.fileName = fileName;
        this.folderName = folderName;
    }

    /** Kind 0 reports download progress; any other kind handles a finished download. */
    public final void handleProgress(com.google.firebase.storage.c_2 snapshot) {
        int kind = this.kind;
        String folderName = this.folderName;
        String fileName = this.fileName;
        FirebaseManager manager = this.manager;
        switch (kind) {
            case 0:
                q3_2.h(snapshot, "it");
                // The cast to float keeps the division from truncating: with snapshot.b 512 and
                // snapshot.c.p 2048 this gives 25.0, stored as 25. A zero divisor does not throw;
                // NaN is stored as 0 and Infinity as Integer.MAX_VALUE.
                float progress = (float) snapshot.b / snapshot.c.p * 100;
                manager.downloadProgress.put(fileName, (int) progress);
                // Only the two song folders send an intent on each progress step. Other folders
                // update the map silently until completion.
                if (q3_2.d(folderName, "songs") || q3_2.d(folderName, "songsPreviews")) {
                    Context appContext = MyApp.appContext;
                    Context context = AppContextProvider.getContext();
                    Intent intent = new Intent("didUpdateMusicDownloadStatus");
                    j1.b_2.a(context).c(intent);
                }
                break;
            default:
                // Completion writes FALSE and 100 before any folder action, so receivers of the
                // intents below already read the final state, and downloadFile will accept a new
                // request for this name.
                manager.downloadingFiles.put(fileName, Boolean.FALSE);
                manager.downloadProgress.put(fileName, 100);
                // Each hash case still checks equals, so a folder whose hash merely matches does
                // nothing. Folders not listed get only the map update above.
                switch (folderName.hashCode()) {
                    case -1811586217:
                        if (folderName.equals("sounds_v2")) {
                            AdManager adManager = AdManagerHolder.adManager;
                            String rewardSource = adManager.rewardSource;
                            // For "sounds_v2", the AdManager's rewardSource chooses the call:
                            // "kit" plays with true, "drumSoundSetup" with false, and any other
                            // value plays nothing.
                            if (q3_2.d(rewardSource, "kit")) {
                                adManager.playPieceSound(true);
                                break;
                            } else if (q3_2.d(rewardSource, "drumSoundSetup")) {
                                adManager.playPieceSound(false);
                                break;
                            }
                        }
                        break;
                    case -1194739136:
                        if (folderName.equals("cymbalSkins")) {
                            Context appContext = MyApp.appContext;
                            Context context = AppContextProvider.getContext();
                            Intent intent = new Intent("didUpdateAvailableCymbalMaps");
                            j1.b_2.a(context).c(intent);
                            break;
                        }
                        break;
                    case 109496982:
                        if (folderName.equals("skins")) {
                            Context appContext = MyApp.appContext;
                            Context context = AppContextProvider.getContext();
                            Intent intent = new Intent("didUpdateAvailableSkins");
                            j1.b_2.a(context).c(intent);
                            break;
                        }
                        break;
                    case 291490249:
                        if (folderName.equals("songsPreviews")) {
                            Context appContext = MyApp.appContext;
                            Context context = AppContextProvider.getContext();
                            Intent intent = new Intent("didUpdateMusicDownloadStatus");
                            j1.b_2.a(context).c(intent);
                            break;
                        }
                        break;
                    case 109620734:
                        if (folderName.equals("songs")) {
                            Context appContext = MyApp.appContext;
                            Context context = AppContextProvider.getContext();
                            Intent intent = new Intent("didUpdateMusicDownloadStatus");
                            j1.b_2.a(context).c(intent);
                            break;
                        }
                        break;
                    case 809046147:
                        // A showcase file plays only while the "blockPreviewDrumset" preference is
                        // false. The first element of hd.j_2.o0's list for fileName and "." is
                        // passed to PRAudioEngine.playSound together with the folder name.
                        if (folderName.equals("DrumkitsShowcases") && !PreferencesStore.getBoolean("blockPreviewDrumset")) {
                            PRAudioEngine engine = AudioEngineHolder.engine;
                            List list = hd.j_2.o0(fileName, new String[]{"."}, 0, 6);
                            String baseName = (String) list.get(0);
                            engine.getClass();
                            PRAudioEngine.playSound(baseName, folderName);
                            break;
                        }
                        break;
                }
        }
    }

    @Override
    public final Object i(Object obj) {
        handleProgress((com.google.firebase.storage.c_2) obj);
        return pc.j_2.a;
    }
}
