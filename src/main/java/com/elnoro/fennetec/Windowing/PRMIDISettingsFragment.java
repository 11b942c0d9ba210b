/*
 * Shows the MIDI settings screen. onCreateView inflates the layout, checks that every view the
 * binding needs is present and keeps the binding. onViewCreated stops touches from passing through
 * and queues a MidiSettingsTask on the main thread. onDestroyView drops the binding and
 * unregisters both MidiInfoReceiver instances from the app-wide LocalBroadcastManager, so the
 * binding field is null outside the span from onCreateView to onDestroyView.
 */
package com.elnoro.fennetec.Windowing;

import androidx.viewbinding.ViewBindings;

import app.store.MidiSettingsTask;

import android.os.Bundle;
import com.elnoro.fennetec.databinding.FragmentMidiSettingsBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.R;

public final class PRMIDISettingsFragment extends Fragment {
    public static final int ZERO_VALUE = 0x0;
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the old view
     * tree alive while it has no view.
     */
    public FragmentMidiSettingsBinding binding;
    // Held so that onDestroyView can unregister them; a new view registers them again.
    public final app.store.MidiInfoReceiver midiInfoListener = new app.store.MidiInfoReceiver(this, 1);
    public final app.store.MidiInfoReceiver mappingListener = new app.store.MidiInfoReceiver(this, 0);

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Unregistering on every view teardown stops both receivers from reacting to broadcasts
        // while the binding is null.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(com.elnoro.fennetec.MyApp.appContext).unregisterReceiver(midiInfoListener);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(com.elnoro.fennetec.MyApp.appContext).unregisterReceiver(mappingListener);
    }

    @Override
    public final void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        // Returning true consumes every touch that reaches the root, so taps on empty areas do not
        // fall through to whatever lies beneath this fragment.
        view.setOnTouchListener((v, event) -> true);
        // Posting instead of calling directly delays the task until onViewCreated has returned,
        // since both run on the main looper; by then the binding is already set.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new MidiSettingsTask(this, 0));

    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_midi_settings, container, false);
        // Each check reassigns id before its lookup, so when one fails id still names that view;
        // for example, a missing midiOutSwitch leaves id at R.id.midiOutSwitch and the exception
        // ends in ":id/midiOutSwitch".
        int id = R.id.MIDIInNotesRecyclerView;
        RecyclerView midiInNotesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (midiInNotesRecyclerView != null) {
            id = R.id.closeButton;
            android.widget.ImageView closeButton = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.editTextTextMultiLine2;
                android.widget.EditText editTextTextMultiLine2 = (android.widget.EditText) ViewBindings.findChildViewById(view, id);
                if (editTextTextMultiLine2 != null) {
                    id = R.id.hiHatInvertedSwitch;
                    Switch hiHatInvertedSwitch = (Switch) ViewBindings.findChildViewById(view, id);
                    if (hiHatInvertedSwitch != null) {
                        id = R.id.listeningLabel;
                        TextView listeningLabel = (TextView) ViewBindings.findChildViewById(view, id);
                        if (listeningLabel != null) {
                            id = R.id.midiInSwitch;
                            Switch midiInSwitch = (Switch) ViewBindings.findChildViewById(view, id);
                            if (midiInSwitch != null) {
                                id = R.id.midiOutSwitch;
                                Switch midiOutSwitch = (Switch) ViewBindings.findChildViewById(view, id);
                                if (midiOutSwitch != null) {
                                    // Reached only when all seven views exist; bind looks them up
                                    // again to fill the binding's fields.
                                    FragmentMidiSettingsBinding midiSettingsBinding = FragmentMidiSettingsBinding.bind(view);

                                    this.binding = midiSettingsBinding;
                                    return midiSettingsBinding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // getResourceName returns the "package:type/entry" form of the last id tried, which makes
        // the message point at the exact missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
