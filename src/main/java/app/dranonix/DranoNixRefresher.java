/*
 * Redraws the pads-setup screen from the adapter state and the current kit, and runs on a Handler
 * or similar. Action 0 rebuilds the adapter's items for its mode, fills the pad, group and kit
 * labels, shows the piece image, records the pad in kit.lastSoundName, posts a PadScrollRunnable
 * to bring the current choice into view, posts a second refresher with action 1 and broadcasts
 * "didBrowseAPad". Any other action only sets the activation switch from the kit's style settings.
 * Because action 0 posts action 1, the switch is always updated after the list.
 */
package app.dranonix;

import com.elnoro.fennetec.FirebaseManager.PRJsonManager;
import kotlin.collections.CollectionsKt;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import android.util.Log;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fennetec.audio.JaltaRexHolder;

import com.bumptech.glide.Glide;
import com.elnoro.fennetec.databinding.FragmentPadsSetupViewBinding;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.PadsSetup.PRDranoNixFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;




public final class DranoNixRefresher implements Runnable {
    public final int action;
    public final PRDranoNixFragment fragment;

    public DranoNixRefresher(PRDranoNixFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        // Assigned only in the default branch; it starts null so an unchecked switch does not
        // carry over.
        Switch padSwitch = null;
        // Stays null when the list or its adapter is missing, which the index checks below treat
        // as "do not scroll".
        Integer itemCount = null;
        PRDranoNixFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PadAdapter adapter = fragment.adapter;
                // Modes 0 and 1 then replace the list, but for any other mode the list stays
                // empty, so nothing is shown.
                adapter.items.clear();
                int mode = adapter.mode;
                if (mode != 0) {
                    if (mode == 1) {
                        PRJsonManager store = PRJsonManagerKt.getJsonManager();
                        String selectedEditGroup = adapter.selectedEditGroup;
                        store.getClass();
                        adapter.items = store.jaltarexNamesForEditGroup(selectedEditGroup);
                    }
                } else {
                    adapter.items = CollectionsKt.toMutableList(fragment.soundNames);
                }
                FragmentPadsSetupViewBinding binding = fragment.binding;
                TextView padTitle = binding != null ? binding.currentPositionLabelNumber : null;
                if (padTitle != null) {
                    // padIndex is 0-based while the label is 1-based: padIndex 0 shows "Pad 1".
                    padTitle.setText("Pad " + (adapter.padIndex + 1));
                }
                binding = fragment.binding;
                TextView editGroupTitle = binding != null ? binding.currentPositionLabelName : null;
                if (editGroupTitle != null) {
                    editGroupTitle.setText("");
                }
                binding = fragment.binding;
                TextView kitTitle = binding != null ? binding.currentJaltarexNameLabel : null;
                if (kitTitle != null) {
                    kitTitle.setText("");
                }
                PRJaltaRex kit = JaltaRexHolder.kit;
                // Only a real Boolean true counts; a missing key, a String "true" or any other
                // type leaves the kit label blank.
                Object userDefined = kit.styleSettings.get("isUserDefined");
                if (Intrinsics.areEqual(userDefined instanceof Boolean ? (Boolean) userDefined : null, Boolean.TRUE)) {
                    binding = fragment.binding;
                    TextView userKitTitle = binding != null ? binding.currentJaltarexNameLabel : null;
                    if (userKitTitle != null) {
                        userKitTitle.setText("Kit: " + kit.jaltarexStyle);
                    }
                }
                int currentMode = adapter.mode;
                Map labelIds = adapter.labelIds;
                // Mode 0 hides the group header. Other modes show it with the label of
                // selectedEditGroup.
                if (currentMode == 0) {
                    binding = fragment.binding;
                    View groupIcon = binding != null ? binding.backLevelButton : null;
                    if (groupIcon != null) {
                        groupIcon.setVisibility(View.GONE);
                    }
                    binding = fragment.binding;
                    View groupCaption = binding != null ? binding.backLabel : null;
                    if (groupCaption != null) {
                        groupCaption.setVisibility(View.GONE);
                    }
                    binding = fragment.binding;
                    TextView groupLabel = binding != null ? binding.currentLevelPieceNameLabel : null;
                    if (groupLabel != null) {
                        groupLabel.setText("");
                    }
                } else {
                    Log.d("pwd DK", "pwd selectedEditGroup " + adapter.selectedEditGroup);
                    binding = fragment.binding;
                    View groupIcon = binding != null ? binding.backLevelButton : null;
                    if (groupIcon != null) {
                        groupIcon.setVisibility(View.VISIBLE);
                    }
                    binding = fragment.binding;
                    View groupCaption = binding != null ? binding.backLabel : null;
                    if (groupCaption != null) {
                        groupCaption.setVisibility(View.VISIBLE);
                    }
                    // A group with no entry in labelIds leaves this label with whatever text it
                    // already had.
                    Integer labelId = (Integer) labelIds.get(adapter.selectedEditGroup);
                    if (labelId != null) {
                        binding = fragment.binding;
                        TextView groupLabel = binding != null ? binding.currentLevelPieceNameLabel : null;
                        if (groupLabel != null) {
                            groupLabel.setText(MyApp.appContext.getString(labelId.intValue()));
                        }
                    }
                }
                adapter.notifyItemRangeRemoved(0, 1000);
                // notifyDataSetChanged makes the RecyclerView rebind every row from the new items.
                adapter.notifyDataSetChanged();
                // The piece image is hidden (INVISIBLE, which keeps its space) until the
                // pad's group turns out to have an edit group.
                binding = fragment.binding;
                if (binding != null) {
                    ImageView pieceImage = binding.currentPositionImage;
                    if (pieceImage != null) {
                        pieceImage.setVisibility(View.INVISIBLE);
                    }
                }
                // Same key format as the adapter and the switch check: padIndex 2 gives "pad3".
                String padKey = "pad" + (adapter.padIndex + 1);
                String position = kit.getPositionPrefix(padKey);
                // A null position means the pad has nothing assigned, so lastSoundName is cleared
                // and no scroll is done below.
                if (position != null) {
                    // The group title and image are filled only when the drumpieces entry is a Map
                    // with a String "editGroup"; otherwise they stay blank and INVISIBLE.
                    Object entry = PRJsonManagerKt.getDrumpiecesJson().get(position);
                    Map map = entry instanceof Map ? (Map) entry : null;
                    if (map != null) {
                        Object editGroupValue = map.get("editGroup");
                        String editGroup = editGroupValue instanceof String ? (String) editGroupValue : null;
                        if (editGroup != null) {
                            Integer labelId = (Integer) labelIds.get(editGroup);
                            if (labelId != null) {
                                binding = fragment.binding;
                                TextView currentGroupTitle = binding != null ? binding.currentPositionLabelName : null;
                                if (currentGroupTitle != null) {
                                    currentGroupTitle.setText(MyApp.appContext.getString(labelId.intValue()));
                                }
                            }
                            binding = fragment.binding;
                            if (binding != null) {
                                ImageView pieceImage = binding.currentPositionImage;
                                if (pieceImage != null) {
                                    pieceImage.setVisibility(View.VISIBLE);
                                    // pieceImages is keyed by edit group; an image name "x" loads
                                    // the asset "x_small.png", and a group without one gets the
                                    // generic drumpad_small drawable.
                                    String imageName = (String) kit.pieceImages.get(editGroup);
                                    if (imageName != null) {
                                        Uri uri = Uri.parse("file:///android_asset/" + imageName + "_small.png");
                                        Glide.with(fragment).load(uri).into(pieceImage);
                                    } else {
                                        Glide.with(fragment).load(R.drawable.drumpad_small).into(pieceImage);
                                    }
                                }
                            }
                        }
                    }
                    // Set whenever the pad has a position, even if that position has no edit
                    // group.
                    kit.lastSoundName = padKey;
                } else {
                    kit.lastSoundName = "";
                }
                // In mode 1 the list holds position names, so the pad's position itself is
                // searched; in mode 0 it holds edit-group names, so the position's editGroup is
                // searched instead.
                int modeAfterUpdate = adapter.mode;
                if (modeAfterUpdate != 0) {
                    if (modeAfterUpdate == 1) {
                        String selectedPosition = kit.getPositionPrefix(padKey);
                        if (selectedPosition != null) {
                            int index = adapter.items.indexOf(selectedPosition);
                            if (index != -1) {
                                binding = fragment.binding;
                                if (binding != null) {
                                    RecyclerView list = binding.soundsCollectionView;
                                    if (list != null) {
                                        RecyclerView.Adapter listAdapter = list.getAdapter();
                                        if (listAdapter != null) {
                                            itemCount = listAdapter.getItemCount();
                                        }
                                    }
                                }
                                // The index must also be below the RecyclerView adapter's own
                                // count; a missing adapter leaves itemCount null and skips the
                                // scroll.
                                if (itemCount != null && index < itemCount.intValue()) {
                                    // Posted to the main looper so the scroll runs after this
                                    // pass, once the list has taken the new data.
                                    new Handler(Looper.getMainLooper()).post(new PadScrollRunnable(fragment, index, 1));
                                }
                            }
                        }
                    }
                } else {
                    String selectedPosition = kit.getPositionPrefix(padKey);
                    if (selectedPosition != null) {
                        Object entry = PRJsonManagerKt.getDrumpiecesJson().get(selectedPosition);
                        Map map = entry instanceof Map ? (Map) entry : null;
                        if (map != null) {
                            Object editGroupValue = map.get("editGroup");
                            String editGroup = editGroupValue instanceof String ? (String) editGroupValue : null;
                            if (editGroup != null) {
                                int index = adapter.items.indexOf(editGroup);
                                if (index != -1) {
                                    binding = fragment.binding;
                                    if (binding != null) {
                                        RecyclerView list = binding.soundsCollectionView;
                                        if (list != null) {
                                            RecyclerView.Adapter listAdapter = list.getAdapter();
                                            if (listAdapter != null) {
                                                itemCount = listAdapter.getItemCount();
                                            }
                                        }
                                    }
                                    if (itemCount != null && index < itemCount.intValue()) {
                                        new Handler(Looper.getMainLooper()).post(new PadScrollRunnable(fragment, index, 0));
                                    }
                                }
                            }
                        }
                    }
                }
                // Action 1 reaches the default branch, so the activation switch is refreshed after
                // this run finishes.
                new Handler(Looper.getMainLooper()).post(new DranoNixRefresher(fragment, 1));
                Context context = MyApp.appContext;
                Intent intent = new Intent("didBrowseAPad");
                // LocalBroadcastManager delivers only inside this process, to receivers registered
                // for "didBrowseAPad".
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int padNumber = fragment.adapter.padIndex + 1;
                // A non-null style setting under the pad key, e.g. "pad5" for padIndex 4, enables
                // and checks the switch; otherwise it is disabled and unchecked.
                if (JaltaRexHolder.kit.styleSettings.get("pad" + padNumber) != null) {
                    FragmentPadsSetupViewBinding binding = fragment.binding;
                    View switchView = binding != null ? binding.activatedSwitch : null;
                    if (switchView != null) {
                        switchView.setEnabled(true);
                    }
                    FragmentPadsSetupViewBinding switchBinding = fragment.binding;
                    if (switchBinding != null) {
                        padSwitch = switchBinding.activatedSwitch;
                    }
                    if (padSwitch != null) {
                        padSwitch.setChecked(true);
                    }
                } else {
                    FragmentPadsSetupViewBinding binding = fragment.binding;
                    View switchView = binding != null ? binding.activatedSwitch : null;
                    if (switchView != null) {
                        switchView.setEnabled(false);
                    }
                    FragmentPadsSetupViewBinding switchBinding = fragment.binding;
                    if (switchBinding != null) {
                        padSwitch = switchBinding.activatedSwitch;
                    }
                    if (padSwitch != null) {
                        padSwitch.setChecked(false);
                    }
                }
                return;
            }
        }
    }
}
