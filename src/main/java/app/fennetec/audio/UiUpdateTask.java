/*
 * Carries out one UI update, chosen by an integer code, on whatever object it was built with, as a
 * Runnable that can be posted to a thread. run switches on kind: codes 0 to 2 toast an exception,
 * 3 and 4 set flags on animation or rendering objects, 5 sets up an activity window, and 6 to 12
 * refill the views of various setup, mixer, effects, device-info and settings fragments. For codes
 * 7 to 12 the values shown are read from shared state: JaltaRexHolder.kit, ServiceHolder.store,
 * AudioEngineHolder.engine, PreferencesStore and the device and windowing managers. Because it
 * touches views and shows toasts, run has to execute on the main thread.
 */
package app.fennetec.audio;

import android.view.View;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.MixerMode;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.DeviceType;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragmentKt;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import com.elnoro.fennetec.databinding.FragmentCymbalSkinSetupBinding;
import com.elnoro.fennetec.databinding.FragmentCymbalsSoundSetupViewBinding;
import com.elnoro.fennetec.databinding.FragmentDrumSetupViewBinding;
import com.elnoro.fennetec.databinding.FragmentEffectsBinding;
import com.elnoro.fennetec.databinding.FragmentMixerBinding;
import com.elnoro.fennetec.databinding.FragmentPhoneDetailsBinding;
import com.elnoro.fennetec.databinding.FragmentSettingsBinding;
import com.elnoro.fennetec.managers.PRAlertsManager;
import com.elnoro.fennetec.managers.PRDeviceManager;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSkinSetupFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSoundSetupFragment;
import com.elnoro.fennetec.Windowing.DrumsSetup.PRDrumSetupFragment;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerFragment;
import com.elnoro.fennetec.Windowing.MixerSetup.PREffectsFragment;
import com.elnoro.fennetec.Windowing.PRPhoneDetailsFragment;
import com.elnoro.fennetec.Windowing.PRSettingsFragment;

import java.util.List;

import app.ui.PreferencesStore;
import app.ui.BaseActivity;

import app.AppContextProvider;
import app.jaltarex.JaltarexListAdapter;
import app.skins.PieceAdapter;
import app.drum.cymbal.ModelAnimation;
import app.drum.cymbal.CymbalRenderer;

/**
 * Runs one of several UI update actions; {@code kind} selects the action and
 * {@code payload} is the object it works on.
 */
public final class UiUpdateTask implements Runnable {

    /**
     * Selects which branch of run executes: 0 to 12 pick a specific action, and any other value
     * runs the alerts-manager branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. It is stored as Object and cast in run, so its runtime
     * type must match what the branch for kind expects, or the cast throws ClassCastException.
     */
    public final Object payload;

