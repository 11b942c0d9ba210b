/*
 * Shows the selectable cymbal textures as thumbnails in a RecyclerView, with one fixed list of
 * file names per variant: base color images or normal maps. For each row it reads the currently
 * chosen file from the cymbal skin manager to show the active marker. It loads the bitmap from the
 * app assets first and from app files second, draws it with rounded corners through Glide, and
 * attaches a click listener carrying that file name. The name list never changes after
 * construction, so the item count and positions stay stable.
 */
package app.skins;

import com.elnoro.fennetec.databinding.CellCymbalSkinsNormalMapListBinding;
import java.util.Arrays;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.MyApp;

import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;

import java.util.List;

public final class SkinListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed-size list from Arrays.asList; position n in the RecyclerView is element n.
     */
    public final List<String> skinNames;
    /**
     * Read in the constructor, where 1 picks the normal maps, and again in every create and bind
     * call, where 0 picks the base color path.
     */
    public final int variant;

    // Variant 1 lists the normal maps, any other variant lists the base color skins.
    public SkinListAdapter(int variant) {
        this.variant = variant;
        if (variant != 1) {
            // Base color names carry the userDefinedCymbalSkin_ prefix and the -material_BaseColor
            // suffix, ending in either .jpg or .png. These exact strings are compared against the
            // stored baseColorMap value and used as asset file names.
            this.skinNames = Arrays.asList(new String[]{"userDefinedCymbalSkin_tiger-material_BaseColor.jpg", "userDefinedCymbalSkin_leo-material_BaseColor.jpg", "userDefinedCymbalSkin_vinyl-material_BaseColor.jpg", "userDefinedCymbalSkin_wave2-material_BaseColor.png", "userDefinedCymbalSkin_abstract-material_BaseColor.png", "userDefinedCymbalSkin_wave-material_BaseColor.png", "userDefinedCymbalSkin_skull-material_BaseColor.jpg", "userDefinedCymbalSkin_doge2-material_BaseColor.png", "userDefinedCymbalSkin_doge1-material_BaseColor.jpg", "userDefinedCymbalSkin_first1-material_BaseColor.png", "userDefinedCymbalSkin_first3-material_BaseColor.png", "userDefinedCymbalSkin_first4-material_BaseColor.png", "userDefinedCymbalSkin_circle1-material_BaseColor.png", "userDefinedCymbalSkin_circle3-material_BaseColor.png", "userDefinedCymbalSkin_circle5-material_BaseColor.png", "userDefinedCymbalSkin_circle10-material_BaseColor.jpg", "userDefinedCymbalSkin_qrcode-material_BaseColor.jpg", "userDefinedCymbalSkin_pizza-material_BaseColor.png", "userDefinedCymbalSkin_camo-material_BaseColor.png", "userDefinedCymbalSkin_back1-material_BaseColor.jpg", "userDefinedCymbalSkin_back2-material_BaseColor.jpg", "userDefinedCymbalSkin_back4-material_BaseColor.jpg", "userDefinedCymbalSkin_back5-material_BaseColor.jpg", "userDefinedCymbalSkin_back6-material_BaseColor.jpg", "userDefinedCymbalSkin_circle4-material_BaseColor.png", "userDefinedCymbalSkin_circle6-material_BaseColor.png", "userDefinedCymbalSkin_back3-material_BaseColor.jpg", "userDefinedCymbalSkin_back7-material_BaseColor.jpg", "userDefinedCymbalSkin_grad1-material_BaseColor.jpg", "userDefinedCymbalSkin_grad2-material_BaseColor.jpg", "userDefinedCymbalSkin_grad3-material_BaseColor.jpg", "userDefinedCymbalSkin_grad4-material_BaseColor.jpg", "userDefinedCymbalSkin_grad5-material_BaseColor.jpg", "userDefinedCymbalSkin_winter-sky-material_BaseColor.png", "userDefinedCymbalSkin_tea-green-material_BaseColor.png", "userDefinedCymbalSkin_sea-green-crayola-material_BaseColor.png", "userDefinedCymbalSkin_prussian-blue-material_BaseColor.png", "userDefinedCymbalSkin_peach-puff-material_BaseColor.png", "userDefinedCymbalSkin_maximum-red-material_BaseColor.png", "userDefinedCymbalSkin_maximum-blue-green-material_BaseColor.png", "userDefinedCymbalSkin_mauve-material_BaseColor.png", "userDefinedCymbalSkin_mango-material_BaseColor.png", "userDefinedCymbalSkin_maize-crayola-material_BaseColor.png", "userDefinedCymbalSkin_light-pink-material_BaseColor.png", "userDefinedCymbalSkin_celeste-material_BaseColor.png", "userDefinedCymbalSkin_baby-powder-material_BaseColor.png", "userDefinedCymbalSkin_black-material_BaseColor.png"});
        } else {
            // Normal map names are plain file names; they are matched against the stored normalMap
            // value and looked up in cymbalSkins/normals.
            this.skinNames = Arrays.asList(new String[]{"clean_normal.png", "hammered_normal.png", "galvanized_normal.png", "ice_normal.png", "rocky_normal.png", "lava_normal.png", "goldy_normal.png", "goldy2_normal.png", "perf_normal.png", "bumpy_normal.png", "industrial2_normal.png", "studded_normal.png", "lumps_normal.png", "den_normal.png", "plates_normal.png", "scifi3_normal.png", "tech_normal.png", "soccer_normal.png", "scifi_normal.png", "triangles_normal.jpg", "scifi2_normal.png", "pattern1_normal.png", "pattern2_normal.png", "creature_normal.png", "bubbles_normal.png", "tag_normal.png", "arabesque_normal.png", "medieval2_normal.jpg", "plates3_normal.png", "bolted_normal.png"});
        }
    }

    @Override
    public int getItemCount() {
        switch (this.variant) {
            case 1:
                return this.skinNames.size();
            default:
                return this.skinNames.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.variant) {
            case 0:
                // The cast relies on onCreateViewHolder having built a SkinViewHolder2 for variant
                // 0.
                SkinViewHolder2 baseColorHolder = (SkinViewHolder2) viewHolder;
                String baseColorFile = this.skinNames.get(position);
                View baseColorIndicator = baseColorHolder.activeIndicator;
                // The marker is reset to GONE first because RecyclerView reuses holders; without
                // the reset, a recycled row could keep the marker of the row it showed before.
                baseColorIndicator.setVisibility(View.GONE);
                CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                Object baseColorValue = cymbalSkinManager.getUserSkinValue(cymbalSkinManager.skinName, "baseColorMap");
                // A stored value that is not a String, including null, leaves selectedBaseColor
                // null, so no row shows as active.
                String selectedBaseColor = baseColorValue instanceof String ? (String) baseColorValue : null;
                if (Intrinsics.areEqual(baseColorFile, selectedBaseColor)) {
                    baseColorIndicator.setVisibility(View.VISIBLE);
                }
                Bitmap bitmap = null;
                // Bundled assets are checked before same-named files in app storage. If neither
                // exists, the bitmap stays null and the Glide load is skipped.
                if (MyApp.existsInAssets(baseColorFile, "cymbalSkins/baseColors")) {
                    bitmap = MyApp.getBitmapFromAssets(baseColorFile, "cymbalSkins/baseColors");
                } else if (MyApp.existsInFiles(baseColorFile)) {
                    bitmap = MyApp.getBitmapFromFiles(baseColorFile);
                }
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    Context context = MyApp.appContext;
                    // The corner radius is half the bitmap width, which rounds a square image into
                    // a circle: a 512-pixel wide image gets radius 256. Widths of 2 or less use
                    // radius 50. Glide is given the application context, so the request is tied to
                    // the app rather than to this screen.
                    Glide.with(context).load(bitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(width > 2 ? bitmap.getWidth() / 2 : 50))).into(baseColorHolder.skinImage);
                }
                // The click listener receives both this row's file and the file that was selected
                // at bind time.
                baseColorHolder.itemView.setOnClickListener(new SkinClickListener(baseColorFile, selectedBaseColor));
                break;
            default:
                // The cast relies on onCreateViewHolder returning a SkinViewHolder for any variant
                // other than 0.
                SkinViewHolder normalHolder = (SkinViewHolder) viewHolder;
                String normalFile = this.skinNames.get(position);
                View normalIndicator = normalHolder.activeIndicator;
                // The marker is reset before the selection test, as in the base color branch.
                normalIndicator.setVisibility(View.GONE);
                CymbalSkinManager skinManager = CymbalSkinDefaults.INSTANCE;
                // The normal map selection is read from the normalMap key of the current skin.
                Object normalValue = skinManager.getUserSkinValue(skinManager.skinName, "normalMap");
                String selectedNormal = normalValue instanceof String ? (String) normalValue : null;
                if (Intrinsics.areEqual(normalFile, selectedNormal)) {
                    normalIndicator.setVisibility(View.VISIBLE);
                }
                Bitmap normalBitmap = null;
                // Same lookup order as for base colors, but using the cymbalSkins/normals asset
                // folder.
                if (MyApp.existsInAssets(normalFile, "cymbalSkins/normals")) {
                    normalBitmap = MyApp.getBitmapFromAssets(normalFile, "cymbalSkins/normals");
                } else if (MyApp.existsInFiles(normalFile)) {
                    normalBitmap = MyApp.getBitmapFromFiles(normalFile);
                }
                if (normalBitmap != null) {
                    int width = normalBitmap.getWidth();
                    Context context = MyApp.appContext;
                    // Same radius rule: half the width, or 50 when the width is 2 or less.
                    Glide.with(context).load(normalBitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(width > 2 ? normalBitmap.getWidth() / 2 : 50))).into(normalHolder.skinImage);
                }
                normalHolder.itemView.setOnClickListener(new SkinSelectClickListener(normalFile, 1));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.variant) {
            case 0:
                // Both branches inflate the same cell layout, detached from the parent as
                // RecyclerView requires; only the holder class differs.
                CellCymbalSkinsNormalMapListBinding inflate = CellCymbalSkinsNormalMapListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                return new SkinViewHolder2(inflate);
            default:
                CellCymbalSkinsNormalMapListBinding normalInflate = CellCymbalSkinsNormalMapListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                return new SkinViewHolder(normalInflate);
        }
    }
}
