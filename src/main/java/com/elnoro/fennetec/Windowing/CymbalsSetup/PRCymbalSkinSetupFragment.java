/*
 * Provides the cymbal skin setup panel: two horizontal lists (default skins and user skins), back
 * and forward step buttons, and a label, number and icon for the current cymbal position.
 * defaultSkinsAdapter.categoryIndex selects one of five positions, from 0 to 4. updateUi reloads
 * the user skins from the JSON saved in preferences and sorts their names in descending order. It
 * then updates the position text and icon and calls scrollToSkin with the skin that DrumSettings
 * holds for that position. onViewCreated registers two SkinRefreshReceiver instances, and
 * onDestroyView unregisters both; the adapters are fields, so their state carries over from one
 * view to the next. Every update stops early while the windowing manager reports the cymbal config
 * as not up.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup;

import java.util.Collections;
import kotlin.collections.CollectionsKt;
import app.ui.ActionClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;


import com.elnoro.fennetec.Windowing.PRWindowManagerKt;


import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.UiUpdateTask;

import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.DrumSettings;

import app.skins.DefaultSkinsAdapter;
import app.skins.ScrollToPositionRunnable;
import app.skins.SkinRefreshReceiver;
import app.skins.SkinStatusMap;
import app.skins.SkinStepClickListener;
import app.skins.UserSkinsAdapter;

import app.ui.PreferencesStore;


import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.FragmentCymbalSkinSetupBinding;
import com.bumptech.glide.Glide;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;


import java.util.Map;

public final class PRCymbalSkinSetupFragment extends Fragment {
    /**
     * This value is non-null only from a successful onCreateView until onDestroyView, so every
     * view access here is null-checked.
     */
    public FragmentCymbalSkinSetupBinding binding;
    /**
     * The adapters are fields, so categoryIndex and the user skin data outlive a destroyed view; A
     * clears binding and unregisters the receivers.
     */
    public final DefaultSkinsAdapter defaultSkinsAdapter = new DefaultSkinsAdapter();
    /**
     * updateUi replaces skinDetails and skinNames on every pass that gets past the gate.
     * scrollToSkin reads skinNames, so user-list indexes always match the most recent rebuild.
     */
    public final UserSkinsAdapter userSkinsAdapter = new UserSkinsAdapter();
    /**
     * The exact receiver instances are kept so onDestroyView can unregister them. They are null
     * while no view exists.
     */
    private SkinRefreshReceiver topMenuReceiver;
    private SkinRefreshReceiver skinChangeReceiver;


    @Override
    public final void onDestroyView() {
        // The null checks and resets make a second call harmless, and requireContext still works
        // here because the fragment is still attached.
        super.onDestroyView();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(requireContext());
        if (this.topMenuReceiver != null) {
            lbm.unregisterReceiver(this.topMenuReceiver);
            this.topMenuReceiver = null;
        }
        if (this.skinChangeReceiver != null) {
            lbm.unregisterReceiver(this.skinChangeReceiver);
            this.skinChangeReceiver = null;
        }
        this.binding = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("pwd DK", "pwd onStart PRCymbalSkinSetupFragment");
        this.updateUi();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_cymbal_skin_setup, container, false);
        // id tracks the view being looked up through all ten required children, from backPosition
        // to userSkinsCollectionView. For example, if only textView22 is missing, the exception
        // names textView22, even though textView22 and textView23 are not used elsewhere in this
        // class.
        int id = R.id.backPosition;
        ImageView backPosition = (ImageView) ViewBindings.findChildViewById(view, R.id.backPosition);
        if (backPosition != null) {
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
            if (closeButton != null) {
                id = R.id.currentPositionImage;
                ImageView currentPositionImage = (ImageView) ViewBindings.findChildViewById(view, R.id.currentPositionImage);
                if (currentPositionImage != null) {
                    id = R.id.currentPositionLabelName;
                    TextView currentPositionLabelName = (TextView) ViewBindings.findChildViewById(view, R.id.currentPositionLabelName);
                    if (currentPositionLabelName != null) {
                        id = R.id.currentPositionLabelNumber;
                        TextView currentPositionLabelNumber = (TextView) ViewBindings.findChildViewById(view, R.id.currentPositionLabelNumber);
                        if (currentPositionLabelNumber != null) {
                            id = R.id.defaultSkinsCollectionView;
                            RecyclerView defaultSkinsCollectionView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.defaultSkinsCollectionView);
                            if (defaultSkinsCollectionView != null) {
                                id = R.id.forwardPosition;
                                ImageView forwardPosition = (ImageView) ViewBindings.findChildViewById(view, R.id.forwardPosition);
                                if (forwardPosition != null) {
                                    id = R.id.textView22;
                                    TextView textView22 = (TextView) ViewBindings.findChildViewById(view, R.id.textView22);
                                    if (textView22 != null) {
                                        id = R.id.textView23;
                                        TextView textView23 = (TextView) ViewBindings.findChildViewById(view, R.id.textView23);
                                        if (textView23 != null) {
                                            id = R.id.userSkinsCollectionView;
                                            RecyclerView userSkinsCollectionView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.userSkinsCollectionView);
                                            if (userSkinsCollectionView != null) {
                                                // The root of this layout must be a RelativeLayout;
                                                // any other root would fail this cast.
                                                RelativeLayout layout = (RelativeLayout) view;
                                                this.binding = FragmentCymbalSkinSetupBinding.bind(layout);
                                                return layout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returns null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Returning true consumes any touch that no child handles, so it stops at this panel
        // instead of reaching the views behind it.
        view.setOnTouchListener((v, event) -> true);

        RecyclerView defaultSkinsCollectionView = this.binding != null ? this.binding.defaultSkinsCollectionView : null;
        if (defaultSkinsCollectionView != null) {
            // Both lists scroll horizontally and are not reversed, so position 0 is at the left
            // edge.
            defaultSkinsCollectionView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        RecyclerView adapterTarget = this.binding != null ? this.binding.defaultSkinsCollectionView : null;
        if (adapterTarget != null) {
            // The same adapter object is reattached whenever the view is rebuilt, so categoryIndex
            // survives view recreation.
            adapterTarget.setAdapter(this.defaultSkinsAdapter);
        }

        RecyclerView userSkinsCollectionView = this.binding != null ? this.binding.userSkinsCollectionView : null;
        if (userSkinsCollectionView != null) {
            userSkinsCollectionView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        userSkinsCollectionView = this.binding != null ? this.binding.userSkinsCollectionView : null;
        if (userSkinsCollectionView != null) {
            userSkinsCollectionView.setAdapter(this.userSkinsAdapter);
        }

        ImageView closeButton = this.binding != null ? this.binding.closeButton : null;
        if (closeButton != null) {
            // The close button's action is chosen by code 3.
            closeButton.setOnClickListener(new ActionClickListener(3));
        }

        ImageView backPosition = this.binding != null ? this.binding.backPosition : null;
        if (backPosition != null) {
            // Code 0 is used for the back arrow and code 1 for the forward arrow.
            backPosition.setOnClickListener(new SkinStepClickListener(this, 0));
        }
        ImageView forwardPosition = this.binding != null ? this.binding.forwardPosition : null;
        if (forwardPosition != null) {
            forwardPosition.setOnClickListener(new SkinStepClickListener(this, 1));
        }

        // Register the skinRefreshReceiver to listen for the didTapCymbalsTopMenu broadcast in LocalBroadcastManager
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                this.topMenuReceiver = new SkinRefreshReceiver(this, 1),
                new IntentFilter("didTapCymbalsTopMenu")
        );

        // Register the skinRefreshReceiver to listen for the didTapChangeJaltarexCymbalSkin broadcast in LocalBroadcastManager
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                this.skinChangeReceiver = new SkinRefreshReceiver(this, 0),
                new IntentFilter("didTapChangeJaltarexCymbalSkin")
        );
    }

    public final void updateUi() {
        Log.d("pwd DK", "pwd updateUI PRCymbalSkinSetupFragment");
        // When isCymbalConfigUp is false, the method returns before it touches the user list, the labels,
        // the scroll positions or the icon.
        if (!PRWindowManagerKt.getWindowingManager().isCymbalConfigUp()) {
            Log.d("pwd DK", "pwd updateUI PRCymbalSkinSetupFragment stopped");
            return;
        }

        // Rebuild the user skin list from the saved preferences and keep its names sorted
        UserSkinsAdapter userSkinsAdapter = this.userSkinsAdapter;
        // The old entries are cleared first. With no saved string, skinDetails stays empty and so
        // does skinNames.
        Log.d("pwd DK", "pwd createCymbalUserSkinArray PRCymbalUserSkinsSelectionFragment");
        userSkinsAdapter.skinDetails.clear();
        // When the preference holds JSON, the map parsed by Gson, using the SkinStatusMap type,
        // replaces skinDetails entirely.
        String savedSkins = PreferencesStore.getString("userCymbalSkins");
        if (savedSkins != null) {
            Map map = (Map) CymbalSkinDefaults.INSTANCE.gson.fromJson(savedSkins, new SkinStatusMap().getType());
            userSkinsAdapter.skinDetails = map;
        }
        // Keys are sorted in reverse natural order. For example, "a", "c", "b" becomes "c", "b",
        // "a", and scrollToSkin uses these positions for the user list.
        Iterable skinKeys = userSkinsAdapter.skinDetails.keySet();
        userSkinsAdapter.skinNames = CollectionsKt.sortedWith(skinKeys, Collections.reverseOrder());

        // categoryIndex starts at 0 but is shown starting at 1. For example, index 2 gives the
        // Position string followed by " 3".
        String position = MyApp.appContext.getString(R.string.Position) + " " + (this.defaultSkinsAdapter.categoryIndex + 1);
        TextView currentPositionLabelNumber = this.binding != null ? this.binding.currentPositionLabelNumber : null;
        if (currentPositionLabelNumber != null) {
            currentPositionLabelNumber.setText(position);
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        // This task, built with code 6, runs on the main looper after updateUi returns.
        mainHandler.post(new UiUpdateTask(this, 6));

        // This preset icon means an index outside 0–4 still shows the crash-left icon, while the
        // name label is left as it was and no scroll happens.
        Uri iconUri = Uri.parse("file:///android_asset/icons/crashLeft.png");
        TextView currentPositionLabelName;
        // Index 0 maps to crash left, 1 to splash, 2 to ride, 3 to crash right and 4 to hi-hat.
        // Each case sets that position's icon and label and scrolls to the skin DrumSettings
        // currently holds for it.
        switch (this.defaultSkinsAdapter.categoryIndex) {
            case 0:
                iconUri = Uri.parse("file:///android_asset/icons/crashLeft.png");
                currentPositionLabelName = this.binding != null ? this.binding.currentPositionLabelName : null;
                if (currentPositionLabelName != null) {
                    currentPositionLabelName.setText(R.string.Left_corner);
                }
                this.scrollToSkin(DrumSettings.crashLeftSkin);
                break;
            case 1:
                iconUri = Uri.parse("file:///android_asset/icons/splash.png");
                currentPositionLabelName = this.binding != null ? this.binding.currentPositionLabelName : null;
                if (currentPositionLabelName != null) {
                    currentPositionLabelName.setText(R.string.Mid_left);
                }
                this.scrollToSkin(DrumSettings.splashSkin);
                break;
            case 2:
                iconUri = Uri.parse("file:///android_asset/icons/rideBow.png");
                currentPositionLabelName = this.binding != null ? this.binding.currentPositionLabelName : null;
                if (currentPositionLabelName != null) {
                    currentPositionLabelName.setText(R.string.Ride);
                }
                this.scrollToSkin(DrumSettings.rideSkin);
                break;
            case 3:
                iconUri = Uri.parse("file:///android_asset/icons/crashRight.png");
                currentPositionLabelName = this.binding != null ? this.binding.currentPositionLabelName : null;
                if (currentPositionLabelName != null) {
                    currentPositionLabelName.setText(R.string.Right_corner);
                }
                this.scrollToSkin(DrumSettings.crashRightSkin);
                break;
            case 4:
                iconUri = Uri.parse("file:///android_asset/icons/openHiHatLeft.png");
                currentPositionLabelName = this.binding != null ? this.binding.currentPositionLabelName : null;
                if (currentPositionLabelName != null) {
                    currentPositionLabelName.setText(R.string.Hi_Hat);
                }
                this.scrollToSkin(DrumSettings.hihatSkin);
        }

        // Glide is given the application context, so the icon load is tied to the application's
        // lifetime rather than to this fragment's.
        ImageView currentPositionImage = this.binding != null ? this.binding.currentPositionImage : null;
        if (currentPositionImage != null) {
            Context context = MyApp.appContext;
            Glide.with(context).load(iconUri).into(currentPositionImage);
        }
    }

    /**
     * Scrolls each list to skinName where it is present. The default list uses the name's index in
     * JaltaRexHolder.kit.snarePieces and the user list its index in the sorted skinNames. A name
     * found in both lists scrolls both; a name in neither does nothing.
     */
    public final void scrollToSkin(String skinName) {
        Integer itemCount;
        // The default list's indexes are taken from the order of JaltaRexHolder.kit.snarePieces;
        // -1 means the name is not in it.
        int indexOf = JaltaRexHolder.kit.snarePieces.indexOf(skinName);
        if (indexOf != -1) {
            RecyclerView.Adapter adapter = null;
            RecyclerView defaultSkinsCollectionView = this.binding != null ? this.binding.defaultSkinsCollectionView : null;
            if (defaultSkinsCollectionView != null) {
                adapter = defaultSkinsCollectionView.getAdapter();
            }

            // itemCount is null when the view or adapter is gone, and that case skips the scroll.
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            } else {
                itemCount = null;
            }

            // The bound check stops a scroll past the end. For example, index 7 with 5 items does
            // nothing.
            if (itemCount != null && indexOf < itemCount) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The last argument selects the list (0 for default, 1 for user). Posting defers
                // the scroll until after the current main-thread work.
                mainHandler.post(new ScrollToPositionRunnable(this, indexOf, 0));
            }
        }

        // This lookup uses skinNames in the order updateUi sorted it just before calling this
        // method.
        indexOf = userSkinsAdapter.skinNames.indexOf(skinName);
        if (indexOf != -1) {
            RecyclerView.Adapter adapter = null;
            RecyclerView userSkinsCollectionView = this.binding != null ? this.binding.userSkinsCollectionView : null;
            if (userSkinsCollectionView != null) {
                adapter = userSkinsCollectionView.getAdapter();
            }

            if (adapter != null) {
                itemCount = adapter.getItemCount();
            } else {
                itemCount = null;
            }

            // This is the same bound check as for the default list, applied to the user adapter's
            // item count.
            if (itemCount != null && indexOf < itemCount) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new ScrollToPositionRunnable(this, indexOf, 1));
            }
        }
    }

    /**
     * Set to 0 once by the static block below; none of this class's methods read it.
     */
    public static final int UNUSED_INDEX;
    static {
        UNUSED_INDEX = 0;
    }
}
