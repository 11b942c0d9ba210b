/*
 * Connects the app to Firebase: it tracks whether the database is reachable, records each purchase
 * under a shortened token and watches that record's isChk flag to set store and saved entitlement
 * state, attaches listeners that load catalogue and skin data, and downloads files from storage.
 * Database callbacks write into this object's fields and into shared managers, then post
 * NotificationCenter events so screens can refresh. logPurchase always ends by calling checkTk, so
 * the isChk listener is attached after the record writes are issued. Downloads share two maps
 * keyed by file name alone, so equal names in different folders share one entry.
 */
package com.elnoro.fennetec.FirebaseManager

import android.util.Log
import app.drum.cymbal.DrumSettings
import app.fennetec.audio.JaltaRexHolder
import app.firebase.RemoteConfigListener
import app.ui.UiEvent
import com.elnoro.fennetec.AudioEngine.PRAudioEngine
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.elnoro.fennetec.ConnectionStatus
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class PRFirebaseManager{

    /**
     * Root of the default storage bucket; downloadFile builds each file path from here as folder
     * then file name.
     */
    var storageRef: StorageReference = Firebase.storage.reference
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(MyApp.appContext)
    private val databaseRef : DatabaseReference

    /**
     * Stays offline until the first .info/connected callback arrives.
     */
    var connectionStatus = ConnectionStatus.offline
    /**
     * True while a download for that file name is running; absent or false lets downloadFile start
     * a new one.
     */
    var filesBeingDownloaded = mutableMapOf<String,Boolean>()
    /**
     * Whole-number percent per file name: 0 when started or failed, 100 on success.
     */
    var downloadedStatus = mutableMapOf<String,Int>()

    /**
     * The split server's address (the database's starter domain), read by SplitTask.
     */
    var lastToken = ""

    /**
     * Set by the drumkits, drumkitsProducts and drumpieces listeners (RemoteConfigListener);
     * firebaseDataReady follows once all three have loaded.
     */
    var kitsLoaded = false
    var musicLoaded = false
    var settingsLoaded = false
    /**
     * Set only by broadcastFirebaseDataFinished and never reset in this class.
     */
    var firebaseDataReady = false

    init {
        Log.d("pwd DK","pwd firebaseManager initiated")

        val database = Firebase.database
        // Firebase requires this before any other use of the database instance, so it must stay
        // ahead of the reference lookup and every listener.
        database.setPersistenceEnabled(true)
        databaseRef = database.reference
    }

    fun startListeningForInternetConnection(){
        // Firebase's special path that reports this client's connection state; the listener stays
        // attached and fires on every change.
        val connectedRef = databaseRef.child(".info/connected")
        connectedRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // The path reports a Boolean, so the cast relies on that value type.
                val connected = dataSnapshot.value as Boolean
                if (connected) {
                    connectionStatus = ConnectionStatus.online
                    NotificationCenter.post(MyApp.appContext,UiEvent.didUpdateConnectionStatus,null)
                }
                else {
                    connectionStatus = ConnectionStatus.offline
                    NotificationCenter.post(MyApp.appContext,UiEvent.didUpdateConnectionStatus,null)
                }
                Log.d("pwd DK","pwd firebase connection change to $connectionStatus")
            }
            // A cancelled listener is ignored, and connectionStatus keeps its last value.
            override fun onCancelled(error: DatabaseError) {  }
        })
    }

    /**
     * Attaches a lasting listener on the purchase record's isChk child and maps its value onto
     * storeManager flags and the saved isProVersion or isUserSubscribed bool; the pro SKU and the
     * subscription SKUs touch different flags.
     */
    fun checkTk(token:String,type:String){
        val checkListener = object :ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.value!=null) {
                    val isCheckedFirebase = dataSnapshot.value
                    if (isCheckedFirebase is Long) {
                        // Only a Long of exactly 0 takes this branch; any other Long takes the
                        // else branch, and non-Long values change nothing.
                        if (isCheckedFirebase == 0.toLong()) {
                            if (type == storeManager.proVersionSku) {
                                storeManager.userBanned = false
                                storeManager.purchaseInFlight = true
                                UserDefaults.setBool(false, "isProVersion")
                            } else {
                                storeManager.restoreInProgress = false
                                storeManager.billingReady = true
                                UserDefaults.setBool(false, "isUserSubscribed")
                            }
                        } else {
                            if (type == storeManager.proVersionSku) {
                                storeManager.userBanned = true
                                storeManager.purchaseInFlight = false
                                UserDefaults.setBool(true, "isProVersion")
                            } else {
                                storeManager.restoreInProgress = true
                                storeManager.billingReady = false
                                // The active subscription, which the store screen does not offer again.
                                storeManager.pendingSku = type
                                UserDefaults.setBool(true, "isUserSubscribed")
                            }
                        }
                    }
                    // Posted for every non-null value, including values that are not a Long.
                    NotificationCenter.post(MyApp.appContext,UiEvent.didUpdateStoreSettings)
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("pwd fennetec", "pwd bill onCancelled checkListener", databaseError.toException())
            }
        }
        // Only the first 19 characters form the database key, matching logPurchase, so tokens
        // sharing those characters share one record; a shorter token is used whole.
        val thisTkFirebase = token.take(19)
        if(type == storeManager.proVersionSku){
            databaseRef.child("andrd").child("purch").child(thisTkFirebase).child("isChk").addValueEventListener(checkListener)
        }else if(type == storeManager.yearlySku){
            databaseRef.child("andrd").child("purchSubYearly").child(thisTkFirebase).child("isChk").addValueEventListener(checkListener)
        }else{
            databaseRef.child("andrd").child("purchSub").child(thisTkFirebase).child("isChk").addValueEventListener(checkListener)
        }
    }

    /**
     * Reads the record once, then either updates an existing one or creates it with uses 1 and
     * isChk 0; the SKU picks purch, purchSubYearly or purchSub, with purchSub taking every SKU
     * that is neither pro nor yearly.
     */
    fun logPurchase(token:String,pchtime:Long,orderID:String?,type:String,purchState: Int?){

        val loc = Locale.getDefault().displayName
        val tokenFirebase = token.take(19)

        val purchRef : DatabaseReference
        if(type == storeManager.proVersionSku){
            purchRef = databaseRef.child("andrd").child("purch").child(tokenFirebase)
        }else if(type == storeManager.yearlySku){
            purchRef = databaseRef.child("andrd").child("purchSubYearly").child(tokenFirebase)
        }else{
            purchRef = databaseRef.child("andrd").child("purchSub").child(tokenFirebase)
        }

        purchRef.get().addOnSuccessListener {dataSnapshot->
            if(dataSnapshot.value != null){
                // A node that exists but is not a map ends the update here, so checkTk is not
                // called.
                val purchaseData = dataSnapshot.value as? MutableMap<String, Any> ?: return@addOnSuccessListener
                val numberOfUses = purchaseData["uses"]
                // Also true when uses is null, and then let skips the increment; for example a
                // stored 3 becomes 4.
                if(numberOfUses is Long?){
                    numberOfUses?.let { purchRef.child("uses").setValue(it+1)}
                }
                orderID?.let { purchRef.child("ordid").setValue(orderID)}
                val currentTime = getDate(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss")
                val transactionTime = getDate(pchtime,"dd/MM/yyyy HH:mm:ss")
                purchRef.child("last").setValue(currentTime)
                purchRef.child("time").setValue(transactionTime)
                purchRef.child("loc").setValue(loc)
                purchState?.let { purchRef.child("state").setValue(purchState) }
                purchRef.child("appVrsn").setValue(deviceManager.versionInfo)
                purchRef.child("tk").setValue(token)
                checkTk(token,type)
            }else{
                // Each setValue is a separate write, so the record fills in field by field rather
                // than atomically.
                purchRef.child("uses").setValue(1)
                orderID?.let { purchRef.child("ordid").setValue(orderID)}
                val currentTime = getDate(pchtime, "dd/MM/yyyy HH:mm:ss")
                val transactionTime = getDate(System.currentTimeMillis(),"dd/MM/yyyy HH:mm:ss")
                purchRef.child("last").setValue(transactionTime)
                purchRef.child("time").setValue(currentTime)
                purchRef.child("loc").setValue(loc)
                purchState?.let { purchRef.child("state").setValue(purchState) }
                purchRef.child("isChk").setValue(0)
                purchRef.child("appVrsn").setValue(deviceManager.versionInfo)
                purchRef.child("tk").setValue(token)
                checkTk(token,type)
            }
        }.addOnFailureListener {
        }
    }

    /**
     * Formats in UTC, whatever the device zone, using the default locale for the pattern; for
     * example 0 with "dd/MM/yyyy HH:mm:ss" gives 01/01/1970 00:00:00. A null pattern makes the
     * SimpleDateFormat constructor throw.
     */
    fun getDate(milliSeconds: Long, dateFormat: String?): String {
        // Create a DateFormatter object for displaying date in specified format.
        val formatter = SimpleDateFormat(dateFormat)

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }

    /**
     * Every listener here stays attached and reruns on each change, so each call adds another full
     * set of listeners.
     */
    fun loadFirebaseJsons() {

        // RemoteConfigListener fills the shared maps: 0 split-server domain, 1 artists,
        // 2 drumkits, 3 drumkitsProducts, 4 drumless tracks, 5 drumpieces.
        databaseRef.child("andrd").child("starterDomain").addValueEventListener(RemoteConfigListener(this, 0))
        databaseRef.child("firebaseDrumlessTracksPremium_v2").addValueEventListener(RemoteConfigListener(this, 4))
        databaseRef.child("artists").addValueEventListener(RemoteConfigListener(this, 1))
        databaseRef.child("drumkitsProducts").addValueEventListener(RemoteConfigListener(this, 3))
        databaseRef.child("drumkits").addValueEventListener(RemoteConfigListener(this, 2))
        databaseRef.child("drumpieces").addValueEventListener(RemoteConfigListener(this, 5))

        val drumSkinsListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // The node must hold a map; any other value makes this cast throw inside the
                // callback.
                drumSkinsJson = dataSnapshot.value as MutableMap<String, Any>
                val sortedDrumSkinsKeys =  drumSkinsJson.toMutableMap().keys
                // The default key is removed and put first, so keys {a, metallicRed_chrome, b}
                // give [metallicRed_chrome, a, b]; it is added even when the data lacks it.
                sortedDrumSkinsKeys.remove("metallicRed_chrome")
                JaltaRexHolder.kit.cymbalPieces = (listOf("metallicRed_chrome").plus(sortedDrumSkinsKeys)).toMutableList()
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("pwd fennetec", "pwd onCancelled firebase drumSkins", databaseError.toException())
            }
        }
        databaseRef.child("drumSkins").addValueEventListener(drumSkinsListener)

        val cymbalSkinsListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                cymbalSkinsJson = dataSnapshot.value as MutableMap<String, Any>
                val sortedCymbalSkinsKeys =  cymbalSkinsJson.toMutableMap().keys
                // Same ordering as the drum skins, with goldenRegular forced to the front of
                // snarePieces.
                sortedCymbalSkinsKeys.remove("goldenRegular")
                JaltaRexHolder.kit.snarePieces = (listOf("goldenRegular").plus(sortedCymbalSkinsKeys)).toMutableList()
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("pwd fennetec", "pwd onCancelled firebase cymbalSkins", databaseError.toException())
            }
        }
        databaseRef.child("cymbalSkins").addValueEventListener(cymbalSkinsListener)

        val appVersionListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // A missing or non-Long value throws here and is caught, leaving
                    // firebaseVersionCode at its previous value.
                    deviceManager.firebaseVersionCode = dataSnapshot.value as Long
                    Log.d("pwd DK","pwd chec frbs vrsn ${deviceManager.firebaseVersionCode}")
                } catch (e: Exception) {
                    Log.d("pwd DK","pwd chec error: ${e.localizedMessage}")
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("pwd fennetec", "pwd onCancelled firebase appVersion", databaseError.toException())
            }
        }
        databaseRef.child("andrd").child("minvrsn").addValueEventListener(appVersionListener)
    }

    /**
     * Posted once the catalogue (drumkits, drumkitsProducts, drumpieces) has loaded.
     */
    fun broadcastFirebaseDataFinished() {
        // Nothing is posted until all three flags are true; after that, each further call posts
        // again.
        if (kitsLoaded && musicLoaded && settingsLoaded) {
            DrumSettings.skinEnabled = true
            firebaseDataReady = true
            NotificationCenter.post(MyApp.appContext, UiEvent.didFinishUpdatingFirebaseData)
        }
    }

    fun checkDKMusicState(){
        // Posts only when both maps hold entries, so an empty map from either source keeps the
        // event back.
        if(firebaseDrumlessTracksPremiumJson.isNotEmpty() && artistsImagesJson.isNotEmpty()){
            Log.d("pwd DK","pwd checkDKMusicState OK")
            NotificationCenter.post(MyApp.appContext,UiEvent.didUpdateAvailableOnlineMusic)
        }
    }

    fun downloadFile(folderName:String,fileName:String) {
        // Skips a file name that is already downloading, whatever the folder, so parallel calls
        // for one name start one transfer.
        if(filesBeingDownloaded[fileName] == null || filesBeingDownloaded[fileName] == false){
            //download not being done
            //starting download process

            //creating reference for the file to be downloaded on firebase storage
            val fileReference = storageRef.child(folderName).child(fileName)
            // Marked before the transfer starts so a second call made before any callback is also
            // skipped.
            filesBeingDownloaded[fileName] = true
            downloadedStatus[fileName] = 0

            //create local file as device destination location
            val localFile = File(MyApp.appContext.filesDir,fileName)
            // Only song folders post status events, here and on each progress tick.
            if (folderName == "songs" || folderName == "songsPreviews"){
                NotificationCenter.post(MyApp.appContext,UiEvent.didUpdateMusicDownloadStatus)
            }
            fileReference.getFile(localFile).addOnProgressListener {
                // Percent from bytes so far, for example 512 of 2048 gives 25; with a total of 0
                // the result is NaN, which toInt turns into 0.
                val progress = it.bytesTransferred.toFloat() / it.totalByteCount * 100
                //download is in progress
                downloadedStatus[fileName] = progress.toInt()
                if (folderName == "songs" || folderName == "songsPreviews"){
                    NotificationCenter.post(MyApp.appContext,UiEvent.didUpdateMusicDownloadStatus)
                }
            }.addOnFailureListener{
                //download has failed
                filesBeingDownloaded[fileName] = false
                // Failure posts no event, so song screens keep the last percent they were told
                // until they read the map again.
                downloadedStatus[fileName] = 0
            }.addOnSuccessListener{
                //download success
                filesBeingDownloaded[fileName] = false
                downloadedStatus[fileName] = 100
                // Each folder gets its own follow-up; folders not listed only get their status
                // updated.
                when (folderName){
                    // A reward that waited for its samples is applied now.
                    "sounds_v2" -> when (adManager.pendingRewardType) {
                        "kit" -> adManager.handlePendingReward(true)
                        "drumSoundSetup" -> adManager.handlePendingReward(false)
                    }
                    "DrumkitsShowcases" -> if (!UserDefaults.bool("blockPreviewDrumset")) {
                        // Plays the name before the first dot, so kit1.mp3 plays kit1, unless the
                        // user turned previews off.
                        PRAudioEngine.playSound(fileName.split(".")[0], folderName)
                    }
                    "skins"-> NotificationCenter.post(MyApp.appContext,UiEvent.didUpdateAvailableSkins)
                    "cymbalSkins" -> NotificationCenter.post(MyApp.appContext,UiEvent.didUpdateAvailableCymbalMaps)
                    "songs","songsPreviews" -> NotificationCenter.post(MyApp.appContext,UiEvent.didUpdateMusicDownloadStatus)
                }
            }
        }
    }
}
