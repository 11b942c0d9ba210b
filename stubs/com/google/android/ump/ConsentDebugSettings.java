// Stand-in for com.google.android.ump.ConsentDebugSettings (Google's User Messaging Platform, not
// served): no debug options are set by the code.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    ConsentDebugSettings() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
