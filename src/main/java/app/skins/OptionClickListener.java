/*
 * Handles taps for three different lists, and the constructor that was used fixes the type that
 * decides what a tap does. Type 0 deletes a user cymbal skin. It drops the skin from the JSON map
 * kept in preferences and deletes its base-color image file. It then resets scene nodes that still
 * reference the skin, broadcasts the change and reloads the adapter. Type 1 maps a main-menu row
 * position to a windowing action or an external intent. Type 2 reads an ergonomy layout from the
 * tapped item's name, stores it in shared holder fields and preferences, and broadcasts it.
 * Because value and target change meaning by type, each branch casts them back in the matching
 * way.
 */
package app.skins;

import com.elnoro.fennetec.managers.PRAdManagerKt;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import com.elnoro.fennetec.Windowing.MainMenu.PRMainMenuAdapter;
import kotlin.text.StringsKt;
import java.util.Arrays;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import com.elnoro.fennetec.MyApp;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;



import app.fennetec.audio.JaltaRexHolder;

import app.browser.MenuAdapter;

import com.google.gson.Gson;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;

import app.drum.cymbal.CymbalRenderer;
import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;
import app.drum.cymbal.DrumScene;
import app.drum.cymbal.DrumSettings;
import app.drum.cymbal.EdgeMapTypeToken;

import kotlin.jvm.internal.Intrinsics;


import app.ui.PreferencesStore;




import java.io.File;
import java.util.List;
import java.util.Map;

public final class OptionClickListener implements View.OnClickListener {
    // 0: delete a user cymbal skin, 1: main menu entry, 2: ergonomy menu entry
    public final int type;
    /**
     * Holds the skin name prefix for type 0, the main menu adapter for type 1 and the item name
     * for type 2.
     */
    public final Object value;
    /**
     * Holds the adapter for types 0 and 2 but the view holder for type 1. The type-1 constructor
     * swaps the roles of value and target, and onClick casts them with the same swap.
     */
    public final Object target;
    /**
     * Row index. For type 1 it selects the menu action, for type 2 it is compared with the last
     * item's index, and for type 0 it is only logged.
     */
    public final int position;

    /**
     * The item name must hold at least two space-separated words, because onClick reads tokens 0
     * and 1.
     */
    public OptionClickListener(int position, MenuAdapter adapter, String menuItemName) {
        this.type = 2;
        this.position = position;
        this.target = adapter;
        this.value = menuItemName;
    }

    /**
     * The holder supplies the Context used to start the external intents in cases 4, 5 and 7.
     */
    public OptionClickListener(int position, PRMainMenuAdapter adapter, PRMainMenuAdapter.PRViewHolder holder) {
        this.type = 1;
        this.position = position;
        this.value = adapter;
        this.target = holder;
    }

