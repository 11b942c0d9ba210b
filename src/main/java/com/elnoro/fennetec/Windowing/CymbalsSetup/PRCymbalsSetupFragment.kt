/*
 * Shows a cymbal setup screen with two horizontal lists, one of sounds and one of skins, for a
 * single cymbal position that the back and forward buttons choose. The position index lives on the
 * sound adapter and is copied to the skin adapter after each change. updateUI is the single
 * refresh path: it rebuilds the sound list for that position, redraws both lists, sets the label
 * and picture, and scrolls each list to the current choice. It runs on start, after each button
 * tap and when any of four notifications arrives; the receivers are registered when the view is
 * made and removed when it goes.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.FirebaseManager.drumpiecesJson
import com.elnoro.fennetec.GlideApp
import com.elnoro.fennetec.Modeling.crashLeftSkin
import com.elnoro.fennetec.Modeling.crashRightSkin
import com.elnoro.fennetec.Modeling.hihatSkin
import com.elnoro.fennetec.Modeling.rideSkin
import com.elnoro.fennetec.Modeling.splashSkin
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.Windowing.windowingManager

class PRCymbalsSetupFragment : Fragment() {
    /**
     * Holds the current position index; both buttons change it here first and then copy it to
     * skinsAdapter, so both lists work on the same position.
     */
    val soundsAdapter = PRCymbalsSetupSoundAdapter()
    val skinsAdapter = PRCymbalsSetupSkinsAdapter()
    // The four observers of the current view, removed again when the view goes.
    private val observers = ArrayList<BroadcastReceiver>()

    /**
     * Rebuilds soundsList from drumpiecesJson. A key is kept only when its value is a map whose
     * editGroup string equals the type of the current position, so entries that are not maps or
     * have no editGroup drop out. Duplicates are skipped and the result is sorted, and the list
     * ends up empty when nothing matches.
     */
    fun createSoundListArray() {
        soundsAdapter.soundsList.clear()
        for (sound in drumpiecesJson) {
            val soundInfo = sound.value as? Map<*,*>
            if (soundInfo != null) {
                val editGroup = soundInfo["editGroup"] as? String
                if (editGroup != null && editGroup == soundsAdapter.availablePositionsTypes[soundsAdapter.currentPosition] && !soundsAdapter.soundsList.contains(sound.key)) {
                    soundsAdapter.soundsList.add(sound.key)
                }
            }
        }
        soundsAdapter.soundsList.sort()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cymbals_setup_view, container, false)
    }

    override fun onStart() {
        super.onStart()
        Log.d("pwd DK", "pwd onStart cymbals setup")
        updateUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView().findViewById<RecyclerView>(R.id.soundsCollectionView)) {
            layoutManager = LinearLayoutManager(this@PRCymbalsSetupFragment.context, LinearLayoutManager.HORIZONTAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.soundsCollectionView).adapter = soundsAdapter

        with(requireView().findViewById<RecyclerView>(R.id.skinsCollectionView)) {
            layoutManager = LinearLayoutManager(this@PRCymbalsSetupFragment.context, LinearLayoutManager.HORIZONTAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.skinsCollectionView).adapter = skinsAdapter

        requireView().findViewById<ImageView>(R.id.closeButton)?.setOnClickListener {
            // This fragment observes the same notification, so a tap also runs updateUI here.
            NotificationCenter.post(MyApp.appContext, NotificationType.didTapCymbalsTopMenu)
        }

        requireView().findViewById<ImageView>(R.id.backPosition)?.setOnClickListener {
            // Steps back one position and wraps from the first to the last; with five codes,
            // position 0 goes to 4.
            if (soundsAdapter.currentPosition > 0) {
                soundsAdapter.currentPosition -= 1
                skinsAdapter.currentPosition = soundsAdapter.currentPosition
            } else if (soundsAdapter.currentPosition == 0) {
                soundsAdapter.currentPosition = soundsAdapter.availablePositionsCodes.size -1
                skinsAdapter.currentPosition = soundsAdapter.currentPosition
            }
            updateUI()
        }

        requireView().findViewById<ImageView>(R.id.forwardPosition)?.setOnClickListener {
            // Steps forward one position and wraps from the last back to the first; with five
            // codes, position 4 goes to 0.
            if (soundsAdapter.currentPosition < soundsAdapter.availablePositionsCodes.size-1) {
                soundsAdapter.currentPosition += 1
                skinsAdapter.currentPosition = soundsAdapter.currentPosition
            } else if (soundsAdapter.currentPosition == soundsAdapter.availablePositionsCodes.size-1) {
                soundsAdapter.currentPosition = 0
                skinsAdapter.currentPosition = soundsAdapter.currentPosition
            }
            updateUI()
        }

        // Each of the four receivers only calls updateUI, which returns early unless the cymbal
        // setup is up.
        val cymbalsTopMenuReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updateUI()
            }
        }
        NotificationCenter.addObserver(this.requireContext(), cymbalsTopMenuReceiver, NotificationType.didTapCymbalsTopMenu)

        val productsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updateUI()
            }
        }
        NotificationCenter.addObserver(MyApp.appContext, productsReceiver, NotificationType.didUpdateProducts)

        val jaltarexSoundReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updateUI()
            }
        }
        NotificationCenter.addObserver(MyApp.appContext, jaltarexSoundReceiver, NotificationType.didTapChangeJaltarexSound)

        val cymbalSkinReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updateUI()
            }
        }
        NotificationCenter.addObserver(MyApp.appContext, cymbalSkinReceiver, NotificationType.didTapChangeJaltarexCymbalSkin)
        // Kept so onDestroyView can unregister exactly these receivers.
        observers += listOf(cymbalsTopMenuReceiver, productsReceiver, jaltarexSoundReceiver, cymbalSkinReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view registers the four observers again, so the old registrations go here.
        observers.forEach { NotificationCenter.removeObserver(MyApp.appContext, it) }
        observers.clear()
    }

    /**
     * Scrolls the sound list to the sound the current kit uses for pieceName. Nothing happens when
     * the kit gives no sound, when that sound is not in the rebuilt list, or when its index is not
     * below the adapter's item count.
     */
    fun selectCurrentDrumpieceColumn(pieceName: String) {
        val currentSound = currentJaltarex.getDrumPieceNameFor(pieceName)
        if (currentSound != null) {
            val itemIndex = soundsAdapter.soundsList.indexOf(currentSound)
            if (itemIndex != -1) {
                val itemCount = requireView().findViewById<RecyclerView>(R.id.soundsCollectionView)?.adapter?.itemCount
                if (itemCount != null && itemIndex < itemCount) {
                    // The scroll is posted, so it runs in a later main-thread message, after the
                    // posted refresh in updateUI that called this has finished.
                    Handler(Looper.getMainLooper()).post {
                        requireView().findViewById<RecyclerView>(R.id.soundsCollectionView)?.scrollToPosition(itemIndex)
                    }
                }
            }
        }
    }

    /**
     * Works like the sound scroll, but the index comes from the kit's sorted skin keys, found by
     * the skin value passed in, and is checked against the skin adapter's count.
     */
    fun selectCurrentSkinColumn(pieceName: String) {
        val itemIndex = currentJaltarex.sortedCymbalSkinsKeys.indexOf(pieceName)
        if (itemIndex != -1) {
            val itemCount = requireView().findViewById<RecyclerView>(R.id.skinsCollectionView)?.adapter?.itemCount
            if (itemCount != null && itemIndex < itemCount) {
                Handler(Looper.getMainLooper()).post {
                    requireView().findViewById<RecyclerView>(R.id.skinsCollectionView)?.scrollToPosition(itemIndex)
                }
            }
        }
    }

    fun updateUI() {
        Log.d("pwd DK", "pwd updateUI cymbals setup")
        // Nothing is rebuilt or drawn unless the windowing manager reports the cymbal setup as up.
        if (!windowingManager.isCymbalConfigUp()) {
            Log.d("pwd DK", "pwd updateUI cymbals setup stopped")
            return
        }
        // The list is rebuilt before the post, so the adapters already hold the new data when the
        // posted refresh runs.
        createSoundListArray()
        Handler(Looper.getMainLooper()).post {
            // The label counts from one: currentPosition 2 shows Position 3.
            requireView().findViewById<TextView>(R.id.currentPositionLabelNumber)?.text = "Position ${soundsAdapter.currentPosition + 1}"
            requireView().findViewById<RecyclerView>(R.id.soundsCollectionView)?.adapter?.notifyItemRangeRemoved(0, 1000)
            requireView().findViewById<RecyclerView>(R.id.skinsCollectionView)?.adapter?.notifyItemRangeRemoved(0, 1000)
            requireView().findViewById<RecyclerView>(R.id.soundsCollectionView)?.adapter?.notifyDataSetChanged()
            requireView().findViewById<RecyclerView>(R.id.skinsCollectionView)?.adapter?.notifyDataSetChanged()
            // Default picture. A position outside 0 to 4 matches no branch below, so the picture
            // stays at this default and the name label and both scrolls are left unchanged.
            var currentPositionImageURI = Uri.parse("file:///android_asset/icons/crashLeft.png")
            // Each position fixes the kit piece name used for the sound scroll and the skin value
            // used for the skin scroll. For example, position 1 pairs splash with splashSkin, and
            // position 4 pairs openHiHatLeft with hihatSkin.
            when (soundsAdapter.currentPosition) {
                0 -> {
                    currentPositionImageURI = Uri.parse("file:///android_asset/icons/crashLeft.png")
                    requireView().findViewById<TextView>(R.id.currentPositionLabelName)?.text = soundsAdapter.availablePositionsTranslation[soundsAdapter.availablePositionsCodes[0]]
                    selectCurrentDrumpieceColumn("crashLeft")
                    selectCurrentSkinColumn(crashLeftSkin)
                }
                1 -> {
                    currentPositionImageURI = Uri.parse("file:///android_asset/icons/crashLeft.png")
                    requireView().findViewById<TextView>(R.id.currentPositionLabelName)?.text = soundsAdapter.availablePositionsTranslation[soundsAdapter.availablePositionsCodes[1]]
                    selectCurrentDrumpieceColumn("splash")
                    selectCurrentSkinColumn(splashSkin)
                }
                2 -> {
                    currentPositionImageURI = Uri.parse("file:///android_asset/icons/rideBow.png")
                    requireView().findViewById<TextView>(R.id.currentPositionLabelName)?.text = soundsAdapter.availablePositionsTranslation[soundsAdapter.availablePositionsCodes[2]]
                    selectCurrentDrumpieceColumn("rideBow")
                    selectCurrentSkinColumn(rideSkin)
                }
                3 -> {
                    currentPositionImageURI = Uri.parse("file:///android_asset/icons/crashRight.png")
                    requireView().findViewById<TextView>(R.id.currentPositionLabelName)?.text = soundsAdapter.availablePositionsTranslation[soundsAdapter.availablePositionsCodes[3]]
                    selectCurrentDrumpieceColumn("crashRight")
                    selectCurrentSkinColumn(crashRightSkin)
                }
                4 -> {
                    currentPositionImageURI = Uri.parse("file:///android_asset/icons/openHiHatLeft.png")
                    requireView().findViewById<TextView>(R.id.currentPositionLabelName)?.text = soundsAdapter.availablePositionsTranslation[soundsAdapter.availablePositionsCodes[4]]
                    selectCurrentDrumpieceColumn("openHiHatLeft")
                    selectCurrentSkinColumn(hihatSkin)
                }
            }

            // Glide loads the chosen asset picture into the image view, using the application
            // context.
            requireView().findViewById<ImageView>(R.id.currentPositionImage)?.let {
                GlideApp.with(MyApp.appContext).load(currentPositionImageURI).into(it)
            }
        }
    }
}
