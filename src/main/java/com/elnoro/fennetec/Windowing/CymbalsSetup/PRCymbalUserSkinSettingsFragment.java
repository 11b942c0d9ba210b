/*
 * Shows and edits the settings of the user cymbal skin named by
 * CymbalSkinDefaults.INSTANCE.skinName, read from the JSON string stored under the
 * "userCymbalSkins" preference. onCreateView checks that the layout has its required views and
 * binds it. onViewCreated attaches listeners to each control and registers three local broadcast
 * receivers, each built with this fragment. onStart calls updateUi, which fills the controls from
 * the stored map while the cymbal configuration window is up. The metallic slider writes its value
 * back through SkinSeekBarListener and then broadcasts didUpdateUserSkinsSettings, the action
 * updateReceiver listens for. onDestroyView unregisters the receivers before the binding is
 * dropped.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup;

import android.content.Intent;
import app.drum.cymbal.UiActionTask;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import app.skins.ScrollToPositionRunnable2;
import com.elnoro.fennetec.databinding.FragmentCymbalUserSkinsSettingsBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;


import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.skins.SkinListAdapter;
import app.skins.SkinSettingsMap;
import app.skins.SettingsSwitchListener;
import app.skins.SkinFocusListener;
import app.skins.SkinSettingsReceiver;
import app.skins.SkinPickClickListener;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;


import java.util.Map;




import app.ui.PreferencesStore;
import app.ui.ActionClickListener;
import app.ui.UiEvent;

import app.callbacks.MultiCallback;



import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;

/**
 * Edits the saved settings of the current user cymbal skin. Every use of binding is null-checked
 * because onDestroyView() sets it to null, and updateUi may still be called after that.
 */
