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
import com.elnoro.fennetec.ConnectionStatus
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.FirebaseManager.cymbalSkinsJson
import com.elnoro.fennetec.GlideApp
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRCymbalSkinsAdapter : RecyclerView.Adapter<PRCymbalSkinsAdapter.PRViewHolder>() {

    // Number of items in the adapter
    override fun getItemCount(): Int {
        // Row positions follow the order of sortedCymbalSkinsKeys, which onBindViewHolder indexes
        // with the same position.
        return currentJaltarex.sortedCymbalSkinsKeys.size
    }

    // Create ViewHolder for each item in the list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_drumskins_list, parent, false) // Inflate the cell layout
        return PRViewHolder(view)
    }

    // Bind data to the views within each item
    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        // Retrieve the skin name for the current position
        val skinName = currentJaltarex.sortedCymbalSkinsKeys[position]

        // Get the product ID associated with this skin
        val productId = (cymbalSkinsJson[skinName] as? Map<String, Any>)?.get("productID") as? String

        // Update the skin name label with the item name from the store manager
        productId?.let {
            // When the skin has no productID string, this block is skipped and the name,
            // status and thumbnail are cleared below instead.
            storeManager.getItemName(it)?.let { name ->
                holder.skinNameLabel.text = name
            } ?: run {
                // If no name is found, set the label to an empty string
                holder.skinNameLabel.text = ""
            }

            // Handle the status label based on the user’s subscription status
            if (storeManager.isProVersion) {
                // Pro users get no status text, and the label is hidden.
                holder.statusLabel.text = "" // No status for Pro users
                holder.statusLabel.visibility = View.GONE
            } else if (storeManager.freeCymbalSkinsItems.contains(skinName)) {
                holder.statusLabel.text = "Free" // Free status for eligible skins
                holder.statusLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText))
            } else {
                holder.statusLabel.text = "FenneTec Pro" // Indicate Pro status if required
                holder.statusLabel.setTextColor(MyApp.appContext.getColor(R.color.dk_yellow))
            }

            // Load the image from Firebase Storage using Glide with a rounded corners transformation
            val imageRef = firebaseManager.storageRef.child(
                "cymbalSkinsShowcases/jpg/skinThumbnail_${skinName}.jpg"
            )
            // Loaded with the application context, so the request is not bound to an activity's
            // lifecycle.
            GlideApp.with(MyApp.appContext)
                .load(imageRef) // Load the image from Firebase
                .placeholder(R.drawable.skin_thumbnail_cymbal_template) // Placeholder image
                .apply(RequestOptions.bitmapTransform(RoundedCorners(40))) // Rounded corners
                .into(holder.skinImageView) // Set the image in the ImageView
        } ?: run {
            // Clear values left over from a previously bound skin
            holder.skinNameLabel.text = ""
            holder.statusLabel.text = ""
            GlideApp.with(MyApp.appContext).clear(holder.skinImageView)
            holder.skinImageView.setImageResource(R.drawable.skin_thumbnail_cymbal_template)
        }

        // Set an onClickListener for the item view to handle user interaction
        holder.itemView.setOnClickListener {
            // Check if the app version has changed
            if (!deviceManager.checkVersion()) {
                // If a new update is available, inform the user
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show()
                }
            } else if (!deviceManager.block3DView) {
                // Handle logic based on whether the user is a Pro subscriber
                if (storeManager.isProVersion) {
                    // The offline toast only warns; the reward below is still handled.
                    if (firebaseManager.connectionStatus == ConnectionStatus.offline) {
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(MyApp.appContext, "No internet connection", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Type and name are assigned before the reward call that follows.
                    adManager.pendingRewardType = "cymbalSkin"
                    adManager.pendingRewardName = skinName
                    adManager.handlePendingReward(false) // Handle reward directly for Pro users
                } else {
                    // For non-Pro users, check if the skin is free
                    if (storeManager.freeCymbalSkinsItems.contains(skinName)) {
                        adManager.pendingRewardType = "cymbalSkin"
                        adManager.pendingRewardName = skinName

                        // isUserSubscribed is checked separately from isProVersion: unsubscribed
                        // users see an ad for a free skin, and subscribed users get it directly.
                        if (!storeManager.isUserSubscribed) {
                            adManager.showFullScreenAd() // Show an ad if not subscribed
                        } else {
                            adManager.handlePendingReward(false) // Handle reward for subscribers
                        }
                    } else {
                        // Inform non-Pro users that this feature is for Pro users only
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(MyApp.appContext, "FenneTec PRO users only", Toast.LENGTH_SHORT).show()
                        }
                        // Update the user defaults with the selected skin values
                        UserDefaults.setString(skinName, "userCymbalSkinType" + "crashLeftShowcase" + currentJaltarex.jaltarexStyle)
                        UserDefaults.setString(skinName, "userCymbalSkinType" + "splashShowcase" + currentJaltarex.jaltarexStyle)
                        UserDefaults.setString(skinName, "userCymbalSkinType" + "hiHatShowcase" + currentJaltarex.jaltarexStyle)
                        // Posted only after all three keys are written, so listeners read the new
                        // skin values.
                        NotificationCenter.post(MyApp.appContext, NotificationType.didTapChangeJaltarexCymbalSkin)
                        // Opens the store after the preview has been applied, passing 2000L.
                        storeManager.callStore(2000L)
                    }
                }
            } else {
                // Inform the user that the feature is unavailable in simple 3D mode
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(MyApp.appContext, "Not available in simple 3D animation mode", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // ViewHolder to hold references to the item views
    class PRViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The textView1 view holds the skin name.
         */
        val skinNameLabel: TextView = view.findViewById(R.id.textView1) // Skin name label
        val statusLabel: TextView = view.findViewById(R.id.statusLabel) // Status label
        val skinImageView: ImageView = view.findViewById(R.id.skinImageView) // Skin image view
    }
}
