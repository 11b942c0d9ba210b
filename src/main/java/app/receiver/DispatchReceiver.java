package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.manager.r_2;
import com.bumptech.glide.manager.s_2;
import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.facebook.internal.b_2;
import com.facebook.internal.l0_2;
import com.google.android.gms.internal.ads.cd_2;
import com.google.android.gms.internal.ads.dw;
import com.google.android.gms.internal.ads.jn0;
import com.google.android.gms.internal.ads.le1;
import com.google.android.gms.internal.ads.ql1;
import com.google.android.gms.internal.ads.rj0;
import com.google.android.gms.internal.ads.tb_2;
import com.google.android.gms.internal.ads.uh0;
import com.google.android.gms.internal.ads.ul1;
import com.google.android.gms.internal.ads.yi0;
import com.google.android.gms.internal.measurement.p9_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.Modeling.PRModelFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalDefaultSkinsSelectionFragment;

import ads2.AdManager;
import ads2.AdRunnable;
import ads2.BillingHolder;
import ads2.BillingManager;
import ads2.SessionInfoHolder;
import broadcast.ReceiverRegistry;
import e7.q3_2;
import engine.KeepAwakeView;
import engine.LeftPadWD;
import layout.LayoutFragment;
import app.store.LayoutHolder;
import logging.LogManager;
import measurement.AppMeasurementLogger;
import measurement.MeasurementFlags;
import measurement.MeasurementHost;
import measurement.TaskExecutor;
import screen.ScreenStateTracker;
import storage.Prefs;
import app.measurement.tasks.TriggerTask;
import tracking.ConnectivityNotifier;
import tracking.IntentHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each instance handles one kind of broadcast, chosen by kind, and target must be of the type that
 * onReceive casts it to for that kind, or delivery throws ClassCastException. Any kind above 16
 * takes the default branch.
 */
public final class DispatchReceiver extends BroadcastReceiver {
	public final int kind;
	public Object target;

	public DispatchReceiver(Object obj, int kind) {
		this.kind = kind;
		this.target = obj;
	}

	/**
	 * marker is not stored; it only tells this constructor apart from the others.
	 */
	public DispatchReceiver(Object obj, int kind, int marker) {
		this.kind = kind;
		this.target = obj;
	}

	public DispatchReceiver(Object obj, int kind, Object marker) {
		this.kind = kind;
		this.target = obj;
	}

