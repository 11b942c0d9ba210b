package com.elnoro.fennetec.Windowing;

import ads.AdEventRegistrar;

import ads2.AdManagerHolder;

import app.AppContextProvider;

import app.measurement.tasks.ViewFinder;

import app.store.LayoutHolder;
import app.store.PurchaseUiUpdater;
import app.store.StoreClickListener;
import app.store.StoreEventReceiver;
import app.store.StoreTimerTask;

import app.ui.ActionClickListener;
import app.ui.UiEvent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import broadcast.ReceiverRegistry;

import com.applovin.impl.adview.r_2;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import store.StoreBinding;

import ui.ImageUtils;

import java.util.Timer;

/**
 * Store fragment that offers the monthly and yearly plans. It builds a StoreBinding from the
 * inflated layout, drives StoreTimerTask work from three timers and reacts to store and offline-ad
 * UI events through StoreEventReceiver instances that each hold this fragment.
 */
public final class PRStoreSubFragment extends Fragment {

    public StoreBinding binding;

    public final Timer fastTimer = new Timer();

    public final Timer slowTimer = new Timer();

    /**
     * Not final because handleOfflineAds puts a new Timer here each time it takes the offline-ad
     * branch.
     */
    public Timer offlineAdTimer = new Timer();

    /**
     * Starts on the monthly plan until something assigns another value.
     */
    public String selectedPlan = "monthly";

    /**
     * The number passed with the fragment picks which behaviour the receiver runs, so the three
     * receivers differ only by it: 1, 2 and 0.
     */
    public final StoreEventReceiver responseHandler = new StoreEventReceiver(this, 1);

    public final StoreEventReceiver offlineAdHandler = new StoreEventReceiver(this, 2);

    public final StoreEventReceiver menuTapHandler = new StoreEventReceiver(this, 0);

    private StoreTimerTask fastTask;

    private StoreTimerTask slowTask;

    @Override
    public final void A() {
        this.F = true;
        // After this, binding is null, so any later view work guarded by a null check skips
        // itself.
        this.binding = null;
        // value unused; the field is only read
        Context ctxMyApp1 = MyApp.appContext;
        // The registry is looked up from the application-wide context, not from the fragment's
        // context.
        ReceiverRegistry instance = ReceiverRegistry.of(AppContextProvider.getContext());
        StoreEventReceiver responseHandler = this.responseHandler;
        instance.unregister(responseHandler);
        instance.unregister(this.offlineAdHandler);
        instance.unregister(this.menuTapHandler);
        if (this.fastTask != null) {
            this.fastTask.cancel();
        }
        if (this.slowTask != null) {
            this.slowTask.cancel();
        }
        this.fastTimer.purge();
        this.slowTimer.purge();
        this.offlineAdTimer.cancel();
    }

    @Override
    public final void E() {
        this.F = true;
    }

    @Override
    public final void G() {
        this.F = true;
    }

    @Override
    public final void I(View view) {

        // Set before anything else, so touches on the root view are handled from the start.
        view.setOnTouchListener(new r_2(14));

        // Runs before the other timers are scheduled, so the offline-ad state is posted to the
        // main thread first.
        handleOfflineAds();


        Timer timer = this.fastTimer;
        StoreTimerTask storeTimerTask = new StoreTimerTask(this, 1);
        this.fastTask = storeTimerTask;
        // First run at once with no delay, then every 3000 ms, so about 20 runs a minute.
        timer.schedule(storeTimerTask, 0L, 3000L);
        Timer timer2 = this.slowTimer;
        StoreTimerTask storeTimerTask2 = new StoreTimerTask(this, 2);
        this.slowTask = storeTimerTask2;
        // The first run waits 15000 ms, then it repeats every 15000 ms: at 15 s, 30 s, 45 s and so
        // on.
        timer2.schedule(storeTimerTask2, 15000L, 15000L);



        // Each block reads binding again and checks it for null, so no click listener is set when
        // the view was never built.
        StoreBinding storeBinding = this.binding;
        if (storeBinding != null) {
            View view2 = storeBinding.yearlyAuxLabel;
            if (view2 != null) {
                // Mode 0 is on the yearly label and mode 1 on the monthly one; swapping the
                // numbers would swap the plans they act on.
                view2.setOnClickListener(new StoreClickListener(this, 0));
            }
        }
        StoreBinding storeBinding2 = this.binding;
        if (storeBinding2 != null) {
            View view3 = storeBinding2.monthlyAuxLabel;
            if (view3 != null) {
                view3.setOnClickListener(new StoreClickListener(this, 1));
            }
        }
        StoreBinding storeBinding3 = this.binding;
        if (storeBinding3 != null) {
            View view4 = storeBinding3.closeStoreMessageButton;
            if (view4 != null) {
                view4.setOnClickListener(new StoreClickListener(this, 2));
            }
        }
        StoreBinding storeBinding4 = this.binding;
        if (storeBinding4 != null) {
            ImageView imageView = storeBinding4.arrowImageView;
            if (imageView != null) {
                // Applies the image setting with the value 24 to the arrow image.
                ImageUtils.apply(24, imageView);
            }
        }



        StoreBinding storeBinding5 = this.binding;
        if (storeBinding5 != null) {
            ImageView imageView2 = storeBinding5.closeStoreButton;
            if (imageView2 != null) {
                // Action 25 goes on the close button and action 26 on the monthly price label;
                // each number picks the action that runs on a tap.
                imageView2.setOnClickListener(new ActionClickListener(25));
            }
        }
        StoreBinding storeBinding6 = this.binding;
        if (storeBinding6 != null) {
            TextView textView = storeBinding6.monthlyPriceLabel;
            if (textView != null) {
                textView.setOnClickListener(new ActionClickListener(26));
            }
        }



        Context requireContext = N();
        UiEvent eventName = UiEvent.didUpdateStoreSettings;
        StoreEventReceiver receiver = this.responseHandler;
        // Both of these receivers are registered with the fragment's own context, from N.
        AdEventRegistrar.register(requireContext, receiver, eventName);
        Context requireContext2 = N();
        UiEvent eventName2 = UiEvent.shouldShowOfflineAd;
        StoreEventReceiver receiver2 = this.offlineAdHandler;
        AdEventRegistrar.register(requireContext2, receiver2, eventName2);

        // value unused; the field is only read
        Context ctxMyApp1 = MyApp.appContext;
        Context appContext = AppContextProvider.getContext();
        UiEvent eventName3 = UiEvent.didTapStoreMenu;
        StoreEventReceiver menuHandler = this.menuTapHandler;
        // This one is registered with the application-wide context instead of the fragment's.
        AdEventRegistrar.register(appContext, menuHandler, eventName3);
    }

