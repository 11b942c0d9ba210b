/*
 * Shows a vertical list of cymbal skins and scrolls it to the skin stored for the crash-left
 * cymbal of the current jaltarex style. updateUI does the scroll; it runs in onStart and whenever
 * a didTapCymbalsTopMenu notification arrives. The receiver is registered when the view is created
 * and removed when the view is destroyed, and updateUI does nothing while the cymbal config window
 * is not up.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.Windowing.windowingManager

class CymbalSkinsSelectionFragment : Fragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cymbal_skins_selection, container, false)
    }
    override fun onStart() {
        super.onStart();
        Log.d("pwd DK", "pwd onStart CymbalSkinsSelectionFragment")
        updateUI()

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            view.findViewById<RecyclerView>(R.id.cymbalsSkinsBarRecyclerView)
                .layoutManager = LinearLayoutManager(context)
            view.findViewById<RecyclerView>(R.id.cymbalsSkinsBarRecyclerView).adapter = PRCymbalSkinsAdapter()

        // Tapping close posts the same notification this fragment observes, so its own receiver
        // also runs updateUI.
        requireView().findViewById<ImageView>(R.id.closeButton)?.setOnClickListener { 	NotificationCenter.post(MyApp.appContext, NotificationType.didTapCymbalsTopMenu) }
        NotificationCenter.addObserver(requireContext(),
                handleDidTapCymbalsTopMenu, NotificationType.didTapCymbalsTopMenu)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view registers the observer again, so the old registration goes here.
        NotificationCenter.removeObserver(MyApp.appContext, handleDidTapCymbalsTopMenu)
    }

      /**
       * This is held as one instance so that the receiver removed in onDestroyView is the same
       * object registered in onViewCreated.
       */
      val handleDidTapCymbalsTopMenu : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            updateUI()
        }
    }
    fun updateUI() {
        Log.d("pwd DK", "pwd updateUI cymbals skins")
        // When the cymbal config window is not up, no scroll is queued at all.
        if (!windowingManager.isCymbalConfigUp){
            Log.d("pwd DK", "pwd updateUI cymbals skins stopped")
            return
        }

        Handler(Looper.getMainLooper()).post {
            // View hierarchy may only be touched from the main thread

            val storedCrashLeftSkinKey = UserDefaults.string("userCymbalSkinTypecrashLeft" + currentJaltarex.jaltarexStyle) ?: "goldenRegular"
            // The key combines the crash-left cymbal with the jaltarex style. With nothing stored,
            // "goldenRegular" is used. A key missing from the sorted list gives -1, and no scroll
            // happens.
            val cymbalSkinIndex = currentJaltarex.sortedCymbalSkinsKeys.indexOf(storedCrashLeftSkinKey)

            // By the time the posted block runs, the fragment's view may be gone; view is then
            // null and the block does nothing.
            if (cymbalSkinIndex != -1)
                view?.findViewById<RecyclerView>(R.id.cymbalsSkinsBarRecyclerView)?.let {
                    it.scrollToPosition(cymbalSkinIndex);

                }


        }

    }

    companion object {
    }
}
