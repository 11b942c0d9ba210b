/*
 * Feeds a RecyclerView from shared top-level state: user-defined kit names come first, then the
 * sorted keys from currentJaltarex. Each bound row looks its name up in drumkitsJson. An entry
 * with a String productID gets a price label and a thumbnail, and any other entry gets a delete
 * button and a fixed background. Tapping a row runs checks on the current kit, the preview
 * preference, the app version and the purchase state. It then calls applyNewSelectedKit, which
 * either goes through adManager or shows a download or connectivity toast.
 */
package com.elnoro.fennetec.Windowing.DrumsSetup

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.elnoro.fennetec.AudioEngine.audioEngine
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.ConnectionStatus
import com.elnoro.fennetec.FirebaseManager.drumkitsJson
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.FirebaseManager.userDefinedDrumkitsSorted
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.databinding.CellJaltarexListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.alertsManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

/**
 * Keeps no list of its own, so the count and the names are recomputed from the shared lists on
 * each call.
 */
class PRDrumKitsAdapter : RecyclerView.Adapter<PRDrumKitsAdapter.PRViewHolder>() {

    class PRViewHolder(binding: CellJaltarexListBinding) : RecyclerView.ViewHolder(binding.root) {
        val userDefinedJaltarexLabel: TextView = binding.userDefinedJaltarexLabel
        val jaltarexPriceLabel: TextView = binding.statusLabel
        val jaltarexImage: ImageView = binding.jaltarexBannerImageView
        val deleteButton: ImageView = binding.deleteButton
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = CellJaltarexListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count is the sum of both lists, matching the two ranges that getJaltarexName splits
        // positions into.
        return currentJaltarex.getSortedDrumkitsKeys().size + userDefinedDrumkitsSorted.size
    }

