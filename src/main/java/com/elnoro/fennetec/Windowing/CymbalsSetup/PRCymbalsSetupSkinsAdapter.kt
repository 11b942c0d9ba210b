/*
 * Shows a list of cymbal skins for one cymbal position and lets the user pick one for that
 * position. Each row is bound from the name at its index in currentJaltarex.sortedCymbalSkinsKeys
 * and that name's entry in cymbalSkinsJson. The row gets a rounded Glide thumbnail from storage,
 * an active mark if it is the skin set for currentPosition, and a Free or PRO label. A tap sends
 * the choice to adManager, either applying it at once or going through the ad check, or it opens
 * the store for locked skins.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.FirebaseManager.cymbalSkinsJson
import com.elnoro.fennetec.GlideApp
import com.elnoro.fennetec.Modeling.hihatSkin
import com.elnoro.fennetec.Modeling.crashRightSkin
import com.elnoro.fennetec.Modeling.rideSkin
import com.elnoro.fennetec.Modeling.splashSkin
import com.elnoro.fennetec.Modeling.crashLeftSkin
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRCymbalsSetupSkinsAdapter:RecyclerView.Adapter<PRCymbalsSetupSkinsAdapter.PRViewHolder>() {


    //  ------------------  ADAPTER INIT  ------------------
    val availablePositionsCodes = listOf<String>("crashLeft","splash","rideBow","crashRight","hiHat")
    val availablePositionsTypes = listOf<String>("crash","crash","ride","crash","hiHat")
    val availablePositionsTranslation = mapOf("crashLeft" to "Left corner","splash" to "Mid left","rideBow" to "Ride","crashRight" to "Right corner","hiHat" to "Hi-Hat")
    /**
     * Same keys as the map above, with the left and right corner labels swapped.
     */
    val availablePositionsTranslationLefty = mapOf("crashLeft" to "Right corner","splash" to "Mid right","rideBow" to "Ride","crashRight" to "Left corner","hiHat" to "Hi-Hat")


    /**
     * Read when a row is bound and again when it is tapped, so a tap uses the position current at
     * tap time. A value outside 0..4 marks no row and makes availablePositionsCodes throw on tap.
     */
    var currentPosition:Int = 0


    override fun getItemCount(): Int {
        // Row count and row order both come from sortedCymbalSkinsKeys.
        return currentJaltarex.sortedCymbalSkinsKeys.size
    }

    // MARK: - VIEW HOLDER

    class PRViewHolder(view: View):RecyclerView.ViewHolder(view){
        val itemStatus:TextView = view.findViewById(R.id.itemStatus)
        val activeIndicator:TextView = view.findViewById(R.id.activeIndicator)
        val skinImage:ImageView = view.findViewById(R.id.skinImage)


    }

    // MARK: - BIND DATA

    override fun onBindViewHolder(holder: PRViewHolder,position: Int) {
        // Holders are reused, so text, indicator, listener and image are cleared first; otherwise
        // a row with no productID would keep the previous skin's state.
        holder.itemStatus.text=""
        holder.activeIndicator.alpha=0f
        holder.itemView.setOnClickListener(null)
        GlideApp.with (MyApp.appContext).clear(holder.skinImage)

        val skinName=currentJaltarex.sortedCymbalSkinsKeys[position]
        val skinJson=cymbalSkinsJson[skinName]

        // A missing or non-map entry becomes null, which leaves the row blank and not clickable.
        val skinData=skinJson as? Map<*,*>

        val productID=skinData?.get("productID") as? String
        if (productID != null) {

            // Each skin's thumbnail path is built from its name, e.g. skin "x" loads
            // skinThumbnail_x.jpg.
            val storageRef=firebaseManager.storageRef.child("cymbalSkinsShowcases/jpg/skinThumbnail_$skinName.jpg")
            GlideApp.with (MyApp.appContext).load(storageRef).placeholder(R.drawable.skin_thumbnail_cymbal_template).apply(RequestOptions.bitmapTransform(RoundedCorners(40))).into(holder.skinImage)

            // For example, with currentPosition 2, only the row whose name equals rideSkin shows
            // the indicator.
            when(currentPosition){
                0-> if(crashLeftSkin==skinName) holder.activeIndicator.alpha=1f
                1-> if(splashSkin==skinName) holder.activeIndicator.alpha=1f
                2-> if(rideSkin==skinName) holder.activeIndicator.alpha=1f
                3-> if(crashRightSkin==skinName) holder.activeIndicator.alpha=1f
                4-> if(hihatSkin==skinName) holder.activeIndicator.alpha=1f
            }


            // PRO users see no label, whether the skin is free or not.
            if (storeManager.isProVersion) {
                holder.itemStatus.visibility = View.GONE
            } else {

                if (storeManager.freeCymbalSkinsItems.contains(skinName)) {
                    holder.itemStatus.text = "Free"
                    holder.itemStatus.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText))
                } else {
                    holder.itemStatus.text = "FenneTec PRO"
                    holder.itemStatus.setTextColor(MyApp.appContext.getColor(R.color.dk_yellow))
                }
            }


            holder.itemView.setOnClickListener {

                // An outdated app version stops the tap before any skin or store logic runs.
                if(!deviceManager.checkVersion()){
                    // Must run on the main thread
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show()
                    }
                    return@setOnClickListener
                }

                // In simple 3D animation mode skins can't be changed, so only a toast is shown.
                if (!deviceManager.block3DView) {
                    if (storeManager.isProVersion) {
                        // The three pending fields are set before handlePendingReward runs,
                        // because that call reads them.
                        adManager.pendingRewardType = "cymbalSkinSetup"
                        adManager.pendingRewardDrumPiecePosition = availablePositionsCodes[currentPosition]
                        adManager.pendingRewardName = skinName
                        adManager.handlePendingReward(false)
                    } else {

                        if (storeManager.freeCymbalSkinsItems.contains(skinName)) {
                            adManager.pendingRewardType = "cymbalSkinSetup"
                            adManager.pendingRewardDrumPiecePosition = availablePositionsCodes[currentPosition]
                            adManager.pendingRewardName = skinName

                            // Subscribers apply the free skin at once. Others go through
                            // checkDrumSetupChangeAdState, with the pending fields already set.
                            if (storeManager.isUserSubscribed) {
                                adManager.handlePendingReward(false)
                            } else {
                                adManager.checkDrumSetupChangeAdState()
                            }
                        } else {
                            // Must run on the main thread
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(MyApp.appContext, "FenneTec PRO users only", Toast.LENGTH_SHORT).show()
                                // The tapped skin is saved under a key built from the position
                                // code and the jaltarex style before the store opens.
                                UserDefaults.setString(skinName, "userCymbalSkinType${availablePositionsCodes[currentPosition]}Showcase${currentJaltarex.jaltarexStyle}")
                                NotificationCenter.post(MyApp.appContext, NotificationType.didTapChangeJaltarexCymbalSkin)
                                storeManager.callStore(2000)
                            }
                        }
                    }

                } else {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(MyApp.appContext, "Not available in simple 3D animation mode", Toast.LENGTH_SHORT).show()
                    }

                }
            }
        }

    }


    // MARK: - ON CREATE
    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): PRViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return PRViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_setup_skins_list,parent,false))
    }
}
