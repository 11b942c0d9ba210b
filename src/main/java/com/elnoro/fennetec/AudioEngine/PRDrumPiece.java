/*
 * Turns touches on a drum-kit image view into sound triggers, pad selection and, in pads config
 * mode, drag-and-save of the pad's position. loadPieceConfig must run first: it reads this piece's
 * sampler slot numbers from the shared JaltaRexHolder.kit, loads WAV bytes into those slots
 * through loadSample, and fills the stop lists. onTouchEvent then picks a slot on each press,
 * reports it to the listeners, stops the listed samplers and sends broadcasts and MIDI note names.
 * The kit singleton holds the state every piece shares: selectedPiece, pendingPieces and the block
 * and auto-kick flags. Long presses on chokeable pieces rely on myHandler, which posts on down and
 * is cleared on lift.
 */
package com.elnoro.fennetec.AudioEngine;

import ads2.SettingsHolder;
import app.AppContextProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.PieceListener;
import app.fennetec.audio.PieceUpdater;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import app.ui.PreferencesStore;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/*
A drum piece image that can be tapped, long pressed or, while pads are being edited, dragged.
Tapping a piece plays its sampler (alternating between two samplers when round robin is available),
stops the samplers configured to stop when it is tapped, notifies its listeners and broadcasts
events such as 'didTapSnare', 'didTapKickLeft', 'didTapKickRight', 'didTapTomHigh', 'didTapTomLow'
and 'didTapTomFloor'.
*/
public final class PRDrumPiece extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * Assigned 0 in the static initializer.
     */
    public static final int initialIndex;
    /**
     * Set true when a chokeable piece is pressed outside pads config, at the same moment the
     * delayed PieceUpdater is posted, and set false on lift when that post is cleared.
     */
    public boolean longPress;
    /**
     * Screen coordinates of the last down or move on a pad. Raw values are used because event.getX
     * is relative to the view, which shifts as it is dragged, so per-view deltas would not be
     * stable.
     */
    public float lastRawX;
    public float lastRawY;
    /**
     * Field initializers run after the super constructor has applied the XML attributes, so the
     * tag is already set here. Every tag comparison in onTouchEvent uses this string, while
     * loadPieceConfig reads getTag() directly.
     */
    public String drumPieceTag = this.getTag().toString();
    /**
     * Native sampler slot played on a tap. The slot defaults are 0, 1 and 3 for the two tap slots
     * and the long-press slot, and stay in place unless kit.samplerIds has entries for this tag.
     */
    public int samplerTapped1;
    public int samplerTapped2 = 1;
    public int samplerLongPressed = 3;
    /**
     * Enables the long-press timer on down; loadPieceConfig sets it when the tag is among the
     * kit's pannable piece names.
     */
    public boolean chokeable;
    /**
     * Only pads are dragged, saved and selected while pads config is up.
     */
    public boolean pad;
    /**
     * Set true by loadPieceConfig only when a robin2 sample is found and round robin is not
     * blocked.
     */
    public boolean roundRobinAvailable;
    public double minimumSpeedForSoundPanned = 500;
    /**
     * Milliseconds a chokeable piece must be held before PieceUpdater runs. With the default of
     * 200, a lift at 150 ms cancels it.
     */
    public long delayForSoundLongPressed = 200;
    /**
     * Posts on the main thread. The lift branch clears every pending callback on this handler, not
     * only the PieceUpdater.
     */
    public Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * Sampler names passed to kit.stopPiece. loadPieceConfig appends to these lists, so calling it
     * twice doubles each entry.
     */
    public ArrayList<String> samplersToStopWhenTapped = new ArrayList<>();
    public ArrayList<String> samplersToStopWhenPanned = new ArrayList<>();
    public ArrayList<String> samplersToStopWhenLongPressed = new ArrayList<>();
    /**
     * Stays true until loadPieceConfig finds a position prefix for the tag.
     */
    public boolean initialSetup = true;
    /**
     * Holds 1 or 2 to choose which tap slot the next round-robin tap plays.
     */
    public int alternateRobin = 1;
    public ArrayList<PieceListener> mListeners = new ArrayList<>();

    /**
     * Dispatches on the masked action: a press runs ripple, selection and sound; a move drags
     * pads; a lift saves the pad position and cancels the long press. Returning false from a down
     * event tells Android this view won't receive that gesture's later move and up events.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // aux1 skips every other step. It declines the gesture while pads config is up and
        // otherwise consumes it silently.
        if (drumPieceTag.equals("aux1")) {
            return PRWindowManagerKt.getWindowingManager().isPadsConfigUp() ? false : true;
        }

        // POINTER_DOWN is handled like a first touch, so additional fingers on this view also
        // trigger it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // Drag logic
            if (PRWindowManagerKt.getWindowingManager().isPadsConfigUp()) {
                // Records the drag origin that the move branch measures its deltas from.
                if (pad) {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
            } else {
                if (chokeable) {
                    longPress = true;
                    // The up branch removes this post. The PieceUpdater therefore runs only if the
                    // finger stays down for delayForSoundLongPressed.
                    myHandler.postDelayed(new PieceUpdater(this, 0), delayForSoundLongPressed);
                }
            }

            // Ripple logic
            PRJaltaRex kitInstance = JaltaRexHolder.kit;
            // The touch is converted to parent coordinates by adding the view's position; a view
            // at x=300 touched at local x=20 yields 320. The point is queued in pendingPieces
            // before the broadcast so the receiver can find it.
            if (kitInstance.blockRipple == false) {
                PointF touch = new PointF(this.getX() + event.getX(), this.getY() + event.getY());
                kitInstance.pendingPieces.add(touch);
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("shouldShowRipple"));
            }

            // Drag logic (selected drum piece)
            if (PRWindowManagerKt.getWindowingManager().isPadsConfigUp() && pad && (Objects.equals(kitInstance.selectedPiece, PRDrumPiece.this) != true)) {
                kitInstance.selectedPiece = PRDrumPiece.this;
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didActivateAPad"));
            }


            // Sound logic
            if (Objects.equals(drumPieceTag, "cowbell") && JaltaRexHolder.kit.cowbellActivated == false) {
                return false;
            } else if (Objects.equals(drumPieceTag, "snareRim") && JaltaRexHolder.kit.blockRim == true) {
                return false;
            } else if (Objects.equals(drumPieceTag, "tambourine") && JaltaRexHolder.kit.blockTambourine == true) {
                return false;
            } else {
                int sampler;
                // Round robin alternates slots. With alternateRobin at 1, this tap plays
                // samplerTapped1 and sets it to 2; the next tap plays samplerTapped2 and resets it
                // to 1.
                if (roundRobinAvailable) {
                    if (alternateRobin == 1) {
                        sampler = samplerTapped1;
                        alternateRobin = 2;
                    } else {
                        sampler = samplerTapped2;
                        alternateRobin = 1;
                    }
                } else {
                    sampler = samplerTapped1;
                }
                // Notify listeners of the triggered sampler
                for (PieceListener listener : mListeners) {
                    // Listeners receive the view id and the chosen slot before any stop list runs.
                    listener.onRelease(getId(), sampler);
                }

                // Calls kit.stopPiece for each name listed for taps on this piece.
                loadSamplers(samplersToStopWhenTapped);
                // Snares, toms and kicks send both a broadcast and a MIDI note name; the other
                // known tags send only the note name. Unlisted tags send neither.
                if (drumPieceTag.equals("snareLeft") || drumPieceTag.equals("snareRight")) {
                    LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapSnare"));
                    SettingsHolder.instance.sendMidiNote("Snare");
                } else if (drumPieceTag.equals("tomHigh")) {
                    LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapTomHigh"));
                    SettingsHolder.instance.sendMidiNote("Tom high");
                } else if (drumPieceTag.equals("tomLow")) {
                    LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapTomLow"));
                    SettingsHolder.instance.sendMidiNote("Tom low");
                } else if (drumPieceTag.equals("tomFloor")) {
                    LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapTomFloor"));
                    SettingsHolder.instance.sendMidiNote("Tom floor");
                } else if (drumPieceTag.equals("kickLeft")) {
                    LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapKickLeft"));
                    SettingsHolder.instance.sendMidiNote("Kick 1");
                } else if (drumPieceTag.equals("kickRight")) {
                    LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapKickRight"));
                    SettingsHolder.instance.sendMidiNote("Kick 2");
                } else if (drumPieceTag.equals("snareStick")) {
                    SettingsHolder.instance.sendMidiNote("Snare stick");
                } else if (drumPieceTag.equals("snareRim")) {
                    SettingsHolder.instance.sendMidiNote("Snare rim");
                } else if (drumPieceTag.equals("splash")) {
                    // When the kit allows auto kick, the three crash-type tags also fire the right
                    // kick, passing "autoKick" and 1.
                    if (JaltaRexHolder.kit.allowAutoKick == true) {
                        JaltaRexHolder.kit.triggerKickRight("autoKick", 1);
                    }
                    SettingsHolder.instance.sendMidiNote("Crash left mid");
                } else if (drumPieceTag.equals("crashLeft")) {
                    if (JaltaRexHolder.kit.allowAutoKick == true) {
                        JaltaRexHolder.kit.triggerKickRight("autoKick", 1);
                    }
                    SettingsHolder.instance.sendMidiNote("Crash left");
                } else if (drumPieceTag.equals("crashRight")) {
                    if (JaltaRexHolder.kit.allowAutoKick == true) {
                        JaltaRexHolder.kit.triggerKickRight("autoKick", 1);
                    }
                    SettingsHolder.instance.sendMidiNote("Crash right");
                } else if (drumPieceTag.equals("openHiHatRight")) {
                    SettingsHolder.instance.sendMidiNote("Open Hi-Hat");
                } else if (drumPieceTag.equals("openHiHatLeft")) {
                    SettingsHolder.instance.sendMidiNote("Open Hi-Hat");
                } else if (drumPieceTag.equals("closedHiHatRight")) {
                    SettingsHolder.instance.sendMidiNote("Closed Hi-Hat");
                } else if (drumPieceTag.equals("closedHiHatLeft")) {
                    SettingsHolder.instance.sendMidiNote("Closed Hi-Hat");
                } else if (drumPieceTag.equals("cowbell")) {
                    SettingsHolder.instance.sendMidiNote("Cowbell");
                } else if (drumPieceTag.equals("tambourine")) {
                    SettingsHolder.instance.sendMidiNote("Tambourine");
                } else if (drumPieceTag.equals("rideBell")) {
                    SettingsHolder.instance.sendMidiNote("Ride bell");
                } else if (drumPieceTag.equals("rideBow")) {
                    SettingsHolder.instance.sendMidiNote("Ride");
                }
                // Declines the gesture only for non-pad pieces in pads config; every other tap
                // consumes it.
                return PRWindowManagerKt.getWindowingManager().isPadsConfigUp() && !pad ? false : true;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && PRWindowManagerKt.getWindowingManager().isPadsConfigUp() && pad) {
            // A move drags the view by the raw-coordinate delta since the previous event and then
            // advances the origin.
            float newRawX = event.getRawX();
            float newRawY = event.getRawY();
            float deltaX = newRawX-lastRawX;
            float deltaY = newRawY-lastRawY;
            lastRawX = newRawX;
            lastRawY = newRawY;

            // Jumps of 100 px or more on either axis are skipped, but the origin still advances. A
            // jump from 50 to 200 (delta 150) leaves the view in place, and the next move measures
            // from 200.
            if (Math.abs(deltaX) < 100 && Math.abs(deltaY) < 100) {
                this.setX(this.getX() + deltaX);
                this.setY(this.getY() + deltaY);
            }

            return false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // Drag logic
            if (PRWindowManagerKt.getWindowingManager().isPadsConfigUp() && pad) {
                // The key combines tag, ergonomic layout and kit style, so each layout and style
                // pair keeps its own position for this pad.
                PreferencesStore.putFloat(this.getX(), drumPieceTag + JaltaRexHolder.ergonomicLayout + "_x_" + JaltaRexHolder.kit.jaltarexStyle);
                PreferencesStore.putFloat(this.getY(), drumPieceTag + JaltaRexHolder.ergonomicLayout + "_y_" + JaltaRexHolder.kit.jaltarexStyle);
            }

            // Choke logic
            if (this.chokeable) {
                // Removes the pending PieceUpdater if the hold delay has not yet passed, along
                // with anything else posted on myHandler.
                myHandler.removeCallbacksAndMessages(null);
                longPress = false;
            }
            return true;
        }
        // Other actions, including moves outside pads config, are consumed with no effect.
        return true;
    }

    /**
     * Inflation constructor; the tag must come from the XML attributes because drumPieceTag is
     * read from it right after super returns.
     */
    public PRDrumPiece(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends to the current list with no duplicate check, so a listener added twice is notified
     * twice per tap.
     */
    public final void addListener(PieceListener listener) {
        this.getMListeners().add(listener);
    }

    /**
     * Looks first in the sounds_v2 assets folder, then in the app's private files directory. It
     * reads the whole file into memory and hands the bytes to the kit's native loader for the
     * given slot. A missing file or an IOException is only logged, leaving the slot as it was.
     */
    public final void loadSample(String fileToLoad, int index) {
        // Sampler loading logic
        if (AppContextProvider.assetExists(fileToLoad, "sounds_v2")) {
            // The file is in the desired folder
            try {
                AssetManager am = getContext().getAssets();
                AssetFileDescriptor descriptor = am.openFd("sounds_v2/" + fileToLoad);
                FileInputStream fileReader = descriptor.createInputStream();
                // The asset's byte count from its descriptor sizes the buffer for one full read.
                int length = (int) descriptor.getLength();
                byte[] buffer = new byte[length];
                fileReader.read(buffer, 0, length);
                // Raw file bytes go to the kit with the target slot; the two trailing zeros are
                // passed as they stand.
                JaltaRexHolder.kit.loadWavAssetNative(buffer, index, 0, 0);
                descriptor.close();
            } catch (IOException e) {
                Log.i("pwd DK", "pwd IOException" +e);
            }
        } else if (AppContextProvider.fileExists(fileToLoad)) {
            try (FileInputStream fileReader = getContext().openFileInput(fileToLoad)) {
                // openFileInput yields only a stream, so a File for the same name in filesDir
                // supplies the length.
                File file = new File(getContext() != null ? getContext().getFilesDir() : null, fileToLoad);
                int length = (int) file.length();
                byte[] buffer = new byte[length];
                fileReader.read(buffer, 0, length);
                JaltaRexHolder.kit.loadWavAssetNative(buffer, index, 0, 0);
            } catch (IOException e) {
                Log.i("pwd DK", "[wd IOException" +e);
            }

        } else {
            Log.d("pwd DK", "pwd file to load NOT FOUND " +fileToLoad);
        }

    }

    /**
     * Loads sampler slots, chokeability, samples and stop lists for this piece from the kit and
     * JaltaRexState. Samples and stop lists load only when the kit has a position prefix for the
     * tag, and initialSetup is cleared only in that case.
     */
    public final void loadPieceConfig() {
        PRJaltaRex kitInstance = JaltaRexHolder.kit;
        // Keys are the tag plus "soundTapped1", "soundTapped2" or "samplerLongPressed". A missing
        // key keeps the current slot number.
        Integer numTapped1 = (Integer) kitInstance.samplerIds.get(getTag() + "soundTapped1");
        if (numTapped1 != null) {
            samplerTapped1 = numTapped1;
        }

        Integer numTapped2 = (Integer) kitInstance.samplerIds.get(getTag() + "soundTapped2");
        if (numTapped2 != null) {
            samplerTapped2 = numTapped2;
        }

        Integer numLongPressed = (Integer) kitInstance.samplerIds.get(getTag() + "samplerLongPressed");
        if (numLongPressed != null) {
            samplerLongPressed = numLongPressed;
        }

        // Makes the piece chokeable if its tag is in the kit's list
        if (kitInstance.getPannablePieceNames().contains(drumPieceTag)) {
            setChokeable(true);
        }

        PRJaltaRex kit = JaltaRexHolder.kit;
        // The position prefix keys the drumpieces JSON, while the relations JSON below is keyed by
        // the tag itself. A null prefix skips both, along with the sample loads.
        String prefix = kit.getPositionPrefix(this.getTag().toString());
        if (prefix != null) {
            Map<String, Object> drumSetupDict = null;
            Object drumSetupDictObj = PRJsonManagerKt.getDrumpiecesJson().get(prefix);
            if (drumSetupDictObj instanceof Map) {
                drumSetupDict = (Map<String, Object>) drumSetupDictObj;
            }
            if (drumSetupDict != null) {
                String sound1 = null;
                Object sound1Obj = drumSetupDict.get("robin1");
                if (sound1Obj instanceof String) {
                    sound1 = (String) sound1Obj;
                }
                if (sound1 != null) {
                    // robin1 fills the first tap slot. When round robin is blocked, the same file
                    // also fills the second slot, so alternation, if already enabled, plays the
                    // same sound.
                    loadSample(sound1,samplerTapped1);
                    if (kit.blockRoundRobin == true) {
                        loadSample(sound1,samplerTapped2);
                    } else {
                        String sound2 = null;
                        Object sound2Obj = drumSetupDict.get("robin2");
                        if (sound2Obj instanceof String) {
                            sound2 = (String) sound2Obj;
                        }
                        // A robin2 sample is what switches round robin on.
                        if (sound2 != null) {
                            this.roundRobinAvailable = true;
                            loadSample(sound2,samplerTapped2);
                        }
                    }
                }

                // The long-press sample loads whether or not robin1 exists.
                String soundLongPressed = null;
                Object soundLongPressedObj = drumSetupDict.get("soundLongPressed");
                if (soundLongPressedObj instanceof String) {
                    soundLongPressed = (String) soundLongPressedObj;
                }
                if (soundLongPressed != null) {
                    loadSample(soundLongPressed,samplerLongPressed);
                }
            }

            Map<String, Object> pendingDict = null;
            // Only the keys of each relation map become sampler names; the values are ignored.
            Object pendingDictObj = PRJsonManagerKt.getDrumpiecesRelationsJson().get(getTag());
            if (pendingDictObj instanceof Map) {
                pendingDict = (Map) pendingDictObj;
            }
            if (pendingDict != null) {
                Object samplersToStopWhenTappedObj = pendingDict.get("samplersToStopWhenTapped");
                Map<String, String> samplersToStopWhenTapped = null;
                if (samplersToStopWhenTappedObj instanceof Map) {
                    samplersToStopWhenTapped = (Map<String, String>) samplersToStopWhenTappedObj;
                }
                if (samplersToStopWhenTapped != null) {
                    for (String key : samplersToStopWhenTapped.keySet()) {
                        this.samplersToStopWhenTapped.add(key);
                    }
                }
                Object samplersToStopWhenPannedObj = pendingDict.get("samplersToStopWhenPanned");
                Map<String, String> samplersToStopWhenPanned = null;
                if (samplersToStopWhenPannedObj instanceof Map) {
                    samplersToStopWhenPanned = (Map<String, String>) samplersToStopWhenPannedObj;
                }
                if (samplersToStopWhenPanned != null) {
                    for (String key : samplersToStopWhenPanned.keySet()) {
                        this.samplersToStopWhenPanned.add(key);
                    }
                }
                Object samplersToStopWhenLongPressedObj = pendingDict.get("samplersToStopWhenLongPressed");
                Map<String, String> samplersToStopWhenLongPressed = null;
                if (samplersToStopWhenLongPressedObj instanceof Map) {
                    samplersToStopWhenLongPressed = (Map<String, String>) samplersToStopWhenLongPressedObj;
                }
                if (samplersToStopWhenLongPressed != null) {
                    for (String key : samplersToStopWhenLongPressed.keySet()) {
                        this.samplersToStopWhenLongPressed.add(key);
                    }
                }
            }
            // Cleared even when the drumpieces JSON has no entry for the prefix.
            initialSetup = false;
        }
    }

    /**
     * Calls kit.stopPiece once per name in list order, so duplicates are stopped twice. An empty
     * list does nothing.
     */
    public static void loadSamplers(ArrayList<String> samplers) {
        for (String sampler : samplers) {
            JaltaRexHolder.kit.stopPiece(sampler);
        }
    }

    static {
        initialIndex = 0;
    }

    public final int getAlternateRobin() {
        return alternateRobin;
    }

    public final long getDelayForSoundLongPressed() {
        return delayForSoundLongPressed;
    }

    public final String getDrumPieceTag() {
        return drumPieceTag;
    }

    public final boolean getInitialSetup() {
        return initialSetup;
    }

    public final ArrayList<PieceListener> getMListeners() {
        return mListeners;
    }

    public final double getMinimumSpeedForSoundPanned() {
        return minimumSpeedForSoundPanned;
    }

    public final Handler getMyHandler() {
        return myHandler;
    }

    public final int getSamplerLongPressed() {
        return samplerLongPressed;
    }

    public final int getSamplerTapped1() {
        return samplerTapped1;
    }

    public final int getSamplerTapped2() {
        return samplerTapped2;
    }

    public final ArrayList<String> getSamplersToStopWhenLongPressed() {
        return samplersToStopWhenLongPressed;
    }

    public final ArrayList<String> getSamplersToStopWhenPanned() {
        return samplersToStopWhenPanned;
    }

    public final ArrayList<String> getSamplersToStopWhenTapped() {
        return samplersToStopWhenTapped;
    }

    /**
     * Any value other than 1 makes the next round-robin tap play samplerTapped2.
     */
    public final void setAlternateRobin(int alternateRobin) {
        this.alternateRobin = alternateRobin;
    }

    public final void setChokeable(boolean chokeable) {
        this.chokeable = chokeable;
    }

    public final void setDelayForSoundLongPressed(long delayForSoundLongPressed) {
        this.delayForSoundLongPressed = delayForSoundLongPressed;
    }

    /**
     * Changes the tag used for touch handling and position keys, but loadPieceConfig keeps reading
     * getTag().
     */
    public final void setDrumPieceTag(String drumPieceTag) {
        this.drumPieceTag = drumPieceTag;
    }

    public final void setInitialSetup(boolean initialSetup) {
        this.initialSetup = initialSetup;
    }

    public final void setLongPress(boolean longPress) {
        this.longPress = longPress;
    }

    /**
     * Replaces the list; later addListener calls add to the replacement.
     */
    public final void setMListeners(ArrayList<PieceListener> mListeners) {
        this.mListeners = mListeners;
    }

    public final void setMinimumSpeedForSoundPanned(double minimumSpeedForSoundPanned) {
        this.minimumSpeedForSoundPanned = minimumSpeedForSoundPanned;
    }

    /**
     * A handler swapped between press and lift leaves the earlier PieceUpdater post pending, since
     * the lift branch clears only the current handler.
     */
    public final void setMyHandler(Handler myHandler) {
        this.myHandler = myHandler;
    }

    public final void setPad(boolean pad) {
        this.pad = pad;
    }

    public final void setRoundRobinAvailable(boolean roundRobinAvailable) {
        this.roundRobinAvailable = roundRobinAvailable;
    }

    public final void setSamplerLongPressed(int samplerLongPressed) {
        this.samplerLongPressed = samplerLongPressed;
    }

    public final void setSamplerTapped1(int samplerTapped1) {
        this.samplerTapped1 = samplerTapped1;
    }

    public final void setSamplerTapped2(int samplerTapped2) {
        this.samplerTapped2 = samplerTapped2;
    }

    public final void setSamplersToStopWhenLongPressed(ArrayList<String> samplersToStopWhenLongPressed) {
        this.samplersToStopWhenLongPressed = samplersToStopWhenLongPressed;
    }

    public final void setSamplersToStopWhenPanned(ArrayList<String> samplersToStopWhenPanned) {
        this.samplersToStopWhenPanned = samplersToStopWhenPanned;
    }

    /**
     * loadPieceConfig appends to whichever list is set at the time it runs.
     */
    public final void setSamplersToStopWhenTapped(ArrayList<String> samplersToStopWhenTapped) {
        this.samplersToStopWhenTapped = samplersToStopWhenTapped;
    }
}
