/*
 * Shows one cell for each cymbal skin key in currentJaltarex.sortedCymbalSkinsKeys, and looks up
 * that key's entry in cymbalSkinsJson. Only entries with a String productID get a name from
 * storeManager, a "Free" tag for users who are neither pro nor subscribed, and a Glide thumbnail
 * from Firebase storage. A tap checks the app version and then the 3D-view block. It then records
 * the skin in adManager's pending-reward fields. Pro or subscribed users get the reward straight
 * away, and everyone else is shown a full-screen ad.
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
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.ConnectionStatus
import com.elnoro.fennetec.FirebaseManager.cymbalSkinsJson
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellDrumskinsListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

/**
 * Item count and each bind read currentJaltarex.sortedCymbalSkinsKeys, so the list must not change
 * between notifies.
 */
class PRCymbalDefaultSkinsSelectionAdapter: RecyclerView.Adapter<PRCymbalDefaultSkinsSelectionAdapter.PRViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val binding = CellDrumskinsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }
    override fun getItemCount(): Int {
        return currentJaltarex.sortedCymbalSkinsKeys.size
    }
    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {

        // The same key names the thumbnail file and becomes the pending reward name on tap.
        val skin = currentJaltarex.sortedCymbalSkinsKeys[position]

        // A missing entry, a non-map entry or a non-String productID all lead to the else branch,
        // which blanks the cell.
        val temp = cymbalSkinsJson[skin] as? Map<*, *>
        val skinProductID: String? = temp?.get("productID") as? String

        if (skinProductID != null) {
            // A null name from storeManager shows as an empty label.
            holder.skinNameLabel.text = storeManager.getItemName(skinProductID) ?: ""

            // Pro and subscribed users see no status tag, and other users see the "Free" tag.
            if (storeManager.isProVersion || storeManager.isUserSubscribed){
                holder.statusLabel.text = ""
                holder.statusLabel.visibility = View.GONE
            } else {
                holder.statusLabel.text = MyApp.appContext.getString(R.string.Free)
                holder.statusLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText))
            }

            // Each bind builds a new animated spinner, and it stays visible until Glide delivers
            // the thumbnail.
            val circularProgressDrawablePlaceholder = CircularProgressDrawable(MyApp.appContext).apply {
                setColorSchemeColors(MyApp.appContext.getColor(R.color.topMenuSelectedText))
                centerRadius = 30f
                strokeWidth = 5f
                start()
            }

            // For example, the key "classic" resolves to
            // cymbalSkinsShowcases/jpg/skinThumbnail_classic.jpg in storage.
            val fileName = "skinThumbnail_${skin}.jpg"
            val skinThumbnailsReference = firebaseManager.storageRef.child("cymbalSkinsShowcases/jpg/$fileName")

            // The request is tied to the application context, so it does not follow the cell's
            // lifecycle; corners are rounded by 40 px.
            Glide.with(MyApp.appContext)
                .load(skinThumbnailsReference)
                .placeholder(circularProgressDrawablePlaceholder)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(40)))
                .into(holder.skinImageView)
        } else {
            holder.skinNameLabel.text = ""
            holder.statusLabel.text = ""
            // Clearing cancels any load started by an earlier binding of this recycled holder, so
            // an old thumbnail cannot land here late.
            Glide.with(MyApp.appContext).clear(holder.skinImageView)
            holder.skinImageView.setImageDrawable(null)
        }

        // The listener is set on every bind, including cells that have no productID.
        holder.itemView.setOnClickListener {

            if (!deviceManager.checkVersion()){
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show()
                }
                return@setOnClickListener
            }

            if (deviceManager.block3DView) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.Not_availalbe_in_simple_animation), Toast.LENGTH_SHORT).show()
                }
                return@setOnClickListener
            }

            // These fields are set before the branch, so both the direct grant and the ad path
            // begin with this skin recorded.
            adManager.pendingRewardType = "cymbalSkin"
            adManager.pendingRewardName = skin

            if (storeManager.isProVersion || storeManager.isUserSubscribed){
                // Being offline only adds a toast, and handlePendingReward still runs.
                if (firebaseManager.connectionStatus == ConnectionStatus.offline){
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show()
                    }
                }
                adManager.handlePendingReward(false)
            } else {
                adManager.showFullScreenAd()
            }
        }
    }
    /**
     * Caches the cell's view references from the binding so each bind avoids repeated lookups.
     */
    class PRViewHolder(binding: CellDrumskinsListBinding) : RecyclerView.ViewHolder(binding.root) {
        val skinNameLabel: TextView = binding.textView1
        val statusLabel: TextView = binding.statusLabel
        val skinImageView: ImageView = binding.skinImageView
    }
}