	/**
	 * Registers this receiver for connectivity changes on the context from target; kind 13
	 * unregisters it after its first successful sync.
	 */
	public final void registerNetworkReceiver() {
		if (Log.isLoggable("FirebaseMessaging", 3)
				|| (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
			Log.d("FirebaseMessaging", "Connectivity change received registered");
		}
		IntentFilter intentFilter =
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		((dw) this.target)
				.a().registerReceiver(this, intentFilter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int i = this.kind;

		switch (i) {
			case 0:
				((RefreshTask)this.target).refresh();
				return;
			case 1:
				if (intent != null) ((IntentHandler) this.target).handleIntent(intent);
				return;
			case 2:
				// A null intent, or any action other than a connectivity change, is ignored.
				if (intent != null
						&& intent.getAction() != null
						&& intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					LogManager.getLogger().info(ConnectivityNotifier.TAG, "Network broadcast received");

					ConnectivityNotifier c = ((ConnectivityNotifier) this.target);
					c.notifyChange(c.getNetworkType());
				}
				return;
			case 3:
				s_2 requestTracker = ((s_2) this.target);
				requestTracker.getClass();
				s_2.i.execute(new r_2(requestTracker, 2));
				return;
			case 4:
				q3_2.h(context, "context");
				q3_2.h(intent, "intent");
				((CustomTabActivity) this.target).finish();
				return;
			case 5:
				q3_2.h(context, "context");
				q3_2.h(intent, "intent");
				// SINGLE_TOP with CLEAR_TOP reuses an existing CustomTabMainActivity on top of the
				// task instead of starting a second one. The extra under key h is copied from the
				// incoming intent.
				Intent intent2 = new Intent((CustomTabMainActivity) this.target, CustomTabMainActivity.class);
				intent2.setAction(CustomTabMainActivity.j);
				intent2.putExtra(CustomTabMainActivity.h, intent.getStringExtra(CustomTabMainActivity.h));
				intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				((CustomTabMainActivity) this.target).startActivity(intent2);
				return;

			case 6:
				// Forward to every registered receiver whose filter matches the action
				ReceiverRegistry registry = (ReceiverRegistry) this.target;
				// Matching receivers are collected before any is called, so a receiver that
				// changes the registry from onReceive does not alter the map while it is being
				// iterated.
				synchronized(registry) {
					List<BroadcastReceiver> broadcastList = null;

					for (Map.Entry<BroadcastReceiver, IntentFilter> entry : ((Map<BroadcastReceiver, IntentFilter>) registry.receivers).entrySet()) {
						BroadcastReceiver broadcastReceiver = entry.getKey();
						IntentFilter intentFilter = entry.getValue();
						if (intentFilter.hasAction(intent.getAction())){
							if (broadcastList == null) broadcastList = new ArrayList<>();
							broadcastList.add(broadcastReceiver);
						}
					}

					if(broadcastList != null)
						for (BroadcastReceiver broadcastReceiver : broadcastList)
						{
							broadcastReceiver.onReceive(context, intent);
						}
					// Leaves the switch; it does not fall through into case 7.
					break;
				}
			case 7:
				// The flag turns on only at user-present, after unlock, not at screen-on. Other
				// actions leave it unchanged.
				if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
					((ScreenStateTracker) this.target).screenOn = true;
				else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
					((ScreenStateTracker) this.target).screenOn = false;
				break;
			case 8:
				Handler ignoredHandler = tb_2.o;
				((tb_2) this.target).c();
				return;
			case 9:
				int ignoredCount = cd_2.r;
				((cd_2) this.target).c(3);
				return;
			case 10:
				ConnectivityManager connectivityManager =
						(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Resulting state: 0 when unreadable or no manager, 1 disconnected, 2 Wi-Fi or
				// IWLAN, 3 GPRS/EDGE, 4 the listed 3G-era subtypes, 5 LTE or WiMAX, 6 other mobile
				// subtypes, 7 Ethernet, 8 any other type.
				int networkState1 = 0;
				if (connectivityManager != null) {
					NetworkInfo networkInfo = null;
					boolean stateReadable = true;
					try {
						networkInfo = connectivityManager.getActiveNetworkInfo();
					} catch (SecurityException se) {
						stateReadable = false;
					}
					if (!stateReadable) {
						// Without access to the network state it stays unknown
						networkState1 = 0;
					} else if (networkInfo == null || !networkInfo.isConnected()) {
						networkState1 = 1;
					} else {
						int type = networkInfo.getType();
						if (type == ConnectivityManager.TYPE_WIFI) {
							networkState1 = 2;
						} else if (type != ConnectivityManager.TYPE_MOBILE
								&& type != ConnectivityManager.TYPE_MOBILE_DUN
								&& type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
							if (type == ConnectivityManager.TYPE_WIMAX) {
								networkState1 = 5;
							} else if (type == ConnectivityManager.TYPE_ETHERNET) {
								networkState1 = 7;
							} else {
								networkState1 = 8;
							}
						} else {
							switch (networkInfo.getSubtype()) {
								case TelephonyManager.NETWORK_TYPE_GPRS:
								case TelephonyManager.NETWORK_TYPE_EDGE:
									networkState1 = 3;
									break;
								case TelephonyManager.NETWORK_TYPE_IDEN:
								case TelephonyManager.NETWORK_TYPE_CDMA:
								case TelephonyManager
										.NETWORK_TYPE_EVDO_0:
								case TelephonyManager
										.NETWORK_TYPE_EVDO_A:
								case TelephonyManager.NETWORK_TYPE_1xRTT:
								case TelephonyManager
										.NETWORK_TYPE_HSDPA:
								case TelephonyManager.NETWORK_TYPE_HSPA:
								case TelephonyManager.NETWORK_TYPE_HSPAP:
								case TelephonyManager.NETWORK_TYPE_HSUPA:
								case TelephonyManager
										.NETWORK_TYPE_EVDO_B:
								case TelephonyManager.NETWORK_TYPE_EHRPD:
								case TelephonyManager.NETWORK_TYPE_UMTS:
								case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
									networkState1 = 4;
									break;
								case TelephonyManager.NETWORK_TYPE_LTE:
									networkState1 = 5;
									break;
								case TelephonyManager
										.NETWORK_TYPE_IWLAN:
									networkState1 = 2;
									break;
								// Subtype 20 yields 9 only when jn0.a >= 29; otherwise the state
								// stays 0.
								case 20:
									if (jn0.a >= 29)
										networkState1 = 9;
									break;
								default:
									networkState1 = 6;
									break;
							}
						}
					}
				}
				// State 5 on jn0.a >= 31 registers a telephony callback and unregisters it
				// straight away. If the telephony service cannot be obtained, 5 is reported.
				if (jn0.a >= 31
						&& (networkState1 == 5)) {
					yi0 observer = (yi0) this.target;
					TelephonyManager telephonyManager11;
					try {
						telephonyManager11 =
								(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					} catch (RuntimeException re) {
						yi0.g(observer, 5);
						return;
					}
					telephonyManager11.getClass();
					try {
						uh0 telephonyListener = new uh0(observer);
						telephonyManager11.registerTelephonyCallback(
								context.getMainExecutor(), telephonyListener);
						telephonyManager11.unregisterTelephonyCallback(telephonyListener);
					} catch (RuntimeException re) {
						// Falls back to state 5 when the callback cannot be registered
						yi0.g(observer, 5);
					}
				} else {
					yi0.g((yi0) this.target, networkState1);
				}
				return;
			case 11:
				// A sticky broadcast replays the last value on registration, so that first
				// delivery is skipped.
				if (this.isInitialStickyBroadcast()) {
					return;
				}
				rj0 networkSignalHandler = (rj0) this.target;
				networkSignalHandler.b(ql1.c(context, intent, (le1) networkSignalHandler.k, (ul1) networkSignalHandler.j));
				return;
			case 12:
				if (intent == null) {
					AppMeasurementLogger logger;
					logger = ((MeasurementHost) this.target).logger;
					// The logger is checked for initialization before every use.
					MeasurementHost.checkInitialized(logger);
					logger.error.log("App receiver called with null intent");
					return;
				}
				String action = intent.getAction();
				if (action == null) {
					AppMeasurementLogger logger;
					logger = ((MeasurementHost) this.target).logger;
					MeasurementHost.checkInitialized(logger);
					logger.error.log("App receiver called with null action");
					return;
				}
				if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
					AppMeasurementLogger logger;
					logger = ((MeasurementHost) this.target).logger;
					MeasurementHost.checkInitialized(logger);
					logger.error.log("App receiver called with unknown action");
					return;
				}
				MeasurementHost host;
				host = (MeasurementHost) this.target;
				p9_2.a();
				// Without this flag the broadcast is accepted but ignored.
				if (host.config.isEnabled(null, MeasurementFlags.TRIGGERS_AVAILABLE)) {
					AppMeasurementLogger logger;
					logger = host.logger;
					MeasurementHost.checkInitialized(logger);
					logger.info.log("App receiver notified triggers are available");
					TaskExecutor executor = host.taskExecutor;
					MeasurementHost.checkInitialized(executor);
					executor.execute(new TriggerTask(host, 4));
					return;
				}
				return;
			case 13:
				dw holder = (dw) this.target;
				// The target is null after a previous delivery, and nothing happens until
				// holder.b() is true.
				if (holder == null || !holder.b()) {
					return;
				}
				if (Log.isLoggable("FirebaseMessaging", 3)
						|| (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
					Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
				}
				FirebaseMessaging messaging;
				messaging = (FirebaseMessaging) ((dw) this.target).f;
				messaging.getClass();
				// Unregistering and clearing target makes this a one-shot receiver: any later
				// delivery finds a null holder and returns early.
				FirebaseMessaging.b(((dw) this.target), 0L);
				((dw) this.target).a().unregisterReceiver(this);
				this.target = null;
				return;
			case 14:
				q3_2.h(context, "context");
				q3_2.h(intent, "intent");
				((l0_2) this.target).a();
				return;

			case 15:
				q3_2.h(context, "context");
				q3_2.h(intent, "intent");
				final PRModelFragment pRModelFragment = (PRModelFragment) this.target;
				pRModelFragment.updateCowbellImage();
				return;

			case 16:
				q3_2.h(context, "context");
				q3_2.h(intent, "intent");
				PRCymbalDefaultSkinsSelectionFragment pRCymbalDefaultSkinsSelectionFragment = (PRCymbalDefaultSkinsSelectionFragment)this.target;
				pRCymbalDefaultSkinsSelectionFragment.updateUi();
				return;

			// Ad and review prompt checks
			default:
				q3_2.h(context, "context");
				q3_2.h(intent, "intent");
				AdManager adManager = (AdManager)this.target;
				// No ad or review prompt while a song is ready or a recording is running.
				if (((PRMediaPlayer) LeftPadWD.instance.mediaPlayer).songReady || KeepAwakeView.recorder.isRecording)
					break;
				BillingManager billingManager = BillingHolder.billingManager;
				// lastAdCheckTime is updated only when an ad runnable is posted, so at least
				// minAdIntervalMillis must pass between posts.
				if (!billingManager.userBanned
						&& !billingManager.restoreInProgress
						&& adManager.numberOfSessions > adManager.minSessionsBeforeAd
						&& System.currentTimeMillis() - adManager.lastAdCheckTime >= adManager.minAdIntervalMillis) {
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new AdRunnable(adManager, 3));
					adManager.lastAdCheckTime = System.currentTimeMillis();
				}
				b_2 session = SessionInfoHolder.sessionInfo;
				long currentSessionLengthMillis = System.currentTimeMillis() - session.a;
				if (!Prefs.getBoolean("userHasReviewed")) {
					if (!Prefs.getBoolean("userSignOutReviewAlerts")
							&& currentSessionLengthMillis >= 60000L) {
						SharedPreferences sharedPrefs = Prefs.preferences;
						long lastChecked = sharedPrefs.getLong("lastTimeCheckedAppReview", 0L);
						// The first check only stores the time, so the first prompt comes more
						// than 20,000,000 ms after it.
						if (lastChecked == 0L) {
							// First check: only remember the time
							Long now = System.currentTimeMillis();
							if (now != null) {
								SharedPreferences.Editor sharedEdit = sharedPrefs.edit();
								sharedEdit.putLong("lastTimeCheckedAppReview", now.longValue());
								// commit writes synchronously, so the stored time is in place
								// before the prompt is shown.
								sharedEdit.commit();
							}
						} else {
							if (System.currentTimeMillis() - lastChecked > 20000000L) {
								// More than 20,000,000 ms (about 5.5 hours) since the last check
								Long now = System.currentTimeMillis();
								if (now != null) {
									SharedPreferences.Editor sharedEdit = sharedPrefs.edit();
									sharedEdit.putLong("lastTimeCheckedAppReview", now.longValue());
									sharedEdit.commit();
								}
								LayoutFragment fragment = LayoutHolder.fragment;
								View appReviewView = fragment.reviewView;
								if (appReviewView == null) {
									q3_2.A("reviewView");
									throw null;
								}
								fragment.animateViewSecondary(appReviewView, "mid", "review", 0L);
								// When the review prompt is shown, the full-screen ad step is
								// skipped for this broadcast.
								break;
							}
						}
					}
				}
				// At least 3 minutes since the last ad
				if (!billingManager.userBanned
						&& !billingManager.restoreInProgress
						&& System.currentTimeMillis() - adManager.lastAdTime >= 180000) {
					boolean hasCalledFullScreenAd = adManager.adLoaded;
					if (!hasCalledFullScreenAd) {
						Log.d("pwd DK", "pwd hasCalledFullScreenAd " + hasCalledFullScreenAd);
						// adLoaded is set before posting, so later broadcasts do not post the pair
						// again. The runnables run 3 s and 5 s later on the main thread.
						adManager.adLoaded = true;
						(new Handler(Looper.getMainLooper())).postDelayed(new AdRunnable(adManager,0), 3000L);
						(new Handler(Looper.getMainLooper())).postDelayed(new AdRunnable(adManager,1), 5000L);
					}
				}
				break;
		}
	}

}
