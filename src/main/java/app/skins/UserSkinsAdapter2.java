/*
 * RecyclerView adapter listing the user's saved cymbal skins, which are stored as a JSON map under
 * the userCymbalSkins preference. reloadSkins parses that map into skinsMap and sets skinKeys to
 * its keys in reverse sorted order. getItemCount and onBindViewHolder then index skinKeys by
 * position and read each skin's fields from skinsMap. Each row shows a comment, optional logo
 * letters and a base color image, and carries select, edit and delete click listeners keyed by the
 * skin key.
 */
package app.skins;

import com.elnoro.fennetec.databinding.CellUserSkinsSelectionListBinding;
import java.util.Collections;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.drum.cymbal.CymbalSkinDefaults;
import app.ui.PreferencesStore;

public final class UserSkinsAdapter2 extends RecyclerView.Adapter {
   /**
    * Maps each skin key to a map of that skin's fields, such as imageComment, isLogoOn,
    * logoLetters, logoColor and baseColorMap. reloadSkins replaces it when the preference exists.
    */
   public Map skinsMap;
   /**
    * Keys of skinsMap in reverse sorted order. In this class only reloadSkins assigns it, and
    * every row is indexed through it.
    */
   public List skinKeys;

   /**
    * The current map is cleared first, so when no JSON is stored the list ends up empty; otherwise
    * the parsed map replaces it. Keys are sorted in descending natural order, so a, c, b become c,
    * b, a.
    */
   public final void reloadSkins() {
      Log.d("pwd DK", "pwd createCymbalUserSkinArray PRCymbalUserSkinsSelectionFragment");
      this.skinsMap.clear();
      String json = PreferencesStore.getString("userCymbalSkins");
      if (json != null) {
         Map storedSkins = (Map) CymbalSkinDefaults.INSTANCE.gson.fromJson(json, new SkinMapTypeToken().getType());
         this.skinsMap = storedSkins;
      }
      Iterable keys = (Iterable) this.skinsMap.keySet();
      this.skinKeys = CollectionsKt.sortedWith(keys, Collections.reverseOrder());
   }

   @Override
   public final int getItemCount() {
      return this.skinKeys.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      SkinItemViewHolder skinHolder = (SkinItemViewHolder) holder;
      String skinKey = (String) this.skinKeys.get(position);
      Object entry = this.skinsMap.get(skinKey);
      // An entry that is not a Map leaves the name, logo and image untouched; only the click
      // listeners are set.
      boolean isMap = (entry instanceof Map);
      Bitmap bitmap = null;
      Map skinInfo;
      if (isMap) {
         skinInfo = (Map) entry;
      } else {
         skinInfo = null;
      }
      if (skinInfo != null) {
         Object commentValue = skinInfo.get("imageComment");
         String imageComment = commentValue instanceof String ? (String) commentValue : null;
         skinHolder.itemName.setText(imageComment);
         Object logoOnValue = skinInfo.get("isLogoOn");
         // Only a Boolean true turns the logo on; otherwise its text is emptied.
         boolean isLogoOn = Objects.equals(logoOnValue instanceof Boolean ? (Boolean) logoOnValue : null, Boolean.TRUE);
         TextView logo = skinHolder.logo;
         if (isLogoOn) {
            Object lettersValue = skinInfo.get("logoLetters");
            String logoLetters;
            if (lettersValue instanceof String) {
               logoLetters = (String) lettersValue;
            } else {
               logoLetters = null;
            }
            if (logoLetters != null) {
               Object colorValue = skinInfo.get("logoColor");
               Double logoColor;
               // Only a Double counts here. A missing or non-Double value takes the same path as a
               // nonzero one, giving black letters with a white shadow.
               if (colorValue instanceof Double) {
                  logoColor = (Double) colorValue;
               } else {
                  logoColor = null;
               }
               // A logoColor of 0 gives white letters with a black shadow, anything else the reverse
               boolean whiteLogo = logoColor != null && logoColor.doubleValue() == 0.0;
               int textColor = Color.WHITE;
               int shadowColor = Color.BLACK;
               if (!whiteLogo) {
                  shadowColor = Color.WHITE;
                  textColor = Color.BLACK;
               }
               logo.setText(logoLetters);
               logo.setTextColor(textColor);
               logo.setShadowLayer(1.0F, 0.0F, 0.0F, shadowColor);
            }
         } else {
            logo.setText("");
         }
         Object colorMapValue = skinInfo.get("baseColorMap");
         String baseColorMap;
         if (colorMapValue instanceof String) {
            baseColorMap = (String) colorMapValue;
         } else {
            baseColorMap = null;
         }
         if (baseColorMap != null) {
            // A bundled base color is preferred over a cached one. If neither exists, the image
            // view is cleared below.
            if (MyApp.existsInAssets(baseColorMap, "cymbalSkins/baseColors")) {
               bitmap = MyApp.getBitmapFromAssets(baseColorMap, "cymbalSkins/baseColors");
            } else if (MyApp.existsInFiles(baseColorMap)) {
               bitmap = MyApp.getBitmapFromFiles(baseColorMap);
            }
            if (bitmap != null) {
               // The radius is half the bitmap width, so 200 px gives 100, which rounds a square
               // image into a circle. Widths of 2 or less use 50.
               int cornerRadius = bitmap.getWidth() > 2 ? bitmap.getWidth() / 2 : 50;
               Context context = MyApp.appContext;
               Glide.with(context).load(bitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))).into(skinHolder.skinImageView);
            }
         }
         // This covers a missing baseColorMap and a file found in neither place. Glide's clear
         // cancels any pending load for this recycled view.
         if (bitmap == null) {
            Glide.with(MyApp.appContext).clear(skinHolder.skinImageView);
            skinHolder.skinImageView.setImageDrawable(null);
         }
      }
      skinHolder.itemView.setOnClickListener(new SkinSelectClickListener(skinKey, 2));
      // position is fixed at bind time and passed with code 0 and the key to the edit listener.
      // The delete listener gets the key, this adapter and the position.
      SkinActionClickListener editListener = new SkinActionClickListener(position, 0, skinKey);
      skinHolder.editIconCymbalImageView.setOnClickListener(editListener);
      OptionClickListener deleteListener = new OptionClickListener(skinKey, this, position);
      skinHolder.deleteImageView.setOnClickListener(deleteListener);
   }

   /**
    * Each required child is looked up in turn, and missingId moves ahead before each lookup so the
    * exception names the first one absent. For example, a layout without logo fails with
    * R.id.logo's resource name.
    */
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cell_user_skins_selection_list, parent, false);
      int missingId = R.id.deleteImageView;
      ImageView deleteImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.deleteImageView);
      if (deleteImageView != null) {
         missingId = R.id.editIconCymbalImageView;
         ImageView editIconCymbalImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.editIconCymbalImageView);
         if (editIconCymbalImageView != null) {
            missingId = R.id.itemName;
            TextView itemName = (TextView) ViewBindings.findChildViewById(view, R.id.itemName);
            if (itemName != null) {
               missingId = R.id.logo;
               TextView logo = (TextView) ViewBindings.findChildViewById(view, R.id.logo);
               if (logo != null) {
                  missingId = R.id.skinImageView;
                  ImageView skinImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.skinImageView);
                  if (skinImageView != null) {
                     CellUserSkinsSelectionListBinding binding = CellUserSkinsSelectionListBinding.bind(view);
                     return new SkinItemViewHolder(binding);
                  }
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
