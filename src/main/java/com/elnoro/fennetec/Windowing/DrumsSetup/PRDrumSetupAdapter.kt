/*
 * Lists drum sounds in a RecyclerView and lets the user assign one to a slot of the current kit.
 * Each entry of soundsList is looked up in drumpiecesJson to get its description and productID.
 * currentPosition picks which kit slot is compared to mark the active row, and which name from
 * availablePositions is handed to adManager on a tap. A tap checks the app version first, then
 * whether the sound is available, then records the choice in adManager's pending-reward fields
 * before the call that acts on them. Neither property has a setter that calls
 * notifyDataSetChanged, so a change shows only once rows are rebound.
 */
package com.elnoro.fennetec.Windowing.DrumsSetup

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
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.FirebaseManager.drumpiecesJson
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellSetupItemListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.alertsManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRDrumSetupAdapter : RecyclerView.Adapter<PRDrumSetupAdapter.PRViewHolder>() {

    /**
     * Sound names used as keys into drumpiecesJson, one row per entry; an empty list shows no
     * rows.
     */
    var soundsList: List<String> = ArrayList()
    /**
     * Index of the kit slot being edited. It must stay within 0..6, because the click handler
     * indexes availablePositions with it and the bind's when matches only those values.
     */
    var currentPosition = 0
    /**
     * Slot names in the same order as the when branches in onBindViewHolder. These are the names
     * sent to adManager, while the bind compares against "snareLeft" and "kickLeft" for indexes 0
     * and 4.
     */
    val availablePositions = listOf("snare", "tomHigh", "tomLow", "tomFloor", "kick", "tambourine", "cowbell")


    /**
     * Caches the three views from the binding so binding a row needs no view lookups.
     */
    class PRViewHolder(binding: CellSetupItemListBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemDescription: TextView = binding.itemDescription
        val itemStatus: TextView = binding.itemStatus
        val activeIndicator: TextView = binding.activeIndicator
    }

    // Inflate the layout binding and create the view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val binding = CellSetupItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }

    override fun getItemCount() = soundsList.size

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {

        // Holders are recycled, so clear the text, indicator and click listener left by an earlier
        // row before any early return below.
        holder.apply {
            itemStatus.text = ""
            itemDescription.text = ""
            activeIndicator.alpha = 0f
            itemView.setOnClickListener(null)
        }


        val jaltarexName = soundsList[position]
        // A sound with no map entry leaves the row blank and not clickable, since the reset above
        // already removed the old listener.
        val jaltarexData = (drumpiecesJson[jaltarexName] as? Map<*, *>) ?: return

        val description = jaltarexData["description"] as? String
        if (description != null) holder.itemDescription.text = description

        // Without a productID the row shows only its description and gets no click listener.
        val productID = jaltarexData["productID"] as? String ?: return

        holder.apply {
            // This text is only a starting value: the branches below either hide the label (Pro)
            // or replace its text (everyone else).
            itemStatus.text = productID

            // For example, with currentPosition 4 the kit's "kickLeft" sound is compared with this
            // row's name, and on a match the indicator goes from the reset alpha 0 to 1.
            when (currentPosition) {
                0 -> if (currentJaltarex.getDrumPieceNameFor("snareLeft") == soundsList[position]) {
                    activeIndicator.alpha = 1f
                }

                1 -> if (currentJaltarex.getDrumPieceNameFor("tomHigh") == soundsList[position]) {
                    activeIndicator.alpha = 1f
                }

                2 -> if (currentJaltarex.getDrumPieceNameFor("tomLow") == soundsList[position]) {
                    activeIndicator.alpha = 1f
                }

                3 -> if (currentJaltarex.getDrumPieceNameFor("tomFloor") == soundsList[position]) {
                    activeIndicator.alpha = 1f
                }

                4 -> if (currentJaltarex.getDrumPieceNameFor("kickLeft") == soundsList[position]) {
                    activeIndicator.alpha = 1f
                }

                5 -> if (currentJaltarex.getDrumPieceNameFor("tambourine") == soundsList[position]) {
                    activeIndicator.alpha = 1f
                }

                6 -> if (currentJaltarex.getDrumPieceNameFor("cowbell") == soundsList[position]) {
                    activeIndicator.alpha = 1f
                }
            }


            // Pro users get a hidden status label. Other users see either Free or FenneTec PRO,
            // depending on whether the productID is in freeSoundItems.
            if (storeManager.isProVersion) {
                itemStatus.alpha = 0f
            } else { // case Free JaltaRex is avaiable only
                // A productID listed in freeSoundItems is labelled Free; any other is labelled as
                // a PRO item.
                if (storeManager.freeSoundItems.contains(productID)) {
                    itemStatus.text = MyApp.appContext.getString(R.string.Free)
                    itemStatus.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText)) }
                else {
                    itemStatus.text = "FenneTec PRO"
                    itemStatus.setTextColor(MyApp.appContext.getColor(R.color.dk_yellow)) }
            }

            // The listener captures this bind's jaltarexName, jaltarexData and productID, so a
            // recycled holder gets a new one on each bind.
            holder.itemView.setOnClickListener {

                // check for a required app update
                if (!deviceManager.checkVersion()) {
                    // The toast is posted to the main-thread Handler, and the return stops the tap
                    // from going any further.
                    val mMainHandler = Handler(Looper.getMainLooper())
                    mMainHandler.post {
                        Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show()  }

                    return@setOnClickListener
                }

                // An available sample plays its "robin1" showcase, when present, and then goes on
                // to assignment. An unavailable one only shows a connection-dependent message.
                if (currentJaltarex.checkSoundNameAvailability(jaltarexName)) {

                        // show showcase for the user
                        (jaltarexData["robin1"] as? String)?.let { audioEngine.playDrumpieceShowcase(it) }


                    // do something if this DS is user defined or not
                    val currentJaltarexTemp = currentJaltarex.getCurrentJaltarexSetupJson()
                    // A missing or non-Boolean flag counts as false. In that case nothing is
                    // assigned, and alertsManager.showAlertForNewDrumset() runs instead.
                    val isUserDefined = currentJaltarexTemp["isUserDefined"] as? Boolean == true
                    if (isUserDefined) { // honor the watch ad system
                        if (storeManager.isProVersion) {
                            // Type, slot and sound name are set before handlePendingReward(false),
                            // so adManager knows what to apply. Pro users get it applied with no
                            // ad.
                            adManager.pendingRewardType = "drumSoundSetup"
                            adManager.pendingRewardDrumPiecePosition = availablePositions[currentPosition]
                            adManager.pendingRewardDrumPieceName = jaltarexName
                            adManager.handlePendingReward(false)
                        } else {
                            if (storeManager.freeSoundItems.contains(productID)) {
                                adManager.pendingRewardType = "drumSoundSetup"
                                adManager.pendingRewardDrumPiecePosition = availablePositions[currentPosition]
                                adManager.pendingRewardDrumPieceName = jaltarexName
                                // Free users who are not subscribed go through
                                // checkDrumSetupChangeAdState with the pending reward already
                                // recorded. Subscribed users get it applied at once.
                                if (!storeManager.isUserSubscribed) {
                                    adManager.checkDrumSetupChangeAdState()
                                } else {  adManager.handlePendingReward(false) } }// show ad or subscription popup
                            else {
                                // A non-free sound for a non-Pro user assigns nothing. It shows
                                // the PRO-only toast and opens the store via callStore(2000) from
                                // the posted block.
                                val mMainHandler = Handler(Looper.getMainLooper())
                                mMainHandler.post {
                                    Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.FenneTec_PRO_users_only),
                                        Toast.LENGTH_SHORT).show()
                                    storeManager.callStore(2000) }
                            }
                        }

                    } else {  alertsManager.showAlertForNewDrumset() } // alert for new drumset along with set it up

                } else { // sample is not available - just downloaded Jaltarex?
                    Log.d("pwd DK", "pwd jaltarexName $jaltarexName incomplete")
                    // Online means the sample is still downloading, offline gets a no-connection
                    // message, and any other status shows nothing.
                    when (firebaseManager.getConnectionStatus()) {
                        ConnectionStatus.online -> {
                            val mMainHandler = Handler(Looper.getMainLooper())
                            val toast = MyApp.appContext.getString(R.string.Downloading_files_Please_wait)
                            mMainHandler.post {
                                Toast.makeText(MyApp.appContext, toast, Toast.LENGTH_LONG).show()
                            }
                        }

                        ConnectionStatus.offline -> {
                            val mMainHandler = Handler(Looper.getMainLooper())
                            val toast = MyApp.appContext.getString(R.string.No_internet_connection)
                            mMainHandler.post {
                                Toast.makeText(MyApp.appContext, toast, Toast.LENGTH_LONG).show() }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
