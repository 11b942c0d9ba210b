/*
 * Runs one MainActivity task chosen by the id given at construction, working directly on that
 * activity's fields and views. The tasks cover notification, Bluetooth and MIDI access, a storage
 * toast, creating ripple overlay views and the banner ad view, launching a file picker, refreshing
 * the selected kit's thumbnail and label, applying a pending scale to the selected drum piece, and
 * showing the reward download alert. Because it changes views, it is meant to run on the main
 * thread. Each run does its one task and returns.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.storage.StorageReference;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.AudioEngine.PRDrumPiece;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.managers.PRAdManager;
import com.elnoro.fennetec.managers.PRAdManagerKt;


import app.AppContextProvider;
import app.fennetec.audio.JaltaRexHolder;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import com.elnoro.fennetec.Windowing.PRWindowManager;

import com.elnoro.fennetec.databinding.ActivityMainBinding;




import java.util.Map;

/**
 * Work posted from {@link MainActivity}; the id selects the task to run.
 */
public final class MainActivityRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Any value outside 0 to 8 shows the reward download alert.
     */
    public final int id;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int id) {
        this.id = id;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionId = this.id;
        MainActivity mainActivity = this.activity;
        switch (actionId) {
            case 0: {
                Log.d("pwd DK", "pwd token will askNotificationPermission");
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that
                // nothing is asked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // An already granted permission ends the task with no prompt.
                    if (ContextCompat.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        Log.d("pwd DK", "pwd token PERMISSION_GRANTED");
                        return;
                    }
                    Log.d("pwd DK", "pwd token will Directly ask for the permission");
                    ActivityResultLauncher<String> launcher = mainActivity.activityResultLauncher;
                    // If the launcher has not been set on the activity, the request is skipped
                    // without any other notice.
                    if (launcher != null) {
                        launcher.launch("android.permission.POST_NOTIFICATIONS");
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                mainActivity.requestMidiAccess();
                return;
            }
            case 2: {
                // BLUETOOTH_CONNECT is a runtime permission only from API 31, so API 31 and above
                // request it; below 31 this branch does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Log.d("pwd DK", "pwd bluetooth checkPermission");
                    // The check uses the application context, but the request goes through the
                    // activity. The activity's bluetoothRequestCode is passed so that its
                    // permission result callback can match this request.
                    if (ContextCompat.checkSelfPermission(MyApp.appContext, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.BLUETOOTH_CONNECT"}, mainActivity.bluetoothRequestCode);
                        return;
                    }
                }
                return;
            }
            case 3: {
                Toast.makeText(mainActivity, MyApp.appContext.getString(R.string.Allow_storage_permission), Toast.LENGTH_LONG).show();
                return;
            }
            case 4: {
                // One overlay is created per rippleCount. Each is a 25 dp square in pixels,
                // truncated to an int. For example, a density of 2.0 gives 50 px, and 2.625 gives
                // 65.625, which becomes 65.
                int count = mainActivity.rippleCount;
                for (int index = 0; index < count; index++) {
                    PlaceholderView fview = new PlaceholderView(mainActivity);
                    PRWindowManager layout = PRWindowManagerKt.getWindowingManager();
                    float scaledSize = 25 * layout.getScreenDensity();
                    int size = (int) scaledSize;

                    fview.setLayoutParams(new FrameLayout.LayoutParams(
                            size,
                            size
                    ));

                                        fview.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.circular_ripple));

                    // Starting fully transparent, the view is both kept in pendingMidiList and
                    // added to the root layout, so it can be shown later without being inflated
                    // again.
                    fview.setAlpha(0.0f);
                    mainActivity.pendingMidiList.add(fview);

                    ActivityMainBinding binding = mainActivity.binding;
                    binding.getRoot().addView(fview);
                }
                return;
            }
            case 5: {
                PRAdManager adManager = PRAdManagerKt.getAdManager();
                // Each run creates a new AdView and makes it the manager's banner. The ad size and
                // unit id are set before it is added to the layout, and no ad is requested here.
                AdView adView = new AdView(mainActivity);

                adManager.setBannerAdView(adView);

                adManager.getBannerAdView().setAdSize(AdSize.BANNER);
                adManager.getBannerAdView().setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                // Assumes the view with id relative_layout is a RelativeLayout. Otherwise the cast
                // throws.
                RelativeLayout relativeLayout = (RelativeLayout) mainActivity.findViewById(R.id.relative_layout);
                relativeLayout.addView(adManager.getBannerAdView());

                return;
            }
            case 6: {
                mainActivity.permissionLauncher.launch("*/*");
                int enterAnim = R.anim.bottom_up;
                int exitAnim = R.anim.bottom_down;
                mainActivity.overridePendingTransition(enterAnim, exitAnim);
                return;
            }
            case 7: {
                ActivityMainBinding binding = mainActivity.binding;
                View view = binding.selectedJaltarexLabel;
                // The label is hidden first and shown again only in the branch where the kit has
                // no product ID.
                view.setVisibility(View.GONE);
                Map map = PRJsonManagerKt.getDrumkitsJson();
                PRJaltaRex prJaltaRex = JaltaRexHolder.kit;
                // Looks up the current style in the drum kits JSON, then its productID. A missing
                // entry, or one that is not a Map or not a String, gives a null productId and
                // leads to the placeholder branch.
                Object kitEntry = map.get(prJaltaRex.jaltarexStyle);
                Map kitInfo = kitEntry instanceof Map ? (Map) kitEntry : null;
                Object productValue = kitInfo != null ? kitInfo.get("productID") : null;
                String productId = productValue instanceof String ? (String) productValue : null;
                ImageView imageView = binding.selectedJaltarexImageView;
                if (productId != null) {
                    // For a style named Rock, this gives jaltarexThumbnail_Rock_v2, loaded as
                    // jaltarexThumbnail_Rock_v2.jpg from assets or from storage.
                    String thumbnailName = "jaltarexThumbnail_" + prJaltaRex.jaltarexStyle + "_v2";
                    // A bundled asset named <thumbnail>.jpg takes precedence. Otherwise the same
                    // file name is loaded from jaltarexBanners/jpg/ in Firebase Storage.
                    if (AppContextProvider.assetExists(thumbnailName + ".jpg", "")) {
                        Uri parse = Uri.parse("file:///android_asset/" + thumbnailName + ".jpg");
                        // Glide is started only while the activity is not destroyed, so a late run
                        // after the activity has finished loads nothing.
                        if (!mainActivity.isDestroyed()) {
                            Glide.with(mainActivity).load(parse).into(imageView);
                        }
                    } else {
                        StorageReference storage = PRFirebaseManagerKt.getFirebaseManager().getStorageRef().child("jaltarexBanners/jpg/" + thumbnailName + ".jpg");
                        if (!mainActivity.isDestroyed()) {
                            Glide.with(mainActivity).load(storage).into(imageView);
                        }
                    }
                } else {
                    ActivityMainBinding labelBinding = mainActivity.binding;
                    View view2 = labelBinding.selectedJaltarexLabel;
                    view2.setVisibility(View.VISIBLE);
                    if (!mainActivity.isDestroyed()) {
                        Glide.with(mainActivity).load(R.drawable.rectangle_rounded_border_b).into(imageView);
                    }
                }
                // The label text is set to the kit name in both branches; only its visibility
                // differs. The version label is then cleared and the beta label refreshed.
                ActivityMainBinding textBinding = mainActivity.binding;
                String kitName = prJaltaRex.jaltarexStyle;
                textBinding.selectedJaltarexLabel.setText(kitName);
                ActivityMainBinding nameBinding = mainActivity.binding;
                nameBinding.versionLabel.setText("");
                mainActivity.updateBetaLabel();
                return;
            }
            case 8: {
                PRJaltaRex drumSet = JaltaRexHolder.kit;
                PRDrumPiece drumPiece = drumSet.selectedPiece;
                if (drumPiece != null) {
                    // The current width times scaleFactor is used for both width and height, so
                    // the piece stays square. For example, a width of 200 with a scale of 1.25
                    // gives 250.
                    float finalWidth = drumPiece.getWidth() * mainActivity.scaleFactor;
                    drumPiece.getLayoutParams().width = (int) finalWidth;
                    drumPiece.getLayoutParams().height = (int) finalWidth;
                    drumPiece.requestLayout();
                    // The scale is reset to 1.0, so running this task again without a new scale
                    // leaves the size unchanged.
                    mainActivity.scaleFactor = 1.0f;

                    PRWindowManager padManager = PRWindowManagerKt.getWindowingManager();
                    // The width is persisted only while the pads config is up. The stored value is
                    // the float before the int cast, under a key made of the piece tag, the
                    // ergonomic layout, _width_ and the style name.
                    if (padManager.isPadsConfigUp()) {
                        SharedPreferences preferences = PreferencesStore.preferences;

                        PreferencesStore.putFloat(
                                finalWidth,
                                drumPiece.getDrumPieceTag() + JaltaRexHolder.ergonomicLayout + "_width_" + drumSet.jaltarexStyle
                        );
                    }
                }
                return;
            }
            default: {
                // Any id without its own case shows the pending reward download status alert.
                mainActivity.getPendingRewardDownloadStatusAlertView().show();
                return;
            }
        }
    }
}
