package ads2;

import collections.EmptyCollection;
import com.bumptech.glide.l_2;

public abstract class ShareOptionsHolder {
    public static final l_2 shareOptions;

    static {
        // Built once when the class loads; fields not set here keep their defaults.
        l_2 options = new l_2();
        options.b = true;
        options.c = "share";
        options.d = "multiple";
        options.f = EmptyCollection.instance;
        shareOptions = options;
    }
}