    /**
     * position > size - 1 means position >= size. With 2 user-defined names, position 1 gives
     * userDefinedDrumkitsSorted[1] and position 3 gives sorted key [1]. With an empty user list,
     * every position maps to the sorted keys.
     */
    fun getJaltarexName(position: Int): String {
        return if (position > userDefinedDrumkitsSorted.size - 1) {
            currentJaltarex.getSortedDrumkitsKeys()[(position - userDefinedDrumkitsSorted.size)]
        } else {
            userDefinedDrumkitsSorted[position]
        }
    }

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        // Holders are recycled, so visibility and elevation are reset here before either branch
        // changes them.
        holder.jaltarexPriceLabel.visibility = View.VISIBLE
        holder.deleteButton.visibility = View.GONE
        holder.userDefinedJaltarexLabel.elevation = 1F
        val jaltarexName = getJaltarexName(position)
        holder.userDefinedJaltarexLabel.text = jaltarexName
        // A String productID is the only test that separates catalog entries from user-defined
        // ones. A missing or non-map entry yields null and falls to the else branch.
        val productID = (drumkitsJson[jaltarexName] as? Map<*, *>)?.get("productID")
        if (productID is String) {
            // The raw name is replaced by friendlyName. If friendlyName is absent or not a String,
            // the label is set to null and shows no text.
            holder.userDefinedJaltarexLabel.text = (drumkitsJson[jaltarexName] as? Map<*, *>)?.get("friendlyName") as? String
            if (storeManager.isProVersion()) {
                holder.jaltarexPriceLabel.text = ""
                holder.jaltarexPriceLabel.visibility = View.GONE
            } else {
                // The text colour is set in both branches because a recycled holder keeps the
                // previous row's colour.
                if (storeManager.freeKitsItems.contains(jaltarexName)) {
                    holder.jaltarexPriceLabel.text = MyApp.appContext.getString(R.string.Free)
                    holder.jaltarexPriceLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText))
                }
                else{
                    holder.jaltarexPriceLabel.text = "FenneTec Pro"
                    holder.jaltarexPriceLabel.setTextColor(MyApp.appContext.getColor(R.color.dk_yellow))
                }
            }

            // The thumbnail file name is built from the kit name. Bundled assets are checked
            // first, and remote storage is used only when the asset is absent.
            val imgFileName = "jaltarexThumbnail_${jaltarexName}.jpg"
            if(  MyApp.existsInAssets(imgFileName)) {
                val imageUri = Uri.parse("file:///android_asset/${imgFileName}")
                Glide.with(MyApp.appContext)
                    .load(imageUri)
                    .apply(bitmapTransform(RoundedCorners(40)))
                    .into(holder.jaltarexImage)
            }
            else {
                // A spinning drawable serves as the placeholder while the remote image loads.
                val circularProgressDrawable = CircularProgressDrawable(MyApp.appContext)
                circularProgressDrawable.setColorSchemeColors(MyApp.appContext.getColor(R.color.topMenuSelectedText))
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.strokeWidth = 5f
                circularProgressDrawable.start()
                val storageRef = firebaseManager.storageRef
                // The remote path reuses the same file name under jaltarexBanners/jpg.
                val imageRef = storageRef.child("jaltarexBanners/jpg/$imgFileName")
                Glide.with(MyApp.appContext)
                    .load(imageRef)
                    .placeholder(circularProgressDrawable)
                    .apply(bitmapTransform(RoundedCorners(40)))
                    .into(holder.jaltarexImage)
            }
        }
        else {
            // For user-defined rows, the status label is hidden, the delete button is shown and
            // the label is raised above the image.
            holder.jaltarexPriceLabel.visibility = View.GONE
            holder.deleteButton.visibility = View.VISIBLE
            holder.userDefinedJaltarexLabel.elevation = 100F
            Glide.with(MyApp.appContext)
                .load(R.drawable.background11)
                .apply(bitmapTransform(RoundedCorners(40)))
                .into(holder.jaltarexImage)

            holder.deleteButton.setOnClickListener {
                // Only asks alertsManager about deletion. Nothing in this adapter changes its
                // lists here.
                alertsManager.showAlertForDeleting((jaltarexName))
            }
        }

        // The listener captures the name from this bind and is replaced on every rebind.
        holder.itemView.setOnClickListener() {
            // Returns if selected kit is current kit
            if (jaltarexName == currentJaltarex.jaltarexStyle) return@setOnClickListener
            // Audio feedback if preferences allows
            if (!UserDefaults.bool("blockPreviewDrumset"))
                // The preview sound plays before the version check, so it still sounds when the
                // tap then ends on the update toast.
                audioEngine.playShowcase(
                    "jaltarexShowcase_$jaltarexName",
                    "m4a",
                    "DrumkitsShowcases")
            // Returns if device is using deprecated app version
            if (!deviceManager.checkVersion()) {
                // The toast is posted to the main looper so it appears on the UI thread.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show()
                }
                return@setOnClickListener
            }
            // Validates access to Jaltarex
            val productID = (drumkitsJson[jaltarexName] as? Map<*, *>)?.get("productID")
            if (productID is String) {
                if (storeManager.isProVersion()) {
                    applyNewSelectedKit(jaltarexName, true)
                }
                else if (storeManager.freeKitsItems.contains(jaltarexName)) {
                    // isUnlocked is false only for a free kit when the user is not subscribed.
                    // That value is the one path that leads to a full-screen ad.
                    if (!storeManager.isUserSubscribed() ) {
                        // free but not subscribed, show ad
                        applyNewSelectedKit(jaltarexName, false)
                    }
                    else {
                        // it's free and user is subscribed, don't show ad
                        applyNewSelectedKit(jaltarexName, true)
                    }
                }
                else {
                    // A locked catalog kit is never applied. The user sees a toast and then the
                    // store is called.
                    Handler(Looper.getMainLooper()).post() {
                        Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.FenneTec_PRO_users_only), Toast.LENGTH_SHORT).show()
                    }
                    storeManager.callStore(2000)
                }
            }
            else {
                // it's user-defined jaltarex
                applyNewSelectedKit(jaltarexName, true)
            }

        }
    }

    /**
     * Proceeds only when currentJaltarex reports the kit's files as available. Otherwise it shows
     * a toast that depends on the connection status.
     */
    fun applyNewSelectedKit(jaltarexName: String, isUnlocked : Boolean) {
        if (currentJaltarex.checkForFilesAvailability(jaltarexName)) {
            Log.d("pwd DK", "pwd jaltarexName " + jaltarexName + " complete")
            // The pending reward type and name are set before either the ad or handlePendingReward
            // runs, so adManager already knows which kit to apply.
            adManager.setPendingRewardType("kit")
            adManager.setPendingRewardName(jaltarexName)
            if (!isUnlocked) adManager.showFullScreenAd()
            else adManager.handlePendingReward(false)
            // didUpdateAccessoriesStatus is posted 1000 ms later on the main looper, whether or
            // not an ad was shown.
            Handler(Looper.getMainLooper()).postDelayed({
                NotificationCenter.post( MyApp.appContext, NotificationType.didUpdateAccessoriesStatus)
            }, 1000)
        }
        else {
            Log.d("pwd DK", "pwd jaltarexName " + jaltarexName + " incomplete")
            val message: String
            // Only the online and offline statuses produce a toast. Any other status leaves the
            // tap without feedback.
            when (firebaseManager.connectionStatus) {
                ConnectionStatus.online -> {
                    message = MyApp.appContext.getString(R.string.Downloading_files_Please_wait)
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(MyApp.appContext, message, Toast.LENGTH_LONG).show()
                    }
                }
                ConnectionStatus.offline -> {
                    message = MyApp.appContext.getString(R.string.No_internet_connection)
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(MyApp.appContext, message, Toast.LENGTH_LONG).show()
                    }
                }
                else -> {}
            }
        }
    }

}
