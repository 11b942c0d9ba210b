/*
 * Scrolls one of the cymbal skin settings fragment's two lists to a stored position when run.
 * Variant 0 targets the base color list and any other variant targets the normal map list. When
 * the fragment's binding or the chosen list is null, it does nothing.
 */
package app.skins;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinSettingsFragment;

import com.elnoro.fennetec.databinding.FragmentCymbalUserSkinsSettingsBinding;

public final class ScrollToPositionRunnable2 implements Runnable {
    /**
     * Chooses the list: 0 for base colors, anything else for normal maps.
     */
    public final int variant;
    public final PRCymbalUserSkinSettingsFragment fragment;
    /**
     * Adapter index passed unchanged to RecyclerView.scrollToPosition.
     */
    public final int position;

    public ScrollToPositionRunnable2(PRCymbalUserSkinSettingsFragment fragment, int position, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        switch (this.variant) {
            case 0:
                FragmentCymbalUserSkinsSettingsBinding binding = this.fragment.binding;
                RecyclerView skinList = binding != null ? binding.baseColorRecyclerView : null;
                if (skinList != null) {
                    skinList.scrollToPosition(this.position);
                    return;
                }
                return;
            default:
                FragmentCymbalUserSkinsSettingsBinding imageBinding = this.fragment.binding;
                RecyclerView imageList = imageBinding != null ? imageBinding.normalMapsRecyclerView : null;
                if (imageList != null) {
                    imageList.scrollToPosition(this.position);
                    return;
                }
                return;
        }
    }
}
