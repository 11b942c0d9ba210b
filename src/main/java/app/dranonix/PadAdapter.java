package app.dranonix;

import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.MenuClickListener;
import app.fennetec.audio.JaltaRexHolder;
import app.skins.DrumPieceClickListener;

import ads2.PurchaseStateHolder;

import com.google.android.gms.internal.ads.la1;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.BackgroundBinding;

import model.DrumPieceLabel;

import collections.MapUtils;

import arrays.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists either edit groups (mode 0) or the kit group names of selectedEditGroup (mode 1) for the
 * pad at padIndex. Items are strings in both modes.
 */
public final class PadAdapter extends RecyclerView.Adapter {
    public List items = new ArrayList();
    public int mode;
    /**
     * Maps edit-group keys to string resources. A key missing here leaves that row's description
     * blank.
     */
    public final Map labelIds = MapUtils.toMap(new DrumPieceLabel("claps", Integer.valueOf(R.string.claps)), new DrumPieceLabel("closedHiHat", Integer.valueOf(R.string.closedHiHat)), new DrumPieceLabel("cowbell", Integer.valueOf(R.string.cowbell)), new DrumPieceLabel("crash", Integer.valueOf(R.string.crash)), new DrumPieceLabel("effects", Integer.valueOf(R.string.effects)), new DrumPieceLabel("hiHat", Integer.valueOf(R.string.hiHat)), new DrumPieceLabel("kick", Integer.valueOf(R.string.kick)), new DrumPieceLabel("ride", Integer.valueOf(R.string.ride)), new DrumPieceLabel("rim", Integer.valueOf(R.string.rim)), new DrumPieceLabel("snare", Integer.valueOf(R.string.snare)), new DrumPieceLabel("sticks", Integer.valueOf(R.string.sticks)), new DrumPieceLabel("tambourine", Integer.valueOf(R.string.tambourine)), new DrumPieceLabel("tomFloor", Integer.valueOf(R.string.tomFloor)), new DrumPieceLabel("tomHigh", Integer.valueOf(R.string.tomHigh)), new DrumPieceLabel("tomLow", Integer.valueOf(R.string.tomLow)), new DrumPieceLabel("percussion", Integer.valueOf(R.string.percussion)));
    /**
     * Seven pads. This list's size decides where padIndex wraps when browsing pads.
     */
    public final List padNames = ArrayUtils.asList("pad1", "pad2", "pad3", "pad4", "pad5", "pad6", "pad7");
    public String selectedEditGroup = "";
    /**
     * 0-based. Pad keys and titles use padIndex + 1.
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
        // Holders are reused, so the texts, status background and indicator are reset before each
        // bind.
        padViewHolder.status.setText("");
        padViewHolder.status.setBackgroundResource(R.drawable.rectangle_bottom_rounded_border_grey);
        padViewHolder.description.setText("");
        padViewHolder.indicator.setAlpha(0.0f);
        if (this.mode == 0) {
            Integer labelId = (Integer) this.labelIds.get(this.items.get(position));
            if (labelId != null) {
                TextView descriptionView = padViewHolder.description;
                Context appContext = MyApp.appContext;
                descriptionView.setText(MyApp.appContext.getString(labelId.intValue()));
            }
            String prefix = la1.i("pad", this.padIndex + 1);
            PRJaltaRex kit = JaltaRexHolder.kit;
            String positionPrefix = kit.getPositionPrefix(prefix);
            if (positionPrefix != null) {
                Object entry = PRJsonManagerKt.getDrumpiecesJson().get(positionPrefix);
                Map map = entry instanceof Map ? (Map) entry : null;
                if (map != null) {
                    Object editGroupValue = map.get("editGroup");
                    String editGroup = editGroupValue instanceof String ? (String) editGroupValue : null;
                    // In mode 0 the indicator lights on the edit group that the current pad's kit
                    // group belongs to.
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
                // A row whose group has no String productID gets no status text and no click
                // listener in this bind.
                if (productId != null) {
                    padViewHolder.status.setText(productId);
                    String prefix = la1.i("pad", this.padIndex + 1);
                    PRJaltaRex kit = JaltaRexHolder.kit;
                    // In mode 1 the indicator marks the kit group currently set on this pad.
                    if (Intrinsics.areEqual(kit.getPositionPrefix(prefix), groupName)) {
                        padViewHolder.indicator.setAlpha(1.0f);
                    }
                    // Pro or an active subscription hides the status. Otherwise a free product id
                    // shows Free, and anything else shows Premium with its own colour and border.
                    if (PurchaseStateHolder.state.proVersionOwned) {
                        padViewHolder.status.setAlpha(0.0f);
                    } else if (PurchaseStateHolder.state.subscriptionActive) {
                        padViewHolder.status.setAlpha(0.0f);
                    } else if (PurchaseStateHolder.state.freeProductIds.contains(productId)) {
                        TextView statusView = padViewHolder.status;
                        Context appContext = MyApp.appContext;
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
        BackgroundBinding inflate = BackgroundBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new PadViewHolder(inflate);
    }
}
