package app.firebase

import android.content.Intent
import android.util.Log
import ads2.BillingHolder
import app.AppContextProvider
import app.fennetec.audio.JaltaRexHolder
import enums.EnumNames
import app.ui.PreferencesStore
import s9.a_2
import s9.b_2
import s9.k_2
import util.LogHelper

/**
 * Each instance is bound to one index; it decides how a snapshot is read. Indices 0 to 5 are fixed
 * values; any other index is a connection-status listener.
 */
class RemoteConfigListener (val config: FirebaseManager, val index: Int): k_2 {
    /**
     * Cancellation only logs. No loaded flag is set and nothing is broadcast.
     */
    override fun a(databaseError: b_2) {
        when (index) {
            0 -> Log.w("pwd fennetec", "pwd onCancelled firebase appVersion", databaseError.b())
            1 -> Log.w("pwd DK", "pwd onCancelled firebase artistsImagesJson", databaseError.b())
            2 -> Log.w("pwd DK", "pwd onCancelled firebase drumkitsJson", databaseError.b())
            3 -> Log.w("pwd DK", "pwd onCancelled firebase drumkitsProducts", databaseError.b())
            4 -> Log.w("pwd DK", "pwd onCancelled firebase firebaseDrumlessTracksPremiumJson", databaseError.b())
            5 -> Log.w("pwd DK", "pwd onCancelled firebase drumpiecesJson", databaseError.b())
        }
    }

    override fun b(dataSnapshot: a_2) {
        when (index) {
            0 -> {
                try {
                    // A missing or non-String value is caught and logged, leaving lastToken
                    // unchanged.
                    val rawvalue = dataSnapshot.a() as String
                    config.lastToken = rawvalue
                } catch (e: Exception) {
                    LogHelper.logMessage("pwd starterDomain error: ", e.localizedMessage, "pwd DK")
                }
            }
            1 -> {
                val rawValue = dataSnapshot.a() as MutableMap<String, Any>
                JaltaRexState.kitSettings = rawValue
                FirebaseManager.broadcastOnlineMusicUpdate()
            }
            2 -> {
                val rawValue = dataSnapshot.a() as MutableMap<String, Any>
                JaltaRexState.kitCache = rawValue
                Log.d("pwd DK", "pwd setupJaltarex drumkitsJson done")
                val holder = JaltaRexHolder.kit
                holder.tomPieces.clear()
                // One empty slot per kit, indexed by sortPriority. With 3 kits, priorities 0, 1
                // and 2 fill every slot. Priority 3 is logged and skipped, and kits without a
                // priority leave "" in place.
                holder.tomPieces = MutableList(JaltaRexState.kitCache.size) { "" }

                val billingData = BillingHolder.instance
                // Cleared first so ids from an earlier snapshot do not remain.
                billingData.freeProductIds.clear()
                JaltaRexState.kitCache.forEach { (name, info) ->
                    val map = info as? Map<*, *> ?: return@forEach
                    val priority = map["sortPriority"] as? Long
                    if (priority != null ) {
                        if (priority < holder.tomPieces.size) {
                            holder.tomPieces[priority.toInt()] = name
                        } else {
                            LogHelper.logMessage("pwd error setupJaltarex sortPriority ISSUE, REVIEW! - kit: ", name, "pwd DK")
                        }
                    }
                    val freeProduct = map["isFree"] as? Boolean
                    if (freeProduct == true) {
                        val productID = map["productID"] as? String ?: return@forEach
                        billingData.freeProductIds.add(productID)
                    }
                }
                // Indices 2, 3 and 5 each set their own loaded flag before calling
                // broadcastFirebaseDataFinished.
                config.musicLoaded = true
                config.broadcastFirebaseDataFinished()
            }
            3 -> {
                // the products map is only type-checked here, not stored
                dataSnapshot.a() as MutableMap<String, Any>
                Log.d("pwd DK", "pwd setupJaltarex drumkitsProductsJson done")
                config.kitsLoaded = true
                config.broadcastFirebaseDataFinished()
            }
            4 -> {
                val rawData = dataSnapshot.a() as MutableMap<String, Any>
                JaltaRexState.pieceStates = rawData
                FirebaseManager.broadcastOnlineMusicUpdate()
            }
            5 -> {
                val rawValue = dataSnapshot.a() as MutableMap<String, Any>
                val store = JaltaRexState.store
                JaltaRexState.drumkitsByGroup = rawValue
                Log.d("pwd DK", "pwd setupJaltarex drumpiecesJson done")

                val userDrumpieces = PreferencesStore.getString("userDrumpieces")
                if (userDrumpieces != null) {
                    JaltaRexState.userDrumpieces = store.gson.b(
                        userDrumpieces,
                        object : lb.a_2<MutableMap<String, Any>>() {}.b
                    )

                    // Stored user pieces replace remote entries with the same key.
                    JaltaRexState.userDrumpieces.forEach { userPiece ->
                        JaltaRexState.drumkitsByGroup[userPiece.key] = userPiece.value
                    }
                }
                config.settingsLoaded = true
                config.broadcastFirebaseDataFinished()
            }
            else -> {
                // Connection status: 1 when connected, 2 when not
                val connected = dataSnapshot.a() as Boolean
                // The same intent is sent for both states; only downloadLimit differs.
                if (connected) {
                    config.downloadLimit = 1
                    val context = AppContextProvider.appContext()
                    j1.b_2.a(context).c(Intent("didUpdateConnectionStatus"))
                }
                else {
                    config.downloadLimit = 2
                    val context = AppContextProvider.appContext()
                    j1.b_2.a(context).c(Intent("didUpdateConnectionStatus"))
                }
                Log.d("pwd DK", "pwd firebase connection change to " + EnumNames.describe(config.downloadLimit))
            }
        }
    }

}
