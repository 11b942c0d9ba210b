/*
 * Declares operations on SessionFlow values: collecting one from state, data, a settings update, a
 * rule and a ChannelFactory within a scope, merging two flows, and applying an update. It also
 * exposes an enabled flag, the current SessionInfo and a SettingsRecord.
 */
package app.flow;

import androidx.lifecycle.z_2;

import records.SettingsRecord;

import rules.SessionRule;

import sessions.SessionData;
import sessions.SessionFlow;
import sessions.SessionInfo;
import sessions.SettingsUpdate;

// Interface: FlowBuilder
// Package: app.flow

public interface FlowBuilder {
    SessionFlow collect(SessionFlow state, SessionData data, SettingsUpdate update, SessionRule rule, ChannelFactory listener, z_2 scope);

    boolean isEnabled();

    SessionFlow combine(SessionFlow first, SessionFlow second, z_2 scope);

    SessionInfo getState();

    SessionFlow apply(SessionFlow state, SettingsUpdate update);

    SettingsRecord getSettings();
}
