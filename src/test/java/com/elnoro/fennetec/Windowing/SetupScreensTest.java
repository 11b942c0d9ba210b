package com.elnoro.fennetec.Windowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.dranonix.DranoNixReceiver;
import app.fennetec.audio.JaltaRexHolder;
import app.skins.DefaultSkinsAdapter;
import app.skins.SkinClickListener;
import app.skins.SkinViewHolder;
import app.skins.UserSkinsAdapter;
import app.skins.UserSkinsAdapter2;
import app.ui.PreferencesStore;
import com.elnoro.fennetec.AudioEngine.PRDrumPiece;
import com.elnoro.fennetec.MixerMode;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinSettingsFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinsSelectionFragment;
import com.elnoro.fennetec.Windowing.DrumsSetup.PRDrumSetupFragment;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerFragment;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragment;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragmentKt;
import com.elnoro.fennetec.Windowing.PadsSetup.PRDranoNixFragment;
import com.elnoro.fennetec.managers.PRAdManager;
import com.elnoro.fennetec.managers.PRAdManagerKt;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The setup screens: pads, drums, mixer, cymbal skins. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {
    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** A pad tapped while the pads setup is up becomes the pad the setup shows (pad3 is index 2). */
    @Test
    public void tappedPadBecomesTheShownPad() {
        Context context = RuntimeEnvironment.getApplication();
        JaltaRexHolder.kit.selectedPiece = new PRDrumPiece(context,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.tag, "pad3").build());
        PRDranoNixFragment fragment = new PRDranoNixFragment();
        fragment.adapter.mode = 1;
        new DranoNixReceiver(fragment, 0).onReceive(context, new Intent("didActivateAPad"));
        assertEquals(2, fragment.adapter.padIndex);
        assertEquals(0, fragment.adapter.mode);
    }

    /** On the cowbell position, the drum setup's switch turns the cowbell on for the kit's style. */
    @Test
    public void switchTurnsTheCowbellOn() {
        PRDrumSetupFragment fragment = show(new PRDrumSetupFragment());
        fragment.soundsAdapter.selectedIndex = 6;
        JaltaRexHolder.kit.cowbellActivated = false;
        fragment.binding.activatedSwitch.setPressed(true);
        fragment.binding.activatedSwitch.setChecked(true);
        assertTrue(JaltaRexHolder.kit.cowbellActivated);
        assertTrue(PreferencesStore.getBoolean(JaltaRexHolder.kit.jaltarexStyle + "cowbellActivated"));
    }

    /** Tuning in the mixer's lower menu switches the mixer to tuning and highlights that label. */
    @Test
    public void tuningTabSelectsTuning() {
        MixerLowerMenuFragment menu = show(new MixerLowerMenuFragment());
        menu.binding.tuningButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MixerMode.tuning, MixerLowerMenuFragmentKt.getMixerMode());
        assertEquals(menu.requireContext().getColor(R.color.topMenuSelectedText), menu.binding.tuningButton.getCurrentTextColor());
        assertEquals(menu.requireContext().getColor(R.color.topMenuIdleText), menu.binding.volumeButton.getCurrentTextColor());
    }

    /** The drum slider sets the kit's mixer volume and keeps it for the kit's style. */
    @Test
    public void drumSliderSetsAndKeepsTheKitVolume() {
        MixerFragment mixer = show(new MixerFragment());
        mixer.binding.drumVolumeslider.setProgress(20);
        assertEquals(20f, JaltaRexHolder.kit.mixerVolume, 0f);
        assertEquals(20f, PreferencesStore.getFloat("userDefaultDrumVolume" + JaltaRexHolder.kit.jaltarexStyle), 0f);
    }

    /** The normal maps list of the skin editor shows each map's thumbnail while the skin has no normal map yet. */
    @Test
    public void normalMapsShowTheirThumbnailsBeforeOneIsPicked() throws Exception {
        RecyclerView list = show(new PRCymbalUserSkinSettingsFragment()).binding.normalMapsRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        ImageView image = ((SkinViewHolder) list.findViewHolderForAdapterPosition(0)).skinImage;
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(image.getDrawable());
    }

    /** A tap on a built-in or a user skin asks for that skin on the position the list shows (the listener's adapter casts). */
    @Test
    public void skinTapRequestsItForThePosition() {
        // a device that shows the 3D kit
        PRDeviceManagerKt.getDeviceManager().setBlock3DView(false);
        PRAdManager adManager = PRAdManagerKt.getAdManager();
        DefaultSkinsAdapter builtIn = new DefaultSkinsAdapter();
        builtIn.categoryIndex = 2;
        new SkinClickListener(builtIn, "goldenRegular", 0).onClick(null);
        assertEquals("cymbalSkinSetup", adManager.getPendingRewardType());
        assertEquals("rideBow", adManager.getPendingRewardDrumPiecePosition());
        assertEquals("goldenRegular", adManager.getPendingRewardName());

        UserSkinsAdapter user = new UserSkinsAdapter();
        user.categoryIndex = 4;
        new SkinClickListener(user, "userDefinedCymbalSkin_a", 2).onClick(null);
        assertEquals("hiHat", adManager.getPendingRewardDrumPiecePosition());
        assertEquals("userDefinedCymbalSkin_a", adManager.getPendingRewardName());
    }

    /** The user skins list shows the stored skins, newest first. */
    @Test
    public void userSkinsListShowsStoredSkinsNewestFirst() {
        PreferencesStore.setString("{\"userDefinedCymbalSkin_2024-01-01_10-00-00\":{\"logoLetters\":\"A\"},"
                + "\"userDefinedCymbalSkin_2025-01-01_10-00-00\":{\"logoLetters\":\"B\"}}", "userCymbalSkins");
        UserSkinsAdapter2 adapter = new PRCymbalUserSkinsSelectionFragment().skinsAdapter;
        adapter.reloadSkins();
        assertEquals(2, adapter.getItemCount());
        assertEquals("userDefinedCymbalSkin_2025-01-01_10-00-00", adapter.skinKeys.get(0));
    }
}
