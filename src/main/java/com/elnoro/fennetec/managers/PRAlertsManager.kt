/*
 * Manages the app's dialogs and review prompts around one stored Activity, mainActivity, which
 * must be assigned before any method that builds a dialog or starts the review flow. Some alerts
 * are built and shown directly on the main looper. Others only set alertTitle and alertMessage and
 * post a UiEvent for MainActivity to act on. canShowUserAppReviewAlert gates review prompts by
 * reading and writing the persisted lastTimeCheckedAppReview time, and rateUs2 runs the Play
 * review flow. The new-kit dialog saves the current kit under a typed name and copies its per-kit
 * skin keys to that name.
 */
package com.elnoro.fennetec.managers

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.elnoro.fennetec.AudioEngine.PRAudioEngine
import app.fennetec.audio.JaltaRexHolder.kit as currentJaltarex
import com.elnoro.fennetec.FirebaseManager.jsonManager
import app.drum.cymbal.DrumSettings.skinEnabled as shouldUpdate3DView
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import app.ui.UiEvent

class PRAlertsManager {


    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException. showSystemAlert, the dialog methods and rateUs2 all
     * depend on it being set first.
     */
    lateinit var mainActivity: Activity

    /**
     * Set when this object is created; canShowUserAppReviewAlert refuses for the first 60000 ms
     * after that.
     */
    var timerReviewAlert = System.currentTimeMillis()
    /**
     * In milliseconds, so 20,000,000 ms is about 5.6 hours between review alerts.
     */
    var minPeriodBeforeNewAppReviewAlert: Long = 20000000

    var isShowingBluetoothMessage = false

    // Read by MainActivity's receivers: the system alert's title and message, the kit to delete.
    var alertTitle = ""
    var alertMessage = ""
    var drumsetName = ""

    /** The alert in the app's own dialog (dialog_system_alert_v2), shown by MainActivity. */
    fun postSystemAlert(title: String, message: String) {
        // Set before the post so the receiver reads this title and message; another call before
        // the receiver runs replaces them.
        alertTitle = title
        alertMessage = message
        NotificationCenter.post(MyApp.appContext, UiEvent.shouldShowSystemAlert)
    }

    /** Asks MainActivity for the new-kit dialog (dialog_save_new_kit_v2). */
    fun postAlertForNewDrumset() {
        NotificationCenter.post(MyApp.appContext, UiEvent.shouldShowAlertForNewDrumset)
    }


    /**
     * The dialog is built and shown inside the posted block, which runs on the main thread
     * whatever thread calls this. Nothing shows if the activity is finishing by the time the block
     * runs.
     */
    fun showSystemAlert(title: String, message: String) {
        val handler = Handler(Looper.getMainLooper())

        handler.post {
            val builder = AlertDialog.Builder(mainActivity)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton("Ok", null)
            val dialog = builder.create()

            if(!mainActivity.isFinishing) {
                dialog.show()
            }
        }
    }

