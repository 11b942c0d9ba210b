package ads2;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class ShareOptionsHolder {
    /** What SongActionListener shares or saves: destination ("share"/"device"), selection ("single"/"multiple"), the stem files. */
    public static final class ShareOptions {
        public boolean b;
        public String destination;
        public String selection;
        public Map stemFiles;
    }

    public static final ShareOptions shareOptions;

    static {
        // Built once when the class loads; fields not set here keep their defaults.
        ShareOptions options = new ShareOptions();
        options.b = true;
        options.destination = "share";
        options.selection = "multiple";
        options.stemFiles = MapsKt.emptyMap();
        shareOptions = options;
    }
}
