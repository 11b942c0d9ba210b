/*
 * Shows the current kit's drum skins, in the order returned by
 * currentJaltarex.getSortedDrumSkinsKeys(). Each row gets the skin's store name, a Free label for
 * non-Pro users, and a thumbnail that Glide loads from Firebase Storage. The productID comes from
 * drumSkinsJson, and rows without one are cleared. A tap records the skin as adManager's pending
 * "drumSkin" reward. It is then applied at once for Pro or subscribed users, while others are
 * shown a full-screen ad.
 */
package com.elnoro.fennetec.Windowing.DrumsSetup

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
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.ConnectionStatus
import com.elnoro.fennetec.FirebaseManager.drumSkinsJson
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellDrumskinsListBinding
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

class PRDrumSkinsAdapter :
    RecyclerView.Adapter<PRDrumSkinsAdapter.PRViewHolder>() {

    /**
     * Caches the three views of the binding; skinNameLabel is taken from binding.textView1.
     */
    class PRViewHolder(binding: CellDrumskinsListBinding) : RecyclerView.ViewHolder(binding.root) {
        val skinNameLabel: TextView
        val statusLabel: TextView
        val skinImageView: ImageView

        init {
            skinNameLabel = binding.textView1
            statusLabel = binding.statusLabel
            skinImageView = binding.skinImageView } }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val binding = CellDrumskinsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding) }

    /**
     * The count and each bind call getSortedDrumSkinsKeys separately, so its result must not
     * change between them.
     */
    override fun getItemCount(): Int { return currentJaltarex.getSortedDrumSkinsKeys().size }

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {

        // The "as String" cast throws ClassCastException if a key is not a String.
        val skinName = currentJaltarex.getSortedDrumSkinsKeys().get(position) as String
        // A skin missing from drumSkinsJson, or one that is not a map, gives null and takes the
        // else branch below.
        val drumSkinJson = drumSkinsJson[skinName]  as? Map<*, *>

        val productID =  drumSkinJson?.get("productID") as? String
        if (productID != null) {
            val skinDescription = storeManager.getItemName(productID)

            // A null store name clears the label, since recycled holders would otherwise keep the
            // previous skin's text.
            if (skinDescription != null) {
                holder.skinNameLabel.text = skinDescription }
            else {
                holder.skinNameLabel.text = "" }

            // Pro users get the status label removed from layout with GONE. Non-Pro users see Free
            // on every skin.
            if (storeManager.isProVersion) {
                holder.statusLabel.text = ""
                holder.statusLabel.visibility = View.GONE
            } else  { // case Free Skin is available only
                holder.statusLabel.text = MyApp.appContext.getString(R.string.Free)
                holder.statusLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText)) }

            // load image
            val myDrawable = CircularProgressDrawable(MyApp.appContext)
            // A spinner placeholder is shown while the thumbnail loads, with a radius of 30 and a
            // stroke of 5.
            myDrawable.setColorSchemeColors(MyApp.appContext.getColor(R.color.topMenuSelectedText))
            myDrawable.setCenterRadius(30f)
            myDrawable.setStrokeWidth(5f)
            myDrawable.start()

            val storageRef = firebaseManager.getStorageRef()
            // The path is built from the skin key; for example, skin "oak" gives
            // skinsShowcases/jpg/skinThumbnail_oak.jpg.
            val thumbnailRef = storageRef.child("skinsShowcases/jpg/skinThumbnail_$skinName.jpg")


            // Glide's into() replaces any earlier load on this view, so a recycled row shows the
            // new skin's image.
            Glide.with(MyApp.appContext)
                .load(thumbnailRef)
                .placeholder(myDrawable)
                .into(holder.skinImageView)
        } else {
            holder.skinNameLabel.text = ""
            holder.statusLabel.text = ""
            // Clearing cancels any pending load on a recycled view before the drawable is removed.
            Glide.with(MyApp.appContext).clear(holder.skinImageView)
            holder.skinImageView.setImageDrawable(null)
        }

        // listener
        holder.itemView.setOnClickListener {

            // The listener is set on every row, including rows without a productID. The version
            // check stops the tap first.
            if (!deviceManager.checkVersion()) {
                val mMainHandler = Handler(Looper.getMainLooper())
                mMainHandler.post { Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show() }
                return@setOnClickListener
            }

            if (storeManager.isProVersion) {
                // When offline, this only shows a toast; the reward below is still recorded and
                // applied.
                when (firebaseManager.getConnectionStatus()) {
                    ConnectionStatus.offline -> {
                        val mMainHandler = Handler(Looper.getMainLooper())
                        val toast = MyApp.appContext.getString(R.string.No_internet_connection)
                        mMainHandler.post { Toast.makeText( MyApp.appContext, toast, Toast.LENGTH_SHORT).show() }
                    } else -> {}
                }

                // Update corresponding reward
                adManager.pendingRewardType = "drumSkin"
                // Type and name are set before handlePendingReward(false), which applies the skin
                // without an ad.
                adManager.pendingRewardName = skinName
                adManager.handlePendingReward(false)
            }

            else {
                // show an ad for this skin unless the user is subscribed
                adManager.pendingRewardType = "drumSkin"
                adManager.pendingRewardName = skinName

                // Non-subscribed users get showFullScreenAd with the pending skin already recorded
                // in adManager, while subscribers get it applied directly.
                if (!storeManager.isUserSubscribed) {
                    adManager.showFullScreenAd()
                }
                else {
                    adManager.handlePendingReward(false)
                }
            }
        }
    }
}