    /**
     * Picks between the two offline-ad UI states by reading showOfflineAds once. UI work is always
     * posted to the main looper, so the view changes run on the UI thread whatever thread calls
     * this.
     */
    public final void handleOfflineAds() {
        Log.d("pwd DK", "pwd handleOfflineAds");
        if (AdManagerHolder.adManager.showOfflineAds) {
            new Handler(Looper.getMainLooper()).post(new PurchaseUiUpdater(this, 1));
            Log.d("pwd DK", "pwd will call offline ads timer");
            // Starts at once and repeats every 1000 ms, so mode 0 runs about once a second while
            // offline ads are shown.
            this.offlineAdTimer.cancel();
            this.offlineAdTimer = new Timer();
            this.offlineAdTimer.schedule(new StoreTimerTask(this, 0), 0L, 1000L);
            return;
        }

        // When offline ads are off, only the UI update is posted and no timer is started.
        new Handler(Looper.getMainLooper()).post(new PurchaseUiUpdater(this, 2));
    }

    /**
     * Does nothing but log while the shared fragment state is inactive; otherwise it posts the
     * mode 0 UI update to the main thread.
     */
    public final void updateStoreUI() {
        Log.d("pwd DK", "pwd updateUI store");
        if (!LayoutHolder.fragment.isActive) {
            Log.d("pwd DK", "pwd updateUI store stopped");
        } else {
            new Handler(Looper.getMainLooper()).post(new PurchaseUiUpdater(this, 0));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View viewInflate = inflater.inflate(R.layout.fragment_storesub, viewGroup, false);
        // i always holds the ID of the view being looked up, so if a lookup fails the exception
        // below names that view.
        int i = R.id.advantage00Label;
        // All 23 views must exist in the layout, even the ones that are never put into the
        // binding. A missing one stops the chain and ends in the exception.
        TextView textView = (TextView) ViewFinder.findView(R.id.advantage00Label, viewInflate);
        if (textView != null) {
            i = R.id.advantage0Label;
            TextView textView2 = (TextView) ViewFinder.findView(R.id.advantage0Label, viewInflate);
            if (textView2 != null) {
                i = R.id.advantage1Label;
                TextView textView3 = (TextView) ViewFinder.findView(R.id.advantage1Label, viewInflate);
                if (textView3 != null) {
                    i = R.id.advantage2Label;
                    TextView textView4 = (TextView) ViewFinder.findView(R.id.advantage2Label, viewInflate);
                    if (textView4 != null) {
                        i = R.id.advantage3Label;
                        TextView textView5 = (TextView) ViewFinder.findView(R.id.advantage3Label, viewInflate);
                        if (textView5 != null) {
                            i = R.id.advantage4Label;
                            TextView textView6 = (TextView) ViewFinder.findView(R.id.advantage4Label, viewInflate);
                            if (textView6 != null) {
                                i = R.id.advantage5Label;
                                TextView textView7 = (TextView) ViewFinder.findView(R.id.advantage5Label, viewInflate);
                                if (textView7 != null) {
                                    i = R.id.arrowImageView;
                                    ImageView imageView = (ImageView) ViewFinder.findView(R.id.arrowImageView, viewInflate);
                                    if (imageView != null) {
                                        i = R.id.cancelAnytimeLabel;
                                        TextView textView8 = (TextView) ViewFinder.findView(R.id.cancelAnytimeLabel, viewInflate);
                                        if (textView8 != null) {
                                            i = R.id.closeStoreButton;
                                            ImageView imageView2 = (ImageView) ViewFinder.findView(R.id.closeStoreButton, viewInflate);
                                            if (imageView2 != null) {
                                                i = R.id.closeStoreMessageButton;
                                                TextView textView9 = (TextView) ViewFinder.findView(R.id.closeStoreMessageButton, viewInflate);
                                                if (textView9 != null) {
                                                    i = R.id.continueButton;
                                                    TextView textView10 = (TextView) ViewFinder.findView(R.id.continueButton, viewInflate);
                                                    if (textView10 != null) {
                                                        i = R.id.dkmusic;
                                                        TextView textView11 = (TextView) ViewFinder.findView(R.id.dkmusic, viewInflate);
                                                        if (textView11 != null) {
                                                            i = R.id.imageView3;
                                                            ImageView imageView3 = (ImageView) ViewFinder.findView(R.id.imageView3, viewInflate);
                                                            if (imageView3 != null) {
                                                                i = R.id.imageView4;
                                                                ImageView imageView4 = (ImageView) ViewFinder.findView(R.id.imageView4, viewInflate);
                                                                if (imageView4 != null) {
                                                                    i = R.id.monthlyAuxLabel;
                                                                    TextView textView12 = (TextView) ViewFinder.findView(R.id.monthlyAuxLabel, viewInflate);
                                                                    if (textView12 != null) {
                                                                        i = R.id.monthlyBackgroundButton;
                                                                        FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(R.id.monthlyBackgroundButton, viewInflate);
                                                                        if (frameLayout != null) {
                                                                            i = R.id.monthlyPeriodLabel;
                                                                            TextView textView13 = (TextView) ViewFinder.findView(R.id.monthlyPeriodLabel, viewInflate);
                                                                            if (textView13 != null) {
                                                                                i = R.id.monthlyPriceLabel;
                                                                                TextView textView14 = (TextView) ViewFinder.findView(R.id.monthlyPriceLabel, viewInflate);
                                                                                if (textView14 != null) {
                                                                                    i = R.id.restoreButton;
                                                                                    TextView textView15 = (TextView) ViewFinder.findView(R.id.restoreButton, viewInflate);
                                                                                    if (textView15 != null) {
                                                                                        i = R.id.splitterooTxt;
                                                                                        TextView textView16 = (TextView) ViewFinder.findView(R.id.splitterooTxt, viewInflate);
                                                                                        if (textView16 != null) {
                                                                                            i = R.id.textView;
                                                                                            TextView textView17 = (TextView) ViewFinder.findView(R.id.textView, viewInflate);
                                                                                            if (textView17 != null) {
                                                                                                i = R.id.textView11;
                                                                                                TextView textView18 = (TextView) ViewFinder.findView(R.id.textView11, viewInflate);
                                                                                                if (textView18 != null) {
                                                                                                    i = R.id.textView3;
                                                                                                    TextView textView19 = (TextView) ViewFinder.findView(R.id.textView3, viewInflate);
                                                                                                    if (textView19 != null) {
                                                                                                        i = R.id.timerLabel;
                                                                                                        TextView textView20 = (TextView) ViewFinder.findView(R.id.timerLabel, viewInflate);
                                                                                                        if (textView20 != null) {
                                                                                                            i = R.id.yearlyAuxLabel;
                                                                                                            TextView textView21 = (TextView) ViewFinder.findView(R.id.yearlyAuxLabel, viewInflate);
                                                                                                            if (textView21 != null) {
                                                                                                                i = R.id.yearlyBackgroundButton;
                                                                                                                FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findView(R.id.yearlyBackgroundButton, viewInflate);
                                                                                                                if (frameLayout2 != null) {
                                                                                                                    i = R.id.yearlyPeriodLabel;
                                                                                                                    TextView textView22 = (TextView) ViewFinder.findView(R.id.yearlyPeriodLabel, viewInflate);
                                                                                                                    if (textView22 != null) {
                                                                                                                        i = R.id.yearlyPriceLabel;
                                                                                                                        TextView textView23 = (TextView) ViewFinder.findView(R.id.yearlyPriceLabel, viewInflate);
                                                                                                                        if (textView23 != null) {
                                                                                                                            // The cast needs the layout's root to be a
                                                                                                                            // RelativeLayout, or it throws ClassCastException.
                                                                                                                            RelativeLayout relativeLayout = (RelativeLayout) viewInflate;
                                                                                                                            // Only 12 of the looked-up views go into the
                                                                                                                            // binding, together with the root.
                                                                                                                            this.binding = new StoreBinding(relativeLayout, imageView, imageView2, textView9, textView10, textView12, frameLayout, textView14, textView15, textView20, textView21, frameLayout2, textView23);
                                                                                                                            return relativeLayout;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into the full resource
        // name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
