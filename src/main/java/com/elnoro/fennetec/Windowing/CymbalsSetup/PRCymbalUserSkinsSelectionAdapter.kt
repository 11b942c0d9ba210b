/*
 * Lists the user's saved cymbal skins in a RecyclerView with controls to apply, edit or delete
 * each one. createCymbalUserSkinArray loads the JSON map stored under "userCymbalSkins" into
 * userSkinsDict and its reverse-sorted keys into userSkinsSorted, which gives the item count and
 * maps each row to its entry. Binding fills a row with the skin's comment, logo letters and base
 * color texture. A row tap records the skin as a pending reward and hands it to adManager, the
 * edit icon stores the skin key in skinManager and switches the cymbal config mode, and the delete
 * icon removes the skin, rebuilds both lists from storage and redraws the rows.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.elnoro.fennetec.CymbalsConfigMode
import com.elnoro.fennetec.Modeling.modelManager
import com.elnoro.fennetec.Modeling.skinManager
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.Windowing.windowingManager
import com.elnoro.fennetec.databinding.CellUserSkinsSelectionListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRCymbalUserSkinsSelectionAdapter : RecyclerView.Adapter<PRCymbalUserSkinsSelectionAdapter.PRViewHolder>() {

    var userSkinsDict: MutableMap<String, Any> = mutableMapOf()
    var userSkinsSorted: List<String> = listOf()

    class PRViewHolder(binding: CellUserSkinsSelectionListBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemName: TextView = binding.itemName
        val logo: TextView = binding.logo
        val skinImageView: ImageView = binding.skinImageView
        val editImageView: ImageView = binding.editIconCymbalImageView
        val deleteImageView: ImageView = binding.deleteImageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val binding = CellUserSkinsSelectionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }

    override fun getItemCount() = userSkinsSorted.size

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        val skinKey = userSkinsSorted[position]
        // A missing or non-map entry skips only the display part; the three click listeners below
        // are still attached using skinKey.
        val skinDict = userSkinsDict[skinKey] as? MutableMap<String, Any>

        if (skinDict != null) {
            holder.itemName.text = skinDict["imageComment"] as? String

            if (skinDict["isLogoOn"] as? Boolean == true) {
                val logoLetters = skinDict["logoLetters"] as? String
                if (logoLetters != null) {
                    // Stored numbers come back from Gson as Double, so logoColor 0 gives white
                    // letters and anything else or nothing gives black; the shadow is the opposite
                    // color for contrast.
                    val logoColor = if ((skinDict["logoColor"] as? Double) == 0.0) Color.WHITE else Color.BLACK
                    val logoColorShadow = if (logoColor == Color.BLACK) Color.WHITE else Color.BLACK

                    holder.logo.text = logoLetters
                    holder.logo.setTextColor(logoColor)
                    holder.logo.setShadowLayer(1f, 0f, 0f, logoColorShadow)
                }
            } else {
                holder.logo.text = ""
            }

            val baseColorTextureName = skinDict["baseColorMap"] as? String
            var cymbalBaseTextureBitmap: Bitmap? = null

            if (baseColorTextureName != null) {
                // Bundled textures in cymbalSkins/baseColors take priority over a file of the same
                // name in app storage; with neither, the bitmap stays null.
                if (MyApp.existsInAssets(baseColorTextureName, "cymbalSkins/baseColors")) {
                    cymbalBaseTextureBitmap = MyApp.getBitmapFromAssets(baseColorTextureName, "cymbalSkins/baseColors")
                } else if (MyApp.existsInFiles(baseColorTextureName)) {
                    cymbalBaseTextureBitmap = MyApp.getBitmapFromFiles(baseColorTextureName)
                }
            }

            if (cymbalBaseTextureBitmap != null) {
                // Half the bitmap width sets the corner radius, e.g. 200 px wide gives 100; widths
                // of 2 px or less fall back to 50.
                val radius = if (cymbalBaseTextureBitmap.width > 2) cymbalBaseTextureBitmap.width / 2 else 50
                val requestOptions = RequestOptions().apply {
                    transform(RoundedCorners(radius))
                }
                Glide.with(MyApp.appContext).load(cymbalBaseTextureBitmap).apply(requestOptions).into(holder.skinImageView)
            } else {
                // Cancels any pending Glide load on this reused view so an image from an earlier
                // row cannot replace the empty state.
                Glide.with(MyApp.appContext).clear(holder.skinImageView)
                holder.skinImageView.setImageDrawable(null)
            }
        }

        holder.itemView.setOnClickListener {
            // When checkVersion returns false the tap only shows an update toast and changes
            // nothing.
            if (!deviceManager.checkVersion()) {
                Handler(Looper.getMainLooper()).post {
                    val message = "New update available"
                    Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT).show()
                }
                return@setOnClickListener
            }

            if (!deviceManager.block3DView) {
                // Only type and name are stored here, with no cymbal position; users who are
                // neither pro nor subscribed see a full-screen ad, others go straight to
                // handlePendingReward(false).
                adManager.setPendingRewardType("cymbalSkin")
                adManager.setPendingRewardName(skinKey)
                if (!storeManager.isProVersion && !storeManager.isUserSubscribed) {
                    adManager.showFullScreenAd()
                } else {
                    adManager.handlePendingReward(false)
                }
            } else {
                Handler(Looper.getMainLooper()).post {
                    val message = MyApp.appContext.getString(R.string.Not_availalbe_in_simple_animation)
                    Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        holder.editImageView.setOnClickListener {
            Log.d("pwd DK", "pwd clicked editImageView at position $position")
            // Record which skin is being edited before switching to user skin settings mode and
            // refreshing the cymbal tab.
            skinManager.editingUserSkinNamePrefix = skinKey
            setCymbalsConfigMode(CymbalsConfigMode.userSkinsSettings)
            windowingManager.updateCymbalTab()
        }

        holder.deleteImageView.setOnClickListener {
            // The skin is deleted in both display modes; the check against the applied base color
            // runs only when block3DView is false.
            skinManager.deleteSkinSettings(skinKey)
            if (!deviceManager.block3DView) {
                modelManager.checkForDeletedBaseColorApplied(skinKey)
            }
            // Rebuild both lists from the stored JSON before the redraw calls, since every row and
            // the item count are read from them.
            createCymbalUserSkinArray()
            notifyItemRangeRemoved(0, 1000)
            notifyDataSetChanged()

            Log.d("pwd DK", "pwd clicked deleteImageView at position $position")
        }
    }

    fun createCymbalUserSkinArray() {
        Log.d("pwd DK", "pwd createCymbalUserSkinArray PRCymbalUserSkinsSelectionFragment")

        // Emptying the old map matters when nothing is stored, leaving zero rows instead of stale
        // ones.
        userSkinsDict.clear()

        val userSkins = UserDefaults.string("userCymbalSkins")
        userSkins?.let {
            // A stored string replaces the map with a fresh parse, whose values are the per-skin
            // maps used in binding.
            userSkinsDict = skinManager.gson.fromJson(it, object : TypeToken<MutableMap<String, Any>>() {}.type)
        }

        // Keys in descending string order decide row positions, e.g. a, c and b are shown as c, b,
        // a.
        userSkinsSorted = userSkinsDict.keys.sortedDescending()

        Log.d("pwd DK", "pwd createCymbalUserSkinArray skinsList $userSkinsDict")
    }
}
