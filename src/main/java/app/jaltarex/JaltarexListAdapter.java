/*
 * Shows one row per product id, filling each row from that id's map in the drum pieces JSON.
 * selectedIndex picks an instrument position, and a row's indicator lights when the kit's current
 * prefix at that position equals the row's id. BillingHolder state decides whether the status
 * label reads Free or Premium, or is hidden. Each complete row gets a DrumPieceClickListener, and
 * KitCycleClickListener moves selectedIndex.
 */
package app.jaltarex;

import java.util.Arrays;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.MyApp;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fennetec.audio.JaltaRexHolder;
import com.elnoro.fennetec.databinding.CellSetupItemListBinding;
import ads2.BillingHolder;
import ads2.BillingManager;
import app.skins.DrumPieceClickListener;

import com.elnoro.fennetec.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class JaltarexListAdapter extends RecyclerView.Adapter {
    /**
     * Index into instrumentNames, expected to be 0 to 6. KitCycleClickListener wraps it, and any
     * other value leaves every indicator hidden because of the default case.
     */
    public int selectedIndex;
    /**
     * Its size is the row count, and each entry is a key into PRJsonManagerKt.getDrumpiecesJson().
     */
    public List productIds = new ArrayList<>();
    /**
     * Seven names in the same order as the cases in onBindViewHolder, so index 0 is snare and
     * index 6 is cowbell. Only its size is read, by KitCycleClickListener.
     */
    public final List instrumentNames = Arrays.asList(new String[]{"snare", "kick", "tomHigh", "tomLow", "tomFloor", "tambourine",
            "cowbell"});

    @Override
    public final int getItemCount() {
        // The row count follows productIds alone, so an empty list shows no rows.
        return this.productIds.size();
    }

    /**
     * Rows are recycled, so the labels, the indicator and the click listener are reset before
     * anything is set. An id with no map, or whose map has no String productID, stays a blank row
     * with no click listener.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        JaltarexViewHolder jaltarexViewHolder = (JaltarexViewHolder) viewHolder;
        TextView statusLabel = jaltarexViewHolder.statusLabel;
        statusLabel.setText("");
        statusLabel.setBackgroundResource(R.drawable.rectangle_bottom_rounded_border_grey);
        statusLabel.setAlpha(1.0f);
        TextView descriptionLabel = jaltarexViewHolder.descriptionLabel;
        descriptionLabel.setText("");
        View activeIndicator = jaltarexViewHolder.activeIndicator;
        activeIndicator.setAlpha(0.0f);
        jaltarexViewHolder.itemView.setOnClickListener(null);
        // Each entry is cast to String, so a non-String entry throws ClassCastException here.
        String string = (String) this.productIds.get(n);
        Object object2 = PRJsonManagerKt.getDrumpiecesJson().get(string);
        // A missing key gives null, and a value that is not a Map is treated the same way, so both
        // leave the row blank.
        Map map2 = object2 instanceof Map ? (Map) object2 : null;
        if (map2 != null) {
            Object object3 = map2.get("description");
            String description = object3 instanceof String ? (String) object3 : null;
            if (description != null) {
                descriptionLabel.setText(description);
            }
            Object object = map2.get("productID");
            String productId = object instanceof String ? (String) object : null;
            if (productId != null) {
                // The raw productId is shown first. The billing branch below replaces it, or hides
                // it with alpha 0 while it still holds the id.
                statusLabel.setText(productId);
                // Snare and kick are checked at their left positions and the others at their own
                // names. For example, with selectedIndex 1 and the kit's kickLeft prefix equal to
                // this row's id, the indicator becomes opaque.
                switch (this.selectedIndex) {
                    case 0:
                        if (Objects.equals(JaltaRexHolder.kit.getPositionPrefix("snareLeft"), string)) {
                            activeIndicator.setAlpha(1.0f);
                        }
                        break;
                    case 1:
                        if (Objects.equals(JaltaRexHolder.kit.getPositionPrefix("kickLeft"), string)) {
                            activeIndicator.setAlpha(1.0f);
                        }
                        break;
                    case 2:
                        if (Objects.equals(JaltaRexHolder.kit.getPositionPrefix("tomHigh"), string)) {
                            activeIndicator.setAlpha(1.0f);
                        }
                        break;
                    case 3:
                        if (Objects.equals(JaltaRexHolder.kit.getPositionPrefix("tomLow"), string)) {
                            activeIndicator.setAlpha(1.0f);
                        }
                        break;
                    case 4:
                        if (Objects.equals(JaltaRexHolder.kit.getPositionPrefix("tomFloor"), string)) {
                            activeIndicator.setAlpha(1.0f);
                        }
                        break;
                    case 5:
                        if (Objects.equals(JaltaRexHolder.kit.getPositionPrefix("tambourine"), string)) {
                            activeIndicator.setAlpha(1.0f);
                        }
                        break;
                    case 6:
                        if (Objects.equals(JaltaRexHolder.kit.getPositionPrefix("cowbell"), string)) {
                            activeIndicator.setAlpha(1.0f);
                        }
                        break;
                    default:
                        break;
                }
                BillingManager manager = BillingHolder.INSTANCE;
                // The label gets a status only when the user is not banned and no restore is
                // running. Otherwise it is made fully transparent.
                if (!manager.userBanned && !manager.restoreInProgress) {
                    // An id in the manager's productIds reads Free. Any other id reads Premium and
                    // gets the other bordered background.
                    if (manager.productIds.contains(productId)) {
                        statusLabel.setText(MyApp.appContext.getString(R.string.Free));
                        statusLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                    } else {
                        statusLabel.setText("Premium");
                        statusLabel.setTextColor(MyApp.appContext.getColor(R.color.darkSelected));
                        statusLabel.setBackgroundResource(R.drawable.rectangle_bottom_rounded_border_y);
                    }
                } else {
                    statusLabel.setAlpha(0.0f);
                }
                // The listener receives this adapter, the row's id, its productId and the code 2.
                jaltarexViewHolder.itemView.setOnClickListener(new DrumPieceClickListener(this, string, productId, 2));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // The view is inflated with attachToRoot false because RecyclerView attaches rows itself.
        // The view type n is ignored, so every row uses this layout.
        CellSetupItemListBinding backgroundBinding = CellSetupItemListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new JaltarexViewHolder(backgroundBinding);
    }

}
