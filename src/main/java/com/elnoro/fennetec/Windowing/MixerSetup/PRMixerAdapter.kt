/*
 * A RecyclerView adapter that shows one mixer row per name in slidersArray, each with a SeekBar,
 * an icon and sometimes a translated label. Binding reads the stored per-style setting for the
 * current mixer mode (volume or tuning) and converts it to a slider position. When the user
 * releases a slider, the adapter, which is the listener for every row's SeekBar, converts the
 * position back and writes it to the setting store and the piece's samplers. The row position
 * travels through the SeekBar's view id, so the order of slidersArray ties binding and touch
 * handling together.
 */
package com.elnoro.fennetec.Windowing.MixerSetup

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elnoro.fennetec.AudioEngine.PRDrumPiece
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.FirebaseManager.drumpiecesJson
import com.elnoro.fennetec.MixerMode
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellMixerListBinding

class PRMixerAdapter (): RecyclerView.Adapter<PRMixerAdapter.PRViewHolder>(), SeekBar.OnSeekBarChangeListener {
    /**
     * The order defines the row positions and the SeekBar ids set in onBindViewHolder, and
     * getItemCount returns its size (21 entries). Reordering or resizing it changes which name a
     * released slider writes to.
     */
    var slidersArray = listOf("crashLeft", "crashRight", "splash", "rideBow", "rideBell", "openHiHatLeft", "closedHiHatLeft", "snareLeft", "snareRim", "snareStick", "kickLeft", "tomHigh", "tomLow", "tomFloor", "tambourine", "cowbell", "pad1", "pad2", "pad3", "pad4", "pad5")
    /**
     * Cleared after each slider release in onStopTrackingTouch.
     */
    var previewActive: Boolean = false

    /**
     * Maps slider names and edit-group names to string resources for row labels. Names with no
     * entry, such as crashLeft, get no label text.
     */
    val sliderTranslation = mapOf<String, Int>(
        ("rideBell" to R.string.rideBell),
        ("closedHiHatLeft" to R.string.closedHiHatLeft),
        ("snareRim" to R.string.snareRim),
        ("snareStick" to R.string.snareStick),
        ("claps" to R.string.claps),
        ("closedHiHat" to R.string.closedHiHat),
        ("cowbell" to R.string.cowbell),
        ("crash" to R.string.crash),
        ("effects" to R.string.effects),
        ("hiHat" to R.string.hiHat),
        ("kick" to R.string.kick),
        ("ride" to R.string.ride),
        ("rim" to R.string.rim),
        ("snare" to R.string.snare),
        ("sticks" to R.string.sticks),
        ("tambourine" to R.string.tambourine),
        ("tomFloor" to R.string.tomFloor),
        ("tomHigh" to R.string.tomHigh),
        ("tomLow" to R.string.tomLow)
    )

    /**
     * Holds the four views of one inflated cell, so binding does not look them up again.
     */
    class PRViewHolder(binding: CellMixerListBinding) : RecyclerView.ViewHolder(binding.root){
        val slider : SeekBar = binding.slider
        val drumPieceName : TextView = binding.drumPieceName
        val instrumentImageView : ImageView = binding.instrumentImageView
        val smallIntrImageView : ImageView = binding.smallIntrImageView

    }

