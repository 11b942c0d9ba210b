/*
 * Base activity that keeps the window in immersive sticky fullscreen by applying the same set of
 * system UI flags on every resume and again each time the window regains focus. onCreate also runs
 * a UiUpdateTask with code 5, and DEFAULT_FLAG is a constant fixed at 0 by the static initializer.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.fennetec.audio.UiUpdateTask;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned once in the static block below, so it is a compile-time-unknown constant that
     * always reads 0.
     */
    public static final int DEFAULT_FLAG;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // runOnUiThread runs the action at once when called on the UI thread, so the task runs
        // inside onCreate rather than being queued for later.
        runOnUiThread(new UiUpdateTask(this, 5));
    }

    @Override
    public void onResume() {
        super.onResume();
        // immersive sticky fullscreen, hides navigation and status bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("pwd DK", "pwd onWindowFocusChanged ".concat(String.valueOf(hasFocus)));
        // Flags are reapplied only when focus is gained; losing focus leaves the window untouched.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
