/*
 * Single-method callback that builds a SessionState from session info, a prior state and a flag.
 */
package app.flow;

import sessions.SessionInfo;
import sessions.SessionState;

// Interface: ChannelFactory
// Package: app.flow

public interface ChannelFactory {
    SessionState create(SessionInfo info, SessionState state, boolean flag);
}
