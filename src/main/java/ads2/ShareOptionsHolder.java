package ads2;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class ShareOptionsHolder {
    /** What SongActionListener shares or saves: mode c ("share"/"device"), d ("single"/"multiple"), the stem files f. */
    public static final class ShareOptions {
        public boolean b;
        public String c;
        public String d;
        public Map f;
    }

    public static final ShareOptions shareOptions;

    static {
        // Built once when the class loads; fields not set here keep their defaults.
        ShareOptions options = new ShareOptions();
        options.b = true;
        options.c = "share";
        options.d = "multiple";
        options.f = MapsKt.emptyMap();
        shareOptions = options;
    }
}
