package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

/**
 * Typed access to the views of fragment_midi_settings (MIDI switches, note mapping list and monitor).
 */
public final class FragmentMidiSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView MIDIInNotesRecyclerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText editTextTextMultiLine2;

  @NonNull
  public final Switch hiHatInvertedSwitch;

  @NonNull
  public final TextView listeningLabel;

  @NonNull
  public final Switch midiInSwitch;

  @NonNull
  public final Switch midiOutSwitch;

  private FragmentMidiSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView MIDIInNotesRecyclerView,
      @NonNull ImageView closeButton,
      @NonNull EditText editTextTextMultiLine2,
      @NonNull Switch hiHatInvertedSwitch,
      @NonNull TextView listeningLabel,
      @NonNull Switch midiInSwitch,
      @NonNull Switch midiOutSwitch) {
    this.rootView = rootView;
    this.MIDIInNotesRecyclerView = MIDIInNotesRecyclerView;
    this.closeButton = closeButton;
    this.editTextTextMultiLine2 = editTextTextMultiLine2;
    this.hiHatInvertedSwitch = hiHatInvertedSwitch;
    this.listeningLabel = listeningLabel;
    this.midiInSwitch = midiInSwitch;
    this.midiOutSwitch = midiOutSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMidiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMidiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_midi_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMidiSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.MIDIInNotesRecyclerView;
      RecyclerView MIDIInNotesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (MIDIInNotesRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editTextTextMultiLine2;
      EditText editTextTextMultiLine2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine2 == null) {
        break missingId;
      }

      id = R.id.hiHatInvertedSwitch;
      Switch hiHatInvertedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hiHatInvertedSwitch == null) {
        break missingId;
      }

      id = R.id.listeningLabel;
      TextView listeningLabel = ViewBindings.findChildViewById(rootView, id);
      if (listeningLabel == null) {
        break missingId;
      }

      id = R.id.midiInSwitch;
      Switch midiInSwitch = ViewBindings.findChildViewById(rootView, id);
      if (midiInSwitch == null) {
        break missingId;
      }

      id = R.id.midiOutSwitch;
      Switch midiOutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (midiOutSwitch == null) {
        break missingId;
      }

      return new FragmentMidiSettingsBinding((RelativeLayout) rootView, MIDIInNotesRecyclerView, closeButton, editTextTextMultiLine2, hiHatInvertedSwitch, listeningLabel, midiInSwitch, midiOutSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
