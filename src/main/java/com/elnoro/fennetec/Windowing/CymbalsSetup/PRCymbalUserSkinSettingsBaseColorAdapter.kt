/*
 * Shows a fixed catalogue of cymbal base-color images as rounded thumbnails and lets the user pick
 * one for the user skin currently being edited. The row for the image whose name equals that
 * skin's stored "baseColorMap" setting gets an active marker. Each image is read from the
 * "cymbalSkins/baseColors" assets folder first, then from app files. A tap runs only if the
 * version check passes and the 3D view is not blocked. It then records the choice as a pending
 * reward on adManager and either shows a full-screen ad or handles the reward at once, so the
 * pending fields must be set before either call.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elnoro.fennetec.Modeling.skinManager
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellCymbalSkinsNormalMapListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRCymbalUserSkinSettingsBaseColorAdapter : RecyclerView.Adapter<PRCymbalUserSkinSettingsBaseColorAdapter.PRViewHolder>() {

    /**
     * List order is display order, and each position indexes straight into it. Each name is used
     * as given for the asset or file lookup and as the value compared with and handed on for the
     * "baseColorMap" setting.
     */
    val baseColorList = listOf(
        "userDefinedCymbalSkin_tiger-material_BaseColor.jpg",
        "userDefinedCymbalSkin_leo-material_BaseColor.jpg",
        "userDefinedCymbalSkin_vinyl-material_BaseColor.jpg",
        "userDefinedCymbalSkin_wave2-material_BaseColor.png",
        "userDefinedCymbalSkin_abstract-material_BaseColor.png",
        "userDefinedCymbalSkin_wave-material_BaseColor.png",
        "userDefinedCymbalSkin_skull-material_BaseColor.jpg",
        "userDefinedCymbalSkin_doge2-material_BaseColor.png",
        "userDefinedCymbalSkin_doge1-material_BaseColor.jpg",
        "userDefinedCymbalSkin_first1-material_BaseColor.png",
        "userDefinedCymbalSkin_first3-material_BaseColor.png",
        "userDefinedCymbalSkin_first4-material_BaseColor.png",
        "userDefinedCymbalSkin_circle1-material_BaseColor.png",
        "userDefinedCymbalSkin_circle3-material_BaseColor.png",
        "userDefinedCymbalSkin_circle5-material_BaseColor.png",
        "userDefinedCymbalSkin_circle10-material_BaseColor.jpg",
        "userDefinedCymbalSkin_qrcode-material_BaseColor.jpg",
        "userDefinedCymbalSkin_pizza-material_BaseColor.png",
        "userDefinedCymbalSkin_camo-material_BaseColor.png",
        "userDefinedCymbalSkin_back1-material_BaseColor.jpg",
        "userDefinedCymbalSkin_back2-material_BaseColor.jpg",
        "userDefinedCymbalSkin_back4-material_BaseColor.jpg",
        "userDefinedCymbalSkin_back5-material_BaseColor.jpg",
        "userDefinedCymbalSkin_back6-material_BaseColor.jpg",
        "userDefinedCymbalSkin_circle4-material_BaseColor.png",
        "userDefinedCymbalSkin_circle6-material_BaseColor.png",
        "userDefinedCymbalSkin_back3-material_BaseColor.jpg",
        "userDefinedCymbalSkin_back7-material_BaseColor.jpg",
        "userDefinedCymbalSkin_grad1-material_BaseColor.jpg",
        "userDefinedCymbalSkin_grad2-material_BaseColor.jpg",
        "userDefinedCymbalSkin_grad3-material_BaseColor.jpg",
        "userDefinedCymbalSkin_grad4-material_BaseColor.jpg",
        "userDefinedCymbalSkin_grad5-material_BaseColor.jpg",
        "userDefinedCymbalSkin_winter-sky-material_BaseColor.png",
        "userDefinedCymbalSkin_tea-green-material_BaseColor.png",
        "userDefinedCymbalSkin_sea-green-crayola-material_BaseColor.png",
        "userDefinedCymbalSkin_prussian-blue-material_BaseColor.png",
        "userDefinedCymbalSkin_peach-puff-material_BaseColor.png",
        "userDefinedCymbalSkin_maximum-red-material_BaseColor.png",
        "userDefinedCymbalSkin_maximum-blue-green-material_BaseColor.png",
        "userDefinedCymbalSkin_mauve-material_BaseColor.png",
        "userDefinedCymbalSkin_mango-material_BaseColor.png",
        "userDefinedCymbalSkin_maize-crayola-material_BaseColor.png",
        "userDefinedCymbalSkin_light-pink-material_BaseColor.png",
        "userDefinedCymbalSkin_celeste-material_BaseColor.png",
        "userDefinedCymbalSkin_baby-powder-material_BaseColor.png",
        "userDefinedCymbalSkin_black-material_BaseColor.png"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        // attachToRoot is false because RecyclerView attaches the cell itself; passing parent
        // still lets the cell's layout params resolve.
        val binding = CellCymbalSkinsNormalMapListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }

    override fun getItemCount() = baseColorList.size

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        val baseColorName = baseColorList[position]
        
        // Holders are recycled, so the marker must be reset on every bind, or a row could keep the
        // marker from a position it showed earlier.
        holder.activeIndicator.visibility = View.GONE // Default state, hide active indicator
        
        // Retrieve current user skin setting; anything other than a String counts as unset
        val currentSetting: String? = (skinManager.getUserSkinSetting(skinManager.editingUserSkinNamePrefix, "baseColorMap") as? String)

        // Exact string match; when the setting is missing or not a String, currentSetting is null
        // and no row is marked.
        if (baseColorName == currentSetting) {
            holder.activeIndicator.visibility = View.VISIBLE // Show active indicator if this is the selected skin
        }
        
        // Load the appropriate bitmap (from assets or files)
        val bitmap: Bitmap? = when {
            // Check if the bitmap exists in app assets and retrieve it
            MyApp.existsInAssets(baseColorName, "cymbalSkins/baseColors") -> MyApp.getBitmapFromAssets(baseColorName, "cymbalSkins/baseColors")
            // Check if the bitmap exists in app files and retrieve it
            MyApp.existsInFiles(baseColorName) -> MyApp.getBitmapFromFiles(baseColorName)
            // Return null if not found
            else -> null
        }

        // If the bitmap exists, load it into the skinImageView using Glide
        bitmap?.let {
            // Corner radius proportional to the image width
            val roundRadius = if (it.width > 2) it.width / 2 else 50
            // For a 400-pixel-wide bitmap the radius is 400 / 2 = 200, which turns a square image
            // into a circle. Widths of 2 or less fall back to a radius of 50.
            Glide.with(MyApp.appContext)
                .load(it)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(roundRadius))) // Rounded corners
                .into(holder.skinImageView)
        }

        // Handle click events
        holder.itemView.setOnClickListener {
            // This is read on each tap, not at bind time. When it fails, only the update toast
            // appears and the tap does nothing else.
            if (!deviceManager.checkVersion()) {
                // The toast is posted to the main looper's queue rather than shown inline.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show() // Inform user about new update
                }
                return@setOnClickListener
            }

            // Handle user interactions based on the current state
            when {
                // When block3DView is true, the skin cannot be changed and the user only gets the
                // localized "not available" toast.
                !deviceManager.block3DView -> {
                    // Make sure the baseColorName is not the current selected skin setting
                    if (baseColorName != currentSetting) { 
                        // currentSetting was captured when this row was bound, so tapping the
                        // already-marked row does nothing until the row is bound again.
                        adManager.pendingRewardType = "cymbalUserSkinSetting"
                        // The prefix is copied now, so the reward applies to the skin being edited
                        // at tap time even if editingUserSkinNamePrefix changes before the ad
                        // finishes.
                        adManager.pendingRewardUserSkinNamePrefix = skinManager.editingUserSkinNamePrefix
                        adManager.pendingRewardName = baseColorName
                        // Names in this list are recorded as not user-uploaded, even when the
                        // image itself was found in app files.
                        adManager.pendingRewardIsUserUploaded = false
                        // An ad is shown only when the user is neither pro nor subscribed. If
                        // either flag is true, the reward is handled immediately.
                        if (!storeManager.isProVersion && !storeManager.isUserSubscribed) {
                            adManager.showFullScreenAd() // Show ad if user is neither pro nor subscribed
                        } else {
                            adManager.handlePendingReward(false) // Grant reward directly for pro or subscribed users
                        }
                    }
                }
                else -> {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.Not_availalbe_in_simple_animation), Toast.LENGTH_SHORT).show() // Feature not available
                    }
                }
            }
        }
    }


    /**
     * The same cell binding as the normal-map list is used, so both lists share one cell layout
     * with an image and an active marker.
     */
    class PRViewHolder(binding: CellCymbalSkinsNormalMapListBinding) : RecyclerView.ViewHolder(binding.root) {
        val skinImageView: ImageView = binding.skinImageView
        val activeIndicator: ImageView = binding.activeIndicator // Display active indicator if this skin is active
    }
}