    /**
     * The prefix is both the key in the stored skin map and the start of the skin's image file
     * name.
     */
    public OptionClickListener(String skinNamePrefix, UserSkinsAdapter2 adapter, int position) {
        this.type = 0;
        this.value = skinNamePrefix;
        this.target = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                String skinNamePrefix = (String) this.value;
                UserSkinsAdapter2 adapter = (UserSkinsAdapter2) this.target;
                // These checks throw NullPointerException on null, so a null prefix or adapter
                // stops the click before anything is deleted.
                Intrinsics.checkNotNullParameter(skinNamePrefix, "$skinNamePrefix");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                // If nothing is stored under the key, the map update is skipped, but the file
                // deletion and scene reset below still run.
                String from = PreferencesStore.getString("userCymbalSkins");
                if (from != null) {
                    EdgeMapTypeToken typeToken = new EdgeMapTypeToken();
                    Gson gson = cymbalSkinManager.gson;
                    // EdgeMapTypeToken supplies the generic map type that Gson needs to rebuild
                    // the dictionary. Removing a prefix that is not in the map leaves the JSON
                    // that gets written back unchanged.
                    Map userSkinsDict = (Map) gson.fromJson(from, typeToken.getType());
                    userSkinsDict.remove(skinNamePrefix);
                    // PreferencesStore.setString takes the value first and the key second.
                    PreferencesStore.setString(gson.toJson(userSkinsDict), "userCymbalSkins");
                    Log.d("pwd DK", "pwd skin userCymbalSkins deleted createNewUserDefinedCymbalSkin " + userSkinsDict);
                }
                // The file name is built from the prefix. For example, the prefix "s1" gives
                // "s1-material_BaseColor.png" in the app files directory, and a file that does not
                // exist is skipped.
                File file = new File(MyApp.appContext.getFilesDir(), skinNamePrefix + "-material_BaseColor.png");
                Log.d("pwd DK", "pwd fileList will delete at path " + file.getPath());
                if (file.exists()) {
                    file.delete();
                }
                // Cymbal references are reset only while the 3D view is not blocked.
                if (!PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                    // Reads the shared scene and scans six renderers, both hi-hats included.
                    DrumScene scene = DrumSettings.scene;
                    // Cymbals still using the deleted skin fall back to the default one
                    for (CymbalRenderer cymbalViewer : Arrays.asList(new CymbalRenderer[] {scene.getCrashLeftViewer(), scene.getSplashViewer(), scene.getRideViewer(), scene.getCrashRightViewer(), scene.getHihatLeftViewer(), scene.getHihatRightViewer()})) {
                        // The match is a case-sensitive substring test on each node's skin value.
                        // Any value that contains the prefix anywhere is therefore cleared.
                        for (Map.Entry entry : (java.util.Set<Map.Entry>) cymbalViewer.nodeSkins.entrySet()) {
                            String key = (String) entry.getKey();
                            if (StringsKt.contains((String) entry.getValue(), skinNamePrefix, false)) {
                                // The node's skin becomes an empty string. For the first five
                                // renderers in the list, the cymbal's stored skin type is also set
                                // to goldenRegular. The preference key is the cymbal name followed
                                // by the kit style, for example userCymbalSkinTypesplash plus the
                                // style value.
                                cymbalViewer.nodeSkins.put(key, "");
                                if (Intrinsics.areEqual(cymbalViewer, scene.getCrashLeftViewer())) {
                                    PreferencesStore.setString("goldenRegular", "userCymbalSkinTypecrashLeft" + JaltaRexHolder.kit.jaltarexStyle);
                                } else if (Intrinsics.areEqual(cymbalViewer, scene.getSplashViewer())) {
                                    PreferencesStore.setString("goldenRegular", "userCymbalSkinTypesplash" + JaltaRexHolder.kit.jaltarexStyle);
                                } else if (Intrinsics.areEqual(cymbalViewer, scene.getRideViewer())) {
                                    PreferencesStore.setString("goldenRegular", "userCymbalSkinTyperideBow" + JaltaRexHolder.kit.jaltarexStyle);
                                } else if (Intrinsics.areEqual(cymbalViewer, scene.getCrashRightViewer())) {
                                    PreferencesStore.setString("goldenRegular", "userCymbalSkinTypecrashRight" + JaltaRexHolder.kit.jaltarexStyle);
                                } else if (Intrinsics.areEqual(cymbalViewer, scene.getHihatLeftViewer())) {
                                    PreferencesStore.setString("goldenRegular", "userCymbalSkinTypehiHat" + JaltaRexHolder.kit.jaltarexStyle);
                                }
                            }
                        }
                    }
                    Context appContext = MyApp.appContext;
                    // Sends a local, in-process broadcast that cymbal skins changed. It is sent
                    // only inside the unblocked-3D branch.
                    Intent intent = new Intent("didTapChangeJaltarexCymbalSkin");
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                }
                // The adapter rebuilds its data before the notifications, so they describe the new
                // list. notifyDataSetChanged then redraws every row, whatever the removed-range
                // hint said.
                adapter.reloadSkins();
                adapter.notifyItemRangeRemoved(0, 1000);
                adapter.notifyDataSetChanged();
                Log.d("pwd DK", "pwd clicked deleteImageView at position " + this.position);
                return;
            }
            case 1: {
                PRMainMenuAdapter adapter = (PRMainMenuAdapter) this.value;
                RecyclerView.ViewHolder holder = (PRMainMenuAdapter.PRViewHolder) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Shared by cases 4 and 7. It holds the activity that resolves the browser intent
                // and stays null when no activity can handle it, in which case startActivity is
                // not called.
                ComponentName name = null;
                // Rows map to positions 0 to 10, and any other position does nothing.
                switch (this.position) {
                    case 0:
                        PRWindowManagerKt.getWindowingManager().handleDidTapStore(false);
                        break;
                    case 1:
                        PRWindowManagerKt.getWindowingManager().handleErgonomicsTap();
                        break;
                    case 2:
                        // The review window opens only while no full-screen ad has been shown.
                        if (!PRAdManagerKt.getAdManager().getHasCalledFullScreenAd()) {
                            PRWindowManagerKt.getWindowingManager().handleMainMenuTopBarTap();
                            PRWindowManagerKt.getWindowingManager().showReview();
                            // The reviewed flag is stored only when the review window was actually
                            // requested.
                            PreferencesStore.setBoolean("userHasReviewed", Boolean.TRUE);
                        }
                        break;
                    case 3:
                        PRWindowManagerKt.getWindowingManager().handleDidTapSettings();
                        break;
                    case 4: {
                        // Profile row. An installed app's launch intent is preferred, and the
                        // browser page is the fallback.
                        Context context = holder.itemView.getContext();
                        Uri appUri = Uri.parse("https://instagram.com/_u/examplestudio");
                        Uri webUri = Uri.parse("https://instagram.com/examplestudio");
                        PackageManager packageManager;
                        Intent launchIntentForPackage;
                        if (context != null && (packageManager = context.getPackageManager()) != null) {
                            // getLaunchIntentForPackage returns null when the package is not
                            // installed, which sends control to the browser path below.
                            launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.instagram.android1");
                        } else {
                            launchIntentForPackage = null;
                        }
                        Log.d("pwd DK", "pwd instagram appIntent " + launchIntentForPackage);
                        if (launchIntentForPackage != null) {
                            // The launch intent is reused with the VIEW action and the in-app
                            // profile URI, so the app opens straight to that profile.
                            launchIntentForPackage.setAction("android.intent.action.VIEW");
                            launchIntentForPackage.setData(appUri);
                            if (context != null) {
                                context.startActivity(launchIntentForPackage);
                            }
                            break;
                        }
                        // No app available: open the profile in a browser
                        Intent intent = new Intent("android.intent.action.VIEW", webUri)
                                .addCategory("android.intent.category.BROWSABLE");
                        Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_VIE\u2026ntent.CATEGORY_BROWSABLE)");
                        if (context != null) {
                            PackageManager browserPackageManager = context.getPackageManager();
                            if (browserPackageManager != null) {
                                // resolveActivity returns null when no installed activity accepts
                                // the intent. That check keeps startActivity from throwing
                                // ActivityNotFoundException.
                                name = intent.resolveActivity(browserPackageManager);
                            }
                        }
                        if (name != null && context != null) {
                            context.startActivity(intent);
                        }
                        break;
                    }
                    case 5: {
                        Context context = holder.itemView.getContext();
                        Uri uri = Uri.parse("https://www.youtube.com/@examplestudio");
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        if (context != null) {
                            // There is no resolve check here, so a missing handler is caught and
                            // ignored instead.
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // nothing can open the link
                            }
                        }
                        break;
                    }
                    case 6:
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.SUBJECT", "Check this app out!");
                            intent.putExtra("android.intent.extra.TEXT",
                                    "\nHey, this app is insane! Check it out and let me know what you think\n\nhttps://play.google.com/store/apps/details?id=com.example.app\n\n");
                            // Uses the adapter's context instead of the holder's. The chooser lets
                            // the user pick where to share, and any failure is only logged.
                            Context context = adapter.getContext();
                            if (context != null) {
                                context.startActivity(Intent.createChooser(intent, "choose one"));
                            }
                        } catch (Exception e) {
                            Log.d("pwd DK", "pwd error: " + e);
                        }
                        break;
                    case 7: {
                        Context context = holder.itemView.getContext();
                        // The browser intent to this page is opened only from the catch block
                        // below.
                        Uri uri = Uri.parse("https://www.facebook.com/examplestudio");
                        try {
                            if (context != null) {
                                PackageManager packageManager = context.getPackageManager();
                                if (packageManager != null) {
                                    // getPackageInfo throws PackageManager.NameNotFoundException
                                    // when the package is missing, and that exception leads into
                                    // the catch block, which opens the page in a browser.
                                    packageManager.getPackageInfo("com.facebook.katana1", 0);
                                }
                            }
                            Uri pageUri = Uri.parse("fb://page/0000000000000000");
                            new Intent("android.intent.action.VIEW", pageUri);
                        } catch (Exception e) {
                            Log.d("pwd DK", "pwd facebook not available = " + e);
                            Intent intent = new Intent("android.intent.action.VIEW", uri)
                                    .addCategory("android.intent.category.BROWSABLE");
                            Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_VIE\u2026ntent.CATEGORY_BROWSABLE)");
                            if (context != null) {
                                PackageManager packageManager = context.getPackageManager();
                                if (packageManager != null) {
                                    name = intent.resolveActivity(packageManager);
                                }
                            }
                            if (name != null && context != null) {
                                context.startActivity(intent);
                            }
                        }
                        break;
                    }
                    case 8:
                        PRWindowManagerKt.getWindowingManager().handleDidTapAbout();
                        break;
                    case 9:
                        PRWindowManagerKt.getWindowingManager().handleDidTapPhoneDetails();
                        break;
                    case 10:
                        PRWindowManagerKt.getWindowingManager().handleDidTapMIDISettings();
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                // Type 2: target holds the adapter and value holds the item name, the reverse of
                // type 1.
                MenuAdapter adapter = (MenuAdapter) this.target;
                String menuItemName = (String) this.value;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(menuItemName, "$menuItemName");
                // The last row does nothing. For example, with 4 items only positions 0 to 2 apply
                // a layout.
                if (this.position != adapter.items.size() - 1) {
                    // Splitting "A B" on a space gives ["A", "B"]. The first word becomes the
                    // ergonomic layout and the second becomes the standard layout variant. A
                    // one-word name makes get(1) throw IndexOutOfBoundsException after the first
                    // value has already been assigned.
                    List options = StringsKt.split(menuItemName, new String[] {" "}, false, 0);
                    String positionMode = (String) options.get(0);
                    PRJaltaRex jaltaRex = JaltaRexHolder.kit;
                    Intrinsics.checkNotNullParameter(positionMode, "<set-?>");
                    JaltaRexHolder.ergonomicLayout = positionMode;
                    String positionModeVariant = (String) options.get(1);
                    Intrinsics.checkNotNullParameter(positionModeVariant, "<set-?>");
                    JaltaRexHolder.standardLayout = positionModeVariant;
                    // Both words are stored under the position-mode keys, value first and key
                    // second.
                    PreferencesStore.setString((String) options.get(0), "userJaltarexPositionMode");
                    PreferencesStore.setString((String) options.get(1), "userJaltarexPositionModeVariant");
                    Context appContext = MyApp.appContext;
                    // A local broadcast announces the ergonomy change, and the whole list is then
                    // redrawn.
                    Intent intent = new Intent("didChangeErgonomy");
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
