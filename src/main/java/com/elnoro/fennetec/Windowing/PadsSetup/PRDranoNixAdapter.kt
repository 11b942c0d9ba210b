/*
 * Backs a two-level pad sound picker for a RecyclerView. At level 0 each row is a sound group,
 * shown by its translated name and marked if it holds the drum piece assigned to the current pad.
 * Tapping a group stores it, switches to level 1 and posts didChangePadsLevel. At level 1 each row
 * is a drum piece from drumpiecesJson, showing its description, product status and whether it is
 * assigned. Tapping a piece runs version, availability, setup-type and PRO checks before handing
 * off to adManager or showing an alert or toast. Outside code sets soundsList, selectionLevel and
 * currentPosition; the adapter never reloads its rows itself.
 */
package com.elnoro.fennetec.Windowing.PadsSetup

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
import com.elnoro.fennetec.MyApp.Companion.appContext
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellSetupItemListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.alertsManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRDranoNixAdapter : RecyclerView.Adapter<PRDranoNixAdapter.PRViewHolder>() {
    /**
     * Holds group keys at level 0 and drum piece names at level 1, and getItemCount follows its
     * size.
     */
    var soundsList: List<String> = listOf()

    /**
     * Indexed by currentPosition, which matches the "pad${currentPosition + 1}" keys built below,
     * so currentPosition 2 gives "pad3" both ways. A currentPosition outside 0..4 makes
     * availablePositions[currentPosition] throw when a level-1 row is tapped.
     */
    val availablePositions = listOf("pad1", "pad2", "pad3", "pad4", "pad5")
    var currentPosition: Int = 0

    /**
     * Group keys missing from this map leave the row description blank at level 0.
     */
    val soundGroupTranslation = mapOf(
        "claps"      to R.string.claps,
        "closedHiHat" to R.string.closedHiHat,
        "cowbell"    to R.string.cowbell,
        "crash"      to R.string.crash,
        "effects"    to R.string.effects,
        "hiHat"      to R.string.hiHat,
        "kick"       to R.string.kick,
        "ride"       to R.string.ride,
        "rim"        to R.string.rim,
        "snare"      to R.string.snare,
        "sticks"     to R.string.sticks,
        "tambourine" to R.string.tambourine,
        "tomFloor"   to R.string.tomFloor,
        "tomHigh"    to R.string.tomHigh,
        "tomLow"     to R.string.tomLow
    )

    /**
     * 0 shows groups and 1 shows drum pieces; any other value leaves every row blank and
     * untappable, because only the resets below run.
     */
    var selectionLevel = 0
    /**
     * Set when a group row is tapped; nothing else in this class reads it.
     */
    var selectedEditGroup = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val binding = CellSetupItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }

    override fun getItemCount() = soundsList.size

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {

        // Holders are recycled, so text, indicator and listener are cleared first; without this a
        // row could keep an earlier row's checkmark or click action.
        holder.itemStatus.text = ""
        holder.itemDescription.text = ""
        holder.activeIndicator.alpha = 0f
        holder.itemView.setOnClickListener(null)

        when (selectionLevel) {
            0 -> {
                soundGroupTranslation[soundsList[position]]?.let {
                    holder.itemDescription.text = appContext.getString(it)
                }

                // With currentPosition 0 this looks up the piece on "pad1", reads that piece's
                // editGroup, and lights the row whose group key equals it. If any lookup is null,
                // the indicator stays at the cleared alpha 0.
                val currentPositionKey = "pad${currentPosition + 1}"
                currentJaltarex.getDrumPieceNameFor(currentPositionKey)?.let { currentDrumPiece ->
                    (drumpiecesJson[currentDrumPiece] as? Map<*, *>)?.let { drumSettings ->


                        (drumSettings["editGroup"] as? String)?.let {
                            if (it == soundsList[position]) {
                                // The sound is selected
                                holder.activeIndicator.alpha = 1f

                            } else {
                                // The sound is not selected
                                holder.activeIndicator.alpha = 0f
                            }
                        }

                    }

                }

                // The lambda captures this bind's position. The level change takes effect only
                // once the notification's receivers refresh the list.
                holder.itemView.setOnClickListener {
                    selectedEditGroup = soundsList[position]

                    selectionLevel = 1
                    NotificationCenter.post(appContext, NotificationType.didChangePadsLevel)
                }
            }

            1 -> {
                // At this level each entry is a key into drumpiecesJson.
                val drumPieceName = soundsList[position]

                (drumpiecesJson[drumPieceName] as? Map<*, *>)?.let { drumSettings ->
                    (drumSettings["description"] as? String)?.let {
                        holder.itemDescription.text = it
                    }

                    // A piece without a productID shows only its description: no status, no
                    // indicator and no click listener.
                    var productID: String? = null
                    (drumSettings["productID"] as? String)?.let {
                        productID = it
                    }
                    productID?.let {
                        holder.itemStatus.text = it

                        val drumPiecePosition = "pad${currentPosition + 1}"
                        val assignedDrumPiece = currentJaltarex.getDrumPieceNameFor(drumPiecePosition)

                        // Only ever raised to 1 here; every other row keeps the 0 set at the top
                        // of the bind.
                        if (assignedDrumPiece == drumPieceName) {
                            holder.activeIndicator.alpha = 1f
                        }

                        // PRO users get the status hidden through alpha, while its text stays set
                        // to the product ID.
                        if (storeManager.isProVersion) {
                            holder.itemStatus.alpha = 0f
                        } else {

                            // A product ID in freeSoundItems is labelled Free in the selected
                            // colour; any other is labelled as PRO in yellow.
                            if (storeManager.freeSoundItems.contains(it)){
                                holder.itemStatus.text = appContext.getString(R.string.Free)
                                holder.itemStatus.setTextColor(appContext.getColor(R.color.topMenuSelectedText))
                            } else {
                                holder.itemStatus.text = "FenneTec PRO"
                                holder.itemStatus.setTextColor(appContext.getColor(R.color.dk_yellow))
                            }

                        }

                        holder.itemView.setOnClickListener {

                            // An outdated app version stops every further step of the tap and only
                            // shows a toast.
                            if (!deviceManager.checkVersion()) {
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(appContext, "New update available", Toast.LENGTH_SHORT).show()
                                }
                                return@setOnClickListener
                            }

                            // Only a piece whose sound is available plays its robin1 showcase and
                            // may be assigned; otherwise the else branch below reports download or
                            // offline status.
                            if (currentJaltarex.checkSoundNameAvailability(drumPieceName)) {
                                (drumSettings["robin1"] as? String)?.let {
                                    audioEngine.playDrumpieceShowcase(it)
                                }

                                // A missing or non-Boolean flag counts as not user-defined, which
                                // leads to showAlertForNewDrumset instead of an assignment.
                                val isUserDefined = currentJaltarex.currentJaltarexSetupJson["isUserDefined"] as? Boolean

                                if (isUserDefined == true) {
                                    if (storeManager.isProVersion) {

                                        // PRO users skip every ad check: the reward type, pad key
                                        // and piece name are stored on adManager, then
                                        // handlePendingReward(false) runs at once.
                                        adManager.pendingRewardType = "drumSoundSetup"
                                        adManager.pendingRewardDrumPiecePosition = availablePositions[currentPosition]
                                        adManager.pendingRewardDrumPieceName = drumPieceName
                                        adManager.handlePendingReward(false)
                                        return@setOnClickListener

                                    } else { // Not PRO


                                        // Non-PRO users may assign only free sounds, and only to
                                        // pad1. For example, currentPosition 1 maps to "pad2" and
                                        // gets the free-user alert.
                                        if (storeManager.freeSoundItems.contains(productID)){

                                            if (availablePositions[currentPosition] != "pad1"){
                                                alertsManager.showSystemAlert(appContext.getString(R.string.Free), appContext.getString(R.string.Free_users_can_only_add_1_pad))
                                                return@setOnClickListener
                                            }

                                            //ads control

                                            adManager.pendingRewardType = "drumSoundSetup"
                                            adManager.pendingRewardDrumPiecePosition = availablePositions[currentPosition]
                                            adManager.pendingRewardDrumPieceName = drumPieceName

                                            // Unsubscribed free users go through the ad-state
                                            // check, while subscribed ones reach
                                            // handlePendingReward(false) directly, as PRO users
                                            // do.
                                            if (!storeManager.isUserSubscribed) {

                                                adManager.checkDrumSetupChangeAdState()

                                            } else {
                                                adManager.handlePendingReward(false)
                                            }

                                        } else {
                                            // A paid sound tapped by a non-PRO user shows a toast
                                            // and calls storeManager.callStore(2000); both run on
                                            // the main looper.
                                            Handler(Looper.getMainLooper()).post {
                                                Toast.makeText(appContext, appContext.getString(R.string.FenneTec_PRO_users_only), Toast.LENGTH_SHORT).show()
                                                storeManager.callStore(2000)
                                            }

                                        }
                                    }

                                } else {
                                    alertsManager.showAlertForNewDrumset()
                                    return@setOnClickListener
                                }




                            } else {
                                // For an unavailable sound, the toast depends on connection
                                // status: online says files are downloading, offline says there is
                                // no connection, and any other status shows nothing.
                                Log.d("pwd DK", "pwd jaltarexName $drumPieceName incomplete")

                                when (firebaseManager.connectionStatus) {
                                    ConnectionStatus.online -> {
                                        Handler(Looper.getMainLooper()).post {
                                            Toast.makeText(appContext, appContext.getString(R.string.Downloading_files_Please_wait), Toast.LENGTH_LONG).show()
                                        }
                                    }
                                    ConnectionStatus.offline -> {
                                        Handler(Looper.getMainLooper()).post {
                                            Toast.makeText(appContext, appContext.getString(R.string.No_internet_connection), Toast.LENGTH_LONG).show()
                                        }
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    }
                }


            }
        }
    }

    /**
     * Caches the three views a row needs from the binding; activeIndicator is a TextView whose
     * alpha is toggled between 0 and 1 to mark the selected row.
     */
    class PRViewHolder(binding: CellSetupItemListBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemDescription: TextView = binding.itemDescription
        val itemStatus: TextView = binding.itemStatus
        val activeIndicator: TextView = binding.activeIndicator
    }
}