    fun showBluetoothMessage(){
        // The flag stays true for 5000 ms after a show, so repeated calls while Bluetooth audio is
        // connected produce at most one alert per 5 s.
        if(PRAudioEngine.isBluetoothAudioConnected() && !isShowingBluetoothMessage) {

            isShowingBluetoothMessage = true

            val title = MyApp.appContext.getString(R.string.Bluetooth_detected)
            val message = MyApp.appContext.getString(R.string.You_are_using_a_bluetooth_headphone)
            showSystemAlert(title, message)

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                isShowingBluetoothMessage = false
            }, 5000)
        }
    }

    fun showAlertForNewDrumset() {

        // Pro users always get the dialog. Free users get it only while no custom kit is stored;
        // otherwise the limit toast shows.
        if (storeManager.isProVersion || !jsonManager.userHasDrumsetStored()) {


            val dialog = Dialog(mainActivity)
            dialog.setContentView(R.layout.dialog_save_new_kit_v2)

            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val text = dialog.findViewById(R.id.editText) as EditText
            val cancelButton = dialog.findViewById(R.id.cancelButton) as Button?
            val okButton = dialog.findViewById(R.id.okButton) as Button?

            okButton?.setOnClickListener {
                var name = text.text.toString()
                // An empty field falls back to a default name, so the kit is never saved under an
                // empty name.
                if (name == "") name = "New drum kit"
                Log.d("pwd DK", "pwd new drumset editText " + name)
                jsonManager.saveUserJaltarexJson(name)
                UserDefaults.setString(name, "userJaltarexStyle")

                // copy the current kit's skin settings to the new kit
                UserDefaults.setString(UserDefaults.string("userCymbalSkinTypecrashLeft" + currentJaltarex.jaltarexStyle),"userCymbalSkinTypecrashLeft" + name)

                UserDefaults.setString(UserDefaults.string("userCymbalSkinTypecrashRight" + currentJaltarex.jaltarexStyle),"userCymbalSkinTypecrashRight" + name)

                UserDefaults.setString(UserDefaults.string("userCymbalSkinTyperideBow" + currentJaltarex.jaltarexStyle),"userCymbalSkinTyperideBow" + name)

                UserDefaults.setString(UserDefaults.string("userCymbalSkinTypesplash" + currentJaltarex.jaltarexStyle),"userCymbalSkinTypesplash" + name)

                UserDefaults.setString(UserDefaults.string("userCymbalSkinTypehiHat" + currentJaltarex.jaltarexStyle),"userCymbalSkinTypehiHat" + name)

                UserDefaults.setString(UserDefaults.string("userSkinType" + currentJaltarex.jaltarexStyle),"userSkinType" + name)

                // The Showcase keys get the same values as the plain skin and edge keys.
                UserDefaults.setString(UserDefaults.string("userSkinType" + currentJaltarex.jaltarexStyle),"userSkinTypeShowcase" + name)

                UserDefaults.setString(UserDefaults.string("userEdgeType" + currentJaltarex.jaltarexStyle),"userEdgeType" + name)

                UserDefaults.setString(UserDefaults.string("userEdgeType" + currentJaltarex.jaltarexStyle),"userEdgeTypeShowcase" + name)

                // skinEnabled, imported here as shouldUpdate3DView, is cleared before the style
                // update is posted.
                shouldUpdate3DView = false

                NotificationCenter.post(
                    MyApp.appContext,
                    NotificationType.shouldUpdateJaltarexStyle)

                dialog.dismiss()

            }

            cancelButton?.setOnClickListener { dialog.dismiss() }

            // The finishing check runs now, but show runs later in the posted block.
            if (!mainActivity.isFinishing) {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    dialog.show()
                }
            }
        }else{

            val handler = Handler(Looper.getMainLooper())
            handler.post {

                Toast.makeText(
                    MyApp.appContext,
                    MyApp.appContext.getString(R.string.Free_users_can_only_save_1_custom_drum_set),
                    Toast.LENGTH_LONG
                ).show()

            }
        }
    }

    fun showAlertForDeleting(jaltarexName: String){

        // Deletion happens only from the ok button; cancel just closes the dialog.
        val dialog = Dialog(mainActivity)
        dialog.setContentView(R.layout.dialog_delete_kit_v2)

        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val okButton = dialog.findViewById(R.id.okButton) as Button?
        val cancelButton = dialog.findViewById(R.id.cancelButton) as Button?


        okButton?.setOnClickListener {

            jsonManager.deleteCustomDrumset(jaltarexName)

            dialog.dismiss()
        }

        cancelButton?.setOnClickListener {
            dialog.dismiss()
        }

        if(!mainActivity.isFinishing) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                dialog.show()
            }
        }
    }



    /**
     * Returns false if the user has reviewed or opted out, or within 60000 ms of timerReviewAlert.
     * A stored time of 0 counts as the first check: the current time is saved and false is
     * returned. After that it returns true only when more than minPeriodBeforeNewAppReviewAlert
     * has passed since the saved time, and it then saves the current time again, so each true
     * starts a new wait. Because it writes state, every call counts, and checkMenuTapForAd calls
     * it at every possible ad point.
     */
    fun canShowUserAppReviewAlert(): Boolean{

        //safe bool for review
        val userHasReviewed = UserDefaults.bool("userHasReviewed")
        if(userHasReviewed) return false

        //safe bool for cancel/sign out
        val userSignOutReviewAlerts = UserDefaults.bool("userSignOutReviewAlerts")
        if(userSignOutReviewAlerts) return false

        val timeSinceShownLast = UserDefaults.long("lastTimeCheckedAppReview")
        val holdTimeBeforeShow = System.currentTimeMillis() - timerReviewAlert
        if(holdTimeBeforeShow < 60000) return false//1min

        //not in container -> first run ever, set time and return false
        if(timeSinceShownLast == 0L){
            UserDefaults.setLong(System.currentTimeMillis(), "lastTimeCheckedAppReview")
            return false
        }

        //in container -> set time, if timeSinceShownLast is greater than minPeriodBeforeNewAppReviewAlert return true
        if((System.currentTimeMillis() - timeSinceShownLast) > minPeriodBeforeNewAppReviewAlert){
            UserDefaults.setLong(System.currentTimeMillis(), "lastTimeCheckedAppReview")

            return true

        }

        return false

    }
    //review
    fun rateUs2() {
        // Needs mainActivity set. The review dialog is launched only after requestReviewFlow
        // succeeds, and failures are only logged.
        val manager = ReviewManagerFactory.create(mainActivity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(mainActivity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    Log.d("pwd DK", "pwd review finished")

                }
                Log.d("pwd DK", "pwd review " + task.result)
            } else {
                // There was some problem, log or handle the error code.
                Log.d("pwd DK", "pwd review err " + task.exception?.message)
            }
        }
    }


}

/**
 * Single shared instance; PRAdManager.checkMenuTapForAd reads canShowUserAppReviewAlert through
 * it.
 */
var alertsManager =  PRAlertsManager()
