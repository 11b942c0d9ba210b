/*
 * Binds a list of sound names to rows that each show a description, a free or PRO status label and
 * an active marker. A tap on a row can assign that sound to the selected cymbal slot. The caller
 * sets soundsList and currentPosition. Each bind looks the name up in drumpiecesJson and compares
 * it with the sound that currentJaltarex holds for that slot. A tap runs a chain of checks: the
 * app version, whether the sound's files are available, whether the current setup is user defined,
 * and the store status. Only then does it hand the assignment to adManager, either directly or
 * through the ad state check, with messages posted to the main looper as toasts.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.elnoro.fennetec.AudioEngine.audioEngine
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.FirebaseManager.drumpiecesJson
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.alertsManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRCymbalsSetupSoundAdapter() : RecyclerView.Adapter<PRCymbalsSetupSoundAdapter.PRViewHolder>() {

    /**
     * Sound names in display order, each one a key into drumpiecesJson; assigning a new list does
     * not itself notify the RecyclerView.
     */
    var soundsList: List<String> = ArrayList()
    /**
     * Index of the selected cymbal slot, expected in 0..4. It chooses the marker branch in
     * onBindViewHolder and the slot code stored on a tap. Outside that range every marker stays
     * hidden, and an eligible tap fails on the availablePositionsCodes lookup.
     */
    var currentPosition : Int = 0

    /**
     * Slot codes indexed by currentPosition; for example, index 1 stores "splash" as the pending
     * reward position when a sound is tapped.
     */
    val availablePositionsCodes = listOf("crashLeft", "splash", "rideBow", "crashRight", "hiHat")
    val availablePositionsTypes = listOf("crash", "crash", "ride", "crash", "hiHat")
    /**
     * Display labels keyed by slot code; the Lefty map swaps the left and right wording for the
     * corner and mid slots.
     */
    val availablePositionsTranslation = mapOf("crashLeft" to "Left corner", "splash" to "Mid left", "rideBow" to "Ride", "crashRight" to "Right corner", "hiHat" to "Hi-Hat")
    val availablePositionsTranslationLefty = mapOf("crashLeft" to "Right corner", "splash" to "Mid right", "rideBow" to "Ride", "crashRight" to "Left corner", "hiHat" to "Hi-Hat")


    /**
     * Holds the three text views of one row, so binding does not search the layout again.
     */
    class PRViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemDescription: TextView = view.findViewById(R.id.itemDescription)
        val itemStatus: TextView = view.findViewById(R.id.itemStatus)
        val activeIndicator: TextView = view.findViewById(R.id.activeIndicator)
    }


    /**
     * One row per sound name.
     */
    override fun getItemCount(): Int {
        return soundsList.size
    }


    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        // Rows are recycled, so text, marker and click listener are cleared first. Without this, a
        // row whose name has no data would keep the previous row's content and tap action.
        holder.itemStatus.text = ""
        holder.itemDescription.text = ""
        holder.activeIndicator.alpha = 0F
        holder.itemView.setOnClickListener(null)

        val jaltaRexName = soundsList[position]
        // A name missing from drumpiecesJson, or mapped to something other than a map, yields null
        // and leaves the row blank and untappable.
        val itemData = drumpiecesJson[jaltaRexName] as? Map<*, *>

        itemData?.let { drumpieceJson ->
            val itemDescriptionString = drumpieceJson["description"] as? String
            itemDescriptionString?.let { holder.itemDescription.text = it }

            val itemProductID = drumpieceJson["productID"] as? String
            // Rows without a productID get a description but no status, marker or tap action.
            itemProductID?.let { prodID ->
                holder.itemStatus.text = prodID
                // Example: with currentPosition 2, the marker shows only on the row whose name
                // equals the sound currentJaltarex holds for "rideBow".
                when (currentPosition) {
                    0 -> if(currentJaltarex.getDrumPieceNameFor("crashLeft") == jaltaRexName) { holder.activeIndicator.alpha = 1F }
                    1 -> if(currentJaltarex.getDrumPieceNameFor("splash") == jaltaRexName) { holder.activeIndicator.alpha = 1F }
                    2 -> if(currentJaltarex.getDrumPieceNameFor("rideBow") == jaltaRexName) { holder.activeIndicator.alpha = 1F }
                    3 -> if(currentJaltarex.getDrumPieceNameFor("crashRight") == jaltaRexName) { holder.activeIndicator.alpha = 1F }
                    4 -> if(currentJaltarex.getDrumPieceNameFor("openHiHatLeft") == jaltaRexName) { holder.activeIndicator.alpha = 1F }
                }
                // Pro users see no status label. Other users see "Free" when the product ID is in
                // the free list and "FenneTec PRO" otherwise, replacing the product ID set above.
                if (storeManager.isProVersion) {
                    holder.itemStatus.alpha = 0F
                } else {
                    if (storeManager.getFreeSoundItems().contains(prodID)) {
                        holder.itemStatus.text = "Free"
                        holder.itemStatus.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText))
                    } else {
                        holder.itemStatus.text = "FenneTec PRO"
                        holder.itemStatus.setTextColor(MyApp.appContext.getColor(R.color.dk_yellow))
                    }
                }



                holder.itemView.setOnClickListener {

                    // An outdated app version ends the tap here with a toast, before any sound is
                    // played or assigned.
                    if (!deviceManager.checkVersion()) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show()
                        }
                        return@setOnClickListener
                    }


                    // A sound whose files are not available skips playback and assignment and gets
                    // only a connection-dependent message.
                    if(currentJaltarex.checkSoundNameAvailability(jaltaRexName)) {
                        val robin1 = drumpieceJson["robin1"] as? String
                        // The preview plays whenever a robin1 value is present, before any store
                        // check, so users without PRO also hear locked sounds.
                        robin1?.let {
                            audioEngine.playDrumpieceShowcase(robin1)
                        }

                        // A missing or non-Boolean isUserDefined counts as false, which leads to
                        // the new drumset alert instead of an assignment.
                        val drumpieceIsUserDefined = currentJaltarex.getCurrentJaltarexSetupJson()["isUserDefined"] as? Boolean ?: false
                        if(drumpieceIsUserDefined) {

                            if (storeManager.isProVersion) {
                                // Pro path
                                adManager.pendingRewardType = "drumSoundSetup"
                                // handlePendingReward and checkDrumSetupChangeAdState receive no
                                // slot or sound argument, so the pending type, slot and name are
                                // written first.
                                adManager.pendingRewardDrumPiecePosition = availablePositionsCodes[currentPosition]
                                adManager.pendingRewardDrumPieceName = jaltaRexName
                                adManager.handlePendingReward(false)
                            } else {
                                // Non-pro path
                                if (storeManager.getFreeSoundItems().contains(itemProductID)) {
                                    // Free sound
                                    adManager.pendingRewardType = "drumSoundSetup"
                                    adManager.pendingRewardDrumPiecePosition = availablePositionsCodes[currentPosition]
                                    adManager.pendingRewardDrumPieceName = jaltaRexName

                                    // Only show ad for non-subscribed users
                                    if (!storeManager.isUserSubscribed) {
                                        adManager.checkDrumSetupChangeAdState()
                                    } else {
                                        // Subscribed users get free setup change without ad
                                        adManager.handlePendingReward(false)
                                    }
                                } else {
                                    // A locked sound for a user without PRO gets no assignment,
                                    // only a toast followed by a store call.
                                    Handler(Looper.getMainLooper()).post {
                                        Toast.makeText(
                                            MyApp.appContext,
                                            "FenneTec PRO users only",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        storeManager.callStore(2000)
                                    }
                                }
                            }

                        } else {
                            // When the current setup is not user defined, the tap does not attempt
                            // an assignment.
                            alertsManager.showAlertForNewDrumset()
                        }
                    } else {
                        Log.d("pwd DK", "pwd jaltarexName $jaltaRexName incomplete")
                        // Only the online and offline states show a message; any other status
                        // leaves the tap silent.
                        when (firebaseManager.connectionStatus) {
                            com.elnoro.fennetec.ConnectionStatus.online -> {
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(
                                        MyApp.appContext,
                                        "Downloading files. Please wait.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            com.elnoro.fennetec.ConnectionStatus.offline -> {
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(
                                        MyApp.appContext,
                                        "No internet connection",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            else -> {}
                        }
                    }
                }

            }
        }
    }


    /**
     * Every row inflates cell_setup_item_list, and viewType is not used because the adapter has a
     * single row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_setup_item_list, parent, false)
        return PRViewHolder(view)
    }


}