public final class PRCymbalUserSkinSettingsFragment extends Fragment {
    /**
     * Set in onCreateView only after every required view has been found, and null again once
     * onDestroyView runs.
     */
    public FragmentCymbalUserSkinsSettingsBinding binding;
    /**
     * Both adapters are created once with the fragment, so they outlive each view. updateUi
     * searches this one's skinNames for the stored "baseColorMap" value.
     */
    public final SkinListAdapter baseColorAdapter = new SkinListAdapter(0);
    /**
     * updateUi searches this adapter's skinNames for the stored "normalMap" value to decide which
     * row to scroll to.
     */
    public final SkinListAdapter normalMapAdapter = new SkinListAdapter(1);
    public static final int defaultIndex = 0;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The three receivers are registered in onViewCreated, so every view lifetime registers
        // and unregisters them once.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(topMenuReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(skinSettingsReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver);
        // After this, updateUi can still read preferences and post scroll runnables, but it skips
        // every view update.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("pwd DK", "pwd onStart PRCymbalUserSkinSettingsFragment");
        // The controls are refilled each time the fragment starts, not only the first time, so
        // they match the stored settings whenever it comes back.
        updateUi();
    }

    /**
     * All three receivers share one class and differ only by the int given with this fragment.
     * Each is bound to its own UiEvent action name in onViewCreated.
     */
    public final SkinSettingsReceiver topMenuReceiver = new SkinSettingsReceiver(this,1);
    public final SkinSettingsReceiver skinSettingsReceiver = new SkinSettingsReceiver(this,0);
    public final SkinSettingsReceiver updateReceiver = new SkinSettingsReceiver(this,2);
    /**
     * This is a launcher for the system content picker. GetContent takes a MIME type string as its
     * input, hence the String type.
     */
    public final ActivityResultLauncher<String> resultLauncher;

    /**
     * registerForActivityResult must be called before the fragment is created, so the launcher is
     * registered in the constructor and not in a lifecycle method.
     */
    public PRCymbalUserSkinSettingsFragment() {
        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        resultLauncher = registerForActivityResult(contract, new MultiCallback(13));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the returned root is attached by
        // the fragment's host.
        View view = inflater.inflate(R.layout.fragment_cymbal_user_skins_settings, container, false);
        // Every view of the layout is required; the first missing one is reported by its resource name.
        int viewId = R.id.addSkinImageView;
        ImageView addSkinImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.addSkinImageView);
        if (addSkinImageView != null) {
            viewId = R.id.backArrowImage;
            ImageView backArrowImage = (ImageView) ViewBindings.findChildViewById(view, R.id.backArrowImage);
            if (backArrowImage != null) {
                viewId = R.id.backLabel;
                TextView backLabel = (TextView) ViewBindings.findChildViewById(view, R.id.backLabel);
                if (backLabel != null) {
                    viewId = R.id.baseColorRecyclerView;
                    RecyclerView baseColorRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.baseColorRecyclerView);
                    if (baseColorRecyclerView != null) {
                        viewId = R.id.closeButton;
                        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
                        if (closeButton != null) {
                            viewId = R.id.editIconCymbalImageView;
                            ImageView editIconCymbalImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.editIconCymbalImageView);
                            if (editIconCymbalImageView != null) {
                                viewId = R.id.editingCymbalTextView;
                                EditText editingCymbalTextView = (EditText) ViewBindings.findChildViewById(view, R.id.editingCymbalTextView);
                                if (editingCymbalTextView != null) {
                                    viewId = R.id.logoColorSwitch;
                                    Switch logoColorSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.logoColorSwitch);
                                    if (logoColorSwitch != null) {
                                        viewId = R.id.logoSwitch;
                                        Switch logoSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.logoSwitch);
                                        if (logoSwitch != null) {
                                            viewId = R.id.logoTextView;
                                            EditText logoTextView = (EditText) ViewBindings.findChildViewById(view, R.id.logoTextView);
                                            if (logoTextView != null) {
                                                viewId = R.id.metallicSlider;
                                                SeekBar metallicSlider = (SeekBar) ViewBindings.findChildViewById(view, R.id.metallicSlider);
                                                if (metallicSlider != null) {
                                                    viewId = R.id.normalMapsRecyclerView;
                                                    RecyclerView normalMapsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.normalMapsRecyclerView);
                                                    if (normalMapsRecyclerView != null) {
                                                        // These labels are only checked for presence; none
                                                        // of them is kept in a local or used elsewhere in
                                                        // this fragment.
                                                        viewId = R.id.textView24;
                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.textView24) != null) {
                                                            viewId = R.id.textView26;
                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.textView26) != null) {
                                                                viewId = R.id.textView27;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.textView27) != null) {
                                                                    viewId = R.id.textView28;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.textView28) != null) {
                                                                        viewId = R.id.textView29;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.textView29) != null) {
                                                                            viewId = R.id.textView32;
                                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.textView32) != null) {
                                                                                viewId = R.id.textView33;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.textView33) != null) {
                                                                                    viewId = R.id.userSkinActiveIndicator;
                                                                                    ImageView userSkinActiveIndicator = (ImageView) ViewBindings.findChildViewById(view, R.id.userSkinActiveIndicator);
                                                                                    if (userSkinActiveIndicator != null) {
                                                                                        // The cast requires the layout root to be a
                                                                                        // RelativeLayout; any other root type throws
                                                                                        // ClassCastException.
                                                                                        RelativeLayout root = (RelativeLayout) view;
                                                                                        binding = FragmentCymbalUserSkinsSettingsBinding.bind(root);
                                                                                        return root;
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
        // viewId holds the ID of the first lookup that returned null. For example, if logoSwitch
        // is missing while every view before it exists, the message names R.id.logoSwitch.
        String message = "Missing required view with ID: " + view.getResources().getResourceName(viewId);
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Returning true consumes every touch that reaches the root unhandled, so it does not fall
        // through to views behind this fragment.
        view.setOnTouchListener((v, event) -> true);

        // Both skin lists scroll horizontally. Each gets its layout manager before its adapter.
        if (binding != null && binding.baseColorRecyclerView != null) {
            binding.baseColorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        if (binding != null && binding.baseColorRecyclerView != null) {
            binding.baseColorRecyclerView.setAdapter(baseColorAdapter);
        }
        if (binding != null && binding.normalMapsRecyclerView != null) {
            binding.normalMapsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        if (binding != null && binding.normalMapsRecyclerView != null) {
            binding.normalMapsRecyclerView.setAdapter(normalMapAdapter);
        }
        if (binding != null && binding.closeButton != null) {
            binding.closeButton.setOnClickListener(new ActionClickListener(5));
        }
        if (binding != null && binding.backArrowImage != null) {
            binding.backArrowImage.setOnClickListener(new ActionClickListener(6));
        }
        if (binding != null && binding.backLabel != null) {
            binding.backLabel.setOnClickListener(new ActionClickListener(7));
        }
        // The add-skin image and the edit icon share one listener class, told apart by the int,
        // and both get this fragment.
        if (binding != null && binding.addSkinImageView != null) {
            binding.addSkinImageView.setOnClickListener(new SkinPickClickListener(this,0));
        }
        if (binding != null && binding.editIconCymbalImageView != null) {
            binding.editIconCymbalImageView.setOnClickListener(new SkinPickClickListener(this,1));
        }
        // The two logo switches share a listener class and differ only by its int.
        if (binding != null && binding.logoSwitch != null) {
            binding.logoSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(0));
        }
        if (binding != null && binding.logoColorSwitch != null) {
            binding.logoColorSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(1));
        }
        if (binding != null && binding.logoTextView != null) {
            binding.logoTextView.setOnFocusChangeListener(new SkinFocusListener(this,0));
        }
        if (binding != null && binding.editingCymbalTextView != null) {
            binding.editingCymbalTextView.setOnFocusChangeListener(new SkinFocusListener(this,1));
        }
        // Nothing is saved while the slider is dragged; see SkinSeekBarListener, which acts only
        // when the finger lifts.
        if (binding != null && binding.metallicSlider != null) {
            binding.metallicSlider.setOnSeekBarChangeListener(new SkinSeekBarListener());
        }

        // Registering here pairs with the unregistering in onDestroyView, so a recreated view
        // never holds a receiver twice.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(topMenuReceiver, new IntentFilter(UiEvent.didTapCymbalsTopMenu.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(skinSettingsReceiver, new IntentFilter(UiEvent.didTapCymbalUserSkinSettings.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, new IntentFilter(UiEvent.didUpdateUserSkinsSettings.name()));
    }

    public final void updateUi() {
        Log.d("pwd DK", "pwd updateUI PRCymbalUserSkinSettingsFragment");

        // While the cymbal configuration window is not up, nothing changes: no list refresh, no
        // control update and no scroll runnable.
        if (!PRWindowManagerKt.getWindowingManager().isCymbalConfigUp()) {
            Log.d("pwd DK", "pwd updateUI PRCymbalUserSkinSettingsFragment stopped");
            return;
        }

        // Each list is told its items were removed and then that all data changed, so it redraws
        // every row from the adapter's current contents.
        if (binding != null && binding.baseColorRecyclerView != null && binding.baseColorRecyclerView.getAdapter() != null) {
            binding.baseColorRecyclerView.getAdapter().notifyItemRangeRemoved(0, 1000);
        }

        if (binding != null && binding.baseColorRecyclerView != null && binding.baseColorRecyclerView.getAdapter() != null) {
            binding.baseColorRecyclerView.getAdapter().notifyDataSetChanged();
        }

        if (binding != null && binding.normalMapsRecyclerView != null && binding.normalMapsRecyclerView.getAdapter() != null) {
            binding.normalMapsRecyclerView.getAdapter().notifyItemRangeRemoved(0, 1000);
        }

        if (binding != null && binding.normalMapsRecyclerView != null && binding.normalMapsRecyclerView.getAdapter() != null) {
            binding.normalMapsRecyclerView.getAdapter().notifyDataSetChanged();
        }

        if (binding != null && binding.userSkinActiveIndicator != null) {
            // The indicator is hidden first. It is shown again below only when a "baseColorMap"
            // string is stored and "isUserUploaded" is not an explicit false.
            binding.userSkinActiveIndicator.setVisibility(View.GONE);
        }

        // A missing preference leaves the controls as they were, apart from the refreshed lists
        // and the hidden indicator.
        String userSkins = app.ui.PreferencesStore.getString("userCymbalSkins");
        if (userSkins != null) {

            CymbalSkinManager skinDefaults = CymbalSkinDefaults.INSTANCE;
            SkinSettingsMap dataType = new SkinSettingsMap();

            // The whole JSON object of user skins is parsed into a map keyed by skin name, using
            // the Type supplied by SkinSettingsMap.
            Map<String, Object> skinsMap = skinDefaults.gson.fromJson(userSkins,dataType.getType());
            // The entry for the skin being edited is looked up here. A missing entry or one that
            // is not a map leaves skinSettings null, and the rest is skipped.
            Object skinSettingsObj = skinsMap.get(skinDefaults.skinName);

            Map<String, Object> skinSettings = null;
            if (skinSettingsObj instanceof Map) {
                skinSettings = (Map<String, Object>)skinSettingsObj;
            }

            if(skinSettings != null) {
                if (binding != null && binding.editingCymbalTextView != null) {
                    // A missing or non-string comment passes null to setText, which shows an empty
                    // field.
                    Object imageCommentObj = skinSettings.get("imageComment");
                    String imageComment = null;
                    if (imageCommentObj instanceof String) {
                        imageComment = (String)imageCommentObj;
                    }
                    binding.editingCymbalTextView.setText(imageComment);
                }

                Object metallicSliderObj = skinSettings.get("metallic");
                Double metallicSlider = null;
                // Only a Double value is used; any other value type, or no value, leaves the
                // slider where it was.
                if (metallicSliderObj instanceof Double) {
                    metallicSlider = (Double)metallicSliderObj;
                }
                if(metallicSlider != null) {
                    if (binding != null && binding.metallicSlider != null) {
                        // The cast truncates: a stored 42.9 sets progress 42.
                        binding.metallicSlider.setProgress((int)metallicSlider.doubleValue());
                    }
                }

                Object normalMapObj = skinSettings.get("normalMap");
                String normalMap = null;
                if (normalMapObj instanceof String) {
                    normalMap = (String)normalMapObj;
                }
                if(normalMap != null) {
                    // indexOf returns -1 for a name not in the list, the same value as
                    // RecyclerView.NO_POSITION, so an unknown normal map skips scrolling.
                    int position = normalMapAdapter.skinNames.indexOf(normalMap);
                    if (position != RecyclerView.NO_POSITION &&
                            position < normalMapAdapter.getItemCount()) {
                        // The scroll is posted to the main looper, so it runs after updateUi
                        // returns instead of during it.
                        new Handler(Looper.getMainLooper()).post(new ScrollToPositionRunnable2(this, position, 1));
                    }
                }

                Object logoSwitchObj = skinSettings.get("isLogoOn");
                Boolean logoSwitch = null;
                // Only a Boolean sets the switch; a missing or differently typed value leaves it
                // unchanged.
                if (logoSwitchObj instanceof Boolean) {
                    logoSwitch = (Boolean)logoSwitchObj;
                }
                if(logoSwitch != null) {
                    boolean isLogoOn = logoSwitch.booleanValue();
                    if (binding != null && binding.logoSwitch != null) {
                        binding.logoSwitch.setChecked(isLogoOn);
                    }
                }

                Object logoColorSwitchObj = skinSettings.get("logoColor");
                Double logoColorSwitch = null;
                if (logoColorSwitchObj instanceof Double) {
                    logoColorSwitch = (Double)logoColorSwitchObj;
                }
                if(logoColorSwitch != null) {
                    double doubleValue = logoColorSwitch.doubleValue();
                    if (binding != null && binding.logoColorSwitch != null) {
                        // The flag is stored as a number. Exactly 1.0 checks the switch; any other
                        // number, such as 0.0 or 0.5, unchecks it.
                        binding.logoColorSwitch.setChecked(doubleValue == 1.0 ? true : false);
                    }
                }

                // Unlike the numeric settings, a missing "logoLetters" clears the field instead of
                // leaving it unchanged.
                if (binding != null && binding.logoTextView != null) {
                    Object logoLettersObj = skinSettings.get("logoLetters");
                    String logoLetters = null;
                    if (logoLettersObj instanceof String) {
                        logoLetters = (String)logoLettersObj;
                    }
                    binding.logoTextView.setText(logoLetters);
                }

                // The uploaded base color file name comes from the skin name: for example, skin
                // "Mine" gives "Mine-material_BaseColor.png".
                String userImage = skinDefaults.skinName + "-material_BaseColor.png";
                Log.d("pwd DK", "pwd userImage 1 " + userImage);

                Bitmap image = null;
                if (MyApp.existsInFiles(userImage)) {
                    image = MyApp.getBitmapFromFiles(userImage);
                    if (binding != null && binding.addSkinImageView != null) {
                        // The corner radius is twice the view width, or 50 when the width is 2 or
                        // less, as it is before layout. For example, a 40 px wide view gets radius
                        // 80.
                        int size = 50;
                        int viewWidth = binding.addSkinImageView.getWidth();
                        if (viewWidth > 2) {
                            size = viewWidth *2;
                        }
                        Context context = MyApp.appContext;
                        // Glide gets MyApp.appContext, so the load follows the application's
                        // lifecycle, not this fragment's.
                        Glide.with(context).load(image).apply(RequestOptions.bitmapTransform(new RoundedCorners(size))).into(binding.addSkinImageView);
                        // Each branch sets the padding itself, to 0 for a user image and 14 for
                        // the placeholder, because the same view is refilled on every call.
                        binding.addSkinImageView.setPadding(0,0,0,0);
                    }
                } else {
                    if (binding != null && binding.addSkinImageView != null){
                        ImageView imageView = binding.addSkinImageView;
                        int id = R.drawable.upload_photo;
                        Context context = MyApp.appContext;
                        Glide.with(context).load(id).into(imageView);
                        binding.addSkinImageView.setPadding(14,14,14,14);
                    }
                }

                Object baseColorImageObj = skinSettings.get("baseColorMap");
                String baseColorImage = null;
                if (baseColorImageObj instanceof String) {
                    baseColorImage = (String)baseColorImageObj;
                }
                if(baseColorImage != null) {
                    Log.d("pwd DK", "pwd userImage 2 " + baseColorImage);
                    Object isUserUploadedObj = skinSettings.get("isUserUploaded");
                    Boolean isUserUploaded = null;
                    if (isUserUploadedObj instanceof Boolean) {
                        isUserUploaded = (Boolean)isUserUploadedObj;
                    }

                    // Only an explicit false scrolls the base color list to the matching row.
                    // True, a missing value or any non-Boolean value shows the active indicator
                    // instead.
                    if(Boolean.FALSE.equals(isUserUploaded)) {
                        int position = baseColorAdapter.skinNames.indexOf(baseColorImage);
                        if (position != RecyclerView.NO_POSITION &&
                                position < baseColorAdapter.getItemCount()) {
                            new Handler(Looper.getMainLooper()).post(new ScrollToPositionRunnable2(this, position, 0));
                        }
                    } else {
                        if (binding != null && binding.userSkinActiveIndicator != null) {
                            binding.userSkinActiveIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        }

    }

    /**
     * The metallic slider. When the finger lifts, the value becomes the "metallic" setting of the
     * skin being edited and the skin is redrawn, as the logo switches do (SettingsSwitchListener
     * 0/1). With the 3D view blocked only the "not available" message shows.
     */
    public static final class SkinSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Intermediate progress is ignored; only the value at release is saved.
         */
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // When this returns early the slider keeps its new position while the stored
            // "metallic" value stays as it was.
            if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                new Handler(Looper.getMainLooper()).post(new UiActionTask(17));
                return;
            }
            CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
            // The integer progress is stored under "metallic" for the skin being edited; updateUi
            // later reads it back and truncates it to int.
            cymbalSkinManager.setUserSkinValue(cymbalSkinManager.skinName, seekBar.getProgress(), "metallic");
            CymbalSkinManager.broadcastSkinChanged();
            // The action string matches the filter of updateReceiver here and of updateReceiver in
            // the selection fragment, so any such fragment whose view is alive is notified.
            LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didUpdateUserSkinsSettings"));
        }
    }
}
