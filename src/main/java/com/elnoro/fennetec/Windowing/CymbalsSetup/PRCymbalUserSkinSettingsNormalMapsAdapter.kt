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
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellCymbalSkinsNormalMapListBinding
import com.elnoro.fennetec.managers.deviceManager

/**
 * Grid of cymbal normal map textures. Unlike base colors, a tap applies the choice directly, with
 * no ad step.
 */
class PRCymbalUserSkinSettingsNormalMapsAdapter : RecyclerView.Adapter<PRCymbalUserSkinSettingsNormalMapsAdapter.PRViewHolder>() {

    /**
     * Display order is list order. Each entry is both the looked-up file name and the value stored
     * under "normalMap", so renaming one breaks matching for saved skins.
     */
    val normalMapsList = listOf(
        "clean_normal.png",
        "hammered_normal.png",
        "galvanized_normal.png",
        "ice_normal.png",
        "rocky_normal.png",
        "lava_normal.png",
        "goldy_normal.png",
        "goldy2_normal.png",
        "perf_normal.png",
        "bumpy_normal.png",
        "industrial2_normal.png",
        "studded_normal.png",
        "lumps_normal.png",
        "den_normal.png",
        "plates_normal.png",
        "scifi3_normal.png",
        "tech_normal.png",
        "soccer_normal.png",
        "scifi_normal.png",
        "triangles_normal.jpg",
        "scifi2_normal.png",
        "pattern1_normal.png",
        "pattern2_normal.png",
        "creature_normal.png",
        "bubbles_normal.png",
        "tag_normal.png",
        "arabesque_normal.png",
        "medieval2_normal.jpg",
        "plates3_normal.png",
        "bolted_normal.png"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val binding = CellCymbalSkinsNormalMapListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }

    override fun getItemCount() = normalMapsList.size

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        val normalMapName = normalMapsList[position]
        
        // Reset on every bind because view holders are recycled.
        holder.activeIndicator.visibility = View.GONE // Hide active indicator by default
        
        // Retrieve current user skin setting; anything other than a String counts as unset
        val currentSetting = skinManager.getUserSkinSetting(
            skinManager.editingUserSkinNamePrefix,
            "normalMap"
        ) as? String

        // A non-String or missing setting is treated as unset, and then no row is highlighted.
        if (normalMapName == currentSetting) {
            holder.activeIndicator.visibility = View.VISIBLE // Show active indicator for the current skin
        }

        // Load the appropriate bitmap (from assets or files)
        val bitmap: Bitmap? = when {
            // Check if the bitmap exists in app assets and retrieve it
            MyApp.existsInAssets(normalMapName, "cymbalSkins/normals") -> MyApp.getBitmapFromAssets(
                normalMapName,
                "cymbalSkins/normals"
            )
            // Check if the bitmap exists in app files and retrieve it
            MyApp.existsInFiles(normalMapName) -> MyApp.getBitmapFromFiles(normalMapName)
            // Return null if not found
            else -> null
        }

        // If the bitmap exists, load it into the skinImageView using Glide
        bitmap?.let { bmp ->
            // Corner radius proportional to the image width
            val roundRadius = if (bmp.width > 2) bmp.width / 2 else 50
            // Assets take precedence over app files with the same name. The radius is half the
            // width, e.g. 256 for a 512 px bitmap.
            Glide.with(MyApp.appContext)
                .load(bmp)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(roundRadius))) // Rounded corners
                .into(holder.skinImageView)
        }

        // Handle click events
        holder.itemView.setOnClickListener {
            // The version check blocks every tap, before any setting is written.
            if (!deviceManager.checkVersion()) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show() // Inform user about new update
                }
                return@setOnClickListener
            }

            // Update user skin and notify on tap
            when {
                // With block3DView set, the skin is never changed, and only the toast is shown.
                !deviceManager.block3DView -> {
                    // The setting is written before both notifications, so listeners read the new
                    // value. There is no already-active check: tapping the current map writes it
                    // again and still posts both notifications.
                    skinManager.updateUserDefinedSkin(skinManager.editingUserSkinNamePrefix, "normalMap", normalMapName)
                    NotificationCenter.post(MyApp.appContext, NotificationType.didTapChangeJaltarexCymbalSkin)
                    NotificationCenter.post(MyApp.appContext, NotificationType.didUpdateUserSkinsSettings)
                }
                else -> {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.Not_availalbe_in_simple_animation), Toast.LENGTH_SHORT).show() // Feature not available
                    }
                }
            }
        }
    }



    class PRViewHolder(binding: CellCymbalSkinsNormalMapListBinding) : RecyclerView.ViewHolder(binding.root) {
        val skinImageView: ImageView = binding.skinImageView
        val activeIndicator: ImageView = binding.activeIndicator // Show when this item is the current selected skin
    }
}