    /**
     * Takes the payload first and the code second. Both are final, so a task always performs the
     * same action on the same object however often it is run.
     */
    public UiUpdateTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Runs exactly one branch per call. Each branch re-reads the fragment's binding before every
     * view access, so views that are missing or a null binding are skipped one at a time rather
     * than aborting the whole update.
     */
    @Override
    public final void run() {
        // Codes 0 to 2 differ only in the exception type they cast to. The text shown and the long
        // duration are the same for all three.
        switch (kind) {
            // Kinds 0, 1 and 2 each show a long toast on the application context. Toast.makeText
            // needs a thread with a Looper, which is one more reason run belongs on the main
            // thread.
            case 0:
                IllegalArgumentException e = (IllegalArgumentException) payload;
                // The text is the exception's toString, so it carries the class name and
                // message.
                Toast.makeText(AppContextProvider.getAppContext(), e.toString(), Toast.LENGTH_LONG).show();
                break;
            case 1:
                // A SecurityException is toasted exactly like kind 0. Passing any other exception
                // type with kind 1 fails at this cast before anything is shown.
                SecurityException e2 = (SecurityException) payload;
                Toast.makeText(AppContextProvider.getAppContext(), e2.toString(), Toast.LENGTH_LONG).show();
                break;
            case 2:
                // The IllegalStateException variant. It is cast and shown the same way as kinds 0
                // and 1.
                IllegalStateException e3 = (IllegalStateException) payload;
                Toast.makeText(AppContextProvider.getAppContext(), e3.toString(), Toast.LENGTH_LONG).show();
                break;
            case 3:
                // Starts the animation only once. If running is already true the flag is left as
                // it is, and the return ends run just as the break would.
                ModelAnimation animation = (ModelAnimation) payload;
                if (!animation.running) {
                    animation.running = true;
                    break;
                } else {
                    return;
                }
            case 4:
                // Only marks the renderer for redrawing; the drawing itself happens wherever
                // needsRedraw is read.
                CymbalRenderer renderer = (CymbalRenderer) payload;
                // Emits a debug log line every time a redraw is forced, so this message shows how
                // often kind 4 runs.
                android.util.Log.d("pwd DK", "pwd force render");
                renderer.needsRedraw = true;
                break;
            case 5:
                // Configures the activity window: it keeps the screen on while the window is
                // visible and colours the navigation bar.
                BaseActivity activity = (BaseActivity) payload;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                int sdkInt = android.os.Build.VERSION.SDK_INT;
                // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES and the layoutInDisplayCutoutMode
                // field exist only from API level 28. The check stops older devices from touching
                // them and leaves their cutout behaviour at the default.
                if (sdkInt >= 28) {
                    // Changes the attributes object that getAttributes returns, letting content
                    // extend into the cutout area along the short edges of the screen.
                    activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                Window window = activity.getWindow();
                // The colour is resolved through ContextCompat from the app's colorMenuTab
                // resource, using the activity as the context.
                window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.colorMenuTab));
                break;
            case 6:
                // Resets both skin lists of the cymbal skin fragment. Each of the four steps
                // repeats the null checks on binding, RecyclerView and adapter, because the
                // binding can be null when the fragment has no view.
                PRCymbalSkinSetupFragment skinFragment = (PRCymbalSkinSetupFragment) payload;
                // Clear both lists first, then let them rebind from scratch
                FragmentCymbalSkinSetupBinding skinBinding = skinFragment.binding;
                if (skinBinding != null) {
                    RecyclerView recyclerView = skinBinding.defaultSkinsCollectionView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // Always reports positions 0 to 999 as removed, whatever the adapter
                            // actually holds; the count is not taken from the adapter.
                            adapter.notifyItemRangeRemoved(0, 1000);
                        }
                    }
                }
                FragmentCymbalSkinSetupBinding skinBinding2 = skinFragment.binding;
                if (skinBinding2 != null) {
                    RecyclerView recyclerView2 = skinBinding2.userSkinsCollectionView;
                    if (recyclerView2 != null) {
                        RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
                        if (adapter2 != null) {
                            // Same removal notice for the user skins list, sent before either list
                            // is told that its data changed.
                            adapter2.notifyItemRangeRemoved(0, 1000);
                        }
                    }
                }
                FragmentCymbalSkinSetupBinding skinBinding3 = skinFragment.binding;
                if (skinBinding3 != null) {
                    RecyclerView recyclerView3 = skinBinding3.defaultSkinsCollectionView;
                    if (recyclerView3 != null) {
                        RecyclerView.Adapter adapter3 = recyclerView3.getAdapter();
                        if (adapter3 != null) {
                            // After both removal notices, notifyDataSetChanged makes each adapter
                            // requery its item count and rebind all visible rows.
                            adapter3.notifyDataSetChanged();
                        }
                    }
                }
                FragmentCymbalSkinSetupBinding skinBinding4 = skinFragment.binding;
                if (skinBinding4 != null) {
                    RecyclerView recyclerView4 = skinBinding4.userSkinsCollectionView;
                    if (recyclerView4 != null) {
                        RecyclerView.Adapter adapter4 = recyclerView4.getAdapter();
                        if (adapter4 != null) {
                            adapter4.notifyDataSetChanged();
                            // Leaving here or at the outer break ends kind 6 the same way; nothing
                            // runs after the last adapter notice.
                            break;
                        }
                    }
                }
                break;
            case 7:
                // Refreshes the cymbal sound picker for the adapter's selectedIndex: the list of
                // sound names, the position number and name labels, the scroll position and the
                // position icon.
                PRCymbalSoundSetupFragment soundFragment = (PRCymbalSoundSetupFragment) payload;
                PieceAdapter pieceAdapter = soundFragment.adapter;
                // The old list is cleared before the field is replaced with the list returned for
                // the selected group.
                pieceAdapter.items.clear();
                // selectedIndex is used directly as an index into soundNames, so a value outside
                // that list throws IndexOutOfBoundsException here, before any view is touched.
                List<String> list = PRJsonManagerKt.getJsonManager().jaltarexNamesForEditGroup((String) pieceAdapter.soundNames.get(pieceAdapter.selectedIndex));
                pieceAdapter.items = list;
                // Label text is the Position string resource, a space, and selectedIndex plus one,
                // so index 2 is shown as position 3.
                String string = AppContextProvider.getAppContext().getString(R.string.Position) + " " + (pieceAdapter.selectedIndex + 1);
                FragmentCymbalsSoundSetupViewBinding soundBinding2 = soundFragment.binding;
                TextView textView = soundBinding2 != null ? soundBinding2.currentPositionLabelNumber : null;
                if (textView != null) {
                    textView.setText(string);
                }
                FragmentCymbalsSoundSetupViewBinding soundBinding3 = soundFragment.binding;
                if (soundBinding3 != null) {
                    RecyclerView recyclerView5 = soundBinding3.soundsCollectionView;
                    if (recyclerView5 != null) {
                        RecyclerView.Adapter adapter5 = recyclerView5.getAdapter();
                        if (adapter5 != null) {
                            // Same fixed 0 to 999 removal notice as kind 6, followed by a full
                            // rebind of the sounds list.
                            adapter5.notifyItemRangeRemoved(0, 1000);
                        }
                    }
                }
                FragmentCymbalsSoundSetupViewBinding soundBinding4 = soundFragment.binding;
                if (soundBinding4 != null) {
                    RecyclerView recyclerView6 = soundBinding4.soundsCollectionView;
                    if (recyclerView6 != null) {
                        RecyclerView.Adapter adapter6 = recyclerView6.getAdapter();
                        if (adapter6 != null) {
                            adapter6.notifyDataSetChanged();
                        }
                    }
                }
                // Default icon. Any selectedIndex outside 0 to 4 keeps the crashLeft image and
                // leaves the name label and the scroll position unchanged.
                Uri iconUri = Uri.parse("file:///android_asset/icons/crashLeft.png");
                // Each case from 0 to 4 sets the position name label, scrolls the sound list to
                // one sound key, and picks the icon asset with the same name as that key. For
                // example, index 2 shows the Ride string, scrolls to rideBow and loads
                // icons/rideBow.png.
                switch (pieceAdapter.selectedIndex) {
                    case 0:
                        Uri iconUri2 = Uri.parse("file:///android_asset/icons/crashLeft.png");
                        FragmentCymbalsSoundSetupViewBinding soundBinding5 = soundFragment.binding;
                        TextView textView2 = soundBinding5 != null ? soundBinding5.currentPositionLabelName : null;
                        if (textView2 != null) {
                            textView2.setText(R.string.Left_corner);
                        }
                        // scrollToSound is called on the fragment itself, so it runs even when the
                        // binding is null and the label update above was skipped.
                        soundFragment.scrollToSound("crashLeft");
                        iconUri = iconUri2;
                        break;
                    case 1:
                        Uri iconUri3 = Uri.parse("file:///android_asset/icons/splash.png");
                        FragmentCymbalsSoundSetupViewBinding soundBinding6 = soundFragment.binding;
                        TextView textView3 = soundBinding6 != null ? soundBinding6.currentPositionLabelName : null;
                        if (textView3 != null) {
                            textView3.setText(R.string.Mid_left);
                        }
                        soundFragment.scrollToSound("splash");
                        iconUri = iconUri3;
                        break;
                    case 2:
                        Uri iconUri4 = Uri.parse("file:///android_asset/icons/rideBow.png");
                        FragmentCymbalsSoundSetupViewBinding soundBinding7 = soundFragment.binding;
                        TextView textView4 = soundBinding7 != null ? soundBinding7.currentPositionLabelName : null;
                        if (textView4 != null) {
                            textView4.setText(R.string.Ride);
                        }
                        soundFragment.scrollToSound("rideBow");
                        iconUri = iconUri4;
                        break;
                    case 3:
                        Uri iconUri5 = Uri.parse("file:///android_asset/icons/crashRight.png");
                        FragmentCymbalsSoundSetupViewBinding soundBinding8 = soundFragment.binding;
                        TextView textView5 = soundBinding8 != null ? soundBinding8.currentPositionLabelName : null;
                        if (textView5 != null) {
                            textView5.setText(R.string.Right_corner);
                        }
                        soundFragment.scrollToSound("crashRight");
                        iconUri = iconUri5;
                        break;
                    case 4:
                        Uri iconUri6 = Uri.parse("file:///android_asset/icons/openHiHatLeft.png");
                        FragmentCymbalsSoundSetupViewBinding soundBinding9 = soundFragment.binding;
                        TextView textView6 = soundBinding9 != null ? soundBinding9.currentPositionLabelName : null;
                        if (textView6 != null) {
                            textView6.setText(R.string.Hi_Hat);
                        }
                        soundFragment.scrollToSound("openHiHatLeft");
                        iconUri = iconUri6;
                        break;
                }
                FragmentCymbalsSoundSetupViewBinding soundBinding10 = soundFragment.binding;
                if (soundBinding10 != null) {
                    ImageView imageView = soundBinding10.currentPositionImage;
                    if (imageView != null) {
                        Context context = AppContextProvider.getAppContext();
                        // Glide loads the chosen asset URI into the position image using the
                        // application context. It only runs when the binding and the ImageView
                        // both exist.
                        Glide.with(context).load(iconUri).into(imageView);
                        break;
                    }
                }
                break;
            case 8:
                // The drum version of kind 7, working on the fragment's soundsAdapter and its
                // seven positions. It also shows or hides the activation switch.
                PRDrumSetupFragment drumFragment = (PRDrumSetupFragment) payload;
                JaltarexListAdapter jaltarexListAdapter = drumFragment.soundsAdapter;
                // productIds is cleared, then replaced by the names looked up for the instrument
                // at selectedIndex. An out-of-range index throws at the lookup, just as in kind 7.
                jaltarexListAdapter.productIds.clear();
                List<String> list2 = PRJsonManagerKt.getJsonManager().jaltarexNamesForEditGroup((String) jaltarexListAdapter.instrumentNames.get(jaltarexListAdapter.selectedIndex));
                jaltarexListAdapter.productIds = list2;
                // For example, selectedIndex 5 produces the Position string followed by " 6".
                String string2 = AppContextProvider.getAppContext().getString(R.string.Position) + " " + (jaltarexListAdapter.selectedIndex + 1);
                FragmentDrumSetupViewBinding drumSetupBinding = drumFragment.binding;
                TextView textView7 = drumSetupBinding != null ? drumSetupBinding.currentPositionLabelNumber : null;
                if (textView7 != null) {
                    textView7.setText(string2);
                }
                FragmentDrumSetupViewBinding drumSetupBinding2 = drumFragment.binding;
                if (drumSetupBinding2 != null) {
                    RecyclerView recyclerView7 = drumSetupBinding2.soundsCollectionView;
                    if (recyclerView7 != null) {
                        RecyclerView.Adapter adapter7 = recyclerView7.getAdapter();
                        if (adapter7 != null) {
                            // The drum sounds list gets the same fixed 0 to 999 removal notice,
                            // and then a full rebind.
                            adapter7.notifyItemRangeRemoved(0, 1000);
                        }
                    }
                }
                FragmentDrumSetupViewBinding drumSetupBinding3 = drumFragment.binding;
                if (drumSetupBinding3 != null) {
                    RecyclerView recyclerView8 = drumSetupBinding3.soundsCollectionView;
                    if (recyclerView8 != null) {
                        RecyclerView.Adapter adapter8 = recyclerView8.getAdapter();
                        if (adapter8 != null) {
                            adapter8.notifyDataSetChanged();
                        }
                    }
                }
                // The toggle is only shown for tambourine and cowbell
                FragmentDrumSetupViewBinding drumSetupBinding4 = drumFragment.binding;
                Switch toggleSwitch = drumSetupBinding4 != null ? drumSetupBinding4.activatedSwitch : null;
                if (toggleSwitch != null) {
                    // The switch is hidden first for every index. Cases 5 and 6 make it visible
                    // again, so no other position keeps it visible from an earlier refresh.
                    toggleSwitch.setVisibility(View.GONE);
                }
                // Indices outside 0 to 6 keep the snareLeft icon, leave the name label untouched
                // and keep the switch hidden.
                Uri iconUri7 = Uri.parse("file:///android_asset/icons/snareLeft.png");
                // Cases 0 to 4 follow the kind 7 pattern: name label, scroll to the matching key,
                // and the icon named after that key.
                switch (jaltarexListAdapter.selectedIndex) {
                    case 0:
                        Uri iconUri8 = Uri.parse("file:///android_asset/icons/snareLeft.png");
                        FragmentDrumSetupViewBinding drumSetupBinding5 = drumFragment.binding;
                        TextView textView8 = drumSetupBinding5 != null ? drumSetupBinding5.currentPositionLabelName : null;
                        if (textView8 != null) {
                            textView8.setText(R.string.Snare);
                        }
                        drumFragment.scrollToSound("snareLeft");
                        iconUri7 = iconUri8;
                        break;
                    case 1:
                        Uri iconUri9 = Uri.parse("file:///android_asset/icons/kickLeft.png");
                        FragmentDrumSetupViewBinding drumSetupBinding6 = drumFragment.binding;
                        TextView textView9 = drumSetupBinding6 != null ? drumSetupBinding6.currentPositionLabelName : null;
                        if (textView9 != null) {
                            textView9.setText(R.string.Kick);
                        }
                        drumFragment.scrollToSound("kickLeft");
                        iconUri7 = iconUri9;
                        break;
                    case 2:
                        Uri iconUri10 = Uri.parse("file:///android_asset/icons/tomHigh.png");
                        FragmentDrumSetupViewBinding drumSetupBinding7 = drumFragment.binding;
                        TextView textView10 = drumSetupBinding7 != null ? drumSetupBinding7.currentPositionLabelName : null;
                        if (textView10 != null) {
                            textView10.setText(R.string.Tom_High);
                        }
                        drumFragment.scrollToSound("tomHigh");
                        iconUri7 = iconUri10;
                        break;
                    case 3:
                        Uri iconUri11 = Uri.parse("file:///android_asset/icons/tomLow.png");
                        FragmentDrumSetupViewBinding drumSetupBinding8 = drumFragment.binding;
                        TextView textView11 = drumSetupBinding8 != null ? drumSetupBinding8.currentPositionLabelName : null;
                        if (textView11 != null) {
                            textView11.setText(R.string.Tom_Low);
                        }
                        drumFragment.scrollToSound("tomLow");
                        iconUri7 = iconUri11;
                        break;
                    case 4:
                        Uri iconUri12 = Uri.parse("file:///android_asset/icons/tomFloor.png");
                        FragmentDrumSetupViewBinding drumSetupBinding9 = drumFragment.binding;
                        TextView textView12 = drumSetupBinding9 != null ? drumSetupBinding9.currentPositionLabelName : null;
                        if (textView12 != null) {
                            textView12.setText(R.string.Tom_Floor);
                        }
                        drumFragment.scrollToSound("tomFloor");
                        iconUri7 = iconUri12;
                        break;
                    case 5:
                        Uri iconUri13 = Uri.parse("file:///android_asset/icons/tambourine.png");
                        FragmentDrumSetupViewBinding drumSetupBinding10 = drumFragment.binding;
                        TextView textView13 = drumSetupBinding10 != null ? drumSetupBinding10.currentPositionLabelName : null;
                        if (textView13 != null) {
                            textView13.setText(R.string.Tambourine);
                        }
                        drumFragment.scrollToSound("tambourine");
                        FragmentDrumSetupViewBinding drumSetupBinding11 = drumFragment.binding;
                        Switch tambourineSwitch = drumSetupBinding11 != null ? drumSetupBinding11.activatedSwitch : null;
                        // Making the switch visible here reverses the hide step done before the
                        // switch statement.
                        if (tambourineSwitch != null) {
                            tambourineSwitch.setVisibility(View.VISIBLE);
                        }
                        FragmentDrumSetupViewBinding drumSetupBinding12 = drumFragment.binding;
                        toggleSwitch = drumSetupBinding12 != null ? drumSetupBinding12.activatedSwitch : null;
                        if (toggleSwitch != null) {
                            // The switch shows the opposite of blockTambourine, so it is checked
                            // when the tambourine is not blocked.
                            toggleSwitch.setChecked(!JaltaRexHolder.kit.blockTambourine);
                        }
                        iconUri7 = iconUri13;
                        break;
                    case 6:
                        Uri iconUri14 = Uri.parse("file:///android_asset/icons/cowbell.png");
                        FragmentDrumSetupViewBinding drumSetupBinding13 = drumFragment.binding;
                        TextView textView14 = drumSetupBinding13 != null ? drumSetupBinding13.currentPositionLabelName : null;
                        if (textView14 != null) {
                            textView14.setText(R.string.Cowbell);
                        }
                        drumFragment.scrollToSound("cowbell");
                        FragmentDrumSetupViewBinding drumSetupBinding14 = drumFragment.binding;
                        Switch cowbellSwitch = drumSetupBinding14 != null ? drumSetupBinding14.activatedSwitch : null;
                        if (cowbellSwitch != null) {
                            cowbellSwitch.setVisibility(View.VISIBLE);
                        }
                        FragmentDrumSetupViewBinding drumSetupBinding15 = drumFragment.binding;
                        toggleSwitch = drumSetupBinding15 != null ? drumSetupBinding15.activatedSwitch : null;
                        if (toggleSwitch != null) {
                            // Unlike the tambourine case, the cowbell switch follows
                            // cowbellActivated directly, with no inversion.
                            toggleSwitch.setChecked(JaltaRexHolder.kit.cowbellActivated);
                        }
                        iconUri7 = iconUri14;
                        break;
                }
                FragmentDrumSetupViewBinding drumSetupBinding16 = drumFragment.binding;
                if (drumSetupBinding16 != null) {
                    ImageView imageView2 = drumSetupBinding16.currentPositionImage;
                    if (imageView2 != null) {
                        Context context2 = AppContextProvider.getAppContext();
                        // The selected drum icon is loaded the same way as in kind 7. A null
                        // binding or image view skips the load.
                        Glide.with(context2).load(iconUri7).into(imageView2);
                        break;
                    }
                }
                break;
            case 9:
                // Rebinds the mixer bars, then sets the drum and song sliders and their icons
                // according to the current mixer mode.
                MixerFragment mixerFragment = (MixerFragment) payload;
                FragmentMixerBinding mixerBinding = mixerFragment.binding;
                if (mixerBinding != null) {
                    RecyclerView recyclerView9 = mixerBinding.mixerBarRecyclerView;
                    if (recyclerView9 != null) {
                        RecyclerView.Adapter adapter9 = recyclerView9.getAdapter();
                        if (adapter9 != null) {
                            // The bar list is rebound on every call, whatever the mixer mode.
                            adapter9.notifyDataSetChanged();
                        }
                    }
                }
                // Mode 0 enables the sliders, mode 1 greys them out
                int ordinal = MixerLowerMenuFragmentKt.getMixerMode().ordinal();
                // Only ordinals 0 and 1 are handled. For any other mode the sliders and icons keep
                // their current state.
                if (ordinal == 0) {
                    FragmentMixerBinding mixerBinding2 = mixerFragment.binding;
                    SeekBar seekBar = mixerBinding2 != null ? mixerBinding2.drumVolumeslider : null;
                    if (seekBar != null) {
                        seekBar.setEnabled(true);
                    }
                    FragmentMixerBinding mixerBinding3 = mixerFragment.binding;
                    SeekBar seekBar2 = mixerBinding3 != null ? mixerBinding3.drumVolumeslider : null;
                    if (seekBar2 != null) {
                        // Casting to int drops the fraction, so a mixerVolume of 72.9 sets the
                        // slider to 72.
                        seekBar2.setProgress((int) JaltaRexHolder.kit.mixerVolume);
                    }
                    FragmentMixerBinding mixerBinding4 = mixerFragment.binding;
                    SeekBar seekBar3 = mixerBinding4 != null ? mixerBinding4.drumVolumeslider : null;
                    if (seekBar3 != null) {
                        seekBar3.setAlpha(1.0f);
                    }
                    FragmentMixerBinding mixerBinding5 = mixerFragment.binding;
                    ImageView imageView3 = mixerBinding5 != null ? mixerBinding5.drumIcon : null;
                    if (imageView3 != null) {
                        imageView3.setAlpha(1.0f);
                    }
                    FragmentMixerBinding mixerBinding6 = mixerFragment.binding;
                    SeekBar seekBar4 = mixerBinding6 != null ? mixerBinding6.songVolumeslider : null;
                    if (seekBar4 != null) {
                        seekBar4.setEnabled(true);
                    }
                    FragmentMixerBinding mixerBinding7 = mixerFragment.binding;
                    SeekBar seekBar5 = mixerBinding7 != null ? mixerBinding7.songVolumeslider : null;
                    if (seekBar5 != null) {
                        // The shared media player is cast to PRMediaPlayer to read songVolume,
                        // which is truncated to an int in the same way as the drum volume.
                        seekBar5.setProgress((int) ((PRMediaPlayer) ServiceHolder.store.mediaPlayer).songVolume);
                    }
                    FragmentMixerBinding mixerBinding8 = mixerFragment.binding;
                    SeekBar seekBar6 = mixerBinding8 != null ? mixerBinding8.songVolumeslider : null;
                    if (seekBar6 != null) {
                        seekBar6.setAlpha(1.0f);
                    }
                    FragmentMixerBinding mixerBinding9 = mixerFragment.binding;
                    ImageView imageView4 = mixerBinding9 != null ? mixerBinding9.songIcon : null;
                    if (imageView4 != null) {
                        imageView4.setAlpha(1.0f);
                    }
                } else if (ordinal == 1) {
                    // In this branch the sliders keep their last progress; they are only disabled
                    // and dimmed to half opacity, together with their icons.
                    FragmentMixerBinding mixerBinding10 = mixerFragment.binding;
                    SeekBar seekBar7 = mixerBinding10 != null ? mixerBinding10.drumVolumeslider : null;
                    if (seekBar7 != null) {
                        seekBar7.setEnabled(false);
                    }
                    FragmentMixerBinding mixerBinding11 = mixerFragment.binding;
                    SeekBar seekBar8 = mixerBinding11 != null ? mixerBinding11.drumVolumeslider : null;
                    if (seekBar8 != null) {
                        seekBar8.setAlpha(0.5f);
                    }
                    FragmentMixerBinding mixerBinding12 = mixerFragment.binding;
                    ImageView imageView5 = mixerBinding12 != null ? mixerBinding12.drumIcon : null;
                    if (imageView5 != null) {
                        imageView5.setAlpha(0.5f);
                    }
                    FragmentMixerBinding mixerBinding13 = mixerFragment.binding;
                    SeekBar seekBar9 = mixerBinding13 != null ? mixerBinding13.songVolumeslider : null;
                    if (seekBar9 != null) {
                        seekBar9.setEnabled(false);
                    }
                    FragmentMixerBinding mixerBinding14 = mixerFragment.binding;
                    SeekBar seekBar10 = mixerBinding14 != null ? mixerBinding14.songVolumeslider : null;
                    if (seekBar10 != null) {
                        seekBar10.setAlpha(0.5f);
                    }
                    FragmentMixerBinding mixerBinding15 = mixerFragment.binding;
                    ImageView imageView6 = mixerBinding15 != null ? mixerBinding15.songIcon : null;
                    if (imageView6 != null) {
                        imageView6.setAlpha(0.5f);
                    }
                }
                break;
            case 10:
                // Fills the reverb controls from the kit, but only while the mixer mode is fx. In
                // any other mode nothing is changed.
                PREffectsFragment effectsFragment = (PREffectsFragment) payload;
                MixerMode mode = MixerLowerMenuFragmentKt.getMixerMode();
                if (mode == MixerMode.fx) {
                    FragmentEffectsBinding effectsBinding = effectsFragment.binding;
                    Switch reverbSwitch = effectsBinding != null ? effectsBinding.currentFXSwitch : null;
                    if (reverbSwitch != null) {
                        // The preference key is the kit's jaltarexStyle with "isReverbOn"
                        // appended, so each style keeps its own on or off value.
                        reverbSwitch.setChecked(PreferencesStore.getBoolean(JaltaRexHolder.kit.jaltarexStyle + "isReverbOn"));
                    }
                    FragmentEffectsBinding effectsBinding2 = effectsFragment.binding;
                    SeekBar seekBar11 = effectsBinding2 != null ? effectsBinding2.dryWetMixSlider : null;
                    if (seekBar11 != null) {
                        // Fractions map to a 0 to 100 slider by multiplying by 100 and truncating:
                        // a dryWetMix of 0.25 gives progress 25.
                        seekBar11.setProgress((int) (JaltaRexHolder.kit.reverb.dryWetMix * 100));
                    }
                    FragmentEffectsBinding effectsBinding3 = effectsFragment.binding;
                    TextView textView15 = effectsBinding3 != null ? effectsBinding3.dryWetMixValueLabel : null;
                    if (textView15 != null) {
                        // The value label uses the same truncated number as the slider, so a
                        // dryWetMix of 0.25 shows the text 25.
                        textView15.setText(String.valueOf((int) (JaltaRexHolder.kit.reverb.dryWetMix * 100)));
                    }
                    FragmentEffectsBinding effectsBinding4 = effectsFragment.binding;
                    SeekBar seekBar12 = effectsBinding4 != null ? effectsBinding4.roomSizeSlider : null;
                    if (seekBar12 != null) {
                        // roomSize is scaled and truncated the same way, and the label below shows
                        // that same integer.
                        seekBar12.setProgress((int) (JaltaRexHolder.kit.reverb.roomSize * 100));
                    }
                    FragmentEffectsBinding effectsBinding5 = effectsFragment.binding;
                    TextView textView16 = effectsBinding5 != null ? effectsBinding5.roomSizeValueLabel : null;
                    if (textView16 != null) {
                        textView16.setText(String.valueOf((int) (JaltaRexHolder.kit.reverb.roomSize * 100)));
                    }
                    FragmentEffectsBinding effectsBinding6 = effectsFragment.binding;
                    SeekBar seekBar13 = effectsBinding6 != null ? effectsBinding6.dampSlider : null;
                    if (seekBar13 != null) {
                        // damp is converted like the other two reverb values before it is shown on
                        // its slider and label.
                        seekBar13.setProgress((int) (JaltaRexHolder.kit.reverb.damp * 100));
                    }
                    FragmentEffectsBinding effectsBinding7 = effectsFragment.binding;
                    TextView textView17 = effectsBinding7 != null ? effectsBinding7.dampValueLabel : null;
                    if (textView17 != null) {
                        textView17.setText(String.valueOf((int) (JaltaRexHolder.kit.reverb.damp * 100)));
                    }
                }
                break;
            case 11:
                // Fills the device details labels: Build constants, audio stream figures read from
                // the native engine, GPU information, and an info line chosen by the device
                // manager's flags.
                PRPhoneDetailsFragment detailsFragment = (PRPhoneDetailsFragment) payload;
                FragmentPhoneDetailsBinding phoneDetailsBinding = detailsFragment.binding;
                TextView textView18 = phoneDetailsBinding != null ? phoneDetailsBinding.hardwareLabel : null;
                if (textView18 != null) {
                    // Each label is a fixed caption followed by the matching android.os.Build
                    // field.
                    textView18.setText("HARDWARE: " + Build.HARDWARE);
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding2 = detailsFragment.binding;
                TextView textView19 = phoneDetailsBinding2 != null ? phoneDetailsBinding2.boardLabel : null;
                if (textView19 != null) {
                    textView19.setText("BOARD: " + Build.BOARD);
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding3 = detailsFragment.binding;
                TextView textView20 = phoneDetailsBinding3 != null ? phoneDetailsBinding3.deviceLabel : null;
                if (textView20 != null) {
                    textView20.setText("DEVICE: " + Build.DEVICE);
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding4 = detailsFragment.binding;
                TextView textView21 = phoneDetailsBinding4 != null ? phoneDetailsBinding4.modelLabel : null;
                if (textView21 != null) {
                    textView21.setText("MODEL: " + Build.MODEL);
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding5 = detailsFragment.binding;
                TextView textView22 = phoneDetailsBinding5 != null ? phoneDetailsBinding5.productLabel : null;
                if (textView22 != null) {
                    textView22.setText("PRODUCT: " + Build.PRODUCT);
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding6 = detailsFragment.binding;
                TextView textView23 = phoneDetailsBinding6 != null ? phoneDetailsBinding6.sampleRateLabel : null;
                if (textView23 != null) {
                    // The following five figures are read from AudioEngineHolder.engine each time
                    // this task runs, so they show the stream's values at that moment.
                    textView23.setText("Sample Rate: " + AudioEngineHolder.engine.getSampleRateNative());
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding7 = detailsFragment.binding;
                TextView textView24 = phoneDetailsBinding7 != null ? phoneDetailsBinding7.performanceModeLabel : null;
                if (textView24 != null) {
                    textView24.setText("Performance Mode: " + AudioEngineHolder.engine.getPerformanceModeNative());
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding8 = detailsFragment.binding;
                TextView textView25 = phoneDetailsBinding8 != null ? phoneDetailsBinding8.framesPerBurstLabel : null;
                if (textView25 != null) {
                    textView25.setText("Frames per Burst: " + AudioEngineHolder.engine.getFramesPerBurstNative());
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding9 = detailsFragment.binding;
                TextView textView26 = phoneDetailsBinding9 != null ? phoneDetailsBinding9.bufferCapacityLabel : null;
                if (textView26 != null) {
                    textView26.setText("Buffer Capacity: " + AudioEngineHolder.engine.getBufferCapacityInFramesNative());
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding10 = detailsFragment.binding;
                TextView textView27 = phoneDetailsBinding10 != null ? phoneDetailsBinding10.bufferSizeLabel : null;
                if (textView27 != null) {
                    textView27.setText("Buffer Size: " + AudioEngineHolder.engine.getBufferSizeInFramesNative());
                }
                FragmentPhoneDetailsBinding phoneDetailsBinding11 = detailsFragment.binding;
                TextView textView28 = phoneDetailsBinding11 != null ? phoneDetailsBinding11.gpuLabel : null;
                if (textView28 != null) {
                    PRDeviceManager deviceState = PRDeviceManagerKt.getDeviceManager();
                    // The device manager is fetched only when the GPU label exists, and supplies
                    // both the possible GPU text and the OpenGL version.
                    textView28.setText("Possible GPU: " + deviceState.getPossibleGPU() + " OpenGL: " + deviceState.getOpenGLVersion());
                }
                PRDeviceManager deviceState2 = PRDeviceManagerKt.getDeviceManager();
                // Picks one of three info texts. When 3D is blocked, the OpenGL version decides
                // between the unsupported text and the text with the version info; when 3D is not
                // blocked, only the version info is shown.
                if (deviceState2.getBlock3DView()) {
                    double d = deviceState2.getOpenGLVersion();
                    // An OpenGL version below 3.0, such as 2.0, selects the unsupported message.
                    // 3.0 or higher, with 3D still blocked, selects the second message.
                    if (d < 3.0d) {
                        FragmentPhoneDetailsBinding phoneDetailsBinding12 = detailsFragment.binding;
                        TextView textView29 = phoneDetailsBinding12 != null ? phoneDetailsBinding12.infoLabel : null;
                        if (textView29 != null) {
                            textView29.setText("The GPU in your Phone/Tablet is not supported by the app, reason: OpenGL 2.0 or lower");
                            break;
                        }
                    } else {
                        FragmentPhoneDetailsBinding phoneDetailsBinding14 = detailsFragment.binding;
                        TextView textView31 = phoneDetailsBinding14 != null ? phoneDetailsBinding14.infoLabel : null;
                        if (textView31 != null) {
                            textView31.setText("Info: app " + deviceState2.getVersionInfo() + " - The GPU in your Phone/Tablet has bugs right now. I am currently in contact with Google and trying to fix it, ok?");
                            break;
                        }
                    }
                } else {
                    FragmentPhoneDetailsBinding phoneDetailsBinding15 = detailsFragment.binding;
                    TextView textView32 = phoneDetailsBinding15 != null ? phoneDetailsBinding15.infoLabel : null;
                    if (textView32 != null) {
                        // Leaving here or at the final break ends kind 11 the same way.
                        textView32.setText("Info: app " + deviceState2.getVersionInfo());
                        break;
                    }
                }
                break;
            case 12:
                // Loads every settings control from preferences, the kit and the device manager.
                // Several switches show the negation of a stored "block" flag, so checked means
                // the feature is allowed.
                PRSettingsFragment settingsFragment = (PRSettingsFragment) payload;
                FragmentSettingsBinding settingsBinding = settingsFragment.binding;
                Switch kickSwitch = settingsBinding != null ? settingsBinding.allowKickSwitch : null;
                if (kickSwitch != null) {
                    // The preference key is used exactly as spelled here. Any code that writes it
                    // must use the same spelling.
                    kickSwitch.setChecked(PreferencesStore.getBoolean("accelleromoterKickAllowed"));
                }
                FragmentSettingsBinding settingsBinding2 = settingsFragment.binding;
                ProgressBar progressBar = settingsBinding2 != null ? settingsBinding2.kickSensitivitySlider : null;
                if (progressBar != null) {
                    // The slider shows 100 minus the stored sensitivity, so a kickSensitivity of
                    // 30 puts the slider at 70.
                    progressBar.setProgress(100 - ((int) JaltaRexHolder.kit.kickSensitivity));
                }
                FragmentSettingsBinding settingsBinding3 = settingsFragment.binding;
                TextView textView33 = settingsBinding3 != null ? settingsBinding3.kickSensLabel : null;
                if (textView33 != null) {
                    // The label uses float arithmetic, so the same sensitivity of 30 is shown as
                    // 70.0 rather than 70.
                    textView33.setText(String.valueOf(100.0f - JaltaRexHolder.kit.kickSensitivity));
                }
                FragmentSettingsBinding settingsBinding4 = settingsFragment.binding;
                Switch blockChokeSwitch = settingsBinding4 != null ? settingsBinding4.chokeCymbalsSwitch : null;
                if (blockChokeSwitch != null) {
                    // blockChoke, blockRim, blockRipple, blockRoundRobin and blockPreviewDrumset
                    // are all shown inverted: a stored true leaves the switch unchecked.
                    blockChokeSwitch.setChecked(!PreferencesStore.getBoolean("blockChoke"));
                }
                FragmentSettingsBinding settingsBinding5 = settingsFragment.binding;
                Switch autoKickSwitch = settingsBinding5 != null ? settingsBinding5.allowAutoKickSwitch : null;
                if (autoKickSwitch != null) {
                    autoKickSwitch.setChecked(PreferencesStore.getBoolean("allowAutoKick"));
                }
                FragmentSettingsBinding settingsBinding6 = settingsFragment.binding;
                Switch blockRimSwitch = settingsBinding6 != null ? settingsBinding6.snareRimSwitch : null;
                if (blockRimSwitch != null) {
                    blockRimSwitch.setChecked(!PreferencesStore.getBoolean("blockRim"));
                }
                FragmentSettingsBinding settingsBinding7 = settingsFragment.binding;
                Switch blockRippleSwitch = settingsBinding7 != null ? settingsBinding7.blockRippleSwitch : null;
                if (blockRippleSwitch != null) {
                    blockRippleSwitch.setChecked(!PreferencesStore.getBoolean("blockRipple"));
                }
                FragmentSettingsBinding settingsBinding8 = settingsFragment.binding;
                Switch blockRoundRobinSwitch = settingsBinding8 != null ? settingsBinding8.roundRobinSwitch : null;
                if (blockRoundRobinSwitch != null) {
                    blockRoundRobinSwitch.setChecked(!PreferencesStore.getBoolean("blockRoundRobin"));
                }
                FragmentSettingsBinding settingsBinding9 = settingsFragment.binding;
                Switch previewSwitch = settingsBinding9 != null ? settingsBinding9.previewDrumsetSwitch : null;
                if (previewSwitch != null) {
                    previewSwitch.setChecked(!PreferencesStore.getBoolean("blockPreviewDrumset"));
                }
                FragmentSettingsBinding settingsBinding10 = settingsFragment.binding;
                Switch autoHideSwitch = settingsBinding10 != null ? settingsBinding10.autoHideSwitch : null;
                if (autoHideSwitch != null) {
                    // isAutoHideMenuEnabled is shown as stored, without inversion.
                    autoHideSwitch.setChecked(PreferencesStore.getBoolean("isAutoHideMenuEnabled"));
                }
                // On tablets the auto-hide switch still shows the stored value, but it is disabled
                // so it cannot be changed.
                if (PRWindowManagerKt.getWindowingManager().getDevType() == DeviceType.tablet) {
                    FragmentSettingsBinding settingsBinding11 = settingsFragment.binding;
                    Switch autoHideSwitch2 = settingsBinding11 != null ? settingsBinding11.autoHideSwitch : null;
                    if (autoHideSwitch2 != null) {
                        autoHideSwitch2.setEnabled(false);
                    }
                }
                FragmentSettingsBinding settingsBinding12 = settingsFragment.binding;
                Switch animation3dSwitch = settingsBinding12 != null ? settingsBinding12.full3DSimulationSwitch : null;
                if (animation3dSwitch != null) {
                    // The 3D switch is checked when the device manager does not block the 3D view.
                    animation3dSwitch.setChecked(!PRDeviceManagerKt.getDeviceManager().getBlock3DView());
                }
                PRDeviceManager deviceState3 = PRDeviceManagerKt.getDeviceManager();
                // The same device manager reading is used for the rest of this case. A version
                // below 3.0 disables the 3D switch and replaces its label with the fixed
                // explanatory text.
                if (deviceState3.getOpenGLVersion() < 3.0d) {
                    FragmentSettingsBinding settingsBinding13 = settingsFragment.binding;
                    Switch animation3dSwitch2 = settingsBinding13 != null ? settingsBinding13.full3DSimulationSwitch : null;
                    if (animation3dSwitch2 != null) {
                        animation3dSwitch2.setEnabled(false);
                    }
                    FragmentSettingsBinding settingsBinding14 = settingsFragment.binding;
                    TextView textView34 = settingsBinding14 != null ? settingsBinding14.full3DSimulationLabel : null;
                    if (textView34 != null) {
                        textView34.setText("Full 3D Simulation? (3D is not available in this phone - OpenGL 2.0)");
                    }
                } else {
                    FragmentSettingsBinding settingsBinding15 = settingsFragment.binding;
                    TextView textView35 = settingsBinding15 != null ? settingsBinding15.full3DSimulationLabel : null;
                    if (textView35 != null) {
                        // With OpenGL 3.0 or higher the label comes from the Full_3D_Animation
                        // string resource, and the switch's enabled state is left unchanged.
                        textView35.setText(R.string.Full_3D_Animation);
                    }
                }
                FragmentSettingsBinding settingsBinding16 = settingsFragment.binding;
                Switch vibrationSwitch = settingsBinding16 != null ? settingsBinding16.isVulkanSwitch : null;
                if (vibrationSwitch != null) {
                    // isVulkanSwitch shows getForceVulkan, and below it is enabled only when the
                    // 3D view is not blocked.
                    vibrationSwitch.setChecked(deviceState3.getForceVulkan());
                }
                FragmentSettingsBinding settingsBinding17 = settingsFragment.binding;
                Switch vibrationSwitch2 = settingsBinding17 != null ? settingsBinding17.isVulkanSwitch : null;
                if (vibrationSwitch2 != null) {
                    vibrationSwitch2.setEnabled(!deviceState3.getBlock3DView());
                }
                FragmentSettingsBinding settingsBinding18 = settingsFragment.binding;
                Switch soundSwitch = settingsBinding18 != null ? settingsBinding18.isHybryd3DSwitch : null;
                if (soundSwitch != null) {
                    // isHybryd3DSwitch follows isHybrid3DView and is also enabled only when the 3D
                    // view is not blocked.
                    soundSwitch.setChecked(deviceState3.isHybrid3DView());
                }
                FragmentSettingsBinding settingsBinding19 = settingsFragment.binding;
                Switch soundSwitch2 = settingsBinding19 != null ? settingsBinding19.isHybryd3DSwitch : null;
                if (soundSwitch2 != null) {
                    soundSwitch2.setEnabled(!deviceState3.getBlock3DView());
                }
                FragmentSettingsBinding settingsBinding20 = settingsFragment.binding;
                Switch trialSwitch = settingsBinding20 != null ? settingsBinding20.forceOpenSLSwitch : null;
                if (trialSwitch != null) {
                    // forceOpenSLSwitch is checked from getBlockAAudio, a device manager flag, not
                    // from a preference key.
                    trialSwitch.setChecked(deviceState3.getBlockAAudio());
                }
                FragmentSettingsBinding settingsBinding21 = settingsFragment.binding;
                if (settingsBinding21 != null) {
                    Switch lowLatencySwitch = settingsBinding21.forceLowestLatencySwitch;
                    if (lowLatencySwitch != null) {
                        // forceLowLatency is read from preferences as stored. This is the last
                        // control set in kind 12.
                        lowLatencySwitch.setChecked(PreferencesStore.getBoolean("forceLowLatency"));
                        break;
                    }
                }
                break;
            default:
                // Any kind outside 0 to 12 lands here, so payload must then be the
                // alerts manager.
                PRAlertsManager target = (PRAlertsManager) payload;
                // Clears the manager's Bluetooth message flag. Nothing else is changed in this
                // branch.
                target.setShowingBluetoothMessage(false);
                break;
        }
    }
}
