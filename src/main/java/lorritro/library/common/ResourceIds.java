package lorritro.library.common;

/**
 * The library's resource ids under the names its screens use (values from R).
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class Layouts {
        public static final int schemeFilterActivity = R.layout.activity_scheme_filter;
        public static final int fragmentActivity = R.layout.activity_lorritro_fragment;
    }

    public static final class Ids {
        /** The container of the fragment activities; modules name it R.id.frameLayout. */
        public static final int fragmentContainer = R.id.frameLayout;
    }
}
