/*
 * Carries out the MIDI settings screen's UI work on the main thread, with the variant choosing one
 * of four jobs. Variant 0 builds the screen: the note list, the three switches filled from stored
 * preferences, their listeners and two local broadcast receivers. MidiInfoReceiver posts variant 2
 * to refresh the note list, or variant 1 to write the last MIDI event into the label and schedule
 * variant 3, which restores "Listening..." three seconds later. Each view step reads the
 * fragment's binding again and skips when it is null.
 */
package app.store;

import com.elnoro.fennetec.databinding.FragmentMidiSettingsBinding;
import app.ui.ActionClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.elnoro.fennetec.MyApp;
import kotlin.jvm.internal.Intrinsics;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads2.MidiSettings;
import ads2.SettingsHolder;

import app.skins.SettingsSwitchListener;
import app.skins.ShowcaseAdapter;
import app.ui.PreferencesStore;

import com.elnoro.fennetec.Windowing.PRMIDISettingsFragment;



public final class MidiSettingsTask implements Runnable {
    public final int variant;
    public final PRMIDISettingsFragment fragment;

    public MidiSettingsTask(PRMIDISettingsFragment prmidiSettingsFragment, int i) {
        this.variant = i;
        this.fragment = prmidiSettingsFragment;
    }

