/*
 * Binds one row per built-in skin. Each bind first wipes the row, then fills it only for a skin
 * whose details hold a String productID. For such a skin it loads a rounded thumbnail from
 * Firebase Storage through Glide, with a spinner shown meanwhile. It lights the indicator when the
 * skin is the one DrumSettings holds for the slot picked by categoryIndex, and attaches a
 * SkinClickListener with action 0. categoryIndex is public shared state read at bind time, so a
 * change shows only on rows bound after it.
 */
package app.skins;

import com.elnoro.fennetec.databinding.CellSetupDefaultSkinsListBinding;
import java.util.Arrays;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.MyApp;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.storage.StorageReference;
import com.elnoro.fennetec.R;

import ads2.BillingHolder;
import ads2.BillingManager;
import app.fennetec.audio.JaltaRexHolder;
import app.drum.cymbal.DrumSettings;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Lists the built-in cymbal skins. Count and order come from JaltaRexHolder.kit.snarePieces,
 * and each skin's details come from PRJsonManagerKt.getCymbalSkinsJson() by name.
 */
public final class DefaultSkinsAdapter extends RecyclerView.Adapter<DefaultSkinViewHolder> {
    /**
     * Picks which DrumSettings field a row is compared with: 0 crashLeftSkin, 1 splashSkin, 2
     * rideSkin, 3 crashRightSkin, 4 hihatSkin; any other value marks no row.
     */
    public int categoryIndex;
    /**
     * Five slot names in the same order as the categoryIndex cases 0 to 4.
     */
    public final List slotNames = Arrays.asList(new String[]{"crashLeft", "splash", "rideBow", "crashRight", "hiHat"});

    @Override
    public final int getItemCount() {
        // The count is read from the shared kit list on each call, so a change to that list needs
        // a notify call before rows are bound against it.
        return JaltaRexHolder.kit.snarePieces.size();
    }

    @Override
    public final void onBindViewHolder(DefaultSkinViewHolder itemViewHolder, int i) {
        // Recycled holders keep their last content, so text, indicator, click listener, any
        // pending Glide load and the image are all cleared before this position's data is looked
        // at.
        itemViewHolder.itemStatus.setText("");
        itemViewHolder.activeIndicator.setAlpha(0.0f);
        itemViewHolder.itemView.setOnClickListener(null);
        Glide.with(MyApp.appContext).clear(itemViewHolder.skinImage);
        itemViewHolder.skinImage.setImageDrawable(null);
        // The cast requires every entry of the kit list to be a String; any other type throws
        // ClassCastException here.
        String skinName = (String) JaltaRexHolder.kit.snarePieces.get(i);
        // A missing name or a value that is not a Map leaves map null, and the row stays blank.
        Object details = PRJsonManagerKt.getCymbalSkinsJson().get(skinName);
        Map map = null;
        if (details instanceof Map) {
            map = (Map) details;
        }
        Map skinMap = map;
        // A skin is bound beyond the reset only if it has a details map with a String productID.
        // Without one the row stays blank: the image and click listener were cleared above.
        if (skinMap != null) {
            Object productValue = skinMap.get("productID");
            String productId = productValue instanceof String ? (String) productValue : null;
            if (productId != null) {
                // The spinner is the placeholder until the thumbnail arrives; the radius of 15 and
                // stroke of 3 are in pixels.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(MyApp.appContext);
                circularProgressDrawable.setColorSchemeColors(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                circularProgressDrawable.setCenterRadius(15.0F);
                circularProgressDrawable.invalidateSelf();
                circularProgressDrawable.setStrokeWidth(3.0F);
                circularProgressDrawable.start();
                // The path is built from the skin name, so a skin named "crash1" loads
                // "cymbalSkinsShowcases/jpg/skinThumbnail_crash1.jpg".
                StorageReference thumbnailRef = PRFirebaseManagerKt.getFirebaseManager().getStorageRef().child("cymbalSkinsShowcases/jpg/skinThumbnail_" + skinName + ".jpg");
                // RoundedCorners(40) rounds the corners of the loaded bitmap by 40 pixels before
                // it is shown.
                Glide.with(MyApp.appContext).load(thumbnailRef).placeholder(circularProgressDrawable).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(itemViewHolder.skinImage);

                // For example, with categoryIndex 2 and DrumSettings.rideSkin equal to this skin's
                // name, the indicator is made fully opaque; Objects.equals also copes with a null
                // setting.
                int index = this.categoryIndex;
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index == 4 && Objects.equals(DrumSettings.hihatSkin, skinName)) {
                                    itemViewHolder.activeIndicator.setAlpha(1.0f);
                                }
                            } else if (Objects.equals(DrumSettings.crashRightSkin, skinName)) {
                                itemViewHolder.activeIndicator.setAlpha(1.0f);
                            }
                        } else if (Objects.equals(DrumSettings.rideSkin, skinName)) {
                            itemViewHolder.activeIndicator.setAlpha(1.0f);
                        }
                    } else if (Objects.equals(DrumSettings.splashSkin, skinName)) {
                        itemViewHolder.activeIndicator.setAlpha(1.0f);
                    }
                } else if (Objects.equals(DrumSettings.crashLeftSkin, skinName)) {
                    itemViewHolder.activeIndicator.setAlpha(1.0f);
                }

                // Both branches hide itemStatus, so the status text stays hidden whatever the
                // billing flags are.
                BillingManager billingManager = BillingHolder.INSTANCE;
                if (!billingManager.userBanned && !billingManager.restoreInProgress) {
                    itemViewHolder.itemStatus.setVisibility(View.GONE);
                } else {
                    itemViewHolder.itemStatus.setVisibility(View.GONE);
                }

                // Only rows with a productID get a click listener; the reset above removed any
                // earlier one.
                itemViewHolder.itemView.setOnClickListener(new SkinClickListener(this, skinName, 0));
            }
        }
    }

    @Override
    public final DefaultSkinViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching, so the RecyclerView adds the row itself while the parent
        // still supplies layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_setup_default_skins_list, viewGroup, false);
        // id always holds the last id looked up, so if a check fails the exception below names the
        // first child that is missing.
        int id = R.id.activeIndicator;
        TextView activeIndicatorView = (TextView) ViewBindings.findChildViewById(inflate, id);
        if (activeIndicatorView != null) {
            id = R.id.itemStatus;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (textView != null) {
                id = R.id.skinImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, id);
                if (imageView != null) {
                    // The binding is created only after all three children are found.
                    CellSetupDefaultSkinsListBinding _menuview = CellSetupDefaultSkinsListBinding.bind(inflate);

                    return new DefaultSkinViewHolder(_menuview);
                }
            }
        }

        // For example, a layout without skinImage gives a message naming the skinImage resource.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
