/*
 * Lists the cymbal skins named by currentJaltarex.sortedCymbalSkinsKeys. Each row shows the skin's
 * thumbnail from Firebase Storage, a Free label for users with neither pro version nor
 * subscription, and a marker on the skin already set for the drum position chosen by
 * currentPosition. A row's config is looked up in cymbalSkinsJson, and only configs with a String
 * productID get an image or a tap handler. A tap checks the app version and the block3DView flag,
 * stores the position code and skin id as adManager's pending reward, then either goes through the
 * ad check or applies the reward at once.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.FirebaseManager.cymbalSkinsJson
import com.elnoro.fennetec.Modeling.hihatSkin
import com.elnoro.fennetec.Modeling.crashRightSkin
import com.elnoro.fennetec.Modeling.rideSkin
import com.elnoro.fennetec.Modeling.splashSkin
import com.elnoro.fennetec.Modeling.crashLeftSkin
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.MyApp.Companion.appContext
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellSetupDefaultSkinsListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRCymbalDefaultSkinSetupAdapter : RecyclerView.Adapter<PRCymbalDefaultSkinSetupAdapter.PRViewHolder>() {

    /**
     * Indexes availablePositionsCodes and selects which skin variable binding compares against. It
     * must stay within 0 to 4, or a tap fails on the list lookup.
     */
    var currentPosition = 0

    /**
     * Order must match the when branches in binding. Index 2, for example, is sent as "rideBow"
     * and compared with rideSkin.
     */
    val availablePositionsCodes = listOf(
        "crashLeft",
        "splash",
        "rideBow",
        "crashRight",
        "hiHat")

    override fun getItemCount(): Int = currentJaltarex.sortedCymbalSkinsKeys.size

    class PRViewHolder(binding: CellSetupDefaultSkinsListBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemStatus = binding.itemStatus
        val activeIndicator = binding.activeIndicator
        val skinImage = binding.skinImage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PRViewHolder(CellSetupDefaultSkinsListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        // Every bound field is reset first because holders are recycled. A row without a usable
        // config then stays blank and ignores taps.
        holder.itemStatus.text = ""
        holder.activeIndicator.alpha = 0.0f
        holder.itemView.setOnClickListener(null)
        Glide.with(appContext).clear(holder.skinImage)
        holder.skinImage.setImageDrawable(null)
        val jaltarexID = currentJaltarex.sortedCymbalSkinsKeys[position]
        // A missing key or a value that is not a map gives null here, which skips all of the row's
        // content.
        val jaltarexConfig = cymbalSkinsJson[jaltarexID] as? Map<*, *>
        if (jaltarexConfig != null) {
            (jaltarexConfig["productID"] as? String)?.let { pID ->
                val circularProgressDrawable = CircularProgressDrawable(appContext)
                circularProgressDrawable.setColorSchemeColors(appContext.getColor(R.color.topMenuSelectedText))  //decorate
                circularProgressDrawable.centerRadius = 15f  //decorate
                circularProgressDrawable.strokeWidth = 3f  //decorate
                circularProgressDrawable.start()
                //Download skin showcase image
                val picRef = firebaseManager.storageRef.child("cymbalSkinsShowcases/jpg/skinThumbnail_$jaltarexID.jpg")
                Glide.with(appContext).load(picRef)
                    .placeholder(circularProgressDrawable)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(40)))
                    .into(holder.skinImage)
                

                // Only the skin variable for the selected drum position is compared with this
                // row's key. Skins set for other positions leave the indicator hidden.
                when(currentPosition) {
                    0 -> {
                        if (crashLeftSkin == jaltarexID) {
                            holder.activeIndicator.alpha = 1.0f
                        }
                    }
                    1 -> {
                        if (splashSkin == jaltarexID) {
                            holder.activeIndicator.alpha = 1.0f
                        }
                    }
                    2 -> {
                        if (rideSkin == jaltarexID) {
                            holder.activeIndicator.alpha = 1.0f
                        }
                    }
                    3 -> {
                        if (crashRightSkin == jaltarexID) {
                            holder.activeIndicator.alpha = 1.0f
                        }
                    }
                    4 -> {
                        if (hihatSkin == jaltarexID) {
                            holder.activeIndicator.alpha = 1.0f
                        }
                    }
                }


                //Show the "Free" label to users without pro version or subscription
                if (!storeManager.isProVersion && !storeManager.isUserSubscribed) {
                    holder.itemStatus.text = appContext.getString(R.string.Free)
                    holder.itemStatus.setTextColor(appContext.getColor(R.color.topMenuSelectedText))
                } else {
                    holder.itemStatus.visibility = View.GONE
                }

                holder.itemView.setOnClickListener {

                        // The version check runs before anything else. On failure a toast is
                        // posted to the main looper and the tap does nothing more.
                        if (!deviceManager.checkVersion()) {

                            // Inform user that the update is necessary
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show()
                            }
                            return@setOnClickListener
                        }

                        if (!deviceManager.block3DView) {

                            // The three pending fields record the reward type, the drum position
                            // code and the skin key before either handler is called.
                            adManager.pendingRewardType = "cymbalSkinSetup"
                            adManager.pendingRewardDrumPiecePosition = availablePositionsCodes[currentPosition]
                            adManager.pendingRewardName = jaltarexID

                                // Users without pro version or subscription go through
                                // checkDrumSetupChangeAdState. All others go straight to
                                // handlePendingReward with false.
                                if (!storeManager.isProVersion && !storeManager.isUserSubscribed) {
                                adManager.checkDrumSetupChangeAdState()
                            } else {
                                adManager.handlePendingReward(false)
                            }
                        } else {
                            // With block3DView set, no pending reward is written and only a
                            // not-available message is shown.
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.Not_availalbe_in_simple_animation), Toast.LENGTH_SHORT).show()
                            }

                        }

                }

            }

        }
    }
}
