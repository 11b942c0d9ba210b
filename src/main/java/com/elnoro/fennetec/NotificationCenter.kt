/*
 * Wraps LocalBroadcastManager so any enum constant can serve as a broadcast action. addObserver
 * registers a receiver for the constant's name, post sends an Intent whose action is that name,
 * and removeObserver detaches the receiver. Matching is by name string only, so constants of
 * different enums that share a name reach the same observers. A receiver should be removed before
 * its owner is discarded, because the manager keeps it until then.
 */
package com.elnoro.fennetec

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * In-process broadcasts keyed by the enum name (NotificationType or app.ui.UiEvent). A null context makes every call here a
 * silent no-op.
 */
object NotificationCenter {

    /**
     * Calling this again with the same receiver and another constant adds a second filter, so one
     * receiver can observe several notifications.
     */
    fun addObserver(context: Context?, responseHandler: BroadcastReceiver, notification: Enum<*>) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(
                responseHandler,
                IntentFilter(notification.name)
            )
        }
    }

    /**
     * The manager drops every filter registered for this receiver, not just one notification.
     */
    fun removeObserver(context: Context?, responseHandler: BroadcastReceiver) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(
                responseHandler
            )
        }
    }

    /**
     * Each entry becomes a String extra under its key. A null or empty map sends the bare action,
     * the same as the two-argument overload.
     */
    fun post(context: Context?, notification: Enum<*>, params: HashMap<String, String>?) {
        val intent = Intent(notification.name)
        params?.forEach {
            intent.putExtra(it.key, it.value)
        }
        if (context != null) {
            // sendBroadcast queues delivery rather than calling receivers before it returns.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    fun post(context: Context?, notification: Enum<*>) {
        val intent = Intent(notification.name)
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

}