    /**
     * Settings are written only when a touch ends, not while dragging. The row name comes from the
     * SeekBar id, and each value goes to the named piece and, for four left-side names, to the
     * right piece as well.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            val tag = it.id
            // it.id is the adapter position stored in onBindViewHolder, so id 10 resolves to
            // "kickLeft".
            val title = slidersArray[it.id]
            val progress = it.progress
            Log.d("pwd DK", "pwd ${tag} or ${title} ${progress}")

            // the left piece shares its setting with its right counterpart
            var audioEngines = mutableListOf<PRDrumPiece>()
            // If the current engine has no piece with this name, it is skipped instead of failing.
            currentJaltarex.getDrumPieceWithName(slidersArray[it.id])?.let {  audioEngines.add(it)}

            // Only these four left names add their right counterpart; releasing "snareLeft"
            // updates snareLeft and snareRight with the same value.
            when (slidersArray[it.id]) {
                "kickLeft" -> {
                    currentJaltarex.getDrumPieceWithName("kickRight")?.let {  audioEngines.add(it)}
                }
                "snareLeft" -> {
                    currentJaltarex.getDrumPieceWithName("snareRight")?.let {  audioEngines.add(it)}
                }
                "closedHiHatLeft" -> {
                    currentJaltarex.getDrumPieceWithName("closedHiHatRight")?.let {  audioEngines.add(it)}
                }
                "openHiHatLeft" -> {
                    currentJaltarex.getDrumPieceWithName("openHiHatRight")?.let {  audioEngines.add(it)}
                }

            }

            for (audioEngine in audioEngines){
                when (mixerMode) {
                    // Stores the dB amplitude under "userAmplitude" for the current style, then
                    // applies the slider's gain value to all three samplers, so taps and long
                    // presses play at one level.
                    MixerMode.volume -> {
                        val userAmplitude = currentJaltarex.sliderToDbAmp(it.progress)
                        currentJaltarex.setJaltarexSetting(currentJaltarex.jaltarexStyle, audioEngine.drumPieceTag,"userAmplitude", userAmplitude)
                        currentJaltarex.setGain(audioEngine.samplerTapped1, currentJaltarex.sliderToGainVal(it.progress))
                        currentJaltarex.setGain(audioEngine.samplerTapped2, currentJaltarex.sliderToGainVal(it.progress))
                        currentJaltarex.setGain(audioEngine.samplerLongPressed, currentJaltarex.sliderToGainVal(it.progress))
                    }
                    // Stores the converted tuning under "userTuning", calls setupSamplers on the
                    // piece, and only then sets the tuning on its three samplers.
                    MixerMode.tuning -> {
                        val userTuning = currentJaltarex.sliderToTuning(it.progress)
                        currentJaltarex.setJaltarexSetting(currentJaltarex.jaltarexStyle, audioEngine.drumPieceTag,"userTuning", userTuning)
                        audioEngine.setupSamplers()
                        currentJaltarex.setTuning(audioEngine.samplerTapped1, userTuning)
                        currentJaltarex.setTuning(audioEngine.samplerTapped2, userTuning)
                        currentJaltarex.setTuning(audioEngine.samplerLongPressed, userTuning)
                    }
                    else -> {}
                }
            }
        // Because this sits inside the let, it runs only for a non-null seekBar.
        previewActive = false
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Progress changes during a drag have no effect; values apply only on release.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        seekBar?.id
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRMixerAdapter.PRViewHolder {
        val binding = CellMixerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRMixerAdapter.PRViewHolder(binding)
    }

    /**
     * Holders are recycled, so the enabled state, label and both images are reset first; otherwise
     * a reused row could keep a previous row's icon or text.
     */
    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        holder.slider.isEnabled = true
        holder.drumPieceName.text = ""
        holder.instrumentImageView.visibility = View.GONE
        holder.smallIntrImageView.visibility = View.GONE

        var title = slidersArray[position]
        // Stores the position as the SeekBar id so onStopTrackingTouch can find the row name; this
        // single adapter instance listens to every slider.
        holder.slider.id = position
        holder.slider.setOnSeekBarChangeListener(this)


