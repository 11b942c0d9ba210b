/*
 * Builds the drum-configuration top bar, attaches click listeners to its four buttons and keeps
 * two badge labels in line with the BillingManager flags. onCreateView confirms that every
 * required child exists before binding. onViewCreated then attaches the listeners and registers
 * three local-broadcast receivers, and onDestroyView unregisters them and drops the binding. On
 * every resume, refreshUi posts two update tasks to the main thread and then updates the badge
 * directly. The receivers and update tasks are each built with this fragment and a numeric
 * selector.
 */
package com.elnoro.fennetec.Windowing.TopBarViews;

import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;


import app.ui.UiEvent;
import app.ui.ActionClickListener;
import app.ui.topbar.TopBarClickListener;
import app.ui.topbar.TopBarReceiver;
import app.ui.topbar.TopBarUpdateTask;

import ads2.BillingHolder;
import ads2.BillingManager;

import com.elnoro.fennetec.databinding.FragmentDrumConfigTopBarBinding;


/**
 * Top bar with the cymbals, drum sets, new drum sets and pads buttons and two badge labels. Views
 * are reached only through binding, which is null until onCreateView succeeds and again after onDestroyView()
 * clears it; every getter then returns null, and every caller checks for that.
 */
public final class DrumConfigTopBarFragment extends Fragment {
    public static final int INITIAL_STATE;
    public FragmentDrumConfigTopBarBinding binding;
    public int state = 1;

    static {
        INITIAL_STATE = 0;
    }

    private TextView getCymbalsButton() {
        if (binding == null)
            return null;

        return binding.cymbalsButton;
    }

    private TextView getDrumSetsButton() {
        if (binding == null)
            return null;

        return binding.drumSetsButton;
    }

    private TextView getPadsButton() {
        if (binding == null)
            return null;

        return binding.padsButton;
    }

    private TextView getNewDrumSetsButton() {
        if (binding == null)
            return null;

        return binding.newDrumSetsButton;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_drum_config_top_bar, container, false);

        // id always holds the ID of the lookup in progress, so when one fails the exception below
        // names the first missing child.
        int id = R.id.cymbalsButton;
        TextView cymbalsButton = ((TextView) ViewBindings.findChildViewById(view, R.id.cymbalsButton));

