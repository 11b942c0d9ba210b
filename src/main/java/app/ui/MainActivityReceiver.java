/*
 * Broadcast receiver whose behaviour is fixed at construction by an action code: onReceive ignores
 * the intent's content and dispatches on that stored code to act on the bound MainActivity. Codes
 * 0 to 17 each have a branch, and any other value shows a generic alert. Most branches relayout
 * views, hand work to MainActivity or MainActivityRunnable, or build a custom dialog. The dialog
 * branches share one sequence: inflate the layout, clear the window background, wire the buttons
 * with DialogButtonListener or DialogSaveClickListener codes, skip showing if the activity is
 * finishing, then show through DialogShowRunnable.
 */
package app.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.FirebaseManager.PRFileManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;
import ads2.BillingManager;
import com.elnoro.fennetec.managers.PRStoreManagerKt;
import com.elnoro.fennetec.R;

import app.fennetec.audio.JaltaRexHolder;
import app.firebase.MapTypeTokenTen;
import app.player.SongPlayer;
import ads2.SettingsHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class MainActivityReceiver extends BroadcastReceiver {
    /**
     * Chooses the onReceive branch; values outside 0 to 17 fall to the system alert dialog.
     */
    public final int actionCode;
    public final MainActivity activity;

    public MainActivityReceiver(MainActivity activity, int i) {
        this.actionCode = i;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int action = this.actionCode;
        // Only read in case 7, where it starts true and is cleared for subscribers.
        boolean showLimitAlert = true;
        // Shared by case 7 and the default branch, which both post to a Handler on the main
        // looper.
        Handler handler;
        Looper mainLooper;
        MainActivity mainActivity = this.activity;
        switch (action) {
            // Codes 0 and 1 both relayout the views, so either can be registered for a relayout
            // broadcast.
            case 0:
                Log.d("pwd DK", "pwd will handleShouldLayoutSubview");
                mainActivity.layoutViews();
                return;
            case 1:
                Log.d("pwd DK", "pwd will handleShouldLayoutSubview");
                mainActivity.layoutViews();
                return;
            case 2:
                PRJaltaRex prJaltaRex = JaltaRexHolder.kit;
                // Setup runs only while blockFlam is set on the shared kit. Otherwise the branch
                // only logs, and the log line also reports whether Firebase data is ready. When
                // setup runs, drum pieces are rebuilt first, then MainActivityRunnable code 7 goes
                // to the UI thread, and then the pad views are laid out.
                if (prJaltaRex.blockFlam) {
                    Log.d("pwd DK", "pwd setupJaltarexFromFirebase will jaltarex reset");
                    prJaltaRex.setupDrumPieces();
                    mainActivity.runOnUiThread(new MainActivityRunnable(mainActivity, 7));
                    mainActivity.layoutPadViews();
                    return;
                }
                Log.d("pwd DK", "pwd setupJaltarexFromFirebase stopped - isReadyForSetup: " + prJaltaRex.blockFlam + " isFirebaseConfigReady: " + PRFirebaseManagerKt.getFirebaseManager().getFirebaseDataReady());
                return;
            case 3:
                // The message is refreshed only while that alert exists and is showing. In any
                // other case the broadcast does nothing.
                if (mainActivity.pendingRewardDownloadStatusAlertView != null && mainActivity.getPendingRewardDownloadStatusAlertView().isShowing()) {
                    mainActivity.updateDownloadStatusMessage();
                    return;
                }
                return;
            case 4:
                mainActivity.updateBetaLabel();
                return;
            case 5:
                Log.d("pwd DK", "pwd local song checkPermission");
                // Permission state is app-wide, so the application context is enough for the
                // check; the request itself needs the activity.
                Context applicationContext = MyApp.appContext;
                // The request goes out only when the permission is not granted. Request code 0
                // identifies it in the result callback.
                if (ContextCompat.checkSelfPermission(applicationContext, SongPlayer.getReadAudioPermission()) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mainActivity, new String[]{SongPlayer.getReadAudioPermission()}, 0);
                    return;
                }
                return;
            case 6:
                // Delete-kit confirmation: OK gets listener code 7 and cancel gets code 8.
                Dialog dialog = new Dialog(mainActivity);
                dialog.setContentView(R.layout.dialog_delete_kit_v2);
                Window window = dialog.getWindow();
                if (window != null) {
                    // ColorDrawable(0) is fully transparent, so only the layout's own drawn
                    // background shows around the content.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                Button button = (Button) dialog.findViewById(R.id.okButton);
                Button button2 = (Button) dialog.findViewById(R.id.cancelButton);
                // findViewById may return null. A missing button is simply left without a
                // listener.
                if (button != null) {
                    button.setOnClickListener(new DialogButtonListener(dialog, 7));
                }
                if (button2 != null) {
                    button2.setOnClickListener(new DialogButtonListener(dialog, 8));
                }
                // When the activity is finishing, the built dialog is dropped without being shown.
                if (mainActivity.isFinishing()) {
                    return;
                }
                Looper mainLooper2 = Looper.getMainLooper();
                // Handler.post always queues, so the dialog appears on a later pass of the main
                // loop, never inside this call.
                new Handler(mainLooper2).post(new DialogShowRunnable(dialog, 5));
                return;
            case 7:
                BillingManager billingManager = PRStoreManagerKt.getStoreManager();
                // Pro users skip the limit check entirely and go straight to the save dialog.
                if (!billingManager.isProVersion()) {
                                        // Saved sets are kept as a JSON object string under
                                        // userDrumsets. With nothing stored, null is returned, and
                                        // the save dialog opens.
                                        String drumsets = PreferencesStore.getString("userDrumsets");
                    if (drumsets != null) {
                        // Only the key count of the parsed map is used; its values are never
                        // inspected. Example: for a free, unsubscribed user, a stored object with
                        // one entry gives a non-empty key set, so the toast appears. An empty
                        // object lets the dialog open.
                        Object savedDrumsets = new Gson().fromJson(drumsets, new MapTypeTokenTen().getType());
                        if (!((Map) savedDrumsets).keySet().isEmpty()) {
                            // Subscribers also skip the limit alert and get the save dialog.
                            if (billingManager.isUserSubscribed()) {
                                showLimitAlert = false;
                            }
                            if (showLimitAlert) {
                                mainLooper = Looper.getMainLooper();
                                handler = new Handler(mainLooper);
                                // The toast is posted through a main-looper Handler, so it is
                                // created on the main thread whatever thread this runs on.
                                // Returning here means no dialog is built.
                                handler.post(() -> Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.Free_users_can_only_save_1_custom_drum_set), Toast.LENGTH_LONG).show());
                                return;
                            }
                        }
                    }
                }
                Dialog dialog2 = new Dialog(mainActivity);
                dialog2.setContentView(R.layout.dialog_save_new_kit_v2);
                Window window2 = dialog2.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawable(new ColorDrawable(0));
                }
                // The EditText is passed to the OK listener with code 0, so the name is read when
                // the button is clicked, not when the dialog is built.
                EditText editText = (EditText) dialog2.findViewById(R.id.editText);
                Button button3 = (Button) dialog2.findViewById(R.id.cancelButton);
                Button button4 = (Button) dialog2.findViewById(R.id.okButton);
                if (button4 != null) {
                    button4.setOnClickListener(new DialogSaveClickListener(editText, dialog2, 0));
                }
                if (button3 != null) {
                    button3.setOnClickListener(new DialogButtonListener(dialog2, 0));
                }
                if (mainActivity.isFinishing()) {
                    return;
                }
                Looper mainLooper3 = Looper.getMainLooper();
                new Handler(mainLooper3).post(new DialogShowRunnable(dialog2, 0));
                return;
            case 8:
                Dialog dialog3 = new Dialog(mainActivity);
                dialog3.setContentView(R.layout.dialog_change_mid_mapping_v2);
                Window window3 = dialog3.getWindow();
                if (window3 != null) {
                    window3.setBackgroundDrawable(new ColorDrawable(0));
                }
                TextView textView = (TextView) dialog3.findViewById(R.id.alertTitleLabel);
                EditText editText2 = (EditText) dialog3.findViewById(R.id.editText);
                Button button5 = (Button) dialog3.findViewById(R.id.okButton);
                Button button6 = (Button) dialog3.findViewById(R.id.cancelButton);
                // The title is fixed from midiMappingName when the dialog is built. A later rename
                // does not update an open dialog.
                textView.setText("Changing " + SettingsHolder.instance.midiMappingName);
                if (button5 != null) {
                    button5.setOnClickListener(new DialogSaveClickListener(editText2, dialog3, 2));
                }
                if (button6 != null) {
                    button6.setOnClickListener(new DialogButtonListener(dialog3, 9));
                }
                if (mainActivity.isFinishing()) {
                    return;
                }
                // Unlike cases 6 and 7, the show goes through runOnUiThread. This shows the dialog
                // at once when already on the UI thread instead of queuing it.
                mainActivity.runOnUiThread(new DialogShowRunnable(dialog3, 6));
                return;
            case 9:
                // The work is delegated entirely to MainActivityRunnable code 6.
                mainActivity.runOnUiThread(new MainActivityRunnable(mainActivity, 6));
                return;
            case 10:
                // Same layout as case 15, but the buttons get listener codes 5 and 6 instead of 3
                // and 4, so the two branches confirm different actions.
                Dialog dialog4 = new Dialog(mainActivity);
                dialog4.setContentView(R.layout.dialog_delete_recording_v2);
                Window window4 = dialog4.getWindow();
                if (window4 != null) {
                    window4.setBackgroundDrawable(new ColorDrawable(0));
                }
                Button button7 = (Button) dialog4.findViewById(R.id.okButton);
                Button button8 = (Button) dialog4.findViewById(R.id.cancelButton);
                if (button7 != null) {
                    button7.setOnClickListener(new DialogButtonListener(dialog4, 5));
                }
                if (button8 != null) {
                    button8.setOnClickListener(new DialogButtonListener(dialog4, 6));
                }
                if (mainActivity.isFinishing()) {
                    return;
                }
                mainActivity.runOnUiThread(new DialogShowRunnable(dialog4, 4));
                return;
            case 11:
                try {
                    // The path comes from the file manager's current share target. A missing file
                    // ends the branch silently.
                    File file = new File(PRFileManagerKt.getFileManager().getFileToShare());
                    if (!file.exists()) {
                        return;
                    }
                    Context applicationContext2 = MyApp.appContext;
                    // The authority is the package name plus ".fileprovider", which must match a
                    // FileProvider declared in the manifest.
                    Uri uri = FileProvider.getUriForFile(applicationContext2, applicationContext2.getPackageName() + ".fileprovider", file);
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // A wildcard MIME type lets any share target be offered, whatever kind of file
                    // it is.
                    intent2.setType("*/*");
                    intent2.putExtra("android.intent.extra.STREAM", uri);
                    // FLAG_ACTIVITY_NEW_TASK lets the chooser start as its own task.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("pwd DK", "pwd share error " + e);
                    mainActivity.runOnUiThread(() -> Toast.makeText(mainActivity, "Share error: " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show());
                    return;
                }
            case 12:
                Dialog dialog5 = new Dialog(mainActivity);
                // Save-recording dialog: OK uses DialogSaveClickListener code 1 with the name
                // field, and cancel uses DialogButtonListener code 1.
                dialog5.setContentView(R.layout.dialog_save_recording_v2);
                Window window5 = dialog5.getWindow();
                if (window5 != null) {
                    window5.setBackgroundDrawable(new ColorDrawable(0));
                }
                EditText editText3 = (EditText) dialog5.findViewById(R.id.editText);
                Button button9 = (Button) dialog5.findViewById(R.id.okButton);
                Button button10 = (Button) dialog5.findViewById(R.id.cancelButton);
                if (button9 != null) {
                    button9.setOnClickListener(new DialogSaveClickListener(editText3, dialog5, 1));
                }
                if (button10 != null) {
                    button10.setOnClickListener(new DialogButtonListener(dialog5, 1));
                }
                if (mainActivity.isFinishing()) {
                    return;
                }
                mainActivity.runOnUiThread(new DialogShowRunnable(dialog5, 1));
                return;
            case 13:
                Context applicationContext3 = mainActivity.getApplicationContext();
                // The application context is preferred for the ReviewManager, with the activity as
                // a fallback when it is null.
                Context reviewContext = applicationContext3 == null ? mainActivity : applicationContext3;
                ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                // The review card is launched once the request succeeds; a failed request ends
                // quietly, as the API gives no sign of the outcome either way.
                reviewManager.requestReviewFlow().addOnCompleteListener(request -> {
                    if (request.isSuccessful()) {
                        // Launching needs the activity itself, and it passes the ReviewInfo
                        // returned by the successful request.
                        reviewManager.launchReviewFlow(mainActivity, request.getResult()).addOnCompleteListener(new ReviewCompleteListener());
                    } else {
                        Log.d("pwd DK", "pwd review err " + request.getException());
                    }
                });
                return;
            case 14:
                ArrayList pendingPieces = JaltaRexHolder.kit.pendingPieces;
                // Takes the oldest pending touch point from the shared kit, in first-in, first-out
                // order through remove(0). An empty list yields null and nothing else happens.
                // Once taken, the point is gone even if no view is found for it.
                PointF pointF = (PointF) (pendingPieces.isEmpty() ? null : pendingPieces.remove(0));
                if (pointF != null) {
                    // Linear search for the first placeholder whose alpha is exactly 0.0f. If
                    // every placeholder is visible, no ripple is shown. Example: alphas 1.0, 0.0,
                    // 0.0 pick the second view.
                    Iterator it = mainActivity.pendingMidiList.iterator();
                    Object view;
                    while (true) {
                        if (!it.hasNext()) {
                            view = null;
                            break;
                        }
                        view = it.next();
                        if (((PlaceholderView) view).getAlpha() == 0.0f) {
                            break;
                        }
                    }
                    if (view != null) {
                        PlaceholderView ripple = (PlaceholderView) view;
                        // The lambda captures ripple and pointF, so the ripple draws at the point
                        // taken above.
                        mainActivity.runOnUiThread(() -> ripple.showRipple(pointF));
                        return;
                    }
                    return;
                }
                return;
            case 15:
                Dialog dialog6 = new Dialog(mainActivity);
                // Same layout as case 10, wired with listener codes 3 and 4 and shown with
                // DialogShowRunnable code 3.
                dialog6.setContentView(R.layout.dialog_delete_recording_v2);
                Window window6 = dialog6.getWindow();
                if (window6 != null) {
                    window6.setBackgroundDrawable(new ColorDrawable(0));
                }
                Button button11 = (Button) dialog6.findViewById(R.id.okButton);
                Button button12 = (Button) dialog6.findViewById(R.id.cancelButton);
                if (button11 != null) {
                    button11.setOnClickListener(new DialogButtonListener(dialog6, 3));
                }
                if (button12 != null) {
                    button12.setOnClickListener(new DialogButtonListener(dialog6, 4));
                }
                if (mainActivity.isFinishing()) {
                    return;
                }
                mainActivity.runOnUiThread(new DialogShowRunnable(dialog6, 3));
                return;
            case 16:
                // The work is left to MainActivity's MIDI access request.
                mainActivity.requestMidiAccess();
                return;
            case 17:
                Log.d("pwd DK", "pwd will handleShouldUpdateJaltarexStyle");
                Log.d("pwd DK", "pwd setupJaltarex 2");
                // Kit setup is skipped once the activity is destroyed or finishing, so no setup
                // runs against an activity that is going away.
                if (mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                    Log.d("pwd DK", "pwd setupJaltarex 2 WILL NOT RUN - Activity destroyed");
                    return;
                } else {
                    mainActivity.setupJaltarex();
                    return;
                }
            default:
                // Generic alert for any unmatched code. Title and message are read from the alerts
                // manager when the dialog is built, and there is only an OK button, with listener
                // code 2.
                Dialog dialog7 = new Dialog(mainActivity);
                dialog7.setContentView(R.layout.dialog_system_alert_v2);
                Window window7 = dialog7.getWindow();
                if (window7 != null) {
                    window7.setBackgroundDrawable(new ColorDrawable(0));
                }
                Button button13 = (Button) dialog7.findViewById(R.id.okButton);
                TextView textView2 = (TextView) dialog7.findViewById(R.id.alertTitleLabel);
                TextView textView3 = (TextView) dialog7.findViewById(R.id.messageLabel);
                textView2.setText(PRAlertsManagerKt.getAlertsManager().getAlertTitle());
                textView3.setText(PRAlertsManagerKt.getAlertsManager().getAlertMessage());
                if (button13 != null) {
                    button13.setOnClickListener(new DialogButtonListener(dialog7, 2));
                }
                if (mainActivity.isFinishing()) {
                    return;
                }
                mainLooper = Looper.getMainLooper();
                handler = new Handler(mainLooper);
                // Posted to the main looper like case 6, so it is shown on a later loop pass.
                handler.post(new DialogShowRunnable(dialog7, 2));
                return;
        }
    }
}
