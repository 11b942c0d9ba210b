/*
 * Feeds the pads-setup list, whose rows depend on mode: in mode 0 items are edit-group keys shown
 * with their string label, in mode 1 they are drumpieces keys shown with description and purchase
 * status. Other classes set items, mode, padIndex and selectedEditGroup and then trigger a
 * refresh, so a bind always reads that shared state and the global kit. Rows mark the choice
 * currently assigned to the pad with the indicator and hand clicks to a listener built from this
 * adapter and the row.
 */
package app.dranonix;

import ads2.BillingHolder;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import java.util.Arrays;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.MenuClickListener;
import app.fennetec.audio.JaltaRexHolder;
import app.skins.DrumPieceClickListener;


import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import kotlin.jvm.internal.Intrinsics;

import com.elnoro.fennetec.databinding.CellSetupItemListBinding;




import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PadAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by the refresher on each redraw; getItemCount reads its size directly.
     */
    public List items = new ArrayList();
    /**
     * 0 lists edit groups, 1 lists positions of selectedEditGroup; any other value binds blank,
     * unclickable rows.
     */
    public int mode;
    /**
     * Maps edit-group keys to string resources; a key missing here gets no description in mode 0
     * and no header label.
     */
    public final Map labelIds = MapsKt.mapOf(new Pair("claps", Integer.valueOf(R.string.claps)), new Pair("closedHiHat", Integer.valueOf(R.string.closedHiHat)), new Pair("cowbell", Integer.valueOf(R.string.cowbell)), new Pair("crash", Integer.valueOf(R.string.crash)), new Pair("effects", Integer.valueOf(R.string.effects)), new Pair("hiHat", Integer.valueOf(R.string.hiHat)), new Pair("kick", Integer.valueOf(R.string.kick)), new Pair("ride", Integer.valueOf(R.string.ride)), new Pair("rim", Integer.valueOf(R.string.rim)), new Pair("snare", Integer.valueOf(R.string.snare)), new Pair("sticks", Integer.valueOf(R.string.sticks)), new Pair("tambourine", Integer.valueOf(R.string.tambourine)), new Pair("tomFloor", Integer.valueOf(R.string.tomFloor)), new Pair("tomHigh", Integer.valueOf(R.string.tomHigh)), new Pair("tomLow", Integer.valueOf(R.string.tomLow)), new Pair("percussion", Integer.valueOf(R.string.percussion)));
    /**
     * Its size, seven, sets where pad navigation wraps: index 6 is the last pad.
     */
    public final List padNames = Arrays.asList("pad1", "pad2", "pad3", "pad4", "pad5", "pad6", "pad7");
    /**
     * Read by the refresher both to pick the mode 1 list and to label the group header.
     */
    public String selectedEditGroup = "";
    /**
     * 0-based; every lookup turns it into a key by adding one, e.g. 0 becomes "pad1".
     */
    public int padIndex = 0;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PadViewHolder padViewHolder = (PadViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(padViewHolder, "holder");
        // Holders are reused, so the texts, status background and alpha, indicator and click
        // listener are reset before each bind.
        padViewHolder.status.setText("");
        padViewHolder.status.setAlpha(1.0f);
        padViewHolder.status.setBackgroundResource(R.drawable.rectangle_bottom_rounded_border_grey);
        padViewHolder.description.setText("");
        padViewHolder.indicator.setAlpha(0.0f);
        padViewHolder.itemView.setOnClickListener(null);
        if (this.mode == 0) {
            // A row key without a labelIds entry leaves the description empty but the row still
            // clickable.
            Integer labelId = (Integer) this.labelIds.get(this.items.get(position));
            if (labelId != null) {
                TextView descriptionView = padViewHolder.description;
                descriptionView.setText(MyApp.appContext.getString(labelId.intValue()));
            }
            String prefix = "pad" + (this.padIndex + 1);
            PRJaltaRex kit = JaltaRexHolder.kit;
            String positionPrefix = kit.getPositionPrefix(prefix);
            if (positionPrefix != null) {
                Object entry = PRJsonManagerKt.getDrumpiecesJson().get(positionPrefix);
                Map map = entry instanceof Map ? (Map) entry : null;
                if (map != null) {
                    Object editGroupValue = map.get("editGroup");
                    String editGroup = editGroupValue instanceof String ? (String) editGroupValue : null;
                    // The indicator lights on the edit group that holds the pad's current
                    // position.
                    if (editGroup != null && Intrinsics.areEqual(editGroup, this.items.get(position))) {
                        padViewHolder.indicator.setAlpha(1.0f);
                    }
                }
            }
            padViewHolder.itemView.setOnClickListener(new MenuClickListener(this, position));
        } else if (this.mode == 1) {
            String groupName = (String) this.items.get(position);
            Object entry = PRJsonManagerKt.getDrumpiecesJson().get(groupName);
            Map groupInfo = entry instanceof Map ? (Map) entry : null;
            if (groupInfo != null) {
                Object descriptionValue = groupInfo.get("description");
                String description = descriptionValue instanceof String ? (String) descriptionValue : null;
                if (description != null) {
                    padViewHolder.description.setText(description);
                }
                Object productValue = groupInfo.get("productID");
                String productId = productValue instanceof String ? (String) productValue : null;
                // Rows without a String productID get no status, indicator or click listener.
                if (productId != null) {
                    padViewHolder.status.setText(productId);
                    String prefix = "pad" + (this.padIndex + 1);
                    PRJaltaRex kit = JaltaRexHolder.kit;
                    // In mode 1 the indicator lights on the very position assigned to the pad.
                    if (Intrinsics.areEqual(kit.getPositionPrefix(prefix), groupName)) {
                        padViewHolder.indicator.setAlpha(1.0f);
                    }
                    // While the user is banned or a restore runs, the status is hidden by alpha
                    // rather than shown as Free or Premium.
                    if (BillingHolder.INSTANCE.userBanned) {
                        padViewHolder.status.setAlpha(0.0f);
                    } else if (BillingHolder.INSTANCE.restoreInProgress) {
                        padViewHolder.status.setAlpha(0.0f);
                    } else if (BillingHolder.INSTANCE.productIds.contains(productId)) {
                        TextView statusView = padViewHolder.status;
                        statusView.setText(MyApp.appContext.getString(R.string.Free));
                        padViewHolder.status.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                    } else {
                        padViewHolder.status.setText("Premium");
                        padViewHolder.status.setTextColor(MyApp.appContext.getColor(R.color.darkSelected));
                        padViewHolder.status.setBackgroundResource(R.drawable.rectangle_bottom_rounded_border_y);
                    }
                    padViewHolder.itemView.setOnClickListener(new DrumPieceClickListener(this, groupName, productId, 3));
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToParent false because the RecyclerView attaches the row itself.
        CellSetupItemListBinding inflate = CellSetupItemListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new PadViewHolder(inflate);
    }
}