        if (cymbalsButton != null) {
            id = R.id.fenneTecProLabel1;
            TextView fenneTecProLabel1 = ((TextView) ViewBindings.findChildViewById(view, R.id.fenneTecProLabel1));

            if (fenneTecProLabel1 != null) {
                id = R.id.fenneTecProLabel2;
                TextView fenneTecProLabel2 = ((TextView) ViewBindings.findChildViewById(view, R.id.fenneTecProLabel2));

                if (fenneTecProLabel2 != null) {
                    id = R.id.drumSetsButton;
                    TextView drumSetsButton = ((TextView) ViewBindings.findChildViewById(view, R.id.drumSetsButton));

                    if (drumSetsButton != null) {
                        id = R.id.newDrumSetsButton;
                        TextView newDrumSetsButton = ((TextView) ViewBindings.findChildViewById(view, R.id.newDrumSetsButton));

                        if (newDrumSetsButton != null) {
                            id = R.id.padsButton;
                            TextView padsButton = ((TextView) ViewBindings.findChildViewById(view, R.id.padsButton));

                            if (padsButton != null) {
                                // Binding happens only after all six children are found; bind()
                                // resolves them again, and its root is the inflated view.
                                binding = FragmentDrumConfigTopBarBinding.bind(view);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the package:type/name form, so a missing pads button reports its
        // id/padsButton entry rather than a bare integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // After this, every getter returns null, so updateProBadge and refreshUi() leave the old views
        // alone.
        super.onDestroyView();
        // Unregistering here pairs with registering in onViewCreated. The receivers are final
        // fields, so the same three objects are registered again if the view is recreated, and
        // none stays registered without a live view.
        LocalBroadcastManager.getInstance(MyApp.appContext).unregisterReceiver(storeSettingsListener);
        LocalBroadcastManager.getInstance(MyApp.appContext).unregisterReceiver(showBannerListener);
        LocalBroadcastManager.getInstance(MyApp.appContext).unregisterReceiver(hideBannerListener);
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the badge follows the BillingManager
        // flags as they stand each time the fragment returns.
        refreshUi();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView cymbalsButton = getCymbalsButton();
        if (cymbalsButton != null)
            cymbalsButton.setOnClickListener(new ActionClickListener(28));

        TextView drumSetsButton = getDrumSetsButton();
        if (drumSetsButton != null)
            drumSetsButton.setOnClickListener(new TopBarClickListener(this, 0));

        TextView newDrumSetsButton = getNewDrumSetsButton();
        if (newDrumSetsButton != null)
            newDrumSetsButton.setOnClickListener(new TopBarClickListener(this, 1));

        TextView padsButton = getPadsButton();
        if (padsButton != null)
            padsButton.setOnClickListener(new TopBarClickListener(this, 2));

        // Each filter uses a UiEvent's enum name as the intent action, so a sender must broadcast
        // exactly that name through LocalBroadcastManager for the receiver to fire.
        LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(storeSettingsListener, new IntentFilter(UiEvent.didUpdateStoreSettings.name()));
        LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(showBannerListener, new IntentFilter(UiEvent.willShowBannerAdView.name()));
        LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(hideBannerListener, new IntentFilter(UiEvent.willHideBannerAdView.name()));
    }

    /**
     * These are created with the fragment and outlive each view. The show-banner receiver takes
     * selector 2 and the hide-banner one takes 1, which is not their declaration order.
     */
    public final TopBarReceiver storeSettingsListener = new TopBarReceiver(this, 0);
    public final TopBarReceiver showBannerListener = new TopBarReceiver(this, 2);
    public final TopBarReceiver hideBannerListener = new TopBarReceiver(this, 1);

    /**
     * The badge reads two flags. Both false hides both labels. userBanned true with
     * restoreInProgress false shows label2 as "PRO". restoreInProgress true shows it as "Premium"
     * whatever userBanned is. Label1 is visible whenever either flag is set.
     */
    public final void updateProBadge() {
        BillingManager billingManager = BillingHolder.INSTANCE;
        if (billingManager.userBanned) {
            TextView fenneTecProLabel1 = getFenneTecProLabel1();
            if (fenneTecProLabel1 != null)
                fenneTecProLabel1.setVisibility(View.VISIBLE);

            // In this branch restoreInProgress only picks the text; label2 is made visible below
            // either way.
            if (billingManager.restoreInProgress) {
                TextView fenneTecProLabel2 = getFenneTecProLabel2();
                if (fenneTecProLabel2 != null)
                    fenneTecProLabel2.setText("Premium");
            }
            else {
                TextView fenneTecProLabel2 = getFenneTecProLabel2();
                if (fenneTecProLabel2 != null)
                    fenneTecProLabel2.setText("PRO");
            }

            TextView fenneTecProLabel2 = getFenneTecProLabel2();
            if (fenneTecProLabel2 != null)
                fenneTecProLabel2.setVisibility(View.VISIBLE);
        }
        else if (billingManager.restoreInProgress) {
            TextView fenneTecProLabel1 = getFenneTecProLabel1();
            if (fenneTecProLabel1 != null)
                fenneTecProLabel1.setVisibility(View.VISIBLE);

            TextView fenneTecProLabel2 = getFenneTecProLabel2();
            if (fenneTecProLabel2 != null)
                fenneTecProLabel2.setText("Premium");

            fenneTecProLabel2 = getFenneTecProLabel2();
            if (fenneTecProLabel2 != null)
                fenneTecProLabel2.setVisibility(View.VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE, so the hidden labels take no layout space.
            TextView fenneTecProLabel1 = getFenneTecProLabel1();
            if (fenneTecProLabel1 != null)
                fenneTecProLabel1.setVisibility(View.GONE);

            TextView fenneTecProLabel2 = getFenneTecProLabel2();
            if (fenneTecProLabel2 != null)
                fenneTecProLabel2.setVisibility(View.GONE);
        }
    }

    public final void refreshUi() {
        // The posted tasks run on a later main-loop pass, after updateProBadge and requestLayout
        // below have already run.
        Handler storeSettingsHandler = new Handler(Looper.getMainLooper());
        storeSettingsHandler.post(new TopBarUpdateTask(this, 0));

        Handler showBannerHandler = new Handler(Looper.getMainLooper());
        showBannerHandler.post(new TopBarUpdateTask(this, 2));

        updateProBadge();
        // requireView throws IllegalStateException when there is no view, so refreshUi may only be
        // called while the view exists. onResume meets that condition.
        requireView().requestLayout();
    }

    private TextView getFenneTecProLabel1() {
        if (binding == null)
            return null;

        return binding.fenneTecProLabel1;
    }

    private TextView getFenneTecProLabel2() {
        if (binding == null)
            return null;

        return binding.fenneTecProLabel2;
    }
}
