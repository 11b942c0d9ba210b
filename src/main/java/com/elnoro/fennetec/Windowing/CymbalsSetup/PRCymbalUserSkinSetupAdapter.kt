/*
 * Shows the user's saved cymbal skins as a RecyclerView list for choosing which skin goes on one
 * cymbal position. createCymbalUserSkinArray must run before the list is shown or refreshed: it
 * parses the JSON map stored under "userCymbalSkins" into userSkinsDict and fills userSkinsSorted,
 * whose size is the item count and whose entries are keys into that map. Each bound row shows the
 * skin's comment, logo letters when turned on and base color texture, and lights its indicator
 * when the skin is the one stored for the cymbal picked by currentPosition. Tapping a row records
 * a pending reward for that position and skin and hands it to adManager.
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
import com.elnoro.fennetec.Modeling.crashLeftSkin
import com.elnoro.fennetec.Modeling.crashRightSkin
import com.elnoro.fennetec.Modeling.hihatSkin
import com.elnoro.fennetec.Modeling.rideSkin
import com.elnoro.fennetec.Modeling.skinManager
import com.elnoro.fennetec.Modeling.splashSkin
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.databinding.CellSetupUserSkinsListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRCymbalUserSkinSetupAdapter : RecyclerView.Adapter<PRCymbalUserSkinSetupAdapter.PRViewHolder>() {

    var userSkinsDict: MutableMap<String, Any> = mutableMapOf()
    var userSkinsSorted: List<String> = listOf()
    /**
     * Codes in the same order as the currentPosition cases in onBindViewHolder, so index 2 means
     * the ride in both places.
     */
    val availablePositionsCodes = listOf("crashLeft", "splash", "rideBow", "crashRight", "hiHat")
    /**
     * Must stay within 0 to 4, because a tap uses it as an index into availablePositionsCodes.
     */
    var currentPosition = 0

    class PRViewHolder(binding: CellSetupUserSkinsListBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemStatus: TextView = binding.itemStatus
        val logo: TextView = binding.logo
        val skinImage: ImageView = binding.skinImage
        val activeIndicator: TextView = binding.activeIndicator
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val binding = CellSetupUserSkinsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }

    override fun getItemCount() = userSkinsSorted.size

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        // Reset recycled-view state first, so a row that returns early below still shows no
        // indicator and no stale status text.
        holder.activeIndicator.alpha = 0f
        holder.itemStatus.text = ""

        val skinKey = userSkinsSorted[position]
        val skinDict = userSkinsDict[skinKey] as? Map<String, Any> ?: return

        holder.itemStatus.text = skinDict["imageComment"] as? String

        if (skinDict["isLogoOn"] as? Boolean == true) {
            val logoLetters = skinDict["logoLetters"] as? String
            if (logoLetters != null) {
                // Gson reads JSON numbers in an untyped map as Double, so a stored logoColor of 0
                // becomes 0.0 and gives white letters; any other or missing value gives black, and
                // the shadow takes the opposite color.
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
            // A bundled texture under cymbalSkins/baseColors wins over a same-named file in app
            // storage; if neither exists the bitmap stays null.
            if (MyApp.existsInAssets(baseColorTextureName, "cymbalSkins/baseColors")) {
                cymbalBaseTextureBitmap = MyApp.getBitmapFromAssets(baseColorTextureName, "cymbalSkins/baseColors")
            } else if (MyApp.existsInFiles(baseColorTextureName)) {
                cymbalBaseTextureBitmap = MyApp.getBitmapFromFiles(baseColorTextureName)
            }
        }

        if (cymbalBaseTextureBitmap != null) {
            // Corner radius is half the bitmap width, e.g. 256 px wide gives 128; widths of 2 or
            // less use 50.
            val radius = if (cymbalBaseTextureBitmap.width > 2) cymbalBaseTextureBitmap.width / 2 else 50
            val requestOptions = RequestOptions().apply {
                transform(RoundedCorners(radius))
            }
            Glide.with(MyApp.appContext).load(cymbalBaseTextureBitmap).apply(requestOptions).into(holder.skinImage)
        } else {
            // Clearing cancels any Glide load still aimed at this recycled view, so an earlier
            // row's image cannot arrive later.
            Glide.with(MyApp.appContext).clear(holder.skinImage)
            holder.skinImage.setImageDrawable(null)
        }

        // Only the row whose key equals the skin saved for the current cymbal gets a visible
        // indicator.
        when (currentPosition) {
            0 -> if (crashLeftSkin == skinKey) holder.activeIndicator.alpha = 1f
            1 -> if (splashSkin == skinKey) holder.activeIndicator.alpha = 1f
            2 -> if (rideSkin == skinKey) holder.activeIndicator.alpha = 1f
            3 -> if (crashRightSkin == skinKey) holder.activeIndicator.alpha = 1f
            4 -> if (hihatSkin == skinKey) holder.activeIndicator.alpha = 1f
        }

        holder.itemView.setOnClickListener {
            if (!deviceManager.checkVersion()) {
                Handler(Looper.getMainLooper()).post {
                    val message = "New update available"
                    Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT).show()
                }
                return@setOnClickListener
            }

            if (!deviceManager.block3DView) {
                // Type, position code and skin name are set before either call below hands off to
                // adManager.
                adManager.setPendingRewardType("cymbalSkinSetup")
                adManager.setPendingRewardDrumPiecePosition(availablePositionsCodes[currentPosition])
                adManager.setPendingRewardName(skinKey)

                // Users who are neither pro nor subscribed go through checkDrumSetupChangeAdState;
                // others get handlePendingReward(false) directly.
                if (!storeManager.isProVersion && !storeManager.isUserSubscribed) {
                    adManager.checkDrumSetupChangeAdState()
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
    }

    fun createCymbalUserSkinArray() {
        Log.d("pwd DK", "pwd createCymbalUserSkinArray PRCymbalUserSkinsSelectionFragment")

        // With no stored JSON the old map is emptied, so the list ends up empty instead of keeping
        // earlier entries.
        userSkinsDict.clear()

        val userSkins = UserDefaults.string("userCymbalSkins")
        userSkins?.let {
            // Replaces the map with a new one parsed from the stored string; its values are the
            // nested maps read during binding.
            userSkinsDict = skinManager.gson.fromJson(it, object : TypeToken<MutableMap<String, Any>>() {}.type)
        }

        // Reverse string order sets row positions, e.g. keys skin1, skin2 and skin10 become skin2,
        // skin10, skin1.
        userSkinsSorted = userSkinsDict.keys.sortedDescending()

        Log.d("pwd DK", "pwd createCymbalUserSkinArray skinsList $userSkinsDict")
    }
}
