/*
 * Fills setup-list rows from the drumpieces JSON and marks which row is assigned to the selected
 * slot. Each bind first resets the recycled views. It then fills the description, a status label
 * whose text depends on BillingHolder.INSTANCE, the active indicator and a DrumPieceClickListener
 * with action 0. Rows whose JSON lacks a String productID stay blank apart from the description
 * and get no click listener. SoundStepClickListener changes selectedIndex, and the owning
 * fragment's updateUI re-renders the rows.
 */
package app.skins;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import java.util.Arrays;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.MyApp;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fennetec.audio.JaltaRexHolder;

import ads2.BillingHolder;
import ads2.BillingManager;

import com.elnoro.fennetec.R;


import com.elnoro.fennetec.databinding.CellSetupItemListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists cymbal sound items. Each entry in items is a group key looked up in
 * PRJsonManagerKt.getDrumpiecesJson().
 */
public final class PieceAdapter extends RecyclerView.Adapter {
   /**
    * Holds the group keys shown, one per row; it is replaced from outside, and getItemCount
    * follows its size.
    */
   public List items = new ArrayList<>();
   /**
    * The slot keys in index order; selectedIndex and soundNames line up with these positions.
    */
   public final List pieceNames = Arrays.asList(new String[]{"crashLeft", "splash", "rideBow", "crashRight", "hiHat"});
   /**
    * Parallel to pieceNames, so three of the five slots share "crash".
    */
   public final List soundNames = Arrays.asList(new String[]{"crash", "crash", "ride", "crash", "hiHat"});
   /**
    * The selected slot, kept in 0..4 by SoundStepClickListener; it drives the indicator here and
    * the reward position in onPieceClick.
    */
   public int selectedIndex;

   public PieceAdapter() {
      MapsKt.mapOf(new Pair("crashLeft", "Left corner"), new Pair("splash", "Mid left"),
              new Pair("rideBow", "Ride"), new Pair("crashRight", "Right corner"), new Pair("hiHat", "Hi-Hat"));
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Every field and the click listener are reset first, because a recycled holder would
      // otherwise keep the previous row's text, alpha, colours and listener.
      PieceViewHolder viewHolder = (PieceViewHolder) holder;
      TextView status = viewHolder.status;
      status.setText("");
      status.setAlpha(1.0F);
      status.setBackgroundResource(R.drawable.rectangle_bottom_rounded_border_grey);
      viewHolder.itemView.setOnClickListener(null);
      TextView description = viewHolder.description;
      description.setText("");
      View activeIndicator = viewHolder.activeIndicator;
      activeIndicator.setAlpha(0.0F);
      String item = (String) this.items.get(position);
      // A key missing from the JSON, or mapped to a non-Map value, leaves the row reset and
      // unclickable.
      Object value = PRJsonManagerKt.getDrumpiecesJson().get(item);
      Map styles = value instanceof Map ? (Map) value : null;
      if (styles != null) {
         value = styles.get("description");
         String descriptionText = value instanceof String ? (String) value : null;
         if (descriptionText != null) {
            description.setText(descriptionText);
         }

         value = styles.get("productID");
         String productID = value instanceof String ? (String) value : null;
         if (productID != null) {
            status.setText(productID);
            // Mark the item currently assigned to the selected slot.
            switch (this.selectedIndex) {
               case 0:
                  if (Intrinsics.areEqual(JaltaRexHolder.kit.getPositionPrefix("crashLeft"), item)) {
                     activeIndicator.setAlpha(1.0F);
                  }
                  break;
               case 1:
                  if (Intrinsics.areEqual(JaltaRexHolder.kit.getPositionPrefix("splash"), item)) {
                     activeIndicator.setAlpha(1.0F);
                  }
                  break;
               case 2:
                  if (Intrinsics.areEqual(JaltaRexHolder.kit.getPositionPrefix("rideBow"), item)) {
                     activeIndicator.setAlpha(1.0F);
                  }
                  break;
               case 3:
                  if (Intrinsics.areEqual(JaltaRexHolder.kit.getPositionPrefix("crashRight"), item)) {
                     activeIndicator.setAlpha(1.0F);
                  }
                  break;
               case 4:
                  if (Intrinsics.areEqual(JaltaRexHolder.kit.getPositionPrefix("openHiHatLeft"), item)) {
                     activeIndicator.setAlpha(1.0F);
                  }
            }

            BillingManager billing = BillingHolder.INSTANCE;
            // The productID text set above stays but is hidden with alpha 0 while the user is
            // banned or a restore is in progress; otherwise it is replaced with "Free" or
            // "Premium".
            if (billing.userBanned || billing.restoreInProgress) {
               status.setAlpha(0.0F);
            } else if (billing.productIds.contains(productID)) {
               status.setText(MyApp.appContext.getString(R.string.Free));
               status.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
            } else {
               status.setText("Premium");
               status.setTextColor(MyApp.appContext.getColor(R.color.darkSelected));
               status.setBackgroundResource(R.drawable.rectangle_bottom_rounded_border_y);
            }

            // Action 0 makes the listener cast this adapter to PieceAdapter and call onPieceClick.
            viewHolder.itemView.setOnClickListener(new DrumPieceClickListener(this, item, productID, 0));
         }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Passing false leaves attaching the inflated row to the RecyclerView.
      CellSetupItemListBinding binding = CellSetupItemListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new PieceViewHolder(binding);
   }
}
