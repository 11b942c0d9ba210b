/*
 * Places every drum pad in the activity's pad list and loads its image. For each pad that has a
 * position prefix from the kit, a saved pixel position for the current layout and style is turned
 * into screen fractions, or a default spot in a row is used, and a DrumPieceLayoutTask is posted
 * to the UI thread. The pad image is then found through the drum piece JSON and the kit's image
 * map. Pads without a prefix get a minimal layout instead.
 */
package app.ui;

import android.net.Uri;

import app.fennetec.audio.JaltaRexHolder;
import com.bumptech.glide.Glide;
import com.elnoro.fennetec.AudioEngine.PRDrumPiece;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import com.elnoro.fennetec.Windowing.PRWindowManager;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PadPositionRunnable implements Runnable {
    public final MainActivity activity;

    public PadPositionRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Map map;
        MainActivity mainActivity = this.activity;
        // The list is iterated directly, so padList must not change while this runs, or the
        // ArrayList iterator throws ConcurrentModificationException.
        ArrayList arrayList2 = mainActivity.padList;
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            PRDrumPiece pRDrumPiece = (PRDrumPiece) it.next();
            // With a null prefix the pad skips the saved-position lookup and image loading and
            // takes the last branch.
            String prefix = JaltaRexHolder.kit.getPositionPrefix(pRDrumPiece.getDrumPieceTag());
            if (prefix != null) {
                float x = 0.0f;
                // Keys are the tag, then ergonomicLayout, then _x_, _y_ or _width_, then the
                // style, so positions are kept per layout and per kit style.
                float savedX = PreferencesStore.getFloat(pRDrumPiece.getDrumPieceTag() + JaltaRexHolder.ergonomicLayout + "_x_" + JaltaRexHolder.kit.jaltarexStyle);
                float y = PreferencesStore.getFloat(pRDrumPiece.getDrumPieceTag() + JaltaRexHolder.ergonomicLayout + "_y_" + JaltaRexHolder.kit.jaltarexStyle);
                float width = PreferencesStore.getFloat(pRDrumPiece.getDrumPieceTag() + JaltaRexHolder.ergonomicLayout + "_width_" + JaltaRexHolder.kit.jaltarexStyle);
                if (savedX != 0.0f) {
                    x = savedX;
                }
                // A stored value of 0 is treated as unsaved, so a pad saved at x or y exactly 0
                // falls back to the default row.
                if (x != 0.0f && y != 0.0f) {
                    // Saved positions are in pixels; convert them to screen fractions
                    if (width == 0.0f) {
                        PRWindowManager windowManager = PRWindowManagerKt.getWindowingManager();
                        x /= windowManager.getScreenWidth();
                        y /= windowManager.getScreenHeight();
                        DrumPieceLayoutTask drumPieceLayoutTask = new DrumPieceLayoutTask(pRDrumPiece, x, y, 0.18d, true, 0.0d, false, 1);
                        mainActivity.runOnUiThread(drumPieceLayoutTask);
                    } else {
                        PRWindowManager windowManager2 = PRWindowManagerKt.getWindowingManager();
                        // Example: on a 1080 by 1920 screen, a saved x of 540, y of 960 and width
                        // of 216 become 0.5, 0.5 and 0.2.
                        x /= windowManager2.getScreenWidth();
                        y /= windowManager2.getScreenHeight();
                        DrumPieceLayoutTask drumPieceLayoutTask2 = new DrumPieceLayoutTask(pRDrumPiece, x, y, width / windowManager2.getScreenWidth(), true, 0.0d, false, 1);
                        mainActivity.runOnUiThread(drumPieceLayoutTask2);
                    }
                } else {
                    // No saved position: lay the pads out in a row by their tag number
                    String substringFrom = StringsKt.takeLast(pRDrumPiece.getDrumPieceTag(), 1);
                    // The tag's last character must be a digit, or parseInt throws; a tag ending
                    // in 3 gives x 0.36 at y 0.4.
                    DrumPieceLayoutTask drumPieceLayoutTask3 = new DrumPieceLayoutTask(pRDrumPiece, ((float) Integer.parseInt(substringFrom)) * 0.12f, 0.4f, 0.18d, true, 0.0d, false, 1);
                    mainActivity.runOnUiThread(drumPieceLayoutTask3);
                }
                // Images are loaded only while the activity is alive, because Glide.with throws
                // for a destroyed activity.
                if (!mainActivity.isDestroyed()) {
                    // If the entry for this prefix is not a map, or its editGroup is not a String,
                    // no image is loaded.
                    Object group = PRJsonManagerKt.getDrumpiecesJson().get(prefix);
                    map = group instanceof Map ? (Map) group : null;
                    if (map != null) {
                        Object obj = map.get("editGroup");
                        if (obj instanceof String) {
                            // editGroup names an entry in the kit's image map, whose value is an
                            // asset file name without the .png extension.
                            obj = (String) JaltaRexHolder.kit.pieceImages.get(obj);
                            if (obj != null) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("file:///android_asset/");
                                sb.append(obj);
                                sb.append(".png");
                                String sb2 = sb.toString();
                                Uri parse = Uri.parse(sb2);
                                Glide.with(mainActivity).load(parse).into(pRDrumPiece);
                            } else {
                                // With no image for that group, the generic drum pad drawable is
                                // used.
                                Glide.with(mainActivity).load(R.drawable.drumpad).into(pRDrumPiece);
                            }
                        }
                    }
                }
            } else {
                // Pads without a prefix are laid out at x 0.01 and y 0 with width 0.01, and their
                // second boolean argument is true, unlike in the other branches.
                DrumPieceLayoutTask drumPieceLayoutTask4 = new DrumPieceLayoutTask(pRDrumPiece, 0.01f, 0.0f, 0.01d, true, 0.0d, true, 1);
                mainActivity.runOnUiThread(drumPieceLayoutTask4);
            }
        }
    }
}
