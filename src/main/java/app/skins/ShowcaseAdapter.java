/*
 * RecyclerView adapter whose single listType, fixed at construction, decides which data source is
 * counted, which view holder is built and how each row is bound. Types 0 and 2 list skin names
 * from the shared JaltaRexHolder.kit, look each one up in a JSON map and load a storage thumbnail
 * through Glide. Type 1 lists user drumkits followed by the kit's tomPieces, and any other type
 * lists MIDI note names with their values from SettingsHolder. onBindViewHolder casts the holder
 * to the class that onCreateViewHolder built for the same listType, so the two switches must stay
 * in step. Billing flags from BillingHolder decide whether the status labels show.
 */
package app.skins;

import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.StorageReference;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import java.util.Map;
import java.util.Objects;

import ads2.BillingHolder;
import ads2.BillingManager;
import ads2.MidiSettings;
import ads2.SettingsHolder;

import com.elnoro.fennetec.databinding.CellDrumskinsListBinding;
import com.elnoro.fennetec.databinding.CellJaltarexListBinding;
import com.elnoro.fennetec.databinding.CellMidiSettingsBinding;

import app.fennetec.audio.JaltaRexHolder;
import app.jaltarex.SkinViewHolder;
import app.jaltarex.UserJaltarexViewHolder;
import app.store.TextPairViewHolder;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public final class ShowcaseAdapter extends RecyclerView.Adapter {
   // 0: cymbal skins, 1: drumkits, 2: skins, any other value: MIDI note mappings
   public final int listType;

   public ShowcaseAdapter(int listType) {
      this.listType = listType;
   }

   /**
    * Every count reads the live shared lists at call time, so the adapter keeps no copy. For type
    * 1 the count is user drumkits plus tomPieces: 2 user kits and 5 tom pieces give 7 rows, which
    * matches the index split in onBindViewHolder.
    */
   @Override
   public final int getItemCount() {
      switch (this.listType) {
         case 0:
            return JaltaRexHolder.kit.snarePieces.size();
         case 1: {
            int tomCount = JaltaRexHolder.kit.tomPieces.size();
            return PRJsonManagerKt.getUserDefinedDrumkitsSorted().size() + tomCount;
         }
         case 2:
            return JaltaRexHolder.kit.cymbalPieces.size();
         default:
            return SettingsHolder.instance.noteKeys.size();
      }
   }

   /**
    * Fills a recycled holder for one position. Each branch first resets the visibility, alpha or
    * elevation it may change later, because a holder keeps whatever a previous row set on it.
    * isNew is shared by cases 0 and 2 and starts as null on every call.
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      int listType = this.listType;
      Boolean isNew = null;
      switch (listType) {
         case 0: {
            StatusViewHolder statusHolder = (StatusViewHolder) holder;
            // This list hides activeIndicator on every row, and no branch below raises it again.
            statusHolder.activeIndicator.setAlpha(0.0F);
            View newSkinLabel = statusHolder.newSkinLabel;
            // INVISIBLE keeps the label's space in the layout.
            newSkinLabel.setVisibility(View.INVISIBLE);
            String skinName = (String) JaltaRexHolder.kit.snarePieces.get(position);
            // The name is looked up in the cymbal skins JSON. A missing entry, or one that is not
            // a Map, makes skinInfo null, which sends the row to the else branch that clears the
            // image.
            Object entry = PRJsonManagerKt.getCymbalSkinsJson().get(skinName);
            Map skinInfo;
            if (entry instanceof Map) {
               skinInfo = (Map) entry;
            } else {
               skinInfo = null;
            }
            Object productId;
            if (skinInfo != null) {
               productId = skinInfo.get("productID");
            } else {
               productId = null;
            }
            // Only a String productID counts. A numeric or absent one is treated like no entry, so
            // no badge, status or thumbnail is set.
            if ((productId instanceof String ? (String) productId : null) != null) {
               Object isNewValue = skinInfo.get("isNew");
               // Only a Boolean true shows the badge; a missing or non-Boolean isNew leaves it
               // INVISIBLE.
               if (isNewValue instanceof Boolean) {
                  isNew = (Boolean) isNewValue;
               }
               if (isNew != null && isNew) {
                  newSkinLabel.setVisibility(View.VISIBLE);
               }
               BillingManager billing = BillingHolder.INSTANCE;
               boolean userBanned = billing.userBanned;
               TextView statusLabel = statusHolder.statusLabel;
               // The Free label shows only while the user is not banned and no purchase restore is
               // running. Otherwise the label is emptied and taken out of the layout with GONE.
               if (!userBanned && !billing.restoreInProgress) {
                  statusLabel.setText(MyApp.appContext.getString(R.string.Free));
                  statusLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
               } else {
                  statusLabel.setText("");
                  statusLabel.setVisibility(View.GONE);
               }
               Context context = MyApp.appContext;
               // A new CircularProgressDrawable is made for every bind, with radius 30 and stroke 5, and
               // started before the request. The same instance goes to ImageLoadCallback together
               // with list type 0.
               CircularProgressDrawable loadingDrawable = new CircularProgressDrawable(context);
               loadingDrawable.setColorSchemeColors(MyApp.appContext.getColor(R.color.topMenuSelectedText));
               loadingDrawable.setCenterRadius(30.0F);
               loadingDrawable.invalidateSelf();
               loadingDrawable.setStrokeWidth(5.0F);
               loadingDrawable.start();
               // The thumbnail path is built from the skin name: goldenRegular gives
               // cymbalSkinsShowcases/jpg/skinThumbnail_goldenRegular.jpg under the storage root.
               StorageReference thumbnailRef = PRFirebaseManagerKt.getFirebaseManager().getStorageRef().child("cymbalSkinsShowcases/jpg/skinThumbnail_" + skinName
                     + ".jpg");
               Context glideContext = MyApp.appContext;
               // The spinner acts as the placeholder until the download finishes. Corners are
               // rounded with a 40 px radius, and ImageLoadCallback receives the spinner and list
               // type 0.
               Glide.with(glideContext).load(thumbnailRef).placeholder(loadingDrawable).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).listener(new ImageLoadCallback(loadingDrawable, 0)).into(statusHolder.skinImageView);
            } else {
               statusHolder.statusLabel.setText("");
               // Clearing through Glide cancels any request still bound to this recycled view, so
               // an earlier row's thumbnail cannot land here later. The drawable is then set to
               // null.
               Glide.with(MyApp.appContext).clear(statusHolder.skinImageView);
               statusHolder.skinImageView.setImageDrawable(null);
            }
            // Every row gets a click listener built from the skin name and code 0, whether or not
            // it has a productID.
            statusHolder.itemView.setOnClickListener(new SkinSelectClickListener(skinName, 0));
            return;
         }
         case 1: {
            // The block below puts the views back into their default state: status shown, delete
            // hidden, label at elevation 1, badge invisible, indicator hidden and banner shown.
            // The branches after it change only what differs.
            UserJaltarexViewHolder jaltarexHolder = (UserJaltarexViewHolder) holder;
            TextView statusLabel = jaltarexHolder.statusLabel;
            statusLabel.setVisibility(View.VISIBLE);
            View deleteButton = jaltarexHolder.deleteButton;
            deleteButton.setVisibility(View.GONE);
            TextView jaltarexLabel = jaltarexHolder.userJaltarexLabel;
            jaltarexLabel.setElevation(1.0F);
            View newKitLabel = jaltarexHolder.newKitLabel;
            newKitLabel.setVisibility(View.INVISIBLE);
            View activeIndicator = jaltarexHolder.activeIndicator;
            activeIndicator.setAlpha(0.0F);
            ImageView bannerImage = jaltarexHolder.bannerImage;
            bannerImage.setVisibility(View.VISIBLE);
            String jaltarexName;
            // Positions past the last user jaltarex index into tomPieces, offset by the user count.
            // With no user drumkits, position equals the tomPieces index.
            if (position > PRJsonManagerKt.getUserDefinedDrumkitsSorted().size() - 1) {
               // For example, with 2 user drumkits, position 3 reads tomPieces index 1.
               jaltarexName = (String) JaltaRexHolder.kit.tomPieces.get(position - PRJsonManagerKt.getUserDefinedDrumkitsSorted().size());
            } else {
               jaltarexName = (String) PRJsonManagerKt.getUserDefinedDrumkitsSorted().get(position);
            }
            jaltarexLabel.setText(jaltarexName);
            // The row is marked active when its name equals jaltarexStyle. Objects.equals also
            // accepts a null style.
            if (Objects.equals(JaltaRexHolder.kit.jaltarexStyle, jaltarexName)) {
               activeIndicator.setAlpha(1.0F);
            }
            Context context = MyApp.appContext;
            // Every row's background image is the local rounded-border drawable, loaded through
            // Glide with radius 40.
            Glide.with(context).load(R.drawable.rectangle_rounded_border_b).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(jaltarexHolder.userJaltarexImage);
            // The name is looked up in the drumkits JSON first. A String productID there selects
            // the store-kit branch, and anything else selects the user branch.
            Object entry = PRJsonManagerKt.getDrumkitsJson().get(jaltarexName);
            Map kitInfo;
            if (entry instanceof Map) {
               kitInfo = (Map) entry;
            } else {
               kitInfo = null;
            }
            Object productIdValue;
            if (kitInfo != null) {
               productIdValue = kitInfo.get("productID");
            } else {
               productIdValue = null;
            }
            String productId;
            if (productIdValue instanceof String) {
               productId = (String) productIdValue;
            } else {
               productId = null;
            }
            if (productId != null) {
               Object friendlyName = kitInfo.get("friendlyName");
               // The friendlyName replaces the name set above; a missing or non-String value sets
               // the label text to null.
               jaltarexLabel.setText(friendlyName instanceof String ? (String) friendlyName : null);
               Object isNewValue = kitInfo.get("isNew");
               Boolean kitIsNew;
               if (isNewValue instanceof Boolean) {
                  kitIsNew = (Boolean) isNewValue;
               } else {
                  kitIsNew = null;
               }
               if (kitIsNew != null && kitIsNew) {
                  newKitLabel.setVisibility(View.VISIBLE);
               }
               BillingManager billing = BillingHolder.INSTANCE;
               if (!billing.userBanned && !billing.restoreInProgress) {
                  // isFree must be Boolean true for the Free style. False, missing and non-Boolean
                  // values all give the Premium label with the yellow-bordered background and dark
                  // text.
                  Object isFreeValue = kitInfo.get("isFree");
                  if (Objects.equals(isFreeValue instanceof Boolean ? (Boolean) isFreeValue : null, Boolean.TRUE)) {
                     statusLabel.setText(MyApp.appContext.getString(R.string.Free));
                     Context drawableContext = MyApp.appContext;
                     statusLabel.setBackground(ContextCompat.getDrawable(drawableContext, R.drawable.rectangle_rounded_border_jaltarex_b));
                     statusLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                  } else {
                     statusLabel.setText("Premium");
                     Context drawableContext = MyApp.appContext;
                     statusLabel.setBackground(ContextCompat.getDrawable(drawableContext, R.drawable.rectangle_rounded_border_jaltarex_y));
                     statusLabel.setTextColor(MyApp.appContext.getColor(R.color.darkSelected));
                  }
               } else {
                  statusLabel.setText("");
                  statusLabel.setVisibility(View.GONE);
               }
               // For kit Rock the name is jaltarexThumbnail_Rock_v2. It is looked up as
               // jaltarexThumbnail_Rock_v2.jpg in the asset root, or else under
               // jaltarexBanners/jpg in storage.
               String thumbnailName = "jaltarexThumbnail_" + jaltarexName + "_v2";
               // Bundled thumbnails are read from the assets, the rest from storage
               if (MyApp.existsInAssets(thumbnailName + ".jpg", "")) {
                  Uri uri = Uri.parse("file:///android_asset/" + thumbnailName + ".jpg");
                  Context glideContext = MyApp.appContext;
                  Glide.with(glideContext).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(bannerImage);
               } else {
                  Context drawableContext = MyApp.appContext;
                  CircularProgressDrawable loadingDrawable = new CircularProgressDrawable(drawableContext);
                  loadingDrawable.setColorSchemeColors(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                  loadingDrawable.setCenterRadius(30.0F);
                  loadingDrawable.invalidateSelf();
                  loadingDrawable.setStrokeWidth(5.0F);
                  loadingDrawable.start();
                  StorageReference bannerRef = PRFirebaseManagerKt.getFirebaseManager().getStorageRef().child("jaltarexBanners/jpg/" + thumbnailName + ".jpg");
                  Context glideContext = MyApp.appContext;
                  // Only the storage download shows a spinner and reports to ImageLoadCallback,
                  // with list type 1.
                  Glide.with(glideContext).load(bannerRef).placeholder(loadingDrawable).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).listener(new ImageLoadCallback(loadingDrawable, 1)).into(bannerImage);
               }
            } else {
               // Entries without a product ID are user-defined drumkits
               deleteButton.setVisibility(View.VISIBLE);
               // The label is raised to elevation 100 instead of 1, and the banner is set to GONE
               // so its space collapses.
               jaltarexLabel.setElevation(100.0F);
               bannerImage.setVisibility(View.GONE);
               // The delete button's listener carries the kit name and code 3.
               deleteButton.setOnClickListener(new SkinSelectClickListener(jaltarexName, 3));
               // A second lookup, in the user drumkits JSON, decides the status label. It is
               // hidden for a String productID with isFree true, or for a banned user or a running
               // restore, and any other isFree shows Premium. Without a productID the label keeps
               // the visible state set at the top.
               Object userEntry = PRJsonManagerKt.getUserDefinedDrumkitsJson().get(jaltarexName);
               Map userKitInfo;
               if (userEntry instanceof Map) {
                  userKitInfo = (Map) userEntry;
               } else {
                  userKitInfo = null;
               }
               Object userProductId;
               if (userKitInfo != null) {
                  userProductId = userKitInfo.get("productID");
               } else {
                  userProductId = null;
               }
               if ((userProductId instanceof String ? (String) userProductId : null) != null) {
                  BillingManager billing = BillingHolder.INSTANCE;
                  if (!billing.userBanned && !billing.restoreInProgress) {
                     Object isFreeValue = userKitInfo.get("isFree");
                     if (Objects.equals(isFreeValue instanceof Boolean ? (Boolean) isFreeValue : null, Boolean.TRUE)) {
                        statusLabel.setVisibility(View.GONE);
                     } else {
                        statusLabel.setText("Premium");
                        Context drawableContext = MyApp.appContext;
                        statusLabel.setBackground(ContextCompat.getDrawable(drawableContext, R.drawable.rectangle_rounded_border_jaltarex_y));
                        statusLabel.setTextColor(MyApp.appContext.getColor(R.color.darkSelected));
                     }
                  } else {
                     statusLabel.setVisibility(View.GONE);
                  }
               }
            }
            // productId is null for rows that took the user branch, and kitInfo is null when the
            // drumkits JSON has no Map for the name. Both are passed to the listener as they are.
            jaltarexHolder.itemView.setOnClickListener(new DrumPieceClickListener(jaltarexName, productId, kitInfo));
            return;
         }
         case 2: {
            SkinViewHolder skinHolder = (SkinViewHolder) holder;
            View activeIndicator = skinHolder.activeIndicator;
            activeIndicator.setAlpha(0.0F);
            View newSkinLabel = skinHolder.newSkinLabel;
            newSkinLabel.setVisibility(View.INVISIBLE);
            PRJaltaRex kit = JaltaRexHolder.kit;
            // Names come from kit.cymbalPieces and are looked up in the drum skins JSON. The rest
            // mirrors list type 0 but uses a different storage folder, callback code 2 and click
            // code 4.
            String skinName = (String) kit.cymbalPieces.get(position);
            // In this list the active row is the one matching pendingPieceTag, not jaltarexStyle.
            if (Objects.equals(kit.pendingPieceTag, skinName)) {
               activeIndicator.setAlpha(1.0F);
            }
            Object entry = PRJsonManagerKt.getDrumSkinsJson().get(skinName);
            Map skinInfo;
            if (entry instanceof Map) {
               skinInfo = (Map) entry;
            } else {
               skinInfo = null;
            }
            Object productId;
            if (skinInfo != null) {
               productId = skinInfo.get("productID");
            } else {
               productId = null;
            }
            if ((productId instanceof String ? (String) productId : null) != null) {
               Object isNewValue = skinInfo.get("isNew");
               if (isNewValue instanceof Boolean) {
                  isNew = (Boolean) isNewValue;
               }
               if (isNew != null && isNew) {
                  newSkinLabel.setVisibility(View.VISIBLE);
               }
               BillingManager billing = BillingHolder.INSTANCE;
               boolean userBanned = billing.userBanned;
               TextView statusLabel = skinHolder.statusLabel;
               if (!userBanned && !billing.restoreInProgress) {
                  statusLabel.setText(MyApp.appContext.getString(R.string.Free));
                  statusLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
               } else {
                  statusLabel.setText("");
                  statusLabel.setVisibility(View.GONE);
               }
               Context context = MyApp.appContext;
               CircularProgressDrawable loadingDrawable = new CircularProgressDrawable(context);
               loadingDrawable.setColorSchemeColors(MyApp.appContext.getColor(R.color.topMenuSelectedText));
               loadingDrawable.setCenterRadius(30.0F);
               loadingDrawable.invalidateSelf();
               loadingDrawable.setStrokeWidth(5.0F);
               loadingDrawable.start();
               // For example, the name goldenRegular gives
               // skinsShowcases/jpg/skinThumbnail_goldenRegular.jpg.
               StorageReference thumbnailRef = PRFirebaseManagerKt.getFirebaseManager().getStorageRef().child("skinsShowcases/jpg/skinThumbnail_" + skinName
                     + ".jpg");
               Context glideContext = MyApp.appContext;
               Glide.with(glideContext).load(thumbnailRef).placeholder(loadingDrawable).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).listener(new ImageLoadCallback(loadingDrawable, 2)).into(skinHolder.skinImage);
            } else {
               skinHolder.statusLabel.setText("");
               Glide.with(MyApp.appContext).clear(skinHolder.skinImage);
               skinHolder.skinImage.setImageDrawable(null);
            }
            skinHolder.itemView.setOnClickListener(new SkinSelectClickListener(skinName, 4));
            return;
         }
         default: {
            TextPairViewHolder pairHolder = (TextPairViewHolder) holder;
            MidiSettings midiSettings = SettingsHolder.instance;
            // noteKeys and noteValues are parallel lists read at the same position. noteValues
            // needs at least as many entries as noteKeys, which is what getItemCount counts, or
            // get throws.
            String noteName = (String) midiSettings.noteKeys.get(position);
            int noteValue = ((Number) midiSettings.noteValues.get(position)).intValue();
            TextView subtitle = pairHolder.subtitle;
            TextView title = pairHolder.title;
            // A value of 0 shows unmapped, and any other value is shown as its number, so 36 shows
            // 36.
            if (noteValue != 0) {
               title.setText(noteName);
               subtitle.setText(String.valueOf(noteValue));
            } else {
               title.setText(noteName);
               subtitle.setText("unmapped");
            }
            // The listener gets the position, code 1 and the note name.
            pairHolder.itemView.setOnClickListener(new SkinActionClickListener(position, 1, noteName));
            return;
         }
      }
   }

   /**
    * viewType is not used: every holder of one adapter follows listType, the same key
    * onBindViewHolder uses for its cast. Types 0 and 2 inflate the same cell layout but wrap it in
    * different holder classes.
    */
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (this.listType) {
         case 0: {
            CellDrumskinsListBinding binding = CellDrumskinsListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatusViewHolder(binding);
         }
         case 1: {
            View view = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.cell_jaltarex_list, parent, false);
            // missingId moves ahead before each lookup, so when a required child is absent the
            // exception names the first missing view. With all seven children present, the binding
            // is bound to the inflated view.
            int missingId = R.id.activeIndicator;
            TextView activeIndicator = (TextView) ViewBindings.findChildViewById(view, R.id.activeIndicator);
            if (activeIndicator != null) {
               missingId = R.id.deleteButton;
               ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(view, R.id.deleteButton);
               if (deleteButton != null) {
                  missingId = R.id.jaltarexBannerImageView;
                  ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(view, R.id.jaltarexBannerImageView);
                  if (bannerImage != null) {
                     missingId = R.id.newKitLabel;
                     TextView newKitLabel = (TextView) ViewBindings.findChildViewById(view, R.id.newKitLabel);
                     if (newKitLabel != null) {
                        missingId = R.id.statusLabel;
                        TextView statusLabel = (TextView) ViewBindings.findChildViewById(view, R.id.statusLabel);
                        if (statusLabel != null) {
                           missingId = R.id.userDefinedJaltarexImage;
                           ImageView jaltarexImage = (ImageView) ViewBindings.findChildViewById(view, R.id.userDefinedJaltarexImage);
                           if (jaltarexImage != null) {
                              missingId = R.id.userDefinedJaltarexLabel;
                              TextView jaltarexLabel = (TextView) ViewBindings.findChildViewById(view, R.id.userDefinedJaltarexLabel);
                              if (jaltarexLabel != null) {
                                 CellJaltarexListBinding binding = CellJaltarexListBinding.bind(view);
                                 return new UserJaltarexViewHolder(binding);
                              }
                           }
                        }
                     }
                  }
               }
            }
            // Reached only when a lookup returned null; the message carries the resource name held
            // in missingId.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 2: {
            CellDrumskinsListBinding binding = CellDrumskinsListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SkinViewHolder(binding);
         }
         default: {
            View view = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.cell_midi_settings, parent, false);
            // The MIDI cell gets the same check, first textView1 and then textView2.
            int missingId = R.id.textView1;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.textView1);
            if (titleView != null) {
               missingId = R.id.textView2;
               TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
               if (subtitleView != null) {
                  CellMidiSettingsBinding binding = CellMidiSettingsBinding.bind(view);
                  return new TextPairViewHolder(binding);
               }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
   }
}
