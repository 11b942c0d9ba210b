package app.lazy;

import sources.SettingsSource;

// Class: PlaceholderHolder
// Package: app.lazy
// Implements: SettingsSource

public final class PlaceholderHolder implements SettingsSource {
}
