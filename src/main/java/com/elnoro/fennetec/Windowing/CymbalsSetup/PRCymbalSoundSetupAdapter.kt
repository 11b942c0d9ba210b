/*
 * Lists the candidate sounds (soundsList keys into drumpiecesJson) for the cymbal position
 * selected by currentPosition. The caller sets soundsList and currentPosition and then notifies
 * the adapter, because binding reads both. Binding shows the description and a Free or "FenneTec
 * PRO" status for non-pro users. It also highlights the row whose key equals the sound currently
 * assigned to that position. A tap checks the app version and asks currentJaltarex whether the
 * sound is available. An available sound plays a preview and, on user-defined drumsets, is
 * granted, sent through the ad-state check, or refused with a store prompt; otherwise a toast
 * reports offline or downloading state.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.elnoro.fennetec.AudioEngine.audioEngine
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.ConnectionStatus
import com.elnoro.fennetec.FirebaseManager.drumpiecesJson
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellSetupItemListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.alertsManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRCymbalSoundSetupAdapter(): RecyclerView.Adapter<PRCymbalSoundSetupAdapter.PRViewHolder>(){

    /**
     * Index into availablePositionsCodes, kept within 0..4 because the click handler indexes that
     * list with it.
     */
    var currentPosition: Int = 0
    /**
     * getItemCount reads this list directly, so replacing it needs a notify before the next
     * layout.
     */
    var soundsList: List<String> = mutableListOf()

    // Position identifiers, types and display names
    val availablePositionsCodes = listOf("crashLeft","splash","rideBow", "crashRight", "hiHat")
    /**
     * Index-aligned with availablePositionsCodes, for example index 2 is "rideBow" of type "ride";
     * the translation map keys those same codes to display labels.
     */
    val availablePositionsTypes = listOf("crash","crash","ride", "crash","hiHat")
    val availablePositionsTranslation =
        mapOf("crashLeft" to "Left corner",
            "splash" to "Mid left",
            "rideBow" to "Ride" ,
            "crashRight" to "Right corner",
            "hiHat" to "Hi-Hat")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val binding = CellSetupItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }
    override fun getItemCount(): Int {
        return soundsList.size
    }
    override fun onBindViewHolder(holder: PRViewHolder, position:Int) {

        // Holders are recycled, so text, the highlight and the click listener are cleared before
        // the early return below can skip them.
        holder.itemView.setOnClickListener(null)
        holder.itemStatus.text = ""
        holder.itemDescription.text = ""
        holder.activeIndicator.alpha = 0F

        val key: String = soundsList[position]

        // If the entry is missing or not a map, the row keeps its cleared text and has no click
        // listener, so tapping it does nothing.
        val temp: Map<String, Any> = (drumpiecesJson[key] as? Map<*, *> ) as Map<String, Any>? ?:
           return

        (temp["description"] as? String)?.let { holder.itemDescription.text = it }

        (temp["productID"] as? String)?.let { productID ->

            holder.itemStatus.text = productID

            // Each index asks currentJaltarex which sound is assigned to one position name; for
            // example currentPosition 2 queries "rideBow", and index 4 queries "openHiHatLeft".
            when (currentPosition) {
                0 -> {// 0 - crashLeft
                    if (currentJaltarex.getDrumPieceNameFor("crashLeft") == key) {
                        holder.activeIndicator.alpha = 1F
                    }
                }
                1 -> {// 1 - splash
                    if (currentJaltarex.getDrumPieceNameFor("splash") == key) {
                        holder.activeIndicator.alpha = 1F
                    }
                }
                2 -> {// 2 - rideBow
                    if (currentJaltarex.getDrumPieceNameFor("rideBow") == key) {
                        holder.activeIndicator.alpha = 1F
                    }
                }
                3 -> {// 3 - crashRight
                    if (currentJaltarex.getDrumPieceNameFor("crashRight") == key) {
                        holder.activeIndicator.alpha = 1F
                    }
                }
                4 -> {// 4 - openHiHatLeft
                    if (currentJaltarex.getDrumPieceNameFor("openHiHatLeft") == key) {
                        holder.activeIndicator.alpha = 1F
                    }
                }
                else -> {}

            }

            // Free items are tagged in topMenuSelectedText color, and all other non-pro items are
            // tagged "FenneTec PRO" in dk_yellow.
            if (storeManager.isProVersion){
                holder.itemStatus.alpha = 0F
            } else {
                if (storeManager.freeSoundItems.contains(productID)){
                    holder.itemStatus.text = MyApp.appContext.getString(R.string.Free)
                    holder.itemStatus.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText))
                }else {
                    holder.itemStatus.text = "FenneTec PRO"
                    holder.itemStatus.setTextColor(MyApp.appContext.getColor(R.color.dk_yellow))
                }
            }

            holder.itemView.setOnClickListener {

                if (!deviceManager.checkVersion()){
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show()
                    }
                    return@setOnClickListener
                }

                // Only available sounds continue to the preview and the setup change, while
                // unavailable ones fall to the connection toasts below.
                if (currentJaltarex.checkSoundNameAvailability(key)){

                    (temp["robin1"] as? String)?.let { robinIdentifier ->
                        audioEngine.playDrumpieceShowcase(robinIdentifier)
                    }

                    // A missing or non-Boolean isUserDefined counts as false and shows the
                    // new-drumset alert instead.
                    if ((currentJaltarex.currentJaltarexSetupJson["isUserDefined"] as? Boolean) ?: false) { // drumset defined by the user

                        // Pro users have the position code and sound key recorded and the change
                        // granted at once.
                        if (storeManager.isProVersion){
                            adManager.pendingRewardType = "drumSoundSetup"
                            adManager.pendingRewardDrumPiecePosition = availablePositionsCodes[currentPosition]
                            adManager.pendingRewardDrumPieceName = key
                            adManager.handlePendingReward(false)
                        } else {

                            if (storeManager.freeSoundItems.contains(productID)){

                                adManager.pendingRewardType = "drumSoundSetup"
                                adManager.pendingRewardDrumPiecePosition = availablePositionsCodes[currentPosition]
                                adManager.pendingRewardDrumPieceName = key

                                // Subscribers skip the ad check for free items, and other users go
                                // through checkDrumSetupChangeAdState with the pending fields
                                // already set.
                                if (storeManager.isUserSubscribed) {
                                    adManager.handlePendingReward(false)
                                }else {
                                    adManager.checkDrumSetupChangeAdState()
                                }

                            }else{
                                // The toast and the store call run together on the main thread,
                                // with 2000 passed to callStore.
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.FenneTec_PRO_users_only), Toast.LENGTH_SHORT).show()
                                    storeManager.callStore(2000)
                                }
                            }

                        }

                    }else {
                        alertsManager.showAlertForNewDrumset()
                    }
                }else {
                    Log.d("pwd DK", "pwd jaltarexName $key incomplete")
                    // A connection status other than offline or online shows no toast.
                    if (firebaseManager.connectionStatus == ConnectionStatus.offline){
                        // The message is resolved before posting, and the posted block only shows
                        // it.
                        val noInternetStringReady = MyApp.appContext.getString(R.string.No_internet_connection)
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(MyApp.appContext, noInternetStringReady, Toast.LENGTH_LONG).show()
                        }
                    }else if (firebaseManager.connectionStatus == ConnectionStatus.online){
                        val downloadingFiles = MyApp.appContext.getString(R.string.Downloading_files_Please_wait)
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(MyApp.appContext, downloadingFiles, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }
    /**
     * Caches the cell's view references, with activeIndicator used as the highlight through its
     * alpha.
     */
    class PRViewHolder(binding: CellSetupItemListBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemDescription: TextView = binding.itemDescription
        val itemStatus: TextView = binding.itemStatus
        val activeIndicator: TextView = binding.activeIndicator
    }
}
