/*
 * Shows the store screen with its purchase buttons. While an offline ad is on, it also runs a
 * once-per-second countdown that hides the close button. The view binding exists from onCreateView
 * to onDestroyView. Three NotificationCenter receivers, registered in onViewCreated, drive
 * updateUI and handleOfflineAds. updateUI, handleOfflineAds and updateTimer post their view writes
 * to the main looper and reach views only through the nullable binding, so callbacks that arrive
 * after the view is gone leave the views alone. The countdown reads and decrements the shared
 * adManager.offlineAdLength, and the close button hands the pending reward back to adManager.
 */
package com.elnoro.fennetec.Windowing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.UiEvent

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.FragmentStoreBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.storeManager

import java.util.Timer
import java.util.TimerTask

class PRStoreFragment : Fragment() {

    companion object

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through ?. so that
     * posted work arriving after teardown skips the view.
     */
    private var binding: FragmentStoreBinding? = null

    /**
     * Replaced with a new Timer rather than reused, because a cancelled java.util.Timer refuses
     * new tasks.
     */
    var offlineAdTimer: Timer = Timer()

    /**
     * Runs on didUpdateStoreSettings, so prices and purchase states are redrawn whenever store
     * data changes.
     */
    val handleDidUpdateStoreSettings: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateUI()
        }
    }

    /**
     * Runs on shouldShowOfflineAd, which handleDidTapStore posts only when it opens the store with
     * isOfflineAd set to true.
     */
    val handleShouldShowOfflineAd: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleOfflineAds()
        }
    }

    /**
     * Runs on didTapStoreMenu, which handleDidTapStore posts after it has set isStoreUp, so the
     * updateUI early return does not block this refresh.
     */
    val handleDidTapStoreMenu: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateUI()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set listeners; swallow touches so they don't reach views underneath
        view.setOnTouchListener { view1, motionEvent ->
            true
        }

        // Brings the timer label and close button in line with adManager.isOfflineAdOn before the
        // user can tap anything.
        handleOfflineAds()

        binding?.closeButton?.setOnClickListener {
            // The store is up while this button is visible, so this call takes the hide branch of
            // handleDidTapStore.
            windowingManager.handleDidTapStore()

            // The reward handling and analytics run only when the store was showing an offline ad.
            if (adManager.isOfflineAdOn) {

                Log.d("pwd DK", "pwd ad closeButton")

                // The flag is cleared first, so a later handleOfflineAds call takes its branch
                // that shows the close button.
                adManager.isOfflineAdOn = false
                adManager.handleEndFullScreenAd()

                adManager.handlePendingReward(true)

                // An empty pendingRewardType is logged as "not_rewarded". For example, type "" and
                // name "x" give the item name "rewarded_ad|not_rewarded_x".
                var rewardType = adManager.pendingRewardType
                if (adManager.pendingRewardType == "") {
                    rewardType = "not_rewarded"
                }

                firebaseManager.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                    this.param(FirebaseAnalytics.Param.ITEM_NAME, "rewarded_ad|" + rewardType + "_" + adManager.pendingRewardName)
                    this.param(FirebaseAnalytics.Param.CONTENT_TYPE, "rewarded_ad")
                }
            }
        }

        binding?.buyProButton?.setOnClickListener {
            // The purchase flows take an Activity, and requireActivity throws if the fragment is
            // not attached.
            storeManager.purchasePRO(requireActivity())
        }

        binding?.subscribeButton?.setOnClickListener {
            storeManager.purchaseDKMusic(requireActivity())
        }

        binding?.restorePurchasesButton?.setOnClickListener {
            storeManager.restorePurchasesLocally()
        }

        NotificationCenter.addObserver(
            context = requireContext(),
            responseHandler = handleDidUpdateStoreSettings,
            notification = UiEvent.didUpdateStoreSettings
        )

        NotificationCenter.addObserver(
            context = requireContext(),
            responseHandler = handleShouldShowOfflineAd,
            notification = UiEvent.shouldShowOfflineAd
        )

        // This third observer is added with the application context, while the first two use the
        // fragment's context.
        val context = MyApp.appContext
        NotificationCenter.addObserver(
            context = context,
            responseHandler = handleDidTapStoreMenu,
            notification = UiEvent.didTapStoreMenu
        )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before the observers go, so any post still queued sees a null binding and skips
        // the view writes.
        binding = null
        // A new view registers the three observers again, so the old registrations go here.
        NotificationCenter.removeObserver(MyApp.appContext, handleDidUpdateStoreSettings)
        NotificationCenter.removeObserver(MyApp.appContext, handleShouldShowOfflineAd)
        NotificationCenter.removeObserver(MyApp.appContext, handleDidTapStoreMenu)
    }

    /**
     * Returns at once unless windowingManager reports the store as up, so broadcasts that arrive
     * while the store is hidden do not touch its views.
     */
    fun updateUI() {
        Log.d("pwd DK", "pwd updateUI store")
        if (!windowingManager.isStoreUp) {
            Log.d("pwd DK", "pwd updateUI store stopped")
            return
        }

        Handler(Looper.getMainLooper()).post {
            // "Loading" is shown first and is replaced only by "Purchased" or by a product price.
            // If getFennetecPROProduct returns null, the button keeps saying Loading.
            binding?.buyProButton?.text = MyApp.appContext.getString(R.string.Loading)

            if (storeManager.isProVersion == true) {
                binding?.buyProButton?.text =
                    MyApp.appContext.getString(R.string.Purchased)
                binding?.limitedTextView?.text = ""
            } else {
                storeManager.getFennetecPROProduct()?.let { item ->
                    val price = item.price
                    binding?.buyProButton?.text = price
                }
            }

            binding?.afterTrialPriceLabel?.text = MyApp.appContext.getString(R.string.Loading)

            // A subscribed user sees no trial text, only "Purchased" on the subscribe button.
            if (storeManager.isUserSubscribed()) {
                binding?.startTrialLabel?.text = ""
                binding?.afterTrialPriceLabel?.text = ""
                binding?.subscribeButton?.text =
                    MyApp.appContext.getString(R.string.Purchased)
            } else {
                binding?.startTrialLabel?.text =
                    MyApp.appContext.getString(R.string.three_days_FREE)

                storeManager.getFennetecPremiumMonthlyProduct()?.let { item ->
                    val price = item.price
                    // The label is built as then_, a space, the price, a space, then per_month_. A
                    // price string "P" gives "<then_> P <per_month_>".
                    val afterTrialString =
                        MyApp.appContext.getString(R.string.then_) + " " +
                        price + " " +
                        MyApp.appContext.getString(R.string.per_month_)
                    binding?.afterTrialPriceLabel?.text = afterTrialString
                }

                binding?.subscribeButton?.text = MyApp.appContext.getString(R.string.Subscribe_Now)
            }

            // Glide draws each banner with a 40-pixel corner radius into its image view.
            // binding?.let skips the load once the view is gone.
            binding?.let { safeBinding ->
                Glide.with(MyApp.appContext)
                    .load(R.drawable.fennetec_pro_banner)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(40)))
                    .into(safeBinding.backgroundFenneTecPro)
            }

            binding?.let { safeBinding ->
                Glide.with(MyApp.appContext)
                    .load(R.drawable.dkmusic3)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(40)))
                    .into(safeBinding.backgroundDKMusic)
            }
        }
    }

    /**
     * If an offline ad is on, the countdown label shows the full length and the close button is
     * hidden until the count runs out. Otherwise the close button is shown and the label is
     * hidden.
     */
    fun handleOfflineAds() {
        Log.d("pwd DK", "pwd handleOfflineAds")

        if (adManager.isOfflineAdOn) {
            Handler(Looper.getMainLooper()).post {
                binding?.timerLabel?.visibility = View.VISIBLE
                binding?.closeButton?.visibility = View.INVISIBLE
                binding?.timerLabel?.text = adManager.offlineAdLength.toString()
            }
            Log.d("pwd DK", "pwd will call offline ads timer")

            // Cancelling before replacing keeps two timers from both decrementing offlineAdLength.
            // The zero delay makes the first tick fire at once, and later ticks follow every 1000
            // ms.
            offlineAdTimer.cancel()
            offlineAdTimer = Timer()
            offlineAdTimer.schedule(object : TimerTask() {
                override fun run() {
                    updateTimer()
                }
            }, 0, 1000)
        } else {
            Handler(Looper.getMainLooper()).post {
                binding?.timerLabel?.visibility = View.INVISIBLE
                binding?.closeButton?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called on the Timer thread. The decrement is posted to the main thread, so offlineAdLength
     * changes only there. For example, with a length of 3: handleOfflineAds shows 3, the ticks
     * show 2, 1 and 0, and at 0 the close button returns and the timer stops.
     */
    fun updateTimer() {
        Handler(Looper.getMainLooper()).post {
            binding?.timerLabel?.visibility = View.VISIBLE
            binding?.closeButton?.visibility = View.INVISIBLE

            adManager.offlineAdLength--

            binding?.timerLabel?.text = adManager.offlineAdLength.toString()

            // The <= check also covers a length that starts at 0. The first tick drops it to -1
            // and brings the close button back at once.
            if (adManager.offlineAdLength <= 0) {
                binding?.timerLabel?.visibility = View.INVISIBLE
                binding?.closeButton?.visibility = View.VISIBLE

                offlineAdTimer.cancel()
            }
        }
    }

}
