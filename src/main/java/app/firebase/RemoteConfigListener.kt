/*
 * Handles Firebase Realtime Database value events and routes each one by the index the listener
 * was built with. Index 0 stores a token string. Indexes 1 and 4 store the artist-image and
 * premium-track maps, then call checkDKMusicState. Indexes 2, 3 and 5 fill the kit, product and
 * drumpiece maps, set their own loaded flag on the shared PRFirebaseManager and call
 * broadcastFirebaseDataFinished. Any other index reads the value as a connection Boolean and posts
 * a status event.
 */
package app.firebase

import android.util.Log
import ads2.BillingHolder
import app.fennetec.audio.JaltaRexHolder
import app.ui.PreferencesStore
import app.ui.UiEvent
import com.elnoro.fennetec.ConnectionStatus
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManager
import com.elnoro.fennetec.FirebaseManager.artistsImagesJson
import com.elnoro.fennetec.FirebaseManager.drumkitsJson
import com.elnoro.fennetec.FirebaseManager.drumkitsProductsJson
import com.elnoro.fennetec.FirebaseManager.drumpiecesJson
import com.elnoro.fennetec.FirebaseManager.firebaseDrumlessTracksPremiumJson
import com.elnoro.fennetec.FirebaseManager.jsonManager
import com.elnoro.fennetec.FirebaseManager.userDrumpieces
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.reflect.TypeToken

class RemoteConfigListener (val config: PRFirebaseManager, val index: Int): ValueEventListener {
    /**
     * Only indexes 0 to 5 log on cancellation, so the connection listener's cancellation passes
     * silently.
     */
    override fun onCancelled(databaseError: DatabaseError) {
        when (index) {
            0 -> Log.w("pwd fennetec", "pwd onCancelled firebase appVersion", databaseError.toException())
            1 -> Log.w("pwd DK", "pwd onCancelled firebase artistsImagesJson", databaseError.toException())
            2 -> Log.w("pwd DK", "pwd onCancelled firebase drumkitsJson", databaseError.toException())
            3 -> Log.w("pwd DK", "pwd onCancelled firebase drumkitsProducts", databaseError.toException())
            4 -> Log.w("pwd DK", "pwd onCancelled firebase firebaseDrumlessTracksPremiumJson", databaseError.toException())
            5 -> Log.w("pwd DK", "pwd onCancelled firebase drumpiecesJson", databaseError.toException())
        }
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        when (index) {
            0 -> {
                try {
                    // A null or non-String value makes this cast throw; the catch logs it, and
                    // lastToken keeps its previous value.
                    val rawvalue = dataSnapshot.value as String
                    config.lastToken = rawvalue
                } catch (e: Exception) {
                    Log.d("pwd DK", "pwd starterDomain error: " + e.localizedMessage)
                }
            }
            1 -> {
                // Unlike index 0, the map casts in branches 1 to 5 are not caught, so a missing or
                // non-map node throws out of onDataChange.
                val rawValue = dataSnapshot.value as MutableMap<String, Any>
                artistsImagesJson = rawValue
                config.checkDKMusicState()
            }
            2 -> {
                val rawValue = dataSnapshot.value as MutableMap<String, Any>
                drumkitsJson = rawValue
                Log.d("pwd DK", "pwd setupJaltarex drumkitsJson done")
                val holder = JaltaRexHolder.kit
                holder.tomPieces.clear()
                // Slots are sized to the kit count and start empty. For example, kits A with
                // priority 0, B with priority 2 and C without a priority give [A, "", B].
                holder.tomPieces = MutableList(drumkitsJson.size) { "" }

                val billingData = BillingHolder.INSTANCE
                // The list is rebuilt on every update, so it holds only the free kits from the
                // latest snapshot.
                billingData.productIds.clear()
                drumkitsJson.forEach { (name, info) ->
                    val map = info as? Map<*, *> ?: return@forEach
                    // Firebase delivers whole numbers as Long, so any other numeric type fails
                    // this safe cast and is treated as having no priority.
                    val priority = map["sortPriority"] as? Long
                    if (priority != null ) {
                        // With three kits, priority 3 is logged and dropped. If two kits share a
                        // priority, the one iterated later overwrites the earlier one.
                        if (priority < holder.tomPieces.size) {
                            holder.tomPieces[priority.toInt()] = name
                        } else {
                            Log.d("pwd DK", "pwd error setupJaltarex sortPriority ISSUE, REVIEW! - kit: " + name)
                        }
                    }
                    val freeProduct = map["isFree"] as? Boolean
                    if (freeProduct == true) {
                        // This return leaves only the current lambda call, so a free kit without a
                        // String productID is skipped and the loop continues.
                        val productID = map["productID"] as? String ?: return@forEach
                        billingData.productIds.add(productID)
                    }
                }
                config.musicLoaded = true
                // The broadcast runs once for each snapshot that arrives at index 2, 3 or 5, after
                // that source's flag is set.
                config.broadcastFirebaseDataFinished()
            }
            3 -> {
                drumkitsProductsJson = dataSnapshot.value as MutableMap<String, Any>
                Log.d("pwd DK", "pwd setupJaltarex drumkitsProductsJson done")
                config.kitsLoaded = true
                config.broadcastFirebaseDataFinished()
            }
            4 -> {
                val rawData = dataSnapshot.value as MutableMap<String, Any>
                firebaseDrumlessTracksPremiumJson = rawData
                config.checkDKMusicState()
            }
            5 -> {
                val rawValue = dataSnapshot.value as MutableMap<String, Any>
                drumpiecesJson = rawValue
                Log.d("pwd DK", "pwd setupJaltarex drumpiecesJson done")

                // Saved user drumpieces are parsed from JSON with Gson and copied over the remote
                // map, so a user entry replaces a remote entry with the same key. If nothing is
                // saved, userDrumpieces keeps whatever it held before and no merge happens.
                val storedDrumpieces = PreferencesStore.getString("userDrumpieces")
                if (storedDrumpieces != null) {
                    userDrumpieces = jsonManager.gson.fromJson(
                        storedDrumpieces,
                        object : TypeToken<MutableMap<String, Any>>() {}.type
                    )

                    userDrumpieces.forEach { userPiece ->
                        drumpiecesJson[userPiece.key] = userPiece.value
                    }
                }
                config.settingsLoaded = true
                config.broadcastFirebaseDataFinished()
            }
            else -> {
                // Connection status: online when connected, offline when not
                val connected = dataSnapshot.value as Boolean
                // The same intent is sent for both states; only connectionStatus differs.
                if (connected) {
                    // The status is assigned before posting, so receivers of
                    // didUpdateConnectionStatus read the new value.
                    config.connectionStatus = ConnectionStatus.online
                    NotificationCenter.post(MyApp.appContext, UiEvent.didUpdateConnectionStatus)
                }
                else {
                    config.connectionStatus = ConnectionStatus.offline
                    NotificationCenter.post(MyApp.appContext, UiEvent.didUpdateConnectionStatus)
                }
                Log.d("pwd DK", "pwd firebase connection change to " + config.connectionStatus.name)
            }
        }
    }

}
