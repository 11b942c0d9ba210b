package app.ui;

import android.os.Bundle;
import android.util.Log;

import app.fennetec.audio.UiUpdateTask;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Subclasses keep the system bars hidden: the flags are set on resume and again whenever the
 * window regains focus.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        runOnUiThread(new UiUpdateTask(this, 5));
    }

    @Override
    public void onResume() {
        super.onResume();
        // immersive sticky fullscreen, hides navigation and status bars
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        Log.d("pwd DK", "pwd onWindowFocusChanged ".concat(String.valueOf(z)));
        if (z) {
            // Applied only on gaining focus; losing focus leaves the flags unchanged.
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    static {
        // DEFAULT_FLAG is always 0.
        DEFAULT_FLAG = 0;
    }
}