        // An icon in assets named after the slider takes priority. Next, pad rows get the generic
        // pad drawable. Any other name may show a related piece's icon in the small image view and
        // gets a translated label when sliderTranslation has one.
        if (MyApp.existsInAssets("$title.png", "icons")){
            val imageFile = "icons/$title.png"
            val uri = Uri.parse("file:///android_asset/$imageFile")
            holder.instrumentImageView.visibility = View.VISIBLE
            Glide.with(MyApp.appContext)
                .load(uri)
                .into(holder.instrumentImageView)
        }   else {
            // take(3) matches any name that starts with "pad", such as "pad3".
            if (title.take(3) == "pad"){
                holder.instrumentImageView.visibility = View.VISIBLE
                Glide.with(MyApp.appContext)
                    .load(R.drawable.drumpad_small)
                    .into(holder.instrumentImageView)
            } else {
                // rideBell borrows rideBow's icon, closedHiHatLeft borrows openHiHatLeft's, and
                // snareRim and snareStick borrow snareLeft's, each drawn with rounded corners.
                when (title) {
                    "rideBell" -> {
                        val imageFile = "icons/rideBow.png"
                        val uri = Uri.parse("file:///android_asset/$imageFile")
                        holder.smallIntrImageView.visibility = View.VISIBLE
                        Glide.with(MyApp.appContext)
                            .load(uri)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))  // 10px corner radius
                            .into(holder.smallIntrImageView)
                    }
                    "closedHiHatLeft" -> {
                        val imageFile = "icons/openHiHatLeft.png"
                        val uri = Uri.parse("file:///android_asset/$imageFile")
                        holder.smallIntrImageView.visibility = View.VISIBLE
                        Glide.with(MyApp.appContext)
                            .load(uri)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))  // 10px corner radius
                            .into(holder.smallIntrImageView)
                    }
                    "snareRim", "snareStick" -> {
                        val imageFile = "icons/snareLeft.png"
                        val uri = Uri.parse("file:///android_asset/$imageFile")
                        holder.smallIntrImageView.visibility = View.VISIBLE
                        Glide.with(MyApp.appContext)
                            .load(uri)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))  // 10px corner radius
                            .into(holder.smallIntrImageView)
                    }
                }

                sliderTranslation[title]?.let {
                    holder.drumPieceName.text = MyApp.appContext.getString(it)
                }
            }
        }

        // For pad rows, the label joins the pad name with its piece's editGroup; "pad2" holding a
        // piece whose editGroup is "snare" shows "pad2 " followed by the snare string. With no
        // piece, no data or an untranslated group, the label stays empty.
        if (title.take(3) == "pad"){
            val drumpiece = currentJaltarex.getDrumPieceNameFor(title)
            drumpiece?.let {
                // as? yields null when the entry is not a map, which skips the label.
                val drumpieceData = drumpiecesJson[drumpiece] as? Map<String, Any>
                val group = drumpieceData?.get("editGroup") as? String
                group?.let {
                    Log.d("pwd DK", "pwd drumpieceName ${drumpiece} group ${group}")
                    sliderTranslation[group]?.let {
                        holder.drumPieceName.text = "${title} ${MyApp.appContext.getString(it)}"
                    }
                }
            }
        }

        when (mixerMode) {
            MixerMode.volume -> {
                // Only the row's own name is read, for example "kickLeft". This fits the release
                // handler, which writes the same value to the right counterpart.
                val dbAmp = currentJaltarex.getSetting(currentJaltarex.jaltarexStyle, slidersArray[position],"userAmplitude").toString().toDouble()
                val sliderValue = currentJaltarex.dbAmpToSlider(dbAmp)
                holder.slider.progress = sliderValue
            }
            MixerMode.tuning -> {
                val tag = slidersArray[position]
                // pieceTuning is only logged; the value used comes from the read below.
                val pieceTuning =  currentJaltarex.getSetting(currentJaltarex.jaltarexStyle, slidersArray[position],"userTuning").toString()
                Log.d("pwd DK", "pwd tag tuning2 ${tag} ${pieceTuning}")
                val userTuning = currentJaltarex.getSetting(currentJaltarex.jaltarexStyle, slidersArray[position],"userTuning").toString().toDouble()
                Log.d("pwd DK", "pwd user tuning in mixer cell ${userTuning}")
                val convUserTuning = currentJaltarex.tuningToSlider(userTuning)
                Log.d("pwd DK", "pwd user converted tuning in mixer cell ${convUserTuning}")

                holder.slider.progress = convUserTuning
            }
            else -> {}
        }
    }

    /**
     * One row for each entry in slidersArray.
     */
    override fun getItemCount(): Int {
        return slidersArray.size
    }
}