    @Override
    public final void run() {
        int i = this.variant;
        PRMIDISettingsFragment prmidiSettingsFragment = this.fragment;
        switch (i) {
            case 0: {
                // Throws at once if the fragment reference is null, and the same check opens every
                // variant.
                Intrinsics.checkNotNullParameter(prmidiSettingsFragment, "this$0");
                FragmentMidiSettingsBinding listBinding = prmidiSettingsFragment.binding;
                RecyclerView recyclerView2 = listBinding != null ? listBinding.MIDIInNotesRecyclerView : null;
                if (recyclerView2 != null) {
                    // Orientation 1 is vertical and reverseLayout is false, so notes are listed
                    // top to bottom.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(prmidiSettingsFragment.getContext(), 1, false));
                }
                FragmentMidiSettingsBinding adapterBinding = prmidiSettingsFragment.binding;
                RecyclerView recyclerView3 = adapterBinding != null ? adapterBinding.MIDIInNotesRecyclerView : null;
                if (recyclerView3 != null) {
                    // Variant 2 later finds this adapter through getAdapter, and has nothing to
                    // notify until this step has run.
                    recyclerView3.setAdapter(new ShowcaseAdapter(3));
                }
                FragmentMidiSettingsBinding midiInBinding = prmidiSettingsFragment.binding;
                Switch midiInSwitch = midiInBinding != null ? midiInBinding.midiInSwitch : null;
                if (midiInSwitch != null) {
                    // The switches are set from preferences before any listener is attached below,
                    // so these first setChecked calls do not fire SettingsSwitchListener and write
                    // nothing back.
                    midiInSwitch.setChecked(PreferencesStore.getBoolean("isMIDIInAllowed"));
                }
                FragmentMidiSettingsBinding midiOutBinding = prmidiSettingsFragment.binding;
                Switch midiOutSwitch = midiOutBinding != null ? midiOutBinding.midiOutSwitch : null;
                if (midiOutSwitch != null) {
                    midiOutSwitch.setChecked(PreferencesStore.getBoolean("isMIDIOutAllowed"));
                }
                FragmentMidiSettingsBinding hiHatBinding = prmidiSettingsFragment.binding;
                Switch hiHatSwitch = hiHatBinding != null ? hiHatBinding.hiHatInvertedSwitch : null;
                if (hiHatSwitch != null) {
                    hiHatSwitch.setChecked(PreferencesStore.getBoolean("isHiHatControllerInverted"));
                }
                FragmentMidiSettingsBinding imageBinding = prmidiSettingsFragment.binding;
                ImageView imageView = imageBinding != null ? imageBinding.closeButton : null;
                if (imageView != null) {
                    imageView.setOnClickListener(new ActionClickListener(17));
                }
                FragmentMidiSettingsBinding midiInListenerBinding = prmidiSettingsFragment.binding;
                Switch midiInToggle = midiInListenerBinding != null ? midiInListenerBinding.midiInSwitch : null;
                if (midiInToggle != null) {
                    midiInToggle.setOnCheckedChangeListener(new SettingsSwitchListener(3));
                }
                FragmentMidiSettingsBinding midiOutListenerBinding = prmidiSettingsFragment.binding;
                Switch midiOutToggle = midiOutListenerBinding != null ? midiOutListenerBinding.midiOutSwitch : null;
                if (midiOutToggle != null) {
                    midiOutToggle.setOnCheckedChangeListener(new SettingsSwitchListener(4));
                }
                FragmentMidiSettingsBinding hiHatListenerBinding = prmidiSettingsFragment.binding;
                Switch hiHatToggle = hiHatListenerBinding != null ? hiHatListenerBinding.hiHatInvertedSwitch : null;
                if (hiHatToggle != null) {
                    hiHatToggle.setOnCheckedChangeListener(new SettingsSwitchListener(5));
                }
                // Both receivers are registered with the application context's
                // LocalBroadcastManager, so only local broadcasts with the action
                // newMIDIInfoReceived or didChangeMIDIMapping reach them.
                LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(prmidiSettingsFragment.midiInfoListener, new IntentFilter("newMIDIInfoReceived"));
                LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(prmidiSettingsFragment.mappingListener, new IntentFilter("didChangeMIDIMapping"));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(prmidiSettingsFragment, "this$0");
                // The label is built from the singleton's lastEventType, lastNote, lastVelocity
                // and pedalState as they are when this task runs, not as they were when the event
                // arrived.
                MidiSettings midiSettings = SettingsHolder.instance;
                String eventType = midiSettings.lastEventType;
                String noteKey = "Not mapped";
                // The hash switch only narrows the choice, and each case still confirms the exact
                // string with equals. An event type matching none of the three leaves the label
                // unchanged, but the return to the listening text below is still scheduled.
                switch (eventType.hashCode()) {
                    case -1955827311:
                        if (eventType.equals("NoteOn")) {
                            // noteValues and noteKeys are read as parallel lists, where the index
                            // of lastNote in noteValues picks its name in noteKeys. For example,
                            // if lastNote is at index 2 of noteValues, the label shows element 2
                            // of noteKeys; with no match, indexOf gives -1 and the text reads Not
                            // mapped.
                            int indexOf = midiSettings.noteValues.indexOf(midiSettings.lastNote);
                            if (indexOf != -1) {
                                noteKey = (String) midiSettings.noteKeys.get(indexOf);
                            }
                            FragmentMidiSettingsBinding noteOnBinding = prmidiSettingsFragment.binding;
                            TextView textView = noteOnBinding != null ? noteOnBinding.listeningLabel : null;
                            if (textView != null) {
                                textView.setText("Received: " + midiSettings.lastEventType + " -> " + midiSettings.lastNote + " | " + noteKey + " | velocity -> " + midiSettings.lastVelocity);
                                break;
                            }
                        }
                        break;
                    case -1664073796:
                        if (eventType.equals("Controller")) {
                            FragmentMidiSettingsBinding controllerBinding = prmidiSettingsFragment.binding;
                            TextView textView2 = controllerBinding != null ? controllerBinding.listeningLabel : null;
                            if (textView2 != null) {
                                // Controller events show pedalState after the CC prefix and
                                // lastNote after the arrow, with no note-name lookup.
                                textView2.setText("Received: CC" + midiSettings.pedalState + " -> " + midiSettings.lastNote);
                                break;
                            }
                        }
                        break;
                    case -501104643:
                        if (eventType.equals("NoteOff")) {
                            // Uses the same lookup and label format as NoteOn, so the two differ
                            // only in the event name printed.
                            int indexOf2 = midiSettings.noteValues.indexOf(midiSettings.lastNote);
                            if (indexOf2 != -1) {
                                noteKey = (String) midiSettings.noteKeys.get(indexOf2);
                            }
                            FragmentMidiSettingsBinding noteOffBinding = prmidiSettingsFragment.binding;
                            TextView textView3 = noteOffBinding != null ? noteOffBinding.listeningLabel : null;
                            if (textView3 != null) {
                                textView3.setText("Received: " + midiSettings.lastEventType + " -> " + midiSettings.lastNote + " | " + noteKey + " | velocity -> " + midiSettings.lastVelocity);
                                break;
                            }
                        }
                        break;
                }
                final Handler handler = prmidiSettingsFragment.mainHandler;
                // Clearing every pending message on the fragment's handler cancels the earlier
                // scheduled reset, so the label resets 3000 ms after the latest event. For
                // example, events at 0 s and 2 s keep the label up until 5 s, not 3 s. This also
                // drops anything else queued on this handler.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new MidiSettingsTask(prmidiSettingsFragment, 3), 3000L);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(prmidiSettingsFragment, "this$0");
                FragmentMidiSettingsBinding removeBinding = prmidiSettingsFragment.binding;
                if (removeBinding != null) {
                    RecyclerView recyclerView4 = removeBinding.MIDIInNotesRecyclerView;
                    if (recyclerView4 != null) {
                        RecyclerView.Adapter adapter = recyclerView4.getAdapter();
                        if (adapter != null) {
                            // Removal of positions 0 through 999 is announced first, then a full
                            // data-set change, which makes the list rebind from whatever the
                            // adapter now holds.
                            adapter.notifyItemRangeRemoved(0, 1000);
                        }
                    }
                }
                FragmentMidiSettingsBinding refreshBinding = prmidiSettingsFragment.binding;
                if (refreshBinding != null) {
                    RecyclerView recyclerView5 = refreshBinding.MIDIInNotesRecyclerView;
                    if (recyclerView5 != null) {
                        RecyclerView.Adapter adapter2 = recyclerView5.getAdapter();
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Variant 3 and any other value restore the idle label, which variant 1 schedules
            // three seconds after the latest event.
            default: {
                Intrinsics.checkNotNullParameter(prmidiSettingsFragment, "this$0");
                FragmentMidiSettingsBinding infoBinding = prmidiSettingsFragment.binding;
                TextView textView4 = infoBinding != null ? infoBinding.listeningLabel : null;
                if (textView4 != null) {
                    textView4.setText("Listening...");
                    return;
                }
                return;
            }
        }
    }
}
