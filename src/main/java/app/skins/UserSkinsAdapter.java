/*
 * Binds one row per user-made cymbal skin. skinNames gives the count and order, and skinDetails
 * maps each name to its details map; both are public and start empty. For a name with a details
 * map, a bind shows its comment and optional logo letters. It loads a base-colour bitmap from
 * assets or app files into a rounded image and lights the indicator when the skin is the active
 * one for categoryIndex. It also attaches a SkinClickListener with action 2.
 */
package app.skins;

import com.elnoro.fennetec.databinding.CellSetupUserSkinsListBinding;
import java.util.Collections;
import java.util.Arrays;
import com.elnoro.fennetec.MyApp;
import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.elnoro.fennetec.R;

import app.drum.cymbal.DrumSettings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class UserSkinsAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Uses the same mapping as DefaultSkinsAdapter: 0 crashLeftSkin through 4 hihatSkin, with any
     * other value marking no row.
     */
    public int categoryIndex;
    /**
     * Values are expected to be Maps; a name whose value is anything else gets only the reset at
     * the top of onBindViewHolder.
     */
    public Map skinDetails = new LinkedHashMap();
    public final List slotNames = Arrays.asList(new String[]{"crashLeft", "splash", "rideBow", "crashRight", "hiHat"});
    /**
     * Starts as an immutable empty list, so the count is 0 until a list is assigned.
     */
    public List skinNames = Collections.emptyList();

    @Override
    public final int getItemCount() {
        return this.skinNames.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder itemViewHolder, int pos) {
        // Only the status text and indicator are reset before the details check; the logo, image
        // and click listener are set only when a details map exists.
        itemViewHolder.statusView.setText("");
        itemViewHolder.indicatorView.setAlpha(0.0f);
        String skinName = (String) this.skinNames.get(pos);
        Object details = this.skinDetails.get(skinName);
        Bitmap baseColorBitmap = null;
        Map map;
        if (details instanceof Map) {
            map = (Map) details;
        } else {
            map = null;
        }

        if (map != null) {
            Object commentValue = map.get("imageComment");
            String comment;
            if (commentValue instanceof String) {
                comment = (String) commentValue;
            } else {
                comment = null;
            }

            // A missing or non-String comment passes null, which TextView shows as empty text.
            itemViewHolder.statusView.setText(comment);

            Object logoOnValue = map.get("isLogoOn");
            // Only a Boolean true turns the logo on; a missing value, false, or a String such as
            // "true" clears the logo text.
            boolean isLogoOn = Objects.equals(logoOnValue instanceof Boolean ? (Boolean) logoOnValue : null, Boolean.TRUE);
            TextView logoView = itemViewHolder.logoView;
            if (isLogoOn) {
                Object lettersValue = map.get("logoLetters");
                String logoLetters;
                if (lettersValue instanceof String) {
                    logoLetters = (String) lettersValue;
                } else {
                    logoLetters = null;
                }

                // When the logo is on but logoLetters is not a String, the logo view is left as it
                // was.
                if (logoLetters != null) {
                    Object colorValue = map.get("logoColor");
                    Double logoColor;
                    // Only a Double counts, so an Integer 0 becomes null and gives dark letters on
                    // a light shadow.
                    if (colorValue instanceof Double) {
                        logoColor = (Double) colorValue;
                    } else {
                        logoColor = null;
                    }

                    // A logo colour of 0 means light letters with a dark shadow
                    boolean code = logoColor != null && logoColor.doubleValue() == 0.0;
                    // A missing or non-zero logoColor swaps them, giving dark letters with a light
                    // shadow.
                    int fillColor = Color.WHITE;
                    int shadowColor = Color.BLACK;
                    if (!code) {
                        fillColor = Color.BLACK;
                        shadowColor = Color.WHITE;
                    }

                    logoView.setText(logoLetters);
                    logoView.setTextColor(fillColor);
                    // A radius of 1 with no offset draws the shadow evenly around each letter as
                    // an outline.
                    logoView.setShadowLayer(1.0f, 0.0f, 0.0f, shadowColor);
                }
            } else {
                logoView.setText("");
            }

            Object baseColorValue = map.get("baseColorMap");
            String colorId;
            if (baseColorValue instanceof String) {
                colorId = (String) baseColorValue;
            } else {
                colorId = null;
            }

            if (colorId != null) {
                // Assets are checked before app files, so an id present in both loads from assets.
                if (MyApp.existsInAssets(colorId, "cymbalSkins/baseColors")) {
                    baseColorBitmap = MyApp.getBitmapFromAssets(colorId, "cymbalSkins/baseColors");
                } else if (MyApp.existsInFiles(colorId)) {
                    baseColorBitmap = MyApp.getBitmapFromFiles(colorId);
                }

                // If neither source has the id, the image view is cleared below.
                if (baseColorBitmap != null) {
                    int radius;
                    // For example, a bitmap 200 px wide gets radius 100, which rounds a square
                    // bitmap to a circle; widths of 2 or less fall back to 50.
                    if (baseColorBitmap.getWidth() > 2) {
                        radius = baseColorBitmap.getWidth() / 2;
                    } else {
                        radius = 50;
                    }

                    Context context = MyApp.appContext;
                    Glide.with(context).load(baseColorBitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(itemViewHolder.skinView);
                }
            }
            // This also covers a missing baseColorMap, and cancelling the Glide request stops an
            // earlier load from filling a recycled row.
            if (baseColorBitmap == null) {
                Glide.with(MyApp.appContext).clear(itemViewHolder.skinView);
                itemViewHolder.skinView.setImageDrawable(null);
            }

            // For example, with categoryIndex 4 and DrumSettings.hihatSkin equal to skinName, the
            // indicator becomes fully opaque.
            int index = this.categoryIndex;
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index == 4 && Objects.equals(DrumSettings.hihatSkin, skinName)) {
                                itemViewHolder.indicatorView.setAlpha(1.0f);
                            }
                        } else if (Objects.equals(DrumSettings.crashRightSkin, skinName)) {
                            itemViewHolder.indicatorView.setAlpha(1.0f);
                        }
                    } else if (Objects.equals(DrumSettings.rideSkin, skinName)) {
                        itemViewHolder.indicatorView.setAlpha(1.0f);
                    }
                } else if (Objects.equals(DrumSettings.splashSkin, skinName)) {
                    itemViewHolder.indicatorView.setAlpha(1.0f);
                }
            } else if (Objects.equals(DrumSettings.crashLeftSkin, skinName)) {
                itemViewHolder.indicatorView.setAlpha(1.0f);
            }

            // The click listener is attached only to rows with a details map.
            itemViewHolder.itemView.setOnClickListener(new SkinClickListener(this, skinName, 2));
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_setup_user_skins_list, parent, false);
        // id always holds the last id looked up, so a failed check reports the first child that is
        // missing.
        int id = R.id.activeIndicator;
        TextView activeIndicatorView = (TextView) ViewBindings.findChildViewById(inflate, id);
        if (activeIndicatorView != null) {
            id = R.id.itemStatus;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (textView != null) {
                id = R.id.logo;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView2 != null) {
                    id = R.id.skinImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, id);
                    if (imageView != null) {
                        CellSetupUserSkinsListBinding _cellbinding = CellSetupUserSkinsListBinding.bind(inflate);
                        return new ItemViewHolder(_cellbinding);
                    }
                }
            }
        }

        // For example, a layout without the logo view gives a message naming the logo resource.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
