package analytics;

/**
 * The app's analytics entry. Page sessions go to the analytics SDK (Umeng), which is a stand-in
 * here that records nothing, so ending a page has nothing to report.
 */
public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /** Ends the current page's session. */
    public void onPageEnd() {
    }
}
